/*
 * Opens a tSNE dialog for each selected population node in the workspace view, skipping selections
 * that are not populations. Before each dialog, a local workspace that has never been saved is
 * saved first, and declining or a failed save stops the whole run.
 */
package com.fensaza.native_tsne;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

public class TSNECommandAction extends WSAction implements DiscoveryBandActionInterface
	{
	public TSNECommandAction(ActionCommand command, SWorkspace app)
		{
		super(command, app);
		}
	
	public void executeAction(Workspace ws)
		{
		// getSelectedNodes(true) is cast to Iterable<AppNode>, and the selected nodes are visited
		// in the order it returns them.
		for (AppNode appNode : (Iterable<AppNode>) ws.getView().getSelectedNodes(true)) 
			{
			if (appNode.isPopNode())
				{
		    	//An unsaved local workspace has to be saved first ...
		    	SDocument doc = appNode.getWorkspace().getDoc();		    	
		    	// A save is asked for only when the document has no file reference and the
		    	// sample's file is not remote. TSNEThread.getPluginFolder builds the output folder
		    	// from the document's local file location.
		    	if (doc.getFileRef() == null && !appNode.getSample().getFileRef().isRemote())
		    		{
		    		if (SDialogs.confirm(new DictKey("This workspace must be saved before you can run tSNE\n" + 
		    							 "(a new folder with the same name will be created).\nWould you like to save the current workspace?"), 
		    							 appNode.getWorkspace().getFrame()))
		    			{
		    			if (!appNode.getWorkspace().getDoc().output(SDocument.OutputType.SAVE))
		    				{
		    				// Returning here leaves the loop, so any later selected populations
		    				// get no dialog either.
		    				return;
		    				}
		    			}
		    		else
		    			{
		    			return;
		    			}
		    		}
				// The cast relies on the isPopNode check above.
				PopNode fPop = (PopNode)appNode;
				new TSNE(ws, fPop).setVisible(true);
				}
			}
		} //end of executeAction()

	} //end of class
