/*
 * Drives the winner screen from handler messages. Message 41 shows the seconds count from arg1.
 * Message 1013 starts a NewGameCountdown, and 1009 closes the screen when the event's uid matches
 * the stored uid. Message 20072 cancels any running countdown, then closes. Every message except
 * 70 and 1013 is copied to Playing.activeHandler when that is set.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import utils.PreferenceKeys;
import utils.PreferenceManager;

final class WinnerMessageHandler implements Handler.Callback
{
    /**
     * Also read by NewGameCountdown, which updates the countdown text and finishes this screen
     * through it.
     */
    final Winner winner;
    WinnerMessageHandler(Winner winner)
    {
        this.winner = winner;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        if (msg.what == 41)
        {
            int remainingSeconds = msg.arg1;
            winner.countdownText.setVisibility(View.VISIBLE);
            winner.secondsLabel.setVisibility(View.VISIBLE);
            winner.secondsLabel.setVisibility(View.VISIBLE);
            winner.messageText.setText("New Game begins in ");
            winner.secondsLabel.setText(" Seconds.");
            winner.countdownText.setText("" + remainingSeconds);
            // Only a count of exactly 1 closes the screen; 0 or a negative count is just
            // displayed.
            if (remainingSeconds == 1)
            {
                winner.finish();
            }
        }

        if (msg.what == 1013)
        {
            winner.countdownText.setVisibility(View.VISIBLE);
            winner.secondsLabel.setVisibility(View.VISIBLE);
            winner.messageText.setText("New Game begins in ");
            winner.secondsLabel.setText(" Seconds.");
            // For example, countdownSeconds 10 gives 10000 ms, ticking 10 down to 1. The third
            // argument has no effect because NewGameCountdown always ticks every 1000 ms. The
            // timer is kept so 20072 can cancel it.
            winner.countdownTimer = new NewGameCountdown(this, winner.gameConfig.countdownSeconds * 1000, 1000);
            winner.countdownTimer.start();
        }
        else if (msg.what == 1009)
        {
            /* Close the screen when the event concerns the local player */
            try
            {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // A missing or non-object data entry throws JSONException, caught below, and the
                // screen stays open.
                jsonObject = jsonObject.getJSONObject(PreferenceKeys.dataKey);
                if (jsonObject.has(PreferenceKeys.uidKey))
                {
                    if (jsonObject.getString(PreferenceKeys.uidKey).equals(PreferenceManager.getUid()))
                    {
                        winner.finish();
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else if (msg.what == 20072)
        {
            // Null until a 1013 has started a countdown. Cancelling stops its onFinish from later
            // sending 1013 to Playing.
            if (winner.countdownTimer != null)
            {
                winner.countdownTimer.cancel();
            }
            winner.finish();
        }
        // This is a separate if, not part of the chain above, so its else forwards every message
        // except 70 to Playing, including 41, 1009 and 20072; 1013 reaches Playing only when
        // NewGameCountdown ends, so the next round is dealt after this screen closes.
        if (msg.what == 70)
        {
            String message = msg.obj.toString();
            try
            {
                JSONObject jsonObject = new JSONObject(message);
                String msgInfo = jsonObject.getString("message");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            /* Forward everything else to the playing screen */
            if (Playing.activeHandler != null && msg.what != 1013)
            {
                // The incoming msg is still being dispatched, so a fresh copy is sent instead.
                Message m = new Message();
                m.copyFrom(msg);
                Playing.activeHandler.sendMessage(m);
            }
        }
        // Returning false lets the owning Handler also process the message.
        return false;
    }
}
