/*
 * Option-panel container for the proliferation perspective, holding a single task pane that edits
 * the profile's constraints and starts out collapsed.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.misc.Ref;

public class ProliferationOptionPanelSet extends AbstractOptionPanelSet
	{
	private ProliferationController fController; 
	Ref<ProliferationProfile> fProfile; 
	private ProliferationConstraintsOptionPanel constraintsPanel; 
	
	
    public ProliferationOptionPanelSet(FJGraphPerspective p, Ref<ProliferationProfile> m, ProliferationController controller)
        {
        super(p);
        fController = controller; 
        fProfile= m; 
        setOpaque(false);
        initComponents();
        }

    private void initComponents() {
    	constraintsPanel = new ProliferationConstraintsOptionPanel(fProfile, fController);
    	// The pane is registered under the constraints panel's own title key.
    	addFJXTaskPane(constraintsPanel, ProliferationConstraintsOptionPanel.TITLE_KEY); 
    	constraintsPanel.setCollapsed(true); 
	}
    
	/**
	 * Refreshing adds nothing of its own and relies entirely on the superclass's adjust.
	 */
	public void adjust() {
		super.adjust();
	}

}
