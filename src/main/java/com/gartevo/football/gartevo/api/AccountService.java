/*
 * Starts one background request per call. Each method only names the request type and its
 * name/value fields, and ServerRequestTask sends them and turns the answer into an event or the
 * tips count. Nothing is returned to the caller.
 */
package com.gartevo.football.gartevo.api;

import com.gartevo.football.gartevo.api.request.RequestType;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;

/**
 * Talks to the tips server: each request runs as a ServerRequestTask, one after another, and its
 * answer is posted on EventBus.
 */
public class AccountService
{
    public static void login(String email, String password)
    {
        new ServerRequestTask(RequestType.Login, "email", email, "password", password).execute();
    }

    public static void register(String username, String password)
    {
        // The username goes in the field named email, as at login.
        new ServerRequestTask(RequestType.Register, "email", username, "password", password).execute();
    }

    public static void loadAccount()
    {
        new ServerRequestTask(RequestType.GetFreeHints).execute();
    }

    public static void restoreSubscription()
    {
        // Sends the stored purchase time and period. String.valueOf turns a null period into the
        // text null rather than throwing.
        new ServerRequestTask(RequestType.RestoreSub,
                "purchaseTime", String.valueOf(BaseActivity.getPurchaseTime()),
                "period", String.valueOf(BaseActivity.getSubscriptionPeriod())).execute();
        // Queued after RestoreSub, so the paid tips are asked for once the subscription has been
        // sent.
        new ServerRequestTask(RequestType.GetPaidHints).execute();
    }

    public static void clearSubscription()
    {
        // The same request type with no purchase time or period.
        new ServerRequestTask(RequestType.RestoreSub).execute();
    }

    public static void refreshAccount()
    {
        new ServerRequestTask(RequestType.GetHintCount).execute();
        new ServerRequestTask(RequestType.GetHistory).execute();
    }
}
