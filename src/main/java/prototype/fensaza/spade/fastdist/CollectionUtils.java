/*
 * Sorting helpers for generic lists: one reads the i-th smallest element from a sorted copy, and
 * the other two sort the half-open range [first, last) of a list in place, by natural order or by
 * a comparator.
 */
package prototype.fensaza.spade.fastdist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollectionUtils {

	static <T extends Comparable<T>> T getNthElement(int i, List<T> list){
		// The caller's list is left unchanged; an i outside the list's bounds throws
		// IndexOutOfBoundsException.
		List<T> temp = new ArrayList<T>(list);
		
		Collections.sort(temp);
		
		return temp.get(i);

	}

	static <T extends Comparable<T>> void nthElement(final int nth, int first, int last, List<T> list) {
		List<T> temp = new ArrayList<T>();

		for (int i = first; i < last; i++) {
			temp.add(list.get(i));
		}

		Collections.sort(temp);
		// x walks the range in the list while y walks the sorted copy; elements outside the range
		// keep their positions.
		for (int x = first, y = 0; x < last; x++, y++) {
			list.set(x, temp.get(y));
		}
	}
	
	public static <T> void nthElement(final int nth, int first, int last, List<T> list, Comparator<T> comp) {
		List<T> temp = new ArrayList<T>();

		for (int i = first; i < last; i++) {
			temp.add(list.get(i));
		}
		Collections.sort(temp, comp);
		for (int x = first, y = 0; x < last; x++, y++) {
			list.set(x, temp.get(y));
		}

	}
}
