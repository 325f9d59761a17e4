/*
 * Holds one country name and its ISD code in public fields with getters and setters; both fields
 * start as null until set.
 */
package jsinfo.mobilelocator.pojo;

public class CountryISDcode
{
	public String Country=null;
	public String ISD=null;
	public CountryISDcode()
	{
		
	}

	public CountryISDcode(String country, String iSD)
	{
		Country = country;
		ISD = iSD;
	}

	public String getCountry()
	{
		return Country;
	}

	public void setCountry(String country)
	{
		Country = country;
	}

	public String getISD()
	{
		return ISD;
	}

	public void setISD(String iSD)
	{
		ISD = iSD;
	}
	
}
