package com.gartevo.football.gartevo.billing;

import com.a.a.a.a_2;

import a.a.a.c;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public class PurchaseTask extends AsyncTask<Void, Void, Boolean>
{
    private final Context context;
    private final String productId;
    private final a_2 billingService;
    private Bundle result;

    public PurchaseTask(Context context, String productId, a_2 billingService)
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
            result = billingService.a(3, context.getPackageName(),
                    productId, "inapp", "2qG9lrRFGTKWmDHYggMQ1Pf9FTqRxwMvBojjTCq9YkC6qSv6yJZA5VmkYkQtgBiCj8ti4pT0BD5RRVjxGenFRr0W0H6IrRUjDZud");
        }
        catch(RemoteException r)
        {
            r.printStackTrace();
        }
        c.a().d(result);
        return true;
    }
}
