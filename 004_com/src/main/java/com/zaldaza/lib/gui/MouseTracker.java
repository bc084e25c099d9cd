/*
 * Shows the mouse position over a graph as "(x, y)" label text in the graph's scale units. As a
 * motion and mouse listener, it rewrites the text on moves and drags through the controller's
 * coordinate transformer. Entering, leaving, clicking, pressing and releasing reset the text to a
 * single space.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;

import javax.swing.JLabel;

public class MouseTracker extends JLabel implements MouseMotionListener,
        MouseListener {
	private static final long serialVersionUID = 1L;
	public AbstractGraphContainer mGraphFrame;
	public DecimalFormat formatter; // for formatting output

	public MouseTracker(AbstractGraphContainer inGraph) {
		mGraphFrame = inGraph;
		formatter = new DecimalFormat("##0");
	}

	public void mouseMoved(MouseEvent e) {
		// Any exception during conversion or formatting is caught and ignored, leaving the
		// previous text shown.
		try {
			CoordinateTransformer t = mGraphFrame.getController()
					.getCoordinateTransformer();
			// The pointer is shifted 2 pixels right and down before conversion.
			ScalePoint p = t.frameToScale(e.getX() + 2, e.getY() + 2);

			StringBuffer sb = new StringBuffer("(");
			// Align the x value so that it writes properly in a non-
			// monospaced font
			String tmp = ParseUtil.getSuffixSizedString(p.getX());
			// Leading spaces pad x to the digit count of the integer part of the largest X value.
			// For example, a maximum of 262143 gives width 6, so a 4-character value gets two
			// spaces. Longer values are not cut.
			int xSize = Integer.toString((int) t.getMaxX()).length();
			for (int i = tmp.length(); i < xSize; i++) {
				sb.append(' ');
			}
			sb.append(tmp);
			sb.append(", ");

			// Align the y value so that it writes properly in a non-
			// monospaced font
			tmp = ParseUtil.getSuffixSizedString(p.getY());
			double maxY;
			// With a Y parameter, its maximum sets the width. Otherwise the Y range maximum does.
			// The width is that value's suffix-sized string length, not a digit count.
			if (t.getYParameter() != null) {
				maxY = t.getMaxY();
			} else {
				maxY = t.getYRange().getMax();
			}

			int ySize = ParseUtil.getSuffixSizedString(maxY).length();
			for (int i = tmp.length(); i < ySize; i++) {
				sb.append(' ');
			}
			sb.append(tmp);

			sb.append(')');
			this.setText(sb.toString());

			// Requests a repaint within 1000 ms.
			repaint(1000);
		} catch (Exception ex) {
		}
	}

	public void mouseDragged(MouseEvent arg0) {
		this.mouseMoved(arg0);
	}

	public void mouseExited(MouseEvent arg0) {
		this.setText(" ");
	}

	public void mouseEntered(MouseEvent arg0) {
		this.setText(" ");
	}

	public void mouseClicked(MouseEvent arg0) {
		this.setText(" ");
	}

	public void mousePressed(MouseEvent arg0) {
		this.setText(" ");
	}

	public void mouseReleased(MouseEvent arg0) {
		this.setText(" ");
	}

}
