/*
 * Robolectric tests for local notifications scheduled through SlotFever, for push messages
 * delivered through `Device.push`, and for the push registration id.
 * `Device.setGameInFront(false)` switches the game to the background; after launch it is in front.
 * An alarm that is scheduled is only turned into a notification once the test fires it and runs
 * the main looper. Results are read from the scheduled alarms, the notifications posted, and the
 * game callbacks recorded by `ShadowSlotFever`.
 */
package com.jaldatia.slotfever8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2dx.game.Device;
import org.cocos2dx.game.GameHost;
import org.cocos2dx.game.ShadowSlotFever;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		GameHost.launch();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Every notification posted so far through the application's notification manager.
	 */
	private List<Notification> shown() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	/**
	 * The alarm shadow for a context's AlarmManager; local alarms are read from the activity, push
	 * alarms from the application.
	 */
	private static ShadowAlarmManager alarms(Context context) {
		return shadowOf(context.getSystemService(AlarmManager.class));
	}

	@Test
	public void localNotificationAlarmsShowTheMessageOpeningTheGame() throws Exception {
		Device.setGameInFront(false);
		// Two different ids give two wakeup alarms due 60 seconds ahead. The check allows 10
		// seconds of slack, hence 50000 ms.
		SlotFever.setupLocalNotification(1, 60, "Bonus waits");
		SlotFever.setupLocalNotification(2, 60, "Spin again");
		ShadowAlarmManager manager = alarms(SlotFever.myActivity);
		assertEquals(2, manager.getScheduledAlarms().size());
		for (ScheduledAlarm alarm : manager.getScheduledAlarms()) {
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
			assertTrue(alarm.triggerAtTime > Calendar.getInstance().getTimeInMillis() + 50000);
			manager.fireAlarm(alarm);
			// Idling the main looper for 1 ms after each fired alarm lets the posted notification
			// be built.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		Set<CharSequence> texts = new HashSet<>();
		for (Notification notification : shown()) {
			texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
			assertEquals("Slot Fever", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
			assertEquals(R.drawable.ic_stat_gcm, notification.getSmallIcon().getResId());
			// Tapping the notification must open the SlotFever activity.
			assertEquals(SlotFever.class.getName(),
					shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		assertEquals(Set.of("Bonus waits", "Spin again"), texts);
	}

	@Test
	public void noNotificationWhileTheGameIsInFront() throws Exception {
		// The game is in front after launch, so even a 0-second notification is neither scheduled
		// nor shown.
		SlotFever.setupLocalNotification(1, 0, "Bonus waits");
		GameHost.settle();
		assertTrue(alarms(SlotFever.myActivity).getScheduledAlarms().isEmpty());
		assertTrue(shown().isEmpty());
	}

	@Test
	public void noNotificationForAnEmptyMessage() throws Exception {
		Device.setGameInFront(false);
		// An empty message schedules nothing, even with the game in the background.
		SlotFever.setupLocalNotification(1, 0, "");
		GameHost.settle();
		assertTrue(alarms(SlotFever.myActivity).getScheduledAlarms().isEmpty());
		assertTrue(shown().isEmpty());
	}

	@Test
	public void notificationIdIsRegisteredThenAnsweredFromStore() throws Exception {
		// The first call registers with the sender id and sends the new id to the game.
		SlotFever.getNotificationId();
		GameHost.settle();
		String id = GCMRegistrar.getRegistrationId(app);
		assertNotEquals("", id);
		assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("GCM: register [YOUR_GCM_SENDER_ID]")));
		assertTrue(ShadowSlotFever.calls.contains("platformDependentPushNotificationCallback(" + id + ")"));

		ShadowSlotFever.calls.clear();
		// The second call finds the stored id, logs "Already registered" and sends the same id
		// exactly once.
		SlotFever.getNotificationId();
		GameHost.settle();
		assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("Already registered " + id)));
		assertEquals(List.of("platformDependentPushNotificationCallback(" + id + ")"), ShadowSlotFever.calls);
	}

	@Test
	public void pushWithTheGameInFrontGoesToTheGame() throws Exception {
		// With the game in front the message goes straight to the game, with no alarm or
		// notification.
		Device.push("{\"message\":\"Bonus!\",\"sound\":\"\",\"color\":\"255\",\"placeCountDown\":\"0\"}");
		GameHost.settle();
		assertTrue(ShadowSlotFever.calls.contains("platformDependentReceiveNotificationCallback(Bonus!)"));
		assertTrue(alarms(app).getScheduledAlarms().isEmpty());
		assertTrue(shown().isEmpty());
	}

	@Test
	public void pushInTheBackgroundNotifiesAfterItsCountDown() throws Exception {
		Device.setGameInFront(false);
		// In the background the push's placeCountDown of 60 schedules an alarm about a minute
		// ahead. Firing it shows the message without calling the game.
		Device.push("{\"message\":\"Bonus!\",\"sound\":\"\",\"color\":\"255\",\"placeCountDown\":\"60\"}");
		GameHost.settle();
		ShadowAlarmManager manager = alarms(app);
		assertEquals(1, manager.getScheduledAlarms().size());
		ScheduledAlarm alarm = manager.getScheduledAlarms().get(0);
		assertTrue(alarm.triggerAtTime > Calendar.getInstance().getTimeInMillis() + 50000);
		manager.fireAlarm(alarm);
		GameHost.settle();
		assertEquals("Bonus!", shown().get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
		assertFalse(ShadowSlotFever.calls.contains("platformDependentReceiveNotificationCallback(Bonus!)"));
	}
	@Test
	public void pushWithNoRunningTaskStillNotifies() throws Exception {
		// With no running tasks the game counts as not in front, so a push with countdown 0 shows
		// a notification at once.
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
		Device.push("{\"message\":\"Bonus!\",\"sound\":\"\",\"color\":\"255\",\"placeCountDown\":\"0\"}");
		GameHost.settle();
		assertEquals("Bonus!", shown().get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void laterMessageReplacesThePendingOne() throws Exception {
		Device.setGameInFront(false);
		// Both pushes and both local notifications with id 1 leave only two alarms. The later of
		// each pair replaces the earlier, so only "Second" and "Spin again" are shown.
		Device.push("{\"message\":\"First\",\"sound\":\"\",\"color\":\"255\",\"placeCountDown\":\"60\"}");
		Device.push("{\"message\":\"Second\",\"sound\":\"\",\"color\":\"255\",\"placeCountDown\":\"60\"}");
		SlotFever.setupLocalNotification(1, 60, "Bonus waits");
		SlotFever.setupLocalNotification(1, 60, "Spin again");
		GameHost.settle();
		ShadowAlarmManager manager = alarms(app);
		assertEquals(2, manager.getScheduledAlarms().size());
		for (ScheduledAlarm alarm : manager.getScheduledAlarms()) {
			manager.fireAlarm(alarm);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		Set<CharSequence> texts = new HashSet<>();
		for (Notification notification : shown())
			texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(Set.of("Second", "Spin again"), texts);
	}
}
