/*
 * Fetches the name and high score the server holds for this device, then writes them into Session
 * on the main thread.
 */
package com.games.slots.seven.casino.sync;

import android.app.Activity;
import android.os.AsyncTask;

import com.games.slots.seven.casino.utils.Session;

public class RestoreAsync extends AsyncTask<Void, Void, String> {
	private Activity activity;

	public RestoreAsync(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetworkManager.get(activity, "restore?");
	}

	@Override
	protected void onPostExecute(String answer) {
		// A null reply (failed request) or an empty one leaves Session unchanged. Otherwise the
		// reply reads like "Bo\n123\n", with the name on line one and the score on line two.
		if (answer != null && !answer.isEmpty()) {
			String[] lines = answer.split("\n");
			Session.setName(lines[0]);
			Session.setHighScore(Integer.parseInt(lines[1]));
		}
	}
}
