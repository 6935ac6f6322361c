package com.peltarex.rummy;

import android.view.View;

/**
 * Closes only the HowToPlay alert dialog. The HowToPlay screen itself stays open.
 */
final class HowToPlayDismissListener implements View.OnClickListener
{
    //Declare an instance of HowToPlay
    private HowToPlay howToPlay;

    //Define a Constructor to set up the reference to HowToPlay
    HowToPlayDismissListener(HowToPlay ht)
    {
        this.howToPlay = ht;
    }

    //Override onClick() of an OnClickListener
    @Override
    public final void onClick(View v)
    {
        SoundManager.playButtonClick(); //Play button click sound using playButtonClick()
        this.howToPlay.alertDialog.dismiss(); //Dismiss the dialog
    }
}
