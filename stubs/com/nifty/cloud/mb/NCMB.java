// Stand-in for the NIFTY Cloud mobile backend SDK: initialisation, and the process-wide in-memory
// store of objects by class name that NCMBObject and NCMBQuery work on. Every request's work is
// posted to the main thread, so requests are served and answered there in the order they were made.
package com.nifty.cloud.mb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NCMB {
	/** One stored object: its id, its times and its fields. */
	static final class Entry {
		String objectId;
		Date createDate;
		Date updateDate;
		final Map<String, Object> fields = new HashMap<String, Object>();

		Entry copy() {
			Entry copy = new Entry();
			copy.objectId = objectId;
			copy.createDate = new Date(createDate.getTime());
			copy.updateDate = new Date(updateDate.getTime());
			copy.fields.putAll(fields);
			return copy;
		}
	}

	private static final Object sLock = new Object();
	// Class name -> stored objects in creation order.
	private static final Map<String, List<Entry>> sStore = new HashMap<String, List<Entry>>();
	private static boolean sInitialized;
	// Never reset, so an id is not given twice in one process, even across clear().
	private static long sLastId;

	private NCMB() {
	}

	public static void initialize(Context context, String applicationKey, String clientKey) {
		synchronized (sLock) {
			sInitialized = true;
		}
	}

	/** Empties the store. */
	public static void clear() {
		synchronized (sLock) {
			sStore.clear();
		}
	}

	static boolean isInitialized() {
		synchronized (sLock) {
			return sInitialized;
		}
	}

	static NCMBException notInitialized() {
		return new NCMBException("E000000", "NCMB.initialize has not been called");
	}

	static void post(Runnable work) {
		new Handler(Looper.getMainLooper()).post(work);
	}

	/** Stores a new object holding a copy of the fields, and returns a copy of it. */
	static Entry create(String className, Map<String, Object> fields) {
		synchronized (sLock) {
			Entry entry = new Entry();
			sLastId++;
			entry.objectId = String.format(Locale.ROOT, "%016x", sLastId);
			entry.createDate = new Date();
			entry.updateDate = entry.createDate;
			entry.fields.putAll(fields);
			List<Entry> entries = sStore.get(className);
			if (entries == null) {
				entries = new ArrayList<Entry>();
				sStore.put(className, entries);
			}
			entries.add(entry);
			return entry.copy();
		}
	}

	/**
	 * Merges the changes into the stored object and sets its update time. Returns a copy of it, or
	 * null when the class holds no object with that id.
	 */
	static Entry update(String className, String objectId, Map<String, Object> changes) {
		synchronized (sLock) {
			List<Entry> entries = sStore.get(className);
			if (entries == null) {
				return null;
			}
			for (Entry entry : entries) {
				if (entry.objectId.equals(objectId)) {
					entry.fields.putAll(changes);
					entry.updateDate = new Date();
					return entry.copy();
				}
			}
			return null;
		}
	}

	/** Copies of the class's stored objects in creation order; empty for an unknown class. */
	static List<Entry> entries(String className) {
		synchronized (sLock) {
			List<Entry> copies = new ArrayList<Entry>();
			List<Entry> entries = sStore.get(className);
			if (entries != null) {
				for (Entry entry : entries) {
					copies.add(entry.copy());
				}
			}
			return copies;
		}
	}
}
