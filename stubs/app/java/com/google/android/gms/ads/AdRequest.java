/*
 * Stand-in for Google's ads SDK (play-services-ads), which is not served: the called members only.
 */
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
