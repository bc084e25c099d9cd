/*
 * Maps TextTraits to and from SElement: valueOf builds traits from an element, elementValue
 * converts them back, and the type default is traits named by the key's name string.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.xml.SElement;

public class TextTraitsElementDescriptor extends ElementDescriptor<TextTraits> {

	public TextTraitsElementDescriptor(String inKey, String inSElementName) {
		super(inKey, inSElementName);
	}

	public TextTraitsElementDescriptor(String inKey, String inSElementName,
			TextTraits inDefaultValue) {
		super(inKey, inSElementName, inDefaultValue);
	}

	public String getKeyName(){
		return key.getString("name");
	}

	@Override
	public TextTraits getTypeDefault() {
		return new TextTraits(getKeyName());
	}

	@Override
	public TextTraits valueOf(SElement e) {
		// Any failure while building traits from the element gives null instead of an exception.
		try{
			return new TextTraits(e);
		} catch (Exception ex){
			return null;
		}
	}

	@Override
	protected SElement elementValue(TextTraits p) {
		return p.getAsElement();
	}
	public String toString(){
		return key.toString();
	}

}
