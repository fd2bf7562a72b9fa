/*
 * Stand-in for the Weibo SDK's StatusesAPI: no post leaves the machine. Like the SDK it answers on
 * a background thread: onError when there is no token, onIOException when the picture can't be
 * read, else onComplete with the post as JSON (its text, and the picture's name and size).
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {

	private final String token;

	public StatusesAPI(String token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, lat, lon, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		post(content, file, lat, lon, listener);
	}

	private void post(final String content, final String file, final String lat, final String lon,
			final RequestListener listener) {
		new Thread(new Runnable() {
			public void run() {
				if (token == null || token.length() == 0) {
					listener.onError(new WeiboException("no access token"));
					return;
				}
				try {
					JSONObject status = new JSONObject();
					status.put("text", content);
					status.put("lat", lat);
					status.put("long", lon);
					if (file != null) {
						File pic = new File(file);
						if (!pic.canRead()) {
							listener.onIOException(new FileNotFoundException(file));
							return;
						}
						status.put("pic", pic.getName());
						status.put("pic_size", pic.length());
					}
					listener.onComplete(status.toString());
				} catch (JSONException e) {
					listener.onError(new WeiboException(e.getMessage()));
				}
			}
		}).start();
	}
}
