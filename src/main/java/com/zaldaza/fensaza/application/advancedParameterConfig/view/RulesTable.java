/*
 * Edits the ordered rules of a `Rules` object in three columns: an active checkbox, a color picker
 * and an editable name, each read and written through a `ValueProxy` on the `Rule`. The table
 * model keeps its own list of rules. `setRules` refills it, "addRule" and "removeRule" events
 * insert or delete single rows, and after a drag-and-drop export the model's whole list is written
 * back with `rules.setAll`. A click on the checkbox header switches every rule on or off, and that
 * header shows checked only when all rows are active. `dispose` detaches from `Rules` and drops
 * the model.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rule;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rules;
import com.zaldaza.lib.gui.ColorPickerCellEditor;
import com.zaldaza.lib.gui.ColorPickerCellRenderer;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.dnd.FJTableTransferHandler;
import com.zaldaza.lib.gui.table.CheckBoxCell;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Color;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class RulesTable extends FJTable<Rule> implements PropertyChangeListener, IDisposable {
	protected FJTableColumn<Rule> fActiveColumn;
	protected FJTableColumn<Rule> fColorColumn;
	protected FJTableColumn<Rule> fNameColumn;
	protected Rules rules = null;

	public RulesTable() {
		fNameColumn = new FJTableColumn<Rule>(new RuleNameProxy());
		fNameColumn.setEditable(true);
		fNameColumn.setHeaderValue("Rule");
		fNameColumn.setCellRenderer(new FJTable.FJTableCellRenderer() {

			@Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				return label;
			}
		});

		fColorColumn = new FJTableColumn<>(new RuleColorProxy());
		fColorColumn.setCellRenderer(new ColorPickerCellRenderer());
		fColorColumn.setCellEditor(new ColorPickerCellEditor());
		fColorColumn.setHeaderValue("");
		// The color and active columns are both fixed at 20 pixels and cannot be resized, leaving
		// the remaining width to the name.
		fColorColumn.setMaxWidth(20);
		fColorColumn.setPreferredWidth(20);
		fColorColumn.setEditable(true);
		fColorColumn.setResizable(false);

		fActiveColumn = new FJTableColumn<>(new RuleActiveProxy());
		// The header checkbox gets its checked state from `revalidateHeaderState`, which sets it
		// as this column's header value.
		CheckBoxCell headerRenderer = new CheckBoxCell();
		JTableHeader header = getTableHeader();
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				// Every click has a count of at least one, so each header click reaches
				// `mouseHeaderClicked`, which then works out the column itself.
				if (event.getClickCount() > 0) {
					// The `rules` field is read at click time, so this picks up whatever
					// `setRules` installed later.
					mouseHeaderClicked(RulesTable.this.rules, header, event);
				}
			}
		});
		fActiveColumn.setHeaderRenderer(headerRenderer);
		fActiveColumn.setCellRenderer(new CheckBoxCell());
		fActiveColumn.setCellEditor(new CheckBoxCell());
		fActiveColumn.setEditable(true);
		fActiveColumn.setMaxWidth(20);
		fActiveColumn.setPreferredWidth(20);
		fActiveColumn.setResizable(false);

		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setEditInitiationMode(FJTable.EditInitiationMode.Easy);
		setShowGrid(false);
		// At this point the model is still empty, so the header checkbox starts unchecked.
		revalidateHeaderState();

		enableDragAndDrop(true, true, Rule.class);
		addDefaultColumns();
	}

	protected FJTableTransferHandler<Rule> makeTransferHandler(Class<Rule> itemType, boolean enableDrop) {
		return new FJTableTransferHandler<Rule>(this, itemType, enableDrop) {
			@Override protected void exportDone(JComponent source, Transferable data, int action) {
				super.exportDone(source, data, action);
				// Once the drag ends, the model's row order may have changed; a copy of the model
				// list becomes the new contents of `Rules`, so the display order becomes the rule
				// order.
				RulesTable.this.rules.setAll(new ArrayList<>(RulesTable.this.getModel().getDataList()));
			}
		};
	}

	public void setRules(Rules rules) {
		if (this.rules != rules) {
			if (this.rules != null) {
				this.rules.removePropertyChangeListener(this);
			}
			this.rules = rules;
			if (this.rules != null) {
				this.rules.addPropertyChangeListener(this);
			}
			// The model is rebuilt from scratch in the order in which `Rules` iterates its rules.
			getModel().clear();
			rules.forEach(a -> getModel().add(a));
			refresh();
		}
	}

	protected void mouseHeaderClicked(Rules model, JTableHeader header, MouseEvent event) {
		// This is the view column index; 0 is the active column as long as the order set in
		// `addDefaultColumns` is kept.
		int columnIndex = header.columnAtPoint(event.getPoint());
		List<Rule> dataList = getModel().getDataList();

		if (columnIndex == 0 && dataList.size() > 0) {
			// `state` is true when no row is inactive, and every row then gets the opposite. For
			// example, rows (active, inactive) give false, so both become active; rows (active,
			// active) give true, so both become inactive.
			boolean state = ! dataList.stream()
				.filter(a -> ! a.isActive())
				.findAny()
				.isPresent();
			dataList.forEach(a -> a.setActive(!state));
			// The click is consumed only when it toggled rows; clicks on other header columns pass
			// through untouched.
			event.consume();
		}
	}

	protected void addDefaultColumns() {
		getFJColumnModel().setAll(fActiveColumn, fColorColumn, fNameColumn);
	}

	protected void revalidateHeaderState() {
		// `fActiveColumn` stays null until the constructor assigns it; the header is still
		// invalidated and repainted in that case.
		if (fActiveColumn != null) {
			List<Rule> dataList = getModel().getDataList();
	
			// An empty list shows unchecked, not the "all active" that the stream test would give
			// for zero rows.
			fActiveColumn.setHeaderValue(dataList.isEmpty() ? false : ! dataList.stream()
				.filter(a -> ! a.isActive())
				.findAny()
				.isPresent());
		}
		
		getTableHeader().invalidate();
		getTableHeader().repaint();
	}
	
	@Override public void propertyChange(PropertyChangeEvent evt) {
		Rules rules = getRules();
		switch (evt.getPropertyName()) {
		case "revalidateRules":
			revalidateHeaderState();
			revalidate(); repaint();
			break;
		case "addRule":
			// The new rule is inserted at the position it has in `Rules`, keeping the model order
			// equal to the rule order.
			getModel().add(rules.indexOf((Rule)evt.getNewValue()), (Rule)evt.getNewValue());
			refresh();
			break;
		case "removeRule":
			// Removal goes by object, so no index lookup in `Rules` is needed.
			getModel().remove((Rule)evt.getOldValue());
			refresh();
			break;
		}
	}

	protected void refresh() {
		// The header checkbox is updated before the data-changed event, so both reflect the same
		// rows.
		revalidateHeaderState();
		getModel().fireTableDataChanged();
	}
	@Override public void dispose() {
		if (rules != null) {
			rules.removePropertyChangeListener(this);
			rules = null;
		}
		setModel(null);
	}

	protected class RuleNameProxy implements ValueProxy<Rule, String> {
		@Override public String extract(Rule matrix) {
			return matrix.getName();
		}

		@Override public void install(Rule matrix, String name) {
			matrix.setName(name);
		}
	}

	protected class RuleColorProxy implements ValueProxy<Rule, Color> {
		@Override public Color extract(Rule matrix) {
			return matrix.getColor();
		}

		@Override public void install(Rule matrix, Color color) {
			matrix.setColor(color);
		}
	}

	protected class RuleActiveProxy implements ValueProxy<Rule, Boolean> {
		@Override public Boolean extract(Rule matrix) {
			return matrix.isActive();
		}

		@Override public void install(Rule matrix, Boolean o) {
			matrix.setActive(o);
		}
	}

	public Rules getRules() {
		return rules;
	}
}
