/*
 * Owns one banner AdView and the RelativeLayout, adBar, that holds it. loadAd attaches an
 * AdBarListener, sets the banner up, adds it to adBar and starts a request. The listener later
 * shows or hides adBar through the package-private methods. pauseAd, resumeAd and destroyAd pass
 * lifecycle calls on to the AdView.
 */
package com.gartevo.football.gartevo.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gartevo.football.gartevo.R;

public class AdManager
{
    private View parentView;
    private AdView adView;
    /**
     * Stays null until loadAd runs, so hideAdBar and showAdBar do nothing and isAdBarHidden
     * returns false before then.
     */
    private RelativeLayout adBar;

    public AdManager(View parentView, Context context)
    {
        adView = new AdView(context);
        this.parentView = parentView;
    }

    public void loadAd()
    {
        adView.setAdListener(new AdBarListener(this));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Looked up at load time, so the parent view must contain R.id.adBar as a RelativeLayout
        // by then.
        adBar = (RelativeLayout) parentView.findViewById(R.id.adBar);
        adBar.addView(adView);

        // Kick off a new banner ad request.
        adView.loadAd(adRequestBuilder.build());
    }

    public void pauseAd()
    {
        adView.pause();
    }

    public void resumeAd()
    {
        adView.resume();
    }

    public void destroyAd()
    {
        adView.destroy();
    }

    final boolean isAdBarHidden()
    {
        // A bar that is only INVISIBLE does not count as hidden; only GONE does.
        return adBar != null && adBar.getVisibility() == View.GONE;
    }

    final void hideAdBar()
    {
        if (adBar != null)
        {
            adBar.setVisibility(View.GONE);
        }
    }

    final void showAdBar()
    {
        if (adBar != null)
        {
            adBar.setVisibility(View.VISIBLE);
        }
    }
}
