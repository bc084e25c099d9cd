/*
 * Lays out the proliferation graph window by overriding FJGraphPerspective's build steps: no
 * header or footer, a proliferation toolbar, a navigation bar with a path label, a proliferation
 * graph container and an option panel set. adjust refreshes, in order, the option panels, the
 * graph's buttons and contents, the toolbar buttons and the path label, then repaints.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.ui.graph.ProliferationGraphContainer;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class ProliferationPerspective extends FJGraphPerspective
{
	private FJLabel fPathLabel;
	private FJCommandButton upButton;

	public ProliferationPerspective(ProliferationController ctlr)
	{
		super(ctlr);
	}

	@Override
	public ProliferationController getController()
	{
		// The cast holds because the constructor only accepts a ProliferationController.
		return (ProliferationController) super.getController();
	}

	@Override
	protected void makeSubpanels()
	{
		super.makeSubpanels();
	}

	@Override
	protected void addPanels()
	{
		super.addPanels();
	}

	@Override
	protected void makeHeader()
	{
		// don't use header panel
	}

	@Override
	protected void makeToolbar()
	{
		fToolbar = new ProliferationToolBar(this);
	}

	@Override
	protected void makeNavBar()
	{
		upButton = new FJCommandButton(getController().getMoveToParentAction(), CommandButtonDisplayState.SMALL);
		fPathLabel = new FJLabel();
		
		// The navigation bar is a fixed spacer, then the path label, then glue that pushes the
		// label left.
		fNavBar = SwingUtil.hbox(new Component[]{Box.createRigidArea(BoxConstants.SPACE10), fPathLabel, Box.createHorizontalGlue()});
		adjustPathLabel();
	}

	private void adjustPathLabel()
	{
		ProliferationNode node = getController().getNode();
		// Empty when there is no node. Otherwise the text is the sample name plus '/' (when a
		// sample exists) followed by the analysis path. For example, sample "S1" with path "P"
		// gives "S1/P".
		String text = "";
		if (node != null)
		{
			if (node.getSample() != null){
				text += node.getSample().getName() + '/';
			}
			text += node.getAnalysisPathString();
		}
		fPathLabel.setText(text);
	}

	@Override
	protected void makeGraph()
	{
		fGraph = new ProliferationGraphContainer(getController());
		// The container is built from the controller's graph spec immediately after it is created.
		fGraph.initComponents(getController().getGraphSpec());
	}

	protected ProliferationGraphContainer getFGraph()
	{
		return (ProliferationGraphContainer) fGraph;
	}

	@Override
	protected void makeOptionPanel()
	{
		setOptionPanelSet(new ProliferationOptionPanelSet(this, getController().getProfileRef(), getController()));
		// Pads the option panel set with 0 on the first side and 8 on the other three, in the
		// order SwingUtil.pad takes them.
		SwingUtil.pad(getOptionPanelSet(), new double[]{0.0, 8.0, 8.0, 8.0});
	}

	@Override
	protected void makeFooter()
	{
		// no footer panel
	}

	@Override
	public void adjust()
	{
		// Option panels are adjusted first, so the constraint widgets are current before the graph
		// and toolbar refresh.
		getOptionPanelSet().adjust();
		fGraph.adjustButtons();
		fGraph.adjust();
		fToolbar.adjustButtons();
		adjustPathLabel();
		repaint();
	}
}
