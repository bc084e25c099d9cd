/*
 * Provides an editable combo box that acts as a table cell editor. The constructor strips the
 * borders from its child components, and a key listener asks the owning tree table to move editing
 * to the next row on Enter or the next column on Tab. Through the TableCellEditor methods it
 * reports no editable cells, no value and no component, and it keeps no listeners. Key navigation
 * works only while fTable is set and that table is editing.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class ParameterSetTableCellEditor extends FJComboBox implements TableCellEditor
{

    private String colName;
    /**
     * Table that the key listener asks for the editing row and column; while it is null, Enter and
     * Tab are ignored.
     */
    private ParameterSetTreeTable fTable = null;

    public ParameterSetTableCellEditor(String name)
    {
        super();
        colName = name;

        init();
        // Runs after init(); every direct child that is a JComponent loses its border, and every
        // child button stops painting one, so the combo box draws flat inside a cell.
        for (int i = 0; i < getComponentCount(); i++)
        {
            if (getComponent(i) instanceof JComponent)
            {
                ((JComponent) getComponent(i)).setBorder(new EmptyBorder(0, 0, 0, 0));
            }
            if (getComponent(i) instanceof AbstractButton)
            {
                ((AbstractButton) getComponent(i)).setBorderPainted(false);
            }
        }

    }


    /**
     * Makes the combo box editable and moves editing to the next row on Enter
     * or the next column on Tab.
     */
    private void init()
    {
        setEditable(true);
        getEditor().getEditorComponent().addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent e)
            {

                if (fTable == null) return;
                // The editing row and column read next only identify a cell while the table is
                // editing, so key presses at other times do nothing.
                if (!fTable.isEditing()) return;

                int nRow = fTable.getEditingRow();
                int nCol = fTable.getEditingColumn();

                // Enter and Tab both pass this editor and the current cell to the table; any other
                // key falls through with no effect.
                if (KeyEvent.VK_ENTER == e
                        .getKeyCode())
                {
                    fTable.editNextRow(ParameterSetTableCellEditor.this, nRow,
                            nCol);
                }
                else if (KeyEvent.VK_TAB == e
                        .getKeyCode())
                {
                    fTable.editNextCol(ParameterSetTableCellEditor.this, nRow,
                            nCol);
                }
            }
        });
    }

    @Override
    public Object getCellEditorValue()
    {
        // Always null, so a table reading the edited value through this interface gets nothing.
        return null;
    }


    @Override
    public boolean isCellEditable(EventObject evt)
    {
        // Returning false tells a JTable that no cell may start editing through this editor.
        return false;
    }

    @Override
    public boolean shouldSelectCell(EventObject evt)
    {
        return false;
    }

    @Override
    public boolean stopCellEditing()
    {
        return false;
    }

    @Override
    public void cancelCellEditing()
    {
    }

    @Override
    public void addCellEditorListener(CellEditorListener l)
    {
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l)
    {
    }


    /**
     * Returns null rather than this combo box, whatever cell is asked for.
     */
    public Component getTableCellEditorComponent(JTable jtable, Object fdata, boolean flag,
                                                 int i, int j)
    {
        return null;
    }
}
