/*
 * A table model that reads its row count, column count and cell values live from the controller
 * instead of from DefaultTableModel's own storage, and reports every cell as read-only. It also
 * holds keyword lists and builds the default column layout as an SElement.
 */
package com.zaldaza.fensaza.application.fcsscan.view;

import com.zaldaza.fensaza.application.fcsscan.FCSScanController;
import com.zaldaza.lib.xml.SElement;

import javax.swing.table.DefaultTableModel;

public class FCSScanTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Split on ", " into 15 names, so that exact separator must be kept when editing the list.
     */
    public static final String[] FCS3_REQUIRED_KEYWORDS = ("$BEGINANALYSIS, $BEGINDATA, $BEGINSTEXT, $BYTEORD, "
                                                            + "$DATATYPE, $ENDANALYSIS, $ENDDATA, $ENDSTEXT, "
                                                            + "$MODE, $NEXTDATA, "
                                                            + "$PAR, $PnB, $PnE, $PnR, $TOT").split(", ");

    /**
     * The eight default keyword columns, which getDefaultTableColumns places after the File and
     * Path columns.
     */
    public static final String[] FCSFINDER_DEFAULT_KEYWORDS = "$TOT, $PAR, $DATE, $ETIM, $CYT, $SYS, $OP, $CELLS".split(", ");

    private FCSScanController fController;

    public FCSScanTableModel(FCSScanController controller) {
        super();
        fController = controller;
    }

    @Override
    public int getColumnCount() {
        return fController.getColumnCount();
    }

    @Override
    public int getRowCount() {
        // The DefaultTableModel constructor calls getRowCount before fController is assigned,
        // which the null check covers. Without a controller or file processor the table has 0
        // rows.
        if (fController != null && fController.getFCSFileInMemoryProcessor() != null) {
            return fController.getFCSFileInMemoryProcessor().getNumberOfFiles();
        }
        return 0;
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        return false;
    }

    @Override
    public Object getValueAt(int r, int c) {
        return fController.getValueAt(r, c);
    }
    
    /**
     * Builds a Table element holding Column entries for File, Path and each default keyword, in
     * that order: 10 columns, each with width 100.
     */
    static public SElement getDefaultTableColumns() {
        SElement usertable = new SElement("Table");
        SElement col = new SElement("Column");
        col.setString("name", "File");
        col.setInt("width", 100);
        usertable.addContent(col);
        col = new SElement("Column");
        col.setString("name", "Path");
        col.setInt("width", 100);
        usertable.addContent(col);
        for (String key : FCSFINDER_DEFAULT_KEYWORDS) {
            col = new SElement("Column");
            col.setString("name", key);
            col.setInt("width", 100);
            usertable.addContent(col);
        }
        return usertable;
    }

}
