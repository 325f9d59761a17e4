package jsinfo.mobilenumberlocator;

/**
 * One side drawer entry: its icon drawable and its title.
 */
public class ObjectDrawerItem
{
	/**
	 * A drawable resource id, which the drawer adapter passes to ImageView.setImageResource.
	 */
	public int icon;
	public String name;

	public ObjectDrawerItem(int icon, String name)
	{
		this.icon = icon;
		this.name = name;
	}
}
