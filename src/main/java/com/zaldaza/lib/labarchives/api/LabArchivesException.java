/*
 * IOException subclass thrown by LabArchivesApi when a call fails and the server returns an error
 * body; it reads error/error-code and error/error-description from that XML, and getMessage joins
 * the two.
 */
package com.zaldaza.lib.labarchives.api;

import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.IOException;
import java.io.InputStream;

public class LabArchivesException extends IOException
{
	private static final long serialVersionUID = 1L;
	
	public static final String ERROR_ELEMENT = "error";
	public static final String ERROR_CODE_ELEMENT = "error-code";
	public static final String ERROR_DESCRIPTION_ELEMENT = "error-description";
	
	private SElement responseElement, errorElement;
	
	private String errorCode = "";
	private String errorDescription = "";
	
	/**
	 * Any parse failure is caught and logged; fields set before the failure keep their values and
	 * the rest stay "", so a missing description with code "E" gives the message "E : ".
	 */
	public LabArchivesException(InputStream responseStream, IOException cause)
	{
		super(cause);
		
		try
		{
			responseElement = new XMLUtil().streamToElement(responseStream);
			errorElement = responseElement.getChild(ERROR_ELEMENT);
			errorCode = errorElement.getChild(ERROR_CODE_ELEMENT).getText();
			errorDescription = errorElement.getChild(ERROR_DESCRIPTION_ELEMENT).getText();
		}
		catch (Exception e)
		{
			System.err.println("Could not parse LabArchives error response XML!");
		}
	}

	public SElement getResponseElement()
	{
		return responseElement;
	}
	
	public String getErrorCode()
	{
		return errorCode;
	}
	
	public String getErrorDescription()
	{
		return errorDescription;
	}
	
	@Override
	public String getMessage()
	{
		// With code "4520" and description "Bad signature", the message is "4520 : Bad signature";
		// if nothing was parsed, it is " : ".
		return errorCode + " : "+ errorDescription;
	}

}
