// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: an ad request that
// carries nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

public final class AdRequest
{
	private AdRequest()
	{
	}

	public static final class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
