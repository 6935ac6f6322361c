package com.peltarex.rummy;

import android.view.View;

/**
 * Closes the permission dialog and asks for the permissions again.
 */
final class LoginDismissListener implements View.OnClickListener
{
    private Login login; //Declare an instance of Login

    //Define a Constructor
    LoginDismissListener(Login login)
    {
        this.login = login; //Set reference to the Login class
    }

    //Override the onClick() method of an OnClickListener
    @Override
    public final void onClick(View v)
    {
        this.login.permissionDialog.dismiss(); //Dismiss permission dialog
        this.login.requestPermissions(); //Request permissions using requestPermissions() of Login screen
        // System.gc is only a hint; the runtime may ignore it.
        System.gc(); //Run the garbage collector
    }
}
