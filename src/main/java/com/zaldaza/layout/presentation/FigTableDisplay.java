/*
 * Displays a TableData as a grid of text figs. install sizes the grid to the data rows plus a
 * header row, fills row 0 with header figs and the remaining rows with one evaluated text fig per
 * value, applies the table stylesheet preference and then per-cell options, and fits the grid
 * later on the EDT. The figure cannot be dragged, its clone is rebuilt from its serialized
 * element, and its action handler widens "make rows even" to every row after the header when fewer
 * than two rows are targeted.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.grid.FJLayoutGrid;
import com.zaldaza.lib.gui.grid.GridUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class FigTableDisplay extends FigGridLayout
{
  public static final String ELEMENT_NAME = "TETable";
  /**
   * Cached from getGrid in init, which both constructors call.
   */
  private FJLayoutGrid grid;

  private static final DictKey TABLE_STATIC = new DictKey("te.calculated.table.notifystatic");

  public FigTableDisplay(Editor editor, int nRows, int nCols)
  {
    super(new Rectangle(), editor, nRows, nCols);
    init();
  }

  public FigTableDisplay(SElement e, Editor editor)
  {
    super(e, editor);
    init();
  }

  private void init()
  {
    grid = getGrid();
    grid.setCellPadding(0);
    grid.setAutoMinimumSize(true);
  }

  @Override
  public String getElementName()
  {
    return ELEMENT_NAME;
  }

  @Override
  protected boolean isDraggingEnabled()
  {
    return false;
  }

  @Override
  public Fig clone()
  {
    return new FigTableDisplay(getElement(), getParentEditor()).notifyCloned();
  }

  public void install(TableData table)
  {
    // Shows the notice keyed by TABLE_STATIC each time a table is installed.
    SDialogs.notifyNew(TABLE_STATIC);

    Editor editor = getParentEditor();
    // One extra row for the header, so data row r is placed at grid row r+1.
    int rows = table.getRowCount() + 1; // header
    int cols = table.getColumnCount();

    GridUtil.setDimensions(grid, rows, cols);

    // global opts below: add column and row opts
    FontOptions headerOpts = new FontOptions();
    FontOptions dataOpts = new FontOptions();

    TextTraits tableTextTraits = (TextTraits)FJPrefs.getPrefs().get((BaseDescriptor)FJPrefsFJML.Stylesheet.tables);

    int size = tableTextTraits.getSize();
    headerOpts.setFontSize(size);
    dataOpts.setFontSize(size);

    // The font family is used, not the specific font name.
    String font = tableTextTraits.getFont().getFamily(); // family!
    headerOpts.setFontFamily(font);
    dataOpts.setFontFamily(font);


    headerOpts.setBackColor(null); // clear bg color
    dataOpts.setForeColor(tableTextTraits.getColor());

    //
    // Column headers
    //
    for (int col = 0; col < cols; col++) {

      ColumnSpec cs = table.getColSpecView(col);
      // Column 0's header is a fixed dictionary lookup; the other headers come from that column's
      // spec.
      FigStyledText fig = FigFactory.makeFigFjmlText(editor, col == 0 ? CalculatedTable.htmlTableHeader2.lookup()
          : cs.nodeToHeader(getWorkspace(), true));
      fig.applyFontOptions(headerOpts);
      grid.setCell(fig, 0, col);
    }

    //
    // Data
    //
    for (int row = 0; row < rows - 1; row++) {
      for (int col = 0; col < cols; col++) {

        // load up cell values wholesale as strings
        String val = table.getValueAt(row, table.getDataColumn(col)).trim();

        ParseUtil.getDouble(val);

        // headers first column ; all others = data
        ColumnSpec colSpec = table.getColSpecView(col);

        {
          FigLightweightText fig = FigFactory.makeFigSimpleFjmlText(editor, val, false);
          fig.eval(null);
          fig.setPadding(1, 4, 1, 4);

          // global opts below:
          fig.applyFontOptions(col > 0 ? dataOpts : headerOpts);

          // determine/apply cell opts
          FontOptions cellOpts = table.getFontOptions(row, col, val, colSpec);
          // Per-cell options are applied after the global ones, so they override them.
          fig.applyFontOptions(cellOpts);

          // A white fill is cleared to no fill after the options are applied.
          if (Color.white.equals(fig.getFillColor()))
            fig.setFillColor(null);

          grid.setCell(fig, row + 1, col);
        }
      }
    }

    // fit the grid on the EDT
    SwingUtil.invokeLaterOnEDT(new Runnable()
    {
      public void run()
      {
        grid.fitToContents();
        repaint();
      }
    });
  }

  @Override
  public ActionListener makeActionHandler()
  {
    return new TableDisplayActionHandler();
  }

  protected class TableDisplayActionHandler extends ActionHandler
  {
    protected TableDisplayActionHandler()
    {
      super();
    }

    @Override
    public void handleActionEvent(ActionEvent e)
    {
      if (e.getSource() == menuMakeRowsEven) {

        Collection<Integer> rows = GridUtil.getRows(getPopupTargetCells());
        // With fewer than two target rows, the range starting at row 1 is used, so the header row
        // 0 is left out.
        if (rows.size() < 2) {
          rows = ArrayUtil.range(1, grid.getRowCount()); // all except header
        }
        GridUtil.makeRowsEven(grid, rows);
        return;
      }

      super.handleActionEvent(e);
    }
  }
}
