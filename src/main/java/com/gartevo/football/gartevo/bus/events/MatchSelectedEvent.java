/*
 * Immutable event holding one string, matches, exactly as given to the constructor.
 */
package com.gartevo.football.gartevo.bus.events;

public class MatchSelectedEvent
{
    public final String matches;

    public MatchSelectedEvent(String matches)
    {
        this.matches = matches;
    }
}
