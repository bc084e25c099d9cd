/*
 * An X-axis selector whose popup comes from buildPopulationPopup called with true; painting and
 * shortcuts are inherited from XAxisComboBox.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Font;
import java.awt.event.MouseEvent;

public class XAxisPopulationComboBox extends XAxisComboBox {

    public XAxisPopulationComboBox(Font font, AxisComboBoxGraphContainerInterface ownr) {
        super(font, ownr);
    }

    @Override
    public FJPopupMenu buildPopup(MouseEvent mev) {
        return buildPopulationPopup(mev, true);
    }
}
