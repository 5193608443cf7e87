/*
 * Login screen that reads an email and password, validates both locally and, if they pass, starts
 * a login through AccountService while a progress dialog is shown. The outcome comes back later as
 * a LoginResultEvent on the default EventBus, and this fragment listens for it only between
 * onStart and onStop. On success, the credentials from the latest attempt are saved through
 * AccountClient and a success message is shown whose button pops the back stack. The drawer items
 * are then refreshed.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.account.AccountClient;
import com.gartevo.football.gartevo.api.AccountService;
import com.gartevo.football.gartevo.api.LoginResultCode;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.model.event.LoginResultEvent;
import com.gartevo.football.gartevo.util.DialogHelper;
import com.gartevo.football.gartevo.util.InputValidator;

import de.greenrobot.event.EventBus;

public class LoginFragment extends Fragment{

	/**
	 * Package-private so that LoginClickListener can read its window token when it hides the
	 * keyboard.
	 */
	View rootView;
	private ProgressDialog progressDialog;
	private AccountClient accountClient;
	/**
	 * Kept from the latest attempt so that onEvent can save them on success; a second attempt made
	 * before the first result arrives overwrites them.
	 */
	private String email;
	private String password;

	private void bindLoginButton(){
		Button loginButton=(Button) rootView.findViewById(R.id.login_button);
		LoginClickListener listener=new LoginClickListener(this);
		loginButton.setOnClickListener(listener);
	}

	final void attemptLogin(){
		EditText usernameField=(EditText) rootView.findViewById(R.id.login_email);
		EditText passwordField=(EditText) rootView.findViewById(R.id.login_password);
		email = usernameField.getText().toString();
		password = passwordField.getText().toString();		
		// Both checks must pass before any login call is made; otherwise only the
		// invalid-credentials message appears and no progress dialog is shown.
		if(InputValidator.isValidEmail(email) 
				&& InputValidator.isValidPassword(password)){
			AccountService.login(email, password);			
			progressDialog=new ProgressDialog(this.getActivity());
			progressDialog.setMessage(getResources().getString(R.string.wait));
			progressDialog.setIndeterminate(true);
			// Cancelable, so the user can close the wait dialog before the result arrives; onEvent
			// dismisses it again if it is still set.
			progressDialog.setCancelable(true);
			progressDialog.show();
		}else{
			showInvalidCredentials();
		}
	}

	private void showInvalidCredentials(){
		DialogHelper.showMessage(getActivity(), 
				getResources().getString(R.string.invalid_credentials));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_login, container, false);
		accountClient=new AccountClient(getActivity());
		bindLoginButton();
		return rootView;
	}
	
	public void onEvent(LoginResultEvent event){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		// A code of -1 shows the invalid-credentials message, 0 shows the no-internet message and
		// 1 runs the success path; any other value does nothing beyond dismissing the progress
		// dialog.
		switch(LoginResultCode.fromCode(event.code)){
			case -1:
				showInvalidCredentials();
				break;
			case 0:
				DialogHelper.showMessage(getActivity(), 
						getResources().getString(R.string.no_internet));
				break;
			case 1:
				accountClient.saveCredentials(email, password);
				DialogHelper.showMessage(getActivity(), 
						getResources().getString(R.string.login_success),
						new LoginSuccessListener(this));
				BaseActivity.refreshDrawerItems();
				break;					
		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// EventBus refuses to register the same subscriber twice, so registration is checked
		// first; onStop removes it the same guarded way.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onStop(){
		super.onStop();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	
}
