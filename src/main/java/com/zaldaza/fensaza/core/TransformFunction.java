/*
 * Interface for building a lookup table of values from a bucket count and a minimum.
 */
package com.zaldaza.fensaza.core;

public interface TransformFunction
{
	double[] makeFunction(int nBuckets, double min);
}
