/*
 * Option panel for phase constraints. It holds two GPhaseConstraintPanel children that share a
 * constraints reference resolved from the current profile. adjust rebuilds the title from the
 * node's constraint descriptions and refreshes both children.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.cellcycle.model.CCConstraint;
import com.zaldaza.fensaza.cellcycle.model.CCConstraints;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

public class ConstraintsOptionPanel extends CCOptionPanel {
    public static final FormatKey TITLE_KEY = new FormatKey("cc.panel.constraints");
    private GPhaseConstraintPanel g1Panel;
    private GPhaseConstraintPanel g2Panel;

    public ConstraintsOptionPanel(Ref<CCProfile> model, CCController controller) {
        // No icon is given for this panel.
        super(model, null, controller);

        init();
        // adjust runs after init because it uses the child panels that init creates.
        adjust();
    }

    protected void init() {
        // The reference resolves the constraints from the current model on each get, so the child
        // panels follow a profile that is replaced later.
        Ref<CCConstraints> constraintsRef = new Ref<CCConstraints>() {
            @Override
            public CCConstraints get() {
                return getModel().getConstraints();
            }
        };

        // The integer argument is the only thing that distinguishes the two child panels.
        g1Panel = new GPhaseConstraintPanel(constraintsRef, 1, fController);
        g2Panel = new GPhaseConstraintPanel(constraintsRef, 2, fController);

        SwingUtil.addAll(this, g1Panel, g2Panel);
    }

    public void adjust() {
        String s = "";
        // Each constraint's description is appended with no separator. The list is taken from the
        // controller node's profile, not from getModel. With an empty list the title is just the
        // looked-up key text.
        for (CCConstraint c : fController.getNode().getProfile().getConstraintsList()) {
            s += c.describe();
        }

        setTitle(TITLE_KEY.lookup() + s);

        g1Panel.adjust();
        g2Panel.adjust();
    }

}
