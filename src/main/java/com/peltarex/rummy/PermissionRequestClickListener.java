/*
 * In mode 1, asks for external storage read and write permission, with the answer delivered to
 * Profile under request code 1001; any other mode only closes the dialog. The click sound and
 * dismissal happen in every mode.
 */
package com.peltarex.rummy;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

final class PermissionRequestClickListener implements View.OnClickListener {
    private Profile profile;
    private int mode;

    PermissionRequestClickListener(Profile profile, int mode) {
        this.profile = profile;
        this.mode = mode;
    }

    public final void onClick(View v) {
        if (this.mode == 1) {
            ActivityCompat.requestPermissions(this.profile, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
        }
        SoundManager.playButtonClick();
        this.profile.dialog.dismiss();
    }
}
