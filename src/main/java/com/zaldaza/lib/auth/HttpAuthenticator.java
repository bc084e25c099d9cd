/*
 * Keeps credentials keyed by host string and hands them to java.net when a connection asks for
 * authentication; install() registers the lazily created shared instance as the default
 * Authenticator.
 */
package com.zaldaza.lib.auth;

import com.zaldaza.lib.file.uri.UriUtil;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Map;

public class HttpAuthenticator extends Authenticator {

    public static HttpAuthenticator instance;

    public static HttpAuthenticator getInstance() {
        if (instance == null)
            instance = new HttpAuthenticator();
        return instance;
    }
    public static void install() {
        Authenticator.setDefault(getInstance());
    }

    private Map<String, PasswordAuthentication> authMap = new HashMap<String, PasswordAuthentication>();

    /**
     * The key must match the UriUtil.hostPortString form that getPasswordAuthentication builds, or
     * the entry is never found.
     */
    public void set(String key, String user, String pass) {
        PasswordAuthentication a = new PasswordAuthentication(user, pass.toCharArray());
        authMap.put(key, a);
    }
    public PasswordAuthentication getPasswordAuthentication() {
        String targetHost = super.getRequestingHost();
        int targetPort = getRequestingPort();
        String host = UriUtil.hostPortString(targetHost, targetPort);
        // Null when no credentials were set for this host and port.
        return authMap.get(host);
    }
}
