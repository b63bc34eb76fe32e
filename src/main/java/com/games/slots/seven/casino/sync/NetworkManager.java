/*
 * Reaches the score server with two helpers: a check for an active connection, and a blocking GET
 * that returns the whole response body as one string.
 */
package com.games.slots.seven.casino.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.sydabex.FeverSlots.R;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class NetworkManager {
	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Returns false when there is no active network at all.
		return info != null && info.isConnected();
	}

	public static String get(Context context, String path) {
		// The path must end in "?" or "&" because "id=" plus the device's ANDROID_ID is appended,
		// so "restore?" becomes server_url + "restore?id=" + id.
		try (Scanner answer = new Scanner(new URL(context.getString(R.string.server_url) + path + "id="
				+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
				.openStream()).useDelimiter("\\A")) {
			// The "\A" delimiter makes next() return the whole stream. An empty body gives "" and
			// an IOException gives null, which lets callers tell a failed request from an empty
			// answer.
			return answer.hasNext() ? answer.next() : "";
		} catch (IOException e) {
			return null;
		}
	}
}
