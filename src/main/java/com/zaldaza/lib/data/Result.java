/*
 * Outcome of an operation: a ResultType plus an optional message and exception, set at
 * construction and exposed through getters.
 */
package com.zaldaza.lib.data;

public class Result {
	protected ResultType type;
	protected String errorMessage;
	protected Exception exception;

	public Result(ResultType type) {
		this(type, "None", null);
	}

	public Result(ResultType type, String errorMessage) {
		this(type, errorMessage, null);
	}

	public Result(ResultType type, String errorMessage, Exception exception) {
		super();
		this.type = type;
		this.errorMessage = errorMessage;
		this.exception = exception;
	}

	public ResultType getType() {
		return type;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Exception getException() {
		return exception;
	}
	
	/**
	 * A ResultType argument is matched against this result's type, so equals(ResultType.SUCCESS)
	 * holds for a success; anything else uses identity.
	 */
	public boolean equals(Object object) {
		if (object instanceof ResultType) {
		ResultType that = (ResultType) object;
		return type == that;
		}
		return super.equals(object);
	}
}
