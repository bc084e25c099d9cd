/*
 * Handles transform changes for a gate panel's X and Y axes, first by popping up a menu when a
 * transform button is pressed, then by applying whichever menu item the user picks. A button press
 * builds checkbox items through makePopup, each with its own TransformChangeAction, and the item
 * name "X" or "Y" tells the later click which graphable to change. The log and linear choices go
 * through changeDisplayLogLin. A user transform goes through changeDisplayUserTransform. Reset
 * clears the parameter on every transformation-equivalent sample, and custom opens a separate
 * transform editor window.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.TransformButton;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.ManualTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JRootPane;

/**
 * Transformation change
 */
public class TransformChangeAction extends GWAction {
    /**
     * Axis flag given at construction; the popup passes its own isX into each new action it builds
     * for a menu item.
     */
    boolean fOnX = true;

    public TransformChangeAction(TransformCommand cmd, AbstractGraphWinController controller, boolean fOnX) {
        super(cmd, controller);

        this.fOnX = fOnX;
    }

    @Override
    public void doAction(ActionEvent e) {
        String sCmd = e.getActionCommand();

        // Transform buttons exist only on a GatePanel, so events from any other graph panel are
        // ignored.
        if (!(fController.getGraphPanel() instanceof GatePanel))
            return;
        // A positive result means the source is one of the gate panel's transform buttons; 1
        // selects the X axis and any other positive value selects Y.
        int iXY = fController.getGatePanel().isTransformButton(e.getSource());
        if (iXY > 0) {
            GParameter pX = iXY == 1 ? fController.getXParm() : fController.getYParm();
            DerivedObservation oX = iXY == 1 ? fController.getXObs() : fController.getYObs();

            TransformButton button = (TransformButton) e.getSource();
            TransformChangeAction action = (TransformChangeAction) button.getAction();
            // Adds the offsets of each parent up to the root pane, so the point ends up in frame
            // coordinates. For example, a button at (5,5) in a panel at (100,40) gives (105,45)
            // before the next level is added.
            Point pt = button.getLocation();
            Container cont = button;
            while (!(cont instanceof JRootPane)) {
                pt = PointUtil.addPts(pt, cont.getParent().getLocation());
                cont = cont.getParent();
            }
            // The popup is built by the button's own action, not this one. It is given the
            // parameter's transform when there is a parameter, else the derived observation's
            // transform; iXY < 2 is true only for the X button.
            action.makePopup(PointUtil.addPts(pt, button.getParent().getLocation()), pX != null ? pX
                    .getTransform() : oX.getTransform(), iXY < 2);
            return;
        }
        // Past this point the event comes from a popup item, and the item's name "X" or "Y"
        // chooses which graphable to change.
        if (!(e.getSource() instanceof JMenuItem))
            return;
        Graphable z = "X".equals(((JMenuItem) e.getSource()).getName()) ? fController.getXGraphable() : fController
                .getYGraphable();

        // Plain log uses shift 0, shifted log uses shift 1.0, and inverse log keeps shift 0 with
        // the inverse flag set.
        if (TransformCommand.USE_LOG_AXIS.match( sCmd)) {
            changeDisplayLogLin(z, true, 0.0, false);
        } else if (TransformCommand.USE_LOGSHIFT_AXIS.match( sCmd)) {
            changeDisplayLogLin(z, true, 1.0, false);
        } else if (TransformCommand.USE_LOGINVERSE_AXIS.match( sCmd)) {
            changeDisplayLogLin(z, true, 0.0, true);
        } else if (TransformCommand.USE_LINEAR_AXIS.match( sCmd)) {
            changeDisplayLogLin(z, false, 0.0, false);
        } else if (TransformCommand.USE_CUSTOM.match( sCmd)) {
            // Custom opens a separate transform editor window for the controller's sample and this
            // graphable; init runs before its frame is shown.
            ParameterTransformController xfc = new ParameterTransformController(fController.getSample(), z);
            xfc.init(null);

            xfc.getJFrame().setVisible(true);
        } else if (TransformCommand.RESET.match( sCmd)) {
            String sParm = z.getName();
            Sample samp = z.getSample();
            // Reset spreads to every sample the sample manager counts as
            // transformation-equivalent, matching the parameter by name; samples lacking that name
            // are skipped.
            List<Sample> sampList = samp.getWorkspace().getSampleMgr().getTransformationEquivalentSamples(samp);
            for (Iterator<Sample> itr = sampList.iterator(); itr.hasNext();) {
                Sample samp2 = itr.next();
                GParameter p = samp2.getParameter(sParm);
                if (p != null) {
                    // A time parameter is reset only on the controller's own sample; other
                    // parameters are reset on every equivalent sample.
                    if (!p.isTime() || fController.getSample() == samp2) {
                        p.resetTransformation();
                        // The alternate comp parameter, when present, is reset together with its
                        // parameter.
                        GParameter pCP = p.getAltCompParm();
                        if (pCP != null)
                            pCP.resetTransformation();
                    }
                }
            }
        } else if (ManualTransform.getUserTransformNames().contains(getName())) {
            changeDisplayUserTransform((GParameter) z, getName());
        }
    }

    /**
     * Keeps the graphable's current max and replaces its transform with a log or linear one,
     * adjusting min where the new scale needs it.
     */
    public void changeDisplayLogLin(Graphable z, boolean fLog, double shift, boolean inverse) {
        double min = z.getMin();
        double max = z.getMax();

        if (fLog) {
            // A log scale cannot start at zero or below, so a min under 1e-24 from a non-log
            // transform is replaced by the cytometer's log minimum. For example, a linear range of
            // 0 to 1000 becomes log min to 1000.
            if (!z.getTransform().isLog() && z.getMin() < 1e-24)
                min = z.getSample().getCytometer().getLogMin();
        } else {
            // Going back to linear from log turns a min of exactly 1 into 0; any other min is
            // kept.
            if (z.getTransform().isLog() && min == 1)
                min = 0;
        }

        z.setTransform(fLog ? new LogTransform(min, max, shift, inverse)
                : new LinearTransform(new Range(min, max)), true, true);

        // The sample is told about the change with a one-element list holding this parameter's
        // name.
        z.getSample().notifyTransformationChanged(Arrays.asList(new String[] { z.getName() }));
    }

    public void changeDisplayUserTransform(GParameter z, String userTransformName) {
        z.setTransform(new ManualTransform(z, userTransformName), true, true);
    }

    //////////////////////////// popup ///////////////////

    /**
     * Make popup
     * @param pt Point
     */
    public FJPopupMenu makePopup(Point pt, Transform transform, boolean isX) {
        // Builds a fresh checkbox menu on each call, with check marks that mirror the given
        // transform, and shows it at pt on the controller's frame.
        FJPopupMenu menu = new FJPopupMenu();
        if (transform != null) {
            menu.add(makeItem(TransformCommand.USE_LINEAR_AXIS, true, transform.isLinear(), isX));
            // The cast is reached only when isLog() is true, thanks to &&. Negation and shift
            // split the three log items, so at most one of them is checked.
            menu.add(makeItem(TransformCommand.USE_LOG_AXIS, true, transform.isLog()
                    && !((LogTransform) transform).isNegated()
                    && ((LogTransform) transform).getShift() == 0, isX));

            menu.add(makeItem(TransformCommand.USE_LOGSHIFT_AXIS, true, transform.isLog()
                    && !((LogTransform) transform).isNegated()
                    && ((LogTransform) transform).getShift() != 0, isX));

            menu.add(makeItem(TransformCommand.USE_LOGINVERSE_AXIS, true, transform.isLog()
                    && ((LogTransform) transform).isNegated(), isX));

            // Copying into a HashSet drops duplicate names, and the menu order follows the set's
            // iteration order.
            Set<String> userTransforms = new HashSet<String>(ManualTransform.getUserTransformNames());
            if (!userTransforms.isEmpty())
                menu.addSeparator();
            for (String userTransform : userTransforms) {
                menu.add(makeUserTransformItem(userTransform, transform, isX));
            }

            menu.addSeparator();
        }
        // When transform is null only this custom item appears. It is disabled while a
        // ManualTransform is already in use.
        boolean enable = !(transform instanceof ManualTransform);
        menu.add(makeItem(TransformCommand.USE_CUSTOM, enable, false, isX));

        menu.show(fController.getFrame(), pt.x, pt.y);
        return menu;
    }

    /**
     * Make a menuItem for a user transform
     * @param cmd String
     * @param transform Transform
     * @param isX boolean
     * @return FJCheckBoxMenuItem
     */
    private FJCheckBoxMenuItem makeUserTransformItem(String cmd, Transform transform, boolean isX) {
        // Each item gets its own action whose name is the user transform's name, which doAction
        // later checks against the user transform names.
        TransformChangeAction act = new TransformChangeAction(TransformCommand.USER_TRANSFORM, getController(), isX);
        act.setName(cmd);
        FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(act);
        item.setText(cmd);
        item.setEnabled(enabled);
        item.setName(isX ? "X" : "Y");

        // only the user transform currently in use is checked
        if (transform instanceof ManualTransform  && StringUtil.areEqual(((ManualTransform) transform).toFCSDisplayString(), cmd))
            item.setSelected(true);
        return item;
    }

    /**
     * Make a menuItem seperate from command
     * @param actionCommand TransformCommand
     * @param bEnable boolean
     * @param bSelected boolean
     * @param isX boolean
     * @return FJCheckBoxMenuItem
     */
    private FJCheckBoxMenuItem makeItem(TransformCommand actionCommand, boolean bEnable, boolean bSelected,
            boolean isX) {
        // The item name "X" or "Y" is read back in doAction to pick the graphable, since all items
        // share the same action class.
        TransformChangeAction act = new TransformChangeAction(actionCommand, getController(), isX);
        FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(act);
        item.setEnabled(bEnable);
        item.setSelected(bSelected);
        item.setName(isX ? "X" : "Y");
        return item;
    }
}
