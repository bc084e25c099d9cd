package com.zaldaza.lib.core;

import com.zaldaza.lib.i18n.DictKey;

/**
 * ID - Wraps a fixed key String so that the same spelling is used wherever the
 * key is referenced. Matching is case-insensitive; get() returns the
 * translated text for the key.
 */
public class ID {
	/**
	 * The untranslated key, compared by match() and used for the dictionary lookup in get().
	 */
	private String fString;
	public static ID FILE = new ID( "File");
	public static ID EDIT = new ID( "Edit");
	public static ID PLATE = new ID( "Plate");
	public static ID HELP = new ID( "Help");
	public static ID NULL = new ID( "null");
	public static ID X = new ID( "X");
	public static ID Y = new ID( "Y");

	public static final ID regression = new ID( "regression");
	public static final ID discrim = new ID( "discrim");
	public static final ID output = new ID( "output");

	public static final ID ribbonFensaZa = new ID( "ribbonFensaZa");

	public static final ID SingleSelection = new ID( "SingleSelection");
	public static final ID Selection = new ID( "Selection");
	public static final ID DoubleItem = new ID( "DoubleItem");
	public static final ID LETools = new ID( "LETools");

	public static final ID GraphSpecStr = new ID( "fj.graph.graphspecstr");

	public ID( String s) {
		fString = s;
	}

	/**
	 * Case-insensitive, so "file" and "FILE" both match FILE.
	 */
	public boolean match( String name) {
		return fString.equalsIgnoreCase( name);
	}

	/**
	 * Throws NullPointerException when id is null.
	 */
	public boolean match( ID id) {
		return match( id.fString);
	}

	/**
	 * Looks up the translation on every call; toString returns the untranslated key.
	 */
	public String get() {
		return new DictKey( fString).lookup(); // translate
	}

	@Override
	public String toString() {
		return fString;
	}
}
