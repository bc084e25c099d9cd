/*
 * Provides the table editor for a workspace: a list of table templates, an editable grid of the
 * current template's column specs inside a ribbon frame, and generation of tables to a destination
 * or to files in batch. Workspace property changes arrive through propertyChange, which either
 * recalculates the registered TableRecalculationListeners or clears and recomputes their summary
 * statistics. The shared flag fBgCalcs is set between background-calculation start and end events,
 * and it decides whether per-node recalculation runs on a SwingWorker or directly on the caller's
 * thread. Nodes dragged from the workspace tree become new column specs through receiveDrop, and
 * setElement upgrades formulas saved by older versions before restoring state.
 */
package com.zaldaza.fensaza.application.teditor;

import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleNode;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.generation.TableController;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.TableFactory;
import com.zaldaza.fensaza.application.teditor.generation.view.TableRecalculationListener;
import com.zaldaza.fensaza.application.teditor.view.TERibbonFrame;
import com.zaldaza.fensaza.application.teditor.view.TEditorModel;
import com.zaldaza.fensaza.application.teditor.view.TEditorTable;
import com.zaldaza.fensaza.application.teditor.view.TEditorTableDropTarget;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEFormattingBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.bands.TEListBand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.RibbonOwner;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;

@SuppressWarnings({"serial"})
public final class TEditor extends IterativeExplorer<TableTemplate> implements RibbonOwner {
    public static final DictKey WINDOW_TITLE_PREFIX = new DictKey("te.info.prefix");
    public static final DictKey QUERY = new DictKey("te.strings.query");
    public static final ErrorKey WRONGWORKSPACE = new ErrorKey("le.info.wrongws");
    // Help topic titles; each one is paired with a help page in makeTEHelpActions.
    private static final DictKey TableEditorOverview = new DictKey("te.help.string.teoverview");
    private static final DictKey ControlsAndButtons = new DictKey("te.help.string.controlsbuttons");
    private static final DictKey BatchingTables = new DictKey("te.help.string.batchingtables");
    private static final DictKey ExportingTabularData = new DictKey("te.help.string.exporting");
    private static final DictKey CorrelationPlots = new DictKey("te.help.string.correlationplots");

    // Builds the five help entries in a fixed order: overview, controls, batching, exporting and
    // correlation plots. Only the first entry gets an icon, and each entry pairs a title key with
    // a page path used together with the workspace.
    public static HelpAction[] makeTEHelpActions(Workspace ws) {
        HelpAction[] result = new HelpAction[5];

        result[0] = new FJHelpAction(TableEditorOverview.getKeyString(), "tabular-reports/", ws);
        result[0].setResizableIcon(new fj_help());
        result[1] = new FJHelpAction(ControlsAndButtons.getKeyString(), "te.controls.html", ws);
        result[2] = new FJHelpAction(BatchingTables.getKeyString(), "te.batch.html", ws);
        result[3] = new FJHelpAction(ExportingTabularData.getKeyString(), "te.export.html", ws);
        result[4] = new FJHelpAction(CorrelationPlots.getKeyString(), "te.correlationplot.html", ws);

        return result;
    }

    @Override
    public Workspace getWorkspace() {
        // The cast relies on the inherited workspace field holding a Workspace; the constructor
        // only accepts that type.
        return (Workspace) fWorkspace;
    }

    protected DictKey getDontAskKey() {
        return new DictKey("te.delete.confirm");
    }

    // Private members
    private TEActionManager fActionManager = null;
    private TEditorTable fTable;
    private JScrollPane fScrollPane;
    // True between a BG_CALC_START event and the next BG_CALC_END event. While it is true, summary
    // statistics stay cleared and recalculateTables(AppNode) calls listeners directly instead of
    // starting workers.
    private boolean fBgCalcs = false;
    // Tables that are told to recalculate, in registration order; closeTables walks it from last
    // to first.
    private final ArrayList<TableRecalculationListener> fRecalculationListeners;

    @Override
    public TEActionManager getActionManager() {
        // Lazy creation covers callers that arrive before the constructor has built the manager.
        if (fActionManager == null) {
            makeActionManager();
        }
        return fActionManager;
    }

    @Override
    public FJActionManager makeActionManager() {
        // createActions runs right after construction, so the manager already holds its actions
        // when it is returned or stored.
        fActionManager = new TEActionManager(this);
        fActionManager.createActions();
        return fActionManager;
    }

    // Order matters: a default template becomes current before the title is set, and the action
    // manager is built before the frame. In a headless workspace makeFrame builds nothing, so
    // fFrame keeps whatever the superclass left there.
    public TEditor(Workspace ws) {
        super(ws);
        setCurTemplate(createDefaultTemplate());
        setWindowTitle(ws.getName());
        fRecalculationListeners = new ArrayList<TableRecalculationListener>();

        makeActionManager();
        makeFrame();
    }

    /**
     * Ribbonframe
     */
    public TERibbonFrame getRibbonFrame() {
        // A plain cast of the held frame; makeFrame never assigns a frame in a headless workspace.
        return (TERibbonFrame) fFrame;
    }

    // Replaces the frame without building one; getRibbonFrame will only succeed later if this is a
    // TERibbonFrame.
    public void setWindow(FJRibbonFrame<?, ?, ?> window) {
        fFrame = window;
    }

    // Returns null and leaves fFrame untouched when the workspace is headless. Otherwise it packs
    // and validates, then forces a fixed size of 850 by 340 that overrides the packed size.
    public FJRibbonFrame<?, ?, ?> makeFrame() {
        Workspace ws = getWorkspace();
        if (ws.isHeadless()) {
            return null;
        }
        fFrame = new TERibbonFrame(this);
        fFrame.pack();
        fFrame.validate();
        fFrame.setSize(850, 340);
        return fFrame;
    }

    // The point directly below the frame's bottom-left corner: a frame at (100, 200) with a height
    // of 340 gives (100, 540). getLocation returns a new Point, so changing p does not move the
    // frame.
    public Point getBottonLeftShoulder() {
        Point p;
        p = fFrame.getLocation();
        p.y += fFrame.getHeight();
        return p;
    }

    @Override
    public TableTemplate makeTemplate(SElement e) {
        return new TableTemplate(e, this);
    }

    public String getName() {
        return "TableEditor";
    }

    public String getWindowTitlePrefix() {
        return WINDOW_TITLE_PREFIX.lookup();
    }

    // The column table accepts drops only once an explorer frame exists; before that there is no
    // drop component.
    public JComponent getDropListener() {
        return getExplorerFrame() == null ? null : getColumnTable();
    }

    public void dragOver(DropTargetDragEvent e) {
        // drag is handled internally by drop
    }

    public void addTableRecalculationListener(
            TableRecalculationListener listener) {
        fRecalculationListeners.add(listener);
    }

    public boolean removeTableRecalculationListener(
            TableRecalculationListener listener) {
        return fRecalculationListeners.remove(listener);
    }

    public void clearTableRecalculationListeners() {
        fRecalculationListeners.clear();
    }

    // Dispatches on the property name: node updates trigger recalculation, background-calculation
    // events toggle summary statistics, and child replacement repoints column specs.
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // while startup commands are executing, we can ignore this property
        // change
        StartupCommands sc = FJApplicationInfo.getApplication().getStartupCommands();
        if (sc != null && sc.isExecutingStartupCommands()) {
            return;
        }
        String prop = evt.getPropertyName();

        // A platform node that has a parent population recalculates that population. A statistic
        // node recalculates its parent only when it has no group name. Any other AppNode
        // recalculates itself, and so does a platform node without a parent population, unless it
        // is also a statistic node.
        if (WSPropertyChange.APPNODE_UPDATED.match(prop)
                || WSPropertyChange.PLATFORM_MODEL_CALCULATED.match(prop)) {
            if (evt.getSource() instanceof AppNode) {
                if (evt.getSource() instanceof PlatformNode
                        && ((PlatformNode) evt.getSource()).getParentPop() != null) {
                    recalculateTables(((PlatformNode) evt.getSource()).getParentPop());
                } else if (evt.getSource() instanceof StatisticNode) {
                    StatisticNode pn = (StatisticNode) evt.getSource();
                    if (pn.getGroupName() == null || pn.getGroupName().isEmpty()) {
                        if (pn.getParentPop() != null) {
                            recalculateTables(pn.getParentPop());
                        }
                    }
                    // otherwise the stat belongs to a group or has no parent
                    // population, we won't recalculate
                } else {
                    recalculateTables((AppNode) evt.getSource());
                }
            } else {
                // The cast to SElement selects the element overload, and a null element matches
                // every registered table, so all of them recalculate.
                recalculateTables((SElement) null);
                Log.debug("TEditor.propertyChange has evt.getSource not an AppNode.");
            }
        } else if (WSPropertyChange.BG_CALC_START.match(prop)
                || WSPropertyChange.BG_CALC_END.match(prop)) {
            // A start event clears the summary statistics of each TableController listener. An end
            // event recomputes them and repaints the table. Listeners that are not
            // TableControllers are skipped.
            fBgCalcs = WSPropertyChange.BG_CALC_START.match(prop);
            try {
                for (TableRecalculationListener l : fRecalculationListeners) {
                    if (l instanceof TableController) {
                        TableData data = ((TableController) l).getTable().getData();
                        if (fBgCalcs) {
                            data.clearSummaryStats();
                        } else {
                            data.computeSummaryStats();
                            ((TableController) l).getTable().repaint();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the loop, so listeners after the failing one are not updated
                // for this event.
                e.printStackTrace();
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(prop)) {
            // Old or new values that are not AppNodes are passed as null. Because appNodeReplaced
            // compares with ==, a null old value matches specs whose node is null.
            appNodeReplaced(
                    evt.getOldValue() instanceof AppNode ? (AppNode) evt.getOldValue()
                            : null,
                    evt.getNewValue() instanceof AppNode ? (AppNode) evt.getNewValue()
                            : null);
        }

        // This is a separate if rather than an else-if, so it is checked for every property,
        // including those handled above.
        if (WSPropertyChange.SAMPLES_ADDED_TO_GROUP.match(prop)) {
            resetIterationControls();
        }
    }

    // Finds a position for a window placed under this one. It moves down by the frame height only
    // if 250 pixels still fit below that. For example, y=400, height 340 and display height 1080
    // give 990 < 1080, so y becomes 740; with display height 900, y stays at 400.
    public Point getFootLocation() {
        Point loc = fFrame.getLocation();
        Dimension rect = fFrame.getSize();
        if (loc.getY() + rect.height + 250 < WindowManager.getDisplayBounds().getHeight()) {
            loc.translate(0, rect.height);
        }
        return loc;
    }

    /**
     * Returns true if at least one table was recalculated.
     */
    public boolean recalculateTables(SElement element) {
        // With a null element every listener recalculates; otherwise only listeners whose current
        // template equals the element do. If an exception ends the loop, success keeps whatever it
        // had reached by then.
        boolean success = false;
        try {
            for (int i = 0; i < fRecalculationListeners.size(); i++) {
                TableRecalculationListener listener = fRecalculationListeners.get(i);
                if (element != null && !listener.getCurrentTemplate().equals(element)) {
                    continue; // skip table that is not element
                }
                listener.recalculateTable();
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Recalculates the tables for the provided AppNode, in the background
     * unless background calculations are already running.
     */
    public void recalculateTables(AppNode node) {
        // Sample nodes never trigger recalculation.
        if (node.isSampleNode()) {
            return;
        }
        try {
            for (int i = 0; i < fRecalculationListeners.size(); i++) {
                TableRecalculationListener listener = fRecalculationListeners.get(i);
                if (!fBgCalcs) {
                    // Each listener gets its own worker. execute only schedules the work, so this
                    // method returns before any recalculation has finished.
                    new BackgroundUpdater(listener, node).execute();
                } else {
                    listener.recalculateTableForNode(node);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUpdatingInBackground() {
        return fBgCalcs;
    }

    // Walking from the end keeps lower indexes valid even if a close call removes its listener
    // from the list.
    public void closeTables() {
        for (int i = fRecalculationListeners.size() - 1; i >= 0; i--) {
            TableRecalculationListener listener = fRecalculationListeners.get(i);
            listener.close();
        }
    }

    @Override
    public void changeDisplayedTemplate() {
        // After the superclass swaps the displayed template, the old row selection no longer
        // applies, so it is cleared and the actions are re-adjusted.
        super.changeDisplayedTemplate();
        getColumnTable().clearSelection();
        getActionManager().adjust();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events without an action command are dropped before the inherited handling.
        if (e.getActionCommand() == null) {
            return;
        }
        super.actionPerformed(e);
    }

    public TableTemplate getCurTable() {
        return getCurTemplate();
    }

    TEListBand fTableListBand = null;

    TEListBand getTableListBand() {
        return fTableListBand;
    }

    // Walks the templates in list order and checks for cancellation before each one. It skips null
    // templates, templates with no columns and templates that StartupCommands.checkOperation
    // rejects under "Table:" plus the name. A TAB output format is switched to HTML on the
    // template itself before the file is written. Errors are logged and the loop continues.
    public void batchAndOutput() {
        for (int i = 0; i < getTemplateListModel().getRowCount(); i++) {
            if (SApplication.isCancelled()) {
                return;
            }
            TableTemplate table = getTemplateListModel().get(i);
            if (table == null) {
                continue;
            }
            if (table.getColumnCount() == 0) {
                continue;
            }
            if (!StartupCommands.checkOperation("Table:" + table.getName())) {
                continue;
            }
            TableFactory generator = new TableFactory();
            if (table.getOutputFormat() == FJDocumentType.TAB) {
                table.setOutputFormat(FJDocumentType.HTML);
            }

            String errors = generator.makeTable(table, getWorkspace(),
                    TableTemplate.TableDestination.FILE);
            if (errors != null && errors.length() > 0) {
                Log.error("TableFactory.makeTable: " + errors);
            }
        }
    }

    // Applies the same filters and conversion as the full batch, but to a single template found by
    // name. An unknown name does nothing.
    public void batchAndOutput(String node) {
        if (SApplication.isCancelled()) {
            return;
        }
        int nIx = findTemplateIndex(node);
        if (nIx < 0) {
            return;
        }

        TableTemplate table;
        table = getTemplate(nIx);
        if (table == null) {
            return;
        }
        if (table.getColumnCount() == 0) {
            return;
        }
        if (!StartupCommands.checkOperation("Table:" + table.getName())) {
            return;
        }
        TableFactory generator = new TableFactory();
        if (table.getOutputFormat() == FJDocumentType.TAB) {
            table.setOutputFormat(FJDocumentType.HTML);
        }

        String errors = generator.makeTable(table, getWorkspace(),
                TableTemplate.TableDestination.FILE);
        if (errors != null && errors.length() > 0) {
            Log.error("TableFactory.makeTable: " + errors);
        }
    }

    // True as soon as any non-empty template has TAB or HTML output; both are written as HTML by
    // batchAndOutput.
    public boolean hasLayoutsToBatchToFile() {
        for (int i = 0; i < getTemplateListModel().getRowCount(); i++) {
            TableTemplate table = getTemplateListModel().get(i);
            if (table == null) {
                continue;
            }
            if (table.getColumnCount() == 0) {
                continue;
            }
            if (table.getOutputFormat() == FJDocumentType.TAB
                    || table.getOutputFormat() == FJDocumentType.HTML) {
                return true;
            }
        }
        return false;
    }

    // finalizeEdit commits a pending cell edit so the generated table includes it. The error
    // string from makeTable is ignored here, and the success sound plays in every case.
    public void doGenerateTables(TableTemplate.TableDestination destination) {
        if (destination == null) {
            return;
        }
        finalizeEdit();
        TableTemplate table = getCurTable();
        TableFactory generator = new TableFactory();
        generator.makeTable(table, getWorkspace(), destination);
        SoundUtil.success();
    }

    static boolean sRememberTableDelAnswer = false;

    public void doRowDelete() {
        boolean doIt = true;
        // Declining the confirmation leaves the rows and the dirty state unchanged.
        doIt = SDialogs.confirm(QUERY, true, getExplorerFrame());

        if (doIt) {
            int[] selected = getColumnTable().getSelectedRows();
            // The selection is cleared after removal because the old indexes no longer point at
            // the same rows.
            getColumnTable().getRightListModel().removeRows(selected);
            getColumnTable().clearSelection();
            getWorkspace().setTitleDirty();
            refreshTemplate();
        }
    }

    /**
     * This need to be called after deleting, inserting, and sorting rows.
     */
    @Override
    public final void refreshTemplate() {
        // The workspace's silent state is read first and restored in finally, so an exception
        // during refresh cannot leave it changed.
        boolean wasSilent = fWorkspace.silent();
        try {
            super.refreshTemplate();

            if (getColumnTable() != null) {
                ((TEditorModel) getColumnTable().getModel()).fireTableDataChanged();
            }
            adjustAutoBatchMenu();
            SIteration iter = null;
            if (getCurTable() != null) {
                iter = getCurTable().getIteration();
            }
            // With an iteration, the table is resynchronised through iterationTypeChanged; without
            // one, only the controls are adjusted.
            if (iter != null) {
                iterationTypeChanged(); // syncs table with iteration
            } else {
                System.out.println("redisplalyTemplate has no iteration");
                resetIterationControls();
            }
        } finally {
            fWorkspace.restore(wasSilent);
        }
        // The repaint happens after the silent state has been restored.
        if (getExplorerFrame() != null) {
            getExplorerFrame().repaint();
        }
    }

    public void adjustAutoBatchMenu() {
    }

    @Override
    public TableTemplate doNamedTemplate(String name) {
        // The name is made unique before the permission check. Without permission to add reports,
        // an authorisation failure is shown and null is returned. The output file is a relative
        // path equal to the name.
        name = uniqueTemplateName(name);
        if (!fWorkspace.getPrefs().canAddReports()) {
            SDialogs.authFail();
            return null;
        }
        finalizeEdit();
        TableTemplate table;
        table = createDefaultTemplate(name);
        table.setName(name);
        table.setOutputFile(new File(name));

        selectTemplate(table.getName());
        getWorkspace().setTitleDirty();
        return table;
    }

    // Does nothing before the column table exists, or when no cell editor is active. Otherwise it
    // stops editing on the default editor for column 1's class, which commits the edited value.
    protected void finalizeEdit() {
        if (getColumnTable() == null) {
            return;
        }

        Class valueClass = getColumnTable().getColumnClass(1);
        CellEditor combo;
        if (getColumnTable().getEditorComponent() != null) {
            combo = getColumnTable().getDefaultEditor(valueClass);
            combo.stopCellEditing();
        }
    }

    public void resetIterationControls() {
        adjust();
    }

    /**
     * Drop nodes from the workspace tree.
     */
    public void receiveDrop(Point point, List<Object> list, DropTargetDropEvent e) {
        // A null drag list is reported only when this workspace was not the last drag source. If
        // the workspace was the last drag source and the list is null, the drop is ignored
        // quietly.
        List<AppNode> toDrop = getWorkspace().getView().getDraggingNodeList();
        if (toDrop == null) {
            if (!getWorkspace().getView().workspaceIsLastDragWorkspace()) {
                SDialogs.notify(WRONGWORKSPACE);
            }
            return;
        }

        TableTemplate table = getCurTable();
        SIteration it = table.getIteration();
        // An implicit iteration still bound to the group "workspaceSelection" is tied to the
        // workspace's current group at the moment of the drop.
        if (!it.explicitCurrent() && "workspaceSelection".equals(it.getGroupName())) {
            it.setGroupName(getWorkspace().getGroupMgr().getCurrentGroupName());
        }
        table.set(it);
        // rowAtPoint gives -1 when the point is below every row; the specs are then appended.
        // Otherwise they are inserted at the row under the drop point.
        int insertAt = fTable.rowAtPoint(point);
        ColumnSpec spec = null;
        if (insertAt >= 0) {
            spec = table.getColSpec(insertAt);
        }
        for (AppNode n : toDrop) {
            // 3D and compensation-matrix nodes contribute no columns. DownSampleNode columns take
            // that node's editor name, and every other column has its rename cleared.
            if (n.is3D() || n.isCompMatrixNode()) {
                continue;
            }
            List<ColumnSpec> specs = n.getColumnSpecList(it);
            for (ColumnSpec cs : specs) {
                if (n instanceof DownSampleNode) {
                    cs.setRename(((DownSampleNode) n).getTEditorName());
                } else {
                    cs.setRename("");
                }
                if (spec == null) {
                    table.addColumnSpec(cs);
                } else {
                    table.addColumnSpec(insertAt, cs);
                }
            }
            // The drag buffer is cleared after each node that was processed; skipped nodes never
            // reach this call.
            getWorkspace().getView().clearDragBuffer();
        }
        // Refresh comes first so that autocalc sees the new columns; the workspace is then marked
        // dirty and the controls adjusted.
        refreshTemplate();
        fTable.autocalc();
        getWorkspace().setTitleDirty();
        this.adjust();
    }

    @Override
    public SElement getElement() {
        // The window position is appended only while the editor is showing, so a hidden editor
        // saves no position.
        SElement e = super.getElement();
        if (isShowing()) {
            e.addContent(SElementFactory.makeWindowPosition(fFrame.getBounds(),
                    fFrame.isShowing()));
        }
        return e;
    }

    @Override
    public void setElement(SElement element) {
        // The version is read from the parent element. An empty version skips the upgrade. For
        // versions below 1.7, such as "1.6", each formula column in each Table has every "<Column"
        // replaced by "<Cell column=". That pattern contains no regex metacharacters, so
        // replaceAll matches it literally.
        String ver = element.getParentSElement().getString("version");

        if (ver.length() > 0) {
            double output = ParseUtil.getDouble(ver);
            if (output < 1.7) {
                // formulas in older versions refer to cells as <Column
                Iterator i = element.getChildren("Table").iterator();
                while (i.hasNext()) {
                    SElement table = (SElement) i.next();
                    Iterator it = table.getChildren("TColumn").iterator();
                    while (it.hasNext()) {
                        SElement col = (SElement) it.next();
                        if (col.getString("valueType").equals("formula")) {
                            String formula = col.getString("formula");
                            if (formula.length() > 0) {
                                col.setString("formula",
                                        formula.replaceAll("<Column", "<Cell column="));
                            }
                        }
                    }
                }
            }
        }
        // The rewrite has to happen before the superclass parses the element, so that templates
        // are built from the upgraded formulas.
        super.setElement(element);

        if (element != null) {
            restore(element);
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // While the selection is still adjusting, a pending cell edit is committed first.
        if (e.getValueIsAdjusting()) {
            finalizeEdit();
        }
        TableTemplate table = getCurTable();
        if ((e.getSource() instanceof JList)) {
            if (((JList) e.getSource()).getSelectedValue() != null) {
                String name;
                name = ((JList) e.getSource()).getSelectedValue().toString();
                // Switches template only when the list selection names a template other than the
                // current one. The display and buttons are refreshed in either case.
                if (table == null || !name.equals(table.getName())) {
                    setCurrentTemplateByName(name);
                }
            }
        }

        changeDisplayedTemplate();
        getExpButtons().updateButtons();
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    // Builds the column table; getColumnTable returns null until this has run. Drop targets are
    // placed on both the table and its scroll pane, so drops on empty space below the rows also
    // reach the editor.
    public final JPanel makeExplorerPanel() {
        fTable = new TEditorTable(this);
        DropTarget dt = new DropTarget(fTable, new TEditorTableDropTarget(this));
        fScrollPane = GuiFactory.makeVertScrollPane(fTable);
        DropTarget sdt = new DropTarget(fScrollPane, new TEditorTableDropTarget(this));

        JPanel explorerPanel = new JPanel(new GridLayout(1, 1));
        explorerPanel.add(fScrollPane);

        return explorerPanel;
    }

    private FJButton fInformationButton;

    public FJButton getInfoButton() {
        return fInformationButton;
    }

    public JScrollPane getScrollPane() {
        return fScrollPane;
    }

    public TEditorTable getColumnTable() {
        return fTable;
    }

    public TEditorModel getColumnTableModel() {
        // Requires makeExplorerPanel to have run first, since fTable is created there.
        return fTable.getRightListModel();
    }

    @Override
    public boolean isTableEditor() {
        return true;
    }

    // Reapplies the current template's own iteration and then resets it against the workspace.
    // Nothing happens when there is no template or no iteration.
    public void iterationTypeChanged() {
        TableTemplate table = getCurTable();
        if (table == null) {
            return;
        }
        SIteration it = table.getIteration();
        if (it == null) {
            return;
        }
        table.set(it);
        table.resetIteration(it, getWorkspace());
        if (getExplorerFrame() != null) {
            getExplorerFrame().repaint();
        }
    }

    @Override
    public void updateIteration() {
        iterationTypeChanged();
    }

    public void resetDiscriminator() {
        iterationTypeChanged();
    }

    public FJUndoManager getUndoMgr() {
        // No undo manager is provided, so callers receive null.
        return null;
    }

    @Override
    protected TableTemplate makeTemplate(String name) {
        return new TableTemplate(name, this);
    }

    // Appends a column built from the keyword to the current table, which must exist, and
    // refreshes the grid.
    public void addKeyword(String keyword) {
        getCurTable().addColumnSpec(new ColumnSpec(keyword));
        refreshTemplate();

    }

    public TEFormattingBand getFormatBand() {
        TERibbonFrame rb = this.getRibbonFrame();
        if (rb == null) {
            return null;
        }
        return rb.getFormatBand();
    }

    public FJPrefs getPrefs() {
        return (FJPrefs) fWorkspace.getPrefs();
    }

    protected DictKey getDefaultTemplateName() {
        return new DictKey("fj.string.table");
    }

    protected String getTemplateFJML() {
        return "Table";
    }

    @Override
    public void setCurrentTemplateByName(String name) {
        super.setCurrentTemplateByName(name);
        // While the workspace is opening, switching templates does not mark it dirty.
        if (getWorkspace().isOpening()) {
            return;
        }
        getWorkspace().setTitleDirty();
    }

    @Override
    public void deleteSelectedTemplates() {
        super.deleteSelectedTemplates();
        getWorkspace().setTitleDirty();
    }

    public void setTitleDirty() {
        getWorkspace().setTitleDirty();
    }

    // Every spec in every non-empty template whose node is the same object as oldNode is repointed
    // to newNode.
    public void appNodeReplaced(AppNode oldNode, AppNode newNode) {

        for (int i = 0; i < getTemplateListModel().getRowCount(); i++) {
            TableTemplate table = getTemplateListModel().get(i);
            if (table == null) {
                continue;
            }
            if (table.getColumnCount() == 0) {
                continue;
            }
            for (ColumnSpec spec : table.getColSpecs()) {
                if (spec.getNode() == oldNode) {
                    spec.setNode(newNode);
                }
            }

        }

    }

    // Runs recalculateTableForNode for one listener and one node on a SwingWorker thread. As an
    // inner class it keeps a reference to the editor, and done() does nothing afterwards.
    class BackgroundUpdater extends SwingWorker<Void, Void> {

        private TableRecalculationListener fListener;
        private AppNode fNode;

        public BackgroundUpdater(TableRecalculationListener listener,
                               AppNode node) {
            super();
            fListener = listener;
            fNode = node;
        }

        @Override
        protected Void doInBackground() throws Exception {
            fListener.recalculateTableForNode(fNode);
            return null;
        }

        @Override
        protected void done() {
        }

    }

}
