package sms.purchasesdk.cartoon.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import sms.purchasesdk.cartoon.util.AppContext;

/**
 * The parts the SDK's dialogs are built from: a title bar, a button row and spacers.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The logo, if any, at the left and a close control at the right that calls cancel.
	 */
	View createTitleBar(Context context, ImageView logo, View.OnClickListener cancel) {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bar.setPadding(10, 5, 10, 5);
		if (logo != null) {
			detach(logo);
			bar.addView(logo);
		}
		bar.addView(createSpacer(context, 1.0f));
		TextView close = new TextView(context);
		close.setText("关闭");
		close.setTextSize(ResourceUtil.textSize);
		close.setTextColor(Color.rgb(0x81, 0x81, 0x81));
		close.setOnClickListener(cancel);
		bar.addView(close);
		return bar;
	}

	/**
	 * The cancel and the confirm button side by side, each with its text and listener.
	 */
	View createButtonRow(Button cancelButton, Button confirmButton,
			View.OnClickListener confirmListener, View.OnClickListener cancelListener,
			String cancelText, String confirmText) {
		LinearLayout row = new LinearLayout(AppContext.getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = ResourceUtil.sectionMargin;
		row.setLayoutParams(lp);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(10, 0, 10, 0);
		addButton(row, cancelButton, cancelText, cancelListener);
		addButton(row, confirmButton, confirmText, confirmListener);
		return row;
	}

	private void addButton(LinearLayout row, Button button, String text, View.OnClickListener listener) {
		// A dialog shown again builds a new row around the same buttons.
		detach(button);
		button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		button.setText(text);
		button.setTextSize(ResourceUtil.textSize);
		button.setOnClickListener(listener);
		row.addView(button);
	}

	private static void detach(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/**
	 * An empty view taking the given share of the space left.
	 */
	View createSpacer(Context context, float weight) {
		View spacer = new View(context);
		spacer.setLayoutParams(new LayoutParams(0, 0, weight));
		return spacer;
	}

	Bitmap loadBitmap(String assetPath) {
		return ResourceUtil.loadBitmap(AppContext.getContext(), assetPath);
	}
}
