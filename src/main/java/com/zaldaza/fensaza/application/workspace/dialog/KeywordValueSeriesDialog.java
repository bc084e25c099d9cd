/*
 * Lets the user build a series of values, either numbers from a start value, increment and
 * multiplier or texts typed per distinct value, and writes it into one keyword of successive
 * sample rows of a SampleTreeTable. The constructor builds every widget through init and
 * setUpComponents. Edits in the number fields, rule fields and per-value text fields feed into
 * updateEquationValues, updateValueSeries and updateSequenceBoxes, which read the widgets back,
 * recompute the series and refresh the preview. getValueSeries() rebuilds the numeric series from
 * the fields and, as a side effect, sets nDecPlaces, which later formatting reads. On OK,
 * getSeries lays typed texts over the numeric series and extractValueSeries installs each value on
 * the rows reached through table.nextSample.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.dialog.actions.KeywordValueSeriesDialogAction;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.STreeColumn;
import com.zaldaza.fensaza.application.workspace.treetables.SampleColumnModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJTitledBorder;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.numeric.Format;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Dialog for setting the values for a keyword series like (Specimen 1, Specimen 2, Specimen 3)
 * 
 */
@SuppressWarnings("unchecked")
public class KeywordValueSeriesDialog extends FJDialog implements ActionListener {
    private static final long serialVersionUID = 1L;
    private static final int SPACER = 5;
    private static final DictKey KEYWORDS = new DictKey("dlog.keywordvalueseries.keywords");
    private static final DictKey RULES = new DictKey("dlog.keywordvalueseries.rules");
    private static final DictKey EQUATION = new DictKey("dlog.keywordvalueseries.equation");
    private static final DictKey TITLE = new DictKey("dlog.keywordvalueseries.title");
    private static final DictKey NEXTVALUE = new DictKey("dlog.keywordvalueseries.nextvalue");
    private static final DictKey PREVVALUE = new DictKey("dlog.keywordvalueseries.prevvalue");
    private static final DictKey INCREMENT = new DictKey("dlog.keywordvalueseries.increment");
    private static final DictKey MULTIPLIER = new DictKey("dlog.keywordvalueseries.multiplier");
    private static final DictKey KeywordName = new DictKey("dlog.keywordvalueseries.KeywordName");
    private static final DictKey STARTINGVALUE = new DictKey("dlog.keywordvalueseries.startvalue");
    private static final DictKey SERIES = new DictKey("dlog.keywordvalueseries.series");
    private static final DictKey KEYS = new DictKey("dlog.keywordvalueseries.keys");
    private static final DictKey FILL = new DictKey("dlog.keywordvalueseries.fill");
    private static final ErrorKey ERROR = new ErrorKey("dlog.keywordvalueseries.error");
    private static final DictKey label1 = new DictKey("dlog.keywordvalueseries.label1");
    private static final DictKey label2 = new DictKey("dlog.keywordvalueseries.label2");

    private static final DictKey label3 = new DictKey("dlog.keywordvalueseries.label3");
    private static final DictKey label4 = new DictKey("dlog.keywordvalueseries.label4");
    private static final DictKey label5 = new DictKey("dlog.keywordvalueseries.label5");
    /**
     * Dictionary entries that extractValueSeries checks the chosen keyword against; a name
     * matching any of them gets an underscore appended before use.
     */
    private static final DictKey OFF = new DictKey("iteration.OFF");
    private static final DictKey SAMPLE = new DictKey("iteration.SAMPLE");
    private static final DictKey PANEL = new DictKey("iteration.PANEL");

    /**
     * Table whose current group supplies the sample count and whose rows receive the values; it
     * must be assigned before initComponents because FixedSizeTextField reads its workspace
     * formatter.
     */
    final SampleTreeTable table;

    /**
     * Created in makeDlogFooter; setKeywordName and updateEquationValues enable it only while the
     * keyword name is non-empty, so neither may run before the footer exists.
     */
    FJButton okButton;

    /**
     * The columns before the dialog is opened.
     */
    final List<AppNodePropertyProxy> oldCols;

    String fKeyword = null;
    private FJComboPopup<String> fCbEditableKeywordds;
    /**
     * Filled in the constructor with the property reference of every column in the sample column
     * model, in column order.
     */
    FJTable<AppNodePropertyProxy> actualList = new FJTable<AppNodePropertyProxy>();

    // The colors used for equation components
    private static final Color NEXT_COLOR = new Color(128, 0, 0);
    private static final Color PREV_COLOR = new Color(0, 128, 0);
    private static final Color INC_COLOR = new Color(0, 0, 160);
    private static final Color MULT_COLOR = new Color(128, 0, 128);
    private FJLabel startingValueLabel;
    private FJLabel nextValueLabel;
    private FJLabel prevValueLabel;
    private FixedSizeTextField startingValueField;
    private FixedSizeTextField incrementField;
    private FixedSizeTextField multiplierField;
    private FJLabel fillPrefix;
    private FJLabel fillSuffix;
    private FJLabel repeatPrefix;
    private RangedIntegerTextField fillField;
    private RangedIntegerTextField repeatField;
    private RangedIntegerTextField resetField;

    private FJLabel repeatSuffix;
    private FJLabel resetPrefix;
    private FJLabel resetSuffix;

    private FJLabel valueSeriesLabel;
    private Box valueSeriesBox;

    /**
     * Largest count of decimal places among the start, increment and multiplier texts, recomputed
     * by each getValueSeries() call and used to format the equation labels and the preview.
     */
    protected int nDecPlaces = 0;

    SampleKeywordProxy mySampleKeywordProxy = null;

    private JTabbedPane fTabbedPanel;
    private JScrollPane fKeywordScrollPane;
    /**
     * One text field per distinct formatted value of the series, in order of first appearance; the
     * array is sized to the full series length, so trailing slots stay null.
     */
    private FJTextField[] fTextFields;

    /**
     * Tolerance used by equivalent: two series match when every pair of elements differs by at
     * most 0.0001.
     */
    static double EPSILON = 0.0001;
    /**
     * Last numeric series shown in simple mode, replaced only when a new one is not equivalent to
     * it.
     */
    private Double[] currentSeries;

    /**
     * Builds the dialog and, if a cell of the table is being edited, preselects that column's name
     * as the destination keyword; setVisible blocks here because the constructor makes the dialog
     * modal.
     */
    public static void show(JFrame owner, SampleTreeTable table) {
        KeywordValueSeriesDialog dlg = new KeywordValueSeriesDialog(owner, table);
        if (dlg == null)
            return;

        if (table.getCellEditor() != null) {
            int col = table.getEditingColumn();
            int row = table.getEditingRow();
            dlg.setKeywordName(table.getColumnName(col));
        }

        dlg.setVisible(true);
    }

    /**
     * Snapshots the current column info into oldCols and the column model's property references
     * into actualList, attaches the dialog as a sheet of the owner, builds all components in init
     * and only then makes the dialog modal.
     */
    public KeywordValueSeriesDialog(final JFrame owner, final SampleTreeTable table) {
        super(owner);

        this.table = table;
        oldCols = this.table.getWorkspace().getView().getSTreeMgr().getColumnInfo();
        SampleColumnModel columnModel = this.table.getWorkspace().getView().getSampleColumnModel();

        int count = columnModel.getColumnCount();
        for (int i = 0; i < count; i++) {
            STreeColumn stc = columnModel.getColumn(i);
            actualList.getModel().add(stc.getPropertyRef());
        }

        SDialogs.setSheet(owner, this);

        init();

        setModal(true);
    }

    protected void setValueSeriesBox(final Box b) {
        valueSeriesBox = b;
    }

    protected Box getValueSeriesBox() {
        return valueSeriesBox;
    }

    protected FJLabel getValueSeriesLabel() {
        return valueSeriesLabel;
    }

    private void init() {

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(TITLE.lookup());

        // The current group's sample count sets both the fill field's upper bound and its starting
        // value, so by default one value is generated per sample.
        int nSamples = table.getWorkspace().getGroupMgr().getCurrentGroup().getSampleCount();

        setUpComponents(nSamples);
        // Sets the fill field, whose document listener reads the tabbed pane, the text fields and
        // the OK button, so this must come after setUpComponents.
        setFillCount(nSamples);

        // Refreshes the preview each time the dialog is activated, for example when it is first
        // shown.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                final KeywordValueSeriesDialog clickNStoreDlg = KeywordValueSeriesDialog.this;
                clickNStoreDlg.updateValueSeries();
            }
        });

        setLocationRelativeTo(null);
        setResizable(true);

        // Sets the equation labels from the default field texts; nDecPlaces was already computed
        // when buildTabbedPane called getValueSeries().
        updateEquationValues();
    }

    /**
     * Lays out, top to bottom, the keyword selector, the tabs, the rules box, the preview box and
     * the footer; initComponents runs first because every later builder places the labels and
     * fields it creates, including valueSeriesLabel for makeGeneratedSeriesBox.
     */
    protected void setUpComponents(int n) {
        Dimension size = new Dimension(500, 500);
        Container c = getContentPane();
        initComponents(n);

        // Combo for the destination keyword; its selection handling is in
        // KeywordValueSeriesDialogKeywordComboCallback, which receives this dialog and the combo.
        fCbEditableKeywordds = new FJComboPopup<String>(new FJAction(null, "Destination Keyword"), BoxConstants.COMBO150);
        fCbEditableKeywordds.setCallback(new KeywordValueSeriesDialogKeywordComboCallback(this, fCbEditableKeywordds));

        fCbEditableKeywordds.setNoSelectionItem(new DictKey("Please select a keyword: "), false);

        HBox keywardBox = new HBox(true, true, new Component[] { new FJLabel(KeywordName), fCbEditableKeywordds });

        Box box = makeGeneratedSeriesBox();
        // Stored so updateValueSeries can read the box width when fitting the preview text.
        setValueSeriesBox(box);
        JTabbedPane pane = buildTabbedPane(n);

        ClearBox content = new ClearBox(BoxLayout.Y_AXIS);

        content.add(keywardBox);
        content.add(pane);
        content.add(makeRulesBox());
        content.add(box);

        DialogFooter footer = makeDlogFooter();
        footer.setMinimumSize(new Dimension(300, 40));
        footer.setMaximumSize(new Dimension(3000, 40));
        footer.setPreferredSize(new Dimension(500, 40));
        content.add(Box.createVerticalStrut(SPACER));
        content.add(footer);

        c.add(content);
        setSize(size);
    }

    /*
     * A Box that is not opaque.
     */
    protected class ClearBox extends Box {
        private static final long serialVersionUID = 1L;

        protected ClearBox(int axis) {
            super(axis);
            setOpaque(false);
        }

        /**
         * Puts a horizontal strut of spaceSize before comp, so components added in turn are
         * separated by that gap.
         */
        public void addWithSpace(int spaceSize, JComponent comp) {
            add(Box.createHorizontalStrut(spaceSize));
            add(comp);
        }
    }

    /**
     * The first tab holds the equation and the second the per-value text fields; updateValueSeries
     * treats index 0 as simple mode, so tab order matters. The keyword list starts from the
     * current numeric series with no texts.
     */
    private JTabbedPane buildTabbedPane(int size) {

        fTabbedPanel = new JTabbedPane();
        fTabbedPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 2, 2, new Color(255, 255, 235)));

        Box equationTextBox = makeEquationTextBox();
        fKeywordScrollPane = makeKeywordBoxScroller(getValueSeries(), new String[0]);

        fTabbedPanel.add(equationTextBox, KEYS.lookup());
        fTabbedPanel.add(fKeywordScrollPane, KEYWORDS.lookup());

        return fTabbedPanel;
    }

    /**
     * Rebuilds the keyword list for the current numeric series and puts it in the keyword tab's
     * viewport, carrying typed texts over by row position; with an invalid series the tab is left
     * as is. Example: old rows 1 and 2 with texts A and B become rows 5 and 6 with A and B.
     */
    private void updateSequenceBoxes() {
        Double[] values = getValueSeries();
        if (values == null)
            return;
        JScrollPane newPane = makeKeywordBoxScroller(values, getUniqueValues());
        fKeywordScrollPane.setViewportView(newPane);
    }

    /**
     * Each edit in a per-value text field refreshes the preview, which switches to text mode once
     * any such field is non-empty.
     */
    private FJTextField makeTextField() {
        final FJTextField tf = new FJTextField(12);
        tf.setMaximumSize(new Dimension(100, 22));
        tf.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateValueSeries();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateValueSeries();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateValueSeries();
            }

        });
        return tf;
    }

    /**
     * Adds one labeled row per distinct formatted value, deduplicated by the formatted string, and
     * fills row i's field from strings[i] when present. Example: values 1, 1, 2, 2 give two rows,
     * and fTextFields holds two fields followed by two nulls.
     */
    private JScrollPane makeKeywordBoxScroller(Double[] values, String[] strings) {
        Box scrolledBox = Box.createVerticalBox();
        Dimension gap = new Dimension(3, 3);

        ArrayList<String> uniqueDoublesList = new ArrayList<String>();

        int iFJTextField = 0;
        // Replaced on every rebuild, so getUniqueValues reads the fields from the latest list.
        fTextFields = new FJTextField[values.length];
        for (Double num : values) {
            String keyname = format(num);

            if (!uniqueDoublesList.contains(keyname)) {
                uniqueDoublesList.add(keyname);
                FJTextField tf = makeTextField();
                fTextFields[iFJTextField] = tf;
                if (iFJTextField < strings.length) {
                    tf.setText(strings[iFJTextField]);
                }

                Component cb = makeBoxLine(keyname, tf);

                scrolledBox.add(cb);
                scrolledBox.add(Box.createRigidArea(gap));

                iFJTextField++;
            }
        }

        JScrollPane scrollPane = new JScrollPane(scrolledBox, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        return scrollPane;
    }

    /**
     * Row of prefix label, field and suffix label separated by SPACER struts, with glue at the
     * right so the row stays left-aligned.
     */
    private class Line extends Box {

        protected Line(FJLabel p, JTextField textField, FJLabel suffix) {
            super(BoxLayout.X_AXIS);
            setOpaque(false);
            add(Box.createHorizontalStrut(SPACER));
            add(p);
            add(Box.createHorizontalStrut(SPACER));
            add(textField);
            add(Box.createHorizontalStrut(SPACER));
            add(suffix);
            add(Box.createHorizontalGlue());
        }
    }

    /**
     * Groups the fill, repeat and reset rows under the rules title; their fields and labels must
     * already exist from initComponents.
     */
    protected Box makeRulesBox() {
        Box b = new ClearBox(BoxLayout.Y_AXIS);
        EmptyBorder emptyBorder = new EmptyBorder(0, SPACER, SPACER, SPACER);
        FJTitledBorder titledBorder = new FJTitledBorder(RULES);
        b.setBorder(new CompoundBorder(emptyBorder, titledBorder));

        addLine(b, fillPrefix, fillField, fillSuffix);
        addLine(b, repeatPrefix, repeatField, repeatSuffix);
        addLine(b, resetPrefix, resetField, resetSuffix);

        return b;
    }

    /**
     * Each VertBox column pairs a colored description with its value, so the lower row reads as
     * the live equation, for example 2 = ( 1 + 1 ) * 1 with the defaults.
     */
    protected Box makeEquationTextBox() {
        Box result = new ClearBox(BoxLayout.Y_AXIS);
        EmptyBorder emptyBorder = new EmptyBorder(SPACER, SPACER, SPACER, SPACER);
        FJTitledBorder titledBorder = new FJTitledBorder(EQUATION);
        result.setBorder(new CompoundBorder(emptyBorder, titledBorder));

        ClearBox p = new ClearBox(BoxLayout.X_AXIS);
        p.addWithSpace(SPACER, startingValueLabel);
        p.addWithSpace(SPACER, startingValueField);
        p.add(Box.createHorizontalGlue());
        result.add(p);

        ClearBox box = new ClearBox(BoxLayout.X_AXIS);

        FJLabel nextValueDescriptionLabel = new FJLabel(NEXTVALUE);
        nextValueDescriptionLabel.setForeground(NEXT_COLOR);
        FJLabel eql1 = new FJLabel();
        eql1.setText("=");
        FJLabel eql2 = new FJLabel();
        eql2.setText("=");
        FJLabel prevValueDescriptionLabel = new FJLabel(PREVVALUE);
        prevValueDescriptionLabel.setForeground(PREV_COLOR);
        FJLabel plus1 = new FJLabel("+");
        FJLabel plus2 = new FJLabel("+");
        FJLabel incrementDescriptionLabel = new FJLabel(INCREMENT);
        incrementDescriptionLabel.setForeground(INC_COLOR);
        FJLabel mult1 = new FJLabel("*");
        FJLabel mult2 = new FJLabel("*");
        FJLabel multiplierDescriptionLabel = new FJLabel(MULTIPLIER);
        multiplierDescriptionLabel.setForeground(MULT_COLOR);

        box.add(Box.createHorizontalStrut(SPACER));
        // NextValue = (PrevValue + increment) * multiplier
        box.add(new VertBox(nextValueDescriptionLabel, nextValueLabel));
        box.add(Box.createHorizontalGlue());
        box.add(new VertBox(eql1, eql2));
        box.add(Box.createHorizontalGlue());
        box.add(new VertBox(prevValueDescriptionLabel, prevValueLabel));
        box.add(Box.createHorizontalGlue());
        box.add(new VertBox(plus1, plus2));
        box.add(Box.createHorizontalGlue());

        // The closing parenthesis follows the increment field so it pairs with the opening one in
        // prevValueLabel.
        ClearBox incrementBox = new ClearBox(BoxLayout.X_AXIS);
        incrementBox.add(incrementField);
        incrementBox.add(Box.createHorizontalStrut(SPACER));
        FJLabel parenLabel = new FJLabel(")");
        parenLabel.setForeground(INC_COLOR);
        incrementBox.add(parenLabel);

        box.add(new VertBox(incrementDescriptionLabel, incrementBox));
        box.add(Box.createHorizontalGlue());
        box.add(new VertBox(mult1, mult2));
        box.add(Box.createHorizontalGlue());
        box.add(new VertBox(multiplierDescriptionLabel, multiplierField));

        result.add(Box.createVerticalStrut(SPACER));
        result.add(box);
        result.add(Box.createVerticalStrut(SPACER));

        return result;
    }

    /**
     * Returns an empty string when nothing is selected, so callers can test the length without a
     * null check.
     */
    String getKeywordName() {
        if (fCbEditableKeywordds.getValue() == null) {
            return "";
        }

        return fCbEditableKeywordds.getValue();
    }

    /**
     * Needs a non-null name and an existing okButton; OK is enabled only for a non-empty name.
     */
    void setKeywordName(String name) {
        fCbEditableKeywordds.setValue(name);
        okButton.setEnabled(name.length() > 0);
    }

    /**
     * Stacks two components centered on one axis with a SPACER gap and glue, giving the equation
     * its aligned description and value rows.
     */
    protected class VertBox extends ClearBox {
        private static final long serialVersionUID = 1L;

        protected VertBox(JComponent p1, JComponent p2) {
            super(BoxLayout.Y_AXIS);
            p1.setAlignmentX(0.5f);
            p2.setAlignmentX(0.5f);
            add(p1);
            add(Box.createVerticalStrut(SPACER));
            add(Box.createVerticalGlue());
            add(p2);
            add(Box.createVerticalGlue());
        }
    }

    /**
     * Create the components used in the dialog.
     */
    protected void initComponents(int n_wells) {

        startingValueLabel = new FJLabel(STARTINGVALUE);
        // Start, increment and multiplier all default to 1, which makes the default series 1, 2, 3
        // and so on.
        startingValueField = new FixedSizeTextField("1", 4);

        // Initial texts match those defaults, showing 2 = ( 1 + 1 ) * 1 before
        // updateEquationValues first runs.
        nextValueLabel = new FJLabel("2");
        nextValueLabel.setForeground(NEXT_COLOR);

        prevValueLabel = new FJLabel("( 1");
        prevValueLabel.setForeground(PREV_COLOR);

        incrementField = new FixedSizeTextField("1", 4);
        incrementField.setForeground(INC_COLOR);
        Font font = incrementField.getFont();
        incrementField.setFont(font.deriveFont(Font.BOLD));

        multiplierField = new FixedSizeTextField("1", 4);
        multiplierField.setForeground(MULT_COLOR);
        font = multiplierField.getFont();
        multiplierField.setFont(font.deriveFont(Font.BOLD));

        Dimension dim = new Dimension(40, 24);

        fillPrefix = new FJLabel(FILL);
        // Fill count ranges from 0 to the number of samples in the current group.
        fillField = new RangedIntegerTextField(0, n_wells);
        GuiFactory.setSizes(fillField, dim);

        // Shared by the fill, repeat and reset fields: whenever one of them changes and the fill
        // field passes its verifier, the equation labels, the preview and the keyword list are all
        // rebuilt.
        DocumentListener fillUpdator = new DocumentListener() {

            private void update() {
                if (fillField.getRangedDoubleVerifier().checkField(fillField)) {
                    if (!fillField.getText().equals(null)) {

                        updateEquationValues();
                        updateValueSeries();
                        updateSequenceBoxes();
                    }
                }
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                update();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                update();

            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                update();
            }
        };

        fillField.getDocument().addDocumentListener(fillUpdator);
        fillSuffix = new FJLabel(label1);

        repeatPrefix = new FJLabel(label2);
        repeatField = new RangedIntegerTextField(1, 99);
        // setInt runs before the listener is attached, so this starting value cannot trigger a
        // refresh while later widgets are still missing.
        repeatField.setInt(1);

        // Update values when repeat value is changed
        Document repeatFieldDocument = repeatField.getDocument();
        repeatFieldDocument.addDocumentListener(fillUpdator);

        dim = new Dimension(30, 22);
        GuiFactory.setSizes(repeatField, dim);
        repeatSuffix = new FJLabel(label3);

        resetPrefix = new FJLabel(label4);
        resetField = new RangedIntegerTextField(1, 99);
        GuiFactory.setSizes(resetField, dim);
        // With 99 the series restarts only after the 99th entry and only if more follow, so up to
        // 99 values never restart; set before the listener for the same reason as the repeat
        // field.
        resetField.setInt(99);
        resetField.getDocument().addDocumentListener(fillUpdator);
        resetSuffix = new FJLabel(label5);
        // Preview label whose text updateValueSeries replaces.
        valueSeriesLabel = new FJLabel();
    }

    /**
     * Builds n values, at least 2: each value is written repeat times, then the next is (last
     * value + inc) * mul, and when reset is above 1 the value returns to start after every
     * reset-th entry. With start 1, inc 1, mul 1 and n 4: repeat 1, reset -1 gives 1, 2, 3, 4;
     * repeat 2 gives 1, 1, 2, 2; with n 5, repeat 1, reset 3 gives 1, 2, 3, 1, 2.
     */
    public Double[] getValueSeries(int n, double start, double inc, double mul, int repeat, int reset) {

        if (n < 2)
            n = 2;
        Double[] vals = new Double[n];
        double value;
        // increment carries the last stored value into the step (increment + inc) * mul below.
        double increment = start;
        value = start;
        int nFilled = 0;
        vals[nFilled] = new Double(value);
        while (nFilled < n) {
            for (int i = 0; i < repeat && nFilled < n; i++) {
                vals[nFilled] = new Double(value);
                nFilled++;

                // Restart after each reset-th entry unless the series is already full; the break
                // ends the current repeat group so the restarted value begins a fresh group.
                if (reset > 1 && (nFilled % reset) == 0 && nFilled < n) {
                    value = start;
                    increment = start;
                    break;
                } else {
                    increment = value;
                }
            }

            // Skip the step after a restart so the next group starts at start itself rather than
            // at (start + inc) * mul.
            if (reset > 1 && (nFilled % reset) == 0) {
                continue;
            }

            value = (increment + inc) * mul;
        }

        return vals;
    }

    /**
     * Shows the next value computed from the starting value, with nDecPlaces from the last
     * getValueSeries() call as the maximum fraction digits; here the increment is read with
     * ParseUtil.getInteger. Example: start 2, increment 3, multiplier 2 shows 10 and (2. OK is
     * then enabled according to the keyword name.
     */
    private void updateEquationValues() {
        NumberFormat numFormat = DecimalFormat.getInstance();
        numFormat.setMaximumFractionDigits(nDecPlaces);

        // Format the labels
        int inc = ParseUtil.getInteger(incrementField.getText());
        double mult = ParseUtil.getDouble(multiplierField.getText());
        double val = ParseUtil.getDouble(startingValueField.getText());
        double nextVal = (val + inc) * mult;
        nextValueLabel.setText(numFormat.format(nextVal));
        prevValueLabel.setText("(" + numFormat.format(val));

        String keyName = getKeywordName();
        okButton.setEnabled(keyName.length() > 0);
    }

    /**
     * Ends any cell edit, resolves the destination column, then writes vals in order, one per row,
     * starting at row 0 and moving on through table.nextSample; writing stops when the rows or the
     * values run out, and rows with a negative index or no node get nothing.
     */
    private void extractValueSeries(Object[] vals) {
        int rowIndex = 0;

        // The column being edited is used when the combo text is empty.
        AppNodePropertyProxy proxy = table.getEditingColumnInfo();
        table.removeEditor();

        String text = fCbEditableKeywordds.getValue();
        // A name matching the OFF, SAMPLE or PANEL entry gets an underscore appended, so the
        // keyword is stored under a name different from those.
        if (OFF.match(text) || SAMPLE.match(text) || PANEL.match(text)) {
            text += '_';
        }

        if (!text.isEmpty()) {
            proxy = new SampleKeywordProxy(text);
            table.getWorkspace().getView().getSTreeMgr().findColumn(proxy);
        }

        SampleTableModel stm = table.getSampleTableModel();
        boolean putInFront = true;
        if (proxy != null) {
            for (int i = 0; i < vals.length; i++) {
                if (rowIndex >= table.getRowCount())
                    break;
                if (rowIndex >= 0) {
                    // Assign the value to the node of this row
                    String vS = format(vals[i]);
                    AppNode node = stm.rowToNode(rowIndex);
                    if (node != null)
                        proxy.install(node, vS);
                }
                if (putInFront) {
                    rowIndex = table.nextSample(rowIndex);
                } else {
                    int next = table.nextSample(rowIndex);
                    if (next > rowIndex)
                        rowIndex = next;
                    else
                        break;
                }
            }
        }
    }

    /** Get the number of times to fill the data series. */
    protected int getFillCount() {
        return fillField.getInt();
    }

    /** Set the number of times to fill the data series. */
    public void setFillCount(int n) {
        fillField.setInt(n);
    }

    /**
     * False when either series is null, the lengths differ or any element is null; otherwise true
     * only if every pair differs by at most EPSILON, so 1.00005 and 1.0 match but 1.001 and 1.0 do
     * not.
     */
    private boolean equivalent(Double[] series1, Double[] series2) {
        if (series1 == null || series2 == null)
            return false;
        int len1 = series1.length;
        int len2 = series2.length;

        if (len1 != len2)
            return false;

        for (int i = 0; i < len1; i++) {
            if (series1[i] == null || series2[i] == null)
                return false;
            double diff = Math.abs(series1[i].doubleValue() - series2[i].doubleValue());

            if (diff > EPSILON)
                return false;

        }
        return true;
    }

    /**
     * Uses simple mode only when the equation tab is selected and every per-value text is empty;
     * simple mode fits the numeric series into the preview box, text mode lists getSeries
     * separated by commas. If no series can be built, the error text becomes the label.
     */
    protected void updateValueSeries() {
        boolean simpleMode = fTabbedPanel.getSelectedIndex() == 0; // simple
                                                                   // rules
        String[] uniques = getUniqueValues();
        for (String unique : uniques) {
            if (!StringUtil.isEmpty(unique)) {
                simpleMode = false;
                break;
            }
        }

        String text = ERROR.lookup();
        if (simpleMode) {
            Double[] generatedSeries = getValueSeries();
            if (generatedSeries != null) {
                // A copy of the generated series becomes currentSeries when its length differs or
                // some element differs by more than EPSILON.
                Double[] serVals = new Double[generatedSeries.length];
                for (int index = 0; index < serVals.length; index++) {
                    serVals[index] = generatedSeries[index];
                }

                if (!equivalent(currentSeries, serVals)) {
                    currentSeries = serVals;
                }
                Double[] result = getValueSeries();
                FontMetrics fm = getValueSeriesLabel().getFontMetrics(getValueSeriesLabel().getFont());
                if (result != null) {
                    // Format.getValueSeriesString receives the label's font metrics, the box's
                    // current width and nDecPlaces along with the series.
                    text = Format.getValueSeriesString(result, fm, getValueSeriesBox().getSize().width, nDecPlaces);
                }
            }
        } else {
            Object[] result = getSeries();
            if (result != null)
                text = commaSeparatedStr(result);
        }

        getValueSeriesLabel().setText(text);
    }

    /**
     * Reads each per-value text field in order, using an empty string for null slots, so the
     * result has one entry per element of fTextFields.
     */
    private String[] getUniqueValues() {
        String[] result = new String[fTextFields.length];
        for (int index = 0; index < result.length; index++) {
            result[index] = (fTextFields[index] != null) ? fTextFields[index].getText() : "";
        }
        return result;
    }

    /**
     * Lays typed texts over the numeric series: the texts cycle in order, each used repeat times,
     * and a cycle starts over at the first text after reset entries; a blank text falls back to
     * the generated number at that output position. Example: texts A, B, C, D with repeat 1 and
     * reset 3 over 5 entries give A, B, C, A, B.
     */
    private Object[] getSeries() {
        Double[] generatedValues = getValueSeries();
        if (generatedValues == null)
            return null;
        int genCount = generatedValues.length;

        // A repeat below 1 counts as 1, and a reset below 2 makes the whole series one cycle.
        int repeat = Math.max(1, ParseUtil.getInteger(repeatField.getText()));
        int reset = ParseUtil.getInteger(resetField.getText());
        if (reset < 2) {
            reset = genCount;
        }

        String[] uniques = getUniqueValues();
        int uniqueCount = uniques.length;

        Object[] result = new Object[genCount];
        int index = 0;
        // Each pass of this outer loop is one cycle, starting again at the first text with count
        // at 0.
        for (int i = 0; index < genCount; i++) {
            int count = 0;
            for (int j = 0; j < uniqueCount; j++) {
                if (index >= genCount) {
                    break;
                }
                /*
                 * The value at position J.
                 */
                for (int k = 0; k < repeat; k++) {
                    if (index >= genCount) {
                        break;
                    }
                    if (count >= reset)
                        break;
                    String unique = ArrayUtil.get(uniques, j);

                    result[index] = StringUtil.isEmpty(unique) ? generatedValues[index] : unique;

                    index++;

                    if (++count >= reset) {
                        break;
                    }
                }

                if (count >= reset) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Joins vals with commas, the first element through toString and the rest through format; vals
     * must hold at least one element.
     */
    String commaSeparatedStr(Object[] vals) {
        StringBuffer sb = new StringBuffer(vals[0].toString());
        int len = vals.length;
        for (int i = 1; i < len; i++) {
            sb.append(", ").append(format(vals[i]));
        }

        return sb.toString();
    }

    /**
     * Determine the ValueSeries based on the users parameters.
     */
    public Double[] getValueSeries() {
        // A NumberFormatException while reading the fields makes this return null;
        // updateValueSeries then shows the error text, updateSequenceBoxes leaves the list alone
        // and ok keeps the dialog open.
        try {
            // The fill count is the number of values generated, raised to 2 by the overload when
            // smaller.
            int nWells = getFillCount();

            // Sets nDecPlaces as a side effect to the most decimal places in the three equation
            // texts, so start 1.5 with increment 0.25 gives 2.
            nDecPlaces = ParseUtil.getNDecPlaces(startingValueField.getText());
            nDecPlaces = Math.max(nDecPlaces, ParseUtil.getNDecPlaces(incrementField.getText()));
            nDecPlaces = Math.max(nDecPlaces, ParseUtil.getNDecPlaces(multiplierField.getText()));

            double startVal = startingValueField.getDouble();
            double increment = incrementField.getDouble();
            double multiplier = multiplierField.getDouble();
            // A repeat of 0 counts as 1; an empty or 0 reset becomes -1, which turns restarts off.
            int repeat = ParseUtil.getInteger(repeatField.getText());

            if (repeat == 0) {
                repeat = 1;
            }

            String sReset = resetField.getText();
            int reset = -1;
            if (sReset.length() > 0 && !sReset.equals("0")) {
                reset = ParseUtil.getInteger(sReset);
            }

            return getValueSeries(nWells, startVal, increment, multiplier, repeat, reset);
        } catch (NumberFormatException nfe) {
            // Bad numbers
            return null;
        }
    }

    /**
     * Doubles go through ParseUtil.engineFormat; anything else, including null and typed strings,
     * goes through String.valueOf.
     */
    public String format(Object o) {
        String text;
        if (o instanceof Double) {
            text = ParseUtil.engineFormat(((Double) o).doubleValue());
        } else {
            text = String.valueOf(o);
        }
        return text;
    }

    /**
     * Dispatches on the action command: OK applies the series, Cancel closes without writing and
     * Help opens the keyword series help page.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (StringDefs.OK.match(cmd)) {
            ok();
        } else if (StringDefs.Cancel.equals(cmd)) {
            dispose();
        } else if (FJCommand.HELP.match(cmd)) {
            Help.help("workspaces-and-samples/keywords-and-annotation/ws-keywordseries/");
        }
    }

    /**
     * If no series can be built the dialog stays open; otherwise the values are written, the
     * dialog closes and the table is notified through treeTableChanged.
     */
    public void ok() {
        Object[] series = getSeries();
        if (series == null)
            return;
        extractValueSeries(series);
        dispose();
        table.treeTableChanged();
    }

    /**
     * Creates okButton, which must exist before updateEquationValues or setKeywordName runs; OK,
     * Cancel and Help each route through a KeywordValueSeriesDialogAction built with this dialog.
     */
    private DialogFooter makeDlogFooter() {
        FJAction okAction = new KeywordValueSeriesDialogAction(FJCommand.OK, this);
        okButton = new FJButton(okAction);

        FJAction cancelAction = new KeywordValueSeriesDialogAction(FJCommand.CANCEL, this);
        FJButton cancelButton = new FJButton(cancelAction);

        FJAction helpAction = new KeywordValueSeriesDialogAction(FJCommand.HELP, this);
        FJButton helpButton = GuiFactory.makeHelpButton(helpAction);
        FJButton[] helpButtons = new FJButton[] { helpButton };

        FJButton[] mainButtons = new FJButton[] { okButton, cancelButton };
        // The help button is given the HELP action command explicitly so actionPerformed can match
        // it.
        helpButton.setActionCommand(FJCommand.HELP.getActionCommand());
        DialogFooter dlgFooter = new DialogFooter(helpButtons, mainButtons, true, okButton, false);
        return dlgFooter;

    }

    /**
     * Gives valueSeriesLabel a fixed height of 23 and a large preferred and maximum width so it
     * stretches across the box; updateValueSeries fits its text to that width.
     */
    protected Box makeGeneratedSeriesBox() {

        Box result = new ClearBox(BoxLayout.Y_AXIS);
        EmptyBorder emptyBorder = new EmptyBorder(0, SPACER, SPACER, SPACER);
        FJTitledBorder titledBorder = new FJTitledBorder(SERIES);
        result.setBorder(new CompoundBorder(emptyBorder, titledBorder));

        result.add(Box.createVerticalStrut(SPACER));

        Box box = new ClearBox(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(SPACER));
        valueSeriesLabel.setMinimumSize(new Dimension(350, 23));
        valueSeriesLabel.setPreferredSize(new Dimension(3500, 23));
        valueSeriesLabel.setMaximumSize(new Dimension(3500, 23));
        box.add(valueSeriesLabel);
        box.add(Box.createHorizontalGlue());

        result.add(box);
        return result;
    }

    /**
     * Numeric field using the workspace formatter, capped at its preferred size so box layouts do
     * not stretch it; its constructor reads the outer table, so instances can be made only after
     * table is assigned.
     */
    public class FixedSizeTextField extends RangedDoubleTextField {
        private static final long serialVersionUID = 1L;

        protected FixedSizeTextField(String label, int columns) {
            this(label, columns, true);
        }

        protected FixedSizeTextField(String label, int columns, boolean decUp) {
            super(table.getWorkspace().getFormatter());
            setColumns(columns);
            setText(label);

            setMaximumSize(getPreferredSize());

            // Update values when something has been typed
            addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    char c = e.getKeyChar();
                    if (!(Character.isLetter(c) || c == '\n')) {
                        updateEquationValues();
                        updateValueSeries();
                    }
                }
            });
        }
    }

    /**
     * Row for one distinct value: its formatted text as a label, a SPACER gap, then the text
     * field.
     */
    private Component makeBoxLine(String left, JTextField right) {
        FJLabel label = new FJLabel(left);
        Box b = new Box(BoxLayout.X_AXIS);
        b.add(label);
        b.add(Box.createRigidArea(new Dimension(SPACER, 0)));
        b.add(right);
        return b;
    }

    /**
     * Wraps the three components in a Line and pads it above and below with SPACER struts inside
     * b.
     */
    private void addLine(Box b, FJLabel prefix, RangedIntegerTextField tf, FJLabel suffix) {
        Line line = new Line(prefix, tf, suffix);
        b.add(Box.createVerticalStrut(SPACER));
        b.add(line);
        b.add(Box.createVerticalStrut(SPACER));
    }
}
