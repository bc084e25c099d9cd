/*
 * A combo box of line weights that leaves out the null weight when avoidNull is true.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.swing.FJComboBox;

public class LineWeightComboBox extends FJComboBox {

	public LineWeightComboBox(boolean avoidNull) {
		super(avoidNull?LineWeight.nonNullLineWeights:LineWeight.lineWeights);
	}

}
