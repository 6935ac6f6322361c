/*
 * Forfeits from the exit dialog. It stops and clears the countdown, then sends message 60 and ends
 * the game, but only when Playing.handler exists. The dialog closes either way.
 */
package com.peltarex.rummy;

import android.os.Message;
import android.view.View;

final class ForfeitClickListener implements View.OnClickListener {
    private Playing playing;

    ForfeitClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        if (this.playing.countdownTask != null) {
            this.playing.countdownTask.cancel();
            Playing.setCountdown(this.playing, null);
        }
        if (Playing.handler != null) {
            Message msg = new Message();
            msg.what = 60;
            Playing.handler.sendMessage(msg);
            // endGame runs only after the message is queued, and never when the handler is null.
            this.playing.endGame();
        }
        this.playing.exitDialog.dismiss();
    }
}
