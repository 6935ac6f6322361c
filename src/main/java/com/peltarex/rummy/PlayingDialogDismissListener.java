package com.peltarex.rummy;

import android.view.View;

/**
 * Cancel button of the chip dialog. Chips stay as they are, and the bottom panel is set back to
 * VISIBLE.
 */
final class PlayingDialogDismissListener implements View.OnClickListener
{
    private Playing playing; //Declare an instance of the Playing screen

    //Define a Constructor
    PlayingDialogDismissListener(Playing playing)
    {
        this.playing = playing; //Set reference to current Playing screen
    }

    //Override the onClick() method of OnClickListener
    @Override
    public final void onClick(View v)
    {
        SoundManager.playButtonClick(); //Play the button click sound
        this.playing.chipDialog.dismiss(); //Dismiss the chip popup dialog
        this.playing.bottomPanel.setVisibility(View.VISIBLE); //Show bottom panel
    }
}
