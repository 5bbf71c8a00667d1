/*
 * Robolectric tests of the pages MainActivity shows in its WebView and of the links that leave the
 * app. Each test starts the app afresh. A page counts as shown when the shadow WebView's last
 * loaded URL is its asset path and both the WebView and the back button are visible. Card clicks
 * go through the gallery's own item click, the JavaScript bridge is called from a second thread,
 * and the Back key is checked through the confirmation dialog it raises.
 */
package com.fensanix.giriamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.giriamo.utils.Constants;
import com.fensanix.giriamo.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Pages are loaded from the app's assets, so each page name from Constants is appended to this
	 * prefix.
	 */
	private static final String ASSET = "file:///android_asset/";

	private MainActivity main;
	private WebView webView;

	@Before
	public void startApp() throws Exception {
		AppDriver.resetSingletons();
		main = AppDriver.start();
		webView = main.findViewById(R.id.web_view);
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	private String title() {
		return ((TextView) view(R.id.text_title)).getText().toString();
	}

	private void assertPage(String page) {
		assertEquals(ASSET + page, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals(View.VISIBLE, view(R.id.button_back).getVisibility());
	}

	private void clickCard(Gallery gallery, int position) {
		// Builds a fresh view for the position from the adapter and passes the position as the id
		// too, which matches CardsGalleryAdapter.getItemId.
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
	}

	@Test
	public void galleryShowsTheCardsAndAClickOpensItsPage() {
		Gallery gallery = main.findViewById(R.id.cards_list);
		assertEquals(14, gallery.getCount());
		// The gallery starts with position 1 selected, not position 0.
		assertEquals(1, gallery.getSelectedItemPosition());
		View first = gallery.getAdapter().getView(0, null, gallery);
		assertEquals(R.drawable.card_10,
				shadowOf(((ImageView) first.findViewById(R.id.card_image)).getDrawable()).getCreatedFromResId());
		assertEquals(main.getString(R.string.card_10),
				((TextView) first.findViewById(R.id.card_text)).getText().toString());

		// Position 5 holds card 1 and position 4 holds card 14, because the adapter's order starts
		// at card 10.
		clickCard(gallery, 5);
		assertPage(Constants.URL_CARD_1);
		assertEquals(View.VISIBLE, view(R.id.button_faq).getVisibility());
		assertEquals(main.getString(R.string.cards_bar_title), title());

		clickCard(gallery, 4);
		assertPage(Constants.URL_CARD_14);

		// Back hides the page and both the back and FAQ buttons, and it restores tab 1's title.
		view(R.id.button_back).performClick();
		assertEquals(View.GONE, webView.getVisibility());
		assertEquals(View.GONE, view(R.id.button_back).getVisibility());
		assertEquals(View.GONE, view(R.id.button_faq).getVisibility());
		assertEquals(main.getString(R.string.activity_title_1), title());
	}

	@Test
	public void arrowsFlingTheGallery() {
		Gallery gallery = main.findViewById(R.id.cards_list);
		// An arrow click starts a fling, so settle steps the clock until the fling ends. The test
		// checks only the direction, because where a fling stops is not fixed.
		view(R.id.cards_right_arrow).performClick();
		AppDriver.settle();
		int afterNext = gallery.getSelectedItemPosition();
		assertTrue("selection " + afterNext, afterNext > 1);

		view(R.id.cards_left_arrow).performClick();
		AppDriver.settle();
		assertTrue(gallery.getSelectedItemPosition() < afterNext);
	}

	@Test
	public void faqInfoCreditsAndCalendarOpenTheirPages() {
		Button faq = main.findViewById(R.id.button_faq);
		Spanned label = (Spanned) faq.getText();
		assertEquals(main.getString(R.string.button_vaccinni_antiallergenici), label.toString());
		// Only the first colour span is checked; it starts 4 characters before the end of the
		// label.
		ForegroundColorSpan colour = label.getSpans(0, label.length(), ForegroundColorSpan.class)[0];
		assertEquals(main.getResources().getColor(R.color.faq_button), colour.getForegroundColor());
		assertEquals(label.length() - 4, label.getSpanStart(colour));

		// The FAQ button is hidden on the home screen, so it is made visible by hand before the
		// click; opening the FAQ page hides it again.
		faq.setVisibility(View.VISIBLE);
		faq.performClick();
		assertPage(Constants.URL_FAQ);
		assertEquals(View.GONE, faq.getVisibility());

		view(R.id.button_info).performClick();
		assertPage(Constants.URL_INFO);
		view(R.id.button_credits).performClick();
		assertPage(Constants.URL_CREDIT);

		view(R.id.button_back).performClick();
		// Back leaves the credits page first, and the calendar is then opened from tab 3.
		view(R.id.button_tab_3).performClick();
		view(R.id.button_view_pdf).performClick();
		assertPage(Constants.URL_CALENDAR);
	}

	@Test
	public void pageLinksAndLoadSiteOpenPagesInTheSameWebView() throws Exception {
		view(R.id.button_info).performClick();
		// The bridge object is fetched under the name "LoadSite" that was registered on the
		// WebView.
		final MainActivity.LoadSite loadSite = (MainActivity.LoadSite) shadowOf(webView).getJavascriptInterface("LoadSite");
		// The call runs on its own thread, as a page script's call would. The new page loads only
		// once the main looper runs, so until then the last URL is still the info page.
		Thread bridge = new Thread(() -> loadSite.show(Constants.URL_CREDIT));
		bridge.start();
		bridge.join();
		assertEquals(ASSET + Constants.URL_INFO, shadowOf(webView).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertPage(Constants.URL_CREDIT);

		// A link into the assets returns true and opens in the same WebView.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ASSET + "card_6.html"));
		assertPage("card_6.html");

		String outside = "https://www.example.org/";
		// An outside link also returns true, but it starts an ACTION_VIEW intent with that URL and
		// leaves the current page loaded.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, outside));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(outside, intent.getDataString());
		assertPage("card_6.html");
	}

	@Test
	public void facebookIconAndTitleOpenThePage() {
		for (int id : new int[] { R.id.facebook_icon, R.id.facebook_title }) {
			view(id).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Constants.URL_FACEBOOK, intent.getDataString());
		}
	}

	private AlertDialog pressBack() {
		// Both the down and the up event are sent, so the activity receives a full key press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_confirm_exit), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksBeforeItExits() {
		AlertDialog dialog = pressBack();
		// The negative button only closes the dialog and keeps the activity, while the positive
		// one finishes it. The looper is idled so that work posted by the click has run before the
		// asserts.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void everyPageTheCodeNamesIsInTheAssets() throws Exception {
		// Each String constant that does not start with http is taken as an asset name: the asset
		// must open and contain at least one byte.
		for (Field field : Constants.class.getFields()) {
			String name = (String) field.get(null);
			if (field.getType() == String.class && !name.startsWith("http")) {
				InputStream page = main.getAssets().open(name);
				assertNotEquals(-1, page.read());
				page.close();
			}
		}
	}
}
