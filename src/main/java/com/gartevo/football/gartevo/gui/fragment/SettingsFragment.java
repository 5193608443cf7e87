/*
 * Settings screen that either shows the current subscription's type and expiry date or, for users
 * without a subscription, reveals two purchase buttons. In both cases it binds to the billing
 * service through the application context, and SettingsBillingConnection stores the interface that
 * purchase hands to PurchaseTask. Bundles from EventBus are handled between onStart and onStop,
 * where response code 0 launches the returned buy intent.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.billing.PurchaseTask;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.util.constants.TimeConstants;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import de.greenrobot.event.EventBus;

public class SettingsFragment extends Fragment{
	
	IInAppBillingService billingService;
	private TextView subscriptionType;
	private TextView expirationDate;
	private View rootView;
	private ServiceConnection connection=new SettingsBillingConnection(this);
	/**
	 * Maps "today" and "full" to billing product ids; any other key gives PurchaseTask a null id.
	 */
	private HashMap<String, String> productIds=new HashMap<String, String>();
	
	private void bindButtons(){
		rootView.findViewById(R.id.settings_buttons).setVisibility(View.VISIBLE);
		Button todayButton=(Button) rootView.findViewById(R.id.buy_today_tips);
		todayButton.setOnClickListener(new TodayPurchaseListener(this));
		Button fullButton=(Button) rootView.findViewById(R.id.buy_full_version);
		fullButton.setOnClickListener(new FullPurchaseListener(this));
	}

	final void purchase(String service){
		String productId=productIds.get(service);
		PurchaseTask purchaseTask=new PurchaseTask(this.getActivity(), productId,billingService);
		purchaseTask.execute();
	}
	
	private void showSubscription(){
		LinearLayout subscriptionInfo=(LinearLayout) rootView.findViewById(
				R.id.subscription_information);
		subscriptionInfo.setVisibility(View.VISIBLE);
		// Only the two known periods set a label; any other period leaves the type text as the
		// layout defines it.
		if(BaseActivity.getSubscriptionPeriod().equals(TimeConstants.SECONDS_PER_DAY)){
			subscriptionType.setText("one day");
		}else if(BaseActivity.getSubscriptionPeriod().equals(TimeConstants.SECONDS_PER_HALF_YEAR)){
			subscriptionType.setText("six months");
		}
		// The Calendar uses the default time zone, so the day shown depends on the device's zone.
		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		// Expiry is purchase time plus period in seconds, then converted to milliseconds: a
		// purchase at 1,000 s with a 500 s period gives 1,500 s, which is 1,500,000 ms.
		long expirationTimeSeconds=BaseActivity.getPurchaseTime() + 
				BaseActivity.getSubscriptionPeriod();
		long expirationTimeMillis=expirationTimeSeconds*1000L;
		cal.setTimeInMillis(expirationTimeMillis);
		// Produces a two-digit day, a two-digit month and a four-digit year separated by hyphens.
		String expirationDateText = DateFormat.format("dd-MM-yyyy", cal).toString();
		expirationDate.setText(expirationDateText);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_settings, container,false);
		subscriptionType=(TextView) rootView.findViewById(R.id.subscription_type);
		expirationDate=(TextView) rootView.findViewById(R.id.expiration_date);
		productIds.put("today","buy_one_day_subscription");
		productIds.put("full","buy_six_months_subscription");
		// Subscription state is read only when the view is built, so a purchase made on this
		// screen shows up only after the view is recreated.
		if(BaseActivity.getSubscribed()){
			showSubscription();
		}else{
			bindButtons();
		}
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// Bound through the application context, so onDestroy unbinds through that same context,
		// and only if the service connected.
		getActivity().getApplicationContext().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);	
		return rootView;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(billingService!=null){
			getActivity().getApplicationContext().unbindService(connection);
		}
	}
	
	public void onEvent(Bundle bundle){
    	// A bundle without RESPONSE_CODE reads as 0 and takes the launch path; all other codes are
    	// ignored.
    	final int responseCode=bundle.getInt("RESPONSE_CODE");
    	switch(responseCode){
    	case 0:
    		final PendingIntent intent=bundle.getParcelable("BUY_INTENT");
    		try{
    			this.getActivity().startIntentSenderForResult(intent.getIntentSender(), 1001,
    					new Intent(), 0, 0, 0);
    		}catch(IntentSender.SendIntentException ex){
    			ex.printStackTrace();
    		} 
    	}
    }
	@Override
	public void onResume() {
		super.onResume();
		BaseActivity.selectDrawerItem(3);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Checked first because EventBus refuses a second registration of the same subscriber.
		if(!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		EventBus.getDefault().unregister(this);
	}


}
