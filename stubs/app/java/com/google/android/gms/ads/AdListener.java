/*
 * Stand-in for Google's ads SDK (play-services-ads), which is not served: the called members only.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
