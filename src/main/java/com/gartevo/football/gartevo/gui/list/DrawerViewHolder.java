/*
 * Holds the views of one drawer row and turns a tap into navigation. The constructor picks which
 * child views to look up from the view type DrawerAdapter passes in, and for the signed-out header
 * it wires the sign-up and sign-in buttons. onClick maps the row's adapter position to a fragment
 * and id for BaseActivity.showFragment. It also handles the signed-out and logout cases and then
 * closes the drawer.
 */
package com.gartevo.football.gartevo.gui.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.dialog.SignInDialog;
import com.gartevo.football.gartevo.gui.fragment.AboutFragment;
import com.gartevo.football.gartevo.gui.fragment.HistoryFragment;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;
import com.gartevo.football.gartevo.gui.fragment.SettingsFragment;
import com.gartevo.football.gartevo.util.DialogHelper;

public class DrawerViewHolder extends RecyclerView.ViewHolder
implements View.OnClickListener
{
    TextView usernameText;
    TextView titleText;
    Context context;
    int viewType;

    /**
     * Only the field that fits the view type is set, so titleText is null for headers and
     * usernameText is null for menu rows.
     */
    public DrawerViewHolder(View v, int viewType, String username, Context context)
    {
        super(v);
        // The whole row is made clickable and sent to onClick; header buttons get their own
        // listeners below.
        v.setClickable(true);
        v.setOnClickListener(this);
        this.context = context;

        switch (viewType)
        {
            case 0:
                Button signUpButton = (Button) v.findViewById(R.id.signup_button);
                // The buttons are published into DrawerAdapter's static fields each time a
                // signed-out header is created.
                DrawerAdapter.signUpButton = signUpButton;
                signUpButton.setOnClickListener(new SignUpClickListener(this));
                Button signInButton = (Button) v.findViewById(R.id.signin_button);
                DrawerAdapter.signInButton = signInButton;
                signInButton.setOnClickListener(new SignInClickListener(this));
                this.viewType = 0;
                break;
            case 1:
                this.titleText = (TextView) v.findViewById(R.id.drawer_row_text);
                this.viewType = 1;
                break;
            case 2:
                this.usernameText = (TextView) v.findViewById(R.id.username_text);
                this.usernameText.setText(username);
                this.viewType = 2;
                break;
            case 3:
                this.titleText = (TextView) v.findViewById(R.id.drawer_row_text);
                this.viewType = 3;
                break;
        }
    }

    /**
     * Uses the icon at position - 1, matching the header offset. It sets fixed 50x50 bounds
     * because setCompoundDrawables draws a drawable only within bounds it has been given.
     */
    final void applyIcon(int position, int[] iconList)
    {
        Drawable drawable = context.getResources().getDrawable(iconList[position - 1]);
        drawable.setBounds(0, 0, 50, 50);
        titleText.setCompoundDrawables(drawable, null, null, null);
        titleText.setCompoundDrawablePadding(20);
    }

    /**
     * Each branch that acts closes the drawer by casting the row's grandparent to DrawerLayout, so
     * the row must sit directly in a view whose parent is the DrawerLayout. The selection moves
     * only when a fragment was chosen, so the sign-in dialog and logout paths leave the highlight
     * as it was.
     */
    @Override
    public void onClick(View v)
    {
        Fragment fragment = null;
        int fragmentId = 0;
        switch (getPosition())
        {
            case 0:
                break;
            case 1:
                fragment = new MainFragment();
                fragmentId = 1;
                break;
            case 2:
                fragment = new HistoryFragment();
                fragmentId = 2;
                break;
            case 3:
                // Row 3 opens fragment 3 for a signed-in user; otherwise it shows the login dialog
                // and opens no fragment.
                if (BaseActivity.hasProfile())
                {
                    fragment = new SettingsFragment();
                    fragmentId = 3;
                }
                else
                {
                    Dialog dialog = new SignInDialog(context);
                    dialog.setContentView(R.layout.dialog_login);
                    dialog.setTitle(context.getResources().getString(R.string.warning));
                    dialog.show();
                    ((DrawerLayout) v.getParent().getParent()).closeDrawers();
                }
                break;
            case 4:
                fragment = new AboutFragment();
                fragmentId = 4;
                break;
            case 5:
                // Row 5 acts only with a profile, matching the blank row DrawerAdapter shows
                // without one.
                if (BaseActivity.hasProfile())
                {
                    BaseActivity.getAccountClient().logout();
                    DialogHelper.showMessage(DrawerAdapter.context, DrawerAdapter.context.getResources().getString(R.string.logout_success), new NoOpDialogListener(this));

                    // If fragment id 3, the one row 3 opens, is showing, one back-stack entry is
                    // popped after logout.
                    if (BaseActivity.isFragmentShown(3))
                    {
                        BaseActivity.fragmentManager.popBackStack();
                    }

                    // The refresh makes the header switch to the signed-out type and blanks row 5.
                    BaseActivity.refreshDrawerItems();
                    ((DrawerLayout) v.getParent().getParent()).closeDrawers();
                }
                break;
        }
        if (fragment != null)
        {
            DrawerAdapter.setSelectedPosition(getPosition());
            BaseActivity.showFragment(fragmentId, fragment);
            ((DrawerLayout) v.getParent().getParent()).closeDrawers();
        }
    }
}
