package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.xml.SElement;

/**
 * Base class for constraints on model curves.
 */
public abstract class CCConstraint {

	private final ChangeDelegate delegate;

	public CCConstraint(ChangeDelegate delegate) {
		this.delegate = delegate;
	}

	protected void notifyChanged() {
		// Every change to a subclass goes through the shared delegate, so constraints of one
		// profile notify that profile's listeners.
		delegate.notifyChanged();
	}

	public abstract SElement getElement();

	/**
	 * Create a constraint from the specification in the SElement.
	 *
	 * @param e an SElement that was read from getElement.
	 */
	public static CCConstraint create(ChangeDelegate delegate, SElement e) {
		if (e == null) {
			return null;
		}
		// Only elements named Peak are recognised; any other name yields null and callers must
		// skip it.
		String name = e.getName();
		if ("Peak".equals(name)) {
			return new CCPeakConstraint(delegate, e);
		}
		return null;
	}

	/**
	 * Describes the constraints
	 */
	public abstract String describe();
}
