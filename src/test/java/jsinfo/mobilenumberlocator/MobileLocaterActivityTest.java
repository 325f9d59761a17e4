/*
 * Checks the mobile number screen, which the launcher starts. It covers the drawer's rows, what is
 * visible at first, the operator lookup for a typed number, and the location button that opens a
 * maps app for the state found. Robolectric shadows set the installed maps package and the active
 * network, so each refusal is reached before the success case.
 */
package jsinfo.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileLocaterActivityTest
{
	/**
	 * The package the location intent is addressed to. Installing it gets past the first refusal.
	 */
	private static final String MAPS = "com.google.android.apps.maps";

	@Test
	public void startShowsNumberFieldAndDrawerWithResultsHidden()
	{
		Activity activity = AppDriver.launch();
		assertTrue(activity instanceof MobileLocaterActivity);
		ListView drawer = activity.findViewById(R.id.left_drawer);
		String[] titles = activity.getResources().getStringArray(R.array.menu);
		// Six entries, one for each title in the menu string array, and every row must also carry
		// an icon drawable.
		assertEquals(6, drawer.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++)
		{
			View row = drawer.getAdapter().getView(i, null, drawer);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		}
		// Before any search, only the number field shows and the result views are gone.
		for (int id : new int[] { R.id.operator, R.id.Circle, R.id.logo, R.id.location })
		{
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.number).getVisibility());
	}

	@Test
	public void findShowsOperatorOrRejectsTheNumber()
	{
		Activity activity = AppDriver.launch();
		find(activity, "9821012345");
		// Worked example: this number gives this operator and Mumbai as its state, and the
		// location button becomes visible.
		assertEquals("Operator :  Loop Mobile", text(activity, R.id.operator));
		assertEquals("State    :  Mumbai", text(activity, R.id.Circle));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.location).getVisibility());
		ImageView logo = activity.findViewById(R.id.logo);
		// The logo arrives asynchronously. This loop waits up to 500 rounds of 10 ms, about five
		// seconds, and idles the main looper each round so posted results run.
		for (int wait = 0; wait < 500 && logo.getDrawable() == null; wait++)
		{
			sleep();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("operator logo loaded", logo.getDrawable());
		// loop_mobile.png is 160 wide; the square fallback is 80.
		assertEquals(160, logo.getDrawable().getIntrinsicWidth());

		// Three digits are rejected, a full ten-digit number can be rejected too, and a rejection
		// hides the operator line from the earlier search.
		find(activity, "982");
		assertEquals("Invalid Phone Number", error(activity));
		find(activity, "1234567890");
		assertEquals("Invalid Phone Number", error(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.operator).getVisibility());
	}

	@Test
	public void locationOpensMapsForTheStateOrRefuses()
	{
		Activity activity = AppDriver.launch();
		View location = activity.findViewById(R.id.location);
		location.performClick();
		// With no number searched yet, the location tap only sets an error on the field.
		assertEquals("Please Enter Mobile Number", error(activity));

		find(activity, "9810123456");
		location.performClick();
		assertEquals("Please Install Google Map...", ShadowToast.getTextOfLatestToast());

		PackageInfo maps = new PackageInfo();
		maps.packageName = MAPS;
		maps.applicationInfo = new ApplicationInfo();
		maps.applicationInfo.packageName = MAPS;
		shadowOf(activity.getPackageManager()).installPackage(maps);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved so the network can be restored after the no-network case.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		location.performClick();
		assertEquals("Please Chek Network Connection...", ShadowToast.getTextOfLatestToast());
		// This refusal starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		location.performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map query is the state from the search, here Delhi for the number above.
		assertEquals("geo:0,0?q=Delhi", map.getDataString());
		assertEquals(MAPS, map.getPackage());
	}

	private static void find(Activity activity, String number)
	{
		((EditText) activity.findViewById(R.id.number)).setText(number);
		activity.findViewById(R.id.find).performClick();
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String error(Activity activity)
	{
		CharSequence error = ((EditText) activity.findViewById(R.id.number)).getError();
		// getError gives null when no error is set, and that is passed through as null.
		return error == null ? null : error.toString();
	}

	private static void sleep()
	{
		try
		{
			Thread.sleep(10);
		} catch (InterruptedException e)
		{
			// Restores the interrupt flag instead of swallowing it.
			Thread.currentThread().interrupt();
		}
	}
}
