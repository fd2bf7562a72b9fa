/*
 * Keeps one process-wide holder for the SDK's loading, purchase and order dialogs, all built
 * against the Activity held by AppContext. Each show method first returns without effect when that
 * Activity is finishing. The purchase and loading dialogs are reused while their owner Activity is
 * still the current context, and rebuilt otherwise. dismissLoading and dismissAll drop their
 * references, so the next show creates fresh dialogs.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

import sms.purchasesdk.cartoon.PurchaseListener;
import sms.purchasesdk.cartoon.model.OrderInfo;
import sms.purchasesdk.cartoon.util.AppContext;

public class DialogManager {
	
	private static DialogManager instance = null;
	private DialogManager() {}
	
	private LoadingDialog loadingDialog;
	private PurchaseDialog purchaseDialog;
	private OrderDialog orderDialog;
	
	public static DialogManager getInstance() {
		
		// Created lazily on the first call and then kept for the life of the process.
		if(instance == null) {
			instance = new DialogManager();
		}
		
		return instance;
	}
	
	/**
	 * 显现订购确认框
	 */
	public void showOrderDialog(int requestCode,
			PurchaseListener purchaseListener, Handler confirmHandler,
			Handler closeHandler, HashMap productHashMap) {
		
		if (((Activity) AppContext.getContext()).isFinishing()) {
			return;
		}
		
		// A new order dialog is built on every call; no earlier one is reused or dismissed here.
		orderDialog = new OrderDialog(AppContext.getContext(), purchaseListener, confirmHandler,
    			closeHandler, requestCode, productHashMap);
		orderDialog.show();
	}
	
	/**
	 * 显示话付费订购界面
	 */
	public void showPurchaseDialog(Handler confirmHandler, Handler closeHandler, 
			PurchaseListener purchaseListener, OrderInfo orderInfo) {
		
		if (((Activity) AppContext.getContext()).isFinishing()) {
			return;
		}
		
		// Reuse needs the same owner Activity; a reused dialog only receives the new order info,
		// and show() then rebuilds its content from it.
		if(purchaseDialog == null || purchaseDialog.getOwnerActivity() != AppContext.getContext()) {
			purchaseDialog = new PurchaseDialog(AppContext.getContext(), confirmHandler, closeHandler,
					purchaseListener, orderInfo);
		} else {
			purchaseDialog.setOrderInfo(orderInfo);
		}
		
		purchaseDialog.show();
		// Runs after the purchase dialog is shown, so a loading dialog opened earlier is closed
		// once the purchase screen is up.
		dismissLoading();
	}
	
	/**
	 * 显示进度条框
	 */
	public void showLoading() {
		
		if (((Activity) AppContext.getContext()).isFinishing()) {
			return;
		}
		
		if(loadingDialog == null || loadingDialog.getOwnerActivity() != AppContext.getContext())  {
			loadingDialog = new LoadingDialog(AppContext.getContext());
		}
		
		if(!loadingDialog.isShowing()) {		
			loadingDialog.show();
		}
		
	}
	
	/**
	 * 取消加载进度条
	 */
	public void dismissLoading() {
		
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// Cleared even when it was not showing, so the next showLoading builds a new one.
		loadingDialog = null;
	}
	
	/**
	 * 取消付费确认对话框
	 */
	public void dismissPurchaseDialog() {
		// The reference is kept, so showPurchaseDialog can reuse this dialog later for the same
		// Activity.
		if (purchaseDialog != null && purchaseDialog.isShowing()) {
			purchaseDialog.dismiss();
		}
	}

	/** 
	 * 取消所有对话框
	 */
	public void dismissAll() {
		
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		if (purchaseDialog != null && purchaseDialog.isShowing()) {
			purchaseDialog.dismiss();
		}
		
		if (orderDialog != null && orderDialog.isShowing()) {
			orderDialog.dismiss();
		}
		
		loadingDialog = null;
	    purchaseDialog = null;
	    orderDialog = null;
	}
}
