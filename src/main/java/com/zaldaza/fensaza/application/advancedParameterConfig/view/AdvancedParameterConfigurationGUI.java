/*
 * Shows a window for editing parameter rules on a copy, so the caller's Rules object changes only
 * when the user accepts the edits. The constructor builds the layout, which creates the panel, and
 * then gives the panel a clone of the passed rules. Footer buttons lead to ok, apply and cancel,
 * and menu items lead to the public delegates that call the panel. OK copies the edited element
 * back into the original. Any other dispose first compares both elements and asks whether to save.
 * Errors from the delegates are shown in a notify dialog instead of being thrown.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rules;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.JdomWriteFailed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AdvancedParameterConfigurationGUI extends FJFrame {
    private static final int BORDER_PADDING = 8;

    private final Sample sample;

    private AdvancedParameterConfigurationPanel panel;

    /**
     * The caller's rules. Only ok and a Yes answer in beforeClosing write into it.
     */
    private Rules original;

    public AdvancedParameterConfigurationGUI(Rules original, Sample sample, GraphicsConfiguration gc) throws JdomWriteFailed {
        super("Advanced Parameter Configuration", gc);
        this.original = original;
        this.sample = sample;
        initialize();
        // initialize must run before this line because it creates panel. The clone keeps edits out
        // of original until they are accepted.
        panel.setRules(original.clone());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(350, 400));
        adjust();
        pack();
        WindowManager.centerWindow(this);

    }

    private void adjust() {

    }

    /**
     * Every dispose call goes through the unsaved-change check, including the close button under
     * DISPOSE_ON_CLOSE. If the user cancels the prompt, beforeClosing returns false and the window
     * stays open.
     */
    public void dispose() {
        if (beforeClosing())
            super.dispose();
    }

    public AdvancedParameterConfigurationPanel getPanel() {
        return panel;
    }

    protected FJMenuBar createMenuBar() {
        return new AdvancedParameterConfigurationMenuBar(this);
    }

    private void initialize() {
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());

        FJPanel center = new FJPanel();
        center.setLayout(new BorderLayout());
        // This assigns the field that getPanel and every delegate below rely on.
        center.add(panel = new AdvancedParameterConfigurationPanel(sample), BorderLayout.CENTER);
        panel.setShowSaveDialog(false);
        Box footerBox = makeDialogFooter();
        center.setBorder(BorderFactory.createEmptyBorder(BORDER_PADDING, BORDER_PADDING, BORDER_PADDING, BORDER_PADDING));
        content.add(center, BorderLayout.CENTER);
        content.add(footerBox, BorderLayout.SOUTH);
    }

    protected Box makeDialogFooter() {
        FJButton helpButton = new FJButton(new FJAction(FJCommand.HELP) {
            public void doAction(ActionEvent e) {
                Help.help("https://docs.fensaza.com/fensaza/setting-your-preferences/advance-parameter-scaling-rules/");
            }
        });


        FJButton okButton = new FJButton(new FJAction(FJCommand.OK) {
            public void doAction(ActionEvent e) {
                ok();
            }
        });

        FJButton applyButton = new FJButton(new FJAction(FJCommand.APPLY) {
            @Override
            public void loadActionProps(String cmd) {
                super.loadActionProps(cmd);
                // Apply is enabled only when the panel reports at least one sample to apply to.
                // This is checked when the action properties load.
                setEnabled(!getPanel().getSamplesApplyTo().isEmpty());
                putValue(Action.SHORT_DESCRIPTION, "Apply the current rules to the workspace");
            }

            public void doAction(ActionEvent e) {

                applyTo();
            }
        });

        FJButton cancelButton = new FJButton(new FJAction(FJCommand.CANCEL) {
            public void doAction(ActionEvent e) {
                cancel();
            }
        });


        JComponent dismissButtons[] = new JComponent[]{okButton, applyButton, cancelButton};
        JComponent leftControls[] = new JComponent[]{helpButton};

        // Only the three dismiss buttons are sized to their largest preferred size. The help
        // button keeps its own size.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{okButton, applyButton, cancelButton});

        // button bar
        DialogFooter fFooter = new DialogFooter(leftControls, dismissButtons, false, null, false);

        Box footerBox = SwingUtil.vbox(fFooter);
        SwingUtil.pad(footerBox, new double[]{8.0});
        return footerBox;
    }

    protected void ok() {
        Rules rules = getPanel().getRules();
        // This calls super.dispose directly, so the save prompt in the overridden dispose is
        // skipped once the edits are stored.
        original.setElement(rules.getElement());
        super.dispose();
    }


    protected boolean beforeClosing() {

        Rules rules = getPanel().getRules();
        // An edit counts as a change only when the string forms of the two elements differ.
        // Answering No leaves original as it was but still lets the window close.
        if (!StringUtil.areEqual(rules.getElement().toString(), original.getElement().toString())) {
            int yesNoCancel = SDialogs.yesNoCancel("Do you want to save the current rules", this);
            if (yesNoCancel == QDialog.CANCEL_OPTION)
                return false;
            if (yesNoCancel == QDialog.YES_OPTION) {
                original.setElement(rules.getElement());
            }
        }
        return true;
    }


    protected void cancel() {
        // This skips beforeClosing, so unsaved edits are dropped without a prompt.
        super.dispose();
    }

    public void importFile() {
        try {
            panel.importFile();
        } catch (Exception x) {
            x.printStackTrace();
            SDialogs.notify(x.getMessage());
        }
    }

    /**
     * Like the other delegates, this catches every exception and shows its message in a dialog,
     * but it does not print the stack trace.
     */
    public void exportFile() {
        try {
            panel.exportFile();
        } catch (Exception x) {
            SDialogs.notify(x.getMessage());
        }
    }

    public void loadFromParameters() {
        try {
            panel.loadFromParameters();
        } catch (Exception x) {
            x.printStackTrace();
            SDialogs.notify(x.getMessage());
        }
    }


    /**
     * Runs the same panel call as the footer's Apply button, so both paths report errors the same
     * way.
     */
    public void applyTo() {
        try {
            panel.applyTo();
        } catch (Exception x) {
            x.printStackTrace();
            SDialogs.notify(x.getMessage());
        }
    }

    public void resetRules() {
        try {
            panel.resetRules();
        } catch (Exception x) {
            x.printStackTrace();
            SDialogs.notify(x.getMessage());
        }
    }


}
