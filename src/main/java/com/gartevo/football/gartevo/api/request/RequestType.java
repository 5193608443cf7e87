/*
 * Names each kind of request the app's API layer can make.
 */
package com.gartevo.football.gartevo.api.request;

public enum RequestType
{
    Login,
    Register,
    GetFreeHints,
    GetPaidHints,
    GetHistory,
    GetHintCount,
    GetSubscriptionStatus,
    RestoreSub
}
