// Stand-in for the repackager's save-restoring hook called by SplashActivity: it does nothing.
package com.savegame;

import android.content.Context;

public class SavesRestoring {
	private SavesRestoring() {
	}

	public static void DoSmth(Context context) {
	}
}
