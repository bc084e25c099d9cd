/*
 * Builds a diagnostic message and hands it to a ContactPostRequest for sending. The constructor
 * stores its arguments and then calls prepareData. prepareData appends the user's text, every JVM
 * system property, auth and version info and network configuration, then optionally a stack dump,
 * preferences, a log and cached requests, each under a dashed header. send runs the request and
 * reports the outcome as a boolean.
 */
package com.zaldaza.lib.net;

import com.zaldaza.Prefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.file.FileUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JProgressBar;

/**
 * Collects the message together with system, version, preference and log information and wraps it in a
 * {@link ContactPostRequest}.
 */
public class PHPEmailer {
    private JProgressBar progressBar;
    private File log;
    private String prefsAttachString;
    private String logAttachString;
    private String subject;
    private String emailBody;
    private String recipient;
    private File prefs;
    private String stackDump;
    private ContactPostRequest request;

    public PHPEmailer(String subject, String emailBody, String recipient, SWorkspace ws, File log, File prefs,
                      String stackDump, JProgressBar bar) {
        this.progressBar = bar;
        this.log = log;
        this.subject = subject;
        this.emailBody = emailBody;
        this.recipient = recipient;
        this.prefs = prefs;
        this.stackDump = stackDump;
        // prepareData reads the fields, so they must be assigned before this line; the request and
        // its text are built once, here.
        request = new ContactPostRequest(recipient, subject, progressBar, prepareData(), ws);
    }

    public PHPEmailer(String subject, String emailBody, String recipient) {
        // Workspace, log, prefs, stack dump and bar are null, so the stack dump, preferences and
        // log sections are skipped.
        this(subject, emailBody, recipient, null, null, null, null, null);
    }

    /**
     * Writes one "key = value" line for each property name the JVM reports.
     */
    private String getSystemProperties() {
        Properties props = System.getProperties();
        Enumeration<?> e = props.propertyNames();
        StringBuffer buf = new StringBuffer();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String value = props.getProperty(key);
            buf.append(key + " = " + value + "\n");
        }
        return buf.toString();
    }

    private String makeSeparator(String header) {
        return "\n---------------------------  " + header + "  ---------------------------\n";
    }

    private String prepareData() {
        StringBuilder builder = new StringBuilder();

        // Any exception is printed and the text built so far is returned; the user's body is
        // appended only after the three fixed sections are gathered, so a failure there yields an
        // empty string.
        try {
            StringBuffer props = new StringBuffer();
            props.append(makeSeparator("System Properties")).append(getSystemProperties());
            props.append(makeSeparator("Auth and Version"))
                    .append((ApplicationInfo.getApplication().getAuthInfo()) + "\n"
                            + ApplicationInfo.getApplication().versionStrComposer());

            props.append(makeSeparator("Network device config output")).append(MACAddress.getSystemNetConfig());

            builder.append(emailBody);
            builder.append(props.toString());

            if (stackDump != null) {
                builder.append(makeSeparator("Stack Dump")).append(stackDump);
            }
            // The prefs file is only tested for null; the text comes from
            // Prefs.getPrefs().toString().
            if (prefs != null) {
                prefsAttachString = Prefs.getPrefs().toString();
                builder.append(makeSeparator("Preferences")).append(prefsAttachString);
            }
            if (log != null) {
                logAttachString = FileUtil.readFile(log);
                builder.append(makeSeparator("Action Logs")).append(logAttachString);
            }
            String bdrcRequests = ApplicationInfo.getApplication().getCachedEnvoyRequests();
            if (bdrcRequests != null && !bdrcRequests.isEmpty())
                builder.append(makeSeparator("BDRC Requests")).append(bdrcRequests);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Returns false only when execute throws; the trace is printed, not rethrown.
     */
    public boolean send() {
        try {
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public ContactPostRequest getPostTask() {
        return request;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }
}
