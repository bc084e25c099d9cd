/*
 * Shows a modal dialog in which the user picks sample-based or event-based weight optimization and
 * records the choice in a shared WeightIOptimizationAttributeModel. The constructor works out a
 * position, then initWizard builds the layout, wires the actions and shows the dialog. Because the
 * dialog is modal, the constructor does not return until the dialog is disposed. The combo
 * callback sets the model's request type and shows the lambda row only for event-based. OK copies
 * lambda settings into the model, while Close or the window's close box sets the request type to
 * "NoOptimization".
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.model.WeightIOptimizationAttributeModel;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.i18n.TextWrapper;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A dialog to kick off start Compensation Matrix Optimization.
 */

public class OptimizeWeightDialog extends FJDialog implements CompensationML {

    private static final long serialVersionUID = -7963436051711748242L;

    private AbstractController fController = null;
    /**
     * Top-left corner passed to setBounds in initWizard.
     */
    private Point offset = null;

    private FJAction closeAction = null;
    private FJAction okAction = null;
    
    private FJButton closeButton = null;
    private FJButton okButton = null;
    /**
     * Model owned by the caller; the dialog writes the request type, the lambda value and both
     * lambda flags into it.
     */
    WeightIOptimizationAttributeModel fAttributeModel = null;

    /**
     * Replaced with a fresh empty panel whenever a non-event-based choice is made, which discards
     * the lambda row.
     */
    FJPanel centerPanel = new FJPanel();

    //controls
    private FJComboPopup<TextPresentable> methodCombo = null;
    private FJComboPopup<TextPresentable> fixedOrVariableLambdaCombo = null;

    /**
     * Accepts 0 up to Float.MAX_VALUE and starts at 0; runOptimization treats 0 as a request for
     * engine-based lambda.
     */
    private RangedDoubleTextField lamdaTextField = createRangedDoubleTextField(0, Float.MAX_VALUE, 0.0);
    private FJLabel lambdaImpInfo = new FJLabel("<html><body><b>&lt;Lambda = 0 means use variance based lambda.&gt;</b></body></html>");
    
    private FJLabel lambdaLabel = new FJLabel("Lambda");

    /**
     * Built once in initWizard, but only put into centerPanel when event-based optimization is
     * selected.
     */
    Box centerBox = null;

    public OptimizeWeightDialog(AbstractController controller, WeightIOptimizationAttributeModel attributeModel) {

        fController = controller;

        if (fController != null) {
            // With no controller, the dialog's corner sits at the screen centre, for example (960,
            // 540) on a 1920x1080 screen.
            offset = WindowManager.getShoulderLocation(fController.getWorkspace().getJFrame());
        } else {
            offset = new Point((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2, (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2);
        }

        setTitle("Weight Optimization Selection");
        
        fAttributeModel = attributeModel;
        // Must come after the model is assigned, because the combo callback and the actions read
        // fAttributeModel; this call also blocks until the modal dialog closes.
        initWizard();
    }

    private void initWizard() {
        setLayout(new BorderLayout());
        FJFrame.initializeIconFor(this);

        // setBounds applies this size, but the later pack() resizes to the preferred size, so
        // mainly the position from offset survives.
        Dimension initialDimension = initialSize(.35F, .25F);
        setModal(true);
        setBounds(offset.x, offset.y, (int) initialDimension.getWidth(), (int) initialDimension.getHeight());

        Dimension upperPanelCompDimension = new Dimension(300, 30);

        // Must exist before createActions, because setActions installs its callback on this combo.
        methodCombo = new FJComboPopup<TextPresentable>(new FJAction(), upperPanelCompDimension);

        createActions();

        //Panel to hold the buttons.
        Border BorderWithFiveSpaces = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        Box buttonsBox = SwingUtil.hbox(Box.createHorizontalGlue(), okButton, Box.createRigidArea(new Dimension(10, 0)), closeButton,
                Box.createHorizontalGlue());
        buttonsBox.setBorder(BorderWithFiveSpaces);

        // Not added to the dialog here; the combo callback places it in centerPanel on demand.
        centerBox = SwingUtil.vbox(SwingUtil.hbox(lambdaLabel, lamdaTextField, Box.createRigidArea(new Dimension(5, 0)), lambdaImpInfo));

        Box layoutBox = SwingUtil.vbox(buttonsBox);

        add(methodCombo, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
        add(layoutBox, BorderLayout.SOUTH);

        JPanel panel = (JPanel) this.getContentPane();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        pack();
        // Modal, so this call blocks the constructing thread until dispose() is called.
        this.setVisible(true);
    }

    public void createActions() {
        closeAction = new FJAction(CompCommand.S_WEIGHTS_CLOSE) {
            private static final long serialVersionUID = 8016296518055500625L;

            public void doAction(ActionEvent e) {
                closeDialog();
            }

        };
        closeButton = GuiFactory.makeButton(closeAction);

        okAction = new FJAction(CompCommand.S_WEIGHTS_OK) {
			private static final long serialVersionUID = -2493138923823277607L;

			public void doAction(ActionEvent e) {
                runOptimization();
            }
        };
        okButton = GuiFactory.makeButton(okAction);

        // Routes the window's close box through closeDialog so that closing it also records
        // "NoOptimization".
        addWindowListener(new WindowListener() {
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }

            public void windowOpened(WindowEvent e) { }
            public void windowIconified(WindowEvent e) { }
            public void windowDeiconified(WindowEvent e) { }
            public void windowDeactivated(WindowEvent e) { }
            public void windowClosed(WindowEvent e) { }
            public void windowActivated(WindowEvent e) { }
        });

        setActions();
    }

    protected void closeDialog() {
        // Tells the caller no optimization should run; runOptimization never sets this value.
        fAttributeModel.setRequestType("NoOptimization");
        dispose();
    }

    protected void runOptimization() {

        // Only the two known request types change the flags; a null type or "NoOptimization" just
        // disposes. For example, lambda 0.5 sets useEngineBaseLambda false with lambda 0.5, while
        // 0 sets it true.
        if (fAttributeModel.getRequestType() != null && fAttributeModel.getRequestType().equals("EventBasedOptimizationProcessing")) {
            // The field's double is narrowed to float before it is stored.
            float lambda = (float) lamdaTextField.getDouble();

            fAttributeModel.setUseLambda(true);
            fAttributeModel.setUseEngineBaseLambda(lambda == 0);
            fAttributeModel.setLambda(lambda);
        } else if (fAttributeModel.getRequestType() != null && fAttributeModel.getRequestType().equals("SSMBasedOptimizationProcessing")) {
            fAttributeModel.setUseLambda(false);
            fAttributeModel.setUseEngineBaseLambda(false);
        }

        dispose();
    }

    /**
     * Scales the default screen's display mode; for a 1920x1080 screen with weights .35 and .25
     * this gives 672x270. If there is no default device, it falls back to 400x600.
     */
    public static Dimension initialSize(float widthWeight, float heightWeight) {
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        if (gd == null)
            return new Dimension(400, 600);

        int width = gd.getDisplayMode().getWidth();
        int height = gd.getDisplayMode().getHeight();

        Dimension initDimension = new Dimension((int) (width * widthWeight), (int) (height * heightWeight));
        return initDimension;
    }

    private void setActions() {
        methodCombo.setCallback(methodCombo.new FJComboButtonCallback() {

            public void updateModel(TextPresentable method) throws NoSuchMethodException {
                fAttributeModel.setRequestType(getRequestType(method));
                // Add centerBox for event-based. Otherwise swap in an empty panel; add() without a
                // constraint places it in BorderLayout's CENTER slot.
                if (fAttributeModel.getRequestType().equals("EventBasedOptimizationProcessing")) {
                    centerPanel.add(centerBox);
                    packDialog();
                } else {
                    OptimizeWeightDialog.this.remove(centerPanel);
                    centerPanel = new FJPanel();
                    OptimizeWeightDialog.this.add(centerPanel);
                    packDialog();
                }
            }

            public TextPresentable getCurrentValue() throws NoSuchMethodException {
                // A null or unknown request type shows the sample-based label.
                return getComboPresentableText(fAttributeModel.getRequestType());
            }

            public List<TextPresentable> getChoices() throws NoSuchMethodException {
                return Arrays.asList(new TextPresentable[]{new TextWrapper("Sample Based Weight Optimization"), 
                		new TextWrapper("Event Based Weight Optimization")});
            }

        });

    }

    /**
     * Translates from a TextPresentable to a request type
     * that is handled by the supported model.
     */
    public String getRequestType(TextPresentable selectedText) {
        // Any label other than the exact event-based text maps to the sample-based request type.
        String requestType = "SSMBasedOptimizationProcessing";

        if (selectedText.getPresentationString().equals("Event Based Weight Optimization")) {
            requestType = "EventBasedOptimizationProcessing";
        }

        return requestType;
    }

    /**
     * Set the appropriate textual instructions for each of the comp matrix resolving techniques.
     */
    public TextPresentable getComboPresentableText(String currentValue) {
        TextPresentable textPresentableText = new TextWrapper("Sample Based Weight Optimization");
        // Inverse of getRequestType, so the combo's current value round-trips through the model.
        if (currentValue != null && currentValue.equals("EventBasedOptimizationProcessing")) {
            textPresentableText = new TextWrapper("Event Based Weight Optimization");
        }

        return textPresentableText;
    }
    
    private RangedDoubleTextField createRangedDoubleTextField(double min, double max, double defaultValue) {
        // Builds the field at a fixed 50x20 size, then sets the default value so it never starts
        // empty.
        RangedDoubleTextField returnValue = new RangedDoubleTextField(min, max, new IntlFormatter(2), new Dimension(50, 20));
        returnValue.setDouble(defaultValue);
        return returnValue;
    }
    
    final void packDialog() {
        // validate() lays out the changed centre content, and pack() then resizes the dialog to
        // fit it.
        validate();
        pack();
    }
}
