/*
 * Sets up Paper storage when the app starts and registers the app on its own EventBus. Push events
 * posted there as AsyncPushNotification are handled off the main thread: the image is fetched from
 * its URL, then the notification is shown through NotificationUtilImpl16. The restart flag starts
 * true, and SplashScreen clears it.
 */
package de.lorvenix.gba;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.lorvenix.gba.push.AsyncPushNotification;
import de.lorvenix.gba.push.NotificationUtilImpl16;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.InputStream;

public class GbaApplication extends Application {

	/**
	 * A private bus instance, not EventBus.getDefault(), so posters and subscribers must reach it
	 * through getEventBus.
	 */
	private final EventBus eventBus = new EventBus();
	private boolean restart = true;

	@Override
	public void onCreate() {
		super.onCreate();
		Paper.init(this);
		eventBus.register(this);
	}

	public String getAppId() {
		return "ch.ic4app.preview";
	}

	public boolean isRestart() {
		return restart;
	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	/**
	 * BACKGROUND mode keeps the blocking image download off the main thread when the event is
	 * posted from there.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(AsyncPushNotification push) {
		Bitmap image = null;
		// A null imageURL or a failed read falls into the catch; an undecodable stream leaves
		// image null; either way the notification still shows.
		try (InputStream in = push.imageURL.openStream()) {
			image = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			// shown without image
		}
		new NotificationUtilImpl16().showNotification(this, push.message, push.playSound, push.pIntent, image);
	}
}
