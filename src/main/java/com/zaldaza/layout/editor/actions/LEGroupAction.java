package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * The Group and Ungroup actions.
 *
 */
public class LEGroupAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEGroupAction(LECommand c, LEditor ed) {
        super(c, ed);
    }

    /**
     * Group all the figs represented by the given IDs
     */
    private void doGroup(ArrayList<String> ids) {

        // Grouping needs at least two figs.
        if (ids.size() < 2)
            return;

        // get editor for layer
        Editor ed = fLEditor.getEditor();
        LayerDiagram layer = ed.getFigLayer();
        try {
            // The whole group operation runs inside one undo edit. The finally block always closes
            // it, clears the grouping flag and refreshes the selection, even when an exception is
            // thrown.
            ed.setGrouping(true);
            // get figs to group and dependents
            FigList sel = new FigList();
            FigList parents = new FigList();

            // start undo edit
            ed.getUndoMgr().startNewEdit();

            for (String id : ids) {
                Fig fig = layer.getFigByID(id);
                parents.add(fig);
                // The group is built from clones, and the originals are then detached from the
                // layer.
                sel.add(fig.clone());
            }

            // group them
            FigGroup group = new FigGroup(ed, sel, true, true);  // include all dependents

            // remove the original items
            for (Fig f : parents) {
                // Dependent figs are skipped because detachWithDependents removes them along with
                // their parent.
                if (f.isDependent())
                    continue;
                layer.detachWithDependents(f);
            }
            parents.clear();

            // add the group
            layer.add(group);
            layer.selectFig(group);

            ed.getBackgroundEvaluator().refresh();
        } finally {
            ed.getUndoMgr().endCurrentEdit();
            ed.setGrouping(false);
            layer.selectionChanged(); // update layer

            fLEditor.repaint();
        }
    }

    /**
     * Ungroup all the figs represented by the given IDs
     */
    private void doUngroup(ArrayList<String> ids) {
        if (fLEditor == null)
            return;

        // get editor for layer
        LayerDiagram layer = fLEditor.getEditor().getFigLayer();

        // Each selected fig ungroups itself, and the selection handles are refreshed once after
        // the loop.
        for (String id : ids) {
            Fig fig = layer.getFigByID(id);
            fig.ungroup();
        }
        layer.selectionChanged(); // update selection/selection handles
        fLEditor.repaint();
    }

    @Override
    public void doAction(ActionEvent e) {
        if (fLEditor == null)
            return;

        // get the selected figs
        FigList sel = fLEditor.getEditor().getFigLayer().getSelection();

        // get IDs of figs to include in group
        ArrayList<String> ids = new ArrayList<String>();
        // IDs are collected first, so grouping looks up the figs afresh while the layer changes.
        for (Fig fig : sel) {
            ids.add(fig.getID());
        }

        // do the command
        String s = e.getActionCommand();
        if (s == null)
            return;

        if (LECommand.GROUP.match(s))
            doGroup(ids);
        else if (LECommand.UNGROUP.match(s))
            doUngroup(ids);
    }

}
