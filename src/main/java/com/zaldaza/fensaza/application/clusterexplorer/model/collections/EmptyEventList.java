/*
 * Represents a list that never holds events: size is 0, contains is false and iteration yields
 * nothing. Writes through set or add throw UnsupportedOperationException, and fill accepts only
 * false. and() returns this same instance, while or() returns a clone of the other operand.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.Iterator;
import java.util.stream.IntStream;

public final class EmptyEventList implements IBooleanEventList
{

	private int maxSize = 0;

	public EmptyEventList(int maxSize)
	{
		this.maxSize = maxSize;
	}

	@Override
	public void fill(boolean truth)
	{
		if (truth)
			throw new IllegalArgumentException();
	}

	@Override
	public int maxSize()
	{
		return maxSize;
	}

	@Override
	public EmptyEventList clone()
	{
		// Returns the same instance, since no call can put events into it.
		return this;
	}

	@Override
	public void set(int eventID)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(int eventID, boolean truth)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int size()
	{
		return 0;
	}

	@Override
	public IntStream stream()
	{
		return IntStream.range(0, 0);
	}

	@Override
	public boolean contains(int eventID)
	{
		return false;
	}

	/**
	 * Not an override; Java picks it only when the argument's static type is EmptyEventList, and
	 * it throws like the interface version.
	 */
	public void add(EmptyEventList eventID)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator<Integer> iterator()
	{
		return new IteratorBooleanEventList();
	}

	private class IteratorBooleanEventList implements Iterator<Integer>
	{
		public IteratorBooleanEventList()
		{
		}

		@Override
		public boolean hasNext()
		{
			return false;
		}

		@Override
		public Integer next()
		{
			return -1;
		}
	}

	@Override
	public void add(IBooleanEventList eventID)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public IBooleanEventList and(IBooleanEventList eventID)
	{
		return this;
	}

	@Override
	public IBooleanEventList or(IBooleanEventList eventID)
	{
		// Empty or X holds exactly X's events; the clone keeps the result apart from the operand.
		return eventID.clone();
	}

}
