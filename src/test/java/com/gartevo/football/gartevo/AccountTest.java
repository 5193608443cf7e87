/*
 * Drives the sign-in, sign-up and log-out screens through the real views against the host's tips
 * server, and reads the outcome from the newest alert dialog. Helpers type into fields, click, and
 * then idle the host so pending UI work runs before the next step. Checks that need the server
 * wait with host.runUntil, while local validation results are asserted at once. The sign-in and
 * sign-up buttons live in drawer row 0, the header.
 */
package com.gartevo.football.gartevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.LoginFragment;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest
{
    /**
     * Sets the text directly; no key events are sent.
     */
    private void type(int id, String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the server's answer. lastMessage reads only the newest dialog, so an earlier
     * message cannot satisfy the wait once a newer one shows.
     */
    private void awaitMessage(int message) throws Exception
    {
        host.runUntil(() -> lastMessage().equals(activity.getString(message)));
    }

    /**
     * Opens the login screen from the drawer header's sign-in button, fills both fields and
     * submits.
     */
    private void logIn(String email, String password)
    {
        drawerRow(0).findViewById(R.id.signin_button).performClick();
        host.idle();
        type(R.id.login_email, email);
        type(R.id.login_password, password);
        click(R.id.login_button);
    }

    private void startOnSignUp() throws Exception
    {
        activity = host.start(true);
        drawerRow(0).findViewById(R.id.signup_button).performClick();
        host.idle();
    }

    private void signUp(String email, String password, String retyped)
    {
        type(R.id.username_edit_text, email);
        type(R.id.password_edit_text, password);
        type(R.id.retype_password_edit_text, retyped);
        click(R.id.signup_signup_button);
    }

    /**
     * Presses the positive button of the newest alert dialog, then idles so whatever it triggers
     * has run.
     */
    private void confirm()
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
    }

    @Test
    public void logInWithABadEmailShowsInvalidCredentialsAndSendsNothing() throws Exception
    {
        activity = host.start(true);
        logIn("not an e-mail", "secret1");
        assertEquals(activity.getString(R.string.invalid_credentials), lastMessage());
        // Exactly one dialog, the local error, has been shown, and the login screen stays up.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void signUpAnswersMismatchInvalidCreatedAndAlreadyRegistered() throws Exception
    {
        startOnSignUp();
        // A password mismatch is reported even though the e-mail is valid. These first two checks
        // need no server, so they are asserted without waiting.
        signUp("fan@example.com", "secret1", "secret2");
        assertEquals(activity.getString(R.string.password_no_match), lastMessage());
        signUp("fan", "secret1", "secret1");
        assertEquals(activity.getString(R.string.invalid_credentials), lastMessage());
        // The first valid sign-up succeeds and saves the username; repeating it gets
        // already_registered from the same server.
        signUp("fan@example.com", "secret1", "secret1");
        awaitMessage(R.string.signup_success);
        assertEquals("fan@example.com", BaseActivity.getAccountClient().getUsername());
        signUp("fan@example.com", "secret1", "secret1");
        awaitMessage(R.string.already_registered);
    }

    @Test
    public void logInChecksThePasswordThenSavesTheAccountAndLogOutClearsIt() throws Exception
    {
        startOnSignUp();
        signUp("fan@example.com", "secret1", "secret1");
        awaitMessage(R.string.signup_success);
        confirm();
        // Drawer row 5 logs out, which empties the saved username to "".
        clickDrawer(5);
        assertEquals(activity.getString(R.string.logout_success), lastMessage());
        assertEquals("", BaseActivity.getAccountClient().getUserId());
        logIn("fan@example.com", "wrong-password");
        awaitMessage(R.string.invalid_credentials);
        // Leaves the login screen after the failed attempt, so the next logIn starts again from
        // the drawer.
        BaseActivity.fragmentManager.popBackStack();
        logIn("fan@example.com", "secret1");
        awaitMessage(R.string.login_success);
        confirm();
        assertTrue(shown() instanceof MainFragment);
        // After login, the drawer header shows the username where the sign-in button was; logging
        // out brings that button back.
        assertEquals("fan@example.com", ((TextView) drawerRow(0).findViewById(R.id.username_text)).getText().toString());
        clickDrawer(5);
        assertNotNull(drawerRow(0).findViewById(R.id.signin_button));
    }

    @Test
    public void logInWithTheServerDownShowsNoInternet() throws Exception
    {
        activity = host.start(true);
        // Only the server stops; the host and activity keep running, so the request fails and
        // no_internet shows.
        host.stopServer();
        logIn("fan@example.com", "secret1");
        awaitMessage(R.string.no_internet);
    }
}
