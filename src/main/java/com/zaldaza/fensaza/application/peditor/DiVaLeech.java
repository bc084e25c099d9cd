/*
 * Base for XML elements that start empty under a new name and fill themselves by copying chosen
 * children, by name, from an element built from a source given at construction. A static helper
 * also builds a "keyword" element with fixed editing flags.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

public class DiVaLeech extends SElement{
	SElement fOriginal = null;
	
	public DiVaLeech(String name, SElement original){
		super(name);
		fOriginal = new SElement(original);
	}
	
	/**
	 * Appends a new element built from the named child of fOriginal; an absent child adds nothing,
	 * and repeated calls append repeated copies.
	 */
	public void copyContent(String pName){
		SElement elem = fOriginal.getChild(pName);
		if(elem != null)
			addContent(new SElement(elem));
	}
	
	public static SElement makeDiVaKeyword(String pName, String pValue){
		SElement kw = new SElement("keyword"); 
		kw.setAttribute("name", pName);
		kw.setInt("type", 2);
		kw.addContent(new SElement("suffix"));
		kw.addContent(new BooleanElement("visible", true));
		kw.addContent(new BooleanElement("edit_name", true));
		kw.addContent(new BooleanElement("edit_name_only", false));
		kw.addContent(new BooleanElement("edit_value", true));
		kw.addContent(new BooleanElement("edit_limit", true));
		kw.addContent(new StringElement("length", "64"));
		kw.addContent(new StringElement("value", pValue));		
		return kw;
	}
}
