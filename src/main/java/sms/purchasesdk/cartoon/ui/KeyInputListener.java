package sms.purchasesdk.cartoon.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Typing in the answer field hides the error text; the key goes on to the field.
 */
class KeyInputListener implements View.OnKeyListener {

	final PurchaseDialog dialog;

	KeyInputListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		dialog.errorText.setVisibility(View.GONE);
		return false;
	}
}
