/*
 * Looks up the operator and circle of a mobile number in a local SQLite database by its first four
 * digits, then shows the result with an operator logo and offers a map search of its state.
 * onCreate loads the ads, binds the views, builds a six-entry side drawer and attaches every click
 * listener. A successful find tap fills locaterDetail and sets numberFound, and the location
 * button reads both later. The static flag records whether the drawer is open; the menu icon, the
 * drawer item handlers and the drawer callbacks all read or update it. visible and invisible show
 * or hide the four result views as one group.
 */
package jsinfo.mobilenumberlocator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import jsinfo.mobilelocator.DatabaseHelper.SqlLiteDbHelper;
import jsinfo.mobilelocator.adapter.DrawerItemCustomAdapter;
import jsinfo.mobilelocator.pojo.MobileLocator;

public class MobileLocaterActivity extends Activity implements DrawerLayout.DrawerListener {
	/**
	 * Replaced by a new helper on every find tap, so it holds only the most recent lookup's
	 * helper.
	 */
	SqlLiteDbHelper dbHelper;
	private String[] mMenuTitles;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	EditText number;
	TextView operator, circle;
	/**
	 * 0 means the drawer is closed and 1 means open. Being static, the value outlives this
	 * activity instance and is shared by every instance in the process.
	 */
	private static int flag = 0;
	ImageView location, find, img, iconimage;
	List<MobileLocator> opertorDetail = new ArrayList<MobileLocator>();
	ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Result of the last lookup, which may be null. The location listener and getResource read it
	 * without querying the database again.
	 */
	MobileLocator locaterDetail = null;
	ListView list;
	/**
	 * Set true by the first lookup that finds a row; the location button does nothing but set an
	 * input error until then.
	 */
	boolean numberFound = false;
	/**
	 * The interstitial is requested once here and shown only when isLoaded reports it ready, after
	 * a find tap or an ISD or STD navigation.
	 */
	private InterstitialAd iad;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_locater);

		// Loading the interstitial up front gives it time to be ready before the first find tap or
		// menu navigation.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.interestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerListener(this);

		img = (ImageView) findViewById(R.id.logo);
		number = (EditText) findViewById(R.id.number);
		location = (ImageView) findViewById(R.id.location);
		find = (ImageView) findViewById(R.id.find);
		operator = (TextView) findViewById(R.id.operator);
		circle = (TextView) findViewById(R.id.Circle);
		iconimage = (ImageView) findViewById(R.id.menu);
		// Result views stay hidden until a lookup succeeds.
		invisible();
		list = (ListView) findViewById(R.id.left_drawer);

		mMenuTitles = getResources().getStringArray(R.array.menu);

		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		iconimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens when flag reads closed and closes otherwise. Because the drawer callbacks
				// also set flag, the next tap still does the right thing after a swipe.
				if (flag == 0) {
					mDrawerLayout.openDrawer(Gravity.LEFT);
					flag = 1;
				} else {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
				}

			}
		});

		// The six entries pair an icon with mMenuTitles[0] to [5]. The menu string array must hold
		// at least six titles, and the order must match the positions handled by the item click
		// switch.
		ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[6];

		drawerItem[0] = new ObjectDrawerItem(R.drawable.ic_mobile_locator, mMenuTitles[0]);
		drawerItem[1] = new ObjectDrawerItem(R.drawable.ic_isd_codes, mMenuTitles[1]);
		drawerItem[2] = new ObjectDrawerItem(R.drawable.ic_std_codes, mMenuTitles[2]);
		drawerItem[3] = new ObjectDrawerItem(R.drawable.ic_rate_us, mMenuTitles[3]);
		drawerItem[4] = new ObjectDrawerItem(R.drawable.ic_share, mMenuTitles[4]);
		drawerItem[5] = new ObjectDrawerItem(R.drawable.ic_more_by_developer, mMenuTitles[5]);
		DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.drawer_list_item, drawerItem);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		find.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The ad is only shown if already loaded; the lookup below runs either way.
				if (iad.isLoaded()) {
					iad.show();
				}


				// A new helper is created and opened on every tap of the find button, and closed
				// after the lookup.
				dbHelper = new SqlLiteDbHelper(MobileLocaterActivity.this.getApplicationContext());
				dbHelper.openDataBase().close();
				String numberText = number.getText().toString();
				// Only the first four characters are used as the operator code, e.g. "9876543210"
				// gives "9876". Input shorter than four characters sets an error and leaves the
				// result views as they were.
				if (numberText.length() >= 4) {
					String operatorCode = numberText.substring(0, 4);
					locaterDetail = dbHelper.getOpreatorDetail(operatorCode);
					dbHelper.close();

					// A null result means no row matched the prefix, so the error is shown and the
					// result views are hidden.
					if (locaterDetail != null) {
						visible();
						// The logo is a drawable named after the operator, lower-cased and trimmed
						// with spaces turned into underscores. For example, "Big Net" resolves to
						// "big_net". If no such drawable exists, the generic square image is
						// loaded instead.
						if (getResource()) {
							Glide
									.with(MobileLocaterActivity.this.getApplicationContext())
									.load(getResources().getIdentifier(
											locaterDetail.Operator.toLowerCase().trim().replace(" ", "_"), "drawable",
											getPackageName())).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(img));
						} else {
							Glide.with(MobileLocaterActivity.this.getApplicationContext()).load(R.drawable.square)
									.asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(img));

						}

						operator.setText("Operator :  " + locaterDetail.getOperator());
						circle.setText("State    :  " + locaterDetail.getCircle());
						numberFound = true;
					} else {
						number.setError("Invalid Phone Number");
						number.setFocusable(true);

						invisible();
					}

				} else {

					number.setError("Invalid Phone Number");
					number.setFocusable(true);
				}
			}
		});

		location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (numberFound) {

					if (isPackageExisted("com.google.android.apps.maps")) {

						if (isNetworkAvailable()) {

							// With coordinates 0,0 and a q parameter, the maps app searches for
							// the state name instead of a fixed point.
							Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + locaterDetail.getState());

							Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

							// Limiting the intent to the maps package is why isPackageExisted is
							// checked first; without that check, startActivity would find no
							// matching activity when the app is absent.
							mapIntent.setPackage("com.google.android.apps.maps");
							startActivity(mapIntent);
						} else {

							Toast.makeText(getApplicationContext(), "Please Chek Network Connection...",
									Toast.LENGTH_LONG).show();
						}
					} else {

						Toast.makeText(getApplicationContext(), "Please Install Google Map...", Toast.LENGTH_LONG)
								.show();
					}

				} else {
					number.setError("Please Enter Mobile Number");
					number.setFocusable(true);

				}

			}
		});

		// Same ListView as mDrawerList, so this listener replaces DrawerItemClickListener
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions follow the drawerItem order: 0 locator, 1 ISD codes, 2 STD codes, 3
				// rate, 4 share, 5 more apps.
				switch (position) {
					case 0:
						mDrawerLayout.closeDrawer(Gravity.LEFT);
						flag = 0;
						break;
					case 1:
						flag = 0;
						mDrawerLayout.closeDrawer(Gravity.LEFT);

						Intent i = new Intent(MobileLocaterActivity.this, IsdCodeActivity.class);
						startActivity(i);
						// Finishing removes this screen from the back stack, so Back from the ISD
						// screen does not return here.
						finish();
						if (iad.isLoaded()) {
							iad.show();
						}
						break;
					case 2:
						mDrawerLayout.closeDrawer(Gravity.LEFT);
						flag = 0;

						Intent in = new Intent(MobileLocaterActivity.this, StdcodeActivity.class);
						startActivity(in);
						finish();
						if (iad.isLoaded()) {
							iad.show();
						}
						break;
					case 3:
						mDrawerLayout.closeDrawer(Gravity.LEFT);
						flag = 0;
						// The market scheme opens this app's store listing. A device with no store
						// app throws ActivityNotFoundException, which is caught and shown as a
						// toast.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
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
						// Sends a plain-text subject and a store link for this package through the
						// system chooser, so the user picks the target app.
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Locator");
						String link = "Mobile Locator at - https://play.google.com/store/apps/details?id="
								+ getPackageName();
						intent.putExtra(Intent.EXTRA_TEXT, link);
						startActivity(Intent.createChooser(intent, "Share Application"));
						break;
					case 5:
						mDrawerLayout.closeDrawer(Gravity.LEFT);
						flag = 0;
						// The target address comes from a string resource, so it can change
						// without touching this code.
						Intent intent2 = new Intent(Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(R.string.morebydeveloper)));
						try {
							startActivity(intent2);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), "Please Install Google Play Store...",
									Toast.LENGTH_LONG).show();
						}
						break;


					default:
						break;
				}

			}
		});
	}

	public void visible() {
		location.setVisibility(View.VISIBLE);
		img.setVisibility(View.VISIBLE);
		operator.setVisibility(View.VISIBLE);
		circle.setVisibility(View.VISIBLE);

	}

	public void invisible() {
		location.setVisibility(View.GONE);
		img.setVisibility(View.GONE);
		operator.setVisibility(View.GONE);
		circle.setVisibility(View.GONE);

	}

	/**
	 * Uses the same name transformation as the find listener. getIdentifier returns 0 when no
	 * drawable has that name, so a nonzero id means a logo exists. Callers must ensure
	 * locaterDetail is non-null.
	 */
	public boolean getResource() {
		int resID = getResources().getIdentifier(
				locaterDetail.Operator.toLowerCase().trim().replace(" ", "_"), "drawable", getPackageName());

		if (resID != 0) {

			return true;
		} else {

			return false;
		}

	}

	/**
	 * Scans every installed application for an exact package name match and stops at the first
	 * hit. The 0 flag asks for no extra metadata.
	 */
	public boolean isPackageExisted(String targetPackage) {
		boolean isFound = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				isFound = true;

				break;
			}
		}
		return isFound;
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, which is treated as offline,
	 * the same as a network that is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * DrawerListener callbacks that show diagnostic toasts. onDrawerSlide fires many times during
	 * a single drag. Opened and closed keep flag in step with the drawer, so menu-icon taps that
	 * read it toggle correctly, also after a swipe.
	 */
	@Override
	public void onDrawerClosed(View drawerView) {
		Toast.makeText(getApplicationContext(), "close ", Toast.LENGTH_SHORT).show();
		flag = 0;

	}

	@Override
	public void onDrawerOpened(View drawerView) {
		Toast.makeText(getApplicationContext(), "open", Toast.LENGTH_SHORT).show();
		flag = 1;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		Toast.makeText(getApplicationContext(), "slide Changed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		Toast.makeText(getApplicationContext(), "state Changed", Toast.LENGTH_SHORT).show();
	}

	/**
	 * This is an alternative handler for the same six positions. Unlike the inline listener,
	 * position 2 only closes the drawer, no interstitial is shown, and the store intents are not
	 * wrapped in try/catch.
	 */
	public class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
				case 0:
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
					break;
				case 1:
					flag = 0;
					mDrawerLayout.closeDrawer(Gravity.LEFT);

					Intent i = new Intent(MobileLocaterActivity.this, IsdCodeActivity.class);
					startActivity(i);
					// finish follows startActivity here as well, so the ISD screen replaces this
					// one on the back stack.
					finish();
					break;
				case 2:
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
					break;
				case 3:
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivityForResult(goToMarket, 212);
					break;
				case 4:
					flag = 0;
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Locator");
					String link = "Mobile Locator at - https://play.google.com/store/apps/details?id=" + getPackageName();
					intent.putExtra(Intent.EXTRA_TEXT, link);
					startActivity(Intent.createChooser(intent, "Share Application"));
					break;
				case 5:
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
					Intent intent2 = new Intent(Intent.ACTION_VIEW,
							Uri.parse(getResources().getString(R.string.morebydeveloper)));
					startActivity(intent2);
					break;

				default:
					break;
			}

		}

	}
}
