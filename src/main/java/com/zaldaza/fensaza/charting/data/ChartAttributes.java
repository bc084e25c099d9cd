/*
 * Holds one controller's chart display settings: annotation flags, the legend keyword and
 * statistic, the histogram overlay offsets, and a cached copy of the chart bounds. The constructor
 * reads defaults from workspace preferences. install then overwrites them from a saved figure
 * element and pushes size, alpha, shadow, rotation and adjunct histogram visibility onto the main
 * chart box and chart. extract writes the settings and the chart box geometry back to an element.
 * getAnnotationText edits a header template by adding or removing placeholder tags to match the
 * flags. The offset queries give non-zero answers only while the controller reports a histogram.
 */
package com.zaldaza.fensaza.charting.data;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class ChartAttributes
{

	protected boolean fShowAnnotation = true;
	protected boolean fShowSampleName;
	protected boolean fShowPath; // show full path names if true
	protected boolean fShowFreq;
	protected boolean fShowPopulationName;
	protected boolean fShowGraphTitle;
	protected boolean fShowCount;
	protected boolean fUseShortName;	
	protected boolean fShowKeyword;
	protected boolean fShowStatistic;
	protected String	fKeyword = "";
	protected String	fStatistic = "";
	private boolean	fShowMedians = false;
	private final static String COUNT = "Count: ";
	private static final Object OFFSET = "Offset";
	private static final Object HALFOFFSET = "Half Offset";
	private static final Object STAGGEROFFSET = "Stagger Offset";
	/**
	 * Switches the stored offsets on and off: getOffsetX and getOffsetY return 0 while it is
	 * false, but getOffset still returns the raw amounts.
	 */
	private boolean fOffsetHistograms;

	private int fOffsetX;
	private int fOffsetY;
	
	/**
	 * Cached bounds of the main chart; extract takes width and height from here, not from the
	 * chart box.
	 */
	private Rectangle chartBounds = new Rectangle ();
	private final LEChartController fController;
	
	public Rectangle getBounds ()				{ return chartBounds;  }
	public int getX()											{ return chartBounds.x; }
	public int getY()											{ return chartBounds.y; }
	public Point getLoc ()								{ return new Point (getX(), getY()); }
	public int getW()	 										{ return chartBounds.width; }
	public int getH()											{ return chartBounds.height; }
	
	public void setMainChartLocation (Point loc)							{ chartBounds.setLocation (loc); }
	public void setMainChartSize (Dimension size)										{ chartBounds.setSize (size); }
	public void setMainChartBounds (int x, int y, int w, int h)	{ chartBounds.setBounds (x, y, w, h); }
	public void setMainChartBounds (Rectangle r)							{ setMainChartBounds(r.x, r.y, r.width, r.height); }

  public ChartAttributes (LEChartController controller)
  {
  	// The assertion is checked only when assertions are enabled, and init uses the controller
  	// straight away.
  	assert controller != null;
  	fController = controller;
    init();
  }

  private void init()
  {
  	FJPrefs prefs = fController.getWorkspace().getPrefs ();
  	// With no preferences every field keeps its initial value: only fShowAnnotation is true, and
  	// keyword and statistic are empty.
  	if (prefs == null)
  		return;
  	SElement layouts = prefs.getChild("Layouts");
  	SElement anno = prefs.getChild("Annotation");
  	// When there is no Annotation child, the annotation keys are read from the preferences root.
  	if (anno == null) {
			anno = prefs;
		}

  	fShowPath = anno.getBool ("showFullPath", true);
	fShowFreq = anno.getBool("showFreq");
	fShowCount = anno.getBool ("showCount", true);
	fShowSampleName = anno.getBool ("showSampleName", true);
	fShowPopulationName = anno.getBool ("showPopulationName", true);
	fShowGraphTitle = anno.getBool ("showGraphTitle");
	fUseShortName = anno.getBool ("useShortName");
	fShowKeyword = anno.getBool ("showKeyword");
	String keyword = anno.getString ("keyword");
	fKeyword = keyword == null? "" : keyword;
	fShowStatistic = anno.getBool ("showStatistic");

  	if (layouts != null) {
		this.fOffsetHistograms = layouts.getBool ("offsetHistogramOverlays");
		// offsetAmount seeds both offsets; offsetX and offsetY override it, and a missing offsetY
		// takes the updated X value. For example, offsetAmount 20 and offsetX 30 with no offsetY
		// leave both at 30.
		this.fOffsetX = layouts.getInt("offsetAmount");
		this.fOffsetY = layouts.getInt("offsetAmount");
		this.fOffsetX = layouts.getInt("offsetX", fOffsetX);
		this.fOffsetY = layouts.getInt("offsetY", fOffsetX);
	}
  	fShowMedians = anno.getBool ("showMedians");
	String statistic = anno.getString ("statistic");
	fStatistic = statistic == null? "" : statistic;
	
	// When the legend shows neither keyword nor statistic, short names are forced on whatever
	// useShortName says.
	if (!fShowKeyword && !fShowStatistic)
		fUseShortName = true;
  }

  public void install (SElement fig, boolean installBounds)
  {
  	if (fig == null)
  		return;

  	if (installBounds)
  		chartBounds = fig.getRect();
	// Element values replace each flag that init read; only showSampleName gets an explicit
	// default of true here.
	fShowSampleName = fig.getBool ("showSampleName", true);	
	fShowPath = fig.getBool ("showFullPath");
	fShowFreq = fig.getBool("showFreq");
	fShowCount = fig.getBool ("showCount");
	fShowPopulationName = fig.getBool("showPopulationName");
	fShowGraphTitle = fig.getBool ("showGraphTitle");
	fShowMedians = fig.getBool ("showMedians");
	fUseShortName = fig.getBool ("useShortName");
	fShowKeyword = fig.getBool ("showKeyword");
	// The attribute can leave fKeyword null; extract writes null as an empty string.
	fKeyword = fig.getAttributeValue ("keyword");
	fShowStatistic = fig.getBool ("showStatistic");
	fStatistic = fig.getAttributeValue ("statistic");

	if (!fShowKeyword && !fShowStatistic)
		fUseShortName = true;

  	final FigLightweightChartBox fig0 = fController.getMainChart();
  	if (fig0 != null) {
		fig0.setAlpha((float) fig.getDouble("alpha", 1.0));
		fig0.setShadow(fig.getDouble("shadow"));
		fig0.setRotation (fig.getDouble ("rotation"));
	}
	fOffsetHistograms = fig.getBool("offsetHistograms");
	fOffsetX = fig.getInt("offsetAmount");
	fOffsetY = fig.getInt("offsetAmount");
	fOffsetX = fig.getInt("offsetX", fOffsetX);
	fOffsetY = fig.getInt("offsetY", fOffsetX);

	double dx = fig.getDouble ("scaleH");
	double dy = fig.getDouble ("scaleV");
	// A missing or non-positive scale counts as a factor of 1.0.
	if (dx <= 0) {
		dx = 1.0;
	}
	if (dy <= 0) {
		dy = 1.0;
	}	

	// scale values above 50 are taken as percentages
	if (dx > 50) {
		dx = dx / 100.0;
	}
	if (dy > 50) {
		dy = dy / 100.0;
	}

	// A factor of 1.0 gives 256 pixels. For example, scaleH 75 becomes 0.75 and a width of 192,
	// while 1.5 stays a factor and gives 384.
	int cx = (int) (256.0 * dx);
	int cy = (int) (256.0 * dy);

	// The computed size overwrites any width and height stored in the element.
	fig.setInt("width", cx);
	fig.setInt("height", cy);
	{
		if (fig0 != null) {
			fig0.setSize (cx, cy);
			fig0.setLockAspectRatio (fig.getBool ("aspectRatioLock"));
			// The cached bounds get the same size as the chart box, which keeps getW and getH in
			// step with it.
			setMainChartSize (new Dimension (cx, cy));
		}
	}
	
	final LEChart chart = fController.getLEChart ();
	if (chart != null) {
		boolean showAdjunct = fig.getBool ("showAdjunctHistograms");
		chart.showAdjunctHistograms (showAdjunct);
	}
  }
	
  /**
   * Mirrors install. The main chart box must exist, because its bounds and size are read below
   * without a null check.
   */
  public void extract (SElement fig)
  {
	// first get the chart settings
	fig.setBool( "showSampleName", fShowSampleName);
  	fig.setBool( "showFullPath", fShowPath);
	fig.setBool( "showFreq", fShowFreq);
	fig.setBool( "showCount", fShowCount);
	fig.setBool( "showPopulationName", fShowPopulationName);
	fig.setBool( "showGraphTitle", fShowGraphTitle);
	fig.setBool( "showMedians", fShowMedians);
	fig.setBool( "useShortName", fUseShortName);
	fig.setBool( "showKeyword", fShowKeyword);
	fig.setAttribute( "keyword", fKeyword==null? "" : fKeyword);
	fig.setBool( "showStatistic", fShowStatistic);
	fig.setAttribute( "statistic", fStatistic==null? "" : fStatistic);
	fig.setBool( "offsetHistograms", this.fOffsetHistograms);
	fig.setInt( "offsetX", this.fOffsetX);
	fig.setInt( "offsetY", this.fOffsetY);

	// from main chart
	FigLightweightChartBox fig0 = fController.getMainChart();
	fig.setRect (fig0.getBounds ());
	fig.setDouble ("rotation", fig0.getRotation ());
	fig.setBool ("flipH", fig0.getHFlip ());
	fig.setBool ("flipV", fig0.getVFlip ());

	// from chart
	final LEChart chart = fController.getLEChart();
	if (chart != null)
	{
		boolean showAdjunctHistograms = chart.areAdjunctHistosDisplayed ();
		fig.setBool ("showAdjunctHistograms", showAdjunctHistograms);
	}

	// from graph node
 	final AppNode node = getGraphNode();
  	if (node != null)
  	{
		String	analysisPath = node.getAnalysisPathString ();
		Sample	sample = node.getSample ();
			
		fig.setAttribute( "path", analysisPath == null? "" : analysisPath);
		if( sample!=null )
			sample.setSelf( fig );
	}

	// size from main chart
	fig.setDouble ("scaleH", fig0.getWidth () / 256.0);
	fig.setDouble ("scaleV", fig0.getHeight () / 256.0);
	fig.setBool ("aspectRatioLock", fig0.isAspectRatioLocked ());
	// These come from the cached bounds, which may differ from the chart box if it was resized
	// without setMainChartSize.
	fig.setInt ("width", getW ());
	fig.setInt ("height", getH ());

  }
	
	/**
	 * The header is a template of placeholder tags. Each enabled field missing from it is inserted
	 * at the top together with its label and a newline, and each disabled field present in it is
	 * deleted. Inserts run in the order below, so SampleName, added last, ends up first.
	 */
	public String getAnnotationText (String header)
	{
		if (header == null)
			header = "";
		StringBuffer temp = new StringBuffer (header);

		String freq = "Frequency: ";

		if (fShowAnnotation)
		{
			// The plain population name is hidden while the full-path variant is shown, so the
			// name does not appear twice.
			boolean showPop = fShowPopulationName && !fShowPath;
			addOrRemoveField (temp, "<Title/>", "", fShowGraphTitle);
			addOrRemoveField (temp, "<PopulationName/>", "", showPop);
			addOrRemoveField (temp, "<Count/>", COUNT, fShowCount);
			addOrRemoveField (temp, "<Frequency/>", freq, fShowFreq);
			addOrRemoveField (temp, "<PopulationNameWithPath/>", "", fShowPath);
			addOrRemoveField (temp, "<SampleName/>", "", fShowSampleName);
		}

		//take out new line
		if (0 < temp.length () && temp.charAt (temp.length () - 1) == '\n')
			temp.setLength (temp.length () - 1);

		return temp.toString ();
	}

	// inserts the field with its prefix and a newline at the top, or removes it together with them
	private void addOrRemoveField (StringBuffer temp, String field, String extra, boolean shouldExist)
	{
		if (field != null)
		{
			int index = temp.indexOf (field);
			if (shouldExist && index < 0)
			{
				// Three inserts at position 0 produce label, tag and newline, in that order, at
				// the start of the text.
				temp.insert (0, '\n').insert (0, field).insert (0, extra);

			} else if (!shouldExist && index >= 0)
			{
				// Removal assumes the field looks as it does after an insert. For example, "Count:
				// <Count/>\n" has the tag at index 7, so deletion starts at 0 and removes 7 + 8 +
				// 1 = 16 characters; a tag found at index 0 is deleted from 0 with the same
				// length.
				int len = extra.length () + field.length () + 1;
				index = index - (index == 0 ? 0 : extra.length ());
				temp.delete (index, index + len);
			}
		}
	}

	public boolean getShowGraphTitle ()
	{
		return fShowGraphTitle;
	}

	public boolean getShowPopulationName()
	{
		return fShowPopulationName;
	}

	public boolean getShowGateNames()
	{
		return getEnvironment().getShowGateNames();
	}
	
	public boolean getShowMedians ()
	{
		return fShowMedians;
	}

	public boolean getShowGateFreqs()
	{
		return getEnvironment().getShowGateFreqs();
	}

	public FigLightweightChartBox getChartBox ()
	{
		return fController.getMainChart ();
	}

	public GraphSpec getGraphSpec()
	{ 
		return fController.getGraphSpec(); 
	}

	public GraphEnvironment getEnvironment()
	{
		return getGraphSpec().getEnvironment();
	}

	public AppNode getNode ()
	{
		return fController.getNode();
	}

	public AppNode getGraphNode ()
	{
		return getChartBox().getGraphNode ();
	}

	public Workspace getWorkspace ()
	{
		return fController.getWorkspace();
	}

	public boolean getUseShortName ()
	{
		return fUseShortName;
	}

	public void setUseShortName (boolean b)
	{
		fUseShortName = b;		
	}

	public String getLegendKeyword() {
		return fShowKeyword ? fKeyword : null;
	}
	
	public String getLegendStatistic() {
		return fStatistic;
	}

	public boolean isOffset() {
		// Checks the raw Y amount without looking at fOffsetHistograms, and gives true only for
		// histograms.
		return fOffsetY != 0 && fController.isHistogram();
	}

	public boolean isAngled() {
		// True only when both amounts are non-zero, as with the stagger preset of 60 and 40.
		return fOffsetX != 0 && fOffsetY != 0 && fController.isHistogram();
	}

	public boolean getOffsetHistograms ()
	{
		return fOffsetHistograms && fController.isHistogram();
	}
	
	public void setOffsetHistograms(String cmd) {
		
		// Presets as X/Y: Offset 0/100, Half Offset 0/50, Stagger Offset 60/40. Any other command,
		// null included, turns offsets off and keeps the last amounts.
		if (OFFSET.equals(cmd)) {
			fOffsetHistograms = true;
			fOffsetY = 100;
			fOffsetX = 0;
		} else if (HALFOFFSET.equals(cmd)) {
			fOffsetHistograms = true;
			fOffsetY = 50;
			fOffsetX = 0;
		} else if (STAGGEROFFSET.equals(cmd)){
			fOffsetHistograms = true;
			fOffsetY = 40;
			fOffsetX = 60;
		} else {
			fOffsetHistograms = false;
		}
		// Both calls assume the chart and its main chart box exist; the chart is adjusted first
		// and then evaluated again so the new offsets are shown.
		fController.getLEChart().adjustToMainChart();
		fController.getMainChart().evalInBackground(null);

	}
	/**
	 * Changes only the amounts: fOffsetHistograms is left as it is and nothing is redrawn.
	 */
	public void setOffset(int offsetX, int offsetY) {
		fOffsetX = offsetX;
		fOffsetY = offsetY;
	}
	
	public void setOffset(Point offset) {
		fOffsetX = offset.x;
		fOffsetY = offset.y;
	}
	
	public boolean isStaggerOffset() {
		final FigLightweightChartBox chart3d = fController.getMainChart();
		// Answers from the chart box's own 3D offset state, not from the amounts stored here.
		return chart3d.is3DOffsetActive();
	}

	public int getOffsetX() {
		return fOffsetHistograms ? fOffsetX : 0;
	}

	public int getOffsetY() {
		return fOffsetHistograms ? fOffsetY : 0;
	}
	
	public Point getOffset() {
		return new Point(fOffsetX, fOffsetY);
	}
}
