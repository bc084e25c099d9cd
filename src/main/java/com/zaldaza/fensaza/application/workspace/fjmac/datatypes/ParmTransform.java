/*
 * Reads an x factor, a y factor and a pivot as three shorts from a binary record and holds them
 * behind getters and setters.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class ParmTransform {

	private short xFactor = 0;
	private short yFactor = 0;
	private short pivot = 0;

	public ParmTransform(BinReader br) throws IOException {
		br.start("ParmTransform(br)");
		this.xFactor = br.readShort("xFactor");
		this.yFactor = br.readShort("yFactor");
		this.pivot = br.readShort("pivot");
		// Three shorts take six bytes, so the record spans twelve bytes, and skipping the rest
		// keeps the reader aligned for what follows.
		br.addOffset(6); // skip unused bytes
		br.endLocation();
	}

	/**
	 * @return the xFactor
	 */
	public short getXFactor() {
		return this.xFactor;
	}

	/**
	 * @return the yFactor
	 */
	public short getYFactor() {
		return this.yFactor;
	}

	/**
	 * @return the pivot
	 */
	public short getPivot() {
		return this.pivot;
	}

	/**
	 * Only the element name is written; the factors and pivot are not included.
	 */
	public SElement getXML() {
		return new SElement("ParameterTransformation");
	}

	public void setXFactor(short in) {
		this.xFactor = in;
	}

	public void setYFactor(short in) {
		this.yFactor = in;
	}

	public void setPivot(short in) {
		this.pivot = in;
	}

}
