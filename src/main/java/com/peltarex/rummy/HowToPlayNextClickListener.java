package com.peltarex.rummy;

import android.view.View;

final class HowToPlayNextClickListener implements View.OnClickListener {
    private HowToPlay howToPlay;

    HowToPlayNextClickListener(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override
    public final void onClick(View paramView) {
        // Passes the page index one after the current one, from relativePage.
        howToPlay.pager.setCurrentItem(howToPlay.relativePage(1), true);
    }
}
