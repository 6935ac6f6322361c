/*
 * Leaves the Tables screen: sends message 37 to the dashboard handler when one exists, plays the
 * click sound, closes the chips dialog if visible, and finishes.
 */
package com.peltarex.rummy;

import android.os.Message;
import android.view.View;

final class ExitTablesClickListener implements View.OnClickListener {
    private Tables tables;

    ExitTablesClickListener(Tables tables) {
        this.tables = tables;
    }

    public final void onClick(View v) {
        // With no dashboard handler the message is skipped, but the screen still closes.
        if (Dashboard.uiHandler != null) {
            Message msg = new Message();
            msg.what = 37;
            Dashboard.uiHandler.sendMessage(msg);
        }
        SoundManager.playButtonClick();
        if (this.tables.chipsdialog.isShowing()) {
            this.tables.chipsdialog.dismiss();
        }
        this.tables.finish();
    }
}
