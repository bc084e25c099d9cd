/*
 * Swing panel for editing the parameter rules of one sample, laid out in three columns: a rules
 * table with add, delete, import and export buttons; condition and transformation editors in tabs;
 * and the sample's parameter list. Selecting rules highlights the parameters they match, and
 * selecting a single parameter selects its rule; the adjusting flag keeps these two selection
 * listeners from feeding back into each other. The Rules object held by the rules table is the
 * shared state, and setRules replaces it after checking the cytometer, optionally prompting to
 * save, and moving this panel's property-change listener to the new rules. Change events from the
 * rules clear the saved flag so that the next replacement prompts for export first, and applyTo
 * runs the rules over matching workspace samples on a background task.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rule;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rules;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.RulesUtil;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.ui.FJFileChooser;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.util.STaskExecutor;
import com.zaldaza.lib.xml.JdomWriteFailed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AdvancedParameterConfigurationPanel extends FJPanel implements IDisposable, PropertyChangeListener {

    /**
     * Static, so it is shared by every instance of this panel; its parent directory becomes the
     * starting directory of the next import or export chooser, as long as that directory still
     * exists.
     */
    private static File lastFile = null;

    private ParametersPanel parametersPanel;
    private RulesTable rulesTable;
    private ConditionsPanel rulePanel;
    private JTabbedPane tabs;
    private TransformationPanel transformationPanel;
    private JTextField cytometer;
    private FJButton buttonAdd, buttonDel, buttonImport, buttonExport;
    private Sample sample;
    /**
     * Set true by setRules and by a confirmed export in saveRules, and cleared by property-change
     * events; while false and at least one rule exists, saveRules asks whether to export.
     */
    private boolean saved = false;
    /**
     * Ensures transformationPanel.initState runs only on the first selection of the Transformation
     * tab.
     */
    private boolean firstTime = true;
    /**
     * Held true while the parameter-selection listener drives the rules table, so that
     * refreshSelection returns early instead of overwriting the user's parameter choice with the
     * rule's matches.
     */
    private boolean adjusting = false;
    /**
     * When false, setRules skips saveRules and replaces unsaved rules without asking.
     */
    private boolean showSaveDialog = true;

    public AdvancedParameterConfigurationPanel(Sample sample) {
        this.sample = sample;
        initialize();
    }

    /**
     * Forwards disposal to each of the four child components that this panel creates.
     */
    public void dispose() {
        parametersPanel.dispose();
        rulesTable.dispose();
        rulePanel.dispose();
        transformationPanel.dispose();
    }

    /**
     * Builds the widgets, wires the listeners, lays out the three columns and finally installs the
     * sample's reset rules through setRules.
     */
    private void initialize() {
        setLayout(new GridBagLayout());

        buttonAdd = new FJButton("Add Rule");
        buttonAdd.addActionListener(e -> {
            // The name and color are chosen against the current rules before the new rule is added
            // to them.
            Rule ParameterRule = new Rule();
            Rules rules = getRules();
            ParameterRule.setName(RulesUtil.getNewName(rules));
            ParameterRule.setColor(RulesUtil.getNewColor(rules, sample));
            rules.add(ParameterRule);
        });

        buttonDel = new FJButton("Delete Rule");
        buttonDel.addActionListener(e -> {
            for (Rule c : rulesTable.getSelectedItems())
                getRules().remove(c);
        });
        // Kept disabled until the rules-table listener sees a non-empty selection.
        buttonDel.setEnabled(false);

        buttonImport = new FJButton("Import Rule(s)");
        buttonImport.addActionListener(e -> {
            // Import and export failures are shown to the user as a notification of the exception
            // message instead of escaping the listener.
            try {
                importFile();
            } catch (Exception ex) {
                SDialogs.notify(ex.getMessage());
            }
        });

        buttonExport = new FJButton("Export Rule(s)");
        buttonExport.addActionListener(e -> {
            try {
                exportFile();
            } catch (Exception ex) {
                SDialogs.notify(ex.getMessage());
            }
        });

        // Read-only display of the loaded rules' cytometer, filled in by setRules.
        cytometer = new JFormattedTextField();
        cytometer.setEnabled(false);

        rulesTable = new RulesTable();
        rulePanel = new ConditionsPanel();
        transformationPanel = new TransformationPanel(sample);

        parametersPanel = new ParametersPanel(sample);
        SwingUtil.setPreferredWidth(200, parametersPanel);

        parametersPanel.getParametersTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                // Intermediate events are skipped, so the rules table is synced once per settled
                // selection.
                if (e.getValueIsAdjusting()) return;

                List<GParameter> selectedItems = parametersPanel.getParametersTable().getSelectedItems();
                // Only a single selected parameter is mapped to a rule; with none or several
                // selected, nothing happens. adjusting stays true across these calls, so any
                // rules-table selection event they trigger reaches refreshSelection while it is
                // still set.
                if (selectedItems.size() == 1) {
                    try {
                        adjusting = true;
                        // Yields the rule for this parameter, or null; a matching rule that is
                        // already selected is left alone.
                        Rule rule = getRules().get(selectedItems.get(0));
                        if (rule != null && !rulesTable.getSelectedItems().contains(rule)) {
                            rulesTable.clearSelection();
                            rulesTable.setSelectedItem(rule);
                        }
                        // The transformation panel is pointed at the parameter whether or not a
                        // rule was found.
                        transformationPanel.setPreferredParameter(selectedItems.get(0));
                    } finally {
                        adjusting = false;
                    }
                }
            }
        });

        parametersPanel.getParametersTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {

                if (SwingUtil.isRightClick(e)) {
                    final java.util.List<GParameter> selectedValues = parametersPanel.getParametersTable().getSelectedItems();
                    if (selectedValues.size() > 0) {
                        FJPopupMenu menu = new FJPopupMenu();

                        FJMenuItem menuItem = new FJMenuItem("Create Specific Rule");
                        menuItem.addActionListener(a -> {
                            Rules rules = getRules();
                            // Inserting at index 0 while walking backwards places the new rules at
                            // the top in selection order: for selected [A, B, C], C goes in first,
                            // then B, then A, giving [A, B, C, existing rules].
                            for (int i = selectedValues.size() - 1; i >= 0; i--) {
                                GParameter parameter = selectedValues.get(i);
                                rules.add(0, RulesUtil.createSpecificRule(sample, rules, parameter));
                            }
                        });

                        menu.add(menuItem);

                        menu.show(e.getComponent(), e.getX(), e.getY());
                    }
                    // The right click is consumed even when no parameter is selected and no menu
                    // is shown.
                    e.consume();
                }
            }
        });

        // Left column: cytometer box on top, rules table filling the middle, then the Add/Delete
        // row and the Import/Export row, which has a 5-pixel top gap.
        VBox v = new VBox(new DictKey("Cytometer"), false);
        v.add(SwingUtil.hbox(new JLabel("$CYT:"), cytometer));

        JPanel rulesPanel = new JPanel(new GridBagLayout());
        rulesPanel.add(v, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        rulesPanel.add(new JScrollPane(rulesTable), new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        rulesPanel.add(buttonAdd, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        rulesPanel.add(buttonDel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        rulesPanel.add(buttonImport, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
        rulesPanel.add(buttonExport, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));

        SwingUtil.setPreferredWidth(200, rulesPanel);

        tabs = new JTabbedPane();

        tabs.addTab("Conditions", rulePanel);
        tabs.addTab("Transformation", transformationPanel);

        tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Index 1 is the Transformation tab added just above; initState is deferred with
                // invokeLater so it runs after the tab switch has finished.
                if (tabs.getSelectedIndex() == 1 && firstTime) {
                    firstTime = false;
                    SwingUtilities.invokeLater(() -> transformationPanel.initState());
                }
            }
        });

        rulesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                if (e.getValueIsAdjusting()) return;

                Rule selectedItem = null;
                List<Rule> selectedItems = rulesTable.getSelectedItems();
                // The editors receive a rule only when exactly one is selected; a multi-selection
                // disables the tabs and passes null, while Delete stays enabled for any non-empty
                // selection.
                if (selectedItems.size() == 1) {
                    selectedItem = selectedItems.get(0);
                }

                tabs.setEnabled(selectedItem != null);
                buttonDel.setEnabled(selectedItems.size() > 0);

                rulePanel.setRule(selectedItem);
                transformationPanel.setRule(selectedItem);

                // The parameter list is then reselected to the parameters matched by all selected
                // rules.
                refreshSelection();
            }
        });

        rulesTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (SwingUtil.isDeleteKey(e)) {
                    // Routed through the button so that the key uses the same removal logic as the
                    // Delete button.
                    buttonDel.doClick();
                    e.consume();
                }
            }
        });

        rulesTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks are ignored entirely, right clicks included, while no rule is selected.
                if (rulesTable.getSelectedItem() == null)
                    return;
                if (SwingUtil.isRightClick(e)) {
                    FJPopupMenu menu = new FJPopupMenu();
                    menu.add(new FJMenuItem(new FJAction(GWCommand.CLEAR) {
                        public void loadActionProps(String cmd) {
                            super.loadActionProps(cmd);
                            putValue("ShortDescription", "Delete selected rule(s)");
                        }

                        public void doAction(ActionEvent e) {
                            buttonDel.doClick();
                        }
                    }));
                    menu.add(new FJMenuItem(new FJAction("Duplicate", null) {
                        public void doAction(ActionEvent e) {
                            // Iterates over a list built from the selection before any duplicate
                            // is added.
                            List<Rule> selectedItems = new ArrayList<>(rulesTable.getSelectedItems());
                            Rules rules = getRules();
                            List<Rule> tmp = new ArrayList<>();
                            for (Rule r : selectedItems) {
                                // Each copy is built from the original's element and then given a
                                // fresh color and a name derived from the original's name; because
                                // every copy is added before the next one is named, later copies
                                // are checked against earlier ones too.
                                Rule rule = new Rule(r.getElement());
                                rule.setColor(RulesUtil.getNewColor(rules, sample));
                                rule.setName(RulesUtil.getNewName(rules, rule.getName()));
                                tmp.add(rule);
                                rules.add(rule);
                            }
                            // The duplicates are selected in a later event-thread step, after the
                            // additions above.
                            SwingUtil.invokeLaterOnEDT(() -> rulesTable.setSelectedItems(tmp));
                        }
                    }));
                    menu.show(e.getComponent(), e.getX(), e.getY());
                } else
                    refreshSelection();
            }
        });

        // Right column: an expanded task pane titled Parameters that holds the parameter list.
        FJXTaskPane pane = new FJXTaskPane(null);
        pane.setTitlePlacement(FJXTaskPane.TitlePlacement.LEFT);
        pane.setTitle("Parameters");
        pane.setTitleLabelPosition(JLabel.CENTER);

        pane.setCollapsed(false);
        pane.add(parametersPanel);

        // Column weights of 0.3, 1.0 and 0.3 send most extra width to the tabs: 160 extra pixels
        // split 30, 100 and 30.
        add(rulesPanel,
                new GridBagConstraints(0, 0, 1, 1, 0.3, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(tabs,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(pane,
                new GridBagConstraints(2, 0, 1, 1, 0.3, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Remains disabled until exactly one rule is selected.
        tabs.setEnabled(false);

        // If writing fails, the constructor returns without installing any rules.
        try {
            setRules(RulesUtil.resetRules(sample));
        } catch (JdomWriteFailed failed) {
            return;
        }
    }

    /**
     * Both event names clear the saved flag, and revalidateRules also refreshes the parameter
     * highlighting; any other property name is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
            case "transformRule":
                saved = false;
                break;
            case "revalidateRules":
                saved = false;
                refreshSelection();
                break;
        }
    }

    /**
     * For each selected rule, collects the parameters it matches from the table's full data list,
     * replaces the parameter selection with them, and scrolls to the first match. With no rule
     * selected, the list ends up with no selection.
     */
    private void refreshSelection() {
        if (adjusting) return;
        List<GParameter> tmp = new ArrayList<>();
        ParametersTable parameterList = parametersPanel.getParametersTable();
        FJTable.Model<GParameter> model = parameterList.getModel();
        Rules rules = getRules();
        for (Rule r : rulesTable.getSelectedItems()) {
            tmp.addAll(rules.get(r, model.getDataList()));
        }
        parameterList.clearSelection();
        parameterList.setSelectedItems(tmp);
        if (tmp.size() > 0) parameterList.scrollToRow(model.indexOf(tmp.get(0)));
    }

    /**
     * Steps in order: the same instance is a no-op; rules for another cytometer are reported and
     * rejected; an optional save prompt can abort; then the listener moves from the old rules to
     * the new ones, every child component receives the new rules, and they count as saved.
     */
    public void setRules(Rules newRules) throws JdomWriteFailed {
        Rules oldRules = getRules();
        if (oldRules == newRules) return;
        if (!newRules.getCytometer().equals(sample.getCyt())) {
            SDialogs.notify("Rules are from a different Cytometer:" + "\n\n"
                    + "Sample:\t" + sample.getCyt() + "\n" + "Rules:\t" + newRules.getCytometer(), QDialog.ERROR_MESSAGE, WindowManager.getWindow(this));
            return;
        }
        if (isShowSaveDialog() && !saveRules())
            return;
        if (oldRules != null)
            oldRules.removePropertyChangeListener(this);
        cytometer.setText(newRules.getCytometer());
        rulesTable.setRules(newRules);

        parametersPanel.setRules(newRules);
        transformationPanel.setRules(newRules);
        saved = true;
        if (newRules != null)
            newRules.addPropertyChangeListener(this);
    }

    // true if successfully saved or skipped.
    public boolean saveRules() throws JdomWriteFailed {
        Rules rules = getRules();
        // The prompt appears only for unsaved, non-empty rules. No returns true without exporting
        // and leaves saved false; Yes exports, and cancelling the file chooser then returns false.
        if (rules != null && rules.size() > 0 && !saved) {
            int yesNoCancel = SDialogs.yesNoCancel("Do you want to save the current rules", SwingUtilities.getWindowAncestor(this));
            if (yesNoCancel == QDialog.CANCEL_OPTION) {
                return false;
            }
            if (yesNoCancel == QDialog.YES_OPTION) {
                if (!exportFile()) return false;
                saved = true;
            }
        }
        return true;
    }

    public Rules getRules() {
        return this.rulesTable.getRules();
    }

    /**
     * The chosen file is read and passed to setRules, which can still reject it for a cytometer
     * mismatch or a cancelled save prompt; lastFile is updated either way.
     */
    public void importFile() throws java.io.FileNotFoundException, IOException, JdomWriteFailed {

        FJFileChooser fileChooser = new FJFileChooser();
        if (lastFile != null && lastFile.getParentFile().exists())
            fileChooser.setCurrentDirectory(lastFile.getParentFile());

        fileChooser.setFileFilter(RulesUtil.FILTER);
        int showOpenDialog = fileChooser.showOpenDialog(this);
        // 0 is JFileChooser.APPROVE_OPTION, so nothing happens if the dialog is cancelled or
        // closed.
        if (showOpenDialog == 0) {
            File selectedFile = fileChooser.getSelectedFile();
            if (selectedFile != null && selectedFile.exists()) {
                lastFile = selectedFile;
                Rules rules = RulesUtil.read(selectedFile);
                setRules(rules);
            }
        }
    }

    /**
     * Returns true only when a file was approved and written, and false if the chooser was
     * cancelled. It does not change saved itself; only saveRules marks the rules saved after an
     * export.
     */
    public boolean exportFile() throws JdomWriteFailed {

        FJFileChooser fileChooser = new FJFileChooser();
        if (lastFile != null && lastFile.getParentFile().exists())
            fileChooser.setCurrentDirectory(lastFile.getParentFile());

        fileChooser.setSaveFilter(RulesUtil.FILTER);
        fileChooser.setFileFilter(RulesUtil.FILTER);
        int showSaveDialog = fileChooser.showSaveDialog(this);
        if (showSaveDialog == 0) {
            File selectedFile = fileChooser.getSelectedFile();
            lastFile = selectedFile;
            RulesUtil.write(getRules(), selectedFile);
            return true;
        }
        return false;
    }


    /**
     * Builds rules from the sample's parameters and installs them with the same checks and save
     * prompt as setRules.
     */
    public void loadFromParameters() throws JdomWriteFailed {
        Rules rules = RulesUtil.loadFromParameters(sample);
        setRules(rules);
    }

    /**
     * Selects the workspace samples whose cytometer equals the current rules' cytometer, compared
     * with equals.
     */
    public List<Sample> getSamplesApplyTo() {
        Rules rules = getRules();
        Workspace ws = sample.getWorkspace();
        WSSampleMgr sampleMgr = ws.getSampleMgr();
        String sampleCyt = rules.getCytometer();
        java.util.List<Sample> samples = new ArrayList<>();
        for (Sample s : sampleMgr.getSamples()) {
            if (sampleCyt.equals(s.getCyt())) samples.add(s);
        }
        return samples;
    }


    /**
     * The progress total is active rules times matching samples: for example, 3 active rules and 4
     * samples give 12 units.
     */
    public void applyTo() {
        Rules rules = getRules();
        int activeSize = rules.activeSize();
        List<Sample> samplesApplyTo = getSamplesApplyTo();
        int n = activeSize * samplesApplyTo.size();

        final FJProgress progressMonitor = new FJProgress();
        progressMonitor.startProgress(WindowManager.getFrame(this), new DictKey("Applying ..."), n);

        STaskExecutor.getInstance().executeTask(() -> {
            // A single map keyed by compensation-matrix ID is shared across every sample's applyTo
            // call on the background task.
            Map<CompensationMatrix.MatrixID, Set<String>> map = new HashMap<>();
            for (Sample s : samplesApplyTo) {
                RulesUtil.applyTo(progressMonitor, s, rules, map);
            }
            // The progress monitor is closed on the event thread once all samples have been
            // processed.
            SwingUtilities.invokeLater(() -> {
                progressMonitor.endProgress();
            });
        });
    }

    /**
     * Reinstalls the sample's reset rules, the same ones the constructor starts with, subject to
     * setRules' checks and save prompt.
     */
    public void resetRules() throws JdomWriteFailed {
        Rules rules = RulesUtil.resetRules(sample);
        setRules(rules);
    }

    /**
     * Controls whether setRules offers to save unsaved rules before replacing them.
     */
    public void setShowSaveDialog(boolean showSaveDialog) {
        this.showSaveDialog = showSaveDialog;
    }

    public boolean isShowSaveDialog() {
        return showSaveDialog;
    }
}
