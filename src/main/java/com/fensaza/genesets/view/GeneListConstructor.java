/*
 * Builds an included list by moving entries from an available selection panel to an included panel
 * through four buttons: add selected, add all, remove selected and remove all. Each button's
 * action rewrites the included panel's list, refreshes the "Included Genes:" header count, fires a
 * property change named after the command, and repaints. Edits in the included panel's search
 * field also refresh the count, so the header tracks how many entries are shown out of the whole
 * list. Callers read or replace the included list through getIncludedGenes() and
 * setIncludedGenes().
 */
package com.fensaza.genesets.view;

import com.fensaza.genesets.GeneSetCommand;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSelectionPanelInterface;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
*  Gene list or parameter list constructor for gene set editor.
* 
*/ 
public class GeneListConstructor extends FJPanel 
{
	/**
	 * Left-hand source of genes and gene sets, supplied by the caller.
	 */
	private ParameterSelectionPanelInterface mAvailableGenes;
	/**
	 * Right-hand included list, holding parameters only and no sets.
	 */
	private ParameterSelectionPanelInterface mListGenes;

    private ParameterSetMgrInterface mParameterSetManager;
    
    public FJButton mAddSelectedBtn;
    public FJButton mAddAllBtn;
    public FJButton mRemoveSelectedBtn;
    public FJButton mRemoveAllBtn;
    
    public FJAction mAddSelectedAction;
    public FJAction mAddAllAction;
    public FJAction mRemoveSelectedAction;
    public FJAction mRemoveAllAction;

    
    public static final String INCLUDEDGENES = "Included Genes:";
    public static final String GENES = "Genes:";
    public static final String GENESETS = "Gene Sets:";
			
    private static  int PADDING8=8;
    
    /**
     * init() makes the actions and buttons before buildGUI() places them.
     */
    public GeneListConstructor(ParameterSelectionPanelInterface g) {
    	init(g);
        buildGUI();
    }
    
    public GeneListConstructor() {
    	this(
    		new ParameterSelectionPanel(ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters)
    		);
    }
    
	private void init(ParameterSelectionPanelInterface g) {
		createActions();
        mAddSelectedBtn = GuiFactory.makeButton(mAddSelectedAction);
        mAddAllBtn = GuiFactory.makeButton(mAddAllAction);
        mRemoveSelectedBtn = GuiFactory.makeButton(mRemoveSelectedAction);
        mRemoveAllBtn = GuiFactory.makeButton(mRemoveAllAction);

        
        mAvailableGenes = g;
        // Renames the caller's panel, replacing any names it was given before.
        mAvailableGenes.setParameterPanelName(GENES);
        mAvailableGenes.setParameterSetPanelName(GENESETS);

        mListGenes = new ParameterSelectionPanel(ParameterSelectionPanel.eParameterSelectionMode.JustParameters);
        mListGenes.setParameterPanelName(INCLUDEDGENES);
        
        // Sets the header count once, before any listener is attached.
        updateSelectedCount();

		// Inserting or deleting text in the search field changes how many entries are shown, so
		// both refresh the count. changedUpdate stays empty because it reports attribute changes,
		// not text edits.
		mListGenes.addParameterSearchDocumentListener(new DocumentListener() {
		    public void changedUpdate(DocumentEvent e) {}
		    public void insertUpdate(DocumentEvent e) {
		        updateSelectedCount();
		        GeneListConstructor.this.repaint();
		    }
		    public void removeUpdate(DocumentEvent e) {
		        updateSelectedCount();
		        GeneListConstructor.this.repaint();
		    }
		});
		
		mListGenes.addParameterSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {

			}
		});
	}


    @SuppressWarnings({"unchecked", "rawtypes"})
    private void createActions()
    {
        mAddSelectedAction = new FJAction(GeneSetCommand.ADDSELECTED) 
        {
            public void doAction(ActionEvent anEvent) 
            {
            	// Both sides are copied into sets so that duplicates collapse and an entry already
            	// included is not listed twice.
            	Set<String> params = new HashSet<String>(mAvailableGenes.getParameterSelection());
            	Set<String> includedParams = new HashSet<String>(mListGenes.getAllParameters());
            	List<String> newList;
            	
            	// If no genes are selected, add all members of the selected gene sets
            	if(params.isEmpty()) {
            		// Raw cast of the set selection to reach getParameterNames(); the members of
            		// every selected set are pooled.
            		for(ParameterSetInterface p : (List<ParameterSetInterface>) (List) mAvailableGenes.getParameterSetSelection()) {
                		params.addAll(p.getParameterNames());
            		}
            	}
            	
            	// The result is the union, sorted by name: with [B, D] included and [A, B]
            	// selected, the list becomes [A, B, D].
            	includedParams.addAll(params);
            	newList = new ArrayList<String>(includedParams);
            	Collections.sort(newList);

            	mListGenes.setParameterList(newList);
            	updateSelectedCount();
                // Old and new values are both null, which PropertyChangeSupport does not treat as
                // equal, so listeners are notified and must tell the commands apart by property
                // name.
                firePropertyChange(GeneSetCommand.ADDSELECTED.name(), null, null);
                GeneListConstructor.this.repaint();
            }
        };
        
        mAddAllAction = new FJAction(GeneSetCommand.ADDALL)
		   {
		      public void doAction(ActionEvent anEvent) 
		      {
		    	  // Replaces the included list with every available parameter instead of merging,
		    	  // so included entries not among them are dropped; the order is whatever the
		    	  // available panel returns, with no sort.
		    	  mListGenes.setParameterList(mAvailableGenes.getAllParameters());
		    	  updateSelectedCount();
                  firePropertyChange(GeneSetCommand.ADDALL.name(), null, null);
                  GeneListConstructor.this.repaint();
		      }
		   };
        
        mRemoveSelectedAction = new FJAction(GeneSetCommand.REMOVESELECTED)
		   {
		      public void doAction(ActionEvent anEvent) 
		      {
		    	  List<String> params = mListGenes.getAllParameters();
		    	  // removeAll runs on the list returned by getAllParameters(), so that list must
		    	  // support removal; the remaining entries keep their order.
		    	  params.removeAll(mListGenes.getParameterSelection());
		    	  mListGenes.setParameterList(params);
		    	  updateSelectedCount();
                  firePropertyChange(GeneSetCommand.REMOVESELECTED.name(), null, null);
                  GeneListConstructor.this.repaint();
		      }
		   };
        
       mRemoveAllAction = new FJAction(GeneSetCommand.REMOVEALL)
		   {
		      public void doAction(ActionEvent anEvent) 
		      {
		    	  // Sets a fresh empty list rather than null.
		    	  mListGenes.setParameterList(new ArrayList<String>());
		    	  updateSelectedCount();
                  firePropertyChange(GeneSetCommand.REMOVEALL.name(), null, null);
                  GeneListConstructor.this.repaint();
		      }
		   };
    }

    /**
     * Compares shown with total entries. When the search filter shows 3 of 10 included entries,
     * the header reads "Included Genes:(3 of 10)".
     */
    private void updateSelectedCount() {
    	int numSelected = mListGenes.getShownParameters().size();
    	int allSelected = mListGenes.getAllParameters().size();
    	mListGenes.setParameterPanelName(INCLUDEDGENES + 
    			"(" + numSelected + " of " + allSelected + ')');
    }
    
    
    private void buildGUI() 
    {
        Box buttons=SwingUtil.vbox(
                new Component[]{
                    mAddSelectedBtn,
                    mAddAllBtn,
                    mRemoveSelectedBtn,
                    mRemoveAllBtn
                });
        
        // The casts require both panels to be ParameterSelectionPanel instances. mListGenes always
        // is one; mAvailableGenes depends on the constructor argument, and any other
        // implementation fails here.
        Box g=SwingUtil.hbox(new Component[]{
        		(ParameterSelectionPanel)mAvailableGenes,
        		Box.createRigidArea(new Dimension(PADDING8, 1)),
        		buttons,        		
        		Box.createRigidArea(new Dimension(PADDING8, 1)),
        		(ParameterSelectionPanel)mListGenes
        });
 
        SwingUtil.setAlignmentXLeft(new JComponent[]{g, 
        		mAddSelectedBtn, 
        		mAddAllBtn, 
        		mRemoveSelectedBtn, 
        		mRemoveAllBtn});
        
        // Equal sizes keep the four stacked buttons the same width.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{
                mAddSelectedBtn,
                mAddAllBtn,
                mRemoveSelectedBtn,
                mRemoveAllBtn});

        add(g);
    }
    
	/**
	 * Returns every included entry, including ones hidden by the search filter.
	 */
	public List<String> getIncludedGenes() {
		return mListGenes.getAllParameters();
	}

	public ParameterSelectionPanelInterface getListedGenes() {
		return mListGenes;
	}
	
	public ParameterSelectionPanelInterface getAvailableGenes() {
		return mAvailableGenes;
	}

	/**
	 * Replaces the included list and refreshes the count but, unlike the button actions, fires no
	 * property change.
	 */
	public void setIncludedGenes(List<String> geneNames) {
		mListGenes.setParameterList(geneNames);
		updateSelectedCount();
    }
}
