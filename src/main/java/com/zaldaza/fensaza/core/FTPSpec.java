package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

/**
 * {@code SElement} mapping of an FTP "host".
 */
public class FTPSpec extends SElement {

    /**
     * Create an FTPSpec with specific elements
     *
     * @param user     ftp user
     * @param password ftp password
     * @param port     ftp port
     * @param server   ftp server
     * @param path     path under server root dir
     * @param suffix   file suffix
     */
    public FTPSpec(String user, String password, String port, String server, String path, String suffix) {
        super("FTP");
        this.set(user, password, port, server, path, suffix);
    }

    public FTPSpec(SElement ele) {
        // Starts from the defaults, then overrides only the attributes present in ele.
        this();
        if (ele != null) {
            this.set(ele.getAttribute("user"),
                    ele.getAttribute("password"),
                    ele.getAttribute("port"),
                    ele.getAttribute("server"),
                    ele.getAttribute("path"),
                    ele.getAttribute("suffix"));
        }
    }

    /**
     * Create an FTPSpec with default elements. Should
     * be useful just as a container to be populated further.
     */
    public FTPSpec() {
        // Placeholder values for a spec that is filled in later.
        this("username", "password", "21", "ftp.example.com", "/directory/example", ".CSV");
    }

    public void set(String user, String password, String port, String server, String path, String suffix) {
        // A null argument leaves that attribute unchanged.
        if (user != null)
            this.setAttribute("user", user);
        if (password != null)
            this.setAttribute("password", password);
        if (port != null)
            this.setAttribute("port", port);
        if (server != null)
            this.setAttribute("server", server);
        if (path != null)
            this.setAttribute("path", path);
        if (suffix != null)
            this.setAttribute("suffix", suffix);
    }


    public void setFileType(String suffix) {
        this.setAttribute("suffix", suffix);
    }

    public String getFileType() {
        return this.getAttributeValue("suffix");
    }

    /**
     * @return standard ftp URL, note does not escape special characters
     */
    @Override
    public String toString() {
        StringBuilder url = new StringBuilder("ftp://");
        String user = this.getAttributeValue("user");
        String password = this.getAttributeValue("password");
        // Credentials appear in the URL, password in plain text, only when both are non-empty.
        if (user != null && password != null && user.length() > 0 && password.length() > 0) {
            url.append(user).append(':').append(password).append('@');
        }
        url.append(this.getAttributeValue("server")).
                append(':').
                append(this.getAttributeValue("port")).
                append('/');
        String suffix = this.getAttributeValue("suffix");
        url.append(this.getAttributeValue("path"));
        if (suffix == null || !suffix.startsWith("."))
            url.append('.');
        url.append(suffix);
        return url.toString();
    }
}
