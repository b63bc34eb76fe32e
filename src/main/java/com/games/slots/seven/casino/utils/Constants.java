/*
 * Holds the reel symbols as drawable ids. Duplicates weight the odds, so bar2 fills two of the ten
 * slots.
 */
package com.games.slots.seven.casino.utils;

import com.sydabex.FeverSlots.R;

import java.util.Arrays;
import java.util.Collections;

public class Constants {
	public static Integer[] items = { R.drawable.jackpot, R.drawable.seven,
			R.drawable.bar3, R.drawable.bar2, R.drawable.bar2, R.drawable.bar1,
			R.drawable.bar1, R.drawable.cherry, R.drawable.cherry,
			R.drawable.blank };

	public static void shuffleItems() {
		// Arrays.asList writes through to the array, so the shuffle reorders items in place for
		// every reel and for getGold.
		Collections.shuffle(Arrays.asList(items));
	}
}
