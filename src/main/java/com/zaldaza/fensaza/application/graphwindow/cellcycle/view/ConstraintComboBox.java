/*
 * Offers a fixed array of CCConstraint choices in a combo box with the separator renderer
 * installed; only code in this package can build one.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCConstraint;
import com.zaldaza.lib.gui.swing.FJComboBox;

/*
* Choose a CCConstraint
* */
public class ConstraintComboBox extends FJComboBox{
	ConstraintComboBox(CCConstraint[] allowedConstraints){
		super(allowedConstraints);
		installSeparatorRenderer();
	}
}
