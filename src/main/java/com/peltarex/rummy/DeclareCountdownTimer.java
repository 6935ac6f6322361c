package com.peltarex.rummy;

import android.os.CountDownTimer;

final class DeclareCountdownTimer extends CountDownTimer {
    private Playing playing;

    /**
     * The second long argument is ignored, and ticks are always one second apart.
     */
    DeclareCountdownTimer(Playing slide, long l, long l1) {
        super(l, 1000L);
        this.playing = slide;
    }

    public final void onFinish() {
        playing.declareInfoText.setVisibility(8);
        if (playing.declareView.getAnimation() != null)
            playing.declareView.clearAnimation();
        playing.onDeclareTimeUp();
        playing.declareView.setVisibility(4);
    }

    public final void onTick(long l1) {
        playing.declareInfoText.setVisibility(0);
        // The seconds shown round down, so 29999 ms left reads as 29.
        playing.declareInfoText.setText((new StringBuilder("Group your cards in Sets/Sequences and Declare within ")).append(l1 / 1000L).append(" seconds").toString());
    }
}
