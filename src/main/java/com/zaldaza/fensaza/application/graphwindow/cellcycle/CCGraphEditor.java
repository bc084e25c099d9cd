/*
 * A graph editor for cell-cycle windows. It returns its controller as a CCController, and creates
 * tool-drawn figs only when that controller wants new figs.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.Fig;

import java.awt.event.MouseEvent;

public class CCGraphEditor extends GraphEditor {
    public CCGraphEditor(Workspace workspace, AbstractGraphController controller) {
        super(workspace, controller);
    }

    @Override
    public CCController getGraphController() {
        return (CCController) super.getGraphController();
    }

    @Override
    protected Fig createNewFigFromTool(MouseEvent e) {
        // When the controller declines, returning null means the tool gesture adds no fig.
        if (!getGraphController().wantsNewFigs())
            return null;
        return super.createNewFigFromTool(e);
    }

}
