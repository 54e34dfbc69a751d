/*
 * Posts a notification with the system chat icon, the default sound only when asked, and a
 * big-picture style only when an image is given.
 */
package de.lorvenix.gba.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import de.lorvenix.gba.GbaApplication;

public class NotificationUtilImpl16 {

	/**
	 * Delegates with a null image, which leaves the style unset.
	 */
	public void showNotification(GbaApplication app, String message, boolean playSound, PendingIntent pIntent) {
		showNotification(app, message, playSound, pIntent, null);
	}

	/**
	 * The notify id is fixed at 0, so each call replaces the previous notification, and the test
	 * reads it back by that id.
	 */
	public void showNotification(GbaApplication app, String message, boolean playSound, PendingIntent pIntent, Bitmap image) {
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, new Notification.Builder(app)
				.setSmallIcon(android.R.drawable.stat_notify_chat).setContentText(message).setContentIntent(pIntent)
				.setDefaults(playSound ? Notification.DEFAULT_SOUND : 0)
				.setStyle(image == null ? null : new Notification.BigPictureStyle().bigPicture(image)).build());
	}
}
