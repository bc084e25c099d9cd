package com.fensaza.envoyintegration.comms;

/**
 * Simple class to conglomerate all responses in a standard format
 */
public class BDRCResponse 
{
	/**
	 * Codes from 700 to 760 are local results, kept outside the HTTP status range so they can
	 * share responseCode with real server codes.
	 */
	public static final int NO_RESPONSE = 700;
	public static final int MISSING_FILES_FOR_UPLOAD = 710;
	public static final int UPLOAD_CANCELLED = 720;
	public static final int MAX_RETRIES = 730;
	public static final int CANNOT_CONNECT_TO_CLOUD = 740;
	public static final int NO_PARENT_PROJECT_OR_WORKFLOW = 750;
	public static final int IO_EXCEPTION = 760;
	
	public static final int SUCCESS = 200;
	public static final int BAD_REQUEST = 400;
	public static final int FORBIDDEN = 403;
	
	
	
	public int responseCode = BDRCResponse.NO_RESPONSE;	//response code
	public String responseMsg = "";						//response message
	public boolean success = false;						//false if there was no response or if the operation failed. true otherwise
	/**
	 * In milliseconds; stays -1 unless the caller sets it.
	 */
	public long timeToExecute = -1;
	
	public BDRCResponse( int responseCode, String responseMsg )
	{
		this.responseCode = responseCode;
		this.responseMsg = responseMsg;
	}
}
