/*
 * Parses a user element into an id, a full name and one NotebookInfo for each "notebook" child of
 * "notebooks", and is built from the user lookups in LabArchivesApi.
 */
package com.zaldaza.lib.labarchives.api;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class UserInfo
{
	public static final String ELEMENT_NAME 	= 	"users";
	public static final String FIELD_FULL_NAME 	= 	"fullname";
	public static final String FIELD_ID 		= 	"id";
	public static final String FIELD_NOTEBOOKS 	= 	"notebooks";
	
	private String id;
	private String fullName;
	private ArrayList<NotebookInfo> notebooks;
	
	public UserInfo(SElement el)
	{
		id = el.getChild(FIELD_ID).getText();
		fullName = el.getChild(FIELD_FULL_NAME).getText();
		
		notebooks = new ArrayList<NotebookInfo>();
		
		// A notebooks element with no notebook children leaves the list empty.
		SElement notebooksEl = el.getChild(FIELD_NOTEBOOKS);
		List<SElement> nbEls = notebooksEl.getChildren(NotebookInfo.ELEMENT_NAME);
		
		for (SElement nbEl : nbEls) {
			notebooks.add(new NotebookInfo(nbEl));
		}
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getFullName()
	{
		return fullName;
	}
	
	public NotebookInfo[] getNotebooks()
	{
		// Returns a new array on each call, so changing it does not alter the stored list.
		return notebooks.toArray(new NotebookInfo[0]);
	}
}
