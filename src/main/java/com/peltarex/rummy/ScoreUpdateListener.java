/*
 * Once the deal animation ends, hides the three dealt-card views and shows the closed deck with
 * its remaining-card count.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class ScoreUpdateListener implements Animation.AnimationListener{
    private Playing playing;

    ScoreUpdateListener(Playing playing)
    {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation)
    {
        playing.dealCardOne.setVisibility(View.GONE);
        playing.dealCardTwo.setVisibility(View.GONE);
        playing.dealCardThree.setVisibility(View.GONE);
        // This first shows the old remainingMoves; it is refreshed from closedDeck.size() just
        // below.
        playing.remainingLabel.setText((new StringBuilder()).append(playing.remainingMoves).toString());
        playing.closedDeckView.setVisibility(View.VISIBLE);
        playing.remainingLabel.setVisibility(View.VISIBLE);
        // remainingMoves is reset to the number of cards left in the closed deck; for example, 30
        // cards shows "30".
        playing.remainingMoves = playing.closedDeck.size();
        playing.remainingLabel.setText((new StringBuilder()).append(playing.remainingMoves).toString());
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

}
