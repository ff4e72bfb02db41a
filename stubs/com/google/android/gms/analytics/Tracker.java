// Stand-in for Google Analytics v4: a tracker that keeps, in order, the hits it is asked to send.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final String mTrackingId;
	// Parameters set on the tracker, added to every later hit.
	private final Map<String, String> mParams = new HashMap<String, String>();
	private final List<Map<String, String>> mSentHits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public synchronized void setPage(String page) {
		mParams.put("&dp", page);
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(mParams);
		hit.putAll(params);
		hit.put("&tid", mTrackingId);
		mSentHits.add(hit);
	}

	/** The hits sent so far, oldest first. */
	public synchronized List<Map<String, String>> getSentHits() {
		List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
		for (Map<String, String> hit : mSentHits) {
			hits.add(new HashMap<String, String>(hit));
		}
		return hits;
	}
}
