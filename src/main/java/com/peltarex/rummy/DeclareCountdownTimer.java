/*
 * Counts down the declare window and shows the whole seconds left in declareInfoText on every
 * tick. When time runs out it hides that text, stops and hides the declare view, and calls
 * onDeclareTimeUp.
 */
package com.peltarex.rummy;

import android.os.CountDownTimer;
import android.view.View;

final class DeclareCountdownTimer extends CountDownTimer {
    private Playing playing;

    DeclareCountdownTimer(Playing playing, long millisInFuture, long countDownInterval) {
        // Ticks always fire every 1000 ms, whatever countDownInterval is passed.
        super(millisInFuture, 1000L);
        this.playing = playing;
    }

    public final void onFinish() {
        playing.declareInfoText.setVisibility(View.GONE);
        if (playing.declareView.getAnimation() != null)
            playing.declareView.clearAnimation();
        // The animation is cleared before onDeclareTimeUp runs, and the view is hidden only after
        // that call returns.
        playing.onDeclareTimeUp();
        playing.declareView.setVisibility(View.INVISIBLE);
    }

    public final void onTick(long millisUntilFinished) {
        playing.declareInfoText.setVisibility(View.VISIBLE);
        // Integer division truncates, so 29,999 ms left reads as 29 seconds.
        playing.declareInfoText.setText((new StringBuilder("Group your cards in Sets/Sequences and Declare within ")).append(millisUntilFinished / 1000L).append(" seconds").toString());
    }
}
