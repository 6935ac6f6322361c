package com.peltarex.rummy;

import android.view.View;

final class HowToPlayPrevClickListener implements View.OnClickListener {
    private HowToPlay state;

    HowToPlayPrevClickListener(HowToPlay paramState) {
        state = paramState;
    }

    @Override
    public final void onClick(View paramView) {
        // Passes the page index one before the current one, from relativePage.
        state.pager.setCurrentItem(state.relativePage(-1), true);
    }
}
