/*
 * Draws a preview overlay on a graph editor while a statistic is dragged onto it and, on drop,
 * creates a tethered range gate from it. setDragStatistic captures the statistic's value, then
 * dndUpdate or setCurrentEvent feed in the mouse position and modifier state. updateMultipliers
 * turns the mouse x into a multiplier of that value and sets either a lower bound or, for open
 * negative, an upper bound. Bounds are kept in scale units and mirrored as frame x coordinates,
 * which paintContents shades and outlines. dropStatistic builds the gate from the last multiplier,
 * and the layer only paints or shows info text after setEnabled(true).
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.ScaledStatistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.TetheredRangeGate;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.layout.presentation.FigTetheredRange;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LayerTetheredGate extends LayerDiagram {
	public static DictKey TETHERED_GATE = new DictKey("gw.gating.tethered.name");

	public static FormatKey TETHERED_STAT_INFO = new FormatKey("gw.gating.tethered.statinfo");

	public static FormatKey CURRENT_MULTIPLIER = new FormatKey("gw.gating.tethered.multiplier");

	public static FormatKey ILLEGAL_STAT_KEY = new FormatKey("gw.gating.tethered.illegalstat");

	/**
	 * Drop action value that setDropAction treats as open negative; any other value means a
	 * lower-bounded range.
	 */
	public static final int OPEN_NEGATIVE_DROP_ACTION = 1;

	/**
	 * Largest distance from the nearest whole number at which roundMultiplier snaps, so a rounded
	 * 2.97 becomes 3 while 2.9 is kept.
	 */
	public static final float MULT_SNAP_TOL = .05f;

	/**
	 * White at 90% opacity, so graph content shows faintly behind the info text.
	 */
	public static Color INFO_BG = new Color(1f, 1f, 1f, 0.9f);

	/**
	 * Bounds in scale units; each is only meaningful while its fNoMin or fNoMax flag is false.
	 */
	private int fMin, fMax;

	/**
	 * Frame x coordinates of fMin and fMax, refreshed by updateTransformed for painting.
	 */
	private int fTransformedMin, fTransformedMax;

	/**
	 * True when the range has no bound on that side; both true means drawRegion paints nothing.
	 */
	private boolean fNoMin, fNoMax;

	private StatisticNode fDragStat;

	/**
	 * Statistic value captured when the drag starts, the base the multiplier scales.
	 */
	private double fStatValue;

	/**
	 * Last multiplier from updateMultipliers; dropStatistic scales the dropped statistic by it.
	 */
	private double fDragStatMultiplier;

	private Point fMouseLoc;

	/**
	 * reset sets this true; when false the multiplier stays 1 and the bound sits at the statistic
	 * value itself.
	 */
	private boolean fEditMultipliers;

	/**
	 * True for an upper-bounded range reaching left, set from the Alt key or the drop action.
	 */
	private boolean fOpenNegative;

	/**
	 * Follows the Shift key once an input event arrives; reset turns it on.
	 */
	private boolean fDragSnapping;

	FigStyledText fInfoFig;

	private Font fInfoFont;

	private Workspace fWorkspace;

	/**
	 * Set while the tethered gate overlay and its info text are shown.
	 */
	boolean enabled = false;

	/**
	 * The info font is the workspace label font two sizes smaller; with no workspace it is left
	 * null.
	 */
	public LayerTetheredGate(Editor editor) {
		super(editor);
		fWorkspace = editor.getWorkspace();
		if (fWorkspace != null) {
			Font labelFont = fWorkspace.getPrefs().get(FJPrefsFJML.Stylesheet.labels).getFont();
			fInfoFont = new Font(labelFont.getName(), labelFont.getStyle(), labelFont.getSize() - 2);
		}
		reset();
	}

	/**
	 * Returns both bounds to unset and drag settings to their defaults; the title text is written
	 * only while enabled.
	 */
	public void reset() {
		fMin = 0;
		fMax = 0;
		fTransformedMin = 0;
		fTransformedMax = 0;
		fNoMin = true;
		fNoMax = true;
		fDragStat = null;
		fStatValue = 0;
		fDragStatMultiplier = 0;
		fMouseLoc = new Point();
		fEditMultipliers = true;
		fOpenNegative = false;
		fDragSnapping = true;
		setInfoText(isEnabled() ? TETHERED_GATE + "" : "");
	}

	public void setInfoForGate(Gate gate) {
		setInfoText(gate.describeInHtml());
	}

	public void setInfoText(String infoText) {
		// fInfoFig is null while disabled, so text is dropped rather than stored.
		if (!isEnabled())
			return;
		fInfoFig.setText(infoText);
		fInfoFig.setFontSize(fInfoFont.getSize());
	}

	/**
	 * Enabling creates and adds the auto-fitting info figure; disabling detaches it and clears the
	 * drag statistic and both bound flags, so a later enable starts without a stale range.
	 */
	public void setEnabled(boolean enable) {
		if (enable != enabled) {
			enabled = enable;
			if (enable) {
				fInfoFig = new FigStyledText(new Rectangle(0, 0, 10, 10), getEditor());
				fInfoFig.setAutoFitToText(true);
				fInfoFig.setLineWeight(0);
				fInfoFig.setFillColor(INFO_BG);
				add(fInfoFig);
			} else {
				detachWithDependents(fInfoFig, false);
				fInfoFig = null;
				fDragStat = null;
				fNoMin = true;
				fNoMax = true;
			}
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	GraphEditor getGraphEditor() {
		return (GraphEditor) getEditor();
	}

	/**
	 * Enables the overlay only when the focus figure carries a tethered gate, and shows that
	 * gate's description; any other focus disables it.
	 */
	public void adjustToSelection() {
		Editor editor = getEditor();
		FigList selectedFigs = editor.getSelectedFigs();
		List gates = new LinkedList();
		Fig focusFig = editor.getFocusFig();
		Gate focusGate = null;
		if (focusFig != null) {
			Gate gate = focusFig.getGate();
			if (gate != null && gate.isTethered())
				focusGate = gate;
		}
		if (focusGate == null) {
			setEnabled(false);
			return;
		}

		// set the focus gate as the display gate
		setEnabled(true);
		setInfoForGate(focusGate);

		for (Iterator iterator = selectedFigs.iterator(); iterator.hasNext();) {
			Fig fig = (Fig) iterator.next();
			Gate gate = fig.getGate();
			if (gate != null && gate.isTethered())
				gates.add(gate);
		}
	}

	/**
	 * Called on each drag update; the drop action is applied before recomputing so the bound lands
	 * on the right side.
	 */
	public void dndUpdate(Point mouseLoc, int dropAction) {
		fMouseLoc = mouseLoc;
		setDropAction(dropAction);
		updateMultipliers();
	}

	public void setDragStatistic(StatisticNode statNode) {
		fDragStat = statNode;
		fStatValue = statNode.getValue();
		// Until the mouse moves, the bound sits at the statistic value truncated to an int, as a
		// lower bound.
		setMinOnly((int) fStatValue);
	}

	public void setDropAction(int action) {
		fOpenNegative = action == OPEN_NEGATIVE_DROP_ACTION;
	}

	public void setCurrentEvent(InputEvent event) {
		// Alt chooses an open negative range and Shift turns snapping on; both replace earlier
		// settings.
		fOpenNegative = event.isAltDown();
		fDragSnapping = event.isShiftDown();
		updateMultipliers();
	}

	/**
	 * With a statistic value of 200 and the mouse at scale x 450, the multiplier is 2.25, left
	 * unsnapped since it is 0.25 from 2, and the bound becomes 450. A zero value skips the
	 * division and keeps the multiplier at 1.
	 */
	public void updateMultipliers() {
		if (fDragStat == null)
			return;
		double currentValue = fStatValue;
		if (fEditMultipliers && fStatValue != 0) {
			// use the transformer in order to get the multiplier in scale units
			// instead frame units
			CoordinateTransformer transformer = getGraphEditor().getCoordinateTransformer();
			// Frame x is converted to scale units first, because the statistic value is in scale
			// units.
			fDragStatMultiplier = transformer.frameToScaleX(fMouseLoc.x) / fStatValue;
			fDragStatMultiplier = roundMultiplier(fDragStatMultiplier);

			currentValue = fDragStatMultiplier * fStatValue;
			setInfoText(TETHERED_GATE + "<br>"
					+ TETHERED_STAT_INFO.format(fDragStat.getName()) + "<br>"
					+ CURRENT_MULTIPLIER.format(fDragStatMultiplier));
		} else {
			fDragStatMultiplier = 1;
			setInfoText(TETHERED_GATE + "<br>"
					+ TETHERED_STAT_INFO.format(fDragStat.getName()));
		}
		// The cast truncates toward zero, so 450.9 gives a bound of 450.
		if (fOpenNegative)
			setMaxOnly((int) currentValue);
		else
			setMinOnly((int) currentValue);
	}

	/**
	 * Rounds with MathUtil.round, then, if snapping is on, replaces the result by the nearest
	 * whole number when it lies within MULT_SNAP_TOL of it.
	 */
	public double roundMultiplier(double mult) {
		double actualMult = MathUtil.round(mult, 2);
		if (fDragSnapping) {
			// if we are close to an integer, snap it
			long longMult = Math.round(actualMult);
			if (Math.abs(actualMult - longMult) < MULT_SNAP_TOL)
				actualMult = (double) longMult;
		}
		return actualMult;
	}

	public boolean dropStatistic(StatisticNode drop) {
		// A null drop cancels: state is reset and no gate is made.
		if (drop == null) {
			reset();
			return false;
		}
		GraphEditor editor = getGraphEditor();
		ScaledStatistic tetheringStatistic = new ScaledStatistic(drop, fDragStatMultiplier);
		TetheredRangeGate tetheredGate;
		// The scaled statistic goes in the first constructor slot for a lower-bounded range and
		// the second for an open negative one, matching setMinOnly and setMaxOnly in
		// updateMultipliers.
		if (fOpenNegative) {
			tetheredGate = new TetheredRangeGate(null, tetheringStatistic, editor.getWorkspace());
		} else {
			tetheredGate = new TetheredRangeGate(tetheringStatistic, null, editor.getWorkspace());
		}
		// The 1.0 forces floating division; for y 150 on a graph 300 high the ratio is 0.5, while
		// integer division would give 0.
		tetheredGate.setYLevelRatio((1.0 * fMouseLoc.y / getGraphHeight()));
		FigTetheredRange fig = new FigTetheredRange(tetheredGate, fMouseLoc.y, editor, editor
				.getCoordinateTransformer());
		editor.figCreated(fig, null);
		return true;
	}

	/**
	 * Each setter marks which sides exist and then refreshes the frame coordinates, or painting
	 * would use stale positions.
	 */
	public void setMinOnly(int min) {
		fMin = min;
		fNoMin = false;
		fNoMax = true;
		updateTransformed();
	}

	public void setMaxOnly(int max) {
		fMax = max;
		fNoMin = true;
		fNoMax = false;
		updateTransformed();
	}

	public void setRange(int min, int max) {
		fMin = min;
		fMax = max;
		fNoMin = false;
		fNoMax = false;
		updateTransformed();
	}

	/**
	 * Converts the min and max scale values to frame coordinates.
	 */
	protected void updateTransformed() {
		CoordinateTransformer transformer = getGraphEditor().getCoordinateTransformer();
		fTransformedMin = transformer.scaleToFrameX(fMin);
		fTransformedMax = transformer.scaleToFrameX(fMax);
	}

	/**
	 * Paint the tethered range region and its bounds.
	 * 
	 * @param g
	 */
	@Override
	public void paintContents(Graphics g) {
		if (!isEnabled())
			return;
		// The region is filled before the bounds so the dotted lines stay visible on top.
		super.paintContents(g);
		Graphics2D g2D = (Graphics2D) g;
		drawRegion(g2D);
		drawBounds(g2D);
	}

	/**
	 * Draws dotted vertical lines at the current min and max.
	 * 
	 * @param g2D
	 */
	public void drawBounds(Graphics2D g2D) {
		Color boundsColor = fWorkspace.getPrefs().get(FJPrefsFJML.Gates.autoGateColor);
		// Lines span the clip rectangle's height, so they cover whatever part of the graph is
		// being repainted.
		Rectangle viewRect = g2D.getClipBounds();
		Stroke origStroke = g2D.getStroke();
		g2D.setColor(boundsColor);

		g2D.setStroke(StrokeFactory.lineToStroke(LineWeight.NORMAL, StrokeFactory.LineStyle.DOTTED));
		if (!fNoMin) {
			g2D.drawLine(fTransformedMin, viewRect.y, fTransformedMin, viewRect.y + viewRect.height);
		}
		if (!fNoMax) {
			g2D.drawLine(fTransformedMax, viewRect.y, fTransformedMax, viewRect.y + viewRect.height);
		}

		// Only the stroke is restored; the bounds colour stays set on g2D.
		g2D.setStroke(origStroke);
	}

	public void drawRegion(Graphics2D g2D) {
		Color rangeColor = fEditor.getWorkspace().getPrefs().get(FJPrefsFJML.Gates.tetheredGateRegionColor);
		Rectangle viewRect = g2D.getClipBounds();
		Rectangle rangeRect = new Rectangle(viewRect);
		if (fNoMin && fNoMax) {
			// no range to draw
			return;
		}
		// With only a lower bound the fill runs from it to the clip's right edge; with only an
		// upper bound it starts at the clip's left edge. For clip x 0, width 500 and a lower bound
		// at frame x 120, the fill covers 120 to 500, width 380.
		if (!fNoMin)
			rangeRect.x = fTransformedMin;
		if (!fNoMax)
			rangeRect.width = fTransformedMax - rangeRect.x;
		else
			rangeRect.width = viewRect.x + viewRect.width - rangeRect.x;

		g2D.setColor(rangeColor);
		g2D.fillRect(rangeRect.x, rangeRect.y, rangeRect.width, rangeRect.height);
	}

}
