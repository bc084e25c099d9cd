/*
 * Handles transform changes for the X or Y parameter of a gate panel, both from a transform button
 * and from the popup menu that button opens. A button click builds the popup through the action
 * attached to the button. Each menu item carries a fresh action and a name of X or Y, and choosing
 * it comes back into doAction. doAction uses that name to pick the parameter and uses the command
 * to switch to log, linear or a named user transform, open a custom editor, or reset. Log and
 * linear switches build a new transform from the parameter's current min and max.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.TransformButton;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.ManualTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JRootPane;

public class TransformChangeAction extends GWAction {

    boolean fOnX = true;

    public TransformChangeAction(TransformCommand cmd,
                                 AbstractGraphWinController controller, boolean fOnX) {
        super(cmd, controller);
        this.fOnX = fOnX;
    }

    @Override
    public void doAction(ActionEvent e) {
        String cmd = e.getActionCommand();

        // Only a gate panel is handled; for any other panel the action does nothing.
        if (!(fController.getGraphPanel() instanceof GatePanel))
            return;

        // A positive result means the source is one of the panel's transform buttons: 1 selects
        // the X parameter and any other positive value selects Y, so which < 2 passes onX as true
        // only for 1.
        int which = fController.getGatePanel().isTransformButton(e.getSource());
        if (which > 0) {
            GParameter useParm = which == 1 ? fController.getXParm() : fController.getYParm();
            TransformButton tBtn = (TransformButton) e.getSource();
            // The popup is built through the action attached to the button rather than through
            // this instance.
            TransformChangeAction altACtn = (TransformChangeAction) tBtn
                    .getAction();
            // Adds each ancestor's location, up to the root pane, to the button's location so the
            // popup can be shown relative to the controller's frame.
            Point pt = tBtn.getLocation();
            Container cont = tBtn;
            while (!(cont instanceof JRootPane)) {
                pt = PointUtil.addPts(pt, cont.getParent().getLocation());
                cont = cont.getParent();
            }
            pt = PointUtil.addPts(pt, tBtn.getParent().getLocation());

            altACtn.makePopup(pt, useParm, which < 2);
            return;
        }

        // Past the button case, only menu items are handled, because the item's name tells which
        // parameter to change; any name other than "X" selects Y.
        if (!(e.getSource() instanceof JMenuItem))
            return;
        // changing transform with menu can change either x or y - it depends which item was used to get here.
        GParameter useParm = "X".equals(((JMenuItem) e.getSource()).getName()) ? fController.getXParm() : fController.getYParm();

        if (TransformCommand.USE_LOG_AXIS.match(cmd)) {
            changeDisplayLogLin(useParm, true);
        } else if (TransformCommand.USE_LINEAR_AXIS.match(cmd)) {
            changeDisplayLogLin(useParm, false);
        } else if (TransformCommand.USE_CUSTOM.match(cmd)) {
            // Opens a separate transform editor window for the parameter; nothing changes here
            // until the user acts in it.
            ParameterTransformController ctlr = new ParameterTransformController(fController.getSample(),
                    useParm);
            ctlr.init(null);
            ctlr.getJFrame().setVisible(true);
        } else if (TransformCommand.RESET.match(cmd)) {

            String parmName = useParm.getName();
            Sample smp = useParm.getSample();
            // Reset covers every sample the workspace treats as transformation-equivalent that has
            // a parameter of the same name, along with that parameter's getAltCompParm parameter
            // when one exists.
            List<Sample> equivMatchingSamples = smp.getWorkspace().getSampleMgr().getTransformationEquivalentSamples(smp);
            for (Sample equivSample : equivMatchingSamples) {
                GParameter eqParm = equivSample.getParameter(parmName);
                if (eqParm != null) {
                    // a time parameter is only reset on the current sample
                    boolean canApplyTransform = true;
                    if (eqParm.isTime()) {
                        Sample currentSample = fController.getSample();
                        // Compared by identity, so a time parameter is reset only on the sample
                        // shown in this window.
                        boolean eqParm_isTrulyMatched_Time = currentSample == equivSample;
                        canApplyTransform = eqParm_isTrulyMatched_Time;
                    }
                    if (canApplyTransform) {
                        eqParm.resetTransformation();
                        GParameter altCompParm = eqParm.getAltCompParm();
                        if (altCompParm != null) {
                            altCompParm.resetTransformation();
                        }
                    }
                }
            }

        } else if (ManualTransform.getUserTransformNames().contains(getName())) {
            // User-transform menu items carry the transform name as their action name, which is
            // how this branch recognises them.
            changeDisplayUserTransform(useParm, getName());
        }

    }

    /**
     * Builds a new log or linear transform over the parameter's current max, with the min adjusted
     * for the target scale. For example, a linear parameter with min -20 that switches to log
     * takes the cytometer's log minimum, because a log scale cannot start at or below zero. A log
     * parameter with min 1 that switches to linear starts at 0.
     */
    public void changeDisplayLogLin(GParameter parm, boolean logOn) {

        double min = parm.getMin();
        double max = parm.getMax();
        if (logOn) { // going from lin to log

            if (parm.getTransform().isLog()) {
                // already log: keep the current min
            } else if (parm.getMin() < 0.0001) {
                // a min near or below zero is raised to the cytometer's log minimum
                min = parm.getSample().getCytometer().getLogMin();
            }
        } else {// linear is on
            if (parm.getTransform().isLog()) {
                // change min from 1 to 0 when switching from log to linear
                if (min == 1) {
                    min = 0;
                }
            }
        }

        Transform newTrans = logOn ? new LogTransform(min, max) : new LinearTransform(
                new Range(min, max));
        parm.setTransform(newTrans, true, true);

    }

    public void changeDisplayUserTransform(GParameter parm, String transformName) {
        ManualTransform newTrans = new ManualTransform(parm, transformName);
        parm.setTransform(newTrans, true, true);
    }

    /**
     * Shows the menu at where on the controller's frame and returns it; with a null parameter
     * nothing is added or shown. The linear and log items are checked to match the current
     * transform. User transform names go through a set, so each appears once. The custom item is
     * disabled while a manual transform is in use.
     */
    public FJPopupMenu makePopup(Point where, GParameter parm, boolean onX) {
        FJPopupMenu menu = new FJPopupMenu();
        if (parm != null) {
            Transform trans = parm.getTransform();
            boolean allowReset = true;
            if (trans != null) {
                boolean isLog = trans.isLog();

                menu.add(makeItem(TransformCommand.USE_LINEAR_AXIS, true, trans.isLinear(), onX));
                menu.add(makeItem(TransformCommand.USE_LOG_AXIS, true, isLog, onX));

                Set<String> names = new HashSet<>(
                        ManualTransform.getUserTransformNames());
                if (!names.isEmpty()) {
                    menu.addSeparator();
                }
                for (String name : names) {
                    menu.add(makeUserTransformItem(name, trans, onX));
                }

                menu.addSeparator();
            }
            if (allowReset)
                menu.add(makeItem(TransformCommand.RESET, true, false, onX));

            boolean enableCustom = !(trans instanceof ManualTransform);
            menu.add(makeItem(TransformCommand.USE_CUSTOM, enableCustom, false, onX));
            menu.show(fController.getFrame(), where.x, where.y);
        }
        return menu;
    }

    /**
     * The action is named after the transform so that doAction can match it, and the item starts
     * selected when the current manual transform displays under the same name.
     */
    private FJCheckBoxMenuItem makeUserTransformItem(String name, Transform trans, boolean onX) {
        FJAction transAction = new TransformChangeAction(TransformCommand.USER_TRANSFORM, getController(), onX);
        transAction.setName(name);
        FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(transAction);
        item.setText(name);
        item.setEnabled(enabled);
        item.setName(onX ? "X" : "Y");
        if (trans instanceof ManualTransform && StringUtil.areEqual(((ManualTransform) trans).toFCSDisplayString(), name)) {
            item.setSelected(true);
        }
        return item;

    }

    /**
     * Each item gets its own action for the command, and its X or Y name routes the later choice
     * back to the right parameter.
     */
    private FJCheckBoxMenuItem makeItem(TransformCommand dim, boolean enabled,
                                        boolean selected, boolean onX) {
        TransformChangeAction transAction = new TransformChangeAction(dim, getController(), onX);
        FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(transAction);
        item.setEnabled(enabled);
        item.setSelected(selected);
        item.setName(onX ? "X" : "Y");
        return item;
    }

}
