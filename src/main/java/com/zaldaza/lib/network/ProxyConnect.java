package com.zaldaza.lib.network;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.auth.HttpAuthenticator;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Applies the proxy settings to this JVM and tests whether the network answers through them. The
 * p* fields hold the proxy in use (from the prefs or the proxy dialog) for the prefs to save.
 * <p>
 * The test address is a setting: the system property fj.proxy.testUrl, else the environment
 * variable FJ_PROXY_TEST_URL. Without one nothing is contacted and the settings count as working.
 */
public class ProxyConnect {
    private static final String TEST_URL_PROPERTY = "fj.proxy.testUrl";
    private static final String TEST_URL_ENV = "FJ_PROXY_TEST_URL";

    private static final DictKey TITLE = new DictKey("prefs.license.proxysettings");
    private static final DictKey HOST = new DictKey("dlog.license.host");
    private static final DictKey PORT = new DictKey("dlog.license.port");
    private static final DictKey USER = new DictKey("dlog.license.user");
    private static final DictKey PASSWORD = new DictKey("dlog.license.password");
    private static final DictKey PAC = new DictKey("dlog.license.pac");
    private static final DictKey NO_ASK = new DictKey("dlog.license.noproxydialog");
    private static final DictKey FAILED = new DictKey("dlog.license.proxyfailed");

    private static final int TIMEOUT_MS = 5000;

    /** Whether the last check reached the network. */
    public static boolean connected = false;
    public static String pHost;
    public static String pPort;
    public static String pUser;
    public static String pPass;
    public static String pPac;

    /**
     * Checks a ProxyConfig element from the prefs.
     */
    public static void checkProxy(SElement proxyElement, String testUrl, boolean headless) {
        checkProxy(new ProxyConfig(proxyElement), testUrl, headless);
    }

    /**
     * Applies the proxy (none when its host is not valid) and sets connected from a request to
     * testUrl, or to the configured test address when testUrl is null. A valid proxy becomes the
     * one in use. Headless runs report a failure on the console, as no dialog follows there.
     */
    public static void checkProxy(ProxyConfig config, String testUrl, boolean headless) {
        if (config == null)
            return;
        if (config.isHostValid()) {
            pHost = config.getHost();
            pPort = config.getPort();
            pUser = config.getUsername();
            pPass = config.getPassword();
            pPac = config.getPac();
        }
        apply(config);
        connected = canConnect(testUrl != null ? testUrl : getTestUrl());
        String msg = "Proxy check " + (config.isHostValid() ? config : "(direct)") + ": " + (connected ? "connected" : "no connection");
        if (!connected && headless)
            Log.warn(msg);
        else
            Debug.p(msg);
    }

    /**
     * Shows the proxy settings filled with the proxy in use and, on OK, makes the entered values
     * the proxy in use and checks them. At start-up (fromPrefs false) the user can also turn the
     * dialog off for later starts.
     */
    public static void createProxyPrefsPDialog(boolean fromPrefs) {
        if (GraphicsEnvironment.isHeadless())
            return;
        JTextField host = new JTextField(pHost, 20);
        JTextField port = new JTextField(pPort, 6);
        JTextField user = new JTextField(pUser, 20);
        JPasswordField pass = new JPasswordField(pPass, 20);
        JTextField pac = new JTextField(pPac, 20);
        JCheckBox noAsk = new JCheckBox(NO_ASK.lookup());

        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
        panel.add(new JLabel(HOST.lookup()));
        panel.add(host);
        panel.add(new JLabel(PORT.lookup()));
        panel.add(port);
        panel.add(new JLabel(USER.lookup()));
        panel.add(user);
        panel.add(new JLabel(PASSWORD.lookup()));
        panel.add(pass);
        panel.add(new JLabel(PAC.lookup()));
        panel.add(pac);
        if (!fromPrefs) {
            panel.add(noAsk);
        }

        int answer = JOptionPane.showConfirmDialog(null, panel, TITLE.lookup(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (!fromPrefs && noAsk.isSelected()) {
            ApplicationInfo.getApplication().getPrefs().set(PrefsFJML.Workspace.noProxyDialog, true);
        }
        if (answer != JOptionPane.OK_OPTION)
            return;

        ProxyConfig entered = new ProxyConfig(host.getText(), port.getText(), user.getText(), new String(pass.getPassword()), pac.getText());
        // The entered values are kept even when the host is not valid, so the user sees them again.
        pHost = entered.getHost();
        pPort = entered.getPort();
        pUser = entered.getUsername();
        pPass = entered.getPassword();
        pPac = entered.getPac();
        checkProxy(entered, null, false);
        if (!connected) {
            JOptionPane.showMessageDialog(null, FAILED.lookup(), TITLE.lookup(), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Sets the JVM's HTTP and HTTPS proxy, with its credentials for proxy authentication, or
     * removes the proxy when the config has no valid host and port.
     */
    private static void apply(ProxyConfig config) {
        String[] schemes = {"http", "https"};
        if (config.isHostValid() && config.getPortInt() > 0) {
            for (String s : schemes) {
                System.setProperty(s + ".proxyHost", config.getHost());
                System.setProperty(s + ".proxyPort", String.valueOf(config.getPortInt()));
            }
            if (!config.getUsername().isEmpty()) {
                HttpAuthenticator.getInstance().set(UriUtil.hostPortString(config.getHost(), config.getPortInt()),
                        config.getUsername(), config.getPassword());
                HttpAuthenticator.install();
                // Basic proxy authentication for HTTPS tunnels is off by default in the JDK.
                System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "");
            }
        } else {
            for (String s : schemes) {
                System.clearProperty(s + ".proxyHost");
                System.clearProperty(s + ".proxyPort");
            }
        }
    }

    private static String getTestUrl() {
        String url = System.getProperty(TEST_URL_PROPERTY);
        if (url == null || url.trim().isEmpty())
            url = System.getenv(TEST_URL_ENV);
        return url == null || url.trim().isEmpty() ? null : url.trim();
    }

    /**
     * True when the address answers at all (any HTTP status but 407, proxy authentication
     * required); true without an address, as there is nothing to test.
     */
    private static boolean canConnect(String address) {
        if (address == null)
            return true;
        HttpURLConnection c = null;
        try {
            c = UrlUtil.getConnection(new URL(address));
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setRequestMethod("HEAD");
            int code = c.getResponseCode();
            return code > 0 && code != HttpURLConnection.HTTP_PROXY_AUTH;
        } catch (IOException e) {
            Debug.p("Proxy test of " + address + " failed: " + e);
            return false;
        } finally {
            if (c != null)
                c.disconnect();
        }
    }
}
