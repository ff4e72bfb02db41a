/*
 * Follows the launch path: SplashActivity shows the default splash image and three toasts, and
 * after 500 ms it starts Fishing and finishes. Fishing, built from that intent, marks the splash
 * as ended, stores itself as the static activity, and puts its GL view first in its content.
 */
package jp.torletor.bassfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bz.simplesdk.realname.FakeApp;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends FishingTestBase {
	@Test
	public void splashStartsFishingWhichShowsTheRenderer() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof FakeApp);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// The splash content is a layout whose first child is the image.
		ViewGroup liner = (ViewGroup) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
		ImageView image = (ImageView) liner.getChildAt(0);
		assertEquals(R.drawable.default_320, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(3, ShadowToast.shownToastCount());
		// Runs the main-looper tasks posted for the next 500 ms; the hand-off to Fishing has to
		// happen within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Fishing.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());

		// Stores the activity in the base class's fishing field, built from the splash's own
		// intent.
		fishing = Robolectric.buildActivity(Fishing.class, intent).setup().get();
		assertTrue(Fishing.isSplashEnd);
		assertSame(fishing, Fishing.activity);
		ViewGroup content = fishing.findViewById(android.R.id.content);
		// The GL view is the first child of the content's first layout.
		assertSame(fishing.glView, ((ViewGroup) content.getChildAt(0)).getChildAt(0));
	}
}
