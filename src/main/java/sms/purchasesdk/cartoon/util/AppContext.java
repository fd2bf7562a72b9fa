/*
 * Keeps a static Context and the display density for the SDK's UI, plus helpers for a local time
 * stamp, the manifest's APP_ID and Base64 text. The context starts null, so setContext must run
 * before any method that reads it.
 */
package sms.purchasesdk.cartoon.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity the SDK's dialogs are built in, and the app's facts it reads.
 */
public class AppContext {

	public static final String STS_KEY = "STS";

	public static float scale = 1.0f;

	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
		// Density is the screen's scale over 160 dpi, for example 2.0 on a 320 dpi screen.
		scale = ctx.getResources().getDisplayMetrics().density;
	}

	public static String getLocalTimestamp() {
		// Fourteen digits, from year to second, in the default time zone.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	// The manifest's APP_ID meta-data: the purchase app id as Base64 text
	public static String getAppId() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData.getString("APP_ID");
		} catch (NameNotFoundException e) {
			Logger.error("AppContext", "no APP_ID", e);
			return "";
		}
	}

	public static String decode(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT));
	}

	public static String formatId(long id) {
		return String.valueOf(id);
	}
}
