/*
 * A dialog for editing FJML markup text. An editor pane holds the text, two pickers insert Key
 * commands or annotations at the caret, and two more pickers edit the expectedRange or
 * originalDataset attribute of the command the caret is inside. The editor pane reports caret and
 * syntax changes to an inner handler. The handler enables the range and sample pickers only for
 * command types in the evaluator's ranged or dataset sets, and it recolors the status label. The
 * constructor builds the UI, wires listeners, then loads the starting text; callers show the
 * dialog and read isCancelled and getFJML after it hides.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.KeywordSelectPanel;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.fjml.LETextFJMLEvaluator;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJMLEditorPane;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

public class FJMLEditorDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	public static DictKey DLGTITLE = new DictKey("le.fjml.editor.dlgtitle");
	public static DictKey INSERTKEY = new DictKey("le.fjml.editor.insertkey");
	public static DictKey TARGETSAMPLE = new DictKey("le.fjml.editor.targetsample");
	public static DictKey DEFAULTSAMPLE = new DictKey("le.fjml.editor.defaultsample");
	public static DictKey RANGENAME = new DictKey("le.fjml.editor.rangename");
	public static DictKey INSERTANNO = new DictKey("le.fjml.editor.insertanno");

	
    /**
     * Supplies the preferences, the sample list, the sample lookup by ID and the action manager
     * used below.
     */
    Workspace workspace;
    /**
     * May be null; when set, the keyword picker offers a null entry meaning its sample, and the
     * annotation picker offers the full annotation list instead of the general one.
     */
    PopNode population;

    FJMLEditorPane uiEditorPane;
    FJButton uiOkBtn;
    FJButton uiCancelBtn;
    FJLabel uiStatusArea;
    FJLabel uiRangeLabel;
    FJLabel uiSampleLabel;
    FJComboPopup<String> uiRangeSelect;
    FJComboPopup<Annotation> uiAnnoSelect;
    // either a sample or null
    FJComboPopup<Sample> uiKeywordSelect;
    FJComboPopup<Sample> uiSampleSelect;


    /**
     * Starts true and only doOk clears it, so hiding the dialog any other way reads as cancelled.
     */
    boolean cancelled = true;
    /**
     * Text last passed to setFJML, kept so a caller can compare it with the edited result.
     */
    String originalFjml;

    /**
     * Buttons that addListeners attaches this dialog to; assigned at the end of initUI, so initUI
     * must run first.
     */
    FJButton[] riggedButtons;

    /**
     * Convenience form: no population and a modal dialog.
     */
    public FJMLEditorDialog(Workspace workspace, Frame owner, String originalFjml) {
        this(workspace, owner, originalFjml, null, true);
    }
    /**
     * The order matters: initUI creates the editor pane and buttons that addListeners and setFJML
     * both use.
     */
    public FJMLEditorDialog(Workspace workspace, Frame owner, String originalFjml, PopNode population, boolean modal) {
        super(owner, DLGTITLE.lookup(), modal);
        this.workspace = workspace;
        this.population = population;
        initUI();
        addListeners();
        setFJML(originalFjml);
    }


    public void initUI() {

        uiEditorPane = new FJMLEditorPane();
        // A line border in the pane's own background color acts as 8 pixels of padding around the
        // text.
        uiEditorPane.setBorder(BorderFactory.createLineBorder(uiEditorPane.getBackground(),8));
        JScrollPane sp = new JScrollPane(uiEditorPane);
        sp.setPreferredSize(new Dimension(320,200));
        sp.setBorder(null);

        uiStatusArea = new FJLabel(FJMLEditorPane.SYNTAX_OK_KEY, 11);
        uiStatusArea.setForeground(workspace.getPrefs().get(FJPrefsFJML.Stylesheet.infoTextColor));
        Box statusP = Box.createHorizontalBox();
        statusP.add(Box.createHorizontalGlue()); statusP.add(uiStatusArea);
        statusP.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));


        // Captured once as a local so the anonymous callbacks below can read it.
        boolean haspop = population != null;

        uiKeywordSelect = new FJComboPopup<Sample>(new FJAction(LECommand.INSERT_KEYWORD), BoxConstants.COMBO100);
        uiKeywordSelect.setNoSelectionItem(INSERTKEY, false);
        // getCurrentValue returns null, so this picker never shows a selection and works as a menu
        // of insert actions.
        uiKeywordSelect.setCallback(uiKeywordSelect.new FJComboButtonCallback() {
            public List<Sample> getChoices() {
                // getSamplesSorted returns a new list, so inserting the null entry at index 0
                // leaves the sample manager's list untouched.
                List<Sample> ss = getSamplesSorted();
                // if the population isn't null add null to represent the current sample
                if (haspop)
                    ss.add(0, null );

                return ss;
            }
            public String getUserDisplayString(Sample s) {
                if (s == null)
                    return DEFAULTSAMPLE.toString();
                return super.getUserDisplayString(s);
            }

            // A null choice uses the population's sample only to list keywords; the untouched s
            // still decides whether originalDataset is written. Null is offered only when
            // population is set.
            public void updateModel(final Sample s) {
                Sample sample = s;
                if (sample == null)
                    sample = population.getSample();
                KeywordSelectPanel panel = new KeywordSelectPanel(sample.getKeys());
                ListSelectDialog dialog = panel.asDialog(FJMLEditorDialog.this, new ListSelectDialog.Listener<String>() {
                    public void itemsSelected(List<String> keys) {
                        for (String k : keys) {
                            // Each selected key becomes its own Key command, inserted at the caret
                            // in the order the dialog returns them.
                            FJMLTokenizer.FJMLCommand text = new FJMLTokenizer.FJMLCommand("Key");
                            // a null sample means the keyword comes from the current sample
                            text.setAttribute("name", k);
                            if (s != null) text.setAttribute("originalDataset", s.getSampleID());
                            uiEditorPane.insertAtCursor(text);
                        }
                    }
                    public void finished() {
                    }
                });
                // Places the keyword dialog against this dialog's right edge at the same height; a
                // dialog at (100, 50) that is 400 wide puts it at (500, 50).
                Point dlgLoc = FJMLEditorDialog.this.getLocation();
                dlgLoc.x += FJMLEditorDialog.this.getSize().width;
                dialog.setLocation(dlgLoc);
                dialog.setVisible(true);
            }
            public Sample getCurrentValue() { return null; }
        });

        uiAnnoSelect = new FJComboPopup<Annotation>(new FJAction(LECommand.INSERT_ANNOTATION), BoxConstants.COMBO100);
        uiAnnoSelect.setNoSelectionItem(INSERTANNO, false);
        uiAnnoSelect.setCallback(uiAnnoSelect.new FJComboButtonCallback() {
            public List<Annotation> getChoices() {

                // Arrays.asList gives a fixed-size view over the annotation array.
                List<Annotation> annos =  Arrays.asList(population == null ? Annotation.__GENERAL_ANNOS__ : Annotation.__ALL__);
                return annos;
            }
            public void updateModel(Annotation a) {
                FJMLTokenizer.FJMLCommand text = a.getFjmlCommand();
                uiEditorPane.insertAtCursor(text);
            }
            public Annotation getCurrentValue() { return null; }
        });

        Box insertP = Box.createHorizontalBox();
        SwingUtil.addAll(insertP,
                new Component[] { uiKeywordSelect, Box.createHorizontalStrut(5), uiAnnoSelect});

        uiRangeSelect = new FJComboPopup<String>(new FJAction(LECommand.SET_EXPECTED_RANGE), BoxConstants.COMBO100);
        // Choosing no range reaches setCurrentRange as null, which removes the attribute.
        uiRangeSelect.setNoSelectionItem(StringDefs.None, true);
        uiRangeSelect.setCallback(uiRangeSelect.new FJComboButtonCallback() {
            public List<String> getChoices() {
                return Arrays.asList(workspace.getPrefs().getExpectedRangeNames());
            }
            public String getCurrentValue() { return getCurrentRange(); }
            public void updateModel(String choice) {setCurrentRange(choice); }
        });

        // With a population, the empty sample choice means the default sample; without one it
        // reads as None. Either way, choosing it clears the command's dataset reference.
        DictKey nosample = haspop ? DEFAULTSAMPLE : StringDefs.None;
        uiSampleSelect = new FJComboPopup<Sample>(new FJAction(LECommand.REFERENCED_SAMPLE), BoxConstants.COMBO150);

        uiSampleSelect.setNoSelectionItem(nosample, haspop);
        uiSampleSelect.setCallback(uiSampleSelect.new FJComboButtonCallback() {
            public List<Sample> getChoices() { return getSamplesSorted(); }
            public Sample getCurrentValue() { return getCurrentSample(); }
            public void updateModel(Sample choice) {setCurrentSample(choice);}
        });

        uiRangeLabel = new FJLabel(RANGENAME, 11 );
        // The range and sample pickers start disabled; EditPaneHandler enables them when the caret
        // enters a matching command.
        uiRangeSelect.setEnabled(false);
        uiRangeLabel.setEnabled(false);
        Box rangeP = Box.createHorizontalBox();
        SwingUtil.addAll(rangeP, uiRangeLabel, Box.createHorizontalStrut(5), uiRangeSelect);

        uiSampleLabel = new FJLabel(TARGETSAMPLE, 11);
        uiSampleSelect.setEnabled(false);
        uiSampleLabel.setEnabled(false);
        Box samplep = Box.createHorizontalBox();
        SwingUtil.addAll(samplep, uiSampleLabel, Box.createHorizontalStrut(5), uiSampleSelect);

        // Both labels get the wider of the two preferred widths, so the two pickers line up.
        SwingUtil.setWidth(Math.max(uiRangeLabel.getPreferredSize().width, uiSampleLabel.getPreferredSize().width),
                uiRangeLabel, uiSampleLabel);

        // A very large maximum width lets each picker stretch to fill its box.
        SwingUtil.setMaximumWidth(32767, uiKeywordSelect, uiAnnoSelect, uiRangeSelect, uiSampleSelect);


        Box choosersBox = Box.createVerticalBox();
        choosersBox.setBorder(BorderFactory.createEmptyBorder(2, 6, 6, 6));
        choosersBox.add(insertP);
        choosersBox.add(new JSeparator());
        choosersBox.add(samplep);
        choosersBox.add(rangeP);


        FJButton helpBtn = GuiFactory.makeHelpButton(makeHelpAction());
        uiOkBtn = GuiFactory.makeButton(StringDefs.OK, this);
        uiCancelBtn = GuiFactory.makeButton(StringDefs.Cancel, this);
        Box bottom = Box.createHorizontalBox();
        SwingUtil.addAll(bottom, new Component[] { helpBtn, Box.createHorizontalGlue(), uiCancelBtn, uiOkBtn });
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(uiOkBtn);
        bottom.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));

        Box south = Box.createVerticalBox();
        south.add(statusP);
        south.add(new JSeparator());
        south.add(choosersBox);
        south.add(new JSeparator());
        south.add(bottom);

        Container cp = getContentPane();
        // "Last" is the BorderLayout constraint for the bottom edge, so the controls sit below the
        // editor.
        cp.add(sp, "Center");
        cp.add(south, "Last");

        // Sizes the dialog from the 320x200 scroll pane preference plus the stacked controls below
        // it.
        pack();

        riggedButtons = new FJButton[]{ uiOkBtn, uiCancelBtn };
    }


    protected void addListeners() {

        uiEditorPane.addListener(new EditPaneHandler());

        for (FJButton btn : riggedButtons) {
            btn.addActionListener(this);
        }
    }


    /**
     * Also resets the remembered original and moves the caret to the start of the text.
     */
    public void setFJML(String fjml) {
        originalFjml = fjml;
        uiEditorPane.setText(fjml);
        uiEditorPane.setCaretPosition(0);
    }

    public String getFJML() {
        return uiEditorPane.getText();
    }

    public String getOriginalFJML() {
        return originalFjml;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // ActionListener interface
    public void actionPerformed(ActionEvent evt) {
        // Only the OK and Cancel buttons are handled; other sources are ignored.
        Object src = evt.getSource();
        if (src == uiOkBtn) {
            doOk();
        }
        else if (src == uiCancelBtn){
            doCancel();
        }
    }

    /**
     * Runs on the event thread, so a modal caller blocked in setVisible(true) resumes only after
     * this method returns and cancelled is already false.
     */
    protected void doOk() {
        setVisible(false);
        cancelled = false;
    }

    protected void doCancel() {
        setVisible(false);
    }

    /**
     * Acts only when the caret is inside a ranged command; null removes expectedRange, and
     * replaceFocusedCommand writes the edited command back into the text.
     */
    protected void setCurrentRange(String name) {
        FJMLTokenizer.FJMLCommand command = uiEditorPane.getFocusedCommand();
        if (command != null && LETextFJMLEvaluator.RANGED_COMMANDS.contains(command.getType())) {
            if (name == null)
                command.removeAttribute("expectedRange");
            else
                command.setAttribute("expectedRange", String.valueOf(name));
            uiEditorPane.replaceFocusedCommand(command);
        }
    }

    /**
     * Gives null when the caret is outside any ranged command, which the range picker shows as no
     * selection.
     */
    protected String getCurrentRange() {
        FJMLTokenizer.FJMLCommand command = uiEditorPane.getFocusedCommand();
        if (command != null && LETextFJMLEvaluator.RANGED_COMMANDS.contains(command.getType()))
            return command.getAttribute("expectedRange");
        return null;
    }
    /**
     * clearDataSet runs first, so a null choice leaves no dataset reference, while a sample writes
     * its ID as originalDataset.
     */
    protected void setCurrentSample(Sample s) {
        FJMLTokenizer.FJMLCommand command = uiEditorPane.getFocusedCommand();
        if (command != null && LETextFJMLEvaluator.DATASET_COMMANDS.contains(command.getType())) {
            command.clearDataSet();
            if (s != null) 
                command.setAttribute("originalDataset", s.getSampleID());
            uiEditorPane.replaceFocusedCommand(command);
        }
    }
    /**
     * Resolves the focused command's dataset ID through the sample manager; outside dataset
     * commands the result is null.
     */
    protected Sample getCurrentSample() {
        FJMLTokenizer.FJMLCommand command = uiEditorPane.getFocusedCommand();
        if (command != null && LETextFJMLEvaluator.DATASET_COMMANDS.contains(command.getType())) {
            // reference to a different sample.
            return workspace.getSampleMgr().findSampleForID(command.getDataSet());
        }
        return null;
    }

    public void addStatistic(Statistic stat) {

    }

    /**
     * Help is keyed to the FJML help topic and routed through the workspace's action manager.
     */
    public FJAction makeHelpAction() {
        HelpKey key = new HelpKey(LECommand.FJML_HELP);
        return new FJHelpAction(key, workspace.getActionManager());
    }

    /**
     * Copies the manager's samples before sorting with Sample.NameSorter, so callers may add to or
     * reorder the result.
     */
    protected List<Sample> getSamplesSorted() {
        List<Sample> samples = new ArrayList<Sample>(workspace.getSampleMgr().getSamples());
        Collections.sort(samples, new Sample.NameSorter());

        return samples;
    }
    /**
     * Keeps the pickers and the status label in step with the editor pane's caret position and
     * syntax state.
     */
    protected class EditPaneHandler implements FJMLEditorPane.Listener {
        public void focusedCommandChanged(FJMLTokenizer.FJMLCommand comm) {

            // A caret outside any command gives a null type, which goes through the same contains
            // checks for both pickers.
            String type = comm != null ? comm.getType() : null;
            boolean enabled = LETextFJMLEvaluator.RANGED_COMMANDS.contains(type);

            uiRangeSelect.setEnabled(enabled);
            uiRangeLabel.setEnabled(enabled);
            uiRangeSelect.repaint();

            enabled = LETextFJMLEvaluator.DATASET_COMMANDS.contains(type);
            uiSampleSelect.setEnabled(enabled);
            uiSampleLabel.setEnabled(enabled);
            uiSampleSelect.repaint();
        }
        public void syntaxStateChanged(FJMLEditorPane.SyntaxState state, String statusMsg) {
            // The OK state uses the info color and every other state the error color. The message
            // is also set as the tooltip so long text stays readable.
            Color fg = workspace.getPrefs().get(state ==  FJMLEditorPane.SyntaxState.OK ? FJPrefsFJML.Stylesheet.infoTextColor : FJPrefsFJML.Stylesheet.errorTextColor);
            uiStatusArea.setText(statusMsg);
            uiStatusArea.setToolTipText(statusMsg);
            uiStatusArea.setForeground(fg);
        }
    }

}
