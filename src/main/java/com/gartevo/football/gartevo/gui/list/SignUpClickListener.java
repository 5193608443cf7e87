/*
 * Handles the sign-up button in the signed-out drawer header. It shows SignupFragment under
 * fragment id 7 and then closes the drawer.
 */
package com.gartevo.football.gartevo.gui.list;

import android.view.View;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.SignupFragment;

class SignUpClickListener implements View.OnClickListener
{
    final DrawerViewHolder holder;

    SignUpClickListener(DrawerViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        BaseActivity.showFragment(7, new SignupFragment());
        BaseActivity.closeDrawer();
    }
}
