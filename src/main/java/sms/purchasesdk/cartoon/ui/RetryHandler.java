/*
 * Handles message 4 by showing the dialog's newly loaded captcha image; all other message codes
 * are ignored.
 */
package sms.purchasesdk.cartoon.ui;

import android.os.Handler;
import android.os.Message;

class RetryHandler extends Handler {
	
	final PurchaseDialog dialog;

	RetryHandler(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void dispatchMessage(Message msg) {

		if (msg.what == 4) {
			dialog.showCaptchaImage();
		}
	}
}
