/*
 * Posts a SubscriptionEvent with subscribed false, which makes the splash screen start
 * BaseActivity as unsubscribed; BillingBindReceiver schedules it when no network is available.
 */
package com.gartevo.football.gartevo.gui.activity;

import com.gartevo.football.gartevo.bus.events.SubscriptionEvent;

import de.greenrobot.event.EventBus;

class NoSubscriptionEventRunnable implements Runnable {
    final BillingBindReceiver receiver;
    NoSubscriptionEventRunnable(BillingBindReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new SubscriptionEvent(false));
    }
}
