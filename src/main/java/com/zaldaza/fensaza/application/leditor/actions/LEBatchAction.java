/*
 * Starts a batch run of the layout editor's current layout. doAction checks that a layout is open
 * and that preferences allow batches. It then calls doBatch, which builds the settings, picks the
 * sample group and output file, and either lets CommandLineUtil handle the run or, after a memory
 * check, runs a Batch through execute or doBatch. Callers of the two-argument doBatch may override
 * the destination and the batch mode; otherwise the destination comes from the layout's stored
 * settings.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.main.CommandLineUtil;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.iteration.BatchLoggable;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.io.File;

public class LEBatchAction extends LEAction
{
	/**
	 * Built once, when the class loads, by joining "-" with the string form of the DictKey; it is
	 * appended to the layout name to name the batch.
	 */
	static String BATCHSUFFIX = "-" + new DictKey("le.string.batch");

	public LEBatchAction(LECommand action, LEditor fled) {
		super(action, fled);
	}

	@Override
	public void doAction(ActionEvent a)
	{
		if (fLEditor.getCurLayout() == null) {
			return;
		}
		if (! fLEditor.getPrefs().canRunBatches()) {
			SDialogs.authFail();
			return;
		}
		doBatch();
	}
	
	/**
	 * Runs with batch set, so the last step calls execute, and with no destination override.
	 */
	public void doBatch() {
		doBatch(true, null);
	}
	
	/**
	 * Batch for the given destination or if null use the setting in the Layout.
	 * @param destination Can be null to use the setting in the template.
	 */
	public void doBatch(boolean batch, Batch.BatchDestination destination)
	{
		Layout curLayout = fLEditor.getCurLayout();
		// The destination and name assignments below go to this new BatchSettings object, not to
		// the one getBatchSettings returned.
		BatchSettings settings = new BatchSettings(curLayout.getBatchSettings().getElement());
		String fname = curLayout.getName();
		
		// app has overridden the selected destination?
		if (destination != null) {
			settings.destination = destination.toFCML();
		}
		Batch.BatchDestination dest = Batch.BatchDestination.fromString(settings.destination);
		Iteration iter = curLayout.getIteration();
		String group = iter.getGroupName();
		
		// Log the batch action
		ActionLoggerManager.getInstance().logLoggable(new BatchLoggable(fLEditor, dest));

		// The action is already logged above, even if the run stops later. A layout named "Report"
		// becomes "Report" plus BATCHSUFFIX, and a name that already ends with the suffix is not
		// given it twice; uniqueTemplateName then supplies the final name.
		if (!fname.endsWith(BATCHSUFFIX))
			fname += BATCHSUFFIX;		
		settings.name = fLEditor.uniqueTemplateName(fname);
		
		if (settings.separatePages && dest == Batch.BatchDestination.LAYOUT) // use the separate pages param
			curLayout.getEditor().getController().avoidPageBreaks();			
		
		Workspace w = curLayout.getWorkspace();
		WSGroupMgr groupMgr = w.getGroupMgr();
		Group smpGrp = null;
		// The group name "workspaceSelection" means the workspace's current group; an empty, null
		// or unknown name falls back to the all-samples group.
		if ("workspaceSelection".equals(group)) {
			smpGrp = groupMgr.getCurrentGroup();
		}
		else {
			if (group != null && group.length() > 0)
				smpGrp = groupMgr.findGroup(group);
		}
		if (smpGrp == null) {
			smpGrp = groupMgr.getAllSamplesGroup();
		}
		SampleList slist = iter.getSampleIDs(smpGrp);

		Batch bat = new Batch(fLEditor, curLayout, slist, settings, batch);
		// A null output file ends the run without any message.
		File out = bat.getOutputFile(false, "");
		if (out == null)
			return;

		// make sure the folder exists.
		if (!out.getParentFile().exists() && !dest.equals(Batch.BatchDestination.LAYOUT)) {
			// The missing-folder check is skipped for the LAYOUT destination. Headless runs cannot
			// ask the user, so they log a warning and stop.
			if (FJApplicationInfo.isHeadless()) {
				Log.warn("Output directory specified in this batch did not exist, aborting. Please fix your template and try again.");
				return;
			}
			else {
				// set desktop as the default output location.
				File defaultLoc = new File(System.getProperty("user.home")+File.separator+"Desktop"+File.separator+out.getName());
				File outu = SDialogs.askUserDirectory(defaultLoc, new DictKey("Please specify output path"), false);
				
				if (defaultLoc != null && outu != null) {
					// The Batch's file name is kept and only its folder is replaced by the one the
					// user picked; cancelling the chooser returns without running.
					String outPath = outu.getAbsolutePath()+File.separator+out.getName();
					bat.setOutputFile(new File(outPath));
				}
				else
					return;
			}
		}
		
		// Stop here if the batch was handled as a command line batch.
		if (new CommandLineUtil().doCommandLineBatch(w, settings, curLayout.getName()))
			return;
		
		boolean ok = true;
		
		// Memory is checked before exceedsMemoryLimit is asked. A batch over the limit shows a
		// notice linking to the performance preferences help page instead of running.
		fLEditor.checkMemory();
		
		if (bat.exceedsMemoryLimit()) {			
			String url = Help.getHelpPrefix()+"vx/setting-your-preferences/tools/prefs-performance/";
			SDialogs.notify(new ErrorKey("sdialog.memory.warning"), new DictKey("Out of Memory"), url);
			ok = false;
		}
		
		if (ok) {
			// The caller's batch flag chooses between execute and doBatch on the Batch object.
			if (batch)
				bat.execute();
			else
				bat.doBatch();
		}		
		
	}

}
