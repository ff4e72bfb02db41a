// Stand-in for the Google Play Games client: signs in at once, and keeps the achievements,
// increments and scores it is given instead of sending them. Its intents carry plain actions.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	private static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	private static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
	private static final String ACTION_VIEW_LEADERBOARD_SCORES = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
	private static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private boolean mConnected;
	private final Set<String> mUnlocked = new HashSet<String>();
	private final Map<String, Integer> mIncrements = new HashMap<String, Integer>();
	private final Map<String, Long> mScores = new HashMap<String, Long>();

	/**
	 * The context is not used here.
	 */
	public GamesClient(Context context) {
	}

	/**
	 * Connects at once and notifies no listener, whereas the Play Games client connects
	 * asynchronously and reports through connection callbacks.
	 */
	public synchronized void connect() {
		mConnected = true;
	}

	public synchronized void signOut() {
		mConnected = false;
	}

	public synchronized boolean isConnected() {
		return mConnected;
	}

	public synchronized void unlockAchievement(String id) {
		mUnlocked.add(id);
	}

	public synchronized void incrementAchievement(String id, int steps) {
		Integer sum = mIncrements.get(id);
		mIncrements.put(id, (sum == null ? 0 : sum) + steps);
	}

	/**
	 * Keeps the last score even when it is lower; the Play Games service keeps each player's best
	 * score.
	 */
	public synchronized void submitScore(String leaderboardId, long score) {
		mScores.put(leaderboardId, score);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_VIEW_ACHIEVEMENTS);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_VIEW_LEADERBOARDS);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		Intent intent = new Intent(ACTION_VIEW_LEADERBOARD_SCORES);
		intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		return intent;
	}

	public synchronized Set<String> getUnlocked() {
		return new HashSet<String>(mUnlocked);
	}

	/** Steps given per achievement, summed. */
	public synchronized Map<String, Integer> getIncrements() {
		return new HashMap<String, Integer>(mIncrements);
	}

	/** The last score given per leaderboard. */
	public synchronized Map<String, Long> getScores() {
		return new HashMap<String, Long>(mScores);
	}
}
