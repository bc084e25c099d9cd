/*
 * Builds a dialog that collects settings for a k-means clustering or k-nearest-neighbour
 * classification of one population, and starts the run on a ClassificationThread. The constructor
 * seeds a ClassificationModel from static fields remembered from the last run on the same sample.
 * It then builds the widgets in initialize and buildGUI, and adjust copies the model values into
 * them. Widget values flow back into the model through updateModel, which is called when the
 * algorithm changes and again before Run validates the model. An anonymous
 * ParameterSelectorModelInterface lets the parameter chooser dialog read the sample's parameter
 * lists and write the chosen names into the selection list for the current mode.
 */
package com.fensaza.classification;

import static com.zaldaza.lib.gui.swing.SwingUtil.hbox;
import static com.zaldaza.lib.gui.swing.SwingUtil.setAlignmentXLeft;
import static com.zaldaza.lib.gui.swing.SwingUtil.vbox;

import com.obberex.swing.DialogFooter;
import com.fensaza.lib.DistanceMetric;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Dialog window initiating a classification or clustering run.
 */
public class Classification extends FJDialog implements WorkspaceOwner {

    /** The Located workspace */
    private Workspace fWorkspace;

    /** The model. Updated from the dialog fields. */
    private ClassificationModel fModel;

    /** ParameterSetInterface manager. */
    private SampleParameterSetMgr fParamSetMgr;

    /**
     * Used in conjunction with a new ClassificationParameterChooserDialog to select
     * analytical parameters.
     */
    private ParameterSelectorModelInterface fParameterSelectorModel = new ParameterSelectorModelInterface() {

        @Override
        public Collection<ParameterSetCollection> getGeneSetCollections() {
            // Reads straight from the manager built for this population's sample, so the lists
            // reflect that sample only.
            return fParamSetMgr.getParameterSetCollections();
        }

        @Override
        public void setGeneSetCollections(
                Collection<ParameterSetCollection> geneSetCollections) {
            // The collection setters throw, so the chooser dialog can only read parameter sets
            // through this model and never replace them.
            throw new UnsupportedOperationException();
        }

        @Override
        public Collection<ParameterSetInterface> getGeneSets() {
            return fParamSetMgr.getParameterSets();
        }

        @Override
        public void setGeneSets(Collection<ParameterSetInterface> geneSets) {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<String> getSelectedGenes() {
            // Returns the dialog's live list rather than a copy, so anything a caller adds or
            // removes changes the dialog's selection directly.
            return fSelectedGenes;
        }

        @Override
        public List<String> getSelectedAnalyticalParams() {
            return fSelectedParameters;
        }

        @Override
        public boolean isGeneMode() {
            return fGeneMode;
        }

        @Override
        public void setGeneMode(boolean geneMode) {
            fGeneMode = geneMode;

        }

        @Override
        public Point getOffset() {
            // Places chooser dialogs at a spot computed from the workspace frame instead of
            // storing an offset, which is why setOffset is unsupported.
            return WindowManager.getShoulderLocation(fWorkspace.getJFrame());
        }

        @Override
        public void setOffset(Point offset) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workspace getWorkspace() {
            return fWorkspace;
        }

        @Override
        public NodeList getSelectedNodes() {
            // The chooser always sees a single-node list holding the population this dialog was
            // opened for.
            return new NodeList(fModel.getPopulation());
        }

        @Override
        public Collection<String> getAllGenesParameterList() {
            List<String> g = new ArrayList<String>();

            // Gene mode counts only collected parameters; the constructor uses the same filter to
            // build the default gene selection.
            for (GParameter gp:fModel.getPopulation().getSample().getAllParameters()) {
                if (gp.isCollected()) g.add(gp.getName());
            }
            return g;
        }

        @Override
        public Collection<String> getSyntheticParameterList() {

            List<String> g = new ArrayList<String>();

            for (GParameter gp:fModel.getPopulation().getSample().getAllParameters()) {
                if (gp.isSynthetic()) g.add(gp.getName());
            }
            return g;
        }

        @Override
        public Collection<String> getAnalyticParameterList() {
            List<String> g = new ArrayList<String>();

            for (GParameter gp:fModel.getPopulation().getSample().getAllParameters()) {
                if (gp.isAnalytic()) g.add(gp.getName());
            }
            return g;
        }

        // Clears and refills the list for the current mode in place, so the list keeps its
        // identity. The static remembered lists share that identity when they were reused in the
        // constructor. The summary label is then redrawn, for example to "4 of 12 genes selected".
        @Override
        public void setParameterNames(Collection<String> parameterNames) {
            if (isGeneMode()) {
                fSelectedGenes.clear();
                fSelectedGenes.addAll(parameterNames);
            } else {
                fSelectedParameters.clear();
                fSelectedParameters.addAll(parameterNames);
            }

            parametersSummary.setText(parametersSummary());
        }
    };


    /** Last gene-mode genes. */
    private static List<String> fRememberedGenes = new ArrayList<String>();
    /** Last selected parameters. */
    private static List<String> fRememberedParameters = new ArrayList<String>();
    /** Last gene-mode (true). */
    private static boolean fRememberedGeneMode = true;

    /** Last sample. */
    private static WeakReference<Sample> fRememberedSample = new WeakReference<Sample> (null);
    /**
     * Starts at 2 and is overwritten with the model's K after each successful Run.
     */
    private static int fRememberedK = 2;

    private static String fRememberedClassLabels = "";
    /**
     * Held weakly, like the remembered sample, so remembering a population does not keep it from
     * being collected.
     */
    private static WeakReference<PopNode> fRememberedTrainingPopulation = new WeakReference<PopNode>(null);

    /** Currently selected parameters. */
    private List<String> fSelectedGenes = new ArrayList<String>();
    /**
     * Stays empty for a sample that was not the last one run, because the constructor then fills
     * only the gene list.
     */
    private List<String> fSelectedParameters = new ArrayList<String>();

    /** Currently selected gene mode. */
    private boolean fGeneMode = true;

    /** Vertical box holding the dialog rows; the algorithm-specific panel sits at index 6. */
    private Box components;

    /** Text field for the run name. */
    private FJTextField runName;

    /** Text field for the name of the analyzed population. */
    private FJTextField populationName;

    /** Summary of the selected parameters. */
    private FJLabel parametersSummary;

    /** Button to choose analytic parameters (and sample sets). */
    private FJCommandButton parametersChooser;

    /** Chooser for the algorithm to use in the analytical run. */
    private FJComboBox algorithmChooser;

    /** Chooser for the metric of distance between vectors. */
    private FJComboBox distanceMetricChooser;

    /** Checkbox for standardizing parameters. */
    private FJCheckBox standardizeCheckbox;

    /** Partitions for kMeansCluster clustering. */
    private RangedIntegerTextField fK;

    /** Panel containing the kMeansCluster clustering options. */
    private Box kMeansClusterPanel;

    /** Panel containing the kNNClassify classifying options. */
    private Box knnClassifyPanel;

    /** Label keys for the knn training population. */
    private FJComboBox classLabelsChooser;

    /** Nodes that potentially have classification information. */
    private FJComboBox trainingPopulationChooser;

    /** Run command button. */
    private FJCommandButton fRun;

    /** Dialog footer. */
    private DialogFooter fFooter;

    /**
     * Pixel size of the rigid spacers around the dialog content and of the footer padding.
     */
    private static final int BORDER_PADDING = 8;

    /**
     * Constructor.
     * @param workspace the located workspace
     * @param population the population identifying the sample to bind the cluster analysis to
     */
    public Classification(Workspace workspace, PopNode population) {
        super(workspace.getFrame(), true);
        // The title uses the population's name, while the model's run name starts as "kmeans".
        setTitle("Cluster/Classify " + population.getName());

        fWorkspace = workspace;

        // Compares by identity against the weakly held sample. A sample that has been collected
        // yields null here, so its old selection cannot be reused.
        if (population.getSample() == fRememberedSample.get()) {
            fGeneMode = fRememberedGeneMode;
            // Assigns the static lists themselves, not copies. Later in-place edits from the
            // chooser therefore also change what is remembered, until adjust replaces the current
            // mode's list with a copy.
            fSelectedGenes = fRememberedGenes;
            fSelectedParameters = fRememberedParameters;
        } else {
            // Default for a new sample: gene mode with every collected parameter selected.
            List<String> g = new ArrayList<String>();

            for (GParameter gp:population.getSample().getAllParameters()) {
                if (gp.isCollected()) g.add(gp.getName());
            }
            fGeneMode = true;
            fSelectedGenes = new ArrayList<String>(g);
        }

        // Starts every dialog in k-means mode with the angular metric and standardization on. Only
        // K, class labels and training population come from the remembered statics.
        fModel = new ClassificationModel("kmeans", fGeneMode? fSelectedGenes: fSelectedParameters, population, ClassificationModel.ClassificationAlgorithm.KMEANSCLUSTER, DistanceMetric.ANGULAR, true, fRememberedK, fRememberedClassLabels, fRememberedTrainingPopulation.get());
        fParamSetMgr = new SampleParameterSetMgr(population.getSample());

        setLocationRelativeTo(getParent());
        // Widgets must exist before adjust writes model values into them, so initialize has to run
        // first.
        initialize();
        setMinimumSize(new Dimension(350, 200));
        adjust();
        pack();
    }

    /**
     * Get the workspace handle.
     * @return handle to workspace
     */
    @Override
    public Workspace getWorkspace() {
        return fWorkspace;
    }

    /**
     * Adjust the dialog components to apply the model.
     */
    public void adjust() {
        runName.setText(fModel.getRunName());
        distanceMetricChooser.setSelectedItem(fModel.getDistanceMetric());
        standardizeCheckbox.setSelected(fModel.isStandardize());
        populationName.setText(fModel.getPopulation().getName());
        fK.setText(String.valueOf(fModel.getK()));
        algorithmChooser.setSelectedItem(fModel.getAlgorithm());

        // Copies the model's parameters into a new list for the current mode only. This breaks any
        // sharing with the remembered list for that mode.
        if (fGeneMode) fSelectedGenes = new ArrayList<String>(fModel.getParameters());
        else fSelectedParameters = new ArrayList<String>(fModel.getParameters());
        classLabelsChooser.setSelectedItem(fModel.getClassLabels());
        // With no training population in the model, the chooser keeps its current selection.
        if (fModel.getTrainingPopulation() != null)trainingPopulationChooser.setSelectedItem(fModel.getTrainingPopulation().getAnalysisPathString());

    }

    /**
     * Initialize the widgets.
     */
    private void initialize() {
        runName = new FJTextField();
        populationName = new FJTextField();
        populationName.setEditable(false);


        parametersSummary = new FJLabel();
        parametersSummary.setText(parametersSummary());

        // The chooser dialog receives fParameterSelectorModel, through which selections come back
        // into this dialog.
        parametersChooser = GuiFactory.makeCommandButton(new FJAction(ClassificationCommand.CHOOSE) {
            @Override
            public void doAction(ActionEvent event) {
                new ClassificationParameterChooserDialog(fParameterSelectorModel).setVisible(true);
            }
        });

        algorithmChooser = new FJComboBox(ClassificationModel.ClassificationAlgorithm.values());
        algorithmChooser.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Both panels are removed before one is added at index 6, so only one of them is
                // ever present. Removing a panel that is not a child does nothing. From the
                // initial rows [spacer, algorithm, run name, population, parameters, empty, K,
                // kmeans panel, footer], choosing kNN gives [..., empty, knn panel, K, footer].
                if (algorithmChooser.getSelectedItem() == ClassificationModel.ClassificationAlgorithm.KMEANSCLUSTER) {
                    components.remove(kMeansClusterPanel);
                    components.remove(knnClassifyPanel);
                    components.add(kMeansClusterPanel, 6);
                    // Rewrites the run name between "kmeans" and "knn", so the default name
                    // follows the algorithm. Any user-typed name containing either word is
                    // rewritten the same way.
                    runName.setText(runName.getText().replaceAll("knn", "kmeans"));
                } else if (algorithmChooser.getSelectedItem() == ClassificationModel.ClassificationAlgorithm.KNNCLASSIFY) {
                    components.remove(kMeansClusterPanel);
                    components.remove(knnClassifyPanel);
                    components.add(knnClassifyPanel, 6);

                    runName.setText(runName.getText().replaceAll("kmeans", "knn"));
                }

                // Pushes the current widget values into the model before adjust reloads the
                // widgets from it, so edits made so far are not lost. pack then resizes the dialog
                // for the swapped panel.
                updateModel();

                adjust();
                pack();
            }
        });

        distanceMetricChooser = new FJComboBox(DistanceMetric.values());

        // Starts unchecked, but adjust later sets it from the model, which is created with
        // standardize on.
        standardizeCheckbox = new FJCheckBox("standardize", false);
        standardizeCheckbox.setToolTipText("Scale the ranges of parameters such that the 95th percentile is equal to 1.");


        // gene models and samples combined; the list is not used further
        List<Object> g = new ArrayList<Object>();
        g.addAll(fWorkspace.getSampleMgr().getGeneModelsSorted());

        g.addAll(fWorkspace.getSampleMgr().getSamples());

        // K is limited to the range 1 to 1000.
        fK = new RangedIntegerTextField(1, 1000);

        classLabelsChooser = new FJComboBox();

        List<String> items = new ArrayList<String>();


        // Each sample contributes one entry per population path, prefixed by the sample name and a
        // slash, plus "name/" for the sample root. For example, sample S1 with path A/B gives
        // "S1/A/B" and "S1/".
        for (Sample s: fWorkspace.getSampleMgr().getSamples()) {
            List<String> l  = new ArrayList<String>();
            s.getSampleNode().collectAllPopulationPaths(l);
            for (String ss: l) {
                items.add(s.getName()+ "/"+ ss);
            }
            items.add(s.getName()+"/");

        }

        trainingPopulationChooser  = new FJComboBox(items.toArray());

        // Resolves the chosen training entry back to a population and refills the class-label list
        // from the derived parameters of that population's sample.
        ActionListener update = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                PopNode ps = null;
                if (trainingPopulationChooser.getSelectedItem() != null) {
                    String chosen = trainingPopulationChooser.getSelectedItem().toString();
                    if (chosen != null) {
                        // Splits at the first slash. "S1/A/B" gives sample name "S1" and path
                        // "A/B", and "S1/" gives an empty path.
                        String sn = chosen.substring(0, chosen.indexOf('/'));
                        String pn = chosen.substring(sn.length()+1);

                        Sample s = fWorkspace.getSampleMgr().findSampleByName(sn);
                        if (s!= null) {
                            AppNode an = s.getSampleNode().findAnalysisNodeDeep(pn);
                            ps = (PopNode)an;
                        }
                        // When the path finds no analysis node, the sample's root node is used as
                        // the training population.
                        if (ps == null) ps = s.getSampleNode();
                    }
                }

                classLabelsChooser.removeAllItems();
                if (ps != null) {
                    for (DerivedParameter dp : ps.getSample().getDerivedParameters()) {
                        classLabelsChooser.addItem(dp.getName());
                    }
                    // Clearing the selection makes updateModel store an empty class label until
                    // the user picks one.
                    classLabelsChooser.setSelectedItem(null);
                }
            }
        };

        trainingPopulationChooser .addActionListener(update);
        trainingPopulationChooser .setSelectedIndex(0);
        // The listener ignores its event, so calling it with null fills the class labels for the
        // first entry directly.
        update.actionPerformed(null);
        buildGUI();
    }

    /**
     * Builds the count label from the list for the current mode against the matching total, for
     * example "3 of 10 genes selected" or "2 of 5 parameters selected".
     */
    private String parametersSummary() {

        if (fGeneMode) {
            return ""+fSelectedGenes.size()+" of "+ fParameterSelectorModel.getAllGenesParameterList().size() +" genes selected";
        } else {
            return ""+fSelectedParameters.size()+" of "+ fParameterSelectorModel.getAnalyticParameterList().size() +" parameters selected";
        }
    }

    /**
     * Build the GUI.
     */
    private void buildGUI() {
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        Box hRunName = hbox(new FJLabel("Run Name:"), runName);
        Box hPopulation = hbox(new FJLabel("Population:"), populationName);
        Box hParams = hbox(new FJLabel("Parameters:"), Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), parametersSummary, Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), parametersChooser);
        Box hAlgorithm = hbox(new FJLabel("Algorithm:"), algorithmChooser);
        Box hDistMetric = hbox(new FJLabel("Distance Metric:"), distanceMetricChooser, standardizeCheckbox);
        Box hK = hbox(new FJLabel("K:"), fK);

        // The k-means panel is empty because the K row stays in the main box for both algorithms.
        // Only the kNN panel adds rows.
        kMeansClusterPanel = hbox();
        // The distance metric row lives only in the kNN panel, so the metric can be chosen only
        // while kNN is selected.
        knnClassifyPanel = vbox(
            hbox(new FJLabel("Training population: "), trainingPopulationChooser),
            hbox(new FJLabel("Class labels: "), classLabelsChooser),
            hDistMetric
        );


        Box hFooter = makeDialogFooter();
        // BoxLayout lines children up by their alignmentX, so every row is set to left alignment
        // to keep the labels flush.
        setAlignmentXLeft(hRunName, hPopulation, hParams, hAlgorithm, hDistMetric, hK, kMeansClusterPanel, knnClassifyPanel, hFooter);

        // The order of these rows sets the indexes the algorithm listener relies on when it
        // inserts an option panel at index 6.
        components = vbox(Box.createRigidArea(new Dimension(1, BORDER_PADDING)),
                hAlgorithm,
                hRunName,
                hPopulation,
                hParams,
                hbox(),
                hK,
                kMeansClusterPanel,
                hFooter,
                Box.createRigidArea(new Dimension(1, BORDER_PADDING)));
        contentPane.add(hbox(
                Box.createRigidArea(new Dimension(BORDER_PADDING, 1)),
                components,
                Box.createRigidArea(new Dimension(BORDER_PADDING, 1))));
    }

    /**
     * Make the dialog footer.
     * @return the Box containing the footer.
     */
    private Box makeDialogFooter() {
        FJCommandButton help = GuiFactory.makeIconButton(new FJAction(ClassificationCommand.HELP) {
            @Override
            public void doAction(ActionEvent event) {
                Help.help("");
            }
        });

        fRun = GuiFactory.makeCommandButton(new FJAction(ClassificationCommand.RUN) {
            @Override
            public void doAction(ActionEvent event) {
                // Reads the widgets into the model first, so validation sees what is currently on
                // screen.
                updateModel();

                String validation = fModel.validate();
                if (validation != null) {
                    // validate returns null when the model is runnable. Otherwise each newline in
                    // its message becomes an indented bullet, so "A\nB" is shown as "A", then "
                    // • B" on the next line.
                    SDialogs.notify("Cannot run classification:" + validation.replaceAll("\n", "\n    \u2022 "));
                    return;
                }

                // Remembered only after validation passes. The next dialog opened on this same
                // sample then restores the mode, both parameter lists and K.
                fRememberedSample = new WeakReference<Sample>(fModel.getPopulation().getSample());
                fRememberedGeneMode = fGeneMode;
                fRememberedGenes = fSelectedGenes;
                fRememberedParameters = fSelectedParameters;
                fRememberedK = fModel.getK();

                // The thread gets a clone of the model rather than the dialog's own instance, and
                // the dialog is disposed right after the thread starts.
                new ClassificationThread(fWorkspace, (ClassificationModel) fModel.clone()).start();

                dispose();
            }
        });

        FJCommandButton close = GuiFactory.makeCommandButton(new FJAction(ClassificationCommand.CLOSE) {
            @Override
            public void doAction(ActionEvent event) {
                dispose();
            }
        });

        FJCommandButton buttons[] = {fRun, close};
        FJCommandButton leftButtons[] = {help};
        // Gives Run and Close the same size, namely the larger of their preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(fRun, close);
        fFooter = new DialogFooter(leftButtons, buttons, false, null, false);
        Box hFooter = vbox(fFooter);
        SwingUtil.pad(hFooter, BORDER_PADDING);
        return hFooter;
    }

    /**
     * Update the model from its UI components.
     */
    private void updateModel() {
        fModel.setRunName(runName.getText());
        fModel.setAlgorithm((ClassificationModel.ClassificationAlgorithm) algorithmChooser.getSelectedItem());
        fModel.setDistanceMetric((DistanceMetric)distanceMetricChooser.getSelectedItem());
        fModel.setStandardize(standardizeCheckbox.isSelected());
        fModel.setK(fK.getInt());
        // Only the list for the active mode becomes the model's parameters.
        fModel.setParameters(fGeneMode? fSelectedGenes : fSelectedParameters);

        if (classLabelsChooser.getSelectedItem() != null)fModel.setClassLabels(classLabelsChooser.getSelectedItem().toString());
        else fModel.setClassLabels("");

        // Uses the same name/path parsing as the chooser listener. An unresolved path falls back
        // to the sample's root node, and an empty selection clears the training population.
        if (trainingPopulationChooser.getSelectedItem()!=null) {

            String chosen = trainingPopulationChooser.getSelectedItem().toString();
            if (chosen != null) {
                String sn = chosen.substring(0, chosen.indexOf('/'));
                String pn = chosen.substring(sn.length()+1);

                Sample s = fWorkspace.getSampleMgr().findSampleByName(sn);
                if (s != null) {
                    AppNode an = s.getSampleNode().findAnalysisNodeDeep(pn);
                    fModel.setTrainingPopulation((PopNode)an);
                }
                if (fModel.getTrainingPopulation()==null) fModel.setTrainingPopulation(s.getSampleNode());
            } else {
                fModel.setTrainingPopulation(null); //clear training pop...
            }
        } else {
            fModel.setTrainingPopulation(null); //still clear it...
        }
    }
}
