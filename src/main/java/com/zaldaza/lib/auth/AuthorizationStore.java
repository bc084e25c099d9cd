package com.zaldaza.lib.auth;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Object for storing the security session information for one or more sessions.</p>
 */
public class AuthorizationStore implements Serializable {

	private static final long serialVersionUID = -3386073566376879958L;
	private ArrayList<AuthorizationModel> store = new ArrayList<AuthorizationModel>();
	
    /**
     * Add an security session model to store.
     *
     * @param model Security session state.
     * @return True if the model replaced a previous session (based on hostname + username).
     */
	public boolean addAuthorizationModel(AuthorizationModel model) {
		assert model != null;
		boolean retval = false;
		// Every entry matching username and host is removed, and the loop runs to the end.
		for (int i = 0; i < store.size(); i++) {
			AuthorizationModel current = store.get(i);
			if (model.getUsername().equals(current.getUsername()) && 
				model.getHost().equals(current.getHost())) 
			{
				retval = true;
				// Removing shifts the next entry into index i, and i then increments, so an entry
				// right after a match is not checked.
				store.remove(i);
			}
		}
		// The new model always goes at the end, even when nothing was replaced.
		store.add(model);
		return retval;
	}
	
    /**
     * Get an authorization model whose host and username equal the given values.
     *
     * @param host URI of host, compared against the stored hosts.
     * @param user Username, compared against the stored usernames.
     * @return Matching authorization model or null if none found.
     */
	public AuthorizationModel getAuthorization(String host, String user) {
		assert host != null && host.trim().length() > 0 && user != null && user.trim().length() > 0;
		AuthorizationModel retval = null;
		for (int i = 0; i < store.size(); i++) {
			AuthorizationModel model = store.get(i);
			// Returns the first match in insertion order.
			if (model.getHost().equals(host) && model.getUsername().equals(user)) {
				retval = model;
				break;				
			}			
		}		
		return retval;
	}

    /**
     * Get all authorization models for a particular host.
     *
     * @param host URI of host.
     * @return Matching authorization models; empty if none found.
     */
	public ArrayList<AuthorizationModel> getAuthorizations(String host) {
		assert host != null && host.trim().length() > 0;
		ArrayList<AuthorizationModel> retval = new ArrayList<AuthorizationModel>();
		for (int i = 0; i < store.size(); i++) {
			AuthorizationModel model = store.get(i);
			if (model.getHost().equals(host)) {
				retval.add(model);
			}			
		}
		return retval;
	}
	
}
