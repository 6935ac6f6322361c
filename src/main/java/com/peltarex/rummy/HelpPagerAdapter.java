/*
 * Supplies the help pager's three pages, inflating layout help1, help2 or help3 for positions 0, 1
 * and 2 and letting Help.setupPage fill each one before it is added. The inflated view itself
 * serves as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.peltarex.rummy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class HelpPagerAdapter extends PagerAdapter {
    private Help help;

    private HelpPagerAdapter(Help paramHelp) {
        help = paramHelp;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    HelpPagerAdapter(Help paramHelp, byte b) {
        this(paramHelp);
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        LayoutInflater layoutInflater = (LayoutInflater) paramViewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutId = R.layout.help1;
        switch (paramInt) {
            // Any position outside 1 and 2, including 0, keeps help1.
            default:
                break;
            case 1:
                layoutId = R.layout.help2;
                break;
            case 2:
                layoutId = R.layout.help3;
                break;
        }

        View v;
        v = layoutInflater.inflate(layoutId, null);

        Help.setupPage(help, layoutId, v);

        paramViewGroup.addView(v, 0);
        return v;
    }

    @Override
    public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
                                  Object paramObject) {
        paramViewGroup.removeView((View) paramObject);
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}
