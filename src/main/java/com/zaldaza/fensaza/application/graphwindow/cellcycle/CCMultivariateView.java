/*
 * Cell-cycle top panel for the multivariate graph, which the controller keeps in slot 2.
 * finalizeView builds a CCMVPanel from that slot's graph spec and editor, adds it and then
 * installs it, and does nothing when either is missing; becomeCurrent evaluates the controller
 * before telling the panel its size changed.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCMVPanel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.core.GraphSpec;

public class CCMultivariateView extends CCTopPanel
	{

	public CCMultivariateView(CCPerspective perspective, CCController controller)
		{
		// index 2 is the multivariate graph
		super(controller, 2);
		}

	@Override
	public void finalizeView()
		{
		GraphSpec graphSpec = fController.getGraphSpec(2);
		GraphEditor ge = fController.getGraphEditor(2);

		if (graphSpec == null || ge == null)
			return;

		fGraphPanel = new CCMVPanel(this, fController, ge);
		// The panel is set up from the graph spec before it is added and installed.
		fGraphPanel.initComponents(graphSpec);

		add(fGraphPanel);

		// Need to inform the graph panel that it is done
		fGraphPanel.install();
		}

	@Override
	public void becomeCurrent()
		{
		super.becomeCurrent();

		fController.eval();
		getGraphPanel().graphResized();
		}

	}
