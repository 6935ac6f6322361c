package com.peltarex.rummy;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler.Callback that passes every message except what 70 on to the Playing handler, using a
 * fresh copy.
 */
final class MessageForwarder implements Handler.Callback
{
    private HowToPlay howToPlay; //Declare an instance of HowToPlay

    //Define a Constructor
    MessageForwarder(HowToPlay howToPlay)
    {
        this.howToPlay = howToPlay; //Set reference to the HowToPlay class
    }

    //Override handleMessage of a Handler.Callback
    @Override
    public final boolean handleMessage(Message msg)
    {
        // A what 70 message is parsed as JSON and never forwarded. A parse failure is only
        // printed.
        if(msg.what == 70)
        {
            try
            {
                //Copy data into a JSONObject
                JSONObject jobj = new JSONObject(msg.obj.toString());
                //Get the message property
                String message = jobj.getString("message");
            }
            catch (JSONException j) { j.printStackTrace(); } //Catch and print any JSON Exception
        }
        else
        {
            //If the handler defined in Playing exists
            if(Playing.handler != null)
            {
                // A copy is sent because the received Message is still in use by the looper
                // dispatching it and cannot be queued again.
                Message msg2 = new Message(); //Instantiate a new Message
                msg2.copyFrom(msg); //Copy the received Message into this Message
                Playing.handler.sendMessage(msg2); //Send the message
            }
        }
        // Returning false lets the owning Handler's own handleMessage run as well.
        return false;
    }
}
