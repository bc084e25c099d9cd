/*
 * Builds the toolbar of a gate graph window: one set-tool action per gate shape, undo and redo
 * buttons in the center, and rules that show, hide or disable tools to match the current plot.
 * createToolActions fills the action fields, and defineButtons then looks up the toggle buttons
 * for four of them and registers an undo/redo listener. adjustButtons reads the editor's
 * dimensionality, whether quads already exist and the axis transforms. It sets button visibility
 * and action enablement, and drops the selected tool if it became unusable. setTool also switches
 * the editor's crosshair and auto-gate modes to fit the chosen tool.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.icons.edit_redo;
import com.zaldaza.lib.gui.icons.edit_undo;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.undo.UndoManager;

import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;

public class GateWinToolBar extends AbstractGraphWinToolbar {
    private static final long serialVersionUID = 1L;

    private GraphEditor fEditor;
    private FJSetToolAction aArrow;
    private FJSetToolAction aRect;
    private FJSetToolAction aRange;
    private FJSetToolAction aQuad;
    private FJSetToolAction aBisector;
    private FJSetToolAction aEllipse;
    private FJSetToolAction aPoly;
    private FJSetToolAction aPencil;
    private FJSetToolAction aAutoGate;
    private FJSetToolAction aCurlyQuad;
    private FJSetToolAction aSpiderQuad;

    private FJToolBar.ToolButton bRect;
    private FJToolBar.ToolButton bRange;
    private FJToolBar.ToolButton bQuad;
    private FJToolBar.ToolButton bBisector;
    private FJCommandButton undoButton;
    private FJCommandButton redoButton;

    /**
     * fEditor is assigned before defineButtons runs, because defineButtons dereferences it to
     * reach the workspace undo manager.
     */
    public GateWinToolBar(GateWinController controller) {
        super(controller);
        fEditor = controller.getGraphEditor();
        defineButtons();
        setOpaque(false);
    }

    @Override
    public void setTool(Tool tool) {
        super.setTool(tool);
        // setTool tolerates a null fEditor, so it still works while that field is unset.
        if (fEditor == null)
            return;
        // The crosshair is on only for quad, spider quad, curly quad and bisector tools; choosing
        // RECT, for example, turns it off.
        fEditor.setIsCrosshairEnabled(tool.isQuad() || tool.isSpiderQuad() || tool.isCurlyQuad() || tool.isBisector());
        // The crosshair layer can be absent, so its type is only updated when it exists.
        if (fEditor.getCrosshairLayer() != null)
            fEditor.getCrosshairLayer().setCrosshairType(tool);
        fEditor.setIsAutoGateEnabled(tool.isAutoGate());
    }

    @Override
    public Tool getDefaultTool() {
        return Tool.ARROW;
    }

    @Override
    protected List<FJSetToolAction> createToolActions() {
        // When gates can't be added, no tool actions exist and every action field stays null,
        // which is why every later use of these fields checks for null.
        if (!getController().getWorkspace().getPrefs().canAddGates())
            return new ArrayList<FJSetToolAction>();
        Editor ed = getController().getEditor();
        aArrow = new FJSetToolAction(Tool.ARROW, ed);
        aRect = new FJSetToolAction(Tool.RECT, ed);
        aRange = new FJSetToolAction(Tool.RANGE, ed);
        aQuad = new FJSetToolAction(Tool.QUAD, ed);
        aBisector = new FJSetToolAction(Tool.BISECTOR, ed);
        aEllipse = new FJSetToolAction(Tool.ELLIPSE, ed);
        aPoly = new FJSetToolAction(Tool.POLY, ed);
        aPencil = new FJSetToolAction(Tool.PENCIL, ed);
        aAutoGate = new FJSetToolAction(Tool.AUTOGATE, ed);
        aCurlyQuad = new FJSetToolAction(Tool.CURLYQUAD, ed);
        aSpiderQuad = new FJSetToolAction(Tool.SPIDERQUAD, ed);
        // Simple mode lists seven tools in a different order and leaves out pencil, auto-gate,
        // curly quad and spider quad, though their actions are still created and adjustButtons
        // still enables them.
        if (getController().getWorkspace().getPrefs().isSimpleMode())
            return Arrays.asList(aArrow, aRect, aRange, aPoly, aEllipse, aQuad, aBisector);
        else
            return Arrays.asList(aArrow, aRect, aRange, aQuad, aBisector, aEllipse, aPoly, aPencil, aAutoGate, aCurlyQuad, aSpiderQuad);
    }

    /**
     * Relies on createToolActions having already filled aRect, aQuad, aRange and aBisector; if
     * gates can't be added, those fields are null and the matching buttons stay null.
     */
    public void defineButtons() {
        bRect = aRect == null ? null : getToolButton(aRect.getActionCmd());
        bQuad = aQuad == null ? null : getToolButton(aQuad.getActionCmd());
        bRange = aRange == null ? null : getToolButton(aRange.getActionCmd());
        bBisector = aBisector == null ? null : getToolButton(aBisector.getActionCmd());

        // After undo/redo re-do the button enable/disabled,
        // which reflects things like a changed axis.
        fEditor.getWorkspace().getUndoMgr().addUndoRedoEventListener(new WSUndoManager.UndoRedoEventListener() {
            @Override
            public void undoneOrRedone(WSUndoManager.UndoRedoEvent evt) {
                adjustButtons();
            }
        });
    }

    @Override
    public Component createCenterPanel() {
        GWActionManager actionMgr = getController().getActionManager();

        undoButton = GuiFactory.makeIconButton(actionMgr.getUndo(), false);
        redoButton = GuiFactory.makeIconButton(actionMgr.getRedo(), false);
        undoButton.setIcon(new edit_undo());
        redoButton.setIcon(new edit_redo());
        add(undoButton);
        add(redoButton);
        // Horizontal glue pushes undo and redo to the right end, with rigid spacers on both sides.
        return SwingUtil.hbox(Box.createHorizontalGlue(), Box.createRigidArea(BoxConstants.SPACE5), undoButton, redoButton,
                Box.createRigidArea(BoxConstants.SPACE5));
    }

    @Override
    public void adjustButtons() {
        UndoManager undoMgr = getController().getWorkspace().getUndoMgr();
        // Without an undo manager nothing is adjusted, including tool visibility.
        if (undoMgr == null)
            return;
        if (undoButton != null)
            undoButton.setEnabled(undoMgr.canUndo());
        if (redoButton != null)
            redoButton.setEnabled(undoMgr.canRedo());

        boolean is1D = fEditor.is1D();
        boolean isQuad = fEditor.getFigLayer().containsQuads();
        boolean isQuadOrRange = is1D || isQuad;
        GParameter xParm = getController().getXParm();
        Transform xxform = xParm == null ? null : xParm.getTransform();
        GParameter yParm = getController().getYParm();
        Transform yxform = yParm == null ? null : yParm.getTransform();
        boolean xGtz = xxform != null && xxform.isLinear();
        boolean yGtz = yxform != null && yxform.isLinear();
        // modelTest is true when either axis has a linear transform, and a true value disables
        // curly quad below.
        boolean modelTest = xGtz || yGtz;

        // A 1D plot swaps the pairs: Range and Bisector are shown and Rect and Quad are hidden,
        // and a 2D plot shows the reverse.
        if (bQuad != null) bQuad.setVisible(!is1D);
        if (bBisector != null) bBisector.setVisible(is1D);
        if (bRect != null) bRect.setVisible(!is1D);
        if (bRange != null) bRange.setVisible(is1D);

        if (aPoly != null) aPoly.setEnabled(!is1D);
        if (aPencil != null) aPencil.setEnabled(!is1D);
        if (aEllipse != null) aEllipse.setEnabled(!is1D);
        if (aAutoGate != null) aAutoGate.setEnabled(!is1D);
        // Once the figure layer holds quads, quad and bisector are disabled; bisector also needs a
        // 1D plot.
        if (aQuad != null) aQuad.setEnabled(!isQuad);
        if (aBisector != null) aBisector.setEnabled(!isQuad && is1D);
        // For example, a 2D plot with no quads and both axes non-linear enables curly quad, while
        // a linear x axis alone disables it; spider quad needs only a 2D plot with no quads.
        if (aCurlyQuad != null) aCurlyQuad.setEnabled(!isQuadOrRange && !modelTest);
        if (aSpiderQuad != null) aSpiderQuad.setEnabled(!isQuadOrRange);

        // drop the selected tool if it is no longer usable
        CommandToggleButtonGroup commandGroup = fToolGroup;
        if (commandGroup == null)
            return;
        JCommandToggleButton btn = commandGroup.getSelected();
        // A selected tool that was just disabled or hidden is dropped by clearing stickiness and
        // calling resetTool, so the user can't keep drawing with it.
        if (btn != null && (!btn.getActionModel().isEnabled() || !btn.isVisible())) {
            setSticky(false);
            resetTool();
        }
    }
}
