/*
 * Declares an empty class with no fields or methods.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

public class CCParamConstraints
	{
	}
