/*
 * Handles the purchase dialog's confirm action. When the captcha answer checks out, it shows the
 * shared loading dialog and posts message 2 to the confirm handler, with the purchase listener as
 * obj, arg1 set to 1, and the order count and multi-subscription flag in a bundle.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import sms.purchasesdk.cartoon.util.AppContext;
import sms.purchasesdk.cartoon.util.Logger;

class ConfirmClickListener implements View.OnClickListener {
	
	final PurchaseDialog dialog;

	ConfirmClickListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		if (((Activity)AppContext.getContext()).isFinishing()) {
			Logger.log("PurchaseDialog", "Activity is finished!");
		} else {
			// On an empty or wrong answer, checkCaptcha has already shown a toast or the error
			// text and returns false, so the dialog stays open and nothing is posted.
			if (dialog.checkCaptcha()) {
				// Show progress dialog
				DialogManager.getInstance().showLoading();

				Bundle bundle = new Bundle();
				bundle.putInt("OrderCount",
						dialog.orderInfo.getOrderCount());
				bundle.putBoolean("multiSubs", dialog.orderInfo.isMultiSubs());

				Message msg = dialog.confirmHandler.obtainMessage();
				msg.what = 2;
				msg.obj = dialog.purchaseListener;
				msg.arg1 = 1;
				msg.setData(bundle);
				msg.sendToTarget();
			}
		}
	}
}
