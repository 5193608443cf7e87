/*
 * When OK is pressed on the registration success alert, pops the latest transaction from the
 * fragment back stack held statically by BaseActivity.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.DialogInterface;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;

class SignupSuccessListener implements DialogInterface.OnClickListener
{
    final SignupFragment fragment;

    SignupSuccessListener(SignupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        BaseActivity.fragmentManager.popBackStack();
    }
}
