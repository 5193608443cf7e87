/*
 * Closes the alert shown when the username or password fails validation, once its OK button is
 * pressed; nothing else changes.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.DialogInterface;

class InvalidCredentialsListener implements DialogInterface.OnClickListener
{
    final SignupButtonListener listener;

    InvalidCredentialsListener(SignupButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
