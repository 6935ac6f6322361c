/*
 * Shows a non-cancellable, transparent loading dialog with an animated image and a message, sized
 * from the screen dimensions stored in GameConfig, and removes it on dismiss. Each call to show
 * builds a new dialog and keeps only that latest one, and dismiss closes just the latest, so every
 * show should be matched by a dismiss before the next show.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarex.rummy.R;

public class LoadingDialog {
    private Dialog dialog;
    private TextView textView;
    private String message;
    private ImageView image;

    /**
     * A private copy of GameConfig.scaleWidth with the same 1280 reference; for example, 30 on a
     * 1920-wide screen gives 45 pixels.
     */
    private int scaleWidth(int i) {
        return (GameConfig.screenWidth * i) / 1280;
    }

    private Context context;
    private GameConfig config;

    private Activity activity;
    public LoadingDialog(Context context,Activity activity) {

        try {
            this.context = context;
            this.config = GameConfig.getInstance();
            this.activity=activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was shown or it is already closed; otherwise it stops the
     * animation first, and any exception is swallowed silently.
     */
    public final void dismiss() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                if (this.image.getAnimation() != null) {
                    this.image.clearAnimation();
                }
                this.dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public final void show(String msg) {
        try {
            this.message = msg;
            this.dialog = new Dialog(this.context, R.style.Theme_Transparent);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View layout = activity.getLayoutInflater().inflate(R.layout.progress, null, false);
            this.image = (ImageView) layout.findViewById(R.id.progessimg);
            this.textView = (TextView) layout.findViewById(R.id.tvLodingText);
            this.textView.setText(msg);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            this.textView.setTypeface(this.config.typeface, Typeface.BOLD);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.findViewById(R.id.progessimg).getLayoutParams();
            lp.width = scaleWidth(100);
            // The image height uses the 720-pixel reference, the same as
            // GameConfig.scaleHeight(100), so a screen 1080 pixels high gives 150.
            lp.height = (this.config.screenHeight * 100 ) / 720;

            Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.progress);
            loadAnimation.setInterpolator(new LinearInterpolator());

            this.image.startAnimation(loadAnimation);
            this.dialog.setContentView(layout);
            // Back presses and outside taps do not close it; only dismiss does.
            this.dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if the setup above threw, so a partly built dialog can still appear; a
        // failure here is printed, not thrown.
        try {
            this.dialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
