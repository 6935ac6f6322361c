package com.peltarex.rummy;

/**
 * Moves to the UI thread and runs CoinBurstTask, which receives this task rather than the screen.
 */
final class DailybonusDelayedTask implements Runnable
{
    final Dailybonus dailybonus; //An instance of Dailybonus

    //Define a Constructor
    DailybonusDelayedTask(final Dailybonus db)
    {
        this.dailybonus = db; //Set reference to the Dailybonus class
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
        this.dailybonus.runOnUiThread(new CoinBurstTask(this));
    }
}
