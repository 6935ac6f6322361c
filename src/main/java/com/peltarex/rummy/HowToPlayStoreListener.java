package com.peltarex.rummy;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Store screen, then dismisses the dialog and finishes HowToPlay so Back does not return
 * to it.
 */
final class HowToPlayStoreListener implements View.OnClickListener
{
    //Declare an instance of HowToPlay
    private HowToPlay howToPlay;

    //Define a Constructor
    HowToPlayStoreListener(HowToPlay ht)
    {
        this.howToPlay = ht;
    }

    //Override onClick() of an OnClickListener
    @Override
    public final void onClick(View v)
    {
        SoundManager.playButtonClick();
        //Create an instance of Intent. Set subsequent context to the Store class
        Intent intent = new Intent(this.howToPlay, Store.class);
        intent.putExtra("isFromHTML", false); //Add the isFromHTML flag
        this.howToPlay.startActivity(intent); //Start the new activity
        // Must follow startActivity to apply to that transition. An exit animation of 0 means
        // none.
        this.howToPlay.overridePendingTransition(R.anim.open_from_right, 0); //Apply enter animation
        // Dismissed before finish so the dialog's window does not outlive its activity.
        this.howToPlay.alertDialog.dismiss(); //Dismiss the dialog
        this.howToPlay.finish(); //Finish the current activity
    }
}
