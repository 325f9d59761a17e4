/*
 * Looks up a city's STD code from its name, or a city from its STD code, and shows the city, code
 * and state in labelled text views. A SQLite helper supplies both the autocomplete suggestions and
 * the lookup result. The boolean cflg holds the current mode. The city and STD buttons switch the
 * mode, clear the field, hide the results and reload the suggestions through AutoList. The find
 * button queries the helper with the typed text and either shows the match through setAdapter or
 * sets an error on the field. A left drawer links to other screens, the store page and a share
 * chooser, and an interstitial ad loaded in onCreate is shown on find and on back.
 */
package jsinfo.mobilenumberlocator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jsinfo.mobilelocator.DatabaseHelper.SqlLiteDbHelper;
import jsinfo.mobilelocator.adapter.DrawerItemCustomAdapter;
import jsinfo.mobilelocator.pojo.CitySTDcode;

public class StdcodeActivity extends Activity {

	/**
	 * Autocomplete input whose input type, suggestion list and text all change with the mode.
	 */
	AutoCompleteTextView aText;
	String Citylist[];
	ArrayAdapter<String> listAdapter;
	/**
	 * True means city mode. AutoList and the find button both read it to choose "city" or "std",
	 * and starting true makes the screen open in city mode.
	 */
	boolean cflg = true;
	SqlLiteDbHelper dbHelper;
	/**
	 * Result of the last find, read by setAdapter; it is null when the lookup matched nothing.
	 */
	CitySTDcode cityStdCode;
	// List view
	ListView list;
	String[] StdCodelist;
	boolean sflag = false;
	ImageView bcity, bstd, bfind;
	TextView ftitle, fchoice, tcity, tstd, tstate, tcountry, city, std, state,
			country;
	private InterstitialAd iad;

	private ListView mDrawerList;
	ImageView iconimage;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private String[] mMenuTitles;
	private DrawerLayout mDrawerLayout;
	/**
	 * Static, so the open or closed state of the drawer is shared by every instance of this
	 * activity. The icon tap reads the drawer's own state, so a swipe that closes it is seen.
	 */
	private static int flag = 0;
	ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Views must be found before clearAdapter and AutoList run, since both touch aText and the
	 * result views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stdcode);

		// Ad Mob
		// Create an ad.
		iad = new InterstitialAd(this);
		// Loading starts here so that by the time find or back is pressed, isLoaded can already be
		// true.
		iad.setAdUnitId(getString(R.string.interestial));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		iad.loadAd(adRequest);
		// Banner Ad
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		bcity = (ImageView) findViewById(R.id.fcity);
		bstd = (ImageView) findViewById(R.id.fstd);
		bfind = (ImageView) findViewById(R.id.find);
		ftitle = (TextView) findViewById(R.id.title);
		fchoice = (TextView) findViewById(R.id.choice);
		tcity = (TextView) findViewById(R.id.tcity);
		tstd = (TextView) findViewById(R.id.tstd);
		tstate = (TextView) findViewById(R.id.tstate);
		tcountry = (TextView) findViewById(R.id.tcountry);
		city = (TextView) findViewById(R.id.city);
		std = (TextView) findViewById(R.id.std);
		state = (TextView) findViewById(R.id.state);
		country = (TextView) findViewById(R.id.country);

		iconimage = (ImageView) findViewById(R.id.menuimg);
		mMenuTitles = getResources().getStringArray(R.array.menu);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		aText = (AutoCompleteTextView) findViewById(R.id.auto);

		// Starts with an empty field and hidden results.
		clearAdapter();
		// Suggestions appear only after two characters are typed.
		aText.setThreshold(2);
		AutoList();

		// Six entries use menu titles 0 to 5, so the menu array must hold at least six titles or
		// mMenuTitles[5] throws.
		ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[6];

		drawerItem[0] = new ObjectDrawerItem(R.drawable.ic_mobile_locator,
				mMenuTitles[0]);
		drawerItem[1] = new ObjectDrawerItem(R.drawable.ic_isd_codes,
				mMenuTitles[1]);
		drawerItem[2] = new ObjectDrawerItem(R.drawable.ic_std_codes,
				mMenuTitles[2]);
		drawerItem[3] = new ObjectDrawerItem(R.drawable.ic_rate_us,
				mMenuTitles[3]);
		drawerItem[4] = new ObjectDrawerItem(R.drawable.ic_share,
				mMenuTitles[4]);
		drawerItem[5] = new ObjectDrawerItem(R.drawable.ic_more_by_developer,
				mMenuTitles[5]);
		DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
				R.layout.drawer_list_item, drawerItem);
		mDrawerList.setAdapter(adapter);

		mDrawerList
				.setOnItemClickListener(new DrawerItemClickListener());

		iconimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
					mDrawerLayout.openDrawer(Gravity.LEFT);
					flag = 1;
				} else {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
				}
			}
		});

		bcity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A text keyboard for city names.
				aText.setInputType(InputType.TYPE_CLASS_TEXT);
				ftitle.setText("Find by City Name");
				fchoice.setText("City name:");
				cflg = true;
				sflag = false;
				// Clearing the field and then reloading means the old mode's text and suggestions
				// are never offered in the new mode.
				clearAdapter();
				AutoList();
			}
		});

		bstd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A numeric keyboard for STD codes.
				aText.setInputType(InputType.TYPE_CLASS_NUMBER);
				ftitle.setText("Find by STD Code");
				fchoice.setText("STD Code:");
				sflag = true;
				cflg = false;
				clearAdapter();
				AutoList();
			}
		});
		bfind.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Display ad.
				if (iad.isLoaded()) {
					iad.show();
				}
				// Display ad ends
				dbHelper = new SqlLiteDbHelper(getApplicationContext());
				// The object returned by openDataBase is closed at once; the queries below go
				// through dbHelper itself.
				dbHelper.openDataBase().close();
				// The column key comes from cflg and the raw field text is the search value, e.g.
				// in STD mode the typed code is queried under "std".
				if (cflg) {
					cityStdCode = dbHelper.getCityStdCodeDetail("city",
							aText.getText().toString());

					if (cityStdCode != null) {
						setAdapter();
					} else {
						// On no match only the error is set; clearAdapter is not called here, so
						// an earlier result stays visible.
						aText.setError("Invalid City Name");
						aText.setFocusable(true);
					}

				} else {
					cityStdCode = dbHelper.getCityStdCodeDetail("std",
							aText.getText().toString());

					if (cityStdCode != null) {
						setAdapter();
					} else {
						aText.setError("Invalid STD Code");
						aText.setFocusable(true);
					}
				}
				// A fresh helper is created for each find and closed after it.
				dbHelper.close();
			}
		});
	}

	/**
	 * Shows all eight labels and values together so a result never appears half shown.
	 */
	public void visible() {
		tcity.setVisibility(View.VISIBLE);
		tstd.setVisibility(View.VISIBLE);
		tstate.setVisibility(View.VISIBLE);
		tcountry.setVisibility(View.VISIBLE);
		city.setVisibility(View.VISIBLE);
		std.setVisibility(View.VISIBLE);
		state.setVisibility(View.VISIBLE);
		country.setVisibility(View.VISIBLE);

	}

	public void invisible() {
		tcity.setVisibility(View.GONE);
		tstd.setVisibility(View.GONE);
		tcountry.setVisibility(View.GONE);
		tstate.setVisibility(View.GONE);
		city.setVisibility(View.GONE);
		std.setVisibility(View.GONE);
		state.setVisibility(View.GONE);
		country.setVisibility(View.GONE);
	}

	/**
	 * Detaches the old adapter, fetches the list for the current mode, closes the helper, then
	 * attaches a new ArrayAdapter backed by the returned array.
	 */
	public void AutoList() {
		aText.setAdapter(null);
		dbHelper = new SqlLiteDbHelper(getApplicationContext());
		dbHelper.openDataBase().close();
		if (cflg) {
			Citylist = dbHelper.getStdList("city");
			listAdapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, Citylist);

		} else {
			StdCodelist = dbHelper.getStdList("std");
			listAdapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, StdCodelist);

		}
		dbHelper.close();
		aText.setAdapter(listAdapter);
	}

	/**
	 * clearAdapter empties the field and hides the views, and visible() shows them again, so after
	 * a successful find the field is blank while the result shows. The country view is not set
	 * here, so it keeps whatever text it already has.
	 */
	public void setAdapter() {
		clearAdapter();
		visible();
		city.setText(cityStdCode.getCityName());
		std.setText(cityStdCode.getStdCode());
		state.setText(cityStdCode.getStatName());
	}

	/**
	 * super.onBackPressed runs first, so the interstitial appears as this screen closes.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Display ad.
		if (iad.isLoaded()) {
			iad.show();
		}
		// Display ad ends
	}

	/**
	 * Called on start, on each mode switch and after each successful find.
	 */
	public void clearAdapter() {
		aText.setText("");
		invisible();
	}

	public class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position matches the drawerItem index built in onCreate.
			switch (position) {

			case 0:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;
				Intent i = new Intent(StdcodeActivity.this,
						MobileLocaterActivity.class);
				startActivity(i);
				// finish keeps this screen out of the back stack once another menu screen opens.
				finish();
				break;

			case 1:
				flag = 0;
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				Intent in = new Intent(StdcodeActivity.this,
						IsdCodeActivity.class);
				startActivity(in);
				finish();
				break;

			// Entry for this screen, so it only closes the drawer.
			case 2:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;

				break;

			case 3:
				// try to go to the Google market Android
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;

				// The market: scheme opens only if an installed app handles it; otherwise the
				// ActivityNotFoundException below shows a toast.
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				Intent goToMarket = new Intent(
						Intent.ACTION_VIEW, uri);

				try {
					startActivityForResult(goToMarket, 212);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Please Install Google Play Store...",
							Toast.LENGTH_LONG).show();
				}
				break;

			case 4:

				flag = 0;
				mDrawerLayout.closeDrawer(Gravity.LEFT);

				Intent intent = new Intent(
						Intent.ACTION_SEND);

				intent.setType("text/plain");
				intent.putExtra(
						Intent.EXTRA_SUBJECT,
						"Mobile Locator");
				// The link is built from the running package name, so it points to whatever id
				// this app is installed under.
				String link = "Mobile Locator at - https://play.google.com/store/apps/details?id="
						+ getPackageName();
				intent.putExtra(
						Intent.EXTRA_TEXT, link);
				startActivity(Intent.createChooser(intent,
						"Share Application"));
				break;
			case 5:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;
				// The target address comes from a string resource; a missing handler is caught the
				// same way as the rate entry.
				Intent moreByDeveloper = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.morebydeveloper)));
				try {
					startActivity(moreByDeveloper);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Please Install Google Play Store...",
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}

	}


}
