/*
 * Shows a dialog that configures a tSNE run on one population and starts it. The constructor sorts
 * the sample's parameters into all, compensated and uncompensated name lists. It then builds a
 * TSNEModel from either the settings remembered in static fields or fixed defaults, and
 * initialize() creates the widgets before adjust() copies the model into them. Pressing Run
 * reverses the flow: updateModel() reads every widget back into the model and validate() may veto.
 * On success the settings are stored in the statics for the next dialog, and the result of clone()
 * is handed to a new TSNEThread before the dialog closes.
 */
package com.fensaza.native_tsne;

import com.obberex.swing.DialogFooter;
import com.fensaza.knn.KNNAlgorithm;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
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
 * WorkspaceOwner is satisfied by returning the workspace passed to the constructor, the same one
 * the run thread receives.
 */
public class TSNE extends FJDialog implements WorkspaceOwner {

    private Workspace fWorkspace;
    /**
     * Holds the settings between adjust() and updateModel(); edits in the widgets reach it only
     * when updateModel() runs.
     */
    private TSNEModel fModel;

    // remembered parameters
    private static boolean fRemember = false;

    /**
     * Static, so shared by every TSNE dialog in the JVM. The values are read only when fRemember
     * is true, and Run sets that flag in the same step that writes these, so the -1 starting
     * values are never applied.
     */
    private static List<String> fRememberedParameters = new ArrayList<String>();
    private static boolean fRememberedDoAutoLearning = false;
    private static int fRememberedIterations = -1;
    private static int fRememberedPerplexity = -1;
    private static int fRememberedEta = -1;

    //components used throughout the dialog
    private Box components;
    private FJTextField runName;
    private FJTextField populationName;
    private JList parameterJList;
    /**
     * Presentation strings of every sample parameter in sample order; the list model reads this
     * list directly, so an index here is also a row index in parameterJList.
     */
    private List<String> allParameters = new ArrayList<String>();
    private List<String> compedParameters = new ArrayList<String>();
    /**
     * Fluorescence parameters that are not compensated; since compedParameters requires
     * isCompensated, no name is in both lists.
     */
    private List<String> uncompedParameters = new ArrayList<String>();
    private ParameterListModel parameterListModel;
    private FJCommandButton selectCompensated;
    private FJCommandButton selectUncompensated;
    private FJRadioButton autoLearningRadioButton;
    private FJRadioButton manualLearningRadioButton;

    /**
     * Arguments are min, max and initial value, e.g. iterations accept 50 to 10000. adjust()
     * overwrites the initial values with the model's numbers before the dialog is packed.
     */
    private RangedIntegerTextField iterationsRIField = createRangedIntegerTextField(50, 10000, 500);
    private RangedIntegerTextField perplexityRIField = createRangedIntegerTextField(5, 200, 30);
    private RangedIntegerTextField etaRIField = createRangedIntegerTextField(1, 10000000, 2000);

    /**
     * Created in initialize() because its choices depend on a preference; adjust() reads it, so
     * initialize() must run first.
     */
    private FJComboBox<KNNAlgorithm> knnCombo;

    /**
     * Offers both GradientAlgorithm constants; a listener added in initialize() shows the FFT
     * paper link only for FFT_INTERPOLATION.
     */
    private FJComboBox<GradientAlgorithm> gradientCombo = new FJComboBox<GradientAlgorithm>(GradientAlgorithm.values());

    private FJCommandButton fRun;


    private DialogFooter fFooter;

    private static final int BORDER_PADDING = 8; // pixels of padding between border and components

    /**
     * Order matters: the parameter lists and the model must exist before initialize() builds
     * widgets from them, and adjust() needs those widgets. Eta is set in every case to 7% of the
     * population count, truncated: 50,000 cells give 3500, and fewer than 15 cells give 0.
     */
    public TSNE(Workspace pWorkspace, PopNode pPop) {
        super(pWorkspace.getFrame(), true);

        // File separators and characters such as , : < > / & and the double quote become
        // underscores, so a population named "Lymph/CD4:hi" gives the title tSNE_of_Lymph_CD4_hi,
        // which is also passed to TSNEModel.
        String normalizedPath = pPop.getName().replace(File.separatorChar, '_').replaceAll("[,:<>/\\&\"]", "_");
        String title = "tSNE_of_" + normalizedPath;
        setTitle(title);
        fWorkspace = pWorkspace;

        // Each parameter goes into allParameters; compensated ones also go into compedParameters,
        // and fluorescence ones that are not compensated into uncompedParameters. A parameter that
        // is neither compensated nor fluorescence appears only in allParameters.
        for (GParameter parameter : pPop.getSample()) {
            allParameters.add(parameter.getPresentationString());
            if (parameter.isCompensated())
                compedParameters.add(parameter.getPresentationString());
            if (parameter.isFluorescenceParameter() && !parameter.isCompensated())
            uncompedParameters.add(parameter.getPresentationString());
        }

        setLocationRelativeTo(getParent());

        // Remembered names are reused only if every one exists in this sample, otherwise the
        // compensated names become the selection; an empty remembered list passes containsAll
        // trivially.
        if (fRemember) {
            if (allParameters.containsAll(fRememberedParameters))
                fModel = new TSNEModel(title, fRememberedParameters, pPop);
            else
                fModel = new TSNEModel(title, compedParameters, pPop);

            // Only learning type, iterations and perplexity are restored; the KNN and gradient
            // algorithms come from the new model.
            fModel.setAutoLearning(fRememberedDoAutoLearning);
            fModel.setIterations(fRememberedIterations);
            fModel.setPerplexity(fRememberedPerplexity);
        } else {
            // Defaults without a prior run: compensated parameters, auto learning, 1000 iterations
            // and perplexity 30.
            fModel = new TSNEModel(title, compedParameters, pPop);
            fModel.setAutoLearning(true); // Auto-learning turned on by default
            fModel.setIterations(1000);

            /************************************************************************************************************
             * Barnes-Hut parameter initialization.
             ***********************************************************************************************************/
            fModel.setPerplexity(30);
        }

        /************************************************************************************************************
         * Learning rate vs. number of cells input is being used as is at 7% of the number of cells
         ***********************************************************************************************************/
        fModel.setTSNEEta((int) (pPop.getCount() * .07));

        // Builds every widget, including knnCombo and the parameter list, and selects the model's
        // parameters.
        initialize();

        setMinimumSize(new Dimension(350, 200));

        // Fills the fields from the model and sets the select buttons' enabled state; pack()
        // afterwards sizes the window to the filled widgets.
        adjust();

        pack();
    }

    /**
     * Returns the workspace given to the constructor.
     */
    public Workspace getWorkspace() {
        return fWorkspace;
    }


    /**
     * Pushes model state into the widgets and recomputes which select buttons are enabled; it only
     * reads the model. It runs at construction, after each select button and after every completed
     * list-selection change.
     */
    public void adjust() {
        runName.setText(fModel.getRunPrefix());
        populationName.setText(fModel.getPopulation().getName());

        // getSelectedValues returns the selected names in list order; only membership is used
        // below.
        List selected = Arrays.asList(parameterJList.getSelectedValues());

        // Compensated selected?
        boolean hasAllComp = true;
        // Select Compensated is disabled only when the selection holds every compensated name and
        // no uncompensated one. With compensated {A,B}, the selection {A,B,X} where X is in
        // neither list turns it off, while {A} or {A,B} plus an uncompensated name leave it on.
        hasAllComp &= selected.containsAll(compedParameters);
        hasAllComp &= Collections.disjoint(selected, uncompedParameters);
        selectCompensated.setEnabled(!hasAllComp);

        // Uncompensated selected?
        boolean hasAllUncomp = true;
        // Mirror rule for Select Uncompensated: disabled once all uncompensated names and no
        // compensated ones are selected.
        hasAllUncomp &= selected.containsAll(uncompedParameters);
        hasAllUncomp &= Collections.disjoint(selected, compedParameters);
        selectUncompensated.setEnabled(!hasAllUncomp);




        // Both buttons are set from one boolean, so exactly one of the pair reflects the model.
        autoLearningRadioButton.setSelected(fModel.isAutoLearning());
        manualLearningRadioButton.setSelected(!fModel.isAutoLearning());

        iterationsRIField.setValue(fModel.getIterations());
        perplexityRIField.setValue(fModel.getPerplexity());
        etaRIField.setValue(fModel.getTSNEEta());

        knnCombo.setSelectedItem(fModel.getKNNAlgorithm());
        gradientCombo.setSelectedItem(fModel.getGradientAlgorithm());


    }

    /**
     * Creates all widgets, wires their listeners and assembles the layout into the content pane;
     * it reads fModel for the initial list selection, so fModel must already exist.
     */
    private void initialize() {

    		// Each link of the chain is null-checked, so without an application, its preferences
    		// or the DRPlatform node, the restricted list is used.
    		if ( ApplicationInfo.getApplication()!= null
    				&& ApplicationInfo.getApplication().getPrefs() !=null
    				&& ApplicationInfo.getApplication().getPrefs().getChild("DRPlatform")!=null
    				&& ApplicationInfo.getApplication().getPrefs().getChild("DRPlatform").getBool("showKNNOptions"))
    		{
    			
    			knnCombo = new FJComboBox<KNNAlgorithm>(KNNAlgorithm.values());
    		} else {
    			// Copied into an ArrayList because Arrays.asList is fixed-size and would reject
    			// remove(); the choices left are VPTREE and ANNOY.
    			List<KNNAlgorithm> knnValues = new ArrayList<KNNAlgorithm>(Arrays.asList(KNNAlgorithm.values()));
				
				// in-place and descent are only offered when the showKNNOptions preference is set
				knnValues.remove(KNNAlgorithm.INPLACE); 
				knnValues.remove(KNNAlgorithm.DESCENT);
    			
    			knnCombo = new FJComboBox<KNNAlgorithm>(knnValues);
    		}
        runName = new FJTextField();
        populationName = new FJTextField();
        populationName.setEditable(false);


        autoLearningRadioButton = new FJRadioButton("Auto (opt-SNE)");
        autoLearningRadioButton.setToolTipText("<html><p><b>opt-SNE</b> is described in Belkina et al. Automated optimized parameters for t-distributed stochastic neighbor <br/>embedding improve visualization and allow analysis of large datasets. <a href=\"https://doi.org/10.1038/s41467-019-13055-y\">https://doi.org/10.1038/s41467-019-13055-y</a></p></html>");
        manualLearningRadioButton = new FJRadioButton("Manual");

        // Adds the compensated names to the selection while keeping selected non-fluorescence
        // parameters, then refreshes the button states.
        selectCompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_COMP) {
            @Override
            public void doAction(ActionEvent pE) {
                selectParameters(compedParameters, true);
                adjust();
            }
        });

        selectUncompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_UNCOMP) {
            @Override
            public void doAction(ActionEvent pE) {
                selectParameters(uncompedParameters, true);
                adjust();
            }
        });
        // Both select buttons take the larger of their preferred sizes so they line up.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{selectUncompensated, selectCompensated});

        parameterJList = new JList();
        // Events that arrive while the user is still dragging are ignored, so adjust() runs once
        // per finished selection change.
        parameterJList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent pListSelectionEvent) {
                if (!pListSelectionEvent.getValueIsAdjusting())
                    adjust();
            }
        });

        // Elements are the String names from allParameters, so selected values are Strings, which
        // getSelectedParameters and selectParameters rely on.
        parameterListModel = new ParameterListModel();
        parameterJList.setModel(parameterListModel);
        parameterJList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        parameterJList.setVisibleRowCount(20);
        // Shows a GParameter's name if an element is one; String elements keep the default text.
        parameterJList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList pList, Object pO, int pI, boolean pB, boolean pB1) {
                JLabel listCellRendererComponent = (JLabel) super.getListCellRendererComponent(pList, pO, pI, pB, pB1);
                if (pO instanceof GParameter) {
                    GParameter gp = (GParameter) pO;
                    listCellRendererComponent.setText(gp.getName());
                }
                return listCellRendererComponent;
            }
        });

        final JScrollPane scroller = new JScrollPane(parameterJList);

        // The initial selection is the model's list (remembered or compensated names);
        // pAddToCurrent is false, so nothing else stays selected.
        selectParameters(fModel.getSelectedParameters(), false);

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        // Link to the FFT interpolation paper; it starts hidden and only the gradient combo's
        // listener changes that.
        final FJButton lindermanLink = new FJButton();

        try {
            final URI lindermanpaperURI = new URI("https://doi.org/10.1038/s41592-018-0308-4");
            lindermanLink.setText("<HTML>(See Linderman, et al. <FONT color=\"#000099\"><U>"
                    + lindermanpaperURI.toString()
                    + "</U></FONT>.)</HTML>");
            lindermanLink.setMargin(new Insets(0,0,0,0));
            lindermanLink.setBorderPainted(false);
            lindermanLink.setOpaque(false);
            lindermanLink.setToolTipText(lindermanpaperURI.toString());
            lindermanLink.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                // Opening the browser can fail, e.g. Desktop throws when the platform lacks
                // desktop support; the error is only printed and the dialog stays usable.
                try { Desktop.getDesktop().browse(lindermanpaperURI); }
                catch (Exception e1) { e1.printStackTrace(); }
                }
            });

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        lindermanLink.setVisible(false);

        // A 10×10 spacer reused for gaps; three in a row indent the learning fields by 30 pixels.
        final Dimension X20RigId = new Dimension(10,10);

        Box learningTypeSelector = new HBox( Box.createHorizontalGlue(), new FJLabel("Learning Configuration: "), autoLearningRadioButton, manualLearningRadioButton, Box.createHorizontalGlue());

        Box learningContainer = new HBox(
                Box.createRigidArea(X20RigId),
                Box.createRigidArea(X20RigId),
                Box.createRigidArea(X20RigId),
                new JLabel("iterations: "), iterationsRIField,
                Box.createRigidArea(X20RigId),
                new JLabel("perplexity: "), perplexityRIField,
                Box.createRigidArea(X20RigId),
                new JLabel("learning rate (eta): "), etaRIField,
                Box.createHorizontalGlue());

        // KNN choices are whatever initialize() put into knnCombo at the top, full or restricted.
        Box KNNChooser = new HBox(Box.createHorizontalGlue(), new JLabel("KNN algorithm:"), knnCombo, Box.createHorizontalGlue());

        Box GradientChooser = new HBox(Box.createHorizontalGlue(), new JLabel("gradient algorithm:"), gradientCombo, Box.createHorizontalGlue());

        Box fftLink = new HBox(Box.createHorizontalGlue(), lindermanLink, Box.createHorizontalGlue());;


        // Left alignment is needed so BoxLayout lines these rows up inside the vertical box.
        SwingUtil.setAlignmentXLeft(learningTypeSelector, KNNChooser, GradientChooser, fftLink);


        // Initial order is learning selector, learning fields, KNN row and gradient row, followed
        // by a spacer and the FFT link.
        Box algorithms = new VBox(learningTypeSelector, learningContainer, KNNChooser, GradientChooser);
        algorithms.add(Box.createRigidArea(BoxConstants.SPACE10));
        algorithms.add(fftLink);

        gradientCombo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Identity comparison works because enum constants are singletons; any other
                // choice hides the link again.
                if (((FJComboBox)arg0.getSource()).getSelectedItem() == GradientAlgorithm.FFT_INTERPOLATION) {
                    lindermanLink.setVisible(true);
                } else {
                    lindermanLink.setVisible(false);
                }

            }

        });



        // Radio Button Grouper
        new FJButtonGroup(new JRadioButton[]{autoLearningRadioButton, manualLearningRadioButton});

        // Link to the opt-SNE paper; unlike the FFT link, its visibility is never changed.
        final FJButton belkinaLink = new FJButton();

        try {
            final URI belkinapaperURI = new URI("https://doi.org/10.1038/s41467-019-13055-y");
            belkinaLink.setText("<HTML>(See Belkina, et al. <FONT color=\"#000099\"><U>"
                    + belkinapaperURI.toString()
                    + "</U></FONT>.)</HTML>");
            belkinaLink.setMargin(new Insets(0,0,0,0));
            belkinaLink.setBorderPainted(false);
            belkinaLink.setOpaque(false);
            belkinaLink.setToolTipText(belkinapaperURI.toString());
            belkinaLink.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                try { Desktop.getDesktop().browse(belkinapaperURI); }
                catch (Exception e1) { e1.printStackTrace(); }
                }
            });

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        Box descriptionText = new HBox(Box.createHorizontalGlue(), new FJLabel("opt-SNE will end early exaggeration when Kullback–Leibler Divergence (KLD) drops off and"),
                Box.createHorizontalGlue());
        Box descriptionText2 = new HBox(Box.createHorizontalGlue(), new FJLabel("it will stop iterating when KLD rate of change slows to <0.2%. The learning rate below has"),
                Box.createHorizontalGlue());
        Box descriptionText3 = new HBox(Box.createHorizontalGlue(), new FJLabel("also been suggested based on the opt-SNE approach."),
                Box.createHorizontalGlue());
        Box belkinaLinkBox = new HBox(Box.createHorizontalGlue(), belkinaLink,
                Box.createHorizontalGlue());



        SwingUtil.setAlignmentXLeft(descriptionText);
        SwingUtil.setAlignmentXLeft(descriptionText2);
        SwingUtil.setAlignmentXLeft(descriptionText3);
        SwingUtil.setAlignmentXLeft(belkinaLinkBox);

        // Indexed inserts shift later children down. The final order is selector, three
        // description lines, Belkina link, spacer, learning fields, KNN, gradient, spacer, FFT
        // link, so the text sits between the learning type and its fields.
        algorithms.add(descriptionText, 1);
        algorithms.add(descriptionText2, 2);
        algorithms.add(descriptionText3, 3);
        algorithms.add(belkinaLinkBox, 4);
        algorithms.add(Box.createRigidArea(BoxConstants.SPACE10), 5);


        final Box runNameHBox = SwingUtil.hbox(new FJLabel("Run Name:"), runName);
        final Box populationNameHBox = SwingUtil.hbox(new FJLabel("Population:"), populationName);
        final Box scrollerHBox = SwingUtil.hbox(scroller);
        final Box selectDeselectHBox = SwingUtil.hbox(Box.createHorizontalGlue(), selectCompensated, Box.createRigidArea(BoxConstants.SPACE16), selectUncompensated, Box.createHorizontalGlue());
        final Box footer = makeDialogFooter();

        SwingUtil.setAlignmentXLeft(runNameHBox, populationNameHBox, scrollerHBox, selectDeselectHBox, iterationsRIField, perplexityRIField, etaRIField, learningContainer,
                algorithms, footer);
        // Overrides the 50×20 size given by createRangedIntegerTextField, making all three number
        // fields 80 pixels wide.
        iterationsRIField.setPreferredSize(new Dimension(80, 20));
        perplexityRIField.setPreferredSize(new Dimension(80, 20));
        etaRIField.setPreferredSize(new Dimension(80, 20));

        components = SwingUtil.vbox(
                Box.createRigidArea(new Dimension(1, BORDER_PADDING)), // vertical padding
                runNameHBox, // Run name label and text field
                populationNameHBox, // Population name label and read-only text field
                Box.createRigidArea(BoxConstants.SPACE10), // gap
                scrollerHBox, // param list
                Box.createRigidArea(BoxConstants.SPACE10), // gap
                selectDeselectHBox, // comp/uncomp select buttons
                Box.createRigidArea(BoxConstants.SPACE10), // gap
                algorithms, // learning and algorithm settings
                Box.createRigidArea(BoxConstants.SPACE10), // gap
                footer, // footer
                Box.createRigidArea(new Dimension(1, BORDER_PADDING))); // vertical padding
        // Horizontal spacers on both sides complete the BORDER_PADDING margin begun by the
        // vertical spacers in components.
        Box container = SwingUtil.hbox(
                Box.createRigidArea(new Dimension(BORDER_PADDING, 1)),
                components,
                Box.createRigidArea(new Dimension(BORDER_PADDING, 1)));
        contentPane.add(container);

    }

    /**
     * Builds the Help, Run and Close buttons and wraps them in a padded DialogFooter; Run is kept
     * in fRun.
     */
    private Box makeDialogFooter() {
        FJCommandButton help = GuiFactory.makeIconButton(new FJAction(TSNECommand.HELP) {
            @Override
            public void doAction(ActionEvent pE) {
                Help.help("");
            }
        });
        fRun = GuiFactory.makeCommandButton(new FJAction(TSNECommand.RUN) {

            public void doAction(ActionEvent pE) {
                // Widgets are read into the model first so that validate() checks what the user
                // entered.
                updateModel();

                String problem = fModel.validate();
                if (problem != null) {
                    // Every newline in the problem text becomes a newline plus an indented bullet,
                    // so a text made of two newline-led lines shows as two bulleted items after
                    // "Cannot run tSNE:". The return keeps the dialog open for correction.
                    SDialogs.notify("Cannot run tSNE:" + problem.replaceAll("\n", "\n    \u2022 "));
                    return;
                }

                // Settings are remembered only after validation passes, so a rejected run never
                // changes what the next dialog starts with.
                fRemember = true;
                fRememberedParameters = getSelectedParameters();

                fRememberedDoAutoLearning = fModel.isAutoLearning();
                fRememberedIterations = fModel.getIterations();
                fRememberedPerplexity = fModel.getPerplexity();

                // The thread receives the result of clone() rather than fModel itself, and the
                // dialog is disposed right after start() without waiting for the run.
                TSNEThread thread = new TSNEThread(fWorkspace, (TSNEModel) fModel.clone());
                thread.start();

                dispose();
            }
        });
        FJCommandButton close = GuiFactory.makeCommandButton(new FJAction(TSNECommand.CLOSE) {
            @Override
            public void doAction(ActionEvent pE) {
                dispose();
            }
        });
        FJCommandButton[] opts = new FJCommandButton[]{fRun, close};
        // Run and Close take the larger of their two preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{fRun, close});

        fFooter = new DialogFooter(new FJCommandButton[]{help}, opts, false, null, false);
        Box dialogFooter = SwingUtil.vbox(fFooter);
        SwingUtil.pad(dialogFooter, BORDER_PADDING);

        return dialogFooter;
    }

    /**
     * Returns the selected names in list order, skipping any element that is not a String; with
     * nothing selected the result is an empty list.
     */
    public List<String> getSelectedParameters() {
        final Object[] objects = parameterJList.getSelectedValues();
        final List<String> response = new ArrayList<String>();
        for (Object object : objects) {
            if (object instanceof String) {
                final String mixedCaseParameter = (String) object;
                response.add(mixedCaseParameter);
            }
        }
        return response;
    }

    /**
     * Copies every widget into the model; Run calls it just before validate().
     */
    private void updateModel() {
        fModel.setRunPrefix(runName.getText());

        fModel.setSelectedParameters(getSelectedParameters());

        fModel.setIterations(iterationsRIField.getInt());
        fModel.setPerplexity(perplexityRIField.getInt());
        fModel.setTSNEEta(etaRIField.getInt());
        fModel.setKNNAlgorithm((KNNAlgorithm) knnCombo.getSelectedItem());
        fModel.setGradientAlgorithm((GradientAlgorithm) gradientCombo.getSelectedItem());
        fModel.setAutoLearning(autoLearningRadioButton.isSelected());

    }

    /**
     * Replaces the list selection with pNames, optionally keeping part of the current selection,
     * then scrolls to the first selected row.
     */
    private void selectParameters(Collection<String> pNames, boolean pAddToCurrent) {
        ArrayList<Integer> toSelectIndices = new ArrayList<Integer>();
        // Names absent from this sample (indexOf gives -1) are dropped, so names that no longer
        // exist select nothing.
        for (String name : pNames) {
            int index = allParameters.indexOf(name);
            if (index > -1)
                toSelectIndices.add(index);
        }

        if (pAddToCurrent) {
            Object[] currentValues = parameterJList.getSelectedValues();
            for (Object value : currentValues) {
                // value comes from the current selection, so the contains test is always true and
                // only non-fluorescence parameters are kept. With one such parameter and an
                // uncompensated fluorescence name selected, Select Compensated keeps the first,
                // drops the second and adds the compensated names.
                if (value instanceof String) {
                    // Keep currently selected non-fluorescence parameters selected.
                    if (!ParameterUtil.isFluorescenceParameter((String)value)
                            || !Arrays.asList(parameterJList.getSelectedValues()).contains(value))
                        toSelectIndices.add(allParameters.indexOf(value));
                }
            }
        }

        // An index may appear twice when a kept name is also in pNames; setSelectedIndices simply
        // selects it.
        int[] toSelectIndicesArray = new int[toSelectIndices.size()];
        for (int i = 0; i < toSelectIndicesArray.length; i++)
            toSelectIndicesArray[i] = toSelectIndices.get(i);

        parameterJList.setSelectedIndices(toSelectIndicesArray);
        // getSelectedIndex gives the smallest selected index, or -1 when nothing is selected, in
        // which case JList finds no cell bounds and does not scroll.
        parameterJList.ensureIndexIsVisible(parameterJList.getSelectedIndex());
    }

    /**
     * A list model backed by the names of all parameters of the sample.
     */
    private class ParameterListModel extends DefaultListModel {
        /**
         * These two overrides make allParameters the list's contents; the inherited
         * DefaultListModel storage stays empty.
         */
        public int getSize() {
            return allParameters.size();
        }

        public Object getElementAt(int index) {
            return allParameters.get(index);
        }
    }

    /**
     * Static so the field initializers can call it. It builds a 50×20 field limited to min..max
     * and preset to val, e.g. (5, 200, 30) for perplexity.
     */
    public static RangedIntegerTextField createRangedIntegerTextField(int min, int max, int val)
    {
        RangedIntegerTextField r = new RangedIntegerTextField(min, max, new Dimension(50, 20));
        r.setInt(val);
        return r;
    }

}
