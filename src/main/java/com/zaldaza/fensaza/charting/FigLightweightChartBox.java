/*
 * Draws a population chart as a figure in a layout, while an LEChartController holds the chart's
 * data, element serialization, evaluation and binding. The figure itself keeps only its layer
 * list, an omit list and its geometry. Notices about samples, parameter sets, nodes and child
 * replacement are checked against the controller's model, and when they apply they start
 * evalInBackground. doPaint moves to the figure's location and fills the background. It then
 * scales by the figure size over a logical size of 256, with a negative scale when flipped, and
 * draws the grid, any error or empty message, the layers, the frame and the highlight. Dropped
 * nodes and dropped chart figures go to the controller's processDrop, and a copy action means
 * replace.
 */
package com.zaldaza.fensaza.charting;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.charting.data.ChartAttributes;
import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.charting.data.ChartLayerList;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.content.ChartPreset;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.LayoutEditorController;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * An appearance of a chart
 * <p>
 * Charts in FensaZa come in two classes - FigLightWeightChartBox and FigThumbnailChartBox.
 * <p>
 * LightweightChartBox is an instance of Fig in a Layout.
 * The LightweightChartBox has both a data model and a visual appearance.
 * The figs often need to be colored by their container.
 * <p>
 * ThumbnailChartBoxes are instances that live in trees or lists. They have similar geometry and resources to the LightweightChartBox
 * but they only have an abstract object that owns the data - not something on the page.
 * The figs can receive color cascades as the tree between owned chartbox and the root is changing.
 */

public class FigLightweightChartBox extends FigEditable {

	/**
	 * Message key that doPaint shows when the model has no populations.
	 */
	static ErrorKey NOPOP = new ErrorKey("fj.error.chart.nopop");

	/**
	 * Large bold font used by drawMessage, which passes the text to StringUtil.drawToSize along
	 * with the available width and height.
	 */
	public static Font MSG_FONT = new Font(null, Font.BOLD, 300);

	/**
	 * Horizontal inset that drawMessage applies on both sides, so a 256-wide graph leaves 236 for
	 * the text.
	 */
	public static int MSG_PADDING = 10;

	/**
	 * Cached in the constructor from the controller's workspace and read by frame and
	 * fillBackground during painting.
	 */
	protected FJPrefs prefs;

	protected static final boolean showErrorText = true;

	protected LEChartController fController;

	/**
	 * The frame is a fixed 256 by 256, and every frame and graph size getter returns these values.
	 * The clip, the frame and the messages are therefore drawn in these logical units and scaled
	 * afterwards.
	 */
	protected final int fFrameWidth = 256;
	protected final int fFrameHeight = 256;

	/**
	 * Painted by paintLayers; doPaint clears it when the controller has an error or the model is
	 * empty.
	 */
	private ChartLayerList fChartLayers;

	/**
	 * Stays null until the first addNodeToOmit, so getChildNodesToOmit can return null.
	 */
	private List<PopNode> fOmitList; // nodes to not view

	/**
	 * Divisor for the scale getters: a width of 512 gives an x scale of 2.0.
	 */
	private double LOGICAL_SIZE = 256; // the logical size of a chart

	@Override
	public boolean isChartBox() {
		return true;
	}

	/**
	 * fController must be assigned before the later lines, because prefs, fill colour and line
	 * colour are all read through it. The box starts at 256 by 256 at the origin.
	 */
	public FigLightweightChartBox(LEChartController con, Editor par) {
		super(par);
		fController = con;
		setBounds(0, 0, getGraphWidth(), getGraphHeight());
		fChartLayers = new ChartLayerList();
		prefs = fController.getWorkspace().getPrefs();
		setFillColor(fController.getGraphSpec().getBackColor());
		Color lineCol = fController.getWorkspace().getPrefs().get(FJPrefsFJML.Layouts.line);
		setLineColor(lineCol);
	}

	@Override
	public LEChartController getController() {
		return fController;
	}

	public LEChart getLEChart() {
		return fController.getLEChart();
	}

	@Override
	public String getElementName() {
		return "Chart";
	}

	@Override
	public SElement getElement() {
		// The controller takes the base figure element and adds the chart content to it.
		SElement element = fController.getElement(super.getElement());
		return element;
	}

	@Override
	public void setElement(SElement figElement) {
		super.setElement(figElement);
		setElementSelf(figElement);
	}

	private void setElementSelf(SElement figElement) {
		// controller sets element
	}

	@Override
	public FigPreset makePreset(String name) {
		return new ChartPreset(name, this);
	}

	/**
	 * Makes a copy by serializing this chart to an element, building a new controller around a
	 * copied GraphSpec, and loading the element into it. Returns null when there is no element;
	 * with debug at 0 the dumps are skipped.
	 */
	@Override
	public Fig clone() {
		int debug = 0;
		SElement element = getElement();
		if (element == null) return null;
		if (debug != 0) System.out.println(element.dump(0));
		Editor editor = getParentEditor();
		GraphNode node = getGraphNode();
		GraphSpec spec = new GraphSpec(fController.getGraphSpec());
		LEChartController con = new LEChartController(editor, node, spec);
		FigLightweightChartBox chartBox = new FigLightweightChartBox(con, getParentEditor());
		chartBox.getID();
		// The new box is registered as the controller's main chart before the element is applied,
		// so the element loads with that box already attached.
		con.setMainChart(chartBox);
		con.setElement(element); // clear all prior state -shallow?
		chartBox.setLocation(new Point(getX(), getY()));
		if (debug != 0) System.out.println("----- clones to:  ------\n" + chartBox.getElement().dump(0));
		return chartBox;
	}

	@Override
	public GraphNode getNode() {
		return getModel().getNode();
	}

	@Override
	public PopNode getPopNode() {
		return getNode() instanceof PopNode ? (PopNode) getNode() : null;
	}

	@Override
	public void sampleChanged(Sample originalSample) {
		// Changes are ignored while the chart is not displayed, and only samples the controller
		// refers to trigger work.
		if (!_displayed) return;

		// check if original sample is in the model
		if (fController.refersTo(originalSample)) {
			// For kinetics nodes the coordinate transformer is reset first, so the evaluation that
			// follows starts from a fresh transformer.
			if (getController().getNode() instanceof KineticsNode) {
				resetCoordinateTransformer();
			}
			evalInBackground(null);
		}
	}

	/**
	 * Re-evaluates the chart when a parameter set it refers to changes
	 */
	@Override
	public void parameterSetChanged(ParameterSetInterface parameterSet) {
		if (!_displayed) return;

		if (fController.refersTo(parameterSet)) {
			evalInBackground(null);
		}
	}

	@Override
	public void removeSampleRefs(Sample sample) {
		// The model drops its references to the sample, with the controller passed along.
		getModel().removeSampleRefs(sample, fController);
	}

	@Override
	public void childReplaced(PopNode oldN, PopNode newN) {
		// Re-evaluates only when the model reports that it actually replaced the node.
		if (getModel().childReplaced(oldN, newN)) evalInBackground(null);
		return;
	}

	@Override
	public void nodeChanged(AppNode node) {
		// Unlike sample and parameter-set changes, this path is not skipped when the chart is
		// hidden.
		if (fController.refersTo(node)) {
			evalInBackground(null);
		}
	}

	public ChartAttributes getChartAttributes() {
		return fController.getChartAttributes();
	}

	public PopModelList getModel() {
		return fController.getModel();
	}

	public GraphSpec getGraphSpec() {
		return fController.getGraphSpec();
	}

	public GParameter getXParameter() {
		return fController.getXParm();
	}

	public GParameter getYParameter() {
		return fController.getYParm();
	}

	public GraphEnvironment getGraphEnvironment() {
		return getGraphSpec().getEnvironment();
	}

	protected CoordinateTransformer getCoordinateTransformer() {
		return fController.getCoordinateTransformer();
	}

	@Override
	public void resetCoordinateTransformer() {
		fController.resetCoordinateTransformer();
	}

	@Override
	public void clear() {
		fController.clear(); // release resources - memory
	}

	//--- Dependencies ------

	/**
	 * Get the samples referenced by the chartBox and its model
	 */
	@Override
	public HashSet<Sample> getSampleRefs() {
		// Adds the model's samples to the set that super returns, so the result holds both the
		// figure's and the model's references.
		HashSet<Sample> refs = super.getSampleRefs();
		refs.addAll(fController.getModel().getSampleRefs());
		return refs;
	}

	//---------------------------------------------------
	// Fig sizing and location methods
	//---------------------------------------------------

	//Get the size of the chart(Frame) in points. simple non-zoomed. The frame is next to the edges of drawing area
	public int getFrameWidth() {
		return fFrameWidth;
	}

	// Get the size of the chart(Frame) in points. simple non-zoomed. The frame is next to the edges of drawing area
	public int getFrameHeight() {
		return fFrameHeight;
	}

	/**
	 * Graph and frame sizes are the same fixed value.
	 */
	public int getGraphWidth() {
		return fFrameWidth;
	}

	public int getGraphHeight() {
		return fFrameHeight;
	}

	/**
	 * returns the graph size in pixels - highres = 512. Always on square pixels
	 *
	 * @return the graph size in physical pixels, always screen physical pixels.
	 */
	public Dimension getGraphSize() {
		// The high-resolution preference doubles the side, so 256 becomes a square of 512 by 512.
		int dim = fFrameWidth;
		if (getWorkspace().getPrefs().get(FJPrefsFJML.Graph.highRes)) {
			dim = dim * 2;
		}
		return new Dimension(dim, dim);
	}

	@Override
	public int getScaledBottom() {
		// The bottom is the plain y plus height, with no further scaling.
		return getY() + getHeight();
	}

	public ChartLayerList getLayerList() {
		return fChartLayers;
	}

	public void clearLayerList() {
		fChartLayers.clear();
	}

	public ChartLayer getGateLayer() {
		return fChartLayers.getGateLayer();
	}

	public ChartLayer getLayer(int pos) {
		return fChartLayers.getLayer(pos);
	}

	//---------------------------------------------------
	// rendering
	//---------------------------------------------------

	@Override
	public void evalInternal(CountDownLatch latch) {
		// Evaluation is fully delegated; the latch is handed on so the caller can wait for it.
		getController().eval(latch, true);
	}

	@Override
	public void bind(Iteration iteration, boolean force) {
		// The figure binds first, then the controller binds to the same iteration.
		super.bind(iteration, force);
		getController().bind(iteration, force);
	}

	//-----------------------------------------------

	/**
	 * Returns the nodes that should not view
	 */
	public List<PopNode> getChildNodesToOmit() {
		return fOmitList;
	}

	/**
	 * Add a child to omit list
	 * Prevent nodes from displaying
	 */
	public void addNodeToOmit(PopNode child) {
		// Created on first use; nothing stops the same node from being added twice.
		if (fOmitList == null) fOmitList = new ArrayList<PopNode>();
		fOmitList.add(child);
	}

	//---------------------------------------------------
	// fig methods
	//---------------------------------------------------

	@Override
	public double getXScale() {
		// The scale is the current pixel width over the logical size.
		return getWidth() / LOGICAL_SIZE;
	}

	@Override
	public double getYScale() {
		return getHeight() / LOGICAL_SIZE;
	}

	@Override
	public void setScale(double xscale, double yscale) {
		// Inverse of the scale getters with truncation: a scale of 1.5 gives 384, and 0.999 gives
		// 255.
		setSize((int) (xscale * LOGICAL_SIZE), (int) (yscale * LOGICAL_SIZE));
	}

	@Override
	public void setXScale(double s) {
		// After super stores the scale, the width is set from it, so getXScale reflects the new
		// value.
		super.setXScale(s);
		setWidth((int) (s * LOGICAL_SIZE));
	}

	@Override
	public void setYScale(double s) {
		super.setYScale(s);
		setHeight((int) (s * LOGICAL_SIZE));
	}

	@Override
	public void multiplyScale(double sxFactor, double syFactor) {
		// Scales relative to the current size, not the logical size: width 300 with a factor of
		// 1.5 becomes 450.
		setSize((int) (sxFactor * getWidth()), (int) (syFactor * getHeight()));
	}

	//---------------------------------------------------
	// chart attribute methods
	//---------------------------------------------------

	public boolean is3DOffsetActive() {
		// Both offsets must be positive; an offset of (5, 0) counts as inactive.
		return get3DHOffset() > 0 && get3DVOffset() > 0;
	}

	public int get3DHOffset() {
		return getChartAttributes().getOffsetX();
	}

	public int get3DVOffset() {
		return getChartAttributes().getOffsetY();
	}

	public Point get3DOffset() {
		return getChartAttributes().getOffset();
	}

	public void set3DOffset(Point offset) {
		getChartAttributes().setOffset(offset);
	}

	public boolean isEmpty() {
		return getController().getModel().isEmpty();
	}

	//---------------------------------------------------
	// graphics methods
	//---------------------------------------------------

	protected void paintLayers(Graphics2D g2) {
		// Clips to the 256 by 256 frame in logical coordinates, because the caller has already
		// scaled the graphics.
		Shape clip = g2.getClip();
		g2.clipRect(0, 0, getFrameWidth(), getFrameHeight());
		// When the model holds no populations, nothing is painted.
		if (getModel().depth() == 0) {
			return;
		}

		// render standard stack
		getLayerList().paint(g2, true, null);
		// Puts back the clip saved before painting the layer stack.
		g2.setClip(clip);
	}

	/**
	 * Prepare transforms before rendering the chart
	 * @param cg
	 * @param scaleX
	 * @param scaleY
	 */
	protected void prepareMainChart(Graphics2D cg, double scaleX, double scaleY) {
		// Steps run in this order: translate to the figure position, fill the background at
		// unscaled pixel size, then scale so that later drawing uses logical units.
		cg.translate(getX(), getY());
		fillBackground(cg);
		cg.scale(scaleX, scaleY);
	}

	/**
	 * @return number of visible charts
	 */
	@Override
	public int getVisibleChartCount() {
		// Either 1 or 0, depending only on whether this figure is displayed.
		return isDisplayed() ? 1 : 0;
	}

	/**
	 * Paint the background, grid, layers and frame of the chart
	 */
	@Override
	public void doPaint(Graphics2D g2) {
		super.doPaint(g2);
		// A flip negates the scale: a width of 512 with a horizontal flip gives -2.0.
		double scaleX = (fHFlip ? -1 : 1) * getXScale();
		double scaleY = (fVFlip ? -1 : 1) * getYScale();

		// A figure with zero or negative size draws nothing beyond what super painted.
		if ((getWidth() <= 0) || (getHeight() <= 0)) {
			return;
		}

		// *************************** Paint the chart Frame ****************************
		if (!isDisplayed()) return;
		Composite saveComposite = g2.getComposite();
		try {
			prepareMainChart(g2, scaleX, scaleY);
			paintGrid(g2);
			// An error takes priority over the empty message. Both clear the layers so that layers
			// from an earlier evaluation are not painted under the message.
			if (fController.hasErr()) {
				fChartLayers.clear();
				drawMessage(g2, fController.getErrMsg());
			} else if (getModel().isEmpty()) {
				fChartLayers.clear();
				drawMessage(g2, NOPOP);
			}
			g2.setColor(getController().getGraphSpec().getForeColor());
			// In placeholder mode a placeholder box replaces all layer painting.
			if (getController().getLEditor().getCurLayout().isUsePlaceholders()) {
				drawPlaceholder(g2, 0, 0, getFrameWidth(), getFrameHeight());
			} else {

				// Legend specs are pushed to the layer list unless the chart node is a cell-cycle
				// node.
				if (getController().getNode() == null || !getController().getNode().isCellCycle()) {
					List<LegendSpec> specs = getModel().getLegendSpecs();
					getLayerList().setLegendSpecs(specs);
				}

				paintLayers(g2); // let zooms propagate to marker drawing routines
				// Restores the composite saved before painting began.
				g2.setComposite(saveComposite);
			}//else
			removeTransparency(g2);

			g2.setColor(Color.black);

			frame(g2);
			// The highlight rectangle sits 2 logical units outside the frame on every side, drawn
			// with a dotted stroke that is then swapped back.
			if (getHighlighted()) {
				g2.setColor(getHighlightColor());
				Stroke s = g2.getStroke();
				g2.setStroke(StrokeFactory.dottedStrokes[2]);
				g2.drawRect(-2, -2, getFrameWidth() + 4, getFrameHeight() + 4);
				g2.setStroke(s);
			}
		} catch (Exception e) {
			// Any exception during painting is logged here instead of escaping from the paint
			// call.
			Log.error("FigLightweightChartbox paint error: " + Log.stackTrace(e));
		}
	}

	/**
	 * Draws lines only at labelled ticks, using the controller's physical graph size rather than
	 * the frame size.
	 */
	protected void paintGrid(Graphics2D g) {
		if (getGraphSpec().getShowGrid()) {
			g.setColor(getWorkspace().getPrefs().get(FJPrefsFJML.Graph.gridColor));
			Dimension graphSize = fController.getGraphSizePhysical();
			GParameter xParm = getXParameter();
			if (xParm != null) {
				for (AxisTick tick : xParm.getTransform().getAxisTickIterator()) {
					if (tick.isLabel()) {
						// Vertical grid lines are drawn one pixel left of the tick position.
						double pix = tick.getPixelValue(graphSize.width);
						g.drawLine((int) pix - 1, 0, (int) pix - 1, graphSize.height - 2);
					}
				}
			}
			GParameter yParm = getYParameter();
			if (yParm != null) {
				for (AxisTick tick : yParm.getTransform().getAxisTickIterator()) {
					if (tick.isLabel()) {
						// Flips the tick position because screen y grows downward: with height 256
						// and a tick at 64, the line is drawn at 256 - 64 - 1 = 191.
						int n = graphSize.height - (int) tick.getPixelValue(graphSize.height) - 1;
						g.drawLine(0, n, graphSize.width, n);
					}
				}
			}
		}
	}

	boolean isStaggerOffset() {
		// Returning false means frame always draws the rectangle here.
		return false;
	}

	protected void frame(Graphics2D g) {
		Color ocolor = g.getColor();
		// ONLY do this for the internal model
		if (prefs.getBool("viewDiscriminator") && !isDependent()) {
			debugNotes(g);
		}

		// No frame when there is no line width. Colour is restored at the end, but the stroke is
		// left as set.
		if (!isLineWidth()) return;

		g.setStroke(lineWeightToStroke());
		g.setColor(getLineColor());
		int w = getFrameWidth();
		int h = getFrameHeight();
		if (!isStaggerOffset()) g.drawRect(0, 0, w, h);
		g.setColor(ocolor);
	}

	public void passCommand(String cmd) {
		// The command text is matched against three enums. For every legend spec, a fill wins over
		// a weight and a weight wins over a style, and each change goes through the undo manager.
		// The chart re-evaluates even when nothing matched.
		StrokeFactory.LineStyle style = FJMLUtil.find(cmd, StrokeFactory.LineStyle.values());
		LineWeight weight = FJMLUtil.find(cmd, LineWeight.values());
		ChartFill fill = FJMLUtil.find(cmd, ChartFill.values());
		FJUndoManager undoMan = getParentEditor().getUndoMgr();
		for (LegendSpec spec : getController().getModel().getLegendSpecs()) {
			if (fill != null) spec.setChartFill(fill, undoMan);
			else if (weight != null) spec.setLineWeight(weight, undoMan);
			else if (style != null) spec.setLineStyle(style, undoMan);
		}
		evalInBackground(null);
	}

	public Color getTempBackColor() {
		// A darker shade of the current fill colour.
		return getFillColor().darker();

	}

	public void setForegroundColor(Color c, int situation) {
		// The foreground colour is stored only when the model holds exactly one population, but
		// re-evaluation happens in every case.
		if (getModel().depth() == 1) {
			getGraphSpec().setForeColor(c);
		}

		evalInBackground(null);
	}

	/**
	 * Fill in the background for the chart frame
	 */
	protected void fillBackground(Graphics2D g) {

		// Runs before scaling, so the fill covers the figure's pixel size from the translated
		// origin.
		if (isFilled()) {
			Color orig = g.getColor();//original component color
			g.setPaint(getPaint());
			Dimension size = getSize();
			g.fillRect(0, 0, size.width, size.height);
			g.setColor(orig);
		}

		Color back = getFillColor();

		// With the describe preference set, the axis pair is written in the inverse of the fill
		// colour so it stays visible.
		if (prefs.get(FJPrefsFJML.Private.describe)) {
			Color ocolor = g.getColor();
			g.setColor(ColorUtil.createInverseColor(back));
			g.drawString(desc(), 5, 15);
			g.setColor(ocolor);
		}
	}

	/**
	 * @return Short description
	 */
	protected String desc() {
		return getGraphSpec().getAxisPair();
	}

	@Override
	public void getInfo() {
		// The number of selected figures is passed so the controller can report on them.
		fController.getInfo(getParentEditor().getSelectedCount());
	}

	LayoutEditorController getLECon() {
		return (LayoutEditorController) getParentEditor().getEdCon();
	}

	/**
	 * Drop into histogram - must be non duplicative membership
	 */
	@Override
	public boolean wantsDrop(Fig fig) {
		if (isContentLocked()) return false;
		// Locked content refuses drops; another chart box is accepted by testing its model's node
		// list with the node-list overload.
		return fig instanceof FigLightweightChartBox && wantsDrop(((FigLightweightChartBox) fig).getModel().getNodeList());
	}

	@Override
	public boolean wantsDrop(AppNode node) {
		if (isContentLocked()) return false;
		// Accepts only population nodes that this chart's model does not already refer to.
		return node instanceof PopNode && !getModel().refersTo(node);
	}

	/**
	 * Reports if a chart has user defined or derived overlaid/histo layers
	 */
	public boolean hasOverlayCharts() {
		return getController().isOverlay();
	}

	@Override
	public DataFlavor[] getAcceptedDropFlavors() {
		// Only node-list transfers are offered as a drop flavour.
		return new DataFlavor[]{NodeTransfer.kListFlavor};
	}

	/**
	 * Show cue to drop here
	 */
	@Override
	public void dragOver(Point mouse, DropTargetDragEvent e) {
		super.dragOver(mouse, e);

		NodeList transfernodes = getParentEditor().getWorkspace().getView().getDraggingNodeList();
		if (!ArrayUtil.isEmpty(transfernodes)) {
			if (wantsDrop(transfernodes)) {
				// A copy action shows the replace highlight colour and any other action shows the
				// overlay colour; a null event counts as overlay.
				boolean replace = e != null && e.getDropAction() == DnDConstants.ACTION_COPY;
				getLECon().turnHighlightOn(this, replace ? HIGHLIGHT_COLOR_REPLACE : HIGHLIGHT_COLOR_OVERLAY);
			}
		}
	}

	/**
	 * @param nodes - nodes dropped on the chart
	 * @param pt    - point where drop occurred
	 * @param e     - drop event; a copy action replaces the chart contents
	 */
	@Override
	public void dropNodes(NodeList nodes, Point pt, DropTargetDropEvent e) {
		// The event must be non-null here. A copy action replaces the chart contents, and the
		// highlight set during dragOver is turned off afterwards.
		boolean replace = e.getDropAction() == DnDConstants.ACTION_COPY;
		fController.processDrop(nodes, replace);
		getLECon().turnHighlightOff();
	}

	@Override
	public void dropNode(AppNode node, Point pt, DropTargetDropEvent e) {
		// A single node is wrapped in a list and takes the same path as a multi-node drop.
		dropNodes(new NodeList(node), pt, e);
	}



	/**
	 * Drop figs - to allow user to figthumbnail into a chart pane
	 */
	@Override
	public FigList dropFigs(FigList srcFigs, Point dropPt, boolean replace) {
		// Figures that are not chart boxes are skipped. Each chart's nodes are passed to
		// processDrop in list order with the same replace flag, and only the figures handled are
		// returned.
		FigList succedFigs = new FigList(srcFigs.size());
		for (Fig fig : srcFigs)
			if (!(fig instanceof FigLightweightChartBox))
				continue;
			else {
				NodeList fignodes = fig.getController().getModel().getNodeList();
				fController.processDrop(fignodes, replace);

				succedFigs.add(fig);
			}
		return succedFigs;
	}

	/**
	 * Renders well ids over the edges of the chartboxes
	 */
	protected void drawOverlaidNotes(Graphics2D g, boolean addAxisNames, boolean addName, boolean addWellID) {
		// Labels come from the base population model's node and its sample's well ID. The name
		// goes at the top right, the well ID at the bottom left in blue, and the axis names along
		// the bottom. The clip is set to the bounds and not restored.
		String popName = "";
		String wellID = "";
		String xAxisName = "";
		String yAxisName = "";

		LEChartController histoFig = getController();
		AppNode node = histoFig.getModel().getBasePopModel().getNode();
		GraphSpec graphSpec = histoFig.getGraphSpec();
		popName = node.getName();
		Sample sample = node.getSample();

		wellID = sample.getWellID().getDisplayString();

		xAxisName = graphSpec.getXAxisName();
		yAxisName = graphSpec.getYAxisName();

		g.setColor(Color.black);
		if (addName) {
			Rectangle bounds = getBounds();
			g.setClip(bounds);

			FontMetrics fm = g.getFontMetrics();
			int xSize = fm.stringWidth(popName);

			// The right edge is scaled before the text width and a 10-unit margin are subtracted,
			// so the name ends just inside the right side.
			int x = (int) (getXScale() * (bounds.x + bounds.width) - xSize - 10);
			int y = 20;    // draw at top
			g.drawString(popName, x, y);

		}
		if (addWellID) {
			Rectangle bounds = getBounds();
			g.setClip(bounds);
			g.setColor(Color.blue);
			int x = bounds.x + 18;
			int y = bounds.y + bounds.height - 5;    // draw 5 pixels above frame bottom
			g.drawString(wellID, x, y);
			g.setColor(Color.black);
		}
		if (addAxisNames) {
			Rectangle bounds = getBounds();
			FontMetrics fm = g.getFontMetrics();
			int xSize = fm.stringWidth(xAxisName);
			int x = bounds.x + bounds.width - xSize - 10;
			int y = bounds.y + bounds.height - 5;    // draw 5 pixels above frame bottom
			g.drawString(xAxisName, x, y);
			// Without a y axis name the method returns here, after the x axis name is already
			// drawn.
			if (yAxisName == null || yAxisName.length() == 0) return;
			xSize = fm.stringWidth(yAxisName);
			int x2 = bounds.x + xSize / 2;
			int y2 = bounds.y + bounds.height - 5;    // draw 5 pixels above frame bottom
			// These three steps rotate the graphics by -90 degrees about (x2, y2), so the string
			// that follows runs upward.
			g.translate(x2, y2);// translate to about the center
			g.rotate(-Math.PI / 2);// rotate -90 degrees
			g.translate(-x2, -y2);// translate back to the corner

			// now draw the string at the same position as before rotating.
			g.translate(bounds.height - xSize, 0);
			g.drawString(yAxisName, bounds.x + 5, bounds.y + bounds.height - 5);
		}
	}

	private void debugNotes(Graphics2D g) {
		// Debug notes appear only inside a LayoutEditor.
		if (!(getParentEditor() instanceof LayoutEditor)) return;
		SIteration cycle = getCurrentIteration();
		Font sf = new Font("Serif", Font.PLAIN, 10);
		Font sf1 = new Font("SansSerif", Font.PLAIN, 10);

		g.setColor(Color.black);
		g.setFont(sf);
		int x = 10;
		int y = 12;
		y += 20;
		g.setFont(sf1);
		List<PopModel> group = getController().getModel().getPopModels();
		for (PopModel model : group) {

			String discriminator = model.getDiscriminatorValue();
			// Panel iterations show the model's panel modulo instead of its discriminator value.
			if (cycle != null && cycle.isPanelIteration()) {
				discriminator = "" + model.getPanelModulo();
			}

			// A missing or empty discriminator is written as "null" so its line still shows.
			if (discriminator == null || discriminator.length() == 0) discriminator = "null";
			g.setColor(model.getColor());
			g.drawString(discriminator, x, y);

			String orig = "orig: " + (model.getOriginalNode() != null ? model.getOriginalNode().getDescriptor() : "null");
			String crnt = "crnt: " + (model.getNode(true) != null ? model.getNode(true).getDescriptor() : "null");
			g.drawString(orig, x, 15 + y);
			g.drawString(crnt, x, y + 30);

			y += 45;
		}
		if (true) g.drawString(getGraphSpec().getAxesString(), x, 15);
	}

	@Override
	public void trackDrag(MouseEvent e) {
		// After super tracks the drag, the size is set again from the bounds, so width, height and
		// the derived scales match the dragged rectangle.
		super.trackDrag(e);
		Rectangle rect = getBounds();
		setSize(rect.getSize());
	}

	@Override
	public String toString() {
		String s = super.toString();

		// Appends the population count in brackets and, when there is a population node, that node
		// in braces.
		int depth = getModel().getPopModels().size();
		s += " [" + depth + "]";
		PopNode pNode = getPopNode();
		if (pNode != null) {
			s += " {" + pNode.toString() + "}";
		}
		return s;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String describe(int indent) {
		StringBuilder pad = new StringBuilder();
		for (int ii = 0; ii < indent; ii++) {
			pad.append("  ");
		}
		StringBuilder description = new StringBuilder();
		// The figure's own description comes first, with the controller's nested one level deeper
		// when present.
		description.append(super.describe(indent));
		if (getController() != null) {
			description.append(getController().describe(indent + 1));
		}
		return description.toString();
	}

	public void drawMessage(Graphics2D g2D, ErrorKey errorKey) {
		// Resolves the key to its message text and draws it like any other message.
		drawMessage(g2D, errorKey.getErrorMessage());
	}

	public void drawMessage(Graphics2D g2D, String message) {
		double w = getGraphWidth();
		double h = getGraphHeight();

		g2D.setFont(MSG_FONT);
		g2D.setColor(Color.GRAY);

		// The text area is narrowed by the padding on both sides. The translate is undone after
		// drawing so that later drawing is not shifted.
		w -= 2 * MSG_PADDING;
		g2D.translate(MSG_PADDING, 0);
		StringUtil.drawToSize(g2D, message, w, h);
		g2D.translate(-MSG_PADDING, 0);
	}
}
