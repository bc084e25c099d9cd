package com.zaldaza.fensaza.application.embed.search.kdtree;

import com.zaldaza.fensaza.application.embed.Point;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * k-d tree for exact k-nearest-neighbour search. The tree is balanced: each node splits its points
 * at the median of the axis with the widest spread. A subtree is skipped when the distance from
 * the query to the splitting plane (the distance to the query moved onto the plane) is already
 * larger than the k-th best distance; that bound holds for the Minkowski distances (Manhattan,
 * Euclidean, Chebyshev) the searches offer.
 */
public class KDTree<T extends Point> {

	private static final int LEAF_SIZE = 8;

	private final int dimensions;
	private final AbstractDistance distance;
	private final Node root;

	private class Node {
		int axis = -1;
		double split;
		Node left;
		Node right;
		List<T> bucket;
	}

	private class Candidate implements Comparable<Candidate> {
		final T point;
		final double dist;

		Candidate(T point, double dist) {
			this.point = point;
			this.dist = dist;
		}

		/** The farthest candidate comes first, so it is the one dropped. */
		@Override
		public int compareTo(Candidate o) {
			return Double.compare(o.dist, dist);
		}
	}

	public KDTree(List<T> points, int dimensions, AbstractDistance distance) {
		this.dimensions = dimensions;
		this.distance = distance;
		this.root = build(new ArrayList<>(points));
	}

	private Node build(List<T> points) {
		Node node = new Node();
		if (points.size() <= LEAF_SIZE) {
			node.bucket = points;
			return node;
		}
		// the axis of widest spread
		int axis = 0;
		double widest = -1;
		for (int d = 0; d < dimensions; d++) {
			double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
			for (T p : points) {
				double v = p.getCoord(d);
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
			if (max - min > widest) {
				widest = max - min;
				axis = d;
			}
		}
		if (!(widest > 0)) {
			// all points equal: nothing to split
			node.bucket = points;
			return node;
		}
		final int a = axis;
		points.sort((p, q) -> Double.compare(p.getCoord(a), q.getCoord(a)));
		int mid = points.size() / 2;
		// points equal to the split value go right, so left holds only smaller values
		while (mid > 0 && points.get(mid - 1).getCoord(axis) == points.get(mid).getCoord(axis))
			mid--;
		if (mid == 0) {
			mid = points.size() / 2;
			while (mid < points.size() && points.get(mid).getCoord(axis) == points.get(mid - 1).getCoord(axis))
				mid++;
		}
		node.axis = axis;
		node.split = points.get(mid).getCoord(axis);
		node.left = build(new ArrayList<>(points.subList(0, mid)));
		node.right = build(new ArrayList<>(points.subList(mid, points.size())));
		return node;
	}

	/**
	 * The k points nearest to the query, nearest first; fewer when the tree holds fewer points.
	 */
	public List<T> kNN(double[] query, int k) {
		List<T> result = new ArrayList<>();
		if (k <= 0)
			return result;
		PriorityQueue<Candidate> best = new PriorityQueue<>();
		search(root, query, k, best, query.clone());
		List<Candidate> sorted = new ArrayList<>(best);
		Collections.sort(sorted, Collections.reverseOrder());
		for (Candidate c : sorted)
			result.add(c.point);
		return result;
	}

	private void search(Node node, double[] query, int k, PriorityQueue<Candidate> best, double[] onPlane) {
		if (node.bucket != null) {
			for (T p : node.bucket) {
				double d = distance.calcDistance(query, p.getCoords());
				if (best.size() < k) {
					best.add(new Candidate(p, d));
				} else if (d < best.peek().dist) {
					best.poll();
					best.add(new Candidate(p, d));
				}
			}
			return;
		}
		boolean goLeft = query[node.axis] < node.split;
		search(goLeft ? node.left : node.right, query, k, best, onPlane);

		// distance from the query to the splitting plane
		double saved = onPlane[node.axis];
		onPlane[node.axis] = node.split;
		double planeDistance = distance.calcDistance(query, onPlane);
		onPlane[node.axis] = saved;
		if (best.size() < k || planeDistance < best.peek().dist)
			search(goLeft ? node.right : node.left, query, k, best, onPlane);
	}
}
