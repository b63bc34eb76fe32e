/*
 * Shows a message dialog whose Rate button opens this app's store page through a market: URI,
 * while Later only closes it.
 */
package com.games.slots.seven.casino.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class Alerts {
	private Activity activity;

	public Alerts(Activity activity) {
		this.activity = activity;
	}

	public void showRateAlert(String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))))
				.setNegativeButton("Later", null).show();
	}
}
