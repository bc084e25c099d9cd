/*
 * Bundles the per-cell failures from a grid validation: the message gives their count, and the XML
 * form is a GridValidationError element holding each cell's CellValidationError element in list
 * order.
 */
package com.zaldaza.datavalidation.grids;

import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class GridValidationException extends ValidationException {

	private List<GridCellValidationException> errors = new ArrayList<GridCellValidationException>();

	public GridValidationException(List<GridCellValidationException> errors) {
		super(errors.size() + " cell validation errors");
		this.errors.addAll(errors);
	}

	@Override
	public SElement getElement() {

		SElement ever = new SElement("GridValidationError");

		for (GridCellValidationException err : errors) {
			ever.addContent(err.getElement());
		}

		return ever;

	}

}
