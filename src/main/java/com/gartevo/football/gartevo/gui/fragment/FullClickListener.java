/*
 * Click handler on the main screen that starts a purchase for the "full" product key without
 * checking subscription state.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.view.View;

class FullClickListener implements View.OnClickListener{

	final MainFragment fragment;
    
	FullClickListener(MainFragment fragment){
		this.fragment=fragment;
		
	}
	
	@Override
	public void onClick(View v) {
		fragment.purchase("full");
	}

}
