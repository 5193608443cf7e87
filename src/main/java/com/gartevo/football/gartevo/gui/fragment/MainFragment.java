/*
 * Main tips screen that lists matches, shows the active tip count and, when the user is not
 * subscribed, an area with "today" and "full" purchase buttons. The view, list, adapter and count
 * live in static fields, so other code can push data through setTipsCount and showMatches without
 * an instance. These calls act on whichever instance ran onCreateView last. Purchases run
 * PurchaseTask with the billing interface that MainBillingConnection stores, and onEvent handles
 * Bundles from EventBus only while the fragment is resumed.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.billing.PurchaseTask;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.list.MatchListAdapter;
import com.gartevo.football.gartevo.model.Match;
import com.gartevo.football.gartevo.util.AdManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class MainFragment extends Fragment {

	/**
	 * Static so that the static methods updateTipsCount and showMatches can reach the views built
	 * by the latest onCreateView; those methods need onCreateView to have run at least once.
	 */
	private static View rootView;
	private static ListView matchList;
	private static int tipsCount;
	private static TextView tipsCountText;
	private static View subscriptionView;
	private static MatchListAdapter adapter;
	private static ArrayList<Match> listedMatches;
	private Button todayButton;
	private Button fullButton;
	private AdManager adManager;
	/**
	 * Set and cleared by MainBillingConnection, so it is null until the service connects; purchase
	 * passes it to PurchaseTask as it stands.
	 */
	IInAppBillingService billingService;
	/**
	 * Maps the button keys "today" and "full" to billing product ids; it is filled in
	 * onCreateView, and any other key yields a null product id.
	 */
	private HashMap<String, String> productIds=new HashMap<String, String>();
	private ServiceConnection connection=new MainBillingConnection(this);

	/**
	 * Writes the label followed by a space and the stored count; for example, a count of 3 ends
	 * the text with " 3". The purchase area is shown only when BaseActivity reports no
	 * subscription.
	 */
	private static void updateTipsCount(){
		tipsCountText.setText(rootView.getResources()
				.getString(R.string.active_tips_text)+" "+String.valueOf(tipsCount));
		if(!BaseActivity.getSubscribed()){
			subscriptionView.setVisibility(View.VISIBLE);
		}else{
			subscriptionView.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the count only; the text changes at the next updateTipsCount, which showMatches and
	 * onResume both call.
	 */
	public static void setTipsCount(int tipsCount){
		MainFragment.tipsCount=tipsCount;
	}

	final void purchase(String service){
		String productId=productIds.get(service);
		PurchaseTask purchaseTask=new PurchaseTask(this.getActivity(), productId,billingService);
		purchaseTask.execute();
	}

	public static void showMatches(ArrayList<Match> matches){
		updateTipsCount();
		adapter.clear();
		adapter.addAll(matches);
		adapter.notifyDataSetChanged();
	}

	private ArrayList<Match> buildPlaceholderMatches(){
		ArrayList<Match> matches=new ArrayList<Match>();
		Match match=new Match();
		match.setName(getResources().getString(R.string.wait));
		match.setDate("");
		match.setHour("");
		match.setType("");
		match.setTips("");
		match.setOdds("");
		match.setDescription("");
		matches.add(match);
		return matches;
	}

	private void bindButtons(){
		todayButton=(Button) rootView.findViewById(R.id.buy_today_tips);
		todayButton.setOnClickListener(new TodayClickListener(this));
		fullButton=(Button) rootView.findViewById(R.id.buy_full_version);
		fullButton.setOnClickListener(new FullClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		matchList=(ListView) rootView.findViewById(R.id.main_match_list);
		// The list is built only once and reused by later instances' adapters, so the placeholder
		// appears only the first time.
		if(listedMatches==null){
			listedMatches=buildPlaceholderMatches();
		}
		adapter=new MatchListAdapter(this.getActivity(),
				listedMatches,
				this.getActivity().getSupportFragmentManager());
		subscriptionView=rootView.findViewById(R.id.subscription_view);
		tipsCountText=(TextView) rootView.findViewById(R.id.tips_count_text);
		matchList.setAdapter(adapter);
		bindButtons();
		adManager = new AdManager(rootView,getActivity());
		adManager.loadAd();

		productIds.put("today","buy_one_day_subscription");
		productIds.put("full","buy_six_months_subscription");

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		getActivity().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE); 
		return rootView;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		adManager.destroyAd();
		// Unbinds only if the service connected, and it uses the activity, which is the same
		// context that bound.
		if(billingService!=null){
			getActivity().unbindService(connection);
		}
	}

	@Override
	public void onDetach(){
		super.onDetach();
		try {
			// Once detached, sets the support Fragment's private mChildFragmentManager field to
			// null by reflection. If the field is missing or cannot be set, the failure is
			// rethrown as a RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void onEvent(Bundle bundle){
		// Bundle.getInt returns 0 for a missing key, so a bundle without RESPONSE_CODE takes the
		// same launch path as code 0; every other code is ignored.
		final int responseCode=bundle.getInt("RESPONSE_CODE");
		switch(responseCode){
		case 0:
			final PendingIntent intent=bundle.getParcelable("BUY_INTENT");
			try{
				// Started through the activity with request code 1001, so the purchase result is
				// delivered to the activity's onActivityResult rather than to this fragment.
				this.getActivity().startIntentSenderForResult(intent.getIntentSender(), 1001,
						new Intent(), 0, 0, 0);
			}catch(IntentSender.SendIntentException ex){
				ex.printStackTrace();
			}         	
		}
	}


	@Override
	public void onPause(){
		super.onPause();
		adManager.pauseAd();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		BaseActivity.selectDrawerItem(1);
		adManager.resumeAd();		
		updateTipsCount();		
		// Paired with the unregister call in onPause, so purchase Bundles are handled only while
		// this screen is resumed.
		EventBus.getDefault().register(this);
	}

}
