package com.zaldaza.fensaza.application.embed;

/**
 * A point of the nearest-neighbour searches: its coordinates, read one axis at a time by the
 * trees.
 */
public abstract class Point {

	public abstract double[] getCoords();

	public abstract double getCoord(int dimension);
}
