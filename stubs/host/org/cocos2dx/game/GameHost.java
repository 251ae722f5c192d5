/* The start: Robolectric hosts SlotFever as Android launches it, and standard input stands in for the native
 * game's calls, one a line ("iabGetProducts", "showRewardedVideo tapjoy_video room7", "loginCompleted {...}").
 * It does the device's part (a Google account, the app's signature, the running tasks, services, alarms and the
 * screens started for a result) and prints what came back. Not part of the app. */
package org.cocos2dx.game;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Toast;

import com.jaldatia.slotfever8.SlotFever;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameHost {

	private ActivityController<SlotFever> controller;
	private int logs, calls, toasts;
	private final Set<Notification> notifications = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());

	public static void main(String[] args) {
		Result result = new JUnitCore().run(GameHost.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The device before the game starts, then the game launched and its start-up posts run. */
	public static ActivityController<SlotFever> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.org", "com.google"));
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		// A fixed byte string, not a signature taken from the app's signing certificate.
		info.signatures = new Signature[] { new Signature("30820122300d06092a864886f70d0101") };
		shadowOf(app.getPackageManager()).installPackage(info);
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// Play services is present by package name only, with no version or signature.
		shadowOf(app.getPackageManager()).installPackage(playServices);
		BillingHost.register(app);
		Device.setGameInFront(true);
		ActivityController<SlotFever> controller = Robolectric.buildActivity(SlotFever.class).setup();
		settle();
		return controller;
	}

	/** Runs what was posted and answers the device's part until nothing is left to do. */
	public static void settle() throws InterruptedException {
		SlotFever game = SlotFever.myActivity;
		for (int quiet = 0; quiet < 2;) {
			shadowOf(Looper.getMainLooper()).idle();
			// Single | rather than || so that all three hosts get a turn in every round, even
			// after one of them has answered.
			if (BillingHost.answer(game) | FacebookHost.answer(game) | Device.answer(game)) {
				quiet = 0;
			} else {
				quiet++;
				// Settle returns only after two quiet rounds 20 ms apart, which gives work on
				// other threads time to post more.
				Thread.sleep(20);
			}
		}
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = null;
		controller = launch();
		print();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			line = line.trim();
			if (line.isEmpty())
				continue;
			System.out.println("> " + line);
			try {
				call(line);
				settle();
			} catch (Throwable e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			print();
		}
		controller.pause().stop().destroy();
		print();
	}

	private void call(String line) throws Exception {
		String[] words = line.split("\\s+", 2);
		String name = words[0];
		if (name.equals("home")) {
			Device.setGameInFront(false);
			controller.pause().stop();
			return;
		} else if (name.equals("open")) {
			Device.setGameInFront(true);
			controller.restart().resume();
			return;
		} else if (name.equals("push")) {
			Device.push(words.length > 1 ? words[1] : "{}");
			return;
		}
		for (Method method : SlotFever.class.getMethods()) {
			if (!method.getName().equals(name))
				continue;
			Class<?>[] types = method.getParameterTypes();
			String[] parts = types.length == 0 ? new String[0] : (words.length > 1 ? words[1] : "").split("\\s+", types.length);
			if (parts.length != types.length)
				continue;
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++)
				args[i] = types[i] == int.class ? Integer.valueOf(parts[i]) : types[i] == boolean.class ? Boolean.valueOf(parts[i]) : parts[i];
			Object target = Modifier.isStatic(method.getModifiers()) ? null : controller.get();
			Object result = method.invoke(target, args);
			if (method.getReturnType() != void.class)
				System.out.println("returned: " + result);
			return;
		}
		System.out.println("no such call: " + line);
	}

	private void print() {
		List<ShadowLog.LogItem> logItems = ShadowLog.getLogs();
		for (; logs < logItems.size(); logs++) {
			ShadowLog.LogItem item = logItems.get(logs);
			if (item.tag.equals("User Log") || item.tag.equals("Stand-in") || item.tag.equals("ACRA"))
				System.out.println("log " + item.tag + ": " + item.msg);
		}
		for (; calls < ShadowSlotFever.calls.size(); calls++)
			System.out.println("native " + ShadowSlotFever.calls.get(calls));
		Application app = RuntimeEnvironment.getApplication();
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++)
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
		List<Intent> started = new ArrayList<Intent>();
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;)
			started.add(0, intent);
		for (Intent intent : started) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("activity started: " + intent.toUri(0) + (inner != null ? " around " + inner.toUri(0) : ""));
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			if (notifications.add(notification))
				System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}
}
