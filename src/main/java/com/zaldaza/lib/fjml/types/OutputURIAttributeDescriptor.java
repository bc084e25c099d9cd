package com.zaldaza.lib.fjml.types;

/**
 * The folder an editor last exported to, kept as the "outputFolder" attribute under the given
 * path; it starts at the user's home folder.
 */
public class OutputURIAttributeDescriptor extends URIAttributeDescriptor {

	public static final String OUTPUT_FOLDER = "outputFolder";

	public OutputURIAttributeDescriptor(String inKey) {
		super(inKey, OUTPUT_FOLDER);
	}
}
