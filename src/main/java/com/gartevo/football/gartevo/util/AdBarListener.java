/*
 * Reacts to banner load results by toggling AdManager's ad bar. A subscribed user always has the
 * bar hidden; otherwise a loaded ad brings back a hidden bar. Any failed load hides it.
 */
package com.gartevo.football.gartevo.util;

import com.google.android.gms.ads.AdListener;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;

class AdBarListener extends AdListener
{
    final AdManager adManager;

    AdBarListener(AdManager adManager)
    {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        if(BaseActivity.getSubscribed())
        {
            adManager.hideAdBar();
        }
        else if(adManager.isAdBarHidden())
        {
            adManager.showAdBar();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorcode)
    {
        super.onAdFailedToLoad(errorcode);
        adManager.hideAdBar();
    }
}
