/*
 * Click handler for the dashboard's sign-in dialog. It closes that dialog and plays the click
 * sound. When built with addChips true, it also adds 250 chips to the stored count and rewrites
 * the dashboard's chips label.
 */
package com.peltarex.rummy;

import android.view.View;

import utils.PreferenceManager;

final class ChipsIncrementListener implements View.OnClickListener {
    private Dashboard dashboard;
    private boolean addChips;

    ChipsIncrementListener(Dashboard dashboard, boolean addChips) {
        this.dashboard = dashboard;
        this.addChips = addChips;
    }

    @Override
    public final void onClick(View view) {
        dashboard.signInDialog.dismiss();
        SoundManager.playButtonClick();
        if (addChips) {
            PreferenceManager.setChips(PreferenceManager.getChips() + 250L);
            // Totals above 100,000 are formatted with formatLargeNumber and smaller ones with
            // chipFormatter. For example, 99,900 + 250 = 100,150 takes the large form. Both forms
            // are padded with one space on each side.
            if (PreferenceManager.getChips() > 100000L) {
                dashboard.chipsText.setText(new StringBuilder(" ").append((
                        PreferenceManager.getChips() > 0L ? dashboard.gameConfig.formatLargeNumber(
                                PreferenceManager.getChips()) : " ")).append(" ").toString());
            } else {
                dashboard.chipsText
                        .setText((new StringBuilder(" ")).append(
                                PreferenceManager.getChips() > 0L ? dashboard.gameConfig.chipFormatter.format(PreferenceManager
                                        .getChips()) : "").append(" ").toString());
            }
        }
    }
}
