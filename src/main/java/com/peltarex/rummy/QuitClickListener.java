/*
 * Quits the game from the exit dialog. It charges chips if needed and stops the countdown. It
 * sends message 8888 to the dashboard handler when present, then closes the dialog and finishes.
 */
package com.peltarex.rummy;

import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import utils.GameConfig;
import utils.PreferenceManager;

final class QuitClickListener implements View.OnClickListener {
    private Playing playing;

    QuitClickListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Leaving while chargeOnExit is set costs chips: the value of the selected cards times
     * GameConfig.pointValue. Example: a value of 20 times 3 costs 60 chips.
     */
    public final void onClick(View v) {
        int cost;
        if (this.playing.chargeOnExit) {
            ArrayList selectedCards = Playing.getSelectedCards(this.playing, this.playing.turnKey);
            // The cost uses the cards selected for turnKey, read before resetBoard runs.
            cost = Playing.countValue(this.playing, selectedCards) * GameConfig.pointValue;
            // Nothing here floors the balance, so a cost above the chips passes a negative number
            // to setChips; for example, 40 chips minus 60 gives -20.
            PreferenceManager.setChips(PreferenceManager.getChips() - cost);
            this.playing.resetBoard();
            Dashboard.syncSavedGames();
        }
        SoundManager.playButtonClick();
        if (this.playing.countdownTask != null) {
            this.playing.countdownTask.cancel();
            Playing.setCountdown(this.playing, null);
        }
        if (Dashboard.uiHandler != null) {
            Message msg = new Message();
            msg.what = 8888;
            Dashboard.uiHandler.sendMessage(msg);
        }
        this.playing.exitDialog.dismiss();
        playing.gameConfig.dirty = true;
        this.playing.finish();
    }
}
