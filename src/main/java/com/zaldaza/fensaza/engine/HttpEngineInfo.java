/*
 * Keeps an HTTP engine's server settings and derives its URLs from the base server URL. The base
 * URL is normalised whenever it is set, and the location identifier is recomputed from it each
 * time, so the identifier is never stored separately. getElement writes the same keys that the
 * SElement constructor reads, so settings survive a save and load, with the identifier rebuilt on
 * load.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

/*
 * Holds the user-specified server settings of an HTTP engine
 */
public class HttpEngineInfo {
  private String baseUrl;
  private String pingUrl;
  private String trustStore;
  private String serverCertificateUrl;
  private int serviceLevel;

  /**
   * Derived from baseUrl in setServerURL and has no setter of its own.
   */
  private String locationIdentifier;

  private static final String DEFAULT_SERVER_URL = "http://localhost:8080/FJServer";

  public HttpEngineInfo(String serverUrl) {
    setServerURL(serverUrl);
  }

  public HttpEngineInfo(SElement e) {
    // Goes through setServerURL rather than assigning the field, so the loaded URL is normalised
    // and the location identifier is set.
    setServerURL(e.getString("serverURL"));
    setPingURL(e.getString("ping"));
    trustStore = e.getString("trustStore");
    serverCertificateUrl = e.getString("serverCertificateURL");
    serviceLevel = e.getInt("serviceLevel");
  }

  public SElement getElement() {
    SElement e = new SElement("Server");
    e.setString("serverURL", baseUrl);
    e.setString("ping", pingUrl);
    e.setString("trustStore",trustStore);
    e.setString("serverCertificateURL",serverCertificateUrl);
    e.setInt("serviceLevel",serviceLevel);
    return e;
  }

  public boolean isValid() {
    // Only the base URL decides validity, and a null URL is stored as empty by setServerURL.
    return !StringUtil.isEmpty(baseUrl);
  }

  public String getServerURL() {
    return StringUtil.notNull(baseUrl);
  }

  public String getPingURL() {
    if (StringUtil.isEmpty(pingUrl)) {
      return isValid() ? (getServerURL() + "/ping") : "";
    }
    return pingUrl;
  }

  public String getEngineURL() {
    if (!isValid()) {
      return "";
    }
    return getServerURL() + "/Engine";
  }

  public String getLocationIdentifier() {
    return locationIdentifier;
  }

  public String getTrustStore() {
    return StringUtil.notNull(trustStore);
  }

  public String getServerCertificateURL() {
    return StringUtil.notNull(serverCertificateUrl);
  }

  public int getServiceLevel() {
    return serviceLevel;
  }

  public void setServerURL(String url) {
    if (url == null) {
      url = "";
    }
    // Handle user typing in URL with "/" on end
    url = StringUtil.rtrim(url, "/");
    // Handle user typing in URL with "Engine" on end
    url = StringUtil.rtrim(url, "/Engine");
    baseUrl = url;

    locationIdentifier = UriUtil.extractEngineIdentifierFromHttpRef(url);
  }

  public void setPingURL(String url) {
    pingUrl = url;
  }

  public void setTrustStore(String trustStore) {
    this.trustStore = trustStore;
  }

  public void setServerCertificateURL(String url) {
    serverCertificateUrl = url;
  }

  public void setServiceLevel(int serviceLevel) {
    this.serviceLevel = serviceLevel;
  }
}
