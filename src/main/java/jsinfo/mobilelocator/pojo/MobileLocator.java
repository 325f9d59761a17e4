package jsinfo.mobilelocator.pojo;

/**
 * Plain holder for one operator row: operator, telecom circle and state.
 */
public class MobileLocator
{
	/**
	 * Fields are public and start as null; each getter returns null until its setter or a direct
	 * write fills it.
	 */
	public String Operator=null;
	public String Circle=null;
	public String State=null;

	public String getOperator()
	{
		return Operator;
	}

	public void setOperator(String operator)
	{
		Operator = operator;
	}

	public String getCircle()
	{
		return Circle;
	}

	public void setCircle(String circle)
	{
		Circle = circle;
	}

	public String getState()
	{
		return State;
	}

	public void setState(String state)
	{
		State = state;
	}
}
