/*
 * Checked exception caught from loadEngineLibrary, whose stack trace getLocalEngine prints before
 * carrying on.
 */
package com.zaldaza.fensaza.engine;

public class EngineLoadFailed extends Exception {

	private static final long serialVersionUID = 1L;

}
