package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.charting.AxisPainter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.layout.presentation.models.PlateDisplayModel;
import com.zaldaza.layout.presentation.models.PlateDisplayStatistic;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;

/**
 * Fig that represents a legend for a plate.
 * It is only displayed when the plate display is in heatmap mode.
 */
public class FigPlateLegend extends FigEditable {
	private static final int LEFT_MARGIN = 15;
	private static final int LEGEND_WIDTH = 20;

	/**
	 * The parent plate display
	 */
	private final FigPlateDisplay parent;
	/**
	 * The transform to use for the upper half of the legend.
	 */
	private Transform mainTransform;
	/**
	 * The transform to use for the lower half of the legend.
	 */
	private Transform lowerHalfTransform;
	/**
	 * Painter used to paint the right axis
	 */
	private AxisPainter rightAxisPainter;
	/**
	 * Painter used to paint the axis for the lower half of the axis.
	 */
	private AxisPainter leftAxisPainter;
	/**
	 * The margin for the left of the legend.
	 */
	private double leftMargin;
	/**
	 * The margin for the right of the legend.
	 */
	private double rightMargin;

	/**
	 * Constructor.
	 */
	public FigPlateLegend(FigPlateDisplay parent) {
		// This is a placeholder size. adjustToParent sets the real location and size immediately
		// after.
		super(new Rectangle(0, 0, 10, 10), parent.getParentEditor());
		this.parent = parent;
		setLineWeight(0);
		setFillColor(null);

		rightAxisPainter = makeAxisPainter(AxisPainter.Orientation.EAST);
		leftAxisPainter = makeAxisPainter(AxisPainter.Orientation.WEST);

		adjustToParent();
	}


	/* (non-Javadoc)
	 * @see com.zaldaza.layout.presentation.FigEditable#isEditable()
	 */
	@Override
	public boolean isEditable() {
		return false;
	}


	@Override
	public boolean isDependent() {
		return true;
	}


	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public String getElementName() {
		return "PlateDisplayLegend";
	}

	@Override
	public SElement getElement() {
		return null;
	}


	@Override
	public FigPlateLegend clone() {
		return null;
	}


	public SElement extract(Point point) {
		SElement element = super.getElement();
		WindowState state = new WindowState(getBounds(), isDisplayed(), "");
		state.setRelativePosition(point);
		element.addContent(state.getElement());
		return element;
	}

	public void adjustToParent() {
		Rectangle pr = parent.getBounds();
		// Sits right of the parent, after room for the left axis. For example, maxX=400 with
		// leftMargin=30 gives x=445. Its height matches the parent's.
		setLocation((int) (pr.getMaxX() + LEFT_MARGIN + leftMargin), (int) pr.getY());
		setSize((double) LEGEND_WIDTH, pr.height);
	}



	@Override
	public Rectangle getExtendedBounds() {
		Rectangle r = super.getExtendedBounds();
		// The extended bounds grow to include the axis labels painted outside the legend bar.
		r.x -= leftMargin;
		r.width += leftMargin + rightMargin;
		return r;
	}

	public void refreshRanges() {
		PlateDisplayModel model = parent.getModel();
		PlateDisplayModel.DisplayMode mode = model.getDisplayMode();
		// Both transforms are cleared first, so a statistic that lost its range, or was removed,
		// no longer draws an axis.
		lowerHalfTransform = null;
		mainTransform = null;
		if (mode == PlateDisplayModel.DisplayMode.HEATMAP) {
			setDisplayed(true);

			// Find the two transforms which we should use.
			for (PlateDisplayStatistic stat : model.getStatistics()) {
				PlateDisplayStatistic.DisplayTarget target = stat.getDisplayTarget();
				// If several statistics target HEATMAP1, the last one with a non-null range wins.
				if (target == PlateDisplayStatistic.DisplayTarget.HEATMAP1) {
					Range r = stat.getHeatmapRange();
					if (r != null) { // todo: Alert when range == null!!
						mainTransform = new LinearTransform(r);
						rightAxisPainter.setTransform(mainTransform);
					}
				} else if (target == PlateDisplayStatistic.DisplayTarget.HEATMAP2) {
					Range r = stat.getHeatmapRange();
					if (r != null) { // todo: Alert when range == null!!
						lowerHalfTransform = new LinearTransform(r);
						leftAxisPainter.setTransform(lowerHalfTransform);
					}
				}
			}
			// Margins depend on the transforms chosen above, so this must run after the loop.
			calculateMargins();
		} else {
			setDisplayed(false);
		}
	}

	protected AxisPainter makeAxisPainter(AxisPainter.Orientation orientation) {
		return new AxisPainter(null, orientation);
	}

	protected void calculateMargins() {
		FontRenderContext frc = getParentEditor().getFontRenderContext();
		// A missing transform reserves no room for its axis.
		leftMargin = lowerHalfTransform == null ? 0 : leftAxisPainter.calculateSize(frc);
		rightMargin = mainTransform == null ? 0 : rightAxisPainter.calculateSize(frc);
	}


	@Override
	public void doPaint(Graphics2D g) {
		// Nothing is painted until at least one heatmap range exists.
		if (mainTransform == null && lowerHalfTransform == null) {
			return;
		}

		Rectangle r = getBounds();
		int ax = (int) r.getX();
		int ay = (int) r.getY() + 1;
		// The height is taken from the parent, not from this fig's own bounds.
		int height = parent.getHeight() - 1; // Step back a bit

		if (mainTransform != null) {
			rightAxisPainter.paint(g, ax + LEGEND_WIDTH - .1, ay + height, height);
		}
		if (lowerHalfTransform != null) {
			leftAxisPainter.paint(g, ax, ay + height, height);
		}

		Range range = new Range(0, height);
		// Paints from bottom (h=0) to top, coloring each row by its position in 0..height.
		for (int h = 0; h < height; h++) {
			int y = ay + (height - h);
			Color c = CalculatedTable.getHeatMapColoring(h, range);
			g.setColor(c);
			// Each strip is 2 pixels tall and overlaps the next one, leaving no gaps between rows.
			g.fillRect(ax, y, LEGEND_WIDTH, 2);
		}

	}






}
