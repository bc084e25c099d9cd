/*
 * Builds and runs the modal setup dialog for the Embed tool, then copies the user's choices into
 * the plugin's shared embedAttributes object. The plugin's pluginState picks one of two layouts.
 * In STARTING it shows the instructions, two selectable parameter tables, the quality check boxes
 * and the numeric and combo-box options. In any other state it shows only a notice that setup is
 * done. Selection listeners call validateForm to enable or disable Accept. Accept calls
 * extractPromptOptions before setting the accepted flag and disposing, so callers read isAccepted
 * and the updated attributes once the modal dialog returns.
 */
package com.zaldaza.fensaza.application.embed;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;
import com.zaldaza.fensaza.application.embed.distance.DistanceFactory;
import com.zaldaza.fensaza.application.embed.search.AbstractKNNSearch;
import com.zaldaza.fensaza.application.embed.search.KNNSearchFactory;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.ValueProxy;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EmbedPluginGUI extends FJDialog {
    private final static int BORDER_PADDING = 8;
    /**
     * Regex patterns checked with String.matches against each embedding parameter's name, so each
     * must match the whole name: "FlowSOM.*" matches "FlowSOM_1" but not "MyFlowSOM". A matching
     * parameter starts typed as CLUSTER. The copy-on-write list is safe to iterate while another
     * thread changes it.
     */
    public static final List<String> clusterColumns = new CopyOnWriteArrayList<>(Arrays.asList("X-shift.*", "FlowSOM.*", "Phenograph.*", "FlowMeans.*", "Population ID.*", "$.*"));
    private Embed plugin;
    /**
     * These option fields and the two tables are created only in the STARTING layout; in any other
     * state they stay null.
     */
    private FJCheckBox fIncludeIQCheckBox, fIncludeOQCheckBox, fForceAssign;
    private RangedIntegerTextField fMaxTrainingSetSizeInputField, fKNNInputField, fRandomSuffixLengthInputField;
    private FJComboBox fDistanceCombobox, fSearchCombobox;
    protected EmbedParametersTable fParameterNameListEmbeddings = null;
    protected InputParametersTable fParameterNameListInput = null;
    /**
     * Set only by the Accept action; Cancel or closing the window leaves it false.
     */
    private boolean accepted = false;
    /**
     * Kept so validateForm can enable or disable Accept; makeDialogFooter assigns it.
     */
    private FJCommandButton acceptButton;

    /**
     * The steps run in a required order: initialize builds the tables and the footer, including
     * acceptButton, before adjust runs validateForm on them. pack then sizes the window from the
     * preferred size that getPromptComponents set.
     */
    protected EmbedPluginGUI(Window relativeTo, SElement promptDefs, Embed plugin, List<String> parameters) {
        super(relativeTo);
        setModal(true);
        setTitle(promptDefs.getName());
        this.plugin = plugin;
        initialize(promptDefs, parameters);

        adjust();
        pack();
        setLocationRelativeTo(relativeTo);
    }

    public boolean isAccepted() {
        return accepted;
    }

    /**
     * getPromptComponents runs before makeDialogFooter, so the option fields exist before any
     * button can read them.
     */
    private void initialize(SElement promptNodes, List<String> parameters) {

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());

        List<Component> components = getPromptComponents(promptNodes, parameters);
        final Box dlogFooter = makeDialogFooter();

        // Make all the sub components
        final Box mainVBox = SwingUtil.vbox();
        // Each component is paired with trailing glue in its own row, so it stays left-aligned
        // instead of stretching or centring in the vertical box.
        for (Component component : components) {
            Box hbox = SwingUtil.hbox(component, Box.createHorizontalGlue());
            mainVBox.add(hbox);
        }
        mainVBox.setBorder(BorderFactory.createEmptyBorder(BORDER_PADDING, BORDER_PADDING, BORDER_PADDING, BORDER_PADDING));

        contentPane.add(mainVBox, BorderLayout.CENTER);
        contentPane.add(dlogFooter, BorderLayout.SOUTH);
    }


    /**
     * Sets Accept's starting enabled state from the tables' current selections, which are empty
     * when the dialog is first built.
     */
    private void adjust() {
        validateForm();
    }

    private Box makeDialogFooter() {
        FJCommandButton helpButton = GuiFactory.makeCommandButton(new FJAction(EmbedCommand.HELP) {
            @Override
            public void doAction(ActionEvent ev) {
                // Opens the tool's help page through the shared Help service; the dialog stays
                // open.
                Help.help("https://docs.vendor.example/advanced-features/embed-2/");
            }
        });

        FJCommandButton acceptButton = GuiFactory.makeCommandButton(new FJAction(EmbedCommand.ACCEPT) {
            @Override
            public void doAction(ActionEvent ev) {
                // The options are copied before the flag is set, so a caller that sees
                // isAccepted() true also sees the updated embedAttributes.
                extractPromptOptions();
                accepted = true;
                EmbedPluginGUI.this.dispose();
            }
        });
        this.acceptButton = acceptButton;

        FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(EmbedCommand.CLOSE) {
            @Override
            public void doAction(ActionEvent ev) {
                // Closes without calling extractPromptOptions, so embedAttributes keep their
                // earlier values.
                EmbedPluginGUI.this.dispose();
            }
        });

        // Accept and Cancel are the buttons shown; Help goes to the footer as its separate first
        // group.
        FJCommandButton[] dispCommandButtons = new FJCommandButton[]{acceptButton, cancelButton};
        FJCommandButton[] hiddenButtons = new FJCommandButton[]{helpButton};
        // Gives Accept and Cancel the same size, the larger of their preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(acceptButton, cancelButton);
        DialogFooter footer = new DialogFooter(hiddenButtons, dispCommandButtons, false, null, false);

        Box dlogFooter = SwingUtil.vbox(footer);
        SwingUtil.pad(dlogFooter, new double[]{BORDER_PADDING});
        return dlogFooter;
    }

    /**
     * Builds the target-embedding table with one row per parameter name, flags rows whose names
     * match clusterColumns as CLUSTER, and returns the heading, hint labels and scrolled table in
     * display order.
     */
    protected List<Component> getEmbeddingParameters(SElement promptDefNode, List<String> parameterNames) {
        List<Component> components = new ArrayList<>();

        // parameter list display
        FJLabel label = new FJLabel("Select target embedding parameters");
        label.setFont(FontUtil.dlogBI12);
        FJLabel multiSelectLabel = new FJLabel("Select multiple parameters by pressing the shift key or toggle items by holding the cmd/ctrl keys.");
        FJLabel clusteringLabel1 = new FJLabel("To set a parameter as a clustering result, right-click on the selected parameter.");
        FJLabel clusteringLabel2 = new FJLabel("Clustering results will return integer values based on nearest neighbor voting.");

        fParameterNameListEmbeddings = new EmbedParametersTable();
        for (String parameterName : parameterNames) {
            // The first argument is the name with ParameterUtil.stripStainName applied; the second
            // is the full name as passed in.
            EmbedParameter input = new EmbedParameter(ParameterUtil.stripStainName(parameterName), parameterName);
            fParameterNameListEmbeddings.getModel().add(input);
            // Tested after the row is added; the row holds the same object, so setting the type
            // still shows in the table.
            if (clusterColumns.stream().anyMatch(input.getName()::matches))
                input.setType(EmbedParameter.EmbedParameterType.CLUSTER);
        }

        fParameterNameListEmbeddings.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtil.isRightClick(e)) {
                    // Moves the click point into the table's coordinates, so rowAtPoint and the
                    // popup position are correct even if the event came from a child component.
                    MouseEvent converted = SwingUtilities.convertMouseEvent(e.getComponent(), e, fParameterNameListEmbeddings);
                    int row = fParameterNameListEmbeddings.rowAtPoint(converted.getPoint());
                    // Captured once here; the menu action below toggles this same row even if the
                    // selection changes before the item is picked.
                    final EmbedParameter param = fParameterNameListEmbeddings.getModel().get(row);

                    JPopupMenu menu = new JPopupMenu();
                    // The label shows which way the toggle will go: unset for a parameter that is
                    // already CLUSTER, set otherwise.
                    final JRadioButtonMenuItem setClusteringItem = new JRadioButtonMenuItem(param.getType() == EmbedParameter.EmbedParameterType.CLUSTER ? "Unset as Cluster Parameter" : "Set as Cluster Parameter");
                    setClusteringItem.addActionListener(l -> {
                        param.setType(param.getType() == EmbedParameter.EmbedParameterType.CLUSTER ? EmbedParameter.EmbedParameterType.DEFAULT : EmbedParameter.EmbedParameterType.CLUSTER);
                        // Tells the table this row changed, so the type column and the italic name
                        // renderer redraw it.
                        fParameterNameListEmbeddings.getModel().fireTableRowsUpdated(row, row);
                    });
                    menu.add(setClusteringItem);
                    menu.show(fParameterNameListEmbeddings, converted.getX(), converted.getY());
                }
                super.mouseClicked(e);
            }
        });

        // Each selection change re-runs validateForm, so Accept follows the selections as they
        // change.
        fParameterNameListEmbeddings.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                validateForm();
            }
        });
        JScrollPane fParameterNameListScrollPane = new JScrollPane(fParameterNameListEmbeddings);
        // Caps the scroll pane's height at 200 pixels so a long parameter list scrolls instead of
        // growing the dialog.
        fParameterNameListScrollPane.setMaximumSize(new Dimension(0, 200));

        components.add(label);
        components.add(multiSelectLabel);
        components.add(clusteringLabel1);
        components.add(clusteringLabel2);
        components.add(fParameterNameListScrollPane);

        return components;
    }

    /**
     * Builds the input-parameter table from the same names as the embedding table, as plain rows
     * with no cluster typing, and returns its heading, hint and scrolled table.
     */
    protected List<Component> getInputParameters(SElement promptDefNode, List<String> parameterNames) {
        List<Component> components = new ArrayList<>();

        // parameter list display
        FJLabel label = new FJLabel("Select input parameters (must also exist in target sample)");
        label.setFont(FontUtil.dlogBI12);
        FJLabel multiSelectLabel = new FJLabel("Select multiple parameters by pressing the shift key or toggle items by holding the cmd/ctrl keys.");

        fParameterNameListInput = new InputParametersTable();
        for (String parameterName : parameterNames) {
            InputParameter input = new InputParameter(ParameterUtil.stripStainName(parameterName), parameterName);
            fParameterNameListInput.getModel().add(input);
        }

        fParameterNameListInput.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                validateForm();
            }
        });
        JScrollPane fParameterNameListScrollPane = new JScrollPane(fParameterNameListInput);
        fParameterNameListScrollPane.setMaximumSize(new Dimension(0, 200));

        components.add(label);
        components.add(multiSelectLabel);
        components.add(fParameterNameListScrollPane);

        return components;
    }

    /**
     * Checks the state first because the tables only exist in the STARTING layout; in any other
     * state it returns before touching them, and Accept keeps its default state.
     */
    private void validateForm() {
        if (plugin.pluginState != Embed.EmbedPluginStateEnum.STARTING) {
            return;
        }
        // Accept is enabled when there are no parameters at all, or when both tables have at least
        // one selected row. With 5 parameters, 2 targets selected and no inputs it is disabled;
        // selecting one input enables it.
        boolean ok = fParameterNameListEmbeddings.getModel().size() == 0 || (fParameterNameListEmbeddings.getSelectedItems().size() > 0 && fParameterNameListInput.getSelectedItems().size() > 0);
        acceptButton.setEnabled(ok);
    }

    /**
     * Returns the ordered list of rows for the dialog body and sets the dialog's preferred size to
     * fit the layout chosen.
     */
    protected List<Component> getPromptComponents(SElement promptDefNode, List<String> parameterNames) {
        List<Component> list = null;
        switch (this.plugin.pluginState) {
            case STARTING:
                // Both tables are built before the header so that the header comes first in the
                // list; the order of these calls sets the order on screen.
                List<Component> embeddingsList = getEmbeddingParameters(promptDefNode, parameterNames);
                List<Component> inputList = getInputParameters(promptDefNode, parameterNames);
                list = addHeaderComponents();
                list.addAll(embeddingsList);
                list.addAll(inputList);

                list.add(new JSeparator());
                addIncludeQualityCheckBoxes(list);
                addInputFields(list);

                // The full form gets a tall 550 by 800 window; the short notice below uses 600 by
                // 200.
                setPreferredSize(new Dimension(550, 800));

                break;

            default:
                list = addDoneHeaderComponents();

                setPreferredSize(new Dimension(600, 200));

                break;
        }
        return list;
    }

    /**
     * Both boxes start from the plugin's current includeIQ and includeOQ values, so reopening the
     * dialog shows earlier choices.
     */
    private void addIncludeQualityCheckBoxes(List<Component> componentList) {
        fIncludeIQCheckBox = new FJCheckBox("Calculate input quality score");
        fIncludeIQCheckBox.setFont(FontUtil.BoldDialog12);
        fIncludeIQCheckBox.setToolTipText("Normalized average distance for each event to its nearest neighbors in the reference sample. Small numbers are good, large numbers are bad.");
        fIncludeIQCheckBox.setSelected(plugin.embedAttributes.includeIQ);

        fIncludeOQCheckBox = new FJCheckBox("Calculate output quality score");
        fIncludeOQCheckBox.setFont(FontUtil.BoldDialog12);
        fIncludeOQCheckBox.setToolTipText("Normalized average distance for each event's nearest neighbors in the reference sample's embedding. Small numbers are good, large numbers are bad.");
        fIncludeOQCheckBox.setSelected(plugin.embedAttributes.includeOQ);

        // Both check boxes share one row, with a 10-pixel rigid gap between them and glue after
        // them.
        Box hbox = new HBox(fIncludeIQCheckBox, Box.createRigidArea(new Dimension(10, 10)), fIncludeOQCheckBox, Box.createHorizontalGlue());
        componentList.add(hbox);
    }

    /**
     * Adds one labelled row per numeric or choice option. Each control starts from the matching
     * embedAttributes value, and labels are fixed at 225 by 25 so the controls line up in a
     * column.
     */
    private void addInputFields(List<Component> componentList) {
        FJLabel maxTrainingSetSizeLabel = new FJLabel("Maximum training set size");
        maxTrainingSetSizeLabel.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(maxTrainingSetSizeLabel, new Dimension(225, 25));
        // Range is 0 to 1,000,000,000; per the tooltip, 0 means use every event of the reference
        // sample.
        fMaxTrainingSetSizeInputField = new RangedIntegerTextField(0, 1000000000);
        fMaxTrainingSetSizeInputField.setInt(plugin.embedAttributes.downsampleLimit);
        fMaxTrainingSetSizeInputField.setToolTipText("Maximum number of events from the reference sample that will be used for training. Reference sample will be downsampled to that number. Use 0 to use all events.");
        GuiFactory.setSizes(fMaxTrainingSetSizeInputField, new Dimension(80, 25));
        Box maxTrainingSetSizeHBox = new HBox(maxTrainingSetSizeLabel, fMaxTrainingSetSizeInputField, Box.createHorizontalGlue());
        componentList.add(maxTrainingSetSizeHBox);

        FJLabel kNNLabel = new FJLabel("Number of nearest neighbors");
        kNNLabel.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(kNNLabel, new Dimension(225, 25));
        // Accepts 1 to 10 neighbours.
        fKNNInputField = new RangedIntegerTextField(1, 10);
        fKNNInputField.setInt(plugin.embedAttributes.kNN);
        fKNNInputField.setToolTipText("Maximum of nearest neighbors used to calculate embedding; between 2 and 5 is usually a good number.");

        GuiFactory.setSizes(fKNNInputField, new Dimension(80, 25));
        Box kNNHBox = new HBox(kNNLabel, fKNNInputField, Box.createHorizontalGlue());
        componentList.add(kNNHBox);

        FJLabel randomSuffixLabel = new FJLabel("Random suffix length (0=no suffix)");
        randomSuffixLabel.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(randomSuffixLabel, new Dimension(225, 25));
        // Accepts 0 to 20 characters; 0 turns off the suffix for the derived parameters.
        fRandomSuffixLengthInputField = new RangedIntegerTextField(0, 20);
        fRandomSuffixLengthInputField.setInt(plugin.embedAttributes.randomNameSuffix);
        fRandomSuffixLengthInputField.setToolTipText("The length of a random suffix to be added to the new derived parameters. Use 0 to avoid random suffix (quality scores will still have a suffix in that case).");

        GuiFactory.setSizes(fRandomSuffixLengthInputField, new Dimension(80, 25));
        Box randomSuffixLengthHBox = new HBox(randomSuffixLabel, fRandomSuffixLengthInputField, Box.createHorizontalGlue());
        componentList.add(randomSuffixLengthHBox);

        FJLabel distanceLabel = new FJLabel("Distance function");
        distanceLabel.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(distanceLabel, new Dimension(225, 25));
        // Offers every distance that DistanceFactory returns; the current distance is preselected.
        fDistanceCombobox = new FJComboBox(DistanceFactory.getAvailableDistances().toArray(new AbstractDistance[0]));
        fDistanceCombobox.setSelectedItem(plugin.embedAttributes.distance);
        fDistanceCombobox.setToolTipText("The type of distance function to be used.");
        GuiFactory.setSizes(fDistanceCombobox, new Dimension(260, 25));
        Box distanceHBox = new HBox(distanceLabel, fDistanceCombobox, Box.createHorizontalGlue());
        componentList.add(distanceHBox);

        FJLabel searchLabel = new FJLabel("Search function");
        searchLabel.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(searchLabel, new Dimension(225, 25));
        // Offers every searcher that KNNSearchFactory returns, preselected the same way.
        fSearchCombobox = new FJComboBox(KNNSearchFactory.getAvailableSearchers().toArray(new AbstractKNNSearch[0]));
        fSearchCombobox.setSelectedItem(plugin.embedAttributes.search);
        fSearchCombobox.setToolTipText("The type of seach function to be used.");
        GuiFactory.setSizes(fSearchCombobox, new Dimension(260, 25));
        Box searchHBox = new HBox(searchLabel, fSearchCombobox, Box.createHorizontalGlue());
        componentList.add(searchHBox);

        FJLabel forceAssignLabel = new FJLabel("Force cells to be placed in a cluster");
        forceAssignLabel.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(forceAssignLabel, new Dimension(225, 25));
        // A label-less box with its text in the separate label to its left, so it lines up with
        // the fields above.
        fForceAssign = new FJCheckBox();
        fForceAssign.setFont(FontUtil.BoldDialog12);
        fForceAssign.setToolTipText("Force cells with non-uniform nearest neighbor cluster numbers to be placed in a cluster.");
        fForceAssign.setSelected(plugin.embedAttributes.forceAssign);
        Box forceAssignHBox = new HBox(forceAssignLabel, fForceAssign, Box.createHorizontalGlue());
        componentList.add(forceAssignHBox);
    }

    /**
     * Writes every form value back into plugin.embedAttributes. It does nothing outside STARTING,
     * where the fields were never created.
     */
    protected void extractPromptOptions() {
        if (plugin.pluginState != Embed.EmbedPluginStateEnum.STARTING)
            return;

        plugin.embedAttributes.includeIQ = fIncludeIQCheckBox.isSelected();
        plugin.embedAttributes.includeOQ = fIncludeOQCheckBox.isSelected();
        plugin.embedAttributes.forceAssign = fForceAssign.isSelected();
        // getInt gives each field's current integer.
        plugin.embedAttributes.downsampleLimit = fMaxTrainingSetSizeInputField.getInt();
        plugin.embedAttributes.kNN = fKNNInputField.getInt();
        plugin.embedAttributes.randomNameSuffix = fRandomSuffixLengthInputField.getInt();
        // The casts hold because each combo box was filled only with AbstractDistance or
        // AbstractKNNSearch items.
        plugin.embedAttributes.distance = (AbstractDistance) fDistanceCombobox.getSelectedItem();
        plugin.embedAttributes.search = (AbstractKNNSearch) fSearchCombobox.getSelectedItem();
        // Both lists are cleared before being refilled, so the selected rows replace earlier
        // choices rather than adding to them; an empty selection leaves a list empty.
        plugin.embedAttributes.fParametersEmbeddings.clear();
        for (EmbedParameter parameter : fParameterNameListEmbeddings.getSelectedItems()) {
            plugin.embedAttributes.fParametersEmbeddings.add(parameter);
        }
        plugin.embedAttributes.fParametersInput.clear();
        for (InputParameter parameter : fParameterNameListInput.getSelectedItems()) {
            plugin.embedAttributes.fParametersInput.add(parameter);
        }
    }

    /**
     * Adds one italic 12-point label to the given list; used for the short notice in the done
     * layout.
     */
    private void addHeaderString(List<Component> componentList, String str) {
        FJLabel multiSelectLabel;
        multiSelectLabel = new FJLabel(str);
        multiSelectLabel.setFont(FontUtil.dlogItal12);
        componentList.add(multiSelectLabel);
    }

    /**
     * Returns a new, changeable list that getPromptComponents then extends with the tables and
     * options.
     */
    private List<Component> addHeaderComponents() {

        List<Component> componentList = new ArrayList<>();

        // Set title & icon
        FJLabel label = new FJLabel("Embed");
        label.setFont(FontUtil.dlogBold16);
        // Icon and title share one row.
        Box hbox = SwingUtil.hbox(new JLabel((plugin.getIcon())), label);
        componentList.add(hbox);

        componentList.add(new FJLabel("The Embed tool derives embedding for a sample based on an existing embedding of"));
        componentList.add(new FJLabel("a different sample."));
        componentList.add(new FJLabel("How to use the Embed tool:"));
        componentList.add(new FJLabel("1. Create the initial Embed node on a sample that has an embedding, specifying"));
        componentList.add(new FJLabel("   - parameters of the embedding (e.g., t-SNE, UMAP, EmbedSOM, PaCMAP etc.)"));
        componentList.add(new FJLabel("   - parameters to learn embedding from (e.g., compensated and scatter parameters)"));
        componentList.add(new FJLabel("2. Drag the new Embed node to a sample that lacks the embedding to create an"));
        componentList.add(new FJLabel("   embedding compatible with the one selected on the input population."));
        componentList.add(new JSeparator());

        return componentList;
    }

    /**
     * Header for any state other than STARTING: the title row and a notice that the tool is
     * already set up.
     */
    private List<Component> addDoneHeaderComponents() {
        List<Component> componentList = new ArrayList<>();

        // Set title & icon
        FJLabel label = new FJLabel("Embed");
        label.setFont(FontUtil.dlogBold16);
        Box hbox = SwingUtil.hbox(new JLabel((plugin.getIcon())), label);
        componentList.add(hbox);

        addHeaderString(componentList, "The Embed tool has already been initialized.");
        addHeaderString(componentList, "Delete the tool node and start over if you want to derive additional embeddings or change your settings.");
        return componentList;
    }

    /**
     * Two-column table of embedding parameters: the description and the type's description.
     */
    private static class EmbedParametersTable extends FJTable<EmbedParameter> {
        private FJTableColumn<EmbedParameter> fTypeColumn;
        private FJTableColumn<EmbedParameter> fNameColumn = new FJTableColumn<EmbedParameter>(new EmbedParametersNameProxy());

        public EmbedParametersTable() {
            super();
            fNameColumn.setHeaderValue(new DictKey("plat.embed.embedParameters.name"));
            // The renderer reads the row's type from the model at draw time, so a type change
            // shows once the row is redrawn.
            fNameColumn.setCellRenderer(new FJTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    EmbedParametersTable tbl = (EmbedParametersTable) table;
                    // Cluster parameters are shown in italics
                    label.setFont(tbl.getModel().get(row).getType() == EmbedParameter.EmbedParameterType.CLUSTER ? label.getFont().deriveFont(Font.ITALIC) : label.getFont().deriveFont(Font.PLAIN));
                    return label;
                }
            });
            fTypeColumn = new FJTableColumn<EmbedParameter>(new EmbedParametersTypeProxy());
            fTypeColumn.setHeaderValue(new DictKey("plat.embed.embedParameters.type"));
            // Type column is fixed at 80 pixels wide and cannot be resized.
            fTypeColumn.setMaxWidth(80);
            fTypeColumn.setPreferredWidth(80);
            fTypeColumn.setResizable(false);
            FJColumnModel<EmbedParameter> rm = getFJColumnModel();
            rm.setAll(fNameColumn, fTypeColumn);
            // Sets the edit-initiation mode to Easy.
            setEditInitiationMode(EditInitiationMode.Easy);
            setShowGrid(false);
        }

        protected class EmbedParametersNameProxy implements ValueProxy<EmbedParameter, String> {
            public String extract(EmbedParameter rt) {
                return rt.getDescription();
            }

            /**
             * Empty on purpose: a value entered in the name column is not stored in the
             * EmbedParameter.
             */
            public void install(EmbedParameter rt, String value) {
            }
        }

        protected class EmbedParametersTypeProxy implements ValueProxy<EmbedParameter, String> {
            public String extract(EmbedParameter rt) {
                return rt.getType().getDescription();
            }

            /**
             * Also empty, so the type changes only through the right-click menu.
             */
            public void install(EmbedParameter rt, String value) {
            }
        }
    }

    /**
     * Single-column table of input parameters, showing each one's description.
     */
    private static class InputParametersTable extends FJTable<InputParameter> {
        private FJTableColumn<InputParameter> fNameColumn = new FJTableColumn<InputParameter>(new InputParametersNameProxy());

        public InputParametersTable() {
            super();
            fNameColumn.setHeaderValue(new DictKey("plat.embed.inputParameters.name"));
            FJColumnModel<InputParameter> rm = getFJColumnModel();
            rm.setAll(fNameColumn);
            setEditInitiationMode(EditInitiationMode.Easy);
            setShowGrid(false);
        }

        protected class InputParametersNameProxy implements ValueProxy<InputParameter, String> {
            public String extract(InputParameter rt) {
                return rt.getDescription();
            }

            /**
             * Unlike the embedding table, an edited value in this column is written back through
             * setName.
             */
            public void install(InputParameter rt, String value) {
                rt.setName(value);
            }
        }
    }
}
