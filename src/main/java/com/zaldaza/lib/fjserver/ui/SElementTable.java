/*
 * Read-only single-selection table whose every cell in a row holds the same element, so the cell
 * renderer can show one attribute per column. update replaces all rows with the given list, and
 * getSelection and getSelections read the element back from column 0. Each settled selection
 * change sends the listener an action event carrying cmd.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * A table that displays elements and
 * notifies a listener when the selection changes.
 *
 * Columns to display are specified
 * Attrib names are specified, corresponding to the column names.
 * 
 */
@SuppressWarnings("serial")
public class SElementTable extends JTable
{
/**
 * Set once from the number of column names and used by update to size each row.
 */
private int fNumCols = 0;
public SElementTable (String[] colNames, String[] attribNames, final ActionListener listener, final String cmd) {
    setBackground(Color.white);
    fNumCols = colNames.length;
    setModel (new DefaultTableModel (0, colNames.length)
    {
        public boolean isCellEditable (int row, int column)
        {
            return false;
        }
    });
    setAlignmentX(LEFT_ALIGNMENT);
    getTableHeader().setReorderingAllowed (false);
    setIntercellSpacing(new Dimension (0, 0));
    setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
    setDefaultRenderer (Object.class, new SElementCellRenderer (attribNames));
    SElementHeaderCellRenderer headerRenderer = new SElementHeaderCellRenderer (colNames);
    for (int i=0; i<colNames.length; i++)
        getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
    getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
        public void valueChanged (ListSelectionEvent e)
        {
            // Events fired while the selection is still changing are ignored, so the listener sees
            // one event per finished change.
            if (e.getValueIsAdjusting()) return;
            // The event's source is this selection listener object rather than the table, and the
            // command string tells the receiver which table changed.
            ActionEvent ev = new ActionEvent(this, 0, cmd);
            listener.actionPerformed(ev);
        }

    });
}

    protected synchronized SElement getSelection ()
    {
        int row = getSelectedRow ();
        // A negative row means nothing is selected, and null is returned.
        if (row <0)
            return null;
        else
            return (SElement) getValueAt (row, 0);
    }
    
    /**
     * Get multiple selected rows
     */
    protected synchronized List<SElement> getSelections ()
    {
    	// Under the single-selection mode set in the constructor, this list holds at most one
    	// element.
    	int [] rows = getSelectedRows();
    	List<SElement> selements = new ArrayList<SElement> ();
    	for (int i = 0; i < rows.length; i++) {
			selements.add((SElement) getValueAt (rows [i], 0));
		}
        return selements;
    }

    private DefaultTableModel getDefaultTableModel() {
        return (DefaultTableModel) getModel();
    }

    /**
     * Fill with elements.
     */
    public synchronized void update (List<SElement> elements)
    {
        DefaultTableModel model = getDefaultTableModel();
        
        //remove existing rows
        for (int i=model.getRowCount()-1; i>=0; i--)
            model.removeRow (i);

        //add each
        for (Iterator<SElement> iter = elements.iterator(); iter.hasNext();)
        {
            SElement element = iter.next();
            SElement[] values = new SElement[fNumCols];
            // The element is repeated in every column so the renderer can pick a different
            // attribute for each one and any column can return the element.
            for (int i=0; i<fNumCols; i++)
                values[i] = element;
            model.addRow (values);
        }
    }
}
