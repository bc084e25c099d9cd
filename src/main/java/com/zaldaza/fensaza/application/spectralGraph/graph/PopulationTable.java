/*
 * Lists a spectral chart model's selectable populations in a table with a visibility check box, a
 * color swatch and a name for each one. Cell reads and edits go through value proxies, straight to
 * the population objects. The table listens to the model and either repaints or reloads its rows,
 * depending on the property that changed. Clicking the header of the first column shows or hides
 * every population at once. dispose detaches the table from the model.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.lib.gui.ColorPickerCellEditor;
import com.zaldaza.lib.gui.ColorPickerCellRenderer;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.table.CheckBoxCell;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

@SuppressWarnings("serial")
public abstract class PopulationTable<MODEL extends SpectralChartModel<POPULATION>, POPULATION extends Population> extends FJTable<POPULATION> implements PropertyChangeListener {
	
	/**
	 * Built in the constructor; addDefaultColumns installs them as visibility, color, name, which
	 * is why column 0 is the visibility column.
	 */
	protected FJTableColumn<POPULATION> fVisColumn;
	protected FJTableColumn<POPULATION> fColorColumn;
	protected FJTableColumn<POPULATION> fNameColumn;
	
	/**
	 * Source of the rows and of the naming descriptor; dispose sets it to null.
	 */
	protected MODEL model = null;

	public PopulationTable(MODEL model) {
		this.model = model;
		// Registers as a listener before loading rows; dispose removes the registration.
		this.model.addPropertyChangeListener(this);
		// Name column is read-only in effect: the proxy's install does nothing.
		fNameColumn = new FJTableColumn<>(new PopulationNameProxy());
		fNameColumn.setHeaderValue("Name");
		fNameColumn.setCellRenderer(new FJTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				return label;
			}
		});

		fColorColumn = new FJTableColumn<>(new PopulationColorProxy());
		fColorColumn.setCellRenderer(new ColorPickerCellRenderer());
		fColorColumn.setCellEditor(new ColorPickerCellEditor());
		fColorColumn.setEditable(true);
		fColorColumn.setHeaderValue("");
		fColorColumn.setMaxWidth(20);
		fColorColumn.setPreferredWidth(20);
		fColorColumn.setResizable(false);

		fVisColumn = new FJTableColumn<>(new PopulationVisibilityProxy());
		// The header value of this column is the Boolean set in revalidateHeaderState, drawn by
		// this check box renderer.
		CheckBoxCell headerRenderer = new CheckBoxCell();
		JTableHeader header = getTableHeader();
		// The listener covers the whole header; mouseHeaderClicked decides whether the click hit
		// the visibility column.
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() > 0)
					mouseHeaderClicked(model, header, event);
			}
		});
		fVisColumn.setHeaderRenderer(headerRenderer);
		fVisColumn.setCellRenderer(new CheckBoxCell() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				FJCheckBox c = (FJCheckBox) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// Fixed populations show a disabled check box; the editor below does the same.
				c.setEnabled(!getModel().get(row).isFixed());
				return c;
			}
		});
		fVisColumn.setCellEditor(new CheckBoxCell() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				FJCheckBox c = (FJCheckBox) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				c.setEnabled(!getModel().get(row).isFixed());
				return c;
			}
		});
		fVisColumn.setEditable(true);
		fVisColumn.setMaxWidth(20);
		fVisColumn.setPreferredWidth(20);
		fVisColumn.setResizable(false);

		setEditInitiationMode(EditInitiationMode.Easy);
		setShowGrid(false);
		// Loads the initial rows, then sets the header check box from them.
		getModel().addAll(this.model.getSelectablePopulations());
		revalidateHeaderState();
	}
	
	/**
	 * A click on column 0 with rows present sets every population to one state. state is true only
	 * when all are visible, and each row gets !state. Example: three rows with one hidden give
	 * state false, so all three become visible; clicking again hides all. An empty list is ignored
	 * and the event is not consumed.
	 */
	protected void mouseHeaderClicked(MODEL model, JTableHeader header, MouseEvent me) {
		int col = header.columnAtPoint(me.getPoint());
		List<POPULATION> dataList = getModel().getDataList();
		if (col == 0 && dataList.size() > 0) {
			boolean state = !dataList.stream().filter(a -> !a.isVisible()).findAny().isPresent();
			dataList.forEach(a -> a.setVisible(!state));
			me.consume();
		}
	}

	protected void addDefaultColumns() {
		getFJColumnModel().setAll(new FJTableColumn[] { fVisColumn, fColorColumn, fNameColumn });
	}
	
	/**
	 * Header box is false for an empty list, otherwise true only when no population is hidden; for
	 * example, 2 of 3 visible gives false.
	 */
	protected void revalidateHeaderState() {
		if (fVisColumn != null) {
			List<POPULATION> dataList = getModel().getDataList();
			fVisColumn.setHeaderValue(dataList.isEmpty() ? false : !dataList.stream().filter(a -> !a.isVisible()).findAny().isPresent());
		}
		getTableHeader().invalidate();
		getTableHeader().repaint();
	}
	
	protected class PopulationNameProxy implements ValueProxy<POPULATION, String> {
		@Override
		public String extract(POPULATION matrix) {
			return model.getPopulationNameDescriptor().getName(matrix);
		}

		@Override
		public void install(POPULATION matrix, String o) {
		}
	}

	protected class PopulationColorProxy implements ValueProxy<POPULATION, Color> {
		@Override
		public Color extract(POPULATION matrix) {
			// extract returns null for a null row; install does not check for null.
			if (matrix == null) {
				return null;
			}
			return matrix.getColor();
		}

		@Override
		public void install(POPULATION matrix, Color o) {
			matrix.setColor(o);
		}
	}

	protected class PopulationVisibilityProxy implements ValueProxy<POPULATION, Boolean> {
		@Override
		public Boolean extract(POPULATION matrix) {
			if (matrix == null) {
				return null;
			}
			return matrix.isVisible();
		}

		@Override
		public void install(POPULATION matrix, Boolean o) {
			matrix.setVisible(o);
		}
	}
	
	/**
	 * Value changes (description, color, visibility, invalidation) only repaint rows and header.
	 * Adding, deleting or invalidating the model reloads the rows from getSelectablePopulations
	 * before repainting. Other property names are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Model<POPULATION> m = getModel();
		switch(evt.getPropertyName()) {
		case "descriptionSpectralGraphModel":
		case "colorPopulation":
		case "visiblePopulation":
		case "invalidatePopulation": {
			refresh();
			break;
		}
		case "invalidateSpectralGraphModel":
		case "delPopSpectralGraphModel":
		case "addPopSpectralGraphModel": {
			m.clear();
			m.addAll(model.getSelectablePopulations());
			refresh();
			break;
		}
		default:
			break;
	}
	}
	
	/**
	 * Header state is recalculated first, then all rows are repainted from the current data list.
	 */
	protected void refresh() {
		revalidateHeaderState();
		getModel().fireTableDataChanged();
	}
	
	/**
	 * Stops model events from reaching this table and drops its reference to the model.
	 */
	public void dispose() {
		model.removePropertyChangeListener(this);
		model = null;
	}
}
