/*
 * Holds one node's proliferation settings: the gated parameter, the fitting constraints and
 * display flags. Change notices from the constraints, setElement and setParameter go through a
 * delegate that wraps each cause in a ProliferationProfileChangeEvent. Listeners register through
 * the listen-only view from getDelegate. The display setters do not fire the delegate; instead
 * they ask the node's controller to update figures and check for a group update. getElement
 * serializes the parameter and constraints, and setElement reads them back from an element that
 * wraps a profile child.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.xml.SElement;

public class ProliferationProfile
{
	private ProliferationConstraints constraints;
	private String parameter;
	private ProliferationNode fPNode;
	/**
	 * This delegate is shared with the constraints, so notices from both the constraints and this
	 * profile reach listeners as profile events wrapping their cause.
	 */
	private ChangeDelegate delegate = new ChangeDelegate(this, new ChangeDelegate.ChangeEventFactory()
	{

		@Override
		public FJChangeEvent create(Object employer, FJChangeEvent cause)
		{
			return new ProliferationProfileChangeEvent(cause);
		}
	}, false);
	private boolean drawSum = false;
	private boolean drawComponents = true;
	private boolean fillComponents = true;
	private boolean showPeakNumbers = false;

	public ProliferationProfile(ProliferationNode node)
	{
		fPNode = node;
		constraints = new ProliferationConstraints(delegate);
	}

	public ProliferationProfile(SElement e, ProliferationNode node)
	{
		// Runs the node constructor first so the constraints exist before setElement fills them.
		this(node);
		setElement(e);
	}

	protected void setElement(SElement e)
	{
		if (e == null)
			return;
		// Expects e to wrap a profile child; the parameter and constraints are read from it when
		// present.
		SElement profileElement = e.getChild("profile");
		SElement constraintsElement = null;
		SElement constraintElement = null;
		if (profileElement != null)
		{
			parameter = profileElement.getString("parameter");
			constraintsElement = profileElement.getChild("Constraints");
		}
		if (constraintsElement != null)
			constraintElement = constraintsElement.getChild("constraint");

		// Passes the profile element so the constraints can read the parameter name and rebuild
		// the drawn gate; without a Constraints child the constraints are left unchanged.
		if (constraintsElement != null)
			getConstraints().setElement(profileElement);
		// Copies the display flags so the profile's own flags match the restored constraints;
		// fillComponents is not read and keeps its value.
		if (constraintElement != null)
		{
			drawComponents = constraintElement.getBool("drawComponents");
			drawSum = constraintElement.getBool("drawModelSum");
			showPeakNumbers = constraintElement.getBool("showPeakNumbers");
		}
		// Fires even when e has no profile child and nothing was read.
		delegate.notifyChanged();
	}

	public SElement getElement(boolean engine)
	{
		// The engine argument does not change the output. The element carries the parameter as an
		// attribute and nests the constraints element.
		SElement e = SElement.withAttrs("Proliferation", "parameter", getParameter());
		e.addContent(getConstraints().getElement());
		return e;
	}

	public ListenableDelegate<FJChangeEvent> getDelegate()
	{
		return delegate.getListenOnly();
	}

	public String getParameter()
	{
		return parameter;
	}

	public void setParameter(String parameter)
	{
		// Skips the notice only when the current value is non-null and equal to the new one; any
		// change from null always notifies.
		if (this.parameter != null && this.parameter.equals(parameter))
			return;
		this.parameter = parameter;
		delegate.notifyChanged();
	}

	public boolean isShowPeakNumbers()
	{
		return showPeakNumbers;
	}

	public void setShowPeakNumbers(boolean b)
	{
		showPeakNumbers = b;
		// Needs a non-null node with a controller. The flag is not copied into the constraints, so
		// getElement still writes the constraint's own showPeakNumbers.
		fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
	}

	public boolean isDrawSum()
	{
		return drawSum;
	}

	public void setDrawSum(boolean drawSum)
	{
		this.drawSum = drawSum;
		fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
	}

	public boolean isDrawComponents()
	{
		return drawComponents;
	}

	public void setDrawComponents(boolean drawComponents)
	{
		this.drawComponents = drawComponents;
		fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();

	}

	public boolean isFillComponents()
	{
		return fillComponents;
	}

	public void setFillComponents(boolean fillComponents)
	{
		this.fillComponents = fillComponents;
		fPNode.getProliferationController().updateFigs();
        fPNode.getProliferationController().checkForGroupUpdate();
	}

	public class ProliferationProfileChangeEvent extends FJChangeEvent
	{
		public ProliferationProfileChangeEvent(FJChangeEvent changedObject)
		{
			// Uses the enclosing profile as the source and the delegate's incoming event as the
			// cause.
			super(ProliferationProfile.this, changedObject);
		}
	}

	// Does nothing.
	public void init(FJPrefs prefs)
	{

	}

	public ProliferationConstraints getConstraints()
	{
		return constraints;
	}

	protected void setConstraints(ProliferationConstraints c)
	{
		constraints = c;
	}

}
