package com.fensanix.giriamo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.fensanix.giriamo.controller.CardinalsManager;
import com.fensanix.giriamo.controller.PlantsManager;
import com.fensanix.giriamo.view.MainActivity;
import com.fensanix.giriamo.view.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app as the launcher does and follows it from the splash screen into MainActivity. */
final class AppDriver {

	static ActivityController<SplashScreen> launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fensanix.giriamo");
		return Robolectric.buildActivity(SplashScreen.class, launch).setup();
	}

	static MainActivity start() {
		SplashScreen splash = launch().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** The controllers are process-wide singletons: each test starts from a fresh process state. */
	static void resetSingletons() throws Exception {
		for (Class<?> type : new Class<?>[] { CardinalsManager.class, PlantsManager.class }) {
			Field instance = type.getDeclaredField("sInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Steps the clock a frame at a time and runs what is due one task at a time, so a fling can end. */
	static void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int frame = 0; frame < 300; frame++) {
			SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 16);
			for (int task = 0; task < 20 && !looper.isIdle(); task++) {
				looper.runOneTask();
			}
		}
	}

	private AppDriver() {
	}
}
