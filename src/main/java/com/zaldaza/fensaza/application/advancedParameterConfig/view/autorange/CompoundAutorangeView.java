/*
 * Builds the editor for a compound auto range: a description, a table of its member ranges with
 * Add and Delete buttons, and a panel showing the selected member's own editor. The table follows
 * the compound through property change events, subscribing when it joins a displayed hierarchy and
 * unsubscribing when it leaves. Add asks CreateAutorangeDialog for a type and hands it to the
 * compound, Delete removes each selected member from the compound, and the table updates from the
 * resulting events. Drag-and-drop reordering copies the table order back into the compound.
 * Selecting a row also records that member as the compound's selection.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.CompoundAutorange;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.IAutorange;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.IDisposable;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.dnd.FJTableTransferHandler;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class CompoundAutorangeView implements IAutorangeView<CompoundAutorange> {
    @Override
    public JComponent getComponent(final CompoundAutorange descriptor) {
        final FJButton buttonAdd = new FJButton("Add");
        final FJButton buttonDel = new FJButton("Delete");

        final JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createTitledBorder("Selected Auto Range Properties"));
        content.setPreferredSize(new Dimension(100, 100));

        final FJPanel panel = new FJPanel(new GridBagLayout());

        // Binding happens in addNotify and teardown in removeNotify, so the compound holds the
        // table as a listener only while it is shown; adding the panel again binds it anew because
        // dispose nulls the reference.
        final AutoRangeTable autoRangeTable = new AutoRangeTable() {
            @Override
            public void addNotify() {
                super.addNotify();
                setCompoundAutorange(descriptor);
            }

            @Override
            public void removeNotify() {
                super.removeNotify();
                dispose();
            }
        };

        // The Delete key reuses the Delete button's action.
        autoRangeTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (SwingUtil.isDeleteKey(e)) {
                    buttonDel.doClick();
                    e.consume();
                }
            }
        });

        autoRangeTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                // Delete is enabled only while a row is selected; with no selection the editor
                // panel is cleared and the compound's selection becomes null.
                IAutorange selectedItem = autoRangeTable.getSelectedItem();
                buttonDel.setEnabled(selectedItem != null);

                content.removeAll();
                if (selectedItem != null && selectedItem.isSelectable()) {
                    // add custom settings component if present
                    Viewer annotation = selectedItem.getClass().getAnnotation(Viewer.class);
                    if (annotation != null) {
                        Class<? extends IAutorangeView> type = annotation.type();
                        try {
                            // The member's editor is created reflectively from its Viewer
                            // annotation, as in the properties dialog; a failure is printed and
                            // leaves the panel empty.
                            content.add(type.newInstance().getComponent(selectedItem), BorderLayout.CENTER);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Called for every final selection, including null, so the compound tracks which
                // member is being edited.
                descriptor.setSelected(selectedItem);

                content.revalidate();
                content.repaint();
            }
        });

        autoRangeTable.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // New rows are selected later on the event thread, after the insert event has been
                // fully processed.
                if (e.getType() == TableModelEvent.INSERT) {
                    SwingUtil.invokeLaterOnEDT(() ->
                            autoRangeTable.getSelectionModel().setSelectionInterval(e.getFirstRow(), e.getLastRow()));
                }
            }
        });

        autoRangeTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The popup appears only on a right click while a row is selected; its single
                // entry triggers Delete.
                if (autoRangeTable.getSelectedItem() == null) {
                    return;
                }
                if (SwingUtil.isRightClick(e)) {
                    FJPopupMenu menu = new FJPopupMenu();
                    menu.add(new FJMenuItem(new FJAction(GWCommand.CLEAR) {
                        @Override
                        public void doAction(ActionEvent e) {
                            buttonDel.doClick();
                        }
                    }));
                    menu.show(e.getComponent(), e.getX(), e.getY());

                }
            }

        });

        buttonAdd.addActionListener(e -> {
            CreateAutorangeDialog dialog = new CreateAutorangeDialog(panel);
            IAutorange condition = dialog.showDialog();
            // A cancelled dialog returns null, and then nothing is added.
            if (condition != null) {
                descriptor.add(condition);
            }
        });

        buttonDel.addActionListener(e -> {
            // Removal goes through the compound; each removeAutorange event then takes the row out
            // of the table.
            for (IAutorange c : autoRangeTable.getSelectedItems()) {
                descriptor.remove(c);
            }
        });
        buttonDel.setEnabled(false);

        FJPanel buttons = new FJPanel(new GridBagLayout());
        buttons.add(buttonAdd, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttons.add(buttonDel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // An empty label with vertical weight 1 takes the spare height, keeping Add and Delete at
        // the top.
        buttons.add(new JLabel(), new GridBagConstraints(0, 2, 1, 1, 0, 1, GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        GuiFactory.setSizesEqualMaxPreferred(buttonAdd, buttonDel);

        JComponent label = IAutorangeView.createDescription(descriptor.getDescription());

        // Row 0 holds the description across both columns, row 1 the table (weight 0.5) and the
        // buttons, row 2 the member editor with full weight.
        panel.add(label, new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new JScrollPane(autoRangeTable), new GridBagConstraints(0, 1, 1, 1, 0.5, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(buttons, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new JScrollPane(content), new GridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        return panel;
    }

    /**
     * Table of a compound's members, kept in step with it through property change events and
     * writing drag-and-drop order back to it.
     */
    public class AutoRangeTable extends FJTable<IAutorange> implements PropertyChangeListener, IDisposable {
        protected FJTableColumn<IAutorange> fNameColumn;
        protected CompoundAutorange compound = null;

        public AutoRangeTable() {
            fNameColumn = new FJTableColumn<>(new IAutorangeNameProxy());
            fNameColumn.setHeaderValue("Concatenation");
            fNameColumn.setCellRenderer(new FJTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    return label;
                }
            });

            setEditInitiationMode(EditInitiationMode.Easy);
            setShowGrid(false);
            enableDragAndDrop(true, true, IAutorange.class);
            addDefaultColumns();

        }

        /**
         * After a drag export finishes, the table's whole row order is copied into the compound
         * and the selection is cleared.
         */
        protected FJTableTransferHandler<IAutorange> makeTransferHandler(Class<IAutorange> itemType, boolean enableDrop) {
            return new FJTableTransferHandler<IAutorange>(this, itemType, enableDrop) {
                @Override
                protected void exportDone(final JComponent source, final Transferable data, final int action) {
                    super.exportDone(source, data, action);
                    // Adjust group accordingly
                    compound.setAll(new ArrayList<>(getModel().getDataList()));
                    clearSelection();
                }
            };
        }

        public void setCompoundAutorange(CompoundAutorange rule) {
            // The same instance returns early; otherwise the listener moves from the old compound
            // to the new one and the rows are rebuilt in the compound's iteration order.
            if (compound == rule) {
                return;
            }

            if (compound != null) {
                compound.removePropertyChangeListener(this);
            }

            this.compound = rule;

            if (compound != null) {
                compound.addPropertyChangeListener(this);
            }

            getModel().clear();

            if (rule != null) {
                getModel().clear();
                rule.forEach(autorange -> {
                    getModel().add(autorange);
                });
            }
        }

        protected void addDefaultColumns() {
            getFJColumnModel().setAll(fNameColumn);
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            CompoundAutorange rules = compound;
            switch (evt.getPropertyName()) {
                case "addAutorange":
                        // The index is read from the compound after the addition, so the row lands
                        // where the compound placed it: a member inserted at position 2 becomes
                        // row 2 and is selected. Other property names are ignored.
                        int index = rules.indexOf((IAutorange) evt.getNewValue());
                        getModel().add(index, (IAutorange) evt.getNewValue());
                        getModel().fireTableRowsInserted(index, index);
                        getSelectionModel().setSelectionInterval(index,index);
                    break;
                case "removeAutorange":
                    // Removal is by item rather than index, so it does not depend on row
                    // positions.
                    getModel().remove((IAutorange) evt.getOldValue());
                    break;
            }
        }

        @Override
        public void dispose() {
            // Clears the compound's selection and detaches; with compound nulled, a second call
            // does nothing.
            if (compound != null) {
                compound.setSelected(null);
                compound.removePropertyChangeListener(this);
                compound = null;
            }
        }

        /**
         * Supplies the single column's text from the member's presentation string; install ignores
         * the value, so editing a cell changes nothing.
         */
        protected class IAutorangeNameProxy implements ValueProxy<IAutorange, String> {
            @Override
            public String extract(IAutorange matrix) {
                return matrix.getPresentationString();
            }

            @Override
            public void install(IAutorange matrix, String name) {
            }
        }
    }
}
