/*
 * Builds the confirmation dialog in the activity passed as context: a title bar whose close
 * control uses the cancel listener, one text row per product map entry, then the button row. Both
 * listeners dismiss before posting, with the purchase listener as the message's obj.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import sms.purchasesdk.cartoon.PurchaseListener;

/**
 * Asks to confirm an order: a row per entry of the product map, then cancel and confirm.
 * Confirm sends requestCode to the confirm handler; cancel reports 1201 and sends 5 to the close
 * handler, each with the listener.
 */
class OrderDialog extends BaseDialog {

	OrderDialog(Context context, final PurchaseListener purchaseListener,
			final Handler confirmHandler, final Handler closeHandler, final int requestCode,
			HashMap<?, ?> products) {
		super(context, android.R.style.Theme_Dialog);
		// The context must be an Activity; any other Context fails this cast.
		setOwnerActivity((Activity) context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so the back key does nothing and the two listeners are the only ways
		// out.
		setCancelable(false);

		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				purchaseListener.notifyResult(1201);
				Message msg = closeHandler.obtainMessage(5, purchaseListener);
				msg.sendToTarget();
			}
		};
		View.OnClickListener confirmListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Message msg = confirmHandler.obtainMessage(requestCode, purchaseListener);
				msg.sendToTarget();
			}
		};

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(createTitleBar(context, null, cancelListener));
		// HashMap iteration order decides the row order, so it may differ from the order entries
		// were put in.
		for (Map.Entry<?, ?> entry : products.entrySet()) {
			TextView row = new TextView(context);
			row.setPadding(10, 5, 10, 5);
			row.setTextSize(ResourceUtil.textSize);
			row.setTextColor(Color.BLACK);
			row.setText(entry.getKey() + ": " + entry.getValue());
			content.addView(row);
		}
		// createButtonRow takes confirm before cancel in its listener arguments, but places the
		// cancel button left and the confirm button right.
		content.addView(createButtonRow(new Button(context), new Button(context), confirmListener,
				cancelListener, "取 消", "确 定"));
		content.setBackgroundColor(Color.WHITE);
		setContentView(content);
	}
}
