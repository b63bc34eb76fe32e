/*
 * The winning reel combinations that Winnings.getGold reports, listed from Item's highest payout
 * to its lowest.
 */
package com.games.slots.seven.casino.gold;

public enum GoldType {
	JACKPOT, SEVEN, TRIPLE_BAR, DOUBLE_BAR, SINGLE_BAR, TRIPLE_CHERRY, DOUBLE_CHERRY, SINGLE_CHERRY
}
