package sms.purchasesdk.cartoon.ui;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

class StringPair {

	/**
	 * A rectangle filled with the color, its corners rounded by the two radii.
	 */
	static ShapeDrawable createRoundRectDrawable(int color, int radiusX, int radiusY) {
		float[] radii = { radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY };
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
		drawable.getPaint().setColor(color);
		return drawable;
	}
}
