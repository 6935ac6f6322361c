package com.peltarex.rummy;

import android.os.CountDownTimer;

final class WaitCountdownTimer extends CountDownTimer {
    private Playing playing;

    /**
     * Only the first long sets the duration, and ticks are fixed at one second.
     */
    WaitCountdownTimer(Playing slide, long l, long l1) {
        super(l, 1000L);
        this.playing = slide;
    }

    public final void onFinish() {
        playing.declareInfoText.setVisibility(8);
    }

    public final void onTick(long l1) {
        playing.declareInfoText.setVisibility(0);
        // The seconds shown round down, so 4500 ms left reads as 4.
        playing.declareInfoText.setText((new StringBuilder("Please wait ")).append(l1 / 1000L).append(" seconds for other players to Declare").toString());
    }
}
