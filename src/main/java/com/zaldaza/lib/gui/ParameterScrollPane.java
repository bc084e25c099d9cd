/*
 * Shows one ClickableSelectionPanel per named image in a vertically scrolling column, under a
 * header holding a search field, two check boxes and a label that summarises the current
 * selection. The constructor builds every panel once into mModel. refreshMenu then builds a fresh
 * container holding only the panels whose names pass the search filter, and swaps it into the
 * viewport. Editing the search text or toggling the invert box reruns refreshMenu, so the visible
 * list and the label follow the controls.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class ParameterScrollPane extends JScrollPane {

    /**
     * Every panel built from the constructor's map, in the map's iteration order; filtering only
     * chooses which of these are shown and never adds or removes entries.
     */
    private ArrayList<ClickableSelectionPanel> mModel;
    private ArrayList<ClickableSelectionPanel> mEmptyModel;
    private boolean mShowHistograms;
    private FJTextField mSearchField;
    /**
     * Replaced by a new panel on each refreshMenu call, so it holds only the panels that passed
     * the latest filter.
     */
    FJPanel mContainer;

    FJCheckBox mInvertSearch;
    FJCheckBox mFilterComps;

    FJLabel mCurrentSelection;

	private PropertyChangeListener mListener;
    
    public static final String INVERT = "invert";

    public static final String TOGGLECOMPS =  "toggle comps";
    public static final String CURRENTSELECTION = "Current Selection:  ";
    
    private BufferedImage resize(BufferedImage i, int nwidth, int nheight) {
    	Image im = i.getScaledInstance(nwidth, nheight, java.awt.Image.SCALE_SMOOTH);
        BufferedImage returnVal = new BufferedImage(nwidth, nheight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = returnVal.createGraphics();
        g.drawImage(im, 0, 0, null);
        g.dispose();

        return returnVal;
    }
    
    public static void main(String[] args) {
    	
    }
    public ParameterScrollPane(Map<String, BufferedImage> hashMap, PropertyChangeListener listener) {
        super();
        mCurrentSelection = new FJLabel("");
		mListener = listener;
		// Histograms start visible, so the first refreshMenu shows the filtered panels rather than
		// an empty view.
		mShowHistograms = true;
        init(hashMap);
    }

    private void init(Map<String, BufferedImage> hashMap) {
        mModel = new ArrayList<ClickableSelectionPanel>();
        mEmptyModel = new ArrayList<ClickableSelectionPanel>();


        mSearchField = new FJTextField();
        GuiFactory.setSizes(mSearchField, new Dimension(100, 22));
        mContainer = new FJPanel();
        mInvertSearch = new FJCheckBox(INVERT);

        mFilterComps = new FJCheckBox(TOGGLECOMPS);
        this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        HBox searchBox = new HBox();
        searchBox.add(mSearchField);
        searchBox.add(mInvertSearch);
        searchBox.add(mFilterComps);
        searchBox.setAlignmentX(0);
        
        VBox header = new VBox();
        header.add(searchBox);
        
        mCurrentSelection = new FJLabel(CURRENTSELECTION);
        HBox h = new HBox();
        h.add(mCurrentSelection);
        h.setAlignmentX(0);
        header.add(h);
        this.setColumnHeaderView(header);
       
        // The panels are added to mContainer here, but refreshMenu below swaps in a new container,
        // so what is shown comes from the filter.
        for(Map.Entry<String, BufferedImage> E : hashMap.entrySet()){
        	ClickableSelectionPanel curr = new ClickableSelectionPanel(E.getValue(), E.getKey(), this, mListener);
        	mModel.add(curr);
        	mContainer.add(curr);
        }
 
        addActionListeners();
        // With the search field still empty, this first pass keeps every panel in the non-inverted
        // case because search.isEmpty() holds.
        refreshMenu();
    }

    /**
     * Typing or toggling invert rebuilds the panel list through refreshMenu, which also refreshes
     * the label text.
     */
    private void addActionListeners(){
        TextChangeAdapter.add(mSearchField, new TextChangeListener() {
            @Override
            public void textChanged(Object source) {
                refreshMenu();
            }
        });

        mInvertSearch.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshMenu();
            }
        });
    }
   
    /**
     * Builds the same summary text as refreshMenu without re-filtering: each used panel adds its
     * name, a + or - from isPositive, and a ' / ' separator. FSC-A (positive) and SSC-A (negative)
     * give 'FSC-A+ / SSC-A- / '.
     */
    public void refreshText(){
        String oldText = "";
    	for(ClickableSelectionPanel panel: mModel){
            if(panel.isUsed()) {
            	oldText = oldText + panel.getName();
            	oldText = oldText + (panel.isPositive()? "+" : "-");
                oldText = oldText + " / ";
            }
        }

        mCurrentSelection.setText(oldText);
    }

    public void refreshMenu(){
        // Matching is a case-sensitive substring test on the trimmed text.
        String search = mSearchField.getText().trim();
    	
    	mContainer = new FJPanel();
        if (this.mShowHistograms) {
            
            // Filtering
            for(ClickableSelectionPanel panel: mModel){
            	String currName = panel.getName();
                // Inverted search keeps names that do not contain the text: with FSC-A and SSC-A
                // and search 'FSC', inverted shows only SSC-A and plain shows only FSC-A. An empty
                // inverted search matches nothing, since every string contains the empty string.
                if (this.mInvertSearch.isSelected() && !currName.contains(search)) {
                    mContainer.add(panel);
                }
                if (!this.mInvertSearch.isSelected() && (currName.contains(search) || search.isEmpty())) {
                    mContainer.add(panel);
                }
                
            }
        
           
            // The label is rebuilt from every used panel in mModel, including panels hidden by the
            // filter.
            mCurrentSelection.setText("");
            
        	String oldText = "";
        	for(ClickableSelectionPanel panel: mModel){
                if(panel.isUsed()) {
                	oldText = oldText + panel.getName();
                	oldText = oldText + (panel.isPositive()? "+" : "-");
                    oldText = oldText + " / ";
                }
            }

            mCurrentSelection.setText(oldText);
            
        }
        // When histograms are off the container stays empty, so the viewport shows no panels.
        this.setViewportView(mContainer);
    }
    
    /**
     * Only flips the flag; the view changes at the next refreshMenu call.
     */
    public void toggleShowHistograms(){
        this.mShowHistograms = !this.mShowHistograms;
    }

	/**
	 * Returns the live list, so changes made by callers alter what refreshMenu filters.
	 */
	public ArrayList<ClickableSelectionPanel> getModel() {
		return mModel;
	}

    

}
