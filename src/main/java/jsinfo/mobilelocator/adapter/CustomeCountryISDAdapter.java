/*
 * Binds a list of country records to rows of the country_isd_item layout, setting each row's
 * country name and ISD code text. When the list hands back an old row, that row is reused instead
 * of inflating a new one.
 */
package jsinfo.mobilelocator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jsinfo.mobilelocator.pojo.CountryISDcode;
import jsinfo.mobilenumberlocator.R;

/**
 * One row a country: its name and its ISD code.
 */
public class CustomeCountryISDAdapter extends ArrayAdapter<CountryISDcode>
{
	public CustomeCountryISDAdapter(Context context, List<CountryISDcode> countrylist)
	{
		super(context, R.layout.country_isd_item, countrylist);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A null convertView means no row is free for reuse. Inflating with attachToRoot false
		// lets the list attach the new row itself.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.country_isd_item, parent, false);
		}
		CountryISDcode country = getItem(position);
		((TextView) convertView.findViewById(R.id.countryname)).setText(country.getCountry());
		((TextView) convertView.findViewById(R.id.isdcode)).setText(country.getISD());
		return convertView;
	}
}
