/*
 * Swing control drawing a row of equal-width buttons, one per Alignment value in enum order, with
 * JUSTIFIED shown only when isJustifiedShown is set, each marked with short lines sketching its
 * alignment. The control is its own mouse listener: a press sets isPressing so paint highlights
 * the button under the global pointer position, and a release maps the point to a button and
 * stores it as the selection. getAlignmentAtPoint indexes Alignment.values() by column, so the
 * enum order is the on-screen order.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.Constants.Alignment;

import static com.zaldaza.lib.gui.text.Constants.DEF_ALIGNMENT;
import static com.zaldaza.lib.gui.text.Constants.DEF_IS_JUSTIFIED_SHOWN;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class AlignmentComponent extends JComponent implements MouseListener {

	private static final long serialVersionUID = 1L;

	protected Alignment	selectedAlignment;
	protected boolean	isJustifiedShown;
	private boolean		isPressing	= true;

	public AlignmentComponent() {
		this(DEF_ALIGNMENT, DEF_IS_JUSTIFIED_SHOWN);
	}

	public AlignmentComponent(boolean isJustifiedShown) {
		this(DEF_ALIGNMENT, isJustifiedShown);
	}

	public AlignmentComponent(Alignment selectedAlignment) {
		this(selectedAlignment, DEF_IS_JUSTIFIED_SHOWN);
	}

	public AlignmentComponent(Alignment selectedAlignment, boolean isJustifiedShown) {
		// Must be set before setSelectedAlignment, which reads it to decide whether JUSTIFIED is
		// allowed.
		this.isJustifiedShown = isJustifiedShown;
		setSelectedAlignment(selectedAlignment);
		addMouseListener(this);
	}

	public Alignment getSelectedAlignment() {
		return selectedAlignment;
	}

	public void setSelectedAlignment(Alignment selectedAlignment) {
		// Hidden JUSTIFIED cannot be selected and falls back to DEF_ALIGNMENT.
		if (!isJustifiedShown && selectedAlignment == Alignment.JUSTIFIED) {
			this.selectedAlignment = DEF_ALIGNMENT;
		} else {
			this.selectedAlignment = selectedAlignment;
		}
		this.repaint();
	}

	@Override
	public void paint(Graphics graphics) {
		Graphics2D g2 = (Graphics2D) graphics;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		if (isOpaque()) {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
		}

		int x = 0;
		// Each button gets a rounded share of the width: 100 pixels with three buttons gives 33
		// each.
		int width = (int) Math.round(getWidth() / (double) (isJustifiedShown ? 4 : 3));
		Alignment currentHoveredAlignmentSelection = null;
		if (isPressing) {
			// The pointer location is read in screen coordinates and converted, so the hover check
			// works without a mouse event.
			Point currentMouseLocation = MouseInfo.getPointerInfo().getLocation();
			SwingUtilities.convertPointFromScreen(currentMouseLocation, this);
			currentHoveredAlignmentSelection = getAlignmentAtPoint(currentMouseLocation);
		}
		for (Alignment buttonHalf : Alignment.values()) {
			if (buttonHalf != Alignment.JUSTIFIED || isJustifiedShown) {
				Color fill = getBackground();
				Color fore = getForeground();
				Color face;
				// The selected button swaps to inverted colours so it stands out from the rest.
				if (buttonHalf == selectedAlignment) {
					face = fill;
					fill = ColorUtil.createInverseColor(face);
					fore = ColorUtil.createInverseColor(getForeground());
				} else {
					face = ColorUtil.createInverseColor(fill);
				}
				if (isPressing && currentHoveredAlignmentSelection != null
						&& buttonHalf == currentHoveredAlignmentSelection) {
					// Weighted sum ranging from 0 to 595; the thresholds choose between darkening
					// and brightening for the hovered button.
					int fillBrightness = fill.getBlue() + fill.getRed() + (fill.getGreen() / 3);
					if (fillBrightness > 128) {
						if (fillBrightness < 240) {
							fill.darker();
						} else {
							fill.brighter();
						}
					} else {
						if (fillBrightness > 15) {
							fill.darker();
						} else {
							fill.brighter();
						}
					}
				}
				g2.setColor(fill);
				g2.fillRoundRect(x, 0, width, getHeight(), 2, 2);
				g2.setColor(face);
				g2.fillRoundRect(x, 0, width, getHeight(), 2, 2);
				if (width >= 7 && getHeight() >= 7) {
					int[] textX = null;
					int[] textXEnd = null;
					int textWidth = width - 4;
					int halfTextWidth = (int) Math.round(textWidth / (double) 2);
					int quarterTextWith = (int) Math.round(textWidth / (double) 4);
					int left = x + 2;
					// The glyph lines sit at multiples of a quarter of the height: height 20 gives
					// d = 5 and lines at y = 10 and y = 15.
					int d = (int) Math.round(getHeight() / (double) 4);
					switch (buttonHalf) {
					case LEFT:
						textX = new int[] { left, left, left };
						textXEnd = new int[] { left + halfTextWidth, left + textWidth, left + halfTextWidth };
						break;
					case CENTER:
						textX = new int[] { left + quarterTextWith, left, left + quarterTextWith };
						textXEnd = new int[] { left + halfTextWidth + quarterTextWith, left + textWidth,
								left + halfTextWidth + quarterTextWith };
						break;
					case RIGHT:
						textX = new int[] { left + halfTextWidth, left, left + halfTextWidth };
						textXEnd = new int[] { left + textWidth, left + textWidth, left + textWidth };
						break;
					default:
						textX = new int[] { left, left, left };
						textXEnd = new int[] { left + textWidth, left + textWidth, left + textWidth };
						break;
					}
					g2.setColor(fore);
					// Only indices 1 and 2 are drawn, the full-width line first and the shorter
					// one second.
					for (int i = 1; i < 3; ++i) {
						g2.drawLine(textX[i], (i + 1) * d, textXEnd[i], (i + 1) * d);
					}
				}
				x += width;
			}
		}
	}

	protected Alignment getAlignmentAtPoint(Point currentMouseLocation) {
		// Truncating column lookup: with width 100 and three buttons each column is 33 pixels, so
		// x = 70 gives 2 (RIGHT) and x = 99 gives 3.
		int x = (int) (currentMouseLocation.getX() / (getWidth() / (isJustifiedShown ? 4 : 3)));
		// Points left of the component or past the last shown button give null.
		if (x < 0 || x >= (isJustifiedShown ? 4 : 3)) {
			return null;
		}
		return Alignment.values()[x];
	}

	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// A release outside every button leaves the selection unchanged.
		Alignment a = getAlignmentAtPoint(e.getPoint());
		if (a != null) {
			selectedAlignment = a;
		}
		isPressing = false;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		isPressing = false;
	}

	@Override
	public void mouseExited(MouseEvent e) {
		isPressing = false;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		isPressing = true;
	}
}
