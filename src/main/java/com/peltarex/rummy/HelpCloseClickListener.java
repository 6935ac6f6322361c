/*
 * Closes the help screen with the click sound, finishing it with no enter animation and the
 * close_from_right exit animation.
 */
package com.peltarex.rummy;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
    private Help help;

    HelpCloseClickListener(Help paramHelp) {
        help = paramHelp;
    }

    @Override
    public final void onClick(View paramView) {
        SoundManager.playButtonClick();
        help.finish();
        help.overridePendingTransition(0, R.anim.close_from_right);
    }
}
