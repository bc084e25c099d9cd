package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Opens https connections that trust the certificates of a given trust store, and present the
 * client key of a key store when one is given. Host names are checked as usual.
 */
public class SecureConnector
{
	private static final String STORE_TYPE = "JKS";

	private final String fProtocol;
	private final File fTrustStore;
	private final String fTrustPassword;
	private final File fKeyStore;
	private final String fKeyPassword;
	private boolean fVerbose = false;

	/**
	 * @param protocol    the secure socket protocol, such as "TLS"
	 * @param trustStore  the store of trusted certificates
	 * @param trustPass   its password
	 * @param keyStore    the store of the client key, or null for none
	 * @param keyPass     its password
	 */
	public SecureConnector(String protocol, File trustStore, String trustPass, File keyStore, String keyPass)
	{
		fProtocol = protocol;
		fTrustStore = trustStore;
		fTrustPassword = trustPass == null ? "" : trustPass;
		fKeyStore = keyStore;
		fKeyPassword = keyPass == null ? "" : keyPass;
	}

	public void setVerbose(boolean verbose)
	{
		fVerbose = verbose;
	}

	public String getSecureSocketProtocol()
	{
		return fProtocol;
	}

	public String getTruststoreType()
	{
		return STORE_TYPE;
	}

	public String getTruststorePassword()
	{
		return fTrustPassword;
	}

	public String getTruststoreAlgorithm()
	{
		return TrustManagerFactory.getDefaultAlgorithm();
	}

	/**
	 * Opens a connection to an https URL through the trust store; any other URL throws.
	 */
	public URLConnection openSecureConnection(URL url) throws IOException, GeneralSecurityException
	{
		if (!"https".equalsIgnoreCase(url.getProtocol()))
			throw new IOException("Not an https URL: " + url);
		URLConnection connection = UriUtil.getConnection(url);
		((HttpsURLConnection) connection).setSSLSocketFactory(makeContext().getSocketFactory());
		if (fVerbose)
			System.out.println("SecureConnector: " + fProtocol + " connection to " + url + " trusting " + fTrustStore);
		return connection;
	}

	private SSLContext makeContext() throws IOException, GeneralSecurityException
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(getTruststoreAlgorithm());
		tmf.init(load(fTrustStore, fTrustPassword));
		KeyManager[] keyManagers = null;
		if (fKeyStore != null)
		{
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(load(fKeyStore, fKeyPassword), fKeyPassword.toCharArray());
			keyManagers = kmf.getKeyManagers();
		}
		SSLContext context = SSLContext.getInstance(fProtocol);
		context.init(keyManagers, tmf.getTrustManagers(), null);
		return context;
	}

	private static KeyStore load(File file, String password) throws IOException, GeneralSecurityException
	{
		KeyStore store = KeyStore.getInstance(STORE_TYPE);
		InputStream in = new FileInputStream(file);
		try
		{
			store.load(in, password.toCharArray());
		}
		finally
		{
			FileUtil.close(in);
		}
		return store;
	}
}
