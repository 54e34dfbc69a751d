/*
 * Event payload that GbaApplication.onEvent turns into a shown notification.
 */
package de.lorvenix.gba.push;

import android.app.PendingIntent;

import java.net.URL;

public class AsyncPushNotification {

	public String message;
	public boolean playSound;
	public URL imageURL;
	public PendingIntent pIntent;
}
