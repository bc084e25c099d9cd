/*
 * Shared label strings for the cancel and calculating states.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

public interface ProgressML
  { public final static String Cancel = "Cancel";
	public  final static String Calculating = "Calculating ...";
}
