/*
 * Service connection for the settings screen's billing binding. It hands the billing interface to
 * the fragment on connect and sets the fragment's field back to null on disconnect. That field
 * decides whether SettingsFragment.onDestroy unbinds and is what purchase passes on.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class SettingsBillingConnection implements ServiceConnection{

	final SettingsFragment fragment;
	
	SettingsBillingConnection(SettingsFragment fragment){
		this.fragment=fragment;
	}
	
    @Override
   public void onServiceConnected(ComponentName name, IBinder service){
	   fragment.billingService = IInAppBillingService.Stub.asInterface(service);
   }    

   @Override
   public void onServiceDisconnected(ComponentName name){
	   fragment.billingService=null;
   }

}
