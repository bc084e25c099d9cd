/*
 * Table drawing object that reads the ObDraw header, the table flags, the row and column offsets,
 * and then a list of cells. Each cell holds its row, column and a drawing object built by
 * FLayoutEditor.instantiateItemFromStream. Cells whose content comes back null are reported on
 * standard error and left out of cells. getXML writes only the base attributes, under the name
 * Table.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * MacOS Table that contains text and images
 */
public class ObTable extends ObDraw {

  public static class ObTableCell {
    public long row;
    public long col;
    public ObDraw content;
  }

  private boolean dynamicCellSize;
  private boolean forceItemsToCells;
  private boolean firstRowIsHeader;
  private boolean firstColumnIsHeader;
  private long[] rowOffsets;
  private long[] colOffsets;
  private List<ObTableCell> cells = new ArrayList<ObTableCell>();

  public ObTable(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);

    /* table properties */
    dynamicCellSize = br.readBool("Dynamic Cell Sizing");
    forceItemsToCells = br.readBool("Force Items To Cells");

    // The two header flags are present only in file versions above 34; for older files they stay
    // false.
    if (br.getFileVersion() > 34) {
      firstRowIsHeader = br.readBool("First Row Is Header");
      firstColumnIsHeader = br.readBool("First Column Is Header");
    }

    /* table cells sizes info */
    long itemCount;

    // These unsigned counts give the number of offset values read right after them for rows and
    // for columns.
    long rows = br.readUInt("#Rows");
    long cols = br.readUInt("#Columns");

    rowOffsets = readOffsets(br, "Row Offsets", rows);
    colOffsets = readOffsets(br, "Column Offsets", cols);

    itemCount = br.readUInt("#Items");
    // Row and column are read before the content; a null content drops only that cell, and the
    // loop goes on to the next item.
    for (long i = 0; i < itemCount; i++) {
      ObTableCell otc = new ObTableCell();
      otc.row = br.readUInt("Table Cell Row");
      otc.col = br.readUInt("Table Cell Column");
      otc.content = FLayoutEditor.instantiateItemFromStream(br, mw);
      if (otc.content != null) {
        cells.add(otc);
      } else {
        System.err.println("Error reading grid: Unrecognized cell content");
      }
    }
  }

  /**
   * Reads count unsigned values, all labeled with the same name, into a long array; a count of 0
   * gives an empty array.
   */
  private static long[] readOffsets(BinReader br, String name, long count) throws IOException {
    List<Long> values = new ArrayList<Long>();
    for (long i = 0; i < count; i++) {
      values.add(br.readUInt(name));
    }
    long[] result = new long[values.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = values.get(i);
    }
    return result;
  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
    x.setName("Table");
    return x;
  }

}
