/*
 * On click, plays the button sound and dismisses the dialog Profile currently holds in its dialog
 * field.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private Profile profile;

    DismissClickListener(Profile profile) {
        this.profile = profile;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        this.profile.dialog.dismiss();
    }
}
