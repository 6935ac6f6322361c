/*
 * Handles the dashboard's sign-in prompt for a player who goes on without signing in. It also
 * unticks the dashboard check box.
 */
package com.peltarex.rummy;

import android.view.View;

import utils.PreferenceManager;

/**
 * Declines sign-in: closes the prompt, calls loadLeaderboardData and clears the stored sign-in and
 * first-time flags.
 */
final class InternetOffListener implements View.OnClickListener {
    private Dashboard dashboard;

    InternetOffListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        dashboard.signInDialog.dismiss();
        SoundManager.playButtonClick();
        // The leaderboard call runs before the stored flags are changed.
        Dashboard.loadLeaderboardData(dashboard);

        // One try block covers all three writes, so an exception stops the later ones. For
        // example, a throw from setPlayGamesSignedIn leaves the first-time flag and the check box
        // untouched.
        try {
            PreferenceManager.setPlayGamesSignedIn(false);
            PreferenceManager.setFirstTime(Boolean.FALSE);
            Dashboard.getCheckBox(dashboard).setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
