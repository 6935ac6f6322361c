/*
 * Handles messages for the tables screen. Message 1005 asks the Tables instance to load its
 * tables, printing any exception instead of letting it escape the handler. Message 70 has its
 * object text parsed as JSON and its "message" field read.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class TablesMessageHandler implements Handler.Callback
{
    private Tables tables = null;
    TablesMessageHandler(Tables tables)
    {
        this.tables = tables;
    }
    @Override
    public final boolean handleMessage(Message msg)
    {
        if (msg.what == 1005)
        {
            /* Load the tables */
            try
            {
                tables.loadTables();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (msg.what == 70)
        {
            /* The reply text is parsed but not used */
            String message = msg.obj.toString();
            try
            {
                JSONObject jsonObject = new JSONObject(message);
                jsonObject.getString("message");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        // Returning false lets the owning Handler run its own handleMessage after this callback.
        return false;
    }
}
