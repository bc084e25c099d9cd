/*
 * Creates and holds the plate editor's actions, each a PEAction bound to one PECommand, the
 * workspace, the editor and this manager. createActions must run before any getter or adjust,
 * since until then every action field is null. Getters hand out single actions or fixed groups,
 * and adjust refreshes enablement, making the group action depend on whether the current plate has
 * samples. Help actions are built from two parallel static arrays of titles and relative help
 * paths.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.icons.fj_help;

public class PEActionManager extends FJActionManager{
    // document
	PEAction aTemplate;
	PEAction aWrite;
	PEAction aImport;
	PEAction aExportText;

	PEAction aMove;
	PEAction aAddKeys;
	PEAction aRemoveKeys;
	
    PEAction aSetDimensions;

	PEAction aSaveSelection;
	PEAction aAddStagingWell;
	PEAction aDuplicateStagingWell;
	PEAction aRemoveStagingWell;
    PEAction aAddOneKeyword;
	PEAction aToggle;

	PEAction aAddPlate;
	PEAction aDuplicatePlate;
	PEAction aRemovePlate;
	PEAction aMakeGroup;

    PEAction aFromWorkspace;
    PEAction aOpenSpec;
    PEAction aTitrate;

    PEAction aFillDown;
    PEAction aFillRight;
    
    PEAction aRibbonConfig;
    PEAction aRibbonDefault;
    PEAction aReadSamplesFromGroup;

    PlateEditor fEditor;

    HelpAction[] aHelpActions;
    PEAction aSize96;
    PEAction aSize384;
    PEAction aSize1536;
    PEAction aSizeCustom;
    
    // Help actions

    public static String helpItems[] = { "Help with the Plate Editor", "Plate File Formats",
    	"FCS Keywords"};

    /**
     * Parallel to helpItems: entry i of each array forms one help action, so both must keep the
     * same length and order; a shorter helpItems makes createActions fail with an index error.
     */
    public static String urls[] = {
    		"experiment-based-platforms/plate-editor/",
    		"experiment-based-platforms/plate-editor/plat-plate-specificationfile/",
    		"workspaces-and-samples/keywords-and-annotation/ws-fcskeys/"};

    PEAction aOpen;
    PEAction aSave;
    PEAction aSaveAs;
    PEAction aInvertSelection;
    PEAction aSelectAll;
    PEAction aDeselectAll;
    PEAction peCut;
    PEAction peCopy;
    PEAction pePaste;
    PEAction aThick;
    PEAction aEnums;
    PEAction aHeatMap;
    PEAction aNEntries;
    PEAction aClearWells;
    private PEAction aMIFlowCyt;

	/**
	 * The superclass receives the editor's workspace and its controller; fEditor is assigned only
	 * after that constructor has run.
	 */
	public PEActionManager(PlateEditor pEditor) {
		super(pEditor.getWorkspace().getController(), pEditor.getWorkspace());
		fEditor = pEditor;
	}

    @Override
    public void createActions() {
    	super.createActions();

    	aOpen = new PEAction(PECommand.OPEN, fWorkspace, fEditor, this);
        aSave = new PEAction(PECommand.SAVE, fWorkspace, fEditor, this);
        aSaveAs = new PEAction(PECommand.EXPORT, fWorkspace, fEditor, this);

         // template actions
        aTemplate = new PEAction(PECommand.TEMPLATE, fWorkspace, fEditor, this);

        aExportText = new PEAction(PECommand.EXPORT, fWorkspace, fEditor, this);

    	aImport = new PEAction(PECommand.IMPORT, fWorkspace, fEditor, this);

    	aMove = new PEAction(PECommand.MOVE, fWorkspace, fEditor, this);

    	aSetDimensions = new PEAction(PECommand.SETDIMENSIONS, fWorkspace, fEditor, this);
    	// The size actions belong to no group array; callers reach them only through getSize96,
    	// getSize384, getSize1536 and getSizeCustom.
    	aSize96 = new PEAction(PECommand.SIZE96, fWorkspace, fEditor, this);
    	aSize384 = new PEAction(PECommand.SIZE384, fWorkspace, fEditor, this);
    	aSize1536 = new PEAction(PECommand.SIZE1536, fWorkspace, fEditor, this);
    	aSizeCustom = new PEAction(PECommand.SIZECUSTOM, fWorkspace, fEditor, this);

        aSelectAll = new PEAction(PECommand.SELECT_ALL, fWorkspace, fEditor, this);
        aDeselectAll = new PEAction(PECommand.DESELECT_ALL, fWorkspace, fEditor, this);
        aInvertSelection = new PEAction(PECommand.INVERT_SELECTION, fWorkspace, fEditor, this);
        aSaveSelection = new PEAction(PECommand.SELECTION_SAVE, fWorkspace, fEditor, this);
    	aMakeGroup = new PEAction(PECommand.MAKEGROUP, fWorkspace, fEditor, this);

    	// aToggle is bound to the NOTATION command and is handed out by getToggleAction.
    	aToggle = new PEAction(PECommand.NOTATION, fWorkspace, fEditor, this);

    	aAddPlate = new PEAction(PECommand.TEMPLATEADD, fWorkspace, fEditor, this);
    	aDuplicatePlate = new PEAction(PECommand.TEMPLATEDUPLICATE, fWorkspace, fEditor, this);
    	aRemovePlate = new PEAction(PECommand.TEMPLATEDELETE, fWorkspace, fEditor, this);

    	aAddStagingWell = new PEAction(PECommand.ADDWELL, fWorkspace, fEditor, this);
    	aDuplicateStagingWell = new PEAction(PECommand.DUPLICATEWELL, fWorkspace, fEditor, this);
    	aRemoveStagingWell = new PEAction(PECommand.REMOVEWELL, fWorkspace, fEditor, this);

        aMIFlowCyt = new PEAction(PECommand.MIFLOWCYT, fWorkspace, fEditor, this);

        aFromWorkspace = new PEAction(PECommand.FROM_WORKSPACE, fWorkspace, fEditor,this);
        aReadSamplesFromGroup = new PEAction(PECommand.ATTACH_SAMPLES_FROM_GROUP, fWorkspace, fEditor,this);
        aTitrate = new PEAction(PECommand.TITRATE, fWorkspace, fEditor,this);
        aFillDown = new PEAction(PECommand.FILLDOWN, fWorkspace, fEditor,this);
        aFillRight = new PEAction(PECommand.FILLRIGHT, fWorkspace, fEditor,this);
  
        aRibbonConfig = new PEAction(PECommand.RIBBONCONFIG, fWorkspace, fEditor,this);
        aRibbonDefault = new PEAction(PECommand.RIBBONSETDEFAULT, fWorkspace, fEditor,this);
        aClearWells = new PEAction(PECommand.CLEARWELLS, fWorkspace, fEditor,this);
        
        // Cut, copy and paste use PEEditAction, which handles these commands itself and reports
        // itself active only with a non-empty selection while the plate has focus.
        peCut = new PEEditAction(PECommand.CUT, fWorkspace, fEditor, this);
        peCopy = new PEEditAction(PECommand.COPY, fWorkspace, fEditor, this);
        pePaste = new PEEditAction(PECommand.PASTE_PLATE, fWorkspace, fEditor, this);
    	aThick = new PEAction(PECommand.PETHICK, fWorkspace, fEditor, this);
    	aEnums = new PEAction(PECommand.PEENUM, fWorkspace, fEditor, this);
        aHeatMap = new PEAction(PECommand.PEHEATMAP, fWorkspace, fEditor, this);
        aNEntries = new PEAction(PECommand.SHOWNENTRIES, fWorkspace, fEditor, this);
        // The single-keyword action is separate from aAddKeys: getAddOneKeyAction returns it,
        // while getAddAction and getKeywordsActions return aAddKeys.
        aAddOneKeyword = new PEAction(PECommand.ADD1KEYWORD, fWorkspace, fEditor, this);
        aAddKeys = new PEAction(PECommand.ADDKEYS, fWorkspace, fEditor, this);
        aRemoveKeys = new PEAction(PECommand.REMOVEKEYS, fWorkspace, fEditor, this);

        // The array is sized by urls, and each entry pairs the title and help path at the same
        // index; with three entries it holds three help actions.
        aHelpActions = new HelpAction[urls.length];
        for(int i = 0; i < aHelpActions.length; i++){
    		aHelpActions[i] = new FJHelpAction(helpItems[i], urls[i], fWorkspace);
        }
        // Only the first help action gets an icon; getHelpAction returns this same entry, and an
        // empty urls array would make this line throw.
        aHelpActions[0].setResizableIcon(new fj_help());
    }

	@Override
	public FJAction[] getActions(ID pId) {
		// Returns an empty array for any ID, so callers asking by ID get no actions from this
		// manager.
		return(new FJAction[]{});
	}

	public FJAction getAddAction() {
		return(aAddKeys);
	}

    public FJAction getAddOneKeyAction() {
		return(aAddOneKeyword);
	}

	@Override
	public FJAction getAddTemplateAction() {
		return(aAddPlate);
	}

	@Override
	public FJAction getDuplicateTemplateAction() {
		return(aDuplicatePlate);
	}

	@Override
	public FJAction getDeleteTemplateAction() {
		return(aRemovePlate);
	}

	@Override
	public FJAction getSelectAll() {
		return(aSelectAll);
	}
	       
	public FJAction getDeselectAll() {
		return(aDeselectAll);
	}
	 
	public FJAction getAddStagingWellAction() {
		return(aAddStagingWell);
	}

	public FJAction getDuplicateStagingWellAction() {
		return(aDuplicateStagingWell);
	}

	public FJAction getDeleteStagingWellAction() {
		return(aRemoveStagingWell);
	}

	public FJAction getSaveSelectionAction() {
		return(aSaveSelection);
	}
		   
	public PEAction getSize96() {
		return aSize96;
	}

	public PEAction getSize384() {
		return aSize384;
	}

	public PEAction getSize1536() {
		return aSize1536;
	}

	public PEAction getSizeCustom(){
		return aSizeCustom;
	}
	/**
	 * getAnnotateAction returns the MIFLOWCYT action, which also comes first in
	 * getExperimentActions.
	 */
	public FJAction getAnnotateAction() { return(aMIFlowCyt); }
	public FJAction getToggleAction() { return(aToggle); }
	public FJAction getHelpAction(){ return(aHelpActions[0]);}
	
	/**
	 * Looks the three plate actions up by command through the inherited get instead of reading the
	 * fields, so the result depends on what that lookup returns for these commands.
	 */
	public FJAction[] getPlateActions(){
		return new FJAction[]{get(PECommand.TEMPLATEADD), get(PECommand.TEMPLATEDUPLICATE), get(PECommand.TEMPLATEDELETE)};
	}
	
	public PEAction[] getDocumentActions() {
		return(new PEAction[]{aOpen, aSave, aSaveAs, aImport, aTemplate, aWrite});
	}

	/**
	 * Each group getter builds a new array per call, in the order listed; changing the returned
	 * array does not change this manager's fields.
	 */
	public FJAction[] getClipboardActions(){
		return new FJAction[]{peCut, peCopy, pePaste};
	}
	
	public PEAction[] getAddActions(){
		return new PEAction[]{aSetDimensions, aTitrate};
    }
	
	public PEAction[] getExperimentActions() {
		return(new PEAction[]{aMIFlowCyt, aReadSamplesFromGroup, aFromWorkspace, aMove});
	}

	public PEAction[] getPlotsActions() {
		return(new PEAction[]{aAddPlate, aDuplicatePlate, aRemovePlate});
	}

	public PEAction[] getSelectActions(){
		return(new PEAction[]{aSelectAll, aDeselectAll, aInvertSelection, aClearWells, aMakeGroup, 
				aFillDown, aFillRight});
	}
	
	public PEAction[] getSettingsActions() {
		return(new PEAction[]{aNEntries, aEnums, aHeatMap, aThick});
	}	
	
	public PEAction[] getKeywordsActions() {
		return(new PEAction[]{aAddKeys, aRemoveKeys});
	}
	
		
	/**
	 * Returns the held array itself, so writes by a caller change the help actions kept here.
	 */
	public HelpAction[] getHelpActions() {
		return aHelpActions;
	}

	public FJAction getThick() {
		return aThick;
	}

	public FJAction getHeatmap() {
		return aHeatMap;
	}

	public FJAction getEnumBorders() {
		return aEnums;
	}
	
	public FJAction getShowNEntries() {
		return aNEntries;
	}

	@Override
	public void adjust() {
		// The superclass adjusts its actions first; grouping is then enabled only when the current
		// plate has samples. Needs createActions to have run and the editor to have a current
		// plate.
		super.adjust();
		aMakeGroup.setEnabled(fEditor.getCurPlate().hasSamples());
	}

}
