/*
 * Opens the leaderboard dialog, with a name field filled from Session and a Save button. Meanwhile
 * a background task fetches the top list and puts it in as the message.
 */
package com.games.slots.seven.casino.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import com.games.slots.seven.casino.sync.NetworkManager;
import com.games.slots.seven.casino.sync.RecordAsync;

public class Dialog {
	private Activity activity;

	public Dialog(Activity activity) {
		this.activity = activity;
	}

	public void showLeaderboard() {
		EditText txtName = new EditText(activity);
		txtName.setText(Session.getName());
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Leaderboard")
				.setMessage("").setView(txtName)
				.setPositiveButton("Save", (d, which) -> {
					String name = txtName.getText().toString();
					// An empty name only shows a toast. The positive button still closes the
					// dialog, and nothing is sent.
					if (name.isEmpty()) {
						Toast.makeText(activity, "Enter a name", Toast.LENGTH_LONG).show();
					} else {
						// The name is stored first because RecordAsync reads it from Session.
						Session.setName(name);
						new RecordAsync(activity).execute();
					}
				}).show();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return NetworkManager.get(activity, "leaderboard?");
			}

			@Override
			protected void onPostExecute(String top) {
				// null means the request failed, and an empty list leaves the message blank.
				dialog.setMessage(top == null ? "Server unreachable" : top);
			}
		}.execute();
	}
}
