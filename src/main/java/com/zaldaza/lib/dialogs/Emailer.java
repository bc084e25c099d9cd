/*
 * Builds bug-report e-mail text and resolves sender and recipient addresses.
 * createInitialEmailText formats workspace and exception details and uses seenBefore to drop
 * repeats. getSystemProperties and getInstructions supply fixed sections, and composeEmail wraps a
 * body in To/From/CC/Subject headers. Addresses come from overridable getSender, getRecipient and
 * getCC hooks, which return empty strings here; when a hook is empty, the code falls back to
 * static defaults shared by all instances. The sender default is refreshed from a registry query
 * each time getCurrentEmailSenderAddress runs.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Composes bug report e-mail texts and determines sender and recipient addresses.
 */
public class Emailer {

    private static final boolean sendEmail = true;

    // keys used to retrieve values from properties file
    public static final String FENSAZA_EMAIL_RECIPIENT = "FensaZaRecipient"; //$NON-NLS-1$
    public static final String FENSAZA_EMAIL_SENDER = "FensaZaSender"; //$NON-NLS-1$

    // hardcoded defaults
    private static final String DEFAULT_FENSAZA_SMTP_HOST = "mail.vendor.example"; //$NON-NLS-1$

    // recipient can be updated via setRecipient
    private static String DEFAULT_FENSAZA_EMAIL_RECIPIENT = "bugreports@vendor.example"; //$NON-NLS-1$
    /**
     * Starts empty and is overwritten whenever a registry lookup finds an address. A later failed
     * lookup therefore still falls back to the last address found.
     */
    private static String DEFAULT_FENSAZA_EMAIL_SENDER = ""; //$NON-NLS-1$

    private String ccAddress = "";

    /**
     * Replaces the static fallback recipient for every Emailer. The fallback is used whenever
     * getRecipient returns null or an empty string.
     */
    public static void setRecipient(String recipient) {
        DEFAULT_FENSAZA_EMAIL_RECIPIENT = recipient;
    }


    /**
     * Looks up the default e-mail address from the Windows registry.
     *
     * @return the e-mail address found, or null
     */

    public static String getDefaultEMail() {
        // Runs an external fjreg query over the current user's UnreadMail registry key and
        // searches its output for the first address-like text. Returns null on interruption, on an
        // I/O failure, or when nothing matches.
        String command = "fjreg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\UnreadMail\" /s";

        try {
            Process child = Runtime.getRuntime().exec(command);

            // Output is read on a separate pump thread while the process runs, so the child can't
            // stall on a full output pipe. The join ensures all output is collected before
            // getResult is read.
            final HomeEnv.StreamPumper pump = new HomeEnv.StreamPumper(child.getInputStream());
            pump.start();

            try {
                child.waitFor();
                pump.join();
            } catch (InterruptedException e) {
                return null;
            }

            String status = pump.getResult();

            // Matches word characters, an @, a word followed by a dot, another word, then any
            // number of dot-word suffixes. Because \w excludes dots and hyphens, a local part
            // containing a dot matches only from its last segment.
            Pattern pattern = Pattern.compile("(\\w+)@(\\w+\\.)(\\w+)(\\.\\w+)*"); //$NON-NLS-1$
            Matcher matcher = pattern.matcher(status);

            if (matcher.find()) {
                return matcher.group();
            }

        } catch (IOException ex) {
        }

        return null;
    }

    /**
     * This and the getCC and getRecipient hooks return empty strings here; subclasses override
     * them. An empty result makes the address getters use the static defaults.
     */
    protected String getSender() {
        return "";
    }

    protected String getCC() {
        return "";
    }

    protected String getRecipient() {
        return "";
    }

    /**
     * getCC is called from the constructor, so a subclass override runs before the subclass's own
     * fields are initialized. Without useCC, the CC address stays empty.
     */
    public Emailer(boolean useCC) {
        if (useCC) {
            ccAddress = getCC();
        }
    }

    public Emailer() {
    }

    public void emailZipFile(String path) {
    }

    private byte[] fileToByteArray(File a_file) {
        byte[] resultBytes = null;

        if (a_file != null && a_file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(a_file);

                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                byte buf[] = new byte[512];

                int length = 0;

                while ((length = fis.read(buf)) > 0) {
                    bos.write(buf, 0, length);
                }

                resultBytes = bos.toByteArray();
                fis.close();
                bos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultBytes;
    }

    public static String getSystemProperties() {
        String[] systemProps = {"user.name", "java.vm.version", //$NON-NLS-1$ //$NON-NLS-2$
                "os.name", "os.version", "os.arch" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        };
        StringBuffer message = new StringBuffer();

        message.append("System properties: "); //$NON-NLS-1$
        // The first line gives the application name and version, followed by one "key = value"
        // line per listed property. An unset property prints as null.
        String version = ApplicationInfo.getApplication().getAppName() + " version = "; //$NON-NLS-1$
        version += ApplicationInfo.getVersion();

        message.append(version).append('\n');
        Properties props = System.getProperties();

        for (String element : systemProps) {
            if (element != null) {
                message.append(element).append(" = "); //$NON-NLS-1$
                message.append(props.getProperty(element)).append('\n');
            }
        }

        return message.toString();
    }

    protected String composeEmail(String from, String to, String subject, String cc, String body) {
        StringBuffer answer = new StringBuffer();

        answer.append("To: ").append(to).append('\n'); //$NON-NLS-1$
        answer.append("From: ").append(from).append('\n'); //$NON-NLS-1$

        // A CC header is written only when cc is non-null and non-empty. The body follows directly
        // after the Subject line.
        if (!(cc == null || cc.length() <= 0)) {
            answer.append("CC: ").append(cc).append('\n'); //$NON-NLS-1$
        }

        answer.append("Subject: ").append(subject).append('\n'); //$NON-NLS-1$
        answer.append(body);

        return answer.toString();
    }

    public static String createInitialEmailText(File workspace, Throwable cause) {
        StringBuffer message = new StringBuffer();

        // Each section is optional. With a workspace, the file name and byte length are listed;
        // for example, a 2048-byte file shows "(2048 bytes)".
        if (workspace != null) {
            message.append("Workspace/data file: ").append(workspace.getName()); //$NON-NLS-1$
            message.append("  (").append(workspace.length()).append(" bytes)").append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (cause != null) {
            message.append("----------------------------------------------\n"); //$NON-NLS-1$
            message.append("An exception occurred in FensaZa: "); //$NON-NLS-1$
            message.append(cause.getMessage()).append('\n');
            message.append("----------------------------------------------\n"); //$NON-NLS-1$

            StringWriter stackTrace = new StringWriter();
            cause.printStackTrace(new PrintWriter(stackTrace));
            message.append(stackTrace.toString());
        }
        String message1 = message.toString();
        // Returns null when exactly the same text is among the recent messages, so a repeated
        // exception with the same workspace produces no second report.
        if (seenBefore(message1))
            return null;
        return message1;
    }

    public static String getInstructions() {
        StringBuffer message = new StringBuffer();
        message.append("In order to facilitate our debugging efforts, "
                + "please provide us with the following information:\n");
        message.append("1. A description of the problem encountered.\n");
        message.append("2. The exact wording of any error messages you may encounter.\n");
        message.append("3. A step-by-step guide to how we can reproduce the error.\n");
        message.append("4. How we can get back to you, such as your phone number, or email address.\n");
        return message.toString();
    }

    /**
     * Static and shared by all callers. Holds the most recent distinct messages in the order they
     * were first seen.
     */
    private static List<String> previousErrorEmails = new ArrayList<String>();

    private static final int MAX_PREVIOUS_EMAILS = 20;

    /**
     * Compares the text against each stored text in turn. A new text is appended, and once the
     * list exceeds 20 the oldest is removed, so the 21st distinct message evicts the first. A
     * repeat returns true without moving its entry, so it can still be evicted by newer messages.
     */
    static boolean seenBefore(String message) {
        for (String prevMessage : previousErrorEmails) {
            if (prevMessage.equals(message))
                return true;
        }
        // add to previous emails queue
        previousErrorEmails.add(message);
        if (previousErrorEmails.size() > MAX_PREVIOUS_EMAILS) {
            previousErrorEmails.remove(0);
        }
        return false;
    }

    public String getCurrentEmailRecipientAddress() {
        String recipient = getRecipient();
        // A non-empty recipient from an override wins. Otherwise the static default is used, which
        // setRecipient may have changed.
        if (recipient == null || recipient.length() == 0) {
            recipient = DEFAULT_FENSAZA_EMAIL_RECIPIENT;
        }
        return recipient;
    }

    public String getCurrentEmailSenderAddress() {
        // The registry query runs on every call and starts an external process each time. Only a
        // successful lookup updates the shared default.
        String sender = getDefaultEMail(); // registry lookup
        if (sender != null)
            DEFAULT_FENSAZA_EMAIL_SENDER = sender;

        // A non-empty getSender result takes precedence over the registry-derived default.
        sender = getSender();
        if (sender == null || sender.length() == 0) {
            sender = DEFAULT_FENSAZA_EMAIL_SENDER;
        }
        return sender;
    }
}
