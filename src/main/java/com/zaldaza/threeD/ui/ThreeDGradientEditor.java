/*
 * A modal dialog that edits a ThreeDGradient in place. A preview canvas draws the gradient, and
 * below it a strip of colored markers, one per control point, can be dragged to move points or
 * double-clicked to add one. The strip keeps pixel positions for the points, writes them back on
 * release, re-sorts the points and asks the preview to redraw; it then tells the dialog which
 * point moved, so the control panel shows that point's position and color. Edits change the
 * gradient object directly, and the callback's saveGrad is called on Save and from windowClosed.
 * Buttons are told apart in actionPerformed by action command.
 */
package com.zaldaza.threeD.ui;

import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.threeD.DrawCanvas;
import com.zaldaza.threeD.ThreeDGradient;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ThreeDGradientEditor extends JDialog implements WindowListener, ActionListener, gclickyDisplayerCallback
{

	private static final long serialVersionUID = 1L;

	// Here, we edit a gradient.

	private ThreeDGradient editing;
	// the gradient we're modifying.

	private static final int WINDOW_WIDTH = 400;
	private static final int WIDTH_PADDING = 10;
	/**
	 * Height in pixels of the preview image; the marker strip gets half of it.
	 */
	private static final int CENTRAL_HEIGHT = 70;

	private gclicky gradientclicky;

	private JLabel ctlpnlPosition;
	private ColorMenuButton ctlpnlColor;
	private Container ctlpanel;

	/**
	 * Index of the point shown in the control panel, set by updateDisplay and used when a color is
	 * applied; it starts at 0.
	 */
	private int editingpoint;

	private ThreeDGradientEditorCallback callback;

	private GradientDisplayCanvas gradientcanvas;

	/**
	 * @param callback
	 *            the callback to set
	 */
	public void setCallback(ThreeDGradientEditorCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * @return the callback
	 */
	public ThreeDGradientEditorCallback getCallback()
	{
		return callback;
	}

	public ThreeDGradientEditor(ThreeDGradient editing)
	{
		super();
		// Modal, so setVisible(true) blocks the caller until the dialog is hidden.
		setModal(true);
		this.editing = editing;
		GuiFactory.setSizes(this, new Dimension(WINDOW_WIDTH, 200));
		setResizable(false);
		// makeWindow builds the marker strip from the gradient, so editing must be assigned first.
		makeWindow();
	}

	private void doCallback()
	{
		// Do callback!
		if (callback != null)
		{
			// Passes the same object that was edited in place.
			callback.saveGrad(editing);
		}
	}

	private void makeWindow()
	{
		Container cpanel = getContentPane();
		// Center Panel

		// Panel Holder
		Box cntrlPanel = new Box(BoxLayout.PAGE_AXIS);

		// Preview and marker strip on top, position and color row below, stacked vertically.
		cntrlPanel.add(makeCenterPanel());

		ctlpanel = makeControlPanel();
		cntrlPanel.add(ctlpanel);

		cpanel.add(cntrlPanel, BorderLayout.CENTER);

		// Bottom Panel
		Box bLccc = new Box(BoxLayout.LINE_AXIS);

		FJButton rdstr = new FJButton("Distribute");
		FJAction rdstraction = new FJAction(this);
		rdstraction.setActionCmd("distribute");
		rdstr.setAction(rdstraction);
		rdstr.setText("Distribute");
		rdstr.setEnabled(true);

		bLccc.add(rdstr);

		FJButton renamebutt = new FJButton("Rename");
		FJAction renameaction = new FJAction(this);
		renameaction.setActionCmd("rename");
		renamebutt.setAction(renameaction);
		renamebutt.setText("Rename");
		renamebutt.setEnabled(true);
		bLccc.add(renamebutt);

		Dimension rigidDim = new Dimension(20, 2);
		bLccc.add(Box.createRigidArea(rigidDim));

		FJButton canxc = new FJButton("Close");
		FJAction canxax = new FJAction(this);
		canxax.setActionCmd("closenosave");
		canxc.setAction(canxax);
		canxc.setText("Close");

		bLccc.add(canxc);

		FJAction saveax = new FJAction(this);
		saveax.setActionCmd("save");

		JButton saveb = new JButton("Save");
		saveb.setAction(saveax);
		saveb.setText("Save");
		saveb.setEnabled(true);

		bLccc.add(saveb);

		cpanel.add(bLccc, BorderLayout.PAGE_END);
	}

	private void distribute()
	{
		int npnt = editing.getNPoints();
		// Spreads points evenly over 0..1: with 5 points the step is 0.25, giving 0, 0.25, 0.5,
		// 0.75 and 1.
		float stepsize = 1.0f / (npnt - 1);
		for (int i = 0; i < npnt; i++)
		{
			editing.setPointPosition(i, i * stepsize);
		}
	}

	public void updateDisplay(int editingpoint)
	{
		System.out.printf("editing %d\n", editingpoint);
		ThreeDGradient.ControlPoint point = editing.getPoint(editingpoint);
		// Shows the point's 0..1 location as text.
		ctlpnlPosition.setText(Double.toString(point.getLocation()));
		ctlpnlColor.setColor(point.getColor());
		ctlpanel.repaint();
		// Stored so that a later color choice applies to this point.
		this.editingpoint = editingpoint;
	}

	private Container makeControlPanel()
	{
		FlowLayout cplay = new FlowLayout();
		Container cpanel = new Container();
		cpanel.setLayout(cplay);

		JLabel posLabel = new JLabel("Position: ");
		// The null checks create the label and the color button, and register the listener, only
		// once per dialog.
		if (ctlpnlPosition == null)
		{
			ctlpnlPosition = new JLabel("na");
		}

		if (ctlpnlColor == null)
		{
			ctlpnlColor = new ColorMenuButton(false);
			GuiFactory.setSizes(ctlpnlColor, new Dimension(20, 20));
			// The dialog handles the button's events; actionPerformed recognises it by source, not
			// by command.
			ctlpnlColor.addActionListener(this);
			ctlpnlColor.setActionCommand("setColor");
		}

		cpanel.add(posLabel);
		cpanel.add(ctlpnlPosition);
		cpanel.add(new JLabel("Color :"));
		cpanel.add(ctlpnlColor);

		return cpanel;
	}

	private Box makeCenterPanel()
	{
		if (gradientclicky == null)
		{
			// Strip size is 400 - 2 * 10 = 380 pixels wide and 70 / 2 = 35 high.
			gradientclicky = new gclicky(new Rectangle(WINDOW_WIDTH - 2 * WIDTH_PADDING, CENTRAL_HEIGHT / 2), editing);
		}
		Box bcp = new Box(BoxLayout.PAGE_AXIS);
		gradientcanvas = new GradientDisplayCanvas(editing);
		// The preview is the strip's refresh target, and the dialog is told which point was
		// released.
		gradientclicky.setCallback(gradientcanvas);
		gradientclicky.setDisplay(this);
		bcp.add(gradientcanvas);
		bcp.add(gradientclicky);
		return bcp;
	}

	private class GradientDisplayCanvas extends DrawCanvas implements gclickyCallback
	{
		private static final long serialVersionUID = 1L;

		private ThreeDGradient gradient;

		public GradientDisplayCanvas(ThreeDGradient gradient)
		{
			super();
			this.gradient = gradient;
			refresh();
		}

		@Override
		public void refresh()
		{
			// Rebuilds the image from the gradient's current points on each call, so edits show
			// after a refresh.
			Image image = gradient.getImageRepresentationImage(false, WINDOW_WIDTH, CENTRAL_HEIGHT, 2800);
			setImage(image);
			repaint();
		}

	};

	/**
	 * Used to refresh the canvas when the gradient chsanges.
	 */
	private static interface gclickyCallback
	{
		public void refresh();
	};

	private class gclicky extends Canvas implements MouseListener, MouseMotionListener
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Shadows the dialog's padding; the strip maps 0..1 onto its width minus 7 pixels.
		 */
		private static final int WIDTH_PADDING = 7;
		private static final int RETICLE_WIDTH = 12;
		private static final int ARROW_HEIGHT = 5;

		private ThreeDGradient gradient;
		/**
		 * Point array as returned by getPoints; fetched again after each sort so indices here
		 * match the gradient's.
		 */
		private ThreeDGradient.ControlPoint[] points;

		/**
		 * Parallel to points: whether each marker was dragged since the last push.
		 */
		private boolean[] changedPoint;
		/**
		 * Pixel x of each marker's center, parallel to points.
		 */
		private int[] pointlocs;

		private gclickyCallback refreshcallback;

		private gclickyDisplayerCallback displaycallback;

		/**
		 * -1 means no marker is being dragged.
		 */
		private int draggingitem = -1;

		/**
		 * @param displaycallback
		 *            the displaycallback to set
		 */
		private void setDisplay(gclickyDisplayerCallback displaycallback)
		{
			this.displaycallback = displaycallback;
		}

		/**
		 * This constructor leaves gradient null, so paint draws nothing.
		 */
		public gclicky(Rectangle r)
		{
			super();
			addMouseListener(this);
			addMouseMotionListener(this);
			GuiFactory.setSizes(this, new Dimension(r.width, r.height));
		}

		public void refresh()
		{
			setupLocs();
			this.repaint();
		}

		public gclicky(Rectangle r, ThreeDGradient gradient)
		{
			this(r);
			this.gradient = gradient;
			points = this.gradient.getPoints();
		}

		/**
		 * 
		 * Setup and calculate all locations of markers.
		 * 
		 */
		private void setupLocs()
		{
			if (points == null)
			{
				// Can't find point locs. Gradient is null.
				return;
			}
			pointlocs = new int[points.length];
			for (int i = 0; i < points.length; i++)
			{
				// Example: width 380 and location 0.5 give (380 - 7) * 0.5 = 186.5, plus 6 is
				// 192.5, rounded to 193.
				double pntloc = (getWidth() - WIDTH_PADDING) * points[i].getLocation();
				pntloc += RETICLE_WIDTH / 2;
				pointlocs[i] = (int) Math.round(pntloc);
			}
			// All change flags are cleared because the new pixel positions now match the gradient.
			changedPoint = new boolean[points.length];
			for (int i = 0; i < changedPoint.length; i++)
			{
				changedPoint[i] = false;
			}
		}

		public void paint(Graphics g)
		{
			if (gradient == null)
			{
				return;
			}
			// Positions are computed on first paint, when the canvas has a width.
			if (pointlocs == null)
			{
				setupLocs();
			}

			// Let's paint our markers.
			for (int i = 0; i < points.length; i++)
			{
				g.setColor(points[i].getColor());
				// Each marker is a swatch in the point's color with a black outline, under a small
				// triangle pointing up to its x position.
				g.fillRect(pointlocs[i] - (RETICLE_WIDTH / 2), ARROW_HEIGHT + 1, RETICLE_WIDTH, getHeight() - ARROW_HEIGHT);

				g.setColor(Color.BLACK);

				g.drawRect(pointlocs[i] - (RETICLE_WIDTH / 2), ARROW_HEIGHT + 1, RETICLE_WIDTH, getHeight() - ARROW_HEIGHT);

				g.drawLine(pointlocs[i] - (RETICLE_WIDTH / 2), ARROW_HEIGHT, pointlocs[i], 0);
				g.drawLine(pointlocs[i], 0, pointlocs[i] + (RETICLE_WIDTH / 2), ARROW_HEIGHT);
			}
		}

		/**
		 * @param x
		 * @return Which point is close to where we clicked?
		 */
		private int findPointForClick(int x)
		{
			int target = -1;
			// Returns the first marker whose band strictly holds x: a marker at 193 catches x from
			// 188 to 198, and overlaps go to the lower index.
			for (int i = 0; i < pointlocs.length; i++)
			{
				if (x > (pointlocs[i] - RETICLE_WIDTH / 2) && x < (pointlocs[i] + RETICLE_WIDTH / 2))
				{
					target = i;
					break;
				}
			}
			return target;
		}

		/**
		 * @param refreshcallback
		 *            the refreshcallback to set
		 */
		private void setCallback(gclickyCallback refreshcallback)
		{
			this.refreshcallback = refreshcallback;
		}

		/**
		 * Push values to gradient.
		 * 
		 * @param forceAll
		 */
		private void pushChangesToGradient(boolean forceAll)
		{
			// Only dragged points are written unless forceAll is set; each pixel is turned back
			// into a 0..1 fraction.
			for (int i = 0; i < pointlocs.length; i++)
			{
				if (changedPoint[i] || forceAll)
				{
					// Positions invert the setupLocs mapping: (pixel - 6) / (width - 7).
					gradient.setPointPosition(i, (float) (pointlocs[i] - RETICLE_WIDTH / 2) / (float) (getWidth() - WIDTH_PADDING));
				}
			}
			// Sorting can reorder points, so the array and pixel positions are rebuilt right
			// after.
			gradient.sortPoints();
			// Now we should sort out our points.
			points = gradient.getPoints();
			setupLocs();
			if (refreshcallback != null)
			{
				refreshcallback.refresh();
			}
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount() == 2)
			{
				float x = e.getX();
				// Example: x 193 on a 380-wide strip gives 193 / 373, about 0.517; the new point
				// is added in red.
				float pW = x / (getWidth() - WIDTH_PADDING);
				System.out.println(pW);
				gradient.addPoint(pW, Color.RED);
				// No flags are set here, but the push still re-sorts, re-reads the points and
				// refreshes the preview.
				pushChangesToGradient(false);
				repaint();
			}

		}

		@Override
		public void mouseEntered(MouseEvent e)
		{

		}

		@Override
		public void mouseExited(MouseEvent e)
		{

		}

		@Override
		public void mousePressed(MouseEvent e)
		{
			// The press picks the marker under the pointer, or -1 so the following drag is
			// ignored.
			int targ = findPointForClick(e.getX());
			System.out.printf("Mouse Pressed. Target: %d\n", targ);
			draggingitem = targ;
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			int olditem = draggingitem;
			if (draggingitem != -1)
			{
				// The object is kept because sorting in pushChangesToGradient can change its
				// index.
				ThreeDGradient.ControlPoint moved = points[draggingitem];
				changedPoint[draggingitem] = true;
				pushChangesToGradient(false);
				for (int i = 0; i < points.length; i++)
				{
					// Compared by identity to find the same point after sorting.
					if (points[i] == moved)
					{
						olditem = i;
						break;
					}
				}
			}
			draggingitem = -1;
			if (olditem != -1)
			{
				// Reports the point's index after pushChangesToGradient has sorted the points.
				displaycallback.updateDisplay(olditem);
			}
		}

		@Override
		public void mouseDragged(MouseEvent e)
		{

			if (draggingitem != -1)
			{
				System.out.printf("Dragging item %d\n", draggingitem);
				// Dragged positions are clamped to the strip and are only written to the gradient
				// on release.
				pointlocs[draggingitem] = Math.max(RETICLE_WIDTH / 2, Math.min(getWidth() - WIDTH_PADDING + RETICLE_WIDTH / 2, e.getX()));
				// Marks the point so the next push writes it back.
				changedPoint[draggingitem] = true;
				repaint();
			}

		}

		@Override
		public void mouseMoved(MouseEvent e)
		{

		}
	};

	@Override
	public void windowActivated(WindowEvent e)
	{

	}

	@Override
	public void windowClosed(WindowEvent e)
	{
		// Saves through the callback when the window closes, as well as on Save.
		doCallback();
	}

	@Override
	public void windowClosing(WindowEvent e)
	{

	}

	@Override
	public void windowDeactivated(WindowEvent e)
	{

	}

	@Override
	public void windowDeiconified(WindowEvent e)
	{

	}

	@Override
	public void windowIconified(WindowEvent e)
	{

	}

	@Override
	public void windowOpened(WindowEvent e)
	{

	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand() == "closenosave")
		{
			// Close hides the dialog without the callback, but edits already made to the gradient
			// remain.
			setVisible(false);
		} else if (e.getActionCommand() == "distribute")
		{
			distribute();
			// The strip re-reads pixel positions and the preview rebuilds its image.
			gradientclicky.refresh();
			gradientcanvas.refresh();

		} else if (e.getActionCommand() == "save")
		{
			doCallback();
			setVisible(false);
		} else if (e.getActionCommand() == "rename")
		{
			// Cancel returns null and an empty entry is ignored, so the name changes only on
			// non-empty input.
			String rename = JOptionPane.showInputDialog(this, "Rename the Gradient...", editing.getName());
			if (rename != null && !rename.isEmpty())
			{
				editing.setName(rename);
			}

		} else if (e.getSource() == ctlpnlColor)
		{
			// Apply new color to point edit...
			ThreeDGradient.ControlPoint point = editing.getPoint(editingpoint);
			// When no point is returned for the stored index, only the views are refreshed.
			if (point != null)
			{
				point.setColor(ctlpnlColor.getColor());
			}

			gradientclicky.refresh();
			gradientcanvas.refresh();

		}

	}
}
