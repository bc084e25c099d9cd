/*
 * Represents every event index from 0 to maxEvent - 1 as present without storing bits. size,
 * stream and the iterator produce that range. Setting to true and adding are no-ops, and only
 * attempts to clear throw. and() returns a clone of the other operand, while or() returns this
 * list but rejects an operand with a larger maxSize.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.Iterator;
import java.util.stream.IntStream;

public final class FullEventList implements IBooleanEventList
{

	final int maxEvent;

	public FullEventList(int maxEvent)
	{
		this.maxEvent = maxEvent;
	}

	@Override
	public void fill(boolean truth)
	{
		if (!truth)
			throw new IllegalArgumentException();
	}

	@Override
	public int maxSize()
	{
		return maxEvent;
	}

	@Override
	public FullEventList clone()
	{
		return new FullEventList(this.maxEvent);
	}

	@Override
	public void set(int eventID)
	{
	}

	@Override
	public void set(int eventID, boolean truth)
	{
		if (!truth)
			throw new UnsupportedOperationException();
	}

	@Override
	public int size()
	{
		return maxEvent;
	}

	@Override
	public IntStream stream()
	{
		return IntStream.range(0, maxEvent);
	}

	@Override
	public boolean contains(int eventID)
	{
		// Answers true for any index, including ones outside 0 to maxEvent - 1.
		return true;
	}

	public void add(FullEventList eventID)
	{
	}

	@Override
	public Iterator<Integer> iterator()
	{
		return new IteratorBooleanEventList();
	}

	private class IteratorBooleanEventList implements Iterator<Integer>
	{
		int index = 0;

		public IteratorBooleanEventList()
		{
		}

		@Override
		public boolean hasNext()
		{
			return index < maxEvent;
		}

		@Override
		public Integer next()
		{
			// Post-increment: with maxEvent 3, this yields 0, 1 and 2, and then hasNext is false.
			return index++;
		}
	}

	@Override
	public void add(IBooleanEventList eventID)
	{

	}

	@Override
	public IBooleanEventList and(IBooleanEventList eventID)
	{
		// Full and X holds exactly X's events, so a copy of X is the result.
		return eventID.clone();
	}

	@Override
	public IBooleanEventList or(IBooleanEventList eventID)
	{
		// Example: a full list of 10 or'ed with a list of maxSize 12 throws, because indices 10
		// and 11 could not be covered.
		if (eventID.maxSize() > this.maxSize())
			throw new IllegalArgumentException();

		return this;
	}

}
