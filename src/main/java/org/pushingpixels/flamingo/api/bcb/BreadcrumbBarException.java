package org.pushingpixels.flamingo.api.bcb;

/**
 * Exception in the breadcrumb bar library.
 */
public class BreadcrumbBarException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given cause as an unchecked exception.
	 */
	public BreadcrumbBarException(Throwable cause) {
		super(cause);
	}
}
