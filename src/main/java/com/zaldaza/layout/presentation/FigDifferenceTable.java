/*
 * A statistics table whose model must be a DifferenceTableModel. Column index labels are drawn
 * diagonally, in the content font, and statistic columns get a delta prefix. The control sample's
 * name is painted under the table. That sample is also added to the figure's sample references,
 * and the settings dialog receives a clone of the model rather than the live one.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.leditor.dialog.DifferenceTableInfoDialog;
import com.zaldaza.fensaza.application.leditor.dialog.DifferenceTableSettingsPanel;
import com.zaldaza.fensaza.application.leditor.dialog.StatTableInfo;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.models.DifferenceTableModel;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.EditDialogListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Set;

public class FigDifferenceTable extends FigStatTable {
  /**
   * Dictionary key for the settings dialog's title.
   */
  public static DictKey SETTINGS_DLG_TITLE = new DictKey("le.fig.difftable.settings.title");

  public FigDifferenceTable(Rectangle bounds, Editor ed) {
    this(bounds, ed, new DifferenceTableModel());
  }

  protected FigDifferenceTable(Rectangle bounds, Editor ed, DifferenceTableModel model) {
    super(bounds, ed, model);
  }

  public FigDifferenceTable(SElement xml, Editor ed) {
    super(xml, ed);
  }

  @Override
  public DifferenceTableModel createModel(SElement xml) {
    // The model is read from the element's "Model" child.
    return new DifferenceTableModel(xml.getChild("Model"), getWorkspace());
  }

  @Override
  public DifferenceTableModel getModel() {
    return (DifferenceTableModel) super.getModel();
  }

  @Override
  protected void setModel(StatTableModel model) {
    // Rejecting other model types keeps the cast in getModel valid.
    if (!(model instanceof DifferenceTableModel))
      throw new IllegalArgumentException("FigDifferenceTable requires model of type " +
          DifferenceTableModel.class.getSimpleName());
    super.setModel(model);
  }

  @Override
  protected StatTableInfo makeSettingsDialog(Component parent, EditDialogListener l) {
    // The dialog works on a clone, not on the figure's own model.
    DifferenceTableModel modelCopy = (DifferenceTableModel) getModel().clone();
    return new DifferenceTableInfoDialog(parent, SETTINGS_DLG_TITLE, false, getWorkspace(), modelCopy, l);
  }

  @Override
  protected boolean isGridHeaderVisible() {
    return false;
  }

  @Override
  public boolean isDisplayColumnIndicesDiagonal() {
    return true;
  }

  @Override
  public boolean isShowColIndices() {
    return true;
  }

  @Override
  public String getColumnIndexLabel(int col) {
    // A column with no definition gets an empty label; a statistic named "Mean" becomes "Δ Mean",
    // while other definitions keep their presentation string.
    TextPresentable c = ArrayUtil.get(getModel().getColumnDefs(), col);
    if (c == null) return "";
    else {
      String s = c.getPresentationString();
      if (c instanceof Statistic)
        s = "\u0394 " + s;
      return s;
    }
  }

  @Override
  public int getColumnIndexDistance(int col) {
    // Every column index label uses the same fixed offset of -8.
    return -8;
  }

  @Override
  public Font getIndexFont() {
    return getModel().getContentTextTraits().getFont();
  }

  @Override
  public String getElementName() {
    return "DifferenceTable";
  }

  @Override
  public void doPaint(Graphics2D g) {
    super.doPaint(g);

    g.setFont(getModel().getContentTextTraits().getFont());
    FontMetrics fm = g.getFontMetrics();
    Sample cs = getModel().getControlSample();

    // Drawn 5 pixels in from the left and one font height plus 4 pixels below the table height,
    // with "<None Set>" when no control sample is chosen.
    g.drawString(DifferenceTableSettingsPanel.CONTROL_SAMPLE_KEY + " " +
        (cs == null ? "<None Set>" : cs.getName()),
        5, getHeight() + fm.getHeight() + 4);
  }

  protected void getSampleRefsForNode(NodeReference node, Set<Sample> samples) {
    super.getSampleRefsForNode(node, samples);

    // The control sample is needed even when no row references it; because the collection is a
    // Set, a sample that is already present is not duplicated.
    Sample cs = getModel().getControlSample();
    if (cs != null)
      samples.add(cs);
  }

  @Override
  public Fig clone() {
    // The clone is rebuilt from the serialized element and then told it was cloned.
    FigDifferenceTable newFig = new FigDifferenceTable(getElement(), getParentEditor());
    newFig.notifyCloned();
    return newFig;
  }
}
