/*
 * Stateless static checks; each returns false for null instead of throwing.
 */
package com.gartevo.football.gartevo.util;

import android.util.Patterns;

/**
 * Local checks before a request is sent. A username is the e-mail address it logs in with.
 */
public class InputValidator
{
    /**
     * Inclusive minimum: "secret", with 6 characters, passes; "12345" fails.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email)
    {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUsername(String username)
    {
        return isValidEmail(username);
    }

    public static boolean isValidPassword(String password)
    {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
