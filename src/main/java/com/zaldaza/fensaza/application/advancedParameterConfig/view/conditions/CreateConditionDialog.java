/*
 * A modal dialog that lets the user pick one condition type from the list supplied by
 * ConditionFactory. showDialog blocks in setVisible until ok or cancel disposes the window. Only
 * ok sets the accepted flag, so closing or cancelling makes showDialog return null. The OK button
 * is enabled only while a list entry is selected, and a double-click with any button other than
 * the right one acts as OK.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.ConditionFactory;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.ICondition;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CreateConditionDialog extends FJDialog {

    /**
     * Lists the condition types; its selected value becomes the dialog's result.
     */
    private FJList targetField;
    /**
     * Set only by ok() and read by showDialog after the modal window closes.
     */
    private boolean accepted = false;
    private FJButton okBtn;

    public CreateConditionDialog(Component parent) {
        super(WindowManager.findWindow(parent));
        // Closing through the window frame disposes the dialog without setting accepted, so
        // showDialog returns null just as it does for Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);
        setTitle("Select Condition Type ...");
        setContentPane(createContentPane());
        pack();
        setLocationRelativeTo(parent);
    }

    protected Container createContentPane() {
        FJPanel panel = new FJPanel(new BorderLayout());

        FJLabel targetLabel = new FJLabel("Type: ");

        targetField = new FJList(ConditionFactory.getTypes().toArray(new ICondition[0]));

        // The listener reads okBtn, which is assigned further down; this works because selection
        // events only arrive once the dialog is built.
        targetField.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                checkButtonState();
            }
        });

        targetField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                // Routing the double-click through okBtn.doClick subjects it to the same enabled
                // rule as the button.
                if (e.getClickCount() > 1 && !SwingUtil.isRightClick(e)) {
                    if (okBtn.isEnabled()) {
                        okBtn.doClick();
                    }
                }
            }
        });

        okBtn = new FJButton("OK");
        okBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });


        FJButton cancelBtn = new FJButton("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        DialogFooter footer = new DialogFooter(null, new JComponent[]{okBtn, cancelBtn}, false, okBtn, false);

        JScrollPane scrollPane = new JScrollPane(targetField);
        // The scroll pane takes the list's preferred size plus 20 pixels in each direction, so a
        // 120x80 list gets a 140x100 pane.
        scrollPane.setPreferredSize(new Dimension(targetField.getPreferredSize().width + 20, targetField.getPreferredSize().height + 20));

        panel.add(SwingUtil.hbox(new Component[]{targetLabel, scrollPane}), BorderLayout.NORTH);
        panel.add(footer, BorderLayout.SOUTH);

        panel.setBorder(Borders.blankMedium);

        // Nothing is selected yet at this point, so this starts the OK button disabled.
        checkButtonState();

        return panel;
    }

    public void checkButtonState() {
        okBtn.setEnabled(targetField.getSelectedValue() != null);
    }

    /**
     * Shows the dialog.
     *
     * @return the condition selected or null if dialog cancelled/closed
     */
    public ICondition showDialog() {
        // Because the dialog is modal, this call blocks until ok or cancel disposes the dialog,
        // and only then is accepted checked.
        setVisible(true);
        if (accepted) {
            return (ICondition) targetField.getSelectedValue();
        } else {
            return null;
        }
    }

    protected void ok() {
        accepted = true;
        dispose();
    }

    protected void cancel() {
        dispose();
    }
}
