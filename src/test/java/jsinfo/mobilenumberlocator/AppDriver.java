package jsinfo.mobilenumberlocator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does and drives its screens the way a user does. */
final class AppDriver
{
	static Activity launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// The launcher activity is resolved from the manifest, so the tests follow whichever
		// screen the app declares as its entry.
		main.setClassName(context, context.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		return start(main);
	}

	static Activity start(Intent intent)
	{
		try
		{
			// Robolectric only records a started intent, so it is launched here by hand from its
			// component class name.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// Runs posted main-thread work so the views are ready before the activity is returned.
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Taps a side drawer item and returns the intent it started, or null. */
	static Intent tapDrawerItem(Activity activity, int position)
	{
		ListView list = activity.findViewById(R.id.left_drawer);
		// performItemClick needs a row view, so a fresh one is built from the adapter.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle(activity);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Steps the drawer's slide a frame at a time until it has come to rest. */
	static void settle(Activity activity)
	{
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// 100 frames of 16 ms give 1.6 s of clock time, and computeScroll advances the drawer's
		// slide on each frame.
		for (int frame = 0; frame < 100; frame++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}
}
