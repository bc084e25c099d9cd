/*
 * Runs simple JDBC queries over one connection that each instance opens lazily and caches. The URL
 * is built from settings read out of getDatabaseElement. lookupId and lookupString build a SELECT
 * that ANDs one equality test per column and bind each value as a string. They return the first
 * column of the first row, or a sentinel when there is no row or an error. Each operation calls
 * closeConnection afterwards, which keeps the cached connection open only when the class-wide
 * retain flag is set.
 */
package com.zaldaza.fensaza.engine.net;

import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class AbstractDatabaseUpdater {
    protected Connection fConnection;
    /**
     * Shared by all instances: when true, closeConnection does nothing, so the next getConnection
     * reuses the open connection and only forceCloseConnection closes it.
     */
    protected static boolean gRetainConnection = false;

    /**
     * Sets the class-wide retain flag that closeConnection checks.
     */
    public static void initialize(String url, String user, String pass, boolean retainPID) {

        gRetainConnection = retainPID;

    }

    protected Connection getConnection() throws SQLException {

        return getConnection(getDatabase(), getUser(), getPass());
    }

    protected Connection getConnection(String dataBase, String user, String pass) throws SQLException {
        // The connection is opened once and cached, so later calls return it even if they pass a
        // different database, user or password.
        if (fConnection == null) {
            try {
                // A missing driver class is only printed; DriverManager.getConnection still runs
                // and throws SQLException if no registered driver accepts the URL.
                Class.forName(getJdbcDriver());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            fConnection = DriverManager.
                    getConnection(getJdbcURL() + dataBase + "?user=" + user + "&password=" + pass);
        }
        return fConnection;
    }

    public void closeConnection() throws SQLException {
        if (gRetainConnection) {
            return;
        }
        forceCloseConnection();
    }

    public void forceCloseConnection() throws SQLException {
        if (fConnection == null) {
            return;
        }
        fConnection.close();
        // Clearing the field lets the next getConnection open a fresh connection.
        fConnection = null;
    }

    /**
     * Yields the first generated key, or -1 when the statement produced none or reading them
     * failed.
     */
    protected int getLastKey(Statement stmt) {
        int id = -1;
        try {
            ResultSet resultSet = stmt.getGeneratedKeys();
            if (resultSet.next()) {
                id = resultSet.getInt(1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    public int lookupId(String tableName, String colName, String lookupValue) {
        String[] cols = {colName};
        String[] vals = {lookupValue};
        return lookupId(tableName, cols, vals);
    }

    public int lookupId(String tableName, String[] colNames, String[] lookupValues) {

        StringWriter writer = new StringWriter();
        writer.append("Select id from ").append(tableName).append(" WHERE ");
        // Columns {a, b} give "Select id from t WHERE a = ?  AND b = ? ", with one placeholder per
        // column, so lookupValues is bound in the same order and should have the same length.
        for (int i = 0; i < colNames.length; i++) {
            writer.append(colNames[i]).append(" = ? ");
            if (i < colNames.length - 1)
                writer.append(" AND ");
        }
        String sql = writer.toString();
        if (verbose) {
            outputToLog(sql);
        }
        try (PreparedStatement prest = getConnection().prepareStatement(sql)) {
            for (int i = 0; i < lookupValues.length; i++) {
                prest.setString(i + 1, lookupValues[i]);
            }
            try (ResultSet rs = prest.executeQuery()) {
            int id = -1;
            // Only the first matching row counts; -1 means no match or an SQLException.
            if (rs.next()) {
                id = rs.getInt(1);
            }
            // Runs before the return inside the try, so the connection is released even on the
            // success path unless retention is on.
            closeConnection();
            return id;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            try {
                closeConnection();
            } catch (SQLException e2) {
                e2.printStackTrace();
            }
        }
        return -1;
    }

    public String lookupString(String tableName, String colName, String[] colNames, String[] lookupValues) {

        StringWriter writer = new StringWriter();
        writer.append("Select ").append(colName).append(" from ").append(tableName).append(" WHERE ");
        for (int i = 0; i < colNames.length; i++) {
            writer.append(colNames[i]).append(" = ? ");
            if (i < colNames.length - 1) {
                writer.append(" AND ");
            }
        }
        String sql = writer.toString();
        if (verbose) {
            outputToLog(sql);
        }
        try (PreparedStatement prest = getConnection().prepareStatement(sql)) {
            for (int i = 0; i < lookupValues.length; i++) {
                prest.setString(i + 1, lookupValues[i]);
            }
            try (ResultSet rs = prest.executeQuery()) {
            // The empty string stands for no match or failure, while a matching row holding SQL
            // NULL gives null from getString.
            String id = "";
            if (rs.next()) {
                id = rs.getString(1);
            }
            closeConnection();
            return id;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    protected int clearTable(String tabName) {
        int del = 0;
        // Removes every row and returns the count from executeUpdate, or 0 if the statement fails.
        String sql = "DELETE FROM " + tabName;
        try {
            PreparedStatement prest = getConnection().prepareStatement(sql);
            del = prest.executeUpdate();
            closeConnection();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return del;
    }

    /**
     * When true, each lookup prints its SQL to standard output before running it.
     */
    public static boolean verbose = false;

    public static void outputToLog(String msg) {
        System.out.println(msg);
    }

    /**
     * Subclasses can override this to supply the element that the getters below read by key.
     */
    protected SElement getDatabaseElement() {
        return new SElement("Database");
    }

    protected String getDatabase() {
        return getDatabaseElement().getString("database");
    }

    protected String getUser() {
        return getDatabaseElement().getString("user");
    }

    protected String getPass() {
        return getDatabaseElement().getString("pass");
    }

    protected String getJdbcURL() {
        return getDatabaseElement().getString("jdbcURL");
    }

    protected String getJdbcDriver() {
        return getDatabaseElement().getString("jdbcDriver");
    }

}
