// Stand-in for the in-app billing helper: setup always succeeds, and every purchase is answered at
// once as not purchased, with no Purchase. Nothing here can make it answer paid.
package jp.torletor.bassfishing.util;

import android.app.Activity;
import android.content.Context;

public class IabHelper {
	private static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		if (listener != null) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
		}
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (listener != null) {
			listener.onIabPurchaseFinished(
					new IabResult(IABHELPER_USER_CANCELLED, "Item " + sku + " not purchased."), null);
		}
	}

	public void dispose() {
	}
}
