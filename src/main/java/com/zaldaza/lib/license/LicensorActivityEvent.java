package com.zaldaza.lib.license;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;

import java.util.EventObject;

/**
 * One step of a licensor's work (check started, completed, failed ...), sent to the licensor's
 * activity listeners. The key names the step and is one of the licensor's shared constants; the
 * item is an optional detail such as the error.
 */
public class LicensorActivityEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final DictKey activityKey;
	private final Object item;
	private final Log.Level level;

	public LicensorActivityEvent(Licensor<?, ?> licensor, DictKey activityKey, Object item, Log.Level level) {
		// The licensor is also the EventObject source.
		super(licensor);
		this.activityKey = activityKey;
		this.item = item;
		this.level = level;
	}

	public DictKey getActivityKey() {
		return activityKey;
	}

	/**
	 * True for ERROR and FATAL activities.
	 */
	public boolean isError() {
		return level != null && level.getIndex() >= Log.Level.ERROR.getIndex();
	}

	/**
	 * The step's text, followed by the item when there is one.
	 */
	@Override
	public String toString() {
		String text = activityKey == null ? "" : activityKey.lookup();
		return item == null ? text : text + ": " + item;
	}
}
