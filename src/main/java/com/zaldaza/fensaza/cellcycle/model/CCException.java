package com.zaldaza.fensaza.cellcycle.model;

/**
 * Something is wrong with the CCModel
 */
public class CCException extends Exception {
	/**
	 * Checked, so callers must handle or declare it.
	 */
	public CCException(String message) {
		super(message);
	}
}
