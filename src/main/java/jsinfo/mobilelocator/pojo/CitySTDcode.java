package jsinfo.mobilelocator.pojo;

/**
 * Plain holder for one city row: city name, state name and STD code.
 */
public class CitySTDcode
{
	/**
	 * Fields are public and start as null; each getter returns null until its setter or a direct
	 * write fills it.
	 */
	public String CityName=null;
	public String StatName=null;
	public String StdCode=null;

	public String getCityName()
	{
		return CityName;
	}

	public void setCityName(String cityName)
	{
		CityName = cityName;
	}

	public String getStatName()
	{
		return StatName;
	}

	public void setStatName(String statName)
	{
		StatName = statName;
	}

	public String getStdCode()
	{
		return StdCode;
	}

	public void setStdCode(String stdCode)
	{
		StdCode = stdCode;
	}
}
