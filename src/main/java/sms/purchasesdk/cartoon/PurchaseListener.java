package sms.purchasesdk.cartoon;

import java.util.HashMap;

/**
 * Implemented by the SDK's caller; told the result of a purchase.
 */
public interface PurchaseListener {

	void notifyResult(int code);

	void setResultData(HashMap data);
}
