/*
 * Any item that supplies one text value per table column.
 */
package com.fensaza.lib;

public interface MultiColumnListItemInterface 
{
	String [] getColumns();
}
