/*
 * Closes the how-to-play screen: plays the click sound, finishes the activity and swaps in the
 * close_from_right exit animation with no enter animation.
 */
package com.peltarex.rummy;

import android.view.View;

final class HowToPlayCloseClickListener implements View.OnClickListener {
    private HowToPlay howToPlay;

    HowToPlayCloseClickListener(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override
    public final void onClick(View paramView) {
        SoundManager.playButtonClick();
        howToPlay.finish();
        howToPlay.overridePendingTransition(0, R.anim.close_from_right);
    }
}
