/*
 * Runs a marker-enrichment analysis over populations and writes the results into their names.
 * createMemScores collects the parameters, method, minimum IQR and marker inclusion threshold in a
 * modal dialog, and stores them in fields. Its OK handler then starts a worker thread that queries
 * each population's median and 25th/75th percentiles. One of the two suggestNewNames methods turns
 * those statistics into signed scores against a reference, and scaleMEMScores rescales them to
 * 0–10. renameMEMNodes appends the surviving scores to each name. renameOnThreshold and
 * mergeNodesOnMemScore reuse the scores stored on each PopNode, so they only give results after a
 * scoring run.
 */
package com.zaldaza.fensaza.application.workspace.Mem;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.application.workspace.ParameterStatVO;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSBoolGateAction;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterComparator;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.StatQueryCallback;
import com.zaldaza.fensaza.dialogs.export.ExportDialogCommand;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ProgressMonitor;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * MEM, Marker Enrichment Modeling
 *
 * This class handles the workspace implementation of the MEM analysis
 * algorithm. MEM requires extracting statistics from the workspace and
 * performing additional calculations on them, then renames or merges the
 * populations according to the resulting scores.
 *
 */
public class Mem
{

    public static final String ALGORITHM_NAME = "MEM";
    public static final String ALGORITHM_VERSION = "1.0.0";
    /**
     * These three strings are the method choices; memType holds one of them, and the scoring code
     * compares it with equals to pick the reference.
     */
    public static final String ORIGINAL_MEM = "MEM (Autoreference)";
    public static final String USER_PROVIDED_REFERENCE_POPULATION = "User Defined Reference MEM";
    public static final String ZERO_REFERENCE_MEM = "Referenceless MEM";
    public static final String methodTypeTooltip = "1. Auto-reference MEM will calculate values relative to the sum of all other clusters. 2. User defined reference MEM allows the user to define the reference population. \n 3. Referenceless MEM will calculate using the full data set as a reference, and it needs no further input.";
    public static final String IQRThresholdTooltip = "MEM uses a ratio of IQR values, and to prevent small denominators from disproportionately affecting the calculation, a minimum IQR is set here.";
    public static final String useAutoThresholdCheckboxTooltip = "The auto IQR is the second quartile median value across all of the populations and their corresponding reference populations. ";
    public static final String excludeNameTooltip = "Marker Inclusion Threshold sets the minimum MEM value for displaying a parameter as part of the MEM name. MEM value magnitudes ranges from 0-10, with 10 being the most differentially expressed.";
    public static final String referencePopulationLabelText = "Select Reference Population:";
    public static String fileName = "";
    public static final String spaces = "  ";
    public static DefaultListModel<String> pListModel = null;
    /**
     * Each call to getNameThresholdBox replaces this field, so it refers to the field in the most
     * recently built box; both renameOnThreshold and the OK handler read it.
     */
    public RangedIntegerTextField excludeNameThresholdField = null;
    private RangedDoubleTextField fIQRThresholdField = null;
    /**
     * Bounds for the marker inclusion threshold field; the upper bound matches the 10.0 target
     * that scaleMEMScores passes when rescaling scores.
     */
    public static final int maxExcludeNameThreshold = 10;
    public static final int minExcludeNameThreshold = 0;
    /**
     * Range accepted by the minimum IQR field; createMemScores also starts the field at the lower
     * bound.
     */
    public static final double maxIQRThreshOld = 200;
    public static final double minIQRThreshOld = 0.5;

    // Parameter dialogue values
    private int fParamNameThreshold = 0; // >n or <(-n)
    /**
     * Floor applied to a target population's IQR before any ratio is taken; a target IQR of 0.2
     * with this at 0.5 is treated as 0.5.
     */
    private double fIQRThreshold = .5;
    private JCheckBox useAutoThresholdCheckBox = null;
    private FJComboBox memTypeCombo = null;
    private FJComboBox memReferenceCombo = null;
    /**
     * Set by the OK handler only while the reference chooser is enabled; that node is then taken
     * out of the target list and queried once by suggestNewNamesOnMemScores.
     */
    private AppNode userDefinedReferenceNode = null;
    private FJList parameterList = null;
    /**
     * Suffix given to populations that mergeNodesOnMemScore could not combine; the method checks
     * for it so repeated merges do not add it twice.
     */
    public static final String Not_Merged = "_NotMerged";
    String windowTitle = "MEM (Marker Enrichment Modeling)";

    private static final String MEM_CALCULATING = "Calculating...";
    private static final int BORDER_PADDING = 8;
    private FJCommandButton selectCompensated;
    private FJCommandButton selectUncompensated;

    /**
     * Presentation strings of every parameter in sorted order; the list model reads this directly,
     * so an index here is a row index in parameterList.
     */
    private List<String> allParameters = new ArrayList<String>();
    /**
     * Compensated parameters and uncompensated fluorescence parameters, used by the two select
     * buttons and by adjust; scatter and other non-fluorescence parameters belong to neither
     * group.
     */
    private List<String> compedParameters = new ArrayList<String>();
    private List<String> uncompedParameters = new ArrayList<String>();

    // Parameter list model
    private ParameterListModel parameterListModel;

    // List of selected parameter names
    private ArrayList<String> fParameterNames = new ArrayList<String>();
    // Builds the OR gates used by MEM
    private WSBoolGateAction booleanGateAction = null;
    /**
     * Replaced by the method combo's selection on OK; the worker and suggestNewNamesOnMemScores
     * branch on it.
     */
    private String memType = ORIGINAL_MEM;

    // default rounding is ceil.
    private RoundingMethod roundingMethod = RoundingMethod.CEIL;

    /**
     * The gate action keeps the command and workspace: createMemScores takes the dialog owner
     * frame from its workspace, and the OR gates for the whole-set reference and for merges are
     * built through it.
     */
    public Mem(WSCommand memCommand, Workspace workspace)
    {
        booleanGateAction = new WSBoolGateAction(memCommand, workspace);
    }

    /**
     * Ways a scaled score can be turned into the integer shown in names.
     */
    public static enum RoundingMethod {
        CEIL, FLOOR, ROUND
    }

    /*
     * Exclude certain names based on a MEM threshold
     */
    public void renameOnThreshold(NodeList nodes)
    {
        // Every node is cast to PopNode, so a node that is not a population raises
        // ClassCastException before the dialog appears.
        List<PopNode> nodeList = new ArrayList<PopNode>();
        for (AppNode popNode : nodes)
        {
            nodeList.add((PopNode) popNode);
        }
        int option;
        Component frame = null;
        List<Component> components = new ArrayList<Component>();
        String windowTitle = "Change MEM Threshold";
        HBox nameThreshold = getNameThresholdBox();
        components.add(nameThreshold);
        // A null parent frame lets JOptionPane place the dialog itself; the only content is a
        // freshly built threshold box that starts at 1.
        option = JOptionPane.showConfirmDialog(frame, components.toArray(), windowTitle,
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        // Closing the window returns CLOSED_OPTION, which matches neither branch, so renaming
        // still runs with the threshold from the previous run.
        if (option == JOptionPane.OK_OPTION)
        {
            fParamNameThreshold = excludeNameThresholdField.getInt();
        }
        else if (option == JOptionPane.CANCEL_OPTION)
        {
            return;
        }

        // Only names are rebuilt here: the stored integer scores are filtered again with the new
        // threshold, and no statistics are queried.
        renameMEMNodes(nodeList);
    }

    /**
     * Ask the user for the parameters that they would like to be included in
     * their MEM calculations, then run the algorithm on the data set.
     *
     * @param nodeList list of nodes for MEM calculation
     */
    public void createMemScores(NodeList nodeList)
    {
        // Make the dialog and buttons
        FJDialog dialog = new FJDialog(booleanGateAction.getWorkspace().getFrame(), true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        FJButton ok = new FJButton("OK");
        FJButton cancel = new FJButton("Cancel");
        // Add stain names to the parameter text field.
        FJPanel parameterPanel = new FJPanel();
        parameterPanel.add(Box.createRigidArea(BoxConstants.SPACE5));
        // Parameters come from the first node's sample; renameMEMNodes later looks the chosen
        // names up in each node's own sample.
        Sample s = nodeList.get(0).getSample();
        ParameterList pList = new ParameterList(s);
        // Parameters are ordered by name through ParameterComparator, and this order becomes the
        // row order of the list.
        pList.sort(Comparator.comparing(GParameter::getName, new ParameterComparator()));

        // separate out compensated and uncompensated params
        // NOTE: this assumes that ParameterList.sort() result will preserve this order
        // If this should change in the future, we need to add temporary lists for sorting
        for (GParameter param : pList)
        {
            // Every parameter goes into allParameters; a compensated one also goes into
            // compedParameters, and an uncompensated fluorescence one into uncompedParameters.
            allParameters.add(param.getPresentationString());
            if (param.isCompensated())
            {
                compedParameters.add(param.getPresentationString());
            }
            if (param.isFluorescenceParameter() && !param.isCompensated())
            {
                uncompedParameters.add(param.getPresentationString());
            }
        }

        HBox paramListLabel1Box =
                new HBox(Box.createHorizontalGlue(), new FJLabel("Select multiple parameters by pressing the shift key"), Box.createHorizontalGlue());
        HBox paramListLabel2Box =
                new HBox(Box.createHorizontalGlue(), new FJLabel("or toggle items by holding the cmd/ctrl keys."), Box.createHorizontalGlue());

        // add the select compensated button
        selectCompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_COMP)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void doAction(ActionEvent e)
            {
                selectParameters(compedParameters, true);
                adjust();
            }
        });
        // add the select uncompensated button
        selectUncompensated = GuiFactory.makeCommandButton(new FJAction(ExportDialogCommand.CUSTOM_PARAMETERS_SELECT_UNCOMP)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void doAction(ActionEvent e)
            {
                selectParameters(uncompedParameters, true);
                adjust();
            }
        });
        GuiFactory.setSizesEqualMaxPreferred(selectUncompensated, selectCompensated);

        // Setup the list of parameters
        parameterList = new FJList();
        // adjust runs only once a selection settles, not on each intermediate event while the user
        // drags across rows.
        parameterList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                {
                    adjust();
                }
            }
        });
        // allParameters is already filled at this point, which matters because the model reads
        // that list directly and fires no change events.
        parameterListModel = new ParameterListModel();
        parameterList.setModel(parameterListModel);
        parameterList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        parameterList.setVisibleRowCount(20);
        parameterList.setCellRenderer(new DefaultListCellRenderer()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus)
            {
                // super handles isSelected and focus painting.
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // The model holds strings, so this GParameter branch does not apply to them and
                // they keep the default text.
                if (value instanceof GParameter)
                {
                    label.setText(((GParameter) value).getName());
                }
                return label;
            }
        });
        JScrollPane scroller = new JScrollPane(parameterList);

        // Select all the compensated parameters by default (iron out match indices)
        // But do not select scatter parameter(s)
        selectParameters(compedParameters, false);

        // Add to the panel
        JPanel contentPanel = (JPanel) dialog.getContentPane();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        Box parametersBox = SwingUtil.hbox(scroller);

        // Add the select compensated and uncompensated buttons
        Box parameterButtonsBox = SwingUtil.hbox(Box.createHorizontalGlue(), selectCompensated, Box.createRigidArea(BoxConstants.SPACE16), selectUncompensated,
                Box.createHorizontalGlue());
        // Add the ok and cancel buttons and help link
        JComponent[] dismissButtons = new FJButton[] {ok, cancel};
        FJCommandButton helpButton = GuiFactory.makeIconButton(new FJAction(MemCommand.HELP)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void doAction(ActionEvent e)
            {
                Help.help("https://docs.vendor.example/advanced-features/mem/");
            }
        });
        JComponent[] leftControls = new FJCommandButton[] {helpButton};
        GuiFactory.setSizesEqualMaxPreferred(ok, cancel);
        // The help button goes on the left of the footer and OK and Cancel on the right;
        // BORDER_PADDING is applied to the footer box below.
        DialogFooter fFooter = new DialogFooter(leftControls, dismissButtons, false, null, false);
        Box footerBox = SwingUtil.vbox(fFooter);
        SwingUtil.pad(footerBox, BORDER_PADDING); // Make sure footerBox uses BORDER_PADDING to layout correctly.

        // Mem Method Combobox
        FJLabel memMethodLabel = new FJLabel("Select the Mem Algorithm Type.");
        // The order matters: the item listener treats index 1, the user-defined reference, as the
        // only choice that enables the reference chooser.
        final String[] availableMethods = {ORIGINAL_MEM, USER_PROVIDED_REFERENCE_POPULATION, ZERO_REFERENCE_MEM};
        memTypeCombo = new FJComboBox(availableMethods);

        memMethodLabel.setToolTipText(methodTypeTooltip);
        memTypeCombo.setToolTipText(methodTypeTooltip);

        HBox memMethodCombo = new HBox(memMethodLabel, memTypeCombo);

        // Mem Reference Combobox
        FJLabel referencePopulationLabel = new FJLabel(referencePopulationLabelText);
        // Population names are listed in node-list order; on OK the chosen name is matched back to
        // its node.
        String[] availablePopulationsArr = new String[nodeList.size()];
        int i = 0;
        for (AppNode node : nodeList)
        {
            availablePopulationsArr[i] = node.getName();
            i++;
        }
        memReferenceCombo = new FJComboBox(availablePopulationsArr);
        HBox referenceBox = new HBox(referencePopulationLabel, memReferenceCombo);
        // The chooser starts disabled because the default method is auto-reference; on OK its
        // enabled state decides whether a reference node is taken.
        memReferenceCombo.setEnabled(false);
        memTypeCombo.addItemListener(new ItemListener()
        {

            @Override
            public void itemStateChanged(ItemEvent itemEventSelected)
            {
                // The population chooser is enabled only while the user-defined reference method
                // is selected and is disabled for the other two.
                if (itemEventSelected.getItem() == availableMethods[1])
                {
                    memReferenceCombo.setEnabled(true);
                }
                else
                {
                    memReferenceCombo.setEnabled(false);
                }
            }
        });
        // IQR Threshold
        FJLabel IQRThresholdLabel = new FJLabel("Select Target Cluster's IQR Threshold:");

        FJNumberFormatter f = ApplicationInfo.getApplication().getFormatter();
        // The field accepts 0.5 to 200 and is formatted with the application's shared number
        // formatter.
        fIQRThresholdField = new RangedDoubleTextField(minIQRThreshOld, maxIQRThreshOld, f);

        fIQRThresholdField.setDouble(minIQRThreshOld);
        IQRThresholdLabel.setToolTipText(IQRThresholdTooltip);
        fIQRThresholdField.setToolTipText(IQRThresholdTooltip);

        GuiFactory.setSizes(fIQRThresholdField, new Dimension(50, 25));
        final HBox IQRThreshOldBox =
                new HBox(Box.createHorizontalGlue(), IQRThresholdLabel, fIQRThresholdField, Box.createHorizontalGlue());

        // Auto percentile checkbox
        useAutoThresholdCheckBox = new JCheckBox("Calculate Auto IQR Threshold:");
        useAutoThresholdCheckBox.setToolTipText(useAutoThresholdCheckboxTooltip);
        // The checkbox starts selected, so the IQR box starts disabled, and its listener keeps the
        // box's enabled state opposite to the checkbox.
        useAutoThresholdCheckBox.setSelected(true);
        if (useAutoThresholdCheckBox.isSelected())
        {
            IQRThreshOldBox.setEnabled(false);
        }
        useAutoThresholdCheckBox.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                if (useAutoThresholdCheckBox.isSelected())
                {
                    IQRThreshOldBox.setEnabled(false);
                }
                else
                {
                    IQRThreshOldBox.setEnabled(true);
                }
            }
        });

        HBox excludeNameBox = getNameThresholdBox();

        // A borderless, transparent button that looks like a link; clicking it opens the paper in
        // the system browser.
        FJButton irishLabPaperLink = new FJButton();
        // Only the URI constructor can throw URISyntaxException here; if it did, the button would
        // stay empty and have no listener.
        try
        {
            final URI irishPaperURI = new URI("https://www.ncbi.nlm.nih.gov/pmc/articles/PMC5330853/");
            irishLabPaperLink.setText("<HTML>(For more information on " + ALGORITHM_NAME + ", See J. M. Irish, et al. <FONT color=\"#000099\"><U>" + irishPaperURI.toString()
                    + "</U></FONT>.)</HTML>");
            irishLabPaperLink.setMargin(new Insets(0, 0, 0, 0));
            irishLabPaperLink.setBorderPainted(false);
            irishLabPaperLink.setOpaque(false);
            irishLabPaperLink.setToolTipText(irishPaperURI.toString());
            irishLabPaperLink.addActionListener(new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {

                        // Any failure to open the browser is printed and otherwise ignored.
                        Desktop.getDesktop().browse(irishPaperURI);
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();

                    }

                }
            });
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
        HBox paperLinkBox =
                new HBox(Box.createHorizontalGlue(), irishLabPaperLink, Box.createHorizontalGlue());

        SwingUtil.setAlignmentXLeft(paramListLabel1Box, paramListLabel2Box, parametersBox, parameterButtonsBox, memMethodCombo, referenceBox, IQRThreshOldBox, excludeNameBox,
                paperLinkBox, footerBox);

        Box components =
                SwingUtil.vbox(Box.createRigidArea(new Dimension(1, BORDER_PADDING)), Box.createRigidArea(BoxConstants.SPACE10), paramListLabel1Box,
                        Box.createRigidArea(BoxConstants.SPACE10), paramListLabel2Box,
                        Box.createRigidArea(BoxConstants.SPACE10), parametersBox, Box.createRigidArea(BoxConstants.SPACE10), parameterButtonsBox, Box.createRigidArea(BoxConstants.SPACE10),
                        memMethodCombo, Box.createRigidArea(BoxConstants.SPACE10), referenceBox, Box.createRigidArea(BoxConstants.SPACE10), IQRThreshOldBox,
                        Box.createRigidArea(BoxConstants.SPACE10), excludeNameBox, Box.createRigidArea(BoxConstants.SPACE10), paperLinkBox, Box.createRigidArea(BoxConstants.SPACE10),
                        footerBox, Box.createRigidArea(new Dimension(1, BORDER_PADDING)));
        // Rigid areas of BORDER_PADDING width on each side give the column equal horizontal
        // margins.
        contentPanel.add(SwingUtil.hbox(Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), components, Box.createRigidArea(new Dimension(BORDER_PADDING, 1))));

        // The minimum size is set before pack so the packed dialog cannot shrink below 350 by 200.
        dialog.setMinimumSize(new java.awt.Dimension(350, 200)); // forcing a minimum size to avoid cutting off
                                                                 // elements
        dialog.setTitle(windowTitle);
        dialog.pack();

        // Logic for OK button
        ok.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                // Accumulate list of parameters
                fParameterNames = new ArrayList<String>();
                // The selected values are presentation strings from allParameters; they become the
                // parameter ids in the statistic requests and the order used when sorting scores.
                for (Object obj : parameterList.getSelectedValues())
                {
                    String pName = "" + obj;
                    fParameterNames.add(pName);
                }
                // Both thresholds are read at the moment OK is clicked, so a later edit to the
                // fields has no effect on a run already started.
                fParamNameThreshold = excludeNameThresholdField.getInt();
                fIQRThreshold = fIQRThresholdField.getDouble();
                useAutoThresholdCheckBox.isSelected();
                memType = (String) memTypeCombo.getSelectedItem();
                // An enabled chooser means the user-defined reference method was chosen; the
                // matching node becomes the reference.
                if (memReferenceCombo.isEnabled())
                {
                    for (AppNode node : nodeList)
                    {
                        if (node.getName() == memReferenceCombo.getSelectedItem())
                        {
                            userDefinedReferenceNode = node;
                        }
                    }
                    // Removing the reference from the caller's NodeList keeps it from being scored
                    // as a target, and the progress maximum below counts the list after this
                    // removal.
                    nodeList.remove(userDefinedReferenceNode);
                }
                // Statistics queries and scoring run on a separate thread so the modal dialog
                // stays responsive and can be closed to cancel.
                new Thread(() -> {
                    // The progress maximum is one step per node plus one final step for scoring;
                    // for example, 4 targets give a maximum of 5.
                    ProgressMonitor progress = initProgressMonitor(dialog, nodeList.size() + 1);
                    boolean canceled = false;
                    try
                    {
                        Map<PopNode, Map<String, ParameterStatVO>> responseMap = new HashMap<PopNode, Map<String, ParameterStatVO>>();
                        int processedCount = 0;
                        // Iterate through the node list and populate the ParameterStats for them
                        for (AppNode node : nodeList)
                        {
                            // Each node's statistics must be in responseMap before scoring,
                            // because both scoring methods take their targets from its keys.
                            extractStatisticsForANode(responseMap, node);
                            // Cancel is checked after each node; returning here still passes
                            // through the finally block, and with canceled set to true the dialog
                            // stays open.
                            if (progress.isCanceled())
                            {
                                canceled = true;
                                return;
                            }
                            progress.setProgress(++processedCount);
                        }
                        // A canceled calculation leaves the dialog open so the user can start again
                        if (memType.equals(ZERO_REFERENCE_MEM))
                        {
                            // The referenceless method compares every target against one statistic
                            // set built from all nodes together.
                            canceled = suggestNewNamesOnZeroMemScores(responseMap, nodeList, progress);
                        }
                        else
                        {
                            // This method covers the auto-reference and user-defined methods; it
                            // returns true when the user canceled partway through.
                            canceled = suggestNewNamesOnMemScores(responseMap, nodeList, progress);
                        }
                        if (canceled)
                        {
                            return;
                        }
                        // The bar is filled to its maximum before the success sound, marking the
                        // final scoring step as done.
                        progress.setProgress(nodeList.size() + 1);
                        SoundUtil.success();
                    }
                    finally
                    {
                        // The monitor is closed on every path, but the dialog is hidden and
                        // disposed on the EDT only when the run was not canceled.
                        closeProgressMonitor(progress);
                        if (!canceled)
                        {
                            SwingUtil.invokeOnEDT(() -> {
                                dialog.setVisible(false);
                                dialog.dispose();
                            }, false);
                        }
                    }
                }).start();

            }

        });

        cancel.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                // Cancel discards the dialog without reading any field, so the stored settings and
                // scores are unchanged.
                dialog.dispose();
            }
        });

        // The dialog is modal, so this call blocks until OK's worker or Cancel disposes it.
        dialog.setLocationRelativeTo(dialog.getParent());
        dialog.setVisible(true);

    }

    /**
     * Closing is posted to the EDT without waiting, so the worker thread can finish at once.
     */
    public void closeProgressMonitor(ProgressMonitor progressMonitor)
    {
        SwingUtil.invokeOnEDT(() -> {
            progressMonitor.close();
        }, false);
    }

    /**
     * Builds the monitor on the EDT and hands it back through an AtomicReference; the value is
     * read right after the call, so it relies on the true argument finishing the creation before
     * the call returns.
     */
    public static ProgressMonitor initProgressMonitor(final JDialog parent, final int max)
    {
        final AtomicReference<ProgressMonitor> tmp = new AtomicReference<ProgressMonitor>();
        SwingUtil.invokeOnEDT(() -> {
            ProgressMonitor progressMonitor = new ProgressMonitor(parent, "", MEM_CALCULATING, 0, max)
            {

                @Override
                public boolean isCanceled()
                {
                    // A parent that is no longer showing also counts as a cancel, so closing the
                    // MEM dialog stops the worker at its next check.
                    return super.isCanceled() || !parent.isShowing();
                }
            };
            // Both delays are zero, so the progress window appears at once instead of waiting to
            // estimate how long the work will take.
            progressMonitor.setMillisToDecideToPopup(0);
            progressMonitor.setMillisToPopup(0);
            progressMonitor.setProgress(0);
            tmp.set(progressMonitor);
        }, true);

        return tmp.get();
    }

    /**
     * Get the Mem Name exclusion option
     *
     * @return box holding the marker inclusion threshold label and field
     */
    public HBox getNameThresholdBox()
    {
        FJLabel excludeNameOnScoreThresholdLabel = new FJLabel("Marker Inclusion Threshold(0-10): ");
        excludeNameThresholdField = new RangedIntegerTextField(
                minExcludeNameThreshold, maxExcludeNameThreshold);
        // Every new box starts at 1, so the previous threshold is not shown when the box is
        // rebuilt.
        excludeNameThresholdField.setInt(1); // default value for re-entries.
        excludeNameOnScoreThresholdLabel.setToolTipText(excludeNameTooltip);
        excludeNameThresholdField.setToolTipText(excludeNameTooltip);
        GuiFactory.setSizes(excludeNameThresholdField, new Dimension(50, 25));
        HBox excludeNameBox = new HBox(Box.createHorizontalGlue(), excludeNameOnScoreThresholdLabel,
                excludeNameThresholdField, Box.createHorizontalGlue());
        return excludeNameBox;
    }

    /**
     * Converts parameter names into row indices and selects exactly those rows, replacing the
     * current selection.
     */
    private void selectParameters(Collection<String> parameterNames, boolean maintainScatterSelectionstate)
    {

        // Figure out the indices of the corresponding parameters in the list
        // From the parameter names
        ArrayList<Integer> indicies = new ArrayList<Integer>();
        for (String paramName : parameterNames)
        {
            // A name missing from allParameters gives -1 and is skipped.
            int index = allParameters.indexOf(paramName);
            if (index > -1)
            {
                indicies.add(index);
            }
        }

        // Maintain scatter parameter selection state
        if (maintainScatterSelectionstate)
        {
            // With maintain set, each currently selected entry that ParameterUtil does not report
            // as a fluorescence parameter, such as a scatter channel, is added back so it stays
            // selected.
            for (Object paramName : parameterList.getSelectedValues())
            {
                if (paramName instanceof String
                        && !(ParameterUtil.isFluorescenceParameter((String) paramName)
                                && Arrays.asList(parameterList.getSelectedValues()).contains(paramName)))
                {
                    indicies.add(allParameters.indexOf(paramName));
                }
            }
        }

        // Select the corresponding indices
        int[] indiciesArr = new int[indicies.size()];
        for (int i = 0; i < indiciesArr.length; i++)
        {
            indiciesArr[i] = indicies.get(i);
        }
        // The new index array replaces the whole selection, and the list scrolls to the first
        // selected row.
        parameterList.setSelectedIndices(indiciesArr);
        parameterList.ensureIndexIsVisible(parameterList.getSelectedIndex());

    }

    private void extractStatisticsForANode(Map<PopNode, Map<String, ParameterStatVO>> responseMap, AppNode node)
    {
        List<Statistic> statList = new ArrayList<Statistic>();
        List<SElement> statElementsList = new ArrayList<SElement>();

        // Create statistics request and fetch statistics from the engine
        for (String param : fParameterNames)
        {
            // Three statistics are requested for each chosen parameter: the median and the 25th
            // and 75th percentiles, the quartiles that the IQR comes from.
            Statistic stat = new Statistic(StatKey.Median, param, 0.0);
            Statistic percentile25 = new Statistic(StatKey.Percentile, param, 25.0);
            Statistic percentile75 = new Statistic(StatKey.Percentile, param, 75.0);
            statList.add(stat);
            statList.add(percentile25);
            statList.add(percentile75);

            statElementsList.add(stat.getElement());
            statElementsList.add(percentile25.getElement());
            statElementsList.add(percentile75.getElement());
        }

        // Only population nodes are queried; any other node adds nothing, so a later lookup of it
        // in responseMap returns null.
        if (node.isPopNode())
        {
            PopNode popNode = (PopNode) node;
            SElement request = new StatisticRequest(popNode, statElementsList);

            // Run the statistics query for the population
            Query query = new Query(request, new StatQueryCallback(popNode));
            // The response is read right after executeQuery, so the query completes on this worker
            // thread before parsing.
            query.executeQuery();
            SElement response = query.getResponseElement();

            // Get the stats object element from the response
            SElement fcmlQuery = response.getChild("FcmlQuery");

            // Parse the response and create ParameterStatVO Objects
            Map<String, ParameterStatVO> paramToStatMap = extractParameterStatValueObjects(fcmlQuery);
            // put replaces any earlier entry for the same node, so a repeated query of one node
            // keeps only its latest statistics.
            responseMap.put(popNode, paramToStatMap);
        }
    }

    /**
     * Groups the response's Statistic children by their id attribute, giving one value object per
     * parameter that holds its median and both quartiles.
     */
    private Map<String, ParameterStatVO> extractParameterStatValueObjects(SElement fcmlQuery)
    {

        Map<String, ParameterStatVO> paramToStatMap = new HashMap<String, ParameterStatVO>();

        for (SElement statElement : fcmlQuery.getChildren("Statistic"))
        {
            String paramName = statElement.getString("id");
            ParameterStatVO paramStatObject = paramToStatMap.get(paramName);
            String statName = statElement.getString("name");
            double statValue = statElement.getDouble("value");
            // The first statistic seen for a parameter creates its object; later ones fill the
            // same object, whatever order they arrive in.
            if (paramStatObject == null)
            {
                paramStatObject = new ParameterStatVO(paramName);
                populateStatObject(statElement, paramStatObject, statName, statValue);
                paramToStatMap.put(paramName, paramStatObject);
            }

            else
            {
                populateStatObject(statElement, paramStatObject, statName, statValue);
            }
        }

        return paramToStatMap;
    }

    private void populateStatObject(SElement statElement, ParameterStatVO paramStatObject, String statName, double statValue)
    {
        // Percentiles are told apart by their percent attribute; other percents and other
        // statistic names are ignored.
        if (statName.equals(StatKey.Percentile.getStat()))
        {
            int percent = statElement.getInt("percent");
            if (percent == 25)
            {
                paramStatObject.setPercentile25(statValue);
            }
            else if (percent == 75)
            {
                paramStatObject.setPercentile75(statValue);
            }
        }
        else if (statName.equals(StatKey.Median.getStat()))
        {
            paramStatObject.setMedian(statValue);
        }
    }

    /**
     * Referenceless scoring: each target's median is used as is, and only the IQR correction uses
     * a reference, the median IQR of all nodes together.
     */
    private boolean suggestNewNamesOnZeroMemScores(Map<PopNode, Map<String, ParameterStatVO>> responseMap, NodeList nodeList, ProgressMonitor progress)
    {

        // Then calculate the MEM scores for all params
        double max = Double.MIN_VALUE;
        // Targets are copied from the keys before the combined node is added to responseMap, so
        // that node is never scored as a target.
        List<PopNode> clusterNodes = new ArrayList<PopNode>(responseMap.keySet());
        // Calculate overall universe scores
        // this is used to calculate the overall median IQR.
        double medianIQR = 0;

        // The temporary OR gate is attached under the first node's parent so it can be queried
        // like any population.
        ParentNode parent = nodeList.get(0).getParent();
        // calculate universe IQR

        List<Double> iqrList = new ArrayList<Double>();
        Map<String, String> nameMap = new HashMap<String, String>();

        // nodelist is being converted to a universe node.
        OrNode orNode = booleanGateAction.makeOrGate(nodeList, nameMap);
        // The gate is named and attached only when makeOrGate returned one.
        if (orNode != null)
        {
            orNode.setName("newNode");
            if (parent == null || orNode == null)
            {
                return false;
            }
            parent.addAnalysisNode(orNode);
        }
        // The combined population's statistics are stored in responseMap under the gate node and
        // then read back as the reference.
        extractStatisticsForANode(responseMap, orNode);
        Map<String, ParameterStatVO> referenceParamToStatValueMap = responseMap.get(orNode);
        // One IQR per parameter of the combined population; the gate is deleted once these are
        // collected.
        for (Map.Entry<String, ParameterStatVO> entry : referenceParamToStatValueMap.entrySet())
        {
            ParameterStatVO referenceParamToStatObj = entry.getValue();
            iqrList.add(referenceParamToStatObj.getIQR());
        }
        // the universe node is only needed for the statistics, delete it when done.
        orNode.delete();
        // The IQRs are sorted so the median can be read by position.
        Collections.sort(iqrList);
        if (iqrList.isEmpty())
        {
            medianIQR = 0;
        }
        else if (iqrList.size() % 2 == 0)
        {
            // For an even count the two middle values are averaged, for example [1, 3, 4, 8] gives
            // (3 + 4) / 2 = 3.5.
            medianIQR = (iqrList.get(iqrList.size() / 2) + iqrList.get((iqrList.size() / 2) - 1)) / 2;
        }
        else
        {
            // For an odd count the middle value is taken, for example [1, 3, 4] gives 3.
            medianIQR = iqrList.get(iqrList.size() / 2);
        }

        // Iterate through all target clusters and calculate MEM scores
        if (progress.isCanceled())
        {
            // A cancel here returns before any node is cleared, so previous scores and names stay
            // as they were.
            return true;
        }
        int numClusters = clusterNodes.size();
        for (int i = 0; i < numClusters; i++)
        {

            PopNode targetClusterNode = clusterNodes.get(i);
            // Old scores are dropped so a rerun replaces them instead of appending.
            targetClusterNode.clearMemList();

            // For each parameter in target cluster
            // Calculate memscore and add it to a parameter list
            // that is then stored on the cluster node
            Map<String, ParameterStatVO> targetParamToStatValueMap = responseMap.get(targetClusterNode);
            List<ParameterToMemVO> paramToMemObjectList = new ArrayList<ParameterToMemVO>();
            for (Map.Entry<String, ParameterStatVO> entry : targetParamToStatValueMap.entrySet())
            {
                ParameterStatVO targetParamToStatObj = entry.getValue();
                // With no reference the median difference is the target median itself.
                double medianDiff = targetParamToStatObj.getMedian() - 0;
                double targetPopIQR = Math.max(targetParamToStatObj.getIQR(), fIQRThreshold);
                // The correction applies only when the floored target IQR is below the median IQR:
                // 4 / 2 - 1 = 1 for a median IQR of 4 and a target IQR of 2, and 0 otherwise.
                double IQRNorm = (targetPopIQR > medianIQR || targetPopIQR == 0.0) ? 0.0 : (medianIQR / targetPopIQR) - 1;
                // Here the score is simply median plus correction, so its sign follows that sum; a
                // median of 3 and a correction of 1 give 4.
                double MEM = medianDiff + IQRNorm;
                // max tracks the largest magnitude across all clusters and parameters, so every
                // score is rescaled by the same factor.
                if (Math.abs(MEM) > max)
                {
                    max = Math.abs(MEM);
                }
                ParameterToMemVO paramToMemScoreObject = new ParameterToMemVO(targetParamToStatObj.getParameterName(), MEM);
                paramToMemObjectList.add(paramToMemScoreObject);
            }

            // Sort the the list by the parameter index
            paramToMemObjectList.sort((a, b) -> fParameterNames.indexOf(a.getParameterName()) - fParameterNames.indexOf(b.getParameterName()));
            // Scores are stored on the node in the order of fParameterNames, because the entries
            // came out of a HashMap in no fixed order.
            targetClusterNode.setParamToMemList(paramToMemObjectList);

        }
        // after all the values have been actualized, now we can scale
        // to rescale the values from 0 to 10, multiply by 10/max score calculated
        scaleMEMScores(max, clusterNodes);

        // Rename the name of the cluster nodes with the scaled mem scores
        renameMEMNodes(clusterNodes);
        return false;

    }

    /**
     * Rescales every stored raw score by the shared max and keeps both a scaled double, which
     * merging compares, and an integer, which names show.
     */
    private void scaleMEMScores(double max, List<PopNode> clusterNodes)
    {
        for (PopNode popNode : clusterNodes)
        {
            // Traverse the MEM score
            List<ParameterToMemVO> paramToMemList = popNode.getParamToMemList();
            // Traverse the mem score list
            for (ParameterToMemVO paramToMemScoreObject : paramToMemList)
            {

                // All nodes share one max and a target of 10.0, so scores are comparable across
                // clusters.
                paramToMemScoreObject.setScaledMemScore(paramToMemScoreObject.calculateScaledMemScore(max, 10.0)); // rescale
                // values to the 0-10 range and update the scaled score
                switch (roundingMethod)
                {
                    case CEIL:
                        paramToMemScoreObject.setScaledIntegerMemScore((int) Math.ceil(paramToMemScoreObject.getScaledMemScore()));
                        break;
                    case FLOOR:
                        paramToMemScoreObject.setScaledIntegerMemScore((int) Math.floor(paramToMemScoreObject.getScaledMemScore()));
                        break;
                    case ROUND:
                        paramToMemScoreObject.setScaledIntegerMemScore((int) Math.round(paramToMemScoreObject.getScaledMemScore()));
                        break;
                    default:
                        paramToMemScoreObject.setScaledIntegerMemScore((int) Math.ceil(paramToMemScoreObject.getScaledMemScore()));
                        break;
                }
                paramToMemScoreObject.setScaledIntegerMemScore((int) Math.ceil(paramToMemScoreObject.getScaledMemScore()));
            }
        }
    }

    /*
     * Rename the target cluster
     */
    public void renameMEMNodes(List<PopNode> clusterNodes)
    {

        // For every cluster
        for (PopNode popNode : clusterNodes)
        {
            // Make a sub name and add it to the original name
            // each marker is shown as its stain followed by its signed scaled MEM score
            if (popNode.getOriginalName().isEmpty())
            {
                // The first run records the current name; later runs rename the node back to that
                // stored name, so score suffixes never stack.
                popNode.setOriginalName(popNode.getName());
            }
            else
            {
                popNode.rename(popNode.getOriginalName());
            }
            // The previous marker text is cleared so a rerun with a new threshold or new scores
            // starts from an empty string.
            popNode.setMemName(""); // reset value for recalculations.

            // Traverse the MEM score
            List<ParameterToMemVO> paramToMemList = new ArrayList<ParameterToMemVO>(popNode.getParamToMemList());
            // A node without scores keeps its restored original name and gets no suffix.
            if (paramToMemList.isEmpty())
            {
                continue;
            }
            // The sort runs on a copy, so the list stored on the node keeps parameter order, which
            // merging and scaling rely on.
            Collections.sort(paramToMemList);
            // The name takes the form name, two spaces, then the markers in parentheses, for
            // example "Pop1  ( A+3 B-2 )".
            String newName = popNode.getName() + spaces + "( ";
            String memName = "";
            // Traverse the mem score list
            for (ParameterToMemVO paramToMemScoreObject : paramToMemList)
            {
                int scaledMemScore = paramToMemScoreObject.getScaledIntegerMemScore();
                // With a threshold of 2, scores of -1, 0 and 1 are skipped while -2 and 2 are
                // kept.
                if (scaledMemScore > -fParamNameThreshold && scaledMemScore < fParamNameThreshold)
                {
                    // mem score is less than the exclusion threshold set by the user.
                    continue;
                }
                String paramName = paramToMemScoreObject.getParameterName();

                // TODO: Would you rather this name optionally display the parameter name or the
                // stain?
                GParameter gParam = popNode.getSample().getParameter(paramName);
                // Actual name
                String sign = scaledMemScore > 0 ? "+" : "";
                // Positive scores get an explicit plus sign, and negative ones already carry their
                // minus: 3 gives "A+3" and -2 gives "A-2".
                String stainName = gParam.getStain() + sign + scaledMemScore;
                memName += stainName + " ";
            }

            if (memName.trim().isEmpty())
            {
                // If every score was filtered out, a fixed message takes the marker list's place
                // in the name.
                memName += "MEM Scores are less than Marker Inclusion Threshold";
            }
            // The marker text is stored on the node separately, because mergeNodesOnMemScore
            // builds merged gate names from it.
            popNode.setMemName(memName);
            newName += memName + ")";
            if (!newName.equals(popNode.getName() + spaces + "()"))
            {
                // Set the name of a cluster
                popNode.rename(newName);
                // The node is updated and the sample tree rebuilt after each rename, so the tree
                // shows every new name.
                popNode.update();
                popNode.getWorkspace().getView().getSTreeMgr().rebuildSampleTree();
            }

        }

    }

    /**
     * Scoring against a reference: auto-reference compares each target with its complement, and
     * the user-defined method compares each target with one chosen population.
     */
    private boolean suggestNewNamesOnMemScores(Map<PopNode, Map<String, ParameterStatVO>> responseMap, NodeList nodeList, ProgressMonitor progress)
    {
        // Targets are copied from the keys first, so complement and reference nodes added to
        // responseMap later are not scored.
        List<PopNode> clusterNodes = new ArrayList<PopNode>(responseMap.keySet());
        double medianIQR = 0;
        // max starts at the smallest positive double instead of zero, so it stays above zero even
        // when every score is zero.
        double max = Double.MIN_VALUE;
        int numClusters = clusterNodes.size();
        Map<String, ParameterStatVO> referenceParamToStatValueMap = null;
        if (memType.equals(USER_PROVIDED_REFERENCE_POPULATION))
        {
            // The user's reference population is queried once and its statistics are reused for
            // every target.
            extractStatisticsForANode(responseMap, userDefinedReferenceNode);
            referenceParamToStatValueMap = responseMap.get(userDefinedReferenceNode);

        }
        // keep the original lists so they can be restored if the user cancels
        List<List<ParameterToMemVO>> memList = new ArrayList<List<ParameterToMemVO>>();
        // The current score lists are kept so that a cancel restores them instead of leaving some
        // nodes half cleared.
        for (int i = 0; i < numClusters; i++)
        {
            PopNode targetClusterNode = clusterNodes.get(i);
            memList.add(targetClusterNode.getParamToMemList());
        }
        try
        {
            // Iterate through all target clusters and calculate MEM scores
            // If no user reference population specified, the complement of each target cluster
            // is used as its reference

            for (int i = 0; i < numClusters; i++)
            {
                PopNode targetClusterNode = clusterNodes.get(i);
                // Start recalculation and remove old values..
                targetClusterNode.clearMemList();

                // Each target's parameters come from its own query; the reference is looked up by
                // the same parameter name.
                Map<String, ParameterStatVO> targetParamToStatValueMap = responseMap.get(targetClusterNode);
                List<ParameterToMemVO> paramToMemObjectList = new ArrayList<ParameterToMemVO>();
                for (Map.Entry<String, ParameterStatVO> entry : targetParamToStatValueMap.entrySet())
                {
                    ParameterStatVO targetParamToStatObj = entry.getValue();
                    ParameterStatVO referenceParamToStatObj = null;
                    if (memType.equals(ORIGINAL_MEM))
                    {
                        // For auto-reference the complement of the target is built and queried
                        // here, and its statistics become the reference for this parameter.
                        PopNode referenceClusterNode = new NotGateNode(targetClusterNode);
                        extractStatisticsForANode(responseMap, referenceClusterNode);
                        referenceParamToStatValueMap = null;
                        referenceParamToStatValueMap = responseMap.get(referenceClusterNode);
                        referenceParamToStatObj = referenceParamToStatValueMap.get(targetParamToStatObj.getParameterName());
                    }
                    else if (memType.equals(USER_PROVIDED_REFERENCE_POPULATION))
                    {
                        referenceParamToStatObj = referenceParamToStatValueMap.get(targetParamToStatObj.getParameterName());
                    }

                    // With a reference the difference is target median minus reference median; a
                    // target median of 5 and a reference median of 2 give 3.
                    double medianDiff = memType.equals(ORIGINAL_MEM) || memType.equals(USER_PROVIDED_REFERENCE_POPULATION)
                            ? targetParamToStatObj.getMedian() - referenceParamToStatObj.getMedian()
                            : targetParamToStatObj.getMedian() - 0;
                    // The sign is noted now because the score is built from the magnitude and the
                    // sign is applied afterwards.
                    boolean isMemNegative = medianDiff < 0;
                    // the higher value wins.
                    double targetPopIQR = Math.max(targetParamToStatObj.getIQR(), fIQRThreshold);

                    // this is calculating the IQR correction value
                    double IQRNorm =
                            (memType.equals(ORIGINAL_MEM) || memType.equals(USER_PROVIDED_REFERENCE_POPULATION))
                                    ? (targetPopIQR > referenceParamToStatObj.getIQR() || targetPopIQR == 0.0) ? 0.0
                                            : (referenceParamToStatObj.getIQR() / targetPopIQR) - 1
                                    : (targetPopIQR > medianIQR || targetPopIQR == 0.0) ? 0.0 : (medianIQR / targetPopIQR) - 1;
                    // The correction above is the reference IQR divided by the floored target IQR,
                    // minus 1, when the target is narrower: 2 / 0.5 - 1 = 3. A target IQR above
                    // the reference gives 0, and this clamp keeps the value from going below zero.
                    IQRNorm = IQRNorm < 0 ? 0 : IQRNorm;

                    // The score is the magnitude of the median shift plus the correction; a
                    // difference of -1.5 with a correction of 3 gives 4.5.
                    double MEM = Math.abs(medianDiff) + IQRNorm;
                    // The largest magnitude over all targets and parameters becomes the shared
                    // scaling divisor.
                    if (Math.abs(MEM) > max)
                    {
                        max = Math.abs(MEM);
                    }

                    // The sign is applied last: a negative difference makes 4.5 into -4.5, and a
                    // difference of exactly 0 also gives a negative score.
                    MEM = (!isMemNegative && medianDiff != 0.0) ? MEM : -MEM;
                    ParameterToMemVO paramToMemScoreObject = new ParameterToMemVO(targetParamToStatObj.getParameterName(), MEM);
                    paramToMemObjectList.add(paramToMemScoreObject);

                }

                // Sort the the list by the parameter index
                paramToMemObjectList.sort((a, b) -> fParameterNames.indexOf(a.getParameterName()) - fParameterNames.indexOf(b.getParameterName()));
                // Scores are stored in fParameterNames order, so names and merge comparisons
                // follow the user's parameter order.
                targetClusterNode.setParamToMemList(paramToMemObjectList);
                // Cancel is checked after each target; the finally block then restores the saved
                // lists before returning true.
                if (progress.isCanceled())
                {
                    return true;
                }
            }
        }
        finally
        {
            // The monitor state is checked again here, so any cancel seen in the loop restores
            // every node's earlier list.
            if (progress.isCanceled())
            { // user terminated the job, and we need to restore the original list
                for (int i = 0; i < numClusters; i++)
                {
                    PopNode targetClusterNode = clusterNodes.get(i);
                    targetClusterNode.setParamToMemList(memList.get(i));
                }
            }
        }

        // Scaling and renaming run only after every target has been scored, since all of them
        // share max.
        scaleMEMScores(max, clusterNodes);

        renameMEMNodes(clusterNodes);
        return false;
    }

    /**
     * Merge clusters based on MemScore
     *
     * @param nodeList
     */
    public void mergeNodesOnMemScore(NodeList nodeList, double threshold)
    {

        // nodes whose scaled MEM scores all differ by no more than the threshold
        // are combined into an OR gate; the remaining nodes are marked as not merged.
        Set<PopNode> globalMergeSet = new HashSet<PopNode>();
        // Positions in nodeList are identified by 1-based numbers, which are used in merged gate
        // names and in the not-merged pass below.
        int numClusters = nodeList.size();
        Set<Integer> mergedClusterIdsSet = new HashSet<Integer>();
        // Traverse the cluster nodes and compare their MEM scores
        for (int i = 0; i < numClusters; i++)
        {
            AppNode node = nodeList.get(i);
            // A node already merged or already used as a target is skipped, so each population
            // joins at most one gate.
            if (node.isPopNode() && !globalMergeSet.contains((PopNode) node))
            {
                PopNode targetNode = (PopNode) node;
                NodeList mergeList = new NodeList();
                // Node numbers that are to merge into the targetNode
                List<Integer> nodeNumbers = new ArrayList<Integer>();

                // The target is compared with every other population that has not yet been merged.
                for (int j = 0; j < numClusters; j++)
                {
                    if (i != j)
                    {
                        AppNode refNode = nodeList.get(j);
                        if (refNode.isPopNode() && !globalMergeSet.contains((PopNode) refNode))
                        {
                            PopNode referenceNode = (PopNode) refNode;
                            // Traverse the MEM score list and compare the MEM scaled name
                            List<ParameterToMemVO> targetParameterToMemObject = targetNode.getParamToMemList();
                            // The reference's scaled scores are put in a map so each target
                            // parameter can be looked up by name.
                            Map<String, Double> refParamToMemScoreMap = convertListToMap(referenceNode.getParamToMemList());
                            // The flag starts false, so a target with an empty score list never
                            // merges with anything.
                            boolean isMergeable = false;
                            for (ParameterToMemVO paramToMemScoreObject : targetParameterToMemObject)
                            {
                                String paramName = paramToMemScoreObject.getParameterName();
                                double targetMemScore = paramToMemScoreObject.getScaledMemScore();
                                double referenceMemScore = refParamToMemScoreMap.get(paramName);
                                // The difference is truncated toward zero, so 8.7 - 6.2 = 2.5
                                // counts as 2 and passes a threshold of 2.
                                int difference = (int) (targetMemScore - referenceMemScore);

                                // use absolute value to compare both negative and positive values
                                // eg: a score of 6 should be closer to a score of 8 than a score of
                                // 4
                                if (Math.abs(difference) <= threshold)
                                {
                                    isMergeable = true;
                                }
                                else
                                {
                                    isMergeable = false;
                                    // One parameter over the threshold rules the pair out; every
                                    // shared parameter has to be within the threshold.
                                    break;
                                }
                            }
                            if (isMergeable)
                            {
                                // Partners are recorded by their 1-based position and marked
                                // merged so later targets skip them.
                                nodeNumbers.add(j + 1);
                                mergeList.add(referenceNode);
                                globalMergeSet.add(referenceNode);
                            }
                        }
                    }
                }

                // The target is marked handled even with no partners, so it is not compared again
                // as a reference.
                globalMergeSet.add(targetNode);

                if (!mergeList.isEmpty())
                {
                    ParentNode parent = targetNode.getParent();
                    Map<String, String> nameMap = new HashMap<String, String>();
                    // The name map sends the target's name to "OrGate" and is handed to
                    // makeOrGate.
                    nameMap.put(targetNode.getName(), "OrGate");

                    // Name the OR gate node after the merged cluster numbers
                    String newOrNodeName = "Cluster_" + (i + 1) + ", ";
                    // Every member of a gate is recorded so the final pass does not mark it as not
                    // merged.
                    mergedClusterIdsSet.add(i + 1);
                    for (int nodeNumber : nodeNumbers)
                    {
                        newOrNodeName += nodeNumber;
                        // the trailing separator is stripped after the loop
                        newOrNodeName += ", ";
                        mergedClusterIdsSet.add(nodeNumber);
                    }
                    // The trailing separator is cut at the last comma: target 1 with partners 3
                    // and 5 gives "Cluster_1, 3, 5" and then two spaces and "(".
                    newOrNodeName = newOrNodeName.substring(0, newOrNodeName.lastIndexOf(",")) + spaces + "(";
                    // Each member's marker text is added with a comma, and the last comma is
                    // removed afterwards, giving "Cluster_1, 3, 5  (A+3 ,A+4 ,A+3 )".
                    newOrNodeName += targetNode.getMemName() + ",";

                    for (AppNode mergeNode : mergeList)
                    {
                        PopNode mergePopNode = (PopNode) mergeNode;
                        newOrNodeName += mergePopNode.getMemName() + ",";
                    }
                    newOrNodeName = newOrNodeName.substring(0, newOrNodeName.lastIndexOf(","));
                    newOrNodeName += ")";
                    // The target joins the list after its partners, so it is part of the gate but
                    // not part of the number list.
                    mergeList.add(targetNode);
                    OrNode orNode = booleanGateAction.makeOrGate(mergeList, nameMap);
                    if (orNode != null)
                    {
                        orNode.setName(newOrNodeName);
                        if (parent == null || orNode == null)
                        {
                            // With no parent the method returns at once, so the not-merged
                            // renaming below does not run.
                            return;
                        }
                        parent.addAnalysisNode(orNode);
                        orNode.update();
                        // The property change tells workspace listeners that the new gate was
                        // added as a child of the parent.
                        parent.getWorkspace().firePropertyChange(parent, WSPropertyChange.APPNODE_CHILD_ADDED, null, orNode);
                        // The gate is added to the handled set, so it is never taken up as a merge
                        // candidate.
                        globalMergeSet.add(orNode);
                    }
                }
            }
        }
        for (int i = 0; i < nodeList.size(); i++)
        {
            // Any position not recorded in a gate is renamed with the suffix, unless its name
            // already ends with it.
            if (!mergedClusterIdsSet.contains(i + 1))
            {
                AppNode notMergedAppNode = nodeList.get(i);
                if (notMergedAppNode.isPopNode())
                {
                    PopNode notMergedPopNode = (PopNode) notMergedAppNode;
                    if (!notMergedPopNode.getName().endsWith(Not_Merged))
                    {
                        notMergedPopNode.rename(notMergedPopNode.getName() + Not_Merged);
                    }
                }
            }
        }

    }

    /**
     * Maps parameter names to scaled scores; if a name appears twice, the later entry wins.
     */
    private Map<String, Double> convertListToMap(List<ParameterToMemVO> paramToMemList)
    {
        Map<String, Double> paramToMemScoreMap = new HashMap<String, Double>();

        for (ParameterToMemVO paramToMemScoreObject : paramToMemList)
        {
            paramToMemScoreMap.put(paramToMemScoreObject.getParameterName(), paramToMemScoreObject.getScaledMemScore());
        }

        return paramToMemScoreMap;
    }

    /**
     * Reads rows straight from allParameters instead of the inherited storage, so the list always
     * shows that field's contents.
     */
    private class ParameterListModel extends DefaultListModel
    {
        private static final long serialVersionUID = 1L;

        @Override
        public int getSize()
        {
            return allParameters.size();
        }

        @Override
        public Object getElementAt(int index)
        {
            return allParameters.get(index);
        }
    }

    /**
     * Disables a select button when its group is fully selected and nothing from the other group
     * is; selecting all compensated and no uncompensated parameters disables only the compensated
     * button.
     */
    private void adjust()
    {
        List<Object> selectedValues = Arrays.asList(parameterList.getSelectedValues());
        boolean allCompedSelected = false;
        boolean allUncompedSelected = false;
        if (selectedValues.containsAll(compedParameters) && Collections.disjoint(selectedValues, uncompedParameters))
        {
            allCompedSelected = true;
        }
        if (selectedValues.containsAll(uncompedParameters) && Collections.disjoint(selectedValues, compedParameters))
        {
            allUncompedSelected = true;
        }
        // enabled state
        selectCompensated.setEnabled(!allCompedSelected);
        selectUncompensated.setEnabled(!allUncompedSelected);
    }
}
