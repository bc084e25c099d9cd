/*
 * Abstract observable model of one population drawn in the spectral graph. It holds the display
 * state (name, color, color map, selection, visibility, fixed flag and paint order) and announces
 * each change through property-change events named by the string constants. Subclasses supply the
 * sample and may override size, histograms, percentiles and normalized spectra; the base versions
 * return zero or empty arrays. delete() fires DELETE with the population as the old value, which
 * lets a listening chart model remove it. A fixed population always reports itself selected and
 * ignores visibility changes.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.IColorTable;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.PopulationColorMap;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.mvc.AbstractModel;

import java.awt.Color;

/**
 * Base model for a population rendered in the Spectral Graph
 */
public abstract class Population<POPULATION extends Population, PARAMETER extends IPopulationParameterColumn> extends AbstractModel implements Comparable<Population<POPULATION, PARAMETER>> {
	/**
	 * Event names fired by the setters below; the chart model switches on DELETE and re-fires the
	 * others.
	 */
	public static final String INVALIDATE = "invalidatePopulation";
	public static final String COLOR = "colorPopulation";
	public static final String VISIBLE = "visiblePopulation";
	public static final String SELECTED = "selectedPopulation";
	public static final String DELETE = "deletePopulation";
	/**
	 * Null until setColor is first called, and getOffColor reads it, so a color must be set before
	 * that call.
	 */
	private Color color;
	private String name;
	private boolean selected = false;
	private boolean visible = true;
	private boolean fixed = false;
	private int paintOrder = 0;
	/**
	 * Each instance starts with its own color map, and setColor copies the population color into
	 * it as the background.
	 */
	private IColorTable colorMap = new PopulationColorMap();

	public Population(String name) {
		this.name = name;
	}

	public void setColorMap(IColorTable colorMap) {
		// Compared by identity, so an equal but distinct map still replaces the old one and fires
		// COLOR.
		if (this.colorMap != colorMap) {
			this.colorMap = colorMap;
			firePropertyChange(COLOR, false, true);
		}
	}

	public IColorTable getColorMap() {
		return colorMap;
	}

	public int getPaintOrder() {
		return paintOrder;
	}

	public void setPaintOrder(int paintOrder) {
		this.paintOrder = paintOrder;
	}

	public void setColor(Color newColor) {
		// Compares packed ARGB ints, so a color that differs only in alpha counts as a change. The
		// first call always applies because color starts as null.
		if (color == null || color.getRGB() != newColor.getRGB()) {
			color = newColor;
			colorMap.setBackgroundColor(color);
			firePropertyChange(COLOR, false, true);
		}
	}

	public Color getColor() {
		return color;
	}

	public String getName() {
		return name;
	}

	public String getPathName() {
		return getName();
	}

	public String getTooltip() {
		return getName();
	}

	public synchronized void setName(String name) {
		this.name = name;
	}

	@Override
	final public String toString() {
		return getName();
	}

	/**
	 * Used by {@link #compareTo(Population)}
	 */
	public int getSize() {
		// The base size is zero, so populations that do not override this compare as equal in
		// compareTo.
		return 0;
	}

	/**
	 * The base data queries return empty results, and subclasses override them to produce data.
	 */
	public Histogram[] getHistograms(SpectralChartModel model, CancelledProcess cancelled) {
		return new Histogram[0];
	}

	public double[][] getPercentiles(SpectralChartModel model, CancelledProcess cancelled, float... percentiles) {
		return new double[0][0];
	}

	public double[] getNormalizedSpectral(SpectralChartModel model, Normalization normalization, CancelledProcess cancelled) {
		return new double[0];
	}

	public abstract Sample getSample();

	public Color getOffColor() {
		// Keeps the same RGB values with alpha 42 out of 255, giving a mostly transparent variant
		// of the population color.
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), 42);
	}

	@Override
	public int compareTo(Population o) {
		// Orders by getSize in ascending order, so sorting puts smaller populations first.
		return Integer.compare(getSize(), o.getSize());
	}

	public void invalidate() {
		firePropertyChange(INVALIDATE, false, true);
	}

	public boolean delete() {
		// Disposes first, then fires DELETE with this as the old value, which the chart model
		// reads to remove the population; this always reports success.
		dispose();
		firePropertyChange(DELETE, this, null);
		return true;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public boolean isSelected() {
		// A fixed population counts as selected whatever the stored flag holds.
		return fixed || selected;
	}

	public void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
			firePropertyChange(SELECTED, false, true);
		}
	}

	public void setVisible(boolean visible) {
		// Requests are ignored while the population is fixed, so a fixed population keeps its
		// current visibility.
		if (this.visible != visible && !isFixed()) {
			this.visible = visible;
			firePropertyChange(VISIBLE, false, true);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void dispose() {
	}
}
