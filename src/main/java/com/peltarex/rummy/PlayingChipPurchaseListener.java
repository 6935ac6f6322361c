package com.peltarex.rummy;

import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import utils.PreferenceKeys;
import utils.PreferenceManager;

/**
 * Confirm button of the chip dialog. It applies the chip change, sends message 996 to Playing, and
 * resets the board.
 */
final class PlayingChipPurchaseListener implements View.OnClickListener
{
    private Playing playing; //Declare an instance of Playing screen
    /**
     * Amount used both in the PreferenceManager.setChips update and as "dchip" in the message.
     */
    private long chips; //Declare a long

    //Define a Constructor
    PlayingChipPurchaseListener(Playing playing, long chips)
    {
        this.playing = playing; //Set reference of the Playing screen
        this.chips = chips; //Set the amount of chips
    }

    //Override the onClick() method of an OnClickListener
    @Override
    public final void onClick(View v)
    {
        // PreferenceManager.setChips receives getChips() minus chips, e.g. 500 - 200 = 300. This is done before
        // the message is built, so it is kept even if a later step throws.
        try
        {
            SoundManager.playButtonClick(); //Play Button Click sound
            //Set the update amount of chips
            PreferenceManager.setChips(PreferenceManager.getChips() - this.chips);
            Playing.clearRound(this.playing); //Clear current round values

            JSONObject object = new JSONObject(); //Instantiate a new JSONObject
            object.put("dchip", this.chips); //Add the amount of chips to be deducted
            //Add the current seat index
            object.put(PreferenceKeys.seatIndexKey, Playing.mySeat(this.playing));
            JSONObject dataObject = new JSONObject(); //Instantiate a new JSONObject
            // Payload shape: {dataKey: {"dchip": chips, seatIndexKey: seat}}.
            dataObject.put(PreferenceKeys.dataKey, object); //Add the previous JSONObject

            //Declare an instance of Message
            Message msg = new Message();
            msg.what = 996; //Set the message action
            msg.obj = dataObject; //Assign the JSONOBject to Message
            // With no Playing handler the message is dropped, but the UI reset below still runs.
            if(Playing.handler != null) //If the Handler of Playing screen exists
                //Send the Message
                Playing.handler.sendMessage(msg);
        } catch (Exception ex) { ex.printStackTrace(); } //Catch and print any exception
        // Outside the try, so the dialog closes and the board resets even when building or sending
        // the message failed.
        this.playing.chipDialog.dismiss(); //Dismiss the chip dialog
        // Disables the board. Nothing in this listener enables it again.
        Playing.setBoardEnabled(this.playing, false); //Disable the board of Playing screen
        //If present, clear the left chip burst animation
        if(this.playing.leftChipView.getAnimation() != null)
            this.playing.leftChipView.clearAnimation();
        //If present, clear the right chip burst animation
        if(this.playing.rightChipView.getAnimation() != null)
            this.playing.rightChipView.clearAnimation();
        this.playing.rightChipView.setVisibility(View.GONE); //Hide the right chip burst view
        this.playing.leftChipView.setVisibility(View.GONE); //Hide the left chip burst view
        this.playing.winLabel.setVisibility(View.GONE); //Hide the Win label of Playing screen
        //Hide Declare button of Playing screen
        this.playing.declareButton.setVisibility(View.GONE);
        //Hide Discard button of Playing screen
        this.playing.discardButton.setVisibility(View.GONE);
        //Hide Meld button of Playing screen
        this.playing.meldButton.setVisibility(View.GONE);
        //Update the status of the player
        Playing.setStatus(this.playing, 996);
        // INVISIBLE keeps the panel's space in the layout, unlike the GONE views above.
        this.playing.bottomPanel.setVisibility(View.INVISIBLE); //Hide the bottom panel
        Playing.setDeclaring(this.playing, false); //Set declaring to false
    }
}
