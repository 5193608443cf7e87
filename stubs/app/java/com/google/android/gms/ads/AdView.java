/*
 * Stand-in for Google's ads SDK (play-services-ads), which is not served and reaches no network
 * here: a plain bar that measures, as a banner does, to the width it is given and its ad size's
 * height. Loading an ad reports it loaded to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
    private AdListener adListener;
    private AdSize adSize;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId)
    {
        // no ad network here: the unit id selects nothing
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request)
    {
        setBackgroundColor(Color.LTGRAY);
        if (adListener != null)
        {
            // The listener is called at once inside loadAd, while the SDK calls onAdLoaded only
            // after a network fetch completes.
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = adSize == null ? 0 : (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void destroy()
    {
        adListener = null;
    }
}
