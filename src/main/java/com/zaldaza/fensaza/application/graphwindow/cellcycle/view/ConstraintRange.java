/*
 * Pairs a Range with a name and writes both as a Constraint element that wraps the range state and
 * carries a name attribute.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

public class ConstraintRange extends Range {
	private String fName;

	public String getName() {
		return fName;
	}

	public ConstraintRange(Range initRange, String name) {
		super(initRange);
		fName = name;
	}


	public ConstraintRange( SElement from, String name ) {
		// The delegated constructor reads a name from the element, which the given name then
		// replaces.
		this(from);
		fName = name;
	}

	public ConstraintRange() {
		super();
	}

	public ConstraintRange( SElement from ) {
		super(from);
		fName = from.getString( "name" );
	}

	public SElement getElement() {
		SElement out = new SElement( "Constraint" );
		out.addContent( super.stateToElement() );
		out.setString( "name", fName );
		return out;
	}

}
