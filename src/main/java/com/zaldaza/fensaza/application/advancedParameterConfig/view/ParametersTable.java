/*
 * Lists parameters in one column with no header, showing each parameter's long name. Each name has
 * a 16-pixel icon, which paints a square in the color of the rule that `rules.get` returns for
 * that parameter; it paints nothing when there is no rule or no color. `setRules` moves this
 * table's property-change listener from the old `Rules` to the new one and refreshes the model.
 * After that, "colorRule" events repaint the table and "revalidateRules" events refire the whole
 * model, and `dispose` removes the listener.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rule;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rules;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;

public class ParametersTable extends FJTable<GParameter> implements IDisposable, PropertyChangeListener {
	protected FJTableColumn<GParameter> fGParameterColumn;
	protected Rules rules = null;

	public ParametersTable() {
		// The proxy passes the row's `GParameter` itself as the cell value rather than a string,
		// and the cast in the renderer depends on that.
		fGParameterColumn = new FJTableColumn<GParameter>(new GParameterProxy());
		fGParameterColumn.setHeaderValue("Name");
		fGParameterColumn.setCellRenderer(new FJTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				GParameter gParameter = (GParameter) value;
				JLabel c = (JLabel) super.getTableCellRendererComponent(table, 
						gParameter.getLongName(), 
						isSelected, hasFocus, row, column);

				// With no `Rules` set, `r` and `color` stay null and the icon paints nothing, yet
				// it still reserves `ICON_W` pixels, so all names stay aligned.
				Rule r = null;
				if (rules != null)
					r = rules.get(gParameter);
				final Color color = r != null ? r.getColor() : null;

				c.setIcon(new Icon() {
					@Override public void paintIcon(Component c, Graphics g, int x, int y) {
						if (color != null) {
							g.setColor(color);
							// The square is half the icon size and centred: with `ICON_W` 16 it is
							// 8 by 8 pixels, starting 4 pixels in from the icon's corner.
							g.fillRect(x + ICON_W / 4, y + ICON_W / 4, ICON_W / 2, ICON_W / 2);
						}
					}

					@Override public int getIconWidth() {
						return ICON_W;
					}

					@Override public int getIconHeight() {
						return ICON_W;
					}
				});
				return c;
			}
		});

		setEditInitiationMode(FJTable.EditInitiationMode.Easy);
		setShowGrid(false);
		addDefaultColumns();
		setTableHeader(null);
	}
	
	public void setRules(Rules rules) {
		// Passing the same instance again does nothing, so the listener is never registered twice.
		if (this.rules != rules) {
			if (this.rules != null) {
				this.rules.removePropertyChangeListener(this);
			}
			this.rules = rules;
			if (this.rules != null) {
				this.rules.addPropertyChangeListener(this);
			}
			// This also fires when the new value is null, so colors from the old rules are
			// cleared.
			getModel().fireTableDataChanged();
		}
	}
	
	public Rules getRules() {
		return rules;
	}

	protected void addDefaultColumns() {
		getFJColumnModel().setAll(fGParameterColumn);
	}

	@Override public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
		case "colorRule":
			revalidate();
			repaint();
			break;
		case "revalidateRules":
			getModel().fireTableDataChanged();
			break;
		}
	}

	@Override public void dispose() {
		if (rules != null) {
			rules.removePropertyChangeListener(this);
			rules = null;
		}
	}

	protected class GParameterProxy implements ValueProxy<GParameter, GParameter> {
		@Override public GParameter extract(GParameter matrix) {
			return matrix;
		}

		/**
		 * Values from this column are not written back; the row's parameter cannot be replaced
		 * through it.
		 */
		@Override public void install(GParameter matrix, GParameter name) {
		}
	}

	private final int ICON_W = 16;
}
