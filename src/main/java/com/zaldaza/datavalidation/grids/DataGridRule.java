/*
 * Holds one grid rule: a validator built from the child element of the rule's Validators element,
 * plus row and column index ranges that pick the block of cells it applies to. The ranges become
 * start and end cells, which getCellRange turns into a range over a given grid.
 */
package com.zaldaza.datavalidation.grids;

import com.zaldaza.datavalidation.ComparisonValidator;
import com.zaldaza.datavalidation.DVML;
import com.zaldaza.datavalidation.ValidatorFactory;
import com.zaldaza.lib.data.DataGrid;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.validation.ValidationException;
import com.zaldaza.lib.xml.SElement;

/**
 * A <code>DataGridRule</code> specifies a comparison predicate to be applied to
 * cells in a grid matching a specific block of cells indicated by index range.
 * 
 * 
 */
public class DataGridRule {

	private IntRange rowRange;

	private IntRange colRange;

	private ComparisonValidator validator;

	private String name;

	public DataGridRule(SElement el) throws ValidationException {

		final SElement vel = el.getChild(DVML.Validators);

		if (vel != null) {
			validator = ValidatorFactory.makeValidator(vel.getChild());

			// makeValidator returns null only for a null element, so this catches a Validators
			// element with no child; unknown names have already thrown.
			if (validator == null) {
				throw new ValidationException("Unrecognized validator specified");
			}

			final String rows = el.getString("rows");
			final String cols = el.getString("columns");

			// At least one of rows or columns must be given, as min:max text parsed by IntRange.
			if (rows.isEmpty() && cols.isEmpty()) {
				throw new ValidationException(
				        "Range element must contain a 'row' and or 'column' range attribute in the form min:max");
			}

			// a missing range covers the whole dimension
			rowRange = rows.isEmpty() ? new IntRange(0, -1, true) : new IntRange(rows);
			colRange = cols.isEmpty() ? new IntRange(0, -1, true) : new IntRange(cols);
			name = el.getString("name");
		} else {
			throw new ValidationException("No validator specified for grid rule");
		}

	}

	public void validate(Object gs, Object val) throws ValidationException {
		validator.validate(gs, val);
	}

	public String getName() {
		return name;
	}

	public Cell getStartCell() {
		return new Cell(rowRange.getMin(), colRange.getMin());
	}

	public Cell getEndCell() {
		return new Cell(rowRange.getMax(), colRange.getMax());
	}

	public Cell.Range getCellRange(DataGrid<?> grid) {
		return new Cell.Range((DataGrid) grid, getStartCell(), getEndCell());
	}

}
