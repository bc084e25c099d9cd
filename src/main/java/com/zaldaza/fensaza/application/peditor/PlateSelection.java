/*
 * Stores a set of selected wells on a grid as one int bit mask per column, with row r kept in bit
 * r; an int holds 32 bits, so rows 0 to 31 fit. Wells are marked with select and read with
 * isSelected. shift, hShift and vShift move the whole pattern one step at a time, and the two
 * range methods report the first contiguous run in one column or row. getElement and setElement
 * write and read the name, the dimensions and the masks as an XML element, with the masks stored
 * as its text.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

/**
 *  PlateSelection defines the selection of wells and at the same time shape of the pattern.
 *
 */
public class PlateSelection {
    public void setName(String name) {
        fName = name;
    }

    protected int fNRows;
    protected int fNCols;
    protected int[] selection;    // one int per column: bit 0 for row 0, bit 1 for row 1, etc.

    protected String fName;

    /**
     * Column count comes first here, while toString prints rows first.
     */
    public PlateSelection(int ncols, int nrows) {
        fNRows = nrows;
        fNCols = ncols;
        selection = new int[ncols];
    }

    public PlateSelection(int ncols, int nrows, String name) {
        this(ncols, nrows);
        fName = name;
    }

    public PlateSelection(SElement xml) {
        setElement(xml);
    }

    /**
     * Sets bit row in column col's mask. Marking a well twice leaves it selected, and a col
     * outside 0 to ncols-1 throws ArrayIndexOutOfBoundsException.
     */
    public void select(int col, int row) {
        selection[col] |= 1 << row;
    }

    public boolean isSelected(int col, int row) {
        // Testing "!= 0" lets row 31, the sign bit, read as selected.
        return (selection[col] & (1 << row)) != 0;
    }

    public int getNRows() {
        return fNRows;
    }

    public int getNCols() {
        return fNCols;
    }

    /**
     * The masks go out as element text through ParseUtil.intArrayToString, which setElement reads
     * back with stringToIntArray.
     */
    public SElement getElement() {
        SElement result = new SElement("PlateSelection");
        result.setString("name", fName);
        result.setInt("rows", fNRows);
        result.setInt("columns", fNCols);
        result.addContent(ParseUtil.intArrayToString(selection));
        return result;
    }

    public void setElement(SElement xml) {
        if (xml == null)
            return;
        fName = xml.getString("name");
        fNRows = xml.getInt("rows");
        fNCols = xml.getInt("columns");

        // Without text the masks array is not rebuilt, so it keeps whatever it held before this
        // call.
        if (StringUtil.isEmpty(xml.getText()))
            return;
        selection = new int[fNCols];
        ParseUtil.stringToIntArray(xml.getText(), selection);
    }

    /**
     * A grid with zero rows or zero columns counts as empty whatever its masks hold; otherwise it
     * is empty only when every column mask is 0.
     */
    public boolean isEmpty() {
        if (fNRows == 0 || fNCols == 0)
            return true;
        for (int i : selection)
            if (i != 0)
                return false;
        return true;
    }

    /**
     * An unnamed 8-row, 12-column selection prints as "8 x 12 (unnamed)".
     */
    public String toString() {
        if (!StringUtil.isEmpty(fName))
            return fName;
        return fNRows + " x " + fNCols + " (unnamed)";
    }

    public void shift(int horiz, int vert) {
        if (horiz != 0)
            hShift(horiz);
        if (vert != 0)
            vShift(vert);
    }

    /**
     * Only 1 and -1 act. 1 moves every column one place right and clears column 0; -1 moves every
     * column one place left and clears the last one. The column pushed off the edge is lost.
     */
    public void hShift(int dir) {
        if (dir == 1) {
            for (int i = fNCols - 1; i > 0; i--)
                selection[i] = selection[i - 1];
            selection[0] = 0;
        }
        if (dir == -1) {
            for (int i = 0; i < fNCols - 1; i++)
                selection[i] = selection[i + 1];
            selection[fNCols - 1] = 0;
        }
    }

    /**
     * Doubling a mask moves each row down one. For example, 0b0101 (rows 0 and 2) becomes 0b1010
     * (rows 1 and 3). Halving moves each row up one, and row 0 drops out.
     */
    public void vShift(int dir) {
        if (dir == 1) {
            for (int i = 0; i < fNCols; i++) {
                selection[i] *= 2;
            }
        }
        if (dir == -1) {
            for (int i = 0; i < fNCols; i++) {
                selection[i] /= 2;
            }
        }
    }

    /**
     * Returns only the first contiguous run of selected rows in the column, or null if none is
     * selected. For rows 2, 3, 4 and 6 selected: first = 2, last goes to 3, then 4, and row 5
     * breaks the loop with last = 4, giving (2, 4). A single selected row never updates last in
     * the loop; if it is followed by an unselected row last becomes first, and if it is the final
     * row last falls back to fNRows - 1, which is also first.
     */
    public IntRange vertSelectionRange(int col) {
        int first = -1;
        int last = -1;
        for (int r = 0; r < fNRows; r++) {
            if (isSelected(col, r)) {
                if (first < 0)
                    first = r;
                else
                    last = r;
            } else if (first >= 0) {
                last = r - 1;
                break;
            }
        }
        if (first < 0)
            return null;
        if (last < 0)
            last = fNRows - 1;
        return new IntRange(first, last);
    }

    /**
     * Same scan as vertSelectionRange, run along a row across the columns.
     */
    public IntRange horizSelectionRange(int row) {
        int first = -1;
        int last = -1;
        for (int c = 0; c < fNCols; c++) {
            if (isSelected(c, row)) {
                if (first < 0)
                    first = c;
                else
                    last = c;
            } else if (first >= 0) {
                last = c - 1;
                break;
            }
        }
        if (first < 0)
            return null;
        if (last < 0)
            last = fNCols - 1;
        return new IntRange(first, last);
    }


}
