/*
 * Checks how the app starts depending on the purchases held by the host's billing service: none, a
 * running six-month purchase, or an expired one-day purchase. It also checks what the splash
 * screen does offline. Tests with purchases call host.startNtp before starting the app.
 */
package com.gartevo.football.gartevo.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gartevo.football.gartevo.AppTest;
import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;
import com.gartevo.football.gartevo.util.constants.TimeConstants;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTest
{
    /**
     * Developer payload the app accepts; a purchase with any other payload changes nothing, as
     * BillingTest checks.
     */
    static final String PAYLOAD = "2qG9lrRFGTKWmDHYggMQ1Pf9FTqRxwMvBojjTCq9YkC6qSv6yJZA5VmkYkQtgBiCj8ti4pT0BD5RRVjxGenFRr0W0H6IrRUjDZud";

    @Test
    public void unsubscribedStartOpensTheMainScreenWithTheWaitRow() throws Exception
    {
        activity = host.start(true);
        assertFalse(BaseActivity.getSubscribed());
        assertTrue(shown() instanceof MainFragment);
        // Before any answer, the list holds one placeholder row named by the wait string.
        assertEquals(activity.getString(R.string.wait), row(R.id.main_match_list, 0).getName());
    }

    @Test
    public void runningPurchaseStartsSubscribedAndLoadsThePaidTips() throws Exception
    {
        host.startNtp();
        // A six-month purchase made now is still running, so the app starts subscribed before any
        // network request.
        host.billing.addPurchase("buy_six_months_subscription", System.currentTimeMillis(), "token", PAYLOAD);
        activity = host.start(true);
        assertTrue(BaseActivity.getSubscribed());
        assertEquals(TimeConstants.SECONDS_PER_HALF_YEAR, BaseActivity.getSubscriptionPeriod());
        host.connectivity(true);
        host.runUntil(() -> rows(R.id.main_match_list) == 3);
        assertFalse(visible(R.id.subscription_view));
    }

    @Test
    public void expiredPurchaseIsConsumedAndStartsUnsubscribed() throws Exception
    {
        host.startNtp();
        // 3 * 86400000 = 259200000 ms, three days, well past a one-day subscription.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 86400000L;
        host.billing.addPurchase("buy_one_day_subscription", threeDaysAgo, "token", PAYLOAD);
        activity = host.start(true);
        assertFalse(BaseActivity.getSubscribed());
        // The expired purchase was consumed, so the billing service lists no in-app purchases for
        // the package.
        assertTrue(host.billing.getPurchases(3, activity.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
    }

    @Test
    public void offlineStartOpensUnsubscribedAfterThreeSeconds() throws Exception
    {
        host.launch(SplashScreenActivity.class, null);
        host.connectivity(false);
        // Offline, the splash waits three seconds: at 2990 ms nothing has started, and 10 ms later
        // BaseActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990));
        assertNull(shadowOf(host.app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        // With default true, this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("isSubscribed", true));
    }
}
