/*
 * An FJComboBox subclass that adds no members of its own.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.lib.gui.swing.FJComboBox;

public class GraphTypeComboBox extends FJComboBox {
}
