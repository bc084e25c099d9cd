/*
 * A window for choosing which auto range type a parameter transform uses and for editing that
 * type's settings. setParameterTransform fills the type list from AutorangeFactory, puts the
 * transform's current auto range in place of the entry of the same class, selects it and keeps a
 * clone. Each later user selection shows that type's editor, found through its Viewer annotation,
 * and writes the type straight into the transform, so edits are live while the window is open. OK
 * only closes the window; Cancel or the close button puts the clone back into the transform.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.ParameterTransform;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.AutorangeFactory;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.IAutorange;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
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
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AutorangePropertiesDialog extends FJFrame {

    private FJCheckBox multiple;
    private FJList typeList;

    private FJButton okBtn;
    private JPanel content;
    private ParameterTransform transform;
    private IAutorange original;
    /**
     * True while setParameterTransform rebuilds the list, so the selection listener shows the
     * editor but does not write that programmatic selection back into the transform.
     */
    private boolean adjusting = false;

    public AutorangePropertiesDialog(Component parent, ParameterTransform transform) {
        // Uses the graphics configuration of the window that holds parent, so the frame opens on
        // the same screen as its owner.
        super(WindowManager.findWindow(parent).getGraphicsConfiguration());

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Auto Range Properties");
        setContentPane(createContentPane());
        setParameterTransform(transform);

        pack();
        setLocationRelativeTo(parent);
    }

    public void setParameterTransform(ParameterTransform transform) {
        // Passing an equal transform again is a no-op, which keeps the stored clone from being
        // replaced by an already edited state.
        if (Objects.equals(this.transform, transform)) {
            return;
        }
        try {
            adjusting = true;
            this.transform = transform;
            this.original = null;

            DefaultListModel<IAutorange> defaultListModel = new DefaultListModel<>();
            // A fresh model goes in before filling, so entries from a previous transform never
            // linger; with a null transform the list stays empty and original stays null.
            typeList.setModel(defaultListModel);

            if (this.transform != null) {
                IAutorange autoRange = transform.getAutoRange();
                IAutorange[] array = AutorangeFactory.getTypes().toArray(new IAutorange[0]);

                for (int i = 0; i < array.length; i++) {
                    // Types are matched by exact class, so the list holds the transform's own
                    // instance rather than the factory's, setSelectedValue below can find it, and
                    // settings edits reach the live object; a non-null transform must return a
                    // non-null auto range here because its class is read.
                    if (array[i].getClass().equals(autoRange.getClass())) {
                        array[i] = autoRange;
                    }

                    defaultListModel.addElement(array[i]);
                }

                typeList.setSelectedValue(autoRange, true);
                multiple.setSelected(autoRange.isMultiple());
                // Snapshot of the state on entry, which cancel() writes back.
                original = autoRange.clone();
            }
        } finally {
            adjusting = false;
        }
    }

    protected Container createContentPane() {
        FJPanel panel = new FJPanel(new BorderLayout());

        multiple = new FJCheckBox("Merge all parameter ranges into a single final range that applies to all parameters matching this rule.");
        // Writes the flag to whichever type is selected, which after a user selection is also the
        // object the transform holds.
        multiple.addActionListener(e -> {
            IAutorange selectedItem = (IAutorange) typeList.getSelectedValue();
            selectedItem.setMultiple(multiple.isSelected());
        });

        content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createTitledBorder("Properties"));
        content.setPreferredSize(new Dimension(400, 400));

        typeList = new FJList();
        typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        typeList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                // Skips intermediate events while the selection is still changing, so the editor
                // is rebuilt once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }

                content.removeAll();

                IAutorange selectedItem = (IAutorange) typeList.getSelectedValue();

                if (selectedItem != null && selectedItem.isSelectable()) {

                    // add custom settings component if present
                    Viewer annotation = selectedItem.getClass().getAnnotation(Viewer.class);
                    if (annotation != null) {
                        Class<? extends IAutorangeView> type = annotation.type();
                        try {
                            // The view class is built reflectively with its no-argument
                            // constructor; if that or getComponent throws, the trace is printed
                            // and the properties panel stays empty.
                            content.add(type.newInstance().getComponent(selectedItem), BorderLayout.CENTER);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Only user selections reach the transform, and the chosen type first takes
                    // the checkbox's merge flag so switching types keeps that choice.
                    if (!adjusting) {
                        selectedItem.setMultiple(multiple.isSelected());
                        transform.setAutoRange(selectedItem);
                    }
                }

                content.revalidate();
                content.repaint();

                checkButtonState();
            }
        });

        typeList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);

                // A double left click acts like OK, but only while OK is enabled.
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

        JScrollPane scrollPane = new JScrollPane(typeList);
        scrollPane.setBorder(BorderFactory.createTitledBorder("Type"));

        Dimension preferredSize = typeList.getPreferredSize();
        // Preferred list size plus 20 pixels each way, with at least 150 pixels of width: a 90 by
        // 60 list gives 150 by 80, a 200 by 60 list gives 220 by 80.
        scrollPane.setPreferredSize(new Dimension(Math.max(150, preferredSize.width + 20), preferredSize.height + 20));

        panel.add(SwingUtil.vbox(SwingUtil.hbox(scrollPane, content), SwingUtil.hbox(multiple, Box.createHorizontalGlue())), BorderLayout.CENTER);
        panel.add(footer, BorderLayout.SOUTH);
        panel.setBorder(Borders.blankMedium);

        // Set the initial button state
        checkButtonState();
        return panel;
    }

    public void checkButtonState() {
    }

    @Override
    public void dispose() {
        // Every dispose, including the close button through DISPOSE_ON_CLOSE, goes through cancel
        // and restores the snapshot; ok() calls the superclass dispose directly to skip that.
        cancel();
    }

    public void ok() {
        super.dispose();
    }

    public void cancel() {
        super.dispose();
        // Puts back the auto range cloned in setParameterTransform, undoing the live edits made
        // while the window was open.
        transform.setAutoRange(original);
    }

}
