/*
 * Builds a vantage-point tree whose Cluster nodes hold an index into _items, a distance threshold
 * and two children, and answers k-nearest-neighbour queries against it. create must run before
 * search. create copies the items, and buildFromPoints then reorders that copy, so node indices
 * refer to the copy. search keeps the current k-th best distance in _tau and skips any subtree
 * that cannot hold a closer item.
 */
package prototype.fensaza.spade.fastdist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;

import prototype.fensaza.spade.clustering.Cluster;
import prototype.fensaza.spade.fastdist.exceptions.InvalidArgumentException;

public class VPTree<T extends DistanceInterface> {

	/**
	 * A fixed seed gives the same vantage-point choices on every run.
	 */
	static Random rand = new Random(3);

	List<T> _items;
	/**
	 * Reset to Double.MAX_VALUE for each query; it tightens once the heap holds k items.
	 */
	double _tau;
	Cluster _root = null;

	public void create(List<T> items) throws InvalidArgumentException {
		this._root = null;

		_items = new ArrayList<T>();

		for (T item : items) {
			_items.add(item);
		}

		this._root = buildFromPoints(0, items.size());
	}

	public void search(T target, int k, List<T> results, List<Double> distances) throws InvalidArgumentException {
		PriorityQueue<HeapItem> heap = new PriorityQueue<HeapItem>();

		_tau = Double.MAX_VALUE;

		search(_root, target, k, heap);

		results.clear();

		distances.clear();

		// The heap is drained in poll order, and both lists are then reversed.
		while (heap.size() != 0) {
			results.add(_items.get(heap.peek().index));
			distances.add(heap.peek().dist);
			heap.remove();
		}

		Collections.reverse(results);
		Collections.reverse(distances);
	}

	Cluster buildFromPoints(int lower, int upper) throws InvalidArgumentException {
		if (upper == lower) {
			return null;
		}

		Cluster node = Cluster.getNodeInstance();

		node.index = lower;

		// A one-item range becomes a childless node with no threshold set.
		if (upper - lower > 1) {

			// Both bounds are inclusive, so i falls in [lower, upper-1].
			int i = randomNumberBetween(lower, upper - 1);

			// pick a random vantage point and move it to the front
			Collections.swap(_items, lower, i);

			// E.g. lower 0 and upper 7 give median 3, a left subtree over [1,3) and a right
			// subtree over [3,7).
			int median = (upper + lower) / 2;

			// Only positions median..upper-1 are sorted by distance from the vantage point, so
			// _items[median] is the nearest item in that slice.
			CollectionUtils.nthElement(lower + 1, median, upper, _items,
					new DistanceComparator<T>(_items.get(lower)));

			node.threshold = _items.get(lower).distanceTo(_items.get(median));

			node.index = lower;

			node.left = buildFromPoints(lower + 1, median);

			node.right = buildFromPoints(median, upper);
		}

		return node;
	}

	public static int randomNumberBetween(double lower, double upper) throws InvalidArgumentException {
		if (lower > upper) {
			throw new InvalidArgumentException("Begin must not be less than end");
		}

		// E.g. lower 2 and upper 5 give 2 + floor(r·4), which is one of 2 to 5.
		return (int) lower + (int) (rand.nextDouble() * ((upper - lower) + 1.0));
	}

	void search(Cluster node, T target, int k, PriorityQueue<HeapItem> heap) throws InvalidArgumentException {
		if (node == null){return;}

		double dist = _items.get(node.index).distanceTo(target);

		if (dist < _tau) {
			// When k items are already held, the head is dropped before the new item goes in, and
			// _tau is then read from the new head.
			if (heap.size() == k) {
				heap.remove();
			}	
			heap.add(new HeapItem(node.index, dist));

			if (heap.size() == k) {
				_tau = heap.peek().dist;
			}
		}

		if (node.left == null && node.right == null) {return;}

		// The side the target falls on is searched first, so _tau may shrink before the other side
		// is tested.
		if (dist < node.threshold) {
			// Triangle-inequality test: the left subtree is visited only when the radius-_tau ball
			// around the target can reach inside the threshold.
			if (dist - _tau <= node.threshold) {
				search(node.left, target, k, heap);
			}

			if (dist + _tau >= node.threshold) {
				search(node.right, target, k, heap);
			}
		} else {

			if (dist + _tau >= node.threshold) {
				search(node.right, target, k, heap);
			}

			if (dist - _tau <= node.threshold) {
				search(node.left, target, k, heap);
			}

		}

	}

}
