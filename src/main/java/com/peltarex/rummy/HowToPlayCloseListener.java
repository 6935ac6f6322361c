package com.peltarex.rummy;

import android.view.View;
import android.widget.Button;

/**
 * Close button handler for HowToPlay. It keeps the button so its animation can be stopped before
 * the screen closes.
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
        // closeScreen is static and takes the screen to close as its argument.
        HowToPlay.closeScreen(this.howToPlay); //Close the HowToPlay screen using closeScreen() of HowToPlay
    }
}
