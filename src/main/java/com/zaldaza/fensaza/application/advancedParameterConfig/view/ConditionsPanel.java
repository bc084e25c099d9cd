/*
 * Edits the conditions of one Rule. A table with Add and Delete buttons sits above a "Properties"
 * area, which shows an editor for the selected condition. The buttons change the rule through
 * getRule() and leave the table model alone; ConditionsTable adds or removes rows when the rule
 * reports changes. The table selection drives the Delete button, the properties editor and the
 * right-click menu, and newly inserted rows get selected. The panel starts with no rule, so
 * everything is disabled until setRule gets one; dispose only detaches the table from the rule.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rule;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.Condition;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.ICondition;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.CreateConditionDialog;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.IConditionView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions.Viewer;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class ConditionsPanel extends FJPanel implements IDisposable {
    /**
     * Holds the current rule; getRule and setRule both delegate to it.
     */
    private ConditionsTable conditionsTable;
    private JPanel content;
    private FJButton buttonAdd;
    private FJButton buttonDel;

    public ConditionsPanel() {
        initialize();
    }

    private void initialize() {
        setLayout(new GridBagLayout());
        buttonAdd = new FJButton("Add Condition");
        // showDialog yields the new inner condition, or null when nothing was made. A non-null
        // result is wrapped in a fresh Condition and appended to the rule. The row itself appears
        // only through ConditionsTable's "addCondition" handling.
        buttonAdd.addActionListener(e -> {
            CreateConditionDialog dialog = new CreateConditionDialog(this);
            ICondition condition = dialog.showDialog();
            if(condition != null) {
                Condition rule = new Condition();
                rule.setCondition(condition);
                getRule().add(rule);
            }
        });
        buttonDel = new FJButton("Delete");
        // Removes each selected condition from the rule, not from the table model. Rows disappear
        // through ConditionsTable's "removeCondition" handling.
        buttonDel.addActionListener(e -> {
            for (Condition c : conditionsTable.getSelectedItems()) {
                getRule().remove(c);
            }
        });
        // Stays disabled until the selection listener sees a selected row.
        buttonDel.setEnabled(false);

        content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createTitledBorder("Properties"));
        content.setPreferredSize(new Dimension(100, 100));
        conditionsTable = new ConditionsTable();
        conditionsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events of a drag-selection, so the properties editor is
                // rebuilt once per settled change.
                if (e.getValueIsAdjusting()) return;

                Condition selectedItem = conditionsTable.getSelectedItem();
                buttonDel.setEnabled(selectedItem != null);
                // The area is emptied on every change, so it stays blank with no selection or when
                // the condition's class has no Viewer annotation.
                content.removeAll();
                if (selectedItem != null) {
                    // The condition's class names its editor type through Viewer. A new view is
                    // built reflectively each time, which needs an accessible no-arg constructor;
                    // any failure is printed and leaves the area empty.
                    Viewer annotation = selectedItem.getCondition().getClass().getAnnotation(Viewer.class);
                    if (annotation != null) {
                        Class<? extends IConditionView> type = annotation.type();
                        try {
                            content.add(type.newInstance().getComponent(selectedItem.getCondition()), BorderLayout.CENTER);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Components were swapped after layout, so the area must be laid out and painted
                // again.
                content.revalidate();
                content.repaint();
            }
        });
        conditionsTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Goes through the button rather than calling the removal directly, so the
                // keyboard path matches the button and respects its enabled state.
                if (SwingUtil.isDeleteKey(e)) {
                    buttonDel.doClick();
                    e.consume();
                }
            }
        });

        conditionsTable.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                if (e.getType() == TableModelEvent.INSERT) {
                    // Runs later on the event thread, after the table has finished handling the
                    // insert, and selects the new rows. That selection then opens the properties
                    // editor for a newly added condition.
                    SwingUtil.invokeLaterOnEDT(() -> conditionsTable.getSelectionModel().setSelectionInterval(e.getFirstRow(), e.getLastRow()));
                }
            }
        });

        conditionsTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Offers the menu only while a row is selected; the click itself does not change
                // the selection here.
                if (conditionsTable.getSelectedItem() == null) {
                    return;
                }

                if (SwingUtil.isRightClick(e)) {
                    FJPopupMenu menu = new FJPopupMenu();
                    // The single menu item, labelled by GWCommand.CLEAR, just clicks Delete.
                    menu.add(new FJMenuItem(new FJAction(GWCommand.CLEAR) {
                        @Override
                        public void doAction(ActionEvent actionEvent) {
                            buttonDel.doClick();
                        }
                    }));
                    menu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });

        FJPanel buttons = new FJPanel(new GridBagLayout());
        buttons.add(buttonAdd, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttons.add(buttonDel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // An empty label with vertical weight 1 takes up the spare height, keeping both buttons at
        // the top.
        buttons.add(new JLabel(), new GridBagConstraints(0, 2, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        GuiFactory.setSizesEqualMaxPreferred(new Component[]{buttonAdd, buttonDel});

        FJPanel table = new FJPanel(new GridBagLayout());
        table.add(new JScrollPane(conditionsTable), new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The buttons column sits to the right of the scrolling table and takes no horizontal
        // weight, so the table gets all the extra width.
        table.add(buttons, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        JSplitPane comp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, table, content);
        comp.setDividerLocation(0.5);
        add(comp, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Starts detached, with the table and both buttons disabled.
        setRule(null);
    }

    /**
     * A null rule disables the table and both buttons and empties the table; a non-null rule
     * enables them and loads its conditions.
     */
    public void setRule(Rule rule) {
        conditionsTable.setEnabled(rule != null);
        buttonAdd.setEnabled(rule != null);
        buttonDel.setEnabled(rule != null);
        conditionsTable.setRule(rule);
    }

    public Rule getRule() {
        return conditionsTable.getRule();
    }

    /**
     * Only unhooks the table's listener from the rule; the Swing components are left as they are.
     */
    @Override
    public void dispose() {
        conditionsTable.dispose();
    }
}
