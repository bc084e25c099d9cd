/*
 * Modal dialog that wraps a ParametersPanel for the sample with Accept and Close buttons in a
 * footer. promptForOptions shows the dialog and, because it is modal, returns only after a button
 * or the window close hides it, reporting whether Accept was pressed. The chosen names are then
 * read from the panel through getSelectedParameters.
 */
package com.zaldaza.fensaza.application.spectralGraph.view;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SelectParametersGUI extends FJDialog {
    private static final int BORDER_PADDING = 8;
    private final Sample sample;

    private ParametersPanel parametersPanel;

    /**
     * Set only by the Accept action; Close and closing the window leave it false.
     */
    private boolean accepted = false;

    public SelectParametersGUI(Window parent, Sample sample) {
        super(parent);
        // Modality must be set before showing, so that setVisible(true) in promptForOptions blocks
        // until the dialog is hidden.
        setModal(true);
        setTitle("Select Detectors");

        this.sample = sample;

        initialize();
        setMinimumSize(new Dimension(350, 400));

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        adjust();
        // Packing follows initialize so the size fits the built content, never below the 350 by
        // 400 minimum set above.
        pack();
        // Placed after pack so positioning relative to the parent uses the final size.
        setLocationRelativeTo(parent);
    }

    private void adjust() {
    }

    private void initialize() {
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());

        FJPanel center = new FJPanel();
        center.setLayout(new BorderLayout());

        center.add(parametersPanel = new ParametersPanel(sample), BorderLayout.CENTER);

        Box footerBox = makeDialogFooter();
        center.setBorder(BorderFactory.createEmptyBorder(BORDER_PADDING, BORDER_PADDING, BORDER_PADDING, BORDER_PADDING));

        content.add(center, BorderLayout.CENTER);
        content.add(footerBox, BorderLayout.SOUTH);
    }

    private Box makeDialogFooter() {
        FJCommandButton fRun = GuiFactory.makeCommandButton(new FJAction(SpectralGraphCommand.RUN) {
            public void doAction(ActionEvent e) {
                // Set before hiding, so promptForOptions sees true as soon as setVisible returns.
                accepted = true;
                SelectParametersGUI.this.setVisible(false);
                SelectParametersGUI.this.dispose();
            }
        });

        FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(SpectralGraphCommand.CLOSE) {
            public void doAction(ActionEvent e) {
                SelectParametersGUI.this.setVisible(false);
                SelectParametersGUI.this.dispose();
            }
        });

        @SuppressWarnings("SuspiciousToArrayCall") JComponent[] dismissButtons = new FJCommandButton[]{
                fRun, cancelButton
        };

        // Empty left-hand group: the footer holds only the two dismiss buttons.
        JComponent[] leftControls = new FJCommandButton[]{};
        // Gives Accept and Close the same size, the larger of their preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(fRun, cancelButton);
        DialogFooter fFooter = new DialogFooter(leftControls, dismissButtons, false, null, false);

        Box footerBox = SwingUtil.vbox(fFooter);
        SwingUtil.pad(footerBox, BORDER_PADDING);
        return footerBox;
    }

    public boolean promptForOptions() {
        setVisible(true);
        return accepted;
    }

    /**
     * Reads the panel this dialog keeps a reference to, so it can be called after promptForOptions
     * returns.
     */
    public List<String> getSelectedParameters() {
        return parametersPanel.getSelectedParameters();
    }

    public void setSelectedParameters(List<String> parameters) {
        parametersPanel.setSelectedParameters(parameters);
    }
}
