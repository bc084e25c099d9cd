/*
 * Builds a scrollable vertical list with one row per population compare model held by the
 * controller. Each row has an enable checkbox, a color button and a name label. Both controls
 * carry the model's index and are bound to shared controller actions. refresh rebuilds the rows
 * from the current models.
 */
package com.zaldaza.threeD.ui;

import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.actions.ThreeDCommand;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ThreeDPopPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
    private ThreeDController ctl;
    private JScrollPane scroller;
    private Box popList;

	public ThreeDPopPanel(ThreeDController ctl){
		this.ctl = ctl;
		defaultSetup(); 
		
		popList = new Box(BoxLayout.Y_AXIS);
		setupBox();
				
		scroller = new JScrollPane(popList);
		scroller.setOpaque(false);
		
    	GuiFactory.setSizes(scroller, new Dimension(170, 150));
    	add(scroller);
	}
	
	private void defaultSetup(){
	}
	
	
    /**
     * Builds the row for model index ip. The checkbox starts selected, and the checkbox and the
     * color button both carry ip so the shared TOGGLEPOPENABLED and SETPOPCOLOR actions can tell
     * rows apart.
     */
    private Box rowItem(String nam, int ip){
    	Box B = new Box(BoxLayout.LINE_AXIS);    	
        PopCheckBox rb = new PopCheckBox();
        rb.setId(ip);
       rb.setSelected(true);
        rb.setAction(ctl.getActionMgr().get(ThreeDCommand.TOGGLEPOPENABLED));
        rb.setText("");
        B.add(rb);
        // ip must be a valid index into the compare models, since the button's starting color is
        // read from that model.
        ThreeDColorMenuButton jpb = new ThreeDColorMenuButton(ctl.getPopCompareModels().get(ip).getColor(), ip);
		jpb.setAction(ctl.getActionMgr().get(ThreeDCommand.SETPOPCOLOR));                  
		GuiFactory.setSizes(jpb, new Dimension(12, 30));
		B.add(jpb);
		B.add(Box.createHorizontalStrut(10));
		B.add(new JLabel(nam));
		
    	return B;
    }
	
    private void setupBox(){
    	// With no models the method returns before removeAll, so any rows shown before stay in
    	// place.
    	if(ctl.getPopCompareModels().size()==0) return;
    	
    	// Clearing first lets refresh rebuild the list without stacking rows on the old ones.
    	popList.removeAll();  	    	
    	popList.add(rowItem("Parent Population", 0));
    	popList.add(Box.createVerticalStrut(2));
    	for(int i=0; i<ctl.getPopCompareModels().size();++i){
    		popList.add(rowItem(ctl.getPopCompareModels().get(i).getName(),i));
    		popList.add(Box.createVerticalStrut(2));
    	}

    	// Trailing glue keeps the rows packed at the top of the scroll area.
    	popList.add(Box.createVerticalGlue());

    }
    
    public void refresh(){
    	setupBox();
    }
    
    public class ThreeDColorMenuButton extends ColorMenuButton implements ActionListener {
    	private static final long serialVersionUID = 1L;
    	private int index;
		
		/**
		 * Registers itself as listener, so clicks pass through actionPerformed below before
		 * reaching the shared action.
		 */
		public ThreeDColorMenuButton(Color c, int i) {
			super(false, c);	
			addActionListener(this);
			index = i;
		}
		
		public int getIndex() {
			return index;
		}
		
		public void actionPerformed(ActionEvent evt) {
			// Re-source the event to this button so the shared action can read its index
			evt.setSource(this);
			getAction().actionPerformed(evt);
		}
	}
}
