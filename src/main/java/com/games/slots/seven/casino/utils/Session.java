/*
 * Keeps game state in the private "session" SharedPreferences behind static accessors. Writes use
 * apply(), so they are visible at once and reach disk later. Unset values fall back to their
 * defaults: 1 for appCount and bet, 0 for credits, winnings and high score, "" for name and false
 * for max.
 */
package com.games.slots.seven.casino.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

public class Session {
	/**
	 * This stays null until init runs, so every accessor fails if called before it.
	 */
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	private static void put(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public static int getAppCount() {
		return prefs.getInt("appCount", 1);
	}

	public static void setAppCount(int appCount) {
		put("appCount", appCount);
	}

	public static int getCredits() {
		return prefs.getInt("credits", 0);
	}

	public static void setCredits(int credits) {
		put("credits", credits);
	}

	public static int getBet() {
		return prefs.getInt("bet", 1);
	}

	public static void setBet(int bet) {
		put("bet", bet);
	}

	/**
	 * Cycles the bet 1→2→3→1, because 3 % 3 + 1 = 1. It also clears the max flag that the jackpot
	 * payout reads, then shows the new bet.
	 */
	public static void setBet(TextView txtBet) {
		setBet(getBet() % 3 + 1);
		setMax(false);
		txtBet.setText("" + getBet());
	}

	public static boolean isMax() {
		return prefs.getBoolean("max", false);
	}

	public static void setMax(boolean max) {
		prefs.edit().putBoolean("max", max).apply();
	}

	public static int getWinnings() {
		return prefs.getInt("winnings", 0);
	}

	public static void setWinnings(int winnings) {
		put("winnings", winnings);
	}

	public static int getHighScore() {
		return prefs.getInt("highScore", 0);
	}

	public static void setHighScore(int highScore) {
		put("highScore", highScore);
	}

	public static String getName() {
		return prefs.getString("name", "");
	}

	public static void setName(String name) {
		prefs.edit().putString("name", name).apply();
	}
}
