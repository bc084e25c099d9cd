/*
 * Parameter that holds its transform locally or uses the inherited one, chosen per instance; the
 * constructor comment calls these custom and global parameters. getTransform and setTransform
 * follow the same local/global split as in CustomObservation. In local mode a linear-or-default
 * transform is created lazily, setTransform records an undo edit, and the sample is notified. In
 * global mode the call goes to GParameter only once a sample with a cytometer is present.
 */
package com.zaldaza.fensaza.core;

import java.util.Arrays;

public class CustomParameter extends GParameter {

	/**
	 * these constructors create custom or global parameters. to become a
	 * custom use localTransform==true
	 */
	public CustomParameter(String name, boolean localTransform) {
		super(name);
		useLocalTransform = localTransform;
	}

	/**
	 * Keeps the base parameter's name.
	 */
	public CustomParameter(GParameter base, boolean localTransform) {
		this(base, base.getName(), localTransform);
	}

	public CustomParameter(GParameter base, String newName, boolean localTransform) {
		super(base, newName);
		useLocalTransform = localTransform;
		// Runs after useLocalTransform is set, so the clone goes into the local field when local
		// mode is on.
		setTransform(base.getTransform().clone(), false, false);
	}

	/**
	 * Builds from the sample's parameter at index i; no transform is set here, so a local one is
	 * created lazily on first getTransform.
	 */
	public CustomParameter(Sample sample, int i, boolean localTransform) {
		super(sample, i);
		useLocalTransform = localTransform;
	}

	/**
	 * Final and assigned in every constructor, directly or through this(...).
	 */
	private final boolean useLocalTransform;
	private Transform transform;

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
			// Compares by identity: re-setting the same instance returns false and records
			// nothing.
			if (t == transform)
				return false;

			if (undo && getWorkspace().getUndoMgr() != null) {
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

	@Override
	public Transform createDefaultTransform() {
		return super.createDefaultTransform();
	}

}
