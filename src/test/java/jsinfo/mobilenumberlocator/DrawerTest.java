/*
 * Drives the side drawer on the three screens the way a user would and checks the results.
 * Screen-switching entries finish the current screen and start the matching one, while the current
 * screen's own entry starts nothing. The menu icon opens and closes the drawer. Rate, share and
 * more start outward intents and leave the screen open. Each switch starts the intent that the tap
 * returned, so screens are reached only by tapping.
 */
package jsinfo.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest
{
	/**
	 * Drawer positions, in the order the drawer lists its entries. The first three switch screens
	 * and the last three start outward intents.
	 */
	private static final int MOBILE = 0, ISD = 1, STD = 2, RATE = 3, SHARE = 4, MORE = 5;

	@Test
	public void itemsSwitchScreensAndTheCurrentOneOnlyCloses()
	{
		Activity main = AppDriver.launch();
		// Tapping the entry for the screen already shown starts no intent and leaves that screen
		// running.
		assertNull(AppDriver.tapDrawerItem(main, MOBILE));
		assertFalse(main.isFinishing());
		Activity isd = next(main, ISD, IsdCodeActivity.class);
		assertNull(AppDriver.tapDrawerItem(isd, ISD));
		assertFalse(isd.isFinishing());
		Activity std = next(isd, STD, StdcodeActivity.class);
		assertNull(AppDriver.tapDrawerItem(std, STD));
		assertFalse(std.isFinishing());
		// Makes the switches not yet covered: STD to ISD, ISD to mobile, and then launch to STD to
		// mobile.
		next(next(std, ISD, IsdCodeActivity.class), MOBILE, MobileLocaterActivity.class);
		next(next(AppDriver.launch(), STD, StdcodeActivity.class), MOBILE, MobileLocaterActivity.class);
	}

	@Test
	public void menuIconOpensAndClosesTheDrawerOnEachScreen()
	{
		Activity main = AppDriver.launch();
		toggle(main, R.id.menu);
		// Toasts are checked only on the first screen. The close text is matched with its trailing
		// space.
		assertTrue(ShadowToast.showedToast("open") && ShadowToast.showedToast("close "));
		// The ISD and STD screens use a different menu icon id.
		toggle(AppDriver.start(AppDriver.tapDrawerItem(AppDriver.launch(), ISD)), R.id.menuimg);
		toggle(AppDriver.start(AppDriver.tapDrawerItem(AppDriver.launch(), STD)), R.id.menuimg);
	}

	@Test
	public void rateShareAndMoreStartTheirIntentsOnEachScreen()
	{
		Activity main = AppDriver.launch();
		Activity[] screens = { main, next(AppDriver.launch(), ISD, IsdCodeActivity.class),
				next(AppDriver.launch(), STD, StdcodeActivity.class) };
		for (Activity screen : screens)
		{
			ShadowActivity shadow = shadowOf(screen);
			AppDriver.tapDrawerItem(screen, RATE);
			// Rate is started for a result, so its intent and request code are read from the
			// for-result record.
			ShadowActivity.IntentForResult rate = shadow.getNextStartedActivityForResult();
			assertEquals(212, rate.requestCode);
			assertEquals(Intent.ACTION_VIEW, rate.intent.getAction());
			assertEquals("market://details?id=jsinfo.mobilenumberlocator", rate.intent.getDataString());

			Intent chooser = AppDriver.tapDrawerItem(screen, SHARE);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the actual send intent as an extra.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=jsinfo.mobilenumberlocator"));

			Intent more = AppDriver.tapDrawerItem(screen, MORE);
			assertEquals(Intent.ACTION_VIEW, more.getAction());
			assertEquals(screen.getString(R.string.morebydeveloper), more.getDataString());
			assertFalse(screen.isFinishing());
		}
	}

	/** Taps a screen-switching item, checks that the current screen finishes, and starts the next. */
	private static Activity next(Activity from, int position, Class<? extends Activity> expected)
	{
		Activity to = AppDriver.start(AppDriver.tapDrawerItem(from, position));
		assertTrue(from.isFinishing());
		assertEquals(expected, to.getClass());
		return to;
	}

	private static void toggle(Activity screen, int menuIcon)
	{
		DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
		screen.findViewById(menuIcon).performClick();
		AppDriver.settle(screen);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		screen.findViewById(menuIcon).performClick();
		AppDriver.settle(screen);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
	}
}
