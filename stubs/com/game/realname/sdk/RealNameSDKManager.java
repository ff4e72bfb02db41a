// Stand-in for the repackager's real-name SDK hook: activity lifecycle callbacks that do nothing.
package com.game.realname.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RealNameSDKManager {
	public static final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
			new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity activity) {
				}

				@Override
				public void onActivityResumed(Activity activity) {
				}

				@Override
				public void onActivityPaused(Activity activity) {
				}

				@Override
				public void onActivityStopped(Activity activity) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
				}
			};

	private RealNameSDKManager() {
	}
}
