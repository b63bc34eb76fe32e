/*
 * Decides which payout a stop of three reels earns, then animates the counters. getGold maps the
 * reel indexes through Constants.items to drawables. It checks exact triples first, then any mix
 * of bars, then the number of cherries. count starts a thread that posts one number every 10 ms to
 * a TextView. The thread getters let callers interrupt a running count, and oldCredits gives the
 * starting point for updateCredits.
 */
package com.games.slots.seven.casino.gold;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.games.slots.seven.casino.utils.Constants;
import com.games.slots.seven.casino.utils.Session;
import com.sydabex.FeverSlots.R;

public class Winnings {
	/**
	 * The balance from before the win, so the credit count runs from here up to the stored
	 * credits.
	 */
	public int oldCredits;
	/**
	 * The last started count threads, which stay null until the first count starts.
	 */
	private Thread winThread, creditThread;

	public Winnings(Context context) {
	}

	public GoldType getGold(int a, int b, int c) {
		// The indexes refer to the current, possibly shuffled, order of Constants.items.
		int one = Constants.items[a], two = Constants.items[b], three = Constants.items[c];
		if (one == two && two == three) {
			// Three bar1 or three blanks match no case and fall through, so three bar1 gives
			// SINGLE_BAR below.
			switch (one) {
			case R.drawable.jackpot:
				return GoldType.JACKPOT;
			case R.drawable.seven:
				return GoldType.SEVEN;
			case R.drawable.bar3:
				return GoldType.TRIPLE_BAR;
			case R.drawable.bar2:
				return GoldType.DOUBLE_BAR;
			case R.drawable.cherry:
				return GoldType.TRIPLE_CHERRY;
			}
		}
		// Any mix of bar kinds also pays SINGLE_BAR, such as bar3, bar2, bar1.
		if (isBar(one) && isBar(two) && isBar(three))
			return GoldType.SINGLE_BAR;
		int cherries = (one == R.drawable.cherry ? 1 : 0) + (two == R.drawable.cherry ? 1 : 0)
				+ (three == R.drawable.cherry ? 1 : 0);
		// A stop with no cherry that matched nothing above returns null, meaning no win.
		return cherries == 2 ? GoldType.DOUBLE_CHERRY : cherries == 1 ? GoldType.SINGLE_CHERRY : null;
	}

	private boolean isBar(int item) {
		return item == R.drawable.bar1 || item == R.drawable.bar2 || item == R.drawable.bar3;
	}

	public Thread getWinThread() {
		return winThread;
	}

	public Thread getCreditThread() {
		return creditThread;
	}

	public void updateCredits(TextView txtCredit) {
		creditThread = count(txtCredit, oldCredits, Session.getCredits(), null);
	}

	public void playSound(MediaPlayer sound, TextView txtWinning) {
		sound.start();
		winThread = count(txtWinning, 0, Session.getWinnings(), sound);
	}

	/**
	 * Counts inclusively, so counting from 0 to 150 posts 151 updates over about 1.5 s, and a to
	 * below from posts nothing.
	 */
	private Thread count(TextView text, int from, int to, MediaPlayer sound) {
		Thread thread = new Thread() {
			private volatile boolean stopped;

			@Override
			public void interrupt() {
				// The flag also silences updates that were posted before the interrupt, not only
				// the loop itself.
				stopped = true;
				super.interrupt();
			}

			@Override
			public void run() {
				try {
					for (int i = from; i <= to; i++) {
						int n = i;
						text.post(() -> {
							if (stopped)
								return;
							text.setText("" + n);
							// The sound is paused only when the last number is shown, so a count
							// that was stopped leaves pausing it to the caller.
							if (n == to && sound != null)
								sound.pause();
						});
						// sleep throws once the thread is interrupted, which ends the loop.
						sleep(10);
					}
				} catch (InterruptedException e) {
				}
			}
		};
		thread.start();
		return thread;
	}
}
