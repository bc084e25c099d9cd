/*
 * A y-axis combo box whose popup, built on a mouse event, comes from the inherited parameter-set
 * statistic popup builder; the font and panel pass straight to the superclass.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.AxisComboBoxGraphContainerInterface;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Font;
import java.awt.event.MouseEvent;

public class YAxisStatComboBox extends YAxisComboBox {

    public YAxisStatComboBox(Font font, AxisComboBoxGraphContainerInterface panel) {
        super(font, panel);
    }

    @Override
    public FJPopupMenu buildPopup(MouseEvent e) {
        return buildParameterSetStatPopup(e);
    }

}
