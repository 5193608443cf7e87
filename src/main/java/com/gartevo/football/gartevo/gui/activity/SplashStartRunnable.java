/*
 * Starts the purchase query on the splash activity, reached through the billing connection; it is
 * posted 3 seconds after the service binds.
 */
package com.gartevo.football.gartevo.gui.activity;

class SplashStartRunnable implements Runnable {
    final BillingServiceConnection connection;

    SplashStartRunnable(BillingServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.activity.queryPurchases();
    }
}
