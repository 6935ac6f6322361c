/*
 * Waits five seconds, then cancels the game's running countdown and clears the winner countdown
 * text. It closes the round through finishRound and opens the Winner screen with the card data and
 * the hukum card.
 */
package com.peltarex.rummy;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import org.json.JSONArray;

import utils.PreferenceKeys;

final class ShowWinnerTimer extends CountDownTimer {
    private GameMessageHandler owner;
    private JSONArray cards;

    ShowWinnerTimer(GameMessageHandler handler, long millisInFuture, long countDownInterval, JSONArray array) {
        // Both timing arguments are overridden, so the timer always runs 5000 ms with one-second
        // ticks, and onTick does nothing.
        super(5000L, 1000L);
        owner = handler;
        cards = array;
    }

    public final void onFinish() {
        if (owner.playing.countdownTimer != null) {
            owner.playing.countdownTimer.cancel();
            // The field is set to null after cancelling, so later checks see that no countdown is
            // running.
            owner.playing.countdownTimer = null;
        }
        owner.playing.winnerCountdownText.setVisibility(View.GONE);
        owner.playing.winnerCountdownText.setText("");
        // finishRound has its own try, so a failure there still lets the Winner screen open.
        try {
            owner.playing.finishRound();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(owner.playing.getApplicationContext(), Winner.class);
            // The card array is passed in its JSON string form.
            intent.putExtra(PreferenceKeys.dataKey, cards.toString());
            intent.putExtra("hukumcard", owner.playing.hukumCard);
            owner.playing.startActivity(intent);
            owner.playing.overridePendingTransition(R.anim.open_from_right, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onTick(long millisUntilFinished) {
    }
}
