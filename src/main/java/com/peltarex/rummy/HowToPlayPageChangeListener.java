package com.peltarex.rummy;

import android.view.View;

final class HowToPlayPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    private HowToPlay state;

    HowToPlayPageChangeListener(HowToPlay paramState) {
        state = paramState;
    }

    @Override
    public final void onPageSelected(int paramInt) {
        // Handles indexes 0, 1, 3 and 4. Index 2 changes no arrow.
        if ((paramInt == 1)) {
            state.prevArrow.setVisibility(View.VISIBLE);
        }
        if ((paramInt == 0)) {
            state.prevArrow.setVisibility(View.GONE);
            state.nextArrow.setVisibility(View.VISIBLE);
        }
        if ((paramInt == 3)) {
            state.nextArrow.setVisibility(View.VISIBLE);
        }
        if ((paramInt == 4)) {
            // Index 4 hides the next arrow.
            state.nextArrow.setVisibility(View.GONE);
        }
        // On first use the close button is shown only on the last page, index 4.
        if (state.isFirstTime) {
            state.closeButton.setVisibility(paramInt == 4 ? View.VISIBLE : View.GONE);
        }
        state.updatePageDots(paramInt);
    }
}
