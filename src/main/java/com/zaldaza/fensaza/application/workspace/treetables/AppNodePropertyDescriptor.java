/*
 * Describes how an app-node property proxy is read from XML and written back to it for the fjml
 * type system. Reading goes through the proxy factory, writing uses the proxy's own element, and
 * the default value is the Name property.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class AppNodePropertyDescriptor extends ElementDescriptor<AppNodePropertyProxy> {
	public AppNodePropertyDescriptor(String name, String fcmlTag) {
		super(name, fcmlTag);
	}

	public AppNodePropertyDescriptor(String name, String fcmlTag, AppNodePropertyProxy proxy) {
		super(name, fcmlTag, proxy);
	}

	@Override
	protected AppNodePropertyProxy getTypeDefault() {
		return new AppNodePropertyKey.PropertyProxy(AppNodePropertyKey.Name);
	}

	@Override
	public AppNodePropertyProxy valueOf(SElement xmlNode) {
		// Returns null when the factory does not recognise the element's tag or property key.
		return AppNodePropertyProxy.Factory.make(xmlNode);
	}

	protected SElement elementValue(AppNodePropertyProxy value) {
		return value.getElement();
	}

}
