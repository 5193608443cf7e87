/*
 * Stand-in for the Play Store's billing service (com.android.vending), which is not served and not
 * rebuilt. It answers unpaid: it owns no purchases until a test's own call gives it one, and its
 * buy intent buys nothing.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStandIn extends IInAppBillingService.Stub
{
    private final Context context;
    private final Map<String, String> purchases = new LinkedHashMap<>();

    public BillingStandIn(Context context)
    {
        this.context = context;
    }

    /** For tests only: the store now holds this purchase. */
    public void addPurchase(String productId, long purchaseTimeMillis, String token, String developerPayload)
            throws JSONException
    {
        purchases.put(token, new JSONObject().put("productId", productId).put("purchaseToken", token)
                .put("packageName", context.getPackageName()).put("purchaseTime", purchaseTimeMillis)
                .put("developerPayload", developerPayload).toString());
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        // Holds every purchase, whatever the type or continuation token; Play also returns
        // INAPP_PURCHASE_ITEM_LIST and INAPP_DATA_SIGNATURE_LIST, which this bundle lacks.
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases.values()));
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
    {
        return purchases.remove(purchaseToken) != null ? 0 : 8;
    }
}
