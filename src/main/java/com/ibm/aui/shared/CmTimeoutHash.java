package com.ibm.aui.shared;

import java.util.Hashtable;

/**
 * A cache whose entries expire: an entry put longer ago than the timeout is gone.
 */
public class CmTimeoutHash {
	private Hashtable<Object, Object> m_values = new Hashtable<Object, Object>();
	/**
	 * Both tables hold the same keys; an expired key is removed from both.
	 */
	private Hashtable<Object, Long> m_times = new Hashtable<Object, Long>();
	private int m_timeout = 600000;

	/**
	 * Returns the value for a key, or null if there is none or it has expired. An expired entry
	 * is removed.
	 * @param key the key
	 * @return the value, or null
	 */
	public synchronized Object get(Object key) {
		Long time = m_times.get(key);
		if (time == null)
			return null;
		// The comparison is strictly greater: with 600000, an entry read at exactly 600000 ms is
		// still live, at 600001 gone. Unread entries stay.
		if (System.currentTimeMillis() - time.longValue() > m_timeout) {
			m_values.remove(key);
			m_times.remove(key);
			return null;
		}
		return m_values.get(key);
	}

	/**
	 * Stores a value under a key; its age starts at zero.
	 * @param key the key
	 * @param value the value
	 * @return the previous value for the key, or null if there was none or it had expired
	 */
	public synchronized Object put(Object key, Object value) {
		// get drops an expired entry, so it is never returned as previous. A null key or value
		// makes Hashtable throw NullPointerException.
		Object previous = get(key);
		m_values.put(key, value);
		m_times.put(key, Long.valueOf(System.currentTimeMillis()));
		return previous;
	}

	/**
	 * Sets the timeout.
	 * @param millis the time in milliseconds after which an entry expires
	 */
	public synchronized void setTimeout(int millis) {
		m_timeout = millis;
	}

	/**
	 * Returns the timeout, in milliseconds; the default is 600000 (10 minutes).
	 * @return the timeout in milliseconds
	 */
	public synchronized int getTimeout() {
		return m_timeout;
	}
}
