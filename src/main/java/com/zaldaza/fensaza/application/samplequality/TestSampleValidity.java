/*
 * Declares an empty public class in the sample-quality package.
 */
package com.zaldaza.fensaza.application.samplequality;

public class TestSampleValidity {

}
