/*
 * Shows a statistics table in a layout grid, with header figs and one row of cell figs per model
 * node. updateGrid rebuilds the grid, replaces the per-row RowEvaluators and blocks in evalAllRows
 * on a latch until the rows are evaluated. evalInternal runs updateGrid, then refreshes
 * referencedSamplesCache, which sampleChanged consults so that a sample change re-evaluates only
 * rows using that sample. getInfo opens the settings dialog on a clone of the model: applying
 * installs the extracted model and re-evaluates in the background, and closing removes a table
 * that still has no nodes and was never applied. Row drags in the grid are passed back to the
 * model through StatTableGridHandler.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.leditor.dialog.StatTableInfo;
import com.zaldaza.fensaza.application.leditor.dialog.StatTableSettingsPanel;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.content.StatTablePreset;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.EditDialogListener;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.grid.GridEvent;
import com.zaldaza.lib.gui.grid.GridUtil;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SimpleBackgroundUpdater;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 Layout figure showing a table of statistics, one row per node of its StatTableModel.
 Settings are edited with StatTableInfo.
 */
public class FigStatTable extends FigBaseGrid implements StatTableSettingsPanel.PresetCreationHandler
{
  public static DictKey SETTINGS_DLG_TITLE = new DictKey("dlog.stattableinfo");

  private PopupMenuHandler popupHandler = new PopupMenuHandler();
  /**
   * Its checked state is resynced from the model's content-iteration flag each time the popup is
   * built; toggling it is handled by popupHandler.
   */
  private FJCheckBoxMenuItem menuContentIterationEnabled = new FJCheckBoxMenuItem(FigGridLayout.ITER_ENABLED);

  private StatTableModel model = new StatTableModel();

  /**
   * Rebuilt under its own lock at the end of every evalInternal, and returned as this same
   * instance by getSampleRefs.
   */
  private final HashSet<Sample> referencedSamplesCache = new HashSet<>();

  // Evaluators for the nodes in each row.  Evaluate and update display for the row.
  private final List<RowEvaluator> nodeRowEvaluators = new ArrayList<>();

  // flag indicating whether the settings dialog has applied a model to this StatTable
  boolean fExtracted = false;


  public FigStatTable(Rectangle rect, Editor editor)
  {
    this(rect, editor, new StatTableModel());
  }

  public FigStatTable(Rectangle rect, Editor editor, StatTableModel model)
  {
    // One grid row per model node plus one for the header.
    super(rect, editor, model.getNodeCount() + 1/*header*/, model.getColumnCount());

    // before init
    menuContentIterationEnabled.addActionListener(popupHandler);

    init(model);
  }

  public FigStatTable(SElement e, Editor editor)
  {
    // Placeholder 2x2 dimensions; updateGrid later resizes the grid to the model read from the
    // element.
    super(e, editor, 2/*header*/, 2);

    // before init
    menuContentIterationEnabled.addActionListener(popupHandler);

    init(createModel(e));
  }

  protected StatTableModel createModel(SElement e)
  {
    return new StatTableModel(e.getChild("StatTableModel"), getWorkspace());
  }

  private void init(StatTableModel model)
  {
    this.model = (model == null) ? new StatTableModel() : model;

    this.grid = getGrid();
    grid.setCellEditingEnabled(false);
    grid.setRowSelectionMode();
    grid.setAutoFitNewContents(false);
    grid.setAutoMinimumSize(true);
    grid.setCellPadding(0);
    grid.setHeaderVisible(model.isShowHeader());
    grid.setClipCellContent(false);
  }

  @Override
  public void completeCreation(MouseEvent e)
  {
    super.completeCreation(e);
    // The settings dialog is opened before fitting, so the fit below comes after it.
    getInfo();

    // call after opening the settings dialog
    grid.fitToContents();
  }

  /**
   Opens the settings dialog; applying it installs the new model and re-evaluates.
   */
  @Override
  public void getInfo()
  {
    if (isContentLocked()) return;

    StatTableInfo dlg = makeSettingsDialog(getParentEditor().getAwtComponent(), new EditDialogListener()
    {
      @Override
      public void apply(Object newObject)
      {
        // The dialog's extract result replaces the model outright; fExtracted records this so
        // close keeps the figure.
        setModel(((StatTableInfo)newObject).extract());
        fExtracted = true;

        // A stopped editor evaluation is reset first so the background evaluation below can run.
        if (getParentEditor().isEvaluationStopped())
          getParentEditor().resetEvaluation();

        evalInBackground(null);
      }

      @Override
      public void close(Object dialog)
      {
        setEditingInternally(false); // called dlg is done
        // A table that was never applied and has no nodes is removed when the dialog closes, so a
        // cancelled creation leaves nothing behind.
        if (model.getNodeCount() == 0 && !fExtracted) {
          // unwind this if unused (don't hang on to empty table)
          getParentEditor().removeFig(FigStatTable.this);
          getParentEditor().repaint();
        }
      }
    });

    // when creating new item, link this in
    dlg.setPresetCreationHandler(this);

    // after creating handler
    fExtracted = false;

    dlg.setVisible(true);
  }

  protected StatTableInfo makeSettingsDialog(Component parent, EditDialogListener listener)
  {
    // The dialog edits a clone, so cancelling leaves this.model untouched; the model changes only
    // through apply.
    StatTableModel model = (StatTableModel)this.model.clone();

    StatTableInfo dlg = new StatTableInfo(parent, SETTINGS_DLG_TITLE, false, getWorkspace(), model, listener);
    return dlg;
  }

  @Override
  public boolean canEditInternally()
  {
    return false;
  }

  //---------------------------------

  @Override
  public String getElementName()
  {
    return "StatTable";
  }

  @Override
  public SElement getContentElement()
  {
    // No separate content element; the model is saved as a child element by getElement.
    return null;
  }

  @Override
  public SElement getElement()
  {
    return getElement(true);
  }

  public SElement getElement(boolean withModel)
  {
    SElement e = super.getElement();
    if (withModel)
      e.addContent(model.getElement());

    return e;
  }

  @Override
  public Fig clone()
  {
    // Cloning round-trips through the serialized element, and the element constructor reads the
    // StatTableModel child back through createModel.
    FigStatTable fig2 = new FigStatTable(getElement(), getParentEditor());
    fig2.notifyCloned();
    return fig2;
  }

  public StatTableModel getModel()
  {
    return model;
  }

  protected void setModel(StatTableModel table)
  {
    model = table;
  }

  protected boolean isGridHeaderVisible()
  {
    return model.isShowHeader();
  }

  public void updateGrid()
  {
    Editor editor = getParentEditor();

    grid.setHeaderVisible(isGridHeaderVisible());

    int rowCount = model.getNodeCount();
    int colCount = model.getColumnCount();

    // An empty model clears all cells, and the grid is still kept at least 1x1.
    if (rowCount == 0 || colCount == 0)
      GridUtil.clearAllCells(grid); // clean up if model transmogrifies to empty

    GridUtil.setDimensions(grid, Math.max(1, rowCount), Math.max(1, colCount));

    //
    // Column headers
    //
    for (int col = 0; col < colCount; col++) {

      Fig header = model.getHeaderCellFig(col, editor);
      grid.setHeader(col, header);
    }

    //
    // Data
    //
    for (RowEvaluator rev : nodeRowEvaluators)
      rev.stop();
    // Old evaluators are stopped before being dropped, so they do not keep evaluating figs that
    // are no longer installed.
    nodeRowEvaluators.clear();

    for (int iNode = 0; iNode < rowCount; iNode++) {

      // Create cell figures
      List<Fig> rowFigs = new ArrayList<>(colCount);
      for (int col = 0; col < colCount; col++) {
        Fig cellFig = model.getCellFig(iNode, col, editor);
        grid.setDataCell(cellFig, iNode, col);
        rowFigs.add(cellFig);
      }

      // Each evaluator owns one node reference and exactly the figs created for its row, so rows
      // can be refreshed independently.
      nodeRowEvaluators.add(new RowEvaluator(model.getNode(iNode), rowFigs));
    }

    // Assert: all cell figures created and installed into grid.
    // Send evaluators to running them all and wait

    evalAllRows();

    // resize cells on the EDT
    SwingUtil.invokeLaterOnEDT(new Runnable()
    {
      public void run()
      {
        // Cell expansion and repaint happen on the EDT once all rows are evaluated.
        GridUtil.expandCellsToContent(grid);
        repaint();
      }
    });
  }

  protected void evalAllRows()
  {
    // One count per row evaluator; with zero rows the latch starts at zero and await returns at
    // once.
    CountDownLatch latch = new CountDownLatch(nodeRowEvaluators.size());

    for (RowEvaluator updater : nodeRowEvaluators)
      updater.update(latch);

    try {
      latch.await();

    } catch (InterruptedException e) {
      // stopping, or eval stopping
      Log.debug("Stat table all-row evaluation interrupted");
    }
  }

  @Override
  public void evalInternal(CountDownLatch latch)
  {
    try {
      if (getController() != null) {
        // Skipped while the workspace is opening; the finally block still rebuilds the sample
        // cache and counts down the caller's latch.
        if (getController().getWorkspace().isOpening())
          return;
      }

      updateGrid();

    } catch (Exception err) {
      Log.error("FigStatTable update: " + Log.stackTrace(err));

    } finally {

      //
      // Collect referenced samples
      //
      synchronized (referencedSamplesCache) {
        // Cleared and refilled inside one lock, so sampleChanged never sees a partly rebuilt set.
        referencedSamplesCache.clear();
        calculateSampleRefs(referencedSamplesCache);
      }

      if (latch != null)
        latch.countDown();
    }
  }

  @Override
  public void sampleChanged(Sample sample)
  {
    // A pending full evaluation will cover every row, so single-row refreshes are skipped.
    if (isEvalPending()) return; // will do all soon anyway

    // See if recorded refs have this sample
    synchronized (referencedSamplesCache) {
      if (!(referencedSamplesCache.contains(sample)))
        return;
    }

    // Yes, refresh only those rows affected

    Set<Sample> rowSamples = new HashSet<>();
    for (RowEvaluator rev : nodeRowEvaluators) {
      rowSamples.clear();
      // Each row's sample is worked out afresh, using the current iteration as
      // getSampleRefsForNode does.
      getSampleRefsForNode(rev.getNodeRef(), rowSamples);

      if (rowSamples.contains(sample))
        rev.update();
    }
  }

  @Override
  public FigList getChildren(boolean b)
  {
    // Passing false returns the figs held in the grid cells; passing true returns an empty list.
    if (!b) return GridUtil.collectFigs(grid, false);
    return new FigList();
  }

  //---------------------------------

  protected void calculateSampleRefs(Set<Sample> refs)
  {
    for (NodeReference ref : model.getNodes()) {
      getSampleRefsForNode(ref, refs);
    }
  }

  protected void getSampleRefsForNode(NodeReference ref, Set<Sample> refs)
  {
    Iteration iter = getCurrentIteration();
    Sample sample = ref == null ? null : ref.getSample();
    // With an active iteration, the node's sample is replaced by the iteration's current sample; a
    // null result adds nothing.
    Sample iterSample = (iter == null) ? sample : iter.getCurrentSample(sample);
    if (iterSample != null)
      refs.add(iterSample);
  }

  @Override
  public HashSet<Sample> getSampleRefs()
  {
    return referencedSamplesCache;
  }

  @Override
  public boolean wantsMouseEvent(MouseEvent e)
  {
    if (isContentLocked()) return false;
    // Multi-click events are refused here.
    if (e.getClickCount() > 1) return false;

    // check for initial creation
    if (!grid.isHeaderVisible()) return true;

    // Dragged into grid case: accept events in the dataset (not headers)
    if (e.getID() == MouseEvent.MOUSE_DRAGGED && grid.isDraggingInternally()) {
      return true;
    }

    // check for header
    Point p = getTranslatedPoint(e.getPoint());

    Point cell = grid.getHitCell(p);

    // Accepted only when the point hits a grid cell whose x value is above zero; a miss returns
    // false.
    return cell != null && cell.x > 0;
  }

  @Override
  protected FJPopupMenu buildPopup(MouseEvent e, ActionListener listener, boolean fFigPopup)
  {
    FJPopupMenu popup = super.buildPopup(e, listener, fFigPopup);
    popup.addSeparator();
    popup.add(menuContentIterationEnabled);
    // Resynced on every popup build so the checkbox matches the model even after dialog edits.
    menuContentIterationEnabled.setSelected(getModel().isContentIterationEnabled());
    return popup;
  }

  @Override
  public boolean select(boolean fSelect)
  {
    // clear any grid cells still selected
    grid.getSelectionModel().clearSelection();

    return super.select(fSelect);
  }

  //
  // Handle presets
  //

  @Override
  public StatTablePreset makePreset(String name)
  {
    return new StatTablePreset(name, this);
  }

  @Override
  public void createDefaultPreset(StatTableModel target)
  {
    // Hereby create default preset
    StatTablePreset preset = new StatTablePreset(getDefaultPresetName(), this, target);
    // Marked as default, then added to the editor's presets list, replacing any preset already
    // there with that identity.
    preset.setAsDefault(true);

    getParentEditor().getLEditor().getFigPresetsList().addOrReplace(preset);
  }

  public String getDefaultPresetName()
  {
    return "Default Statistic Table Preset";
  }

  @Override
  protected BaseGridHandler makeGridHandler()
  {
    return new StatTableGridHandler();
  }

  /**
   Also binds the model to the iteration, unless iteration is off.
   */
  @Override
  public void bind(Iteration iteration, boolean fClearOld)
  {
    super.bind(iteration, fClearOld);

    // Bind model, too
    if (model != null && iteration != null && !iteration.isIterationOff()) {

      // The model is bound only when an iteration exists and iteration is not switched off.
      model.bind(iteration);
    }
  }

  /**
   Thread to evaluate a row of the table, and update the display.
   Runs its own thread.  May be stopped by the FigStatTable evaluation.
   */
  protected class RowEvaluator extends SimpleBackgroundUpdater
  {
    private NodeReference ref;
    private List<Fig> figs;

    public RowEvaluator(NodeReference ref, List<Fig> figs)
    {
      super(true);
      this.ref = ref;
      this.figs = figs;
    }

    public NodeReference getNodeRef()
    {
      return ref;
    }

    @Override
    public void update(SimpleWorker sw)
    {
      // Every fig in the row is marked pending before the background update starts, so cells show
      // their pending state until evaluated.
      for (Fig fig : figs)
        fig.notifyEvalPending();

      super.update(sw);
    }

    protected void performUpdate(ProgressListener listener)
    {
      // Cancellation is checked before each fig, so a stop leaves the remaining figs unevaluated
      // and skips the expansion below.
      for (Fig fig : figs) {
        // check these
        if (listener.isCancelled() || isCurrentEvalShouldCancel())
          // any reason to abort (stopping)
          return;

        // this will take time
        fig.eval(null);
      }

      GridUtil.expandCellsToContent(grid);
    }

  }

  class StatTableGridHandler extends BaseGridHandler
  {
    @Override
    public void gridChanged(GridEvent e)
    {
      if (e instanceof GridEvent.RowsMoved) {
        SoundUtil.click();

        GridEvent.RowsMoved rm = (GridEvent.RowsMoved)e;

        ArrayList<Integer> rowsTomove = new ArrayList<>(rm.getIndices());
        int d = rm.getTo();

        // With the header visible, grid row indices count the header row, so the drop target is
        // decremented (target 3 becomes model position 2) and the moved indices are adjusted with
        // -1 as well.
        if (grid.isHeaderVisible()) {
          ArrayUtil.add(rowsTomove, -1);
          d--;
        }

        // Move to new position
        model.movePopNodes(rowsTomove, d);
      }

      super.gridChanged(e);
    }
  }

  protected class PopupMenuHandler implements ActionListener
  {
    @Override
    public void actionPerformed(ActionEvent e)
    {
      Object source = e.getSource();

      if (source == menuContentIterationEnabled) {
        // Toggling the content-iteration flag re-evaluates the whole table in the background.
        getModel().setContentIterationEnabled(((FJCheckBoxMenuItem)source).isSelected());
        evalInBackground(null);
      }
    }
  }
}
