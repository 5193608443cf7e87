/*
 * Service connection for the main screen's billing binding. It stores the billing interface on the
 * fragment when the service connects and sets that field back to null when the connection is lost.
 * The fragment's billingService is therefore null until the first connect, and
 * MainFragment.onDestroy uses it to decide whether to unbind.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class MainBillingConnection implements ServiceConnection {

	final MainFragment fragment;
	
	MainBillingConnection(MainFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		fragment.billingService = IInAppBillingService.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		fragment.billingService = null;
	}
	

}
