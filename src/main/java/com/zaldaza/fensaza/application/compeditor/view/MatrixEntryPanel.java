/*
 * Builds an editable square grid of percentage fields, with one row and one column for each
 * visible channel of the current CompensationMatrix, and a checkbox at the start of each row that
 * toggles that channel's visibility. setMatrix stores the matrix and calls resetInstall, which
 * first rebuilds the components and then fills in their values; install alone refreshes values but
 * relies on the arrays built by the last rebuild. Each field carries a SpillInfoPair (the row
 * channel spills into the column channel), and Enter or focus loss sends it through
 * extractMatrixField, which writes the value back through the matrix's channel pointer. adjust
 * keeps the show-all checkbox and the hidden-count label in step with the controller.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.DoubleDocument;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class MatrixEntryPanel extends FJPanel implements ActionListener, FocusListener {
  private static final FormatKey SPILLOVER_INTO = new FormatKey("ws.comp.spillover.into");
  private static final FormatKey NUM_HIDDEN = new FormatKey("ws.comp.params.numhidden");

  /**
   * grid for input field and associated checkbox, with labels
   */
  FJPanel fieldGrid = new FJPanel();

  /**
   * Indexed [row][col] in the order of the visible channel list at rebuild time; stays null until
   * a rebuild runs with a non-null matrix, and enable checks for that.
   */
  private RangedDoubleTextField[][] editMatrixInputFields; // Text fields have label and checkbox associated with them.
  private FJLabel[] headerRow; // above the fields

  private FJCheckBox showAllChk;
  private FJLabel numHiddenLbl;

  public static Dimension editMatrixInputFieldSize = new Dimension(62, 18);
  public static Dimension editMatrixLabelSize = new Dimension(200, 18);

  /**
   * Each checkbox stores its channel name via setData, which actionPerformed reads back to change
   * visibility.
   */
  private FJCheckBox[] parameterCheckboxes; // corresponds to visible parameters in this matrix
  static Color gray = Color.lightGray;

  MatrixEditorPerspective fPerspective;
  private MatrixController fController;

  private CompensationMatrix fMatrix;

  public MatrixEntryPanel(MatrixController duplicateController, MatrixEditorPerspective mePersp) {
    fController = duplicateController;
    fPerspective = mePersp;

    showAllChk = new FJCheckBox(fController.getActionManager().getShowAllAction());
    numHiddenLbl = new FJLabel();

    showAllChk.setFont(FontUtil.dlog10);
    numHiddenLbl.setFont(FontUtil.withStyle(FontUtil.dlog9, Font.ITALIC));
    numHiddenLbl.setForeground(Color.gray.darker());

    add(fieldGrid);
  }

  /**
   * Order matters: install indexes headerRow, parameterCheckboxes and editMatrixInputFields, so
   * the grid must be rebuilt first for the new channel list.
   */
  public void resetInstall() // when matrix changes
  {
    rebuildFieldGrid();
    install();
  }

  /**
   * Discards every component and recreates them for the current visible channels; with no matrix
   * it returns leaving the grid empty and the old arrays untouched. The first row holds the
   * show-all controls and one header label per column, and each later row holds a checkbox
   * followed by pcount fields.
   */
  private void rebuildFieldGrid() {
    IntlFormatter ranger = new IntlFormatter(4);

    fieldGrid.setLayout(new BoxLayout(fieldGrid, BoxLayout.PAGE_AXIS));
    fieldGrid.removeAll();


    CompensationMatrix matrix = getMatrix();
    if (matrix == null)
      return;

    List<String> chanList = fController.getVisibleChannelsList();
    int pcount = chanList.size();

    String param;

    // One extra slot because index 0 is the corner cell above the checkbox column, so the header
    // for column col is headerRow[col + 1].
    headerRow = new FJLabel[pcount + 1];
    parameterCheckboxes = new FJCheckBox[pcount];

    editMatrixInputFields = new RangedDoubleTextField[pcount][pcount];

    // data header above first row:
    headerRow[0] = new FJLabel("", editMatrixLabelSize);
    HBox hb = new HBox();

    // The show-all checkbox and hidden-count label share the corner cell, sized like the
    // checkboxes below so the field columns line up with their headers.
    Box rpart = SwingUtil.hbox(new Component[]{showAllChk, Box.createHorizontalGlue(), numHiddenLbl, Box.createHorizontalStrut(10)});
    SwingUtil.setSizes(editMatrixLabelSize, new Component[]{rpart});
    hb.add(rpart);

    // data header above first row:
    for (int i = 0; i < pcount; i++) {
      headerRow[i + 1] = new FJLabel();
      headerRow[i + 1].setFont(FontUtil.dlog8);
      headerRow[i + 1].setHorizontalAlignment(SwingConstants.CENTER);
      GuiFactory.setSizes(headerRow[i + 1], editMatrixInputFieldSize);
      hb.add(headerRow[i + 1]);
    }
    hb.add(Box.createHorizontalGlue());
    fieldGrid.add(hb);

    for (int row = 0; row < pcount; row++) {
      param = chanList.get(row);

      hb = new HBox(); // each "row" ...

      parameterCheckboxes[row] = new FJCheckBox(editMatrixLabelSize);
      // Starts selected; install later sets each box from the controller's visibility state.
      parameterCheckboxes[row].setSelected(true);
      parameterCheckboxes[row].addActionListener(this);
      parameterCheckboxes[row].setData(param);

      hb.add(parameterCheckboxes[row]);

      for (int col = 0; col < pcount; col++) {
        String param2 = chanList.get(col);

        final RangedDoubleTextField inputField = new RangedDoubleTextField(ranger);
        // Row channel is the spill source and column channel the target, matching the
        // matrix.getSpillover(param, param2) read in install.
        inputField.setData(new SpillInfoPair(param, param2));

        inputField.setFont(FontUtil.SansSerif10);
        inputField.supportArrowKeyIncrement();
        inputField.setHorizontalAlignment(SwingConstants.TRAILING);
        GuiFactory.setSizes(inputField, editMatrixInputFieldSize);
        inputField.addFocusListener(this);
        // Enter commits the edit at once; focusLost commits it too, and the duplicate call does
        // nothing because extractMatrixField skips values already matching the matrix.
        inputField.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
            extractMatrixField(inputField);
          }
        });

        editMatrixInputFields[row][col] = inputField;
        // Diagonal cells are a channel's spill into itself and are never editable here; they stay
        // disabled and gray and get no DoubleDocument.
        if (row == col) {
          inputField.setEnabled(false);
          inputField.setOpaque(false);
          inputField.setBackground(gray);
        } else {
          inputField.setDocument(new DoubleDocument(inputField));
        }
        hb.add(inputField);
      }//end for col
      hb.add(Box.createRigidArea(BoxConstants.SPACE16));
      hb.add(Box.createHorizontalGlue());
      fieldGrid.add(hb);
    }// end for rows

    fieldGrid.add(Box.createVerticalGlue());
    repaint();
  }

  /**
   * Fills the existing fields from the matrix without rebuilding them. If the visible list is
   * empty or longer than the grid built at the last rebuild, it logs, refreshes only the show-all
   * controls and returns, so the grid stays stale until resetInstall runs.
   */
  public void install() // when selection or just the data changes
  {
    CompensationMatrix matrix = getMatrix();
    if (matrix == null)
      return;

    List<String> fieldList = fController.getVisibleChannelsList();
    boolean editable = matrix.isEditable();

    boolean bad = fieldList.isEmpty();
    int pcount = fieldList.size();

    if (bad || pcount <= 0 || pcount > editMatrixInputFields.length) {
      Debug.p("Matrix entry panel: bad news");
      validate();
      adjust();
      return;
    }

    String param;
    double value;

    for (int row = 0; row < pcount; row++) {
      param = fieldList.get(row);

      // Checkbox state follows the controller, overriding the default set during rebuild.
      boolean channelVisible = fController.isChannelVisible(param, true);
      // The stain long name becomes the column header, the row checkbox text and both tooltips.
      String pid = fController.getWorkspace().getSampleMgr().lookupParameterStainInfo(param).getLongName();

      String tip = SPILLOVER_INTO.format(pid);
      headerRow[row + 1].setText(pid);
      headerRow[row + 1].setToolTipText(tip);
      parameterCheckboxes[row].setText(pid);
      parameterCheckboxes[row].setToolTipText(pid);
      parameterCheckboxes[row].setSelected(channelVisible);


      int len = pid.length();
      if (len > 2 && pid.charAt(len - 2) == '-') {
        String shortName = pid.substring(0, len - 2);
      }
      for (int col = 0; col < pcount; col++) {
        String param2 = fieldList.get(col);
        value = matrix.getSpillover(param, param2);
        // Example: a stored -0.0004 becomes 0 and is shown as 0 rather than -0.04 percent.
        if (value < 0. && value > -0.001) // fix round error
          value = 0.;
        // The matrix holds fractions and the field shows percent, so 0.125 appears as 12.5.
        editMatrixInputFields[row][col].setValue(value * 100.0);
        editMatrixInputFields[row][col].setVisible(true);
        editMatrixInputFields[row][col].setEnabled(editable);
        // Records the shown value as the baseline that extractMatrixField compares against when
        // choosing the edited border.
        editMatrixInputFields[row][col].rememberOriginal(); // in case it gets edited
        if (row == col) {
          editMatrixInputFields[row][col].setBorder(null);
          editMatrixInputFields[row][col].setEditable(false);
        } else {
          // Background tint is derived from the fraction, not the percent shown.
          editMatrixInputFields[row][col].setBackground(ColorUtil.getCompensationBackgroundColor(value));
        }

      }
    }

    // Hides any header, checkbox and field at or past pcount, so a shorter list leaves only its
    // leading rows and columns visible.
    for (int row = 0; row < editMatrixInputFields.length; row++) {
      boolean visible = row < pcount;
      headerRow[row + 1].setVisible(visible);
      parameterCheckboxes[row].setVisible(visible);
      for (int col = 0; col < editMatrixInputFields.length; col++)
        editMatrixInputFields[row][col].setVisible(visible && col < pcount);
    }
    adjust();
  }

  /**
   * The show-all checkbox is enabled only when the controller reports hidden channels with its
   * true flag; the label shows the count reported with false.
   */
  public void adjust() {
    boolean canShowAll = fController.getHiddenChannelCount(true) > 0;
    int numHidden = fController.getHiddenChannelCount(false);

    showAllChk.setSelected(fController.isShowAllChannels());
    showAllChk.setEnabled(canShowAll);

    setNumHiddenLabel(numHidden);

  }

  protected void setNumHiddenLabel(int count) {
    // No text when nothing is hidden, so the label takes no visible space.
    String s = (count > 0) ? NUM_HIDDEN.format(count) : "";
    numHiddenLbl.setText(s);
  }

  public void setMatrix(CompensationMatrix newCM) {
    fMatrix = newCM;
    resetInstall();
  }

  public CompensationMatrix getMatrix() {
    return fMatrix;
  }

  /**
   * Null, empty and names without compensation naming come back unchanged; otherwise the
   * compensation prefix is trimmed from the left by StringUtil.ltrim with a count of 1.
   */
  public static String stripComp(String txt) {
    if (txt == null || txt.isEmpty()) return txt;
    if (!Compensation.hasCompNaming(txt)) return txt;
    txt = StringUtil.ltrim(txt, Compensation.getPrefix(null), 1);
    return txt;
  }

  public void actionPerformed(ActionEvent e) {
    // Only the row checkboxes are registered with this listener; fields use their own anonymous
    // listeners.
    Object source = e.getSource();
    if (source instanceof FJCheckBox) {
      FJCheckBox cb = (FJCheckBox) source;
      String pid = (String) cb.getData();
      fController.setChannelVisible(pid, cb.isSelected());
    }
  }

  public void focusGained(FocusEvent e) {
    Object source = e.getSource();
    if (source instanceof RangedDoubleTextField) {
      final RangedDoubleTextField field = (RangedDoubleTextField) source;
      // select the text once pending focus events have been handled
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          field.selectAll();
        }
      });
    }
  }

  /**
   * Leaving a field commits it, so tabbing away saves the edit without pressing Enter.
   */
  public void focusLost(FocusEvent e) {
    Object source = e.getSource();
    if (source instanceof RangedDoubleTextField) {
      RangedDoubleTextField field = (RangedDoubleTextField) source;
      extractMatrixField(field);
    }
  }

  /**
   * Writes a field back as a fraction, so 12.5 becomes 0.125. Changes of 0.001 percent or less
   * are ignored. The border shows whether the value differs from the one it had at the last install.
   */
  protected void extractMatrixField(RangedDoubleTextField field) {
    CompensationMatrix matrix = getMatrix();
    if (matrix != null) {
      SpillInfoPair data = (SpillInfoPair) field.getData();
      // Percent back to fraction: 12.5 becomes 0.125.
      double value = field.getDouble() / 100.0;

      CompensationMatrix.ChannelDataPointer pointer = matrix.findChannel(data.getSpillFrom());
      // Compared in percent: a field of 12.5 against a stored 0.125 gives 12.5 versus 12.5, so
      // nothing is written and the border is left as it is.
      if (MathUtil.different(field.getDouble(), pointer.getSpillover(data.getSpillInto()) * 100.0, 0.001)) {
        if (MathUtil.different(value, field.getOriginalValue(), 0.001))
          field.setEditedBorder();
        else
          field.resetBorder();
        pointer.setSpillover(data.getSpillInto(), value);
      }
    }
  }

  /**
   * Toggles only off-diagonal fields, so diagonal cells stay disabled; does nothing before the
   * first rebuild.
   */
  public void enable(boolean enabled) {
    if (editMatrixInputFields == null)
      return;

    int pcount = editMatrixInputFields.length;
    for (int i = 0; i < pcount; i++)
      for (int j = 0; j < pcount; j++)
        if (i != j)
          editMatrixInputFields[i][j].setEnabled(enabled);
  }

  /**
   * Holds a cell's source and target channel names; set only in the constructor.
   */
  public static class SpillInfoPair {
    public SpillInfoPair(String source, String target) {
      fSpillFrom = source;
      fSpillInto = target;
    }

    public String getSpillFrom() {
      return fSpillFrom;
    }

    public String getSpillInto() {
      return fSpillInto;
    }

    private String fSpillFrom;
    private String fSpillInto;
  }

}
