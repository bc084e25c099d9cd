/*
 * A Nimbus-based SwingX task pane UI for FJXTaskPane that can put the title bar on the top,
 * bottom, left or right edge. Border insets, click hit testing, the repaint region and the
 * preferred size all switch on the pane's title placement. Painting always lays out a horizontal
 * bar and then translates and rotates the graphics for the other edges. installUI must run before
 * the other methods, since they read the group it stores.
 */
package com.zaldaza.lib.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.plaf.basic.BasicTaskPaneUI;
import org.jdesktop.swingx.plaf.nimbus.NimbusTaskPaneUI;

/**
 * Same as NimbusTaskPaneUI but supports side orientation of the title.
 */
public class FJTaskPaneUI extends NimbusTaskPaneUI {
	private FJXTaskPane group;

	public FJTaskPaneUI() {
		super();
		// Sets the inherited title height used by getTitleHeight.
		titleHeight = 20;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		group = (FJXTaskPane) c;
	}

	public static ComponentUI createUI(JComponent c) {
		return new FJTaskPaneUI();
	}

	@Override
	protected Border createPaneBorder() {
		return new FJPaneBorder();
	}

	/**
	 * Example: RIGHT placement, pane 300x200, title height 20 gives x=280 and repaints a 20x200
	 * strip at the right edge.
	 */
	public void repaintTitleArea() {
		int titleHeight = getTitleHeight(group);
		boolean isSide = isSideTitle();
		int x = 0, y = 0;
		int width = 0, height = 0;
		switch (group.getTitlePlacement()) {
			case RIGHT:
				x = group.getWidth() - titleHeight;
				break;
			case BOTTOM:
				y = group.getHeight() - titleHeight;
				break;
			default:
				break;
		}
		width = isSide ? titleHeight : group.getWidth();
		height = isSide ? group.getHeight() : titleHeight;
		group.repaint(x, y, width, height);
	}

	/**
	 * A press counts as on the title when it falls within title-height pixels of the edge the
	 * title sits on; TOP and any other placement use the top edge.
	 */
	@Override
	protected boolean isInBorder(MouseEvent e) {
		int titleHeight = getTitleHeight(e.getComponent());
		switch (group.getTitlePlacement()) {
			case RIGHT:
				return e.getX() > group.getWidth() - titleHeight;
			case BOTTOM:
				return e.getY() > group.getHeight() - titleHeight;
			case LEFT:
				return e.getX() < titleHeight;
			default:
				return e.getY() < titleHeight;
		}
	}

	/**
	 * Adds the title bar to the content's size along the title's axis. Example, side title:
	 * content 150x100, border preferred 120x24 gives height max(100,120)=120 and width 150+24=174.
	 * The mnemonic is set on the label before the border is measured.
	 */
	@Override
	public Dimension getPreferredSize(JComponent c) {
		if (group != null && group.getComponent(0) instanceof JXCollapsiblePane) {
			Dimension d = ((JXCollapsiblePane) group.getComponent(0)).getPreferredSize();
			Border border = group.getBorder();
			if (border instanceof FJPaneBorder) {
				FJPaneBorder fpb = (FJPaneBorder) border;
				if (fpb.getLabel() != null)
					fpb.getLabel().setDisplayedMnemonic(group.getMnemonic());
				Dimension bd = fpb.getPreferredSize(group);
				if (isSideTitle()) {
					d.height = Math.max(d.height, bd.width);
					d.width += bd.height;
				} else {
					d.width = Math.max(d.width, bd.width);
					d.height += bd.height;
				}
			} else {
				if (isSideTitle()) {
					d.width += getTitleHeight(c);
				} else {
					d.height += getTitleHeight(c);
				}
			}
			return d;
		}
		return super.getPreferredSize(c);
	}

	/**
	 * Only LEFT and RIGHT count as side titles; any other placement falls through to false.
	 */
	public boolean isSideTitle() {
		switch (group.getTitlePlacement()) {
			case RIGHT:
			case LEFT:
				return true;
			case BOTTOM:
			case TOP:
				return false;
		}
		return false;
	}

	// NimbusPaneBorder is not visible outside its package, so the border extends the basic one and
	// paints the chevron the way the Nimbus border does.
	class FJPaneBorder extends BasicTaskPaneUI.PaneBorder {
		FJPaneBorder() {
			super();
		}

		@Override
		protected void paintExpandedControls(JXTaskPane group, Graphics g, int x, int y, int width, int height) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(getPaintColor(group));
			paintChevronControls(group, g, x, y, width, height);
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}

		/**
		 * Reports the mouse as over the border at all times, so the base border's hover state is
		 * always in effect.
		 */
		@Override
		protected boolean isMouseOverBorder() {
			return true;
		}

		public JLabel getLabel() {
			return label;
		}

		/**
		 * Reserves title-height pixels on the edge that holds the title; with no group or no
		 * placement, the top edge is used.
		 */
		@Override
		public Insets getBorderInsets(Component c) {
			int titleHeight = getTitleHeight(c);
			if (group == null || group.getTitlePlacement() == null)
				return new Insets(titleHeight, 0, 0, 0);
			switch (group.getTitlePlacement()) {
				case RIGHT:
					return new Insets(0, 0, 0, titleHeight);
				case BOTTOM:
					return new Insets(0, 0, titleHeight, 0);
				case LEFT:
					return new Insets(0, titleHeight, 0, 0);
			}
			return new Insets(titleHeight, 0, 0, 0);
		}

		// This is our horizontal bar that contains title/chevron.
		public int getBarWidth() {
			return isSideTitle() ? group.getHeight() : group.getWidth();
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			FJXTaskPane pane = (FJXTaskPane) c;
			Graphics2D g2 = (Graphics2D) g;
			AffineTransform oldXform = g2.getTransform();

			int titleHeight = getTitleHeight(c);

			// We always paint horizontally and
			// rotate graphics for side cases

			titleOver = new Color(0x791919);
			switch (pane.getTitlePlacement()) {
				case RIGHT:
					g2.translate(pane.getWidth() - 1, 0);
					g2.rotate(Math.PI / 2);
					break;
				case BOTTOM:
					g2.translate(0, pane.getHeight() - titleHeight);
					break;
				case LEFT:
					g2.translate(0, pane.getHeight() - 1);
					g2.rotate(-Math.PI / 2);
					break;
			}

			paintUntransformedBorder(pane, g2);

			g2.setTransform(oldXform);
		}

		/**
		 * Lays out in bar coordinates. Example: bar 200, title height 20, round height 7 gives
		 * chevronSize 6, chevronX 180, chevronY 6, titleX 3 and titleWidth 177. Right-to-left
		 * mirrors this to chevronX 14 and titleX 20.
		 */
		public void paintUntransformedBorder(FJXTaskPane pane, Graphics2D g) {
			int barWidth = getBarWidth();
			int titleHeight = getTitleHeight(pane);
			int chevronSize = titleHeight - 2 * getRoundHeight();

			int chevronX = barWidth - titleHeight;
			int chevronY = getRoundHeight() - 1;
			int titleX = 3;
			int titleY = 0;
			int titleWidth = barWidth - titleHeight - 3;

			// If the component orientation is RtL then adjust
			if (!pane.getComponentOrientation().isLeftToRight()) {
				chevronX = barWidth - chevronX - chevronSize;
				titleX = barWidth - titleX - titleWidth;
			}

			paintTitleBackground(pane, g);
			paintExpandedControls(pane, g, chevronX, chevronY, chevronSize, chevronSize);

			Color color = getPaintColor(pane);

			// focus
			if (pane.hasFocus()) {
				paintFocus(g, color, 3, 3, barWidth - 6, titleHeight - 6);
			}

			paintTitle(pane, g, color, titleX, titleY, titleWidth, titleHeight);
		}

		@Override
		protected void paintTitleBackground(JXTaskPane group, Graphics g) {
			Paint p = ((Graphics2D) g).getPaint();

			int barWidth = getBarWidth();
			int titleHeight = getTitleHeight(group);
			roundHeight = 7;

			if (group.isSpecial()) {
				g.setColor(specialTitleBackground);
				g.fillRoundRect(0, 0, barWidth, getRoundHeight() * 2, getRoundHeight(), getRoundHeight());
				g.fillRect(0, getRoundHeight(), barWidth, titleHeight - getRoundHeight());
			} else {
				Color colors[] = new Color[] { new Color(0x30302F), new Color(0x2BC2A3), new Color(0x30302F) };
				float fractions[] = new float[] { 0.0f, 0.5f, 1.0f };

				LinearGradientPaint gp = new LinearGradientPaint(barWidth / 2, 0, barWidth / 2, titleHeight, fractions, colors);
				((Graphics2D) g).setPaint(gp);
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				g.fillRoundRect(0, 0, barWidth, titleHeight / 2, getRoundHeight(), getRoundHeight());
				g.fillRect(0, getRoundHeight(), barWidth, titleHeight - getRoundHeight());
			}

			g.setColor(new Color(0x999999));
			g.drawRoundRect(0, 0, barWidth - 1, titleHeight + getRoundHeight(), getRoundHeight(), getRoundHeight());
			g.drawLine(0, titleHeight - 1, barWidth, titleHeight - 1);

			g.setColor(new Color(0xDFFBFE));
			g.drawLine(1, titleHeight - 2, barWidth - 2, titleHeight - 2);

			g.setColor(new Color(0xFFFFFF));
			g.drawLine(getRoundHeight() / 2, 1, barWidth - getRoundHeight() / 2, 1);

			((Graphics2D) g).setPaint(p);
		}

		/**
		 * Uses FJTaskPaneUI.this.group because the parameter of the same name hides the field; the
		 * label's alignment comes from the pane's title label position.
		 */
		@Override
		protected void paintTitle(JXTaskPane group, Graphics g, Color fontColor, int xOffset, int yOffset, int barWidth, int titleHeight) {
			configureLabel(group);
			label.setHorizontalAlignment(FJTaskPaneUI.this.group.getTitleLabelPosition());
			super.paintTitle(group, g, fontColor, xOffset, yOffset, barWidth, titleHeight);
		}

		/**
		 * Side titles draw two chevron icons stacked and centred in the control square, pointing
		 * according to whether the pane is collapsed; top and bottom titles use the base chevron
		 * painting.
		 */
		@Override
		protected void paintChevronControls(JXTaskPane group, Graphics g, int x, int y, int width, int height) {
			if (isSideTitle()) {
				ChevronIcon icon;
				if (group.isCollapsed()) {
					icon = new ChevronIcon(true);
				} else {
					icon = new ChevronIcon(false);
				}
				x += width / 2 - icon.getIconWidth() / 2;
				y += height / 2 - icon.getIconHeight();
				icon.paintIcon(group, g, x, y);
				icon.paintIcon(group, g, x, y + icon.getIconHeight() + 1);

			} else {
				super.paintChevronControls(group, g, x, y, width, height);
			}
		}
	}

}
