/*
 * Robolectric tests of the splash screen's timing and of the generated R class. The splash is
 * launched with the package's launcher intent, and the main looper's clock is advanced in steps to
 * find the moment MainActivity is started.
 */
package com.fensanix.giriamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fensanix.giriamo.view.MainActivity;
import com.fensanix.giriamo.view.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void freshState() throws Exception {
		AppDriver.resetSingletons();
	}

	@Test
	public void splashOpensMainActivityAfterTwoSeconds() {
		SplashScreen splash = AppDriver.launch().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The splash content is a single image view.
		assertTrue(content.getChildAt(0) instanceof ImageView);

		// At 1.9 s nothing has started and the splash is still open. Another 100 ms brings the
		// clock to 2 s, which starts MainActivity and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void everyResourceHasTheIdThatRNames() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		// Every field of every nested R class must resolve to the name package:type/field, so each
		// id and its resource name agree.
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getDeclaredFields()) {
				String expected = "com.fensanix.giriamo:" + type.getSimpleName() + "/" + field.getName();
				assertEquals(expected, resources.getResourceName(field.getInt(null)));
			}
		}
	}
}
