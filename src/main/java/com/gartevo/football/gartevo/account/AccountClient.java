/*
 * Stores one value, the username, in a private preferences file. saveCredentials writes it,
 * getUserId and getUsername both read it, and logout empties the file.
 */
package com.gartevo.football.gartevo.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in account, kept in SharedPreferences so that a restart keeps the login. The username
 * (an e-mail address) is the user id; "" means nobody is logged in.
 */
public class AccountClient
{
    private static final String PREFERENCES = "account";
    private static final String USERNAME = "username";

    private final SharedPreferences preferences;

    public AccountClient(Context context)
    {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Keeps the username only: nothing reads the password back, so it is not stored. */
    public void saveCredentials(String username, String password)
    {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        preferences.edit().putString(USERNAME, username).apply();
    }

    public String getUserId()
    {
        return getUsername();
    }

    public String getUsername()
    {
        // Gives "" when nothing was saved or after logout.
        return preferences.getString(USERNAME, "");
    }

    public void logout()
    {
        // clear removes every key in the file, not only the username.
        preferences.edit().clear().apply();
    }
}
