/*
 * Opens the details screen for one match when its row in a MatchListAdapter is tapped. It passes
 * the Match as the serializable "match" argument and shows it under fragment id 8.
 */
package com.gartevo.football.gartevo.gui.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.model.Match;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.MatchDetailsFragment;

class MatchClickListener implements View.OnClickListener
{
    final MatchListAdapter adapter;
    /**
     * The position is fixed when the listener is made, but the match is read from the adapter's
     * list at click time.
     */
    final int position;

    MatchClickListener(MatchListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Match match = adapter.matches.get(position);

        // A match whose name equals the wait string opens nothing.
        if(!match.getName().equals(adapter.context.getResources().getString(R.string.wait)))
        {
            Fragment fragment = new MatchDetailsFragment();
            Bundle bundle = new Bundle();

            bundle.putSerializable("match", match);
            fragment.setArguments(bundle);
            BaseActivity.showFragment(8, fragment);
        }
    }
}
