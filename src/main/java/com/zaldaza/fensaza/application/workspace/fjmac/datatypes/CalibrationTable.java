/*
 * Reads a count of calibration tables, then steps over each table's name, three doubles when the
 * file version is above 109, and a handle, keeping only the count. getXML returns null when the
 * count is zero or less, otherwise an empty CalibrationTable element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class CalibrationTable {
    private final int nTables;
    private int nValues;

    class CalibTable {
        String tableName;
        float[] data;

        /**
         * Formats the name, the value count and the values, each on a new line indented by
         * tabLevel tabs.
         */
        String print(int tabLevel) {
            String str = "";
            String tab = "\n";
            for (int i = 0; i < tabLevel; i++)
                tab += "\t";
            str += tab + "tableName(String) = '" + this.tableName + "'";
            str += tab + "nValues(int) = " + this.data.length;
            str += tab + "data(float[]) = { ";
            for (int i = 0; i < this.data.length; i++)
                str += this.data[i] + " ";
            str += tab + "}";
            return str;
        }
    }

    public CalibrationTable(BinReader br) throws IOException {

        br.start("CalibrationTable");
        this.nTables = br.readInt("nTables");

        if (this.nTables > 0) {

            // Table contents are read to advance the stream but not kept
            for (int i = 0; i < this.nTables; i++) {
                br.readSString("CalibrationTable.name");

                // Files of version 109 and below lack these three doubles, so reading them there
                // would misalign the stream.
                if (br.getFileVersion() > 109) {
                    br.readDouble("nDecades");
                    br.readDouble("negDecades");
                    br.readDouble("widthBasis");
                }

                br.readHandle("CalibrationTable");
            }
        }
        br.endLocation();
    }

    public SElement getXML() {
        SElement elem = null;

        if (this.nTables > 0) {
            elem = new SElement("CalibrationTable");
            for (int i = 0; i < this.nTables; i++) {
            }
        }
        return elem;
    }
}
