/*
 * Models a one-dimensional gate over a single parameter, kept as a min and max in scale units plus
 * a vertical level ratio that places its drawn line or handle. A NaN at either end marks a
 * half-open "quad" gate: NaN min gives quad ID 0 and NaN max gives quad ID 1. Figures dragged in
 * the editor are turned back into values through a CoordinateTransformer, and values are turned
 * into figures the same way. State is saved as a RectangleGate element with one dimension child,
 * and an older axis-based format can still be read. Percent gates keep percentiles, which
 * evaluatePercentGate turns into min and max before goAbsolute.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class RangeGate extends Gate {

	/**
	 * Used as the marker for an open end of the range.
	 */
	public static double NaN = Double.NaN;
	protected double xmin;
	protected double xmax;
	/**
	 * Fraction of the frame height used to place the line; setYLevelRatio keeps it within 0..1,
	 * but stateFromElement assigns it without that check.
	 */
	private double ylevelRatio;

	/**
	 * Percentiles that are read, written and compared only when isPercentGate() holds.
	 */
	private double minPercent, maxPercent;

	public RangeGate(SElement gmlInit) {
		super(gmlInit);
	}

	// Constructors
	public RangeGate(PopNode node, String name) {
		super(node, name, null);
	}

	/**
	 * Used when reading a gate from a representaition (unscaled version)
	 */
	public RangeGate(String name, Range r, double ylevel) {
		super(null, name, null);
		set(r);
		setYLevelRatio(ylevel);
		setTinted(false);
		setAnnoOffset(new Point(0, -20));
		setTint(Color.black);
	}

	/**
	 * The transform argument is not used.
	 */
	public RangeGate(PopNode node, String name, Range r, CoordinateTransformer transform, double yLevelRatio) {
		this(node, name, r, yLevelRatio);
	}

	public RangeGate(PopNode node, String name, Range r, double yLevelRatio) {
		this(node, name);
		locationFromValue(r);
		setYLevelRatio(yLevelRatio);
	}

	/**
	 * The id argument is not used.
	 */
	public RangeGate(PopNode node, String name, int id) {
		super(node, name, null);
	}

	@Override
	public String getGateElementName() {
		return GatingML.RectangleGate;
	}

	@Override
	public Object clone() {
		// Copies by round-tripping through the graph form of the element, so yRatio is carried
		// over as well.
		return new RangeGate(getElement(true));
	}

	public void setMin(double f) {
		xmin = f;
	}

	public void setMax(double f) {
		xmax = f;
	}

	public void set(Range r) {
		xmax = r.getMax();
		xmin = r.getMin();
	}

	public double getMin() {
		return xmin;
	}

	public double getMax() {
		return xmax;
	}

	public Range getRange() {
		return new Range(xmin, xmax);
	}

	@Override
	public boolean isRange() {
		return true;
	}

	public void setYLevelRatio(double y) {
		// sanity check.
		if (y > 1 || y < 0 || Double.isNaN(y))
			y = .5;
		// Reached after the check above, so 1.2, -0.1 or NaN are all stored as .5.
		ylevelRatio = y;
	}

	public void setYLevelRatio(CoordinateTransformer ct, int y) {
		double newRatio;
		// clip requested y pos to inside the frame since the Y pos is also used
		// as a handle.
		y = Math.max(2, Math.min(y, ct.getFrameDimension().height - 3));
		if (ct.getYRange() == null)
			newRatio = .5;
		else {
			double scaleY = ct.frameToScaleY(y);
			double ratio = scaleY / ct.getYRange().getMax();
			// For example, scaleY 25 with a Y range max of 100 gives a ratio of .25, and .75 is
			// stored.
			newRatio = 1 - ratio;
		}
		setYLevelRatio(newRatio);
	}

	public double getYLevelRatio() {
		return ylevelRatio;
	}

	@Override
	public void stateFromElement(SElement gmlRep) {
		// Elements under any other name go to the legacy reader.
		if (!gmlRep.getName().equals(GatingML.RectangleGate)) {
			stateFromElementOld(gmlRep);
			return;
		}
		// new format
		readGateAttributes(gmlRep);
		SElement range = gmlRep.getChild(GatingML.dimension);
		if (range != null) {
			xmin = range.getDouble(GatingML.min, NaN);
			xmax = range.getDouble(GatingML.max, NaN);
			ylevelRatio = range.getDouble("y", .5);
			// A missing "y" yields .5 and falls through to "yRatio", the attribute getElement
			// writes; an actual stored y of exactly .5 also triggers this fallback.
			if (ylevelRatio == .5)
				ylevelRatio = range.getDouble("yRatio", .5);
			setPrimaryParameterName(getDataTypeElementParameterName(range));
		}
	}

	public void stateFromElementOld(SElement axisRep) {
		readGateAttributes(axisRep);
		int quadID = axisRep.getInt("quadId", -1);
		// quadId 0 leaves min open and quadId 1 leaves max open; otherwise both bounds come from
		// attributes.
		xmin = quadID == 0 ? NaN : axisRep.getDouble("min");
		xmax = quadID == 1 ? NaN : axisRep.getDouble("max");
		ylevelRatio = axisRep.getDouble("yRatio", .5);
		List<SElement> children = axisRep.getChildren("Axis");
		for (SElement sElement : children)
			axisNameFromElement(sElement);
	}

	@Override
	public SElement getElement(boolean graph) {
		SElement e1 = super.getElement(graph);
		String paramname = getPrimaryParameterName();
		SElement r = makeDimensionMinMaxElement(paramname, getMin(), getMax());
		// yRatio is written only in the graph form, so non-graph elements lose the level.
		if (graph)
			r.setAttribute("yRatio", ylevelRatio + "");
		e1.addContent(r);
		return e1;
	}

	// --------------------------------------------------------------------
	// Gate coordinate manipulation
	// --------------------------------------------------------------------

	@Override
	public void locationFromFig(AnnotatedFig af, CoordinateTransformer trans, GraphNode newNode) {
		if (af instanceof FigRect) {
			double a, b;
			// On the Y parameter the rectangle's bottom pixel edge gives min and its top edge
			// gives max.
			if (trans.getYParameter().equals(getPrimaryParameterName())) {
				// if y axis
				int aPix = af.getY();
				int bPix = aPix + af.getHeight();
				a = trans.frameToScaleY(bPix);
				b = trans.frameToScaleY(aPix);
			} else {
				// if x axis
				int aPix = af.getX();
				int bPix = aPix + af.getWidth();
				a = trans.frameToScaleX(aPix);
				b = trans.frameToScaleX(bPix);
			}
			setMin(a);
			setMax(b);
		} else if (af instanceof FigLine) {
			FigLine fig = (FigLine) af;
			Dimension viewSize = trans.getFrameDimension();
			int x1 = fig.getX1();
			int x2 = fig.getX2();
			// Quad lines skip this: their endpoints are ordered, and a line dragged wholly off one
			// side is slid back to start at that edge with its length kept, e.g. width 300,
			// x1=320, x2=380 becomes 300..360.
			if (!isQuad()) {
				if (x1 > x2) {
					int tmp = x1;
					x1 = x2;
					x2 = tmp;
				}
				if (x1 > viewSize.width) {
					int len = x2 - x1;
					x2 = viewSize.width + len;
					x1 = viewSize.width;
				} else if (x2 < 0) {
					int len = x2 - x1;
					x1 = 0 - len;
					x2 = 0;
				}
			}
			// no NaN's cross frame coordinates from sender to receiver.
			if (!Double.isNaN(xmin)) {
				xmin = x1 < 0 ? trans.getMinX() : trans.frameToScaleX(x1);
			}
			if (!Double.isNaN(xmax)) {
				xmax = (x2) >= viewSize.width ? trans.getMaxX() : trans.frameToScaleX(x2);
			}
			if (isQuad()) {
				GraphNode otherNode = null;
				// Finds the other node in the quad pair that holds newNode.
				for (NodeList gnList : newNode.getParent().getActualChildren().getQuadGateNodes()) {
					if (gnList.contains(newNode))
						for (AppNode appNode : (Iterable<AppNode>) gnList) {
							if (appNode != newNode) {
								otherNode = (GraphNode) appNode;
								break;
							}
						}
				}

				int myID = getQuadID();
				int otherID = myID == 0 ? 1 : 0;
				// The own open side stays NaN and the sibling gets the complement: if this is quad
				// 1, xmax stays NaN, the sibling's min becomes NaN and its max becomes this gate's
				// xmin, so both share one split point.
				xmin = otherID == 0 ? xmin : NaN;
				xmax = otherID == 1 ? xmax : NaN;
				if (otherNode != null) {
					((RangeGate) otherNode.getGate()).setMin(otherID == 0 ? NaN : xmax);
					((RangeGate) otherNode.getGate()).setMax(otherID == 1 ? NaN : xmin);
				}
			} else {
				// Ensures min <= max for bounded ranges after the pixel conversion.
				if (xmin > xmax) {
					double tmp = xmin;
					xmin = xmax;
					xmax = tmp;
				}
			}
			// The figure's top y sets the level ratio through the clipping overload.
			setYLevelRatio(trans, af.getY());
			// update the current anno offset
			setAnnoOffset(af.getAnnoOffset());
		} else {
			throw new IllegalArgumentException("!" + af.getClass());
		}
	}

	// --------------------------------------------------------------------
	// Internals
	// --------------------------------------------------------------------

	public void locationFromPoint(IntRange ir, CoordinateTransformer trans) {
		// The pixel interval is converted without being reordered.
		double x1 = trans.frameToScaleX(ir.getMin());
		double x2 = trans.frameToScaleX(ir.getMax());
		locationFromValue(new Range(x1, x2));
	}

	public void locationFromValue(Range p) {
		xmin = p.getMin();
		xmax = p.getMax();
	}

	@Override
	public void updateFig(Fig rep, CoordinateTransformer trans) {
		super.updateFig(rep, trans);
		if (!(rep instanceof FigRange))
			return;
		FigRange fig = (FigRange) rep;
		// got to translate the whole range
		int[] pix = getFigDimensions(trans);
		fig.setX1(pix[0]);
		fig.setX2(pix[1]);
		fig.setY1(pix[2]);
		fig.setY2(pix[2]);
		translateAdjustment(rep, trans);
	}

	private int[] getFigDimensions(CoordinateTransformer trans) {
		double locXmin = getMin();
		double locXmax = getMax();
		// Open ends are drawn at channel 0 or at the end of the full channel range.
		int fx1 = trans.scaleToFrameX(Double.isNaN(locXmin) ? trans.channelToScaleX(0) : locXmin);
		int fx2 = trans.scaleToFrameX(Double.isNaN(locXmax) ? trans.channelToScaleX(trans.getXTransform()
				.getChannelRange()) : locXmax);
		return new int[] { fx1, fx2, getFigYLevel(trans) };
	}

	public int getFigYLevel(CoordinateTransformer trans) {
		// For example, a height of 200 and a ratio of .75 give row 150.
		return (int) Math.round(trans.getFrameDimension().height * ylevelRatio);
	}

	@Override
	public AnnotatedFig makeFig(CoordinateTransformer trans, PopNode node, Editor ed) {
		AnnotatedFig fig;
		// On a two-parameter plot the gate is drawn as a rectangle across the frame bounds;
		// otherwise it is drawn as a range line.
		if (trans.getYParameter() != null) {
			// if we are on the x or y axis
			boolean bYAxis = trans.getYParameter().equals(getPrimaryParameterName());
			Rectangle r = trans.getFrameBounds();
			// if on the y axis
			if (bYAxis) {
				// On the Y axis the top comes from max and the height extends down to min.
				r.y = trans.scaleToFrameY(getMax());
				r.height = trans.scaleToFrameY(getMin()) - r.y;
			}
			// make the line occur along the x axis
			else {
				r.x = trans.scaleToFrameX(getMin());
				r.y -= 2; // not below axis
				// Double.equals treats NaN as equal to NaN, so this detects an open max and
				// extends the width to the frame's right edge.
				if (new Double(getMax()).equals(Double.NaN))
					r.width = r.width - r.x;
				else
					r.width = trans.scaleToFrameX(getMax()) - r.x;
			}
			fig = GateFigFactory.makeFigRect(r, Color.red, ed);
		} else {
			int[] pix = getFigDimensions(trans);
			fig = GateFigFactory.makeFigRange(pix[0], pix[1], pix[2], ed);
		}
		initializeFig(fig, trans);
		fig.setGraphNode(node);
		return fig;
	}

	@Override
	public boolean isSameShape(Gate g) {
		if (!(g instanceof RangeGate))
			return false;
		RangeGate poly = (RangeGate) g;

		// Percent gates match on their percentiles alone, ignoring the current min and max.
		if (isPercentGate() != poly.isPercentGate())
			return false;

		if (isPercentGate()) {
			return equivalentDoubles(getMinPercent(), poly.getMinPercent())
					&& equivalentDoubles(getMaxPercent(), poly.getMaxPercent());
		}

		if (!equivalentDoubles(getMax(), poly.getMax()))
			return false;

		// equal mins
		if (!equivalentDoubles(getMin(), poly.getMin()))
			return false;
		return true;
	}

	// ///////////////////////////////////////////////////////
	// Percent gate support
	// ///////////////////////////////////////////////////////

	@Override
	public void addGateAttributes(SElement r, boolean graph) {
		super.addGateAttributes(r, graph);
		if (isPercentGate()) {
			r.setDouble("minPercent", minPercent);
			r.setDouble("maxPercent", maxPercent);
		}
	}

	@Override
	public void readGateAttributes(SElement r) {
		super.readGateAttributes(r);
		if (isPercentGate()) {
			minPercent = r.getDouble("minPercent");
			maxPercent = r.getDouble("maxPercent");
		}

	}

	@Override
	public void goAbsolute(PopNode node) {
		// Percentiles are turned into min and max before the base class runs.
		if (isPercentGate())
			evaluatePercentGate(node);
		super.goAbsolute(node);
	}

	public double getMaxPercent() {
		return maxPercent;
	}

	public void setMaxPercent(double maxPercent) {
		this.maxPercent = maxPercent;
	}

	public double getMinPercent() {
		return minPercent;
	}

	public void setMinPercent(double minPercent) {
		this.minPercent = minPercent;
	}

	@Override
	public String getGateCoordinates(boolean adjusted) {
		FJNumberFormatter fmt = this.getNode().getWorkspace().getFormatter();
		Point offset = getAdjustmentOffset();
		// A missing or zero offset leaves the bounds unadjusted.
		if (offset == null || (offset.x == 0 && offset.y == 0))
			adjusted = false;
		double min = getMin();
		double max = getMax();
		if (adjusted) {
			// Only the x offset applies; y is the level ratio, not a coordinate.
			min += offset.x;
			max += offset.x;
		}
		double y = getYLevelRatio();
		StringBuilder stb = new StringBuilder();
		stb.append(GeometryUtil.point2String(min, y, fmt));
		stb.append(" ");
		stb.append(GeometryUtil.point2String(max, y, fmt));
		return stb.toString();
	}

	@Override
	public int getQuadID() {
		// NaN min is tested first, so a gate with both ends NaN reports 0.
		if (Double.isNaN(getMin()))
			return 0;
		if (Double.isNaN(getMax()))
			return 1;
		else
			return -1;
	}

	@Override
	public boolean isQuad() {
		return Double.isNaN(getMin()) || Double.isNaN(getMax());
	}

	@Override
	public void evaluatePercentGate(PopNode node) {
		// Without a sample, the current min and max are kept.
		if (fNode.getSample() == null)
			return;
		String parmName = getPrimaryParameterName();
		GParameter parm = getSample().getParameter(parmName);
		Transform xform = parm.getTransform();
		// The percentiles are mapped through a 4096-bin histogram of the node to scale values.
		Histogram h = node.getHistogram(parmName, 4096, true);
		double minPercent = xform.percentileToScale(getMinPercent(), h);
		double maxPercent = xform.percentileToScale(getMaxPercent(), h);
		setMin(minPercent);
		setMax(maxPercent);
	}

	public void evaluateGatePercentages(PopNode node, double minPercent, double maxPercent) {
		String parmName = getPrimaryParameterName();
		GParameter parm = getSample().getParameter(parmName);
		SmoothedFunction hist = node.getHistogram(parmName);
		Transform xform = parm.getTransform();

		// The parameters are reused: they arrive as scale values, become channels here, then
		// become percentiles.
		minPercent = xform.scaleToChannel(minPercent);
		maxPercent = xform.scaleToChannel(maxPercent);

		double hRange = hist.getRange().getMax();
		double parmRange = xform.getChannelRange();
		// Maps parameter channels onto histogram channels, e.g. a histogram max of 256 over a 1024
		// channel range gives .25, so channel 512 becomes 128.
		double scaleFac = hRange / parmRange;
		minPercent = hist.percentileChannel(minPercent * scaleFac);
		maxPercent = hist.percentileChannel(maxPercent * scaleFac);
		setMinPercent(minPercent);
		setMaxPercent(maxPercent);
	}

	// ---------------------------------------------------------------------
	// Exportability
	// ---------------------------------------------------------------------
	@Override
	public void rescale(double scaleX, double scaleY) {
		// Only the x bounds scale; NaN ends stay NaN and the level ratio is unchanged.
		xmin *= scaleX;
		xmax *= scaleX;
	}

	@Override
	public String toString() {
		return "Range [" + getMin() + ", " + getMax() + "]";
	}

	/**
	 * Copy data from another range gate
	 */
	@Override
	public boolean updateValues(Gate g) {
		// Non-range gates are refused and left unchanged.
		if (!(g instanceof RangeGate))
			return false;
		super.updateValues(g);
		RangeGate other = (RangeGate) g;
		xmax = other.getMax();
		xmin = other.getMin();
		// The level and percentiles are copied too, so a percent gate keeps its definition.
		ylevelRatio = other.getYLevelRatio();
		maxPercent = other.getMaxPercent();
		minPercent = other.getMinPercent();
		return true;
	}
}
