/*
 * Lists the export document formats, each pairing a dictionary key with a default file suffix. The
 * key string serves as both FCML name and action command, while its translation is the display
 * text; the static finders map a stored name or a file suffix back to a constant.
 */
package com.zaldaza.fensaza.core.enumerations;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum FJDocumentType implements FCMLable, TextPresentable, ActionCommand {

	TAB("fj.document.type.table", ".txt"),
	CSV("fj.document.type.csv", ".csv"),
	EXCEL("fj.document.type.excel", ".xls"),
	HTML("fj.document.type.html", ".html"),
	SQL("fj.document.type.sql", ".sql"),
	XML_EXCEL("fj.document.type.xmlexcel", ".xml"),
	XML_FENSAZA("fj.document.type.xmlflowjo", ".xml");

	private final DictKey fDocKey;
	private final String fSuffix;

	FJDocumentType(String keyString, String suffix)
	{
		fDocKey = new DictKey(keyString);
		fSuffix = suffix;
	}

	/**
	 * Matches doc case-insensitively against either the key string or the constant name, so "csv"
	 * finds CSV; a null or unknown doc yields null.
	 */
	public static FJDocumentType findByDoc(String doc){
		for( FJDocumentType type : values() ) {
			if( type.toFCML().equalsIgnoreCase(doc) || type.toString().equalsIgnoreCase(doc) ) {
				return type;
			}
		}
		return null;
	}
	// Accepts the suffix with or without its leading dot
	public static FJDocumentType findBySuffix(String suffix){
		// XML_EXCEL and XML_FENSAZA both use ".xml", so an ".xml" suffix always finds XML_EXCEL,
		// the first in declaration order.
		for( FJDocumentType type : values() ) {
			if( type.getDefaultSuffix().equals(suffix) || type.getDefaultSuffix().equals("." + suffix) ) {
				return type;
			}
		}
		return null;
	}
	public String toFCML() {
		return fDocKey.getKeyString();
	}

	public String getActionCommand(){ return toFCML(); }

	@Override
	public String getPresentationString() {
		return fDocKey.lookup();
	}

	@Override
	public boolean match(String actionCommand){
		return toFCML().equals(actionCommand);
	}
	public ResizableIcon getResizableIcon() {
		return null;
	}
	
	public String getDefaultSuffix(){ return fSuffix; }
	/**
	 * Lowercases the name and tests the text after its last dot, e.g. "Report.CSV" gives "csv",
	 * which matches ".csv"; with no dot the whole name is tested. filename must not be null.
	 */
	public static boolean endsInLegalSuffix(String filename){
		filename = filename.toLowerCase();
		String suffix = filename.substring(filename.lastIndexOf(".")+1);
		FJDocumentType fjdt = findBySuffix(suffix);
		return fjdt != null;
	}
}
