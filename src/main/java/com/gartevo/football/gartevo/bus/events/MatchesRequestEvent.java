/*
 * Immutable carrier that ServerRequestTask posts for the free, paid and history requests;
 * listeners tell the lists apart by type.
 */
package com.gartevo.football.gartevo.bus.events;

/**
 * A tips server answer: data is the raw answer, type 0 free tips, 1 paid tips, 2 history.
 */
public class MatchesRequestEvent
{
    public final String data;
    public final int type;

    public MatchesRequestEvent(String data, int type)
    {
        this.data = data;
        this.type = type;
    }
}
