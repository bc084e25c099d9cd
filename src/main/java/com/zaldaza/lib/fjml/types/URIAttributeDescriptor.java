/*
 * Stores a URI as an attribute string: valueOf parses it with java.net.URI, stringValue writes it
 * back with toString, and the type default is a file URI for a directory.
 */
package com.zaldaza.lib.fjml.types;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * URIAttributeDescriptor - works with URI attributes
 */
public class URIAttributeDescriptor extends AttributeDescriptor<URI> {

	public URIAttributeDescriptor(String inKey, String inAttName) {
		super(inKey, inAttName);
	}

	public URIAttributeDescriptor(String inKey, String inAttName, URI inDefaultValue) {
		super(inKey, inAttName, inDefaultValue);
	}

	@Override
	protected URI valueOf(String attString) {
		// A string the URI parser rejects, such as one containing a space, gives null.
		try{
			return new URI(attString);
		} catch (URISyntaxException e){
			return null;
		}
	}

	@Override
	protected String stringValue(URI t) {
		return t.toString();
	}

	@Override
	protected URI getTypeDefault() {
		// If the user.home property is absent, the current directory's file URI is used instead.
		String home = System.getProperty("user.home");
		if (home != null) {
			return new File(home).toURI();
		} else {
			return (new File(".")).toURI();
		}
	}

}
