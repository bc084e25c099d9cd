/*
 * Option panel showing the G1 and G2 constraint panels, both bound to the constraints of the
 * current profile, under a title that lists the active constraints.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.cellcycle.model.CCConstraint;
import com.zaldaza.fensaza.cellcycle.model.CCConstraints;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;

public class ConstraintsOptionPanel extends CCOptionPanel {

    public static final FormatKey TITLE_KEY = new FormatKey("cc.panel.constraints", new Object[0]);
    private GPhaseConstraintPanel g1Panel;
    private GPhaseConstraintPanel g2Panel;

    public ConstraintsOptionPanel(Ref<CCProfile> modelRef, CCController ctlr) {
        super(modelRef, null, ctlr);
        init();
        // adjust dereferences g1Panel and g2Panel, so init has to run before it.
        adjust();
    }

    protected void init() {
        // Resolved on each get, so the phase panels see the constraints of whatever profile the
        // model reference currently holds.
        Ref<CCConstraints> constraintsRef = new Ref<CCConstraints>() {

            @Override
            public CCConstraints get() {
                return getModel().getConstraints();
            }
        };

        g1Panel = new GPhaseConstraintPanel(constraintsRef, 1, fController);
        g2Panel = new GPhaseConstraintPanel(constraintsRef, 2, fController);

        SwingUtil.addAll(this, new Component[]{
                g1Panel,
                g2Panel
        });
    }

    @Override
    public void adjust() {
        // Each constraint's describe text is appended to the title with no separator. An empty
        // constraint list leaves just the looked-up title.
        String str = "";
        for (CCConstraint c : fController.getNode().getProfile().getConstraintsList()) {
            str += c.describe();
        }
        setTitle(TITLE_KEY.lookup()+str);

        g1Panel.adjust();
        g2Panel.adjust();
    }
}
