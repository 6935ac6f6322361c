package com.peltarex.rummy;

import android.os.CountDownTimer;

/**
 * Counts down to a new game, showing whole seconds and closing the winner screen at the end.
 */
final class NewGameCountdown extends CountDownTimer
{
    private WinnerMessageHandler handler;
    NewGameCountdown(WinnerMessageHandler handler, long millisInFuture, long countDownInterval)
    {
        /* The tick interval is always one second */
        super(millisInFuture, 1000);
        this.handler = handler;
    }
    @Override
    public void onFinish()
    {
        // Timer finished: the screen closes and the table deals the next round.
        handler.winner.finish();
        if (Playing.activeHandler != null)
            Playing.activeHandler.sendEmptyMessage(1013);
    }
    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division floors the value, so 9999 ms shows as 9.
        int seconds = (int) (millisUntilFinished / 1000);
        handler.winner.countdownText.setText("" + seconds);
    }
}
