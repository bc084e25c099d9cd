/*
 * Base for cell-cycle models that reach the node, workspace, sample and perspective only through
 * the controller they hold, so a controller must be set before any of those accessors or the
 * marker getters are used. A subclass supplies compute and records its state with validate and
 * invalidate; the flag starts false, so a new model reports itself invalid until validate is
 * called.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;

/**
 * Abstract class for an object that stores information and processes on data from an underlying data model.
 */
abstract public class CCMetaModel
	{

	protected CCController fCCController;

	protected GParameter dna;		// DNA parameter
	protected GParameter sMarker;	// S-Marker parameter

	/** Flag indicating if the model is valid or not */
	private boolean fValid;

	public CCMetaModel(CCController ccController)
		{
		fCCController = ccController;
		}

	/**
	 * Package-private and abstract, so only subclasses in this package can implement it; the
	 * boolean result is left to each subclass.
	 */
	abstract boolean compute();

	public void invalidate()
		{
		fValid = false;
		}

	public void validate()
		{
		fValid = true;
		}

	public boolean isValid()
		{
		return fValid;
		}

	public CCController getController()
		{
		return fCCController;
		}

	public void setController(CCController ccController)
		{
		fCCController = ccController;
		}

	/**
	 * Goes through the controller with no null check, so a model whose controller was set to null
	 * throws here, as do the other controller-based accessors.
	 */
	protected final CCNode getCCNode()
		{
		return fCCController.getCCNode();
		}

	protected Workspace getWorkspace()
		{
		return fCCController.getWorkspace();
		}

	protected Sample getSample()
		{
		return fCCController.getSample();
		}

	protected CCPerspective getPerspective()
		{
		return fCCController.getCCPerspective();
		}

	/**
	 * Null when the controller has no sample; the sample is fetched again for the marker, so both
	 * reads go to the controller.
	 */
	public GParameter getDNAMarker()
		{
		return ((getSample() == null) ? null : getSample().getDNAMarker());
		}

	public GParameter getSPhaseMarker()
		{
		return ((getSample() == null) ? null : getSample().getSPhaseMarker());
		}
	}
