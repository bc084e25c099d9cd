/*
 * Shows the instrument list as a headerless single-selection table of Cytometer rows backed by a
 * CytoListModel, and keeps the InstrumentPrefPanel in step with it. Each selection change first
 * has the panel extract its working settings, then installs and adjusts the newly selected
 * cytometer. Names are edited through one shared text field that turns red while the typed name
 * fails the model's validity check. The add, duplicate and delete methods change the model and
 * then move the selection, which drives that same install path.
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

public class CytoJList extends JTable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Foreground colour for the name editor while its text is not a valid name.
	 */
	public static final Color ERROR_COLOR = new Color(0xffbbbb);
	public static final DictKey CYTO_TOOLTIP = new DictKey("prefs.32bit.cytolist.tooltip");

	private InstrumentPrefPanel fInstrumentPrefPanel;
	private JTextField fNameEditor;
	private CytoListCellRenderer renderer;

	public CytoJList(InstrumentPrefPanel instrumentPrefPanel)
	{
		super(new CytoListModel());
		fInstrumentPrefPanel = instrumentPrefPanel;
		setTableHeader(null);
		final ListSelectionModel lsm = getSelectionModel();
		lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lsm.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event)
			{
				// extract the working settings:
				fInstrumentPrefPanel.extract();
				// now install:
				int selectedIndex = getSelectedRow();
				// The extract call above runs before this bounds check, so settings are extracted
				// even when the selection is cleared; install and adjust run only for a valid row.
				CytoListModel model = getCytoListModel();
				if (selectedIndex < 0 || selectedIndex >= model.getRowCount())
					return;
				Cytometer cyto = (Cytometer) model.get(selectedIndex);
				fInstrumentPrefPanel.install(cyto);
				fInstrumentPrefPanel.adjust();
			}
		});

		fNameEditor = new JTextField();
		fNameEditor.setFont(FontUtil.dlog10);
		fNameEditor.setOpaque(false);
		TextChangeAdapter.add(fNameEditor, new NameFieldListener());
		renderer = new CytoListCellRenderer();
		renderer.setToolTipText(CYTO_TOOLTIP.lookup());
	}

	public CytoListModel getCytoListModel()
	{
		return (CytoListModel) getModel();
	}

	public TableCellRenderer getCellRenderer(int i, int j)
	{
		// One shared renderer instance serves every row and column.
		return renderer;
	}

	public TableCellEditor getCellEditor(int i, int j)
	{
		//name edit:
		Cytometer c = getSelectedCytometer();
		if (c == null)
			return null;
		fNameEditor.setText(c.getName());
		// A new DefaultCellEditor wraps the same shared field on each call, and the field's text
		// is reset to the current name first.
		TableCellEditor exec = new DefaultCellEditor(fNameEditor);
		return exec;
	}

	public void addCyto()
	{
		Cytometer cytometer = new Cytometer(Cytometer.CytometerType.GENERIC, null);	// blank IID
		String newName = ensureUniqueName(cytometer.getName());
		cytometer.setName(newName);
		// Both the name and the cyt keyword take the unique name, unlike dupCyto, which keeps the
		// source keyword.
		cytometer.setCytKeyword(newName);
		CytoListModel model = getCytoListModel();
		model.add(cytometer);
		// Selecting the appended row fires the selection listener; installSelectedPage then
		// installs again only if the panel holds a different cytometer.
		setSelectedIndex(model.size() - 1);
		installSelectedPage();
		repaint();
		updateUI();
	}

	public void dupCyto()
	{
		CytoListModel model = getCytoListModel();
		Cytometer src = getSelectedCytometer();
		if (src == null)	// handle empty list
		{
			// With an empty list, a blank generic template is duplicated instead.
			src = new Cytometer(Cytometer.CytometerType.GENERIC, null);		// blank IID
		}
		String srcName = src.getName();
		Cytometer dup = new Cytometer(src);
		dup.setName(ensureUniqueName(srcName));
		// Only the name is made unique; the keyword is copied unchanged, so the source and the
		// duplicate share it.
		dup.setCytKeyword(src.getCytKeyword());
		model.add(dup);
		setSelectedIndex(model.size() - 1);
		installSelectedPage();
		repaint();
		updateUI();
	}

	public void delCyto()
	{
		int idx = getSelectedRow();
		CytoListModel model = getCytoListModel();
		if (idx >= 0 && idx < model.getRowCount())
		{
			model.remove(idx);
		}
		// Reselects the same position, clamped by setSelectedIndex, so deleting the last of 5 rows
		// (index 4) selects the new last row, index 3.
		setSelectedIndex(idx);
	}

	// Appends "-1", "-2", ... until the name is not yet taken:
	public String ensureUniqueName(String candidate)
	{
		String orig = candidate;
		CytoListModel model = getCytoListModel();
		boolean ok = (model.findByName(candidate) == null);
		int oridx = 1;	// if we have to rename start this way
		while (!ok)
		{
			// The suffix is always added to the original name: if "X" and "X-1" are taken, the
			// result is "X-2", not "X-1-1".
			candidate = orig + "-" + oridx++;
			ok = (model.findByName(candidate) == null);
		}
		return candidate;
	}

	public void installSelectedPage()
	{
		Cytometer selectedCyto = getSelectedCytometer();
		Cytometer alreadyInstalledCyto = fInstrumentPrefPanel.getInstalledCyto();
		// use the "blank" template if no selection was up:
		if (selectedCyto == null)
		{
			selectedCyto = new Cytometer(Cytometer.CytometerType.GENERIC, null);	// blank IID
		}
		// Installs only when the panel holds no cytometer or one that is not equal to the
		// selection.
		if (alreadyInstalledCyto == null
				|| !alreadyInstalledCyto.equals(selectedCyto))
			fInstrumentPrefPanel.install(selectedCyto);
	}

	public Cytometer getSelectedCytometer()
	{
		int sIdx = getSelectedRow();
		if (sIdx < 0 || sIdx >= getCytoListModel().size())
			return null;
		return (Cytometer) getCytoListModel().get(sIdx);
	}

	public void setSelectedIndex(int idx)
	{
		// Clamps to the last row; with 5 rows, idx 7 selects row 4. Negative values are passed
		// through unchanged.
		int ndx = Math.min(idx, getRowCount() - 1);
		getSelectionModel().setSelectionInterval(ndx, ndx);
	}

	public void stopCellEditing()
	{
		TableCellEditor e = getCellEditor();
		if (e != null)
			e.stopCellEditing();
	}

	public class NameFieldListener implements TextChangeListener
	{
		public void textChanged(Object src)
		{

			String candidate = fNameEditor.getText();
			Cytometer sel = getSelectedCytometer();
			CytoListModel model = getCytoListModel();
			// Runs on every text change and only colours the field; it does not stop an invalid
			// name from being committed.
			if (!model.isValidNameForCytometer(sel, candidate))
			{
				fNameEditor.setForeground(ERROR_COLOR);
			} else
				fNameEditor.setForeground(Color.black);
		}
	}

	public class CytoListCellRenderer extends DefaultTableCellRenderer
	{
		public CytoListCellRenderer()
		{

		}

		public Component getTableCellRendererComponent(JTable table, Object value,
													   boolean isSelected, boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setFont(FontUtil.dlog10);
			setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
			if (value instanceof Cytometer)
			{
				Cytometer cyt = (Cytometer) value;
				// Non-Cytometer values keep the text set by the superclass; Cytometer rows show
				// their presentation string and an icon loaded from under "etc" on every paint.
				setText(cyt.getPresentationString());
				String fileName = cyt.getIconUrl();
				setIcon(IconUtil.getFullyNamedIcon(FileUtil.concat("etc", fileName)));
			}
			return this;
		}
	}	// CytoListCellRenderer
}
