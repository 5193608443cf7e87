/*
 * Immutable event that ServerRequestTask posts with the raw answer to a Register request.
 */
package com.gartevo.football.gartevo.events.server;

public class ServerResponseEvent
{
    public final String response;

    public ServerResponseEvent(String response)
    {
        this.response = response;
    }
}
