/*
 * Stands in for VisualNumerics.math.MathException of the Visual Numerics JNL numerical library
 * (not served by any Maven registry): the checked error of its matrix routines.
 */
package VisualNumerics.math;

public class MathException extends Exception {
	private static final long serialVersionUID = 1L;

	public MathException(String message) {
		super(message);
	}
}
