/*
 * Runs when a card view's animation for one slot ends. It hides that slot's card view, then starts
 * the next move so cards travel slot to slot in sequence. Which move comes next depends on phase
 * and on the one-shot moveToFirst, moveToSecond and moveToThird flags. Each started move clears
 * its flag, so one flag triggers at most one move.
 */
package com.peltarex.rummy;

import android.view.View;

final class CardAnimationRunnable implements Runnable {
    private Playing playing;
    private int target;

    CardAnimationRunnable(Playing playing, int target) {
        this.playing = playing;
        this.target = target;
    }

    public final void run() {
        // The checks run in this order and stop at the first match, so if two slot fields hold the
        // same value only the earlier view is hidden.
        if (this.target == Playing.getCurrentIndex(this.playing)) {
            if (this.playing.activeCardView.getAnimation() != null) {
                this.playing.activeCardView.clearAnimation();
            }
            this.playing.activeCardView.setVisibility(View.INVISIBLE);
        } else if (this.target == this.playing.firstSlot) {
            if (this.playing.firstCardView.getAnimation() != null) {
                this.playing.firstCardView.clearAnimation();
            }
            this.playing.firstCardView.setVisibility(View.INVISIBLE);
        } else if (this.target == this.playing.secondSlot) {
            if (this.playing.secondCardView.getAnimation() != null) {
                this.playing.secondCardView.clearAnimation();
            }
            this.playing.secondCardView.setVisibility(View.INVISIBLE);
        } else if (this.target == this.playing.thirdSlot) {
            if (this.playing.thirdCardView.getAnimation() != null) {
                this.playing.thirdCardView.clearAnimation();
            }
            this.playing.thirdCardView.setVisibility(View.INVISIBLE);
        }
        // In phase 2 the target is not checked: any finished move while currentSlot equals the
        // current index starts the move to secondSlot once.
        if (this.playing.phase == 2 && this.playing.currentSlot == Playing.getCurrentIndex(this.playing) && this.playing.moveToSecond) {
            this.playing.moveToSecond = false;
            Playing.startMove(this.playing, this.playing.secondSlot);
        }
        int slot;
        // Phase 3 chains the current index to firstSlot, then firstSlot to secondSlot, both only
        // while currentSlot is the current index.
        if (this.playing.currentSlot == Playing.getCurrentIndex(this.playing) && this.playing.phase == 3 && this.target == Playing.getCurrentIndex(this.playing) && this.playing.moveToFirst) {
            slot = this.playing.firstSlot;
            Playing.startMove(this.playing, slot);
            this.playing.moveToFirst = false;
        } else if (this.playing.currentSlot == Playing.getCurrentIndex(this.playing) && this.playing.phase == 3 && this.target == this.playing.firstSlot && this.playing.moveToSecond) {
            this.playing.moveToSecond = false;
            Playing.startMove(this.playing, this.playing.secondSlot);
        }
        // Phase 4 chains the current index to firstSlot, firstSlot to thirdSlot, then thirdSlot to
        // secondSlot, and here currentSlot must equal the slot the move came from.
        if (this.playing.currentSlot == Playing.getCurrentIndex(this.playing) && this.playing.phase == 4 && this.target == Playing.getCurrentIndex(this.playing) && this.playing.moveToFirst) {
            slot = this.playing.firstSlot;
            Playing.startMove(this.playing, slot);
            this.playing.moveToFirst = false;
        } else if (this.playing.currentSlot == this.playing.firstSlot && this.playing.phase == 4 && this.target == this.playing.firstSlot && this.playing.moveToThird) {
            slot = this.playing.thirdSlot;
            Playing.startMove(this.playing, slot);
            this.playing.moveToThird = false;
        } else if (this.playing.currentSlot == this.playing.thirdSlot && this.playing.phase == 4 && this.target == this.playing.thirdSlot && this.playing.moveToSecond) {
            slot = this.playing.secondSlot;
            Playing.startMove(this.playing, slot);
            this.playing.moveToSecond = false;
        }
        // Repeats the phase-4 chain without the currentSlot check and adds a step from secondSlot
        // to firstSlot. The block above already cleared any flag it used, so the same move is not
        // started twice in one run. Example: with currentSlot and target both firstSlot and
        // moveToThird true, the block above starts the move to thirdSlot, and the check here then
        // sees moveToThird false.
        if (this.playing.phase == 4) {
            if (this.playing.phase == 4 && this.target == this.playing.secondSlot && this.playing.moveToFirst) {
                slot = this.playing.firstSlot;
                Playing.startMove(this.playing, slot);
                this.playing.moveToFirst = false;
            } else if (this.playing.phase == 4 && this.target == this.playing.firstSlot && this.playing.moveToThird) {
                slot = this.playing.thirdSlot;
                Playing.startMove(this.playing, slot);
                this.playing.moveToThird = false;
            } else if (this.playing.phase == 4 && this.target == this.playing.thirdSlot && this.playing.moveToSecond) {
                slot = this.playing.secondSlot;
                Playing.startMove(this.playing, slot);
                this.playing.moveToSecond = false;
            }
        }
    }
}
