/*
 * Wraps a ProliferationOptionPanel as the single child of a collapsible option panel; the wrapped
 * panel is built from the profile Ref and the controller, with null as its second argument.
 * Collapsing repacks the controller's frame, and adjust is passed through to the wrapped panel.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

/**
 * Option panel wrapping a ProliferationOptionPanel for constraining the proliferation model
 * 
 */
public class ProliferationConstraintsOptionPanel extends AbstractOptionPanel
{
	private ProliferationController fController;
	ProliferationOptionPanel fPOP;

	public static final FormatKey TITLE_KEY = new FormatKey("proliferation.panel.constraints");

	public ProliferationConstraintsOptionPanel(Ref<ProliferationProfile> modelRef, ProliferationController ctlr) {
		super(new prefs());
		fController = ctlr;
		fPOP = new ProliferationOptionPanel(modelRef, null, ctlr);
		add(fPOP);
	}

	@Override
	public void setCollapsed(boolean b) {
		super.setCollapsed(b);
		// Repacks the frame so the window resizes to fit the collapsed or expanded panel.
		fController.getFrame().pack();
	}
	
	@Override
	public void adjust() {	  
		fPOP.adjust();		
	}
}
