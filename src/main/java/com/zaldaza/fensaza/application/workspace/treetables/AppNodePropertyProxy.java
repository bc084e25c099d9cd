/*
 * Base type for the value proxies behind tree-table property columns. Each proxy reads and writes
 * a string value on an app node and reports whether that value is editable. Each also serializes
 * to an XML element, which Factory turns back into a proxy by its tag name.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.models.ValueProxy;
import com.zaldaza.lib.xml.SElement;

public abstract class AppNodePropertyProxy implements ValueProxy<AppNode, String>,TextPresentable{

	public abstract boolean isEditable(AppNode node);

	public boolean confirmEdit(AppNode node) {
		return true;
	}

	public String toString() {
		return getPresentationString();
	}

	public abstract SElement getElement();

	public static class Factory {
		public static AppNodePropertyProxy make(SElement xmlNode) {
			if(xmlNode==null)
				return null;
			AppNodePropertyProxy ret=null;
			// Property, Keyword and Reagent tags map to the three proxy kinds; any other tag, or a
			// Property whose key is not recognised, yields null.
			String tag=xmlNode.getName();
			if("Property".equals(tag)) {
				ret=new AppNodePropertyKey.PropertyProxy(xmlNode);
				if(((AppNodePropertyKey.PropertyProxy) ret).getPropertyKey() == null)
					ret=null;
			}
			if("Keyword".equals(tag)) {
				ret=new SampleKeywordProxy(xmlNode);
			}
			if("Reagent".equals(tag))
				ret=new SampleReagentProxy(xmlNode);
			return ret;
		}
	}
}
