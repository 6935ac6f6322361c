/*
 * Sign-in button handler. When the network is up, it closes the prompt, stores the signed-in flag
 * and, if apiClient.d() is false, calls apiClient.b() and ticks the dashboard check box. When
 * offline, it shows a message and leaves the prompt and flag unchanged.
 */
package com.peltarex.rummy;

import android.view.View;

import utils.PreferenceManager;

final class InternetCheckListener implements View.OnClickListener {
    private Dashboard dashboard;

    InternetCheckListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playButtonClick();
        if (PreferenceManager.isNetworkConnected()) {
            dashboard.signInDialog.dismiss();
            PreferenceManager.setPlayGamesSignedIn(true);
            if (!dashboard.apiClient.d()) {
                try {
                    // If b() throws, the exception is printed and the check box is not ticked.
                    dashboard.apiClient.b();
                    Dashboard.getCheckBox(dashboard).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Dashboard.showMessageDialog(dashboard, "No Internet", "Please check internet connectivity.");
        }
    }
}
