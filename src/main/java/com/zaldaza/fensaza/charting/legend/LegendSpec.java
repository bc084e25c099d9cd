/*
 * Holds the display settings of one legend layer (color, dot shape and size, label text, fills,
 * line weight and style, control flag, gate visibility) and converts them to and from a LegendSpec
 * XML element. The setters for color, dot shape, dot size, chart fill, line weight and line style
 * take an optional undo manager. When one is given, they record an edit holding the old and new
 * value before assigning. The line-weight edit calls back with a null manager, so undo and redo
 * record nothing more. Cloning round-trips through the element.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Spec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

import javax.swing.undo.UndoManager;

/**
 * The color and other spec for a Legend layer
 */
public final class LegendSpec implements Spec
{

	/**
	 * Has no default; it stays null until set by a constructor or setElement.
	 */
	private Color fColor;

	private DotShape fDotShape = DotShape.FILLED_SQUARE;
	private int fDotSize = 1;
	private String fText;

	private ChartFill fChartFill = ChartFill.NONE;
	/**
	 * Kept only in memory: getElement does not write it, so clones and saved elements lose it.
	 */
	private ChartFill fHistoFill = null;

	private LineWeight fLineWeight = LineWeight.HAIRLINE;
	private StrokeFactory.LineStyle fLineStyle; // may be null

	private boolean fControl;

	/**
	 * A null element leaves every field at its default, with the color null.
	 */
	public LegendSpec(SElement element)
	{
		setElement(element);
	}

	public LegendSpec(Color c, Workspace workspace)
	{
		this(c, null, null, workspace);
	}

	/**
	 * The fill falls back to the layer-fill preference when chartFill is null; line weight and
	 * style always come from preferences, and the layer starts as a non-control.
	 */
	public LegendSpec(Color c, ChartFill chartFill, String text, Workspace workspace)
	{
		FJPrefs prefs = workspace.getPrefs();
		fColor = c;
		fText = text;
		fChartFill = chartFill != null ? chartFill : ChartFill.find((String) prefs.get((BaseDescriptor) FJPrefsFJML.Graph.layerFill));
		fLineWeight = (LineWeight) prefs.get((BaseDescriptor) FJPrefsFJML.Graph.layerLineWeight);
		fLineStyle = (StrokeFactory.LineStyle) prefs.get((BaseDescriptor) FJPrefsFJML.Graph.layerLineStyle);
		fControl = false;
	}

	public String getElementName()
	{
		return "LegendSpec";
	}

	@Override
	public Color getColor()
	{
		return fColor;
	}

	@Override
	public void setColor(Color c)
	{
		setColor(c, null);
	}


	public void setColor(Color c, UndoManager undoManager)
	{
		// The edit is recorded before assignment so that it captures the current color as the old
		// value.
		if (undoManager != null)
			undoManager.addEdit(new ChartColorEdit(this, fColor, c));
		fColor = c;
	}



	public DotShape getDotShape()
	{
		return fDotShape;
	}

	public void setDotShape(DotShape shape, FJUndoManager undoManager)
	{
		if (undoManager != null)
			undoManager.addEdit(new ChartDotShapeEdit(this, fDotShape, shape));
		fDotShape = shape;
	}

	public Integer getDotSize()
	{
		return fDotSize;
	}

	public void setDotSize(Integer size, FJUndoManager undoManager)
	{
		if (undoManager != null)
			undoManager.addEdit(new ChartDotSizeEdit(this, fDotSize, size));
		fDotSize = size;
	}

	public String getText()
	{
		return fText;
	}

	public void setText(String text)
	{
		fText = text;
	}

	public ChartFill getHistoFill()
	{
		return fHistoFill;
	}

	public void setHistoFill(ChartFill chartFill)
	{
		fHistoFill = chartFill;
	}


	public ChartFill getChartFill()
	{
		return fChartFill;
	}

	public void setChartFill(ChartFill chartFill, UndoManager undoManager)
	{
		if (undoManager != null)
		{
			undoManager.addEdit(new LegendLayerFillEdit(this, fChartFill, chartFill));
		}

		fChartFill = chartFill;
	}

	public LineWeight getLineWeight()
	{
		return fLineWeight;
	}

	public void setLineWeight(LineWeight lineWeight, UndoManager undoManager)
	{
		// Same pattern as setColor: the old weight is captured before it is overwritten.
		if (undoManager != null)
			undoManager.addEdit(new LegendLayerLineWeightEdit(this, fLineWeight, lineWeight));
		fLineWeight = lineWeight;
	}

	public StrokeFactory.LineStyle getLineStyle()
	{
		return fLineStyle;
	}

	public void setLineStyle(StrokeFactory.LineStyle lineStyle, UndoManager undoManager)
	{
		if (undoManager != null)
			undoManager.addEdit(new LegendLayerLineStyleEdit(this, fLineStyle, lineStyle));
		fLineStyle = lineStyle;
	}


	public boolean isControl()
	{
		return fControl;
	}

	public void setControl(boolean b)
	{
		fControl = b;
	}

	public void toggleControl()
	{
		fControl = !fControl;
	}


	/**
	 * Like the histogram fill, this is not written by getElement.
	 */
	private boolean fShowGates;

	public boolean getShowGates()
	{
		return fShowGates;
	}

	public void setShowGates(boolean showGates)
	{
		fShowGates = showGates;
	}


	@Override
	public Object clone()
	{
		// Copies by writing an element and reading it back, so the histogram fill and show-gates
		// flag reset to defaults in the copy.
		return new LegendSpec(getElement());
	}

	@Override
	public SElement getElement(Sample sample, boolean ignoreInheritedValues)
	{
		// The sample and the flag have no effect; the same element as getElement is returned.
		return getElement();
	}

	@Override
	public SElement getElement()
	{
		// A new element is built on each call; line weight must be non-null because toFCML is
		// called on it.
		SElement elem1 = new SElement(getElementName());
		elem1.setColor("color", fColor);
		elem1.setString("dotShape", DotShape.toString(fDotShape));
		elem1.setInt("dotSize", fDotSize);
		elem1.setString("text", fText);
		setChartFill(elem1);
		elem1.setString("lineWeight", fLineWeight.toFCML());
		elem1.setLineStyle(fLineStyle);
		elem1.setBool("control", fControl);
		return elem1;
	}

	@Override
	public void setElement(SElement elem)
	{
		if (elem == null)
			return;
		fColor = elem.getColor("color");
		// A missing dotShape attribute falls back to a filled square.
		String dotStr = elem.getString("dotShape", DotShape.toString(DotShape.FILLED_SQUARE));
		fDotShape = DotShape.fromString(dotStr);
		fDotSize = elem.getInt("dotSize");
		// Elements named Graph take their color from foreColor, keeping the value read from color
		// when foreColor is absent.
		if (elem.getName().equals("Graph"))
		{
			fColor = elem.getColor("foreColor", fColor);
		}
		fText = elem.getAttributeValue("text");

		fChartFill = getChartFill(elem);

		String lineWeightStr = elem.getAttributeValue("lineWeight");
		// The stored string is looked up among all LineWeight values.
		fLineWeight = (LineWeight) FJMLUtil.find(lineWeightStr, (FCMLable[]) LineWeight.values());
		fLineStyle = elem.getLineStyle();
		fControl = elem.getBool("control");
	}

	public ChartFill getChartFill(SElement elem)
	{
		String fill = elem.getString("chartFill");
		return ChartFill.find(fill);
	}

	public void setChartFill(SElement elem)
	{
		// A null fill is written as an empty string.
		elem.setString("chartFill", fChartFill == null ? "" : fChartFill.toString());
	}


	@Override
	public String toString()
	{
		// Assumes line weight and chart fill are non-null, since toString is called on both.
		return "[LegendSpec: " + fText + " in " + ColorUtil.colorToString(fColor) + "] " + fLineWeight.toString() + " : " + fChartFill.toString();
	}

}
