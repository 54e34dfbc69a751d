/*
 * Robolectric tests that broadcast a push receive intent to the app, run the main looper, and read
 * back notification id 0. A subscriber on the app's bus keeps the last event posted. The tests
 * cover pushes that are dropped, command events, text and sound, storing the chat channel, tapping
 * through to SplashScreen, and a picture that loads asynchronously.
 */
package de.lorvenix.gba.push;

import static android.app.Notification.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import de.lorvenix.gba.GbaApplication;
import de.lorvenix.gba.component.SplashScreen;
import de.lorvenix.portal.dto.PushNotification;
import io.paperdb.Paper;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GcmBroadcastReceiverTest {

	private final GbaApplication app = (GbaApplication) RuntimeEnvironment.getApplication();
	private Object event;

	{
		// Registers on the app's own bus, so events posted there reach onEvent.
		app.getEventBus().register(this);
	}

	/**
	 * An Object parameter matches every posted event type, because EventBus delivers to supertype
	 * subscribers by default; only the latest event is kept.
	 */
	@Subscribe
	public void onEvent(Object event) {
		this.event = event;
	}

	private Notification push(String... extras) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("ch.ic4app.preview")
				.putExtra("appId", app.getAppId()).putExtra("message", "Hi");
		// Extras come as key, value pairs in order, so their count must be even.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(intent);
		// Runs the queued main-thread work, so the receiver has handled the broadcast before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when nothing has been posted under id 0.
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
	}

	@Test
	public void drops() {
		assertNull(push("appId", "other"));
		assertNull(push("appId", null));
		// Even a push with a matching appId must show nothing once this flag is false.
		Paper.book().write("push_messages_accepted", false);
		assertNull(push());
	}

	@Test
	public void command() {
		// A command push shows nothing and is expected to post a PushCommand instead.
		assertNull(push("command", ""));
		assertTrue(event instanceof PushCommand);
	}

	@Test
	public void notificationThenChat() {
		Notification n = push("componentId", "c", "chatChannelId", "h", "sound", "");
		assertEquals("Hi", n.extras.get(EXTRA_TEXT));
		assertEquals(DEFAULT_SOUND, n.defaults);
		assertEquals("h", Paper.book("pushNotificationInput").read("chatChannelId"));
		Intent opened = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SplashScreen.class.getName(), opened.getComponent().getClassName());
		Robolectric.buildActivity(SplashScreen.class, opened).create();
		// After SplashScreen has recorded component c, the same push is expected to post a
		// PushNotification event.
		push("componentId", "c", "chatChannelId", "h");
		assertTrue(event instanceof PushNotification);
	}

	@Test
	public void picture() throws Exception {
		// A string that is not a URL still gives a notification, just without a picture.
		assertNull(push("imageUrl", "no url").extras.get(EXTRA_PICTURE));
		push("imageUrl", getClass().getResource("/picture.png").toString());
		// The picture comes from the background download, so the loop re-reads notification 0
		// every 50 ms and fails after 100 tries, about 5 seconds.
		for (int i = 0; push("appId", "").extras.get(EXTRA_PICTURE) == null; i++) {
			assertTrue(i < 100);
			Thread.sleep(50);
		}
	}
}
