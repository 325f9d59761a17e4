/*
 * Screen for looking up ISD codes, searched either by country name or by code. The cflg field
 * picks the mode: the country and isd buttons set it, clear the screen and reload the autocomplete
 * suggestions through AutoList, and find queries the bundled database in that mode and lists the
 * matches. Each database use builds a fresh helper, opens and closes the asset database once so
 * the file exists before querying, and closes the helper afterwards. An interstitial ad is
 * requested in onCreate and shown, if ready, on mode switches, searches, back presses and moves to
 * another screen.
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import jsinfo.mobilelocator.DatabaseHelper.SqlLiteDbHelper;
import jsinfo.mobilelocator.adapter.CustomeCountryISDAdapter;
import jsinfo.mobilelocator.adapter.DrawerItemCustomAdapter;
import jsinfo.mobilelocator.pojo.CountryISDcode;

public class IsdCodeActivity extends Activity
{
	private InterstitialAd iad;

	SqlLiteDbHelper dbHelper;

	/**
	 * Holds the latest search result; it is null after a search that matched nothing.
	 */
	List<CountryISDcode> countrylist = new ArrayList<CountryISDcode>();

	CustomeCountryISDAdapter adapter;

	AutoCompleteTextView aText;

	/**
	 * Suggestion arrays for the two modes; AutoList refreshes only the one for the current mode.
	 */
	String isdCodelist[],Countrylist[];

	ArrayAdapter<String> listAdapter;

	ImageView isd, country, find;
	TextView title, choice;

	/**
	 * cflg true means search by country name and false means by ISD code; the screen starts in
	 * country mode.
	 */
	boolean cflg = true, iflag = false;
	ListView list, lv;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private String[] mMenuTitles;
	ImageView iconimage;
	ActionBarDrawerToggle mDrawerToggle;
	static private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_isd_code);

		// The ad is requested only here; the isLoaded checks below skip showing it until it has
		// arrived.
		iad = new InterstitialAd(IsdCodeActivity.this);
		iad.setAdUnitId(getString(R.string.interestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		country = (ImageView) findViewById(R.id.country);
		isd = (ImageView) findViewById(R.id.isd);
		find = (ImageView) findViewById(R.id.find);
		aText = (AutoCompleteTextView) findViewById(R.id.auto);
		title = (TextView) findViewById(R.id.title);
		choice = (TextView) findViewById(R.id.choice);
		lv = (ListView) findViewById(R.id.list);

		iconimage = (ImageView) findViewById(R.id.menuimg);

		mMenuTitles = getResources().getStringArray(R.array.menu);

		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The six slots line up with the first six menu titles and with the positions handled in
		// DrawerItemClickListener, so the menu array needs at least six entries.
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
		iconimage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Follows the drawer itself, so a drawer closed by a swipe or an outside tap opens
				// on the next tap.
				if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT))
				{

					mDrawerLayout.openDrawer(Gravity.LEFT);
					flag = 1;
				} else
				{
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					flag = 0;
				}

			}
		});

		// Starts with an empty field and results list in country mode, then fills the suggestions
		// with all country names.
		clearAdapter();
		aText.setThreshold(2/* min no of character required */);
		AutoList();

		country.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Country names need a text keyboard; the ISD button switches to a number
				// keyboard.
				aText.setInputType(InputType.TYPE_CLASS_TEXT);
				title.setText("Find by Country Name");
				choice.setText("Country name:");
				cflg = true;
				iflag = false;
				// Clearing before AutoList drops the previous query and results so they do not
				// carry over into the new mode.
				clearAdapter();
				AutoList();

				if (iad.isLoaded())
				{
					iad.show();
				}

			}
		});

		isd.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				aText.setInputType(InputType.TYPE_CLASS_NUMBER);
				title.setText("Find by ISD Code");
				choice.setText("ISD Code:");
				iflag = true;
				cflg = false;
				clearAdapter();
				AutoList();

				// if interstitial ads is loaded and ready to be shown
				if (iad.isLoaded())
				{
					iad.show();
				}

			}
		});

		find.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// if interstitial ads is loaded and ready to be shown
				if (iad.isLoaded())
				{
					iad.show();
				}
				// Opening first ensures the asset database has been copied before the helper
				// queries the same file; that handle is not needed and is closed at once.
				dbHelper = new SqlLiteDbHelper(getApplicationContext());
				dbHelper.openDataBase().close();
				if (cflg)
				{
					// In country mode the typed text must equal a stored country name; the other
					// branch passes "isd" and matches the country_code column.
					countrylist = dbHelper.getCuntryIsdCodeDetail("country", aText.getText().toString());
					if (countrylist != null)
					{
						// setAdapter also clears the text field, so a successful search empties
						// the query box.
						setAdapter();
					} else
					{
						// A null list means no row matched; the error shows on the field and the
						// typed text stays for editing.
						aText.setError("Invalid Country Name");
						aText.setFocusable(true);
					}
				} else
				{
					countrylist = dbHelper.getCuntryIsdCodeDetail("isd", aText.getText().toString());
					if (countrylist != null)
					{
						setAdapter();
					} else
					{
						aText.setError("Invalid ISD Code");
						aText.setFocusable(true);
					}
				}
				dbHelper.close();
			}
		});
	}

	/**
	 * Rebuilds the autocomplete source for the current mode: the old adapter is detached, the
	 * database file is ensured, and the full country-name or code column becomes the suggestion
	 * list before the helper is closed.
	 */
	public void AutoList()
	{
		aText.setAdapter(null);
		dbHelper = new SqlLiteDbHelper(getApplicationContext());
		dbHelper.openDataBase().close();

		if (cflg)
		{
			Countrylist = dbHelper.getList("country");
			listAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, Countrylist);
		} else
		{
			isdCodelist = dbHelper.getList("isd");
			listAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, isdCodelist);
		}
		dbHelper.close();

		aText.setAdapter(listAdapter);
	}

	/**
	 * Shows countrylist in the results list; callers reach this only after checking that it is not
	 * null.
	 */
	public void setAdapter()
	{
		clearAdapter();
		adapter = new CustomeCountryISDAdapter(IsdCodeActivity.this, countrylist);
		lv.setAdapter(adapter);
	}

	/**
	 * Empties both the input and the results list; called on start, on each mode switch and before
	 * new results are shown.
	 */
	public void clearAdapter()
	{
		aText.setText("");
		lv.setAdapter(null);
	}

	@Override
	public void onBackPressed()
	{
		// super runs first, so the screen is already finishing when the ad is shown over it.
		super.onBackPressed();
		if (iad.isLoaded())
		{
			iad.show();
		}
	}

	// Drawer List Item click
	public class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{

			// Positions follow the drawerItem order built in onCreate: 0 mobile locator, 1 this
			// ISD screen, 2 STD codes, 3 rate, 4 share, 5 more apps.
			switch (position)
			{
			case 0:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;
				// The target screen is started and this one finished, so going back from there
				// does not return here; the ad is then shown if ready.
				Intent i = new Intent(IsdCodeActivity.this, MobileLocaterActivity.class);
				startActivity(i);
				finish();
				if (iad.isLoaded())
				{
					iad.show();
				}
				break;
			case 1:
				// Already on this screen, so only the drawer closes.
				flag = 0;
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				break;
			case 2:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;
				Intent in = new Intent(IsdCodeActivity.this, StdcodeActivity.class);
				startActivity(in);
				finish();
				if (iad.isLoaded())
				{
					iad.show();
				}
				break;
			case 3:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// 212 is the request code for the store intent; it has no handler in this activity.
				try
				{
					startActivityForResult(goToMarket, 212);
				} catch (ActivityNotFoundException e)
				{
					// When no app handles the market link, a toast is shown instead.
					Toast.makeText(getApplicationContext(), "Please Install Google Play Store...", Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				flag = 0;
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The subject names this app; the body carries its store link built from its
				// package name.
				intent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Locator");
				String link = "Mobile Locator - https://play.google.com/store/apps/details?id=" + getPackageName();
				intent.putExtra(Intent.EXTRA_TEXT, link);
				startActivity(Intent.createChooser(intent, "Share Application"));
				break;
			case 5:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				flag = 0;
				// The address comes from a string resource; as with the store link, a missing
				// handler falls back to a toast.
				Intent intent1 = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.morebydeveloper)));
				try
				{
					startActivity(intent1);
				} catch (ActivityNotFoundException e)
				{
					Toast.makeText(getApplicationContext(), "Please Install Google Play Store...", Toast.LENGTH_LONG).show();
				}
				break;

			}
		}
	}

}
