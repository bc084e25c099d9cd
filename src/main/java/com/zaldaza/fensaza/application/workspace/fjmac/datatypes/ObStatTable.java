/*
 * Stat table drawing object that reads the ObDraw header and then row and column path data, header
 * flags, traits, colors, widths, margins and justification. Almost every value is read only to
 * move the reader forward so that later fields line up. model stays as the newly built
 * StatTableModel, and getXML renames the element to FStatTable.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ObStatTable extends ObDraw {

  StatTableModel model = new StatTableModel();

  public ObStatTable(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    super(br, mw, nextType);

    /* RowNames: */
    br.readSStringArray();

    /* path info for the stat cells themselves */
    long nRows = br.readUInt("#Rows");
    for (long i = 0; i < nRows; i++) {
      new SampleIDT(br);
      br.readSString("Row node path");
      br.readBool("Is control");
    }
    long nCols = br.readUInt("#Columns");
    for (long i = 0; i < nCols; i++) {
      br.readSString("Sub path");
      br.readUInt("FJType");
      br.readSString("Stat command");
    }

    /* model properties */
    br.readBool("First row is header");
    br.readBool("First column is header");
    br.readBool("Rows are samples");
    br.readBool("From TE");
    new TextTraitsRecord(br);// text traits
    new TextTraitsRecord(br);// text traits
    br.readColor("Header fill color");
    br.readColor("Header border color");
    br.readColor("Outer border color");
    br.readColor("Grid color");
    br.readColor("Fill color");

    br.readShort("Header border width");
    br.readShort("Outer border width");
    br.readShort("Grid width");
    br.readShort("HMargin");
    br.readShort("VMargin");

    br.readByte("HJustification");
    br.readByte("VJustification");

    /* table heights and widths info */
    br.readHandle("Row height array handle");
    br.readHandle("Column width array data");

    // The static-table flag and statistic string are present only for file versions above 0x6F.
    if (br.getFileVersion() > 0x6F) {
      br.readBool("Use static table");
      br.readSString("Statistic string");
    }
  }

  @Override
  public SElement getXML() {
    SElement x = super.getXML();
      x.setName("FStatTable");
    return x;
  }
}
