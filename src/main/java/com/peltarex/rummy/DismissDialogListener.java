/*
 * Click handler that only dismisses the game's exit dialog and leaves the activity running.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private Playing playing;

    DismissDialogListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View view) {
        playing.exitDialog.dismiss();
    }
}
