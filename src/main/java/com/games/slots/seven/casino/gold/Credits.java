/*
 * Takes the current bet out of the stored credits and returns the new balance as text, so 250
 * credits with a bet of 1 gives "249".
 */
package com.games.slots.seven.casino.gold;

import android.content.Context;

import com.games.slots.seven.casino.utils.Session;

public class Credits {
	public Credits(Context context) {
	}

	public String reduceCredits() {
		Session.setCredits(Session.getCredits() - Session.getBet());
		return "" + Session.getCredits();
	}
}
