/*
 * Shows a modal sheet dialog that creates or edits one ColumnSpec of a table template. The static
 * show method picks or creates the spec and opens the dialog. The constructor builds a name field,
 * two checkboxes, a three-tab ColumnInfoTTPane and an OK/Cancel footer, then install copies the
 * spec's values into those controls. OK runs doOK, which writes the controls back into the spec
 * through extract, while Cancel or closing the window only hides the dialog. The outcome is
 * reported through the static wasCancelled flag, and typing in the name field reruns adjust to
 * warn about an empty or already used name.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.dialog.actions.ColumnInformationDialogAction;
import com.zaldaza.fensaza.application.teditor.view.TEditorTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ColumnInfoDialog extends FJDialog implements KeyListener, StringDefs {
	private ColumnSpec colSpec;

	private final FJCheckBox controlValueCkBox = new FJCheckBox(Constants.CONTROL_VALUE_TEXT);
	private final FJCheckBox defaultFormattingCkBox = new FJCheckBox(Constants.DEFAULT_FORMATTING_TEXT);
	private final FJCheckBox showNumbersCkBox = new FJCheckBox(Constants.SHOW_NUMBERS_TEXT);
	private final JTextField customNameTField = new JTextField();
	private final JLabel warningLabel = new JLabel("");
	private Workspace workspace;
	/**
	 * When true (the default), doOK skips the selected tab's validity test.
	 */
	boolean lenient = true;

	private ColumnInfoTTPane fTabbedPanel;
	private FJButton fOKButton;


	public ColumnSpec getColumnSpec() {
		return colSpec;
	}


	/**
	 * With add true, a new empty spec is inserted into a template before the dialog opens and is
	 * removed again if the dialog ends cancelled. With add false, the existing spec of the single
	 * selected column is edited in place. Every path that reaches a dialog ends by refreshing the
	 * template and marking the workspace title dirty, even after a cancel.
	 */
	public static void show(TEditor teditor, boolean add) {
		TEditorTable table = teditor.getColumnTable();
		Workspace workspace = teditor.getWorkspace();
		if (table == null)
			return;
		if (add) {
			ColumnSpec spec = new ColumnSpec();
			int tableRow = teditor.getFirstSelectedIndex();
			// -1 means no row is selected, so an error box is shown and nothing is added.
			if (tableRow == -1) {
				JOptionPane.showMessageDialog(teditor.getFrame(), Constants.PROMPT.lookup(), Constants.ERROR.lookup(),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The spec is placed at the selected column row's index, or at getRowCount() when no
			// row is selected; e.g. with 4 rows and none selected, addRow is 4.
			int addRow = table.getSelectedRow();
			if (addRow == -1)
				addRow = table.getRowCount();
			// The template is looked up by the text in column 0 at tableRow; if no template has
			// that name, the current table is used instead.
			String name = (String) table.getValueAt(tableRow, 0);
			TableTemplate tt = teditor.getTemplateListModel().getTemplateByName(name);
			if (tt == null)
				tt = teditor.getCurTable();
			// The spec is added before the dialog opens, so a cancelled add has to be undone with
			// the removeColumn call below.
			tt.addColumnSpec(addRow, spec);
			workspace.setTitleDirty();

			ColumnInfoDialog ug = new ColumnInfoDialog(spec, workspace);
			ug.setVisible(true);
			// The dialog is modal, so setVisible returns only after it is hidden, and wasCancelled
			// then holds the result of the dialog that just closed.
			if (wasCancelled)
				tt.removeColumn(spec);

		} else {
			// Editing needs exactly one selected row; zero or several selected rows return without
			// any refresh.
			int curRow = table.getSelectedRows().length;
			if (curRow != 1)
				return;

			TableTemplate tableTemplate = teditor.getCurTable();
			if (tableTemplate == null || tableTemplate.getColumnCount() == 0)
				return;
			ColumnSpec spec = tableTemplate.getColSpec(table.getSelectedRow());
			// spec is already declared as ColumnSpec, so this test only filters out null.
			if (spec instanceof ColumnSpec) {
				ColumnSpec tSpec = spec;
				ColumnInfoDialog ug = new ColumnInfoDialog(tSpec, workspace);
				// The spec's current rename is removed from the template's name collection before
				// the dialog opens.
				tableTemplate.getColSpecNames().remove(tSpec.getRename());

				ug.setVisible(true);
			}

		}
		teditor.refreshTemplate();
		workspace.setTitleDirty();
	}

	/**
	 * makeTypePanel must run before install, because install fills fTabbedPanel from the spec. The
	 * empty supPanel only reserves a 500x20 slot between the tabs and the footer.
	 */
	public ColumnInfoDialog(ColumnSpec spec, Workspace workspace) {
		super(workspace.getTableEditor().getExplorerFrame());

		this.workspace = workspace;

		this.colSpec = spec;
		setModal(true);
		SDialogs.setSheet(workspace.getTableEditor().getExplorerFrame(), this);
		setSize(Constants.DIALOG_DIM);
		setTitle(Constants.TITLE.lookup());
		Container c = getContentPane();
		c.setLayout(new BoxLayout(c, BoxLayout.PAGE_AXIS));
		JPanel supPanel = new JPanel(new GridLayout(1, 2));
		supPanel.setMaximumSize(new Dimension(500, 20));
		c.add(makeTopPanel());

		c.add(makeTypePanel());
		c.add(supPanel);
		JPanel buttonPanel = makeButtonPanel();
		c.add(buttonPanel);
		buttonPanel.setMaximumSize(new Dimension(500, 26));
		install(colSpec, workspace);
		// Closing the window through its frame controls counts as a cancel, the same as the Cancel
		// button.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				wasCancelled = true;
			}
		});
	}


	JPanel makeTopPanel() {
		JPanel p = new JPanel();
		p.setMaximumSize(new Dimension(1000, 70));
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new FJLabel(Constants.CUSTOM_NAME_LABEL));

		customNameTField.setPreferredSize(new Dimension(250, 22));
		customNameTField.addKeyListener(this);

		panel.add(customNameTField);
		panel.add(warningLabel);
		p.add(panel);

		panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(controlValueCkBox);
		panel.add(showNumbersCkBox);
		p.add(panel);

		return p;
	}


	ColumnInfoTTPane makeTypePanel() {
		fTabbedPanel = new ColumnInfoTTPane(this, workspace.getTableEditor());
		return fTabbedPanel;
	}


	private JPanel makeButtonPanel() {
		FJButton cancelButton = new FJButton(
				new ColumnInformationDialogAction(FJCommand.CANCEL, this));
		fOKButton = new FJButton(new ColumnInformationDialogAction(
				FJCommand.OK, this));

		JComponent help = QDialog.createHelpComponent(
				"tabular-reports/te-columndefinition/", null);
		JComponent[] leftComponents = { help };
		JComponent[] rightComponents = { fOKButton, cancelButton };
		JPanel buttonPanel = new DialogFooter(leftComponents, rightComponents,
				true, fOKButton, false);
		buttonPanel.setMinimumSize(new Dimension(320, 26));
		buttonPanel.setMaximumSize(new Dimension(3200, 26));
		return buttonPanel;
	}

	/**
	 * This flag is static, so all instances share it, and show reads it after the modal dialog
	 * returns. OK stores the negation of doOK's result, while Cancel and window closing store
	 * true.
	 */
	public static boolean wasCancelled = false;

	public void okayActionPerformed() {
		// A failed validity test leaves the dialog open with wasCancelled true until a later OK
		// succeeds or the user cancels.
		wasCancelled = !doOK();
	}

	public void cancelActionPerformed() {
		wasCancelled = true;
		setVisible(false);
	}



	/**
	 * Returns false only when the strict check fails. Otherwise the spec is updated from the
	 * controls, the dialog is hidden and the method returns true.
	 */
	private boolean doOK() {
		// first check validity of the selected tab

		if (!lenient) {
			if (!fTabbedPanel.testValidity())
				return false;
		}
		extract();

		if (colSpec != null) {
			setVisible(false);
		}
		return true;
	}


	public static final DictKey Warning = new DictKey("string.warning");

	/**
	 * Returns true only when the user picks the first entry of WARNING_CHOICES, the edit choice,
	 * because showOptionDialog returns the index of the chosen option and OK_OPTION is 0. Closing
	 * the box returns -1, so the result is false.
	 */
	public boolean warn(String message) {
		return JOptionPane.OK_OPTION == JOptionPane.showOptionDialog(this, Warning + ": " + message + " "
				+ Constants.CONTINUE_PROMPT, Constants.INVALID.lookup(),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, Constants.WARNING_CHOICES,
				Constants.WARNING_OPTION_EDIT);
	}


	/**
	 * A null rename shows as an empty field, and the default-formatting box is always cleared. The
	 * tab pane then selects the tab that matches the spec's value type.
	 */
	void install(ColumnSpec spec, Workspace workspace) {
		this.colSpec = spec;
		this.workspace = workspace;

		controlValueCkBox.setSelected(colSpec.getIsControlValue());
		showNumbersCkBox.setSelected(colSpec.getShowNumbers());
		defaultFormattingCkBox.setSelected(false);
		String rename = colSpec.getRename();
		customNameTField.setText(rename != null ? rename : "");

		fTabbedPanel.install(colSpec);
	}


	public String getCurPopulationPath() {
		return fTabbedPanel.getCurPopulationPath();

	}

	/**
	 * Does the inverse of install: writes the name field and both checkboxes into colSpec, then
	 * lets the tab pane write its panels' values and the value type.
	 */
	public void extract() {
		colSpec.setRename(customNameTField.getText());
		colSpec.setIsControlValue(controlValueCkBox.isSelected());
		colSpec.setShowNumbers(showNumbersCkBox.isSelected());
		fTabbedPanel.extract(colSpec);
	}

	/**
	 * Sets the label next to the name field. An empty name gives Warning1, a name that nameExists
	 * finds in the current template gives Warning2, and any other name clears the label.
	 */
	public void adjust() {
		String s = customNameTField.getText();
		String warnStr = "";
		TableTemplate tt = workspace.getTableEditor().getCurTable();
		if (s.length() == 0) {
			warnStr = Constants.Warning1.lookup();
		} else {
			if (colSpec.nameExists(tt, s)) {
				warnStr = Constants.Warning2.lookup();
			}
		}

		warningLabel.setText(warnStr);
	}

	/**
	 * Only typed keys rerun the name check; pressed and released keys do nothing.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		adjust();
	}


	@Override
	public void keyPressed(KeyEvent e) {
	}


	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Holds sizes, result codes and dictionary keys; the dialog's text is looked up through the
	 * DictKey and ErrorKey entries.
	 */
	public interface Constants {
		Dimension COLOR_PATCH_DIM = new Dimension(20, 16);
		Dimension CRIT_COMBO_DIM = new Dimension(200, 24);
		Dimension DIALOG_DIM = new Dimension(650, 480);
		Dimension DIALOG_MIN = new Dimension(400, 320);
		Dimension RANGE_FIELD_DIM = new Dimension(300, 20);
		Dimension RANGE_FIELD_MINDIM = new Dimension(60, 20);
		Dimension RIGID_AREA_DIM = new Dimension(12, 26);
		int RESULT_OK = 0;
		final int RESULT_NOT_ENABLED = 1;
		int RESULT_RANGE_INVALID = 2;

		DictKey CONTROL_VALUE_TEXT = new DictKey("dlog.columninfo.control");
		DictKey CUSTOM_NAME_LABEL = new DictKey("dlog.columninfo.columnheading");
		DictKey DEFAULT_FORMATTING_TEXT = new DictKey("dlog.columninfo.default");
		DictKey HIDE_COLUMN_TEXT = new DictKey("dlog.columninfo.hide");
		DictKey SHOW_NUMBERS_TEXT = new DictKey("dlog.columninfo.shownums");
		DictKey TITLE = new DictKey("dlog.columninfo.title");
		DictKey TYPE_TITLE = new DictKey("dlog.columninfo.type");

		DictKey PROMPT = new DictKey("dlog.columninfo.prompt");
		DictKey WARNING_INVALID_FORMULA = new DictKey("dlog.columninfo.invalidformula");
		DictKey WARNING_INVALID_RANGE = new DictKey("dlog.columninfo.invalidrange");
		DictKey WARNING_NO_KEYWORD = new DictKey("dlog.columninfo.nokeyword");
		DictKey WARNING_NO_PARAMETER = new DictKey("dlog.columninfo.noparm");
		DictKey WARNING_NO_PERCENTILE = new DictKey("dlog.columninfo.nopercentile");
		DictKey WARNING_OPTION_CONTINUE = new DictKey("dlog.columninfo.continue");
		DictKey WARNING_OPTION_EDIT = new DictKey("dlog.columninfo.edit");
		DictKey WHEN_MATCHES_LABEL = new DictKey("dlog.columninfo.matches");
		/**
		 * Order matters here, because warn treats index 0, the edit choice, as its true result.
		 */
		DictKey[] WARNING_CHOICES = new DictKey[] { WARNING_OPTION_EDIT, WARNING_OPTION_CONTINUE };

		DictKey Warning1 = new DictKey("dlog.columninfo.warning1");
		DictKey Warning2 = new DictKey("dlog.columninfo.warning2");
		DictKey CONTINUE_PROMPT = new DictKey("dlog.columninfo.continue");
		ErrorKey ERROR = new ErrorKey("dlog.columninfo.error", new Object[0]);
		ErrorKey INVALID = new ErrorKey("dlog.columninfo.invalid", new Object[0]);


	}
}
