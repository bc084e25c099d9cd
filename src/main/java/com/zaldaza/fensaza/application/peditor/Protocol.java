/*
 * Wraps an element whose children are read by label: "Constraint", "Keyword" and nested "Protocol"
 * elements. isEmpty and allProtocolsEmpty call each other recursively through the nested
 * protocols.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class Protocol extends SElement
{
	public Protocol(SElement el)
	{
		super(el);
	}

	public Protocol(String lbl)
	{
		super(lbl);
	}

	public List<SElement> getConstraints()
	{
		return getChildren("Constraint");
	}

	public List<SElement> getKeywords()
	{
		return getChildren("Keyword");
	}

	public List<SElement> getProtocols()
	{
		return getChildren("Protocol");
	}

	/**
	 * Checks "Constraint", the label getConstraints reads; an element counts as empty
	 * only if every nested protocol is empty too.
	 */
	public boolean isEmpty()
	{
		List lc = getChildren("Constraint");
		List lk = getChildren("Keyword");
		List lp = getChildren("Protocol");
		// If there are no "Protocol" children, allProtocolsEmpty has nothing to loop over and
		// returns true.
		if (lc.size() == 0 && lk.size() == 0 && lp.size() == 0 && allProtocolsEmpty())
			return true;
		else
			return false;
	}

	public boolean allProtocolsEmpty()
	{
		// The children are cast to Protocol so that isEmpty can recurse into each one.
		List<Protocol> l = (List<Protocol>) (List) getChildren("Protocol");
		for (Protocol p : l)
		{
			if (!p.isEmpty())
				return false;
		}
		return true;
	}
}
