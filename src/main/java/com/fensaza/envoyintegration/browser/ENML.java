/*
 * Shared constants for the browser UI: object type names, button labels, markers for bold HTML
 * labels, small numbers, prebuilt empty borders and a component size. Every field of an interface
 * is implicitly public static final, so classes can reference these directly or implement the
 * interface to use them unqualified.
 */
package com.fensaza.envoyintegration.browser;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public interface ENML {

	String StartHtml = "";
	String EndHtml = "";
	
	/**
	 * Label text placed between sHTML and eHTML is rendered by Swing as bold HTML.
	 */
	String sHTML = "<HTML><B>";
	String eHTML = "</B><HTML>";

	String File = "file";
	String Folder = "folder";
	String Project = "project";
	String Study = "study";
	String Workflow = "workflow";

	String Add = "Add";
	String Cancel = "Cancel";
	String Delete = "Delete";
	String Open = "Open";
	String Save = "Save";

	String ForwardSlash = "/";

	int EXTRACT_SINGLE_ELEMENT_SELECTED = 0;
	int MINUS_ONE = -1;
	int ZERO = 0;

	String DummyId = "000";

	float leftListWidthWeightRatio = 0.4f;

	int FIVE = 5;
	int TEN = 10;
	int TWO = 2;
	int THREE = 3;

	/**
	 * createEmptyBorder takes top, left, bottom, right, so this leaves no top gap and 5 pixels on
	 * the other three sides.
	 */
	Border TOP_ZERO_ALLDIM_FIVE = BorderFactory.createEmptyBorder(0, FIVE, FIVE, FIVE);
	Border ALL_DIM_TEN = BorderFactory.createEmptyBorder(TEN, TEN, TEN, TEN);
	Border ALL_DIM_FIVE = BorderFactory.createEmptyBorder(FIVE, FIVE, FIVE, FIVE);
	Border ALL_DIM_TWO = BorderFactory.createEmptyBorder(TWO, TWO, TWO, TWO);
	Border TOP_TEN_ALLDIM_ZERO = BorderFactory.createEmptyBorder(TEN, 0, 0, 0);

	Dimension ComponentsDimension = new Dimension(80, 30);
}
