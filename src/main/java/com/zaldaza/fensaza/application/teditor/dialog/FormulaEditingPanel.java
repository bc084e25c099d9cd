/*
 * Builds a Swing panel for typing a formula into a text area and checking it with an FJML parser.
 * Text gets into the area by typing, by picking a notation from the function combo box, by
 * choosing a column reference from the reference popup, or by pressing one of the four arithmetic
 * buttons. Combo picks, reference inserts and every caret move call adjust() on the attached
 * perspective when one is set. install and setFormula load text, while getFormula and extract read
 * it back with line breaks removed. testValidity parses that text and shows the parser's error in
 * the red label.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.zaldaza.fensaza.application.derivedparameters.DPCommand;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterPerspective;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.dialog.actions.FormulaEditingPanelAction;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.collections.MapUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;
import com.zaldaza.lib.net.Help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Editing panel for formula fields.
 */
public class FormulaEditingPanel extends JPanel

{

	public final DictKey INSERT_FUNCTION_LABEL = new DictKey("formula.edit.insertfunction");
	public final DictKey INSERT_OPERATOR_LABEL = new DictKey("formula.edit.insertoperator");
	public final DictKey REFERENCE_SUBSTITUTE = new DictKey("formula.edit.referencesubstitute");

	/**
	 * Result of the last parse; testValidity returns it unchanged when the formula is empty, so it
	 * starts as true.
	 */
	private boolean isValid = true;

	/** Optional reference to specify a list of names for chooser command. */
	private Ref<List<TitledFJMLCommand>> refListRef;

	/**
	 * Flag for showing the help button.
	 */
	private final boolean addHelpButton;

	/**
	 * One size is used as the preferred, minimum and maximum size, which fixes each quick button
	 * at 24 by 24 pixels.
	 */
	private final Dimension quickFunctionDim = new Dimension(24, 24);

	/**
	 * A new FJMLParser is built with this evaluator for every formula that testValidity checks.
	 */
	private final FJMLParser.FJMLEvaluator evaluator;	// used to check if the formula is valid
	/**
	 * Re-entry counter for testValidity: a nested call sees a value above zero and returns false
	 * at once, and the outer call resets it to 0.
	 */
	private int isInTest = 0;

	private final FJButton helpButton;
	/**
	 * Item 0 is always the heading label, and items from 1 onward are the function labels taken
	 * from fFunctionStrs.
	 */
	final FJComboBox functionCoBox = new FJComboBox();

	private final FJComboPopup<TitledFJMLCommand> referenceCoBox;

	private final FJLabel invalidFormulaLabel = new FJLabel();

	JTextArea formulaTArea = new JTextArea();
	/**
	 * Label and notation pairs: even indexes hold combo labels and odd indexes hold the text that
	 * gets inserted.
	 */
	DictKey[] fFunctionStrs;
	/**
	 * May stay null; every adjust() call checks for null first.
	 */
	DerivedParameterPerspective adjustable;
	/**
	 * Created on the first getChangeAdapter call and reused after that.
	 */
	private TextChangeAdapter changeAdapter;
	private TEditor fTEditor = null;
	DictKey references = new DictKey("te.formulas.references");
	/**
	 * Text shown in the red label when a formula validates; the empty default clears any earlier
	 * error.
	 */
	String fErrorMessage = "";

	QuickFunctionActionListener quickFunctionActionListener = new QuickFunctionActionListener();

	/**
	 * Uses SHORT_LIST and shows both the help button and the arithmetic buttons.
	 */
	public FormulaEditingPanel(TEditor teditor, FJMLParser.FJMLEvaluator e) {
		this(teditor, e, SHORT_LIST, true, true);
	}

	/**
	 * The single flag decides both whether the help button and whether the arithmetic buttons are
	 * shown.
	 */
	public FormulaEditingPanel(TEditor teditor, FJMLParser.FJMLEvaluator e, DictKey[] functionList, boolean addHelpButton) {
		this(teditor, e, functionList, addHelpButton, addHelpButton);
	}

	/**
	 * showHelp only decides whether the help button is added, and showArithmeticButtons picks the
	 * label text and whether the four operator buttons are added.
	 */
	public FormulaEditingPanel(TEditor teditor, FJMLParser.FJMLEvaluator e, DictKey[] functionList, boolean showHelp, boolean showArithmeticButtons) {

		DictKey defaultListLabel = new DictKey("te.formulas.functions");
		addHelpButton = showHelp;
		evaluator = e;
		fTEditor = teditor;

		// Components are stacked vertically in the order they are added.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		formulaTArea = new JTextArea();
		formulaTArea.setFont(FontUtil.MonoBold12);
		formulaTArea.setColumns(70);
		formulaTArea.setRows(5);
		formulaTArea.setLineWrap(true);
		formulaTArea.setWrapStyleWord(true);
		// The white 5-pixel line border pads the text away from the scroll pane's edge.
		formulaTArea.setBorder(BorderFactory.createLineBorder(Color.white, 5));
	    add(new JScrollPane(formulaTArea));

	    invalidFormulaLabel.setForeground(Color.RED);
	    invalidFormulaLabel.setFont(FontUtil.dlogBI12);

	   	add(Box.createGlue());

		JPanel functionLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		FJLabel functionLabel = showArithmeticButtons ? new FJLabel(INSERT_FUNCTION_LABEL, false)
														: new FJLabel(INSERT_OPERATOR_LABEL, false);
		functionLabel.setPreferredSize(new Dimension(110, 24));
		functionLabelPanel.add(functionLabel);

		functionCoBox.setMaximumRowCount(24);
		functionCoBox.addActionListener(new ActionListener() {

		    public void actionPerformed(ActionEvent e) {
		        // Combo item k maps to notation fFunctionStrs[2(k-1)+1]; for example, with
		        // SHORT_LIST, item 2 gives index 1 and inserts fFunctionStrs[3], the division
		        // notation.
		        int index = functionCoBox.getSelectedIndex() - 1;  // offset by 1 to adjust for the "Insert function" heading.
		        if (index < 0) {
		            return;
		        }
		        insertFunction(fFunctionStrs[(index * 2) + 1]);
		        if (adjustable != null) {
		            adjustable.adjust();
		        }
		        // Resetting the selection fires this listener again with item 0, and the index < 0
		        // check ignores that event.
		        functionCoBox.setSelectedIndex(0); // and return to the "Insert function" heading
		    }
		});

		// Fills the combo from the same array the listener indexes, so labels and notations stay
		// aligned.
		setFunctionStrs(functionList, defaultListLabel);		

		functionLabelPanel.add(functionCoBox);

		// The help button is always built but is added to the row only when addHelpButton is set.
		helpButton = new FJButton(new FormulaEditingPanelAction(FJCommand.HELP, this));
		if (addHelpButton) {
			functionLabelPanel.add(helpButton);
		}

		FJPanel referenceLabelPanel = new FJPanel(new FlowLayout(FlowLayout.LEFT));

		referenceCoBox = new FJComboPopup<TitledFJMLCommand>(new FJAction(DPCommand.INSERT_REFERENCE), BoxConstants.COMBO120);

		referenceCoBox.setCallback(referenceCoBox.new FJComboButtonCallback() {

			// Replaces the current selection with the chosen command's string form, or inserts it
			// at the caret when nothing is selected; for example, "a+b" with "b" selected becomes
			// "a+" followed by the command text.
			public void updateModel(TitledFJMLCommand value) {
				if (value == null) {
					return;
				}
				String str = formulaTArea.getText();
				int selStart = formulaTArea.getSelectionStart();
				int selEnd = formulaTArea.getSelectionEnd();
				formulaTArea.setText(str.substring(0, selStart) + value + str.substring(selEnd));
				if (adjustable != null) {
					adjustable.adjust();
				}
			}

			// No reference is ever reported as current, so each pick acts only as an insertion.
			public TitledFJMLCommand getCurrentValue() {
				return null;
			}

			// Asked again each time choices are needed, so the list follows whatever refListRef
			// holds at that moment.
			public List<TitledFJMLCommand> getChoices() {
				return getReferenceList();
			}
		});
		referenceLabelPanel.add(referenceCoBox);

		referenceLabelPanel.add(new JLabel("   "));

		ImageIcon icon1 = IconUtil.getFullyNamedIcon("calculator/function_plus.gif");
		ImageIcon icon2 = IconUtil.getFullyNamedIcon("calculator/function_minus.gif");
		ImageIcon icon3 = IconUtil.getFullyNamedIcon("calculator/function_multiply.gif");
		ImageIcon icon4 = IconUtil.getFullyNamedIcon("calculator/function_divide.gif");

		// Each button inserts its literal operator and takes its tooltip from the matching
		// DictKey.
		if (showArithmeticButtons) {
			referenceLabelPanel.add(new QuickFunctionButton(icon1, "+", Plus));
			referenceLabelPanel.add(new QuickFunctionButton(icon2, "-", Subtract));
			referenceLabelPanel.add(new QuickFunctionButton(icon3, "*", Multiply));
			referenceLabelPanel.add(new QuickFunctionButton(icon4, "/", Divide));
		}

		HBox functionInputAreas = new HBox(true, true, new Component[] {referenceLabelPanel});

		add(new HBox(true, true, new Component[] {invalidFormulaLabel, Box.createRigidArea(BoxConstants.SPACE30)}));
		add(functionInputAreas);
		add(functionLabelPanel);
		add(Box.createGlue());
		add(functionLabelPanel);

		// Fires on every caret change, including the ones caused by typing and by setText, so the
		// perspective is adjusted often.
		formulaTArea.addCaretListener(new CaretListener() {

			public void caretUpdate(CaretEvent e) {
				if (adjustable != null) {
					adjustable.adjust();
				}
			}
		});

}

	/**
	 * Lazily wraps formulaTArea in a TextChangeAdapter and returns that same instance on later
	 * calls.
	 */
	public TextChangeAdapter getChangeAdapter() {
		if (changeAdapter == null) {
			changeAdapter = new TextChangeAdapter(formulaTArea);
		}
		return changeAdapter;
	}

	/**
	 * Storing the array and filling the combo together keeps the listener's index mapping in step
	 * with the visible items.
	 */
	public void setFunctionStrs(DictKey[] functionStrs, DictKey defaultFunctionLabel) {
		fFunctionStrs = functionStrs;
		populateFunctionComboBox(functionStrs, defaultFunctionLabel);

	}

	/**
	 * Fill the function combo box with the default label followed by every other entry
	 * (the function names) of the array.
	 * Does _NOT_ populate the reference coBox.
	 */
	public void populateFunctionComboBox(DictKey[] functionStrs, DictKey defaultFunctionLabel) {
	// Earlier items are cleared so the list is rebuilt in full; with SHORT_LIST's 26 pairs, the
	// combo ends up with 27 items.
	functionCoBox.removeAllItems();
	functionCoBox.addItem(defaultFunctionLabel);
	// The array must hold complete pairs, because only even indexes are shown and the listener
	// reads the odd index after each one.
	for (int i = 0; i < functionStrs.length; i += 2) {
		functionCoBox.addItem(functionStrs[i]);
	}
}

	/**
	 * Replaces the choice supplier; with null, getReferenceList returns an empty list.
	 */
	public void setReferenceList(Ref<List<TitledFJMLCommand>> ref) {
		refListRef = ref;
	}

	/**
	 * Return the list of Cell references to choose for referenceCoBox.
	 */
	public List<TitledFJMLCommand> getReferenceList() {
		// Returns a new empty list when no supplier is set, and otherwise whatever the supplier
		// yields on this call.
		return (refListRef == null ? new ArrayList<TitledFJMLCommand>() : refListRef.get());
	}

	/**
	 * Populate the reference combo box with commands referencing the columns of the current table
	 * that match the descriptor of inColSpec.
	 */
	public void populateReferenceComboBox(final ColumnSpec inColSpec) {
		// The table is captured once, here, but its column names are fetched again on every get(),
		// so later column changes show up in the popup.
		final TableTemplate curTable = fTEditor.getCurTable();
		setReferenceList(new Ref<List<TitledFJMLCommand>>() {

			@Override
			public List<TitledFJMLCommand> get() {
				List<String> colSpecs = curTable.getColSpecNames(inColSpec.getDescriptor());
				return makeColumnReferences(colSpecs);
			}
		});
	}

	/**
	 * Builds one Cell command for each column name, with that column and relative row 0, titled by
	 * a DictKey of the name.
	 */
	public List<TitledFJMLCommand> makeColumnReferences(List<String> analogousSpecs) {
		List<TitledFJMLCommand> cells = new ArrayList<TitledFJMLCommand>();

		for (String cs : analogousSpecs) {
			// Names that StringUtil.isEmpty rejects are skipped, so the result can be shorter than
			// the input.
			if (StringUtil.isEmpty(cs)) {
				continue;
			}
			DictKey key = new DictKey(cs);
			TitledFJMLCommand cell = new TitledFJMLCommand(key, "Cell", MapUtil.map(new String[] {"column", cs,
																		"relativeRow", "0"}));
			cells.add(cell);
		}
		return cells;
	}

// Methods to use for managing the contents of the text area:

	/**
	 * Instantiate the contents by FJML or plain text from cs.getFormula().
	 */
	public void install(ColumnSpec cs) {
		setFormula(cs.getFormula());
	}

	public void install(String formula) {
		setFormula(formula);
	}


	/**
	 * Extract the contents as FJML or plain text and store it on cs.getFormula().
	 */
	public void extract(ColumnSpec cs) {
		// Writes back the same newline-stripped text that getFormula returns.
		cs.setFormula(getFormula());
	}

	public void clearFormula() {
		formulaTArea.setText("");
	}

	public void setFormula(String str) {
		String txt = str;
		formulaTArea.setText(txt);
	}

	public void helpActionPerformed() {
		Help.help("tabular-reports/te-columninfo/te-scripting/");
	}

	/**
	 * Extract the formula for this FormulaEditingPanel.
	 */
	public String getFormula() {
		String formula = formulaTArea.getText();
		// Line breaks are removed without putting a space in their place; for example, "1 +\n2"
		// becomes "1 +2".
		formula = formula.replace("\n", "");	// FJML doesn't want newlines, form feeds or carriage returns in it.
		formula = formula.replace("\f", "");
		formula = formula.replace("\r", "");
		return formula;
	}

	public void insertFunction(DictKey key) {
		// Inserts the localized text that the key looks up.
		insertFunction(key.lookup());
	}

	/** Insert a template for a function, overwriting the selection.
	 */
	public void insertFunction(String insert) {
		// The edit is built on a copy of the text and written back in one setText call at the end.
		final StringBuilder buf = new StringBuilder(formulaTArea.getText());

		int start = formulaTArea.getSelectionStart();
		int end = formulaTArea.getSelectionEnd();

		//Remove old selection if it exists
		if (end - start > 0) {
			// A non-empty selection is deleted first, so the insertion overwrites it.
			buf.delete(start, end);
		}

		// The returned position, not the original selection start, is where the template goes.
		start = StringUtil.surroundWithWhitepace(buf, start);

		buf.insert(start, insert);

		//Select the inserted portion
		formulaTArea.setSelectionStart(start);
		// The selection covers exactly the inserted text; for example, inserting "max(a,b)" at
		// position 4 selects positions 4 to 12.
		formulaTArea.setSelectionEnd(start + insert.length());

		formulaTArea.setText(buf.toString());
	}

	public void setErrorMessage(String str) {
		fErrorMessage = str;
	}

	/**
	 * Check whether the formula validates, and show the parser's error message if it does not.
	 */
	public boolean testValidity() {
		String formula = getFormula();
		return testValidity(formula);
	}

	private boolean testValidity(String formula) {
		// Returns false if a validation is already running, so nested calls never parse.
		if (isInTest++ > 0) {
			return false;
		}
		// An empty formula is not parsed; the label keeps its text and the previous isValid is
		// returned.
		if (formula.length() > 0) {

			FJMLParser parser = new FJMLParser(FJMLParser.asExpression(formula), evaluator);
			isValid = parser.validate();
			// A valid formula shows fErrorMessage, and an invalid one shows the parser's localized
			// error.
			String errorMessage = isValid ? fErrorMessage : parser.getMetaData().getError().getLocalizedMessage();

			invalidFormulaLabel.setText(errorMessage);

		}

		// Resets the guard so that the next top-level call parses again.
		isInTest = 0;
		return isValid;
	}

	public void addAdjustable(DerivedParameterPerspective perspective) {
		adjustable = perspective;
	}

	/**
	 * Tooltip keys for the four arithmetic quick buttons.
	 */
	public static final DictKey Subtract = new DictKey("fj.action.subtract");
	public static final DictKey Divide = new DictKey("fj.action.divide");
	public static final DictKey Multiply = new DictKey("fj.action.multiply");
	public static final DictKey Plus = new DictKey("fj.action.add");

	// Pairs of function label and the notation inserted into the formula
	static DictKey[] SHORT_LIST = new DictKey[] {
		new DictKey("formula.func.addition"), new DictKey("formula.func.addition.notation"),
		new DictKey("formula.func.division"), new DictKey("formula.func.division.notation"),
		new DictKey("formula.func.modulus"), new DictKey("formula.func.modulus.notation"),
		new DictKey("formula.func.multiplication"), new DictKey("formula.func.multiplication.notation"),
		new DictKey("formula.func.subtraction"), new DictKey("formula.func.subtraction.notation"),

		new DictKey("----------------"), new DictKey(""),
		new DictKey("formula.func.absvalue"), new DictKey("formula.func.absvalue.notation"),
		new DictKey("formula.func.negate"), new DictKey("formula.func.negate.notation"),
		new DictKey("formula.func.max"), new DictKey("formula.func.max.notation"),
		new DictKey("formula.func.min"), new DictKey("formula.func.min.notation"),

		new DictKey("----------------"), new DictKey(""),
		new DictKey("formula.func.exponentiation"), new DictKey("formula.func.exponentiation.notation"),
		new DictKey("formula.func.exp"), new DictKey("formula.func.exp.notation"),
		new DictKey("formula.func.ln"), new DictKey("formula.func.ln.notation"),
		new DictKey("formula.func.log"), new DictKey("formula.func.log.notation"),
		new DictKey("formula.func.sqrt"), new DictKey("formula.func.sqrt.notation"),

		new DictKey("----------------"), new DictKey(""),
		new DictKey("formula.func.acos"), new DictKey("formula.func.acos.notation"),
		new DictKey("formula.func.asin"), new DictKey("formula.func.asin.notation"),
		new DictKey("formula.func.atan"), new DictKey("formula.func.atan.notation"),
		new DictKey("formula.func.cos"), new DictKey("formula.func.cos.notation"),
		new DictKey("formula.func.cosh"), new DictKey("formula.func.cosh.notation"),
		new DictKey("formula.func.sin"), new DictKey("formula.func.sin.notation"),
		new DictKey("formula.func.sinh"), new DictKey("formula.func.sinh.notation"),
		new DictKey("formula.func.tan"), new DictKey("formula.func.tan.notation"),
		new DictKey("formula.func.tanh"), new DictKey("formula.func.tanh.notation")
	};

	/**
	 * Button fixed at quickFunctionDim that carries the literal text to insert and shares one
	 * listener across all instances.
	 */
	class QuickFunctionButton extends FJButton {
		private final String functionText;

		public QuickFunctionButton(Icon icon, String functionText, DictKey toolTipKey) {
			setPreferredSize(quickFunctionDim);
			setMaximumSize(quickFunctionDim);
			setMinimumSize(quickFunctionDim);
			setIcon(icon);
			this.functionText = functionText;
			addActionListener(quickFunctionActionListener);
			setToolTipText(toolTipKey.lookup());
		}

		public String getFunctionText() {
			return functionText;
		}
	}

	/**
	 * Casts the event source to QuickFunctionButton, so it may only be registered on those
	 * buttons; it inserts the text without calling adjust() directly.
	 */
	class QuickFunctionActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			QuickFunctionButton button = (QuickFunctionButton)ae.getSource();
			insertFunction(button.getFunctionText());
		}
	}
}
