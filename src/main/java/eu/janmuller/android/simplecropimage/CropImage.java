package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.peltarex.rummy.R;

/**
 * Crops the picture at the intent's Uri to a square: the box is placed on a face when one is found
 * (FaceDetectRunnable), the picture turns left and right, and Save returns the cropped square as
 * the bitmap extra "data".
 */
public class CropImage extends Activity implements View.OnClickListener {
    CropImageView imageView;
    Bitmap bitmap;
    final Handler handler = new Handler();
    Runnable faceDetectionRunnable = new FaceDetectRunnable(this);
    boolean detectFaces = true;
    boolean multipleFaces;
    boolean circleCrop = false;
    int aspectX = 1, aspectY = 1;
    CropHighlight selectedHighlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        imageView = (CropImageView) findViewById(R.id.image);
        // RGB_565, the only pixel format android.media.FaceDetector reads.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(getIntent().getData()), null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            finish();
            return;
        }
        findViewById(R.id.rotateLeft).setOnClickListener(new RotateLeftListener(this));
        findViewById(R.id.rotateRight).setOnClickListener(new RotateRightListener(this));
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.discard).setOnClickListener(this);
        imageView.setImageBitmapResetBase(bitmap, true);
        // Face detection runs off the main thread; ImageSyncRunnable waits for the view first.
        new Thread(new ImageSyncRunnable(this)).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discard) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (selectedHighlight != null) {
            Rect r = selectedHighlight.getCropRect();
            Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            setResult(RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(cropped, 256, 256, true)));
            finish();
        }
    }
}
