/*
 * Shared fixture for the Robolectric tests. Before each test it clears the recorded engine calls
 * and the backend, and resets the static fields of Fishing, GTRenderer and SplashHandler, which
 * outlive any one activity. Subclasses call startFishing, drive the renderer with frames or
 * gameFrame, and run posted work with idle.
 */
package jp.torletor.bassfishing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nifty.cloud.mb.NCMB;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import nativeengine.Engine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts Fishing with the engine stand-in, a fresh backend and the app statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class FishingTestBase {
	/**
	 * A proxy that answers every GL10 method with null, letting renderer callbacks run without a
	 * GL context.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	ActivityController<Fishing> controller;
	Fishing fishing;
	GTRenderer renderer;

	@Before
	public void resetEngine() {
		Engine.reset();
		NCMB.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// firstLoadFlg is a private static, so it is set by reflection. gameFrame sets it back to
		// true.
		ReflectionHelpers.setStaticField(GTRenderer.class, "firstLoadFlg", false);
		Fishing.m_LoadingImageLoadFlag = false;
		Fishing.rebuildFlag = false;
		Fishing.syncStart = 0;
		Fishing.mPushBackKey = false;
		Fishing.m_MediaPlayer = null;
		Fishing.m_BgmPlayNo = 0;
		Fishing.m_soundBgmVolune = -1;
		Fishing.m_soundSeVolune = -1;
		Fishing.startDayString = "";
		Fishing.firstDayString = "";
		Fishing.lastDayString = "";
		Fishing.eventRound = 0;
		GTRenderer.playerNameBuf = "";
		SplashHandler.mSplash = null;
	}

	Fishing startFishing() {
		controller = Robolectric.buildActivity(Fishing.class).setup();
		fishing = controller.get();
		renderer = fishing.glView.mRenderer;
		return fishing;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ロード済みとしてゲームのフレームを1回進める
	void gameFrame() {
		// Clearing m_Tex2DInit and forcing firstLoadFlg let the frame run as a loaded game frame.
		// boatUse is copied from what Engine.spBoatUse holds.
		fishing.m_Tex2DInit = false;
		Fishing.boatUse = Engine.spBoatUse;
		// Robolectric's clock stands still while a frame sleeps: start each frame's pacing afresh
		Fishing.syncStart = 0;
		ReflectionHelpers.setStaticField(GTRenderer.class, "firstLoadFlg", true);
		renderer.onDrawFrame(GL);
		idle();
	}

	/**
	 * No idle happens between these frames, so anything a frame posts to the main looper waits
	 * until the test calls idle.
	 */
	void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(GL);
		}
	}
}
