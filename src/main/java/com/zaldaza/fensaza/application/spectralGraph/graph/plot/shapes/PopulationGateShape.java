/*
 * Draws a PopulationGate as a rounded rectangle in view coordinates, with a haloed marker label
 * below it and two small resize handles. draw caches the rectangle and the anchor squares, and
 * contains and getGateAnchor hit-test against those cached shapes. So hit-testing finds nothing
 * before the first draw and uses the positions from the last draw, in view space, despite the
 * dataPoint parameter name. Styling depends on the gate's activation and on the highlight flag.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.ISpectralChartShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.model.PopulationGate;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PopulationGateShape implements ISpectralChartShape {
	/**
	 * Translucent fills with alpha 24 and 8 out of 255.
	 */
	public static final Color fillAND = new Color(98, 98, 161, 24);
	public static final Color fillActive = new Color(8, 8, 16, 8);
	public static final Color colorActive = new Color(6, 6, 6, 243);

	// Highlighted shapes
	private static final Stroke highlightStroke = new BasicStroke(1.25F);

	// Regular shapes
	private static final Stroke gateStroke = new BasicStroke(1.25F);
	/**
	 * Dash of 5 on and 3 off, used for activated gates.
	 */
	private static final Stroke dashed = new BasicStroke(1.3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, new float[] { 5, 3 }, 0);

	/**
	 * Arc width and height of the rounded corners.
	 */
	private static final int aw = 12;
	private static final int ah = 12;

	private static final Color gateGrey = Color.gray;

	private final PopulationGate gate;
	private boolean highlight = false;

	/**
	 * Rebuilt on each draw, and null until the first one.
	 */
	private Shape topAnchor = null;
	private Shape bottomAnchor = null;
	private Rectangle rect = null;

	/**
	 * Constructor
	 * 
	 * @param gate Population gate
	 */
	public PopulationGateShape(PopulationGate gate) {
		super();
		if (gate == null) {
			throw new IllegalArgumentException();
		}
		this.gate = gate;
	}

	@Override
	public String getTooltipText(SpectralChartModel<?> model, Point2D point) {
		return gate.getMarkerName();
	}

	/**
	 * Set/unset the highlight state of the shape.
	 * 
	 * @param log true to highlight the shape
	 * @return true if the state changed
	 */
	@Override
	public boolean setHighlight(boolean log) {
		if (highlight != log) {
			highlight = log;
			return true;
		}
		return false;
	}

	@Override
	public boolean isHighlight() {
		return highlight;
	}

	/**
	 * Get the gate being represented.
	 * 
	 * @return PopulationGate
	 */
	public PopulationGate getGate() {
		return gate;
	}

	@Override
	public boolean contains(Point2D dataPoint) {
		// The anchors are tested first; they extend 3 pixels beyond the rectangle's edges, so
		// points just outside it still hit.
		if (isTopAnchor(dataPoint)) {
			return true;
		}
		if (isBottomAnchor(dataPoint)) {
			return true;
		}
		return rect != null ? rect.contains(dataPoint) : false;
	}

	public boolean isTopAnchor(Point2D dataPoint) {
		return topAnchor != null ? topAnchor.contains(dataPoint) : false;
	}

	public boolean isBottomAnchor(Point2D dataPoint) {
		return bottomAnchor != null ? bottomAnchor.contains(dataPoint) : false;
	}

	/**
	 * Draw the shape.
	 * 
	 * @param g2d Graphics2D
	 * @param transform Transform from data to view
	 */
	@Override
	public void draw(SpectralChartModel model, Graphics2D g2d, ViewTransform transform) {

		Color line = gateGrey;
		Color fill = fillAND;
		Stroke s = g2d.getStroke();

		Rectangle2D rect = transform.channelToView(gate.getChannelRect());

		// A 3-pixel white outline drawn under the coloured one gives a halo against the density
		// plot.
		g2d.setStroke(new BasicStroke(3.00f));
		g2d.setColor(Color.white);
		g2d.drawRoundRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight(), aw, ah);

		topAnchor = null;
		bottomAnchor = null;
		// Precedence: activated (dashed, dark, faint fill), then highlighted (black line, default
		// fill), then plain gray.
		if (gate.isActivated()) {
			g2d.setStroke(dashed);
			line = colorActive;
			fill = fillActive;
		} else if (isHighlight()) {
			g2d.setStroke(highlightStroke);
			line = Color.black;
		} else {
			g2d.setStroke(gateStroke);
		}
		g2d.setColor(line);
		// Truncated integer copy kept for hit-testing.
		this.rect = new Rectangle((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
		g2d.drawRoundRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight(), aw, ah);

		// Fill the gate
		g2d.setPaint(fill);
		g2d.fillRoundRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight(), aw, ah);

		FontMetrics fm = g2d.getFontMetrics(g2d.getFont());
		// The label's baseline sits 1.1 line heights below the bottom edge.
		int ypos = (int) (rect.getY() + rect.getHeight() + 1.1 * fm.getHeight());

		// Four white copies shifted by one pixel, then black text on top, outline the label for
		// legibility.
		g2d.setColor(Color.white);
		String markerName = gate.getMarkerName();
		g2d.drawString(markerName, (int) rect.getCenterX() - fm.stringWidth(markerName) / 2 - 1, ypos - 1);
		g2d.drawString(markerName, (int) rect.getCenterX() - fm.stringWidth(markerName) / 2, ypos - 1);
		g2d.drawString(markerName, (int) rect.getCenterX() - fm.stringWidth(markerName) / 2, ypos + 1);
		g2d.drawString(markerName, (int) rect.getCenterX() - fm.stringWidth(markerName) / 2 - 1, ypos + 1);
		g2d.setColor(Color.black);
		// Restores the caller's stroke.
		g2d.setStroke(s);
		g2d.drawString(markerName, (int) rect.getCenterX() - fm.stringWidth(markerName) / 2, ypos);

		// Resize handles at the top and bottom centre of the gate
		int handlerSize = 3;
		// 6x6 squares centred on the top and bottom midpoints; for example x=100, y=50, w=40, h=20
		// gives (117,47,6,6) and (117,67,6,6).
		topAnchor = new Rectangle((int) rect.getX() + (int) rect.getWidth() / 2 - handlerSize, (int) rect.getMinY() - handlerSize, 2 * handlerSize, 2 * handlerSize);
		bottomAnchor = new Rectangle((int) rect.getX() + (int) rect.getWidth() / 2 - handlerSize, (int) rect.getMaxY() - handlerSize, 2 * handlerSize, 2 * handlerSize);
		// The anchors can be hit whether or not the gate is activated, but they are only painted
		// when it is.
		if (gate.isActivated()) {
			g2d.fill(topAnchor);
			g2d.fill(bottomAnchor);
		}
	}

	/**
	 * Uses the same priority as contains: top, bottom, then body.
	 */
	public GateAnchor getGateAnchor(Point2D.Double dataPoint) {
		if (isTopAnchor(dataPoint)) {
			return GateAnchor.TOP;
		} else if (isBottomAnchor(dataPoint)) {
			return GateAnchor.BOTTOM;
		} else if (rect != null && rect.contains(dataPoint)) {
			return GateAnchor.CENTER;
		} else {
			return GateAnchor.NONE;
		}
	}
}
