package com.peltarex.rummy;

/**
 * Runs LoginSdkCheckTask on the UI thread. The login field is package-visible because that task
 * reads it.
 */
final class LoginSdkTask implements Runnable
{
    final Login login; //Declare an instance of Login

    //Define a Constructor and set up the reference to Login
    LoginSdkTask(final Login l)
    {
        this.login = l;
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
        //Run on the UI thread
        this.login.runOnUiThread(new LoginSdkCheckTask(this));
    }
}
