/*
 * Table model over the editor's current template, with one row per ColumnSpec and six localized
 * column headers. getValueAt supplies only the one-based row number, the rename, and the
 * discriminator value read from the spec's original sample; every other column yields "".
 * setValueAt only acts on the rename column. That path, and both removal methods, change the
 * template and then call refreshTemplate so the editor picks up the change.
 */
package com.zaldaza.fensaza.application.teditor.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import javax.swing.table.DefaultTableModel;

public class TEditorModel extends DefaultTableModel
{
    private static final long serialVersionUID = 1L;
    public final static DictKey DISCRIMSTR = new DictKey("te.model.discriminator");  //$DICT$ (Name of column which shows the gate of interest)
    public final static DictKey POPSTR = new DictKey("te.model.population");  //$DICT$ (Name of column which shows the population of interest)
    public final static DictKey COLSTR = new DictKey("te.model.column");  //$DICT$ (Name of column which shows the column name)
    public final static DictKey COLNAME = new DictKey("te.model.colname"); //$DICT$ (The overall column name of the icon column in the table editor)

    /**
     * The array order fixes the column indexes: index 4 is the rename column and 5 the
     * discriminator, matching RENAME and DISCRIMO.
     */
    DictKey[] colnames =
	    { COLSTR, POPSTR, StatKey.statistic, StringDefs.Parameter, COLNAME, DISCRIMSTR };
    static final int RENAME = 4;
    private static final int DISCRIMO = 5;
    private final TEditor fParent;
    
    public TEditorModel(TEditor parent)
    {
    	fParent = parent;
    }
    
    /**
     * Returns null when the editor has no current template.
     */
    public ColumnSpec getColSpecAt(int row)
    {
        TableTemplate tmp = fParent.getCurTemplate();
        if (tmp != null)
            return tmp.getColSpec(row);
        return null;
    }
    
    public int getColumnCount()
    {
        return colnames.length;
    }

    public String getColumnName(int col)
    {
        return colnames[col].lookup();
    }

    /**
     * There are zero rows when there is no parent or no template; otherwise there is one row per
     * template column.
     */
    public int getRowCount()
    {
        if (fParent == null)
            return 0;

        TableTemplate tmp = fParent.getCurTemplate();
        if (tmp == null)
            return 0;

        return tmp.getColumnCount();
    }

    public Object getValueAt(int row, int col)
    {
    	TableTemplate tmp = fParent.getCurTemplate();
    	
    	if (tmp == null)
    		return "";
    	
        // Column 0 is one-based, so row 0 yields "1".
        if (col == 0)
            return "" + (row + 1);

        if (col == 4)
            return getColSpecAt(row).getRename();

        if (col == DISCRIMO)
        {
        	// The discriminator value is found in two steps. The spec's original sample is looked
        	// up in the workspace, and then that sample is read at the key named by the current
        	// table's iteration discriminator. The result is "" when there is no sample.
        	Sample sam = getColSpecAt(row).getOriginalSample(fParent.getWorkspace());
            if (sam == null)
                return "";
            return sam.get(fParent.getCurTable().getIteration().getDiscriminator());
        }

        return "";
    }

    public void setValueAt(Object val, int row, int col)
    {
        // Negative rows are ignored.
        if (row < 0)
            return;

        if (col == 4 && fParent != null && val != null)
        {
			String name = val.toString();

			TableTemplate tmp = fParent.getCurTemplate();
			// The rename is applied only when the row is inside the template's column count, but
			// refreshTemplate still runs either way.
			if (tmp != null && tmp.getColumnCount() > row)
			{
				ColumnSpec col1 = getColSpecAt(row);
				if (col1 != null)
					col1.setRename(name);
			}
			fParent.refreshTemplate();
		}
    }

	public void removeAllRows()
	{
		TableTemplate tmp = fParent.getCurTemplate();		
		// Clears every column from the template before refreshing the editor.
		tmp.clearColumns();
		fParent.refreshTemplate();
	}

	public void removeRows(int[] selectRows)
	{	
		TableTemplate tmp = fParent.getCurTemplate();		
		// Table rows correspond to template columns, so the selected row indexes name the columns
		// to remove.
		tmp.removeColumns(selectRows);
		fParent.refreshTemplate();	}   
}
