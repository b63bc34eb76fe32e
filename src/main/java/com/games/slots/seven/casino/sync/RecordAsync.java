/*
 * Posts the stored name and high score to the server's record path on a background thread. Nothing
 * in this class uses the reply.
 */
package com.games.slots.seven.casino.sync;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.games.slots.seven.casino.utils.Session;

public class RecordAsync extends AsyncTask<Void, Void, String> {
	private Activity activity;

	public RecordAsync(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The name is URL-encoded, and the trailing "&" lets NetworkManager append the id.
		return NetworkManager.get(activity, "record?name=" + Uri.encode(Session.getName())
				+ "&score=" + Session.getHighScore() + "&");
	}
}
