/*
 * Stores the bound billing service on the splash activity once it connects and, after a 3-second
 * delay, starts the purchase query through SplashStartRunnable. On disconnection the field is
 * cleared, which also makes onDestroy skip unbinding.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
    final SplashScreenActivity activity;

    BillingServiceConnection(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);
        new Handler().postDelayed(new SplashStartRunnable(this), 3000);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;
    }
}
