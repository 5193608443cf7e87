/*
 * Immutable event carrying one flag: whether the user is subscribed.
 */
package com.gartevo.football.gartevo.bus.events;

public class SubscriptionEvent
{
    public final boolean subscribed;

    public SubscriptionEvent(boolean subscribed)
    {
        this.subscribed = subscribed;
    }
}
