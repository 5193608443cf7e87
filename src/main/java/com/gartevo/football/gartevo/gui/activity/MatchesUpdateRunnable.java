/*
 * Pushes BaseActivity.currentMatches to MainFragment; handleMatchesResult posts it to the UI
 * thread after a fresh result is stored.
 */
package com.gartevo.football.gartevo.gui.activity;

import com.gartevo.football.gartevo.gui.fragment.MainFragment;

class MatchesUpdateRunnable implements Runnable {
    final BaseActivity activity;

    MatchesUpdateRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainFragment.showMatches(BaseActivity.currentMatches);
    }
}
