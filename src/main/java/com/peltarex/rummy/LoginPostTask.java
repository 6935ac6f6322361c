package com.peltarex.rummy;

/**
 * Runnable for Login that moves to the UI thread and runs LoginPostEmptyTask there.
 */
final class LoginPostTask implements Runnable
{
    private Login login; //Declare an instance of Login

    //Define a Constructor
    LoginPostTask(Login l)
    {
        this.login = l; //Set reference to the Login class
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
        //Run on the UI thread
        this.login.runOnUiThread(new LoginPostEmptyTask(this));
    }
}
