/*
 * Reacts to connectivity broadcasts on the splash screen. With an active network it binds the
 * in-app billing service through the application context, using the activity's billingConnection,
 * whose callback continues the purchase check. Without a network it waits 3 seconds and then posts
 * an unsubscribed SubscriptionEvent, which moves the splash screen on.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

class BillingBindReceiver extends BroadcastReceiver {

    final SplashScreenActivity activity;

    BillingBindReceiver(SplashScreenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            activity.getApplicationContext().bindService(serviceIntent, activity.billingConnection, Context.BIND_AUTO_CREATE);
        } else {
            new Handler().postDelayed(new NoSubscriptionEventRunnable(this), 3000);
        }
    }
}
