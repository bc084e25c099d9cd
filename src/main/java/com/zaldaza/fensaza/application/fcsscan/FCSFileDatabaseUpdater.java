/*
 * Stores scanned files and their keywords in two tables, using the connection from
 * AbstractDatabaseUpdater configured by the SElement returned by getDatabaseElement. createFile
 * returns the id of an existing row with the same name and path, or inserts a row and looks it up
 * again. setKeyValue adds one keyword row for a file id, and addFile combines both steps for a
 * whole key map. SQL errors are printed and swallowed, so createFile returns -1 when it fails.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.engine.net.AbstractDatabaseUpdater;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

public class FCSFileDatabaseUpdater extends AbstractDatabaseUpdater {

    private static final String FCSSCAN_FILES_TABLE = "fcsScanFiles";
    private static final String FCSSCAN_KEYWORDS_TABLE = "fcsScanKeywords";
    private static final String[] FILES_COLS = {"name", "path"};
    private SElement fDatabaseElement;

    public FCSFileDatabaseUpdater(SElement databaseElement) {
        fDatabaseElement = databaseElement;
    }

    protected SElement getDatabaseElement() {
        return fDatabaseElement;
    }

    public int createFile(String name, String path) {

        String[] vals = {name, path};
        int id = lookupId(FCSSCAN_FILES_TABLE, FILES_COLS, vals);
        if (id >= 0)
            return id;


        // The id column is given null, and the new row's id is then read back by name and path
        // through lookupId.
        String sql = "INSERT " + FCSSCAN_FILES_TABLE + " VALUES(null, ?, ?)";
        try {
            PreparedStatement ps = getConnection().prepareStatement(sql);
            ps.setString(1, name);
            ps.setString(2, path);
            ps.executeUpdate();
            return lookupId(FCSSCAN_FILES_TABLE, FILES_COLS, vals);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setKeyValue(String key, String value, int id) {

        String sql = "INSERT " + FCSSCAN_KEYWORDS_TABLE + " VALUES(null, ?, ?, ?, ?)";
        try {
            PreparedStatement ps = getConnection().prepareStatement(sql);
            ps.setInt(1, id);
            ps.setString(2, key);
            ps.setString(3, value);

            // The fourth column holds a numeric copy of the value; a non-numeric value for an int
            // or float keyword gets -999 as its numeric value.
            try {
                if (ParseUtil.isFCSIntKeyword(key)) {
                    // For an int keyword, the value " 42 " is stored as 42 after trim, while "n/a"
                    // throws and the catch stores -999.
                    long l = Long.parseLong(value.trim());
                    ps.setLong(4, l);
                } else if (ParseUtil.isFCSFloatKeyword(key)) {
                    double d = Double.parseDouble(value.trim());
                    ps.setDouble(4, d);
                } else {
                    ps.setInt(4, -999);
                }
            } catch (NumberFormatException e) {
                ps.setInt(4, -999);
            }

            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    protected void addFile(String name, String path, Map<String, String> keymap) {
        int id = createFile(name, path);

        // Each entry becomes its own row with the same id; if createFile returned -1, the rows are
        // still written with that id.
        for (String k : keymap.keySet()) {
            setKeyValue(k, keymap.get(k), id);
        }
    }
}
