/*
 * Robolectric tests of the area and plant logic. CardinalsManager turns a latitude into NORTH,
 * CENTER or SOUTH, and PlantDetail and PlantsManager decide from that area and the current month
 * whether a plant can be shown. MainActivity then lists the plants. Locations are fed through the
 * shadow LocationManager and delivered by idling the main looper, and plant data is swapped in
 * through the private mPlantsData map. Both controllers are reset before each test, and only the
 * list test starts MainActivity.
 */
package com.fensanix.giriamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fensanix.giriamo.controller.CardinalsManager;
import com.fensanix.giriamo.controller.PlantsManager;
import com.fensanix.giriamo.data.PlantDetail;
import com.fensanix.giriamo.utils.Constants.PlantConcentration;
import com.fensanix.giriamo.utils.Constants.UserCardinalLocation;
import com.fensanix.giriamo.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PlantsTest {

	/**
	 * One latitude for each area. The band test adds 44.103365 and 41.787697, and both of them
	 * also map to CENTER.
	 */
	private static final double NORTH = 45.0;
	private static final double CENTER = 43.0;
	private static final double SOUTH = 40.0;

	private LocationManager locationManager;

	@Before
	public void freshState() throws Exception {
		AppDriver.resetSingletons();
		locationManager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
	}

	private static Location location(String provider, double latitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		// Only the latitude decides the area; the longitude is fixed, and the time is set so the
		// fix carries the current time.
		location.setLongitude(12.5);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	private void feed(String provider, double latitude) {
		// Idling the main looper afterwards makes any callback posted to it run before the
		// asserts.
		shadowOf(locationManager).simulateLocation(location(provider, latitude));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void enableProviders(boolean enabled) {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
	}

	@Test
	public void areaComesFromTheGpsAndNetworkProviders() {
		enableProviders(true);
		CardinalsManager area = CardinalsManager.instance();
		// Before any fix, hasLocation is false and the area is NONE.
		assertFalse(area.hasLocation());
		assertEquals(UserCardinalLocation.NONE, area.getUserCardinalLocation());

		feed(LocationManager.GPS_PROVIDER, NORTH);
		assertTrue(area.hasLocation());
		assertEquals(UserCardinalLocation.NORTH, area.getUserCardinalLocation());
		// A later fix from the network provider replaces the GPS one, so the newest fix sets the
		// area whatever its provider.
		feed(LocationManager.NETWORK_PROVIDER, SOUTH);
		assertEquals(UserCardinalLocation.SOUTH, area.getUserCardinalLocation());

		// With every provider off the location is no longer known, though the last area stays.
		enableProviders(false);
		// The search is run again after both providers are turned off.
		area.searchForLocation();
		assertFalse(area.hasLocation());
		assertEquals(UserCardinalLocation.SOUTH, area.getUserCardinalLocation());
	}

	@Test
	public void latitudeBandsCountBothCenterBoundsAsCenter() {
		CardinalsManager area = CardinalsManager.instance();
		Object[][] bands = { { NORTH, UserCardinalLocation.NORTH }, { 44.103365, UserCardinalLocation.CENTER },
				{ CENTER, UserCardinalLocation.CENTER }, { 41.787697, UserCardinalLocation.CENTER },
				{ SOUTH, UserCardinalLocation.SOUTH } };
		for (Object[] band : bands) {
			// onLocationChanged is called directly, bypassing the LocationManager, so no provider
			// has to be enabled here.
			area.onLocationChanged(location(LocationManager.GPS_PROVIDER, (Double) band[0]));
			assertEquals("latitude " + band[0], band[1], area.getUserCardinalLocation());
		}
	}

	@Test
	public void plantDetailNeedsTheUsersAreaAndTheCurrentMonth() {
		// Calendar.MONTH is zero based (0 to 11), and (month + 1) % 12 wraps December (11) to
		// January (0), so the other month is always valid.
		int month = Calendar.getInstance().get(Calendar.MONTH);
		CardinalsManager.instance().onLocationChanged(location(LocationManager.GPS_PROVIDER, CENTER));
		UserCardinalLocation center = UserCardinalLocation.CENTER;
		// Only the month and the area differ between these three cases; the name and the
		// concentration stay the same.
		assertTrue(new PlantDetail("Prova", month, center, PlantConcentration.HIGH).canBeDisplayed());
		assertFalse(new PlantDetail("Prova", (month + 1) % 12, center, PlantConcentration.HIGH).canBeDisplayed());
		assertFalse(new PlantDetail("Prova", month, UserCardinalLocation.NORTH, PlantConcentration.HIGH)
				.canBeDisplayed());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void plantsManagerReturnsTheFirstEntryThatQualifiesOrNull() throws Exception {
		int month = Calendar.getInstance().get(Calendar.MONTH);
		CardinalsManager.instance().onLocationChanged(location(LocationManager.GPS_PROVIDER, SOUTH));
		UserCardinalLocation south = UserCardinalLocation.SOUTH;
		// first is the earliest entry that matches both the month and the area. A later HIGH entry
		// also matches, so assertSame shows that the first match wins, not the highest
		// concentration.
		PlantDetail first = new PlantDetail("Prova", month, south, PlantConcentration.MEDIUM);
		PlantDetail otherMonth = new PlantDetail("Prova", (month + 1) % 12, south, PlantConcentration.HIGH);
		PlantDetail otherArea = new PlantDetail("Prova", month, UserCardinalLocation.CENTER, PlantConcentration.HIGH);

		Field data = PlantsManager.class.getDeclaredField("mPlantsData");
		data.setAccessible(true);
		HashMap<String, ArrayList<PlantDetail>> plants = (HashMap<String, ArrayList<PlantDetail>>) data
				.get(PlantsManager.instance());
		// Two entries that fail on month or area come before first, so the search has to skip
		// them.
		plants.put("Prova", new ArrayList<>(Arrays.asList(otherMonth, otherArea, first,
				new PlantDetail("Prova", month, south, PlantConcentration.HIGH))));
		// No entry in this list qualifies, so the result is null; a name with no list at all also
		// gives null.
		plants.put("Nessuna", new ArrayList<>(Arrays.asList(otherMonth, otherArea)));

		assertSame(first, PlantsManager.instance().canBeDisplayed("Prova"));
		assertNull(PlantsManager.instance().canBeDisplayed("Nessuna"));
		assertNull(PlantsManager.instance().canBeDisplayed("Sconosciuta"));
	}

	/**
	 * The list test takes the ids of each plant's thumbnail, picture and family to lie two apart
	 * in R, counted from plant_1.
	 */
	private static final int[] NAMES = { R.string.plant_1_name, R.string.plant_2_name, R.string.plant_3_name,
			R.string.plant_4_name, R.string.plant_5_name, R.string.plant_6_name, R.string.plant_7_name,
			R.string.plant_8_name };

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void plantListShowsDetailsOrTheNoPlantDialogAndBackReturnsToTheList() {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// GPS is enabled before the start and a northern fix is fed afterwards; only then is
		// button_allergeni expected to be visible on tab 3.
		MainActivity main = AppDriver.start();
		feed(LocationManager.GPS_PROVIDER, NORTH);
		main.findViewById(R.id.button_tab_3).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_allergeni).getVisibility());
		main.findViewById(R.id.button_allergeni).performClick();

		Button back = main.findViewById(R.id.button_back);
		String[] months = main.getResources().getStringArray(R.array.months);
		String[] zones = main.getResources().getStringArray(R.array.cardinals);
		int shown = 0;
		int refused = 0;
		for (double latitude : new double[] { NORTH, CENTER, SOUTH }) {
			feed(LocationManager.GPS_PROVIDER, latitude);
			for (int position = 0; position < NAMES.length; position++) {
				// The list is looked up again on each pass instead of being kept across the detail
				// page and back.
				ListView list = main.findViewById(R.id.plants_list);
				assertEquals(NAMES.length, list.getCount());
				TextView row = (TextView) list.getAdapter().getView(position, null, list);
				assertEquals(main.getString(NAMES[position]), row.getText().toString());
				// The thumbnail is expected at plant_1_thumb plus 2 per position; for example,
				// position 3 gives plant_1_thumb + 6.
				assertEquals(R.drawable.plant_1_thumb + 2 * position,
						shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());

				// The expected result comes from PlantsManager for the current area and month, so
				// the test holds whatever month it runs in.
				PlantDetail expected = PlantsManager.instance().canBeDisplayed(main.getString(NAMES[position]));
				list.performItemClick(row, position, position);
				// null means no entry matches, and the click shows the no_plant dialog. The dialog
				// is closed with its positive button before the next row.
				if (expected == null) {
					refused++;
					AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
					assertEquals(main.getString(R.string.no_plant), shadowOf(dialog).getMessage().toString());
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					shadowOf(Looper.getMainLooper()).idle();
					assertFalse(dialog.isShowing());
					continue;
				}
				shown++;
				// The family string follows the same two-apart rule; for example, position 2 reads
				// plant_1_family + 4.
				assertEquals(main.getString(R.string.plant_1_family + 2 * position), text(main, R.id.plant_name));
				// The month and zone labels are a fixed prefix followed by the name from the
				// months or cardinals array, indexed by the month and by the enum ordinal.
				assertEquals(main.getString(R.string.category_month) + months[expected.getMonth()],
						text(main, R.id.plant_month));
				assertEquals(main.getString(R.string.category_zone) + zones[expected.getCardinals().ordinal()],
						text(main, R.id.plant_zone));
				// HIGH shows the red button, and every other concentration shows the orange one.
				int colour = expected.getConcentration() == PlantConcentration.HIGH ? R.drawable.button_red
						: R.drawable.button_orange;
				assertEquals(colour, shadowOf(main.findViewById(R.id.plant_concentration).getBackground())
						.getCreatedFromResId());
				assertEquals(R.drawable.plant_1 + 2 * position,
						shadowOf(((ImageView) main.findViewById(R.id.plant_image)).getDrawable())
								.getCreatedFromResId());
				// While a detail is shown, the back button carries the allergy label. Back
				// restores the plain label, hides the button and removes the detail views.
				assertEquals(main.getString(R.string.button_back_allergy), back.getText().toString());

				back.performClick();
				assertEquals(main.getString(R.string.button_back), back.getText().toString());
				assertEquals(View.GONE, back.getVisibility());
				assertNull(main.findViewById(R.id.plant_name));
			}
		}
		// Every month has plants in flower in one area and plants out of season in another.
		assertTrue(shown > 0);
		assertTrue(refused > 0);
	}
}
