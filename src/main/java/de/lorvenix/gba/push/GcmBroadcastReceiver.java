package de.lorvenix.gba.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.lorvenix.gba.GbaApplication;
import de.lorvenix.gba.component.SplashScreen;
import de.lorvenix.gba.utils.StringUtils;
import de.lorvenix.portal.dto.PushNotification;

import io.paperdb.Paper;

import java.net.URL;

/**
 * Drops pushes for other app ids or when the user has declined pushes. Commands, and chat messages
 * for the last shown component, go to the event bus. Anything else becomes a notification that
 * opens SplashScreen.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(GcmBroadcastReceiver.class.getSimpleName(), ">> received push notification");
		GbaApplication gbaApplication = (GbaApplication) context.getApplicationContext();
		// A missing appId never equals the app's own id, so such pushes are dropped.
		String appId = intent.getStringExtra("appId");
		// filter out GCM messages for different apps
		if (!gbaApplication.getAppId().equals(appId)) {
			// ignore that one
			return;
		}
		// Defaults to true, so pushes are shown until the user declines them.
		Boolean pushEnabled =  Paper.book().read("push_messages_accepted", true);
		if (!pushEnabled) {
			// ignore that one
			return;
		}
		String message = intent.getStringExtra("message");
		String componentId = intent.getStringExtra("componentId");
		String sound = intent.getStringExtra("sound");
		String chatChannelId = intent.getStringExtra("chatChannelId");
		String imageUrl = intent.getStringExtra("imageUrl");
		// Only the extra's presence matters; the command text itself comes from "message".
		if (intent.hasExtra("command")) {
			// handle push command
			final PushCommand pc = new PushCommand();
			pc.setCommand(message);
			pc.setComponentId(componentId);
			gbaApplication.getEventBus().post(pc);
			return;
		}
		// check if this is not a new app start
		if (!gbaApplication.isRestart()) {
			// check the currently active component of the app
			if (chatChannelId != null && componentId != null && componentId.equals(Paper.book().read("lastComponent"))) {
				// do not open the app - just post an event
				PushNotification push = new PushNotification();
				push.setComponentId(componentId);
				push.setChatChannelId(chatChannelId);
				push.setMessage(message);
				gbaApplication.getEventBus().post(push);
				return;
			}
		}
		// component is not active - we open the app to display a push notification
		Intent notificationIntent = new Intent(context, SplashScreen.class);
		if (componentId != null) {
			notificationIntent.putExtra("componentId", componentId);
		}
		// keep chatChannelId in a separate book
		if (chatChannelId != null) {
			Paper.book("pushNotificationInput").write("chatChannelId", chatChannelId);
		}
		// An existing SplashScreen on top is reused rather than stacked again.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes all notifications share one PendingIntent;
		// a newer push replaces the extras of older ones.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// check for image URL and use async push notification if available
		if (StringUtils.isNotBlank(imageUrl)) {
			// A malformed URL throws before anything is posted, so the plain notification below is
			// still shown.
			try {
				URL url = new URL(imageUrl);
				AsyncPushNotification asyncPushNotification = new AsyncPushNotification();
				asyncPushNotification.message=message;
				// Only the extra's presence counts; any value, even empty, turns sound on.
				asyncPushNotification.playSound = sound != null;
				asyncPushNotification.imageURL = url;
				asyncPushNotification.pIntent = contentIntent;
				gbaApplication.getEventBus().post(asyncPushNotification);
				setResultCode(Activity.RESULT_OK);
				return;
			} catch (Exception e) {
				// in this case we still show a notification without image
				Log.e(GcmBroadcastReceiver.class.getSimpleName(), e.getMessage());
			}
		}
		
		// show the notification without image
		new NotificationUtilImpl16().showNotification(gbaApplication, message, sound != null, contentIntent);
		setResultCode(Activity.RESULT_OK);
	}

}
