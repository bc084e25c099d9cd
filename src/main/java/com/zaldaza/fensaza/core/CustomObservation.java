/*
 * Copies a derived observation and decides once, at construction, where its transform lives: in
 * its own field (local) or in the inherited one (global). In local mode, getTransform creates a
 * linear default on first use, and setTransform records an undo edit and notifies the sample. In
 * global mode, setTransform defers to the base class only when the sample and its cytometer exist.
 * Serializing attributes and exporting a formula both throw UnsupportedOperationException.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

import java.util.Arrays;

public class CustomObservation extends DerivedObservation {
	private final boolean useLocalTransform;
	private Transform transform;
	
	/**
	 * Keeps the base observation's name.
	 */
	public CustomObservation(DerivedObservation base, boolean localTransform) {
		this(base, base.getName(), localTransform);
	}

	public CustomObservation(DerivedObservation base, String newName, boolean localTransform) {
		super(base, newName);
		// Must be assigned before setTransform below, because setTransform branches on it.
		useLocalTransform = localTransform;
		// In local mode this fills the still-null field with a clone. In global mode it returns
		// false, because the copy constructor leaves the sample unset, so the transform built by
		// the super constructor stays.
		setTransform(base.getTransform().clone(), false, false);
	}

	@Override
	public boolean isTransformationLocal() {
		return useLocalTransform;
	}

	public Transform getTransform() {
		if (useLocalTransform) {
			if (transform == null) {
				transform = createDefaultTransform();
			}
			return transform;
		}
		return super.getTransform();
	}

	@Override
	public boolean setTransform(Transform t, boolean notify, boolean undo) {
		if (useLocalTransform) {
			// Compares by identity, so passing the current instance returns false with no undo
			// edit and no notification.
			if (t == transform)
				return false;

			if (undo && getWorkspace().getUndoMgr() != null) {
				// The edit is built before the assignment, so it captures the transform being
				// replaced.
				getWorkspace().getUndoMgr().addEdit(new TransformEdit(getSample(), this, transform, t));
			}
			transform = t;
			if (getSample() != null && notify) {
				getSample().notifyTransformationChanged(Arrays.asList(getName()));
			}
			return true;
		} else {
			// must not be called on a parameter if not loaded yet.
			if (getSample() == null || getSample().getCytometer() == null) {
				return false;
			}
			return super.setTransform(t, notify, undo);
		}
	}

	public Transform createDefaultTransform() {
		return Transform.TransformType.LINEAR.create(this);
	}

	@Override
	void setAttributes(SElement e, boolean forSerialize) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String asFormula() {
		throw new UnsupportedOperationException();
	}
}
