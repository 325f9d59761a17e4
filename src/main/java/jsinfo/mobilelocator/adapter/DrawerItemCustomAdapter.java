/*
 * Fills the drawer's rows from an array of entries. It inflates the row layout the caller chose,
 * then sets each row's icon from the entry's drawable resource id and its title from the entry's
 * name.
 */
package jsinfo.mobilelocator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jsinfo.mobilenumberlocator.ObjectDrawerItem;
import jsinfo.mobilenumberlocator.R;

/**
 * Shows each side drawer entry's icon and title in the given row layout.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem>
{
	/**
	 * Kept so that getView inflates the same layout that was passed to the superclass constructor.
	 */
	int layoutResourceId;

	public DrawerItemCustomAdapter(Context context, int layoutResourceId, ObjectDrawerItem[] data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Only reached when the list has no row to recycle.
			convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ObjectDrawerItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.title)).setText(item.name);
		return convertView;
	}
}
