/*
 * Runs a three-reel slot machine screen. onCreate builds the reels, sounds and ad views, the
 * buttons place bets and start spins, and the third reel's scroll-finished callback scores the
 * spin from all three reel positions. Bet, credits, winnings, high score and launch count are
 * stored in Session, which every handler reads and writes instead of keeping its own copies. While
 * a win sound plays, a button press or screen touch first goes to handleWinnings, which cuts the
 * win display short, so a second press is needed for the button's own action.
 */
package com.sydabex.luckyjackpot.game;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.games.slots.seven.casino.adapters.SlotAdapter;
import com.games.slots.seven.casino.gold.Credits;
import com.games.slots.seven.casino.gold.GoldType;
import com.games.slots.seven.casino.gold.Item;
import com.games.slots.seven.casino.gold.Winnings;
import com.games.slots.seven.casino.sync.NetworkManager;
import com.games.slots.seven.casino.sync.RecordAsync;
import com.games.slots.seven.casino.sync.RestoreAsync;
import com.games.slots.seven.casino.utils.Alerts;
import com.games.slots.seven.casino.utils.Constants;
import com.games.slots.seven.casino.utils.Dialog;
import com.games.slots.seven.casino.utils.Session;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sydabex.FeverSlots.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class MainActivity extends Activity implements View.OnClickListener,
		OnWheelChangedListener, OnWheelScrollListener {
	private TextView txtBet, txtCredit, txtWinning;
	private ImageButton ibtnBetOne, ibtnBetMax, ibtnSpin, ibtnHighScore;
	/**
	 * Set only in the else branch of onCreate, so it stays unset on a launch where the stored
	 * count is 3.
	 */
	public static MainActivity self;
	private LinearLayout layout;
	private AdView adView;
	private MediaPlayer mSpinSound;
	private MediaPlayer mWinSound;
	private MediaPlayer mBigWinSound;
	private MediaPlayer mJackpotSound;
	/**
	 * True from the third reel's scroll start until its result has been scored; onTouchEvent
	 * ignores touches while it is true.
	 */
	private boolean isScrolling;

	private Winnings mWinnings;
	private Item mItem;
	private Credits mCredits;
	private Dialog mDialog;
	private Animation mAnimation;
	private ImageView imgWin;
	private InterstitialAd interstitial;
	/**
	 * Spins between interstitials: with 7, spins 7, 14 and 21 each request one. numOfSpin counts
	 * spins for this activity instance only and is not saved.
	 */
	public int ADMOB_TIMER_SHOW = 7;
	public int numOfSpin = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Session is initialised before any of its getters or setters are used below.
		Session.init(this);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mCredits = new Credits(this);
		mWinnings = new Winnings(this);
		mItem = new Item(this);
		mDialog = new Dialog(this);
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		// Shuffled before initUI creates the reel adapters.
		Constants.shuffleItems();
		initUI();
		int appCount = Session.getAppCount();
		// When the stored count is 1, the balance is seeded with 250 credits and a restore task is
		// started.
		if (appCount == 1) {
			Session.setCredits(250);
			new RestoreAsync(this).execute();
		}
		// A stored 3 shows the rate prompt instead of loading an interstitial. Both branches store
		// the incremented count, so 3 becomes 4 and the prompt does not come back on later
		// launches.
		if (appCount == 3) {
			new Alerts(this)
					.showRateAlert("Would you like to rate our app?");
			++appCount;
			Session.setAppCount(appCount);
		} else {
			++appCount;
			Session.setAppCount(appCount);
			self = this;
			admobInterstitial();
		}
	}

	@Override
	public void onPause() {
		// The players are paused rather than released, so the same instances can still be used
		// after resume.
		if (mSpinSound.isPlaying())
			mSpinSound.pause();
		if (mWinSound.isPlaying())
			mWinSound.pause();
		if (mBigWinSound.isPlaying())
			mBigWinSound.pause();
		if (mJackpotSound.isPlaying())
			mJackpotSound.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the three counters from Session each time the activity comes to the
		// foreground, including right after onCreate.
		populateUI();
	}

	/**
	 * Each call builds a new InterstitialAd and replaces the field.
	 */
	private void admobInterstitial() {
		Log.i("SlotsAds", "Admob Interstitial called");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		// Show the interstitial as soon as it has loaded
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	private void initUI() {
		txtBet = (TextView) findViewById(R.id.txt_bet);
		txtCredit = (TextView) findViewById(R.id.txt_credits);
		txtWinning = (TextView) findViewById(R.id.txt_winnings);
		ibtnBetOne = (ImageButton) findViewById(R.id.btn_betone);
		ibtnBetMax = (ImageButton) findViewById(R.id.btn_betmax);
		ibtnSpin = (ImageButton) findViewById(R.id.btn_spin);
		ibtnHighScore = (ImageButton) findViewById(R.id.btn_highscore);
		imgWin = (ImageView) findViewById(R.id.img_splash);
		adView = (AdView) findViewById(R.id.adView);
		layout = (LinearLayout) findViewById(R.id.layout_slot);
		// The reels get ids 1 to 3, which getWheel looks up. Only reel 3 gets listeners, so
		// scoring runs once per spin; reel 3 also has the longest spin time in spinSlots.
		addSlot(1, false);
		addSlot(2, false);
		addSlot(3, true);
		initListeners();
		getAds();
	}

	private void populateUI() {
		txtBet.setText("" + Session.getBet());
		txtCredit.setText("" + Session.getCredits());
		txtWinning.setText("" + Session.getWinnings());
	}

	private void initListeners() {
		ibtnBetOne.setOnClickListener(this);
		ibtnBetMax.setOnClickListener(this);
		ibtnSpin.setOnClickListener(this);
		ibtnHighScore.setOnClickListener(this);
		initSounds();
	}

	private void initSounds() {
		mSpinSound = MediaPlayer.create(this, R.raw.spinning);
		mWinSound = MediaPlayer.create(this, R.raw.winning);
		mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
		mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);

		// Spin sound plays once; the three win sounds loop until handleWinnings releases them or
		// spinSlots stops the big-win and jackpot ones.
		mWinSound.setLooping(true);
		mBigWinSound.setLooping(true);
		mJackpotSound.setLooping(true);
	}

	private void getAds() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void addSlot(int id, boolean setListener) {
		WheelView wheel = addWheel(id);
		wheel.setViewAdapter(new SlotAdapter(this));
		// Starting item is 0 to 9, since Math.random() is below 1.
		wheel.setCurrentItem((int) (Math.random() * 10));
		if (setListener) {
			wheel.addChangingListener(this);
			wheel.addScrollingListener(this);
		}
		wheel.setCyclic(true);
		wheel.setEnabled(false);
		// Each reel gets weight 1, so the three share the layout's space equally.
		layout.addView(wheel, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	private void spinSlot(int id, int time) {
		WheelView wheel = getWheel(id);
		// Scroll distance is -350 to -301 (random part 0 to 49). The times 1500, 2000 and 2600 ms
		// make the reels stop from left to right.
		wheel.scroll(-350 + (int) (Math.random() * 50), time);
	}

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private WheelView addWheel(int id) {
		WheelView wheelView = new WheelView(this);
		wheelView.setId(id);
		return wheelView;
	}

	private void spinSlots() {
		// A balance of zero or less blocks the spin with a toast; nothing else changes.
		if (Session.getCredits() <= 0) {
			Toast.makeText(this, "You have 0 credits", Toast.LENGTH_LONG)
					.show();
		} else {
			// Resource 0 clears any big-win or jackpot splash from the last spin.
			imgWin.setImageResource(0);
			if (mBigWinSound.isPlaying())
				mBigWinSound.stop();
			if (mJackpotSound.isPlaying())
				mJackpotSound.stop();
			// mCredits.reduceCredits() returns the text used for the new credit balance.
			txtCredit.setText(mCredits.reduceCredits());
			// Winnings reset to 0 before the reels move, so the counter and getResult's bands
			// don't carry over the previous win.
			Session.setWinnings(0);
			txtWinning.setText("" + Session.getWinnings());
			spinSlot(1, 1500);
			spinSlot(2, 2000);
			spinSlot(3, 2600);
			mSpinSound.start();
			// Counts only spins that actually started; spins blocked for lack of credits don't
			// move the interstitial schedule.
			numOfSpin++;
			// Show an interstitial every ADMOB_TIMER_SHOW spins
			if (numOfSpin % ADMOB_TIMER_SHOW == 0) {
				admobInterstitial();
			}
		}

	}

	/**
	 * All four buttons are toggled together; they are disabled during a spin so no bet, spin or
	 * leaderboard action starts mid-spin.
	 */
	private void changeState(boolean state) {
		ibtnBetOne.setEnabled(state);
		ibtnBetMax.setEnabled(state);
		ibtnSpin.setEnabled(state);
		ibtnHighScore.setEnabled(state);
	}

	/**
	 * Scores the stopped reels. getGold returns null when the three positions pay nothing, and
	 * then nothing changes.
	 */
	private void getResult() {
		int slotOne = getWheel(1).getCurrentItem();
		int slotTwo = getWheel(2).getCurrentItem();
		int slotThree = getWheel(3).getCurrentItem();

		GoldType gold = mWinnings.getGold(slotOne, slotTwo, slotThree);
		if (gold != null) {
			// Captured before the payout step below, so mWinnings has the pre-win balance when
			// updateCredits runs.
			mWinnings.oldCredits = Session.getCredits();
			switch (gold) {
			case JACKPOT:
				mItem.setJackpot();
				break;
			case SEVEN:
				mItem.setSeven();
				break;
			case TRIPLE_BAR:
				mItem.setTripleBar();
				break;
			case DOUBLE_BAR:
				mItem.setDoubleBar();
				break;
			case SINGLE_BAR:
				mItem.setSingleBar();
				break;
			case TRIPLE_CHERRY:
				mItem.setTripleCherry();
				break;
			case DOUBLE_CHERRY:
				mItem.setDoubleCherry();
				break;
			case SINGLE_CHERRY:
				mItem.setSingleCherry();
				break;
			default:
				break;
			}
			int score = Session.getHighScore();
			// Adds this spin's winnings to the stored high score, so it is a running total of wins
			// rather than the best single win.
			Session.setHighScore(score + Session.getWinnings());
			mWinnings.updateCredits(txtCredit);
			// Bands by winnings: 100 to 180 inclusive gives the big-win splash and sound, above
			// 180 the jackpot ones, and below 100 only the plain win sound. For example 150 is a
			// big win, 181 a jackpot and 50 a plain win.
			if (100 <= Session.getWinnings()
					&& Session.getWinnings() <= 180) {
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mBigWinSound, txtWinning);
				}
			else if (180 < Session.getWinnings()) {
				imgWin.setImageResource(R.drawable.splash_jackpot);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mJackpotSound, txtWinning);
			} else {
				mWinnings.playSound(mWinSound, txtWinning);
				}
		}
	}

	/**
	 * Stops the win and credit threads kept by mWinnings and writes the final Session values to
	 * the counters at once.
	 */
	private synchronized void handleWinnings() {
		
		if (mWinnings.getWinThread() != null)
			mWinnings.getWinThread().interrupt();
		if (mWinnings.getCreditThread() != null)
			mWinnings.getCreditThread().interrupt();
		txtWinning.setText("" + Session.getWinnings());
		txtCredit.setText("" + Session.getCredits());
		
		// A stopped MediaPlayer cannot be started again without being prepared, so each playing
		// player is released and replaced with a fresh one. Looping must be set again on each new one.
		if (mSpinSound.isPlaying()) {
			mSpinSound.release();
			mSpinSound = MediaPlayer.create(this, R.raw.spinning);
		}
		if (mWinSound.isPlaying()) {
			mWinSound.release();
			mWinSound = MediaPlayer
					.create(getApplicationContext(), R.raw.winning);
			mWinSound.setLooping(true);
		}
		if (mBigWinSound.isPlaying()) {
			mBigWinSound.release();
			mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
			mBigWinSound.setLooping(true);
		}
		if (mJackpotSound.isPlaying()) {
			mJackpotSound.release();
			mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
			mJackpotSound.setLooping(true);
		}
		
		txtWinning.setText("" + Session.getWinnings());
		txtCredit.setText("" + Session.getCredits());
	}

	/**
	 * Button control
	 */

	@Override
	public void onClick(View v) {
		// Each button first checks the looping win sounds; if one is playing, the press only ends
		// the win display.
		switch (v.getId()) {
		case R.id.btn_betone:
			if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
					|| mJackpotSound.isPlaying()) {
				handleWinnings();
			} else {				
				// The bet view is passed to Session, which updates it; bet one does not start a
				// spin.
				Session.setBet(txtBet);
			}
			break;
		case R.id.btn_betmax:
			if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
					|| mJackpotSound.isPlaying()) {
				handleWinnings();
			} else {
				// Bet max fixes the bet at 3, sets the max flag and spins at once.
				Session.setBet(3);
				Session.setMax(true);
				txtBet.setText("" + Session.getBet());
				spinSlots();
			}
			break;
		case R.id.btn_spin:
			if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
					|| mJackpotSound.isPlaying()) {
				handleWinnings();
			} else {
				spinSlots();
			}
			break;
		case R.id.btn_highscore:
			if (mWinSound.isPlaying() || mBigWinSound.isPlaying()
					|| mJackpotSound.isPlaying()) {
				handleWinnings();
			} else {
				// Scores are sent only when a name is saved and the network is up; the leaderboard
				// dialog opens either way.
				if (!Session.getName().equals("")
						&& NetworkManager.isConnected(this))
					new RecordAsync(this).execute();
				mDialog.showLeaderboard();
			}
			break;
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		isScrolling = true;
		changeState(false);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Buttons are re-enabled before scoring, and isScrolling stays true until getResult has
		// finished.
		changeState(true);
		getResult();
		isScrolling = false;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch during a spin does nothing; otherwise it ends the win display. Returning false
		// leaves the event unconsumed.
		if (isScrolling) {

		} else {
			handleWinnings();
		}
		return false;

	}
}
