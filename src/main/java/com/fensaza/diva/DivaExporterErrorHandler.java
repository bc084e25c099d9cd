/*
 * Collects plain and error messages in the order added and joins them into one text with a break
 * tag after each.
 */
package com.fensaza.diva;

import java.util.ArrayList;
import java.util.List;

public class DivaExporterErrorHandler {

	private List<String> messageList;
	public Boolean hasErrors = false;
	
	public DivaExporterErrorHandler()
	{
		messageList = new ArrayList<String>();
	}
	
	private void doOnErrorAdded()
	{
		hasErrors = true;
	}
	
	public void addMessage(String s)
	{
		messageList.add(s);
	}
	
	/**
	 * Only errors set hasErrors, and nothing here clears it once set.
	 */
	public void addError(String s)
	{
		messageList.add(s);
		doOnErrorAdded();
	}
	
	public String getDisplayText()
	{
		String result = "";
		for(String curMessage : messageList)
			result += curMessage + "<br/>";
		return result;
	}
}
