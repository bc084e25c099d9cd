/*
 * Fills the layers of a lightweight chart from the controller's population model list: the main
 * plot with one layer per model, optional top and right adjunct histograms, a grid of charts, and
 * an ancestry view built by walking a node's parent chain. For the main plot, doGraphGeneration
 * clears the old layers and builds a spec from the master spec and base sample. It then calls
 * setupBaseTransforms, which stores the first overlay's X and Y transforms in two fields. Next it
 * calls generateLayer once per model, and every layer after the first gets clones of those
 * transforms. On the normal path each public method counts the caller's latch down once, after its
 * own work.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.charting.data.ChartLayerList;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.AxisSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.dots.DotShape;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LEChartGenerator {
	/**
	 * Shared source of the model, charts, sample, workspace and spawn-thread flag for every method
	 * here.
	 */
	private LEChartController controller;
	/**
	 * When set, generateLayer logs a pop model whose node could not be found.
	 */
	static boolean verbose = true;

	public LEChartGenerator(LEChartController contr) {
		controller = contr;
	}

	public void doGraphGeneration(CountDownLatch latch, boolean bind) {
		// Saved so the finally block can restore it after it is forced off below.
		boolean spawnThread = controller.getSpawnThread();
		controller.getMainChart();
		GraphSpec gspecMaster = controller.getGraphSpec();
		try {
			PopModelList model = controller.getModel();
			// Depth is the number of pop models; with none there is nothing to draw.
			int n = model.depth();
			if (n <= 0)
				return;
			// Main plot
			FigLightweightChartBox lwmain = controller.getMainChart();
			if (lwmain == null)
				return;
			// Main and adjunct layers are cleared first so figures from the previous run do not
			// stay on screen.
			lwmain.clearLayerList();
			LEChart le = lwmain.getLEChart();
			if (le != null) {
				le.getRightAdj().clearLayerList();
				le.getTopAdj().clearLayerList();
			}
			GraphNode firstNode = null;
			GraphNode nodeToClear = null;
			// A node with no parent that is not a sample node counts as deleted and is passed
			// over.
			for (int i = 0; i < n; i++) {
				PopModel popModel = model.getPopModel(i);
				GraphNode node = popModel == null ? null : popModel.getNode(bind);
				boolean deleted = node != null && node.getParent() == null && !node.isSampleNode();
				if (node != null && !deleted) {
					if (firstNode == null)
						firstNode = node;
					if (node.isPlatformNode())
						nodeToClear = node;
				}
			}
			PopModel basePopModel = model.getBasePopModel();
			GraphNode basePopNode = basePopModel == null ? null : basePopModel.getNode(bind);
			Sample sample = basePopNode == null ? null : basePopNode.getSample();
			// A canceled sample ends the run before any spec is built; the finally block still
			// counts down the latch and restores the flag.
			if (sample != null && sample.isCanceled())
				return;
			GraphSpec gspecUndecoratedBase = new GraphSpec(gspecMaster, sample);
			GraphSpec gspec = gspecUndecoratedBase;

			// Adjuncts
			GraphSpec gspecTopAdjunct = getTopAdjunctGS(gspec, sample);
			// The right adjunct is built from the top adjunct's spec but gets the base Y axis
			// name. When adjuncts are hidden, both adjunct specs are null.
			GraphSpec gspecRightAdjunct = getRightAdjunctGS(gspecTopAdjunct, gspecUndecoratedBase.getYAxisName(), sample);
			// Sized to one count per model, because each generateLayer call counts it down once.
			CountDownLatch lock = latch == null ? null : new CountDownLatch(n);
			// For 1D overlays the scaling helper adjusts gspec. The finally block later resets the
			// master Y axis auto-scaling when the helper flags it.
			if (controller.isOverlay() && gspecMaster.is1D()) {
				// scale all overlaid pop models as 1D histograms
				controller.getHistoScalingUtil().setGraphSpecForHistoOverlay(gspec, model.getPopModels());
			}

			controller.setSpawnThread(false); // histos will spawn per layer
			// Must run before the layer loop, because generateLayer reads baseXTransform and
			// baseYTransform for every layer after the first.
			setupBaseTransforms(gspec);
			for (int i = 0; i < model.depth(); i++) {
				generateLayer(i, gspec, gspecTopAdjunct, gspecRightAdjunct, lock);
			}

			if (lwmain != null) {
				// Gate figures are built from the base node only when the spec shows gates;
				// otherwise the gate layer is emptied.
				if (gspec.getShowGates()) {
					lwmain.getGateLayer().updateGateFigList(controller.makeForegroundFigList(basePopNode, gspec));
				} else
					lwmain.getGateLayer().clearFigs();
			}
		} catch (Throwable t) {
			// Failures are printed, not rethrown, so the finally block always restores state and
			// counts down the caller's latch.
			t.printStackTrace();
		} finally {
			if (controller.getHistoScalingUtil().isGraphSpecNeedsResettingFromHistoOverlay()) {
				// can reset from histo scaling (for overlays)
				gspecMaster.getYAxis().setAutoScaling(controller.getHistoScalingUtil().getAutoToReset());
				controller.getHistoScalingUtil().setGraphSpecNeedsResettingFromHistoOverlay(false);
			}
			if (latch != null)
				latch.countDown();
			controller.setSpawnThread(spawnThread);
		}
	}

	/**
	 * True only when an LEChart exists and shows its adjunct histograms.
	 */
	private boolean areHistosDisplayed() {
		LEChart le = controller.getLEChart();
		return le != null && le.areAdjunctHistosDisplayed();
	}

	/**
	 * Draws the pop model at layerToPlot into the main chart layer of the same index. Styling
	 * comes from the model's legend spec, and a single-layer chart is passed index -1.
	 */
	private void generateLayer(int layerToPlot, GraphSpec baseGspec,
			GraphSpec topAdjunctGraphSpec, GraphSpec rightAdjunctGraphSpec, CountDownLatch latch) {
		final FigLightweightChartBox mainView = controller.getMainChart();
		LEChart le = controller.getLEChart();
		if (mainView == null)
			return;
		// This local lock is handed only to the adjunct histogram generation.
		CountDownLatch lock = latch == null ? null : new CountDownLatch(
				areHistosDisplayed() ? 3 : 1);
		List<PopModel> overlays = controller.getModel().getPopModels();
		int nLayers = overlays.size();
		GraphSpec gspec = baseGspec;
		ChartLayer layer = mainView.getLayer(layerToPlot);
		layer.clearFigs();
		if (le == null)
			le = controller.getLEChart();

		PopModel thisCount = overlays.get(layerToPlot);
		GraphNode popNode = thisCount == null ? null : thisCount.getNode(true);
		if (popNode == null && thisCount != null)
			if (verbose)
				Debug.p("generateLayer didn't find node at: " + thisCount.getPath());
		// A null model draws nothing, but the caller's latch is still counted down at the end.
		if (thisCount != null) {
			// Without an override, gspec is the shared base spec, so these legend setters write
			// into it for every layer in turn before myGSpec is built from it.
			if (thisCount.getGraphSpecOverride() != null)
				gspec = thisCount.getGraphSpecOverride();
			LegendSpec ret = thisCount.getLegendSpec();
			gspec.setColor(ret.getColor());
			gspec.setDotShape(ret.getDotShape());
			gspec.setDotSize(ret.getDotSize());
			// A dot size of 1 turns large dots off.
			if (ret.getDotSize() == 1)
				gspec.setDrawLargeDots(false);
			gspec.setLineWeight(ret.getLineWeight());

			// Example: with three overlays, layer 2 passes index 2; with one model the index is
			// -1.
			int layerIndex = nLayers == 1 ? -1 : layerToPlot;

			GraphSpec myGSpec = new GraphSpec(gspec, controller.getSample(), false);
			// every 2D layer except the last one is drawn as a dot plot
			if (layerToPlot < overlays.size() - 1 && !gspec.is1D())
				myGSpec.setType(DisplayType.DotPlot);
			// Layer 0 keeps its own transforms. Each later layer gets its own clone of the base
			// transforms captured from overlay 0.
			if (layerToPlot > 0) {
				// if there are multiple overlays, make them all set to the same
				// transform
				if (baseXTransform != null) {
					Transform ht = baseXTransform.clone();
					// A null clone is logged and then still set on the axis.
					if (ht == null)
						Debug.p("Error: could not clone transform for parameter " + myGSpec.getXAxisName() + " : "
								+ baseXTransform);
					myGSpec.getXAxis().setTransform(ht);
				} else
					Debug.p("Warning: No base transform X transform for overlay with X parameter "
							+ myGSpec.getXAxisName());

				AxisSpec ayAxis = myGSpec.getYAxis();
				// The Y transform is copied only for 2D layers that have a Y axis.
				if (ayAxis != null && !myGSpec.is1D()) {
					if (baseYTransform != null) {
						Transform ht = baseYTransform.clone();
						if (ht == null)
							Debug.p("Error: could not clone transform for parameter " + myGSpec.getYAxisName()
									+ " : " + baseYTransform);
						ayAxis.setTransform(ht);
					} else
						Debug.p("Warning: No base transform Y transform for overlay with Y parameter "
								+ myGSpec.getYAxisName());
				}

			}
			// The adjunct histograms go into the top and right adjunct layers at this layer's
			// position.
			if (le != null && le.areAdjunctHistosDisplayed()) {
				generateAdjunctHistograms(layerIndex, layerToPlot, thisCount, topAdjunctGraphSpec,
						rightAdjunctGraphSpec, lock);
			}
			FJGraphGenerator gen = new FJGraphGenerator(controller, myGSpec);
			// The graph is threaded only when the workspace is not headless, no caller latch was
			// given, and the controller's spawn flag is set. doGraphGeneration clears that flag,
			// so from there the graph runs inline.
			gen.generateGraph(thisCount, layer, myGSpec, layerIndex, null,
					null, !controller.getWorkspace().isHeadless() && latch == null && controller.getSpawnThread());
		}
		if (latch != null)
			latch.countDown();
	}

	/**
	 * Draws the pop model into layer i of both adjunct charts, reusing one spawn decision and one
	 * lock. A single-layer index of -1 is raised to 0.
	 */
	private void generateAdjunctHistograms(int layerIndex, int i, PopModel thisCount,
			GraphSpec topAdjGS, GraphSpec rightAdjGS, CountDownLatch lock) {
		LEChart le = controller.getLEChart();
		if (le == null)
			return;
		if (layerIndex < 0)
			layerIndex = 0;
		FJGraphGenerator gen = new FJGraphGenerator(controller, topAdjGS);
		boolean spawnThread = controller.spawnThreadForGraphGeneration();
		gen.generateGraph(thisCount, le.getTopAdj().getLayer(i),
				layerIndex, null, lock, spawnThread);
		gen = new FJGraphGenerator(controller, rightAdjGS);
		gen.generateGraph(thisCount, le.getRightAdj().getLayer(i),
				layerIndex, null, lock, spawnThread);
	}

	/**
	 * Returns null when adjuncts are hidden. Otherwise it returns a histogram spec with the
	 * default tint fill, the base color, no axis labels and the base X axis.
	 */
	private GraphSpec getTopAdjunctGS(GraphSpec baseGSpec, Sample sample) {
		LEChart le = controller.getLEChart();
		GraphSpec ret = null;
		if (le == null)
			le = controller.getLEChart();

		if (le != null && le.areAdjunctHistosDisplayed()) {
			ret = new GraphSpec();
			ret.setType(DisplayType.Histogram);
			
			ret.getSettings().setFill(ChartFill.DEFAULT_TINT);
			ret.setColor(baseGSpec.getColor());
			ret.hideAllAxisLabels();
			ret.setAxisName(baseGSpec.getXAxisName(), true);
		}
		return ret;
	}

	/**
	 * Returns null when adjuncts are hidden; otherwise it returns a spec built from baseGSpec and
	 * the sample, set to the given axis name.
	 */
	private GraphSpec getRightAdjunctGS(GraphSpec baseGSpec, String axisName,
			Sample sample) {
		LEChart le = controller.getLEChart();
		GraphSpec ret = null;
		if (le != null && le.areAdjunctHistosDisplayed()) {
			ret = new GraphSpec(baseGSpec, sample);
			ret.setAxisName(axisName, true);
		}
		return ret;
	}

	/**
	 * Captured by setupBaseTransforms from the first overlay's node and read by generateLayer for
	 * overlays after the first. Both stay null when that node or its parameter is missing.
	 */
	Transform baseXTransform = null;
	Transform baseYTransform = null;

	protected void setupBaseTransforms(GraphSpec gspec) {
		List<PopModel> overlays = controller.getModel().getPopModels();
		int nLayers = overlays.size();
		GraphSpec gspecMaster = gspec;
		baseXTransform = null;
		baseYTransform = null;
		if (nLayers > 0) {
			GraphNode popNode1 = overlays.get(0).getNode();
			if (popNode1 != null) {
				Sample sNode1 = popNode1.getSample();
				GParameter xp = gspecMaster.getXParameter(sNode1);
				if (xp != null) {
					baseXTransform = xp.getTransform();
				}
				GParameter yp = gspecMaster.getYParameter(sNode1);
				if (yp != null) {
					baseYTransform = yp.getTransform();
				}
			}
		}
	}

	/**
	 * For each pop model, draws every non-null cell spec into layer lt of ll[r][c], creating
	 * missing ChartLayerLists sized to the model count. It waits for all cells of one layer before
	 * starting the next.
	 */
	public void doGraphGeneration(GraphSpec[][] gspecs, ChartLayerList[][] ll, CountDownLatch latch) {
		int nr = gspecs.length;
		if (nr == 0)
			return;
		// Columns are counted from row 0 with trailing nulls trimmed. For example, a row 0 of {a,
		// b, null, null} gives nc = 2, and every row is read with that width.
		int nc = gspecs[0].length;
		while (nc > 0 && gspecs[0][nc - 1] == null)
			nc--; // skip trailing empty columns
		List<PopModel> pops = controller.getModel().getPopModels();
		int nLayers = pops.size();
		boolean spawnThread = controller.spawnThreadForGraphGeneration();
		FigChartGrid cg = controller.getLEChart().getChartGrid();
		outer: for (int lt = 0; lt < nLayers; lt++) {
			PopModel popModel = pops.get(lt);
			if (popModel == null) {
				Debug.println("null pop", new Object[] {});
				continue;
			}
			// One count per cell: generated cells hand the lock to the generator, and null cells
			// count it down directly.
			CountDownLatch lock = latch == null ? null : new CountDownLatch(
					nr * nc);
			for (int r = 0; r < nr; r++) {
				for (int c = 0; c < nc; c++) {
					// Cancelling stops all remaining layers only for grids that are not NxN, half
					// NxN, histogram or all-by. The break still reaches the caller's latch below.
					boolean gridShowsSubList = cg.isNxN() || cg.isHalfNxN() || cg.isHistos() || cg.isAllBy();
					if (cg.isCurrentEvalShouldCancel() && !gridShowsSubList) {
						break outer;
					}
					GraphSpec gspec = gspecs[r][c];
					if (gspec != null) {
						FJGraphGenerator gen = new FJGraphGenerator(controller, gspec);
						if (ll[r][c] == null) {
							ll[r][c] = new ChartLayerList(nLayers);
						}
						Color dotColor = gspec == null ? Color.black : gspec.getColor();
						DotShape dotShape = gspec == null ? DotShape.FILLED_SQUARE : gspec.getDotShape();
						// By default a cell uses its own spec's style, with dot size 1 unless the
						// spec draws large dots.
						int dotSize = gspec == null || !gspec.getDrawLargeDots() ? 1 : gspec.getLargeDotSize();
						LineWeight lineWeight = gspec == null ? LineWeight.HAIRLINE : gspec.getLineWeight();
						// With several layers, the model's legend style replaces the cell style so
						// the layers can be told apart. The setters write into the caller's gspecs
						// entry.
						if (nLayers != 1 && popModel.getLegendSpec() != null) {
							dotColor = popModel.getLegendSpec().getColor();
							dotShape = popModel.getLegendSpec().getDotShape();
							dotSize = popModel.getLegendSpec().getDotSize();
							lineWeight = popModel.getLegendSpec().getLineWeight();
						}
						gspec.setColor(dotColor);
						gspec.setDotShape(dotShape);
						gspec.setDotSize(dotSize);
						gspec.setLineWeight(lineWeight);
						
						gen.generateGraph(popModel, ll[r][c].getLayer(lt), gspec, lt, null, lock, spawnThread);
					} else if (lock != null)
						lock.countDown();
				}
			}
			// Waits for this layer's cells; an interrupt is printed and the next layer begins.
			try {
				if (lock != null)
					lock.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		if (latch != null)
			latch.countDown();
	}

	/**
	 * Walks the chain from the base node, or from its parent if it is a platform node, up to the
	 * root, in three passes. The first pass adds layers, the second draws each gated node's parent
	 * population, and the third overlays the base population in red and adds gate figures. ll
	 * needs one entry per node that has a parent.
	 */
	public void doAncestryGeneration(ChartLayerList[] ll, boolean showDots, boolean useLargeDots,
			boolean useContour, CountDownLatch latch) {
		FigLightweightChartBox lwmain = controller.getMainChart();
		if (lwmain == null || controller.getModel() == null)
			return;
		PopModel basePopModel = controller.getModel().getBasePopModel();
		GraphNode baseNode = basePopModel.getNode();
		if (baseNode instanceof PlatformNode)
			baseNode = baseNode.getParent();

		int n = 0;
		List<String> diags = new ArrayList<String>();
		GraphNode tmpNode = baseNode;
		// Example: for the chain base, A, root, new layers go into ll[0] and ll[1], while the root
		// adds none.
		while (tmpNode != null) {
			diags.add(tmpNode.getName());
			GraphNode tmpNodeP = tmpNode.getParent();
			if (tmpNodeP != null) {
				ChartLayer layer = new ChartLayer();
				ll[n].addLayer(layer);
			}
			tmpNode = tmpNodeP;
			n += 1;
		}

		tmpNode = basePopModel.getNode();
		if (tmpNode instanceof PlatformNode)
			tmpNode = tmpNode.getParent();
		ParentNode nextNode;
		int pt = 0;
		CountDownLatch lock = latch == null ? null : new CountDownLatch(
				tmpNode.getDepth());
		while (tmpNode != null) {
			nextNode = tmpNode.getParent();
			Gate g = tmpNode.getGate();
			// Only nodes with both a gate and a parent are drawn. They use the parent's spec set
			// to the node's gate, in gray as a histogram or dot plot when showDots is set.
			if (nextNode != null && g != null) {
				GraphSpec gspec = new GraphSpec(nextNode.getGraphSpec());
				gspec.setToGate(g);
				PopModel model = new PopModel(controller, nextNode);
				if (showDots) { // show the parent population in gray
					gspec.setType(gspec.getType().getDimensions() == 1 ? DisplayType.Histogram
							: DisplayType.DotPlot);
					gspec.setColor(Color.gray);

				}

				ChartLayer layer = ll[pt].getLayer(0);
				FJGraphGenerator gen = new FJGraphGenerator(controller, gspec);
				model.bind(lwmain.getCurrentIteration());
				gen.generateGraph(model, 
						layer, -1, null, lock, true);
			}
			tmpNode = nextNode;
			pt++;
		}

		try {
			if (lock != null)
				lock.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		tmpNode = basePopModel.getNode();
		if (tmpNode instanceof PlatformNode)
			tmpNode = tmpNode.getParent();
		// This single base-population model, bound to the current iteration, is drawn over every
		// ancestor plot in the pass below.
		PopModel model = new PopModel(controller, tmpNode);
		model.bind(lwmain.getCurrentIteration());
		pt = 0;
		// The lock is needed only when showDots is set, because only then are graphs generated in
		// this pass.
		lock = latch == null || !showDots ? null : new CountDownLatch(tmpNode.getDepth());
		while (tmpNode != null) {
			// The root has no parent and ends the walk, so it gets no overlay or gate figure.
			if (tmpNode.getParent() == null)
				break;

			if (showDots) {
				Gate g = tmpNode.getGate();
				if (g != null) {
					boolean isRange = g.isRange();
					GraphSpec gspec = new GraphSpec();
					gspec.setToGate(g);
					gspec.setSmoothing(13);
					// Range gates get a histogram and other gates a dot plot; useContour overrides
					// both.
					gspec.setType(isRange ? DisplayType.Histogram
							: DisplayType.DotPlot);
					if (useLargeDots)
						gspec.setDrawLargeDots(true);
					if (useContour)
					{
						gspec.setType(DisplayType.Contour);
					}
					gspec.hideAllAxisLabels();
					gspec.setColor(Color.red);
					ChartLayer layer = new ChartLayer();
					ll[pt].addLayer(layer);
					FJGraphGenerator gen = new FJGraphGenerator(controller,
							gspec);
					// The node name is passed as the label except for the first plot.
					String diag = pt > 0 ? tmpNode.getName() : null;
					boolean spawnThread = controller.getSpawnThread();
					// The spawn flag is forced off for this call and then restored. The thread
					// argument is evaluated while the flag is off.
					controller.setSpawnThread(false);
					gen.generateGraph(model, 
							layer, 1,
							diag, lock, controller.spawnThreadForGraphGeneration());
					controller.setSpawnThread(spawnThread);

				}
			}

			// This draws a gate for every gate in the tree.
			Gate g = tmpNode.getGate();
			if (g != null) {
				PopNode pn = (PopNode) tmpNode;
				GraphSpec gspec = new GraphSpec(tmpNode.getParent().getGraphSpec());
				gspec.setToGate(g);
				// The transformer uses the parent's X and Y parameters, so the gate figure lands
				// in the parent plot's coordinates.
				CoordinateTransformer ct = new CoordinateTransformer(controller.getGraphFrameSize());
				ct.setXParameter(tmpNode.getParent().getXParm());
				ct.setYParameter(tmpNode.getParent().getYParm());
				addGateFig(g, pn, ll[pt].getGateLayer(), gspec, ct);
				// For a quad gate, the sibling nodes in the same quad group also get figures,
				// skipping the node already drawn above.
				if (g.isQuad()) {
					for (NodeList nl : tmpNode.getParent().getActualChildren().getQuadGateNodes()) {
						if (nl.contains(tmpNode)) {
							for (AppNode anode : (Iterable<AppNode>) nl) {
								if (anode != tmpNode) {
									g = anode.getGate();
									if (g != null) {
										pn = (PopNode) anode;
										addGateFig(g, pn, ll[pt].getGateLayer(), gspec, ct);
									}
								}
							}
						}
					}
				}
			}

			tmpNode = tmpNode.getParent();
			pt++;
		}

		try {
			if (lock != null)
				lock.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (latch != null)
			latch.countDown();
	}

	/**
	 * Adds nothing when the gate or its figure is null. Otherwise the figure is drawn faintly in
	 * black with alpha 0.125, annotated with frequencies and names as the spec asks, and placed in
	 * front.
	 */
	private void addGateFig(Gate gate, PopNode popNode, ChartLayer layer, GraphSpec gspec, CoordinateTransformer ct) {
		if (gate == null) {
			return;
		}
		AnnotatedFig af = gate.makeFig(ct, popNode, controller.getEditor());
		if (af != null) {
			af.setLineColor(Color.black);
			af.setAlpha(.125f);
			af.setAnnotation(gate.getAnnotation(popNode, gspec.getShowGateFreqs(), gspec.getShowGateNames()));
			af.setParentGraphController(controller);
			layer.addFigFront(af);
		}
	}
}
