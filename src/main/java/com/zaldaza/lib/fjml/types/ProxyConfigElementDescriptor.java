package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.xml.SElement;

/**
 * Keeps a ProxyConfig as a child element of the prefs; the default is no proxy, with every value
 * empty.
 */
public class ProxyConfigElementDescriptor extends ElementDescriptor<ProxyConfig> {

	public ProxyConfigElementDescriptor(String inKey, String inSElementName) {
		super(inKey, inSElementName);
	}

	@Override
	protected ProxyConfig getTypeDefault() {
		return new ProxyConfig("", "", "", "", "");
	}

	@Override
	public ProxyConfig valueOf(SElement e) {
		return new ProxyConfig(e);
	}

	@Override
	protected SElement elementValue(ProxyConfig p) {
		return p.getAsElement();
	}
}
