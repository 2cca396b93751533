/*
 * Stand-in for the SMS billing service's listener, which can't be had here (see SMSPurchase).
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap returnObject);
}
