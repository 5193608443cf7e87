/*
 * Runs the app under Robolectric through AndroidHost against its tips server and prints the main
 * screen once it has loaded. It prints the tips count label first, then one line per tip row. The
 * activity is started before connectivity is switched on, so loading waits for the network. The
 * finally block stops the host even when the wait or a print throws.
 */
package com.gartevo.football.gartevo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevo.football.gartevo.gui.activity.BaseActivity;

import host.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app run as a user starts it, with the system's part done by AndroidHost. It prints
 * what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    @Test
    public void start() throws Exception
    {
        AndroidHost host = new AndroidHost().startServer();
        try
        {
            BaseActivity activity = host.start(true);
            host.connectivity(true);
            ListView list = activity.findViewById(R.id.main_match_list);
            // Loaded means the history has arrived and row 0 no longer shows the wait placeholder,
            // so the downloaded tips have replaced it.
            host.runUntil(() -> BaseActivity.historyMatches != null && list.getCount() > 0
                    && !((TextView) row(list, 0).findViewById(R.id.match_name)).getText()
                            .equals(activity.getString(R.string.wait)));
            System.out.println(((TextView) activity.findViewById(R.id.tips_count_text)).getText());
            for (int i = 0; i < list.getCount(); i++)
            {
                View row = row(list, i);
                StringBuilder line = new StringBuilder();
                // The six text fields of a row in display order, each followed by " | ", e.g.
                // "Arsenal - Chelsea | ... | 2.0 | ".
                for (int id : new int[] {R.id.match_name, R.id.match_date, R.id.match_hour, R.id.match_type,
                        R.id.match_tips, R.id.match_odds})
                {
                    line.append(((TextView) row.findViewById(id)).getText()).append(" | ");
                }
                System.out.println(line);
            }
        }
        finally
        {
            host.stop();
        }
    }

    /**
     * Builds a fresh row from the adapter with no view to reuse, so it shows the adapter's current
     * data without relying on the ListView's own children.
     */
    private static View row(ListView list, int position)
    {
        return list.getAdapter().getView(position, null, list);
    }
}
