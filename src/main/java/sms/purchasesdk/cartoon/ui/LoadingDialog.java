package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while an order is sent; owned by the activity it is built in.
 */
class LoadingDialog extends Dialog {

	LoadingDialog(Context context) {
		super(context);
		setOwnerActivity((Activity) context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setContentView(new ProgressBar(context));
	}
}
