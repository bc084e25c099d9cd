/*
 * Lets a table owner be asked to recalculate fully or for one node, report its current template,
 * and close.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.core.nodes.AppNode;

public interface TableRecalculationListener
{
	public void recalculateTable();

	public void recalculateTableForNode(AppNode node);
	
    TableTemplate getCurrentTemplate();
    
    public boolean close();
}
