/*
 * Sign-in prompt dialog that, in onCreate, gives each of its three buttons a listener built around
 * the dialog itself. One listener opens the login screen, one opens the sign-up screen and one
 * just closes the prompt. Each listener dismisses the dialog once its own step is done.
 */
package com.gartevo.football.gartevo.gui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.gartevo.football.gartevo.R;

public class SignInDialog extends Dialog {
	private Button signInButton;
	private Button ignoreButton;
	private Button signUpButton;
	public SignInDialog(Context context) {
		super(context);				
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		signInButton=(Button) findViewById(R.id.signin_button);
		signInButton.setOnClickListener(new SignInListener(this));
		
		ignoreButton=(Button) findViewById(R.id.ignore_button);
		ignoreButton.setOnClickListener(new IgnoreListener(this));		
		
		signUpButton=(Button) findViewById(R.id.signup_button);
		signUpButton.setOnClickListener(new SignUpListener(this));
	}
}
