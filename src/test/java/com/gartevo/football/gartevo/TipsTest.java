/*
 * Checks the tips lists against the host's tips server. It covers one free tip and a count of 3
 * when unsubscribed, and three history matches newest first. It also covers saved tips when the
 * server is down, the details screen, row reuse, activity recreation and LoginResultCode's
 * parsing. Rows are read as Match items from the adapters; getView is called where a test needs
 * the row view itself.
 */
package com.gartevo.football.gartevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevo.football.gartevo.api.LoginResultCode;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.HistoryFragment;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;
import com.gartevo.football.gartevo.gui.fragment.MatchDetailsFragment;
import com.gartevo.football.gartevo.model.Match;

import java.util.ArrayList;

import org.junit.Test;

public class TipsTest extends AppTest
{
    @Test
    public void unsubscribedStartLoadsFreeTipsHistoryAndCount() throws Exception
    {
        startLoaded();
        assertEquals("Active tips: 3", label());
        assertTrue(visible(R.id.subscription_view));
        // An unsubscribed user sees a single free tip.
        assertEquals(1, rows(R.id.main_match_list));
        assertEquals("Arsenal - Chelsea", row(R.id.main_match_list, 0).getName());
        assertEquals(3, BaseActivity.historyMatches.size());
        // Sizes and ad visibility are checked only after a second of layout.
        settle();
        assertTrue(activity.findViewById(R.id.main_match_list).getHeight() > 0 && visible(R.id.adBar));
    }

    @Test
    public void serverDownShowsNoInternetAndTheSavedTips() throws Exception
    {
        startLoaded();
        // Stops the server, then restarts the app on the same host. The tip shown must come from
        // the previous run, and the failed request shows no_internet.
        host.stopServer();
        host.stop();
        activity = host.start(true);
        host.connectivity(true);
        // Waits for one row that is no longer the wait placeholder.
        host.runUntil(() -> rows(R.id.main_match_list) == 1
                && !row(R.id.main_match_list, 0).getName().equals(activity.getString(R.string.wait)));
        assertEquals("Arsenal - Chelsea", row(R.id.main_match_list, 0).getName());
        assertEquals(activity.getString(R.string.no_internet), lastMessage());
    }

    @Test
    public void tappingATipOpensItsDetailsAndThePlaceholderDoesNothing() throws Exception
    {
        activity = host.start(true);
        ListView list = activity.findViewById(R.id.main_match_list);
        // Before connectivity, row 0 is the wait placeholder, and clicking it keeps the main
        // screen.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(shown() instanceof MainFragment);
        host.connectivity(true);
        host.runUntil(() -> label().endsWith(" 3"));
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(shown() instanceof MatchDetailsFragment);
        assertEquals("Both teams to score", ((TextView) activity.findViewById(R.id.match_tips)).getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, the sport icon beside the type.
        assertNotNull(((TextView) activity.findViewById(R.id.match_type)).getCompoundDrawables()[0]);
        assertEquals("Both sides have scored in their last five meetings.",
                ((TextView) activity.findViewById(R.id.match_description)).getText().toString());
    }

    @Test
    public void aRecycledRowOfAnotherSportLosesTheFootballIcon() throws Exception
    {
        startLoaded();
        ListView list = activity.findViewById(R.id.main_match_list);
        // A football row is built first. Then the list is replaced by a tennis tip and the old row
        // is passed back for reuse. The assertion needs the adapter to clear the icon on reuse,
        // not merely leave it unset.
        View row = list.getAdapter().getView(0, null, list);
        MainFragment.showMatches(LoginResultCode.parseMatches("[{\"name\":\"Nadal - Federer\",\"date\":\"1\","
                + "\"hour\":\"2\",\"type\":\"Tennis\",\"tips\":\"1\",\"odds\":\"2.0\",\"description\":\"d\"}]"));
        TextView type = list.getAdapter().getView(0, row, list).findViewById(R.id.match_type);
        assertNull(type.getCompoundDrawables()[0]);
    }

    @Test
    public void aRecreatedMainScreenKeepsItsTipsAndBuildsRowsInTheNewActivity() throws Exception
    {
        startLoaded();
        // After recreate the tips are still there, and new rows get the new activity as their
        // context, not the destroyed one.
        activity = (BaseActivity) host.recreate();
        ListView list = activity.findViewById(R.id.main_match_list);
        assertEquals("Arsenal - Chelsea", row(R.id.main_match_list, 0).getName());
        assertSame(activity, list.getAdapter().getView(0, null, list).getContext());
    }

    @Test
    public void historyListsPastMatchesNewestFirst() throws Exception
    {
        startLoaded();
        clickDrawer(2);
        assertTrue(shown() instanceof HistoryFragment);
        // Newest first: Porto - Benfica at 0, Bayern - Dortmund at 2.
        assertEquals("Porto - Benfica", row(R.id.list_history, 0).getName());
        assertEquals("Bayern - Dortmund", row(R.id.list_history, 2).getName());
    }

    @Test
    public void loginResultCodeMapsNoInternetAndNumbers()
    {
        assertEquals(0, LoginResultCode.getResultCode("nointernet"));
        // getResultCode only tells "nointernet" from any other answer, so even "[]\n" gives 1.
        assertEquals(1, LoginResultCode.getResultCode("[]\n"));
        assertEquals(0, LoginResultCode.fromCode("nointernet"));
        assertEquals(-1, LoginResultCode.fromCode("-1\n"));
        // parse maps "nointernet" to -2 and trims before reading, so "0\n" is 0.
        assertEquals(-2, LoginResultCode.parse("nointernet"));
        assertEquals(0, LoginResultCode.parse("0\n"));
        ArrayList<Match> matches = LoginResultCode.parseMatches("[{\"name\":\"A - B\",\"date\":\"1\",\"hour\":\"2\","
                + "\"type\":\"Football\",\"tips\":\"1\",\"odds\":\"2.0\",\"description\":\"d\"}]");
        assertEquals("Football", matches.get(0).getSport());
        // Not JSON, so parseMatches catches the error and returns an empty list.
        assertTrue(LoginResultCode.parseMatches("nointernet").isEmpty());
    }
}
