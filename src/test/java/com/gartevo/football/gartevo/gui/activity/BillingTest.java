/*
 * Checks the in-app purchase flow. The buy buttons start the billing intent with request code
 * 1001, and a result delivered to onActivityResult subscribes only when its developer payload is
 * StartTest.PAYLOAD. A subscription hides the banner and ads, loads the three paid tips, and shows
 * its type and expiry in settings. The settings tests save an account first, so settings opens
 * instead of the sign-in dialog.
 */
package com.gartevo.football.gartevo.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.gartevo.football.gartevo.AppTest;
import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.util.constants.TimeConstants;

import org.json.JSONObject;
import org.junit.Test;

public class BillingTest extends AppTest
{
    private long purchaseTime;

    /**
     * Delivers a purchase result as the billing flow would: RESULT_OK with INAPP_PURCHASE_DATA
     * holding the payload, time and six-month product id. purchaseTime is kept for the expiry
     * check.
     */
    private void completePurchase(String payload) throws Exception
    {
        purchaseTime = System.currentTimeMillis();
        String data = new JSONObject().put("developerPayload", payload).put("purchaseTime", purchaseTime)
                .put("productId", "buy_six_months_subscription").toString();
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", data));
    }

    private void awaitBuyIntent() throws Exception
    {
        // Waits until the activity starts an intent sender, then checks it used 1001, the code
        // completePurchase answers with.
        host.runUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void buyButtonOnTheMainScreenLaunchesTheBuyIntent() throws Exception
    {
        startLoaded();
        click(R.id.buy_today_tips);
        awaitBuyIntent();
    }

    @Test
    public void completedPurchaseSubscribesHidesBannerAndAdsAndLoadsPaidTips() throws Exception
    {
        startLoaded();
        assertTrue(visible(R.id.adBar));
        completePurchase(StartTest.PAYLOAD);
        assertTrue(BaseActivity.getSubscribed());
        // The six-month product gives a period of SECONDS_PER_HALF_YEAR.
        assertEquals(TimeConstants.SECONDS_PER_HALF_YEAR, BaseActivity.getSubscriptionPeriod());
        host.runUntil(() -> rows(R.id.main_match_list) == 3);
        assertFalse(visible(R.id.subscription_view));
        clickDrawer(2);
        // Ads stay hidden on the history screen too.
        assertFalse(visible(R.id.adBar));
    }

    @Test
    public void purchaseWithAnotherPayloadChangesNothing() throws Exception
    {
        startLoaded();
        completePurchase("another payload");
        assertFalse(BaseActivity.getSubscribed());
        // Without a subscription the period stays null.
        assertNull(BaseActivity.getSubscriptionPeriod());
    }

    @Test
    public void settingsWhenSubscribedShowsTheTypeAndExpiryDate() throws Exception
    {
        startLoaded();
        BaseActivity.getAccountClient().saveCredentials("fan@example.com", "secret1");
        completePurchase(StartTest.PAYLOAD);
        clickDrawer(3);
        assertTrue(visible(R.id.subscription_information));
        assertEquals("six months", ((TextView) activity.findViewById(R.id.subscription_type)).getText().toString());
        // Whole seconds are summed, so sub-second milliseconds drop out: a purchase at 1500 ms
        // counts from 1 s, so expiry is (1 + SECONDS_PER_HALF_YEAR) * 1000 ms.
        long expiry = (purchaseTime / 1000 + TimeConstants.SECONDS_PER_HALF_YEAR) * 1000;
        assertEquals(DateFormat.format("dd-MM-yyyy", expiry).toString(),
                ((TextView) activity.findViewById(R.id.expiration_date)).getText().toString());
    }

    @Test
    public void settingsWhenUnsubscribedShowsTheBuyButtons() throws Exception
    {
        startLoaded();
        BaseActivity.getAccountClient().saveCredentials("fan@example.com", "secret1");
        clickDrawer(3);
        // Unsubscribed, settings shows the buy buttons instead of the subscription details.
        assertTrue(visible(R.id.settings_buttons));
        assertFalse(visible(R.id.subscription_information));
        click(R.id.buy_full_version);
        awaitBuyIntent();
    }
}
