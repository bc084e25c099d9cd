/*
 * Keeps a sorted, duplicate-free array of lower-cased strings and a map from each lower-cased form
 * back to a mixed-case spelling, and answers case-insensitive prefix queries against them. Because
 * the array is sorted, all strings sharing a prefix sit in one contiguous run, so lookups stop as
 * soon as that run ends and translate each hit back to mixed case through the map. The array and
 * map are always changed together, and most methods synchronize on the instance so callers never
 * see one updated without the other.
 */
package com.zaldaza.lib.gui.text;

import java.util.Arrays;
import java.util.HashMap;

public class AutocompletionMatcher {

	/**
	 * Lower-cased, sorted ascending, with no duplicates and no null or empty entries; binarySearch
	 * and the early loop exits depend on this order.
	 */
	protected String[] matchableStrings;
	/**
	 * Keys are the lower-cased entries of matchableStrings; when two inputs differ only in case,
	 * the one put last decides the spelling returned.
	 */
	protected HashMap<String, String> lowerToMixedCaseMap = new HashMap<String, String>();

	public AutocompletionMatcher() {
		this(new String[0]);
	}

	/**
	 * The caller's array is lower-cased in place, so it is changed by this call; null gives an
	 * empty matcher.
	 */
	public AutocompletionMatcher(String[] matchableStrings) {
		if (matchableStrings == null) {
			this.matchableStrings = new String[0];
		} else {
			for (int i = 0; i < matchableStrings.length; ++i) {
				lowerToMixedCaseMap.put(matchableStrings[i].toLowerCase(), matchableStrings[i]);
				matchableStrings[i] = matchableStrings[i].toLowerCase();
			}
			this.matchableStrings = getSortedAndUniqueStringArray(matchableStrings);
		}
	}

	/**
	 * Returns the lexicographically smallest match: for "Apple", "apricot", "Banana" the array is
	 * ["apple","apricot","banana"] and "AP" yields "Apple".
	 */
	public synchronized String getCompletedString(String partialString) {
		if (partialString == null || partialString.equals("")) {
			return null;
		}
		partialString = partialString.toLowerCase();
		for (int i = 0; i < matchableStrings.length; ++i) {
			if (matchableStrings[i].startsWith(partialString)) {
				return lowerToMixedCaseMap.get(matchableStrings[i]);
			}
		}
		return null;
	}

	public String getNextCompletedString(String partialString, String currentCompletion) {
		return getAdjacentCompletedString(partialString, currentCompletion, true);
	}

	public String getPreviousCompletedString(String partialString, String currentCompletion) {
		return getAdjacentCompletedString(partialString, currentCompletion, false);
	}

	/**
	 * Takes two passes over the same contiguous run, the first to size the result and the second
	 * to fill it, so the result has no trailing nulls.
	 */
	public synchronized String[] getAllCompletedStrings(String partialString) {
		int j = 0;
		int count = 0;
		boolean isFound = false;
		if (partialString == null || partialString.equals("")) {
			return new String[0];
		}
		partialString = partialString.toLowerCase();
		for (int i = 0; i < matchableStrings.length; ++i) {
			if (matchableStrings[i].startsWith(partialString)) {
				++count;
				isFound = true;
			} else {
				// Sorting makes matches contiguous, so the first non-match after a hit ends the
				// run.
				if (isFound) {
					break;
				}
			}
		}
		String[] completedStrings = new String[count];
		isFound = false;
		for (int i = 0; i < matchableStrings.length; ++i) {
			if (matchableStrings[i].startsWith(partialString)) {
				completedStrings[j++] = lowerToMixedCaseMap.get(matchableStrings[i]);
				isFound = true;
			} else {
				if (isFound) {
					return completedStrings;
				}
			}
		}
		return completedStrings;
	}

	/**
	 * binarySearch is valid only because matchableStrings stays sorted; the new entry is appended
	 * and the whole array re-sorted.
	 */
	public synchronized void addMatchableString(String matchableString) {
		if (matchableString == null || matchableString.length() == 0) {
			return;
		}
		if (matchableStrings.length == 0) {
			lowerToMixedCaseMap.put(matchableString.toLowerCase(), matchableString);
			matchableStrings = new String[] { matchableString.toLowerCase() };
		} else {
			// When the lower-cased form is already present, nothing changes, including its stored
			// mixed-case spelling.
			if (Arrays.binarySearch(matchableStrings, matchableString.toLowerCase()) < 0) {
				String[] temp = new String[matchableStrings.length + 1];
				System.arraycopy(matchableStrings, 0, temp, 0, matchableStrings.length);
				temp[temp.length - 1] = matchableString.toLowerCase();
				lowerToMixedCaseMap.put(matchableString.toLowerCase(), matchableString);
				Arrays.sort(temp);
				matchableStrings = temp;
			}
		}
	}

	/**
	 * Lower-cases the caller's array in place; entries already held are merged away by
	 * getSortedAndUniqueStringArray, while their map spelling is replaced by the new one.
	 */
	public synchronized void addMatchableStrings(String[] matchableStrings) {
		if (matchableStrings == null || matchableStrings.length == 0) {
			return;
		}
		if (this.matchableStrings.length == 0) {
			for (int i = 0; i < matchableStrings.length; ++i) {
				lowerToMixedCaseMap.put(matchableStrings[i].toLowerCase(), matchableStrings[i]);
				matchableStrings[i] = matchableStrings[i].toLowerCase();
			}
			this.matchableStrings = getSortedAndUniqueStringArray(matchableStrings);
		} else {
			String[] newMatchableStrings = new String[this.matchableStrings.length + matchableStrings.length];
			System.arraycopy(this.matchableStrings, 0, newMatchableStrings, 0, this.matchableStrings.length);
			for (int i = 0; i < matchableStrings.length; ++i) {
				lowerToMixedCaseMap.put(matchableStrings[i].toLowerCase(), matchableStrings[i]);
				matchableStrings[i] = matchableStrings[i].toLowerCase();
			}
			System.arraycopy(matchableStrings, 0, newMatchableStrings, this.matchableStrings.length,
					matchableStrings.length);
			this.matchableStrings = getSortedAndUniqueStringArray(newMatchableStrings);
		}
	}

	/**
	 * Returns the stored spellings in the sorted order of their lower-cased forms.
	 */
	public synchronized String[] getMatchableStrings() {
		String[] temp = new String[matchableStrings.length];
		for (int i = 0; i < matchableStrings.length; ++i) {
			temp[i] = lowerToMixedCaseMap.get(matchableStrings[i]);
		}
		return temp;
	}

	public synchronized boolean hasMatchableString(String string) {
		String lower = string.toLowerCase();
		for (int i = 0; i < matchableStrings.length; ++i) {
			if (matchableStrings[i].equals(lower)) {
				return true;
			}
		}
		return false;
	}

	public synchronized void removeAllMatchableStrings() {
		this.matchableStrings = new String[0];
		this.lowerToMixedCaseMap.clear();
	}

	public synchronized void removeMatchableString(String matchableString) {
		if (matchableString == null || matchableString.length() == 0) {
			return;
		}
		int index;
		matchableString = matchableString.toLowerCase();
		// Entries after the found index shift down one place, which keeps the array sorted without
		// a new sort.
		if ((index = Arrays.binarySearch(matchableStrings, matchableString)) >= 0) {
			String[] temp = new String[matchableStrings.length - 1];
			System.arraycopy(matchableStrings, 0, temp, 0, index);
			if (index != matchableStrings.length) {
				System.arraycopy(matchableStrings, index + 1, temp, index,
						matchableStrings.length - index - 1);
			}
			matchableStrings = temp;
			lowerToMixedCaseMap.remove(matchableString);
		}
	}

	/**
	 * Both arrays are sorted, so for each held string the inner loop stops at the first removal
	 * candidate that is equal (drop it) or greater (keep it).
	 */
	public synchronized void removeMatchableStrings(String[] matchableStrings) {
		// Sorting and de-duplicating again after lower-casing merges inputs that differ only in
		// case.
		String[] copy = getSortedAndUniqueStringArray(matchableStrings);
		for (int i = 0; i < copy.length; ++i) {
			copy[i] = copy[i].toLowerCase();
		}
		copy = getSortedAndUniqueStringArray(copy);
		int count = 0;
		int compareResult;
		for (int i = 0; i < this.matchableStrings.length; ++i) {
			for (int j = 0; j < copy.length; ++j) {
				if ((compareResult = this.matchableStrings[i].compareTo(copy[j])) == 0) {
					++count;
					break;
				} else {
					if (compareResult < 0) {
						break;
					}
				}
			}
		}
		if (count == 0) {
			return;
		}
		String[] temp = new String[this.matchableStrings.length - count];
		int newIndex = 0;
		// An equal match removes the map entry and skips the string; a larger candidate keeps it;
		// a smaller candidate moves on to the next one, and running out of candidates keeps it.
		STRING: for (int i = 0; i < this.matchableStrings.length; ++i) {
			for (int j = 0; j < copy.length; ++j) {
				if ((compareResult = this.matchableStrings[i].compareTo(copy[j])) == 0) {
					lowerToMixedCaseMap.remove(this.matchableStrings[i]); 
				} else {
					if (compareResult < 0) {
						temp[newIndex++] = this.matchableStrings[i]; 
					} else {
						continue;
					}
				}
				continue STRING; 
			}
			temp[newIndex++] = this.matchableStrings[i]; // no need to check anymore
		}
		this.matchableStrings = temp;
	}

	public synchronized void setMatchableStrings(String[] matchableStrings) {
		lowerToMixedCaseMap.clear();
		if (matchableStrings == null) {
			this.matchableStrings = new String[0];
		} else {
			for (int i = 0; i < matchableStrings.length; ++i) {
				lowerToMixedCaseMap.put(matchableStrings[i].toLowerCase(), matchableStrings[i]);
				matchableStrings[i] = matchableStrings[i].toLowerCase();
			}
			this.matchableStrings = getSortedAndUniqueStringArray(matchableStrings);
		}
	}

	/**
	 * Steps from currentCompletion to the neighbouring match in sorted order, walking forwards
	 * when isNext and backwards otherwise. For ["apple","apricot","avocado"] with prefix "ap",
	 * next from "apple" gives "Apricot", and next from "apricot" hits "avocado", which fails the
	 * prefix, so it wraps to the first match seen, "Apple".
	 */
	protected synchronized String getAdjacentCompletedString(String partialString, String currentCompletion,
			boolean isNext) {
		if (partialString == null || partialString.equals("")) {
			return null;
		}
		partialString = partialString.toLowerCase();
		// A missing or stale completion that no longer fits the typed prefix restarts from the
		// first match.
		if (currentCompletion == null || !currentCompletion.toLowerCase().startsWith(partialString)) {
			return getCompletedString(partialString);
		}
		String alternateMatch = null;
		boolean isFound = false;
		for (int i = 0; i < matchableStrings.length; ++i) {
			int index = isNext ? i : matchableStrings.length - 1 - i;
			if (isFound) {
				if (matchableStrings[index].startsWith(partialString)) {
					return lowerToMixedCaseMap.get(matchableStrings[index]);
				} else {
					// With no other match seen earlier, the current completion is the only one and
					// is returned unchanged.
					return alternateMatch != null ? alternateMatch : currentCompletion;
				}
			} else {
				if (matchableStrings[index].equals(currentCompletion.toLowerCase())) {
					isFound = true;
				} else {
					// Records the first match met before the current one, which is the wrap-around
					// target: the smallest match when going forwards, the largest when going
					// backwards.
					if (matchableStrings[index].startsWith(partialString) && alternateMatch == null) {
						alternateMatch = lowerToMixedCaseMap.get(matchableStrings[index]);
					}
				}
			}
		}
		// Reached when currentCompletion is not in the array, or when it is the last element in
		// walk order.
		return null;
	}

	/**
	 * Drops null and empty entries, sorts, and collapses runs of equal strings: ["b","a","b",""]
	 * becomes ["a","b"]. When nothing is dropped, the input array itself is sorted in place and
	 * may be returned.
	 */
	protected String[] getSortedAndUniqueStringArray(String[] matchableStrings) {
		if (matchableStrings == null) {
			return new String[0];
		}
		int emptyCount = 0;
		for (int i = 0; i < matchableStrings.length; ++i) {
			if (matchableStrings[i] == null || matchableStrings[i].equals("")) {
				++emptyCount;
			}
		}
		String[] noEmptyStrings;
		if (emptyCount > 0) {
			noEmptyStrings = new String[matchableStrings.length - emptyCount];
			int index = 0;
			for (int i = 0; i < matchableStrings.length; ++i) {
				if (matchableStrings[i] == null || matchableStrings[i].equals("")) {
					continue;
				}
				noEmptyStrings[index++] = matchableStrings[i];
			}
		} else {
			noEmptyStrings = matchableStrings;
		}
		Arrays.sort(noEmptyStrings);
		int duplicateCount = 0;
		for (int i = 0; i < noEmptyStrings.length; ++i) {
			// skip over the run of equal neighbours, counting each repeat
			while (i + 1 < noEmptyStrings.length && noEmptyStrings[i].equals(noEmptyStrings[i + 1])) {
				++duplicateCount;
				++i;
			}
		}
		if (duplicateCount == 0) {
			return noEmptyStrings;
		}
		String[] finalMatchableStrings = new String[noEmptyStrings.length - duplicateCount];
		int index = 0;
		for (int i = 0; i < noEmptyStrings.length; ++i) {
			finalMatchableStrings[index++] = noEmptyStrings[i];
			while (i + 1 < noEmptyStrings.length && noEmptyStrings[i].equals(noEmptyStrings[i + 1])) {
				++i;
			}
		}
		return finalMatchableStrings;
	}
}
