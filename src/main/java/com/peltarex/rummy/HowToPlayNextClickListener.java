package com.peltarex.rummy;

import android.view.View;

final class HowToPlayNextClickListener implements View.OnClickListener {
    private HowToPlay state;

    HowToPlayNextClickListener(HowToPlay paramState) {
        state = paramState;
    }

    @Override
    public final void onClick(View paramView) {
        // Passes the page index one after the current one, from relativePage.
        state.pager.setCurrentItem(state.relativePage(1), true);
    }
}
