package com.peltarex.rummy;

final class CoinBurstTask implements Runnable {
	private DailybonusDelayedTask holder;

	CoinBurstTask(DailybonusDelayedTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// The loop uses <=, so burstCount 2 makes 3 bursts. All bursts aim at
		// today's chip, ivMiddleChips[currentDay].
		for (int i = 0; i <= holder.dailybonus.burstCount; i++) {
			new com.e.a.d(holder.dailybonus, 10, R.drawable.coin_icon, 1000L)
					.a(-0.2f, 0.2f, -0.2f, 0.04f)
					.a(0.00006f, 90)
					.a(0, 360)
					.a(150.0f)
					.a(250L)
					.a(new com.e.a.b.c(0, 0.75f, 0, 750)).a(
							holder.dailybonus.ivMiddleChips[holder.dailybonus.currentDay], 10);
		}
	}
}
