package com.peltarex.rummy;

import android.view.View;

final class HelpPrevClickListener implements View.OnClickListener {
    private Help help;

    HelpPrevClickListener(Help paramHelp) {
        help = paramHelp;
    }

    @Override
    public final void onClick(View paramView) {
        // Passes the page index one before the current one, from relativePage.
        help.pager.setCurrentItem(Help.relativePage(help, -1), true);
    }
}
