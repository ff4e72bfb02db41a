/*
 * Runs one app launch on Robolectric and prints each stage instead of asserting anything. The
 * splash activity is set up, and the main looper is advanced half a second so it can start its
 * next activity. That Intent then builds Fishing, and the renderer's surface and draw callbacks
 * are called by hand. Afterwards the calls recorded by nativeengine.Engine are tallied by name and
 * printed along with the texture slots, stream files, backend object id and event load count.
 */
package jp.torletor.bassfishing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import nativeengine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test: starts the app on Robolectric as Android does (the
 * Application, the launcher SplashActivity, then the Fishing that it starts), runs the renderer's
 * first frames as the GL thread would, with the engine stand-in, and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Every media source reports a 1000 ms duration and no preparation delay, so sound set up
		// during startup gets a usable MediaPlayer on the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		System.out.println("SplashActivity shown with " + ShadowToast.shownToastCount() + " toasts");
		// Robolectric's main looper is paused, so posted and delayed work runs only when idled.
		// Advancing 500 ms runs what falls due in that window before the started Intent is read;
		// without it getNextStartedActivity gives nothing to call getComponent on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("500 ms later SplashActivity started " + intent.getComponent().getClassName()
				+ " and is finishing: " + splash.get().isFinishing());

		Fishing fishing = Robolectric.buildActivity(Fishing.class, intent).setup().get();
		GTRenderer renderer = fishing.glView.mRenderer;
		System.out.println("Fishing shows " + fishing.glView.getClass().getSimpleName() + " with its "
				+ renderer.getClass().getSimpleName() + "; isSplashEnd=" + Fishing.isSplashEnd);
		renderer.onSurfaceCreated(FishingTestBase.GL, null);
		renderer.onSurfaceChanged(FishingTestBase.GL, 800, 480);
		// The main looper is idled after each frame so that work a frame posts, such as backend
		// callbacks, runs before the next frame.
		for (int i = 0; i < 4; i++) {
			renderer.onDrawFrame(FishingTestBase.GL);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The first element of each recorded call is its name; merge adds one per call, and the
		// TreeMap prints the names sorted.
		Map<String, Integer> counts = new TreeMap<>();
		for (Object[] call : Engine.calls) {
			counts.merge((String) call[0], 1, Integer::sum);
		}
		System.out.println("After 4 frames the engine was called: " + counts);
		System.out.println("Texture slots handed to the engine: " + Engine.textures.keySet());
		System.out.println("Stream files handed to the engine: " + Engine.mapFiles.size() + " map, "
				+ Engine.fishFiles.size() + " fish");
		System.out.println("Player registered on the backend as " + Fishing.niftyData.getObjectId()
				+ "; event load count " + Engine.eventLoadCount);
	}
}
