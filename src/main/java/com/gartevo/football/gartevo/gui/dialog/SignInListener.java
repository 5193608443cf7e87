/*
 * Click handler that passes 6 and a new LoginFragment to BaseActivity.showFragment, then dismisses
 * the sign-in dialog it holds.
 */
package com.gartevo.football.gartevo.gui.dialog;

import android.view.View;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.LoginFragment;

class SignInListener implements View.OnClickListener{

	final SignInDialog dialog;
	
	SignInListener(SignInDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		BaseActivity.showFragment(6, new LoginFragment());
		dialog.dismiss();
	}

}
