/*
 * Checks that engine requests read during a game frame reach the outside services: billing answers
 * a purchase, flag bits move or hide the ad banner and open store pages, queued Play Games
 * requests reach the games client, and renderer analytics calls become tracker hits. Each test
 * starts the Fishing activity, sets the Engine stub's state as the native game would, runs
 * gameFrame, and then reads what the stubs and Robolectric shadows recorded.
 */
package jp.torletor.bassfishing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.GamesClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nativeengine.Engine;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ServicesTest extends FishingTestBase {
	@Test
	public void purchaseRequestGoesToBillingAndTheUnpaidAnswerReachesTheEngine() {
		startFishing();
		// Replaces the default id of 19 that Engine.reset sets, so the answer below can be told
		// apart.
		Engine.purchaseId = 3;
		gameFrame();
		// One frame is enough for the unpaid answer (false) for purchase 3 to come back to the
		// engine.
		assertArrayEquals(new Object[] { 3, false }, Engine.last("ndkSetPurchaseResult"));
		assertEquals(0, Engine.count("JNITest"));
		// The second frame gives no second purchase answer, but it makes the one JNITest call that
		// the first frame did not.
		gameFrame();
		assertEquals(1, Engine.count("ndkSetPurchaseResult"));
		assertEquals(1, Engine.count("JNITest"));
	}

	/**
	 * Runs one frame with the flag set and returns the banner's gravity, or -1 when it is not
	 * visible; the cast assumes that the banner sits in a FrameLayout.
	 */
	private int bannerAfter(int flag) {
		Engine.isFlag = flag;
		gameFrame();
		View banner = Fishing.adView;
		return banner.getVisibility() == View.VISIBLE ? ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity : -1;
	}

	@Test
	public void adFlagsShowTheBannerAtTwoEdgesAndHideIt() {
		startFishing();
		// Bit 0x20 gives the bottom edge, 0x80 the top, 0x40 the bottom again, and 0x10 hides the
		// banner.
		assertEquals(Gravity.BOTTOM, bannerAfter(0x20));
		assertEquals(Gravity.TOP, bannerAfter(0x80));
		assertEquals(Gravity.BOTTOM, bannerAfter(0x40));
		assertEquals(-1, bannerAfter(0x10));
		// The frame clears the flag after handling it, so a bit acts only once.
		assertEquals(0, Engine.isFlag);
	}

	@Test
	public void playGamesRequestsReachTheGamesClient() {
		startFishing();
		// Each row is {kind, id, parameter}, and Engine.playRequest matches on the kind in row[0];
		// the logout comes before the login, so the client should end up connected.
		int[][] requests = { { Engine.PLAY_LOGOUT, 0, 0 }, { Engine.PLAY_LOGIN, 0, 0 },
				{ Engine.PLAY_ACHIEVEMENT, 0, 0 }, { Engine.PLAY_ALL_LEADERBOARD, 0, 0 },
				{ Engine.PLAY_LEADERBOARD, 1, 0 }, { Engine.PLAY_REPORT_ACHIEVEMENT, 5, 0 },
				{ Engine.PLAY_INCREMENT_ACHIEVEMENT, 6, 3 }, { Engine.PLAY_REPORT_SCORE, 2, 1234 } };
		Collections.addAll(Engine.playRequests, requests);
		gameFrame();
		GamesClient games = Fishing.mGamesClient;
		assertTrue(games.isConnected());
		// Achievement ids come out padded to two digits (5 gives achievement_05), while
		// leaderboard ids are not padded (2 gives leaderboard_2).
		assertEquals(Collections.singleton("achievement_05"), games.getUnlocked());
		assertEquals(Collections.singletonMap("achievement_06", 3), games.getIncrements());
		assertEquals(Collections.singletonMap("leaderboard_2", 1234L), games.getScores());
		ShadowActivity activity = shadowOf(fishing);
		// The three screens are read back in the reverse of their request order, because each call
		// takes the most recent activity started for a result.
		assertEquals("leaderboard_1", activity.getNextStartedActivityForResult().intent
				.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
		assertEquals(games.getAllLeaderboardsIntent().getAction(), activity.getNextStartedActivityForResult().intent.getAction());
		assertEquals(games.getAchievementsIntent().getAction(), activity.getNextStartedActivityForResult().intent.getAction());
		// One frame drains the whole request list.
		assertTrue(Engine.playRequests.isEmpty());
	}

	@Test
	public void marketFlagsOpenTheStorePages() {
		startFishing();
		Engine.isFlag = 4;
		gameFrame();
		// Flag 4 opens the app's own store page; flag 0x400 opens the more-games page.
		assertEquals("market://details?id=jp.torletor.bassfishing", shadowOf(fishing).getNextStartedActivity().getDataString());
		Engine.isFlag = 0x400;
		gameFrame();
		assertEquals(Fishing.MORE_GAMES_URI, shadowOf(fishing).getNextStartedActivity().getDataString());
	}

	@Test
	public void analyticsHitsGoThroughTheAppTracker() {
		startFishing();
		renderer.GoogleAnalyticsPage("Title");
		renderer.GoogleAnalyticsEvent("menu", "start");
		Tracker tracker = ((AnalyticsApp) fishing.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
		List<Map<String, String>> hits = tracker.getSentHits();
		// Index 0 is the page hit and index 1 the event, so any other hit sent earlier would break
		// these checks.
		assertEquals("appview", hits.get(0).get("&t"));
		assertEquals("Title", hits.get(0).get("&dp"));
		assertEquals("event", hits.get(1).get("&t"));
		assertEquals("menu", hits.get(1).get("&ec"));
		assertEquals("start", hits.get(1).get("&ea"));
		// The test passed no label, so the "button" label can only come from the renderer.
		assertEquals("button", hits.get(1).get("&el"));
	}
}
