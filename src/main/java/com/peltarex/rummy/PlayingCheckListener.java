package com.peltarex.rummy;

import android.view.View;
import android.widget.CompoundButton;

import utils.PreferenceManager;

/**
 * Checkbox for on-screen controls. The choice goes to PreferenceManager.setControls and decides which action
 * buttons are shown.
 */
final class PlayingCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private Playing playing; //Declare an instance of Playing screen

    //Define a Constructor
    PlayingCheckListener(Playing playing)
    {
        this.playing = playing; //Set reference to the Playing screen
    }

    //Override onCheckedChanged() method of OnCheckedChangeListener
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Checking shows only what fits the turn. Declare shows after a discard with exactly one
        // card left; Discard and Meld show before the discard. Otherwise nothing changes.
        if(isChecked) //If the checkbox has been checked
        {
            this.playing.controlsOn = true; //Set Controls On flag to true
            PreferenceManager.setControls(true); //Store the new setting as true
            //If declaring is possible, it has discarded and only 1 card is left
            if (this.playing.canDeclare && this.playing.hasDiscarded && this.playing.handCards.size() == 1)
                this.playing.declareButton.setVisibility(View.VISIBLE); //Show Declare button
            //If declaring is possible and it has not discarded
            else if(this.playing.canDeclare && !this.playing.hasDiscarded)
            {
                this.playing.discardButton.setVisibility(View.VISIBLE); //Show Discard button
                this.playing.meldButton.setVisibility(View.VISIBLE); //Show Meld button
            }
        }
        else
        {
            this.playing.controlsOn = false; //Set Controls On flag to false
            PreferenceManager.setControls(false); //Store the new setting as false
            // Unchecking hides all three buttons whatever the turn state is.
            this.playing.meldButton.setVisibility(View.GONE); //Hide Meld button
            this.playing.discardButton.setVisibility(View.GONE); //Hide Discard button
            this.playing.declareButton.setVisibility(View.GONE); //Hide Declare button
        }
    }
}
