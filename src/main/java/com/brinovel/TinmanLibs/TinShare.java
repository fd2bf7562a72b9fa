package com.brinovel.TinmanLibs;

import android.os.Message;

public class TinShare {

	// The Weibo token that the game sets; the share screen's StatusesAPI is built with it
	public static String accessToken = "";

	// Tells the game's handler (TinApplication.setContext) that the share was sent: what 1
	public static void onSuccess() {
		send(1);
	}

	// Tells the game's handler that the share failed or was closed: what 2
	public static void onFailed() {
		send(2);
	}

	private static void send(int what) {
		Message m = new Message();
		m.what = what;
		TinApplication.handle.sendMessage(m);
	}
}
