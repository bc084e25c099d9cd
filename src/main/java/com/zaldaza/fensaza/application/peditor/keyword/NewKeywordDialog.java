/*
 * Collects an attribute and a value for a new keyword in a modal dialog. The attribute comes from
 * an editable combo box seeded with the given names, so unlisted names can also be typed. OK,
 * Enter and Escape route through doOk and doCancel, which set fCancelled and hide the window. Once
 * the modal call returns, callers check wasCancelled before reading getAttribute and getValue.
 */
package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.text.FJTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The dialog for entering a new keyword's attribute and value
 */
public class NewKeywordDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * These four are resource keys handed to FJLabel and SDialogs.notify, not display text.
     */
    private static final String ATTRIBUTE = "dlog.newkeyword.attribute";
    private static final String VALUE = "dlog.newkeyword.value";
    private static final String WARNING1 = "dlog.newkeyword.warning1";
    private static final String WARNING2 = "dlog.newkeyword.warning2";
    private FJComboBox fAttributeField;
    private FJTextField fValueField;
    /**
     * Starts true so that closing the window any way other than a valid OK reads as a cancel.
     */
    private boolean fCancelled = true;

    public NewKeywordDialog(Component anchor, Collection<String> keywordAttributes) {
        // A null owner with the modal flag set makes setVisible(true) block the caller until the
        // dialog is hidden.
        super((Frame) null, "New Keyword", true);
        setLocationRelativeTo(anchor);
        setLayout(new BorderLayout());
        initComponents(keywordAttributes);
        setEscapeKeyHandling();
        validate();
        pack();
    }

    private final void setEscapeKeyHandling() {
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        Action action = new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };

        // Binding on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape cancel
        // whichever field has focus.
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                ks, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", action);
    }

    private void initComponents(Collection<String> attributes) {
        add(createMainPanel(attributes), BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);
    }

    private JPanel createMainPanel(Collection<String> attributes) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout());
        // The attributes are copied in the collection's iteration order, which becomes the order
        // of the drop-down list.
        Vector<String> v = new Vector<>(attributes);
        fAttributeField = new FJComboBox(v);
        fAttributeField.setEditable(true);

        FJLabel attributeLabel = new FJLabel(ATTRIBUTE);
        attributeLabel.setLabelFor(fAttributeField);
        panel.add(attributeLabel);
        panel.add(fAttributeField);

        fValueField = new FJTextField(20);
        FJLabel valueLabel = new FJLabel(VALUE);
        valueLabel.setLabelFor(fValueField);
        panel.add(valueLabel);
        panel.add(fValueField);
        return panel;
    }

    private JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout());

        JButton okButton = new JButton(new AbstractAction("Ok") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        });
        // Making OK the default button lets Enter in either field run the same checks as clicking
        // it.
        getRootPane().setDefaultButton(okButton);

        panel.add(okButton);
        panel.add(new JButton(new AbstractAction("Cancel") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        }));
        return panel;
    }

    /**
     * A null or empty attribute shows the first warning, otherwise an empty value shows the
     * second; either way the dialog stays open and fCancelled is left as it was.
     */
    private void doOk() {
        if (fAttributeField.getSelectedItem() == null
                || ((String) fAttributeField.getSelectedItem()).length() == 0)
            SDialogs.notify(WARNING1);
        else if (fValueField.getText().length() == 0)
            SDialogs.notify(WARNING2);
        else {
            // Hidden but not disposed, so the getters can still read both fields afterwards.
            setVisible(false);
            fCancelled = false;
        }
    }

    private void doCancel() {
        setVisible(false);
        fCancelled = true;
        // Unlike doOk, cancel also releases the window with dispose.
        dispose();
    }

    public boolean wasCancelled() {
        return fCancelled;
    }

    public String getAttribute() {
        return (String) fAttributeField.getSelectedItem();
    }

    public String getValue() {
        return fValueField.getText();
    }

}
