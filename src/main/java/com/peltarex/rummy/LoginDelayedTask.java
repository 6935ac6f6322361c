package com.peltarex.rummy;

/**
 * Runnable for Login that moves to the UI thread and runs LoginEmptyTask there.
 */
final class LoginDelayedTask implements Runnable
{
    private Login login; //Declare an instance of Login

    //Define a Constructor
    LoginDelayedTask(Login l)
    {
        this.login = l; //Set reference to the Login class
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
        //Run on the UI thread
        this.login.runOnUiThread(new LoginEmptyTask(this));
    }
}
