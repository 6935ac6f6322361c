package com.peltarex.rummy;

import android.os.Build;

/**
 * From Android M (API 23) on, permissions are granted at runtime and must be requested first.
 * Older versions go straight to the dashboard.
 */
final class LoginSdkCheckTask implements Runnable
{
    private LoginSdkTask parent; //Declare an instance of LoginSdkTask

    //Define a Constructor and set up the reference to LoginSdkTask
    LoginSdkCheckTask(final LoginSdkTask p)
    {
        this.parent = p;
    }

    //Override the run() method of a Runnable
    @Override
    public final void run()
    {
        //If the Android SDK is Marshmallow or higher
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            this.parent.login.requestPermissions(); //Request permissions using requestPermissions() of Login class
        else this.parent.login.openDashboard(); //Open the dashboard using openDashboard() of Login class
    }
}
