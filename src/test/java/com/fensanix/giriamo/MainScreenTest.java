/*
 * Robolectric tests of MainActivity's home screen. Each test resets the controller singletons,
 * starts the app through the splash screen and reads views by id. The roulette is taken as the
 * first child of tab_content and checked by the resource ids its drawables were created from. Its
 * turn is read from the private mCurrentRotation field by reflection, and taps and swipes are sent
 * as synthetic down and up touch events.
 */
package com.fensanix.giriamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensanix.giriamo.view.MainActivity;
import com.fensanix.giriamo.view.components.RouletteComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// The reset runs before the start, so controllers left over from an earlier test in the
		// same process do not carry into this one.
		AppDriver.resetSingletons();
		main = AppDriver.start();
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	private RouletteComponent roulette() {
		// The cast holds only while the roulette is the first child of tab_content.
		return (RouletteComponent) ((ViewGroup) view(R.id.tab_content)).getChildAt(0);
	}

	private void assertRoulette(int navigator, int menu, int background) {
		RouletteComponent roulette = roulette();
		assertEquals(navigator, shadowOf(((ImageView) roulette.findViewById(R.id.static_image)).getDrawable())
				.getCreatedFromResId());
		assertEquals(menu, shadowOf(((ImageView) roulette.findViewById(R.id.moving_image)).getDrawable())
				.getCreatedFromResId());
		// The background is read from tab_component, not from the roulette, so a tab switch has to
		// change both.
		assertEquals(background, shadowOf(view(R.id.tab_component).getBackground()).getCreatedFromResId());
	}

	@Test
	public void mainScreenShowsTitleTabOneAndCardsWithThePagesHidden() {
		assertEquals(main.getString(R.string.activity_title_1), ((TextView) view(R.id.text_title)).getText().toString());
		assertEquals(main.getString(R.string.facebook_title),
				((TextView) view(R.id.facebook_title)).getText().toString());
		for (int id : new int[] { R.id.facebook_icon, R.id.button_info, R.id.button_credits, R.id.cards_component }) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
		}
		for (int id : new int[] { R.id.web_view, R.id.button_back, R.id.button_faq }) {
			assertEquals(View.GONE, view(id).getVisibility());
		}
		// Tab 1 is the default, so the navigator, the menu and the background all carry index 1.
		assertRoulette(R.drawable.roulette_navigator_1, R.drawable.roulette_menu_1, R.drawable.tab_1);
	}

	@Test
	public void tabsSwitchContentAndBackground() {
		view(R.id.button_tab_2).performClick();
		assertRoulette(R.drawable.roulette_navigator_2, R.drawable.roulette_menu_2, R.drawable.tab_2);

		view(R.id.button_tab_3).performClick();
		assertEquals(R.drawable.tab_3, shadowOf(view(R.id.tab_component).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, view(R.id.button_view_pdf).getVisibility());
		// No location is known yet, so the plant list stays out of reach.
		assertEquals(View.GONE, view(R.id.button_allergeni).getVisibility());

		view(R.id.button_tab_1).performClick();
		assertRoulette(R.drawable.roulette_navigator_1, R.drawable.roulette_menu_1, R.drawable.tab_1);
	}

	private static int rotation(RouletteComponent roulette) throws Exception {
		// The private field is read by name, so renaming mCurrentRotation makes every test that
		// uses this helper fail with NoSuchFieldException.
		Field rotation = RouletteComponent.class.getDeclaredField("mCurrentRotation");
		rotation.setAccessible(true);
		return rotation.getInt(roulette);
	}

	@Test
	public void rouletteButtonsTurnTheMenuBySixtyDegrees() throws Exception {
		RouletteComponent roulette = roulette();
		roulette.findViewById(R.id.next_button).performClick();
		// One next click turns the menu by +60 and starts an animation on the moving image.
		assertEquals(60, rotation(roulette));
		assertTrue(roulette.findViewById(R.id.moving_image).getAnimation() != null);
		roulette.findViewById(R.id.previous_button).performClick();
		roulette.findViewById(R.id.previous_button).performClick();
		// From 60, two previous clicks give 60 - 60 - 60 = -60, so the value is not wrapped back
		// into 0 to 359.
		assertEquals(-60, rotation(roulette));
	}

	/** A press at fromX released at toX, a second after the previous gesture so no double tap is seen. */
	private static void gesture(View view, float fromX, float toX) {
		// The clock is moved on before each gesture, so consecutive taps are never read as a
		// double tap.
		SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
		long down = SystemClock.uptimeMillis();
		// The arguments are downTime, eventTime, action, x, y and metaState. y stays at 100, so
		// only the horizontal travel tells a tap (from equal to to) from a swipe.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void tapZoomsInAndOutAndASwipeTurnsTheZoomedRoulette() throws Exception {
		RouletteComponent roulette = roulette();
		RelativeLayout.LayoutParams next = (RelativeLayout.LayoutParams) roulette.findViewById(R.id.next_button)
				.getLayoutParams();
		// Saved before the first tap, so the unzoomed margin can be compared again after zooming
		// out.
		int unzoomedMargin = next.rightMargin;

		// A tap with no travel zooms in: the size, the left margin and the next button's right and
		// top margins all take their zoom resource values.
		gesture(roulette, 100, 100);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) roulette.getLayoutParams();
		assertEquals(main.getResources().getInteger(R.integer.roulette_zoom_size), params.width);
		assertEquals(main.getResources().getInteger(R.integer.roulette_zoom_size), params.height);
		assertEquals(main.getResources().getInteger(R.integer.roulette_zoom_margin_left), params.leftMargin);
		assertEquals(main.getResources().getInteger(R.integer.roulette_next_prev_margins), next.rightMargin);
		assertEquals(main.getResources().getInteger(R.integer.roulette_next_prev_margin_top), next.topMargin);

		// While zoomed, a 200 pixel swipe to the right turns the menu by +60, and the same swipe
		// back returns it to 0.
		gesture(roulette, 100, 300);
		assertEquals(60, rotation(roulette));
		gesture(roulette, 300, 100);
		assertEquals(0, rotation(roulette));

		gesture(roulette, 100, 100);
		// params still refers to the object read while zoomed, so these checks expect the
		// component to edit that object in place.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(0, params.leftMargin);
		assertEquals(unzoomedMargin, next.rightMargin);

		// Unzoomed, a swipe zooms instead of turning.
		gesture(roulette, 300, 100);
		assertEquals(main.getResources().getInteger(R.integer.roulette_zoom_size), params.width);
		assertEquals(0, rotation(roulette));
	}
}
