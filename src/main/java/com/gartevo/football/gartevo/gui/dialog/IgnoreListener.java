/*
 * Click handler that closes the sign-in dialog it was built with and takes no other action.
 */
package com.gartevo.football.gartevo.gui.dialog;

import android.view.View;

class IgnoreListener implements View.OnClickListener{

	final SignInDialog dialog;
	
	IgnoreListener(SignInDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
