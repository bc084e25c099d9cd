/*
 * Mutable set of public fields that an AuthDialog reads: the starting host and user, label keys,
 * and flags that make the host or user read-only or hide it.
 */
package com.zaldaza.lib.auth;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;

/**
 * Fields for populating an AuthDialog.
 *  
 */
public class AuthRequest {
	public String host;
	public String username;
	public String password;
	
	public DictKey hostLabel = new DictKey("fj.net.auth.host");
	public DictKey userLabel = new DictKey("fj.net.auth.user");
	public DictKey passLabel = new DictKey("fj.net.auth.pass");
	public DictKey title = new DictKey("fj.net.auth.title");
	public boolean fixedHost = false;
	public boolean fixedUser = false;
	/**
	 * A hidden host or user is still put into the dialog's field and passed to the verifier.
	 */
	public boolean displayHost = true;
	public boolean displayUser = true;
	/** Optional, helps properly show the auth dialog in multi-window UIs. */
	public Component dialogParent = null;	
	public String requesterKey;

	@Override
	public AuthRequest clone() {
		AuthRequest newReq = new AuthRequest();
		newReq.host = host;
		newReq.username = username;
		newReq.password = password;
		
		newReq.hostLabel = hostLabel;
		newReq.userLabel = userLabel;
		newReq.passLabel = passLabel;
		newReq.title = title;
		newReq.fixedHost = fixedHost;
		newReq.fixedUser = fixedUser;
		newReq.displayHost = displayHost;
		newReq.displayUser = displayUser;
		
		newReq.dialogParent = dialogParent;
		newReq.requesterKey = requesterKey;
		return newReq;
	}
}
