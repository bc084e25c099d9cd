/*
 * Main chart figure on a layout. It registers itself with its LEChartController as the main chart
 * and passes scale, resize, alpha and dependent adjustments on to the controller's LEChart, so the
 * attached chart follows the box. When histogram offsets are on and the model has more than one
 * layer, it paints layers shifted by a 3D offset, draws a blue adjust square at the offset corner,
 * and widens hit tests to cover that square. Staggered 1D histogram overlays get a 3D grid and
 * matching wider bounds. Double-click either opens original graphs or requests info, and cloning
 * goes through the serialized element.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class FigChartBox extends FigLightweightChartBox
{
	boolean debug = false;
	
	/**
	 * Registers this figure as the controller's main chart once the superclass has been built, so
	 * the controller can reach this box.
	 */
	public FigChartBox(LEChartController controller, Editor parent)
	{
		super(controller, parent);
		fController.setMainChart(this);
	}

	public String getElementName()
	{
		return "ChartData";
	}
	
	public SElement getElement()
	{
		// Adds a dependents flag to the superclass element; clone() rebuilds its copy from this
		// same element.
		SElement elem = super.getElement();
		elem.setBool("dependents", true);
		return elem;
	}

	public void setAlpha(float alpha)
	{
		super.setAlpha(alpha);
		// The chart's alpha follows the box's; the step is skipped while no LEChart exists yet.
		if (getLEChart() != null)
			getLEChart().setAlpha(alpha);
	}
	
	public FigList getDependents()
	{
		return fController.getDependents();
	}
	
	public boolean hasDependents()
	{
		// Always true for the main chart box, whatever the controller's dependents list holds.
		return true;
	}
	
	public void clearModulo()
	{
		fController.clearModulo();
	}
	
	public Fig getXAxis()
	{
		return getLEChart().getXAxis();
	}

	public Fig getYAxis()
	{
		return getLEChart().getYAxis();
	}
	
	public void setScale(double xscale, double yscale)
	{
		super.setScale(xscale, yscale);
		// After scaling, the LEChart re-adapts to the new chart geometry; multiplyScale does the
		// same.
		getLEChart().adaptToChart();
	}
	
	public void multiplyScale(double xscale, double yscale)
	{
		super.multiplyScale(xscale, yscale);
		getLEChart().adaptToChart();
	}
	
	public void drawHandles(Graphics2D g)
	{
		super.drawHandles(g);
		// The blue adjust square shows only with the 3D offset active and histogram offsets on,
		// and never while printing.
		if (is3DOffsetActive() && getChartAttributes().getOffsetHistograms() && !PrintManager.isPrinting()) {
			g.setColor(Color.blue);
			Point pt = get3DAdjustPoint();
			// A 10 by 10 square whose left edge sits 6 px left of the adjust point and whose top
			// is at the point's y.
			g.fillRect(pt.x - 6, pt.y, 10, 10);
		}
	}
	
	private Point get3DAdjustPoint()
	{
		// Right edge shifted right by the horizontal 3D offset, bottom shifted up by the vertical
		// one: right 200, bottom 300 and offsets 20 and 15 give (220, 285).
		int x = getRight() + get3DHOffset();
		int y = getBottom() - get3DVOffset();
		return new Point(x, y);
	}
	
	/**
	 * Override Handles hittest.
	 */
	public Fig hitFig(Point pt, boolean forMove)
	{
		if (super.hitFig(pt, forMove) != null)
			return this;
		// A squared distance below 100 means the point lies within 10 px of the adjust point, so
		// clicks near the square also hit the box.
		if (PointUtil.distanceSquared(pt, get3DAdjustPoint()) < 100)
			return this;
		return null;
	}
	
	/**
	 * Add 3D offset adjust to handle hittests.
	 */
	public int pointToHandleIndex(Point pt)
	{		
		// Near the adjust point, with histogram offsets on and more than one layer, a fixed handle
		// index is returned instead of asking the superclass.
		if (getChartAttributes().getOffsetHistograms() && getModel().depth() > 1 
			&& PointUtil.distanceSquared(pt, get3DAdjustPoint()) < 100)
			return 483;
		return super.pointToHandleIndex(pt);
	}

	public void paintLayers(Graphics2D g)
	{		
		// An empty model paints no layers.
		if (getModel().depth() == 0)
			return;
		
		if (getChartAttributes().getOffsetHistograms() && getModel().depth() > 1) {
			// Staggered drawing shifts layers by both 3D offsets; otherwise the boolean from the
			// vertical offset picks the layering order.
			if (isStaggerOffset())
				getLayerList().paintOffset(g, get3DHOffset(), get3DVOffset());
			else
				getLayerList().paintOffset(g, get3DVOffset() < 98);	// paints behind/on top
		} else
			getLayerList().paint(g, true, this);
	}
	
	boolean isStaggerOffset()	// overrides 
	{
		// only histogram graphs are staggered
		return getGraphSpec().isHistogram() && getChartAttributes().isStaggerOffset();
	}
	private boolean isStaggered3dOverlay()
	{
		// True only for staggered 1D overlays with more than one layer; since isStaggerOffset also
		// needs a histogram spec, all of these tests must hold.
		return getModel().depth() > 1 && getGraphSpec().is1D()
				&& getChartAttributes().getOffsetHistograms()
				&& isStaggerOffset();
	}
	
	protected void paintGrid(Graphics2D g)
	{
		if (isStaggered3dOverlay()) {
			int xOffset = get3DHOffset();
			int yOffset = get3DVOffset();
			// The vertical offset is capped at the canvas panel's top when a panel exists; if that
			// leaves 0, both offsets fall back to 72.
			if (getParentEditor().getCanvasPanel() != null)
				yOffset = Math.min(yOffset, getParentEditor().getCanvasPanel().getBounds().y);
			if (yOffset == 0) {
				xOffset = yOffset = 72;
			}
			Options3D opts = new Options3D(xOffset, yOffset, 1.25, 22, 0);
			GParameter parameter = fController.getXParm();
			FigChart3D.draw3DGrid(this, g, opts, getBounds(), parameter, getGraphSpec());
			// These four lines use the unclamped 3D offsets: the front bottom edge, the back
			// bottom edge shifted by the offsets, and the two diagonals joining their ends.
			g.drawLine(0, getFrameHeight(),
					getFrameWidth(), getFrameHeight());
			g.drawLine(get3DHOffset(), getFrameHeight() - get3DVOffset(),
					getFrameWidth() + get3DHOffset(),
					getFrameHeight() - get3DVOffset());
			g.drawLine(getFrameWidth(), getFrameHeight(),
					getFrameWidth() + get3DHOffset(),
					getFrameHeight() - get3DVOffset());
			g.drawLine(0, getFrameHeight(),
					get3DHOffset(), getFrameHeight() - get3DVOffset());
		}
		else {
			super.paintGrid(g);
		}
	}

	@Override
	public void doPaint(Graphics2D g) {
		super.doPaint(g);
	}

	public Rectangle getExtendedBounds()
	{
		Rectangle bnds;
		if (isStaggered3dOverlay()) {
			int xOffset = get3DHOffset();
			int yOffset = get3DVOffset();
			Point pt = getLocation();
			bnds = super.getExtendedBounds();
			// Grows the bounds up by the vertical offset and right by the horizontal one, plus 1
			// px: location (100, 200), frame 300x200 and offsets 20 and 15 give (100, 185, 321,
			// 216).
			bnds = bnds.union(new Rectangle(pt.x, pt.y - yOffset, getFrameWidth() + xOffset + 1, getFrameHeight() + yOffset + 1));
		}
		else
			bnds = super.getExtendedBounds().union(getLEChart().getExtendedBounds());
		return bnds;
	}

	public void reset()
	{
		setXScale(1.0);
		setYScale(1.0);
		if (getLEChart() != null)
			getLEChart().setShowAxes("tnlTNL");
	}
	
	public void doDoubleClick(MouseEvent event, int handleIndex)
	{
		// Control or Shift inverts the preference, so a modifier picks the other action.
		boolean showWindowPref = (Boolean)prefs.get((BaseDescriptor)FJPrefsFJML.Layouts.showGWonDoubleClick);
		if (SwingUtil.isControlDown(event) || event.isShiftDown())
			showWindowPref = !showWindowPref;
		if (showWindowPref || isContentLocked()) {
			// Opens the original graph for every selected chart box, not only this one, using each
			// box's population node graph spec.
			for (Fig fig : getParentEditor().getSelectedFigs()) {
				if (fig instanceof FigChartBox) {
					GraphSpec gs = fig.getPopNode().getGraphSpec();
					getParentEditor().getFigLayer().openOriginalGraph(gs);
				}
			}
		}
		else
			getController().getInfo(handleIndex);
		// Consumed on both branches.
		event.consume();
	}

	protected FJPopupMenu buildPopup(MouseEvent event, ActionListener handler, boolean fillOut)
	{
		FJPopupMenu menu = super.buildPopup(event, handler, fillOut);
		FigChartMenus.addPopUpActions(menu, getController(), isContentLocked());
		return menu;
	}

	public void doResize(MouseEvent event)
	{
		super.doResize(event);
		getLEChart().adjustToMainChart();
	}

	public Fig clone()
	{
		// Copying goes through the serialized element: a fresh controller and figure are built at
		// the same position, then the element is loaded into the controller; a null element yields
		// no clone.
		SElement elem = getElement();
		if (elem == null)
			return null;
		if (debug)
			System.out.println(elem.dump(0));
		
		LEChartController controller = new LEChartController(getParentEditor(), getNode());
		FigLightweightChartBox clone = FigFactory.makeFigChartBox(new Point(getX(), getY()),
				controller, getNode(), getParentEditor(), 
				getGraphSpec(), false, false);
		clone.getID();
		// The element is applied only after the factory has built the figure for this controller.
		controller.setElement(elem, true, true, false);
		if (debug)
			System.out.println("----- clones to:  ------\n" + clone.getElement().dump(0));
		return clone;
	}
	
	public void adjustDependents()
	{
		// Does nothing until the controller has an LEChart.
		if (getController().getLEChart() != null) {
			getLEChart().adjustToMainChart();
		}
	}
}
