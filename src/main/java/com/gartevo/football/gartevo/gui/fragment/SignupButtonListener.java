/*
 * Handles a tap on the signup button by reading the three text fields, storing username and
 * password on the fragment, then either showing an alert or sending a registration request under a
 * cancelable spinner. The password comparison runs before validation, so a mismatch is reported
 * alone even if the username is also invalid. The server's answer is handled later by the
 * fragment's event handler, which dismisses the spinner and reuses the stored credentials.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.api.AccountService;
import com.gartevo.football.gartevo.util.InputValidator;

class SignupButtonListener implements View.OnClickListener
{
    final SignupFragment fragment;
    /**
     * Inflated signup layout; its fields are looked up again on every click, so edits made after a
     * failed attempt are picked up.
     */
    final View view;

    SignupButtonListener(SignupFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        EditText usernameEdit = (EditText) view.findViewById(R.id.username_edit_text);
        EditText passwordEdit = (EditText) view.findViewById(R.id.password_edit_text);
        EditText retypedPasswordEdit = (EditText) view.findViewById(R.id.retype_password_edit_text);

        // Written to the fragment before any check, so a later success saves whatever the most
        // recent click read, even after a rejected attempt.
        fragment.username = usernameEdit.getText().toString();
        fragment.password = passwordEdit.getText().toString();
        String retypedPassword = retypedPasswordEdit.getText().toString();

        // Check for password match
        if (!fragment.password.equals(retypedPassword))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setMessage(R.string.password_no_match);

            builder.setPositiveButton(R.string.ok, new PasswordMismatchListener(this));

            builder.show();
        }
        // Check for valid username and password
        else if (!InputValidator.isValidUsername(fragment.username) || !InputValidator.isValidPassword(fragment.password))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setMessage(R.string.invalid_credentials);

            builder.setPositiveButton(R.string.ok, new InvalidCredentialsListener(this));

            builder.show();
        }
        // Send registration request
        else
        {
            AccountService.register(fragment.username, fragment.password);

            // Kept on the fragment rather than locally so the event handler can dismiss it when
            // the reply arrives.
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.wait));
            fragment.progressDialog.setIndeterminate(true);
            fragment.progressDialog.setCancelable(true);
            fragment.progressDialog.show();
        }
    }
}
