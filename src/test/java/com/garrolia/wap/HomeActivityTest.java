/*
 * Robolectric tests start HomeActivity the way the launcher does and check its language spinner,
 * the saved language choice, the dropdown's colours, and that each menu image starts WAPActivity
 * with a page URL. launch() resolves the package's launch intent and builds the activity, while
 * openPage() clicks an image and reads the "url" extra of the intent that the click started. The
 * tests share menuImages, whose order the URL test pairs index by index with page names.
 */
package com.garrolia.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * The order matters because the URL test matches index i with pages[i].
	 */
	int[] menuImages = { R.id.ivFlights, R.id.ivHotels, R.id.ivMyTrips, R.id.ivWeather,
			R.id.ivFlightTracker };

	/** Starts the app as the launcher does, through the manifest's launcher entry. */
	HomeActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garrolia.in");
		// This fails unless the manifest's launcher entry resolves to HomeActivity.
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		// Idling runs tasks posted during setup before any test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	String openPage(HomeActivity home, int image) {
		home.findViewById(image).performClick();
		// Each call takes the next recorded start, so each click is read once.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(WAPActivity.class.getName(), started.getComponent().getClassName());
		return started.getStringExtra("url");
	}

	@Test
	public void startShowsEnglishSpinnerInItsBarAndFiveMenuImages() {
		HomeActivity home = launch();
		Spinner spinner = home.findViewById(R.id.spnLanguage);
		assertEquals(home.findViewById(R.id.rlSpinner), spinner.getParent());
		assertEquals("English", ((TextView) spinner.getSelectedView()).getText().toString());
		for (int image : menuImages) {
			View view = home.findViewById(image);
			// Both checks together mean the image is laid out and visible, not just present.
			assertTrue(view.isShown() && view.getHeight() > 0);
		}
	}

	@Test
	public void chosenLanguageIsSavedAndComesBackOnNextLaunch() {
		HomeActivity home = launch();
		((Spinner) home.findViewById(R.id.spnLanguage)).setSelection(1);
		// Idling lets the posted selection callback run before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The default of 0 would mean nothing was saved, and the assertion would fail.
		assertEquals(1, home.getSharedPreferences("MyPref", 0).getInt("pref_langauge", 0));

		// The second launch is a fresh activity, so Arabic can only come from the saved
		// preference.
		home = launch();
		assertEquals("العربية", ((Spinner) home.findViewById(R.id.spnLanguage)).getSelectedItem());
		// The chosen language also changes the page URL, giving ar-SA instead of en-US.
		assertTrue(openPage(home, R.id.ivFlights).endsWith("&cultureCode=ar-SA"));
	}

	@Test
	public void tappingTheBarOpensTheDropdownWithBlackRows() {
		HomeActivity home = launch();
		Spinner spinner = home.findViewById(R.id.spnLanguage);
		// The tap goes to the bar around the spinner, so this checks that the bar opens the
		// dropdown.
		home.findViewById(R.id.rlSpinner).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListPopupWindow dropdown = shadowOf(RuntimeEnvironment.getApplication())
				.getLatestListPopupWindow();
		assertTrue(dropdown.isShowing());
		// Dropdown rows are black, while the closed spinner's selected view uses
		// spinner_text_color.
		assertEquals(Color.BLACK,
				((TextView) dropdown.getListView().getChildAt(1)).getCurrentTextColor());
		assertEquals(home.getColor(R.color.spinner_text_color),
				((TextView) spinner.getSelectedView()).getCurrentTextColor());
	}

	@Test
	public void eachMenuImageOpensItsPageInWAPActivity() {
		HomeActivity home = launch();
		String[] pages = { "FlightSearch.aspx", "HotelSearch.aspx", "MyBooking.aspx",
				"WeatherSearch.aspx", "FlightTracker.aspx" };
		// After the loop, url holds the FlightTracker URL for the WAPActivity check.
		String url = null;
		for (int i = 0; i < pages.length; i++) {
			url = openPage(home, menuImages[i]);
			assertEquals(home.getString(R.string.domain_name_live) + pages[i]
					+ "?siteName=com.garrolia.in&version=1.2&os=1&cultureCode=en-US", url);
		}

		WAPActivity page = Robolectric.buildActivity(WAPActivity.class,
				new Intent().putExtra("url", url)).setup().get();
		// WAPActivity sets its WebView as the content view, so the WebView is the content frame's
		// first child.
		ViewGroup content = page.findViewById(android.R.id.content);
		assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
	}
}
