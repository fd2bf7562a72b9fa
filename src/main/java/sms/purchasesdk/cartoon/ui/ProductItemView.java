package sms.purchasesdk.cartoon.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * A product value that scrolls as a marquee: the marquee runs only in a focused view.
 */
class ProductItemView extends TextView {

	ProductItemView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
