/*
 * Renders one table cell as a label. set maps the view row and column to data indices and gets the
 * cell's FontOptions from TableData, then applies colors, font and text. Rows inside the model
 * length get per-cell colors and bold or italic style, plus an up or down arrow when a number
 * falls outside the column's expected range. Other rows get the plain serif font.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.teditor.generation.TableController;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.ribbon.view.FJArrowColorIcon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class CustomLabel extends JLabel
{
	private static final long serialVersionUID = 1L;
	TableData tableData;
	CalculatedTable table;
	TableController tableController;
	
	/**
	 * Both arrows are built once per label and reused on every set call. Only their color is
	 * changed, to match the current foreground.
	 */
	private FJArrowColorIcon upArrow;
	private FJArrowColorIcon downArrow;
	public CustomLabel(CalculatedTable table, TableController tableController, TableData td, Font font)
	{
		this.table = table;
		this.tableController = tableController;
		this.tableData = td;
		setFont(font);
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 3));
		upArrow = new FJArrowColorIcon(Color.BLACK,FJArrowColorIcon.Direction.UP);
		upArrow.setDimension(new Dimension(12,12));
		downArrow = new FJArrowColorIcon(Color.BLACK,FJArrowColorIcon.Direction.DOWN);
		downArrow.setDimension(new Dimension(12,12));
	}
	public CustomLabel(CalculatedTable table, TableController tableController, TableData td)
	{
		this(table,tableController,td,FontUtil.Serif14);
	}
	/**
	 * Sets the text, colors and font of the label for a table cell
	 * @param text the cell value
	 * @param row - view row
	 * @param column - view column
	 * @param selected if the cell is selected
	 * @param cs the column spec for this column
	 */
	public void set(String text, int row, int column, boolean selected, ColumnSpec cs)
	{
		// The view column is mapped to a data column. A negative result leaves the label exactly
		// as the previous call left it.
		TableData model = (TableData)table.getModel();
		int col = model.getDataColumn(column);
		if (col < 0)
			return;
		// Rows at or past the model length keep their view index. Only rows inside it are mapped
		// to a data row.
		int rowForMods = row >= model.getLength() ? row : model.getDataRow(row);
		if (rowForMods < 0)
			return;
		// True only for a mapped row inside the model length. For example, with length 10 and view
		// row 12, rowForMods is 12, so this is false and the else branch sets Serif14.
		boolean summaryRow = rowForMods >= 0 && rowForMods < model.getLength();
		setHorizontalAlignment(SwingConstants.RIGHT);
		// A negative-infinity text is shown as the preferences' NA string instead.
		if ("-\u221e".equals(text))
		{
			text=Prefs.getNAString();
		}

		FontOptions fo = tableData.getFontOptions(rowForMods, col, text, cs);

		Color cellBackground = fo.getBackColor();
		Color cellForeground = fo.getForeColor();
		if (summaryRow)
		{
			// When the cell is selected, the back and fore colors are swapped instead of using a
			// separate selection color.
			setBackground(selected ? cellForeground : cellBackground);
			setForeground(selected ? cellBackground : cellForeground);
			// The style bits are added together: bold and italic give Font.BOLD + Font.ITALIC = 3,
			// and neither gives 0 (plain).
			int defaultState = fo.isBold() ? Font.BOLD : 0;
			defaultState += fo.isItalic() ? Font.ITALIC : 0;
			setFont(new Font("Serif", defaultState, 14));
			// Arrows are considered only when the column is neither a heat map nor
			// standard-deviation formatted, and it names an expected range.
			if (!cs.getHeatMap() && !cs.getStdDevFormat() && !StringUtil.isEmpty(cs.getExpectedRange()))
			{
				Range r = tableController.getWorkspace().getPrefs().getExpectedRange(cs.getExpectedRange());
				if ((r!=null) && (text!=null) && ParseUtil.isNumber(text) )
				{
					Double v = ParseUtil.getDouble(text.toString());
					// Frequency values are scaled before comparing, so a text of 45 is tested as
					// 0.45 against the range.
					if (cs.isFrequency()) v = v.doubleValue()/100; 
					if ( v.doubleValue() < r.getMin()) 
					{
						// The arrow takes the foreground just set above, so it stays readable when
						// the colors are swapped for selection.
						downArrow.setColor(getForeground());
						setIcon(downArrow);
					}
					else if (v.doubleValue() > r.getMax()) 
					{
						upArrow.setColor(getForeground());
						setIcon(upArrow);
					}
				}
			}
		}
		else
		{
			setFont(FontUtil.Serif14);
		}
		
		setText(text);
	}

	
}
