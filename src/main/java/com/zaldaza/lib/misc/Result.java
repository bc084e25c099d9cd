package com.zaldaza.lib.misc;

/**
 Returns the result of an operation, or an error indicating failure.
 */
public class Result<T> {
	private final T result;
	private final Throwable error;

	/**
	 * A success may carry a null value, since only a null error marks success.
	 */
	public Result(T result) {
		this.result = result;
		error = null;
	}

	public Result(Throwable error) {
		result = null;
		this.error = error;
	}

	/**
	 * @return The result. Non-null if this operation succeeded.
	 */
	public T get() {
		return result;
	}

	/**
	 * @return The error. Non-null if this operation failed.
	 */
	public Throwable getError() {
		return error;
	}

	public boolean isSuccess() {
		// Success is judged only by the error, so get may still return null.
		return error == null;
	}
}
