/*
 * Button handler for the login success message that pops the most recent entry off the back stack
 * of BaseActivity's shared fragment manager.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.DialogInterface;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;

class LoginSuccessListener implements DialogInterface.OnClickListener{

	final LoginFragment fragment;
	
	LoginSuccessListener(LoginFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		BaseActivity.fragmentManager.popBackStack();		
	}
    
}
