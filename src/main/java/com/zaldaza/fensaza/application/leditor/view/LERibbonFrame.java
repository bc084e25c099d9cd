/*
 * Ribbon window for the layout editor. It registers itself as the editor's window and builds the
 * main area from the editor canvas, the sidebar, the dock and a progress panel. It supplies the
 * ribbon structure, tasks and one band object per band command, plus the actions behind the
 * config, help, new, go and prefs buttons. Drag events go straight to the editor, while drops are
 * unpacked here for each accepted data flavor. Resizing updates the drawing size, and showing the
 * window can reload and re-evaluate the displayed template.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.LEditorDock;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonStructure;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonTask;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEBatchBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEClipboardBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEDocumentBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEFigPresetsBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEGoBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEHorizontalAlignBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEIterationBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEListBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LELocksBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEPropertiesBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEReorderBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LESelectBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEShowHideBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LETextBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEVerticalAlignBand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.util.SProgressPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class LERibbonFrame extends
        FJRibbonFrame<LERibbonCommand.Task, LERibbonCommand.Band, LERibbonBand> implements ComponentListener {

    private static final long serialVersionUID = 1L;
    private LEditor fLEditor;
    private LEditorDock fDock;

    public LERibbonFrame(LEditor editor) {
        super(editor, editor.getWorkspace());
        fLEditor = editor;
        // The editor is given this frame as its window before initFrame builds the frame's
        // content.
        fLEditor.setWindow(this);

        initFrame();

        // Add listener for doc size change
        addComponentListener(this);


        // tell the ribbon that a title pane is in use
        getRibbon().putClientProperty("ribbon.internal.isUsingTitlePane", true);
    }

    /**
     * Builds the main container with the editor, the sidebar and, below them, the dock and progress panel.
     */
    protected Container makeMainContainer() {
        // The dock is created and configured before it is placed in the bottom row.
        fDock = new LEditorDock(fLEditor);
        fDock.configure();

        // progress panel
        SProgressPanel progress = getProgressPanel();

        fLEditor.makeExplorerPanel();
        FJPanel ret = new FJPanel(new BorderLayout());
        ret.add(fLEditor.getGEFPanel(), BorderLayout.CENTER);
        ret.add(fLEditor.getSidebarPanel(), BorderLayout.EAST);
        // Bottom row, left to right: the dock, a rigid gap 20 pixels wide, then the progress
        // panel.
        ret.add(new HBox(false, false, fDock, Box.createRigidArea(new Dimension(20, 1)), progress), BorderLayout.SOUTH);

        // Drag and drop is hooked to the component the editor names as its drop listener, not to
        // this container.
        setupDropListener(fLEditor.getDropListener());

        pack();

        return ret;
    }

    public LEditorDock getDock() {
        return fDock;
    }

    /**
     * Help topic file name for this window.
     */
    public String getHelpLink() {
        return "le.controls.html";
    }

    @Override
    public LERibbonStructure getRibbonStructure() {
        // Ribbon layout is read from the workspace preferences on each call.
        return fLEditor.getWorkspace().getPrefs().getLERibbon(fLEditor.getWorkspace());
    }

    @Override
    public LERibbonBand[] newBandArray(int length) {
        return new LERibbonBand[length];
    }

    public FJAction getConfigButtonAction() {
        return fLEditor.getActionManager().get(LECommand.RIBBONCONFIG);
    }

    public FJAction getHelpAction() {
        return fLEditor.getActionManager().getHelpAction();
    }

    public FJAction getNewAction() {
        return fLEditor.getActionManager().get(LECommand.TEMPLATEADD);
    }

    public FJAction getGoAction() {
        return fLEditor.getActionManager().getGoAction();
    }

    public FJAction getPrefsAction() {
        // Returns null when FJPrefs.isRaindance() is true, and the action manager's prefs action
        // otherwise.
        return FJPrefs.isRaindance() ? null : fLEditor.getActionManager().getDoPrefsAction();
    }

    @Override
    public LERibbonTask newTask(LERibbonCommand.Task command, String title, JRibbon ribbon, LERibbonBand[] bands,
                                SWorkspace workspace) {
        return new LERibbonTask(command, title, ribbon, bands, workspace);
    }

    /**
     * Left empty, so no components are added to the taskbar.
     */
    protected void addTaskbarComponents(JRibbon ribbon) {
    }

    @Override
    public LERibbonBand makeBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace) {
        // Each band command maps to its own band class, built with the same band, task, workspace
        // and editor arguments; any value not listed returns null.
        switch (band) {
            case LAYOUTS:
                return new LEListBand(band, task, workspace, fLEditor);
            case ITERATION:
                return new LEIterationBand(band, task, workspace, fLEditor);
            case BATCH:
                return new LEBatchBand(band, task, workspace, fLEditor);
            case DOCUMENT:
                return new LEDocumentBand(band, task, workspace, fLEditor);
            case CLIPBOARD:
                return new LEClipboardBand(band, task, workspace, fLEditor);
            case PROPERTIES:
                return new LEPropertiesBand(band, task, workspace, fLEditor);
            case LOCKS:
                return new LELocksBand(band, task, workspace, fLEditor);
            case SELECT:
                return new LESelectBand(band, task, workspace, fLEditor);
            case GO:
                return new LEGoBand(band, task, workspace, fLEditor);
            case SHOWHIDE:
                return new LEShowHideBand(band, task, workspace, fLEditor);
            case REORDER:
                return new LEReorderBand(band, task, workspace, fLEditor);
            case VERTICAL:
                return new LEVerticalAlignBand(band, task, workspace, fLEditor);
            case HORIZONTAL:
                return new LEHorizontalAlignBand(band, task, workspace, fLEditor);
            case TEXT:
                return new LETextBand(band, task, workspace, fLEditor);
            case FIGPRESET:
                return new LEFigPresetsBand(band, task, workspace, fLEditor);
        }
        return null;
    }

    public void setupDropListener(JComponent component) {
        // Enter, exit, over and action-change events are passed straight to the editor, while
        // drops go through receiveDrop in this frame.
        DropTargetListener dropList = new DropTargetAdapter() {
            @Override
            public void dragEnter(DropTargetDragEvent dtde) {
                fLEditor.dragEnter(dtde);
            }

            @Override
            public void dragExit(DropTargetEvent dte) {
                fLEditor.dragExit(dte);
            }

            @Override
            public void drop(DropTargetDropEvent dtde) {
                receiveDrop(dtde);
            }

            @Override
            public void dragOver(DropTargetDragEvent dtde) {
                fLEditor.dragOver(dtde);
            }

            @Override
            public void dropActionChanged(DropTargetDragEvent dtde) {
                fLEditor.dropActionChanged(dtde);
            }
        };

        // The drop target is active as soon as it is built and accepts both copy and move actions.
        new DropTarget(component, DnDConstants.ACTION_COPY_OR_MOVE, dropList, true);
    }

    protected void receiveDrop(DropTargetDropEvent dtde) {
        // Passed to dropComplete and becomes true only once at least one flavor has been handed to
        // the editor.
        boolean hasDropped = false;

        Point location = dtde.getLocation();

        Object object = null;
        DataFlavor dropFlavor = null;
        Transferable context;

        try {
            context = dtde.getTransferable();
        } catch (InvalidDnDOperationException ex) {
            dtde.rejectDrop();
            return;
        }

        try {
            // The drop is accepted once, with the user's drop action, when any accepted flavor is
            // on offer.
            if (ArrayUtil.intersects(LEditor.acceptedDropFlavors, context.getTransferDataFlavors())) {
                dtde.acceptDrop(dtde.getDropAction());
            }

            // process the drop with every accepted flavor the transferable supports
            for (DataFlavor df : LEditor.acceptedDropFlavors) {
                if (context.isDataFlavorSupported(df)) {
                    dropFlavor = df;
                    // Flavors are tried in acceptedDropFlavors order. The editor gets the drop
                    // location, the data for that flavor, the flavor and the original event.
                    fLEditor.receiveDrop(location, context.getTransferData(dropFlavor), dropFlavor, dtde);
                    hasDropped = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A drop where every accepted flavor failed or none was offered completes with false.
        dtde.getDropTargetContext().dropComplete(hasDropped);

        fLEditor.repaint();
    }

    public void componentResized(ComponentEvent e) {
        // Each resize of the frame asks the GEF panel to recompute its drawing size.
        fLEditor.getGEFPanel().updateDrawingSize();
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
        // When the editor reports a pending reload, the displayed template is changed first and
        // then evaluated.
        if (fLEditor.getAndClearReloadOnVisible()) {
            fLEditor.changeDisplayedTemplate();
            fLEditor.eval();
        }
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Returns false instead of adding a progress panel; makeProgressPanel still creates the
     * FJProgressPanel that makeMainContainer places in the bottom row.
     */
    public boolean addProgressPanel() {
        return false;
    }

    protected void makeProgressPanel() {
        fProgressPanel = new FJProgressPanel(getWorkspace());
    }
}
