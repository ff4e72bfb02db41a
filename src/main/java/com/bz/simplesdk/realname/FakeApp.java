/*
 * Extends the analytics Application so that, after the parent's onCreate setup has run, the
 * real-name SDK's shared lifecycle callback object is registered and gets the events of every
 * Activity the app creates from then on.
 */
package com.bz.simplesdk.realname;

import android.app.Application;
import android.content.Context;

import com.game.realname.sdk.RealNameSDKManager;

import jp.torletor.bassfishing.AnalyticsApp;

public class FakeApp extends AnalyticsApp {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContextInit(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateInit(this);  // 注册Activity生命周期回调
    }

    public static void attachBaseContextInit(Context base) {
    }

    /**
     * 注册实名认证SDK的Activity生命周期回调
     */
    public static void onCreateInit(Application base) {
        base.registerActivityLifecycleCallbacks(RealNameSDKManager.activityLifecycleCallbacks);
    }
}
