/*
 * Shows the cytometers of a CytoListModel as a one-column, headerless, single-selection table
 * where the user can add, duplicate, delete and rename them. Selecting a row hands its cytometer
 * to the InstrumentPrefPanel. Added and duplicated entries get unique names, are selected and are
 * installed in the panel. Names are edited in a shared text field that turns ERROR_COLOR while its
 * text is empty or used by another cytometer, and the model refuses to store such names.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class CytoJList extends JTable {

	private static final long serialVersionUID = 1L;
	public static final Color ERROR_COLOR = new Color(0xFFBBBB);
	public static final DictKey CYTO_TOOLTIP = new DictKey(
			"prefs.32bit.cytolist.tooltip");
	private InstrumentPrefPanel fInstrumentPrefPanel;
	private JTextField fNameEditor;
	private CytoListCellRenderer renderer;

	public CytoJList(final InstrumentPrefPanel instrumentPrefPanel) {
		super(new CytoListModel());

		fInstrumentPrefPanel = instrumentPrefPanel;
		setTableHeader(null);

		ListSelectionModel selectionModel = getSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Fires on every selection change; the row is range-checked because it is -1 when nothing
		// is selected.
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Extract is called before install, so the panel is asked to extract while it
				// still shows the previous cytometer.
				fInstrumentPrefPanel.extract();
				int selectedRow = getSelectedRow();
				CytoListModel cytoListModel = getCytoListModel();
				if (selectedRow >= 0 && selectedRow < cytoListModel.getRowCount()) {
					Cytometer cytometer = cytoListModel.get(selectedRow);
					fInstrumentPrefPanel.install(cytometer);
				}
			}
		});

		// One text field is reused by every editor that getCellEditor creates; its listener
		// recolours it as the text changes.
		fNameEditor = new JTextField();
		fNameEditor.setFont(FontUtil.dlog10);
		fNameEditor.setOpaque(false);
		TextChangeAdapter.add(fNameEditor, new NameFieldListener());

		renderer = new CytoListCellRenderer();
		renderer.setToolTipText(CYTO_TOOLTIP.lookup());
	}

	public CytoListModel getCytoListModel() {
		return (CytoListModel) getModel();
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// Ignores the row and column passed in and edits the selected cytometer's name; with no
		// selection it returns null, so nothing is edited.
		Cytometer selectedCytometer = getSelectedCytometer();
		if (selectedCytometer == null)
			return null;
		fNameEditor.setText(selectedCytometer.getName());
		return new DefaultCellEditor(fNameEditor);
	}

	/**
	 * Checks the editor text against the model on each change; the selected cytometer is excluded,
	 * so keeping its own name counts as valid.
	 */
	public class NameFieldListener implements TextChangeListener {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void textChanged(Object source) {
			String text = fNameEditor.getText();
			Cytometer selected = getSelectedCytometer();
			boolean validName = getCytoListModel().isValidNameForCytometer(
					selected, text);
			if (!validName) {
				fNameEditor.setForeground(ERROR_COLOR);
			} else {
				fNameEditor.setForeground(Color.black);
			}
		}
	}

	public class CytoListCellRenderer extends DefaultTableCellRenderer {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
					row, column);
			setFont(FontUtil.dlog10);
			setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
			if (value instanceof Cytometer) {
				Cytometer cytometer = (Cytometer) value;
				setText(cytometer.getPresentationString());
				String iconUrl = cytometer.getIconUrl();
				setIcon(IconUtil.getFullyNamedIcon(FileUtil.concat(new String[]{"etc", iconUrl})));
			}
			return this;
		}
	}

	/**
	 * Appends a new generic cytometer whose name and keyword are both set to a unique name, then
	 * selects it and installs it in the panel.
	 */
	public void addCyto() {
		Cytometer cytometer = new Cytometer(
				Cytometer.CytometerType.GENERIC, null);
		String name = cytometer.getName();
		String newName = ensureUniqueName(name);
		cytometer.setName(newName);
		cytometer.setCytKeyword(newName);

		CytoListModel cytoListModel = getCytoListModel();
		cytoListModel.add(cytometer);
		setSelectedIndex(cytoListModel.size() - 1);
		installSelectedPage();
		repaint();
		updateUI();
	}


	/**
	 * Copies the selected cytometer, or a fresh generic one when nothing is selected. The copy
	 * gets a unique name derived from the source's name but keeps the source's keyword unchanged.
	 */
	public void dupCyto() {

		CytoListModel cytoListModel = getCytoListModel();

		Cytometer selectedCytometer = getSelectedCytometer();
		if (selectedCytometer == null) {
			selectedCytometer = new Cytometer(Cytometer.CytometerType.GENERIC, null);
		}

		String name = selectedCytometer.getName();

		Cytometer cytometerDup = new Cytometer(selectedCytometer);

		String newName = ensureUniqueName(name);

		cytometerDup.setName(newName);
		cytometerDup.setCytKeyword(selectedCytometer.getCytKeyword());
		cytoListModel.add(cytometerDup);
		setSelectedIndex(cytoListModel.size() - 1);
		installSelectedPage();
		repaint();
		updateUI();
	}

	/**
	 * Reselecting the same index after removal selects the following row. For example, deleting
	 * row 0 of three selects what was row 1, while deleting row 2 of three is clamped to row 1.
	 */
	public void delCyto() {
		int sel = getSelectedRow();
		CytoListModel cytoListModel = getCytoListModel();
		if (sel >= 0 && sel < cytoListModel.getRowCount())
			cytoListModel.remove(sel);
		setSelectedIndex(sel); // Reset sel, in case it's greater than our new list size.
	}

	/**
	 * Returns the name itself if no cytometer has it; otherwise it appends -1, -2 and so on until
	 * a name is unused. For example, Foo with Foo and Foo-1 taken gives Foo-2.
	 */
	public String ensureUniqueName(String name) {
		String newName = name;
		CytoListModel cytoListModel = getCytoListModel();
		boolean unique = (cytoListModel.findByName(name) == null);
		int incr = 1;
		while (!unique) {
			newName = name + "-" + incr++;
			unique = (cytoListModel.findByName(newName) == null);
		}
		return newName;
	}

	/**
	 * Installs only when the candidate differs, by equals, from the cytometer already in the
	 * panel, so repeated calls leave the panel alone; with no selection a new generic cytometer is
	 * the candidate.
	 */
	public void installSelectedPage() {
		Cytometer selectedCytometer = getSelectedCytometer();
		Cytometer installedCyto = fInstrumentPrefPanel.getInstalledCyto();
		if (selectedCytometer == null)
			selectedCytometer = new Cytometer(Cytometer.CytometerType.GENERIC, null);
		if (installedCyto == null || !installedCyto.equals(selectedCytometer)) {
			fInstrumentPrefPanel.install(selectedCytometer);
		}
	}

	public Cytometer getSelectedCytometer() {
		int selectedRow = getSelectedRow();
		if (selectedRow >= 0 && selectedRow < getCytoListModel().size()) {
			return getCytoListModel().get(selectedRow);
		}
		return null;
	}

	public void setSelectedIndex(int sel) {
		// Clamp to the last row.
		sel = Math.min(sel, getRowCount() - 1);
		getSelectionModel().setSelectionInterval(sel, sel);
	}

	/**
	 * Commits the active edit, if one is in progress; the table then stores the value through the
	 * model, which keeps the old name when the new one is invalid.
	 */
	public void stopCellEditing() {
		TableCellEditor ce = getCellEditor();
		if (ce != null) {
			ce.stopCellEditing();
		}
	}


}
