/*
 * Hands out Google Analytics trackers from the Application object, keeping at most one per
 * TrackerName key for the process.
 */
package jp.torletor.bassfishing;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The Application: keeps one Google Analytics tracker per kind.
 */
public class AnalyticsApp extends Application {
	// Google Analytics のプロパティID
	private static final String PROPERTY_ID = "UA-00000000-1";

	public enum TrackerName {
		APP_TRACKER,
	}

	/**
	 * Cache filled lazily by getTracker; each key maps to the tracker created on its first
	 * request.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that two callers asking for the same key at once cannot both create a
	 * tracker and overwrite each other's entry.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
}
