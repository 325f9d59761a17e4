/*
 * Defines shared string constants naming the city, country, ISD and STD modes.
 */
package jsinfo.mobilelocator.Util;

public class API
{
	public static final String City = "city";
	public static final String Country = "country";
	public static final String Isd = "isd";
	public static final String Std = "std";
}
