package com.zaldaza.fensaza.engine.auth;

import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.lib.xml.SElement;

/**
 * An exception to indicate that there was an error in the FLS server.
 *
 */
public class FLSException extends Exception {
	/**
	 * Stays -1 unless the exception is built from an error code or error element.
	 */
	private int engineErrorCode = -1;
	private String engineMsg;									

	/**
	 * Constructor
	 * @param message the message to display
	 */
	public FLSException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 * @param message the message to display
	 * @param errorElement to show the error code
	 */
	public FLSException(String message, SElement errorElement) {
		// The error id is read from the element, then looked up as a message by the int
		// constructor.
		this(message, new EngineErrorMgr().getErrorID(errorElement));
	}

	/**
	 * Constructor
	 * @param message the message to display
	 * @param errorCode the engine error code to convert in to a message
	 */
	public FLSException(String message, int errorCode) {
		super(message);
		engineErrorCode = errorCode;
		EngineErrorMgr errMgr = new EngineErrorMgr();
		engineMsg = errMgr.getErrorMessage(engineErrorCode);
	}

	@Override
	public String getMessage() {
		// Constructors without an error code leave engineMsg null, so the message ends in " ::
		// null".
		return super.getMessage() + " :: " + engineMsg;
	}
	
	/**
	 * Constructor
	 * @param message the message to display
	 * @param cause the related Exception
	 */
	public FLSException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @return the engine error code
	 */
	public int getEngineErrorCode() {
		return engineErrorCode;
	}
}
