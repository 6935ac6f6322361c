/*
 * Shows a "please wait" countdown each second while other players declare, and hides the text when
 * time runs out.
 */
package com.peltarex.rummy;

import android.os.CountDownTimer;
import android.view.View;

final class WaitCountdownTimer extends CountDownTimer {
    private Playing playing;

    WaitCountdownTimer(Playing playing, long millisInFuture, long countDownInterval) {
        // The tick interval is fixed at 1000 ms, whatever countDownInterval is passed.
        super(millisInFuture, 1000L);
        this.playing = playing;
    }

    public final void onFinish() {
        playing.declareInfoText.setVisibility(View.GONE);
    }

    public final void onTick(long millisUntilFinished) {
        playing.declareInfoText.setVisibility(View.VISIBLE);
        // Seconds are truncated, so 4,500 ms left reads as 4.
        playing.declareInfoText.setText((new StringBuilder("Please wait ")).append(millisUntilFinished / 1000L).append(" seconds for other players to Declare").toString());
    }
}
