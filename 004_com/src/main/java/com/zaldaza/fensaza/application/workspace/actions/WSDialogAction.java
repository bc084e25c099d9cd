/*
 * Dispatches workspace dialog commands. doAction takes the command string from the event, or the
 * action's own command when the event has none, and doActionCommand matches it against WSCommand
 * constants. Depending on the match it opens the license, column, value-series, ribbon,
 * sample-properties or browse dialogs, opens the folders of selected samples in the system file
 * browser, or imports a CSV/CLR parameter file into one sample. The private getters cast the
 * shared workspace to reach its view manager and sample tree table. The folder last used for
 * parameter import is held in a static field, so every instance shares it.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.workspace.SampleFindingThread;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.KeywordValueSeriesDialog;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonConfigDialog;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.dialogs.ColumnDP;
import com.zaldaza.fensaza.dialogs.LicenseInfoDialog;
import com.zaldaza.fensaza.dialogs.PropertiesDialog;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.ui.FJFileChooser;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class WSDialogAction extends WSAction implements StringDefs
{
	private static final long serialVersionUID = 1L;
	/**
	 * Dictionary key for the prompt shown by the folder chooser when browsing for missing samples.
	 */
	private static final DictKey DIR_PROMPT = new DictKey("ws.dialog.action.dirprompt");
	/**
	 * Fixed size in pixels applied to every sample properties dialog.
	 */
	private static final int dialogWidth = 840;
	private static final int dialogHeight = 519;
	/**
	 * Starting folder for the CSV/CLR chooser. It begins as the user's home directory and is
	 * replaced by the chooser's current directory after each approved import.
	 */
	private static File lastDirectory =new File(System.getProperty("user.home")); 

	public WSDialogAction(String title, Workspace flo)
	{
		super(title, flo);
	}

	public WSDialogAction(WSCommand cmd, Workspace flo)
	{
		super(cmd, flo);
	}

	/**
	 * An event with a null action command, as when the action is fired from code, is dispatched
	 * with the action's own configured command.
	 */
	public void doAction(ActionEvent e)
	{
		String com = e.getActionCommand();
		if (com == null)
		{
			com = getActionCmd();
		}
		doActionCommand(com);
	}

	public void doActionCommand()
	{
		doActionCommand(getActionCmd());
	}
	/**
	 * Commands are tested in order and the first match wins; a command that matches no branch does
	 * nothing.
	 */
	public void doActionCommand(String com)
	{
		Workspace flo = (Workspace) getWorkspace();

            if (WSCommand.Help.INSTALLATION.match(com))
            {
                    makeSerialNumberDialog();
            }
		else if (WSCommand.EDITCOLUMNS.match(com))
		{
			ColumnDP.editColumns(flo);
		}

		else if (WSCommand.GROUPVALUESERIES.match(com))
		{
			doValueSeries();
		}
		else if (WSCommand.BROWSESAMPLES.match(com))
		{
			doBrowseForSamples();
		}
		else if (WSCommand.RIBBONCONFIG.match(com))
		{
			// Constructing the ribbon configuration dialog, owned by the workspace frame, is all
			// this branch does.
			new WSRibbonConfigDialog(flo, flo.getViewMgr().getWorkspaceFrame());
		}
		else if (WSCommand.SAMPLEPROPERTIES.match(com))
		{
			doPropertiesDialog();
		}
        else if (WSCommand.FINDSAMPLEONDISK.match(com)) {
            findSampleOnDisk();

        } else if (WSCommand.IMPORT_CSV_CLR.match(com)) {
			importCsvClr();
		}

	}
	
	private SampleTreeTable getSampleTreeTable()
	{
		Workspace flo = (Workspace) getWorkspace();
		return flo.getSampleTreeTable();
	}
	private JFrame getWindow()
	{
		Workspace flo = (Workspace) getWorkspace();
		return flo.getViewMgr().getWindow();
	}
	private WSViewMgr getView()
	{
		return (WSViewMgr) ((Workspace) getWorkspace()).getViewMgr();
	}
	

    /**
     * For each selected sample node whose local file exists, asks the desktop to open the file's
     * parent folder, so three selected samples in one folder open that folder three times.
     * Non-sample nodes and missing files are skipped silently. An IOException is only printed, so
     * the loop carries on with the remaining nodes.
     */
    private void findSampleOnDisk()
    {
        List selectedNodes = getView().getSelectedNodes(true);
        for (Iterator names = selectedNodes.iterator(); names.hasNext();) {
            AppNode node = (AppNode) names.next();
            if (!node.isSampleNode()) {
                continue;
            }
            File file = node.getSample().getLocalFileRef();
            if (!FileUtil.exists(file)) {
                continue;
            }
            try {
				Desktop.getDesktop().open(file.getParentFile());
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }


	/**
	 * Opens one properties dialog per selected sample node, each placed further right and down
	 * than the one before, starting from the view's shoulder location.
	 */
	private void doPropertiesDialog()
	{
		int index = 0;
		boolean confirmed = true;
		List selectedNodes = getView().getSelectedNodes(true);
		int numSamples = selectedNodes.size();
		// Ten or more selected nodes, counting non-sample nodes too, bring up a confirmation
		// first; declining opens no dialogs.
		if (numSamples>=10)
			confirmed = SDialogs.confirm(new DictKey("ws.sampleinfo.confirm"));
		if (confirmed)
		{
			for (Iterator iter = selectedNodes.iterator(); iter.hasNext();)
			{
				AppNode node = (AppNode) iter.next();
				if (!node.isSampleNode())
					continue;
				PropertiesDialog pd = new PropertiesDialog((SampleNode) node);
				Point loc = getWorkspace().getViewMgr().getShoulderLocation(); 
				int dx = WSDialogAction.dialogWidth, dy = WSDialogAction.dialogHeight;
				pd.setSize(new Dimension(dx, dy));
				loc.y += 0;
				// index counts only the sample nodes that have received a dialog, so each dialog
				// is shifted by 5 pixels times that count on both axes from the location fetched
				// for it.
				loc.x += 5*index;
				loc.y += 5*index;
				index++;
				pd.setLocation(loc);
				pd.setVisible(true);
			}		
		}
	}
	

	
	/**
	 * Runs only when the sample manager reports broken samples or uncached HTTP samples. The user
	 * picks a folder, which is recorded in the preferences as an FCS path, and a
	 * SampleFindingThread then searches that folder for the broken samples.
	 */
	private void doBrowseForSamples()
	{
		Workspace ws = (Workspace) getWorkspace();
		List list = ws.getSampleMgr().getBrokenSamples();
		List l2 = ws.getSampleMgr().getUncachedHttpSamples();
		if (!list.isEmpty() || !l2.isEmpty())
		{
            FJPrefs prefs = ws.getPrefs();

            // Start the folder chooser at the last used FCS folder
            File lastDir = UriUtil.toFile(prefs.getLastFCSPath());

            // askUserDirectory can return null. The null and exists checks below make a cancelled
            // choice, or a folder that no longer exists, do nothing.
            File dir = SDialogs.askUserDirectory(lastDir, DIR_PROMPT, false);

            if(dir != null && dir.exists())
            {
                prefs.addFCSPath(dir.toURI());

                FCSFinder finder = new FCSFinder(5);
                // The finder is capped at 200000 processed records before the search thread
                // starts.
                finder.setMaxRecordsToProcess(200000);

                new SampleFindingThread(ws, list, finder, true, new LocalFile(dir)).execute();
            }
        }
	}
	


	
	/**
	 * Imports an external parameter file into a single selected sample. With zero or several nodes
	 * selected, or a selected node that is not a SampleNode, it returns without showing anything.
	 */
	private void importCsvClr() {
		List selectedNodes = getView().getSelectedNodes(true);
		if (selectedNodes.size() != 1) {
			return;
		}
		AppNode node = (AppNode)selectedNodes.get(0);
		if (!(node instanceof SampleNode)) {
			return;
		}
		final FJFileChooser fc = new FJFileChooser();
		// Directories are always accepted so the user can navigate. Files are accepted when their
		// lowercased name ends in .csv or .clr, so DATA.CSV matches too.
		FileFilter filter = new FileFilter() {

			@Override
			public boolean accept(File f) {
				boolean ok = false;
				if (f.isDirectory()) {
					ok = true;
				} else {
					String s = f.getName().toLowerCase();
					if (s.endsWith(".csv")) {
						ok = true;
					} else if (s.endsWith(".clr")) {
						ok = true;
					}
				}
				return ok;
			}

			@Override
			public String getDescription() {
				return "Parameter Files (*.csv, *.clr)";
			}
			
		};
		fc.setFileFilter(filter);
		fc.setCurrentDirectory(lastDirectory);
		fc.setMultiSelectionEnabled(false);
		// Only an approved selection imports anything, and a cancel leaves lastDirectory
		// unchanged. After the import the workspace is invalidated.
		if (fc.showOpenDialog(new FJDialog()) == JFileChooser.APPROVE_OPTION) {
			lastDirectory = fc.getCurrentDirectory();
			File f = fc.getSelectedFile();
			FlowCAPUtil util = new FlowCAPUtil();
			util.importExternalParameter(node.getSample(), f);
			getWorkspace().inval();
		}
	}

	private void doValueSeries()
	{
		KeywordValueSeriesDialog.show(getWindow(), getSampleTreeTable());
	}
	
	/**
	 * Static, so it can be called without an action instance; the license information dialog is
	 * centered before it is shown.
	 */
	public static void makeSerialNumberDialog()
	{
		JDialog lid = new LicenseInfoDialog();
		SDialogs.centerDialog(lid);
		lid.setVisible(true);
	}

}
