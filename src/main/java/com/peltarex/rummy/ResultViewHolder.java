/*
 * Caches the views of one result row and is stored as that row's tag, so WinnerResultAdapter can
 * bind a recycled row without looking its views up again.
 */
package com.peltarex.rummy;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

// Referenced classes of package com.peltarex.rummy:
//            Winner

public final class ResultViewHolder
{

    ImageView[] cardViews;
    FrameLayout cardsFrame;
    LinearLayout resultUserLayout;
    TextView chipsText;
    CircleImageView userPic;
    TextView statusText;
    TextView userName;
    ImageView winnerAnimation;
    ImageView winnerCrown;
    ImageView winnerFrame;
    boolean useAltCardSet;
    private Winner winner;
    ImageView youTag;

    public ResultViewHolder(Winner winner)
    {
        this.winner = winner;
        // Fixed at 14 slots: the adapter fills at most 14 cards in a row and clears every slot
        // after the last card drawn.
        cardViews = new ImageView[14];
        useAltCardSet = false;
    }
}
