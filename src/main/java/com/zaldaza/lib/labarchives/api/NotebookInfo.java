/*
 * Read-only view of one "notebook" element, holding its id, its name and an is-default flag parsed
 * by ParseUtil.getBool; UserInfo builds one for each notebook child it finds.
 */
package com.zaldaza.lib.labarchives.api;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

public class NotebookInfo
{
	public static final String ELEMENT_NAME 	= 	"notebook";
	public static final String FIELD_NAME 		= 	"name";
	public static final String FIELD_ID 		= 	"id";
	public static final String FIELD_IS_DEFAULT = 	"is-default";
	
	private String id;
	private String name;
	private boolean isDefault;
	
	public NotebookInfo(SElement el)
	{
		this.id = el.getChild(FIELD_ID).getText();
		this.name = el.getChild(FIELD_NAME).getText();
		this.isDefault = ParseUtil.getBool(el.getChild(FIELD_IS_DEFAULT).getText());
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isDefault()
	{
		return isDefault;
	}
	
	@Override
	public String toString()
	{
		// Produces a label such as "Lab A - default", or just the name when the flag is false.
		return name + (isDefault ? " - default" : "");
	}
}
