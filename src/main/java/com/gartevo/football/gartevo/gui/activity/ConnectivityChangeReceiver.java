/*
 * Keeps BaseActivity.online in step with connectivity broadcasts. Until a matches result has been
 * handled, each change also acts: gaining a network calls refreshAll, and losing it shows the
 * no-internet message and the stored matches. Because the connectivity broadcast is sticky,
 * registering in onResume runs this once at once with the current state.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.util.DialogHelper;

class ConnectivityChangeReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ConnectivityChangeReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            BaseActivity.online = true;
            if (!BaseActivity.dataLoaded) BaseActivity.refreshAll();
        } else {
            BaseActivity.online = false;
            if (!BaseActivity.dataLoaded) {
                DialogHelper.showMessage(activity, activity.getResources().getString(R.string.no_internet));
                activity.loadLocalMatches();
            }
        }
    }
}
