/*
 * Asks the in-app billing service, off the main thread, for a buy intent for one product. The
 * Bundle it gets back is posted on the default EventBus, where a subscriber can pick it up and
 * start the purchase flow.
 */
package com.gartevo.football.gartevo.billing;

import com.android.vending.billing.IInAppBillingService;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public class PurchaseTask extends AsyncTask<Void, Void, Boolean>
{
    private final Context context;
    private final String productId;
    private final IInAppBillingService billingService;
    /**
     * Holds the last reply from getBuyIntent; it stays unset when the remote call throws.
     */
    private Bundle result;

    public PurchaseTask(Context context, String productId, IInAppBillingService billingService)
    {
        this.context = context;
        this.productId = productId;
        this.billingService = billingService;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        try
        {
            Log.e("PACKAGE NAME=", context.getPackageName());
            // Billing API version 3 with product type "inapp"; the last argument is passed to the
            // service unchanged.
            result = billingService.getBuyIntent(3, context.getPackageName(),
                    productId, "inapp", "2qG9lrRFGTKWmDHYggMQ1Pf9FTqRxwMvBojjTCq9YkC6qSv6yJZA5VmkYkQtgBiCj8ti4pT0BD5RRVjxGenFRr0W0H6IrRUjDZud");
        }
        catch(RemoteException r)
        {
            r.printStackTrace();
        }
        // Posting happens whether or not the remote call succeeded, and the task returns true in
        // both cases, so success must be judged from the posted Bundle.
        EventBus.getDefault().post(result);
        return true;
    }
}
