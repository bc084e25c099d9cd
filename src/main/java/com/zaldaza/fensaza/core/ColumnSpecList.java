/*
 * Holds an ordered list of column specifications, built from names, dictionary keys, statistics or
 * another list. The List-based constructor and setColumnSpecs share one path that clears the list
 * and can put a generated header column first. The other methods read the list in place, and one
 * reorders it so hidden columns come last.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;

import java.util.ArrayList;
import java.util.List;

public class ColumnSpecList extends ArrayList<ColumnSpec>
    {
    private static final long serialVersionUID = 1L;

    public ColumnSpecList()
        {    
        }

    /**
     * The element references are copied in order, so both lists share the same ColumnSpec objects.
     */
    public ColumnSpecList(ColumnSpecList colList)
        {
        for (int i=0; i<colList.size(); ++i)
            add(colList.get(i));
        }

    public ColumnSpecList(String[] colSpecNames)
        {
        this();
        if (colSpecNames == null || colSpecNames.length < 1)
            return;
        for (int i=0; i<colSpecNames.length; ++i)
            {
            // Each name becomes a new column with heat map turned on; a null or empty array leaves
            // the list empty.
            ColumnSpec colSpec = new ColumnSpec(colSpecNames[i]);
            colSpec.setHeatMap(true);
            add(colSpec);
            }
        }
    
    public ColumnSpecList(DictKey[] colSpecKeys)
        {
        this();
        if (colSpecKeys == null || colSpecKeys.length < 1)
            return;
        for (int i=0; i<colSpecKeys.length; ++i)
            {
            // Columns are named by each key's lookup result, and unlike the name-based
            // constructor, heat map is not set.
            ColumnSpec colSpec = new ColumnSpec(colSpecKeys[i].lookup());
            add(colSpec);
            }
        }

    public ColumnSpecList(Statistic[] statistics)
        {
        this();
        if (statistics == null || statistics.length < 1)
            return;
        for (int i=0; i<statistics.length; ++i)
            {
            ColumnSpec colSpec = new ColumnSpec(statistics[i].getPresentation());
            add(colSpec);
            }
        }
    
    public ColumnSpecList(List<ColumnSpec> colSpecs) 
        {
        setColumnSpecs(colSpecs, false);
        }

    /**
     * The list is cleared first, so a null input leaves it empty rather than keeping the old
     * columns.
     */
    public void setColumnSpecs(List<ColumnSpec> colSpecs, boolean addHeaderFirst)
        {
        clear();
        if (colSpecs == null)
            return;
        
        // A header column is put first only when asked, the input is non-empty and its first entry
        // is not already a header.
        if (addHeaderFirst && colSpecs.size() > 0 && !colSpecs.get(0).isHeader())
            {
            // We need to add the header column
            ColumnSpec headerColumnSpec = new ColumnSpec("header");
    		headerColumnSpec.setValueType("header");
    		add(headerColumnSpec);
            }
        
        if (colSpecs != null)
            addAll(colSpecs);
        }
    
    
    public List<String> getHeaders()
        {
        int size = size();
        List<String> headers = new ArrayList<String>();
        for (int i=0; i<size; ++i)
            {
            ColumnSpec columnSpec = get(i);
            headers.add(columnSpec.getHeaderStr());
            }
        return headers;
        }
    
    /**
     * Compares each element against the argument with the element's equals and returns the first
     * match's position, or -1 when none matches.
     */
    public int indexOf(ColumnSpec columnSpec)
        {
        int size = size();
        for (int i=0; i<size; ++i)
            {
            final ColumnSpec colSpecAtI = get(i);
            if (colSpecAtI.equals(columnSpec))
                return i;
            }
        return -1;
        }

    public void sortHiddenParametersToEnd() 
        {
        int size = this.size();
        ColumnSpecList hiddenParameterColumns = new ColumnSpecList();
        // Walking from the end keeps the unvisited indices in place as columns are removed. Hidden
        // columns are collected in reverse, so hidden A at 1 and B at 3 end up appended as B, A.
        for (int i=size - 1; i >= 0; i--)
            {
            if (get(i).getIsHiddenColumn())
                {
                ColumnSpec paramColumn = get(i);
                this.remove(paramColumn);
                hiddenParameterColumns.add(paramColumn);
                }
            }
        if (hiddenParameterColumns.size() > 0) {
        	this.addAll(hiddenParameterColumns);
        }
        }
    
    public ColumnSpec getColSpecData(int row) {
    	// A negative row gives null, and so does a row past the end, where the index error is
    	// caught and logged.
    	if (row < 0) {
    		return null;
    	}
		try {
			return this.get(row);
		} catch (Exception ex) {
			Log.error("not getting the colSpec at" + row);
		}
    	return null;
	}

	public int getTimeIndex() {
    	int size = size();
    	for (int i=0; i<size; i++) {
    		if (this.get(i).isTime()) {
    			return i;
    		}
    	}
    	return -1;
    }
	
}
