/*
 * Builds a modal dialog that collects the settings for a tSNE run on one population and hands a
 * copy of the filled-in model to a background thread. The constructor sorts the sample's
 * parameters into three name lists (all, compensated, uncompensated fluorescence), then seeds a
 * TSNEModel either from static values kept from the last successful run or from fixed defaults.
 * initialize() builds the widgets and adjust() copies the model into them; adjust() runs again
 * whenever the list selection settles or a select button fires. Run writes widget values back with
 * updateModel(), validates, stores the remembered options and starts the worker thread.
 */
package com.fensaza.native_tsne;

import com.obberex.swing.DialogFooter;
import com.fensaza.knn.KNNAlgorithm;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterComparator;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.export.ExportDialogCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Simple dialog for running tSNE.
 */
@SuppressWarnings("unchecked")
public class TSNE extends FJDialog implements WorkspaceOwner {
    /**
     * Model shown by the dialog: adjust() reads from it, updateModel() writes into it, and Run
     * passes a clone of it, not this instance, to the worker thread.
     */
    private Workspace fWorkspace;
    private TSNEModel fModel;

    // keep track of last used options here so that user doesn't need to repeatedly reselect them if running tSNE repeatedly.
    private static boolean fRemember = false;
    /**
     * These statics outlive any one dialog. They are written only by a Run that passed validation,
     * and the constructor reads them only once fRemember is true, so the -1 placeholders never
     * reach a model.
     */
    private static List<String> fRememberedParameters = new ArrayList<>();
    private static boolean fRememberedDoAutoLearning = false;
    private static int fRememberedIterations = -1;
    private static int fRememberedPerplexity = -1;
    private static int fRememberedEta=-1;


    // GUI stuff:
    private Box components;
    private FJTextField runName;
    private FJTextField populationName;
    private JList parameterJList;
    /**
     * Row i of the parameter list is allParameters.get(i), because ParameterListModel reads this
     * list directly; indexOf on it therefore gives JList row indices. The comped and uncomped
     * lists hold the same strings and never overlap, since uncomped requires the parameter to be
     * uncompensated.
     */
    private List<String> allParameters = new ArrayList<>();
    private List<String> compedParameters= new ArrayList<>();
    private List<String> uncompedParameters = new ArrayList<>();
    private ParameterListModel parameterListModel;
    private FJCommandButton selectCompensated;
    private FJCommandButton selectUncompensated;
    private FJRadioButton autoLearningRadioButton;
    private FJRadioButton manualLearningRadioButton;
    /**
     * Ranges are min..max with a starting value, e.g. iterations 50..10000 starting at 500;
     * adjust() replaces these starting values with the model's values before the dialog is shown.
     */
    private RangedIntegerTextField iterationsRIField = createRangedIntegerTextField(50, 10000, 500);
    private RangedIntegerTextField perplexityRIField = createRangedIntegerTextField(5, 200, 30);;
    private RangedIntegerTextField etaRIField = createRangedIntegerTextField(1, 10000000, 2000);
    private FJComboBox knnCombo;
    /**
     * The gradient combo can be built here, while the KNN combo waits for initialize() because its
     * choices depend on preferences.
     */
    private FJComboBox gradientCombo = new FJComboBox(GradientAlgorithm.values());
    private FJCommandButton fRun;
    private DialogFooter fFooter;
    private static final int BORDER_PADDING = 8;

    /**
     * Initialise the dialog and tSNE model for the given population.
     *
     * @param ws         Workspace
     * @param population PopNode containing events to be analysed
     */
    public TSNE(Workspace ws, PopNode population) {
        // Modal dialog owned by the workspace frame, so it blocks that frame until disposed.
        super(ws.getFrame(), true);
        // derive the default run name from the population name, replacing characters that are unsafe in names
        String popPath = population.getName().replace(File.separatorChar, '_').replaceAll("[,:<>/\\&\"]", "_");
        String runName = "tSNE_of_" + popPath;
        setTitle(runName);

        fWorkspace = ws;

        // Prepare parameter list.
        final Sample s = population.getSample();
        // Sorting fixes the list order, and with it the row indices used by selectParameters().
        final ParameterList pList = new ParameterList(s);
        pList.sort(new ParameterComparator());

        // Put the relevant parameters in places
        for (GParameter param : pList) {
            allParameters.add(param.getPresentationString());
            if (param.isCompensated()) {
                compedParameters.add(param.getPresentationString());
            }
            if(param.isFluorescenceParameter() && !param.isCompensated()) {
                uncompedParameters.add(param.getPresentationString());
            }
        }

        // The last run's selection is reused only if every remembered name exists in this sample;
        // otherwise the compensated set is selected but the other remembered options still apply.
        if (fRemember) {
            if (allParameters.containsAll(fRememberedParameters)) {
                fModel = new TSNEModel(runName, fRememberedParameters, population);
            } else {
                // just use comped parameters as a sane fallback
                fModel = new TSNEModel(runName, compedParameters, population);
            }

            // remember all the remembered things
            fModel.setAutoLearning(fRememberedDoAutoLearning);
            fModel.setIterations(fRememberedIterations);
            fModel.setPerplexity(fRememberedPerplexity);
        }
        else {
            // initialise and notify model
            fModel = new TSNEModel(runName, compedParameters, population);

            // apply sane defaults
            fModel.setAutoLearning(true);
            fModel.setIterations(1000);
            fModel.setPerplexity(30);
        }
        // Eta is recomputed from the event count on every open and is never taken from the
        // remembered values. Example: 100000 events gives (int) 7000.0 = 7000; the cast truncates,
        // so 10 events gives 0.
        fModel.setTSNEEta((int) (.07 * (double) population.getCount()));
        // Order matters: adjust() writes into widgets that initialize() creates, and pack() must
        // follow adjust() so the sizes reflect the filled-in text.
        initialize();
        setMinimumSize(new Dimension(350, 200));
        adjust();
        pack();

        setLocationRelativeTo(getParent());
    }

    @Override
    public Workspace getWorkspace() {
        return fWorkspace;
    }


    /**
     * Updates the dialog display.
     */
    public void adjust() {
        // Every widget is set from the model rather than from its own current state.
        runName.setText(fModel.getRunPrefix());
        populationName.setText(fModel.getPopulation().getName());
        // Selected values are the parameter name strings held by the list model.
        List<Object> selectedValues = Arrays.asList(parameterJList.getSelectedValues());
        boolean allCompedSelected = false;
        boolean allUncompedSelected = false;
        // A select button is disabled only when its group is selected and nothing from the other
        // group is. Example: with every compensated name selected and no uncompensated one, Select
        // Compensated is greyed out; selected scatter parameters do not affect either check.
        if (selectedValues.containsAll(compedParameters)
                && Collections.disjoint(selectedValues, uncompedParameters)) {
            allCompedSelected = true;
        }
        if (selectedValues.containsAll(uncompedParameters)
                && Collections.disjoint(selectedValues, compedParameters)) {
            allUncompedSelected = true;
        }
        selectCompensated.setEnabled(!allCompedSelected);
        selectUncompensated.setEnabled(!allUncompedSelected);

        autoLearningRadioButton.setSelected(fModel.isAutoLearning());
        manualLearningRadioButton.setSelected(!fModel.isAutoLearning());
        iterationsRIField.setValue(fModel.getIterations());
        perplexityRIField.setValue(fModel.getPerplexity());
        etaRIField.setValue(fModel.getTSNEEta());
        knnCombo.setSelectedItem((fModel.getKNNAlgorithm()));
        gradientCombo.setSelectedItem((fModel.getGradientAlgorithm()));
    }

    /**
     * Creates the various Swing components and lays out the dialog.
     */
    private void initialize() {
        // differentiate KNNAlgorithms
        if (ApplicationInfo.getApplication() != null
                && ApplicationInfo.getApplication().getPrefs() != null
                && ApplicationInfo.getApplication().getPrefs().getChild("DRPlatform") != null
                && ApplicationInfo.getApplication().getPrefs().getChild("DRPlatform").getBool("showKNNOptions")) {
            // The full KNN list is offered only when the DRPlatform preference node has
            // showKNNOptions set; each link of the chain is null-checked, so a missing application
            // or preferences falls back to the shorter list.
            knnCombo = new FJComboBox(KNNAlgorithm.values());
        } else {
            List<KNNAlgorithm> values = new ArrayList<>(Arrays.asList(KNNAlgorithm.values()));
            // These are only shown when enabled in the preferences
            values.remove(KNNAlgorithm.INPLACE);
            values.remove(KNNAlgorithm.DESCENT);
            knnCombo = new FJComboBox(values);
        }

        // components init
        runName = new FJTextField();
        populationName = new FJTextField();
        populationName.setEditable(false);
        autoLearningRadioButton = new FJRadioButton("Auto (opt-SNE)");
        final String belkinaLink = "https://doi.org/10.1038/s41467-019-13055-y";
        autoLearningRadioButton.setToolTipText("<html><p><b>opt-SNE</b> is described in Belkina et al. Automated optimized parameters for t-distributed stochastic neighbor <br/>embedding improve visualization and allow analysis of large datasets. <a href=\"" + belkinaLink + "\">" + belkinaLink + "</a></p></html>");
        manualLearningRadioButton = new FJRadioButton("Manual");

        // Each select button replaces the fluorescence selection with its group while keeping
        // selected non-fluorescence parameters, then refreshes the button states.
        selectCompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_COMP) {
            @Override
            public void doAction(ActionEvent e) {
                selectParameters(compedParameters, true);
                adjust();
            }
        });
        selectUncompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_UNCOMP) {
            @Override
            public void doAction(ActionEvent e) {
                selectParameters(uncompedParameters, true);
                adjust();
            }
        });
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{selectUncompensated, selectCompensated});

        parameterJList = new JList();
        // Reacting only once the selection settles keeps adjust() from running on every
        // intermediate step of a drag.
        parameterJList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    adjust();
                }
            }
        });

        // populate list of parameters
        parameterListModel = new ParameterListModel();
        parameterJList.setModel(parameterListModel);
        parameterJList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        parameterJList.setVisibleRowCount(20);
        parameterJList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                final JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof GParameter) {
                    label.setText(((GParameter) value).getName());
                }
                return label;
            }
        });

        JScrollPane scroller = new JScrollPane(parameterJList);
        // init the selected parameters
        selectParameters(fModel.getSelectedParameters(), false);
        // setup the layout
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        // link about the FFT optimizations
        final FJButton lindermanLink = new FJButton();
        // If the URI cannot be parsed, the exception is printed and the button keeps no text or
        // click action.
        try {
            final URI lindermanpaperURI = new URI("https://doi.org/10.1038/s41592-018-0308-4");
            String linkString = "<HTML>(See Linderman, et al. <FONT color=\"#000099\"><U>" + lindermanpaperURI.toString() + "</U></FONT>.)</HTML>";
            lindermanLink.setText(linkString);
            lindermanLink.setMargin(new Insets(0,0,0,0));
            lindermanLink.setBorderPainted(false);
            lindermanLink.setOpaque(false);
            lindermanLink.setToolTipText(lindermanpaperURI.toString());
            lindermanLink.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Browser failures are only printed to the error stream, never shown to
                        // the user.
                        Desktop.getDesktop().browse(lindermanpaperURI);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Starts hidden; the gradient combo listener below shows it only while FFT interpolation
        // is selected.
        lindermanLink.setVisible(false);
        Dimension gapComponentDimension = new Dimension(10, 10);
        HBox learningConfig = new HBox(Box.createHorizontalGlue(),
                new FJLabel("Learning Configuration: "),
                autoLearningRadioButton,
                manualLearningRadioButton,
                Box.createHorizontalGlue());
        HBox tSneBasicInputsBox = new HBox(
                Box.createRigidArea(gapComponentDimension),
                Box.createRigidArea(gapComponentDimension),
                Box.createRigidArea(gapComponentDimension),
                new JLabel("iterations: "),
                iterationsRIField,
                Box.createRigidArea(gapComponentDimension),
                new JLabel("perplexity: "),
                perplexityRIField,
                Box.createRigidArea(gapComponentDimension),
                new JLabel("learning rate (eta): "),
                etaRIField,
                Box.createHorizontalGlue());

        HBox knnAlgorithmsBox = new HBox(Box.createHorizontalGlue(), new JLabel("KNN algorithm:"), knnCombo, Box.createHorizontalGlue());
        HBox gradientAlgorithmsBox = new HBox(Box.createHorizontalGlue(), new JLabel("gradient algorithm:"), gradientCombo, Box.createHorizontalGlue());
        HBox lindermanLinkBox = new HBox(Box.createHorizontalGlue(), lindermanLink, Box.createHorizontalGlue());
        SwingUtil.setAlignmentXLeft(learningConfig,
                knnAlgorithmsBox,
                gradientAlgorithmsBox,
                lindermanLinkBox);
        VBox tSNEBasicInputsVBox = new VBox(
                learningConfig,
                tSneBasicInputsBox,
                knnAlgorithmsBox,
                gradientAlgorithmsBox);
        tSNEBasicInputsVBox.add(Box.createRigidArea(BoxConstants.SPACE10));
        tSNEBasicInputsVBox.add(lindermanLinkBox);

        // the FFT link is only shown for the FFT interpolation gradient algorithm
        gradientCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Comparing with == is exact here because each enum constant has a single
                // instance.
                if (((FJComboBox) e.getSource()).getSelectedItem() == GradientAlgorithm.FFT_INTERPOLATION) {
                    lindermanLink.setVisible(true);
                }
                else {
                    lindermanLink.setVisible(false);
                }
            }
        });

        // auto and manual learning are mutually exclusive
        new FJButtonGroup(autoLearningRadioButton, manualLearningRadioButton);

        FJButton belkinaFjButton = new FJButton();
        try {
            final URI belkinapaperURI = new URI(belkinaLink);
            String linkString = "<HTML>(See Belkina, et al. <FONT color=\"#000099\"><U>" + belkinapaperURI.toString() + "</U></FONT>.)</HTML>";
            belkinaFjButton.setText(linkString);
            belkinaFjButton.setMargin(new Insets(0,0,0,0));
            belkinaFjButton.setBorderPainted(false);
            belkinaFjButton.setOpaque(false);
            belkinaFjButton.setToolTipText(belkinapaperURI.toString());
            belkinaFjButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        Desktop.getDesktop().browse(belkinapaperURI);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        HBox explainText1 = new HBox(
                Box.createHorizontalGlue(),
                new FJLabel("opt-SNE will end early exaggeration when Kullback–Leibler Divergence (KLD) drops off and"),
                Box.createHorizontalGlue());
        HBox explainText2 = new HBox(
                Box.createHorizontalGlue(),
                new FJLabel("it will stop iterating when KLD rate of change slows to <0.2%. The learning rate below has"),
                Box.createHorizontalGlue());
        HBox explainText3 = new HBox(
                Box.createHorizontalGlue(),
                new FJLabel("also been suggested based on the opt-SNE approach."),
                Box.createHorizontalGlue());
        HBox explainText4 = new HBox(
                Box.createHorizontalGlue(),
                belkinaFjButton,
                Box.createHorizontalGlue());
        SwingUtil.setAlignmentXLeft(explainText1);
        SwingUtil.setAlignmentXLeft(explainText2);
        SwingUtil.setAlignmentXLeft(explainText3);
        SwingUtil.setAlignmentXLeft(explainText4);
        // The four rows passed to the VBox constructor occupy indices 0 to 3. Inserting at 1 to 5
        // places the explanation lines and a spacer between the learning radio row and the numeric
        // inputs row, in reading order.
        tSNEBasicInputsVBox.add(explainText1, 1);
        tSNEBasicInputsVBox.add(explainText2, 2);
        tSNEBasicInputsVBox.add(explainText3, 3);
        tSNEBasicInputsVBox.add(explainText4, 4);
        tSNEBasicInputsVBox.add(Box.createRigidArea(BoxConstants.SPACE10), 5);

        // Layout components.
        Box runNameBox = SwingUtil.hbox(new FJLabel("Run Name:"), runName);
        Box populationBox = SwingUtil.hbox(new FJLabel("Population:"), populationName);
        Box parametersBox = SwingUtil.hbox(scroller);
        Box parameterButtonsBox = SwingUtil.hbox(Box.createHorizontalGlue(), selectCompensated, Box.createRigidArea(BoxConstants.SPACE16), selectUncompensated, Box.createHorizontalGlue());
        Box footerBox = makeDialogFooter();

        // Left alignment is applied to every stacked box so BoxLayout lines their left edges up
        // instead of centring them.
        SwingUtil.setAlignmentXLeft(runNameBox, populationBox, parametersBox, parameterButtonsBox, iterationsRIField,
                perplexityRIField,
                etaRIField,
                tSneBasicInputsBox, tSNEBasicInputsVBox,
                footerBox);

        // All three number fields get the same preferred size, wider than the 50-pixel size
        // createRangedIntegerTextField gives them.
        iterationsRIField.setPreferredSize(new Dimension(80, 20));
        perplexityRIField.setPreferredSize(new Dimension(80, 20));
        etaRIField.setPreferredSize(new Dimension(80, 20));

        // The width-1 rigid areas add BORDER_PADDING above and below; the outer hbox below adds
        // the same padding on the left and right.
        components = SwingUtil.vbox(
                Box.createRigidArea(new Dimension(1, BORDER_PADDING)),
                runNameBox, populationBox,
                Box.createRigidArea(BoxConstants.SPACE10),
                parametersBox,
                Box.createRigidArea(BoxConstants.SPACE10),
                parameterButtonsBox,
                Box.createRigidArea(BoxConstants.SPACE10),
                tSNEBasicInputsVBox,
                Box.createRigidArea(BoxConstants.SPACE10),
                footerBox,
                Box.createRigidArea(new Dimension(1, BORDER_PADDING)));

        content.add(SwingUtil.hbox(Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), components, Box.createRigidArea(new Dimension(BORDER_PADDING, 1))));
    }

    private Box makeDialogFooter() {
        FJCommandButton helpButton = GuiFactory.makeIconButton(new FJAction(TSNECommand.HELP) {
            @Override
            public void doAction(ActionEvent e) {
                // Help is opened with an empty topic string.
                Help.help("");
            }
        });
        fRun = GuiFactory.makeCommandButton(new FJAction(TSNECommand.RUN) {
            @Override
            public void doAction(ActionEvent e) {
                // The model must be refreshed from the widgets first, or validation would check
                // stale values.
                updateModel();
                String validationErrorMessage = fModel.validate();
                if (validationErrorMessage != null) {
                    // Each newline in the message is turned into a bullet line. Example: "a\nb"
                    // shows as "Cannot run tSNE:a" followed by "    • b"; the first line carries
                    // no bullet.
                    SDialogs.notify("Cannot run tSNE:" + validationErrorMessage.replaceAll("\n", "\n    • "));
                } else {
                    // Options are remembered only after validation passes, so a rejected attempt
                    // leaves the earlier remembered values in place. Eta is not remembered because
                    // the constructor recomputes it.
                    fRemember = true;
                    fRememberedParameters = getSelectedParameters();
                    fRememberedDoAutoLearning = fModel.isAutoLearning();
                    fRememberedIterations = fModel.getIterations();
                    fRememberedPerplexity = fModel.getPerplexity();

                    // The thread works on a clone, and the dialog is disposed straight after
                    // starting it.
                    new TSNEThread(fWorkspace, (TSNEModel) fModel.clone()).start();
                    dispose();
                }
            }
        });
        FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(TSNECommand.CLOSE) {
            @Override
            public void doAction(ActionEvent e) {
                dispose();
            }
        });

        // Run and Close are the dismiss buttons on the right, sized to the larger of the two, and
        // Help sits on the left.
        JComponent[] dismissButtons = new FJCommandButton[]{fRun, cancelButton};
        JComponent[] leftControls = new FJCommandButton[]{helpButton};
        GuiFactory.setSizesEqualMaxPreferred(fRun, cancelButton);
        fFooter = new DialogFooter(leftControls, dismissButtons, false, null, false);

        Box footerBox = SwingUtil.vbox(fFooter);
        SwingUtil.pad(footerBox, BORDER_PADDING);
        return footerBox;
    }

    /**
     * Retrieves a list of the selected parameter names.  If no parameters are selected - which is probably an error - returns an empty
     * ArrayList.
     *
     * @return list of guaranteed strings of parameter names.
     */
    public List<String> getSelectedParameters() {
        // Only String values are kept; because the list model returns names, every selected row is
        // included, in list order.
        List<String> selectedParameters = new ArrayList<>();
        for (Object paramName : parameterJList.getSelectedValues()) {
            if (paramName instanceof String) {
                selectedParameters.add((String) paramName);
            }
        }
        return selectedParameters;
    }

    /**
     * Updates model with information from dialog.
     */
    private void updateModel() {
        fModel.setRunPrefix(runName.getText());
        fModel.setSelectedParameters(getSelectedParameters());
        // The number fields are read as ints.
        fModel.setIterations(iterationsRIField.getInt());
        fModel.setPerplexity(perplexityRIField.getInt());
        fModel.setTSNEEta(etaRIField.getInt());
        fModel.setKNNAlgorithm((KNNAlgorithm) knnCombo.getSelectedItem());
        fModel.setGradientAlgorithm((GradientAlgorithm) gradientCombo.getSelectedItem());
        // Auto learning is read from the auto button alone; the button group keeps manual as its
        // opposite.
        fModel.setAutoLearning(autoLearningRadioButton.isSelected());
    }

    /**
     * Selects parameters by name, keeping part of the existing selection if desired.
     *
     * @param parameterNames               parameter names to be selected
     * @param maintainScatterSelectionState if true currently selected non-fluorescence parameters stay selected
     */
    private void selectParameters(Collection<String> parameterNames, boolean maintainScatterSelectionState) {
        // Names that are not in allParameters are skipped, since indexOf returns -1 for them.
        ArrayList<Integer> indicies = new ArrayList<>();
        for (String paramName : parameterNames) {
            int index = allParameters.indexOf(paramName);
            if (index > -1) {
                indicies.add(index);
            }
        }
        if (maintainScatterSelectionState) {
            // we are just adding to the selection, not changing it from scratch
            for (Object paramName : parameterJList.getSelectedValues()) {
                if (paramName instanceof String) {
                    if (!ParameterUtil.isFluorescenceParameter((String) paramName)
                            || !Arrays.asList(parameterJList.getSelectedValues()).contains(paramName)) {
                        indicies.add(allParameters.indexOf(paramName));
                    }
                }
            }
        }
        int[] indiciesArr = new int[indicies.size()];
        for (int i = 0; i < indiciesArr.length; i++) {
            indiciesArr[i] = indicies.get(i);
        }
        // setSelectedIndices replaces the whole selection with these rows.
        parameterJList.setSelectedIndices(indiciesArr);
        // Scrolls to the first selected row; with nothing selected the index is -1, no cell bounds
        // exist and no scrolling happens.
        parameterJList.ensureIndexIsVisible(parameterJList.getSelectedIndex());
    }

    /**
     * A list model for displaying the parameters chooser.
     */
    private class ParameterListModel extends DefaultListModel {
        public int getSize() {
            return allParameters.size();
        }

        public Object getElementAt(int index) {
            return allParameters.get(index);
        }
    }

    /**
     * Builds a field limited to min..max, sized 50 by 20, and sets its starting value.
     */
    public static RangedIntegerTextField createRangedIntegerTextField(int min, int max, int defaultValue) {
        RangedIntegerTextField returnValue = new RangedIntegerTextField(min, max, new Dimension(50, 20));
        returnValue.setInt(defaultValue);
        return returnValue;
    }
}
