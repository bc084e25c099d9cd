/*
 * Lists a Rule's conditions in three columns: And/Or operator, Not flag and the condition's full
 * description. The table mirrors the rule. setRule loads every condition and registers the table
 * as a property listener, after which "addCondition" and "removeCondition" events keep the rows in
 * step, so callers change the rule, not the model. Double-clicking an operator or Not cell flips
 * the value through the column's proxy instead of opening an editor. After a drag the model's row
 * order is copied back into the rule.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Operator;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rule;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.Condition;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.dnd.FJTableTransferHandler;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

public class ConditionsTable extends FJTable<Condition> implements PropertyChangeListener, IDisposable {
    protected FJTableColumn<Condition> fOperatorColumn;
    protected FJTableColumn<Condition> fNotColumn;
    protected FJTableColumn<Condition> fNameColumn;
    /**
     * Rule being shown, which this table listens to; null means an empty table.
     */
    protected Rule rule = null;

    public ConditionsTable() {
        fNameColumn = new FJTableColumn<>(new ConditionNameProxy());
        fNameColumn.setHeaderValue("Condition");
        fNameColumn.setCellRenderer(new FJTable.FJTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                return label;
            }
        });

        fOperatorColumn = new FJTableColumn<>(new ConditionOperatorProxy());
        fOperatorColumn.setCellRenderer(new FJTable.FJTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Shows the operator's presentation string; the cast means the cell value must be
                // an Operator.
                JLabel label = (JLabel) super.getTableCellRendererComponent(table, ((Operator) value).getPresentationString(), isSelected, hasFocus, row, column);
                return label;
            }
        });
        // Editing toggles the operator in place instead of showing an editor component
        DefaultCellEditor andEditor = new DefaultCellEditor(new JTextField()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                Operator operator = (Operator) value;
                // Flips AND to OR and anything else to AND, then writes it back through
                // ConditionOperatorProxy.install. Returning null makes JTable abandon the edit, so
                // no editor component ever appears.
                table.setValueAt(operator == Operator.AND ? Operator.OR : Operator.AND, row, column);
                return null;
            }
        };
        // Two clicks are needed, so a single click only selects the row.
        andEditor.setClickCountToStart(2);
        fOperatorColumn.setCellEditor(andEditor);
        fOperatorColumn.setHeaderValue("And/Or");
        fOperatorColumn.setEditable(true);
        fOperatorColumn.setMaxWidth(50);
        fOperatorColumn.setPreferredWidth(50);
        fOperatorColumn.setResizable(false);

        fNotColumn = new FJTableColumn<>(new ConditionNotProxy());
        fNotColumn.setCellRenderer(new FJTable.FJTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Renders true as "Not" and false as blank; the cell value must be a non-null
                // Boolean.
                JLabel label = (JLabel) super.getTableCellRendererComponent(table, ((Boolean) value) ? "Not" : "", isSelected, hasFocus, row, column);
                return label;
            }
        });
        DefaultCellEditor notEditor = new DefaultCellEditor(new JTextField()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // Unboxes the current flag and stores its negation through
                // ConditionNotProxy.install; as with the operator, no editor is shown.
                boolean not = (boolean) value;
                table.setValueAt(!not, row, column);
                return null;
            }
        };
        notEditor.setClickCountToStart(2);
        fNotColumn.setCellEditor(notEditor);
        fNotColumn.setHeaderValue("Not");
        fNotColumn.setEditable(true);
        fNotColumn.setMaxWidth(30);
        fNotColumn.setPreferredWidth(30);
        fNotColumn.setResizable(false);

        setEditInitiationMode(EditInitiationMode.Easy);
        setShowGrid(false);

        enableDragAndDrop(true, true, Condition.class);

        // Installs the columns in the order operator, Not, name.
        addDefaultColumns();
    }

    public void setRule(Rule rule) {
        // Setting the same rule again does nothing, so the listener is never registered twice and
        // rows are not loaded twice.
        if (this.rule != rule) {
            if (this.rule != null)
                this.rule.removePropertyChangeListener(this);
            this.rule = rule;
            if (this.rule != null)
                this.rule.addPropertyChangeListener(this);
            // Rows are rebuilt in the order the rule's forEach yields its conditions.
            getModel().clear();
            if (rule != null) {
                getModel().clear();
                rule.forEach(condition -> getModel().add(condition));
            }
        }
    }

    public Rule getRule() {
        return rule;
    }

    protected FJTableTransferHandler<Condition> makeTransferHandler(Class<Condition> itemType, boolean enableDrop) {
        // Drag-and-drop handler for Condition rows.
        return new FJTableTransferHandler<Condition>(this, itemType, enableDrop) {
            @Override
            protected void exportDone(JComponent source, Transferable data, int action) {
                super.exportDone(source, data, action);
                // Store the reordered rows back into the rule
                ConditionsTable.this.rule.setAll(new ArrayList<>(ConditionsTable.this.getModel().getDataList()));
            }
        };
    }

    /**
     * Header clicks have no effect.
     */
    protected void mouseHeaderClicked(Rule model, JTableHeader header, MouseEvent event) {
    }

    protected void addDefaultColumns() {
        getFJColumnModel().setAll(fOperatorColumn, fNotColumn, fNameColumn);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Property names not listed here are ignored.
        switch (evt.getPropertyName()) {
            case "addCondition":
                // The new row's index is the row count before the add. For example, with 3 rows
                // the condition goes to index 3, and rowsInserted(3, 3) lets ConditionsPanel
                // select it.
                int index = getModel().getRowCount();
                getModel().add((Condition) evt.getNewValue());
                getModel().fireTableRowsInserted(index, index);
                break;
            case "removeCondition":
                getModel().remove((Condition) evt.getOldValue());
                break;
            case "revalidateRule":
                // No row change is made; repainting picks up changed descriptions or flags.
                revalidate();
                repaint();
                break;
            default:
                break;
        }
    }

    @Override
    public void dispose() {
        // Detaches from the rule and forgets it; the rows already in the model are left in place.
        if (rule != null) {
            rule.removePropertyChangeListener(this);
            rule = null;
        }
    }

    /**
     * Read-only column: install ignores edits, and extract shows the inner condition's full
     * description.
     */
    protected class ConditionNameProxy implements ValueProxy<Condition, String> {
        @Override
        public String extract(Condition matrix) {
            return matrix.getCondition().getFullDescription();
        }

        @Override
        public void install(Condition matrix, String name) {
        }
    }

    /**
     * Reads and writes the Condition's And/Or operator; its install is what the operator editor's
     * setValueAt reaches.
     */
    protected class ConditionOperatorProxy implements ValueProxy<Condition, Operator> {
        @Override
        public Operator extract(Condition matrix) {
            return matrix.getOperator();
        }

        @Override
        public void install(Condition matrix, Operator operator) {
            matrix.setOperator(operator);
        }
    }

    /**
     * Reads and writes the Condition's negation flag for the Not column.
     */
    protected class ConditionNotProxy implements ValueProxy<Condition, Boolean> {
        @Override
        public Boolean extract(Condition matrix) {
            return matrix.isNot();
        }

        @Override
        public void install(Condition matrix, Boolean operator) {
            matrix.setNot(operator);
        }
    }
}
