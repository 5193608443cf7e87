/*
 * Pushes BaseActivity.currentMatches to MainFragment; loadLocalMatches posts it to the UI thread
 * after restoring the stored lists.
 */
package com.gartevo.football.gartevo.gui.activity;

import com.gartevo.football.gartevo.gui.fragment.MainFragment;

class MatchesRefreshRunnable implements Runnable {
    final BaseActivity activity;

    MatchesRefreshRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainFragment.showMatches(BaseActivity.currentMatches);
    }
}
