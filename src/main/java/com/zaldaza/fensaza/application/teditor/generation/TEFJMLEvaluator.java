/*
 * Resolves the FJML "Cell" command against a table. It reads a column name and an optional
 * absolute or relative row from the command, maps the name through column renames, and returns
 * that cell's value as text. The metadata subclass carries the table cell being evaluated, which
 * serves as the anchor for relative and default rows. Any other command type is rejected with an
 * IllegalCommandException.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.AbstractFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.i18n.FormatKey;

import java.util.Set;

public class TEFJMLEvaluator extends AbstractFJMLEvaluator
{
    public static final FormatKey NO_COLUMN_BY_NAME = new FormatKey("te.fjml.column.notfound");
    public static final Set<String> COMMANDS = ArrayUtil.set("Cell");

    /**
     * May be null; then evaluate returns the placeholder "1" for each Cell command whose row
     * attributes parse.
     */
    private TableData fTable;

    public TEFJMLEvaluator(TableData table)
    {
        fTable = table;
        // The number formatter is taken from the table's workspace only when both exist; otherwise
        // none is set here.
        if (fTable != null)
        {
            Workspace workspace = fTable.getWorkspace();
            if (workspace != null)
                setNumberFormatter(workspace.getFormatter());
        }
    }

    public String evaluate(FJMLTokenizer.FJMLCommand cmd, FJMLParser.MetaData metaData, boolean previewing) throws FJMLParser.IllegalCommandException
    {
        String type = cmd.getType();
        if(!COMMANDS.contains(type))
            throw new FJMLParser.IllegalCommandException(cmd);
        FJMLMetaData mdata = (FJMLMetaData) metaData;
        Cell cell = mdata.getTableCell();

        if("Cell".equals(type))
        {
            // -1 marks "no row given" and is replaced by the current cell's row further down, so
            // an explicit row="-1" also reads the current row.
            int row = -1;
            int col = -1;
            String colName = cmd.getNonEmptyAttribute("column");
            if(cmd.hasAttribute("row"))
            {
                try {row = Integer.parseInt(cmd.getAttribute("row"));}
                catch (NumberFormatException e){throw new FJMLParser.IllegalCommandException(cmd, FJMLParser.INT_ATTR_ERR.withArgs("row"));}
            }
            else if(cmd.hasAttribute("relativeRow"))
            {
                int relRow;
                try {relRow = Integer.parseInt(cmd.getAttribute("relativeRow"));}
                catch (NumberFormatException e){throw new FJMLParser.IllegalCommandException(cmd, FJMLParser.INT_ATTR_ERR.withArgs("relativeRow"));}
                // Without a current cell there is nothing to offset from, so the placeholder "1"
                // is returned.
                if(cell == null)
                    return "1";
                // Offset from the current row: a relativeRow of -1 on row 5 reads row 4. The
                // result may be negative; rows outside the table are handled further down.
                row = cell.getRow() + relRow;
            }

            // With no cell or no table to read from, "1" takes the place of a value.
            if(cell == null || fTable == null)
                return "1";

            if(row == -1)
                row = cell.getRow();

            // The given name may be a statistic header the user renamed; the lookup then uses the
            // rename.
            String fullColumnName = determineColumnName(colName);

            col = ArrayUtil.getColumnIndex(fullColumnName, fTable);

            if(col == -1)
                throw new FJMLParser.IllegalCommandException(cmd, NO_COLUMN_BY_NAME.withArgs(fullColumnName));

            // A row past either end yields empty text rather than an error, while an unknown
            // column throws above.
            if(row < 0 || row >= fTable.getLength())
                return "";
            Object spout = fTable.getValueAt(row, col);
            // String concatenation turns a null value into the text "null".
            String ret = "" + spout;
            return ret;
        }
        else throw new FJMLParser.IllegalCommandException(cmd, FJMLParser.CMD_UNIMPLEMENTED_ERR.withArgs(type));
    }

    /**
     * Returns the rename of the first column spec whose statistic header equals the name and whose
     * rename is non-empty; otherwise it returns the name unchanged.
     */
    private String determineColumnName(String name)
    {
        for (ColumnSpec columnSpec : fTable.getColSpecs())
        {
            if (name.equals(columnSpec.getStatHeaderString()))
            {
                if (!columnSpec.getRename().isEmpty())
                    return columnSpec.getRename();
            }
        }
        return name;
    }

    @Override
	public FJMLMetaData createMetaData() {return new FJMLMetaData();}
    /**
     * Metadata for one evaluation pass; clear() drops the cell so that a reused instance starts
     * without one.
     */
    public static class FJMLMetaData extends FJMLParser.MetaData
    {
        private Cell cell;

        @Override
		public void clear()
        {
            super.clear();
            cell = null;
        }

        public Cell getTableCell() {return cell;}
        public void setTableCell(Cell cell)
        {
            this.cell = cell;
        }
    }
}
