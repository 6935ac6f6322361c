package com.peltarex.rummy;

import org.json.JSONObject;

import utils.PreferenceKeys;

/**
 * Sends {dataKey: {notificationKey: own seat, timer: 30}} for this player. Build or send failures
 * are only printed.
 */
final class TimerRequestTask implements Runnable {
	private FlipAnimationListener flipListener;

	TimerRequestTask(FlipAnimationListener flipListener) {
		this.flipListener = flipListener;
	}

	@Override
	public final void run() {
		try {

			JSONObject obj = new JSONObject();
			JSONObject mainObj1 = new JSONObject();
			obj.put(PreferenceKeys.notificationKey,
					Playing.mySeat(flipListener.playing));

			obj.put("timer", 30);
			mainObj1.put(PreferenceKeys.dataKey, obj);
			Playing.sendMessage(flipListener.playing, mainObj1.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
