/*
 * Checks the STD code screen, reached by tapping drawer position 2. It searches by city name,
 * switches mode and searches by STD code, and checks that back finishes the screen. A found city
 * fills four text views, which the helper joins as city, code, state and country.
 */
package jsinfo.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StdcodeActivityTest
{
	@Test
	public void findsByCityAndBySTDCode()
	{
		Activity activity = AppDriver.start(AppDriver.tapDrawerItem(AppDriver.launch(), 2));
		assertTrue(activity instanceof StdcodeActivity);
		AutoCompleteTextView auto = activity.findViewById(R.id.auto);
		// The result views stay hidden until a search succeeds, and switching mode hides them
		// again.
		assertEquals(View.GONE, activity.findViewById(R.id.city).getVisibility());
		assertEquals("Pune", String.valueOf(auto.getAdapter().getItem(2)));

		assertEquals("Pune 020 Maharashtra India", find(activity, "Pune"));
		find(activity, "Gotham");
		assertEquals("Invalid City Name", auto.getError().toString());

		activity.findViewById(R.id.fstd).performClick();
		assertEquals(InputType.TYPE_CLASS_NUMBER, auto.getInputType());
		assertEquals(View.GONE, activity.findViewById(R.id.city).getVisibility());
		// In code mode the suggestions are codes kept as text, so the leading zero of 0141 at
		// position 16 survives.
		assertEquals("0141", String.valueOf(auto.getAdapter().getItem(16)));
		assertEquals("Jaipur 0141 Rajasthan India", find(activity, "0141"));
		find(activity, "9999");
		assertEquals("Invalid STD Code", auto.getError().toString());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** Types the text, taps Find and returns the shown city, STD code, state and country. */
	private static String find(Activity activity, String text)
	{
		((AutoCompleteTextView) activity.findViewById(R.id.auto)).setText(text);
		activity.findViewById(R.id.find).performClick();
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.city, R.id.std, R.id.state, R.id.country })
		{
			TextView view = activity.findViewById(id);
			// Each of the four fields must be visible after Find, and their texts are joined with
			// single spaces.
			assertEquals(View.VISIBLE, view.getVisibility());
			shown.append(shown.length() == 0 ? "" : " ").append(view.getText());
		}
		return shown.toString();
	}
}
