/*
 * Builds the gate-window toolbar: the drawing-tool set, a center row of DEG, duplicate,
 * spread-zeroes, undo and redo buttons, and a right row of move-to-parent and move-to-child
 * buttons. createToolActions picks which drawing tools exist from the workspace preferences.
 * defineButtons then looks up the tool buttons for those actions and hooks adjustButtons to the
 * workspace undo manager. adjustButtons, with adjustButtonsForPivot for pivot graphs, shows,
 * hides, enables and disables tools from the graph's dimensionality, its existing quad figures and
 * its pivot state, and resets the selected tool if it ends up unusable. setTool passes the chosen
 * tool on to the graph editor's crosshair and auto-gate state.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.edit_redo;
import com.zaldaza.lib.gui.icons.edit_undo;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.undo.UndoManager;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;

/**
 * Gate Window toolbar
 */
public class GateWinToolBar extends AbstractGraphWinToolbar
{
  private static final long serialVersionUID = 1L;
  /**
   * Graph editor taken from the controller; it stays null until the constructor body assigns it
   * after super(controller), which is why setTool checks it.
   */
  private GraphEditor fEditor;

  // tool actions
  private FJSetToolAction aArrow, aRect, aRange, aQuad, aBisector, aEllipse, aPoly, aPencil, aAutoGate,
          aCurlyQuad, aSpiderQuad,
          aDEG;

  /**
   * Tool buttons looked up from their actions in defineButtons. They are shown or hidden rather
   * than disabled, so a 2D graph shows rect and quad and a 1D graph shows range and bisector.
   */
  private FJToolBar.ToolButton bRect, bRange, bQuad, bBisector;

  // command buttons
  private FJCommandButton undoButton, redoButton, duplicateGWButton,
          degButton;

  /**
   * Pivot and spread-zeroes toggles; the spread-zeroes toggle is disabled whenever the graph spec
   * is a pivot.
   */
  private FJCommandToggleButton fPivotGraphButton,fSpreadZeroesButton;

  /**
   * The editor must be stored before defineButtons runs, because defineButtons reaches the undo
   * manager through it.
   */
  public GateWinToolBar(GateWinController controller)
  {
    super(controller);
    fEditor = controller.getGraphEditor();
    defineButtons();
    setOpaque(false);

  }

  /**
   * Applies the tool through the base class, then turns on the editor crosshair for quad,
   * spider-quad, curly-quad and bisector tools. It passes the tool to the crosshair layer if one
   * exists and enables auto-gating only for the auto-gate tool. Example: selecting QUAD enables
   * the crosshair and disables auto-gate.
   */
  public void setTool(Tool t)
  {
    super.setTool(t);
    // With no editor yet, only the base toolbar state is updated.
    if (fEditor == null) return;

    fEditor.setIsCrosshairEnabled(t.isQuad() || t.isSpiderQuad() ||
            t.isCurlyQuad() || t.isBisector());
    if (fEditor.getCrosshairLayer() != null)
    {
      fEditor.getCrosshairLayer().setCrosshairType(t);
    }

    fEditor.setIsAutoGateEnabled(t.isAutoGate());
  }

  public Tool getDefaultTool()
  {
    return Tool.ARROW;
  }

  /**
   * When the preferences forbid adding gates, the list is empty and no action field is assigned.
   * The null checks in defineButtons and adjustButtons then skip every tool.
   */
  protected List<FJSetToolAction> createToolActions()
  {
    if (!getController().getWorkspace().getPrefs().canAddGates())
    {
      return new ArrayList<>(); // none
    }

    Editor edt = getController().getEditor();
    aArrow = new FJSetToolAction(Tool.ARROW, edt);
    aRect = new FJSetToolAction(Tool.RECT, edt);
    aRange = new FJSetToolAction(Tool.RANGE, edt);
    aQuad = new FJSetToolAction(Tool.QUAD, edt);
    aBisector = new FJSetToolAction(Tool.BISECTOR, edt);
    aEllipse = new FJSetToolAction(Tool.ELLIPSE, edt);
    aPoly = new FJSetToolAction(Tool.POLY, edt);
    aPencil = new FJSetToolAction(Tool.PENCIL, edt);
    aAutoGate = new FJSetToolAction(Tool.AUTOGATE, edt);
    aSpiderQuad = new FJSetToolAction(Tool.SPIDERQUAD, edt);

    // Simple mode offers seven tools in a different order and leaves out pencil, auto-gate and
    // spider-quad. Those actions are still created, so adjustButtons still sets their enabled
    // state.
    if (getController().getWorkspace().getPrefs().isSimpleMode())
      return Arrays.asList(aArrow, aRect, aRange, aPoly, aEllipse, aQuad, aBisector);
    return Arrays.asList(aArrow, aRect, aRange, aQuad, aBisector, aEllipse, aPoly, aPencil,
            aAutoGate, aSpiderQuad);
  }

  /**
   * find each tool button
   */
  public void defineButtons()
  {
    // createToolActions leaves aRect, aQuad, aRange and aBisector null when gates cannot be
    // added; the matching buttons then stay null as well.
    bRect = aRect == null ? null : getToolButton(aRect.getActionCmd());
    bQuad = aQuad == null ? null : getToolButton(aQuad.getActionCmd());
    bRange = aRange == null ? null : getToolButton(aRange.getActionCmd());
    bBisector = aBisector == null ? null : getToolButton(aBisector.getActionCmd());

    // Each undo or redo reruns adjustButtons so the undo and redo buttons and the gate tools
    // follow the restored state. Every call to defineButtons registers one more listener.
    fEditor.getWorkspace().getUndoMgr().addUndoRedoEventListener(new WSUndoManager.UndoRedoEventListener()
    {
      public void undoneOrRedone(WSUndoManager.UndoRedoEvent e)
      {
        adjustButtons();
      }
    });
  }

  /**
   * The undo and redo buttons get fixed icons. The spread-zeroes toggle starts selected from the
   * graph spec's spread-zeroes flag, and its third constructor argument is the inverse of the
   * pivot flag. The duplicate button is built only when the action manager supplies that action.
   */
  public Component createCenterPanel()
  {
    final GWActionManager am = getController().getActionManager();

    undoButton = GuiFactory.makeIconButton(am.getUndo(), false);
    redoButton = GuiFactory.makeIconButton(am.getRedo(), false);

    undoButton.setIcon(new edit_undo());
    redoButton.setIcon(new edit_redo());

    add(undoButton);
    add(redoButton);

    FJAction gwAction = am.getPivotGraphAction();
    fPivotGraphButton = new FJCommandToggleButton(gwAction, CommandButtonDisplayState.SMALL, true);
    fPivotGraphButton.setFlat(false);
    fPivotGraphButton.getActionModel().setSelected(getController().getGraphSpec().isPivot());

    FJAction zeroAction = am.getSpreadZeroesAction();
    fSpreadZeroesButton = new FJCommandToggleButton(zeroAction, CommandButtonDisplayState.SMALL,
            !getController().getGraphSpec().isPivot());
    fSpreadZeroesButton.setFlat(false);
    fSpreadZeroesButton.getActionModel().setSelected(getController().getGraphSpec().getSpreadZeroes());

    gwAction = am.getDuplicateGWAction();
    if (gwAction != null)
    {
      duplicateGWButton = new FJCommandButton(gwAction, CommandButtonDisplayState.SMALL);
      duplicateGWButton.setFlat(false);
    }

    gwAction = am.getComputeDEGsAction();
    degButton = new FJCommandButton(gwAction, CommandButtonDisplayState.SMALL);
    degButton.setFlat(false);
    // observe preference changes to refresh the DEG button's action
    controller.getWorkspace().addPropertyChangeListener(new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent evt) {
      // Other property changes are ignored; on a preferences update the DEG action is fetched
      // again, so the button follows whatever action the manager now returns.
      if(WSPropertyChange.PREFS_UPDATED.toString().equals(evt.getPropertyName())){
        degButton.setAction(am.getComputeDEGsAction());
      }

      }
    });

    // The glue on each side of the DEG group shares the spare width and centers that group left of
    // undo and redo, which sit at the right end between SPACE5 gaps.
    return SwingUtil.hbox(Box.createHorizontalGlue(), degButton, Box.createRigidArea(BoxConstants.SPACE5), duplicateGWButton,
            fSpreadZeroesButton, Box.createHorizontalGlue(), Box.createRigidArea(BoxConstants.SPACE5), undoButton, redoButton, Box.createRigidArea(BoxConstants.SPACE5)
           );
  }

  /**
   * Recomputes button states from the undo manager and the editor; without an undo manager it
   * returns before touching any tool.
   */
  public void adjustButtons()
  {
    // enable/disable Undo and Redo buttons
    UndoManager mgr = getController().getWorkspace().getUndoMgr();
    if (mgr == null) return;
    if (undoButton != null)
    {
      undoButton.setEnabled(mgr.canUndo());
    }
    if (redoButton != null)
    {
      redoButton.setEnabled(mgr.canRedo());
    }

    // adjust gate tools depending on visible gates on the graph
    boolean is1D = fEditor.is1D();
    boolean hasQuad = fEditor.getFigLayer().containsQuads();
    // True when the graph is 1D or already holds a quad, either of which disables spider-quad.
    boolean containsSQorCQ = is1D || hasQuad;
    // Example: on a 1D graph the quad and rect buttons hide and bisector and range show; on a 2D
    // graph it is the reverse.
    if (bQuad != null)
    {
      bQuad.setVisible(!is1D);
    }
    if (bBisector != null)
    {
      bBisector.setVisible(is1D);
    }
    if (bRect != null)
    {
      bRect.setVisible(!is1D);
    }
    if (bRange != null)
    {
      bRange.setVisible(is1D);
    }

    if (aPoly != null)
    {
      aPoly.setEnabled(!is1D);
    }
    if (aPencil != null)
    {
      aPencil.setEnabled(!is1D);
    }
    if (aEllipse != null)
    {
      aEllipse.setEnabled(!is1D);
    }
    if (aAutoGate != null)
    {
      aAutoGate.setEnabled(!is1D);
    }
    // Once the figure layer holds any quad, quad, bisector and spider-quad are disabled. Example:
    // a 1D graph with a quad leaves bisector disabled even though is1D is true.
    if (aQuad != null)
    {
      aQuad.setEnabled(!hasQuad);
    }
    if (aBisector != null)
    {
      aBisector.setEnabled(!hasQuad && is1D);
    }
    if (aSpiderQuad != null)
    {
      aSpiderQuad.setEnabled(!containsSQorCQ);
    }
    if (aDEG != null)
    {
      aDEG.setEnabled(!is1D && getController().getGraphSpec().isPivot() ? true : false);
    }
    // Pivot graphs disable spread zeroes and then get the stricter tool rules of
    // adjustButtonsForPivot.
    fSpreadZeroesButton.setEnabled(!getController().getGraphSpec().isPivot());
    if (getController().getGraphSpec().isPivot())
    {
      // Runs after the general rules so its settings override them.
      adjustButtonsForPivot();
    }

    // Runs last so it sees the final visible and enabled states set above; a null group means
    // there are no tool buttons to check.
    CommandToggleButtonGroup grp = fToolGroup;
    if (grp == null) return;
    JCommandToggleButton selectedButton = grp.getSelected();
    if (selectedButton != null &&
            (!selectedButton.getActionModel().isEnabled() || !selectedButton.isVisible()))
    {
      setSticky(false);
      resetTool(); // don't leave the user with a disabled/hidden button
    }
  }

  /**
   * Overrides applied after adjustButtons for pivot graphs. Rect and range visibility and poly and
   * pencil enablement follow the same 1D rule as before, while ellipse, auto-gate, quad, bisector
   * and spider-quad are disabled outright. The quad and bisector buttons keep the visibility
   * adjustButtons gave them. Example: a 2D pivot graph keeps rect, poly and pencil usable.
   */
  private void adjustButtonsForPivot()
  {
    boolean is1D = fEditor.is1D();
    if (bRect != null)
    {
      bRect.setVisible(!is1D);
    }
    if (bRange != null)
    {
      bRange.setVisible(is1D);
    }

    if (aPoly != null)
    {
      aPoly.setEnabled(!is1D);
    }
    if (aPencil != null)
    {
      aPencil.setEnabled(!is1D);
    }
    if (aEllipse != null)
    {
      aEllipse.setEnabled(false);
    }
    if (aAutoGate != null)
    {
      aAutoGate.setEnabled(false);
    }
    if (aQuad != null)
    {
      aQuad.setEnabled(false);
    }
    if (aBisector != null)
    {
      aBisector.setEnabled(false);
    }
    if (aSpiderQuad != null)
    {
      aSpiderQuad.setEnabled(false);
    }
  }

  /**
   * Builds the navigation row. A move-to-parent button is made only when the controller's node
   * differs from its real root node, and a move-to-child button is made every time. upButton and
   * downButton are inherited fields, so on the root upButton keeps whatever value it already had.
   */
  protected Component createRightPanel()
  {
    final FJAction parentAct = controller.getMoveToParentAction();
    final FJAction childAct = controller.getMoveToChildAction();

    if (!controller.getNode().equals(controller.getNode().getRealRootNode()))
    {
      upButton = GuiFactory.makeIconButton(parentAct, false);
    }

    downButton = GuiFactory.makeIconButton(childAct, false);

    return SwingUtil.hbox(upButton, downButton);
  }


}
