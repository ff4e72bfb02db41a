// Stand-in for the NIFTY Cloud mobile backend SDK: a query on one class of the in-memory store that
// NCMB keeps. Conditions all have to hold; results are copies, ordered and limited.
package com.nifty.cloud.mb;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NCMBQuery<T extends NCMBObject> {
	private static final int DEFAULT_LIMIT = 100;
	private static final int MAX_LIMIT = 1000;

	private static final int EQUAL = 0;
	private static final int GREATER = 1;
	private static final int GREATER_OR_EQUAL = 2;

	private static final class Condition {
		final String key;
		final int op;
		final Object value;

		Condition(String key, int op, Object value) {
			this.key = key;
			this.op = op;
			this.value = value;
		}

		boolean matches(NCMB.Entry entry) {
			Object field = valueOf(entry, key);
			if (op == EQUAL) {
				if (value == null) {
					return field == null;
				}
				return field != null && valuesEqual(field, value);
			}
			if (field == null || value == null) {
				return false;
			}
			Integer order = compareValues(field, value);
			if (order == null) {
				return false;
			}
			return op == GREATER ? order > 0 : order >= 0;
		}
	}

	private final String mClassName;
	private final List<Condition> mConditions = new ArrayList<Condition>();
	private String mOrderKey;
	private int mLimit = DEFAULT_LIMIT;

	private NCMBQuery(String className) {
		mClassName = className;
	}

	public static NCMBQuery<NCMBObject> getQuery(String className) {
		return new NCMBQuery<NCMBObject>(className);
	}

	public void whereEqualTo(String key, Object value) {
		setCondition(new Condition(key, EQUAL, value));
	}

	public void whereGreaterThan(String key, Object value) {
		setCondition(new Condition(key, GREATER, value));
	}

	public void whereGreaterThanOrEqualTo(String key, Object value) {
		setCondition(new Condition(key, GREATER_OR_EQUAL, value));
	}

	public void orderByDescending(String key) {
		mOrderKey = key;
	}

	public void setLimit(int limit) {
		mLimit = Math.max(0, Math.min(limit, MAX_LIMIT));
	}

	/**
	 * Answers the matching objects as copies: by the order key, descending, when one is set (ties
	 * keep creation order), otherwise in creation order; at most the limit. On failure the list is
	 * null.
	 */
	public void findInBackground(final FindCallback<T> callback) {
		final boolean ready = NCMB.isInitialized();
		final List<Condition> conditions = new ArrayList<Condition>(mConditions);
		final String orderKey = mOrderKey;
		final int limit = mLimit;
		NCMB.post(new Runnable() {
			@Override
			public void run() {
				if (!ready) {
					callback.done(null, NCMB.notInitialized());
					return;
				}
				List<NCMB.Entry> matched = match(conditions);
				if (orderKey != null) {
					matched.sort(new Comparator<NCMB.Entry>() {
						@Override
						public int compare(NCMB.Entry a, NCMB.Entry b) {
							return compareForOrder(valueOf(b, orderKey), valueOf(a, orderKey));
						}
					});
				}
				List<T> objects = new ArrayList<T>();
				for (int i = 0; i < matched.size() && i < limit; i++) {
					objects.add(newObject(matched.get(i)));
				}
				callback.done(objects, null);
			}
		});
	}

	/** Answers how many objects match, whatever the limit. On failure the count is 0. */
	public void countInBackground(final CountCallback callback) {
		final boolean ready = NCMB.isInitialized();
		final List<Condition> conditions = new ArrayList<Condition>(mConditions);
		NCMB.post(new Runnable() {
			@Override
			public void run() {
				if (!ready) {
					callback.done(0, NCMB.notInitialized());
					return;
				}
				callback.done(match(conditions).size(), null);
			}
		});
	}

	// A new condition replaces an earlier one of the same kind on the same key.
	private void setCondition(Condition condition) {
		for (int i = 0; i < mConditions.size(); i++) {
			Condition old = mConditions.get(i);
			if (old.key.equals(condition.key) && old.op == condition.op) {
				mConditions.set(i, condition);
				return;
			}
		}
		mConditions.add(condition);
	}

	private List<NCMB.Entry> match(List<Condition> conditions) {
		List<NCMB.Entry> matched = new ArrayList<NCMB.Entry>();
		for (NCMB.Entry entry : NCMB.entries(mClassName)) {
			boolean all = true;
			for (Condition condition : conditions) {
				if (!condition.matches(entry)) {
					all = false;
					break;
				}
			}
			if (all) {
				matched.add(entry);
			}
		}
		return matched;
	}

	@SuppressWarnings("unchecked")
	private T newObject(NCMB.Entry entry) {
		return (T) NCMBObject.fromEntry(mClassName, entry);
	}

	private static Object valueOf(NCMB.Entry entry, String key) {
		if ("objectId".equals(key)) {
			return entry.objectId;
		}
		return entry.fields.get(key);
	}

	private static boolean valuesEqual(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return compareNumbers((Number) a, (Number) b) == 0;
		}
		return a.equals(b);
	}

	/** Numbers by value, other values of one Comparable class by compareTo; otherwise null. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Integer compareValues(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return compareNumbers((Number) a, (Number) b);
		}
		if (a.getClass() == b.getClass() && a instanceof Comparable) {
			return ((Comparable) a).compareTo(b);
		}
		return null;
	}

	private static int compareNumbers(Number a, Number b) {
		if (isIntegral(a) && isIntegral(b)) {
			return Long.compare(a.longValue(), b.longValue());
		}
		return Double.compare(a.doubleValue(), b.doubleValue());
	}

	private static boolean isIntegral(Number n) {
		return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
	}

	// A total order for sorting: missing values lowest, values that do not compare by their type.
	private static int compareForOrder(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		Integer order = compareValues(a, b);
		if (order != null) {
			return order;
		}
		return typeName(a).compareTo(typeName(b));
	}

	private static String typeName(Object value) {
		return value instanceof Number ? Number.class.getName() : value.getClass().getName();
	}
}
