/*
 * Workspace node for a cell-cycle analysis under a population node, holding a compound model, a
 * lazily made controller and a figure factory. The controller comes from the first getController
 * call, after init, or from setElement when a saved node is read; once present it owns the graph
 * spec. The node's histogram is turned into a CCHistogram on first read, the model is recomputed
 * for 1D analyses when flagged, and statistics are served from the univariate model. Saved state
 * is a CellCycle child holding the model and panel index, plus graph-environment attributes
 * written by the figure factory.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSWinListMgr;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.StatList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.histogram.AbstractModel1D;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * AppNode in the WorkspaceManager that corresponds to Cell-Cycle Analysis
 */
public class CCNode extends PopNode
	{
	/**
	 * Looked up once when the class loads; the field is static but not final.
	 */
	public static String CC = new DictKey("plat.cc.name").lookup();

	/**
	 * Keeps at most three decimals and drops trailing zeros, so 0.5 prints as "0.5" and 12.34567
	 * as "12.346".
	 */
	static DecimalFormat numberFormat = new DecimalFormat("#.###");

	/**
	 * Created in the constructor and not reassigned in this class.
	 */
	private CCCompoundModel fModel;

	/**
	 * Null until getController or setElement creates it; gateModified and getGraphSpec test it for
	 * null, while open reads it only after getCCController has made it.
	 */
	private CCController fController;

	private CCFigFactory fCCNodeFigFactory;

	/**
	 * Set after the first recalcModel that recomputes; findStatNodeValue keeps calling recalcModel
	 * until then.
	 */
	public boolean modelCalculated = false;

	/**
	 * Stays -1 until a saved CellCycle element supplies a panel index.
	 */
	private int fPanelIndex = -1;
	
	/**
	 * The two-argument constructor runs first, so the model exists before setElement reads the
	 * saved model into it.
	 */
	public CCNode(Workspace workspace, SElement e, ParentNode parent)
		{
		this(workspace, parent);

		setElement(e);
		}

	public CCNode(Workspace workspace, ParentNode parent)
		{
		// A missing parent gives a null sample here and is only logged below, not rejected.
		super(workspace, (parent == null ? null : parent.getSample()));
		setParent(parent);

		fModel = new CCCompoundModel();
		if (parent == null) {
			Log.error("No PopNode in CCNode constructor");
		}
		}

	/**
	 * Called to initialize the contents.
	 */
	@Override
	public void init()
		{
		// Without a parent or sample, init returns before naming the node or creating the figure
		// factory.
		Sample sample = (fParent == null ? null : fParent.getSample());
		if (sample == null)
			{
			return;
			}

		String zName = sample.getName();
		fModel.setSampleName(zName);

		if (fCCNodeFigFactory == null)
			{
			fCCNodeFigFactory = new CCFigFactory(this);
			}

		setName(new DictKey("plat.cc.name").lookup());
		setExpanded(getWorkspace().getPrefs().getCCExpanded());
		}

	public CCController getCCController()
		{
		return (CCController) getController();
		}

	public GParameter getDNAParameter()
		{
		return getSample().getDNAMarker();
		}

	/**
	 * Sets the DNA parameter; the histogram is reset so it is rebuilt for the new parameter.
	 * @param param
	 */
	public void setDNAParameter(GParameter param)
		{
		setHistogram(null); // reset hist when DNA param changes
		getGraphSpec().setXAxisName(param.getName());
		param.getSample().setDNAMarker(param.getIdentifier());
		}

	public void setSPhaseMarker(GParameter param)
		{
		getGraphSpec().setYAxisName(param.getName());
		}

	/**
	 * init runs before the controller is built, so the model already has the sample name and the
	 * figure factory exists.
	 */
	public AbstractGraphController getController()
		{
		if (fController == null)
			{
			init();
			fController = new CCController(this);
			}
		return fController;
		}

	public void setController(CCController controller)
		{
		fController = controller;
		}

	@Override
	public final String getElementName()
		{
		return "CCNode";
		}

	@Override
	public int getCount()
		{
		// getCCHistogram may convert the stored histogram as a side effect.
		if (getCCHistogram() != null)
			{
			return (int) getCCHistogram().getCount();
			}
		return super.getCount();
		}

	@Override
	public Icon getRowIcon()
		{
		return WorkspaceIcons.cellcycleIcon;
		}

	@Override
	public boolean isPlatformNode()
		{
		return true;
		}

	@Override
	public boolean isCellCycle()
		{
		return true;
		}

	@Override
	public void gateModified()
		{
		super.gateModified();
		if (fController != null)
			fController.gateModified();
		}

	@Override
	public void postAdd()
		{
		getModel().postAdd(getCCController());
		}

	@Override
	public GraphSpec getGraphSpec()
		{
		if (fController != null) {
			return fController.getGraphSpec();
		}
		return super.getGraphSpec();
		}

	/**
	 * This overloads equals for AppNode arguments rather than overriding Object.equals, and makes
	 * every CCNode equal to every other.
	 */
	@Override
	public boolean equals(AppNode anOther)
	// any two cell cycle nodes are considered equal
		{
		if ((anOther instanceof CCNode) == false)
			{
			return false;
			}
		return true;
		}

	@Override
	public Fig makeFigForDrop(Point location, Editor editor)
		{
		// create the fig at a specified size
		FigChartBox fig = (FigChartBox) super.makeFigForDrop(location, editor);
		Histogram h = getCCController().getHistogram();
		if (h != null)
			{
			double max = h.getVerticalRange().getMax();
			}
		return (fig);
		}

	/* (non-Javadoc)
	 * To open the Cell Cycle Window for this CCNode.
	 */
	@Override
	public AbstractController open(Workspace workspace, boolean useReferenceBounds, Point location, boolean makeVisible, boolean openLearGraphs)
		{
		CCController controller = getCCController();
		// One controller can be rebound to whichever node opens it.
		if (controller.getCCNode() != this)
			{
			controller.setGraphNode(this);
			}

		// A fresh model is initialised before it is computed with index 0 for the controller's
		// sample.
		if (getModel() == null || getModel().isVirgin())
			{
			init();
			}
		if (controller.getSample() != null && getModel() != null)
			{
			// calc the model, let it figure out which one
			getModel().compute(0, controller);
			}
		controller.buildGUI(null);
		installController(controller);

		if (controller.getGraphEditor() != null)
			{
			controller.getGraphEditor().setIsActive(true);
			}

		// Copied so that changing the size below leaves the shared default untouched.
		Dimension size = new Dimension(CCController.CC_WINDOW_SIZE);
		int pageIndex = 0;
		GraphSpec graphSpec = getGraphSpec();
		if (graphSpec == null)
			{
			Log.error("empty gs");
			}
		else
			{
			WindowState windowState = graphSpec.getWindowState();
			if (windowState != null)
				{
				Rectangle bounds = windowState.getBounds();
				// Saved bounds replace the location, size and page index only when they are
				// non-empty; the panel state string is parsed as the page index.
				if (bounds != null && (!bounds.isEmpty()))
					{
					location = bounds.getLocation();
					size = bounds.getSize();
					pageIndex = ParseUtil.getInteger(windowState.getPanelState());
					}
				}
			}

		JFrame frame = fController.getFrame();
		if (frame == null)
			{
			fController.init(null);
			frame = fController.getFrame();
			}
		if (frame != null)
			{
			frame.setSize(size);
			// shift the window until it does not cover another graph window
			WSWinListMgr winListMgr = getWorkspace().getWinListMgr();
			// Moves the passed Point itself by 10 pixels on each axis until no graph window sits
			// there; with windows at (100,100) and (110,110), a window asked for at (100,100)
			// opens at (120,120).
			while (winListMgr.getIsGraphWindowAt(location.x, location.y))
				{
				location.translate(10, 10);
				}
			frame.setLocation(location);
			controller.getCCPerspective().setCurrentPanel(pageIndex);

			frame.setVisible(true);
			return controller;
			}
		// Null only when the controller produced no frame even after init.
		return null;
		}

	@Override
	public SElement getElementShallow()
		{
		SElement myE = super.getElementShallow();
		// Writes into the Graph/GraphEnvironment child, so the figure factory must have been
		// created by init or setElement before saving.
		myE.addContent(writeCellCycleElement());

		SElement zDeepGraphEnvElement = myE.getChildDeep(new String[]
			{ "Graph", "GraphEnvironment" });
		fCCNodeFigFactory.writeGraphEnvAttributes(zDeepGraphEnvElement);

		return myE;
		}

	@Override
	protected void setElement(SElement e)
		{
		// The order matters: the base element is read first, then the factory and the controller
		// are built from the element, models are created if absent, and only then is the saved
		// model read into them.
		super.setElement(e);

		fCCNodeFigFactory = new CCFigFactory(this);
		fController = new CCController(this, e);

		// a bivariate element in the saved model means bivariate models are needed
		SElement bivElement = e.getChildDeep(new String[]
			{ "CellCycle", "Model", "Bivariate" });
		boolean bBivariate = bivElement != null;
		// Models are created only when none exist, so an already built univariate model is kept.
		if (getModel().getUnivariate() == null)
			{
			getModel().createModels(bBivariate, fController);
			}
		readCellCycleElement(e);
		if (fCCNodeFigFactory != null)
			{
			SElement zDeepGraphEnvElement = e.getChildDeep(new String[]
				{ "Graph", "GraphEnvironment" });
			if (zDeepGraphEnvElement != null)
				{
				fCCNodeFigFactory.readAttributes(zDeepGraphEnvElement);
				}
			}
		}

	public void readCellCycleElement(SElement e)
		{
		SElement ccElement = e.getChild("CellCycle");
		if (ccElement != null)
			{
			setPanelIndex(ccElement.getInt("panelIndex"));
			// The Model child may be absent, in which case null is passed to the model.
			e = ccElement.getChild("Model");
			if (getModel() != null)
				{
				getModel().setElement(e);
				}
			}
		}

	SElement writeCellCycleElement()
		{
		SElement e = new SElement("CellCycle");
		if (getModel() != null)
			{
			e.addOrReplace(getModel().getElement());
			}
		e.setInt("panelIndex", getPanelIndex());
		return e;
		}

	public CCFigFactory getFigFactory()
		{
		return fCCNodeFigFactory;
		}

	/**
	 * Copies a summary of CC statistics to the clipboard.
	 */
	public void copyStatistics()
		{
		CCClipboard clipboard = new CCClipboard();
		clipboard.toClipboard(getStatistics());
		}

	public String getStatistics()
		{
		if (getModel() == null)
			{
			return "-";
			}

		// Statistics are paired with headers by index, so the list must hold at least as many
		// entries as there are headers.
		StatList sl = getModel().getStatisticList();
		ColumnHead[] heads = getTableHeaders();

		StringBuffer buf = new StringBuffer();
		Double value;
		for (int i = 0; i < heads.length; i++)
			{
			value = sl.get(i).getValue();
			buf.append(heads[i].getPresentation()).append(" = ");
			if (value != null)
				{
				// A null value leaves the line as just the header and " = ".
				buf.append(numberFormat.format(value));
				}
			buf.append('\n');
			}
		return buf.toString();
		}

	@Override
	public int getSortPriority()
		{
		return 25;
		}

	/**
	 * This version of the convenience method for getTableStats is used to return the table headers for the samplestats.
	 */
	public ColumnHead[] getTableHeaders()
		{
		return getTableStats();
		}

	/**
	 * Returns the reduced set of cell cycle statistics.
	 */
	public ColumnHead[] getFewerTableHeaders()
		{
		return CCStatistic.fewerstats;
		}

	public CCStatistic[] getTableStats()
		{
		return CCStatistic.stats;
		}

	/**
	 * This version of the convenience 2-parameter method from PopNode.getColumnSpecList
	 * simply ignores the iteration and forwards to the 1-parameter method.
	 */
	@Override
	public List<ColumnSpec> getColumnSpecList(SIteration iteration)
		{
		return getColumnSpecList();
		}

	/**
	 * Returns the list of statistics "ColumnSpecs" associated with this particular
	 * CCNode from its statistics tab.
	 */
	public List<ColumnSpec> getColumnSpecList()
		{
		// Each statistic flagged for the X axis takes the current x-axis name, else one flagged
		// for Y takes the y-axis name; all others get an empty parameter name.
		ColumnHead heads[] = getTableHeaders();
		ArrayList<ColumnSpec> specList = new ArrayList<ColumnSpec>();
		for (ColumnHead h : heads)
			{
			Statistic s = (Statistic) h;
			boolean bX = s.isCCX();
			boolean bY = s.isCCY();
			String paramName = "";
			if (bX)
				{
				paramName = getGraphSpec().getXAxisName();
				}
			else if (bY)
				{
				paramName = getGraphSpec().getYAxisName();
				}

			specList.add(new ColumnSpec(this, s, paramName, ""));
			}

		// Descendant nodes follow the node's own statistics, in depth-first order.
		addChildrenDeep(this, specList);

		return specList;
		}

	/**
	 * Recursively adds descendant children's nodes to a list.
	 * @param popNode parent
	 * @param specList
	 */
	private void addChildrenDeep(PopNode popNode, ArrayList<ColumnSpec> specList)
		{
		for (AppNode child : popNode.getChildren())
			{
			// Every child gets a column, and only population children are descended into.
			specList.add(new ColumnSpec(child));
			if (child.isPopNode())
				{
				addChildrenDeep((PopNode) child, specList);
				}
			}
		}

	public CCCompoundModel getModel()
		{
		return fModel;
		}

	/**
	 * Recalculates the cc model of a 1D cell cycle when it needs recalculation.
	 */
	public void recalcModel()
		{
		CCController controller = getCCController();
		if (controller == null)
			{
			return;
			}
		// Only one-dimensional analyses are recomputed here.
		if (!controller.is1D())
			return;
		if (needsRecalculation())
			{
				// Recalculation stays pending when there is no model or compute returns false, and
				// setting it pending also invalidates the model; the property change fires either
				// way.
				setNeedsRecalculation(fModel == null || !fModel.compute(0, controller));
				modelCalculated = true;
				fWorkspace.firePropertyChange(this,WSPropertyChange.PLATFORM_MODEL_CALCULATED,  null, null);
			}
		}

	@Override
	public void setNeedsRecalculation(boolean b)
		{
		if (b && getModel() != null)
			{
			getModel().invalidate();
			}
		super.setNeedsRecalculation(b);
		}

	@Override
	public String toString()
		{
		return DictKey.lookup("cc.stats.cellcycle")
				+ (fParent == null ? DictKey.lookup("cc.stats.root") : fParent.getSample());
		}

	@Override
	public String findStatNodeValue(ColumnSpec columnSpec)
		{
		CCStatistic stat = CCStatistic.fromString(columnSpec.getColumnName());
		if (!modelCalculated)
			{
			// This runs before the statistic is checked, so even an unknown column name can
			// trigger a recompute.
			recalcModel();
			}
		UnivariateCCModel uni = getModel().getUnivariate();
		if ((uni == null) || (stat == null))
			{
			return null;
			}
		// An invalid univariate model gets one compute attempt; if it is still invalid the result
		// is an empty string, while a missing model or statistic gives null.
		if (!uni.isValid())
			{
			uni.compute();
			}
		if (uni.isValid())
			{
			return AbstractModel1D.format(uni.getStatisticValue(stat));
			}
		else
			{
			return "";
			}
		}

	public FigList makeForegroundLayoutFigs(CoordinateTransformer xform, Editor le, LEChartController viewCtrl, double series)
		{
		if (xform == null || fCCNodeFigFactory == null)
			{
			return null;
			}
		return fCCNodeFigFactory.makeForegroundLayoutFigs(xform, viewCtrl, series);
		}

	public CCHistogram getCCHistogram()
		{
		return ((CCHistogram) getHistogram());
		}

	/**
	 * The engine answers with a plain histogram; it is turned into a cell-cycle one, once, the
	 * first time it is read, so its parameter name (set after the answer is stored) is kept.
	 */
	@Override
	public Histogram getHistogram()
		{
		Histogram h = super.getHistogram();
		if (h != null && !(h instanceof CCHistogram))
			{
			// Stored back so the conversion happens only once and later reads return the same
			// object.
			h = new CCHistogram(h, getSample());
			setHistogram(h);
			}
		return h;
		}

	public void setPanelIndex(int fPanelIndex)
		{
		this.fPanelIndex = fPanelIndex;
		}

	public int getPanelIndex()
		{
		return fPanelIndex;
		}

	/**
	 * Removes all child nodes whose name starts with "1D:".
	 */
	public void clear1Dchildren()
		{
		// Walks backwards so that removing a child does not shift the ones still to be checked.
		for (int i = getChildCount() - 1; i >= 0; i--)
			{
			AppNode a = getChild(i);
			if (a.getName().startsWith("1D:"))
				{
				removeAnalysisNode(a);
				}
			}
		}
	}
