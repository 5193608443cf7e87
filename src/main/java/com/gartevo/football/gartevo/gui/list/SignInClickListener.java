/*
 * Handles the sign-in button in the signed-out drawer header. It shows LoginFragment under
 * fragment id 6 and then closes the drawer.
 */
package com.gartevo.football.gartevo.gui.list;

import android.view.View;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.LoginFragment;

class SignInClickListener implements View.OnClickListener
{
    final DrawerViewHolder holder;

    SignInClickListener(DrawerViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        BaseActivity.showFragment(6, new LoginFragment());
        BaseActivity.closeDrawer();
    }
}
