package com.zaldaza.lib.misc;

/**
 A utility class for letting inner classes access non-final variables.
 */
public class Envelope<T> {
	/**
	 * Empty envelopes hold null until set is called.
	 */
	public Envelope() {
		this.item = null;
	}

	public Envelope(T item) {
		set(item);
	}

	public T get() {
		return item;
	}

	public void set(T item) {
		this.item = item;
	}

	private T item;
}
