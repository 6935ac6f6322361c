/*
 * Countdown that, after five seconds with no per-second action, shows a bold hint telling the
 * player to discard a card.
 */
package com.peltarex.rummy;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;

final class DiscardHintTimer extends CountDownTimer {
    private Playing playing;

    DiscardHintTimer(Playing playing, long millisInFuture, long countDownInterval) {
        // The timer always runs 5000 ms with 1000 ms ticks, whatever values the caller passes.
        super(5000, 1000);
        this.playing = playing;
    }

    public final void onFinish() {
        this.playing.hintText.setVisibility(View.VISIBLE);
        this.playing.hintText.setTypeface(this.playing.typeface, Typeface.BOLD);
        this.playing.hintText.setText(" Discard any one card and finish your turn...");
    }

    public final void onTick(long millisUntilFinished) {
    }
}
