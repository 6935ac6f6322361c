/*
 * Sends a timer value of 30 for the local seat through Playing.sendMessage. FlipAnimationListener
 * posts this 500 ms after an open-card flip repeats.
 */
package com.peltarex.rummy;

import org.json.JSONObject;

import utils.PreferenceKeys;

final class TimerRequestTask implements Runnable {
	private FlipAnimationListener flipListener;

	TimerRequestTask(FlipAnimationListener flipListener) {
		this.flipListener = flipListener;
	}

	@Override
	public final void run() {
		try {

			// The payload has the shape {dataKey: {notificationKey: local seat, "timer": 30}} and
			// is sent as a string. Any failure is printed and nothing is sent.
			JSONObject timerData = new JSONObject();
			JSONObject request = new JSONObject();
			timerData.put(PreferenceKeys.notificationKey,
					Playing.mySeat(flipListener.playing));

			timerData.put("timer", 30);
			request.put(PreferenceKeys.dataKey, timerData);
			Playing.sendMessage(flipListener.playing, request.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
