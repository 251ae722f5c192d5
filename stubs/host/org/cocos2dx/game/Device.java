/* Host hook: the device's part for GCM push and alarms. Runs the services the app starts (its
   GCMIntentService, with the intent that started it), fires alarms when they are due, delivers push
   messages, and keeps the running-task list true (the game in front or not). */
package org.cocos2dx.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.jaldatia.slotfever8.GCMIntentService;
import com.jaldatia.slotfever8.SlotFever;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

public class Device {

	public static boolean answer(SlotFever activity) {
		Application app = RuntimeEnvironment.getApplication();
		boolean did = false;
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
			ComponentName component = service.getComponent();
			if (component != null && component.getClassName().equals(GCMIntentService.class.getName())) {
				// The service runs to its end on this thread, inside this call, where Android runs
				// an IntentService on a worker thread.
				Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent().destroy();
				did = true;
			}
		}
		// The app sets its alarms with java.util.Calendar: wall-clock time, which Robolectric does not fake.
		long now = Calendar.getInstance().getTimeInMillis();
		for (AlarmManager manager : new AlarmManager[] {activity.getSystemService(AlarmManager.class), app.getSystemService(AlarmManager.class)}) {
			ShadowAlarmManager alarms = shadowOf(manager);
			for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
				// Every alarm already due fires on the next call here; nothing waits for its exact
				// time.
				if (alarm.triggerAtTime <= now) {
					alarms.fireAlarm(alarm);
					did = true;
				}
			}
		}
		return did;
	}

	/** A GCM message, e.g. {"message":"Bonus!","sound":"","color":"255","placeCountDown":"2"}: each key a string extra. */
	public static void push(String json) throws JSONException {
		Application app = RuntimeEnvironment.getApplication();
		JSONObject message = new JSONObject(json);
		Intent intent = new Intent(GCMRegistrar.ACTION_MESSAGE).setClass(app, GCMIntentService.class);
		for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
			String key = keys.next();
			intent.putExtra(key, message.getString(key));
		}
		app.startService(intent);
	}

	public static void setGameInFront(boolean inFront) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = inFront
				? new ComponentName(RuntimeEnvironment.getApplication(), SlotFever.class)
				: new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
	}
}
