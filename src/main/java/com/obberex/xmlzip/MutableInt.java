/*
 * Holds an int that other code in the package can change in place.
 */
package com.obberex.xmlzip;

class MutableInt {
  int value;
public MutableInt(int value) {
	super();
	this.value = value;
}
}
