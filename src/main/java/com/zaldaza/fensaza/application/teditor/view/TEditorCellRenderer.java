/*
 * Renders every cell of the template editor table through one shared JLabel. The row indexes the
 * current template's ColumnSpec list, and the column picks which field of that spec is shown.
 * Column 0 holds a type icon and a one-based number (or X for hidden columns). Column 1 holds the
 * population, plus one format icon; column 2 the column or statistic name; column 3 the parameter;
 * column 4 the rename; column 5 the discriminator. Rows past the end of the list show a localized
 * drag-here prompt. The row at the table's insertion point gets an etched border.
 */
package com.zaldaza.fensaza.application.teditor.view;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

class TEditorCellRenderer extends DefaultTableCellRenderer
{
	private static DictKey DRAGHERE = new DictKey("te.drag.here");
	private static DictKey FORMULA = new DictKey("te.type.formula");
	private static final long serialVersionUID = 1L;

	private final TEditor editor;
	private final JLabel label;
	private ResizableIcon heatIcon;
	private ResizableIcon stdevIcon;
	private ResizableIcon rangeIcon;


	TEditorCellRenderer(TEditor editor)
	{
		this.editor = editor;
		label = new JLabel();
		// Text is placed before the icon, and both are left-aligned.
		label.setHorizontalTextPosition(JLabel.LEADING);
		label.setHorizontalAlignment(JLabel.LEFT);
		
    	// The three format icons are built once here at 16x16 and reused for every cell.
    	heatIcon = TECommand.FORMATHEATMAP.getResizableIcon();
    	heatIcon.setDimension(new Dimension(16, 16));
    	
    	stdevIcon = TECommand.FORMATSTDEV.getResizableIcon();
    	stdevIcon.setDimension(new Dimension(16, 16));
    	
    	rangeIcon = TECommand.FORMATEXPECTEDRANGE.getResizableIcon();
    	rangeIcon.setDimension(new Dimension(16, 16));
	}

	@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
		// "-" stays as the text when a spec exists but the column is outside 0–5.
		String tx = "-";
		ResizableIcon icon = null;
		
		TableTemplate tmp = editor.getCurTemplate();
		ColumnSpec colSpec = null;
		
		// colSpec stays null when there is no template or spec list, or when row is at or past its
		// size; that sends the cell to the filler branch.
		List<ColumnSpec> colSpecs = tmp != null ? tmp.getColSpecs() : null;
		if (colSpecs != null && row < colSpecs.size())
		{
			colSpec = colSpecs.get(row);		
		}
		
		if (colSpec != null)
		{
			String type = colSpec.getValueType();
			boolean isKey = "keyword".equals(type);
			boolean isStat = "statistic".equals(type);
			boolean isFormula = "formula".equals(type);
			icon = null;

			// The label is shared across cells, so its icon is cleared first; only columns 0 and 1
			// set a new one, and any stale icon would otherwise remain.
			label.setIcon(icon);

			if (column == 5)
			{
				// Formula specs have no discriminator, so the cell is blank for them.
				tx = isFormula ? "" : colSpec.getDiscriminator();
			}
			else if (column == 4)
			{				
				tx = colSpec.getRename();
			}
			else if (column == 3)
			{				
				// For a correlation statistic the correlate is appended: parameter "A" with
				// correlate "B" shows "A / B".
				tx = isFormula ? "" : colSpec.getParameterName();
				if (isStat)
				{
					Statistic stat = colSpec.getStatistic();
					if (stat != null && stat.isCorrelation())
						tx += " / " + stat.getCorrelate();
				}
			}
			else if (column == 2)
			{
				tx = isFormula ? "" : colSpec.getColumnName();
				if (isStat)
				{
					// The parameter column always shows the parameter,
					// but if you go to the column column, then you want
					// to see the name of the stat that's being calculated.
					// Particularly important for channels-based stats
					// like e axis max which calculate parameter values
					// that you cannot otherwise know were from a stat.
					StatKey key = colSpec.getStatisticName();
					tx = key.getPresentationString();
				}
			}
			else if (column == 1)
			{
				tx = isFormula ? FORMULA.lookup() : colSpec.getDisplayedPopulationName();
				
				// Only one format icon is shown, in this order of precedence: heat map, then
				// standard deviation, then a non-empty expected range.
				if (colSpec.getHeatMap())
					icon = heatIcon;
				else if (colSpec.getStdDevFormat())
					icon = stdevIcon;
				else if (!colSpec.getExpectedRange().equals(""))
					icon = rangeIcon;
				
				label.setIcon(icon);
			}
			else if (column == 0)
			{
				ImageIcon typeIcon;
				if (isKey)
					typeIcon = IconUtil.key16Icon;
				else if (isStat)
					typeIcon = IconUtil.sum16Icon;
				else
					typeIcon = IconUtil.func16Icon;

				// Numbers are one-based, so row 0 shows 1; a hidden column shows "X" instead of
				// its number.
				int i = row + 1;
				
				label.setIcon(typeIcon);
				String num;
				if (colSpec.getIsHiddenColumn())
				{
					num = "X";
				}
				else
				{
					num = "" + i;
				}
				
				// The HTML wrapper draws the number in a smaller font.
				tx = "<html><font size=\"2\">" + num + "</font></html>";
			}
		}
		else
		{
			// filler rows, to show D&D vs. normal cell color background.

			tx = DRAGHERE.lookup();
		}
		
		label.setText(tx);
		// A JLabel is not opaque by default; without this, the background colour set below would
		// not be painted.
		label.setOpaque(true);
		Color bg = isSelected ? TEditorTable.SELECTED_BACKGROUND : TEditorTable.UNSELECTED_BACKGROUND;
		
		// The cast requires the table to be a TEditorTable; any other JTable makes it throw
		// ClassCastException.
		int higlightedRow = ((TEditorTable)table).getInsertionPoint();
		
		// The insertion-point row gets a lowered etched border. Every other row gets an empty
		// border that pads 6 pixels at the top and left.
		if(row == higlightedRow) {
			label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		}else {
			label.setBorder(BorderFactory
					.createEmptyBorder(6, 6, 0, 0));
		}
		label.setBackground(bg);
		return label;
    }
}
