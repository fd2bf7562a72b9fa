/*
 * Handles the captcha refresh link: it picks a new captcha image, shows the spinner in place of
 * the image, hides any error text, then sends message 4 to RetryHandler to show the new image.
 */
package sms.purchasesdk.cartoon.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    
	final PurchaseDialog dialog;

    RefreshClickListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        
    	dialog.loadCaptchaImage();
    	dialog.loadingBar.setVisibility(View.VISIBLE);
		dialog.codeImage.setVisibility(View.GONE);
		dialog.errorText.setVisibility(View.GONE);
		dialog.retryHandler.sendEmptyMessage(4);
    }
}
