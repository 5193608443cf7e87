/*
 * Stand-in for Google's ads SDK (play-services-ads), which is not served: the called members only.
 */
package com.google.android.gms.ads;

public final class AdSize
{
    /** Full width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    /**
     * The SDK's smart banner is not fixed at 50 dp but is 32, 50 or 90 dp high, by screen height.
     */
    final int heightDp;

    private AdSize(int heightDp)
    {
        this.heightDp = heightDp;
    }
}
