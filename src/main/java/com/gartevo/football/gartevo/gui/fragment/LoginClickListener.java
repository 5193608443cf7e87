/*
 * Login button handler that runs the fragment's login attempt and then hides the soft keyboard
 * using the window token of the fragment's root view. The keyboard is hidden whether or not the
 * input passed validation.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginClickListener implements View.OnClickListener{

	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.attemptLogin();
		InputMethodManager imm = (InputMethodManager)fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), 0);
	}

}
