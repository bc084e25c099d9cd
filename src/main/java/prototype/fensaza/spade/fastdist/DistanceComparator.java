/*
 * Orders items by their distance from a fixed reference item, nearer first, and treats distances
 * within 1e-6 of each other as equal.
 */
package prototype.fensaza.spade.fastdist;

import java.util.Comparator;

import prototype.fensaza.spade.fastdist.exceptions.InvalidArgumentException;

public class DistanceComparator<T extends DistanceInterface> implements Comparator<T> {
	final double EPSILON = 0.000001;

	private T item;

	public DistanceComparator(T i) {
		item = i;
	}

	@Override
	public int compare(T arg0, T arg1) {

		double d0;
		double d1;

		try {
			// d0 belongs to arg1 and d1 to arg0, so the result is negative when arg0 is nearer.
			d0 = this.item.distanceTo(arg1);
			d1 = this.item.distanceTo(arg0);

			if (Math.abs(d1 - d0) < EPSILON)
				return 0;
			else if (d1 < d0)
				return -1;
			else
				return 1;

		}

		catch (InvalidArgumentException e) {
			// After printing, the pair falls through and compares as equal.
			System.out.println(e.getMessage() + e);
		}

		return 0;

	}
}
