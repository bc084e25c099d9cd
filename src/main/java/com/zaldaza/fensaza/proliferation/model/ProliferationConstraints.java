/*
 * Holds the fitting and drawing settings of a proliferation model: the peak count; the fixed
 * ratio, CV and background with their use flags; a generation-zero range; and the drawing flags.
 * getElement writes them as attributes of a constraint element inside a Constraints element.
 * setElement reads them back from either that constraint element or a profile element that nests
 * it. The drawn generation-zero gate lives in memory only: setElement rebuilds it from the stored
 * range when its flag is set, and setProliferationRangeGate keeps the range and the flag in step
 * with the gate.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.proliferation.gates.ProliferationRangeGate;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

public class ProliferationConstraints
{
	/**
	 * Change delegate of the owning object; notifyChanged forwards to it.
	 */
	private final ChangeDelegate delegate;

	// not serialized
	ProliferationRangeGate generationZeroConstraint;

	public ProliferationRangeGate getProliferationRangeGate()
	{
		return generationZeroConstraint;
	}

	/**
	 * Clears the gate and the flag but leaves rangeMin and rangeMax, so a later getElement still
	 * writes the old range with the flag false.
	 */
	public void deleteRangeGate()
	{
		generationZeroConstraint = null;
		useDrawnGateAsGenerationZero = false;
	}

	public void setProliferationRangeGate(ProliferationRangeGate constraint)
	{
		// A null gate resets the range to 0..0 and clears the flag. A gate's min and max are
		// copied instead; for example, a gate over 10..200 stores rangeMin 10 and rangeMax 200 and
		// sets the flag.
		if (constraint == null)
		{
			generationZeroConstraint = null;
			rangeMin = 0;
			rangeMax = 0;
			useDrawnGateAsGenerationZero = false;
		}
		else
		{
			this.generationZeroConstraint = constraint;
			rangeMin = constraint.getMin();
			rangeMax = constraint.getMax();
			useDrawnGateAsGenerationZero = true;
		}
	}

	private double fixRatio;
	private double rangeMin;
	private double rangeMax;
	private double fixCV;
	private int fixBackground;
	private int numPeaks;
	private boolean useFixBackground;
	private boolean isControl;
	private boolean createGates;
	private boolean useDrawnGateAsGenerationZero;
	private boolean drawModelSum;
	private boolean drawComponents;
	private boolean showPeakNumbers;
	private boolean useFixRatio;
	private boolean useFixCV;

	public ProliferationConstraints(ChangeDelegate delegate)
	{
		this.delegate = delegate;
		// The default peak count comes from the nGens preference; the cast and unboxing expect a
		// non-null Integer there.
		numPeaks = (Integer) Prefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Proliferation.nGens);
		// Every other setting starts at zero or false.
		drawComponents = true;
	}

	public int getNumPeaks()
	{
		return numPeaks;
	}

	public double getFixRatio()
	{
		return fixRatio;
	}

	public double getFixCV()
	{
		return fixCV;
	}

	public int getBackground()
	{
		return fixBackground;
	}

	public boolean getUsePeakNums()
	{
		return showPeakNumbers;
	}

	public boolean getUseFixRatio()
	{
		return useFixRatio;
	}

	public boolean getUseFixCV()
	{
		return useFixCV;
	}

	public boolean getUseFixBackground()
	{
		return useFixBackground;
	}

	public boolean getDrawModelSum()
	{
		return drawModelSum;
	}

	public boolean getDrawComponents()
	{
		return drawComponents;
	}

	public SElement getElement()
	{
		// Writes every setting except the gate object itself; on read, the gate is rebuilt from
		// rangeMin, rangeMax and useDrawnGateAsGenerationZero.
		SElement constraintsElem = new SElement("Constraints");
		SElement prolifConstraintElement = new SElement("constraint");
		prolifConstraintElement.setInt("numPeaks", numPeaks);
		prolifConstraintElement.setDouble("fixRatio", fixRatio);
		prolifConstraintElement.setDouble("rangeMin", rangeMin);
		prolifConstraintElement.setDouble("rangeMax", rangeMax);
		prolifConstraintElement.setBool("useFixRatio", useFixRatio);
		prolifConstraintElement.setDouble("fixCV", fixCV);
		prolifConstraintElement.setInt("fixBackground", fixBackground);
		prolifConstraintElement.setBool("useFixCV", useFixCV);
		prolifConstraintElement.setBool("useFixBackground", useFixBackground);
		prolifConstraintElement.setBool("isControl", isControl);
		prolifConstraintElement.setBool("createGates", createGates);
		prolifConstraintElement.setBool("useDrawnGateAsGenerationZero", useDrawnGateAsGenerationZero);
		prolifConstraintElement.setBool("drawModelSum", drawModelSum);
		prolifConstraintElement.setBool("drawComponents", drawComponents);
		prolifConstraintElement.setBool("showPeakNumbers", showPeakNumbers);
		constraintsElem.addContent(prolifConstraintElement);
		return constraintsElem;
	}

	public void setElement(SElement e)
	{
		String parametername = null;
		// a whole profile element carries the parameter and nests the constraint
		if (e.getName().equals("profile"))
		{
			parametername = e.getString("parameter");
			e = e.getChild("Constraints").getChild("constraint");
		}
		// A null element leaves all settings unchanged; this covers a null argument and a profile
		// whose Constraints element has no constraint child.
		if (e == null)
			return;

		numPeaks = e.getInt("numPeaks");
		fixRatio = e.getDouble("fixRatio");
		useFixRatio = e.getBool("useFixRatio");

		fixCV = e.getDouble("fixCV");
		useFixCV = e.getBool("useFixCV");

		fixBackground = e.getInt("fixBackground");
		useFixBackground = e.getBool("useFixBackground");
		isControl = e.getBool("isControl");
		createGates = e.getBool("createGates");
		useDrawnGateAsGenerationZero = e.getBool("useDrawnGateAsGenerationZero");
		rangeMin = e.getDouble("rangeMin");
		rangeMax = e.getDouble("rangeMax");
		drawModelSum = e.getBool("drawModelSum");
		drawComponents = e.getBool("drawComponents");
		showPeakNumbers = e.getBool("showPeakNumbers");
		// Rebuilds the gate with a y level of 50 and the parameter name from the profile, which is
		// null when a bare constraint element was passed. setProliferationRangeGate then copies
		// the gate's min and max back into the range and sets the flag again.
		if (useDrawnGateAsGenerationZero)
			setProliferationRangeGate(new ProliferationRangeGate(parametername, new Range(rangeMin, rangeMax), 50));
	}

	protected void notifyChanged()
	{
		delegate.notifyChanged();
	}

	public String describe()
	{
		String s = "";

		return s;
	}
}
