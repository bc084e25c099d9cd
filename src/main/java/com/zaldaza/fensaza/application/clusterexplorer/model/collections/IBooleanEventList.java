/*
 * Declares a set of integer event indices bounded by maxSize, with membership, mutation,
 * iteration, streaming, in-place add, and and/or operations that return a list.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.stream.IntStream;

public interface IBooleanEventList extends Iterable<Integer>, Cloneable
{

	IBooleanEventList clone();

	void fill(boolean truth);

	void set(int eventID);

	void set(int eventID, boolean truth);

	int size();

	int maxSize();

	IntStream stream();

	boolean contains(int eventID);

	void add(IBooleanEventList eventID);

	IBooleanEventList and(IBooleanEventList eventID);

	IBooleanEventList or(IBooleanEventList eventID);

}
