/*
 * A workspace node that fits a proliferation model to one sample's histogram, draws the fitted
 * peaks on charts, and supplies the model's statistics to tables. The node owns one
 * ProliferationModel and one ProliferationController, and builds each on first use. The
 * controller's calculate() fills the model's peaks. Statistic lookups and foreground figures call
 * calculate() first when the peaks are still null. A new node takes its draw flags and model
 * options from workspace preferences. A restored node reads them from its saved element, and
 * writeAttributes and getElementShallow write them back.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGaussian;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;

/**
 * Node for Proliferation.
 */
@SuppressWarnings("serial")
public class ProliferationNode extends PlatformNode implements StringDefs {
	/**
	 * Built on first use by getModel and replaced by resetModel, so the other members see one
	 * shared instance.
	 */
	protected ProliferationModel fModel = null;

	public static final DictKey PROLIFERATION = new DictKey("plat.proliferation.node.name");
	public static final DictKey GENERATION = new DictKey("plat.proliferation.generation");

	/**
	 * readPreferences calls getModel, so a new node already has a model carrying the preference
	 * options when this constructor returns.
	 */
	public ProliferationNode(Workspace workspace, Sample s) {
		super(workspace, s);

		setName(PROLIFERATION.lookup());

		initGraphSpec(getGraphSpec(), s);
		readPreferences();

		getGraphSpec().setXAxisName(null);
	}

	public Icon getRowIcon() {
		return WorkspaceIcons.proliferationIcon;
	}

	/**
	 * setElement calls readAttributes, so a restored node's flags and options come from the
	 * element rather than from preferences.
	 */
	public ProliferationNode(Workspace workspace, SElement e) {
		super(workspace);
		setElement(e);
	}

	/**
	 * Only the first call builds the model, copying the histogram parameter's log-axis flag when
	 * that parameter exists. Later calls return the same instance.
	 */
	public ProliferationModel getModel() {
		if (fModel == null) {
			fModel = new ProliferationModel(this);
			GParameter histoParam = getHistogramParameter();
			if (histoParam != null)
				fModel.setLog(histoParam.getAxisLog());
		}
		return fModel;
	}

	/**
	 * Does nothing and returns null if no model was built yet. Otherwise the fresh model keeps the
	 * old log flag. readPreferences then overwrites the draw flags, ignore flags and options with
	 * the preference values, discarding any edits made on the node.
	 */
	public ProliferationModel resetModel() {
		if (fModel != null) {
			boolean log = fModel.getLog();
			fModel = new ProliferationModel(this);
			fModel.setLog(log);
			readPreferences();
		}
		return fModel;
	}

	/**
	 * The cast relies on fController holding a ProliferationController; every assignment to
	 * fController in this class creates one.
	 */
	public ProliferationController getProliferationController() {
		if (fController == null) {
			fController = new ProliferationController(this);
		}
		return (ProliferationController) fController;
	}

	private boolean fDrawSum;
	private boolean fDrawComponents;

	/**
	 * Each flag is unboxed from a Boolean, so a preference that returns null would throw
	 * NullPointerException here.
	 */
	private void readPreferences() {
		FJPrefs prefs = getWorkspace().getPrefs();
		fDrawSum = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Proliferation.drawModelSum);
		fDrawComponents = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Proliferation.fillComponents);
		fIgnoreTop = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Proliferation.ignoreTop);
		fIgnoreBottom = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Proliferation.ignoreBottom);
		ProliferationOptions options = prefs.get(FJPrefsFJML.Proliferation.prParamOptions);
		getModel().setOptions(options);

	}

	/**
	 * Sets a histogram display with no X axis chosen yet and an empty Y axis name.
	 */
	private void initGraphSpec(GraphSpec gs, Sample s) {
		gs.setType(DisplayType.Histogram);
		gs.setXAxisName(null);
		gs.setYAxisName("");
	}

	public ParameterID[] getParameters(GraphSpec spec, Sample s) {
		return s.getParameterArray(spec);
	}

	/**
	 * Two nodes match when they share x axis, draw flags and model options; the ignore flags and
	 * the sample are not compared. A null x axis name matches only another null x axis name.
	 */
	public boolean equals(AppNode aNode) {
		if (!(aNode instanceof ProliferationNode))
			return false;
		ProliferationNode ffNode = (ProliferationNode) aNode;
		if (!Objects.equals(ffNode.getGraphSpec().getXAxisName(), getGraphSpec().getXAxisName()))
			return false;

		if ((ffNode.fDrawComponents != fDrawComponents) || (ffNode.fDrawSum != fDrawSum))
			return false;

		// Calls getModel on both nodes, which builds a model on either side that lacks one before
		// the options are compared.
		if (!ffNode.getModel().getOptions().equals(getModel().getOptions()))
			return false;

		return true;
	}

	public boolean getDrawSum() {
		return fDrawSum;
	}

	public void setDrawSum(boolean v) {
		fDrawSum = v;
	}

	public boolean getDrawComponents() {
		return fDrawComponents;
	}

	public void setDrawComponents(boolean v) {
		fDrawComponents = v;
	}

	protected void setElement(SElement e) {
		super.setElement(e);
		readAttributes(e);
	}

	public void postAdd() {
		if (getSample() != null) // don't do this when creating new node with dialog
			getModel().postAdd();
	}

	/**
	 * A missing fit is computed on demand, so a table cell can be filled before the node's window
	 * was ever opened.
	 */
	public String findStatNodeValue(ColumnSpec colSpec) {
		if (getModel().getPeaks() == null) {
			getProliferationController().calculate();
		}
		Statistic st = colSpec.getStatistic();
		return formatNumber(getModel().getStatisticValue(st));
	}


	/**
	 * Returns null when an existing window could be shown again, so no second controller is built.
	 */
	public AbstractController open(Workspace ws) {
		if (fController != null && WindowManager.show(fController)) {
			return null;
		}

		// When the sample has no parameter under the current X axis name, the graph spec is reset
		// to a histogram with no axis.
		if (getSample().getParameter(getGraphSpec().getXAxisName()) == null) {
			initGraphSpec(getGraphSpec(), getSample());
			getGraphSpec().setXAxisName(null);
		}

		fController = new ProliferationController(this);
		fController.buildGUI(null);

		installController(fController);
		// The model is invalidated before calculate() so that a freshly opened window always
		// refits.
		getModel().invalidate();
		((ProliferationController) fController).calculate();
		return fController;
	}

	/**
	 * The options element is appended only when some value is fixed. When it is absent,
	 * readAttributes builds default options from a null child.
	 */
	public SElement getElementShallow() {
		SElement e = super.getElementShallow();
		writeAttributes(e);
		if (getModel().getOptions().hasConstraints()) {
			e.addContent(getModel().getOptions().getElement());
		}
		return e;
	}

	/**
	 * Runs during the restoring constructor. getModel builds the model here, and the options
	 * replace whatever the model was created with.
	 */
	public void readAttributes(SElement e) {
		// constraints are added as part of the node.
		fDrawSum = e.getBool("drawSum");
		fDrawComponents = e.getBool("drawComponents");
		ProliferationModel model = getModel();
		SElement options = e.getChild(ProliferationOptions.PROLIF_OPTIONS_ELEM);
		model.setOptions(new ProliferationOptions(options));

		SElement stat = e.getChild("Statistic");
		if (stat != null) {
			addStatistic(stat);
		}
	}

	public void writeAttributes(SElement e) {
		e.setBool("drawSum", fDrawSum);
		e.setBool("drawComponents", fDrawComponents);
		if (getModel() != null) {
			e.addOrReplace(getModel().getElement());
		}
	}

	public void recalc() {
	}

	/**
	 * Ignores newGraph. With a sample attached, the controller, created if needed, is told that
	 * the parent gate moved.
	 */
	public void update(boolean newGraph) {
		if (getSample() == null)
			return;
		getProliferationController().parentGateMoved();
	}

	public String getElementName() {
		return "ProliferationNode";
	}

	public int getSortPriority() {
		return 25;
	}

	public Color getSumColor() {
		return Color.green;
	}

	public Statistic[] getTableHeaders() {
		return ProliferationStatistic.tableCols;
	}
	
	public List<ColumnSpec> getColumnSpecList(SIteration si) {
		return getColumnSpecList();
	}

	public List<ColumnSpec> getColumnSpecList() {
		return makeTableColumnSpecs();
	}

	/**
	 * Produces one column per table header, then one per generation. With the 10 entries of
	 * tableCols this gives 10 + NPEAKS columns. NPEAKS must not exceed the 8 entries of
	 * ProliferationStatistic.generations.
	 */
	public List<ColumnSpec> makeTableColumnSpecs() {
		List<ColumnSpec> list = new ArrayList<ColumnSpec>();
		Statistic[] stats = getTableHeaders();

		for (Statistic s : stats) {
			list.add(new ColumnSpec(this, s, "", ""));
		}

		if (getModel() != null) {
			for (int i = 0; i < ProliferationModel.NPEAKS; i++) {
				ColumnSpec colSpec = new ColumnSpec(this, ProliferationStatistic.generations[i], "", "");
				list.add(colSpec);
			}
		}
		return list;
	}


	public FigList makeForegroundLayoutFigs(CoordinateTransformer transformer, Editor editor, LEChartController chart) {
		// Overlay charts get no peak figures.
		if (chart.isOverlay())
			return null;
		if (fModel.getPeaks() == null)
			getProliferationController().calculate();

		// Divides the transformer's Y maximum by the controller's Y multiplier before the peak
		// figures are built with it. For example, a maximum of 400 and a multiplier of 2 leave
		// 200.
		transformer.setYRangeMax(transformer.getYRange().getMax() / getProliferationController().getYMultiplier());
		FigList figs = getProliferationController().makePeakFigs(getModel(), editor, transformer);
		// Gaussian figures are set unselected, without a vertical line and with translate mode 0;
		// other figures pass through unchanged.
		for (Fig fig : figs) {
			if (fig instanceof FigGaussian) {
				FigGaussian figg = (FigGaussian) fig;
				figg.setVerticalLine(false);
				figg.select(false);
				figg.setTranslateMode(0);
			}
		}
		return figs;
	}

	public String getStatistics() {
		return getModel().getStatistics();
	}

	/**
	 * Picks the first fluorescent parameter, in sample order, whose stain matches any preference
	 * entry. If none matches, it falls back to the graph spec's X axis.
	 */
	public Histogram getHistogram() {

		List<GParameter> allFluorescentParams = getSample().getFluorescentParameters();

		GParameter gparam = null;
		List<String> seeList = getWorkspace().getPrefs().get(FJPrefsFJML.Proliferation.params);
		outerloop:
		for (GParameter p : allFluorescentParams) {
			for (String see : seeList) {
				String st = p.getStain();
				// Each trimmed entry is placed inside a regex that matches case-insensitively
				// anywhere in the stain. For example, entry " cfse " becomes .*cfse.* and matches
				// stain "CFSE-A". Regex characters in an entry act as regex.
				if (st.toLowerCase().matches("(?i).*" + see.trim() + ".*")) {
					gparam = p;
					break outerloop;
				}
			}
		}

		return gparam == null ? getHistogram(getGraphSpec().getXAxisName()) : super.getHistogram(1024, gparam.getName());
	}

	public Histogram getHistogram(String xAxis) {
		return super.getHistogram(1024, xAxis);
	}

	/**
	 * The graph spec is ignored; every caller gets the controller's transformer.
	 */
	public CoordinateTransformer makeCoordinateTransformer(GraphSpec gs) {
		return getProliferationController().getCoordinateTransformer();
	}

	public void addStatistic(SElement e) {

	}

}
