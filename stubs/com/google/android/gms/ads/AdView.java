// Stand-in for the Google Mobile Ads SDK banner: a plain solid bar about 50dp high that loads no
// ad and only keeps the last request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private static final int BANNER_HEIGHT_DP = 50;

	private AdRequest mAdRequest;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		float density = context.getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (BANNER_HEIGHT_DP * density + 0.5f));
	}

	public void loadAd(AdRequest request) {
		mAdRequest = request;
	}
}
