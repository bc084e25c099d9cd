/*
 * Defines a combo box type that inherits all of its behaviour from FJComboBox unchanged.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.lib.gui.swing.FJComboBox;

public class ArrowHeadComboBox extends FJComboBox {

}
