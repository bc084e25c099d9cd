/*
 * Holds the proliferation window's option task panes: a single constraints panel, built from the
 * profile reference and controller, added under its title key and starting collapsed.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.misc.Ref;

public class ProliferationOptionPanelSet extends AbstractOptionPanelSet
{

	private ProliferationConstraintsOptionPanel constraintsPanel;
	private ProliferationController fController;
	Ref<ProliferationProfile> fModel;

	public ProliferationOptionPanelSet(FJGraphPerspective container, Ref<ProliferationProfile> model, ProliferationController ctlr)
	{
		super(container);
		fController = ctlr;
		fModel = model;
		setOpaque(false);
		// fController and fModel must already be set, because initComponents passes both to the
		// constraints panel.
		initComponents();
	}

	private void initComponents()
	{
		constraintsPanel = new ProliferationConstraintsOptionPanel(fModel, fController);
		addFJXTaskPane(constraintsPanel, ProliferationConstraintsOptionPanel.TITLE_KEY);
		constraintsPanel.setCollapsed(true);
	}
	
	@Override
	public void adjust()
	{
		// Adds nothing to the base adjust.
		super.adjust();
	}

}
