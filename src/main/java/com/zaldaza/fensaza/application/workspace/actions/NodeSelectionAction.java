/*
 * A workspace action that changes the selection in the sample tree table: equivalent nodes, all
 * nodes, or every nth node. doAction tests each case separately, so more than one branch could run
 * for one event. It always hands keyboard focus back to the table at the end.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class NodeSelectionAction extends WSAction {

    private static final long serialVersionUID = 1L;
    private int nth;
    /**
     * Set only by the second constructor. If null, the every-nth branch never runs.
     */
    private WSCommand.SelectAlternating alternating;

    public NodeSelectionAction(WSCommand command, Workspace workspace) {
        super(command, workspace);
    }

    /**
     * Takes its action string from the alternating event. nth is the step later passed to
     * selectEvery.
     */
    public NodeSelectionAction(WSCommand.SelectAlternating event, Workspace workspace, int nth) {
        super(event.getActionCommand(), workspace);
        this.nth = nth;
        this.alternating = event;
    }


    @Override
    public void doAction(ActionEvent event) {
        String action = event.getActionCommand();
        SampleTreeTable stt = ((Workspace) getWorkspace()).getSampleTreeTable();

        if (WSCommand.SELECTEQUIVALENTNODES.match(action)) {
            stt.selectEquivalents();
        }
        if (WSCommand.SELECTALLNODES.match(action)) {
            stt.selectAll();
        }
        // An instanceof test is false for null, so this branch runs only for actions built with
        // the alternating constructor, whatever the event's action string is.
        if (alternating instanceof WSCommand.SelectAlternating) {
            stt.selectEvery(nth);
        }
        stt.requestFocusInWindow();  // restore table focus
    }

}
