/*
 * Lets the player edit a display name and profile picture, both kept in PreferenceManager.
 * onCreate fills in the stored name and shows the stored picture, and tapping the picture opens a
 * dialog offering the gallery or camera, or a permission prompt when storage reading is not
 * granted. A picked or captured image comes back through onActivityResult and is sent to
 * CropImage. The cropped bitmap is written to profile.jpg, its path is stored, and the picture is
 * redrawn. A Save or Back click finishes the activity, and Save first stores a non-blank trimmed
 * name.
 */
package com.peltarex.rummy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;

import utils.PreferenceManager;

/**
 * The player's name and picture. A picture picked from the gallery (request 1) or taken with the
 * camera (request 4) is cropped by CropImage (request 3), saved, and its path stored as the pick
 * path; Save stores the name. The Dashboard reads both back in refreshUserInfo.
 */
public class Profile extends Activity implements View.OnClickListener {

    EditText nameInput;
    Dialog dialog;
    File photoFile;
    private CircleImageView profilePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        // Set here because the camera branch of onActivityResult (request 4) builds the crop input
        // URI from this same file.
        photoFile = new File(getExternalFilesDir(null), "photo.jpg");
        profilePic = (CircleImageView) findViewById(R.id.ivProfilePic);
        profilePic.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.etName);
        nameInput.setText(PreferenceManager.getUsername());
        nameInput.setOnClickListener(new CursorToEndOnClick(this));
        nameInput.addTextChangedListener(new CursorToEndTextWatcher(this));
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        showPicture();
    }

    private void showPicture() {
        // An empty stored path skips decoding. decodeFile returns null for a missing or unreadable
        // file, so either case falls back to the default drawable.
        Bitmap bitmap = PreferenceManager.getPickPath().length() > 0 ? BitmapFactory.decodeFile(PreferenceManager.getPickPath()) : null;
        if (bitmap != null) {
            profilePic.setImageBitmap(bitmap);
        } else {
            profilePic.setImageResource(R.drawable.me);
        }
    }

    /**
     * Offers gallery and camera, or first the storage permission (request 1001) while it is missing.
     */
    private void showPictureDialog() {
        dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.profile_dialog);
        dialog.findViewById(R.id.llPictureDialog).setOnTouchListener(new ConsumeTouchListener(this));
        TextView title = (TextView) dialog.findViewById(R.id.tvPictureTitle);
        TextView gallery = (TextView) dialog.findViewById(R.id.btnGallery);
        TextView camera = (TextView) dialog.findViewById(R.id.btnCamera);
        TextView cancel = (TextView) dialog.findViewById(R.id.btnCancel);
        // Checked each time the dialog opens. Without the permission, the gallery button becomes
        // "Allow" and the camera is hidden, so no picture source can be reached until access is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            gallery.setOnClickListener(new PickImageClickListener(this));
            camera.setOnClickListener(new CaptureImageClickListener(this));
            cancel.setOnClickListener(new DismissClickListener(this));
        } else {
            title.setText("Allow access to your pictures?");
            gallery.setText("Allow");
            gallery.setOnClickListener(new PermissionRequestClickListener(this, 1));
            camera.setVisibility(View.GONE);
            cancel.setOnClickListener(new PermissionRequestClickListener(this, 0));
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        SoundManager.playButtonClick();
        if (v == profilePic) {
            showPictureDialog();
            return;
        }
        // A blank or whitespace-only name is ignored, so the stored name stays unchanged, and Back
        // never saves. For example, "  Ann " is stored as "Ann".
        if (v.getId() == R.id.btnSave && nameInput.getText().toString().trim().length() > 0) {
            PreferenceManager.setUsername(nameInput.getText().toString().trim());
        }
        finish();
        // Must follow finish(). It passes 0 for the enter animation and plays the close animation.
        overridePendingTransition(0, R.anim.close_from_right);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted. On a grant the dialog
        // reopens, now showing gallery and camera.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPictureDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, photo or crop leaves the picture as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1 || requestCode == 4) {
            // A gallery result carries its URI in the returned intent, while a camera result
            // ignores data and uses the FileProvider URI of photoFile.
            Uri uri = requestCode == 1 ? data.getData() : FileProvider.getUriForFile(this, "com.peltarex.rummy.provider", photoFile);
            startActivityForResult(new Intent(this, CropImage.class).setData(uri), 3);
        } else if (requestCode == 3) {
            // A fixed name means each new crop overwrites the previous picture.
            File file = new File(getExternalFilesDir(null), "profile.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                // Reached only after compressing and closing succeed, so a failed write leaves the
                // old path in place.
                PreferenceManager.setPickPath(file.getPath(), "Profile");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after a failure, redrawing whatever the stored path now points to.
            showPicture();
        }
    }
}
