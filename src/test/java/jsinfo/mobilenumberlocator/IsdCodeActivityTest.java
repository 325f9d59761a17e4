/*
 * Checks the ISD code screen, reached by tapping drawer position 1. It searches by country name,
 * switches to search by ISD code, switches back, and checks that back finishes the screen. Matches
 * are read from the result list's rows; failed searches are read from the error set on the input
 * field.
 */
package jsinfo.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsdCodeActivityTest
{
	@Test
	public void findsByCountryNameAndByIsdCode()
	{
		Activity activity = AppDriver.start(AppDriver.tapDrawerItem(AppDriver.launch(), 1));
		assertTrue(activity instanceof IsdCodeActivity);
		AutoCompleteTextView auto = activity.findViewById(R.id.auto);
		// Suggestions start after two typed characters.
		assertEquals(2, auto.getThreshold());
		assertTrue(items(auto.getAdapter()).contains("India"));

		assertEquals("[India 91]", find(activity, "India"));
		find(activity, "Atlantis");
		assertEquals("Invalid Country Name", auto.getError().toString());

		// Switching mode changes the input to digits, changes the title, and turns the suggestions
		// into codes.
		activity.findViewById(R.id.isd).performClick();
		assertEquals(InputType.TYPE_CLASS_NUMBER, auto.getInputType());
		assertEquals("Find by ISD Code", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertTrue(items(auto.getAdapter()).contains("91"));
		// One code can belong to several countries, so searching for 1 lists two rows.
		assertEquals("[United States 1, Canada 1]", find(activity, "1"));
		find(activity, "999");
		assertEquals("Invalid ISD Code", auto.getError().toString());

		activity.findViewById(R.id.country).performClick();
		assertEquals("[Japan 81]", find(activity, "Japan"));

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** Types the text, taps Find and returns the listed rows as "name code". */
	private static String find(Activity activity, String text)
	{
		((AutoCompleteTextView) activity.findViewById(R.id.auto)).setText(text);
		activity.findViewById(R.id.find).performClick();
		ListView list = activity.findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		// The list has no adapter until a search fills it, so a null adapter gives an empty
		// result, printed as [].
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.countryname)).getText() + " "
					+ ((TextView) row.findViewById(R.id.isdcode)).getText());
		}
		return rows.toString();
	}

	private static List<String> items(ListAdapter adapter)
	{
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			items.add(String.valueOf(adapter.getItem(i)));
		}
		return items;
	}
}
