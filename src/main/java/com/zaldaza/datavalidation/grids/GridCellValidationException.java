/*
 * Wraps a validation failure with the grid cell where it happened. Its message is the cell
 * followed by " :: " and the inner message, and its XML form carries the row, the column and the
 * inner message.
 */
package com.zaldaza.datavalidation.grids;

import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.SElement;

public class GridCellValidationException extends ValidationException {

	private final Cell cell;

	private final ValidationException error;

	public GridCellValidationException(Cell cell, ValidationException error) {
		super(cell + " :: " + error.getMessage());
		this.cell = cell;
		this.error = error;
	}

	@Override
	public SElement getElement() {
		SElement error = new SElement("CellValidationError");
		error.setInt("row", cell.getRow());
		error.setInt("column", cell.getColumn());
		error.setText(this.error.getMessage());
		return error;
	}

}
