/*
 * Wraps an XML element in a CompensationMatrix, returning null for a null element.
 */
package com.zaldaza.fensaza.application.comp;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.lib.xml.SElement;

public class MatrixFactory {

	public static CompensationMatrix createMatrix(SElement element) {
		if (element == null) return null;
		CompensationMatrix matrix = new CompensationMatrix(element);
		return matrix;
	}
}
