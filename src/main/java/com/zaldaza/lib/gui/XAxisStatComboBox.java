/*
 * An X-axis selector whose popup comes from buildParameterSetStatPopup, which takes only the mouse
 * event; painting and shortcuts are inherited.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Font;
import java.awt.event.MouseEvent;

public class XAxisStatComboBox extends XAxisComboBox {

    public XAxisStatComboBox(Font font, AxisComboBoxGraphContainerInterface ownr) {
        super(font, ownr);
    }

    @Override
    public FJPopupMenu buildPopup(MouseEvent mev) {
        return buildParameterSetStatPopup(mev);
    }
}
