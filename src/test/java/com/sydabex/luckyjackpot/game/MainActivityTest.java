/*
 * Drives the launched activity under Robolectric against the local ScoreServer, which is started
 * once for the class. Each test builds the activity from the package's launch intent and runs
 * AsyncTask work inline. It gives every media file a 1000 ms length, then steps the paused main
 * looper by hand through idle. The tests cover the starting balance, bets, spinning, paying a big
 * win, skipping its animation, leaderboard sync and the payout rules.
 */
package com.sydabex.luckyjackpot.game;

import static com.sydabex.FeverSlots.R.drawable.*;
import static com.sydabex.FeverSlots.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.widget.*;

import com.games.slots.seven.casino.gold.*;
import com.games.slots.seven.casino.utils.*;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private MainActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		// main starts the HTTP server and returns, so it keeps serving every test, and with no
		// argument it listens on port 8080.
		server.ScoreServer.main(new String[0]);
	}

	@Before
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Runnable::run runs doInBackground on the calling thread, so the network reply is ready
		// before the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		var intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sydabex.FeverSlots");
		activity = (MainActivity) Robolectric.buildActivity(Class.forName(intent.getComponent()
				.getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Runs callbacks posted during setup, such as the stub interstitial's onAdLoaded.
		idle(0);
	}

	private void idle(int ms) {
		// Moves the paused main looper's clock forward by ms and runs everything that has come
		// due.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private void assertText(String expected, int id) {
		assertEquals(expected, ((TextView) activity.findViewById(id)).getText().toString());
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	private void clickPositive(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	private void winBig() {
		// Stops the reels on seven, seven, seven. Reels 1 and 2 sit at item + 0 and reel 3 at item
		// + 1, because id / 3 is 1 only for id 3. The one-step backward scroll of reel 3 then
		// lands it on seven as well. The stub posts that step at 100 ms, so idle(100) runs it, and
		// the win pays 3 × 50 = 150.
		Session.setBet(3);
		int item = Arrays.asList(Constants.items).indexOf(seven);
		for (int id = 1; id <= 3; id++)
			((WheelView) activity.findViewById(id)).setCurrentItem(item + id / 3);
		((WheelView) activity.findViewById(3)).scroll(-1, 100);
		idle(100);
	}

	@Test
	public void launch() throws Exception {
		// A fresh start shows 250 credits and a bet of 1.
		assertText("250", txt_credits);
		assertText("1", txt_bet);
		// The balance must survive a pause and a restart. By the third start two interstitials
		// have been logged and a rate alert is showing, and its positive button must open the
		// store URI.
		activity.onPause();
		start();
		assertText("250", txt_credits);
		start();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		clickPositive(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("market://details?id=com.sydabex.FeverSlots",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void bets() {
		// Bet one cycles 1, 2, 3, 1, and bet max jumps straight to 3.
		click(btn_betone);
		click(btn_betone);
		assertText("3", txt_bet);
		click(btn_betone);
		assertText("1", txt_bet);
		click(btn_betmax);
		assertText("3", txt_bet);
	}

	@Test
	public void spin() {
		// With zero credits the spin is refused with a toast.
		Session.setCredits(0);
		click(btn_spin);
		assertEquals("You have 0 credits", ShadowToast.getTextOfLatestToast());
		Session.setCredits(250);
		// Here numOfSpin is 6, and one spin must take the bet of 1 and leave two interstitial
		// logs. The highscore button must stay disabled while the reels turn and be enabled again
		// by 2600 ms.
		activity.numOfSpin = 6;
		click(btn_spin);
		assertText("249", txt_credits);
		assertFalse(activity.findViewById(btn_highscore).isEnabled());
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		idle(2600);
		assertTrue(activity.findViewById(btn_highscore).isEnabled());
	}

	@Test
	public void result() throws Exception {
		int highScore = Session.getHighScore();
		winBig();
		// The win must raise the high score by 150 and show the splash image.
		assertEquals(highScore + 150, Session.getHighScore());
		assertNotNull(((ImageView) activity.findViewById(img_splash)).getDrawable());
		// Real sleep, not idle, because the count threads run on wall-clock time. idle(0) then
		// runs their posted updates, giving 150 winnings and 250 + 150 = 400 credits, and the next
		// spin takes the bet of 3.
		Thread.sleep(3000);
		idle(0);
		assertText("150", txt_winnings);
		assertText("400", txt_credits);
		click(btn_spin);
		assertText("397", txt_credits);
	}

	@Test
	public void skip() throws Exception {
		// The first win is interrupted by a pause and a touch. The second win is cut short by a
		// spin, which must still show the full 150 and 400 + 150 = 550 credits, then take 3.
		winBig();
		activity.onPause();
		activity.onTouchEvent(null);
		// Reflection reaches the private mBigWinSound so its shadow emulates device behavior for
		// calls made in an invalid player state.
		var sound = MainActivity.class.getDeclaredField("mBigWinSound");
		sound.setAccessible(true);
		shadowOf((android.media.MediaPlayer) sound.get(activity))
				.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		winBig();
		Thread.sleep(100);
		click(btn_spin);
		assertText("150", txt_winnings);
		assertText("550", txt_credits);
		click(btn_spin);
		assertText("547", txt_credits);
	}

	@Test
	public void leaderboardAndRestore() throws Exception {
		// The fetched list must contain "Ann 123", and an empty name is refused with a toast while
		// Session keeps Ann.
		Session.setName("Ann");
		Session.setHighScore(123);
		click(btn_highscore);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Ann 123"));
		EditText name = (EditText) shadowOf(dialog).getView();
		name.setText("");
		clickPositive(dialog);
		assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
		assertEquals("Ann", Session.getName());
		// Saving Bo records the score under this device's id. After Session is cleared, a fresh
		// start must restore Bo and 123.
		name.setText("Bo");
		clickPositive(dialog);
		Session.setName("");
		Session.setHighScore(0);
		Session.setAppCount(1);
		start();
		assertEquals("Bo", Session.getName());
		assertEquals(123, Session.getHighScore());
	}

	@Test
	public void goldRules() {
		// Fixes the item order so the test does not depend on an earlier shuffle. Digit 0 is
		// jackpot, 1 seven, 2 bar3, 3 and 4 bar2, 5 and 6 bar1, 7 and 8 cherry, and 9 blank.
		Constants.items = new Integer[] { jackpot, seven, bar3, bar2, bar2, bar1, bar1, cherry, cherry, blank };
		Winnings winnings = new Winnings(null);
		// The first three digits are reel indexes, so 236 reads bar3, bar2, bar1 and 798 reads
		// cherry, blank, cherry.
		for (String line : new String[] { "000 JACKPOT", "222 TRIPLE_BAR", "333 DOUBLE_BAR", "236 SINGLE_BAR",
				"787 TRIPLE_CHERRY", "798 DOUBLE_CHERRY", "117 SINGLE_CHERRY", "019 null" })
			assertEquals(line, line.substring(0, 4) + winnings.getGold(line.charAt(0) - '0',
					line.charAt(1) - '0', line.charAt(2) - '0'));
	}
}
