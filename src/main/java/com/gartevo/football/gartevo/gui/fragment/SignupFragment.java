/*
 * Shows the signup form and reacts to the server's reply to a registration request. A button
 * listener validates input and starts the request, leaving the entered credentials and a progress
 * dialog in this fragment's package-private fields; onEvent then dismisses that dialog and, by the
 * parsed result code, shows an error message or saves the credentials and confirms success. Events
 * from the default EventBus are received only between onStart and onStop, so a reply posted while
 * the fragment is stopped does not reach onEvent.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.account.AccountClient;
import com.gartevo.football.gartevo.events.server.ServerResponseEvent;
import com.gartevo.football.gartevo.api.LoginResultCode;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.util.DialogHelper;

import de.greenrobot.event.EventBus;

public class SignupFragment extends Fragment
{
    String username, password;

    /**
     * Created anew in each onCreateView with the hosting activity and used only on a successful
     * registration to persist the credentials.
     */
    private AccountClient accountClient;
    ProgressDialog progressDialog;
    private Button signupButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        accountClient = new AccountClient(getActivity());

        signupButton = (Button) view.findViewById(R.id.signup_signup_button);
        signupButton.setOnClickListener(new SignupButtonListener(this, view));

        return view;
    }

    public void onEvent(ServerResponseEvent event)
    {
        // Still null if no request has been sent from this fragment, because only the button
        // listener creates the dialog.
        if (progressDialog != null) {progressDialog.dismiss();}

        switch (LoginResultCode.parse(event.response))
        {
            // Invalid credentials
            case -1:
                DialogHelper.showMessage(getActivity(), getResources().getString(R.string.invalid_credentials));
                break;
            // User already registered
            case 0:
                DialogHelper.showMessage(getActivity(), getResources().getString(R.string.already_registered));
                break;
            // Registration succeeded
            case 1:
                accountClient.saveCredentials(username, password);

                // Show a successful registration message
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.signup_success);

                builder.setPositiveButton(R.string.ok, new SignupSuccessListener(this));

                builder.show();

                BaseActivity.refreshDrawerItems();

                break;
            // No internet connection
            case -2:
                DialogHelper.showMessage(getActivity(), getResources().getString(R.string.no_internet));
                break;
            // Any other parsed code only dismisses the spinner and shows nothing.
            default:
                break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this))
            {EventBus.getDefault().register(this);}
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this))
            {EventBus.getDefault().unregister(this);}
    }
}
