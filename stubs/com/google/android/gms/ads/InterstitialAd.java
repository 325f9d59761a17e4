// Stand-in for the Google Mobile Ads SDK's interstitial: it never loads an ad, so isLoaded() is
// always false and show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public boolean isLoaded()
	{
		// Always false in this stub; the SDK's version turns true once an ad has loaded.
		return false;
	}

	public void show()
	{
	}
}
