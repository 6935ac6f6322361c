package com.peltarex.rummy;

import android.view.View;

/**
 * Refreshes the board first, then shows the declare label and result for the player's own seat on
 * top of it.
 */
final class PlayingDeclareTask implements Runnable
{
    //Declare an instance of the Playing screen
    private Playing playing;

    //Define a Constructor to set up the instance of the Playing screen
    PlayingDeclareTask(Playing playing)
    {
        this.playing = playing;
    }

    //Override the run() method of Runnable
    @Override
    public final void run()
    {
        Playing.refreshBoard(this.playing); //Refresh the playing board using refreshBoard()
        this.playing.declareLabel.setVisibility(View.VISIBLE); //Show the Declare label
        //Show the corresponding Declare drawable object
        this.playing.declareLabel.setBackgroundResource(R.drawable.lbldeclare);
        //Show declare result using showDeclareResult() with the current seat index
        Playing.showDeclareResult(this.playing, Playing.mySeat(this.playing));
    }
}
