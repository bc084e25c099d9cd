/*
 * Answers nearest-neighbour queries with a vantage-point tree from the jvptree library. init wraps
 * each row index in a VPPointLabel and builds the tree with a DistanceFunction that delegates to
 * the chosen AbstractDistance. findKNN wraps the query vector as a Point, asks the tree for k
 * neighbours and turns each label back into a row index with a recomputed distance. init must come
 * before findKNN, since vptree is only set there.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.eatthepath.jvptree.DistanceFunction;
import com.eatthepath.jvptree.VPTree;
import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.Point;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;

import java.util.ArrayList;
import java.util.List;

public class VPTreeKNNSearch extends AbstractKNNSearch {

	/**
	 * Refers into the shared row array by index, so the tree stores labels rather than coordinate
	 * copies.
	 */
	private static class VPPointLabel extends Point {
		private int index;
		private double[][] universe;

		public VPPointLabel(double[][] universe, int index) { 
			this.universe =universe;
			this.index = index; 
		}
		@Override public double[] getCoords() {return universe[index];}
		@Override public double getCoord(int dimension) {
			return universe[index][dimension];
		}
	}

	private VPTree<Point, VPPointLabel> vptree;

	@Override public AbstractKNNSearch newInstance() {
		return new VPTreeKNNSearch();
	}

	@Override public String getName() {
		return "Exact (vantage point tree)";
	}

	@Override public void init(double inInputVals[][], AbstractDistance distance)
	{
		super.init(inInputVals, distance);
		//one labelled point per input row, referring back to its row index
		List<VPPointLabel> tmp = new ArrayList<>();
		int i=0;
		for(double[] d:inInputVals) {
			tmp.add(new VPPointLabel(inInputVals, i++));
		}
		// Compares points by their full coordinate arrays, which lets tree labels and the
		// anonymous query point be mixed.
		DistanceFunction<Point> distanceFunction = new DistanceFunction<Point>() 
		{
			@Override
			public double getDistance(Point firstPoint, Point secondPoint) {
				return distance.calcDistance(firstPoint.getCoords(), secondPoint.getCoords());
			}
		};
		vptree = new VPTree<>(distanceFunction, tmp);
	}

	@Override
	public Neighbor[] findKNN(double[] input, int k) {
		 List<VPPointLabel> nearestNeighbors = vptree.getNearestNeighbors(new Point() {
			@Override
			public double[] getCoords() {
				return input;
			}
			@Override
			public double getCoord(int dimension) {
				return input[dimension];
			}
		}, k);
		Neighbor[] result = new Neighbor[nearestNeighbors.size()];
		for(int i=0; i< nearestNeighbors.size(); i++) {
			int label = nearestNeighbors.get(i).index;
			result[i]=new Neighbor(label, fDistance.calcDistance(input, fInputVals[label]));
		}
		return result;
	}

	@Override
	public String getId()
	{
		return "vptree";
	}

}
