/*
 * Deals one card each time it runs. It finds the face image for handCards[dealIndex] through its
 * key, flips the matching view to that face, then advances dealIndex, so repeated posts deal the
 * hand in order.
 */
package com.peltarex.rummy;

import model.CardItem;

import java.util.Arrays;

final class DealCardTask implements Runnable {
	private Playing playing;

	DealCardTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.cardViews[playing.dealIndex]
				.setBackgroundResource(R.drawable.card);

		CardItem card = playing.handCards
				.get(playing.dealIndex);
		String key = Playing.cardKey(playing, card);
		int index = Arrays.asList(playing.cardKeys).indexOf(key);
		int face = playing.cardImages[index];
		Playing.flipCard(playing, playing.cardViews[playing.dealIndex],
				playing.cardViews[playing.dealIndex], face);

		playing.dealIndex++;
	}
}
