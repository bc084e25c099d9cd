/*
 * Reports a bad transform parameter as an unchecked IllegalArgumentException with a message.
 */
package edu.stanford.facs.transform;

public class TransformParameterException extends IllegalArgumentException {
	public TransformParameterException(String message) {
		super(message);
	}
}
