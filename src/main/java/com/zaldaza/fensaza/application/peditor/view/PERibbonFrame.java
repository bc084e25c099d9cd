package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonCommand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonTask;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PEAddBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PEClipboardBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PEDocumentBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PEExperimentBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PEKeywordsBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PEListBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PESelectBand;
import com.zaldaza.fensaza.application.peditor.view.ribbon.bands.PESettingsBand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.Container;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * Ribbon window of the plate editor. Its content is the editor's perspective; its bands are built
 * from the editor's action manager. The editor calls initFrame once the frame exists, since the
 * bands ask the editor for this frame.
 */
public class PERibbonFrame extends FJRibbonFrame<PERibbonCommand.Task, PERibbonCommand.Band, PERibbonBand> {

    private static final long serialVersionUID = 1L;

    private final PlateEditor fPlateEditor;

    public PERibbonFrame(PlateEditor editor) {
        super(editor, editor.getWorkspace());
        fPlateEditor = editor;
        getRibbon().putClientProperty("ribbon.internal.isUsingTitlePane", true);
        getRibbon().putClientProperty("noBottomOutline", true);
    }

    @Override
    protected Container makeMainContainer() {
        return fPlateEditor.getPerspective();
    }

    @Override
    protected void addTaskbarComponents(JRibbon ribbon) {
    }

    @Override
    public String getHelpLink() {
        return "experiment-based-platforms/plate-editor/";
    }

    @Override
    public boolean addProgressPanel() {
        return false;
    }

    @Override
    protected void makeProgressPanel() {
        fProgressPanel = new FJProgressPanel(getWorkspace());
    }

    @Override
    public PERibbonTask newTask(PERibbonCommand.Task id, String title, JRibbon ribbon, PERibbonBand[] bands,
            SWorkspace workspace) {
        return new PERibbonTask(id, title, ribbon, bands, workspace);
    }

    /**
     * The layout the user configured for this workspace, else the saved preference, else the
     * default one.
     */
    @Override
    public PERibbonStructure getRibbonStructure() {
        return fPlateEditor.getPrefs().getPERibbon(fPlateEditor.getWorkspace());
    }

    @Override
    public PERibbonBand makeBand(PERibbonCommand.Band bandID, PERibbonCommand.Task taskID, SWorkspace workspace) {
        switch (bandID) {
            case PLATES:
                return new PEListBand(taskID, bandID, workspace, fPlateEditor);
            case DOCUMENT:
                return new PEDocumentBand(taskID, bandID, workspace, fPlateEditor);
            case CLIPBOARD:
                return new PEClipboardBand(taskID, bandID, workspace, fPlateEditor);
            case CONFIGURE:
                return new PEAddBand(taskID, bandID, workspace, fPlateEditor);
            case SELECT:
                return new PESelectBand(taskID, bandID, workspace, fPlateEditor);
            case SETTINGS:
                return new PESettingsBand(taskID, bandID, workspace, fPlateEditor);
            case KEYWORDS:
                return new PEKeywordsBand(taskID, bandID, workspace, fPlateEditor);
            case EXPERIMENT:
                return new PEExperimentBand(taskID, bandID, workspace, fPlateEditor);
        }
        return null;
    }

    @Override
    public PERibbonBand[] newBandArray(int size) {
        return new PERibbonBand[size];
    }

    @Override
    public FJAction getNewAction() {
        return fPlateEditor.getActionManager().get(PECommand.TEMPLATEADD);
    }

    @Override
    public FJAction getGoAction() {
        return null;
    }

    @Override
    public FJAction getPrefsAction() {
        return FJPrefs.isRaindance() ? null : fPlateEditor.getActionManager().getDoPrefsAction();
    }

    @Override
    public FJAction getHelpAction() {
        return fPlateEditor.getActionManager().getHelpAction();
    }

    @Override
    public FJAction getConfigButtonAction() {
        return fPlateEditor.getActionManager().get(PECommand.RIBBONCONFIG);
    }
}
