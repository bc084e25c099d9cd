/*
 * Shows a modal dialog that wraps an OptionsModelPanel above an OK/Cancel footer. OK runs ok(),
 * which checks the panel's choices. If a check fails, the dialog shows a notice and stays open;
 * otherwise it builds a new OptionsModel and disposes itself. Because the dialog is modal, showing
 * it blocks the caller until OK or Cancel disposes it. The caller then reads getOptionsModel,
 * which is still null after Cancel or closing the window. The parentNode argument serves as the
 * root of the population tree, as the one population the user may not pick, and as the parent
 * reference stored in the result.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.options;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class OptionsModelDialog extends FJDialog {
    private static final int BORDER_PADDING = 8;
    private OptionsModelPanel panel;
    private OptionsModel model;
    /**
     * Set once in initialize. ok() compares the chosen target against it and stores it as the
     * parent reference.
     */
    private PopNode parentNode;


    public OptionsModelDialog(JFrame owner, int maxSubsampleLimit, List<String> availableParameters, PopNode parentNode, OptionsModel options) {
        super(owner, new DictKey("HyperFinder parameter selection"));
        initialize(maxSubsampleLimit, availableParameters, parentNode, options);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // The dialog height is 80% of the height of the screen the owner is on, and the width is
        // 80% of that height. For example, a 1080-pixel-high screen gives h = 864 and a width of
        // 691.
        Rectangle bounds = WindowManager.getDeviceBounds(owner.getGraphicsConfiguration().getDevice()).getBounds();
        int h = (int) (bounds.getHeight() * 0.8);
        setPreferredSize(new Dimension((int) (h * 0.8), h));
        adjust();
        pack();

        // With the dialog modal, showing it blocks until ok() or cancel() calls dispose.
        setModal(true);
        WindowManager.centerWindow(this);
    }

    private void adjust() {


    }

    private void initialize(int maxSubsampleLimit, List<String> availableParameters, PopNode parentNode, OptionsModel options) {
        this.parentNode = parentNode;
        ((JPanel) getContentPane()).setLayout(new BorderLayout());

        FJPanel center = new FJPanel();
        center.setLayout(new BorderLayout());
        // The panel field is assigned inline because ok() later reads every choice from it.
        center.add(panel = new OptionsModelPanel(maxSubsampleLimit, availableParameters, parentNode, options), BorderLayout.CENTER);

        Box footerBox = makeDialogFooter();
        center.setBorder(BorderFactory.createEmptyBorder(BORDER_PADDING, BORDER_PADDING, BORDER_PADDING, BORDER_PADDING));
        ((JPanel) getContentPane()).add(center, BorderLayout.CENTER);
        ((JPanel) getContentPane()).add(footerBox, BorderLayout.SOUTH);
    }

    protected Box makeDialogFooter() {
        FJButton btnHelp = new FJButton(new FJAction(FJCommand.HELP) {
            public void doAction(ActionEvent e) {

                Help.help("https://docs.example/preferences/parameter-scaling-rules/");
            }
        });

        FJButton btnOk = new FJButton(new FJAction(FJCommand.OK) {
            public void doAction(ActionEvent e) {
                ok();

            }
        });

        FJButton btnCancel = new FJButton(new FJAction(FJCommand.CANCEL) {
            public void doAction(ActionEvent e) {
                OptionsModelDialog.this.cancel();
            }
        });

        JComponent[] dismissButtons;
        JComponent[] leftControls = new FJButton[]{};
        // OK and Cancel are the only buttons placed in the footer; the left side is empty.
        dismissButtons = new FJButton[]{btnOk, btnCancel};

        // Gives OK and Cancel the same size, taken from the larger preferred size.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{btnOk, btnCancel});
        DialogFooter fFooter = new DialogFooter(leftControls, dismissButtons, false, null, false);
        Box footerBox = SwingUtil.vbox(new Component[]{fFooter});
        SwingUtil.pad(footerBox, new double[]{BORDER_PADDING});
        return footerBox;
    }


    /**
     * The checks run in this order: a population is chosen, it is not the root, and at least two
     * parameters are selected. Each failure returns early, which leaves the dialog open and model
     * unchanged.
     */
    protected void ok() {

        //validate population choice
        PopNode targetPopulation = panel.getSelectedPopulation();


        if (targetPopulation==null){
            SDialogs.notify("You must select one population to continue", QDialog.INFORMATION_MESSAGE, this);
            return;
        }
        if(targetPopulation.equals(parentNode)) {
            SDialogs.notify("HyperFinder cannot be run on the root population", QDialog.INFORMATION_MESSAGE, this);
            return;
        }
        OptionsModel.Initialization initialization = panel.getInitialization();
        // These casts depend on the spinner models built in OptionsModelPanel: beta uses a double
        // model, and gates and downsampling use int models. Changing those models would break the
        // casts.
        double beta = (Double) panel.getSpinBeta().getValue();
        int maxNumGates = (Integer) panel.getSpinNumGates().getValue();
        int subsamplingLimit = (Integer) panel.getSpinDownsample().getValue();
        List<String> selectedParameters = new ArrayList<>();
        // A new list is used so the model does not share a collection with the panel's list
        // widget.
        selectedParameters.addAll(panel.getSelectedParameters());

        if (selectedParameters.size()<2){
            SDialogs.notify("You must select at least 2 parameters to continue", QDialog.INFORMATION_MESSAGE, this);
            return;
        }
        OptionsModel model = new OptionsModel(selectedParameters, beta, subsamplingLimit, initialization, maxNumGates, new NodeReference(targetPopulation),
                new NodeReference(parentNode), panel.getChkGBO().isSelected(), panel.getChkRandom().isSelected()
        );
        // model is stored before dispose so that the caller, once unblocked, sees the result.
        this.model = model;
        super.dispose();
    }


    public OptionsModel getOptionsModel(){
        return model;
    }

    /**
     * Disposes without touching model, so getOptionsModel returns whatever an earlier OK stored,
     * or null.
     */
    protected void cancel() {
        super.dispose();
    }


}
