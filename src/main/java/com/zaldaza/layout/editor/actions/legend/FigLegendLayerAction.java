/*
 * Applies a legend command to every target legend spec through the applyToLayer hook, then
 * re-evaluates the main chart in the background. With Alt held, or with no specs, the command
 * string goes to the layout editor's selected graphs instead. Either way the current undo edit is
 * closed at the end, so all changes form one undoable step.
 */
package com.zaldaza.layout.editor.actions.legend;

import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.awt.event.ActionEvent;
import java.util.List;

public abstract class FigLegendLayerAction extends FigLegendAction {
    public FigLegendLayerAction(ActionCommand cmd, FigLegend fig, List<LegendSpec> legendSpecs) {
        super(cmd, fig, legendSpecs);
    }

    public void doAction(ActionEvent e) {
        String command = e.getActionCommand();
        if (command == null || command.length() == 0) {
            return;
        }
        // Alt switches from editing the specs to forwarding the command.
        boolean hiliteLayer = (e.getModifiers() & ActionEvent.ALT_MASK) != 0;

        FJUndoManager undo = fFigLegend.getParentEditor().getUndoMgr();
        if (!hiliteLayer && !ArrayUtil.isEmpty(fLegendSpecs)) {
            for (LegendSpec ls : fLegendSpecs) {
                applyToLayer(ls, command, undo);
            }
            fFigLegend.getMainChart().evalInBackground(null);
        } else {
            LayoutEditor led = (LayoutEditor) fFigLegend.getMainChart().getParentEditor();
            led.passToSelectedGraphs(command);
        }
        undo.endCurrentEdit();
    }

    /**
     * Implementations record their change on the given undo manager; doAction closes the edit.
     */
    protected abstract void applyToLayer(LegendSpec legendSpec, String command, FJUndoManager undo);
}
