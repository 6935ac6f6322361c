package com.peltarex.rummy;

/**
 * Runnable so the board refresh can be posted to another thread or handler instead of run inline.
 */
final class PlayingRefreshTask implements Runnable
{
    private Playing playing; //Declare an instance of Playing screen

    //Define a Constructor
    PlayingRefreshTask(Playing playing)
    {
        this.playing = playing; //Set reference to the Playing class
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
        Playing.refreshBoard(this.playing); //Refresh the playing board using refreshBoard() of Playing screen
    }
}
