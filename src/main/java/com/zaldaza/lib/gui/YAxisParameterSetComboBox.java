/*
 * A Y-axis selector whose popup comes from buildParameterSetPopup with the flag false, where the
 * X-axis parameter-set box passes true.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Font;
import java.awt.event.MouseEvent;

public class YAxisParameterSetComboBox extends YAxisComboBox {

    public YAxisParameterSetComboBox(Font font, AxisComboBoxGraphContainerInterface ownr) {
        super(font, ownr);
    }

    @Override
    public FJPopupMenu buildPopup(MouseEvent mev) {
        return buildParameterSetPopup(mev, false);
    }
}
