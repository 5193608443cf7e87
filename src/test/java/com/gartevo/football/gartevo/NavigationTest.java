/*
 * Checks how the drawer and the back button move between screens, and what the settings and about
 * entries do when nobody is logged in. Drawer positions used: 2 history, 3 settings, 4 about, 5
 * log out. shown() tells the screen by the fragment in the content frame.
 */
package com.gartevo.football.gartevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.dialog.SignInDialog;
import com.gartevo.football.gartevo.gui.fragment.AboutFragment;
import com.gartevo.football.gartevo.gui.fragment.HistoryFragment;
import com.gartevo.football.gartevo.gui.fragment.LoginFragment;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppTest
{
    @Test
    public void drawerOpensScreensAndBackClosesPopsThenFinishes() throws Exception
    {
        startLoaded();
        // While logged out, the log-out row shows no text.
        assertEquals("", ((TextView) drawerRow(5)).getText().toString());
        clickDrawer(2);
        assertTrue(shown() instanceof HistoryFragment);
        // With History open, its drawer row at position 2 reports view type 3.
        assertEquals(3, BaseActivity.drawerAdapter.getItemViewType(2));
        clickDrawer(4);
        assertTrue(shown() instanceof AboutFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened and closed without animation, so each back press acts on a settled
        // state.
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes it; About stays shown.
        activity.onBackPressed();
        assertTrue(shown() instanceof AboutFragment);
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(shown() instanceof HistoryFragment);
        activity.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
        assertFalse(activity.isFinishing());
        // On the main screen, back finishes the activity instead of popping.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsWhenLoggedOutOpensTheSignInDialog() throws Exception
    {
        activity = host.start(true);
        clickDrawer(3);
        // While logged out, settings shows the sign-in dialog over the main screen; its sign-in
        // button opens login and dismisses the dialog.
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown() instanceof MainFragment);
        dialog.findViewById(R.id.signin_button).performClick();
        assertTrue(shown() instanceof LoginFragment);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutLinkWithoutAMailAppShowsTheAlert() throws Exception
    {
        activity = host.start(true);
        clickDrawer(4);
        // Robolectric has no mail app to handle the link, so the app's alert is shown.
        click(R.id.link_textview);
        assertEquals(activity.getString(R.string.did_not_find_mail_app), lastMessage());
    }
}
