/*
 * Answers nearest-neighbour queries through a kd tree built over the input rows. init wraps each
 * row index in a KDPointLabel and builds the tree with the chosen distance. findKNN maps the
 * returned labels back to row indices and recomputes each distance from the stored rows. init must
 * run before findKNN, since kdTree is only set there.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.Point;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;
import com.zaldaza.fensaza.application.embed.search.kdtree.KDTree;

import java.util.ArrayList;
import java.util.List;

public class KDTreeKNNSearch extends AbstractKNNSearch {

	/**
	 * Holds the shared row array and an index instead of a copy, so coordinates are read from the
	 * current row each time.
	 */
	private static class KDPointLabel extends Point {
		private int index;
		private double[][] universe;

		public KDPointLabel(double[][] universe, int index) { 
			this.universe =universe;
			this.index = index;	
		}
		@Override public double[] getCoords() {return universe[index];}
		@Override public double getCoord(int dimension) {
			return universe[index][dimension];
		}
	}

	private KDTree<KDPointLabel> kdTree;

	@Override public AbstractKNNSearch newInstance() {
		return new KDTreeKNNSearch();
	}

	@Override public String getName() {
		return "Exact (kd tree)";
	}

	@Override public void init(double inInputVals[][], AbstractDistance distance)
	{
		super.init(inInputVals, distance);
		//one labelled point per input row, referring back to its row index
		List<KDPointLabel> tmp = new ArrayList<>();
		int i=0;
		for(double[] d:inInputVals) {
			tmp.add(new KDPointLabel(inInputVals, i++));
		}
		// The dimension count comes from the first row, so an empty input array throws here.
		kdTree = new KDTree<>(tmp, inInputVals[0].length, distance);
	}

	@Override
	public Neighbor[] findKNN(double[] input, int k) {
		List<KDPointLabel> findMNearest = kdTree.kNN(input, k);
		Neighbor[] result = new Neighbor[findMNearest.size()];
		for(int i=0; i< findMNearest.size(); i++) {
			int label = findMNearest.get(i).index;
			result[i]=new Neighbor(label, fDistance.calcDistance(input, fInputVals[label]));
		}
		return result;
	}

	@Override
	public String getId()
	{
		return "kdtree";
	}

}
