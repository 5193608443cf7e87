/*
 * Shows past matches in a list whose adapter wraps the activity's shared
 * BaseActivity.historyMatches collection, together with an ad handled by AdManager. The view,
 * adapter and ad are all set up in onCreateView. After that the ad follows the fragment lifecycle:
 * it is paused in onPause, resumed in onResume and destroyed in onDestroy.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.list.MatchListAdapter;
import com.gartevo.football.gartevo.util.AdManager;

public class HistoryFragment extends Fragment{

	private View rootView;
	private AdManager adManager;

	/**
	 * Looks the list up inside rootView, so it must run after inflation, which is why onCreateView
	 * calls it right after inflating the layout.
	 */
	private void setupAdapter(){
		ListView matchList = (ListView) rootView.findViewById(R.id.list_history);
		MatchListAdapter adapter=new MatchListAdapter(
				this.getActivity(), BaseActivity.historyMatches,
				BaseActivity.fragmentManager);
		matchList.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fargment_history, container, false);
		setupAdapter();
		// adManager is created here, and onDestroy, onPause and onResume use it, so they rely on
		// onCreateView having run.
		adManager=new AdManager(rootView,getActivity());
		adManager.loadAd();
		return rootView;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		adManager.destroyAd();
	}

	@Override
	public void onPause(){
		super.onPause();
		adManager.pauseAd();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Drawer item 2 is reselected on every resume, so it is marked again whenever this screen
		// becomes active.
		BaseActivity.selectDrawerItem(2);
		adManager.resumeAd();
	}
	
}
