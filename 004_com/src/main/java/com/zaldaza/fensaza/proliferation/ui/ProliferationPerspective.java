/*
 * Graph perspective for the proliferation platform, filling in the factory hooks of
 * FJGraphPerspective. It builds a proliferation toolbar, a navigation bar showing the node's path,
 * a proliferation graph container and the option-panel set, and leaves the header and footer
 * empty. adjust refreshes these parts in a fixed order and then repaints.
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

	public ProliferationPerspective(ProliferationController controller){
		super(controller);
	}

	/**
	 * Narrows the controller to the proliferation type; the constructor hands the controller to
	 * the superclass, so this cast holds for instances built there.
	 */
	public ProliferationController getController(){
		return (ProliferationController)super.getController();
	}

	protected void makeSubpanels(){
		super.makeSubpanels();
	}

	protected void addPanels(){
		super.addPanels();
	}

	protected void makeHeader() {

	}

	protected void makeToolbar() {
		fToolbar = new ProliferationToolBar(this);
	}

	
	protected void makeNavBar() {
		upButton = new FJCommandButton(getController().getMoveToParentAction(), CommandButtonDisplayState.SMALL);
		fPathLabel = new FJLabel();
		// The navigation bar holds a 10-unit gap, the path label and trailing glue.
		fNavBar = SwingUtil.hbox(new Component[]{
				Box.createRigidArea(BoxConstants.SPACE10),
				fPathLabel,
				Box.createHorizontalGlue()});
		adjustPathLabel();
	}

	/**
	 * Builds "sample/" followed by the analysis path, leaving out the sample part when there is
	 * none. For example, sample "S1" with path "Prolif" gives "S1/Prolif"; a null node gives an
	 * empty label.
	 */
	private void adjustPathLabel(){
		ProliferationNode node = (ProliferationNode)getController().getNode();
		String text = "";
		if (node!=null) {
			if (node.getSample()!=null)
				text += node.getSample().getName()+'/';
			text += node.getAnalysisPathString();
		}
		fPathLabel.setText(text);
	}

	protected void makeGraph() {
		fGraph = new ProliferationGraphContainer(getController());
		// The graph container has to exist before it is initialised from the controller's graph
		// spec.
		getFGraph().initComponents(getController().getGraphSpec());
	}

	protected ProliferationGraphContainer getFGraph() {
		return (ProliferationGraphContainer)fGraph;
	}

	protected void makeOptionPanel() {
		
		setOptionPanelSet(new ProliferationOptionPanelSet(this, getController().getProfileRef(), getController()));
		 SwingUtil.pad(getOptionPanelSet(), new double[]{0,8,8,8});
	}


	

	protected void makeFooter() {

	}

	/**
	 * Option panels update first, then the graph's buttons and contents, then the toolbar and the
	 * path label, and a repaint comes last.
	 */
	public void adjust(){
		getOptionPanelSet().adjust();
		fGraph.adjustButtons();
		fGraph.adjust();
		fToolbar.adjustButtons();
		adjustPathLabel();
		repaint();
	}
}
