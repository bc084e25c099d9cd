/*
 * Reads one fixed-layout record of batch and single-page layout, print and position settings from
 * the binary stream into package-visible fields.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.awt.Rectangle;
import java.io.IOException;

public class LayoutInfoRec {

    int id;
    int batchPanelsPerPage;
    int batchBodyHeight;
    int batchBodyWidth;
    int batchPanelArrangement;
    int batchPanelJustification;
    int singlePageBodyHeight;
    int singlePageBodyWidth;
    boolean singlePageHideHeader;
    boolean singlePageHideFooter;
    int nPrintColumns;
    int flags;
    int nColumns;
    int pageBreaks;
    float magnification;
    Rectangle position;
    String attribute;
    String value;
    int version;
    int reportType;


    /**
     * Byte counts of the unused gaps in the record, and changing either one shifts every later
     * field read.
     */
    int kSizeOfUnused1 = 86;
    int kSizeOfUnused2 = 24;

    LayoutInfoRec(BinReader br) throws IOException {
        // Each read advances the reader, so the read order must match the stored record exactly. A
        // missing or extra read misaligns every field after it.
        id = br.readInt("id");
        batchPanelsPerPage = br.readInt("batchPanelsPerPage");
        batchBodyHeight = br.readInt("batchBodyHeight");
        batchBodyWidth = br.readInt("batchBodyWidth");
        batchPanelArrangement = br.readInt();
        batchPanelJustification = br.readInt();
        singlePageBodyHeight = br.readInt();
        singlePageBodyWidth = br.readInt();
        singlePageHideHeader = br.readBool();
        singlePageHideFooter = br.readBool();
        // skip unused bytes
        br.addOffset(kSizeOfUnused1);
        nPrintColumns = br.readInt("nPrintColumns");
        flags = br.readInt("flags");
        nColumns = br.readInt("nColumns");
        pageBreaks = br.readInt();
        magnification = br.readFloat("magnification");
        position = br.readStreamRect("position");
        attribute = br.readPStr255("attribute");
        value = br.readPStr255("value");
        version = br.readInt("version");
        reportType = br.readInt("reportType");
        // Skips the trailing unused bytes so the next read begins after this record.
        br.addOffset(kSizeOfUnused2);


    }
}
