/*
 * Shows a home menu of five image buttons and a language spinner, and opens the matching web page
 * in WAPActivity when a button is tapped. onCreate builds the five page URLs from the domain and
 * package string resources, the version and the os value. It then restores the saved language
 * index from shared preferences before wiring the spinner and click listeners. selectedIndex is
 * shared by the spinner, the preference store and handleClick, which appends the matching culture
 * code to the chosen URL.
 */
package com.garrolia.wap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

public class HomeActivity extends Activity {

     /**
      * Public statics set in onCreate from the live string resources, so they stay empty until
      * this activity has been created.
      */
     public static String packageName = "";
	 public static String domainName = "";
	
	private static String PREF_NAME = "MyPref";
	private static String KEY_LANG = "pref_langauge";
	ImageView ivFlights, ivWeather, ivFlightTracker;
	ImageView ivHotels, ivMyTrips;

	Spinner spnLanguage;
	RelativeLayout rlSpinner;
	SharedPreferences.Editor edit;

	SharedPreferences sharedPref;

	TextView tvArabic, tvEnglish;
	LinearLayout rlArabic, rlEnglish;

	String versionName;
	
	int selectedIndex;
	
	int[] menuText = { R.string.flight, R.string.hotel, R.string.payment,
			R.string.my_ticket, R.string.instagram, R.string.my_bookings };

	public String[] urls = new String[3];

	String[] langauges = {"English", "العربية"};

	/**
	 * Parallel to langauges by index: spinner position 1 ("العربية") maps to "ar-SA".
	 */
	String[] cultureCode = {"en-US","ar-SA"};
	int os = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Must run before the click listeners below, which dereference the image views it looks
		// up.
		setupvariable();
		
		
		domainName = getResources().getString(R.string.domain_name_live);
		packageName = getResources().getString(R.string.package_name_live);
	
	
		versionName = "1.2";

		Log.v("appdev", "versionName" + versionName);

		// Order matters: handleClick indexes this array by button, with flights 0, hotels 1, my
		// trips 2, weather 3 and flight tracker 4.
		urls = new String[] {
				domainName + "FlightSearch.aspx?siteName=" + packageName + "&version="
						+ versionName + "&os=" + os,
				domainName + "HotelSearch.aspx?siteName=" + packageName + "&version="
						+ versionName + "&os=" + os,
				domainName + "MyBooking.aspx?siteName=" + packageName + "&version="
						+ versionName + "&os=" + os,
				domainName + "WeatherSearch.aspx?siteName=" + packageName
						+ "&version=" + versionName + "&os=" + os,
				domainName + "FlightTracker.aspx?siteName=" + packageName
						+ "&version=" + versionName + "&os=" + os

		};

		sharedPref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		edit = sharedPref.edit();

		
		spnLanguage = findViewById(R.id.spnLanguage);
		rlSpinner = findViewById(R.id.rlSpinner);

		// Defaults to 0 (English) when no language has been saved yet.
		selectedIndex = sharedPref.getInt(KEY_LANG, 0);

		handleMenuImage(selectedIndex);
		ArrayAdapter<String> spnLanguageAdaptor = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item, langauges) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				// Reuses getView so drop-down rows inflate the same spinner_item layout, but with
				// black text instead of the collapsed view's colour.
				View view = super.getView(position, convertView, parent);
				((TextView) view.findViewById(R.id.text1))
						.setTextColor(Color.BLACK);
				return view;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = super.getView(position, convertView, parent);
				TextView text = view.findViewById(R.id.text1);
				text.setTextColor(getResources().getColor(R.color.spinner_text_color));
				
				return view;
			}
		};
		spnLanguage.setAdapter(spnLanguageAdaptor);

		spnLanguage.setSelection(selectedIndex);

		rlSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Lets a tap anywhere on the surrounding layout open the spinner's drop-down.
				spnLanguage.performClick();
			}
		});

		
		spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedIndex = position;
				edit.putInt(KEY_LANG, selectedIndex);
				// commit writes synchronously, so the choice is stored before handleMenuImage
				// runs.
				edit.commit();

				
				handleMenuImage(selectedIndex);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	
		
		ivFlights.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(0);
			}
		});

		ivHotels.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(1);
			}
		});
		ivMyTrips.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(2);
			}
		});
		ivWeather.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(3);
			}
		});
		ivFlightTracker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(4);
			}
		});
	}

	private void setupvariable() {
		ivFlights = findViewById(R.id.ivFlights);
		ivWeather = findViewById(R.id.ivWeather);
		ivHotels = findViewById(R.id.ivHotels);
		ivMyTrips = findViewById(R.id.ivMyTrips);
		ivFlightTracker = findViewById(R.id.ivFlightTracker);
	
	}

	void handleMenuImage(int lang) {
		selectedIndex = lang;
	
	}

	/**
	 * position must be 0 to 4 to match urls; selectedIndex must be 0 or 1 to match cultureCode.
	 */
	private void handleClick(int position) {
		// A blank or whitespace-only URL shows a "coming soon" toast instead of opening a page.
		if (urls[position].trim().equals("")) {
			Toast.makeText(getApplicationContext(), R.string.coming_soon, Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(HomeActivity.this, WAPActivity.class);
			// For example, flights with Arabic selected sends the flight URL ending in
			// "&os=1&cultureCode=ar-SA".
			i.putExtra("url", urls[position]
					+ "&cultureCode=" + cultureCode[selectedIndex]);
			startActivity(i);
		}
	}
}
