package com.zaldaza.lib.dialogs.panels;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Puts each array element into the panel in array order; a null array throws.
 */
public class MulticomponentPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
	
    /**
     * Makes assembling one-panel containing a collection of components into a FlowLayout easier
     */
    public MulticomponentPanel(JComponent[] comp_array)
    {
	// Add Panel for a set of buttons
	setLayout(new FlowLayout(FlowLayout.LEFT));
	
	for (JComponent comp : comp_array)
	{
	    add(comp);
	}
    }
    
    /**
     * Makes assembling one-panel containing a collection of components into a FlowLayout easier
     */
    public MulticomponentPanel(JComponent[] comp_array, int alignment)
    {
        // Add Panel for a set of buttons
        setLayout(new FlowLayout(alignment));
        
        for (JComponent comp : comp_array)
        {
            add(comp);
        }
    }
    
    /**
     * Makes assembling one-panel containing 2 sets of components into a FlowLayout easier.  The first set
     * is placed in a left-aligned panel, while the second is placed in a right-aligned panel.
     */
    public MulticomponentPanel(JComponent[] leftComponents, JComponent[] rightComponents)
    {
	// Add Panel for left components
	JPanel leftPanel = new JPanel();
	leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	
	for (JComponent comp : leftComponents)
	{
	    leftPanel.add(comp);
	}
	
	// Add Panel for right components
	JPanel rightPanel = new JPanel();
	rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	
	for (JComponent comp : rightComponents)
	{
	    rightPanel.add(comp);
	}
	
	// The two subpanels sit in this panel's default FlowLayout, so their left and right alignment
	// applies only within each subpanel's own width.
	add(leftPanel);
	add(rightPanel);
    }
}
