/*
 * Lists compensation matrices in a two-column editable table, a narrow color swatch and a name.
 * Each column reads and writes the row's CompensationMatrix through a ValueProxy, and the color
 * column uses a pop-up color picker as its editor.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.lib.gui.ColorPickerCellEditor;
import com.zaldaza.lib.gui.ColorPickerCellRenderer;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Color;

public class MatrixListTable extends FJTable<CompensationMatrix> {
  public static final DictKey WS_MATRICES = new DictKey("plat.matrix.wsmatrices");

  /**
   * First column
   */
  private FJTableColumn<CompensationMatrix> fColorColumn;
  /**
   * Second column
   */
  private FJTableColumn<CompensationMatrix> fNameColumn;

  public MatrixListTable() {
    fColorColumn = new FJTableColumn<CompensationMatrix>(new MatrixColorProxy());
    fColorColumn.setCellRenderer(new ColorPickerCellRenderer());
    // custom editor displays pop-up color chooser rather than editor:
    fColorColumn.setCellEditor(new ColorPickerCellEditor());
    // Equal minimum and maximum keep the swatch column fixed at 16 pixels.
    fColorColumn.setMinWidth(16);
    fColorColumn.setMaxWidth(16);
    fColorColumn.setEditable(true);

    fNameColumn = new FJTableColumn<CompensationMatrix>(new MatrixNameProxy());
    fNameColumn.setHeaderValue(WS_MATRICES);
    fNameColumn.setEditable(true);

    getFJColumnModel().setAll(fColorColumn, fNameColumn);
    // The Easy edit initiation mode is set on the table, so both editable columns use it.
    setEditInitiationMode(EditInitiationMode.Easy);
    setShowGrid(false);

  }

  protected class MatrixNameProxy implements ValueProxy<CompensationMatrix, Object> {
    public String extract(CompensationMatrix matrix) {
      return matrix.getName();
    }

    /**
     * Values other than String are ignored and leave the name unchanged.
     */
    public void install(CompensationMatrix matrix, Object value) {
      if (value instanceof String)
        matrix.setName((String) value);
    }
  }

  protected class MatrixColorProxy implements ValueProxy<CompensationMatrix, Object> {
    public Color extract(CompensationMatrix matrix) {
      return matrix.getColor();
    }

    /**
     * Values other than Color are ignored and leave the color unchanged.
     */
    public void install(CompensationMatrix matrix, Object value) {
      if (value instanceof Color)
        matrix.setColor((Color) value);
    }
  }
}
