/*
 * Orders parameter set collections for table sorting, by name or by how many parameter set names
 * each holds, with the sign flipped when descending. compare stores its arguments in the first and
 * second fields, then calls one helper that reads them, so the helpers only make sense inside a
 * compare call.
 */
package com.zaldaza.fensaza.core;

import com.fensaza.lib.parameters.ParameterSetCollection;

import java.util.Comparator;

/**
 * Compares instances of ParameterSetCollections in order to sort them in tables.
 */
public class ParameterCollectionComparator implements Comparator<ParameterSetCollection> {
	private boolean fAscending = false;
	private boolean usingNameColumn;
	Object first;
	Object second;

	public ParameterCollectionComparator(boolean byName, boolean ascending) {
		usingNameColumn = byName;
		fAscending = ascending;
	}

	private int compareByCount() {
		Integer firstCount = null;
		Integer lastCount = null;

		if (first instanceof ParameterSetCollection) {
			firstCount = ((ParameterSetCollection) first).getParameterSetNames().size();
		}

		if (second instanceof ParameterSetCollection) {
			lastCount = ((ParameterSetCollection) second).getParameterSetNames().size();
		}

		// Integer.compareTo gives -1, 0 or 1; e.g. counts 3 and 5 give -1, which becomes 1 when
		// descending, putting 5 first.
		int result = firstCount.compareTo(lastCount);

		// Reverse the sort order when descending.
		int multiplier = fAscending ? 1 : -1;

		return result * multiplier;
	}

	private int compareByName() {
		int result = 0;
		// Yields 0 unless both are collections.
		if ((first instanceof ParameterSetCollection) && (second instanceof ParameterSetCollection)) {
			String first_name = ((ParameterSetCollection) first).getName();
			String last_name = ((ParameterSetCollection) second).getName();
			// Reverse the sort order when descending.
			int multiplier = fAscending ? 1 : -1;
			result = first_name.compareTo(last_name) * multiplier;
		}
		return result;
	}

	public boolean isAscending() {
		return fAscending;
	}

	public boolean isByName() {
		return usingNameColumn;
	}

	@Override
	public int compare(ParameterSetCollection o1, ParameterSetCollection o2) {
		first = o1;
		second = o2;

		// Handle nulls
		if (first == null) {
			// Nulls sort first in either direction, since this runs before any multiplier.
			return second == null ? 0 : -1;
		} else if (second == null) {
			return 1;
		}

		if (usingNameColumn) {
			return compareByName();
		} else {
			return compareByCount();
		}
	}
}
