/*
 * Stores a set of event indices in a BitSet, with maxSize recording how many events the list
 * covers; size() counts set bits, not capacity. Membership, iteration and stream all walk the set
 * bits in ascending order. add merges another list in place, while and/or build a new list whose
 * maxSize is the larger of the two. They use a direct BitSet operation when the other side is also
 * a BooleanEventList, and otherwise go through the other list's iterator.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model.collections;

import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

public class BooleanEventList implements IBooleanEventList
{

	private BitSet bitset = new BitSet();
	/**
	 * Bounds fill and the all-value constructor only; set and contains do not check indices
	 * against it.
	 */
	private int maxSize = 0;

	/**
	 * Marks each listed index, so duplicates just set the same bit again; a null element fails
	 * when it is unboxed.
	 */
	public BooleanEventList(int maxSize, List<Integer> eventList)
	{
		this(maxSize);

		for (Integer i : eventList)
			set(i.intValue());
	}

	public BooleanEventList(int maxSize)
	{
		bitset = new BitSet(maxSize);
		this.maxSize = maxSize;
	}

	/**
	 * Adopts the given BitSet without copying, so the caller must not keep changing it; and/or
	 * pass sets they have just built.
	 */
	protected BooleanEventList(int maxSize, BitSet bitset)
	{
		this.bitset = bitset;
		this.maxSize = maxSize;
	}

	public BooleanEventList(BooleanEventList o)
	{
		// Cloning gives the copy its own bits, so later set calls on either list leave the other
		// unchanged.
		this.bitset = (BitSet) o.bitset.clone();
		this.maxSize = o.maxSize;
	}

	/**
	 * Constructor that sets all bits below maxSize to the given value
	 * 
	 * @param maxSize number of events
	 * @param truth value for every bit
	 */
	public BooleanEventList(int maxSize, boolean truth)
	{
		this(maxSize);
		// Example: maxSize 3 with true sets bits 0, 1 and 2, giving size 3.
		bitset.set(0, maxSize, truth);
	}

	@Override
	public void fill(boolean truth)
	{
		bitset.set(0, this.maxSize(), truth);
	}

	@Override
	public IBooleanEventList clone()
	{
		return new BooleanEventList(this);
	}

	@Override
	public int maxSize()
	{
		return maxSize;
	}

	@Override
	public void set(int eventID)
	{
		bitset.set(eventID, true);
	}

	@Override
	public void set(int eventID, boolean truth)
	{
		bitset.set(eventID, truth);
	}

	@Override
	public int size()
	{
		// Counts set bits: events {1, 5} give 2 even when maxSize is 10.
		return bitset.cardinality();
	}

	@Override
	public IntStream stream()
	{
		return bitset.stream();
	}

	@Override
	public boolean contains(int eventID)
	{
		return bitset.get(eventID);
	}

	@Override
	public void add(IBooleanEventList eventID)
	{
		// Two BooleanEventLists merge with one word-wise or; any other implementation is walked
		// event by event.
		if (eventID instanceof BooleanEventList)
		{
			bitset.or(((BooleanEventList) eventID).bitset);
		}
		else
		{
			eventID.forEach(event -> bitset.set(event, true));
		}
	}

	@Override
	public IBooleanEventList and(IBooleanEventList eventID)
	{
		// Example: maxSize 5 and 8 give a result with maxSize 8.
		int maxSize = Math.max(this.maxSize(), eventID.maxSize());
		BitSet bitset = new BitSet(maxSize);
		// Works on a copy of this list's bits, so this list stays unchanged.
		bitset.or(this.bitset);

		if (eventID instanceof BooleanEventList)
		{
			bitset.and(((BooleanEventList) eventID).bitset);
		}
		else
		{
			// rebuild from the events present in both lists
			bitset.clear();
			eventID.forEach(event -> {
				if (this.contains(event))
					bitset.set(event, true);
			});
		}
		return new BooleanEventList(maxSize, bitset);
	}

	@Override
	public IBooleanEventList or(IBooleanEventList eventID)
	{

		int maxSize = Math.max(this.maxSize(), eventID.maxSize());
		BitSet bitset = new BitSet(maxSize);
		bitset.or(this.bitset);

		if (eventID instanceof BooleanEventList)
		{
			bitset.or(((BooleanEventList) eventID).bitset);
		}
		else
		{
			eventID.forEach(event -> {
					bitset.set(event, true);
			});
		}
		return new BooleanEventList(maxSize, bitset);
	}

	/**
	 * An Iterator over the set events of the list
	 */
	@Override
	public Iterator<Integer> iterator()
	{
		return new IteratorBooleanEventList();
	}

	private class IteratorBooleanEventList implements Iterator<Integer>
	{
		int index = -1;

		public IteratorBooleanEventList()
		{
			// Starts at the first set bit, or -1 when none are set; next() then searches from
			// current + 1.
			index = bitset.nextSetBit(0);
		}

		@Override
		public boolean hasNext()
		{
			return index != -1;
		}

		@Override
		public Integer next()
		{
			int current = index;
			index = bitset.nextSetBit(current + 1);
			return current;
		}
	}

}
