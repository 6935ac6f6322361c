/*
 * Updates the how-to-play arrows, close button and page dots for each selected page from 0 to 4.
 */
package com.peltarex.rummy;

import android.view.View;

final class HowToPlayPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    private HowToPlay howToPlay;

    HowToPlayPageChangeListener(HowToPlay howToPlay) {
        this.howToPlay = howToPlay;
    }

    @Override
    public final void onPageSelected(int paramInt) {
        // Only pages 0, 1, 3 and 4 change the arrows; page 2 keeps whatever its neighbour set, so
        // swiping 1 to 2 to 3 shows both arrows throughout.
        if ((paramInt == 1)) {
            howToPlay.prevArrow.setVisibility(View.VISIBLE);
        }
        if ((paramInt == 0)) {
            howToPlay.prevArrow.setVisibility(View.GONE);
            howToPlay.nextArrow.setVisibility(View.VISIBLE);
        }
        if ((paramInt == 3)) {
            howToPlay.nextArrow.setVisibility(View.VISIBLE);
        }
        if ((paramInt == 4)) {
            howToPlay.nextArrow.setVisibility(View.GONE);
        }
        // On first use the close button is shown only on the last page, index 4.
        if (howToPlay.isFirstTime) {
            howToPlay.closeButton.setVisibility(paramInt == 4 ? View.VISIBLE : View.GONE);
        }
        // The dots are updated on every page change.
        howToPlay.updatePageDots(paramInt);
    }
}
