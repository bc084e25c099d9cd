/*
 * Builds the Swing view for editing a parameter transform and keeps it in step with the
 * controller's sample, graph spec, transform and actions. The view has a graph with min/max range
 * step buttons under it, an option panel set, a sidebar for choosing what a transform is applied
 * to, and a footer of action buttons. addPanels lays out fGraph, fHeader, fFooter and the option
 * panel set, so those must already be built by the make* methods when it runs. init calls adjust
 * once so button states match the current transform. Every selection change in the sidebar
 * relabels the Apply button.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class ParameterTransformPerspective extends ParameterPerspective {
    /**
     * Static, so one flag is shared by every perspective; notifyClosing sets it back to false
     * whenever a sidebar was built.
     */
    public static boolean kParamsPanelCollapsed = false;
    protected FJButton fOkButton;
    protected FJButton fApplyButton;
    protected FJButton fApplyMultipleParametersButton;
    protected FJButton fApplyToGroupButton;
    protected FJButton fSavePrefButton;
    protected FJButton fApplyAllSamplesButton;
    protected FJButton fPreviewButton;
    private FJCommandButton fIncMinButton;
    private FJCommandButton fDecMinButton;
    private FJCommandButton fIncMaxButton;
    private FJCommandButton fDecMaxButton;
    /**
     * Only created when useSidebar returns true and null otherwise, which is why
     * notifySampleChanged, fillDefaults and notifyClosing check it first.
     */
    private ParameterSelectionPanel fParamsPanel;

    public ParameterSelectionPanel getParametersPanel() {
        return fParamsPanel;
    }
    /**
     * Starts with the fixed text "Derived-1" until inval replaces it with the X graphable's
     * presentation string. It is placed under the graph only when the graph is not a
     * ParameterTransformGraphPanel.
     */
    protected FJLabel fAxisLabel;

    public ParameterTransformPerspective(ParameterTransformController pcc, Sample sample) {
        super(pcc, sample);
    }

    public ParameterTransformController getParameterController() {
        return (ParameterTransformController) fController;
    }


    public void init() {
        super.init();
        adjust();
    }

    public void makeNavBar() {
        // This perspective has no nav bar.
        fNavBar = null;
    }

    public void makeToolbar() {
        fToolbar = null;
    }

    @Override
    public void makeOptionPanel() {
        setOptionPanelSet(new ParameterOptionPanelSet(this, getParameterController()));
    }

    public void makeFooter() {
        fFooter = makeButtonFoot();
    }

    public void makeGraph() {
        // The graph gets its setup from the controller's graph spec; addPanels later reads its
        // X-axis combo for the axis label.
        fGraph = new ParameterTransformGraphPanel((ParameterTransformController) fController);
        fGraph.initComponents(getParameterController().getGraphSpec());
    }

    protected void addPanels() {
        setLayout(new BorderLayout());
        ParameterTransformActionManager actionManager = getParameterController().getActionManager();


        fIncMaxButton = new FJCommandButton(actionManager.getIncMaxAction());
        fIncMinButton = new FJCommandButton(actionManager.getIncMinAction());
        fDecMaxButton = new FJCommandButton(actionManager.getDecMaxAction());
        fDecMinButton = new FJCommandButton(actionManager.getDecMinAction());
        // All four range step buttons get 16 pixel icons and non-flat styling so the row looks
        // uniform.
        for (FJCommandButton b : Arrays.asList(fIncMaxButton, fIncMinButton, fDecMaxButton, fDecMinButton)) {
            FJIconUtil.shrinkCommandButtonTo16px(b);
            b.setFlat(false);
        }

        fAxisLabel = new FJLabel("Derived-1");

        if (useSidebar()) {
            // An observation on X makes the sidebar list only the sample's derived observation
            // names, with no sets. Otherwise it shows parameter sets and parameters from a
            // SampleParameterSetMgr.
            if (getController().getGraphSpec().getXGraphable(getSample()).isObservation()) {

                fParamsPanel = new ParameterSelectionPanel(ParameterSelectionPanel.eParameterSelectionMode.JustParameters, true, false, false, false);
                fParamsPanel.setParameterPanelName("Observations");
                List<String> params = new ArrayList<>();
                for (DerivedObservation obs : getParameterController().getSample().getDerivedObservations()) {
                    params.add(obs.getName());
                }
                fParamsPanel.setParameterList(params);
            } else {
                SampleParameterSetMgr paramSetMgr = new SampleParameterSetMgr(getParameterController().getSample(), true, true, true);
                fParamsPanel = new ParameterSelectionPanel(paramSetMgr, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, true, false, true);
                fParamsPanel.setParameterSetPanelName("Parameter Sets");
                fParamsPanel.setParameterPanelName("Parameters");
            }
            fParamsPanel.setPanelLabelColor(Color.WHITE);

            // Minimum, maximum and preferred size are set to the same 200x500, so BorderLayout
            // gives the east sidebar a width of 200 pixels.
            Dimension dim = new Dimension(200, 500);
            fParamsPanel.setMaximumSize(dim);
            fParamsPanel.setMinimumSize(dim);
            fParamsPanel.setPreferredSize(dim);
            // Both listeners only recompute the Apply button text; they ignore the event details.
            fParamsPanel.addParameterSelectionListener(getParameterSelectionListener(fParamsPanel));
            fParamsPanel.addParameterSetSelectionListener(getParameterSetSelectionListener(fParamsPanel));
            add(fParamsPanel, BorderLayout.EAST);
        }
        Box buttonPanel;
        // This label copies the X-axis combo text once, at build time; inval updates only
        // fAxisLabel and never this copy.
        if (fGraph instanceof ParameterTransformGraphPanel) {
            FJLabel axisLabel = new FJLabel(fGraph.getXAxisCombo().getSelectedItemText());
            axisLabel.setForeground(Color.WHITE);
            buttonPanel = SwingUtil.hbox(fDecMinButton, fIncMinButton, Box.createHorizontalGlue(), axisLabel, Box.createHorizontalGlue(), fDecMaxButton, fIncMaxButton);
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
        } else {
            buttonPanel = SwingUtil.hbox(fDecMinButton, fIncMinButton, Box.createHorizontalGlue(), fAxisLabel, Box.createHorizontalGlue(), fDecMaxButton, fIncMaxButton);
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 80, 0, 80));
        }

        HBox hBox = new HBox();
        hBox.add(getOptionPanelSet());
        // Stacks toolbar, header, graph, range buttons, glue, options, progress and footer top to
        // bottom; the glue pushes everything below it to the bottom.
        add(new VBox(true, false, fToolbar, fHeader, fGraph, buttonPanel, Box.createVerticalGlue(), hBox, fProgressPanel, fFooter), BorderLayout.CENTER);
    }

    /**
     * Needs both the sidebar and the footer to exist, because fParamsPanel and fApplyButton are
     * read without a null check. Individual parameter picks take priority over set picks, and with
     * neither it falls back to the X graphable's name. Example: two observations selected gives
     * "Apply to Selected Observations", and one set named Lymph gives "Apply to Lymph".
     */
    private void adjustApplyButton() {
        boolean isObservations = getController().getGraphSpec().getXGraphable(getSample()).isObservation();
        if (fParamsPanel.getParameterSelectionCount() > 0) {
            if (fParamsPanel.getParameterSelectionCount() > 1) {
                fApplyButton.setText("Apply to Selected " + (isObservations ? "Observations" : "Parameters"));
            } else {
                fApplyButton.setText("Apply to " + fParamsPanel.getParameterSelection().get(0));
            }
        } else if (fParamsPanel.getParameterSetSelectionCount() > 0) {
            if (fParamsPanel.getParameterSetSelectionCount() > 1) {
                fApplyButton.setText("Apply to Selected Parameter Sets");
            } else {
                fApplyButton.setText("Apply to " + fParamsPanel.getParameterSetSelection().get(0).getName());
            }
        } else {
            String paramName = getController().getGraphSpec().getXGraphable(getSample()).getName();
            fApplyButton.setText("Apply to " + paramName);
        }
    }

    private ListSelectionListener getParameterSetSelectionListener(final ParameterSelectionPanel panel) {
        ListSelectionListener listener = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                adjustApplyButton();
            }
        };
        return listener;
    }

    private ListSelectionListener getParameterSelectionListener(final ParameterSelectionPanel panel) {
        ListSelectionListener listener = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                adjustApplyButton();
            }
        };
        return listener;
    }

    /**
     * Subclasses can return false to drop the sidebar, which leaves fParamsPanel null.
     */
    protected boolean useSidebar() {
        return true;
    }

    /**
     * Leading glue pushes the previous and next sibling buttons to the right, with a 10 pixel gap
     * at the end. The icons are set on the action objects themselves, so any other button built
     * from those actions shows them as well.
     */
    protected void makeHeader() {
        fHeader = new FJPanel();
        fHeader.setLayout(new BoxLayout(fHeader, BoxLayout.LINE_AXIS));
        ParameterTransformActionManager actionManager = getParameterController().getActionManager();

        FJAction prev = actionManager.getMoveToSiblingPreviousAction();
        prev.setResizableIcon(new FJNavLeftIcon());
        FJAction next = actionManager.getMoveToSiblingNextAction();
        next.setResizableIcon(new FJNavRightIcon());
        FJCommandButton prevButton = new FJCommandButton(prev, CommandButtonDisplayState.SMALL);
        prevButton.setFlat(false);
        FJCommandButton nextButton = new FJCommandButton(next, CommandButtonDisplayState.SMALL);
        nextButton.setFlat(false);
        SwingUtil.addAll(fHeader, Box.createHorizontalGlue(), prevButton, nextButton, Box.createHorizontalStrut(10));
    }

    private JComponent makeButtonFoot() {
        ParameterTransformActionManager actionManager = getParameterController().getActionManager();

        FJButton helpButton = GuiFactory.makeButton(actionManager.getHelpAction());
        // On macOS the help button uses the Aqua "help" button type through a client property, and
        // its text is removed.
        if (HomeEnv.isMac()) {
            helpButton.putClientProperty("JButton.buttonType", "help");
            helpButton.setText("");
        }

        FJButton cancelButton = GuiFactory.makeButton(actionManager.getCancelAction());

        fApplyMultipleParametersButton = GuiFactory.makeButton(actionManager.getApplyMultipleParametersAction());

        fApplyButton = GuiFactory.makeButton(actionManager.getApplyAction());
        fOkButton = GuiFactory.makeButton(actionManager.getOKAction());
        fSavePrefButton = GuiFactory.makeButton(actionManager.getSavePrefAction());
        fApplyAllSamplesButton = GuiFactory.makeButton(actionManager.getApplyAllSamplesAction());

        Box box = null;
        GParameter xParm = getController().getXParm();
        // The Apply to All Samples button is added only when the X parameter exists and is derived
        // or time.
        if (xParm != null && (xParm.isDerived() || xParm.isTime())) {
            // only derived or time parameters offer apply to all samples
            box = SwingUtil.hbox(helpButton, fSavePrefButton, Box.createHorizontalGlue(), cancelButton, fApplyButton, fApplyAllSamplesButton);
        } else {
            box = SwingUtil.hbox(helpButton, fSavePrefButton, Box.createHorizontalGlue(), cancelButton, fApplyButton);
        }

        box.setBorder(Borders.dialogFooter);
        // The minimum size is the preferred size and the maximum width is Short.MAX_VALUE, so the
        // footer stretches sideways in a box layout but keeps its height.
        box.setMinimumSize(box.getPreferredSize());
        box.setMaximumSize(new Dimension(Short.MAX_VALUE, box.getPreferredSize().height));

        return box;
    }


    /**
     * Refreshes the axis label and reloads the current transform into the option panels, passing
     * false as installTransform's flag. It then runs the full adjust pass and repaints.
     */
    public void inval() {
        Graphable graphable = getController().getXGraphable();
        fAxisLabel.setText(graphable.getPresentationString());

        ((ParameterOptionPanelSet) getOptionPanelSet()).installTransform(getTransform(), false);
        adjust();
        repaint();
    }


    public String getDefaultName() {
        return Intl.lookup("string.newparameter");
    }

    /**
     * Accepts only non-empty names made of letters, digits and underscore that do not parse as a
     * number.
     */
    public boolean isNameOK(String name) {
        if (name == null)
            return false;

        // Any character other than letters, digits and underscore is rejected
        Matcher m = Pattern.compile("[\\W&&[^\\_]]")
                .matcher(name);

        if (m.find())
            return false;
        // The empty string passes the regex check because there is nothing for find to match, so
        // it needs this separate test.
        if (name.equals(""))
            return false;

        // Can't be numeric with a value
        try {
            // Anything Double.valueOf accepts is rejected: "12" and "1e5", but also "NaN" and
            // "Infinity". A name like "CD3_A" throws NumberFormatException and is accepted.
            Double.valueOf(name);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public Sample getSample() {
        return getController().getSample();
    }

    /**
     * A name counts as applied when the sample already has a parameter with that name.
     */
    public boolean isApplied(String parameterName) {
        return getSample().hasParameter(parameterName);
    }

    public List<String> getSelectedParameters() {
        return fParamsPanel.getParameterSelection();
    }

    /**
     * Uses a set to merge the selected parameter sets, so a parameter found in two sets is listed
     * once. The order of the returned list is not defined.
     */
    public List<String> getParametersInSelectedSets() {
        Set<String> params = new HashSet<>();
        for (ParameterSetInterface psi : fParamsPanel.getParameterSetSelection()) {
            params.addAll(psi.getParameterNames());
        }
        return new ArrayList<>(params);
    }

    /**
     * Resets the option panels first, then selects the X graphable in the sidebar when one exists.
     */
    public void fillDefaults(String name) {
        ((ParameterOptionPanelSet) getOptionPanelSet()).fillDefaults();
        if (fParamsPanel != null) {
            // Default to being applied only to the X parameter
        	fParamsPanel.setSelectedParameter(getController().getGraphSpec().getXGraphable(getSample()).getName());
        }
    }

    /**
     * Can return null; adjust checks for that before reading the limits.
     */
    public Transform getTransform() {
        return getParameterController().getParameter().getTransform();
    }

    public ScalePanel getScalePanel() {
        return ((ParameterOptionPanelSet) getOptionPanelSet()).getScalePanel();
    }

    public void notifySampleChanged() {
        if (fParamsPanel != null)
            fParamsPanel.updateUI();
    }

    public void notifyAppliedToParameters(List<ParameterID> allIDs) {
    }

    public void adjust() {
        // The no-argument form always enables the commit buttons.
        adjust(true);
    }

    public void notifyClosing() {
        if (fParamsPanel != null)
            kParamsPanelCollapsed = false;
    }

    public AbstractGraphContainer getTransformGraphPanel() {
        return fGraph;
    }

    /**
     * Order of work: the action manager first, then the option panels, the scale panel and the
     * range buttons, then the commit buttons, and finally the Apply label. If the transform is
     * null, the range buttons keep whatever state they had. The flag b enables or disables Apply,
     * Apply Multiple, OK and Save Pref. It does not touch Cancel, Help or Apply to All Samples.
     */
    protected void adjust(boolean b) {
        if (getController().getActionManager() != null)
            getController().getActionManager().adjust();

        getOptionPanelSet().adjust();

        getScalePanel().adjust();

        Transform transform = getTransform();
        if (transform != null) {
            // Each pair of range buttons is enabled only when the transform has limits on that
            // side; for example, no max limits disables both max buttons.
            boolean bOkMin = transform.getMinLimits() != null;
            boolean bOkMax = transform.getMaxLimits() != null;

            SwingUtil.enable(bOkMin, fIncMinButton, fDecMinButton);
            SwingUtil.enable(bOkMax, fIncMaxButton, fDecMaxButton);
        }

        if (fApplyButton != null) fApplyButton.setEnabled(b);
        if (fApplyMultipleParametersButton != null) fApplyMultipleParametersButton.setEnabled(b);
        if (fOkButton != null) fOkButton.setEnabled(b);
        if (fSavePrefButton != null) fSavePrefButton.setEnabled(b);
        adjustApplyButton();
    }

}
