/*
 * Handles workspace menu commands on the Swing event thread, and drops repeats that arrive too
 * soon after the last handled one. Each command string is matched against known FJCommand and
 * WSCommand values and sent to the application, the workspace document or its view manager. Any
 * string that matches none of them is tried as the URI of a workspace to open.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSDocument;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.manager.SDocument;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.SwingUtilities;

public class WorkspaceAction extends WSAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * Time in milliseconds of the last handled action; zero means none has been handled yet.
	 */
	private long timeStamp = 0;
	
	/** The time threshold.
     *  Actions repeated within this many milliseconds are ignored.
     */
    private int delayThreshold = ((Integer)FJPrefs.getPrefs().get((BaseDescriptor)PrefsFJML.Diagnostics.delay)).intValue();

	public WorkspaceAction(FJCommand cmd, Workspace workspace)
	{
		super(cmd, workspace);
	}


	public WorkspaceAction(WSCommand cmd, Workspace workspace)
	{
		super(cmd, workspace);
	}

	public WorkspaceAction(String cmd, Workspace workspace)
	{
		super(cmd, workspace);
	}

    /**
     * The work is queued with invokeLater, so the timestamp is only read and written on the event
     * thread, and doAction returns before the command runs.
     */
    public void doAction(final ActionEvent evt)
    {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
		    	    		// The timestamp moves forward only for actions that run. With a
		    	    		// threshold of 500, actions at t, t+300 and t+600 run, are skipped,
		    	    		// and run, because t+600 is measured from t.
		    	    		if( timeStamp == 0 )
		    	            {
		    	               timeStamp = System.currentTimeMillis();
		    	            }else if( ( System.currentTimeMillis() - timeStamp ) < delayThreshold ) {
		    	               return;
		    	            }

		    	            timeStamp = System.currentTimeMillis();
		    	            
		            // A null command does nothing, but because this check comes after the
		            // timestamp update, it still counts as a handled action for the delay.
		            String cmd = getActionCmd();
	                if (cmd == null)
	                    return;

		            WSDocument doc = (WSDocument)fWorkspace.getDoc();
		            //check if it's one of our commands, otherwise treat it as a URI
		            if (FJCommand.NEW.match(cmd))
		            {
		            	FJApplicationInfo.getApplication().newWorkspace();
		            }
		            else if (FJCommand.OPEN.match(cmd))
		            {
		            	FJApplicationInfo.getApplication().askAndOpen(getWorkspace().getWindow());
		            }
		            else if (FJCommand.PRINT.match(cmd))
		            {
		            	doc.doPrint();
		            }
		            else if (WSCommand.REVERT.match(cmd))
		            {
		            	doc.revert();
		            }
		            else if (WSCommand.GEQZIP.match(cmd))
		            {
		            	// Like SAVE below, this saves through doSaveZip(false).
		            	doc.doSaveZip(false);
		            }
		            else if (WSCommand.EXCEL.match(cmd))
		            {
		            	doc.output(SDocument.OutputType.EXCEL);
		            }
		            else if (WSCommand.TEMPLATE.match(cmd))
		            {
		            	doc.output(SDocument.OutputType.TEMPLATE);
		            }
		            else if (FJCommand.SAVE.match(cmd))
		            {
		            	doc.doSaveZip(false);
		            }
		            else if (FJCommand.SaveAs.match(cmd) || WSCommand.SAVEAS.match(cmd))
		            {
		            	// Both Save As command variants lead to the same SAVE_AS output.
		            	doc.output(SDocument.OutputType.SAVE_AS);
		            	
		            }
		            else if (FJCommand.QUIT.match(cmd))
		            {
		            	FJApplicationInfo.getApplication().quit();
		            }
		            else if (FJCommand.WORKSPACE.match(cmd))
		            {
		            	fWorkspace.getViewMgr().bringToFront();
		            }
		            else if (WSCommand.CONSENSUS_DP.match(cmd) || WSCommand.CLUSTER_FREQ_DP.match(cmd))
		            {
		            	FlowCAPUtil u = new FlowCAPUtil();
		            	u.createClusterComparisonParameter(cmd, (Workspace)fWorkspace);
		            }
		            else if (WSCommand.RENAMEATTRIBUTE.match(cmd))
		            {
		              SDialogs.notify("Rename not implemented");
		            }
		            
		            else
		            {
		            	// Unmatched commands are treated as workspace URIs. A string that does not
		            	// parse is logged and ignored, and any other failure while opening only
		            	// prints its stack trace.
		            	try
		            	{
		            		Debug.println("WorkspaceAction cmd: " + cmd);
		    	            URI uri = new URI(cmd);
		    	            FJApplicationInfo.getApplication().openWorkspace(uri);
		            	}
		            	catch (URISyntaxException mux)
		            	{
		            		Debug.println("Cannot parse URI (" + mux + "): " + cmd);
		            	}
		            	catch (Exception mux)
		            	{
		            		mux.printStackTrace();
		            	}
		            }
    		}
		});
    }

    // System Logger support
    protected String addLoggableExtraInfo() {
    	// The command string is what gets added to log entries for this action.
    	return getActionCmd();
    }
}
