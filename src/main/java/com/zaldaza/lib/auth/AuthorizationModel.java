package com.zaldaza.lib.auth;

import com.zaldaza.lib.crypto.SimpleCryptographer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

/**
 * Model representing the credentials authorizing access to a URI.
 */
public class AuthorizationModel implements Serializable {

	private static final long serialVersionUID = 6946836836662850579L;
	/**
	 * Static and shared by every instance; transient has no effect on a static field, which is
	 * never serialized anyway.
	 */
	private static transient SimpleCryptographer crypto = new SimpleCryptographer();
	
	private String username;
	private String password;
	private String host; //"protocol://host[:port]" 
	/**
	 * Transient, so listeners are not serialized; the field is final and initialized inline, so
	 * readResolve replaces a deserialized instance with a freshly constructed one.
	 */
	private final transient Vector<ActionListener> listeners = new Vector<ActionListener>();

	private Object readResolve() {
		return new AuthorizationModel(username, password, host);
	}
	
	public AuthorizationModel(String username, String password, String host) {
		this.username = username;
		this.password = password;
		this.host = host;
	}
	
	/**
	 * Username and host must be non-null on both sides or this throws; passwords are compared as
	 * stored, null matching only null.
	 */
	public boolean equals(Object obj) {
		boolean retval = false;
		if (obj instanceof AuthorizationModel) {
			AuthorizationModel model = (AuthorizationModel) obj;
			if (model.getUsername().equals(getUsername()) && model.getHost().equals(getHost())) {
				if (getPassword() == null) {
					retval = (model.getPassword() == null);
				} else {
					retval = getPassword().equals(model.getPassword());
				}				
			}			
		}
		return retval;
	}

	/**
	 * Username. If the string was specified in username:password form, this method returns only the username.
	 * 
	 * @return Username.
	 */
	public String getUsername() {
		return username;
	}
	
	/**
	 * Set the username. If given in "username:password" form, the password will be automatically determined.
	 * 
	 * @param username The username.
	 */
	public void setUsername(String username) {
		assert username != null && username.trim().length() > 0;
		// A colon at index 0 is not a separator, so ":x" is kept whole as the username.
		if (username.indexOf(":") > 0) {
			// "bob:a:b" yields password "a"; anything after a second colon is dropped, and "bob:"
			// yields an empty password.
			String[] tokens = username.split(":", -1);
			this.username = tokens[0];
			// The split-off password is stored as given, not passed through encrypt as setPassword
			// does.
			this.password = tokens[1];
			// Listeners see "setPassword" before "setUsername" when both change.
			broadcastChange("setPassword");
		} else {
			this.username = username;
		}
		broadcastChange("setUsername");
	}
	
	/**
	 * URI of the host for this session in the form "protocol://host[:port]". 
	 * The format for this string must match that from UriUtil.hostPortString().
	 * 
	 * @return Host URI.
	 */
	public String getHost() {
		return host;
	}
	
	/**
	 * Set the host URI.
	 * 
	 * @param host URI of the host.
	 */
	public void setHost(String host) {
		assert host != null && host.trim().length() > 0;
		this.host = host;
		broadcastChange("setHost");
	}
	
	/**
	 * The password for the session.
	 * 
	 * @return Password for the session.
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * Set the password for the session. Note: The password will be secured in the object using a 
	 * simple cryptography routine.
	 * 
	 * @param password Password for the session.
	 */
	public void setPassword(String password) {
		// getPassword returns this stored form, so it is the encrypted text rather than the plain
		// text.
		this.password = encrypt(password);
		broadcastChange("setPassword");
	}
	
	/**
	 * Copies fields without encrypting, so the password keeps whatever form the source held.
	 */
	public void setTo(AuthorizationModel model) {
		assert model != null;
		this.username = model.getUsername();
		this.password = model.getPassword();
		this.host = model.getHost();
		broadcastChange("setTo");
	}

	public void addActionListener(ActionListener listener) {
		assert listener != null;
		listeners.add(listener);
	}
	
	public void removeActionListener(ActionListener listener) {
		assert listener != null;
		// Vector.remove drops one occurrence per call, so loop until every duplicate registration
		// is gone.
		while (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Listeners run synchronously on the caller's thread, in registration order, each receiving
	 * the command string.
	 */
	protected void broadcastChange(String command) {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		for (int i = 0; i < listeners.size(); i++) {
			(listeners.get(i)).actionPerformed(event);
		}
	}

	/**
	 * Returns null for a null password or when encryption throws; the failure is only printed.
	 */
	private String encrypt(String password) {
		String retval = null;
		if (password != null) {
			try {
				retval = crypto.encryptString(password);
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
				retval = null;
			}
		}
		return retval;
	}
	
}
