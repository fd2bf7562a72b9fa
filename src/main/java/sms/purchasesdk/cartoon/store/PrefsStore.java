/*
 * Reads and writes strings in one private SharedPreferences file; a key never written reads as the
 * empty string.
 */
package sms.purchasesdk.cartoon.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values, in its own SharedPreferences file.
 */
public class PrefsStore {

	private static final String PREFS_NAME = "purchasesdk";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		// commit writes at once and returns a success flag, which is ignored here.
		prefs(context).edit().putString(key, value).commit();
	}
}
