package com.zaldaza.fensaza.core.intltest.dialog;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.parsing.ParseUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Builds three text tables from the test window's state and posts them as one form body; each
 * value is lowercased before sending.
 */
public class IntlTestWinPHP {
    // Instance variables
    private IntlTestWin itw;
    /**
     * Row separator inside a table string; eventSetTable trims its length from the end, so a
     * different marker needs no other change there.
     */
    private final String NEWLINE = "%n";
    /**
     * Column separator between the fields of one eventSet row.
     */
    private final String FIELDSEPARATOR = "%f";

    /**
     * Constructor that builds the tables and posts them to the server
     *
     * @param itw IntlTestWin object used
     */
    public IntlTestWinPHP(IntlTestWin itw) {
        // Must be set before the table builders run, since they all read user data through it.
        this.itw = itw;

        // Generating database contents
        String us = usersTable();
        String ev = eventSetTable();
        String log = logTable();

        // Connecting to PHP server
        openPHPConnection(us, ev, log);
    }

    /**
     * Open connection to the server
     */
    private void openPHPConnection(String usersTable, String eventSetTable, String logTable) {
        String data;
        try {
            // Keys and values are URL-encoded so separators and spaces survive as a form body,
            // e.g. "a b" becomes "a+b".
            data = URLEncoder.encode("usersTable", "UTF-8") + "=" + URLEncoder.encode(usersTable, "UTF-8");
            data += "&" + URLEncoder.encode("eventSetTable", "UTF-8") + "=" + URLEncoder.encode(eventSetTable, "UTF-8");
            data += "&" + URLEncoder.encode("logTable", "UTF-8") + "=" + URLEncoder.encode(logTable, "UTF-8");
            final String theUrl = "https://intltest.example/fjscripts/intltest/intlPost.php";
            URL url = new URL(theUrl);
            URLConnection conn = url.openConnection();

            String encoding = ParseUtil.base64Encode(System.getProperty("fensaza.intltest.login", "USERNAME:PASSWORD"));
            conn.setRequestProperty("Authorization", "Basic " + encoding);
            // Needed before getOutputStream, which otherwise refuses to open a request body.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();

            // Get the response
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;

            // The reply is only echoed to standard output; nothing here checks its content.
            while ((line = rd.readLine()) != null) {
                System.out.println(line);
            }
            wr.close();
            rd.close();
        } catch (Exception e) {
            // Any failure, from encoding to reading the reply, ends here with only a console line,
            // and the streams opened before it are left unclosed.
            System.out.println("Unable to connect to server");
        }
    }

    /**
     * Create the "users" table
     *
     * @return String representing the "users" table
     */
    public String usersTable() {
        StringBuffer ret = new StringBuffer();

        // User Name
        ret.append(itw.getUserName());
        ret.append(NEWLINE);

        // User Email
        ret.append(itw.getUserEmail());
        ret.append(NEWLINE);

        // Workstation
        ret.append(System.getProperty("user.name"));

        // Lowercasing covers the name, email and account name together.
        return ret.toString().toLowerCase();
    }

    /**
     * Create the "eventSet" table
     *
     * @return String representing the "eventSet" table
     */
    public String eventSetTable() {
        StringBuffer ret = new StringBuffer();

        // Fill data about all actions taken by user
        FJAction[] actions = itw.getActionManager().getActions(ID.NULL);
        for (int i = 0; i < actions.length; i++) {
            // Set Action type
            ret.append("Action");
            ret.append(FIELDSEPARATOR);

            // Set ActionName
            String acn = actions[i].getClass().toString();
            // Class.toString gives "class a.b.Foo", so everything after the last dot leaves "Foo";
            // a class in no package keeps the "class " prefix.
            ret.append(acn.substring(acn.lastIndexOf('.') + 1));
            ret.append(FIELDSEPARATOR);

            // Set Action Command
            ret.append(actions[i].getActionCmd());
            ret.append(FIELDSEPARATOR);
            // Set Action Count
            ret.append(actions[i].getActionCount());
            // Every row ends with NEWLINE, including the last, which the delete after the loop
            // removes.
            ret.append(NEWLINE);
        }
        // Drops the trailing separator; with no actions the buffer is empty and is left as is.
        if (ret.length() > 0) {
            ret.delete(ret.length() - NEWLINE.length(), ret.length());
        }
        return ret.toString().toLowerCase();
    }

    /**
     * Create the "log" table
     *
     * @return String representing the "log" table
     */
    public String logTable() {
        StringBuffer ret = new StringBuffer();

        // Language
        ret.append(System.getProperty("user.language"));
        ret.append(NEWLINE);

        // Operating System
        ret.append(System.getProperty("os.name") + System.getProperty("os.version"));
        ret.append(NEWLINE);

        // IP Address
        String ip = "offline";
        try {
            // If the host address cannot be resolved, the value stays "offline".
            ip = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
        }
        ret.append(ip);
        ret.append(NEWLINE);

        // FensaZa Version
        ret.append(FJApplicationInfo.getVersion());
        ret.append(NEWLINE);

        // Number of engines
        ret.append(EngineManager.getInstance().getEngine().getEngineCount());
        ret.append(NEWLINE);

        // Java Version
        ret.append(System.getProperty("java.runtime.version"));
        ret.append(NEWLINE);

        // Java Virtual Machine Version
        ret.append(System.getProperty("java.vm.version"));
        ret.append(NEWLINE);

        // Time elapsed in seconds (approximate)
        ret.append((int) ((System.currentTimeMillis() - itw.getStartTime()) / 1000L));
        ret.append(NEWLINE);
              
        // Unlike eventSetTable, this table keeps its trailing separator.
        return ret.toString().toLowerCase();
    }
}
