/*
 * Base of the UI tests: a fresh AndroidHost with its tips server is started before each test and
 * stopped after it. Subclasses set activity when they start the app. The helpers read state from
 * views and adapters, and those that click idle the host afterwards so the effect is visible to
 * the next assertion.
 */
package com.gartevo.football.gartevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.model.Match;

import host.AndroidHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shared setup: the host with the tips server running, and what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    protected AndroidHost host;
    protected BaseActivity activity;

    @Before
    public void startHost() throws Exception
    {
        host = new AndroidHost().startServer();
    }

    @After
    public void stopHost() throws Exception
    {
        host.stop();
    }

    /** Starts the app online and waits until the tips, the count and the history have loaded. */
    protected void startLoaded() throws Exception
    {
        activity = host.start(true);
        host.connectivity(true);
        // Loaded means the history list is set and the count label ends in the server's count,
        // e.g. "Active tips: 3".
        host.runUntil(() -> BaseActivity.historyMatches != null && label().endsWith(" 3"));
    }

    protected String label()
    {
        return ((TextView) activity.findViewById(R.id.tips_count_text)).getText().toString();
    }

    /**
     * Returns the adapter's item, not the row view, so callers compare Match fields.
     */
    protected Match row(int listId, int position)
    {
        return (Match) ((ListView) activity.findViewById(listId)).getAdapter().getItem(position);
    }

    protected int rows(int listId)
    {
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * Idles first so pending fragment transactions are committed before the content frame is read.
     */
    protected Fragment shown()
    {
        host.idle();
        return BaseActivity.fragmentManager.findFragmentById(R.id.content_frame);
    }

    /** Lets a second of the main looper's time pass: layouts and animations finish. */
    protected void settle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drawer's row at that position, as laid out now. */
    protected View drawerRow(int position)
    {
        // Settles first, because findViewHolderForAdapterPosition only finds rows that are laid
        // out and returns null otherwise.
        settle();
        RecyclerView menu = activity.findViewById(R.id.drawer_recycler_view);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void clickDrawer(int position)
    {
        drawerRow(position).performClick();
        host.idle();
    }

    protected void click(int id)
    {
        activity.findViewById(id).performClick();
        host.idle();
    }

    protected boolean visible(int id)
    {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected String lastMessage()
    {
        // Reads only the newest alert dialog; String.valueOf turns its CharSequence message into a
        // String for equals.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
