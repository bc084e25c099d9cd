/*
 * Switches between two list builders, one for genes (offering gene sets and genes) and one for
 * analytical parameters (offering parameters only), with a pair of radio buttons deciding which
 * builder is visible. Each button's action calls the matching mode setter, and each setter shows
 * one builder, hides the other and selects its own button. getIncludedGenes() answers from
 * whichever builder is in view. The gene and analytical parameter set/get methods each address one
 * builder regardless of mode.
 */
package com.fensaza.genesets.view;

import com.fensaza.genesets.GeneSetCommand;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSelectionPanelInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class DualGeneListConstructor extends FJPanel 
{
    /**
     * Gene builder, visible in gene mode; the one below is visible in parameter mode.
     */
    private GeneListConstructor mGeneList;
    private GeneListConstructor mParameterList;
    
    
    private FJRadioButton mGeneRBtn;
    private FJRadioButton mParameterRBtn;

    private ParameterSetMgrInterface mParameterSetManager1;
    private ParameterSetMgrInterface mParameterSetManager2;
    private Boolean mGeneSelectionMode;
    
    private FJAction mGeneSelectAction;
    private FJAction mParameterSelectAction;

    /**
     * g feeds the gene builder and p the parameter builder; the layout is built after init() so
     * every widget it places already exists.
     */
    public DualGeneListConstructor(ParameterSelectionPanelInterface g,
    		ParameterSelectionPanelInterface p) {
    	init(g, p);
        buildGUI();
    }
    
    public DualGeneListConstructor() {
    	// The default gene side can pick gene sets as well as genes; the parameter side offers
    	// parameters only.
    	this(new ParameterSelectionPanel(ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters), 
    			new ParameterSelectionPanel(ParameterSelectionPanel.eParameterSelectionMode.JustParameters));    	
    }

	private void init(ParameterSelectionPanelInterface g,
			ParameterSelectionPanelInterface p) {
		// Actions come first because the radio buttons are built from them.
		createActions();
		mGeneSelectionMode = true;
		mGeneRBtn = new FJRadioButton(mGeneSelectAction);
		mParameterRBtn = new FJRadioButton(mParameterSelectAction);
        // The group makes the two buttons mutually exclusive, so selecting the parameter button in
        // setParameterSelectionMode deselects the gene button.
        new FJButtonGroup(new JRadioButton[]{mGeneRBtn,  mParameterRBtn});
        
        mGeneList = new GeneListConstructor(g);
        mParameterList = new GeneListConstructor(p);

        // Starts in gene mode, so the gene list shows and the gene button is selected.
        setGeneSelectionMode();
	}

	private void buildGUI() {
		Box topBox = SwingUtil.hbox(new Component[]{Box.createHorizontalGlue(), 
        		mGeneRBtn,mParameterRBtn,
        		Box.createHorizontalGlue()});
        SwingUtil.setAlignmentXLeft(new JComponent[]{topBox, mGeneList, mParameterList});
        
        this.add(SwingUtil.vbox(new Component[]{topBox, mGeneList, mParameterList}));
	}
	
    private void createActions()
    {
        mGeneSelectAction = new FJAction(GeneSetCommand.GENESELECT) {

			public void doAction(ActionEvent e) {
				setGeneSelectionMode();
			}
        };
        
        mParameterSelectAction = new FJAction(GeneSetCommand.PARAMETERSELECT) {
        	public void doAction(ActionEvent e) 
        	{
        		setParameterSelectionMode();
        	}

        };
    }

    /**
     * Uses the gene button's selection as the current mode and switches to the other one.
     */
    public void listToggle() {
    	if(mGeneRBtn.isSelected()) {
    		setParameterSelectionMode();
    	}
    	else {
    		setGeneSelectionMode();
    	}
    }
    
    public void setGeneSelectionMode() {
    	mGeneList.setVisible(true);
    	mParameterList.setVisible(false);
    	mGeneRBtn.setSelected(true);
    }
    
    public void setParameterSelectionMode() {
    	mGeneList.setVisible(false);
    	mParameterList.setVisible(true); 
    	mParameterRBtn.setSelected(true);
    }
    
    /**
     * Returns the included list of the visible builder. In parameter mode this is the analytical
     * parameter list, the same one getIncludedAnalyticalParams() returns.
     */
    public List<String> getIncludedGenes() {
    	List<String> included = null;
    	if(mGeneRBtn.isSelected()) {
    		included = mGeneList.getIncludedGenes();
    	}
    	else {
    		included = mParameterList.getIncludedGenes();
    	}
    	
    	return included;
    }

    /**
     * Fills only the gene builder; the parameter builder is filled through
     * setIncludedAnalyticalParams().
     */
    public void setIncludedGenes(List<String> geneNames) {
    	mGeneList.setIncludedGenes(geneNames);
    }

    public void setIncludedAnalyticalParams(List<String> paramNames) {
    	mParameterList.setIncludedGenes(paramNames);
    }

    public List<String> getIncludedAnalyticalParams() {
    	return mParameterList.getIncludedGenes();
    }

    public boolean isGeneModeSelected() {
    	return mGeneRBtn.isSelected();
    }

	/**
	 * Demo entry point: shows the panel with its default selection panels in a frame that exits
	 * the program when closed.
	 */
	public static void main(String[] args) {
    	DualGeneListConstructor d = new DualGeneListConstructor();
    	FJFrame frame = new FJFrame();
    	frame.getContentPane().add(SwingUtil.vbox(new Component[]{d}));
    	frame.pack();
    	frame.setVisible(true);
    	frame.setDefaultCloseOperation(FJFrame.EXIT_ON_CLOSE);
	}

}
