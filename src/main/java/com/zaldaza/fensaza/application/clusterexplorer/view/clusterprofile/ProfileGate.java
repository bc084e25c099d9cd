/*
 * A rectangular gate on the profile plot. Its rectangle is kept in channel coordinates and
 * converted through ClusterProfilePanel.ViewTransform both when drawn and when set from view
 * coordinates. Each gate holds a GateLogic, a MarkerTile whose name is drawn under it, highlight
 * and activated flags, and a random UUID. draw chooses stroke and colours from the activated flag
 * first, then from highlight and logic, and restores the caller's stroke before drawing the label.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile;

import com.zaldaza.fensaza.application.clusterexplorer.GateLogic;
import com.zaldaza.fensaza.application.clusterexplorer.MarkerTile;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.UUID;

public class ProfileGate implements Comparable<ProfileGate> {

	/**
	 * The fill alphas are low (8 to 41 out of 255), so curves under a gate stay visible.
	 */
	static public final Color fillOR = new Color(8, 16, 96,16);
	static public final Color fillAND = new Color(98, 98, 161,24);
	static public final Color fillNOT = new Color(172, 64, 00,41);
	static public final Color fillActive = new Color(8,8,16,8);
	static public final Color colorActive = new Color(6,6,6,243);

	private static final Stroke highlightStroke = new BasicStroke(1.25f);
	private static final Stroke gateStroke = new BasicStroke(1.25f);

	/**
	 * The dashed pattern is 5 units drawn and 3 units skipped, used only for an activated gate.
	 */
	private static final java.awt.BasicStroke dashed =
			new BasicStroke(1.3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, new float[] {5,3},0);

	private static final int arcWidth = 12;
	private static final int arcHeight = 12;
	private static final Color gateGrey = Color.gray;


	private final GateLogic logic;
	private Rectangle2D rect;
	private boolean highlight = false;
	private boolean activated = false;
	private MarkerTile marker;

	// uuid - to be able to remove the correct gate
	private final UUID id = UUID.randomUUID();

	public UUID getId() {
		return id;
	}

	public ProfileGate( GateLogic logic, Rectangle2D rect, MarkerTile marker  ) {
		this.logic = logic;
		this.rect = rect;
		this.marker = marker;
	}

	public GateLogic getLogic() {
		return logic;
	}

	public Rectangle2D getRect() {
		return rect;
	}

	public void setRect( Rectangle2D rect ) {
		this.rect = rect;
	}

	/**
	 * This returns a new view-space rectangle and leaves the stored channel rectangle unchanged.
	 */
	public Rectangle2D getGraphRect(ClusterProfilePanel.ViewTransform transform) {
		return transform.channelToView(rect);
	}

	public void setGraphRect(Rectangle2D rect, ClusterProfilePanel.ViewTransform transform) {
		Rectangle2D viewToChannel = transform.viewToChannel(rect);
		this.rect = viewToChannel;
	}

	public void setHighlight( boolean state ) {
		this.highlight = state;
	}

	public boolean isHighlight() {
		return this.highlight;
	}

	public void setActivated( boolean state ) {
		activated = state;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setMarker( MarkerTile tile ) {
		marker = tile;
	}

	/**
	 * With adjust set and a previous marker present, the rectangle moves along x by the change in
	 * parameter index. From a marker of index 2 to one of index 5, x=1.5 becomes 4.5. Otherwise
	 * only the marker is replaced.
	 */
	public void setMarker(MarkerTile tile, boolean adjust) {
		if ( adjust && marker != null ) {
			int delta = tile.getIndexParam() - marker.getIndexParam();
			rect = new Rectangle2D.Double(rect.getX() + delta, rect.getY(), rect.getWidth(), rect.getHeight());
		}
		marker = tile;
	}

	public MarkerTile getMarker() {
		return marker;
	}

	public String getMarkerName() {
		return marker.getName();
	}

	/**
	 * Draws the outline, the translucent fill, a red cross for NOT gates and the centred marker
	 * name, all in view coordinates.
	 */
	public void draw( Graphics2D g2d, ClusterProfilePanel.ViewTransform transform ) {
		Color line = gateGrey;

		Color fill = fillAND;
		Stroke s = g2d.getStroke();

		Rectangle2D rect = transform.channelToView(this.rect);
		// An activated gate always uses the dashed stroke and the active colours, whatever its
		// highlight flag or logic.
		if (activated) {
			g2d.setStroke(dashed);
			line = colorActive;
			fill = fillActive;
		} else {
			if (this.highlight) {
				g2d.setStroke(highlightStroke);
				switch ( getLogic() ) {
					// An AND gate only gets a black line here and keeps the default fillAND.
					case AND -> line = Color.black;
					case OR -> {
						line = Color.blue;
						fill = fillOR;
					}
					case NOT -> {
						line = Color.red;
						fill = fillNOT;
					}
				}
			} else {
				g2d.setStroke(gateStroke);
			}
		}
		g2d.setColor(line);
		// Coordinates are truncated to int. The translucent fill is painted over the outline.
		g2d.drawRoundRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight(), arcWidth, arcHeight);

		g2d.setPaint(fill);
		g2d.fillRoundRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight(), arcWidth, arcHeight);

		if ( getLogic() == GateLogic.NOT) {
			g2d.setColor(Color.red);
			// Both cross diagonals are inset by 3 pixels from each corner.
			g2d.drawLine((int)rect.getX()+3, (int)rect.getY()+3, (int)rect.getMaxX()-3, (int)rect.getMaxY()-3 );
			g2d.drawLine((int)rect.getX()+3, (int)rect.getMaxY()-3, (int)rect.getMaxX()-3,(int)rect.getY()+3);
		}

		g2d.setColor(Color.black);

		// The caller's stroke, saved at the start, is restored before the label is drawn.
		g2d.setStroke(s);

		FontMetrics fm = g2d.getFontMetrics(g2d.getFont());
		// The label baseline sits 1.1 font line heights below the gate's bottom edge, centred on
		// the gate's x centre.
		int ypos = (int) (rect.getY() + rect.getHeight() + 1.1 * (fm.getHeight()));
		g2d.drawString(getMarkerName(), (int) rect.getCenterX() - (fm.stringWidth(getMarkerName()) / 2 ), ypos);
	}

	/**
	 * Orders gates by the x coordinate of their centres, larger centres first.
	 */
	@Override
	public int compareTo( ProfileGate gate ) {
		// The arguments are reversed: a gate centred at x=5 compared with one at x=2 gives a
		// negative result, so it sorts first.
		return Double.compare( gate.getRect().getCenterX(), this.rect.getCenterX() );
	}
}
