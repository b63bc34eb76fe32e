/*
 * Pays out a win. Each setter multiplies the bet by a fixed per-coin amount, stores the result as
 * the last winnings and adds it to the credits. Only the jackpot reads the max flag, paying 1000
 * per coin instead of 100.
 */
package com.games.slots.seven.casino.gold;

import android.content.Context;

import com.games.slots.seven.casino.utils.Session;

public class Item {
	public Item(Context context) {
	}

	private void pay(int perCoin) {
		// For example, a bet of 3 on sevens pays 3 × 50 = 150.
		int winnings = Session.getBet() * perCoin;
		Session.setWinnings(winnings);
		Session.setCredits(Session.getCredits() + winnings);
	}

	public void setJackpot() {
		pay(Session.isMax() ? 1000 : 100);
	}

	public void setSeven() {
		pay(50);
	}

	public void setTripleBar() {
		pay(40);
	}

	public void setDoubleBar() {
		pay(30);
	}

	public void setSingleBar() {
		pay(20);
	}

	public void setTripleCherry() {
		pay(15);
	}

	public void setDoubleCherry() {
		pay(5);
	}

	public void setSingleCherry() {
		pay(2);
	}
}
