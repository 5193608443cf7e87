/*
 * Hosts the app's main screen: a toolbar, a navigation drawer built from resource arrays, and a
 * content frame whose fragment is swapped by showFragment. Almost all state is held in static
 * fields so that fragments, receivers and runnables can reach it without an instance, which means
 * initialize, run from onCreate, must finish before any static helper is used. Subscription data
 * arrives as intent extras from the splash screen or from a purchase result. Match lists arrive as
 * MatchesRequestEvent on the event bus, are kept in currentMatches and historyMatches, saved
 * through ObjectStorage and pushed to MainFragment; when offline, the saved lists are shown
 * instead.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.account.AccountClient;
import com.gartevo.football.gartevo.bus.events.MatchSelectedEvent;
import com.gartevo.football.gartevo.bus.events.MatchesRequestEvent;
import com.gartevo.football.gartevo.api.AccountService;
import com.gartevo.football.gartevo.api.LoginResultCode;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;
import com.gartevo.football.gartevo.gui.list.DrawerAdapter;
import com.gartevo.football.gartevo.util.DialogHelper;
import com.gartevo.football.gartevo.util.ObjectStorage;
import com.gartevo.football.gartevo.util.constants.TimeConstants;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GUI, который включает в себя фреймы меню и основной фрейм, содержимое которого постоянно меняется
 */
public class BaseActivity extends AppCompatActivity {
    protected static FrameLayout contentFrame;
    public static FragmentManager fragmentManager;

    public static RecyclerView.Adapter drawerAdapter;
    /**
     * Maps a content-fragment number to the id returned by the commit that showed it, so
     * isFragmentShown can compare it with the top back-stack entry; showing the same number again
     * overwrites the earlier id.
     */
    public static HashMap<Integer, Integer> transactionIds;
    public static ArrayList currentMatches;
    public static ArrayList historyMatches;

    private static Toolbar toolbar;
    private static DrawerLayout drawerLayout;

    private static AccountClient accountClient;

    private static BroadcastReceiver connectivityReceiver;
    private static IntentFilter connectivityFilter;

    /**
     * False from initialize until a matches result has been handled; while false, every
     * connectivity change triggers a refresh or a fallback to stored matches.
     */
    static boolean dataLoaded;
    public static boolean online = false; //Состояние подключения к интернету

    private static boolean subscribed;
    /**
     * Subscription length in seconds, taken from TimeConstants; null when the activity starts
     * unsubscribed.
     */
    private static Long subscriptionPeriod;
    private static String packageName;
    /**
     * Purchase moment in Unix seconds, derived from the purchase record's millisecond value.
     */
    private static Long purchaseTime;

    private static Context appContext;

    /**
     * ObjectStorage keys shared by handleMatchesResult, which saves the lists, and
     * loadLocalMatches, which restores them, so both must use the same keys.
     */
    public static String currentMatchesKey = "CURRENT_MATCHES";
    public static String historyMatchesKey = "HISTORY_MATCHES";

    public static void notifyDrawerItem(int position) {
        drawerAdapter.notifyItemChanged(position);
    }

    /**
     * Swaps the content frame to f and records the commit id under contentFragmentNumber. It
     * returns early when that number is already on top of the back stack, except for number 8,
     * which is pushed again every time. Each call adds one back-stack entry, and onBackPressed
     * relies on that. commitAllowingStateLoss lets the call succeed after the state has been
     * saved, at the cost that this transaction may not be restored.
     */
    public static void showFragment(int contentFragmentNumber, Fragment f) {
        if (contentFragmentNumber!=8 && isFragmentShown(contentFragmentNumber)) {
            return;
        }
        // Redraws the drawer row at the selected position so that its highlight matches the new
        // content.
        notifyDrawerItem(DrawerAdapter.getSelectedPosition());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, f);

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        int id = ft.commitAllowingStateLoss();
        // Because addToBackStack was called, the commit returns the back-stack entry id; storing
        // it is what lets isFragmentShown recognise this transaction later.
        transactionIds.put(contentFragmentNumber, id);
    }

    public static void selectDrawerItem(int position) {
        DrawerAdapter.setSelectedPosition(position);
        notifyDrawerItem(DrawerAdapter.getSelectedPosition());
    }

    /**
     * True only when an id is recorded for this number and it equals the topmost back-stack
     * entry's id; for example, after showing 1 and then 3, isFragmentShown(1) is false until 3 is
     * popped.
     */
    public static boolean isFragmentShown(int contentFragmentNumber) {
        if (transactionIds.containsKey(contentFragmentNumber) && fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getId() == transactionIds.get(contentFragmentNumber)) {
            return true;
        }
        return false;
    }

    public static void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Depends on accountClient, so it is usable only after initialize.
     */
    public static boolean hasProfile() {
        return !accountClient.getUserId().equals("");
    }

    public static boolean getSubscribed() {
        return subscribed;
    }

    public static Long getSubscriptionPeriod() { return subscriptionPeriod; }

    public static Long getPurchaseTime() { return purchaseTime; }

    public static AccountClient getAccountClient() {
        return accountClient;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Re-applies the current subscription state, then asks AccountService to refresh the account;
     * ConnectivityChangeReceiver calls it when a network appears before any matches have loaded.
     */
    public static void refreshAll() {
        refreshSubscription();
        AccountService.refreshAccount();
    }

    /**
     * Copies each entry of a typed-array resource to its resource id, using 0 for entries that are
     * not resources, and recycles the TypedArray once the copy is done.
     */
    private int[] loadResourceIds(int resourceId) {
        TypedArray resourceArray = getResources().obtainTypedArray(resourceId);
        int[] resourceIds = new int[resourceArray.length()];
        for (int n = 0; n < resourceIds.length; n++) {
            resourceIds[n] = resourceArray.getResourceId(n, 0);
        }
        resourceArray.recycle();

        return resourceIds;
    }

    private void setupToolbar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Builds the drawer from three parallel resource arrays (labels, icons, selected icons) that
     * are handed to DrawerAdapter together. It must run after setupToolbar because the toggle
     * attaches to the toolbar, and syncState aligns the toggle icon with the drawer's current open
     * or closed state.
     */
    private void setupDrawer() {
        String[] menuItems = getResources().getStringArray(R.array.menu_items);
        int[] menuIcons = loadResourceIds(R.array.menu_icons);
        int[] selectedMenuIcons = loadResourceIds(R.array.menu_icons_selected);

        RecyclerView menu = (RecyclerView)findViewById(R.id.drawer_recycler_view);
        menu.setHasFixedSize(true);

        drawerAdapter = new DrawerAdapter(menuItems, menuIcons, selectedMenuIcons, this);
        menu.setAdapter(drawerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        menu.setLayoutManager(linearLayoutManager);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Only creates the receiver and its filter; onResume registers them and onPause removes them,
     * so the receiver is active only while the activity is in the foreground.
     */
    private void setupConnectivityReceiver() {
        connectivityReceiver = new ConnectivityChangeReceiver(this);
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * When subscribed, the saved subscription is restored; otherwise it is cleared and the account
     * is loaded again.
     */
    public static void refreshSubscription() {
        if (subscribed) AccountService.restoreSubscription();
        else {
            AccountService.clearSubscription();
            AccountService.loadAccount();
        }
    }

    /**
     * Restores both lists saved by handleMatchesResult and posts a refresh of MainFragment to the
     * UI thread. On a read or class error the exception is logged and no refresh is posted.
     */
    final void loadLocalMatches() {
        try {
            currentMatches = (ArrayList)ObjectStorage.loadObject(this, currentMatchesKey);
            historyMatches = (ArrayList)ObjectStorage.loadObject(this, historyMatchesKey);
            runOnUiThread(new MatchesRefreshRunnable(this));
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e("ClassNotFound", e.getMessage());
        }
    }

    private void showNoInternet() {
        DialogHelper.showMessage(this, getResources().getString(R.string.no_internet));
        loadLocalMatches();
    }

    /**
     * Parses the event payload and routes it by event.type: types 0 and 1 replace the current
     * list, type 2 replaces the history, and any other type changes neither list. It then marks
     * data as loaded, posts a UI update and saves both lists for later offline use; a failed save
     * is only logged.
     */
    private void handleMatchesResult(MatchesRequestEvent event) {
        ArrayList matches = LoginResultCode.parseMatches(event.data);

        switch (event.type) {
            case 0:
                currentMatches = matches;
                break;
            case 1:
                currentMatches = matches;
                break;
            case 2:
                // Reverses the history list in place, so [a, b, c] is stored as [c, b, a].
                Collections.reverse(matches);
                historyMatches = matches;
                break;
        }

        dataLoaded = true;
        runOnUiThread(new MatchesUpdateRunnable(this));
        try {
            ObjectStorage.saveObject(this, currentMatchesKey, currentMatches);
            ObjectStorage.saveObject(this, historyMatchesKey, historyMatches);
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
        }
    }

    /**
     * Reads the extras put by SplashScreenActivity; when isSubscribed is absent, Bundle.getBoolean
     * yields false. The order matters: fragmentManager and transactionIds must exist before
     * showFragment, and the toolbar must exist before the drawer.
     */
    public void initialize() {
        Bundle extras = getIntent().getExtras();
        subscribed = extras.getBoolean("isSubscribed");
        if (subscribed) {
            subscriptionPeriod = extras.getLong("subscriptionPeriod");
            packageName = extras.getString("packageName");
            purchaseTime = extras.getLong("purchaseTimestamp");
        } else subscriptionPeriod = null;

        dataLoaded = false;
        appContext = this;
        fragmentManager = getSupportFragmentManager();
        contentFrame = (FrameLayout)findViewById(R.id.content_frame);
        accountClient = new AccountClient(this);
        setupToolbar();
        setupDrawer();
        setupConnectivityReceiver();
        transactionIds = new HashMap<Integer, Integer>();
        // Shows the main fragment as number 1, which creates the first back-stack entry that
        // onBackPressed treats as the last one.
        showFragment(1, new MainFragment());
    }

    /**
     * Handles the result of purchase request 1001. On RESULT_OK the INAPP_PURCHASE_DATA JSON is
     * parsed, and only a purchase whose developerPayload matches the expected value marks the user
     * subscribed. The period is set from the product id, and an unknown id keeps the previous
     * period. refreshSubscription then takes the subscribed branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        String dataStr;
        JSONObject purchase;

        switch (requestCode) {
            case 1001:
                dataStr = intent.getStringExtra("INAPP_PURCHASE_DATA");
                if (responseCode == Activity.RESULT_OK) {
                    try {
                        purchase = new JSONObject(dataStr);
                        if (purchase.getString("developerPayload").equals("2qG9lrRFGTKWmDHYggMQ1Pf9FTqRxwMvBojjTCq9YkC6qSv6yJZA5VmkYkQtgBiCj8ti4pT0BD5RRVjxGenFRr0W0H6IrRUjDZud")) {
                            setSubscribed(true);
                            // Integer division drops the milliseconds; for example, 1500000000123
                            // becomes 1500000000.
                            purchaseTime = purchase.getLong("purchaseTime") / 1000;
                            String productId = purchase.getString("productId");
                            switch (productId) {
                                case "buy_one_day_subscription":
                                    subscriptionPeriod = TimeConstants.SECONDS_PER_DAY;
                                    break;
                                case "buy_six_months_subscription":
                                    subscriptionPeriod = TimeConstants.SECONDS_PER_HALF_YEAR;
                                    break;
                            }
                            refreshSubscription();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it pops one fragment, or finishes the
        // activity when only the entry from initialize remains, so the content frame is never left
        // empty.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            closeDrawer();
        else {
            if (fragmentManager.getBackStackEntryCount() == 1)
                finish();
            else
                fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        initialize();
    }

    /**
     * Under EventBus naming this runs on the posting thread and passes the parsed selection
     * straight to MainFragment.
     */
    public void onEvent(MatchSelectedEvent event) {
        ArrayList matches = LoginResultCode.parseSelectedMatches(event.matches);
        MainFragment.showMatches(matches);
    }

    /**
     * Runs on the main thread under EventBus naming. Result code 0 shows the no-internet message
     * and the stored matches, 1 processes the result, and any other code is ignored.
     */
    public void onEventMainThread(MatchesRequestEvent event) {
        switch (LoginResultCode.getResultCode(event.data)) {
            case 0:
                showNoInternet();
                break;
            case 1:
                handleMatchesResult(event);
                break;
        }
    }

    public static void setSubscribed(boolean isSubscribed) {
        subscribed = isSubscribed;
    }

    /**
     * Redraws drawer rows 0 and 5 without changing the selection.
     */
    public static void refreshDrawerItems() {
        notifyDrawerItem(0);
        notifyDrawerItem(5);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is skipped when this instance is already registered; onStop unregisters it,
        // so events posted while the activity is stopped do not reach it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
