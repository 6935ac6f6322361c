/*
 * Keeps the help pager's dot indicator and arrows in step with the selected page of three: page 0
 * hides the back arrow, page 1 shows both, and page 2 hides the forward arrow.
 */
package com.peltarex.rummy;

import android.view.View;

final class HelpPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    private Help help;

    HelpPageChangeListener(Help paramHelp) {
        help = paramHelp;
    }

    @Override
    public final void onPageSelected(int paramInt) {
        help.selectDot(paramInt);
        if (paramInt == 0) {
            help.nextArrow.setVisibility(View.VISIBLE);
            help.prevArrow.setVisibility(View.GONE);
            return;
        }

        if (paramInt == 1) {
            help.prevArrow.setVisibility(View.VISIBLE);
            help.nextArrow.setVisibility(View.VISIBLE);
            return;
        }

        // Page 2 leaves the back arrow as it was.
        if (paramInt == 2) {
            help.nextArrow.setVisibility(View.GONE);
        }
    }
}
