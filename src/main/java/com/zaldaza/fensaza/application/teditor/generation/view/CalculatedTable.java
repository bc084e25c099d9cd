/*
 * Shows a TableData model as a read-only Swing table whose cells all go through one shared
 * renderer, with a custom header renderer on top. A double-click on a header sorts by that
 * column's data column, and a second double-click on the same header reverses the order; the
 * header renderer reads the same sortingColumn and isAscendingSort to draw the arrow. A
 * right-click on a numeric column records the view column in fClickedColumn and opens a menu with
 * a heat-map toggle and correlation plot actions for the other numeric columns. Delete or
 * Backspace removes the selected rows after confirmation, then recalculates and sorts again. While
 * the controller is dirty, paint draws a gray recalculating notice instead of the table, and a
 * drag exports the controller's transferable.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.obberex.print.PrintLayout;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.TableController;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.actions.CorrelationPlotAction;
import com.zaldaza.fensaza.application.teditor.generation.actions.ToggleHeatMapAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Show the basic FJS table.
 */

@SuppressWarnings({"ALL"})
public class CalculatedTable extends JTable implements DragGestureListener, DragSourceListener {
  private static final long serialVersionUID = 1L;

  // Chosen by deleteSelectedRows: singular when one row is selected, plural for more.
  private static DictKey singular = new DictKey("te.calculated.table.singular");
  private static DictKey plural = new DictKey("te.calculated.table.plural");

  // Looked up once into fHeader, which becomes the header text of data column 0.
  public static DictKey htmlTableHeader = new DictKey("te.calculated.table.header");

  public static DictKey htmlTableHeader2 = new DictKey("te.calculated.table.header2");

  private static DictKey recalculatingText = new DictKey("te.calculated.table.recalculating");

  final private DragSource dragSource;
  final private CalculatedTableRenderer calculatedTableRenderer;
  // Holds a data column, not a view column; -1 means no sort has been asked for, and sort() then
  // does nothing.
  private int sortingColumn = -1;
  final private TableController fController;
  // Starts false, so the first sort of any column passes false and its header shows the down icon.
  private boolean isAscendingSort = false;
  private final boolean isNumericalComparison = false;

  public static final int NSUMMARYSTATS = 2;

  String fHeader; //the text shown at column 0
  // A view column index, set only by doPopup and read by getNumericalColumnNames and
  // getClickedColumn.
  private int fClickedColumn = 0; //which data column is right-clicked?

  // Static, so it affects every table; the header renderer reads it on every repaint.
  public static boolean putPathInHeader = true;

  final Font recalculatingFont = FontUtil.SansSerif12;

  /**
   * Get the calculated table renderer.
   *
   * @return CalculatedTableRenderer
   */
  public CalculatedTableRenderer getRenderer() {
    return calculatedTableRenderer;
  }

  public FJTableActionManager getActionManager() {
    return fController.getActionMgr();
  }

  PrintManager fPrintManager;

  // fController is assigned first because the renderer and header setup below both read it. Hidden
  // columns are then removed, assuming at this point that view column j matches colSpecs entry j.
  public CalculatedTable(TableData data, TableController controller, TableTemplate template) {
    super(data);
    fController = controller;
    fHeader = htmlTableHeader.lookup();
    setGridColor(new Color(190, 225, 242));

    addListeners();
    dragSource = new DragSource();
    dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
    calculatedTableRenderer = new CalculatedTableRenderer();
    addHeaderRenderer();
    setDefaultRenderer(getColumnClass(0), calculatedTableRenderer);

    initialize();

    TableColumnModel tcm = getColumnModel();
    int ncol = tcm.getColumnCount();
    List colSpecs = data.getColSpecs();
    // Walks from the last column down so that removing column j leaves the indices of the columns
    // still to be checked unchanged.
    for (int j = ncol - 1; j >= 0; j--) {
      ColumnSpec colSpec = (ColumnSpec) colSpecs.get(j);
      boolean hidden = colSpec.getIsHiddenColumn();
      if (hidden) {
        tcm.removeColumn(tcm.getColumn(j));
      }
    }
  }

  // Tracks the viewport width only while the preferred width is smaller than the parent's, so a
  // narrow table stretches and a wide one scrolls sideways; a parent must exist.
  public boolean getScrollableTracksViewportWidth() {
    Dimension dpref = getPreferredSize();
    return dpref.width < getParent().getWidth();
  }

  private void addListeners() {

    // Single clicks are ignored; only a double-click changes the sort.
    getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(final MouseEvent e) {
        // is this doubleclick?
        if (e.getClickCount() != 2) return;
        int column = columnAtPoint(e.getPoint());
        int dataColumn = getData().getDataColumn(column);
        // The header listener compares the clicked view column's data column with sortingColumn
        // and stores that data column, which sort() passes on as a data column, so a second
        // double-click on the same header flips ascending/descending.
        if (sortingColumn == dataColumn) {
          isAscendingSort = !isAscendingSort;
        }

        sortingColumn = dataColumn;
        sort();
      }
    });

    // The two checks are independent, so a right-button double-click opens the sample and also
    // shows the popup.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
          Point mouse = event.getPoint();
          getController().getActionMgr().getDblClickAction().openSample(rowAtPoint(mouse), columnAtPoint(mouse));
        }
        if (event.getButton() == MouseEvent.BUTTON3) {
          doPopup(event);
        }
      }
    });

    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_DELETE || event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
          deleteSelectedRows();
        }
      }
    });
  }

  public int getClickedColumn() {
    return fClickedColumn;
  }

  // Numeric checks use the view column, and the heat-map state is read from the ColumnSpec of the
  // mapped data column. Correlation actions are added for every other numeric column, each getting
  // the Alt state of the click.
  private void doPopup(MouseEvent event) {
    Point p = event.getPoint();
    boolean alt = event.isAltDown();
    fClickedColumn = columnAtPoint(p);
    TableData data = getData();
    boolean isnum = data.isNumericColumn(fClickedColumn);
    if (!isnum) return;//right-clicking in row header col
    List<String> numcolumns = getNumericalColumnNames();
    FJPopupMenu pm = new FJPopupMenu();
    ToggleHeatMapAction thma = new ToggleHeatMapAction(this);
    JCheckBoxMenuItem bak = GuiFactory.makeCheckboxItem(thma);
    int modColumn = data.getDataColumn(fClickedColumn);
    // A click that maps to no data column gets no popup, as in the heat-map action.
    if (modColumn < 0) return;
    ColumnSpec colSpec = data.getColSpecView(modColumn);
    boolean isHM = colSpec.getHeatMap();
    bak.setSelected(isHM);
    pm.add(bak);
    double stdDev = colSpec.getStdDev();

    //Only add the correlation menu items if there is variation in the column in the first place.
    if (stdDev > .0001) {
      pm.add(new JSeparator());
      for (String column : numcolumns) {
        pm.add(new CorrelationPlotAction(column, this, alt));
      }
    }
    pm.show(this, p.x, p.y);
  }

  /**
   * @return names of all numerical columns
   */
  private List<String> getNumericalColumnNames() {
    ArrayList<String> result = new ArrayList<String>();
    int ncols = getColumnCount();
    TableData data = getData();
    for (int col = 1; col < ncols; col++) {
      if (col == fClickedColumn) continue;
      boolean isnum = data.isNumericColumn(col);
      if (isnum) {
        ColumnSpec colspec = data.getColSpecView(col);
        String desc = colspec.getDescriptor();
        result.add(desc);
      }
    }
    return result;
  }

  // Example: a model with 4 columns gets AUTO_RESIZE_LAST_COLUMN; one with 6 or more turns auto
  // resize off and scrolls sideways.
  private void initialize() {
    // The column has to change w/ the BIG column
    // figure out which: auto resize all off or last column.
    setAutoResizeMode((getModel().getColumnCount() < 6) ? AUTO_RESIZE_LAST_COLUMN : AUTO_RESIZE_OFF);
  }

  /**
   * Fix the row height, needs to be done where the table
   * has the desired font to measure.
   */
  public void setupRowHeight() {
    // Example: a 12-point font gives (int) 16.8 = 16 pixels.
    setRowHeight((int) (calculatedTableRenderer.getFont().getSize() * 1.4));
  }

  /**
   * Toggle the display of the summary stat cells for the table.
   */
  public void showSummaryStatsToggle() {
    // Flips the flag on the TableData held by the controller's generator.
    TableData tableData = getController().getGenerator().getTableData();
    tableData.showSummaryStats(!tableData.isShowSummaryStats());
  }

  public TableController getController() {
    return fController;
  }

  public TableData getData() {
    return (TableData) getModel();
  }


  public void mousePressed(MouseEvent e) {
  }

  public void dragEnter(DragSourceDragEvent dsde) {
  }

  public void dragOver(DragSourceDragEvent dsde) {
  }

  public void dragExit(DragSourceEvent dse) {
  }

  public void dropActionChanged(DragSourceDragEvent dsde) {
  }

  public void dragDropEnd(DragSourceDropEvent dsde) {
  }


  // No cell is ever editable, whatever its column or row.
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  // JTable updates its own view first, then the model is told so that its column mapping follows
  // the move.
  public void columnMoved(TableColumnModelEvent event) {
    super.columnMoved(event);
    TableData data = getData();
    data.columnMoved(event);
  }

  // A 1.5 factor, larger than setupRowHeight's 1.4; a 12-point font gives 18, and
  // resizeAppropriately uses 18 - 1 = 17.
  public int myRowHeight() {
    int pointSize = calculatedTableRenderer.getFont().getSize();
    int guess = (int) (pointSize * 1.5);
    return guess;
  }

  /**
   * Deletes the selected rows
   */
  public void deleteSelectedRows() {
    // Works on view rows. The dialog returning false stops before anything changes. After the
    // removals it recomputes summary stats, clears the selection, asks the controller to
    // recalculate and reapplies the current sort.
    int[] rows = getSelectedRows();
    int nRows = rows.length;
    if (nRows == 0) return;

    DictKey msg = rows.length > 1 ? plural : singular;
    if (!SDialogs.confirm(msg, getFrame())) return;

    // The sample ids in column 0 are read before any row is removed, because removing a row
    // renumbers the data rows that the other rows map to.
    String[] sampleIds = new String[nRows];
    for (int i = 0; i < nRows; i++) {
      sampleIds[i] = getData().getValueAtMapped(rows[i], 0);
    }
    // Goes from the highest selected row down so that removing a row does not shift the rows still
    // to be removed.
    for (int i = nRows - 1; i >= 0; i--) {
      int r = rows[i];
      //do some data validation
      if (r >= getData().getLength()) {
        // Rows at or past the data length have no data row behind them; each one clunks and is
        // skipped.
        SoundUtil.clunk();
        continue;
      }
      String sampleId = sampleIds[i]; //sid must exist
      // The sample id is omitted before the row is removed from the model.
      getData().omit(sampleId);
      getData().removeRow(r);
    }
    getData().computeSummaryStats();
    getSelectionModel().clearSelection();
    fController.internalRecalculate();

    sort();
  }

  public void sort() {
    if (sortingColumn == -1) return;
    getData().sort(isAscendingSort, isNumericalComparison, sortingColumn);
    repaint();

    // The header needs the repaint to get the arrows correct
    JTableHeader header = getTableHeader();
    header.repaint();
  }


  // Returns early with no data or no sample array. Measuring happens only when getGraphics gives a
  // context, which Swing returns as null for a component that is not displayable; the model change
  // and repaint at the end run either way.
  public void resizeAppropriately() {
    TableData data = getData();
    if (data == null || data.getSampleArray() == null) return;
    int nrows = data.getSampleArray().length;
    int ncols = getColumnCount();
    int[] colMaxSize = new int[ncols];

    int totalSize = 0;
    CustomLabel label = new CustomLabel(this, fController, data);
    List colSpecs = data.getColSpecs();

    Graphics g = getGraphics();
    if (g != null) {
      // clear/measure up front
      FontMetrics fm = g.getFontMetrics();
      // Header widths are computed from the current font metrics and stored in each ColumnSpec for
      // the preferred widths below.
      for (int c = 0; c < ncols; c++) {
        ColumnSpec spec = (ColumnSpec) colSpecs.get(c);
        label.set(spec.getHeaderStr(), 0, c, false, spec);
        ((ColumnSpec) colSpecs.get(c)).calcHeaderWidth(fm);
      }

      for (int r = 0; r < nrows; r++) {
        for (int c = 0; c < ncols; c++) {
          ColumnSpec spec = (ColumnSpec) colSpecs.get(c);
          String value = data.getValueAtMapped(r, c);
          label.set(value, r, c, false, spec); // make sure label is current
          // Minimum widths are fixed rather than measured: column 0 gets 150 and every other
          // column 80, whatever the cell text.
          colMaxSize[c] = (c == 0) ? 150 : 80;
          totalSize += colMaxSize[c];
        }
      }

      // Every row gets myRowHeight() - 1, for example 17 with a 12-point font.
      for (int r = 0; r < nrows; r++) {
        setRowHeight(r, myRowHeight() - 1);
      }

      for (int c = 0; c < ncols; c++) {
        TableColumn column = getColumnModel().getColumn(c);

        ColumnSpec columnSpec = data.getColSpecView(c);
        boolean hidden = columnSpec.getIsHiddenColumn();
        // Hidden columns get a minimum and maximum of 0, which collapses them. Visible ones get at
        // least 151 for column 0 and 81 for the others, and prefer their header width plus 30.
        column.setMinWidth(hidden ? 0 : colMaxSize[c] + 1);
        column.setMaxWidth(hidden ? 0 : 1000); // these are darn hard to rely on
        column.setPreferredWidth(columnSpec.getHeaderWidth() + 30);
      }
    }

    // force the cell width/filler to recalc
    TableModel tableModel = getModel();
    ((AbstractTableModel) tableModel).fireTableDataChanged();
    resizeAndRepaint();
  }

  // The notice is centered: x = (width - text width) / 2 and y = (height + text height) / 2 as the
  // baseline. Example: 400 wide with text 100 wide gives x = 150.
  public void paint(Graphics g) {
    if (fController.isDirty()) {
      Rectangle b = getBounds();
      g.setColor(Color.LIGHT_GRAY);
      g.fillRect(b.x, b.y, b.width, b.height);
      g.setColor(Color.DARK_GRAY);
      g.draw3DRect(b.x, b.y, b.width, b.height, false);
      Graphics2D g2 = (Graphics2D) g;
      g.setColor(Color.BLACK);
      g.setFont(recalculatingFont);
      FontRenderContext frc = g2.getFontRenderContext();
      Rectangle2D msgBounds = recalculatingFont.getStringBounds(recalculatingText.lookup(), frc);
      int x = (int) ((b.width - msgBounds.getWidth()) / 2.0);
      int y = (int) ((b.height + msgBounds.getHeight()) / 2.0);
      g.drawString(recalculatingText.lookup(), x, y);
    } else {
      super.paint(g);
    }
  }

  public JFrame getFrame() {
    JFrame frame = WindowManager.findJFrame(this);
    return frame;
  }

  // Returns true when printing finishes and false after any exception, which is shown in a dialog.
  public boolean print() {
    try {
      fPrintManager = new PrintManager(fController.getWorkspace(), null, getFrame());
      PrintLayout pl = fPrintManager.getPrintLayout();
      // If the table width is more than tall, set landscape mode.  Not all calculated tables have more columns than rows!
      Dimension size = getSize();
      // Example: a table 800 by 300 prints landscape, and a square one prints portrait.
      pl.setOrientation(size.width > size.height ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);

      // Scales to one page wide when the printable width is less than the summed column widths.
      if (pl.getUserImageableSize().width < SwingUtil.getColumnWidth(this)) {
        pl.setScalingMode(PrintLayout.ScalingMode.SCALE_WIDTH_TO_SINGLE_PAGE);
      }
      fPrintManager.configureHeaderAndFooter(fController.getCurrentTemplate());
      fPrintManager.doPrint(this, null, PrintLayout.ScalingMode.TABLE_MODES);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error while printing: " + e.getLocalizedMessage());
      e.printStackTrace();
      return false;
    }
    return true;
  }

  // Maps a value to yellow at the range maximum and blue at the minimum. fraction = (max - value)
  // / width is pinned to 0..1. Example: range 0..10 with value 5 gives fraction 0.5, blue 127, red
  // and green 128.
  public static Color getHeatMapColoring(double value, Range range) {
    double fraction = (range.getMax() - value) / range.width();
    fraction = MathUtil.pin(fraction, 0.0, 1.0);
    int blue = (int) (fraction * 255.0);
    int other = 255 - blue;
    Color color = new Color(other, other, blue);
    return color;
  }


  // Returns white on the bluish end of the heat map and black elsewhere, including when no color
  // is given. Example: (0, 0, 255) gets white, and (128, 128, 127) gets black because red is not
  // below 128.
  public static Color getContrastingHeatmapColor(Color cellBack) {
    if (cellBack == null) return Color.black;
    int blue = cellBack.getBlue();
    int red = cellBack.getRed();

    boolean light = blue > 128 && red < 128;
    return light ? Color.white : Color.black;
  }


  // Every cell, whatever its column class, uses the single shared renderer.
  public TableCellRenderer getCellRenderer(int row, int col) {
    return calculatedTableRenderer;
  }

  // One CustomLabel is reused for every cell. Its font comes from the workspace's table
  // stylesheet, or dlog12 when there is no workspace.
  class CalculatedTableRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    private CustomLabel label;

    CalculatedTableRenderer() {
      Workspace workspace = fController.getWorkspace();

      Font font = FontUtil.dlog12;

      if (workspace != null) {
        TextTraits traits = workspace.getPrefs().get(FJPrefsFJML.Stylesheet.tables);
        font = traits.getFont();//use selected table font
      }
      label = new CustomLabel(CalculatedTable.this, fController, getData(), font);
      label.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * label is still null while the superclass constructor runs, so the null check falls back to
     * the inherited font then.
     */
    public Font getFont() {
      return (label == null) ? super.getFont() : label.getFont();
    }

    /**
     * The icon and text are cleared first so the reused label keeps nothing from the previous
     * cell. A column that maps to no data column renders blank.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int modelColumn) {
      TableData data = getData();

      // Rows past the data length keep their view index instead of being mapped.
      int dataRow = row >= data.getLength() ? row : data.getDataRow(row);

      int dataColumn = data.getDataColumn(modelColumn);
      label.setIcon(null);
      label.setText("");
      if (dataColumn >= 0) {
        ColumnSpec cs = data.getColSpecs().get(dataColumn);
        installLabel(dataColumn, dataRow, modelColumn, row, cs, isSelected, value);
      }
      return label;
    }

    /**
     * Hidden columns and null values show empty text. A column using the standard deviation format
     * keeps the label exactly as set. Otherwise a row with no valid data row is drawn black on
     * light gray, and showNumbers false blanks the text.
     */
    private void installLabel(int dataColumn, int dataRow, int viewColumn, int viewRow, ColumnSpec spec, boolean isSelected, Object value) {
      TableData data = getData();
      if (spec == null) return;
      boolean dataRowValid = (dataRow >= 0 && dataRow < data.getLength());
      boolean showNumbers = (spec == null || spec.getShowNumbers()); //default is true if no ColumnSpec

      boolean isHidden = (spec != null && spec.getIsHiddenColumn()); // default false if no ColumnSpec

      // The model is read with data row and data column indices, not view ones.
      Object nValue = data.getValueAt(dataRow, dataColumn);
      String text = "";
      if (isHidden || nValue == null) {
        text = "";
      } else {
        text = nValue.toString();
      }
      label.set(text, viewRow, viewColumn, isSelected, spec);
      if (spec.getStdDevFormat()) return;

      if (!dataRowValid) {
        label.setForeground(Color.black);
        label.setBackground(Color.LIGHT_GRAY);
      }
      if (!showNumbers) {
        label.setText("");
      }
    }
  }

  // Wraps the header's original default renderer and replaces its text, border, font and icon on
  // every call.
  class HeaderRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    private final TableCellRenderer renderer;

    HeaderRenderer(TableCellRenderer renderer, int numberOfLines) {
      this.renderer = renderer;
    }

    /**
     * Returns null when the view column maps to no data column. For String values, data column 0
     * shows fHeader, and keyword or formula columns show the value centered in HTML. Other columns
     * show the node path when putPathInHeader is set, or else the data column number.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
      String text = value.toString();
      boolean isKeyword = false;
      int dcol = getData().getDataColumn(col);
      if (dcol < 0) return null;
      if (value instanceof String) {

        if (dcol == 0) {
          text = fHeader;
        } else {
          text = "" + dcol;
        }
        ColumnSpec columnSpec = getData().getColSpecs().get(dcol);
        if (columnSpec != null) {
          String valueType = columnSpec.getValueType();
          isKeyword = "keyword".equals(valueType);
          boolean isFormula = columnSpec.isFormula();

          if (isKeyword || isFormula) {
            // Formula columns are treated like keywords from here on.
            isKeyword = true;
            text = ColumnSpec.HTML_CENTER + value + ColumnSpec.HTML_END;
          } else if (putPathInHeader) { //remember user choice may change each redisplay
            if (columnSpec != null && dcol > 0) {
              text = columnSpec.nodeToHeader(fController.getWorkspace(), false);
              text = ColumnSpec.HTML + text + ColumnSpec.HTML_END;
            }
          }
        }
      }

      // The wrapped renderer builds the label first, and the settings below override it: column 0
      // aligns right and the others left, with text at the top.
      JLabel headerLabel = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
      adjustHeaderLabel(headerLabel);
      headerLabel.setHorizontalAlignment(dcol == 0 ? SwingConstants.RIGHT : SwingConstants.LEFT);
      headerLabel.setVerticalAlignment(SwingConstants.TOP);
      headerLabel.setHorizontalTextPosition(dcol == 0 ? SwingConstants.RIGHT : SwingConstants.LEFT);
      // The arrow is drawn by comparing the data column with sortingColumn, which the double-click
      // handler sets to a data column.
      if (dcol == sortingColumn) {
        headerLabel.setIcon(isAscendingSort ? IconUtil.adjustUpIcon : IconUtil.adjustDownIcon);
      } else {
        headerLabel.setIcon(null);
      }
      headerLabel.setText(text);
      return headerLabel;
    }
  }

  // The header is made five table lines tall; for example, a line height of 16 gives 80 pixels.
  private void addHeaderRenderer() {
    JTableHeader header = getTableHeader();
    TextTraits tableTextTraits = fController.getWorkspace().getPrefs().get(FJPrefsFJML.Stylesheet.tables);
    int lineHeight = tableTextTraits.getLineHeight();
    header.setSize(new Dimension(30, 5 * lineHeight));
    header.setPreferredSize(new Dimension(300, 5 * lineHeight));
    header.setResizingAllowed(true);
    // The header's own default renderer is captured before it is replaced, so HeaderRenderer can
    // delegate to it.
    final TableCellRenderer baseRenderer = header.getDefaultRenderer();
    header.setDefaultRenderer(new HeaderRenderer(baseRenderer, 0));
  }

  // The border is a thin gray line while the controller is printing and a raised bevel otherwise,
  // both with 4 and 6 pixel side insets. The centered alignment set here is replaced by the caller
  // afterwards.
  private void adjustHeaderLabel(JLabel label) {
    Border inset = BorderFactory.createEmptyBorder(0, 4, 0, 6);
    Border little = BorderFactory.createLineBorder(Color.gray);
    Border raised = BorderFactory.createRaisedBevelBorder();

    CompoundBorder printableHeaderBorder = new CompoundBorder(little, inset);
    CompoundBorder currentHeaderBorder = new CompoundBorder(raised, inset);
    label.setBorder(fController.isPrinting() ? printableHeaderBorder : currentHeaderBorder);
    label.setMinimumSize(new Dimension(130, 26));
    label.setSize(new Dimension(130, 26));
    TextTraits tableTextTraits = fController.getWorkspace().getPrefs().get(FJPrefsFJML.Stylesheet.tables);
    Font fn = tableTextTraits.getFont();
    label.setFont(fn);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setOpaque(true);
  }

  // Every recognized drag starts a copy carrying the controller's transferable, with this table
  // listening to the drag events.
  @Override
  public void dragGestureRecognized(DragGestureEvent dge) {
    Transferable t = getController().getAsTransferable(true);
    dragSource.startDrag(dge, DragSource.DefaultCopyDrop, t, this);
  }

  // Each preferred size change also resizes the header through correctHeader.
  @Override
  public void setPreferredSize(Dimension preferredSize) {
    super.setPreferredSize(preferredSize);
    correctHeader(preferredSize);
  }

  // Each size change also resizes the header through correctHeader.
  @Override
  public void setSize(Dimension d) {
    super.setSize(d);
    correctHeader(d);
  }

  // Make the header wider than the table by a fixed margin.
  private void correctHeader(Dimension d) {
    int something = 100;
    // Example: a table 500 wide gives a header preferred width of 600, keeping the header's
    // current height.
    Dimension dept = new Dimension(d.width + something, getTableHeader().getHeight());
    getTableHeader().setPreferredSize(dept);
  }
}
