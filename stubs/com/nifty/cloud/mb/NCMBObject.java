// Stand-in for the NIFTY Cloud mobile backend SDK: one object of a class, with its fields. Saving
// creates it in, or merges it into, the in-memory store that NCMB keeps.
package com.nifty.cloud.mb;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NCMBObject {
	private final String mClassName;
	private String mObjectId;
	private Date mUpdateDate;
	private final Map<String, Object> mFields = new HashMap<String, Object>();
	// Keys put on this instance since it was last saved or loaded.
	private final Set<String> mPutKeys = new HashSet<String>();

	public NCMBObject(String className) {
		mClassName = className;
	}

	static NCMBObject fromEntry(String className, NCMB.Entry entry) {
		NCMBObject obj = new NCMBObject(className);
		obj.load(entry);
		return obj;
	}

	public synchronized void put(String key, Object value) {
		mFields.put(key, value);
		mPutKeys.add(key);
	}

	public synchronized String getString(String key) {
		Object value = mFields.get(key);
		return value instanceof String ? (String) value : null;
	}

	public synchronized int getInt(String key) {
		Object value = mFields.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public synchronized long getLong(String key) {
		Object value = mFields.get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public synchronized boolean getBoolean(String key) {
		Object value = mFields.get(key);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public synchronized String getObjectId() {
		return mObjectId;
	}

	public synchronized void setObjectId(String objectId) {
		mObjectId = objectId;
	}

	public String getClassName() {
		return mClassName;
	}

	public synchronized Date getUpdatedAt() {
		return mUpdateDate == null ? null : new Date(mUpdateDate.getTime());
	}

	/**
	 * Without an objectId, stores a new object; with one, merges the fields put on this instance
	 * into the stored object of that id. On success this instance holds what is stored.
	 */
	public void saveInBackground(final SaveCallback callback) {
		final boolean ready = NCMB.isInitialized();
		NCMB.post(new Runnable() {
			@Override
			public void run() {
				NCMBException error = ready ? save() : NCMB.notInitialized();
				if (callback != null) {
					callback.done(error);
				}
			}
		});
	}

	private synchronized NCMBException save() {
		NCMB.Entry stored;
		if (mObjectId == null) {
			stored = NCMB.create(mClassName, mFields);
		} else {
			Map<String, Object> changes = new HashMap<String, Object>();
			for (String key : mPutKeys) {
				changes.put(key, mFields.get(key));
			}
			stored = NCMB.update(mClassName, mObjectId, changes);
			if (stored == null) {
				return new NCMBException("E404001", "No data available");
			}
		}
		load(stored);
		return null;
	}

	private synchronized void load(NCMB.Entry entry) {
		mObjectId = entry.objectId;
		mUpdateDate = entry.updateDate;
		mFields.clear();
		mFields.putAll(entry.fields);
		mPutKeys.clear();
	}
}
