package com.zaldaza.lib.network;

import com.zaldaza.lib.xml.SElement;

/**
 * The HTTP proxy settings kept in the prefs as the License/ProxyConfig element. Every value is a
 * string and never null: a missing value is "". The port stays text so a typed value is kept as
 * entered; getPortInt parses it.
 */
public class ProxyConfig {
    private static final String ELEMENT_NAME = "ProxyConfig";
    private static final String HOST = "host";
    private static final String PORT = "port";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String PAC = "pac";

    private String host;
    private String port;
    private String username;
    private String password;
    private String pac;

    public ProxyConfig(String host, String port, String username, String password, String pac) {
        setHost(host);
        setPort(port);
        setUsername(username);
        setPassword(password);
        setPac(pac);
    }

    /**
     * Reads the attributes of a ProxyConfig element; missing ones are "".
     */
    public ProxyConfig(SElement e) {
        this(e.getString(HOST), e.getString(PORT), e.getString(USERNAME), e.getString(PASSWORD), e.getString(PAC));
    }

    public SElement getAsElement() {
        SElement e = new SElement(ELEMENT_NAME);
        e.setString(HOST, host);
        e.setString(PORT, port);
        e.setString(USERNAME, username);
        e.setString(PASSWORD, password);
        e.setString(PAC, pac);
        return e;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = clean(host);
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = clean(port);
    }

    /**
     * The port as a number, or -1 when it is empty or not a number in 1..65535.
     */
    public int getPortInt() {
        try {
            int p = Integer.parseInt(port);
            return p > 0 && p <= 65535 ? p : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = clean(username);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public String getPac() {
        return pac;
    }

    public void setPac(String pac) {
        this.pac = clean(pac);
    }

    /**
     * True when a plain host name or address is set, e.g. "proxy.example.org" or "10.0.0.1";
     * "", "http://proxy" and "proxy:8080" are not valid.
     */
    public boolean isHostValid() {
        return host.matches("[A-Za-z0-9._\\-]+");
    }

    @Override
    public String toString() {
        // The password is never shown.
        return (username.isEmpty() ? "" : username + "@") + host + (port.isEmpty() ? "" : ":" + port);
    }

    private static String clean(String s) {
        return s == null ? "" : s.trim();
    }
}
