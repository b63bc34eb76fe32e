// Stand-in for the ad service's interstitial: it loads at once; show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here, while the real class keeps it.
	 */
	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler().post(() -> listener.onAdLoaded());
	}

	public void show() {
		Log.i("InterstitialAd", "Interstitial shown");
	}
}
