/*
 * Carries out graph window navigation commands. doAction reads the event's command string and
 * dispatches either to the controller or to the helpers defined here. Duplicating reopens the
 * current population's graph with the same spec near the window, and the cube view reuses an
 * existing 3D child node or creates a new one.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.actions.FJPrefsAction;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.threeD.ThreeDNode;

import java.awt.Point;
import java.awt.event.ActionEvent;

// navigation action
public class GWNavAction extends GWAction {
    public GWNavAction(GWCommand command, AbstractGraphWinController controller) {
        super(command, controller);
    }

    /**
     * Each branch is a separate if, yet at most one fires because the command strings differ, and
     * an unknown command does nothing. For nextParameter the first argument is the direction (true
     * for next) and the second selects the X axis; for example, PREVY passes false, false.
     */
    @Override
    public void doAction(ActionEvent e) {
        String com = e.getActionCommand();
        if (GWCommand.NEXTX.match(com)) {
            fController.nextParameter(true, true);
        }
        if (GWCommand.NEXTY.match(com)) {
            fController.nextParameter(true, false);
        }
        if (GWCommand.PREVX.match(com)) {
            fController.nextParameter(false, true);
        }
        if (GWCommand.PREVY.match(com)) {
            fController.nextParameter(false, false);
        }
        if (GWCommand.PREFS.match(com)) {
            FJPrefsAction.doPrefs(fController.getWorkspace());
        }
        if (GWCommand.SHOWCUBE.match(com)) {
            openCubeView();
        }
        if (GWCommand.DUPLICATEGW.match(com)) {
            duplicateGW(e);
        }

        if (GWCommand.CHILD.match(com)) {
            fController.openSelectedChildPopulation(null);
        }

        if (GWCommand.WSTOFRONT.match(com)) {
            fController.getWorkspace().getViewMgr().bringToFront();
        }

        if (GWCommand.PARENT.match(com)) {
            fController.openParentPopulation();
        }

        if (GWCommand.PREV_COLOR.match(com)) {
            fController.nextColorParameter(false);
        }

        if (GWCommand.NEXT_COLOR.match(com)) {
            fController.nextColorParameter(true);
        }
    }

    /**
     * Takes the shoulder position from the current frame first, then calls extract(false), and
     * finally opens the population's original graph at that point with this window's GraphSpec.
     */
    private void duplicateGW(ActionEvent e) {
        Point pt = WindowManager.getShoulderLocation(fController.getFrame());
        fController.extract(false);
        GraphSpec graphSpec = fController.getGraphSpec();
        PopNode pop = fController.getPopNode();
        pop.openOriginalGraph(graphSpec, pt, true);
    }

    public void openCubeView() {
        Workspace workspace = fController.getWorkspace();
        PopNode popNode = fController.getPopNode();
        ThreeDNode threeDNode = null;
        // Only the first ThreeDNode among the actual children is used; any later ones are ignored.
        for (AppNode child : (Iterable<AppNode>) popNode.getActualChildren()) {
            if (child instanceof ThreeDNode) {
                threeDNode = (ThreeDNode) child;
                break;
            }
        }
        if (threeDNode != null) {
            threeDNode.open(workspace);
        } else {
            // When there is no 3D child, extract(false) runs before a new 3D node is created for
            // the population.
            fController.extract(false);
            // 8 selects the 3D platform node type
            NodeFactory.doPlatform(workspace, 8, new NodeList(popNode));
        }
    }

}
