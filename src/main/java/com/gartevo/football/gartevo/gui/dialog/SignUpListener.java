/*
 * Click handler that passes 7 and a new SignupFragment to BaseActivity.showFragment, then
 * dismisses the sign-in dialog it holds.
 */
package com.gartevo.football.gartevo.gui.dialog;

import android.view.View;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.SignupFragment;

class SignUpListener implements View.OnClickListener{

	final SignInDialog dialog;
	
	SignUpListener(SignInDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		BaseActivity.showFragment(7, new SignupFragment());
		dialog.dismiss();
	}

}
