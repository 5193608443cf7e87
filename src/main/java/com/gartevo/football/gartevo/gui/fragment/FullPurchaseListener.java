/*
 * Settings-screen click handler that requests the "full" purchase only while BaseActivity reports
 * no subscription; otherwise the click does nothing.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.view.View;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;

class FullPurchaseListener implements View.OnClickListener{

	final SettingsFragment fragment;
	
	FullPurchaseListener(SettingsFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(!BaseActivity.getSubscribed()){
			fragment.purchase("full");
		}
		
		
	}

}
