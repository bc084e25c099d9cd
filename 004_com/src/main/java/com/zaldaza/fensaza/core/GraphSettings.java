/*
 * Holds the display options for one graph (resolution, contour level, dot size and count,
 * outliers, fill, line weight and style, color table) and moves them between preferences, a stored
 * XML element and attribute/value pairs. init and updateSpecFromPrefs take defaults from an
 * FJPrefs instance, setElement reads a saved element and getElement writes one back. diff and
 * resetAttribute exchange changed values as AttributeValuePair lists keyed by the same attribute
 * names. A name given to setColorTableString replaces the preference color table only when
 * getElement writes.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class GraphSettings {
	private boolean fSmoothingHighResolution = true;
	private boolean fContourHighResolution = true;
	private int fNumberOfDots;
	private int fHistogramSmoothingCount = 0;
	/**
	 * Starts at 256; init replaces it with 512 or 256 from the high-resolution preference, and
	 * setElement keeps the current value when the element has no graphResolution.
	 */
	private int fGraphResolution = 256;
	/**
	 * setPseudoLevels accepts only 10 to 256, but getElement overwrites this field from
	 * preferences before writing it.
	 */
	private int pseudoLevels;
	private String fColorTable;

	private ChartFill fFill;
	private LineWeight fLineWeight;
	private StrokeFactory.LineStyle fLineStyle;

	private int fDotSize = 5;
	private boolean fDrawLargeDots = false;
	private boolean fShowOutliers;
	
	/**
	 * When true, getElement writes its attributes straight onto the element passed in rather than
	 * onto a new GraphSettings element.
	 */
	boolean OLDSTYLE = false;

	private ContourLevel fContourLevel = ContourLevel.TwoPercent;

	public GraphSettings() {
	}

	/**
	 * The Integer and Boolean casts unbox, so a null preference value here throws
	 * NullPointerException.
	 */
	public void init(FJPrefs prefs){
		// get these from the default settings in prefs
		setDotSize((Integer) prefs.get(FJPrefsFJML.Graph.dotSize));
		setDrawLargeDots((Boolean) prefs.get(FJPrefsFJML.Graph.drawLargeDots));
		setContourLevel((ContourLevel) prefs.get(FJPrefsFJML.Graph.level));
		fShowOutliers = (Boolean) prefs.get(FJPrefsFJML.Graph.showOutliers);
		fNumberOfDots = prefs.getNumDotsToDraw();


		// Maps the high-resolution flag to a pixel resolution: true gives 512, false gives 256.
		fGraphResolution = (Boolean) prefs.get(FJPrefsFJML.Graph.highRes) ? 512
				: 256;
	}

	/**
	 * Copies only the contour level, outlier flag and dot count; every other field keeps its
	 * current value.
	 */
	public void setSettingsElement(GraphSettings settings) {
		setContourLevel(settings.getContourLevel());

		fShowOutliers = settings.getShowOutliers();
		fNumberOfDots = settings.getNumberOfDots();
	}

	/**
	 * Attribute names not listed below are ignored. This accepts histogramSmoothingCount, which
	 * diff never produces.
	 */
	public void resetAttribute(AttributeValuePair pair) {
		String attribute = pair.getAttribute();
		String value = pair.getValue();
		if ("graphResolution".equals(attribute)) {
			setGraphResolution(ParseUtil.getInteger(value));
		} else if ("drawLargeDots".equals(attribute)) {
			setDrawLargeDots(ParseUtil.getBool(value));
		} else if ("showOutliers".equals(attribute)) {
			setShowOutliers(ParseUtil.getBool(value));
		} else if ("histogramSmoothingCount".equals(attribute)) {
			setHistogramSmoothingCount(ParseUtil.getInteger(value));
		} else
		if ("level".equals(attribute)) {
			setContourLevel(ContourLevel.fromString(value));
		} 
	}

	public ChartFill getFill() {
		// The getters for fill, line weight and line style return a default for null without
		// storing it, so getElement, which checks the fields, still omits unset values.
		return fFill == null ? ChartFill.NONE : fFill;
	}

	public void setFill(ChartFill fill) {
		fFill = fill;
	}

	public void setLineWeight(LineWeight w) {
		fLineWeight = w;
	}

	public LineWeight getLineWeight() {
		return fLineWeight == null ? LineWeight.NORMAL : fLineWeight;
	}

	public void setLineStyle(StrokeFactory.LineStyle s) {
		fLineStyle = s;
	}

	public StrokeFactory.LineStyle getLineStyle() {
		return fLineStyle == null ? StrokeFactory.LineStyle.SOLID : fLineStyle;
	}

	public void setDotSize(int s) {
		fDotSize = s;
	}

	public int getDotSize() {
		return fDotSize;
	}

	public void setDrawLargeDots(boolean b) {
		fDrawLargeDots = b;
	}

	public boolean getDrawLargeDots() {
		return fDrawLargeDots;
	}

	public void toggleLargeDots() {
		fDrawLargeDots = !fDrawLargeDots;
	}

	public final void setShowOutliers(boolean show) {
		fShowOutliers = show;
	}

	public final boolean getShowOutliers() {
		return fShowOutliers;
	}

	public final void toggleShowOutliers() {
		fShowOutliers = !fShowOutliers;
	}

	public void setElement(SElement e) {
		// Reads from a GraphSettings child when one exists, otherwise from e itself, so both
		// layouts getElement can write are understood.
		SElement ge = e.getChild("GraphSettings");
		if (ge != null) {
			e = ge;
		}
		setGraphResolution(e.getInt("graphResolution", fGraphResolution));
		setSmoothingHighResolution(e.getBool("smoothingHighResolution", true));
		setContourHighResolution(e.getBool("contourHighResolution", true));
		setHistogramSmoothingCount(e.getInt("histogramSmoothingCount"));
		setContourLevel(e.getString("level"));
		setDrawLargeDots(e.getBool("drawLargeDots"));
		setShowOutliers(e.getBool("showOutliers"));
		int d = e.getInt("dotsToDraw");
		// Only a positive count is applied, so a missing or zero dotsToDraw keeps the current
		// number of dots.
		if (d > 0) {
			setNumberOfDots(d);
		}
		// If find returns null, the field is cleared and the getter falls back to its default.
		ChartFill cf = FJMLUtil.find(e.getAttributeValue("tint"),
				ChartFill.values());
		setFill(cf);

		LineWeight lw = FJMLUtil.find(e.getAttributeValue("lineWeight"),
				LineWeight.values());
		setLineWeight(lw);
		StrokeFactory.LineStyle ls = FJMLUtil.find(e.getAttributeValue("lineStyle"),
				StrokeFactory.LineStyle.values());
		setLineStyle(ls);
		
		// The -1 default is outside 10 to 256, so setPseudoLevels ignores it and the field is
		// unchanged.
		setPseudoLevels(e.getInt("pseudoLevels",-1));
	}

	/**
	 * Set the color table name for the next getElement call
	 * 
	 * @param name
	 */
	public void setColorTableString(String name) {
		fColorTable = name;
	}

	public String getColorTableString() {
		return fColorTable;
	}

	public SElement getElement(SElement contentUnder) {
		SElement e = new SElement("GraphSettings");
		if(OLDSTYLE){
			e = contentUnder;
		}
		
		// Taken from the global preferences rather than from this object, and written only when
		// positive.
		pseudoLevels = (Integer)FJPrefs.getPrefs().get(FJPrefsFJML.Graph.private_pseudoLevels);
		if(pseudoLevels>0){
			e.setInt("pseudoLevels", pseudoLevels);
		}
		e.setString("level", getContourLevel().getPresentationString());
		e.setBool("smoothingHighResolution", fSmoothingHighResolution);
		e.setBool("contourHighResolution", fContourHighResolution);
		e.setInt("histogramSmoothingCount", fHistogramSmoothingCount);
		e.setInt("graphResolution", fGraphResolution);

		// The Raindance color table or the normal one is chosen first; a non-empty fColorTable
		// replaces it, and nothing is written if the result is empty.
		String ct = FJPrefs.isRaindance() ? FJPrefs.getPrefs()
				.getRaindanceColorTable() : FJPrefs.getPrefs().getColorTable();
		if (fColorTable != null && !fColorTable.isEmpty()) {
			ct = fColorTable;
		}
		if (!ct.isEmpty()) {
			e.setString("colorTable", ct);
		}
		e.setBool("showOutliers", fShowOutliers);
		e.setBool("drawLargeDots", fDrawLargeDots);
		// Always written, even when zero, although setElement ignores values that are not
		// positive.
		e.setInt("dotsToDraw", getNumberOfDots());

		if (fFill != null) {
			e.setString("tint", fFill.toFCML());
		}
		if (fLineWeight != null) {
			e.setString("lineWeight", fLineWeight.toFCML());
		}
		if (fLineStyle != null) {
			e.setString("lineStyle", fLineStyle.toFCML());
		}
		return e;
	}

	public void adjustColor() {
	}

	public boolean isContourHighResolution() {
		return fContourHighResolution;
	}

	public void setContourHighResolution(boolean highRes) {
		fContourHighResolution = highRes;
	}

	public boolean isSmoothingHighResolution() {
		return fSmoothingHighResolution;
	}

	public void setSmoothingHighResolution(boolean highRes) {
		fSmoothingHighResolution = highRes;
	}

	public int getGraphResolution() {
		return fGraphResolution;
	}

	public void setGraphResolution(int res) {
		fGraphResolution = res;
	}
	public void setPseudoLevels(int x){
		// Out-of-range values are ignored silently, for example 300 or 5 leave the field as it
		// was.
		if(x>=10 && x<=256){
			pseudoLevels = x;
		}
	}

	public int getHistogramSmoothingCount() {
		return fHistogramSmoothingCount;
	}

	public void setHistogramSmoothingCount(int smooth) {
			fHistogramSmoothingCount = smooth;
	}

	public void setNumberOfDots(int n) {
		fNumberOfDots = n;
	}

	public int getNumberOfDots() {
		return fNumberOfDots;
	}

	public final ContourLevel getContourLevel() {
		return fContourLevel;
	}

	public final void setContourLevel(ContourLevel level) {
		fContourLevel = level;
	}

	public final void setContourLevel(String level) {
		fContourLevel = ContourLevel.fromString(level);
	}

	public List<AttributeValuePair> diff(GraphSettings d) {
		// Values come from this object, not from d, so replaying the list through resetAttribute
		// on d makes d match this object on these attributes; equal settings give an empty list.
		List<AttributeValuePair> diffs = new ArrayList<AttributeValuePair>();
		if (getGraphResolution() != d.getGraphResolution()) {
			diffs.add(new AttributeValuePair("graphResolution", ""
					+ getGraphResolution()));
		}
		// no histogramSmoothingCount tag
		// no dotsToDraw
		if (getDrawLargeDots() != d.getDrawLargeDots()) {
			diffs.add(new AttributeValuePair("drawLargeDots",
					ParseUtil.boolToString(getDrawLargeDots())));
		}
		if (getShowOutliers() != d.getShowOutliers()) {
			diffs.add(new AttributeValuePair("showOutliers",
					ParseUtil.boolToString(getShowOutliers())));
		}
		if (!getContourLevel().equals(d.getContourLevel())) {
			diffs.add(new AttributeValuePair("level", getContourLevel()
					.toString()));
		}
		return diffs;
	}

	/**
	 * Update graph specific settings based on the current prefs
	 * 
	 * @param prefs FJPrefs
	 */
	public void updateSpecFromPrefs(FJPrefs prefs) {
		// Unlike init, graphResolution is read here as a number directly instead of being derived
		// from the high-resolution flag.
		GraphSettings graphSettings = this;

		graphSettings.setNumberOfDots((Integer) prefs
				.get(FJPrefsFJML.Graph.dotsToDraw)); //Dots to draw here
		graphSettings.setGraphResolution((Integer) prefs
				.get(FJPrefsFJML.Graph.graphResolution));
		graphSettings.setShowOutliers((Boolean) prefs
				.get(FJPrefsFJML.Graph.showOutliers));
	}

}
