/*
 * Immutable event posted with the raw answer to a Login request; code is that answer, not yet
 * parsed.
 */
package com.gartevo.football.gartevo.model.event;

public class LoginResultEvent
{
    public final String code;

    public LoginResultEvent(String code)
    {
        this.code = code;
    }
}
