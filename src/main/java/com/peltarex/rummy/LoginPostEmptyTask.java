package com.peltarex.rummy;

/**
 * UI-thread step queued by LoginPostTask. Its run body is empty.
 */
final class LoginPostEmptyTask implements Runnable
{
    private LoginPostTask parent; //Declare an instance of LoginPostTask

    //Define a Constructor
    LoginPostEmptyTask(LoginPostTask parent)
    {
        this.parent = parent; //Set reference to the LoginPostTask
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
    }
}
