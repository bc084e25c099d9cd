/*
 * Shows a dialog in which the user picks parameters, a scoring mode and thresholds, then queries
 * median and quartile statistics for each chosen population. It turns those statistics into a
 * signed score per parameter, scales the scores against a shared maximum and appends the labelled
 * integer scores to each population's name. The OK handler in createMemScores stores the choices
 * in instance fields (fParameterNames, fParamNameThreshold, fIQRThreshold, memType,
 * userDefinedReferenceNode), which extractStatisticsForANode and the scoring methods read later,
 * so those fields must be set before any statistics are requested. Both scoring paths call
 * scaleMEMScores and then renameMEMNodes. renameOnThreshold renames again using the scores already
 * stored on the nodes, and mergeNodesOnMemScore groups nodes with close stored scaled scores into
 * OR gates. The dialog is held in a static field, so at most one of these dialogs is open at a
 * time across instances.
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
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.FJFormatter;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Mem {

    /**
     * Choices for turning a scaled score into an integer in scaleMEMScores; the roundingMethod
     * field starts at CEIL.
     */
    public enum RoundingMethod {
        CEIL, FLOOR, ROUND
    }

    public static final String ALGORITHM_NAME = "MEM";
    public static final String ALGORITHM_VERSION = "1.0.0";
    /**
     * These three strings are both the items shown in the type combo box and the values the OK
     * handler and scoring methods compare memType against, so changing the text still works but
     * their order in memTypes must stay as it is.
     */
    public static final String ORIGINAL_MEM = "MEM (Autoreference)";
    public static final String USER_PROVIDED_REFERENCE_POPULATION = "User Defined Reference MEM";
    public static final String ZERO_REFERENCE_MEM = "Referenceless MEM";
    /**
     * One tooltip is shared by the type label and the type combo so both explain the three modes.
     */
    public static final String methodTypeTooltip = "1. Auto-reference MEM will calculate values relative to the sum of all other clusters. "
            + "2. User defined reference MEM allows the user to define the reference population. \n "
            + "3. Referenceless MEM will calculate using the full data set as a reference, and it needs no further input.";
    public static final String IQRThresholdTooltip = "MEM uses a ratio of IQR values, and to prevent small denominators from "
            + "disproportionately affecting the calculation, a minimum IQR is set here.";
    public static final String useAutoThresholdCheckboxTooltip = "The auto IQR is the second quartile median value across all of the " + "populations and their corresponding reference populations. ";
    
    public static final String excludeNameTooltip = "Marker Inclusion Threshold sets the minimum MEM value for displaying a "
            + "parameter as part of the MEM name. MEM value magnitudes ranges from 0-10, with 10 being the most differentially expressed.";
    public static final String referencePopulationLabelText = "Select Reference Population:";
    public static String fileName = "";

    /**
     * Two spaces separate a population's base name from the bracketed score list, in
     * renameMEMNodes and in the merged cluster names.
     */
    public static final String spaces = "  ";

    /**
     * Builds the OR gates used for the referenceless IQR threshold and for merging populations.
     */
    private WSBoolGateAction booleanGateAction = null;
    public static DefaultListModel<String> pListModel;
    /**
     * Replaced with a fresh field each time getNameThresholdBox runs, so reads always come from
     * the most recently built box.
     */
    public RangedIntegerTextField excludeNameThresholdField = null;
    /**
     * Holds the user's minimum IQR, limited to minIQRThreshOld..maxIQRThreshOld.
     */
    private RangedDoubleTextField fIQRThresholdField = null;
    /**
     * Bounds of the marker inclusion threshold field; scaled integer scores are compared against
     * this value.
     */
    public static final int maxExcludeNameThreshold = 10;
    public static final int minExcludeNameThreshold = 0;
    /**
     * Range of the minimum IQR field; the field also starts at the lower bound.
     */
    public static final double maxIQRThreshOld = 200.0;
    public static final double minIQRThreshOld = 0.5;

    /**
     * Minimum magnitude a scaled integer score needs to be written into the name; set from the
     * field on OK or in renameOnThreshold.
     */
    private int fParamNameThreshold = 0;// mem score threshold for adding
    // parameter in mem name
    private double fIQRThreshold = .5d;
    private JCheckBox useAutoThresholdCheckBox = null;
    private FJComboBox memTypeCombo = null;
    /**
     * Lists the selected populations by name; enabled only while the user-defined reference mode
     * is chosen.
     */
    private FJComboBox memReferenceCombo = null;
    /**
     * Set by the OK handler to the node whose name matches the reference combo; it is then removed
     * from the scored list.
     */
    private AppNode userDefinedReferenceNode = null;

    /**
     * The gate action gets the command and workspace so it can create OR gates in that workspace.
     */
    public Mem(WSCommand command, Workspace ws) {
        booleanGateAction = new WSBoolGateAction(command, ws);
    }

    /**
     * Shows allParameters through ParameterListModel; its selected values become fParameterNames
     * on OK.
     */
    private FJList parameterList = null;
    public static final String Not_Merged = "_NotMerged";
    String windowTitle = "MEM (Marker Enrichment Modeling)";
    private static final int BORDER_PADDING = 8;
    /**
     * Presentation strings of every parameter of the first selected node's sample; list indices
     * refer to positions in this list.
     */
    private List<String> allParameters = new ArrayList<String>();
    /**
     * Compensated parameters go in the first list; fluorescence parameters that are not
     * compensated go in the second; any other parameter appears only in allParameters.
     */
    private List<String> compedParameters = new ArrayList<String>();
    private List<String> uncompedParameters = new ArrayList<String>();
    private FJCommandButton selectCompensated, selectUncompensated;
    private ParameterListModel parameterListModel;
    private ArrayList<String> fParameterNames = new ArrayList<String>();
    /**
     * Static, so a new createMemScores call on any instance first disposes a dialog that is still
     * open.
     */
    private static FJDialog dialog;
    /**
     * Overwritten on OK with the combo's selection; it chooses the scoring method and the
     * reference in suggestNewNamesOnMemScores.
     */
    private String memType = ORIGINAL_MEM;
    private RoundingMethod roundingMethod = RoundingMethod.CEIL;

    /**
     * Every element of the list is cast to PopNode, so a non-population node causes a
     * ClassCastException before the dialog appears.
     */
    public void renameOnThreshold(NodeList fCopyOfSelectedTreeNodes) {
        List<PopNode> lnewPopNodes = new ArrayList<PopNode>();
        Iterator it = fCopyOfSelectedTreeNodes.iterator();
        while (it.hasNext()) {
            PopNode pnode = (PopNode) it.next();
            lnewPopNodes.add(pnode);
        }
        Component comp = null;
        List ldialogComponents = new ArrayList();
        String optionPaneTitle = "Rename Nodes using new Threshold";
        // getNameThresholdBox builds a new field starting at 1, so the prompt always shows 1, not
        // the current threshold.
        ldialogComponents.add(getNameThresholdBox());
        int val = JOptionPane.showConfirmDialog(comp, ldialogComponents.toArray(), optionPaneTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // OK stores the new threshold and Cancel returns; closing the prompt any other way keeps
        // the old threshold and still renames.
        if (val == JOptionPane.OK_OPTION) {
            fParamNameThreshold = excludeNameThresholdField.getInt();
        } else if (val == JOptionPane.CANCEL_OPTION) {
            return;

        }
        // Only names are rebuilt from the scores already stored on each node; no statistics are
        // queried again.
        renameMEMNodes(lnewPopNodes);

    }

    /**
     * Builds and shows the setup dialog; the scoring itself runs later in the OK listener. The
     * list must be non-empty and its first element must be an AppNode with a sample, because
     * parameter names are taken only from that node.
     */
    @SuppressWarnings("serial")
    public void createMemScores(NodeList fCopyOfSelectedTreeNodes) {
        if (dialog != null) {
            dialog.dispose();
        }
        dialog = new FJDialog();
        FJButton okyes = new FJButton("OK");
        FJButton cancelno = new FJButton("Cancel");

        FJPanel centerPanel = new FJPanel();
        centerPanel.add(Box.createRigidArea(BoxConstants.SPACE5));

        // Fills the three name lists from the first node's sample; the select buttons and adjust
        // depend on how each parameter is sorted here.
        for (GParameter param : ((AppNode) fCopyOfSelectedTreeNodes.get(0)).getSample()) {
            allParameters.add(param.getPresentationString());
            if (param.isCompensated()) {
                compedParameters.add(param.getPresentationString());
            }

            if (param.isFluorescenceParameter() && !param.isCompensated()) {
                uncompedParameters.add(param.getPresentationString());
            }
        }

        HBox instructionsLine1 = new HBox(new Component[]{Box.createHorizontalGlue(), new FJLabel("Select multiple parameters by pressing the shift key"), Box.createHorizontalGlue()});
        HBox instructionsLine2 = new HBox(new Component[]{Box.createHorizontalGlue(), new FJLabel("or toggle items by holding the cmd/ctrl keys."), Box.createHorizontalGlue()});

        // Each select button adds its subset to the current selection (keepOthers true), then
        // adjust updates which buttons are enabled.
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

        this.parameterList = new FJList();
        // Events fired while a selection is still changing are skipped, so adjust runs once on the
        // final selection.
        this.parameterList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }

                adjust();
            }
        });
        // The model reads allParameters directly, so it must be filled before the list is
        // displayed.
        this.parameterListModel = new ParameterListModel();
        this.parameterList.setModel(this.parameterListModel);
        this.parameterList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.parameterList.setVisibleRowCount(20);
        // Items are Strings from allParameters and show as text; the GParameter branch applies
        // only to GParameter values, which it shows by name.
        this.parameterList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JLabel c = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                if (value instanceof GParameter) {
                    c.setText(((GParameter) value).getName());
                }

                return c;
            }
        });

        JScrollPane scroller = new JScrollPane(this.parameterList);
        // The first selection is exactly the compensated parameters, replacing any earlier
        // selection.
        selectParameters(compedParameters, false);

        dialog.setLocationRelativeTo(dialog.getParent());
        
        JPanel root = (JPanel) dialog.getContentPane();
        root.setLayout(new BoxLayout(root, BoxLayout.Y_AXIS));
        Box box2 = SwingUtil.hbox(new Component[]{scroller});
        Box commandsBox = SwingUtil.hbox(new Component[]{Box.createHorizontalGlue(), this.selectCompensated, Box.createRigidArea(BoxConstants.SPACE16), this.selectUncompensated, Box.createHorizontalGlue()});

        FJButton[] buttons = new FJButton[]{okyes, cancelno};

        // Icon button in the footer that opens the MEM help page through Help.help.
        FJCommandButton helpButton = GuiFactory.makeIconButton(new FJAction(MemCommand.HELP) {

            public void doAction(ActionEvent e) {
                String url = "https://docs.fensaza.com/fensaza/advanced-features/mem/";
                
                Help.help(url);
            }
        });

        final FJCommandButton[] dialogLinks = new FJCommandButton[]{helpButton};
        // Gives OK and Cancel the same size, the larger of their preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{okyes, cancelno});
        DialogFooter footer = new DialogFooter(dialogLinks, buttons, false, null, false);

        Box footerBox = SwingUtil.vbox(new Component[]{footer});
        SwingUtil.pad(footerBox, new double[]{BORDER_PADDING});
        
        
        FJLabel memTypeLabel = new FJLabel("Select the Mem Algorithm Type.");
        // The order matters: the item listener enables the reference combo by comparing with
        // memTypes[1].
        final String[] memTypes = new String[]{ORIGINAL_MEM, USER_PROVIDED_REFERENCE_POPULATION, ZERO_REFERENCE_MEM};
        memTypeCombo = new FJComboBox(memTypes);
        
        memTypeLabel.setToolTipText(methodTypeTooltip);
        memTypeCombo.setToolTipText(methodTypeTooltip);
        HBox memTypeHBox = new HBox(new Component[]{memTypeLabel, memTypeCombo});
        

        FJLabel memReferenceLabel = new FJLabel(referencePopulationLabelText);

        // Combo entries follow list order, one per selected node, and the OK handler finds the
        // reference node by matching this name.
        String[] allPopulationsArray = new String[fCopyOfSelectedTreeNodes.size()];
        int ctr = 0;
        for (AppNode node : (Iterable<AppNode>) fCopyOfSelectedTreeNodes) {
            allPopulationsArray[ctr] = node.getName();
            ctr++;
        }
        memReferenceCombo = new FJComboBox(allPopulationsArray);
        HBox memReferenceHBox = new HBox(new Component[]{memReferenceLabel, memReferenceCombo});
        memReferenceCombo.setEnabled(false);

        // add a listener on memTypeCombo box
        memTypeCombo.addItemListener(new ItemListener() {
            // The item is compared by identity with memTypes[1]; this works because the combo was
            // built from the same array, so its items are those String objects.
            public void itemStateChanged(ItemEvent event) {
                if (event.getItem() == memTypes[1]) {

                    memReferenceCombo.setEnabled(true);
                } else {
                    memReferenceCombo.setEnabled(false);
                }

            }
        });
        
        
        FJLabel IQRSliderLabel = new FJLabel("Select Target Cluster's IQR Threshold:");
        // Values are shown with the application's formatter and start at the 0.5 minimum.
        final FJFormatter memScoreFormatter = ApplicationInfo.getApplication().getFormatter();
        fIQRThresholdField = new RangedDoubleTextField(minIQRThreshOld, maxIQRThreshOld, memScoreFormatter);
        fIQRThresholdField.setDouble(minIQRThreshOld);
        
        IQRSliderLabel.setToolTipText(IQRThresholdTooltip);
        fIQRThresholdField.setToolTipText(IQRThresholdTooltip);
        GuiFactory.setSizes(fIQRThresholdField, new Dimension(50, 25));
        final HBox IQRThreshOldBox = new HBox(new Component[]{Box.createHorizontalGlue(), IQRSliderLabel, fIQRThresholdField, Box.createHorizontalGlue()});

        
        // Starts checked, so the IQR box is disabled at first; each click enables the box when
        // unchecked and disables it when checked.
        useAutoThresholdCheckBox = new JCheckBox("Calculate Auto IQR Threshold:");
        useAutoThresholdCheckBox.setToolTipText(useAutoThresholdCheckboxTooltip);
        useAutoThresholdCheckBox.setSelected(true);
        if (useAutoThresholdCheckBox.isSelected()) {
            IQRThreshOldBox.setEnabled(false);
        }
        useAutoThresholdCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                if (useAutoThresholdCheckBox.isSelected()) {
                    IQRThreshOldBox.setEnabled(false);

                } else {
                    IQRThreshOldBox.setEnabled(true);
                }

            }
        });
        
        // This call also sets excludeNameThresholdField, which the OK handler reads.
        HBox parameterNameThresholdField = getNameThresholdBox();

        // Borderless, see-through button styled as a hyperlink; clicking it opens the article in
        // the desktop's browser and prints a stack trace if that fails.
        FJButton irishLink = new FJButton();

        try {
            final URI irishPaperURI = new URI("https://www.ncbi.nlm.nih.gov/pmc/articles/PMC5330853/");

            irishLink.setText("<HTML>(For more information on MEM, See J. M. Irish, et al. <FONT color=\"#000099\"><U>" + irishPaperURI.toString() + "</U></FONT>.)</HTML>");
            irishLink.setMargin(new Insets(0, 0, 0, 0));
            irishLink.setBorderPainted(false);
            irishLink.setOpaque(false);
            irishLink.setToolTipText(irishPaperURI.toString());

            irishLink.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    try {
                        Desktop.getDesktop().browse(irishPaperURI);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            });
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }

        HBox irishBox = new HBox(new Component[]{Box.createHorizontalGlue(), irishLink, Box.createHorizontalGlue()});

        // BoxLayout aligns children by alignmentX, so all rows get the same left alignment to
        // stack evenly.
        SwingUtil.setAlignmentXLeft(
                new JComponent[]{
                        instructionsLine1,
                        instructionsLine2,
                        box2, commandsBox, memTypeHBox,
                        memReferenceHBox,
                        IQRThreshOldBox,
                        parameterNameThresholdField,
                        irishBox,
                        footerBox});

        // Vertical stack of every row, separated by fixed spacers, with BORDER_PADDING at the top
        // and bottom.
        Box hbox2_center = SwingUtil.vbox(new Component[]{// the vertical Box
        		Box.createRigidArea(new Dimension(1, BORDER_PADDING)), Box.createRigidArea(BoxConstants.SPACE10), instructionsLine1, Box.createRigidArea(BoxConstants.SPACE10),
                instructionsLine2, Box.createRigidArea(BoxConstants.SPACE10), box2, Box.createRigidArea(BoxConstants.SPACE10), commandsBox, Box.createRigidArea(BoxConstants.SPACE10), memTypeHBox, Box.createRigidArea(BoxConstants.SPACE10),
                memReferenceHBox,
                Box.createRigidArea(BoxConstants.SPACE10),
                 IQRThreshOldBox, Box.createRigidArea(BoxConstants.SPACE10),
                parameterNameThresholdField, Box.createRigidArea(BoxConstants.SPACE10),
                irishBox,
                Box.createRigidArea(BoxConstants.SPACE10), footerBox, Box.createRigidArea(new Dimension(1, BORDER_PADDING)),});

        
        // Wraps the column with BORDER_PADDING on the left and right.
        Box hbox1 = SwingUtil.hbox(new Component[]{Box.createRigidArea(new Dimension(BORDER_PADDING, 1)), hbox2_center,
        Box.createRigidArea(new Dimension(BORDER_PADDING, 1))});

        root.add(hbox1);
        dialog.setMinimumSize(new Dimension(350, 200));
        dialog.setTitle(windowTitle);
        dialog.setVisible(true);
        dialog.pack();

        okyes.addActionListener(new ActionListener() {

            // Reads every control first, then closes the dialog, queries statistics and scores;
            // extractStatisticsForANode reads fParameterNames, so that list must be filled before
            // the loop below.
            public void actionPerformed(ActionEvent arg0) {
                // A new list each time, so earlier selections do not carry over; each value
                // becomes its string form, a presentation name.
                fParameterNames = new ArrayList<String>();
                Object[] paramNames = parameterList.getSelectedValues();
                for (Object object : paramNames) {
                    String name = object + "";
                    fParameterNames.add(name);
                }

                fParamNameThreshold = excludeNameThresholdField.getInt();
                fIQRThreshold = fIQRThresholdField.getDouble();
                boolean l_useMinimumIQRThreshold = useAutoThresholdCheckBox.isSelected();
                memType = (String) memTypeCombo.getSelectedItem();
                // The enabled state of the reference combo is what shows that the user-defined
                // reference mode is chosen.
                if (memReferenceCombo.isEnabled()) {
                    for (AppNode appNode : (Iterable<AppNode>) fCopyOfSelectedTreeNodes) {
                        if (appNode.getName() == memReferenceCombo.getSelectedItem()) {
                            userDefinedReferenceNode = appNode;
                        }

                    }
                    // Removing the reference node means it is used only as the reference and gets
                    // no score or new name.
                    fCopyOfSelectedTreeNodes.remove(userDefinedReferenceNode);
                }
                dialog.dispose();

                // Keyed by population node; nodes that are not populations get no entry, because
                // extractStatisticsForANode skips them.
                HashMap<PopNode, Map<String, ParameterStatVO>> lmapForStats = new HashMap<PopNode, Map<String, ParameterStatVO>>();
                for (AppNode appNode : (Iterable<AppNode>) fCopyOfSelectedTreeNodes) {
                    // creating the statistic request for query as per selected
                    // params
                    extractStatisticsForANode(lmapForStats, appNode);
                }
                // Referenceless mode has its own method; the auto-reference and user-defined modes
                // share suggestNewNamesOnMemScores.
                if (memType.equals(ZERO_REFERENCE_MEM)) {
                    suggestNewNamesOnZeroMemScores(lmapForStats, fCopyOfSelectedTreeNodes);
                } else {
                    suggestNewNamesOnMemScores(lmapForStats, fCopyOfSelectedTreeNodes);
                }
                dialog = null;
            }
        });

        // Cancel disposes the dialog and clears the static field, so the next createMemScores call
        // has nothing to dispose.
        cancelno.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                dialog.dispose();
                dialog = null;
            }
        });

    }

    
    /**
     * Builds the "Marker Inclusion Threshold" row with a new 0..10 integer field set to 1 and
     * stores that field in excludeNameThresholdField.
     */
    public HBox getNameThresholdBox() {
        FJLabel excludeNameThresholdLabel = new FJLabel("Marker Inclusion Threshold(0-10): ");
        excludeNameThresholdField = new RangedIntegerTextField(minExcludeNameThreshold, maxExcludeNameThreshold);
        excludeNameThresholdField.setInt(1);

        excludeNameThresholdLabel.setToolTipText(excludeNameTooltip);
        excludeNameThresholdField.setToolTipText(excludeNameTooltip);
        GuiFactory.setSizes(excludeNameThresholdField, new Dimension(50, 25));

        HBox parameterNameThresholdField = new HBox(new Component[]{Box.createHorizontalGlue(), excludeNameThresholdLabel, excludeNameThresholdField, Box.createHorizontalGlue()});
        return parameterNameThresholdField;
    }

    /**
     * Turns names into indices in allParameters and skips names not found there. With keepOthers
     * the current selection is merged in, and the resulting indices replace the list's selection.
     */
    private void selectParameters(Collection<String> parameters, boolean keepOthers) {
        ArrayList<Integer> indices = new ArrayList<Integer>();
        Iterator it = parameters.iterator();

        int index;
        while (it.hasNext()) {
            String selectedValue = (String) it.next();
            index = this.allParameters.indexOf(selectedValue);
            if (index > -1) {
                indices.add(index);
            }
        }

        if (keepOthers) {// Add in currently selected parameters
            Object[] selectedValues = this.parameterList.getSelectedValues();

            for (Object selectedValue : selectedValues) {
                if (selectedValue instanceof String) {
                    String stringValue = (String) selectedValue;
                    // Each value tested comes from getSelectedValues, so the contains check holds
                    // for it, and a value passes only when ParameterUtil does not class the name
                    // as fluorescence; other selected values stay selected only if parameters
                    // lists them.
                    if (!ParameterUtil.isFluorescenceParameter(stringValue) || !Arrays.asList(this.parameterList.getSelectedValues()).contains(stringValue)) {
                        indices.add(this.allParameters.indexOf(selectedValue));
                    }
                }
            }
        }

        int[] selectedIndices = new int[indices.size()];

        for (int i = 0; i < selectedIndices.length; ++i) {
            selectedIndices[i] = (Integer) indices.get(i);
        }

        this.parameterList.setSelectedIndices(selectedIndices);
        // Scrolls so the lowest selected index is visible.
        this.parameterList.ensureIndexIsVisible(this.parameterList.getSelectedIndex());
    }

    // query the statistics of the node and put them in the map
    private void extractStatisticsForANode(Map<PopNode, Map<String, ParameterStatVO>> amapForStats, AppNode node) {
        // creating the statistic request for query as per selected params
        List<Statistic> statistics = new ArrayList<Statistic>();

        // Three statistics are requested per selected parameter: the median and the 25th and 75th
        // percentiles. Two parameters give six query elements.
        List<SElement> statElemQueryCollection = new ArrayList<SElement>();
        Iterator it = fParameterNames.iterator();

        // request the median and quartiles of each selected parameter
        while (it.hasNext()) {
            String param = (String) it.next();
            Statistic median = new Statistic(StatKey.Median, param, 0);
            Statistic quartile1 = new Statistic(StatKey.Percentile, param, 25.0);
            Statistic quartile2 = new Statistic(StatKey.Percentile, param, 75.0);

            statistics.add(median);
            statistics.add(quartile1);
            statistics.add(quartile2);

            statElemQueryCollection.add(median.getElement());
            statElemQueryCollection.add(quartile1.getElement());
            statElemQueryCollection.add(quartile2.getElement());
        }

        // Only population nodes are queried; any other node leaves the map unchanged.
        if (node.isPopNode()) {
            PopNode popNode = (PopNode) node;

            StatisticRequest request = new StatisticRequest(popNode, statElemQueryCollection);
            StatQueryCallback callback = new StatQueryCallback(popNode);
            Query query = new Query(request, callback);
            // The response is read right after executeQuery, so results are expected to be
            // available when it returns.
            query.executeQuery();

            // gather all statistics data
            SElement rootElem = query.getResponseElement();
            // The Statistic elements to parse are children of the FcmlQuery element in the
            // response.
            SElement fcmlQueryElem = rootElem.getChild("FcmlQuery");

            Map<String, ParameterStatVO> paramStatMap = extractParameterStatValueObjects(fcmlQueryElem);
            // A later query for the same node replaces its earlier entry.
            amapForStats.put(popNode, paramStatMap);
        }
    }

    /**
     * Groups Statistic elements by their "id" attribute, giving one ParameterStatVO per parameter.
     * For example, three elements with id X (median, 25th and 75th percentile) fill a single VO
     * for X.
     */
    private Map<String, ParameterStatVO> extractParameterStatValueObjects(SElement fcmlQueryElem) {

        Map<String, ParameterStatVO> paramStatMap = new HashMap<String, ParameterStatVO>();
        List<SElement> statElemList = (List<SElement>) (List) fcmlQueryElem.getChildren("Statistic");
        ParameterStatVO statVO = null;
        String paramName = null;
        String stat = null;
        double statValue = 0;
        for (SElement elem : statElemList) {
            paramName = elem.getString("id");
            statVO = paramStatMap.get(paramName);
            stat = elem.getString("name");
            statValue = elem.getDouble("value");

            if (statVO == null) {
                statVO = new ParameterStatVO(paramName);
                populateStatObject(elem, statVO, stat, statValue);
                paramStatMap.put(paramName, statVO);
            } else {
                populateStatObject(elem, statVO, stat, statValue);
            }
        }
        return paramStatMap;
    }

    /**
     * Only percents 25 and 75 are stored, and only percentile or median names are recognised; any
     * other element is ignored. elem is used only to read the percent.
     */
    private void populateStatObject(SElement elem, ParameterStatVO statVO, String stat, double statValue) {
        int statPercent;
        if (stat.equals(StatKey.Percentile.getStat())) {
            statPercent = elem.getInt("percent");
            if (statPercent == 25) {
                statVO.setPercentile25(statValue);
            } else if (statPercent == 75) {
                statVO.setPercentile75(statValue);
            }

        } else if (stat.equals(StatKey.Median.getStat())) {

            statVO.setMedian(statValue);
        }
    }

    /**
     * Referenceless scoring. The median of the per-parameter IQRs of an OR of all selected nodes
     * becomes iqrThreshold. Each parameter then scores median + iqrScore, where iqrScore =
     * iqrThreshold / max(IQR, fIQRThreshold) - 1 when that divisor is nonzero and not above
     * iqrThreshold, and 0 otherwise. Example: median 3, IQR 1, floor 0.5 and iqrThreshold 2 give 3
     * + (2/1 - 1) = 4.
     */
    private void suggestNewNamesOnZeroMemScores(Map<PopNode, Map<String, ParameterStatVO>> amapForStats, NodeList fCopyOfSelectedTreeNodes) {
        // Starts at the smallest positive double, so the first nonzero score magnitude replaces
        // it.
        double maxScore = Double.MIN_VALUE;

        // The key set is copied before the OR node's statistics are added, so the temporary OR
        // node is never scored or renamed.
        List<PopNode> popNodes = new ArrayList<PopNode>(amapForStats.keySet());
        double score = 0;
        ParentNode parent = ((AppNode) fCopyOfSelectedTreeNodes.get(0)).getParent();

        // create an or node of all the nodes passed in
        // and find the IQR threshold based on the new or node

        List<Double> iqrs = new ArrayList<Double>();

        HashMap<String, String> mapForOperation = new HashMap<String, String>();

        // The OR gate is named "newNode" and added under the first node's parent so it can be
        // queried; a null parent ends the method with nothing scored.
        OrNode orNode = booleanGateAction.makeOrGate(fCopyOfSelectedTreeNodes, mapForOperation);
        double IQR = 0;
        double target = 0;
        if (orNode != null) {

            orNode.setName("newNode");
            if (parent == null) {
                return;
            }
            if (orNode == null) {
                return;
            }
            parent.addAnalysisNode(orNode);
        }
        // The OR node's statistics give one IQR per selected parameter over the combined
        // populations; the node is deleted after its IQRs are collected.
        extractStatisticsForANode(amapForStats, orNode);
        Map<String, ParameterStatVO> map = amapForStats.get(orNode);
        for (Map.Entry<String, ParameterStatVO> entry : map.entrySet()) {
            ParameterStatVO stat = entry.getValue();
            iqrs.add(stat.getIQR());
        }

        // delete the orNode

        orNode.delete();

        // sort the list and find the median value to be used.
        Collections.sort(iqrs);
        // Median of the sorted IQRs. An even count averages the two middle values, so [1, 2, 4, 8]
        // gives 3; an odd count takes the middle one, so [1, 2, 4] gives 2. An empty list makes
        // get throw.
        double iqrThreshold = 0;
        if (iqrs.size() % 2 == 0) {
            iqrThreshold = (iqrs.get(iqrs.size() / 2) + iqrs.get((iqrs.size() / 2) - 1)) / 2.0;
        } else {
            iqrThreshold = (iqrs.get(iqrs.size() / 2));
        }

        PopNode popNode;
        int size = popNodes.size();
        for (int i = 0; i < size; i++) {
            popNode = popNodes.get(i);
            // Old scores are cleared before the new list is set.
            popNode.clearMemList();

            Map<String, ParameterStatVO> statValueMap = amapForStats.get(popNode);
            List<ParameterToMemVO> paramToMemList = new ArrayList<ParameterToMemVO>();
            for (Map.Entry<String, ParameterStatVO> entry : statValueMap.entrySet()) {
                ParameterStatVO statVO = entry.getValue();

                // The reference median is zero here, so the median term is the population's own
                // median.
                target = statVO.getMedian();// auto reference to Zero .
                IQR = statVO.getIQR();
                double meduianScore = target - 0;
                double iqrScore = 0;
                // Flooring at fIQRThreshold keeps very small IQRs from inflating iqrThreshold /
                // IQR.
                double iqrThresholdNormalized = Math.max(IQR, fIQRThreshold);
                if (iqrThresholdNormalized > iqrThreshold) {
                    iqrScore = 0;
                } else if (iqrThresholdNormalized == 0) {
                    iqrScore = 0;
                } else {
                    iqrScore = ((iqrThreshold / iqrThresholdNormalized - 1));
                }
                score = meduianScore + iqrScore;
                // One maximum magnitude over all nodes and parameters, so every score is scaled
                // against the same value.
                if (Math.abs(score) > maxScore) {
                    maxScore = Math.abs(score);
                }
                paramToMemList.add(new ParameterToMemVO(statVO.getParameterName(), score));
            }
            popNode.setParamToMemList(paramToMemList);
        }

        scaleMEMScores(maxScore, popNodes);
        renameMEMNodes(popNodes);
    }

    /**
     * For each stored score, computes a scaled score against maxScore with 10 as the top of the
     * scale, then stores an integer version that renameMEMNodes puts into names.
     */
    private void scaleMEMScores(double maxScore, List<PopNode> popNodes) {
        for (PopNode popNode : popNodes) {
            List<ParameterToMemVO> paramToMemList = popNode.getParamToMemList();

            // based on the score assign new name
            for (ParameterToMemVO paramToMemVO : paramToMemList) {
                paramToMemVO.setScaledMemScore(paramToMemVO.calculateScaledMemScore(maxScore, 10));
                switch (roundingMethod) {
                case CEIL:
                    paramToMemVO.setScaledIntegerMemScore((int) Math.ceil(paramToMemVO.getScaledMemScore()));
                    break;
                case FLOOR:
                    paramToMemVO.setScaledIntegerMemScore((int) Math.floor(paramToMemVO.getScaledMemScore()));
                    break;
                case ROUND:
                    paramToMemVO.setScaledIntegerMemScore((int) Math.round(paramToMemVO.getScaledMemScore()));
                    break;
                default:
                    paramToMemVO.setScaledIntegerMemScore((int) Math.ceil(paramToMemVO.getScaledMemScore()));
                }

                paramToMemVO.setScaledIntegerMemScore((int) Math.ceil(paramToMemVO.getScaledMemScore()));
            }

        }

    }

    /**
     * The first run saves the current name as the original name, and later runs restore it so
     * scores are not appended twice. Scores are sorted, and each whose integer magnitude reaches
     * fParamNameThreshold becomes stain, sign and score. With threshold 3 and scores 5, -4 and 2
     * the suffix lists A+5 B-4. A node without scores keeps its plain name.
     */
    public void renameMEMNodes(List<PopNode> popNodes) {
        for (PopNode popNode : popNodes) {
            if (popNode.getOriginalName().isEmpty()) {
                popNode.setOriginalName(popNode.getName());
            } else {
                popNode.setName(popNode.getOriginalName());
            }
            popNode.setMemName("");
            List<ParameterToMemVO> paramToMemList = popNode.getParamToMemList();
            if (paramToMemList.isEmpty()) {
                continue;
            }

            Collections.sort(paramToMemList);
            String memName = popNode.getName() + spaces + "( ";
            String scoreName = "";
            // based on the score assign new name
            for (ParameterToMemVO paramToMemVO : paramToMemList) {
                int score = paramToMemVO.getScaledIntegerMemScore();
                if (score <= -fParamNameThreshold || score >= fParamNameThreshold) {
                    String paramName = paramToMemVO.getParameterName();

                    GParameter param = popNode.getSample().getParameter(paramName);
                    String sign = "";
                    // Only positive scores get an explicit "+"; negative ones already carry "-",
                    // and zero (possible with threshold 0) has no sign.
                    if (score > 0) {
                        sign = "+";
                    }
                    String scoreLabel = param.getStain() + sign + score;
                    scoreName += scoreLabel + " ";
                }
            }
            // When no parameter reaches the threshold, the name shows a fixed message instead of
            // an empty bracket.
            if (scoreName.trim().isEmpty()) {
                scoreName += "MEM Scores are less than Marker Inclusion Threshold";
            }
            popNode.setMemName(scoreName);

            memName += scoreName + ")";
            if (!memName.equals(popNode.getName() + spaces + "()")) {
                // After renaming, the node is updated and the sample tree rebuilt so the view
                // shows the new name.
                popNode.setName(memName);
                popNode.update();
                popNode.getWorkspace().getView().getSTreeMgr().rebuildSampleTree();
            }
        }
    }

    /**
     * Scoring against a reference: the complement of each node (auto-reference) or the chosen node
     * (user-defined). The score is |median - reference median| plus iqrScore = refIQR / max(IQR,
     * fIQRThreshold) - 1, clamped at 0, and its sign follows the median difference. Example:
     * medians 5 against 2, IQR 1, reference IQR 3, floor 0.5 give 3 + (3/1 - 1) = 5; swapping the
     * medians gives -5.
     */
    private void suggestNewNamesOnMemScores(Map<PopNode, Map<String, ParameterStatVO>> amapForStats, NodeList fCopyOfSelectedTreeNodes) {
        List<PopNode> popNodes = new ArrayList<PopNode>(amapForStats.keySet());
        double score = 0;
        double maxScore = Double.MIN_VALUE;

        PopNode popNode;
        int size = popNodes.size();
        boolean isNegative = false;
        ParameterStatVO referenceStatVO = null;
        Map<String, ParameterStatVO> userDefinedReferenceStatMap = null;

        if (memType.equals(USER_PROVIDED_REFERENCE_POPULATION)) {

            // Reference statistics are queried once, before the loop, and shared by every node.
            extractStatisticsForANode(amapForStats, userDefinedReferenceNode);
            userDefinedReferenceStatMap = amapForStats.get(userDefinedReferenceNode);
        }
        for (int i = 0; i < size; i++) {
            popNode = popNodes.get(i);
            popNode.clearMemList();
            Map<String, ParameterStatVO> statValueMap = amapForStats.get(popNode);
            List<ParameterToMemVO> paramToMemList = new ArrayList<ParameterToMemVO>();
            for (Map.Entry<String, ParameterStatVO> entry : statValueMap.entrySet()) {
                ParameterStatVO statVO = entry.getValue();

                if (memType.equals(ORIGINAL_MEM)) {
                    // create a notNode
                    NotGateNode notGateNode = new NotGateNode(popNode);
                    extractStatisticsForANode(amapForStats, notGateNode);
                    referenceStatVO = amapForStats.get(notGateNode).get(statVO.getParameterName());
                } else if (memType.equals(USER_PROVIDED_REFERENCE_POPULATION)) {

                    referenceStatVO = userDefinedReferenceStatMap.get(statVO.getParameterName());
                }

                double diffMedian = memType.equals(ORIGINAL_MEM) || memType.equals(USER_PROVIDED_REFERENCE_POPULATION) ? statVO.getMedian() - referenceStatVO.getMedian() : statVO.getMedian() - 0;

                // positive check
                isNegative = diffMedian < 0;
                double medianScore = diffMedian;

                // get quartile iqr
                double IQR = 0;// set the iqr
                double target = 0;
                IQR = statVO.getIQR();
                double iqrScore = 0;
                double thresholdValue = Math.max(IQR, fIQRThreshold);
                if (memType.equals(ORIGINAL_MEM) || memType.equals(USER_PROVIDED_REFERENCE_POPULATION)) {
                    // An IQR part is added only when the reference IQR is at least the floored
                    // population IQR and the divisor is nonzero.
                    if (thresholdValue > referenceStatVO.getIQR()) {
                        iqrScore = 0;
                    } else if (thresholdValue == 0) {
                        iqrScore = 0;
                    } else {// reference iqr exceeds threshold
                        iqrScore = referenceStatVO.getIQR() / (thresholdValue) - 1;
                    }

                } else {
                    if (thresholdValue > target) {
                        iqrScore = 0;
                    } else if (thresholdValue == 0) {
                        iqrScore = 0;
                    } else {
                        iqrScore = target / (thresholdValue) - 1;
                    }

                }
                // The IQR part can only add magnitude, never reduce it.
                if (iqrScore < 0) {
                    iqrScore = 0;
                }
                score = Math.abs(medianScore) + iqrScore;
                // The maximum is taken from magnitudes before the sign is applied, so positive and
                // negative scores share one scale.
                if (Math.abs(score) > maxScore) {
                    maxScore = Math.abs(score);
                }

                // Positive only when the median difference is strictly positive; a difference of
                // zero gives a negated score.
                score = (!isNegative && medianScore != 0 ? score : -score);

                paramToMemList.add(new ParameterToMemVO(statVO.getParameterName(), score));
            }
            popNode.setParamToMemList(paramToMemList);
        }

        // call scaling algo
        scaleMEMScores(maxScore, popNodes);
        // call rename algo
        renameMEMNodes(popNodes);
    }

    /**
     * Groups selected populations greedily. Each unvisited node, in list order, collects the
     * unvisited nodes whose scaled score for every one of its parameters differs by at most
     * threshold, and each group becomes an OR gate named from 1-based list positions and MEM
     * names. Grouped nodes are marked visited, so each joins at most one group. Positions that end
     * up in no group get the _NotMerged suffix.
     */
    public void mergeNodesOnMemScore(NodeList fCopyOfSelectedTreeNodes, final double threshold) {
        // make Ornode of selected nodes
        AppNode appNodeInner;
        PopNode outerPopnode, innerPopnode;
        AppNode appNodeOuter;
        Set<PopNode> visitedNodes = new HashSet<PopNode>();
        Map<String, Double> innerMap;

        int size = fCopyOfSelectedTreeNodes.size();
        Set<Integer> mergedClusters = new HashSet<Integer>();
        List<Integer> clusterNumberList;

        for (int i = 0; i < size; i++) {
            appNodeOuter = (AppNode) fCopyOfSelectedTreeNodes.get(i);
            // isPopNode is checked first, so the cast in contains runs only on population nodes.
            if (!appNodeOuter.isPopNode() || visitedNodes.contains((PopNode) appNodeOuter)) {
                continue;
            }
            outerPopnode = (PopNode) appNodeOuter;
            NodeList orGateNodes = new NodeList();
            clusterNumberList = new ArrayList<Integer>();

            for (int j = 0; j < size; j++) {
                if (i == j) {
                    continue;
                }

                appNodeInner = (AppNode) fCopyOfSelectedTreeNodes.get(j);
                if (!appNodeInner.isPopNode() || visitedNodes.contains((PopNode) appNodeInner)) {
                    continue;
                }
                innerPopnode = (PopNode) appNodeInner;
                List<ParameterToMemVO> outerParamToList = outerPopnode.getParamToMemList();

                List<ParameterToMemVO> innerParamToList = innerPopnode.getParamToMemList();

                innerMap = convertListToMap(innerParamToList);
                boolean isMergable = false;
                // One parameter outside the threshold rejects the pair; an outer node with no
                // scores never merges.
                for (ParameterToMemVO outerParamToMemVO : outerParamToList) {
                    String outerParamName = outerParamToMemVO.getParameterName();

                    double innerParamScore = innerMap.get(outerParamName);
                    double outerScaledMemScore = outerParamToMemVO.getScaledMemScore();

                    // The difference is cut to an int before comparing, so 2.9 counts as 2 and
                    // passes a threshold of 2.
                    if (Math.abs((int) (outerScaledMemScore - innerParamScore)) <= threshold) {
                        isMergable = true;
                    } else {
                        isMergable = false;
                        break;
                    }
                }

                if (isMergable) {
                    // Cluster numbers are 1-based positions in the selected list, matching
                    // mergedClusters and the suffix pass.
                    clusterNumberList.add(j + 1);
                    orGateNodes.add(innerPopnode);
                    visitedNodes.add(innerPopnode);
                }
            }
            // The outer node is marked visited even if nothing joined it, so later passes skip it.
            visitedNodes.add(outerPopnode);
            if (!orGateNodes.isEmpty()) {
                ParentNode parent = outerPopnode.getParent();

                Map<String, String> mapForOperation = new HashMap<String, String>();
                String mergedclusterName = null;
                mapForOperation.put(outerPopnode.getName(), "OrGate");
                mergedclusterName = "Cluster_" + (i + 1) + ", ";
                mergedClusters.add((i + 1));
                for (int clusterNumber : clusterNumberList) {

                    mergedclusterName = mergedclusterName + clusterNumber;
                    mergedclusterName = mergedclusterName + ", ";
                    mergedClusters.add(clusterNumber);
                }
                // Cuts the trailing ", " at the last comma: "Cluster_1, 3, " becomes "Cluster_1,
                // 3". Then the MEM names are appended in brackets, the outer node's first.
                mergedclusterName = mergedclusterName.substring(0, mergedclusterName.lastIndexOf(","));
                mergedclusterName = mergedclusterName + spaces + "(";
                // append the MEM names of all the merged population nodes

                mergedclusterName += outerPopnode.getMemName() + ",";
                for (AppNode appNode : (Iterable<AppNode>) orGateNodes) {
                    PopNode popNode = (PopNode) appNode;
                    mergedclusterName += popNode.getMemName() + ",";
                }
                // The same cut removes the comma after the last MEM name before the bracket is
                // closed.
                mergedclusterName = mergedclusterName.substring(0, mergedclusterName.lastIndexOf(","));

                mergedclusterName += ")";

                // The outer node joins the gate list only after naming, so it appears last among
                // the gate inputs.
                orGateNodes.add(outerPopnode);
                OrNode orNode = booleanGateAction.makeOrGate(orGateNodes, mapForOperation);

                if (orNode != null) {

                    orNode.setName(mergedclusterName);
                    // A null parent ends the whole method, which skips later groups and the
                    // _NotMerged pass.
                    if (parent == null) {
                        return;
                    }
                    if (orNode == null) {
                        return;
                    }
                    // Adds the gate under the outer node's parent, updates it and fires
                    // APPNODE_CHILD_ADDED so workspace listeners see the new child.
                    parent.addAnalysisNode(orNode);
                    orNode.update();
                    parent.getWorkspace().firePropertyChange(parent, WSPropertyChange.APPNODE_CHILD_ADDED, null, orNode);
                    visitedNodes.add(orNode);
                } else {
                    continue;
                }
            }
        }
        // mergedClusters holds 1-based positions. The endsWith check keeps repeated runs from
        // adding the suffix twice.
        for (int i = 0; i < fCopyOfSelectedTreeNodes.size(); i++) {
            if (!mergedClusters.contains(i + 1)) {
                appNodeOuter = (AppNode) fCopyOfSelectedTreeNodes.get(i);
                if (appNodeOuter.isPopNode()) {
                    outerPopnode = (PopNode) appNodeOuter;
                    if (!outerPopnode.getName().endsWith(Not_Merged)) {
                        outerPopnode.setName(outerPopnode.getName() + Not_Merged);
                    }
                }
            }

        }

    }

    /**
     * Maps parameter name to scaled score so lookups are by name, not by list order; a repeated
     * name keeps its last score.
     */
    private Map<String, Double> convertListToMap(List<ParameterToMemVO> paramToMemList) {

        Map<String, Double> paramMap = new HashMap<String, Double>();
        for (ParameterToMemVO paramtoMemVO : paramToMemList) {
            paramMap.put(paramtoMemVO.getParameterName(), paramtoMemVO.getScaledMemScore());
        }
        return paramMap;
    }

    /**
     * Disables "select compensated" when the selection holds every compensated name and no
     * uncompensated one, and the other button the same way with the roles swapped. Selecting
     * exactly the compensated set disables only the first button; if both lists are empty, both
     * buttons are disabled.
     */
    private void adjust() {
        List<Object> selected = Arrays.asList(this.parameterList.getSelectedValues());
        boolean allSelected = false;
        boolean noneOtherSelected = false;
        if (selected.containsAll(this.compedParameters) && Collections.disjoint(selected, this.uncompedParameters)) {
            allSelected = true;
        }

        if (selected.containsAll(this.uncompedParameters) && Collections.disjoint(selected, this.compedParameters)) {
            noneOtherSelected = true;
        }

        this.selectCompensated.setEnabled(!allSelected);
        this.selectUncompensated.setEnabled(!noneOtherSelected);
    }

    /**
     * List model with no stored elements: size and items come straight from the outer
     * allParameters list.
     */
    @SuppressWarnings("serial")
    private class ParameterListModel extends DefaultListModel {
        private ParameterListModel() {
        }

        @Override
        public int getSize() {
            return allParameters.size();
        }

        @Override
        public Object getElementAt(int index) {
            return allParameters.get(index);
        }
    }
}
