package com.peltarex.rummy;

/**
 * UI-thread step queued by LoginDelayedTask. Its run body is empty.
 */
final class LoginEmptyTask implements Runnable
{
    private LoginDelayedTask parent; //Declare an instance of LoginDelayedTask

    //Define a Constructor
    LoginEmptyTask(LoginDelayedTask parent)
    {
        this.parent = parent; //Set reference to the LoginDelayedTask
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
    }
}
