/*
 * Action for file chooser buttons: when fired by an FJFileChooserButton it asks the user for a
 * save location starting from the button's current file, updates the button with the answer and
 * passes the new file to doFileChosen. Events from other sources do nothing.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

public abstract class FJFileChooserAction extends FJAction
{
	private static final long serialVersionUID = 1L;

	private static final DictKey ITER_OUTPUT_LOCATION = new DictKey("te.batch.outputlocation");

	public FJFileChooserAction(ActionCommand command, AbstractActionManager manager)
	{
		super(command, manager);
	}

	@Override
    public final void doAction(ActionEvent e)
    {
	    Object source = e.getSource();
	    
	    if (source instanceof FJFileChooserButton)
	    {
	    	FJFileChooserButton button = (FJFileChooserButton) source; 
			// The button must hold a file, since its parent folder and name seed the dialog.
			File file = button.getFile();
			
			File newFile = SDialogs.askUserSaveFile(file.getParentFile() , file.getName(),
			 null, ITER_OUTPUT_LOCATION, getParentComponent());
			// A null result leaves the button and the subclass untouched.
			if (newFile == null){
				return; 
			}
			
			// setFile alone does not refresh the label, so updateText and repaint follow before
			// the subclass is told.
			button.setFile(newFile); 
			button.updateText();
			button.repaint();
	    	
			doFileChosen(newFile); 
	    	
	    }
    }
	
	protected abstract String getMessage(); 

	protected abstract Component getParentComponent();

	protected abstract String getTitle(); 

	protected abstract void doFileChosen(File f); 
}
