/*
 * Shows a full-screen splash while it decides the subscription state, then hands over to
 * BaseActivity. onResume registers BillingBindReceiver; with a network it binds the billing
 * service, and BillingServiceConnection waits 3 seconds before calling queryPurchases.
 * PurchaseQueryTask fills the purchase fields and posts a SubscriptionEvent, which onEvent turns
 * into BaseActivity extras before finishing. Without a network the receiver posts an unsubscribed
 * event after 3 seconds.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.billing.IInAppBillingService;
import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.bus.events.SubscriptionEvent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * Начальное окно приложения
 */
public class SplashScreenActivity extends Activity {
    IInAppBillingService billingService;
    ServiceConnection billingConnection;
    /**
     * PurchaseQueryTask writes it for each purchase record; checkSubscription consumes the
     * purchase carrying this token, so it must hold the token of the record being checked.
     */
    public static String purchaseToken;
    private static BroadcastReceiver connectivityReceiver;
    private static IntentFilter connectivityFilter;
    /**
     * Set only by checkSubscription when a purchase is still valid, and passed on as the
     * subscriptionPeriod extra.
     */
    private Long subscriptionPeriod;
    Long purchaseTime;
    String packageName;

    public SplashScreenActivity() {
        super();

        // Created in the constructor so that it exists before any bind, and the same object is
        // later used to unbind.
        billingConnection = new BillingServiceConnection(this);
    }

    private void registerConnectivityReceiver(){
        connectivityReceiver = new BillingBindReceiver(this);
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    final void queryPurchases() {
        new Thread(new PurchaseQueryTask(this)).start();
    }

    /**
     * Expiry is purchase time plus period, in Unix seconds, truncated to midnight of that day in
     * the device's default time zone. The subscription stays valid while now is not after that
     * moment. For example, a one-day purchase at 15:00 gives 15:00 the next day, truncated to
     * 00:00, so it stays valid for nine hours. An expired purchase is consumed, and that remote
     * call can throw RemoteException to the caller.
     */
    final boolean checkSubscription(Long timeNow, Long purchaseTimestamp, Long subscriptionPeriod) throws RemoteException{
        boolean subscribed = false;
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(timeNow * 1000);
        Calendar expiryDate = Calendar.getInstance();
        expiryDate.setTimeInMillis((purchaseTimestamp + subscriptionPeriod) * 1000);
        expiryDate.set(Calendar.MINUTE, 0);
        expiryDate.set(Calendar.SECOND, 0);
        expiryDate.set(Calendar.HOUR_OF_DAY, 0);
        expiryDate.set(Calendar.MILLISECOND, 0);
        if (currentDate.after(expiryDate)) billingService.consumePurchase(3, getPackageName(), purchaseToken);
        else {
            this.subscriptionPeriod = subscriptionPeriod;
            subscribed = true;
        }
        return subscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        registerConnectivityReceiver();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unbinds only while a service is connected, because billingService is cleared on
        // disconnection.
        if (billingService != null) getApplicationContext().unbindService(billingConnection);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers the current sticky connectivity state right away, so the bind
        // or the timeout starts on each resume.
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards the decision as extras. The period, package name and purchase time are added only
     * when subscribed, which matches what BaseActivity.initialize reads. finish removes the splash
     * from the back stack.
     */
    public void onEvent(SubscriptionEvent event) {
        boolean subscribed = event.subscribed;
        Intent baseActivity = new Intent(this, BaseActivity.class);
        baseActivity.putExtra("isSubscribed", subscribed);
        if (subscribed) {
            baseActivity.putExtra("subscriptionPeriod", subscriptionPeriod);
            baseActivity.putExtra("packageName", packageName);
            baseActivity.putExtra("purchaseTimestamp", purchaseTime);
        }
        startActivity(baseActivity);
        finish();
    }
}
