package com.peltarex.rummy;

import android.view.View;

final class HowToPlayCloseClickListener implements View.OnClickListener {
    private HowToPlay state;

    HowToPlayCloseClickListener(HowToPlay paramState) {
        state = paramState;
    }

    @Override
    public final void onClick(View paramView) {
        SoundManager.playButtonClick();
        state.finish();
        // finish comes first so the close animation applies to the exit.
        state.overridePendingTransition(0, R.anim.close_from_right);
    }
}
