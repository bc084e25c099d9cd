package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JViewport;

/**
 * The panel on which the graph editor paints the graph.
 */

public class FensaZaGraph extends FJPanel {

	protected GraphEditor fGraphEditor;

	public GraphEditor getGraphEditor() {
		return fGraphEditor;
	}

	static final long serialVersionUID = -5459241816919316496L;

	public FensaZaGraph() {

		// Double buffering is off, so painting draws straight onto the graphics it is given.
		super(false); 	// create without double buffering.
		setLayout(new FlowLayout());
		setOpaque(false);
	}

	/**
	 * A null editor is stored and nothing is wired, leaving a panel that paints only its
	 * background.
	 */
	public void init(GraphEditor graphEditor) {
		fGraphEditor = graphEditor;
		if (fGraphEditor == null)
			return;
		graphEditor.getEditorKeys().setupKeyListener(this);
		// The editor takes this panel as both its graph and its AWT component before the mouse and
		// drop listeners start sending it events.
		graphEditor.setFJGraph(this);
		graphEditor.setAwtComponent(this);
		addMouseListener(graphEditor);
		addMouseMotionListener(graphEditor);
		setDropTarget(graphEditor.makeDropTarget(this));
	}

	public void paintComponent(Graphics g) {
		// clear the screen.
		super.paintComponent(g);

		// Editor painting runs after the background is cleared, so the graph is drawn over the
		// cleared area.
		if (fGraphEditor != null)
			fGraphEditor.paint(g);
	}

	//----------------------------------------------------------
	public boolean isResizable() {
		 return true;
	}

	//----------------------------------------------------------
	public Graphics getGraphics() {
		Graphics g;
		g = super.getGraphics();

		if (g == null)
			return null;

		// Inside a viewport the clip is widened by one pixel on the top and left edges of the
		// visible area, for example a 200x100 view at position (0,50) gives clip (-1,49,201,101).
		Container parent = this.getParent();
		if (parent instanceof JViewport) {
			JViewport c = (JViewport) parent;
			Rectangle bounds = c.getBounds();
			Point vPos = c.getViewPosition();
            // Column and row headers might draw that region but we
            // can't detect it. Better safe than sorry, and redraw it.
			g.clipRect(bounds.x + vPos.x -1, bounds.y + vPos.y -1, bounds.width+1, bounds.height+1);
		}

		return g;
	}
}
