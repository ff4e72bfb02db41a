// Stand-in for the repackager's hooks called by SplashActivity: both do nothing.
package com.internal.support.google.view;

import android.app.Activity;

public class AbroadImageView {
	private AbroadImageView() {
	}

	public static void sbco(Activity activity) {
	}

	public static void jkduv(Activity activity) {
	}
}
