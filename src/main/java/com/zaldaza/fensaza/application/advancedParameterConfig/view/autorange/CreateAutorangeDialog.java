/*
 * A modal chooser that lists the auto range types from AutorangeFactory allowed inside a compound
 * and returns the one picked. showDialog blocks in setVisible until OK or Cancel closes the
 * dialog, then returns the selection only if OK was used. OK is enabled only while a type is
 * selected, and a double click acts as OK.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.AutorangeFactory;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.IAutorange;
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
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CreateAutorangeDialog extends FJDialog {

    private FJList targetField;

    private boolean accepted = false;
    private FJButton okBtn;

    public CreateAutorangeDialog(Component parent) {
        super(WindowManager.findWindow(parent));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Being modal makes setVisible(true) in showDialog block until dispose is called.
        setModal(true);

        setTitle("Select Auto Range Type ...");
        setContentPane(createContentPane());

        pack();
        setLocationRelativeTo(parent);
    }

    protected Container createContentPane() {
        FJPanel panel = new FJPanel(new BorderLayout());

        FJLabel targetLabel = new FJLabel("Type: ");
        // Only types whose useInCompound returns true are offered.
        List<IAutorange> types = AutorangeFactory.getTypes().stream().filter(autorange -> autorange.useInCompound()).collect(Collectors.toList());
        targetField = new FJList((Object[]) types.toArray(new IAutorange[0]));
        targetField.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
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

                if ((e.getClickCount() > 1) && !SwingUtil.isRightClick(e)) {
                    if (okBtn.isEnabled()) {
                        okBtn.doClick();
                    }
                }
            }

        });

        // OK, Cancel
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
        // The list's preferred size plus 20 pixels each way, so 120 by 80 becomes 140 by 100.
        scrollPane.setPreferredSize(new Dimension(targetField.getPreferredSize().width + 20, targetField.getPreferredSize().height + 20));

        panel.add(SwingUtil.hbox(targetLabel, scrollPane), BorderLayout.NORTH);
        panel.add(footer, BorderLayout.SOUTH);
        panel.setBorder(Borders.blankMedium);


        // Set the initial button state
        checkButtonState();
        return panel;
    }

    public void checkButtonState() {
        okBtn.setEnabled(targetField.getSelectedValue() != null);
    }

    public IAutorange showDialog() {
        setVisible(true);
        // accepted is set only by ok(), so Cancel and the close button return null; the selection
        // is read after the dialog has closed.
        if (accepted) {
            return (IAutorange) targetField.getSelectedValue();
        }
        return null;
    }

    protected void ok() {
        accepted = true;
        dispose();
    }

    protected void cancel() {
        dispose();
    }


}
