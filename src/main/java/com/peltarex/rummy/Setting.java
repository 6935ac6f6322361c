/*
 * Shows the settings screen. onCreate binds the views, sizes them from reference-layout pixels
 * through the GameConfig scale helpers, applies the shared typeface and sets each checkbox from
 * PreferenceManager. Only after that does it attach listeners, and it hides the system bars on
 * KitKat and later. refreshLabels keeps each label's text in step with its checkbox and also
 * stores the sound choice in PreferenceManager and SoundManager.muted. Tapping either feedback
 * view opens an email chooser.
 */
package com.peltarex.rummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import utils.GameConfig;
import utils.PreferenceManager;

public class Setting
        extends Activity
        implements View.OnClickListener
{
    /**
     * Each of the three settings has a checkbox, a label and a row background image.
     */
    private CheckBox notificationCheckBox;
    private TextView notificationLabel;
    private ImageView notificationRowBackground;
    /**
     * The button-press animation, loaded once in onCreate and replayed on every feedback tap.
     */
    private Animation slideAnimation;
    private CheckBox soundCheckBox;
    private TextView soundLabel;
    private ImageView soundRowBackground;
    private CheckBox vibrateCheckBox;
    private TextView vibrateLabel;
    private ImageView vibrateRowBackground;

    /**
     * Supplies the typeface, the scale helpers and the version name used in the feedback subject.
     */
    private GameConfig gameConfig = GameConfig.getInstance();
    private TextView titleView;
    private ImageView backgroundImage;
    private ImageView closeButton;
    private ImageView extraRowBackground;
    private TextView feedbackButton;
    private ImageView feedbackImage;

    // Updates the labels from the checkbox states and stores the sound setting.
    final void refreshLabels() {
        // Sound is enabled when the box is checked; the stored preference holds the inverse, as
        // mute.
        boolean isSoundEnabled;
        if (soundCheckBox.isChecked()) {
            isSoundEnabled = true;
            soundLabel.setText("SOUND ON");
            // A static flag, so the change is visible wherever SoundManager is used.
            SoundManager.muted = Boolean.valueOf(false);
        } else {
            isSoundEnabled = false;
            soundLabel.setText("SOUND OFF");
            SoundManager.muted = Boolean.valueOf(true);
        }
        // For example, a checked box stores setMute(false).
        PreferenceManager.setMute(!isSoundEnabled);

        // Vibrate and notification only change their label text here; nothing in this method
        // stores them.
        if (vibrateCheckBox.isChecked())
            vibrateLabel.setText("VIBRATE ON");
        else {
            vibrateLabel.setText("VIBRATE OFF");
        }
        if (notificationCheckBox.isChecked())
            notificationLabel.setText("NOTIFICATION ON");
        else
            notificationLabel.setText("NOTIFICATION OFF");
    }

    /**
     * Only the two feedback views are handled; a click on anything else does nothing.
     */
    public void onClick(View view)
    {
        if (view == feedbackButton || view == feedbackImage) {
            view.startAnimation(slideAnimation);
            SoundManager.playButtonClick();
            // The rfc822 type limits the chooser to mail apps, and the subject carries the version
            // name from gameConfig.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Rummy Feedback(Android)(" + gameConfig.appVersionName + ")");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.setType("message/rfc822");
            // The chooser lets the user pick a mail client each time.
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        // Application context is enough here because the animation only reads resources.
        this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.buttonpressed);

        this.titleView = ((TextView)findViewById(R.id.textsetting));
        this.closeButton = ((ImageView)findViewById(R.id.setting_close));
        this.backgroundImage = ((ImageView)findViewById(R.id.ivSettingBg));
        this.soundRowBackground = ((ImageView)findViewById(R.id.ivSBg1));
        this.soundCheckBox = ((CheckBox)findViewById(R.id.checkBox1));
        this.soundLabel = ((TextView)findViewById(R.id.stext1));
        this.vibrateRowBackground = ((ImageView)findViewById(R.id.ivSBg2));
        this.vibrateCheckBox = ((CheckBox)findViewById(R.id.vibrate_chk));
        this.vibrateLabel = ((TextView)findViewById(R.id.stext2));
        this.notificationRowBackground = ((ImageView)findViewById(R.id.ivSBg3));
        this.notificationCheckBox = ((CheckBox)findViewById(R.id.checkBox2));
        this.notificationLabel = ((TextView)findViewById(R.id.stext3));
        this.extraRowBackground = ((ImageView)findViewById(R.id.ivSBg4));
        this.feedbackImage = ((ImageView)findViewById(R.id.da_setting_image4));
        this.feedbackButton = ((TextView)findViewById(R.id.FeedBack_btn));

        ((ConstraintLayout.LayoutParams)findViewById(R.id.textsetting).getLayoutParams()).height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        ((ConstraintLayout.LayoutParams)findViewById(R.id.textsetting).getLayoutParams()).width = ConstraintLayout.LayoutParams.MATCH_PARENT;

        // Widths come from the static GameConfig.scaleWidth and heights from the instance
        // scaleHeight, both taking reference-layout pixel values.
        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams)this.closeButton.getLayoutParams();
        closeButtonParams.width = GameConfig.scaleWidth(80);
        closeButtonParams.height = this.gameConfig.scaleHeight(80);

        // Only the height is scaled; the width wraps the image's content.
        ConstraintLayout.LayoutParams backgroundParams = (ConstraintLayout.LayoutParams)this.backgroundImage.getLayoutParams();
        backgroundParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        backgroundParams.height = this.gameConfig.scaleHeight(650);

        ConstraintLayout.LayoutParams soundCheckBoxParams = (ConstraintLayout.LayoutParams)this.soundCheckBox.getLayoutParams();
        soundCheckBoxParams.width = GameConfig.scaleWidth(82);
        soundCheckBoxParams.height = this.gameConfig.scaleHeight(81);

        ConstraintLayout.LayoutParams soundRowParams = (ConstraintLayout.LayoutParams)this.soundRowBackground.getLayoutParams();
        soundRowParams.width = GameConfig.scaleWidth(400);
        soundRowParams.height = this.gameConfig.scaleHeight(220);

        ConstraintLayout.LayoutParams vibrateRowParams = (ConstraintLayout.LayoutParams)this.vibrateRowBackground.getLayoutParams();
        vibrateRowParams.width = GameConfig.scaleWidth(400);
        vibrateRowParams.height = this.gameConfig.scaleHeight(220);
        // The left margin spaces this row from the row beside it.
        vibrateRowParams.leftMargin = GameConfig.scaleWidth(40);

        ConstraintLayout.LayoutParams notificationRowParams = (ConstraintLayout.LayoutParams)this.notificationRowBackground.getLayoutParams();
        notificationRowParams.width = GameConfig.scaleWidth(400);
        notificationRowParams.height = this.gameConfig.scaleHeight(220);

        ConstraintLayout.LayoutParams extraRowParams = (ConstraintLayout.LayoutParams)this.extraRowBackground.getLayoutParams();
        extraRowParams.width = GameConfig.scaleWidth(400);
        extraRowParams.height = this.gameConfig.scaleHeight(220);
        extraRowParams.leftMargin = GameConfig.scaleWidth(40);

        ConstraintLayout.LayoutParams vibrateCheckBoxParams = (ConstraintLayout.LayoutParams)this.vibrateCheckBox.getLayoutParams();
        vibrateCheckBoxParams.width = GameConfig.scaleWidth(82);
        vibrateCheckBoxParams.height = this.gameConfig.scaleHeight(81);

        ConstraintLayout.LayoutParams notificationCheckBoxParams = (ConstraintLayout.LayoutParams)this.notificationCheckBox.getLayoutParams();
        notificationCheckBoxParams.width = GameConfig.scaleWidth(82);
        notificationCheckBoxParams.height = this.gameConfig.scaleHeight(81);

        ConstraintLayout.LayoutParams feedbackImageParams = (ConstraintLayout.LayoutParams)this.feedbackImage.getLayoutParams();
        feedbackImageParams.width = GameConfig.scaleWidth(82);
        feedbackImageParams.height = this.gameConfig.scaleHeight(81);

        this.titleView = ((TextView)findViewById(R.id.textsetting));
        this.titleView.setTypeface(this.gameConfig.typeface);
        // Sizes are given in raw pixels, so the value already scaled to the screen is not scaled
        // again by density.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(45));
        this.feedbackButton.setTypeface(this.gameConfig.typeface);
        this.feedbackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(28));
        this.soundLabel.setTypeface(this.gameConfig.typeface);
        this.soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
        this.vibrateLabel.setTypeface(this.gameConfig.typeface);
        this.vibrateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
        this.notificationLabel.setTypeface(this.gameConfig.typeface);
        this.notificationLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));

        // Sound is checked when the stored mute flag is false; the states are set before any
        // listener is attached, so they fire no listener.
        this.soundCheckBox.setChecked(!PreferenceManager.isMute());
        this.notificationCheckBox.setChecked(PreferenceManager.isNotificationEnabled());

        this.vibrateCheckBox.setChecked(PreferenceManager.isVibrate());

        // Brings the labels in line with the restored states and writes the current sound state
        // back.
        refreshLabels();

        // Each listener is given this activity; the notification box uses SoundToggleListener2.
        this.soundCheckBox.setOnCheckedChangeListener(new RefreshSettingListener(this));
        this.notificationCheckBox.setOnCheckedChangeListener(new SoundToggleListener2(this));

        this.vibrateCheckBox.setOnCheckedChangeListener(new VibrateToggleListener(this));

        // The close icon uses its own listener, while both feedback views share onClick.
        this.closeButton.setOnClickListener(new CloseSettingClickListener(this));
        this.feedbackButton.setOnClickListener(this);
        this.feedbackImage.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive mode hides the status and navigation bars and lays content out
            // behind them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            View decorView = getWindow().getDecorView();
            // The listener receives the decor view so it can react when the system bars'
            // visibility changes.
            decorView.setOnSystemUiVisibilityChangeListener(new FullscreenListener(this, decorView));
        }
    }

    /**
     * Only defers to the superclass.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
