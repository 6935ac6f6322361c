package com.peltarex.rummy;

import android.view.View;
import android.widget.Button;

/**
 * Play button handler of HowToPlay's last page. It keeps the button so its animation can be stopped
 * before a table is started.
 */
final class HowToPlayCloseListener implements View.OnClickListener
{
    private HowToPlay howToPlay; //Declare an instance of HowToPlay
    private Button button; //Declare an instance of Button

    //Define a Constructor
    HowToPlayCloseListener(HowToPlay ht, Button but)
    {
        this.howToPlay = ht; //Set reference to the HowToPlay class
        this.button = but; //Set reference to the Button class
    }

    //Override onClick() of an OnClickListener
    @Override
    public final void onClick(View v)
    {
        //Stop the button's animation
        this.button.clearAnimation();
        SoundManager.playButtonClick(); //Play button click sound using playButtonClick() of a SoundManager
        this.howToPlay.playNow(); //Start a table, or show the buy-chips alert, using playNow() of HowToPlay
    }
}
