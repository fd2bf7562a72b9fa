package com.brinovel.TinmanLibs;

import android.content.Context;
import android.content.res.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	// Base addresses of the games' web service; a run points them at another server.
	public static String HOST = "http://oss.example";
	public static String HOST_URL = "http://oss.example";

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getOrientation(Context context) {
		int orientation = context.getResources().getConfiguration().orientation;
		return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
	}

	// The ad check answers {"show": true} when an ad is to be shown
	public static boolean isShowAd(String info) {
		try {
			return new JSONObject(info).optBoolean("show", false);
		} catch (JSONException e) {
			return false;
		}
	}

	// The update check answers {"version": .., "url": ..}; a new version's url becomes the download address
	public static boolean isShowupdata(String info) {
		try {
			JSONObject json = new JSONObject(info);
			String version = json.getString("version");
			if (version.equals(TinApplication.version())) {
				return false;
			}
			TinApplication.downurl = json.getString("url");
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
