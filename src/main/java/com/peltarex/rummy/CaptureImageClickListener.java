/*
 * Launches the camera app after a click sound and asks it to write into Profile's photoFile
 * through the FileProvider authority. The result comes back to Profile under request code 4.
 */
package com.peltarex.rummy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

final class CaptureImageClickListener implements View.OnClickListener {
    private Profile profile;

    CaptureImageClickListener(Profile profile) {
        this.profile = profile;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // When external storage is not mounted, EXTRA_OUTPUT is given null instead of a
            // content Uri.
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? FileProvider.getUriForFile(this.profile, "com.peltarex.rummy.provider", this.profile.photoFile) : null);
            takePicture.putExtra("return-data", true);
            this.profile.startActivityForResult(takePicture, 4);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
