/*
 * Click handler on the main screen that logs the app's package name at error level and then starts
 * a purchase for the "today" product key.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.util.Log;
import android.view.View;

class TodayClickListener implements View.OnClickListener{
    
	final MainFragment fragment;
	
	TodayClickListener(MainFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		Log.e("PACKAGE NAME=", fragment.getActivity().getPackageName());
		fragment.purchase("today");
	}

}
