// Stand-in for the in-app billing helper: a purchase of one sku.
package jp.torletor.bassfishing.util;

public class Purchase {
	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
