/*
 * Runs on the worker thread started by queryPurchases and asks the bound billing service, API
 * version 3, for owned in-app items. Before each expiry check, the record's token, package name
 * and purchase time are copied onto the activity, so checkSubscription and onEvent read the values
 * of the record being checked. Network time is fetched for each record. A SubscriptionEvent is
 * always posted at the end, even after a remote or JSON error, so the splash screen always moves
 * on.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.os.Bundle;
import android.os.RemoteException;

import com.gartevo.football.gartevo.bus.events.SubscriptionEvent;
import com.gartevo.football.gartevo.util.NetworkTime;
import com.gartevo.football.gartevo.util.constants.TimeConstants;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseQueryTask implements Runnable {
    final SplashScreenActivity activity;

    PurchaseQueryTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean subscribed = false;
        try {
            Bundle ownedItems = activity.billingService.getPurchases(3, activity.getPackageName(), "inapp", null);
            // Response code 0 is the billing API's success code; any other code leaves subscribed
            // false.
            if (ownedItems.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                for (String purchaseData : purchaseDataList) {
                    try {
                        JSONObject purchaseJSON = new JSONObject(purchaseData);
                        String productId = purchaseJSON.getString("productId");
                        activity.purchaseToken = purchaseJSON.getString("purchaseToken");
                        activity.packageName = purchaseJSON.getString("packageName");
                        activity.purchaseTime = purchaseJSON.getLong("purchaseTime") / 1000;
                        Long timeNow;
                        try {
                            timeNow = NetworkTime.getUnixTime();
                        } catch (IOException e) {
                            e.printStackTrace();
                            timeNow = null;
                        }
                        // Product ids other than the two known ones keep a period of 0 and are
                        // skipped by the check below.
                        Long period = 0L;
                        switch (productId) {
                            case "buy_one_day_subscription":
                                period = TimeConstants.SECONDS_PER_DAY;
                                break;
                            case "buy_six_months_subscription":
                                period = TimeConstants.SECONDS_PER_HALF_YEAR;
                                break;
                        }
                        if (period!=0) subscribed = activity.checkSubscription(timeNow, activity.purchaseTime, period);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new SubscriptionEvent(subscribed));
    }
}
