/*
 * Routes plate-editor commands to the editor, its plate view or its plate model by comparing the
 * event's action command string with PECommand values. Most commands are passed straight on. A few
 * are handled here: resetting the ribbon layout after confirmation, opening the MIFlowCyt
 * annotation dialog, and copying well protocols onto matching workspace samples. The class also
 * provides clipboard helpers for cut, copy and paste. A DiVa export path picks a workspace file
 * and downloads it through DownloadManager; the listener then builds one DiVa specimen group per
 * well that has keywords. Every member works on the single editor stored at construction.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.BDFACS;
import com.zaldaza.fensaza.application.peditor.DiVaLeech;
import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateWellsTransferable;
import com.zaldaza.fensaza.application.peditor.Protocol;
import com.zaldaza.fensaza.application.peditor.TubeLeech;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonConfigDialog;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.dialogs.miflowcyt.MIFlowCytDialog;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.ClipboardObserver;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.DownloadManager.DownloadJob;
import com.zaldaza.lib.file.DownloadManager.DownloadListener;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

/**
 * Defines the actions in the PlateEditor
 */
public class PEAction extends FJAction {

    private static final long serialVersionUID = 1L;

    private static final DictKey CONFIRM = new DictKey("plat.plate.ribbon.setdefaults.confirm");

    /**
     * Editor every command and helper acts on, fixed for the life of the action.
     */
    protected final PlateEditor fPEditor;

    /**
     * The Workspace argument is not stored; the workspace is always read from the editor through
     * getWorkspace.
     */
    public PEAction(ActionCommand actionCommand, Workspace iws, PlateEditor editor, PEActionManager actionMgr) {
        super(actionCommand, actionMgr);
        fPEditor = editor;
    }

    protected Plate getPlate() {
        return fPEditor.getPlate();
    }

    /**
     * Resolved through the plate view on every call, so it returns whatever model the plate holds
     * at that moment.
     */
    protected PlateModel getModel() {
        return fPEditor.getPlate().getModel();
    }

    protected Workspace getWorkspace() {
        return fPEditor.getWorkspace();
    }

    /**
     * Each branch compares the command string by exact equality, and the first match wins. A null
     * command, or one that matches no branch, does nothing.
     */
    @Override
    public void doAction(ActionEvent e) {

        String command = e.getActionCommand();

        if (PECommand.OPEN.match(command)) {
            fPEditor.doOpen();
        } else if (PECommand.SAVE.match(command)) {
            fPEditor.doSave();
        } else if (PECommand.CLOSE.match(command)) {
            fPEditor.doClose();
        } else if (PECommand.EXPORT.match(command)) {
            fPEditor.doSaveAsTable();
        } else if (PECommand.ADDWELL.match(command)) {
            fPEditor.addStagingWell();
        } else if (PECommand.SELECTION_SAVE.match(command)) {
            fPEditor.saveSelection();
        } else if (PECommand.MAKEGROUP.match(command)) {
            fPEditor.makeGroup();
        } else if (PECommand.FROM_WORKSPACE.match(command)) {
            fPEditor.fillWellsFromWorkspace();
        } else if (PECommand.ATTACH_SAMPLES_FROM_GROUP.match(command)) {
            fPEditor.attachSamplesFromGroup();
        } else if (PECommand.TEMPLATE.match(command)) {
            fPEditor.saveAsTemplate();
        } else if (PECommand.TITRATE.match(command)) {
            fPEditor.titrate();
        } else if (PECommand.TEMPLATEADD.match(command)) {
            fPEditor.doNewTemplate();
        } else if (PECommand.TEMPLATEDUPLICATE.match(command)) {
            fPEditor.doDuplicateTemplate();
        } else if (PECommand.TEMPLATEDELETE.match(command)) {
            fPEditor.doDeleteTemplate();
        } else if (PECommand.REMOVEWELL.match(command)) {
            fPEditor.getStagingArea().deleteSelectedStagingWells();
        } else if (PECommand.ADD1KEYWORD.match(command)) {
            fPEditor.addOneKeyword();
        } else if (PECommand.ADDKEYS.match(command)) {
            fPEditor.addKeywordFile();
        } else if (PECommand.REMOVEKEYS.match(command)) {
            fPEditor.deleteSelectedKeywords();
        } else if (PECommand.CLEARWELLS.match(command)) {
            getPlate().clearSelectedWells();
        } else if (PECommand.SETDIMENSIONS.match(command)) {
            getPlate().setDimensions();
        } else if (PECommand.SELECT_ALL.match(command)) {
            getPlate().selectAll();
        } else if (PECommand.DESELECT_ALL.match(command)) {
            getPlate().selectNone();
        } else if (PECommand.INVERT_SELECTION.match(command)) {
            getPlate().invertSelection();
        } else if (PECommand.FILLDOWN.match(command)) {
            getPlate().fillDown();
        } else if (PECommand.FILLRIGHT.match(command)) {
            getPlate().fillRight();
        } else if (PECommand.IMPORT.match(command)) {
            getPlate().getModel().doImport();
        } else if (PECommand.SHOWNENTRIES.match(command)) {
            getPlate().getModel().toggleShowNEntries();
        } else if (PECommand.PEHEATMAP.match(command)) {
            getPlate().getModel().togglePEHeatMap();
        } else if (PECommand.PEENUM.match(command)) {
            getPlate().getModel().togglePEShowEnums();
        } else if (PECommand.PETHICK.match(command)) {
            getPlate().getModel().togglePEThickBorders();
        } else if (PECommand.RIBBONCONFIG.match(command)) {
            // The dialog is created here and no reference to it is kept by this action.
            new PERibbonConfigDialog(getWorkspace(), fPEditor.getRibbonFrame());
        } else if (PECommand.RIBBONSETDEFAULT.match(command)) {
            resetRibbonDefaults();
        } else if (PECommand.MOVE.match(command)) {
            wellsToWorkspace();
        } else if (PECommand.MIFLOWCYT.match(command)) {
            annotate();
        }

    }

    /**
     * Nothing changes unless the user confirms. The workspace gets a fresh default ribbon
     * structure, which is saved to prefs before the ribbon tasks are reloaded, so the reload reads
     * the new structure.
     */
    private void resetRibbonDefaults() {
        if (SDialogs.confirm(CONFIRM, false)) {
            fPEditor.getWorkspace().setPERibbonStructure(new PERibbonStructure());
            FJPrefs.getPrefs().savePrefs();
            fPEditor.getRibbonFrame().reloadRibbonTasks(fPEditor.getWorkspace());
        }
    }

    /**
     * Works in two steps: the user picks a workspace file here, and the actual writing happens in
     * the download listener once the file has arrived. A cancelled pick (null) ends the call with
     * no job submitted.
     */
    public void writeDiVa() {

        // get the wsml file to use to write the file
        FJFileRef filein = FJApplication.pickWorkspace();
        if (filein == null) {
            return;
        }

        DownloadJob dlj = new DownloadJob(1L, FJApplication.WSOpen, filein, new DownloadListener() {

            // Each reported file reference is passed to writeLoadedDiva, so the DiVa structure is
            // built per downloaded file.
            @Override
            public void downloadProgress(DownloadJob downloadJob, FJFileRef ref, int amountAdded) {
                writeLoadedDiva(ref);
            }

            @Override
            public void downloadFinished(DownloadJob downloadJob) {

            }

            @Override
            public void downloadFailed(DownloadJob downloadJob, FJFileRef ref, Exception e) {
                // The message is the error key's string value followed by the file reference's
                // string form.
                SDialogs.notify(CannotOpen + ref.toString());
            }
        });

        DownloadManager.getInstance().submitJob(dlj);

    }

    /**
     * Shared by the download failure callback and by writeLoadedDiva when the XML cannot be read.
     */
    private static final ErrorKey CannotOpen = new ErrorKey("plate.info.cannotopen");

    /**
     * Needs the chain experiment > specimen > tube under the document root. If any link is
     * missing, the method returns without notice. The specimen and tube elements serve as
     * templates: each well with keywords gets its own DiVaLeech group and TubeLeech, and those are
     * added to the BDFACS wrapper.
     */
    protected void writeLoadedDiva(FJFileRef file) {

        // read the file
        SElement doc = JdomUtil.read(file.getLocalFile(), false);
        if (doc == null) {
            SDialogs.notify(CannotOpen + file.toString());
            return;
        }
        BDFACS bdfacs = new BDFACS(doc, "bdfacs");
        SElement specimen = null;
        SElement tube = null;
        SElement experiment = doc.getChild("experiment");
        if (experiment != null) {
            specimen = experiment.getChild("specimen");
            if (specimen != null) {
                tube = specimen.getChild("tube");
            }
        }
        if (tube == null) {
            return;
        }
        // write the keywords for each well

        int nfn = 1;
        PlateModel model = getModel();
        // Visits wells row by row, left to right, using 1-based row and column bounds taken from
        // the model.
        for (int row = 1; row <= model.getPlateHeight(); row++) {
            for (int col = 1; col <= model.getPlateWidth(); col++) {
                // getWell1 takes 1-based column and row, while wellNotation takes 0-based ones,
                // hence the -1. For example, col 1 and row 1 become wellNotation(0, 0).
                PlateWell well = model.getWell1(col, row);
                KeywordList atts = well.getAttributes();
                // Wells with null or empty attributes are skipped and do not consume a file
                // number.
                if (atts == null || atts.size() <= 0) {
                    continue;
                }
                String wname = "Well_" + model.wellNotation(col - 1, row - 1);
                String filename = "filename." + nfn++;
                DiVaLeech group = new DiVaLeech("specimen", specimen);
                TubeLeech fcsfile = new TubeLeech(tube, wname, filename);
                group.addContent(fcsfile);
                // Each keyword of the well becomes one DiVa keyword element inside that well's
                // tube.
                for (Keyword kw : atts) {
                    String attname = kw.getAttribute();
                    String attval = kw.getValue();
                    SElement keyword = DiVaLeech.makeDiVaKeyword(attname, attval);
                    fcsfile.addContent(keyword);
                }
                bdfacs.addContent(group);
            }
        }

    }

    /**
     * The dialog edits the metadata element of the editor's current plate.
     */
    private void annotate() {
        SElement platemeta = fPEditor.getCurPlate().getMetadata();
        MIFlowCytDialog dlog = new MIFlowCytDialog(platemeta, fPEditor);
        dlog.setVisible(true);
    }

    /**
     * Copies before clearing, so the clipboard holds the wells' contents before they are emptied.
     */
    protected void doCut() {
        doCopy();
        getPlate().clearSelectedWells();
    }

    /**
     * The transferable carries the selection anchor, the selected wells and the current keyword
     * filter. It goes onto the system clipboard with a new ClipboardObserver as owner.
     */
    protected void doCopy() {
        PlateModel model = fPEditor.getCurPlate();
        PlateWellsTransferable transferable = new PlateWellsTransferable(model.getSelectionAnchor(),
                model.getSelectedPlateWells(), model.getKeywordFilter());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(transferable, new ClipboardObserver());
    }

    /**
     * Pasting only happens when the current plate has a non-empty selection; otherwise the call
     * does nothing.
     */
    protected void doPaste() {
        if (!fPEditor.getCurPlate().getSelection().isEmpty()) {
            getPlate().doPaste();
        }
    }

    /**
     * Reads the plate's XML as a Protocol and walks its child Protocol elements. Only children
     * whose format is platewell and whose name is a valid well designation are used. The name is
     * turned into a point, and the sample matching that point and the plate ID receives the
     * protocol. Wells with no matching sample are skipped.
     */
    private void wellsToWorkspace() {
        // Add the protocols of the plate's wells to the matching workspace samples
        SElement plateElem = fPEditor.getCurPlate().getElement();
        Protocol plateProt = new Protocol(plateElem);
        List<SElement> wells = plateProt.getChildren("Protocol");

        String plateID = fPEditor.getCurPlate().getPlateID();

        for (SElement well : wells) {
            Protocol wellProt = new Protocol(well);
            try {
                if (!wellProt.getString("format").equals("platewell"))
                    continue;
                String wellName = wellProt.getString("name");
                if (PlateWell.isWellDesignation(wellName)) {
                    Point point = PlateWell.nameToPoint(wellName);
                    Sample sa = getWorkspace().getSampleMgr().findSampleByWell(point, plateID);
                    if (sa == null)
                        continue;

                    getWorkspace().getSampleMgr().addProtocol(wellProt, sa);
                }
            } catch (IOException e) {
                Log.error("IOException adding protocol " + wellProt.getAttributeValue("name") + " to workspace: " + e.getMessage());
            }
        }
        // Repaints once after all wells are processed, so the sample tree shows the added
        // protocols.
        getWorkspace().getSampleTreeTable().repaint();
    }

}
