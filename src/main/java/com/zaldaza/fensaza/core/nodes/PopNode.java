/*
 * Models one gated population in the workspace analysis tree. It holds a Gate, a cell count and a
 * lazily built PopNodeQueryMaster, which runs the engine queries for frequency, quads, medians,
 * population counts and gate queries. A gate edit goes through gateModified, which queues
 * doGateModified on the workspace task executor. That task collects the descendant populations and
 * the boolean (AndOr) nodes that reference them, marks their gates invalid and re-queries each
 * one, then updates external linked nodes. Serialization writes the count attribute plus a gate
 * child element, and setElement rebuilds both.
 */
package com.zaldaza.fensaza.core.nodes;

import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.engine.MultiParameterRequest;
import com.zaldaza.fensaza.application.graphwindow.GWFrame;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleGate;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Mem.ParameterToMemVO;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.manager.WSNodeMgr;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.DerivedGraphable;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.SyntheticParameter;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.GateConvertEdit;
import com.zaldaza.fensaza.core.gates.GateFigFactory;
import com.zaldaza.fensaza.core.gates.RangeGateCreator;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.templating.ExternalPopNode;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * PopNodes are nodes that represent populations defined by a gate.
 *
 * PopNodes have a Gate.
 *
 */
public class PopNode extends ParentNode implements Comparable<Object> {
	/**
	 * Sentinel for a count not yet known; getTextValue shows the no-value string for it in the
	 * Cells column.
	 */
	public static final int UNKNOWN_COUNT = -1;
	/**
	 * Formatted in checkGateParameters with a comma-separated list of the missing parameter names.
	 */
	private static final FormatKey DoesNotHaveParm = new FormatKey("ws.pop.node.noparm", new Object[0]);
	
	/**
	 * Set to the sample total by the (Workspace, Sample) constructor, reset by init, and written
	 * by setCount, setElement and setCountFromElement.
	 */
	private int fCount = UNKNOWN_COUNT;
	private Gate fGate;
	/**
	 * Rows read when the count came from a partial read; above zero it marks the count as an
	 * estimate (isEstimate, the asterisk in the Statistic column) and setCountFromElement scales
	 * the count by it.
	 */
	private long fNumRead = 0; 
    /**
     * Re-entry guard for updateBooleanGates on this node; package-visible.
     */
    boolean fUpdating = false;

    /**
     * Stored by addRaindanceStats and returned unchanged by getCorrectedCt and getCorrectedFreq.
     */
    private double fCorrectedCt = 0;
    private double fCorrectedFreq = 0;
    /**
     * Set by addRaindanceStats, or found on demand by getRaindanceSibling from the parent's two
     * top ratios.
     */
    private PopNode fRaindanceSibling = null;
    // MEM (marker enrichment modeling): per-parameter scores, the name before MEM renaming and
    // the MEM part of the name
    private List<ParameterToMemVO> fParamToMemList = new ArrayList<ParameterToMemVO>();
    /**
     * The setters below replace null with an empty string, so neither name is ever null.
     */
    private String fOriginalName = "";
    private String fMemName = "";


	/**
	 * Built on first use by getQueryMaster through makeQueryMaster, which subclasses can override;
	 * setQueryMaster replaces it outright.
	 */
	protected PopNodeQueryMaster fQueryMaster;

	public PopNode(Workspace ws) {
		super(ws);
	}

	/**
	 * Reads name, count and gate from elem through setElement once the base node exists.
	 */
	public PopNode(Workspace ws, SElement elem) {
		this(ws);
		setElement(elem);
	}
	public PopNode(Workspace ws, SElement elem, boolean ignoreAnalyses) {
		this(ws, elem);
	}
	/**
	 * The count starts at the sample total through the protected constructor; the graph spec is
	 * copied for sample s and the copy's annotations are cleared.
	 */
	public PopNode(String name, Gate gate, GraphSpec gs, Workspace ws, Sample s) {
		this(ws, s);
		setName(name);
		setGate(gate);
		setGraphSpec(new GraphSpec(gs, s));
        fGraphSpec.resetAnnotations();

	}

    /**
     * Constructor for Clones
     */
	protected PopNode(PopNode pn) {
		this(pn, true);
	}
	
	/**
	 * Copies the count and, when the source has a gate, a clone of it, so editing the copy's gate
	 * leaves the source's gate untouched; setGate binds the clone to this node.
	 */
	protected PopNode(PopNode pn, boolean includeGate) {
		super(pn);
		setCount(pn.getCount());
		Gate g = pn.getGate();
		if (g != null) {
			setGate( (Gate)g.clone() );
		}
	}

	protected PopNode(Workspace ws, Sample s) {
		super(ws, s);
		// With no sample the count is UNKNOWN_COUNT.
		fCount = (s==null) ? UNKNOWN_COUNT : s.getTotal();
	}


	public void setQueryMaster(PopNodeQueryMaster qm) {
        fQueryMaster = qm;
    }

	public PopNodeQueryMaster getQueryMaster() {
		// Created lazily, so a node that never queries never builds one.
		if (fQueryMaster == null)
			fQueryMaster = makeQueryMaster();
		return fQueryMaster;
	}
	protected PopNodeQueryMaster makeQueryMaster() {
		return new PopNodeQueryMaster(this);
	}
	/**
	 * Resets the count to unknown on this node and, through each child's init, down the subtree;
	 * the gate is left as it is.
	 */
	public void init() {
		fCount = UNKNOWN_COUNT; 
		for (AppNode an : getChildren()) {
			an.init();
		}
	}

	/**
	 * Opens a gate window for this population. Unless duplicates are allowed, an existing
	 * GateWinController for the node is reused. The method returns null when there is no sample or
	 * the sample is not initialized; in the second case it also plays a sound. When controls is
	 * false, next and previous navigation is turned off.
	 */
	public AbstractController open(Workspace ws, boolean controls, Point location, boolean andSamples, boolean allowDuplicates) {
        if ( ! allowDuplicates) {
            GateWinController cntrl = getWorkspace().getWinListMgr().findAndShow(this, GateWinController.class);
            if (cntrl != null) {
                // already open; findAndShow brought it to front
                return cntrl;
            }
        }

		Sample sample = getSample();
		if (sample == null)	return null;
        if ( ! sample.isInitialized()) {
            SoundUtil.cowbell();
            return null;
        }

		GateWinController gwc = createController(location);
		JFrame f = gwc.getFrame();

        if (andSamples) {
            // present to left of sample
            f.setLocation(Math.max(0, location.x - f.getWidth()), location.y);
        }

		// Only a frame still at the default logical size is enlarged, so any other size the frame
		// has is kept when the high-resolution preference is on.
		if (f.getSize().equals(GateWinController.LOGICAL_SIZE) && (Boolean) gwc.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.highRes) )
			f.setSize(GateWinController.HIGHRES_SIZE);

		gwc.setNoNextPrev(!controls);
		
		f.setVisible(true);
		
		if (f instanceof GWFrame) {
			// Once the frame is visible, the GWFrame's controller is evaluated.
			GWFrame gwf = (GWFrame) f;
			gwf.getController().eval();
		}

		return gwc;
	}

    @Override
    public AbstractController open(Workspace ws) {
        // Opens with controls, at the view manager's shoulder location, reusing an existing
        // window.
        return open(ws, true, ws.getViewMgr().getShoulderLocation(), false, false);
    }

    @Override
    public AbstractController open(Workspace ws, boolean cntrl) {
		// Starts from the last saved window location; an off-screen point becomes (0,0), which the
		// next check treats like null and replaces with the shoulder location.
		Point lastPoint = getGraphEnvironment().getWindowState().getLocation();
		if ( ! WindowState.isLocationInScreenBounds(lastPoint))
			lastPoint = new Point(0, 0);
        if (lastPoint == null || (lastPoint.x == 0 && lastPoint.y == 0))
            lastPoint = ws.getViewMgr().getShoulderLocation();
        return open(ws, cntrl, lastPoint, false, false) ;
    }

    /**
     * Unlike open, this does not look for an existing window; the new window works on a clone of
     * the graph spec, so axis changes made in it do not change the node's own spec.
     */
    public GateWinController openDuplicate(Point location) {
		Sample s = getSample();
		GraphSpec gs = getGraphSpec().clone(s);
		GateWinController gwc = createController(location);
		gwc.setGraphSpec(gs);
		gwc.getGraphPanel().updateGraphWindowAxisMenus();
		gwc.getFrame().setVisible(true);
		return gwc;
	}
	/**
	 * Returns null without a sample; otherwise it returns a controller on the node's own graph
	 * spec, initialized at location and not yet visible.
	 */
	private GateWinController createController(Point location) {
		Sample s = getSample();
		if (s == null) return null;
		GateWinController gwc = new GateWinController(this, getGraphSpec());
        gwc.init(location);
        return gwc;
	}

	public boolean isPopNode() { return true; }

	/**
	 * The gate is bound back to this node; null clears the gate.
	 */
	public void setGate(Gate g) {
		fGate = g;
		if (g != null)
			g.setNode(this);
	}

	public boolean isUserDefined() {
		return (fGate != null) ? fGate.getUserDefined() : false;
	}

	public String getElementName() {
		return "Population";
	}

    /**
     * The checks run in order Not, magnetic, percent, isotype control, so a gate that is both Not
     * and magnetic shows the Not icon.
     */
    public Icon getRowIcon() {
        if (fGate != null) {
            if (fGate.getNot())
                return WorkspaceIcons.NotNodeImage;
            if (fGate.getMagnetic())
                return WorkspaceIcons.MagImage;
            if (fGate.isPercentGate())
                return WorkspaceIcons.PercentPopImage;
            if (fGate.isIsotypeControl())
                return WorkspaceIcons.ControlPopImage;
        }
        return WorkspaceIcons.PopImage;
    }

    public int getCount() {
		return fCount;
	}
	
	public int getPopNodeCount() {
		return fCount;
	}

	/**
	 * A new count marks the gate valid again; with the Raindance preference on, the stats of this
	 * node and its sibling are recalculated.
	 */
	public void setCount(int count) {
		fCount = count;
		if (fGate != null)
			fGate.setValid(true);
        if (FJPrefs.isRaindance()) {
            calculateRaindanceStats();
   		}
	}

	/**
	 * Count comes from the "count" attribute, or UNKNOWN_COUNT without one; each child element
	 * goes to GateFigFactory, and the last non-null gate made is kept.
	 */
	protected void setElement(SElement elem) {
		super.setElement(elem);
		fCount = elem.getInt("count", UNKNOWN_COUNT);

		for (SElement ge : elem.getChildren()) {
			Gate g = GateFigFactory.makeGate(ge, getWorkspace());
			if (g != null)
				setGate(g);
		}

	}
	/**
	 * Counterpart of setElement: writes the count attribute and, when there is a gate, its element
	 * as a child.
	 */
	public SElement getElementShallow() {
		SElement elem = super.getElementShallow();
		elem.setInt("count", getCount());
		if (getGate() != null)
            elem.addContent(getGate().stateToElementWithGate());
    	return elem;
	}
	
	public String getTextValue(AppNodePropertyKey pt) {
		switch(pt) {
		case Cells:
            
			int ct = getCount();
            // Unknown counts, and dirty nodes other than sample nodes, show the no-value string
            // instead of a number.
            return (ct == -1 || (isDirtyNoLock() && !isSampleNode())) ? FJPrefs.getNoValueString() : ct + "";
			
		case Statistic:
            // Dirty gives an empty cell and a negative frequency gives the no-value string; an
            // estimated count appends an asterisk, as in "12.5*".
            if (isDirtyNoLock()) return "";
			double d = getQueryMaster().getRawFrequency();
            if (d < 0)
			    return FJPrefs.getNoValueString();
            return getWorkspace().getFormatter().formattedPercentDouble(d) + ((fNumRead > 0) ? "*" : "");
		case GatingParameters:
			return (fGate == null) ? "" : fGate.getGateDescriptor();
		case Group:
			return (getGroupName() == null) ? "" : getGroupName();
		case GraphSpec:
			String spec = (getGraphSpec()!=null) ? getGraphSpec().toString() : "";
            // A "#" suffix marks a node the node manager reports as touched.
            if (getWorkspace().getNodeMgr().isTouched(this)) spec += "#";
			return spec;
		case GateCoordinates:
        {
            String coords = "";
            if (fGate != null) {
                // A quad ID is prefixed only when it is zero or more: quad 2 gives "2" followed by
                // the coordinates.
                coords = fGate.getQuadID() < 0 ? "" : "" + fGate.getQuadID();
                coords += fGate.getGateCoordinates(false);
            }
            return coords;
        }
        case GateOffsetVector:
			// Only magnetic gates with an offset show it, as "{x,y}", for example "{5,-3}".
			return (fGate == null || !fGate.getMagnetic() || fGate.getAdjustmentOffset()==null ? "" : "{" + fGate.getAdjustmentOffset().x + "," + fGate.getAdjustmentOffset().y + "}");
		case OffsetGateCoordinates:
			// As GateCoordinates, but with the coordinates after the magnetic adjustment (true).
			return (fGate == null || !fGate.getMagnetic() || fGate.getAdjustmentOffset()==null ? "" : (fGate.getQuadID() < 0 ? "" : fGate.getQuadID()) + fGate.getGateCoordinates(true));
		}
		return super.getTextValue(pt);
	}
	/**
	 * Renders an XML-like Statistic element naming this population's frequency; with no sample,
	 * the dataset and sample name are "()".
	 */
	public String toString() {
		String sampleName = (getSample()==null) ? "()" : getSample().getName();
		String sampleID = (getSample()==null) ? "()" : getSample().getSampleID();
		StringBuffer sb = new StringBuffer();
		sb.append("<Statistic dataset=\"").append(sampleID).append("\" populationName=\"").append(getName()).append("\" sampleName=\"").append(sampleName).append("\" path=\"").append(getAnalysisPathString()).append("\" name=\"Frequency\"/>");
		return sb.toString();
	}

    /**
     * A changed node drops its cached medians so the next request queries again.
     */
    public void nodeChanged() {
        super.nodeChanged();
        clearMedianMap();
    }

    public Gate getGate() {
		// A gate whose sample is still null is bound to this node before it is returned.
		if ((fGate != null) && (fGate.getSample() == null)) { // gate not yet bound to this node's sample
			fGate.setNode(this);
		}
		return fGate;
	}

	/**
	 * Returns null when every gate parameter can be resolved on s, else a message naming the
	 * missing ones. A parameter counts as present if psm knows it as synthetic, or s has it as a
	 * parameter or a derived observation. Mask, boolean and down-sample gates are not checked; for
	 * them and for a null gate the children are not checked either. Example: x present and y "CD4"
	 * missing gives the message for "CD4"; both missing gives "x, y".
	 */
	public String checkGateParameters(Sample s, SampleParameterSetMgr psm) {
		Gate g = getGate();

		if ((g!=null) && (g.isMaskGate())) // mask gates are not checked for parameters
			return null;
		
		s.isCompensated();

		if ((g!=null) && !g.isBooleanGate() && !(g instanceof DownSampleGate)) {
			String xParm = ParameterUtil.simplifyParameterName(g.getPrimaryParameterName()); 
			boolean xSynthetic = (psm.checkForSyntheticParameter(xParm) != null);

			String yParm = ParameterUtil.simplifyParameterName(g.getSecondaryParameterName());
			// One-dimensional gates have no secondary parameter; mapping it to "" makes the y
			// check below skip it.
			if (yParm == null) yParm = "";
			boolean ySynthetic = (psm.checkForSyntheticParameter(yParm) != null);

			String missingParms = "";
			if (!xSynthetic && (!s.hasParameter(xParm)  && !s.hasDerivedObservation(xParm))) {
				missingParms += xParm;
			}
			
			if (!yParm.isEmpty() && !ySynthetic && (!s.hasParameter(yParm)  && !s.hasDerivedObservation(yParm))) {
				if (missingParms.equals("")) {
					missingParms += yParm;
				} else {
					missingParms += ", " + yParm;
				}
			}

			if (!missingParms.equals("")) {
				return StringUtil.format(DoesNotHaveParm, missingParms);
			}

			// Descendants are checked only after this gate passes, and the first message found is
			// returned.
			List<PopNode> popNodes = collectPopNodes();
			for (PopNode pn : popNodes) {
				String s2 = pn.checkGateParameters(s, psm);
				if (s2 != null) return s2;
			}
		}
		return null;
	}


	public List<PopNode> collectPopNodes() {
		return getChildren().collectPopNodes();
	}

	/**
	 * Gathers external nodes under the direct children, then adds those found below each child
	 * population by recursion.
	 */
	public List<ExternalPopNode> collectExternalPopNodes() {
		List<ExternalPopNode> rv =  getChildren().collectExternalPopNodes();
		List<PopNode> popNodes = collectPopNodes();
		for (PopNode pn : popNodes) {
			rv.addAll(pn.collectExternalPopNodes());
		}
		return rv;
	}

	@Override
	public boolean equals(AppNode an) {
		// Equal only when the base check passes, the samples match by ID (skipped when this node
		// has no sample), and the gates are equal.
		if (!super.equals(an)) return false;
		Sample ms = getSample();
		if ((ms!=null) && !ms.equalsByID(an.getSample()))
			return false;
		return isEquivalent(an);
	}

	public boolean isEquivalent(AppNode an) {
		// Gates are compared with StringUtil.areEqual; the name and count play no part.
		if (!StringUtil.areEqual(fGate, an.getGate()))
			return false;
		return true;	
	}

	public boolean match(SElement groupPopElem) {
		// Matches on the "name" attribute alone.
		if ( !getName().equals(groupPopElem.getString("name")))
			return false;
		return true;
	}

	/**
	 * For calculations, finds a single value double for scalar ColumnSpec
	 * @param key column to look up
	 * @return the formatted value, or null if the column is not a count or frequency
	 */
	public String findStatNodeValue(ColumnSpec key) {
		if (key == null) return null;
		String elemName = key.getColumnName();
		double dVal;
		boolean bFreq = true;
		// Count is formatted as a plain number; both frequency columns use the rounded
		// getFrequency value formatted as a percentage.
		if (StatKey.Count.match(elemName)) {
			dVal = new Double(getCount());
			bFreq = false;
		}
		else if (StatKey.FreqofTotal.match(elemName)) {
			dVal = new Double(getFrequency());
		}
		else if ("Frequency".equals(elemName)) {
			dVal = new Double(getFrequency());
		}
		else {
			return null;
		}
		FJNumberFormatter fmt = getWorkspace().getFormatter();
		return bFreq ? fmt.formattedPercentDouble(dVal) : fmt.formattedDouble(dVal);
	}

	public final void resolveStat(SElement e) {
		// Each statistic node under this population sees the element first; only an element named
		// "Count" then sets this node's count.
		List<StatisticNode> statList = collectStatNodes();
		for (StatisticNode sn : statList) {
			sn.resolveStat(e);
		}
		String name = e.getAttributeValue("name");
		if ("Count".equals(name))
			setCountFromElement(e);
	}

	public boolean isEstimate() { return fNumRead > 0; }
	
	public void setCountFromElement(SElement valueElem) {
		// A missing value gives -1; a missing numRowsRead gives 0, which also clears any earlier
		// estimate flag.
		int val = valueElem.getInt("value", -1);
		fNumRead = valueElem.getLong("numRowsRead", 0);
		if (fNumRead > 0) {
			// Scales a partial-read count up to the whole sample: value 250, 10000 rows read,
			// total 100000 gives 2500; the compound assignment truncates the double product to
			// int.
			val *= (double)getSample().getTotal() / (double)fNumRead;
		}
		setCount(val);
	}

	public int getTotal() {
		// Without a sample the total is 0.
		return (getSample() == null) ? 0 : getSample().getTotal();
	}
	
	public double getFrequency() {
		// Round to 3 decimal places.
		return (int)Math.round(1000.0*getQueryMaster().getRawFrequency())/1000.0;
	}

	/**
	 * Returns the child populations whose gates belong on an x-y plot: those whose gate axes equal
	 * the plot axes in either order after simplification. With the show1dGatesOn2dPlots
	 * preference, a range gate also matches when either of its axes equals the plot's x axis or
	 * the raw yp. A null xp gives an empty list.
	 */
	public List<PopNode> collectVisibleChildPops(String xp, String yp) {

        boolean showRangeGates = (Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.show1dGatesOn2dPlots);

		List<PopNode> children = new ArrayList<PopNode>();
		if (xp == null) return children;
		String yAxis = yp;
		if (yAxis == null) yAxis = "";
		// Histogram and CDF plots are one-dimensional, so a 1D gate on x (secondary mapped to "")
		// then matches.
		if (yAxis.equals("Histogram") || yAxis.equals("CDF")) yAxis = "";

		String adjX = ParameterUtil.simplifyParameterName(xp);
		String adjY = ParameterUtil.simplifyParameterName(yAxis);
		for (AppNode child : getChildren()) {
			if (child == null) continue;
			if (!child.isPopNode()) continue;
			Gate g = child.getGate();
			if (g == null) continue;
			String gatex = ParameterUtil.simplifyParameterName(g.getPrimaryParameterName());
			String gatey = ParameterUtil.simplifyParameterName(g.getSecondaryParameterName());
			if (gatey == null) gatey = "";

			if (adjX.equals(gatex) && adjY.equals(gatey)) {
				children.add((PopNode)child);
			}
			else if (adjX.equals(gatey) && adjY.equals(gatex)) {  // extremely unlikely
                children.add((PopNode) child);
            }
            // When appropriate pref set, gate is range type, and x-axis matches gate, show also on gates
            // plotted with that gate on y-axis.
            else if (showRangeGates && g.isRange()) {
                // Match gate by its x-axis.  adjY not matching empty x-axis.
                if ( !StringUtil.isEmpty(adjX) && (gatex.equals(adjX) || gatey.equals(adjX))) {
                    children.add((PopNode)child);
                }
                // match gate by its y axis to current graph y-axis.
                if ( !StringUtil.isEmpty(yp) && (gatex.equals(yp) || gatey.equals(yp))) {
                    children.add((PopNode)child);
                }
            }
		}
		return children;
	}
	
	public String getGateAnnotation(boolean withName, boolean rmLeadZero) {
		return (fGate == null) ? null : fGate.getAnnotation(this, withName, rmLeadZero);
	}


	/**
	 * Part of computed parameters.   Recursively write parm definitions to elem.
	 * Avoids re-definitions.
	 * @param g graphable whose derived definitions are written first
	 * @param gn graph spec whose derived definitions are written
	 * @param sample
	 * @param elem
	 */
	public void writeDerivedParameterDefinition(Graphable g, GraphSpec gn, Sample sample, SElement elem) {
        // Written names are shared across every step below, so each definition is added to elem at
        // most once.
        Set<String> written = new HashSet<String>();

        if (g != null && g.isDerived()) {
            // collect written derived params
            String gTag = ((DerivedGraphable) g).getElement().getName();
            // Definitions already present under g's element tag count as written.
            List<SElement> derList = elem.getChildren(gTag);
            for (SElement de : derList) {
                written.add(de.getString("name"));
            }

            // collect unwritten
            LinkedList<DerivedGraphable> ziggy = new LinkedList<DerivedGraphable>();
            LinkedList<SElement> zaggy = new LinkedList<SElement>();
            ziggy.add((DerivedGraphable)g);
            while (ziggy.size() > 0) {
                DerivedGraphable d = ziggy.removeFirst();
                ziggy.addAll(d.getDerivedGraphableReferences(sample));
                zaggy.addFirst(d.getElement());
            }

            for (SElement ze : zaggy) {
                String z = ze.getString("name");
                if (!written.contains(z)) {
                    elem.addContent(ze);
                    written.add(z);
                }
            }
        }
        // Then the gates of the ancestor populations, nearest first, then the graph spec, this
        // node's gate, and finally each child's queries.
        PopNode pn = getParentPop();
		while (pn != null) {
			Gate g2 = pn.getGate();
			if (g2 != null) {
				g2.writeDerivedParameterDefinition(sample, elem, written);
			}
			pn = pn.getParentPop();
		}

        if (gn != null) {
            gn.writeDerivedParameterDefinition(sample, elem, written);
        }
		
		if (fGate != null)
			fGate.writeDerivedParameterDefinition(sample, elem, written);
		
		for (AppNode child : getChildren()) {
			if (child == null)
                continue;
            child.writeDerivedParameterQuery(written, elem);
		}
	}

	/**
	 * Every descendant population that has a gate, in depth-first preorder; this node itself is
	 * not included.
	 */
	public List<PopNode> getAllGates() {
		List<PopNode> l = new ArrayList<PopNode>();
		List<PopNode> popNodes = collectPopNodes();
		for (PopNode sn : popNodes) {
			if (sn.getGate() != null)
				l.add(sn);
			l.addAll(sn.getAllGates());
		}
		return l;
	}

    /**
     * Union of the gate parameters of this node and every ancestor population.
     */
    public HashSet<String> getGateHierarchyParams() {
        HashSet<String> hs = new HashSet<String>();
        PopNode pn = this;
        while (pn != null) {
            List<String> params = pn.getGateParams();
            hs.addAll(params);
            pn = pn.getParentPop();
        }
        return hs;
    }

	public List<String> getGateParams() {
        if (getGate() == null) return new ArrayList<String>(0);
		return getGate().getParameters();
	}

	/**
	 * Builds "id:" pieces from this node upward, stopping at the first population without a gate
	 * and skipping the one named excludingGate. With gates a, b and c from this node up, excluding
	 * the middle one gives "a:c:". At depth one the bare gate ID is returned with no colon, so the
	 * exclusion does not apply there.
	 */
	public String getGateId(String excludingGate) {
        // if the exclude gate was the only gate on the path, still include it
        if (getDepth() == 1 && getGate() != null)
            return getGate().getGateId();
        String k = "";
        PopNode pn = this;
        while (pn != null) {
            if (pn.getGate() == null)
                break;
            if ((excludingGate == null) || ! excludingGate.equals(pn.getName()))
                k += pn.getGate().getGateId() + ":";
            pn = pn.getParentPop();
        }
		return k;
	}
	
	/**
	 * Queries statistics for this node alone and marks it clean; the return value tells whether a
	 * query ran.
	 */
	public boolean shallowUpdate() {
		boolean queried = getQueryMaster().doStatsQuery();
        setClean();
		return queried;
	}
	
	/**
	 * Updates this node, then its children and the boolean gates depending on it.
	 */
	public void update(boolean immediately) {
		if (fGate != null) {
			// For a magnetic gate, the parent population is re-queried before this node.
			if (fGate.getMagnetic()) {
				if (getParentPop() != null)
					getParentPop().shallowUpdate();
			}
		}
		shallowUpdate();

		// fireUpdate runs only when immediately is set; then the base update runs, and after it
		// the boolean-gate dependents.
		if (immediately) 	fireUpdate(); 
		super.update(immediately);
		updateBooleanGates(immediately);
	}


	public void validate() {
		// The gate is validated after the base node.
		super.validate();
        Gate g = getGate();
        if (g != null) {
            g.validate();
        }
	}


	/**
	 * Marks this gate and every descendant gate invalid by recursion, then any boolean population
	 * in the sample whose reference list holds this node; with no sample node only the first two
	 * steps run.
	 */
	public void invalidateGate() {
		if (fGate != null)
			fGate.setValid(false);
		
		for (PopNode pn : collectPopNodes()) {
			pn.invalidateGate();
		}

		List<AndOrNode> andOr = new ArrayList<AndOrNode>();
		if (getSampleNode() != null)
			getSampleNode().collectAllBooleanGatePopulations(andOr);
		for (AndOrNode andOrNode : andOr) {
			if (andOrNode.getReferenceNodeList().contains(this)) {
				andOrNode.invalidateGate();
			}
		}
		
	}

    /**
     * Adds each descendant population to usedInvList once, depth first. It then takes the first
     * NOT-gate boolean node that references this node and adds every boolean node that references
     * either node. The referenceNodeMap persists across the recursion, so each boolean node's list
     * is fetched once.
     */
    public void findGatesToInvalidate(NodeList usedInvList, List<AndOrNode> andOrNodes, Map<Integer, List<AppNode> > referenceNodeMap) {

        for (PopNode pn : collectPopNodes()) {
            if (!usedInvList.contains(pn))
                usedInvList.add(pn);
            pn.findGatesToInvalidate(usedInvList, andOrNodes, referenceNodeMap);
        }

        PopNode ppop = null;
        for (AndOrNode andOrNode : andOrNodes) {
			if (andOrNode.isNotGateNode()) {
				if (getReferenceNodeList(andOrNode, referenceNodeMap).contains(this)) {
					ppop = (PopNode) andOrNode;
                    break;
				}
			}
        }

		for (AndOrNode andOrNode : andOrNodes) {
			if (!usedInvList.contains(andOrNode)) {
				List<AppNode> l = getReferenceNodeList(andOrNode, referenceNodeMap);
				if (l.contains(this) || l.contains(ppop))
					usedInvList.add(andOrNode);
			}
		}
    }

	private List<AppNode> getReferenceNodeList(AndOrNode aon, Map<Integer, List<AppNode> > referenceNodeMap) {
		// Memoized by the node's hashCode in the caller's map.
		List<AppNode> referenceList = referenceNodeMap.get(aon.hashCode());
		if (referenceList == null) {
			referenceList = aon.getReferenceNodeList();
			referenceNodeMap.put(aon.hashCode(), referenceList);
		}
		return referenceList;
	}

    /**
     * Recalculates the raindance stats of this node and of its raindance sibling.
     */
    protected void calculateRaindanceStats() {
        // Only statistics flagged as Raindance are recalculated, first against this node, then
        // against the sibling's own statistics.
        List<StatisticNode> statList = collectStatNodes();
        for (StatisticNode sn : statList) {
            if (sn.isRaindanceStat())
                sn.calculateRaindance(this);
        }
        PopNode sib = getRaindanceSibling();
        if (sib != null) {
            statList = sib.collectStatNodes();
            for (StatisticNode sn : statList) {
                if (sn.isRaindanceStat())
                    sn.calculateRaindance(sib);
            }
        }
    }

	/**
	 * Marks this node, the populations collectPopNodes returns, and boolean populations
	 * referencing this node dirty; the sample node must exist here.
	 */
	public void setDirtyWithAllDependents() {
		setDirty();
		for (PopNode pn : collectPopNodes()) {
			pn.setDirty();
		}

		List<AndOrNode> andOr = new ArrayList<AndOrNode>();
		getSampleNode().collectAllBooleanGatePopulations(andOr);
		for (AndOrNode andOrNode : andOr) {
			if (andOrNode.getReferenceNodeList().contains(this)) {
				andOrNode.setDirty();
			}
		}
	}

	public void gateModified(FigList figList, boolean addUndoEdit) {
		// Forwards the undo flag to gateModified(boolean).
		gateModified(addUndoEdit);
	}


    public void gateModified() {
        // Records an undo edit by default.
        gateModified(true);
    }


	/**
	 * The recalculation is queued on WSTaskExecutor; the group handling and logging below run on
	 * the calling thread. A synchronized group takes the new gate; otherwise the node leaves its
	 * group. The log entry names the sample's file URI, or "gate.delete" when there is no sample.
	 */
	public void gateModified(final boolean addGateUndoEdit) {
		Runnable r = new Runnable() {
			public void run() {
				doGateModified(addGateUndoEdit);
			}
		};
		WSTaskExecutor.getInstance().executeTask(r);

		Group g = getGroup();
		if (g != null) {
			if (g.getSynch())
				g.updateGate(this);
			else
				clearGroup(addGateUndoEdit);
		}

        String dataSource = "gate.delete";
        if (getSample() != null) {
            dataSource = getSample().getFileUriString();
        }
        ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Gate Modified", dataSource, getPath().toString()));
	}

	private void doGateModified(boolean addGateUndoEdit) {

        boolean milestoneHack = true;

        if (milestoneHack) {
            // The list starts with this node; findGatesToInvalidate then appends the descendants
            // and dependent boolean nodes to it.
            NodeList usedInvList = new NodeList();
            usedInvList.add(this);

            List<AndOrNode> andOrNodes = new ArrayList<AndOrNode>();
            if (getSampleNode() != null)
                getSampleNode().collectAllBooleanGatePopulations(andOrNodes);
            findGatesToInvalidate(usedInvList, andOrNodes, new HashMap<Integer, List<AppNode>>());

            // Each collected node gets its gate invalidated, its change handled (medians cleared
            // for populations), a fresh stats query and an update event, in that order.
            for (AppNode currNode : usedInvList) {
                Gate g = currNode.getGate();
                if (g != null)
                    g.setValid(false);
                currNode.nodeChanged();
                currNode.shallowUpdate();
                currNode.fireUpdate();
            }

            // update any external linking nodes
            List<ExternalPopNode> externalPopNodes = collectExternalPopNodes();
            for (ExternalPopNode en : externalPopNodes) {
                en.update(false);
            }
        } else {
           invalidateGate();
           update();
        }
	}


    /**
     * Applies the colour to this gate and then to every descendant gate by recursion.
     */
    public final void setGateColor(Color c, boolean noCascade, LineWeight weightIndex) {		
		if (fGate != null) {
			fGate.setColor(this, c, noCascade, weightIndex);
		}
		List<PopNode> popNodes = collectPopNodes();
		for (PopNode pn : popNodes) {
			pn.setGateColor(c, noCascade, weightIndex);
		}
	}

	public void collectAllPopulationPaths(List<String> nodePaths) {
		// just add yourself in ...
		nodePaths.add(getAnalysisPathString());

		super.collectAllPopulationPaths(nodePaths);
	}
	/**
	 * Depth-first search by identity, not by equals; null when no node holds g.
	 */
	public PopNode findPopNode(Gate g) {
		if (fGate == g)
			return this;
		List<PopNode> popNodes = collectPopNodes();
		for (PopNode pn : popNodes) {
			PopNode found = pn.findPopNode(g);
			if (found != null)
				return found;
		}
		return null;
	}
	

	/**
	 * Takes the parent's graph spec and sets it to show this node's gate, or null if the parent
	 * has none.
	 */
	public GraphSpec getGraphSpecForParent() {
		GraphSpec gs = getParent().getGraphSpec();
		if (gs != null) {
            gs.setToGate(getGate());
		}
		return gs;
	}
	/**
	 * Finds the population at the statistic's analysis path in this node's sample and returns its
	 * matching statistic; null when no node is found there.
	 */
	public StatisticNode getEquivStat(StatisticNode sNode) {
		SampleNode sampleNode = getSampleNode();
		String aPath = sNode.getAnalysisPathString();
		Statistic stat = sNode.getStat();
		PopNode popNode = (PopNode)sampleNode.findAnalysisNodeDeep(aPath);
		if (popNode == null) return null;
		return popNode.findStatNode(stat);
	}
	
	public void setAdjustment(String name, int x, int y) {
        // Without a gate this does nothing.
        if (fGate != null) {
            fGate.setAdjustment(name, x, y);
	    }
    }

    public void clearAdjustment() { if (fGate != null) fGate.clearAdjustment(); }


    /**
     * Gates are adjusted only for workspaces loaded below version 1.6. A version of 0 defers to
     * the file version string: an empty one, or one above 20000, returns at once, as does a
     * negative version, and children are then not visited either. Example: 1.5 adjusts the gate
     * and recurses; 2.0 only recurses.
     */
    public void applyTemplateBackwardCompatibility(Sample s) {
        double loadedWorkspaceVersion = getWorkspace().getLoadedWorkspaceVersion();
        if (loadedWorkspaceVersion < 1.6) {
            if (loadedWorkspaceVersion == 0) {
                String FJVersion = getWorkspace().getJoFileVersion();
                if (StringUtil.isEmpty(FJVersion)) {
                    return;
                } else if (ParseUtil.getInteger(FJVersion) > 20000) {
                    return;
                }
            } else if (loadedWorkspaceVersion < 0) {
                return;
            }

            Gate g = getGate();
            if (g != null)
                g.applyTemplateBackwardCompatibility(s);
        }

        for (AppNode child : getChildren()) {
            child.applyTemplateBackwardCompatibility(s);
        }
    }


    /**
     * Ask queryMaster to fill in any quad requests.
     */
    public void makeQuadRequests() {
         // Quad queries are made only when some child quad is invalid.
         if (getChildren().hasInvalidQuadChild()) {
            getQueryMaster().makeQuadRequests(getGraphSpec());
        }
    }

	/**
	 * Override to add gate check.
	 */
	@Override
	public void markDirtyIfCompensated() {
		// Beyond the base check, the node goes dirty when the sample's copy of either gate
		// parameter is compensated; the secondary is looked up only for two-parameter gates.
		super.markDirtyIfCompensated();

		if (fGate == null)
			return;

		GParameter p = getSample().getParameter(fGate.getPrimaryParameterName());
		if ((p != null) && p.isCompensated()) {
			setDirty();
			return;
		}
		if (fGate.getSecondaryParameterName() == null)
			return;

		p = getSample().getParameter(fGate.getSecondaryParameterName());
		if ((p != null) && p.isCompensated()) {
			setDirty();
		}
	}

	/**
	 * Refuses the move, showing the message, when the new parent's sample lacks a gate parameter;
	 * a node with no gate, or a parent with no sample, is always accepted.
	 */
	@Override
	public boolean preAdd(ParentNode newParent) {
		// Attaching a PopNode to a new parent. Check if all gate parameters exist
		if (getGate() != null) {
			Sample s = newParent.getSample();
			if (s != null) {
				SampleParameterSetMgr psm = new SampleParameterSetMgr(s);
				String s2 = checkGateParameters(s, psm);
				if (s2 != null) {
					SDialogs.notifyNewTwo(new DictKey(s2));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * returns, in list, the child nodes that are dependent on top gate in
	 * chain.
	 * 
	 * @param top the gate node the dependents refer to
	 * @param dependies receives the dependent nodes
	 */
	protected void getAllDependents(PopNode top, List<PopNode> dependies) {
		for (AppNode an : getChildren()) {
			if (an.isPopNode()) {
				PopNode pnode = (PopNode) an;
				pnode.getAllDependents(top, dependies);
			}
		}
	}

    private void updateBooleanGates(boolean fireQuickly) {
        // Without a sample node there is nothing to look up, so it returns.
        SampleNode sn = getSampleNode();
        if (sn == null)
            return;
        // guard against re-entering while dependents are being updated
        if (fUpdating)
        	return;
        fUpdating = true;
        // The sample node gathers the dependents of this node; each one is updated, and a
        // dependent in a group analysis leaves its group when this node is in none.
        List<PopNode> allDependies = new ArrayList<PopNode>();
        sn.getAllDependents(this, allDependies);
        for (PopNode child : allDependies) {
            if (!containsGroupAnalysis() && child.containsGroupAnalysis()) {
            	// This node is not in a group analysis; take the dependent out of its group.
            	child.clearGroup();
            }
            child.update(fireQuickly);
        }
        fUpdating = false;
    }

    /**
     * Orders by hashCode only; two nodes with equal hash codes compare as 0.
     */
    public int compareTo(Object o) {
        return(hashCode()<o.hashCode()?-1:hashCode()>o.hashCode()?1:0);
    }

    /**
     * The old gate is cloned before conversion so the undo edit holds both states; the new gate is
     * assigned directly, not through setGate.
     */
    public void convertGate(String sNewType) {
        if (fGate == null) return;

        Gate from = (Gate) fGate.clone();
        fGate = fGate.convert(sNewType);
        update();
        fWorkspace.getUndoMgr().addAndCloseEdit(new GateConvertEdit(this, from, fGate));
    }

    /**
     * Besides storing the values, adds Poisson1 and Poisson2 stat nodes holding them through the
     * node manager.
     */
    public void addRaindanceStats(double correctedCt, double correctedFreq, PopNode sib) {
        fCorrectedCt = correctedCt;
        fCorrectedFreq = correctedFreq;
        fRaindanceSibling = sib;
        
        WSNodeMgr nodeMgr = getWorkspace().getNodeMgr();
        nodeMgr.addStatNode(this, StatKey.Poisson1, "", correctedCt, "");
        nodeMgr.addStatNode(this, StatKey.Poisson2, "", correctedFreq, "");
    }

    public double getCorrectedCt() { return fCorrectedCt; }
    public double getCorrectedFreq() { return fCorrectedFreq; }

    public List<ParameterToMemVO> getParamToMemList() { return fParamToMemList; }
    public void setParamToMemList(List<ParameterToMemVO> list) {
        // Null becomes a new empty list, so getParamToMemList never returns null.
        fParamToMemList = list == null ? new ArrayList<ParameterToMemVO>() : list;
    }
    public void clearMemList() { fParamToMemList = new ArrayList<ParameterToMemVO>(); }
    public String getOriginalName() { return fOriginalName; }
    public void setOriginalName(String name) { fOriginalName = name == null ? "" : name; }
    public String getMemName() { return fMemName; }
    public void setMemName(String name) { fMemName = name == null ? "" : name; }

    /**
     * Pushes this population's gate to the equivalent populations of its group's samples.
     */
    public void synchNode() {
        Group g = getGroup();
        if (g != null)
            g.updateGate(this);
    }

    /**
     * Cached once found: among the parent's two top ratios, the one that is not this node. With
     * other than two ratios, or when this node is not one of them, it stays null and is looked up
     * again on the next call.
     */
    public PopNode getRaindanceSibling() {
        if (fRaindanceSibling == null) {
            ParentNode p = getParent();
            if (p == null) return null;
            NodeList nl = p.getTwoTopRatios();
            if (nl.size() != 2) return null;
            AppNode sib1 = nl.get(0);
            AppNode sib2 = nl.get(1);
            if (sib1 == this)
                fRaindanceSibling = (PopNode) sib2;
            if (sib2 == this)
                fRaindanceSibling = (PopNode) sib1;
        }
        return fRaindanceSibling;
    }



    public Histogram getHistogram(GParameter p) {
        return getHistogram(p.getName());
    }

    /**
     * The request is made on this node itself, where getHistogram(String, int, boolean) uses the
     * parent; both return whatever getHistogram() holds once executeQuery returns.
     */
    public Histogram getHistogramOfThis(String par, int statistic, boolean bIsRatio) {
        HistogramRequest req = new HistogramRequest(this, par, statistic, bIsRatio);
        if (req != null) {
            Query q = new Query(req, new HistogramQueryCallback(this, par));
            q.executeQuery();
        }
        return getHistogram();
    }

    public Histogram getHistogram(String par) {
        // Defaults to statistic 0 and a ratio of true.
        return getHistogram(par, 0, true);
    }

    public Histogram getHistogram(String par, int statistic, boolean bIsRatio) {
        // the request is made on the parent population when there is one
        PopNode saveHere = (PopNode) (getParent() == null ? this : getParent());
        HistogramRequest req = new HistogramRequest(saveHere, par, statistic, bIsRatio);
        if (req != null) {
            Query q = new Query(req, new HistogramQueryCallback(this, par));
            q.executeQuery();
        }
        return getHistogram();
    }

    /**
     * Calculate quad for this node by forwarding to the queryMaster.
     * @param graphables  Nodelist with x/y dependencies
     * @param gs   graph spec defining quads
     */
    public void makeQuadRequest(NodeList graphables, GraphSpec gs) {
        getQueryMaster().makeQuadRequests(graphables, gs);
    }

    public void writeGateQuery(SElement parent, String subSamplePath) {
        getQueryMaster().writeGateQuery(parent, subSamplePath);
    }

    /**
     * As writeGateQuery(SElement, String), with the gate element written under the given name, so
     * a platform can save its gates under fixed names (such as "G1") and find them again.
     */
    public void writeGateQuery(SElement parent, String subSamplePath, String gateName) {
        // Writes into a temporary "Gates" holder, then copies each "Gate" child into parent with
        // the given name; several Gate children would all carry that one name.
        SElement holder = new SElement("Gates");
        writeGateQuery(holder, subSamplePath);
        for (SElement gate : holder.getChildren("Gate")) {
            SElement named = new SElement(gate);
            named.setString("name", gateName);
            parent.addContent(named);
        }
    }

    /**
     * Adds a child population gated on a range of parm, its gate drawn at yLevelRatio of the
     * histogram height.
     */
    public PopNode makeRangeChild(GParameter parm, Range r, double yLevelRatio, String childNodeName, boolean generateUniqueName) {
        // Delegates entirely to RangeGateCreator.
        return new RangeGateCreator(this).makeRangeChild(parm, r, yLevelRatio, childNodeName, generateUniqueName);
    }

    /**
     * Adds a child population gated on xRange of x, over the whole of y.
     */
    public PopNode makeRectChild(GParameter x, Range xRange, GParameter y, String childNodeName, Sample sample) {
        // A NaN y range leaves both y bounds open.
        return makeRectChild(x, xRange, y, new Range(Double.NaN, Double.NaN), childNodeName, sample);
    }

    /**
     * Adds a child population gated on the rectangle xRange of x by yRange of y, shown in an x-y
     * plot; a NaN bound leaves that side open. Null when a parameter or range is missing.
     */
    public PopNode makeRectChild(GParameter x, Range xRange, GParameter y, Range yRange, String childNodeName, Sample sample) {
        // Builds a RectGate on x and y, a default graph spec with those axes, and a new child
        // added through addAnalysisNode; the name is used as given, with no uniqueness check.
        if (x == null || y == null || xRange == null || yRange == null || sample == null)
            return null;
        RectGate gate = new RectGate(this, x.getName(), y.getName());
        gate.setXMin(xRange.getMin());
        gate.setXMax(xRange.getMax());
        gate.setYMin(yRange.getMin());
        gate.setYMax(yRange.getMax());
        GraphSpec spec = GraphSpec.defaultGraphSpec(sample, false);
        spec.setXAxisName(x.getName());
        spec.setYAxisName(y.getName());
        PopNode child = new PopNode(childNodeName, gate, spec, sample.getWorkspace(), sample);
        addAnalysisNode(child);
        return child;
    }

	/**
	 * Delegated to the query master, as are the calls below.
	 */
	public NumberMap requestMedians(List<String> usedParms, boolean bForCellHeatNode) {
		return getQueryMaster().requestMedians(usedParms, bForCellHeatNode);
	}

	@Override
	public void clearMedianMap() {
		getQueryMaster().clearMedianMap();
	}

	public void doStatsQuery() {
		getQueryMaster().doStatsQuery();
	}
	
	public double getRawFrequency() {
		return getQueryMaster().getRawFrequency(); 
	}
	
	public SElement writePopCountQuery() {
		return getQueryMaster().writePopCountQuery();
	}

	/**
	 * True when this gate or any gate among the descendant populations is magnetic, found by
	 * depth-first search.
	 */
	public boolean hasMagnetic() {
		boolean r = (fGate == null) ? false : fGate.getMagnetic();
        if (r) return true;
        List<AppNode> children = getChildren();
		for (AppNode an : children) {
            if (!an.isPopNode()) continue;
            PopNode pnode = (PopNode) an;
            if (pnode.hasMagnetic())
                return true;
        }
        return false;
	}

    /**
     * Request a 2d array containing the data of the given parameters, limited to maxRows rows.
     * @param arg parameters to fetch
     * @param maxRows maximum number of rows
     * @return the data, one array per parameter
     */
    public double[][] getMultiParameterData(List<GParameter> arg, long maxRows, boolean gated, boolean bReuseGate) {
        // Sent straight to the current engine; gated and bReuseGate are passed along in the
        // request.
        MultiParameterRequest dpr = new MultiParameterRequest(this, arg, gated, maxRows, bReuseGate);
        return EngineManager.getInstance().getEngine().getMultiParameterData(dpr);
    }

    /**
     * Clones this node with its gate, renames the clone to a name unique among the parent's
     * children, then adds it to that parent.
     */
    public void duplicate() {
        PopNode clone = new PopNode(this);
        ParentNode parent = getParent();
        clone.setName(parent.uniqueChildName(clone.getName()));
        parent.addAnalysisNode(clone);
    }

    /**
     * Empty when there is no workspace, sample or gate. First come the GateParameterSets matching
     * this sample's URI, the population path and the gate axes. Then come the sets behind
     * synthetic axis parameters: the x set is named by getPSetName, the y set is taken from the
     * parameter name. An axis not found by name falls back to getXParm or getYParm. No set is
     * added twice.
     */
    public List<ParameterSetInterface> getAssociatedParameterSets() {
        List<ParameterSetInterface> associated = new ArrayList<ParameterSetInterface>();

        if (getWorkspace() == null || getSample() == null || getGate() == null) return associated;

        // Find param sets for sample and population path matching this gate and add to the list.
        String sampleId = getSample().getFileUriString();
        String popPath = getAnalysisPathString();
        String x = getGate().getPrimaryParameterName();
        String y = getGate().getSecondaryParameterName();
        Collection<ParameterSetInterface> allParmSets = getWorkspace().getParameterSetMgr().getAllParameterSets();
        for (ParameterSetInterface parmSet : allParmSets) {
            if (parmSet instanceof GateParameterSet && ((GateParameterSet) parmSet).matchesPopulations(sampleId, popPath, x, y)) {
                if ( ! associated.contains(parmSet)) {
                    associated.add(parmSet);
                }
            }
        }

        // Check if the primary parameter for this gate is synthetic.  gate is dependent on that set.
        GParameter x_parameter = getParm(x);
        if (x_parameter == null) {
            x_parameter = getXParm();
        }

        if (x_parameter != null && x_parameter.isSynthetic()) {
            String synth_pset_name = ((SyntheticParameter)x_parameter).getPSetName();
            ParameterSetInterface parmSet = getWorkspace().getParameterSetMgr().getParameterSet(synth_pset_name);
            if (parmSet != null && !associated.contains(parmSet)) {
                associated.add(parmSet);
            }
        }

        // Check if the secondary parameter for this gate is synthetic.  gate is dependent on that set.
        GParameter y_parameter = getParm(y);
        if (y_parameter == null) {
            y_parameter = getYParm();
        }

        if (y_parameter != null && y_parameter.isSynthetic()) {
            String synth_pset_name = ParameterSetUtil.extractParameterSetName(y_parameter.getName());
            ParameterSetInterface parmSet = getWorkspace().getParameterSetMgr().getParameterSet(synth_pset_name);
            if (parmSet != null && !associated.contains(parmSet)) {
                associated.add(parmSet);
            }
        }

        return associated;
    }

    /**
     * Finds param sets dependent on this specific node.
     * @return Param sets that are dependent upon this gate
     */

    public List<ParameterSetInterface> getDependentParameterSets() {
        // Empty without workspace, sample or gate; otherwise each GateParameterSet that depends on
        // this sample's URI and population path, added once.
        List<ParameterSetInterface> dependent = new ArrayList<ParameterSetInterface>();

        if (getWorkspace() == null || getSample() == null || getGate() == null) return dependent;

        // Find param sets for sample that depend on this population path.
        String sampleId = getSample().getFileUriString();
        String popPath = this.getAnalysisPathString();

        Collection<ParameterSetInterface> allParmSets = getWorkspace().getParameterSetMgr().getAllParameterSets();
        for (ParameterSetInterface parmSet : allParmSets) {
            if (parmSet instanceof GateParameterSet && ((GateParameterSet) parmSet).dependsOnSample(sampleId, popPath) && !dependent.contains(parmSet)) {
                dependent.add(parmSet);
            }
        }

        return dependent;
    }


}
