/*
 * Modal dialog for editing the template-wide formula that builds column header names. The formula
 * is stored URI-encoded in the TableTemplate and is decoded into the text area when the dialog
 * opens. Picking a function from the combo box inserts its key at the caret. Each key event
 * re-renders a preview against the first statistic column. OK encodes and saves the formula, then
 * renames every column that is neither a formula nor a keyword column. Clear empties the text and
 * keeps the dialog open, and any other button closes the dialog without saving.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.teditor.ColumnSpecUtil;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class ColumnNamingDialog extends FJDialog implements ActionListener
{
	// Dialog for editing the formula that names the column headers
	private TableTemplate tableTemplate;
	private final JTextArea formulaTArea = new JTextArea();
	private final JTextArea previewArea = new JTextArea();
	final private FJComboBox functionCoBox = new FJComboBox();

	public ColumnNamingDialog(TableTemplate tableTemplate) {
		super(tableTemplate.getTEditor().getExplorerFrame());
		this.tableTemplate = tableTemplate;
		setModal(true);
		SDialogs.setSheet(tableTemplate.getTEditor().getExplorerFrame(), this);
		// The added amount goes into the height, so the dialog is 500 by 300 on Mac and 500 by 350
		// elsewhere.
		int extraX = HomeEnv.isMac() ? 0 : 50;
		setSize(new Dimension(500, 300 + extraX));
		setTitle("Column Header Naming");
		Container contentPane = getContentPane();
		BoxLayout layout = new BoxLayout(contentPane, BoxLayout.Y_AXIS);
		contentPane.setLayout(layout);
		SwingUtil.setSizes(new Dimension(250, 30), new Component[]{functionCoBox});
		// The placeholder is added before the function names so that it stays at index 0, the
		// entry the insert listener returns to.
		functionCoBox.addItem("< Add To Column Header >");
		ColumnSpecUtil.populateFunctionComboBox(functionCoBox);

		contentPane.add(makeTopPanel());
		contentPane.add(makePreviewPanel());
		contentPane.add(Box.createRigidArea(new Dimension(10, 10)));
		contentPane.add(makeBottomButtonPanel());
		contentPane.add(Box.createRigidArea(new Dimension(10, 10)));
		Point loc = WindowManager.getShoulderLocation(tableTemplate.getTEditor().getExplorerFrame());
		// Shifts the dialog left of the frame's shoulder point by half the frame width and clamps
		// both coordinates at 0. For example, a shoulder x of 300 with a 1000-wide frame gives
		// max(0, -200) = 0.
		setLocation(Math.max(0, loc.x - tableTemplate.getTEditor().getExplorerFrame().getWidth() / 2), Math.max(0, loc.y + 50));
		// Fills the preview once so it shows the saved formula before any typing.
		updatePreviewArea();
	}

	private FJPanel makeTopPanel() {
		FJPanel panel = new VBox();
		SwingUtil.setSizes(new Dimension(500, 150), new Component[]{panel});
		int top = 10, left = 10, bottom = 0, right = 10;
		EmptyBorder emptyBorder = new EmptyBorder(top, left, bottom, right);
		panel.setBorder(emptyBorder);
		functionCoBox.setMaximumRowCount(24);
		functionCoBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		functionCoBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				String selectedItem = (String) functionCoBox.getSelectedItem();
				String keyword = ColumnSpecUtil.getKey(selectedItem);
				// Entries that give no key leave the text and the selection as they are.
				if (keyword == null)
					return; // no change
				String currentText = formulaTArea.getText();
				int position = formulaTArea.getCaretPosition();
				StringBuilder sb = new StringBuilder(currentText);
				// Inserts at the caret. For example, text "abc" with the caret at 1 and key "K"
				// becomes "aKbc".
				sb.insert(position, keyword);
				String newText = sb.toString();
				formulaTArea.setText(newText);
				updatePreviewArea();
				// Returning to the placeholder means picking the same function again is still a
				// change of selection, so it inserts again.
				functionCoBox.setSelectedIndex(0);
			}
		});
		SwingUtil.setSizes(new Dimension(450, 100), new Component[]{formulaTArea});
		String encodedText = tableTemplate.getAutoColumnName();
		// A template without a saved formula starts with empty text instead of passing null to
		// decode.
		if (encodedText == null)
			encodedText = "";
		String decodedText = UriUtil.decode(encodedText);
		formulaTArea.setText(decodedText);
		// The preview is redrawn on press, type and release. By the time the key is released, the
		// preview reflects the edited text.
		formulaTArea.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e) {
				updatePreviewArea();
			}

			public void keyPressed(KeyEvent e) {
				updatePreviewArea();
			}

			public void keyReleased(KeyEvent e) {
				updatePreviewArea();
			}
		});
		panel.add(functionCoBox);
		panel.add(Box.createRigidArea(new Dimension(10, 10)));
		FJLabel label = new FJLabel(new DictKey("te.edit.column.select"), FontUtil.dlogItal12);
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(label);
		formulaTArea.setToolTipText("Edit text to customize the column header");
		formulaTArea.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(formulaTArea);
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);

		return panel;
	}

	private void updatePreviewArea() {
		// The preview uses the first statistic column as its sample. With no statistic column the
		// preview is blanked, even if other columns exist.
		List<ColumnSpec> columnSpecs = tableTemplate.getColSpecs();
		ColumnSpec columnSpec = null;
		for (ColumnSpec spec : columnSpecs) {
			if (spec.isStat()) {
				columnSpec = spec;
				break;
			}
		}
		if (columnSpec == null) {
			previewArea.setText("");
			return;
		}
		String text = formulaTArea.getText();
		String headerText = ColumnSpecUtil.getHeaderStrForColumn(text, columnSpec);
		previewArea.setText(headerText);
	}

	private FJPanel makePreviewPanel()
	{
		FJPanel panel = new VBox();
		SwingUtil.setSizes(new Dimension(500, 100), new Component[]{panel});
		BoxLayout layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
		panel.setLayout(layout);
		int top = 10, left = 10, bottom = 0, right = 10;
		EmptyBorder emptyBorder = new EmptyBorder(top, left, bottom, right);
		panel.setBorder(emptyBorder);
		SwingUtil.setSizes(new Dimension(450, 90), new Component[]{previewArea});
		previewArea.setFont(FontUtil.MonoBold12);
		previewArea.setColumns(70);   // Width of Preview Window
		previewArea.setRows(5);          //Height of Preview Window
		previewArea.setLineWrap(true);
		previewArea.setWrapStyleWord(true);
		previewArea.setBorder(BorderFactory.createLineBorder(Color.white, 5));
		// The preview is output only; edits belong in the formula area above it.
		previewArea.setEditable(false);
		FJLabel label = new FJLabel(new DictKey("te.edit.column.preview"), FontUtil.dlogItal12);
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(label);
		previewArea.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(previewArea);
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);

		return panel;
	}

	private JPanel makeBottomButtonPanel()
	{
		FJAction cancelAction = new FJAction(ColumnNamingDialog.this,"Cancel");
		FJButton cancelButton = new FJButton(cancelAction);

		FJAction okAction = new FJAction(ColumnNamingDialog.this,"OK");
		FJButton okButton = new FJButton(okAction);

		FJAction clearAction = new FJAction(ColumnNamingDialog.this,"Clear");
		FJButton clearButton = new FJButton(clearAction);
		
		JComponent[] left = new JComponent[]{clearButton};
		JComponent[] right = new JComponent[]{okButton, cancelButton};

		JPanel buttonPanel = new DialogFooter(left, right, true, okButton,false);

		buttonPanel.setMinimumSize(new Dimension(320, 26));
		buttonPanel.setMaximumSize(new Dimension(500, 26));
		buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		return buttonPanel;
	}

	private void extract() {
		//Save a record of auto naming formula in the template
		String text = formulaTArea.getText();
		// Stored encoded, so that makeTopPanel's decode restores the exact text the next time the
		// dialog opens.
		tableTemplate.setAutoColumnName(UriUtil.encode(text));

		//Now override any auto generated column names
		List<ColumnSpec> columnSpecs = tableTemplate.getColSpecs();
		// Formula and keyword columns keep their current names. Every other column gets a rename
		// built from the formula for that column, which replaces any earlier name.
		for (ColumnSpec spec : columnSpecs) {
			if (spec.isFormula())
				continue;
			if (spec.isKeyword())
				continue;
			String headerText = ColumnSpecUtil.getHeaderStrForColumn(text, spec);
			spec.setRename(headerText);
		}
	}

	public static void show(TableTemplate tableTemplate) {
		// No dialog opens for a null template or one without columns, so the constructor can rely
		// on a template being present.
		if (tableTemplate == null || tableTemplate.getColumnCount() == 0) {
			return;
		}
		ColumnNamingDialog ds = new ColumnNamingDialog(tableTemplate);
		ds.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// "OK" saves and then closes. "Clear" returns early so the dialog stays open. Any other
		// command, Cancel included, closes without saving.
		if ("OK".equals(e.getActionCommand())) {
			extract();
		}else if("Clear".equals(e.getActionCommand())){
			 formulaTArea.setText("");
			 updatePreviewArea();
			 return;
		}
		setVisible(false);
		dispose();
		// Repaints the editor frame so that headers renamed by OK show at once.
		tableTemplate.getTEditor().getFrame().repaint();
	}
}
