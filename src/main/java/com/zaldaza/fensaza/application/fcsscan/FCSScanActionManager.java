/*
 * Builds and holds the scan window's actions, each bound to the FCSScanController that owns this
 * manager. The constructor passes the controller and its workspace to the base manager, registers
 * itself with the controller, and only then creates the actions. Most are ScanAction instances
 * keyed by a ScanCommand, duplicate display uses a checkbox action and help uses a help action.
 * Each getter returns the same instance every time, except the column popup, which builds a new
 * action per call.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

public class FCSScanActionManager extends FJActionManager {


    private FCSScanController fController;
    private ScanAction fCancel;
    private ScanAction fClear;
    private ScanAction fChooseKeywords;
    private ScanAction fSaveToDatabase;
    private ScanAction fSaveToWorkspace;
	private ScanAction fSaveToSpreadsheet;
    private ScanAction fUpdateColWidths;
    private ScanAction fChooseRemote;
    private ScanAction fOpenFolder;
    private ScanAction fResetKeywords;
    private FindDuplicatesCheckBoxAction fFindDuplicates;
    private FJHelpAction fHelp;

    public FCSScanActionManager(FCSScanController owner) {
      super(owner, owner.getWorkspace());
      fController = owner;
      // Until createScanActions runs on the next line, every getter here returns null.
      fController.setActionMgr(this);
      createScanActions();
    }

    private void createScanActions() {
        // The fixed actions pass null as their third argument; only the column popup action gives
        // it an area.
        fCancel = new ScanAction(ScanCommand.CANCEL, fController, null);
        fClear = new ScanAction(ScanCommand.CLEAR, fController, null);
        fChooseKeywords = new ScanAction(ScanCommand.CHOOSE_KEYWORDS, fController, null);
        fSaveToDatabase = new ScanAction(ScanCommand.SAVE_TO_DATABASE, fController, null);
        fSaveToWorkspace = new ScanAction(ScanCommand.SAVE_TO_WORKSPACE, fController, null);
		fSaveToSpreadsheet = new ScanAction(ScanCommand.SAVE_TO_SPREADSHEET, fController, null);
        fUpdateColWidths = new ScanAction(ScanCommand.UPDATE_COLUMN_WIDTHS, fController, null);
        fChooseRemote = new ScanAction(ScanCommand.CHOOSE_REMOTE, fController, null);
        fOpenFolder = new ScanAction(ScanCommand.OPEN_FOLDER, fController, null);
        fResetKeywords = new ScanAction(ScanCommand.RESET_KEYWORDS, fController, null);
        fFindDuplicates = new FindDuplicatesCheckBoxAction(ScanCommand.SHOW_DUPLICATES, fController);
        // The help action has an empty label and opens a fixed help topic in the controller's
        // workspace.
        fHelp = new FJHelpAction("", "experiment-based-platforms/plat-fcsscan-overview", fController.getWorkspace());
    }

    public ScanAction getCancel() {
        return fCancel;
    }

    /**
     * Overrides the base manager's getter, so base code that asks for a clear action gets this
     * scan action.
     */
    @Override
    public ScanAction getClear() {
        return fClear;
    }

    public ScanAction getChooseKeywords() {
        return fChooseKeywords;
    }

    public ScanAction getSaveToDatabase() {
        return fSaveToDatabase;
    }

	public ScanAction getSaveToWorkspace() {
		return fSaveToWorkspace;
	}

	public ScanAction getSaveToSpreadsheet() {
		return fSaveToSpreadsheet;
	}

    public ScanAction getUpdateColWidths() {
        return fUpdateColWidths;
    }

    public ScanAction getChooseRemote() {
        return fChooseRemote;
    }

    public ScanAction getOpenFolder() {
        return fOpenFolder;
    }

    public FJHelpAction getHelp() {
        return fHelp;
    }

    public ScanAction getResetKeywords() {
        return fResetKeywords;
    }

	public FindDuplicatesCheckBoxAction getFindDuplicates() {
		return fFindDuplicates;
	}

    /**
     * The returned array always holds exactly one remove-keyword action, newly built for whichArea
     * on each call.
     */
    public ScanAction[] getColumnPopupActions( String whichArea )
    {
		ScanAction removeAction = new ScanAction( ScanCommand.REMOVE_KEYWORD, fController, whichArea );
      	return new ScanAction[] {removeAction};
    }

}
