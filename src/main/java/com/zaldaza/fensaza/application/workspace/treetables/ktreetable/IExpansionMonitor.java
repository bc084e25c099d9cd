/*
 * Declares one callback that receives a tree node typed as Object.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

public interface IExpansionMonitor {
	void expansionChanged(Object treeNode);
}
