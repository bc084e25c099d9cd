/*
 * Builds and draws a grid of small charts beside a main chart: a column or row of histograms, a
 * "slinky" stack of overlapping histograms, one row of dot plots against a single Y parameter, or
 * a full or upper-triangle N×N matrix of histograms and dot plots. evalInternal calls
 * doMultigraph, which picks a make method. Each make method fills fParameterList with defaults if
 * it is too short, sizes the parms, gs and charts arrays through setGrid, puts a GraphSpec in each
 * cell, and passes gs and charts to the controller's chart generator through request. doPaint then
 * lays out the cells, draws parameter labels, and has paint1Chart scale each generated chart into
 * its cell. The popup menu and the multi-select dialog edit fParameterList and re-evaluate, while
 * extract and setElement write and read the type, dimensions and parameter names.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.charting.data.ChartLayerList;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

import javax.swing.JSeparator;

import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.callback.TimelineCallback;
import org.pushingpixels.trident.ease.Sine;
import org.pushingpixels.trident.swing.SwingRepaintTimeline;

public class FigChartGrid extends FigRect implements ActionListener
{
	/**
	 * Sorts in place with a comparator built on the controller's current sample; it runs after
	 * every menu or dialog change, so grid order follows the comparator rather than the order of
	 * clicks.
	 */
	protected void sortParameterList(List<ParameterID> parameterList)
	{
		Collections.sort(parameterList, new ParameterList.ParameterComparator(getController().getSample()));
	}

	/**
	 * Lower bound in pixels for a cell's width and height in doPaint, so a very small figure still
	 * gets cells of at least 10 by 10.
	 */
	public static final int MIN_CHART_SIZE = 10;

	public enum GridType implements FCMLable
	{
		NONE("le.chart.none"),
		SLINKY("le.chart.slinky"),
		HISTOS("le.chart.histograms"),
		ALLBY("le.chart.allby"),
		HALFNXN("le.chart.half.nxn"),
		NXN("le.chart.nxn");

		String fCommand;

		public String getCommand()
		{
			return fCommand;
		}

		public String toFCML()
		{
			return toString();
		}

		/**
		 * Tries, for each constant, a case-insensitive match on the enum name and then an exact
		 * match on the dictionary key, then older wording. For example, "Show All By CD4" gives
		 * ALLBY and "histos" gives HISTOS. Empty or unknown text gives NONE.
		 */
		public static GridType fromFCML(String s)
		{
			if (StringUtil.isEmpty(s))
				return NONE;
			for (GridType gridType : GridType.values())
			{
				if (gridType.toFCML().equalsIgnoreCase(s))
					return gridType;
				if (gridType.getCommand().equals(s))
					return gridType;
			}
			if (s.equals("Show All Histograms"))
				return HISTOS;
			if (s.startsWith("Show All By"))
				return ALLBY;
			if (s.startsWith("Show NxN"))
				return NXN;
			return NONE;
		}

		GridType(String command)
		{
			fCommand = command;
		}
	}

	public static DictKey PARAM_MULTI_SELECT = new DictKey("le.chart.multigraph.parameters.multiselect");

	private GridType fType;
	/**
	 * Animation parameter for slinky grids. doPaint spaces rows by sin of this value, and the
	 * Trident timeline in transitionTo sets it by the property name "slinkyOffset".
	 */
	private double fSlinkyOffset = 0.01;

	private final LEChart fOwner;

	/**
	 * Parameters shown, in display order. Make methods replace it with defaults when it is too
	 * short, so an empty list means "use defaults".
	 */
	private List<ParameterID> fParameterList;
	/**
	 * One parameter per row or column, sized by setGrid to the larger of the two dimensions.
	 */
	private ParameterID[] parms;
	/**
	 * GraphSpec for each cell, indexed [row][col]. Cells a make method skips stay null.
	 */
	private GraphSpec[][] gs;
	/**
	 * Generated charts for each cell, filled by the chart generator from gs. setGrid replaces the
	 * array, which drops charts already made.
	 */
	private ChartLayerList[][] charts;
	private Workspace ws;
	/**
	 * Grid dimensions, 0 until setGrid or setElement runs. doPaint draws nothing while either one
	 * is 0.
	 */
	private int fNRows = 0;
	private int fNCols = 0;
	/**
	 * When true, histograms are laid out in one row instead of one column. It is false by default.
	 */
	boolean horizontal = false;
	private ParameterID fYAxis = null;
	/**
	 * False only for a half N×N grid. doPaint uses it to paint just the upper triangle.
	 */
	private boolean fFullSquare = true;

	public String getElementName()
	{
		return "Multigraph";
	}

	public boolean isDependent()
	{
		return true;
	}

	public boolean isSelectable()
	{
		return true;
	}

	/**
	 * Starts hidden, with type NONE, no fill and no outline. The 0.1 slinky offset replaces the
	 * field's initial value.
	 */
	public FigChartGrid(Editor parent, LEChart owner)
	{
		super(parent);
		ws = parent.getWorkspace();
		setFillColor(ColorUtil.kColorOfNoFill);
		fOwner = owner;
		fSlinkyOffset = 0.1;
		setDisplayed(false);
		fType = GridType.NONE;
		setLockAspectRatio(true);

		fParameterList = new ArrayList<>();
		setLineWeight(LineWeight.NOLINE);
	}

	public GridType getType()
	{
		return fType;
	}

	/**
	 * Null maps to NONE, so this setter never leaves fType null.
	 */
	public void setType(GridType t)
	{
		if (t == null)
			t = GridType.NONE;
		fType = t;
	}

	public boolean isHistos()
	{
		return GridType.HISTOS == fType;
	}

	public boolean isNxN()
	{
		return GridType.NXN == fType;
	}
	public boolean isHalfNxN() { return GridType.HALFNXN == fType; }

	public boolean isAllBy()
	{
		return GridType.ALLBY == fType;
	}

	/**
	 * Histogram and all-by cells are the ones that get a parameter name drawn under them in
	 * paint1Chart.
	 */
	private boolean isRow()
	{
		return fType == GridType.HISTOS || fType == GridType.ALLBY;
	}

	private boolean isSlinky()
	{
		return GridType.SLINKY == fType;
	}

	public double getSlinkyOffset()
	{
		return fSlinkyOffset;
	}

	public void setSlinkyOffset(double newSlinkyOffset)
	{
		fSlinkyOffset = newSlinkyOffset;
	}

	public LEChartController getController()
	{
		return fOwner.getController();
	}

	public List<ParameterID> getParameterList()
	{
		return fParameterList;
	}

	/**
	 * Falls back to the bare ID's stain and name when there is no sample or the sample lacks the
	 * parameter, so names read from a saved grid still get a label.
	 */
	public String getParameterDisplayName(ParameterID parmName)
	{
		Sample sample = getController().getSample();
		if (sample == null)
			return GParameter.getStainThenName(parmName, true);

		GParameter param = sample.getParameter(parmName);
		if (param == null)
			return GParameter.getStainThenName(parmName, true);

		return param.getStainThenName(true);
	}

	/**
	 * The grid is rebuilt only while displayed, but the drawing size is updated either way before
	 * the superclass evaluation receives the latch.
	 */
	public void evalInternal(CountDownLatch latch)
	{
		if (isDisplayed())
		{
			doMultigraph(fType.toString(), latch);
		}
		getParentEditor().updateDrawingSize();
		super.evalInternal(latch);
	}


	public void doMultigraph(String multigraphType, CountDownLatch latch)
	{
		// The parameter list is filled here only when it is empty. For non-CSV samples it stays
		// empty, so each make method falls back to the fluorescent parameters. Any selection made
		// from the popup menu or loaded from a saved grid is kept.
		if (fParameterList.isEmpty())
			setParameterListToSyntheticParameters();

		// Dispatches on the type text in order. Text that matches nothing leaves the grid as it
		// is, and the enum name "HISTOS" is also accepted for histograms.
		if (ChartCommand.NXN.match(multigraphType))
			makeNxN(latch);
		else if (ChartCommand.HALFNXN.match(multigraphType))
			makeHalfNxN(latch);
		else if (ChartCommand.HISTOGRAMS.match(multigraphType))
			makeHistos(latch);
		else if (GridType.HISTOS.toString().equals(multigraphType))
			makeHistos(latch);
		else if (ChartCommand.SLINKY.match(multigraphType))
			makeSlinkyChart(latch);
		else if (ChartCommand.ALLBY.match(multigraphType))
			allBy(latch);
	}

	/**
	 * The all-by row is built against the controller's Y parameter; without one, no grid is made.
	 */
	private void allBy(CountDownLatch latch)
	{
		GParameter param = (getController().getYParm());
		if (param != null)
			makeAllBy(param.getIdentifier(), latch);
	}

	/**
	 * Runs two Trident timelines: a looping one that repaints the editor component, and one that
	 * drives slinkyOffset from fromValue to toValue with sine easing over duration milliseconds.
	 * When the second reaches DONE, its callback cancels the repaint loop, so repaints stop once
	 * the motion ends.
	 */
	private void transitionTo(double fromValue, double toValue, int duration)
	{
		final Timeline repaintTimeline =
			new SwingRepaintTimeline(getParentEditor().getAwtComponent());
		repaintTimeline.playLoop(Timeline.RepeatBehavior.LOOP);

		Timeline transitionTimeline1 = new Timeline(this);
		transitionTimeline1.setEase(new Sine());

		transitionTimeline1.addPropertyToInterpolate("slinkyOffset", fromValue, toValue);
		transitionTimeline1.setDuration(duration);
		transitionTimeline1.addCallback(new TimelineCallback()
		{
			public void onTimelinePulse(float durationFraction, float timelinePosition)
			{
			}

			public void onTimelineStateChanged(Timeline.TimelineState oldState,
																				 Timeline.TimelineState newState, float durationFraction, float timelinePosition)
			{
				if (Timeline.TimelineState.DONE == newState)
				{
					repaintTimeline.cancel();
				}
			}
		});
		transitionTimeline1.replay();
	}

	/**
	 * Animates from 0 to 1 over two seconds. Since doPaint spaces rows by sin(offset), rows go
	 * from fully overlapping (sin 0 = 0) to about 0.84 of a cell height apart.
	 */
	private void doAnimation()
	{
		transitionTo(0, 1, 2000);
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		// The animation starts from the current offset, so entering during an exit animation
		// continues from where it is instead of jumping.
		double fromValue = getSlinkyOffset();
		if (isSlinky())
			transitionTo(fromValue, 1, 500);
		else
			super.mouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		double fromValue = getSlinkyOffset();

		if (isSlinky())
			transitionTo(fromValue, 0, 500);
		else
			super.mouseExited(e);
	}

	@Override
	public void doDoubleClick(MouseEvent event, int origin)
	{
		doAnimation();
	}

	@Override
	public void notifyOwner()
	{
		// Reports the current type name to the owner, with false as the second argument.
		fOwner.showMultigraph((fType == null ? null : fType.toString()), false);
	}

	/**
	 * Linear search by equals, used to tick the matching popup menu items.
	 */
	boolean nameInVisibleList(ParameterID name)
	{
		for (ParameterID s : fParameterList)
		{
			if (s.equals(name))
				return true;
		}
		return false;
	}

	/**
	 * Toggles the clicked item's parameter: it is removed if present, otherwise appended, then the
	 * list is sorted and re-evaluated. A nonzero limit follows the size change, so makeNxN's
	 * truncation keeps the new item. For example, with limit 6 and six parameters, adding a
	 * seventh raises limit to 7. The loop breaks right after the removal, before iterating the
	 * changed list again.
	 */
	public void actionPerformed(ActionEvent e)
	{
		FJCheckBoxMenuItem mi = (FJCheckBoxMenuItem) e.getSource();
		ParameterID name = (ParameterID) mi.getData();
		if (name == null)
			return;
		boolean done = false;
		for (ParameterID s : fParameterList)
		{
			if (s.equals(name))
			{
				fParameterList.remove(s);
				if (limit > 0)
					limit--;
				done = true;
				break;
			}
		}
		if (!done)
		{
			fParameterList.add(name);
			if (limit > 0)
				limit++;
		}
		sortParameterList(fParameterList);
		evalInBackground(null);
	}

	/**
	 * Largest number of parameters in an N×N grid. Zero means makeNxN has not yet read it from the
	 * multiGraphLimit preference.
	 */
	private int limit = 0;

	/**
	 * Adds one check item per available parameter, ticked when it is shown, with this figure as
	 * listener so actionPerformed does the toggle. A scroller is attached for long lists, and the
	 * menu ends with the multi-select and hide actions.
	 */
	protected FJPopupMenu buildPopup(MouseEvent event, ActionListener actListener, boolean simpleMenu)
	{
		FJPopupMenu p = new FJPopupMenu();
		MenuScroller.setScrollerFor(p, 24, 30, null);
		for (ParameterID id : getAvailableParameters())
		{
			FJCheckBoxMenuItem mi = new FJCheckBoxMenuItem(id.getLongName(), this);
			mi.setData(id);
			if (nameInVisibleList(id))
				mi.setSelected(true);
			p.add(mi);
		}

		p.add(new JSeparator());
		p.add(GuiFactory.makeItem(new LEChartAction(ChartCommand.MULTIGRAPH_MULTISELECT_PARAMS, fOwner)));
		p.add(GuiFactory.makeItem(new LEChartToggleAction(ChartCommand.HIDE_MULTIGRAPH, fOwner, false)));
		return p;
	}

	/**
	 * Uses the controller's sample with no null check, so a sample must be present.
	 */
	public List<ParameterID> getAvailableParameters()
	{
		return getController().getSample().getUserDisplayParameters();
	}

	/**
	 * The dialog opens with the current list preselected. An empty result leaves the list and grid
	 * untouched; otherwise the list is replaced, sorted and re-evaluated.
	 */
	public void multiSelectParameters()
	{
		ParameterSelectPanel panel = new ParameterSelectPanel(getAvailableParameters());
		panel.setSelectedItems(fParameterList);
		ListSelectDialog dlog = panel.asDialog(fOwner.getParentEditor().getAwtComponent(), null);
		dlog.setVisible(true);
		List<ParameterID> list = dlog.getSelectedItems();
		if (!list.isEmpty())
		{
			fParameterList.clear();
			fParameterList.addAll(list);
			sortParameterList(fParameterList);
			evalInBackground(null);
		}
	}

	/**
	 * Number of dots for each off-diagonal dot plot in an N×N grid.
	 */
	static int MAXDOTS = 4000;

	/**
	 * Columns over rows; for example, a column of six histograms gives 1/6. With zero rows the
	 * double division yields infinity or NaN rather than throwing.
	 */
	public double getAspectRatio()
	{
		return (double) fNCols / (double) fNRows;
	}

	/**
	 * Minimum cell width and height used by setGrid and adaptToChart.
	 */
	static int MINWID = 64;
	static int MINHGHT = 32;

	/**
	 * Places the grid 8 pixels right of the main chart, 64 pixels per column and per row.
	 * Histograms instead take half the main chart's width and rows × (20 + width/4) in height; for
	 * a 400-wide chart with five histograms that is 200 × 350.
	 */
	public void adaptToChart()
	{
		FigChartBox mainChart = (FigChartBox) fOwner.getController().getMainChart();
		getBounds();
		Rectangle rect = mainChart.getBounds();
		Rectangle newBounds = new Rectangle(rect);
		newBounds.x += newBounds.width + 8;
		if (isSlinky())
			newBounds.y = rect.y;

		newBounds.width = MINWID * fNCols;
		newBounds.height = 64 * fNRows;
		if (isHistos())
		{
			newBounds.width = rect.width / 2;
			newBounds.height = fNRows * (20 + newBounds.width / 4);
		}

		setBounds(newBounds);
	}

	public Fig clone()
	{
		return null;
	}

	/**
	 * Only hides the figure; the parameter list and arrays are kept for the next display.
	 */
	public void clear()
	{
		setDisplayed(false);
	}

	/**
	 * Starts from the superclass element, then adds the window state relative to offsetRel, the
	 * type name, rows, columns, and a Parameters child with one Parameter per name. setElement
	 * reads the same layout back.
	 */
	public SElement extract(Point offsetRel)
	{

		SElement multigraph = super.getElement(); // get the basic settings

		WindowState ws = new WindowState(getBounds(), this.isDisplayed(), "");
		ws.setRelativePosition(offsetRel);
		multigraph.addContent(ws.getElement());
		multigraph.setString("type", fType == null ? "" : fType.toString());
		multigraph.setInt("rows", fNRows);
		multigraph.setInt("columns", fNCols);

		SElement parameters = new SElement("Parameters");
		for (ParameterID id : fParameterList)
		{
			SElement p = new SElement("Parameter");
			p.setString("name", id.getName());
			parameters.addContent(p);
		}
		multigraph.addContent(parameters);

		return multigraph;
	}

	/**
	 * Returns null; extract builds on the superclass getElement directly instead.
	 */
	@Override
	public SElement getElement()
	{
		return null;
	}

	/**
	 * Restores type, visibility, size and dimensions, and applies the stored position, relative to
	 * the main chart's location, only when x or y is nonzero. Names come first from the older
	 * tab-separated attribute, then from a ParameterList or Parameters child, skipping empty
	 * names. The cell arrays are not rebuilt here; that happens on the next evaluation.
	 */
	public void setElement(SElement a)
	{
		if (a == null)
			return;
		super.setElement(a);    //get the basic settings

		Point offset = getController().getMainChart().getLocation();
		boolean isVisible = false;

		WindowState ws = new WindowState(a.getChild("WindowPosition"));
		if (ws != null)
		{
			isVisible = ws.isDisplayed();
		}

		fType = GridType.fromFCML(a.getString("type"));
		setDisplayed(isVisible);
		if (ws != null)
		{
			if (ws.getX() != 0 || ws.getY() != 0)
				setPosition(ws, offset);
			setSize(ws.getWidth(), ws.getHeight());
		}

		fNRows = a.getInt("rows");
		fNCols = a.getInt("columns");
		fParameterList.clear();
		readLegacyParams(a);
		SElement parameters = a.getChild("ParameterList");
		if (parameters == null)
		{
			parameters = a.getChild("Parameters");
		}

		if (parameters != null)
		{
			for (SElement element : (List<SElement>) (List) parameters.getChildren("Parameter"))
			{
				String paramName = element.getString("name");
				if (paramName.isEmpty())
					continue;
				fParameterList.add(new ParameterID(paramName));
			}
		}
	}

	/**
	 * Splits the attribute on tabs, so "A\tB" gives two IDs. Values of two characters or fewer are
	 * ignored.
	 */
	private void readLegacyParams(SElement a)
	{
		String names = a.getString("ParameterList");
		if (names.length() > 2)
		{
			StringTokenizer toks = new StringTokenizer(names, "\t");
			while (toks.hasMoreElements())
			{
				String atom = toks.nextToken();
				ParameterID id = new ParameterID(atom);
				fParameterList.add(id);
			}
		}
	}

	/**
	 * Builds a histogram grid and then relabels it SLINKY. The generation request inside
	 * makeHistos therefore runs with type HISTOS, and the figure is then sized to match the main
	 * chart.
	 */
	private void makeSlinkyChart(CountDownLatch latch)
	{
		makeHistos(latch);
		fType = GridType.SLINKY;
		fSlinkyOffset = 0.1;
		setFillColor(Color.white);
		setSize(fOwner.getMainChart().getSize());
	}

	/**
	 * With fewer than two parameters, the list is replaced by the sample's fluorescent parameters.
	 * The grid is sized to the full list, but missing or imported parameters, and uncompensated
	 * ones that have a compensated equivalent (unless the showUncomped preference is on), are
	 * skipped. Skipped parameters leave null cells at the end; for example, six parameters with
	 * two skipped give six rows, the last two empty.
	 */
	private void makeHistos(CountDownLatch latch)
	{
		if (fOwner == null || fOwner.getNode() == null)
			return;
		Sample sample = fOwner.getNode().getSample();
		if (sample == null)
			return;

		fType = GridType.HISTOS;

		setFillColor(Color.white);
		setLineWeight(LineWeight.NOLINE);
		setLockAspectRatio(false);

		int col = 0;

		if (fParameterList.size() < 2)
		{
			fParameterList = GParameter.toIdentifierList(sample.getFluorescentParameters(false));
		}

		boolean showUncomped = (Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.showUncomped);

		int gSize = fParameterList.size();


		if (horizontal)
			setGrid(1, gSize, gSize);
		else
			setGrid(gSize, 1, gSize);

		for (ParameterID s : fParameterList)
		{
			GParameter param = sample.getParameter(s);
			if (param == null || param.isImported())
			{    // skip missing and imported parameters
				continue;
			}
			if (!showUncomped && !param.isCompensated() && (param.getCompensatedEquivalent() != null))
			{
				continue;
			}

			parms[col] = s;

			GraphSpec gs1 = GraphSpec.defaultGraphSpec(true, getWorkspace().getPrefs());
			gs1.setXAxisName(s.getName());
			gs1.setType(DisplayType.Histogram);
			gs1.setSmoothing(13);
			gs1.setForeColor(fOwner.getController().getModel().getLegendSpecs().get(0).getColor());
			gs1.setBackColor(Color.white);
			if (horizontal)
				gs[0][col] = gs1;
			else
				gs[col][0] = gs1;
			col++;
		}

		request(latch);
	}

	/**
	 * Makes one row of dot plots, each remaining parameter on X against yParam on Y, with colors
	 * from the controller's graph spec. For example, five parameters including yParam give a 1×4
	 * row. A name the sample lacks but that has compensation naming loses the workspace's
	 * compensation prefix.
	 */
	private void makeAllBy(ParameterID yParam, CountDownLatch latch)
	{
		setLockAspectRatio(true);

		if (fOwner == null || fOwner.getNode() == null)
			return;
		Sample sample = fOwner.getNode().getSample();
		if (sample == null)
			return;

		fType = GridType.ALLBY;

		fYAxis = yParam;

		if (fParameterList.size() < 1)
		{
			fParameterList = GParameter.toIdentifierList(sample.getFluorescentParameters(false));
		}

		int gSize = fParameterList.size();

		if (fParameterList.contains(yParam))
		{
			gSize--;
		}


		setGrid(1, gSize, gSize);

		int col = 0;
		for (ParameterID s : fParameterList)
		{
			if (s.equals(yParam))
				continue;
			GraphSpec graphSpec = fOwner.getController().getGraphSpec();
			parms[col] = s;

			String strx = s.toString();
			String stry = yParam.toString();
			Sample sam = fOwner == null ? null : fOwner.getSample();
			if (sam != null)
			{
				if (sam.getParameter(strx) == null && Compensation.hasCompNaming(strx))
				{
					strx = strx.substring(Compensation.getPrefix(getWorkspace()).length());
				}
				if (sam.getParameter(stry) == null && Compensation.hasCompNaming(stry))
				{
					stry = stry.substring(Compensation.getPrefix(getWorkspace()).length());
				}
			}

			gs[0][col] = new GraphSpec(strx, stry, DisplayType.DotPlot);
			gs[0][col].setForeColor(graphSpec.getForeColor());
			gs[0][col].setBackColor(graphSpec.getBackColor());
			col++;
		}

		request(latch);
	}

	private void makeHalfNxN(CountDownLatch latch)
	{
		makeNxN(latch, false);
	}
	private void makeNxN(CountDownLatch latch)
	{
		makeNxN(latch, true);
	}


	/**
	 * Replaces the list with the analytic parameters of a CSV sample; any other sample leaves it
	 * empty. With no sample the list is left unchanged.
	 */
	private void setParameterListToSyntheticParameters()
	{
		Sample sample = fOwner.getNode().getSample();
		if (sample == null)
			return;


		List<String> newList = new ArrayList<>();

		// grab the synthetic parameters that were added for this CSV sample
		if(sample.isCSVSample())
		{
			for (GParameter param : ((CSVSample)sample).getAnalyticParameters())
			{
				newList.add(param.getName());
			}
		}

		fParameterList.clear();
		for (String s : newList)
		{
			ParameterID id = new ParameterID(s);
			fParameterList.add(id);
		}
	}

	/**
	 * Builds a square grid where gs[y][x] plots the column parameter on X against the row
	 * parameter on Y. Diagonal cells are smoothed histograms with modal Y scaling and a tint fill;
	 * the rest are dot plots of MAXDOTS large dots without outliers. For example, four parameters
	 * give four histograms and twelve dot plots.
	 */
	private void makeNxN(CountDownLatch latch, boolean fullSquare)
	{
		setLockAspectRatio(true);
		if (fOwner == null || fOwner.getNode() == null)
			return;

		Sample sample = fOwner.getNode().getSample();
		if (sample == null)
			return;

		if (fParameterList.size() < 2)
		{
			fParameterList = GParameter.toIdentifierList(sample.getFluorescentParameters(false));
		}

		if (limit == 0)
		{
			limit = (Integer) ws.getPrefs().get((BaseDescriptor) FJPrefsFJML.Layouts.multiGraphLimit);
		}
		// Truncation removes parameters from the end of fParameterList itself, not just from the
		// grid.
		while (fParameterList.size() > limit)
		{
			fParameterList.remove(fParameterList.size() - 1);
		}

		// Full and half grids are both stored as NXN, and fFullSquare alone tells them apart.
		fType = GridType.NXN;
		fFullSquare = fullSquare;

		int gSize = Math.min(fParameterList.size(), limit);
		setGrid(gSize, gSize, gSize);
		setFilled(false);
		GraphSpec gspec = fOwner.getController().getGraphSpec();
		for (int yIndex = 0; yIndex < gSize; yIndex++)
		{
			ParameterID yName = fParameterList.get(yIndex);
			parms[yIndex] = yName;
			for (int xIndex = 0; xIndex < gSize; xIndex++)
			{
				boolean diag = yIndex == xIndex;
				if (xIndex < limit)
				{
					ParameterID xName = fParameterList.get(xIndex);

					gs[yIndex][xIndex] = new GraphSpec(xName.toString(), yName.toString(),
							diag ? DisplayType.Histogram : DisplayType.DotPlot);
					gs[yIndex][xIndex].setSmoothing(diag ? 13 : 0);
					if (diag)
					{
						gs[yIndex][xIndex].getYAxis().setAutoScaling(YAxisPanel.YScaleType.MODAL);
						gs[yIndex][xIndex].getSettings().setFill(ChartFill.DEFAULT_TINT);
						gs[yIndex][xIndex].setYAxisName(null);

					}
					else
					{
						gs[yIndex][xIndex].setNumberOfDots(MAXDOTS);
						gs[yIndex][xIndex].setDrawLargeDots(true);
						gs[yIndex][xIndex].setShowOutliers(false);
						gs[yIndex][xIndex].getSettings().setFill(ChartFill.NONE);
					}
					gs[yIndex][xIndex].setForeColor(gspec.getForeColor());
					gs[yIndex][xIndex].setBackColor(gspec.getBackColor());
				}
			}
		}

		request(latch);

	}

	/**
	 * Does nothing until setGrid has built the arrays, or while the workspace is still opening.
	 * Otherwise the generator fills charts from gs and receives the latch.
	 */
	private void request(CountDownLatch latch)
	{
		if (gs == null || charts == null)
			return;
		if (getWorkspace() != null && getWorkspace().isOpening())
			return;

		fOwner.getController().getChartGenerator().doGraphGeneration(gs, charts, latch);
	}

	/**
	 * Skips the superclass background for slinky grids. The border is 1% of the width but at least
	 * 2 pixels. Row labels, for N×N and all-by grids, and column labels, for N×N only, each take
	 * one font height off the chart area. For example, a 600-wide N×N with a 15-pixel font leaves
	 * 600 − 12 − 15 = 573 pixels, or 143 per column with four columns.
	 */
	public void doPaint(Graphics2D g)
	{
		if (fType == GridType.NONE)
			return;

		if (fNCols == 0 || fNRows == 0)
			return;
		if (fOwner.getGraphNode() == null)
			return;
		if (!isSlinky())
			super.doPaint(g);

		int border = Math.max((getWidth() / 100), 2);
		FontMetrics fm = g.getFontMetrics();
		int fontHeight = fm.getHeight();
		boolean showCols = isNxN();
		boolean showRows = isNxN() || isAllBy();
		int height = getHeight() - 2 * border, width = getWidth() - 2 * border;
		Shape savedClip = g.getClip();
		int parmY = getY() + border, parmX = getX() + border;
		if (showRows)
		{
			parmX += fontHeight;
			width -= fontHeight;
		}
		if (showCols)
		{
			parmY += fontHeight;
			height -= fontHeight;
		}
		Dimension dims = new Dimension(width / fNCols, height / fNRows);

		Dimension minimumChartSize = new Dimension(dims.width - border, dims.height - border);
		// Row spacing factor: 1 for every grid except slinky, where sin(offset) pulls rows
		// together and lets them overlap.
		double t = 1;
		if (isSlinky())
			t = Math.sin(getSlinkyOffset());
		g.setColor(Color.black);

		if (isNxN())
		{
			int row = 0;
			int nxnOffset = 0;
			for (row = 0; row < fNRows && parms != null; row++)
			{
				String s = getParameterDisplayName(parms[row + nxnOffset]);
				int strwidth = fm.stringWidth(s);
				// A label too wide for a cell is shortened in steps: truncated at colons, stripped
				// of the compensation prefix, cut to five characters, and finally dropped if it
				// still does not fit.
				if (strwidth > (minimumChartSize.width))
				{
					s = StringUtil.truncateToColons(s, true);
					strwidth = fm.stringWidth(s);
					if (strwidth > minimumChartSize.width && s.startsWith(Compensation.getPrefix(ws)))
					{
						s = s.substring(Compensation.getPrefix(ws).length());
						strwidth = fm.stringWidth(s);
					}
					if (strwidth > minimumChartSize.width)
					{
						s = s.substring(0, Math.min(s.length(), 5));
						strwidth = fm.stringWidth(s);
					}
					if (strwidth > minimumChartSize.width)
					{
						s = "";
					}
				}
				if (showCols)
				{
					int xa = parmX + row * dims.width + dims.width / 2 - strwidth / 2;
					int ya = parmY - border / 2;
					if (s.length() > 0)
						g.drawString(s, xa, ya);
				}
				if (showRows)
				{
					int xa = parmX - border / 2 + row * dims.width;
					int ya = parmY + (int) (t * ((row + 1) * dims.height - dims.height / 2 + strwidth / 2));
					if (s.length() > 0)
						StringUtil.drawRotatedString(g, s, -90, xa, ya);
				}
			}
		}
		// The all-by Y parameter gets one rotated label, centered on the first row's height.
		if (isAllBy() && fYAxis != null)
		{
			String s = getParameterDisplayName(fYAxis);
			int strlength = fm.stringWidth(s);
			Graphics2D g2 = g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			StringUtil.drawRotatedString(g2, s, -90, parmX - border, parmY + dims.height / 2 + strlength / 2);
		}
		int chartWidth = dims.width - border;
		int chartHeight = dims.height - border;
		// Histogram cells span the whole figure width and leave one font height below for the
		// name.
		if (isHistos())
		{
			chartWidth = getWidth();
			chartHeight = dims.height - border - fontHeight;
		}
		if (chartWidth < MIN_CHART_SIZE)
			chartWidth = MIN_CHART_SIZE;
		if (chartHeight < MIN_CHART_SIZE)
			chartHeight = MIN_CHART_SIZE;

		for (int row = 0; row < fNRows; row++)
		{
			int ya = parmY + (int) (row * dims.height * t);
			Rectangle rect = new Rectangle(parmX, ya, chartWidth, chartHeight);
			for (int col = 0; col < fNCols; col++)
			{
				// Only the upper triangle, including the diagonal, is painted for a half NxN.
				// Histograms, slinky and full NxN grids paint every cell, and makeNxN still fills
				// every cell of gs.
				if (isHistos() || isSlinky() || (isNxN() && fFullSquare) || row <= col)
				{
					paint1Chart(g, rect, row, col);
				}
				rect.x += dims.width;
			}
		}


		g.setClip(savedClip);
	}

	/**
	 * Charts are painted in a 256 × 256 space scaled to the cell, so a 128-pixel-wide cell uses a
	 * 0.5 horizontal scale. Slinky cells paint unscaled. The background is filled only for
	 * non-slinky cells that have a generated chart. For histogram and all-by cells, the name is
	 * centered in a 20-pixel strip under the cell, using a smaller font below 200 pixels of width.
	 */
	private void paint1Chart(Graphics2D g, Rectangle rect, int row, int col)
	{
		AffineTransform at = g.getTransform();
		boolean painted = (charts != null && charts[row][col] != null);

		// Paint background
		g.setColor(fOwner.getController().getGraphSpec().getBackColor());
		if (!isSlinky() && painted)
			fill1ChartBackground(g, rect);

		Shape savedClip = g.getClip();

		g.setColor(fOwner.getController().getLegendSpec(0).getColor());
		g.translate(rect.x, rect.y);
		Rectangle gridRect = getBounds();
		double xT = (horizontal ? ((double) gridRect.width) : rect.width) / 256.;
		double yT = (horizontal ? (gridRect.height / parms.length) : rect.height) / 256.;
		if (isSlinky())
			xT = yT = 1;
		g.scale(xT, yT);
		if (charts != null && charts[row][col] != null)
			charts[row][col].paint(g, true, null);
		g.scale(1. / xT, 1. / yT);
		g.translate(-rect.x, -rect.y);
		g.setColor(Color.black);
		if (gs == null)
			return;
		if (isRow())
		{
			GraphSpec g1 = gs[row][col];
			if (g1 == null)
				return;
			String parmName = getParameterDisplayName(g1.getXAxis().getAxisParameter());

			FontMetrics fm = g.getFontMetrics();
			int tw = fm.stringWidth(parmName);
			int offset = (rect.width - tw) / 2;
			g.clipRect(rect.x, rect.y + rect.height, rect.width, 20);
			g.setFont(rect.width < 200 ? FontUtil.dlog8 : FontUtil.dlog12);
			fm = g.getFontMetrics();
			g.drawString(parmName, rect.x + offset, rect.y + rect.height + fm.getAscent());
		}
		if (!isSlinky())
			g.drawRoundRect(rect.x, rect.y, rect.width, rect.height, 2, 2);
		g.setClip(savedClip);
		g.setTransform(at);
	}

	private void fill1ChartBackground(Graphics2D g, Rectangle rect)
	{
		// Both gradient end colors are the same, so the cell gets a uniform light fill, then a
		// gray outline.
		boolean dlogTextured = true;
		Color dlogBack = new Color(248, 250, 252);
		if (dlogTextured)
			g.setPaint(new GradientPaint(0, 0, dlogBack, 350, 0, dlogBack, true));
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		g.setColor(Color.gray);
		g.drawRect(rect.x, rect.y, rect.width, rect.height);
	}


	/**
	 * Cell size comes from the current size divided by the old dimensions, floored at 64 × 32.
	 * All-by and N×N grids use the smaller side for both. For example, a 400 × 300 figure with old
	 * 4×4 dimensions gives 100 × 75, squared to 75, so a new 5×5 grid becomes 375 × 375. Bad
	 * dimensions are only logged and still applied.
	 */
	public void setGrid(int nrows, int ncolumns, int gdim)
	{
		int hght = (fNRows == 0) ? MINHGHT : getHeight() / fNRows,
				wth = (fNCols == 0) ? MINWID : getWidth() / fNCols;
		if (nrows < 1 || ncolumns < 1)
			Debug.println("bad dimensions set in FigChartGrid.setGrid", new Object[0]);
		if (nrows > 1 && ncolumns > 1 && nrows != ncolumns)
			Debug.println("unexpected dimensions set in FigChartGrid.setGrid", new Object[0]);

		fNRows = nrows;
		fNCols = ncolumns;
		int maxCols = Math.max(nrows, ncolumns);
		parms = new ParameterID[maxCols];
		gs = new GraphSpec[fNRows][fNCols];
		charts = new ChartLayerList[fNRows][fNCols];
		if (hght < MINHGHT)
			hght = MINHGHT;
		if (wth < MINWID)
			wth = MINWID;
		if (isAllBy() || isNxN())
		{
			wth = hght = Math.min(wth, hght);
		}

		setSize(wth * fNCols, hght * fNRows);
	}


	/**
	 * Appends "*" when the figure is displayed and "_" when it is hidden.
	 */
	public String toString()
	{
		String suffix = isDisplayed() ? "*" : "_";
		String prefix = super.toString();
		return prefix + suffix;
	}
}
