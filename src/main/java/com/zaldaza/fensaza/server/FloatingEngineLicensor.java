/*
 * Tracks floating-license seats per serial number on the server side and also acts as the client
 * that asks such a server for a seat. The constructor reads an XML file of Site entries into three
 * maps keyed by serial number: the seat cap, the list of live sessions, and a running total of
 * granted sessions. authorizeRequest turns an incoming request into a call to addSession or
 * removeSession, which share one lock so the cap check and the list change happen together.
 * getHtmlSessionsTable renders the maps as an HTML page, and connectAndVerify is the static client
 * that sends a URL-encoded XML request and reads back the flag for that action.
 */
package com.zaldaza.fensaza.server;

import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatingEngineLicensor {
    private Map<String, Integer> fNumMaxSessionsMap; // Integer = max num sessions
    /**
     * initializeMaps puts a serial into all three maps at once, so a key in one map is in the
     * others; addSession and getHtmlSessionsTable unbox the Integer values without null checks
     * because of this.
     */
    private Map<String, List<SessionRecord>> fNumCurrentSessionsMap; // SessionRecord = info about the existing session
    private Map<String, Integer> fNumTotalSessionsMap; // Integer = cumulative num sessions
    /**
     * Stays null when the file is missing or does not parse, and no serial is then accepted.
     */
    private SElement fConfigElement;


    public FloatingEngineLicensor(File floatingLicenseConfig) {
        fNumMaxSessionsMap = new HashMap<>();
        fNumCurrentSessionsMap = new HashMap<>();
        fNumTotalSessionsMap = new HashMap<>();
        initializeMaps(floatingLicenseConfig);
    }

    /**
     * The maps are not cleared first, so calling this again keeps serials that have left the file,
     * while a serial that is still listed gets an empty session list and a total of 0.
     */
    public void initializeMaps(File floatingLicenseConfig) {
        if( !floatingLicenseConfig.exists() ) {
            System.out.println("FloatingEngineLicensor.initializeMaps file does not exist: " + floatingLicenseConfig.getAbsolutePath());
            return;
        }
        fConfigElement = new XMLUtil().fileToElement(floatingLicenseConfig);

        System.out.println("FloatingEngineLicensor.initializeMaps fConfigElement: " + fConfigElement);
        if( fConfigElement == null ) return;
        for(SElement sites : fConfigElement.getChildren("Site") ) {
            String serialNumber = sites.getString("serialNumber");
            // A missing maxNumSessions defaults to 0, so that Site is skipped and any add for its
            // serial returns false.
            int maxNumSessions = sites.getInt("maxNumSessions", 0);
            if( !serialNumber.isEmpty() && maxNumSessions != 0 ) {
                fNumMaxSessionsMap.put(serialNumber, maxNumSessions);
                fNumCurrentSessionsMap.put(serialNumber, new ArrayList<>());
                fNumTotalSessionsMap.put(serialNumber, 0);
            }
        }
    }

    /*
    SElement request: {FloatingLicense serialNumber auth=[add/remove] name hwAddress}
    * */
    public SElement authorizeRequest(SElement request) {
        // A null request gets an Error element back rather than an exception.
        if (request == null) {
            SElement response = new SElement("Error");
            response.setString("errorMsg","Empty request");
            return response;
        }
        System.out.println("-------------------------------\nFloatingEngineLicensor authorizeRequest request=" + request);
        String serialNumber = request.getString("serialNumber");
        String auth = request.getString("auth");
        if( serialNumber.isEmpty() || auth.isEmpty() ) {
            SElement response = new SElement("Error");
            response.setString("errorMsg","No serial number or authorization in request");
            return response;
        }
        // An auth value other than "add" or "remove" still gets this element back, echoing only
        // the serial with neither flag set.
        SElement response = new SElement("FloatingLicense");
        response.setString("serialNumber",serialNumber);
        if( "add".equals(auth) ) {
            boolean added = addSession(serialNumber, request.getString("name"), request.getString("hwAddress"));
            response.setBool("valid", added);
        } else if( "remove".equals(auth) ) {
            boolean removed = removeSession(serialNumber, request.getString("name"), request.getString("hwAddress"));
            response.setBool("removeSession", removed);
        }
        return response;
    }

    /**
     * The synchronized lock on this instance makes the size check and the add one step across
     * threads. With a cap of 2 and 2 live sessions, a third add returns false and the list stays
     * at 2. The same name and hardware address can be added twice, and each copy takes a seat.
     */
    private synchronized boolean addSession(String serialNumber, String name, String hwAddress) {
        List<SessionRecord> currentSessions = fNumCurrentSessionsMap.get(serialNumber);
        if( currentSessions == null ) return false;
        int currentCount = currentSessions.size();
        Integer maxSessions = fNumMaxSessionsMap.get(serialNumber);
        if (maxSessions == null || currentCount >= maxSessions) {
            return false;
        }
        currentSessions.add(new SessionRecord(serialNumber,name,hwAddress));
        // The total only grows; removeSession never lowers it, so it counts every grant since the
        // maps were loaded.
        int numTotalSessions = fNumTotalSessionsMap.get(serialNumber);
        fNumTotalSessionsMap.put(serialNumber, numTotalSessions + 1);
        return true;
    }

    private synchronized boolean removeSession(String serialNumber, String name, String hwAddress) {
        List<SessionRecord> currentSessions = fNumCurrentSessionsMap.get(serialNumber);
        if( currentSessions == null || currentSessions.isEmpty() ) return false;
        // Runs under the lock removeSession already holds, and finds the first record matching
        // both name and hardware address.
        SessionRecord sessionRecord = findSessionRecord(serialNumber, name, hwAddress );
        if( sessionRecord == null ) return false;
        // One record goes per call, so a duplicate pair needs one remove for each copy.
        currentSessions.remove(sessionRecord);
        return true;
    }

    private SessionRecord findSessionRecord(String serialNumber, String name, String hwAddress) {
        List<SessionRecord> currentSessions = fNumCurrentSessionsMap.get(serialNumber);
        if( currentSessions == null ) return null;
        for(SessionRecord sessionRecord : currentSessions) {
            // name and hwAddress are dereferenced here, so both must be non-null to reach the
            // comparison.
            if( name.equals(sessionRecord.getName()) && hwAddress.equals(sessionRecord.getHwa()) ) {
                return sessionRecord;
            }
        }
        return null;
    }

    /**
     * Builds a whole page: one summary row per serial, then a second table listing every live
     * session, added only when at least one exists.
     */
    public String getHtmlSessionsTable() {
        StringWriter out = new StringWriter();
        out.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n");
        out.append("<html>\n");
        out.append("<body bgcolor=\"#ffffff\" dir=\"ltr\" lang=\"en-US\" link=\"#000099\" text=\"#000000\" vlink=\"#990099\">\n");
        out.append("<title>").append("Acme License Server").append("</title>");
        // Opening tag for a shaded header cell; each use below appends a label and the closing
        // tag.
        String titleRow2 = "" +
                "\n<td valign=\"top\" style=\"background-color:#ffcc99;\" >\n";

        out.append("\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n");
        out.append("\n<tr valign=\"top\">\n");
        out.append(titleRow2).append("<b>Floating License Serial Number</b>").append("</td>\n");
        out.append(titleRow2).append("<b>Current Number of Sessions</b>").append("</td>\n");
        out.append(titleRow2).append("<b>Max Number of Sessions</b>").append("</td>\n");
        out.append(titleRow2).append("<b>Cumulative Number of Sessions</b>").append("</td>\n");
        out.append("</tr>\n");

        List<SessionRecord> allSessions = new ArrayList<>();

        // HashMap key order, so row order is not fixed between calls.
        for(String serialNumber : fNumCurrentSessionsMap.keySet() ) {
            List<SessionRecord> sessions = fNumCurrentSessionsMap.get(serialNumber);
            if( !sessions.isEmpty() ) {
                allSessions.addAll(sessions);
            }

            out.append("\n<tr valign=\"top\">\n");
            out.append("\n<td valign=\"top\">\n").append(serialNumber).append("</td>\n");
            out.append("\n<td valign=\"top\">\n").append(Integer.toString(sessions.size())).append("</td>\n");
            out.append("\n<td valign=\"top\">\n").append(fNumMaxSessionsMap.get(serialNumber).toString()).append("</td>\n");
            out.append("\n<td valign=\"top\">\n").append(fNumTotalSessionsMap.get(serialNumber).toString()).append("</td>\n");
            out.append("</tr>\n");
        }
        out.append("</table>\n");
        out.append("<br><br>");

        if( !allSessions.isEmpty() ) {
            out.append(getHtmlSessionsTable(allSessions));
        }
        out.append("</body>\n");
        out.append("</html>\n");
        return out.toString();
    }

    /**
     * Also usable on its own for any list; it returns a bare table fragment with no page wrapper.
     */
    public String getHtmlSessionsTable(List<SessionRecord> allSessions) {
        String titleRow2 = "" +
                "\n<td valign=\"top\" style=\"background-color:#ccffff;\" >\n";
        StringWriter out = new StringWriter();
        out.append("\n<table style=\"width: 100%;\" border=\"1\" cellpadding=\"2\" cellspacing=\"0\">\n");
        out.append("\n<tr valign=\"top\">\n");
        out.append(titleRow2).append("<b>Identifier</b>").append("</td>\n");
        out.append(titleRow2).append("<b>Name</b>").append("</td>\n");
        out.append(titleRow2).append("<b>HWA</b>").append("</td>\n");
        out.append("</tr>\n");
        for(SessionRecord record : allSessions) {
            out.append("\n<tr valign=\"top\">\n");
            out.append("\n<td valign=\"top\">\n").append(escapeHtml(record.getIdentifier())).append("</td>\n");
            out.append("\n<td valign=\"top\">\n").append(escapeHtml(record.getName())).append("</td>\n");
            out.append("\n<td valign=\"top\">\n").append(escapeHtml(record.getHwa())).append("</td>\n");
            out.append("</tr>\n");
        }
        out.append("</table>\n");
        return out.toString();
    }

    // session values come from client requests, so they are escaped before going into the page
    private static String escapeHtml(String text) {
        // A null passes through, and StringWriter.append then writes the text "null" into the
        // cell.
        if (text == null) return null;
        // The ampersand goes first so the entities made by later replacements are not escaped
        // again; "<a&b>" becomes "&lt;a&amp;b&gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Returns true only when the server's reply parses and carries true in "valid" for an add
     * (verify true) or in "removeSession" for a remove. A null user or serial returns false before
     * any connection, and network errors are printed and also give false.
     */
    public static boolean connectAndVerify(String licenseServerURL, String serialNumber, String userName, String hwAddress, boolean verify) {
        if (userName == null || serialNumber == null)
            return false;

        System.out.println("FloatingEngineLicensor connectAndVerify serialNumber=" +
                serialNumber + " name=" + userName + " hwa=" + hwAddress + " create=" + verify);
        boolean reply = false;
        InputStream ip = null;
        String engineResponse = "";
        try {
            URL isLaunched = new URL(licenseServerURL);
            URLConnection connection = isLaunched.openConnection();
            // For an http URL, enabling output and then writing to the stream makes the request a
            // POST.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);     // don't cache content from server
            connection.setRequestProperty("Content-type", "text/plain");

            PrintWriter sendRequest = null;
            try {
                SElement root = new SElement("FloatingLicense");
                root.setString("serialNumber",  serialNumber);
                if( userName != null ) root.setString("name", userName);
                if( hwAddress != null ) root.setString("hwAddress", hwAddress);
                String auth = verify ? "add" : "remove";
                root.setString("auth", auth);

                sendRequest = new PrintWriter(connection.getOutputStream());
                // The whole XML string is URL-encoded into one line, and the reply is URL-decoded
                // before parsing.
                sendRequest.println(URLEncoder.encode(root.getXMLString(), "UTF-8"));
            } finally {
                if (sendRequest != null)
                    sendRequest.close();
            }

            ip = connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(ip));
            String buf;
            while ((buf = br.readLine()) != null) {
                // Lines are joined with no separator, which is harmless once the URL-decoded XML
                // is parsed.
                engineResponse += buf;
            }
            engineResponse = URLDecoder.decode(engineResponse, "UTF-8");
            System.out.println("FloatingEngineLicensor connectAndVerify engineResponse=" + engineResponse);
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
        } catch (IOException e) {
            System.out.println(e.getMessage());
        } finally {
            // The reply is parsed only when an input stream was obtained, so a failure to connect
            // leaves reply false.
            if (ip != null) {
                try {
                    ip.close();
                    SElement response = new XMLUtil().stringToElement(engineResponse);
                    if( response == null ) {
                        reply = false;
                    } else {
                        // The key read here must match the one the server set for the same action.
                        reply = response.getBool( verify ? "valid" : "removeSession");
                    }
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
        return reply;
    }

}
