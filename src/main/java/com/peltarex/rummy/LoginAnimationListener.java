package com.peltarex.rummy;

import android.view.animation.Animation;

/**
 * Animation listener for Login whose three callbacks are all empty, so attaching it adds no
 * behaviour to the animation.
 */
final class LoginAnimationListener implements Animation.AnimationListener
{
    private Login login; //Declare an instance of Login

    //Define a Constructor
    LoginAnimationListener(Login l)
    {
        this.login = l; //Set reference to the Login class
    }

    //Override the onAnimationEnd() method of an AnimationListener
    @Override
    public final void onAnimationEnd(Animation animation)
    {
    }

    //Override the onAnimationRepeat() method of an AnimationListener
    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    //Override the onAnimationStart() method of an AnimationListener
    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
