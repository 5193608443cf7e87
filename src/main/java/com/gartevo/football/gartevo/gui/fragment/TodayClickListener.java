package com.gartevo.football.gartevo.gui.fragment;

import android.util.Log;
import android.view.View;

/**
 * Starts a purchase of the one-day product through the "today" key.
 */
class TodayClickListener implements View.OnClickListener{
    
	final MainFragment fragment;
	
	TodayClickListener(MainFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		final String packageName=fragment.getActivity().getPackageName();
		Log.e("PACKAGE NAME=", packageName);
		fragment.purchase("today");
	}

}
