/*
 * Builds the modal setup dialog for the Embed plugin and writes the user's choices back into the
 * plugin's shared embedAttributes. The constructor lays out whatever getPromptComponents returns,
 * and that method picks a layout from plugin.pluginState. In STARTING it builds two parameter
 * tables, the quality checkboxes and the numeric and combo fields, each seeded from
 * embedAttributes; in any other state it shows only a short notice. validateForm runs once after
 * layout and again on every table selection change to enable or disable the accept button, whose
 * action calls extractPromptOptions and then sets the flag that isAccepted reports.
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
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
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

/**
 * Dialog state lives in the control fields below, which exist only when the plugin was in STARTING
 * at construction; plugin.embedAttributes is the single place values are read from and written to.
 */
public class EmbedPluginGUI extends FJDialog {
    private static final int BORDER_PADDING = 8;
    /**
     * Regex patterns applied with String.matches, which must match the whole name, so a pattern
     * ending in ".*" matches any name that starts with its prefix. The list is public, static and
     * copy-on-write, so a stream over it reads a fixed snapshot even if other code adds patterns
     * meanwhile.
     */
    public static final List<String> clusterColumns = new CopyOnWriteArrayList<>(Arrays.asList(
            "X-shift.*", "FlowSOM.*", "Phenograph.*", "FlowMeans.*", "Population ID.*", "$.*"
    ));
    /**
     * Source of pluginState, which decides the layout, and of embedAttributes, which seeds every
     * control and receives the accepted values.
     */
    private Embed plugin;
    private FJCheckBox fIncludeIQCheckBox;
    private FJCheckBox fIncludeOQCheckBox;
    private FJCheckBox fForceAssign;
    private RangedIntegerTextField fMaxTrainingSetSizeInputField;
    private RangedIntegerTextField fKNNInputField;
    private RangedIntegerTextField fRandomSuffixLengthInputField;
    private FJComboBox fDistanceCombobox;
    private FJComboBox fSearchCombobox;
    /**
     * Built only by the STARTING layout; validateForm and extractPromptOptions check pluginState
     * first so they never touch these while null.
     */
    protected EmbedParametersTable fParameterNameListEmbeddings = null;
    protected InputParametersTable fParameterNameListInput = null;
    /**
     * Set only by the accept action, so closing or cancelling leaves it false.
     */
    private boolean accepted = false;
    /**
     * Created in makeDialogFooter, which initialize calls after the prompt components are built,
     * so validateForm must not run before initialize has finished.
     */
    private FJCommandButton acceptButton;

    /**
     * Order matters: initialize builds the tables and the accept button, adjust then sets the
     * button's initial enabled state from them, and pack sizes the window using the preferred size
     * chosen in getPromptComponents.
     */
    protected EmbedPluginGUI(Window parent, SElement algorithmElement, Embed p, List<String> parameterNames) {
        super(parent);
        setModal(true);
        this.setTitle(algorithmElement.getName());
        plugin = p;
        initialize(algorithmElement, parameterNames);
        adjust();
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * True only after the accept action ran; callers read it once the modal dialog has been
     * disposed to decide whether embedAttributes holds new values.
     */
    public boolean isAccepted() {
        return this.accepted;
    }

    /**
     * Prompt components go in the centre and the footer at the bottom; each prompt component is
     * paired with horizontal glue so rows stay left-aligned instead of stretching.
     */
    private void initialize(SElement algorithmElement, List<String> parameterNames) {
        JPanel content = (JPanel)this.getContentPane();
        content.setLayout(new BorderLayout());

        List<Component> promptComponents = getPromptComponents(algorithmElement, parameterNames);
        Box footerBox = makeDialogFooter();

        Box vbox = SwingUtil.vbox();
        for (Component c : promptComponents)
            vbox.add(SwingUtil.hbox(c, Box.createHorizontalGlue()));
        vbox.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        content.add(vbox, BorderLayout.CENTER);
        content.add(footerBox, BorderLayout.SOUTH);
    }

    /**
     * Runs validateForm once after layout, because selection listeners only fire on later changes
     * and the button would otherwise keep its default enabled state.
     */
    private void adjust() {
        validateForm();
    }

    /**
     * Builds the help, accept and close buttons and wraps them in a padded footer with help on the
     * left and the two dismiss buttons on the right.
     */
    private Box makeDialogFooter() {
        final FJCommandButton helpButton = GuiFactory.makeCommandButton(new FJAction(EmbedCommand.HELP) {
            @Override
            public void doAction(java.awt.event.ActionEvent e) {
                Help.help("https://help.example/advanced-features/embed-2/");
            }
        });

        // Values are copied into embedAttributes before accepted is set and before dispose, so a
        // caller that sees isAccepted true also sees the updated attributes.
        acceptButton = GuiFactory.makeCommandButton(new FJAction(EmbedCommand.ACCEPT) {
            @Override
            public void doAction(java.awt.event.ActionEvent e) {
                extractPromptOptions();
                accepted = true;
                dispose();
            }
        });

        // Disposes without calling extractPromptOptions, so embedAttributes keeps its previous
        // values and accepted stays false.
        FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(EmbedCommand.CLOSE) {
            @Override
            public void doAction(java.awt.event.ActionEvent e) {
                dispose();
            }
        });

        JComponent[] dismissButtons = new FJCommandButton[] {acceptButton, cancelButton};
        JComponent[] leftControls = new FJCommandButton[] {helpButton};

        // Gives accept and close the same size, the larger of their preferred sizes.
        GuiFactory.setSizesEqualMaxPreferred(new Component[] {acceptButton, cancelButton});

        final DialogFooter fFooter = new DialogFooter(leftControls, dismissButtons, false, null, false);
        Box footerBox = SwingUtil.vbox(fFooter);
        SwingUtil.pad(footerBox, 8);

        return footerBox;
    }

    /**
     * Builds the target-embedding table from every parameter name, pre-marks names matching
     * clusterColumns as CLUSTER, and adds a right-click menu that toggles that marking; returns
     * the instruction labels plus the scrollable table.
     */
    protected List<Component> getEmbeddingParameters(SElement algorithmElement, List<String> parameterNames) {
        List<Component> result = new ArrayList<Component>();

        // Embedding parameters
        FJLabel paramListLabel1 = new FJLabel("Select target embedding parameters");
        paramListLabel1.setFont(FontUtil.dlogBI12);
        FJLabel paramListLabel2 = new FJLabel("Select multiple parameters by pressing the shift key or toggle items by holding the cmd/ctrl keys.");
        FJLabel paramListLabel3 = new FJLabel("To set a parameter as a clustering result, right-click on the selected parameter.");
        FJLabel paramListLabel4 = new FJLabel("Clustering results will return integer values based on nearest neighbor voting.");

        fParameterNameListEmbeddings = new EmbedParametersTable();
        for (String name: parameterNames) {
            EmbedParameter item = new EmbedParameter(ParameterUtil.stripStainName(name), name);
            fParameterNameListEmbeddings.getModel().add(item);

            // Checks each pattern against the parameter's getName value; any one match is enough
            // to mark the row as a cluster parameter.
            if (clusterColumns.stream().anyMatch(item.getName()::matches))
                item.setType(EmbedParameter.EmbedParameterType.CLUSTER);
        }

        fParameterNameListEmbeddings.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtil.isRightClick(e)) {
                    // The click is converted into table coordinates before rowAtPoint, so the row
                    // and the popup position refer to the table even if the event came from
                    // another component.
                    MouseEvent convertMouseEvent = SwingUtilities.convertMouseEvent(e.getComponent(), e, fParameterNameListEmbeddings);
                    int rowAtPoint = fParameterNameListEmbeddings.rowAtPoint(convertMouseEvent.getPoint());
                    EmbedParameter embedParameter = fParameterNameListEmbeddings.getModel().get(rowAtPoint);

                    JPopupMenu menu = new JPopupMenu();
                    // The menu item's label reflects the row's current type, offering to unset a
                    // CLUSTER row and to set any other row.
                    JRadioButtonMenuItem item = new JRadioButtonMenuItem((embedParameter.getType() == EmbedParameter.EmbedParameterType.CLUSTER ? "Unset as Cluster Parameter" : "Set as Cluster Parameter" ));
                    item.addActionListener(event -> {
                        // Toggles between CLUSTER and DEFAULT only; any other type is turned into
                        // CLUSTER.
                        embedParameter.setType( embedParameter.getType() == EmbedParameter.EmbedParameterType.CLUSTER ? EmbedParameter.EmbedParameterType.DEFAULT : EmbedParameter.EmbedParameterType.CLUSTER);
                        // Notifying the model repaints just this row, so the italic name and the
                        // type column text update at once.
                        fParameterNameListEmbeddings.getModel().fireTableRowsUpdated(rowAtPoint, rowAtPoint);
                    });
                    menu.add(item);
                    menu.show(fParameterNameListEmbeddings, convertMouseEvent.getX(), convertMouseEvent.getY());
                }
                super.mouseClicked(e);
            }
        });

        // Each selection change re-runs validateForm, since accepting needs a selection in both
        // tables.
        fParameterNameListEmbeddings.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                validateForm();
            }
        });

        JScrollPane paramListScrollPane = new JScrollPane(fParameterNameListEmbeddings);
        // Caps the scroll pane's height at 200 pixels so a long parameter list scrolls instead of
        // growing the dialog.
        paramListScrollPane.setMaximumSize(new Dimension(0, 200));

        result.add(paramListLabel1);
        result.add(paramListLabel2);
        result.add(paramListLabel3);
        result.add(paramListLabel4);
        result.add(paramListScrollPane);
        return result;
    }

    /**
     * Builds the input-parameter table from the same names as the embedding table, with no cluster
     * marking, and returns its labels and scroll pane.
     */
    protected List<Component> getInputParameters(SElement algorithmElement, List<String> parameterNames) {
        List<Component> result = new ArrayList<Component>();

        FJLabel paramListLabel1 = new FJLabel("Select input parameters (must also exist in target sample)");
        paramListLabel1.setFont(FontUtil.dlogBI12);
        FJLabel paramListLabel2 = new FJLabel("Select multiple parameters by pressing the shift key or toggle items by holding the cmd/ctrl keys.");

        fParameterNameListInput = new InputParametersTable();
        for (String name: parameterNames)
            fParameterNameListInput.getModel().add(new InputParameter(ParameterUtil.stripStainName(name), name));

        fParameterNameListInput.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                validateForm();
            }
        });

        JScrollPane paramListScrollPane = new JScrollPane(fParameterNameListInput);
        paramListScrollPane.setMaximumSize(new Dimension(0, 200));

        result.add(paramListLabel1);
        result.add(paramListLabel2);
        result.add(paramListScrollPane);
        return result;
    }

    /**
     * Returns early outside STARTING because the tables were never created in that layout.
     */
    private void validateForm() {
        if (plugin.pluginState != Embed.EmbedPluginStateEnum.STARTING)
            return;
        // Since && binds tighter than ||, accept is enabled when the embedding table has no rows,
        // or when both tables have at least one selected row; for example one embedding row
        // selected and no input row selected keeps it disabled.
        boolean log = (fParameterNameListEmbeddings.getModel().size() == 0) || (fParameterNameListEmbeddings.getSelectedItems().size() > 0) && (fParameterNameListInput.getSelectedItems().size() > 0);
        acceptButton.setEnabled(log);
    }

    /**
     * STARTING gets the full form at 550x800; every other state gets only the done notice at
     * 600x200, leaving the tables, checkboxes and fields unset.
     */
    protected List<Component> getPromptComponents(SElement algorithmElement, List<String> parameterNames) {
        List<Component> result = null;
        switch (plugin.pluginState) {
            case STARTING: {
                List<Component> embedingPars = getEmbeddingParameters(algorithmElement, parameterNames);
                List<Component> inputPars = getInputParameters(algorithmElement, parameterNames);

                // The header list is created fresh here and the embedding and input sections are
                // appended to it, so their order on screen is header, embedding table, input
                // table, then options.
                result = addHeaderComponents();
                result.addAll(embedingPars);
                result.addAll(inputPars);

                result.add(new JSeparator());
                // Creates the checkbox and field controls that extractPromptOptions later reads.
                addIncludeQualityCheckBoxes(result);
                addInputFields(result);
                setPreferredSize(new Dimension(550, 800));
                break;
            }
            default: {
                result = addDoneHeaderComponents();
                setPreferredSize(new Dimension(600, 200));
            }
        }

        return result;
    }

    /**
     * Two checkboxes on one row, split by a 10-pixel rigid area, each starting from the stored
     * includeIQ or includeOQ value.
     */
    private void addIncludeQualityCheckBoxes(List<Component> result) {
        fIncludeIQCheckBox = new FJCheckBox("Calculate input quality score");
        fIncludeIQCheckBox.setFont(FontUtil.BoldDialog12);
        fIncludeIQCheckBox.setToolTipText("Normalized average distance for each event to its nearest neighbors in the reference sample. Small numbers are good, large numbers are bad.");
        fIncludeIQCheckBox.setSelected(plugin.embedAttributes.includeIQ);

        fIncludeOQCheckBox = new FJCheckBox("Calculate output quality score");
        fIncludeOQCheckBox.setFont(FontUtil.BoldDialog12);
        fIncludeOQCheckBox.setToolTipText("Normalized average distance for each event's nearest neighbors in the reference sample's embedding. Small numbers are good, large numbers are bad.");
        fIncludeOQCheckBox.setSelected(plugin.embedAttributes.includeOQ);

        HBox box = new HBox(fIncludeIQCheckBox, Box.createRigidArea(new Dimension(10, 10)), fIncludeOQCheckBox, Box.createHorizontalGlue());
        result.add(box);
    }

    /**
     * Adds one row per option: a label fixed at div pixels wide, then its control, then glue; the
     * fixed label width lines the controls up in one column.
     */
    private void addInputFields(List<Component> result) {
        int div = 225;
        FJLabel label = new FJLabel("Maximum training set size");
        label.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(label, new Dimension(div, 25));

        // Accepts 0 to 1,000,000,000; per the tooltip, 0 means no downsampling.
        fMaxTrainingSetSizeInputField = new RangedIntegerTextField(0, 1000000000);
        fMaxTrainingSetSizeInputField.setInt(plugin.embedAttributes.downsampleLimit);
        fMaxTrainingSetSizeInputField.setToolTipText("Maximum number of events from the reference sample that will be used for training. Reference sample will be downsampled to that number. Use 0 to use all events.");
        GuiFactory.setSizes(fMaxTrainingSetSizeInputField, new Dimension(80, 25));

        HBox box = new HBox(label, fMaxTrainingSetSizeInputField, Box.createHorizontalGlue());
        result.add(box);

        label = new FJLabel("Number of nearest neighbors");
        label.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(label, new Dimension(div, 25));

        // The field limits the neighbour count to 1 through 10.
        fKNNInputField = new RangedIntegerTextField(1, 10);
        fKNNInputField.setInt(plugin.embedAttributes.kNN);
        fKNNInputField.setToolTipText("Maximum of nearest neighbors used to calculate embedding; between 2 and 5 is usually a good number.");
        GuiFactory.setSizes(fKNNInputField, new Dimension(80, 25));

        box = new HBox(label, fKNNInputField, Box.createHorizontalGlue());
        result.add(box);

        label = new FJLabel("Random suffix length (0=no suffix)");
        label.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(label, new Dimension(div, 25));

        // Suffix length may be 0 to 20; 0 means no random suffix on the new parameter names.
        fRandomSuffixLengthInputField = new RangedIntegerTextField(0, 20);
        fRandomSuffixLengthInputField.setInt(plugin.embedAttributes.randomNameSuffix);
        fRandomSuffixLengthInputField.setToolTipText("The length of a random suffix to be added to the new derived parameters. Use 0 to avoid random suffix (quality scores will still have a suffix in that case).");
        GuiFactory.setSizes(fRandomSuffixLengthInputField, new Dimension(80, 25));

        box = new HBox(label, fRandomSuffixLengthInputField, Box.createHorizontalGlue());
        result.add(box);

        label = new FJLabel("Distance function");
        label.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(label, new Dimension(div, 25));

        // Choices come from the distance factory list, and the stored distance is pre-selected;
        // extractPromptOptions casts the selection back to AbstractDistance.
        fDistanceCombobox = new FJComboBox(DistanceFactory.getAvailableDistances().toArray(new AbstractDistance[0]));
        fDistanceCombobox.setSelectedItem(plugin.embedAttributes.distance);
        fDistanceCombobox.setToolTipText("The type of distance function to be used.");
        GuiFactory.setSizes(fDistanceCombobox, new Dimension(260, 25));

        box = new HBox(label, fDistanceCombobox, Box.createHorizontalGlue());
        result.add(box);

        label = new FJLabel("Search function");
        label.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(label, new Dimension(div, 25));

        // Same pattern as the distance box, using the searcher list and AbstractKNNSearch.
        fSearchCombobox = new FJComboBox(KNNSearchFactory.getAvailableSearchers().toArray(new AbstractKNNSearch[0]));
        fSearchCombobox.setSelectedItem(plugin.embedAttributes.search);
        fSearchCombobox.setToolTipText("The type of seach function to be used.");
        GuiFactory.setSizes(fSearchCombobox, new Dimension(260, 25));

        box = new HBox(label, fSearchCombobox, Box.createHorizontalGlue());
        result.add(box);

        label = new FJLabel("Force cells to be placed in a cluster");
        label.setFont(FontUtil.BoldDialog12);
        GuiFactory.setSizes(label, new Dimension(div, 25));

        // The checkbox has no text of its own; its meaning comes from the label placed to its
        // left.
        fForceAssign = new FJCheckBox();
        fForceAssign.setFont(FontUtil.BoldDialog12);
        fForceAssign.setToolTipText("Force cells with non-uniform nearest neighbor cluster numbers to be placed in a cluster.");
        fForceAssign.setSelected(plugin.embedAttributes.forceAssign);

        box = new HBox(label, fForceAssign, Box.createHorizontalGlue());
        result.add(box);
    }

    /**
     * Does nothing outside STARTING, where none of the controls exist, so embedAttributes stays as
     * it was.
     */
    protected void extractPromptOptions() {
        if (plugin.pluginState != Embed.EmbedPluginStateEnum.STARTING)
            return;
        plugin.embedAttributes.includeIQ = fIncludeIQCheckBox.isSelected();
        plugin.embedAttributes.includeOQ = fIncludeOQCheckBox.isSelected();
        plugin.embedAttributes.forceAssign = fForceAssign.isSelected();
        plugin.embedAttributes.downsampleLimit = fMaxTrainingSetSizeInputField.getInt();
        plugin.embedAttributes.kNN = fKNNInputField.getInt();
        plugin.embedAttributes.randomNameSuffix = fRandomSuffixLengthInputField.getInt();
        plugin.embedAttributes.distance = (AbstractDistance) fDistanceCombobox.getSelectedItem();
        plugin.embedAttributes.search = (AbstractKNNSearch) fSearchCombobox.getSelectedItem();
        // Both parameter lists are cleared before refilling, so accepting replaces the earlier
        // selection instead of adding to it; the selected row objects are stored, including any
        // CLUSTER marking made in the table.
        plugin.embedAttributes.fParametersEmbeddings.clear();
        for (EmbedParameter obj : fParameterNameListEmbeddings.getSelectedItems())
            plugin.embedAttributes.fParametersEmbeddings.add(obj);
        plugin.embedAttributes.fParametersInput.clear();
        for (InputParameter obj : fParameterNameListInput.getSelectedItems())
            plugin.embedAttributes.fParametersInput.add(obj);
    }

    /**
     * Adds one italic text line to the given list.
     */
    private void addHeaderString(List<Component> result, String s) {
        FJLabel txt = new FJLabel(s);
        txt.setFont(FontUtil.dlogItal12);
        result.add(txt);
    }

    /**
     * Returns a new, growable list that getPromptComponents appends to, holding the icon title,
     * usage text and a separator.
     */
    private List<Component> addHeaderComponents() {
        List<Component> result = new ArrayList<Component>();

        FJLabel txt = new FJLabel("Embed");
        txt.setFont(FontUtil.dlogBold16);
        result.add(SwingUtil.hbox(new JLabel(plugin.getIcon()), txt));
        result.add(new FJLabel("The Embed tool derives embedding for a sample based on an existing embedding of"));
        result.add(new FJLabel("a different sample."));
        result.add(new FJLabel("How to use the Embed tool:"));
        result.add(new FJLabel("1. Create the initial Embed node on a sample that has an embedding, specifying"));
        result.add(new FJLabel("   - parameters of the embedding (e.g., t-SNE, UMAP, EmbedSOM, PaCMAP etc.)"));
        result.add(new FJLabel("   - parameters to learn embedding from (e.g., compensated and scatter parameters)"));
        result.add(new FJLabel("2. Drag the new Embed node to a sample that lacks the embedding to create an"));
        result.add(new FJLabel("   embedding compatible with the one selected on the input population."));

        result.add(new JSeparator());
        return result;
    }

    /**
     * Shown when the plugin has moved past STARTING: only the icon title and two lines saying the
     * settings can no longer be changed here.
     */
    private List<Component> addDoneHeaderComponents() {
        List<Component> result = new ArrayList<Component>();
        FJLabel txt = new FJLabel("Embed");
        txt.setFont(FontUtil.dlogBold16);
        result.add(SwingUtil.hbox(new JLabel(plugin.getIcon()), txt));
        addHeaderString(result, "The Embed tool has already been initialized.");
        addHeaderString(result, "Delete the tool node and start over if you want to derive additional embeddings or change your settings.");
        return result;
    }

    /**
     * Two-column table of embedding parameters: description and type; the name is italic for
     * CLUSTER rows.
     */
    private static class EmbedParametersTable extends FJTable<EmbedParameter> {
        private FJTableColumn<EmbedParameter> fTypeColumn;
        /**
         * The name column is built as a field initialiser, before the constructor body sets its
         * header and renderer.
         */
        private FJTableColumn<EmbedParameter> fNameColumn = new FJTableColumn<EmbedParameter>(new EmbedParametersNameProxy());

        protected class EmbedParametersNameProxy implements com.zaldaza.lib.models.ValueProxy<EmbedParameter, String> {

            @Override
            public String extract(EmbedParameter matrix) {
                return matrix.getDescription();
            }

            @Override
            public void install(EmbedParameter matrix, String value) {
            }
        }

        protected class EmbedParametersTypeProxy implements com.zaldaza.lib.models.ValueProxy<EmbedParameter, String> {

            @Override
            public String extract(EmbedParameter matrix) {
                return matrix.getType().getDescription();
            }

            @Override
            public void install(EmbedParameter matrix, String value) {
            }
        }

        public EmbedParametersTable() {
            fNameColumn.setHeaderValue(new DictKey("plat.embed.embedParameters.name"));
            fNameColumn.setCellRenderer(new FJTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    // Both branches set a font, so a style from an earlier cell does not carry
                    // over if the renderer's label is reused for the next row.
                    label.setFont(((EmbedParametersTable) table).getModel().get(row).getType() == EmbedParameter.EmbedParameterType.CLUSTER ? label.getFont().deriveFont(Font.ITALIC) : label.getFont().deriveFont(Font.PLAIN));
                    return label;
                }
            });

            fTypeColumn = new FJTableColumn<EmbedParameter>(new EmbedParametersTypeProxy());

            fTypeColumn.setHeaderValue(new DictKey("plat.embed.embedParameters.type"));
            // Type column is held at 80 pixels and cannot be resized, leaving the rest of the
            // width to the name.
            fTypeColumn.setMaxWidth(80);
            fTypeColumn.setPreferredWidth(80);
            fTypeColumn.setResizable(false);

            // Replaces the column set with exactly the name and type columns, in that order.
            getFJColumnModel().setAll(new FJTableColumn[]{fNameColumn, fTypeColumn});

            setEditInitiationMode(EditInitiationMode.Easy);
            setShowGrid(false);
        }
    }

    /**
     * Single-column table of input parameters, showing each parameter's description.
     */
    private static class InputParametersTable extends FJTable<InputParameter> {
        private FJTableColumn<InputParameter> fNameColumn = new FJTableColumn<InputParameter>(new InputParametersNameProxy());

        protected class InputParametersNameProxy implements com.zaldaza.lib.models.ValueProxy<InputParameter, String> {

            @Override
            public String extract(InputParameter matrix) {
                return matrix.getDescription();
            }

            @Override
            public void install(InputParameter matrix, String value) {
                // Unlike the embedding table, an edit here is kept by writing the value into the
                // parameter's name.
                matrix.setName(value);
            }
        }

        public InputParametersTable() {
            fNameColumn.setHeaderValue(new DictKey("plat.embed.inputParameters.name"));
            getFJColumnModel().setAll(new FJTableColumn[]{fNameColumn});

            setEditInitiationMode(EditInitiationMode.Easy);
            setShowGrid(false);
        }
    }
}
