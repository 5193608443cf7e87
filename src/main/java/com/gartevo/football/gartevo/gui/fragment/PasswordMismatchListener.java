/*
 * Closes the alert shown when the password and its retyped copy differ, once OK is pressed,
 * leaving the form fields untouched.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.DialogInterface;

class PasswordMismatchListener implements DialogInterface.OnClickListener
{
    final SignupButtonListener listener;

    PasswordMismatchListener(SignupButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
