package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import java.io.IOException;

/**
 * Holds data for the ValCriteria record of the NewFilter class
 
 *	30	 	ValCriteria  record
 *	*10	 	oper 			short
 *	+12	 	comp 			short
 *	+14	 	valueType 		Sstring
 *		 	firstValue 		Sstring
 *
 */
	
public class ValCriteria {
	private short operator;
	private short comparator;
	private String valueType;
	private String firstValue;
	public short getOperator() {
		return operator;
	}
	public short getComparator() {
		return comparator;
	}
	public String getValueType() {
		return valueType;
	}
	public String getFirstValue() {
		return firstValue;
	}
	/**
	 * Fields are read in stream order: operator, comparator, then the two SStrings. Reordering
	 * them would misread every following byte.
	 */
	public ValCriteria(BinReader br) throws IOException {
		br.start("ValCriteria( br)");
		operator = br.readShort("oper");
		comparator = br.readShort("comp");
		valueType = br.readSString("valueType");
		firstValue = br.readSString("firstValue");
		br.endLocation();
	}	
}
