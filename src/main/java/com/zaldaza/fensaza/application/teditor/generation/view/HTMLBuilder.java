/*
 * Wraps a string in html tags for display, optionally in bold and italic tags.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

public class HTMLBuilder{

	private StringBuilder sb = new StringBuilder();
	
	/**
	 * Class to properly escape html chars in tables
	 */
	HTMLBuilder(String s, boolean bold, boolean italic){
		sb = new StringBuilder("<html>");
		if (bold) sb.append("<b>");
		if (italic) sb.append("<i>");
		// Only "<" is replaced, with its numeric character reference.
		sb.append(s.replaceAll("<", "&#60;"));
		if (italic) sb.append("</i>");
		if (bold) sb.append("</b>");
		sb.append("</html>");
	}
	public String toString(){
		return sb.toString();
	}
}
