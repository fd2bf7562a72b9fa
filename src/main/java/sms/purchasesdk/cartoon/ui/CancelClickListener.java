/*
 * Handles the purchase dialog's cancel action. Unless the current Activity is finishing, it closes
 * the dialog, reports result code 1201 with no result data to the purchase listener, and posts
 * message 5 carrying that listener to the close handler.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import sms.purchasesdk.cartoon.util.AppContext;
import sms.purchasesdk.cartoon.util.Logger;

class CancelClickListener implements View.OnClickListener {
	
	final PurchaseDialog dialog;

	CancelClickListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// The shared context must be an Activity here; when it is finishing, only a log line is
		// written and nothing is dismissed or reported.
		if (((Activity)AppContext.getContext()).isFinishing()) {
			Logger.log("PurchaseDialog", "Activity is finished!");
		} else {
			
			dialog.dismiss();
			dialog.purchaseListener.notifyResult(1201);
			dialog.purchaseListener.setResultData(null);
			
			Message msg = dialog.closeHandler.obtainMessage();
			msg.what = 5;
			msg.obj = dialog.purchaseListener;
			msg.sendToTarget();
		}
	}
}
