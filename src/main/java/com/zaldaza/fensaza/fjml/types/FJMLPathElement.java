/*
 * Path node linked to its parent through PARENT. getFullPath walks up the chain and returns the
 * nodes root first, ending with this node.
 */
package com.zaldaza.fensaza.fjml.types;

import java.util.LinkedList;

public abstract class FJMLPathElement
{
	public FJMLPathElement PARENT;
	public String NAME;
	public LinkedList<FJMLPathElement> getFullPath()
	{
		LinkedList<FJMLPathElement> aFullPath = new LinkedList<FJMLPathElement>();
		FJMLPathElement aPathElement = this;
		do
		{
			// push adds at the head, so walking from child to root leaves the root at index 0. The
			// loop stops at the first null PARENT.
			aFullPath.push(aPathElement);
		} while ((aPathElement = aPathElement.PARENT) != null);
		return aFullPath;
	}
}
