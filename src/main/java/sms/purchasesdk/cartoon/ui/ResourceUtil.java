package sms.purchasesdk.cartoon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import sms.purchasesdk.cartoon.util.Logger;

public class ResourceUtil {

	public static float textSize = 16;

	public static int sectionMargin = 10;

	/**
	 * Set by the caller: true gives the dialogs' landscape layout.
	 */
	public static boolean isLandscape = false;

	/**
	 * The asset's picture, or null when the asset is missing.
	 */
	public static Bitmap loadBitmap(Context context, String assetPath) {
		try (InputStream is = context.getAssets().open(assetPath)) {
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			Logger.log("ResourceUtil", "no asset " + assetPath);
			return null;
		}
	}
}
