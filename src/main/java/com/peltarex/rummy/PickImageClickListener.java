/*
 * Opens an image picker for any image type, with the chosen image returned to Profile under
 * request code 1.
 */
package com.peltarex.rummy;

import android.content.Intent;
import android.view.View;

final class PickImageClickListener implements View.OnClickListener {
    private Profile profile;

    PickImageClickListener(Profile profile) {
        this.profile = profile;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            this.profile.startActivityForResult(pickPhoto, 1);
            // The dialog is dismissed only after the picker starts; if starting throws, the dialog
            // stays open.
            this.profile.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
