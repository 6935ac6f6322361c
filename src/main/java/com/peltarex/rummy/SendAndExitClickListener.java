/*
 * Confirms leaving a game. It dismisses the exit dialog, passes the stored JSON payload to the
 * Dashboard's UI handler as message 502, and finishes this activity.
 */
package com.peltarex.rummy;

import android.os.Message;
import android.view.View;

import org.json.JSONObject;

final class SendAndExitClickListener implements View.OnClickListener {
    private Playing playing;
    private JSONObject payload;

    SendAndExitClickListener(Playing playing, JSONObject payloadObject) {
        this.playing = playing;
        payload = payloadObject;
    }

    public final void onClick(View view) {
        playing.exitDialog.dismiss();
        Message message = new Message();
        message.what = 502;
        message.obj = payload;
        // sendMessage only queues the message, and the Dashboard handler processes it later on its
        // own looper.
        Dashboard.uiHandler.sendMessage(message);
        playing.finish();
    }
}
