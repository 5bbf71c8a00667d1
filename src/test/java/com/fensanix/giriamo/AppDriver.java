package com.fensanix.giriamo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fensanix.giriamo.controller.CardinalsManager;
import com.fensanix.giriamo.controller.PlantsManager;
import com.fensanix.giriamo.view.MainActivity;
import com.fensanix.giriamo.view.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

	/** Runs the main looper's tasks one at a time, so that a fling that re-posts itself can end. */
	static void settle() {
		for (int task = 0; task < 2000 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	private AppDriver() {
	}
}
