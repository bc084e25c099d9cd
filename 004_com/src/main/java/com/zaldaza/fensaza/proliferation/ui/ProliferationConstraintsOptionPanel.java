/*
 * Wraps a proliferation option panel inside a collapsible option panel. The inner panel is built
 * from the profile reference and the controller, with null as its second argument. Collapsing or
 * expanding repacks the controller's frame so the window resizes to fit, and adjust is passed on
 * to the inner panel.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

public class ProliferationConstraintsOptionPanel extends AbstractOptionPanel {

    private ProliferationController fController;

    public static final FormatKey TITLE_KEY = new FormatKey("proliferation.panel.constraints");

    ProliferationOptionPanel fPOP;


    public ProliferationConstraintsOptionPanel(Ref<ProliferationProfile> profile, ProliferationController controller) {
        super(new prefs());

        fController = controller;

        fPOP = new ProliferationOptionPanel(profile, null, controller);
        add(fPOP);
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        // The frame is packed after the superclass has applied the new collapsed state, so the
        // packed size reflects that state.
        super.setCollapsed(collapsed);
        fController.getFrame().pack();
    }

    @Override
    public void adjust() {
        fPOP.adjust();
    }

}
