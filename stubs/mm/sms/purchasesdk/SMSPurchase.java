/*
 * Stand-in for the SMS billing service, which can't be had here. It sends no message and charges
 * nothing: init always succeeds, and every order is answered unpaid (onBillingFinish with
 * ORDER_NOT_PAID). Nothing in it can make an order count as paid.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_NOT_PAID = 1;

	private static SMSPurchase instance;
	private String appId;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing stand-in ready";
		case ORDER_NOT_PAID:
			return "billing stand-in: no SMS service here, order not paid";
		default:
			return "unknown code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		result.put("AppID", appId);
		listener.onBillingFinish(ORDER_NOT_PAID, result);
	}
}
