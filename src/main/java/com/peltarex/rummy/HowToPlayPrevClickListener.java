package com.peltarex.rummy;

import android.view.View;

final class HowToPlayPrevClickListener implements View.OnClickListener {
    private HowToPlay howToPlay;

    HowToPlayPrevClickListener(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override
    public final void onClick(View paramView) {
        // Passes the page index one before the current one, from relativePage.
        howToPlay.pager.setCurrentItem(howToPlay.relativePage(-1), true);
    }
}
