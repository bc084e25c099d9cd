/*
 * Lays out one parameter-filter row: a logic-connector combo box, or a 70-pixel blank in its
 * place, then a key text field and a remove button. The row's index lives in the remove button's
 * name; renameButton sets it and getIndex reads it back. toggleShowOperator rebuilds the row's
 * children to show or hide the combo.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboBoxModel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.Box;

@SuppressWarnings("serial")
public class ParameterFilterHbox extends HBox {

    private FJTextField keyField;
    private FJComboBox operatorField;
    /**
     * These only keep the constructor arguments; getKey and getOperator read the live widgets
     * instead.
     */
    private String key, operator;
    private FJCommandButton removeButton;
    /**
     * Connector choices; the constructor selects the passed operator by its position here, so "Or"
     * selects index 2.
     */
    public static final String[] logicConnectors = {"None", "And", "Or", "And Not"};

    public String getKey() {
        return keyField.getText();
    }

    public String getOperator() {
        // Reads the combo's selection even while the combo is hidden, since hiding keeps the combo
        // and its state.
        return operatorField.getModel().getSelectedItem().toString();
    }

    public String getIndex() {
        return removeButton.getName();
    }

    /**
     * The 70-pixel strut matches the combo's width, so key fields line up across rows with and
     * without an operator.
     */
    public void toggleShowOperator(boolean show) {
        if (show) {
            this.removeAll();
            this.add(operatorField);
            this.add(keyField);
            this.add(removeButton);
        } else {
            this.removeAll();
            this.add(Box.createHorizontalStrut(70));
            this.add(keyField);
            this.add(removeButton);
        }
    }

    public ParameterFilterHbox(boolean hideOperator, String key, String operator, FJCommandButton removeButton) {
        this.key = key;
        this.operator = operator;
        this.removeButton = removeButton;

        keyField = new FJTextField(this.key);
        keyField.setToolTipText("Enter text here");
        GuiFactory.setSizes(keyField, new Dimension(70, 25));
        keyField.setFont(FontUtil.dlog10);

        FJComboBoxModel model = new FJComboBoxModel(logicConnectors);
        operatorField = new FJComboBox(model);
        GuiFactory.setSizes(operatorField, new Dimension(70, 25));
        operatorField.setFont(FontUtil.dlog10);
        operatorField.setSelectedIndex((Arrays.asList(logicConnectors)).indexOf(operator));

        if (hideOperator) {
            this.add(Box.createHorizontalStrut(70));
        } else
            this.add(operatorField);


        this.add(keyField);
        this.removeButton.setIcon(new FJDeleteIcon());
        this.add(this.removeButton);
        GuiFactory.setSizes(this, new Dimension(220, 20));
    }

    void renameButton(int index) {
        // Stores the index as the button's name; renameButton(3) makes getIndex return "3".
        removeButton.setName("" + index);

    }
}
