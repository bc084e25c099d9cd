/*
 * Builds the display for one compensation parameter entry: a title text box, a preview chart of
 * the entry's cleanup population, and a smoothed histogram of the parameter with its range gate.
 * install clears the group and rebuilds everything from the entry. When the entry has an external
 * negative, a second chart of the negative cleanup population takes the left slot, the preview
 * moves right, and the negative node is overlaid on the range histogram. Gates are tinted with the
 * static colors before any chart is built. Each chart is scaled by setChartBox and added with its
 * controller's visible sibling figures.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.charting.FigChartAnnotation;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigAxis;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.TextTraits;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

/** 
 * Presents information about the Neg and Pos gates for a particular channel. 
 */
public class ParameterEntryFigGroup extends FigGroup {

	/**
	 * Set from the entry's parameter name by install; stays null when the constructor received a
	 * null entry.
	 */
	private String fParameter;
	/**
	 * Scale applied to every chart box's width and height; for example, a 400 by 360 box becomes
	 * 300 by 270.
	 */
	private final double gDisplayScale = .75;

	Color ParameterNameColor = new Color(0x804000);

	// gate/plot colors
	public static Color CLEANUP_COLOR = Color.black;
	/**
	 * These colors are read on each install: the edited variants tint gates the entry reports as
	 * edited, and the plain ones tint the other gates and color annotations and histogram
	 * populations.
	 */
	public static Color NEG_EDITED_COLOR = ColorUtil.darkBlue;
	public static Color NEGATIVECOLOR = Color.blue;
	public static Color POSITIVECOLOR = Color.green.darker();
	public static Color POS_EDITED_COLOR = ColorUtil.darkGreen;
	public static Color EXTNEG_COLOR = Color.cyan;

	/**
	 * Bold text size used for the graph stylesheet in both chart builders.
	 */
	private static final int sGateTextSize = 22;

	/**
	 * A null entry leaves the group empty and getParameter returning null.
	 */
	public ParameterEntryFigGroup(ParameterEntry pe, Editor editor) {
		super(editor);
		if (pe == null) {
			return;
		}
		install(pe);
	}

	public String getParameter() {
		return fParameter;
	}

	/**
	 * Requires a non-null entry; clear runs first so a second call replaces the figures instead of
	 * stacking new ones on old ones.
	 */
	public void install(ParameterEntry pe) {
		fParameter = pe.getParameterName();
		clear();

		Editor editor = getParentEditor();

		// upperLeft is moved 240 right further down to place the range histogram, so it ends at
		// (300,52) in every case.
		Point upperLeft = new Point(60, 52);
		boolean hasExtNeg = pe.hasExternalNegative();

		Point location = new Point(upperLeft);

		// With an external negative, the negative chart stays at (60,52) and the preview moves to
		// (558,52); without one, the preview sits at (60,52).
		Point negPopLocation = new Point(upperLeft);

		if (hasExtNeg) {
			location.translate(498, 0);
		}

		String title = pe.getParameterName();
		// The title sits left of and above the charts; a failure building it is printed and
		// skipped so the charts are still built.
		Point titleLo = new Point(-24, 4);
		try {
			FigTextBox title_text = createTextBox(title, titleLo, editor);
			addFig(title_text);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Charts are built only when a sample is assigned or an external negative exists;
		// otherwise two empty 256 by 256 placeholder rectangles are shown.
		if (pe.isSampleAssigned() || hasExtNeg) {
			// Tinting comes first so the new charts already draw the gates in entry colors.
			setGateTints(pe);

			PopNode cleanupPop = pe.getOrSearchForCleanupPop();
			// Code -1 puts the annotation above the chart; its x is then realigned to the chart's
			// scaled left edge.
			FigChartBox preview = makeScatterChartBox(cleanupPop, location, editor, -1);
			if (preview != null) {
				FigChartAnnotation annotation = preview.getController().getLEChart()
						.getAnnotation();
				Point annotationLocation = annotation.getLocation();
				annotationLocation.x = preview.getX();
				annotation.setLocation(annotationLocation);

				Sample s = pe.getSample();
				
				// Replaces the annotation text with the entry's sample name, drawn in the positive
				// color.
				String pTitle = s.getName();
				annotation.setText(pTitle);
				annotation.setFontColor(POSITIVECOLOR);

				addAll(addChartBox(preview));
			}
			// end preview chartbox

			upperLeft.translate(240, 0);
			boolean indicateSpillover = false;
			FigChartBox figRangeGateChart = makeRangeGateChart(pe, upperLeft, editor, indicateSpillover);
			if (figRangeGateChart != null) {
				addAll(addChartBox(figRangeGateChart));
				// The first population model of the range histogram is drawn in the positive
				// color.
				PopModelList popModels = figRangeGateChart.getModel();
				PopModel pm = popModels.getPopModel(0);
				Color posColor = POSITIVECOLOR;
				pm.setColor(posColor, null);
			}

			// external neg existing
			if (hasExtNeg) {
				PopNode negNode = pe.getNegPop();
				PopNode negCleanup = pe.getNegCleanupPop();
				// Without a negative cleanup population, the chart falls back to the sample node
				// of the negative population.
				if (negCleanup == null) {
					if (negNode != null) {
						negCleanup = negNode.getSampleNode();
					}
				}
				FigChartBox negScatter = makeScatterChartBox(negCleanup, negPopLocation, editor, -1);
				if (negScatter != null) {
					addAll(addChartBox(negScatter));
					FigChartAnnotation annotation = negScatter.getController().getLEChart()
							.getAnnotation();
					Point annotationLocation = annotation.getLocation();
					annotationLocation.x = negScatter.getX();
					annotation.setLocation(annotationLocation);
					// set to neg color for external neg
					annotation.setFontColor(NEGATIVECOLOR);
				}

				// The negative population is overlaid on the range histogram only when both the
				// node and the chart exist.
				if (negNode != null && figRangeGateChart != null) {
					PopModelList popModels = figRangeGateChart.getModel();
					popModels.addNode(negNode);
					PopModel pmNeg = popModels.getPopModel(0);
					pmNeg.setColor(NEGATIVECOLOR, null);
				}
			}
		} else {
			FigList labelList = new FigList(
					new FigRect[] { new FigRect(10, 10, 256, 256, editor),
							new FigRect(365, 10, 256, 256, editor) });

			addAll(labelList);
		}
	}

	/**
	 * Keeps the upper-left corner and truncates the scaled size to whole pixels.
	 */
	private void setChartBox(FigChartBox chart, Point upperLeft) {
		double scale = gDisplayScale;
		chart.setBounds(upperLeft.x, upperLeft.y, (int) (chart.getWidth() * scale), (int) (chart.getHeight() * scale));
	}

	/**
	 * Returns the controller's visible sibling list with the chart appended, so the caller adds
	 * the chart and its siblings in one addAll; a null chart gives null.
	 */
	private FigList addChartBox(FigChartBox preview) {
		FigList preview_sib = null;
		if (preview != null) {
			preview_sib = preview.getController().getVisSibFigs();
			preview_sib.add(preview);
		}
		return preview_sib;
	}

	/**
	 * Fixed 350 by 35 box with 18-point text in ParameterNameColor, a white background, and no
	 * border or fill.
	 */
	private FigTextBox createTextBox(String title, Point location, Editor editor) {
		FigTextBox text = new FigTextBox(new Rectangle(location), editor);
		text.setText(title);
		Color textColor = ParameterNameColor;
		StyledTextCommand command3 = new StyledTextCommand(textColor);
		text.applyTextCommand(command3);
		Color bgWhite = Color.white;
		text.setColors(bgWhite, bgWhite);
		text.setLineWeight(LineWeight.NOLINE);
		text.setFillColor(ColorUtil.kColorOfNoFill);

		int width = 350;
		int height = 35;
		text.setSize(new Dimension(width, height));
		text.setFontSize(18);
		return text;
	}

	/**
	 * Each gate that exists is tinted; the edited flags choose the darker colors. The negative
	 * cleanup gate is skipped when it is the same object as the cleanup gate, so that gate is
	 * tinted once.
	 */
	private void setGateTints(ParameterEntry pe) {
		PopNode pn = pe.getNegPopulation();
		Gate negPopGate = (pn == null ? null : pn.getGate());
		if (negPopGate != null) {
			negPopGate.setTinted(true);
			negPopGate.setTint(pe.isNegEdited() ? NEG_EDITED_COLOR : NEGATIVECOLOR);
		}

		PopNode pn2 = pe.getPosPopulation();
		Gate posPopGate = (pn2 == null ? null : pn2.getGate());
		if (posPopGate != null) {
			posPopGate.setTinted(true);
			posPopGate.setTint(pe.isPosEdited() ? POS_EDITED_COLOR : POSITIVECOLOR);
		}

		PopNode pn3 = pe.getCleanupPop();
		Gate cleanupGate = (pn3 == null ? null : pn3.getGate());
		if (cleanupGate != null) {
			cleanupGate.setTinted(true);
			cleanupGate.setTint(CLEANUP_COLOR);
		}

		PopNode pn4 = pe.getNegCleanupPop();
		Gate negCleanupGate = (pn4 == null ? null : pn4.getGate());
		if (negCleanupGate != null && negCleanupGate != cleanupGate) {
			negCleanupGate.setTinted(true);
			negCleanupGate.setTint(CLEANUP_COLOR);
		}
	}

	// positionCode: -1==above, 0==hidden, otherwise below
	private FigChartBox makeScatterChartBox(PopNode node, Point upperLeft, Editor editor, int positionCode) {
		// Returns null for a null node, or when no X axis name can be found from the gate or, for
		// an ungated node, from the sample's forward scatter.
		if (node == null) {
			return null;
		}

		String x = "";
		String y = "";
		Gate gate = node.getGate();
		if (gate == null) {
			Sample sample = node.getSample();

			GParameter forwardScatterParam = sample.getForwardScatter();
			if (forwardScatterParam != null) {
				x = forwardScatterParam.getName();
			}

			GParameter sideScatterParam = sample.getSideScatter();
			if (sideScatterParam != null) {
				y = sideScatterParam.getName();
			}
		} else {
			x = gate.getPrimaryParameterName();

			y = gate.getSecondaryParameterName();
		}

		PopNode sourcePop = node.getParentPop();
		// The chart is drawn on the parent population so the node's own gate shows on it; a node
		// with no parent is drawn on itself.
		PopNode originNodeForGraphPlacement = sourcePop;
		if (originNodeForGraphPlacement == null) {
			originNodeForGraphPlacement = node;
		}

		if (StringUtil.isEmpty(x)) {
			return null;
		}

		Point location = new Point(upperLeft);

		// If there is no Y name, a single histogram is used; otherwise a pseudocolor plot.
		DisplayType displayType = StringUtil.isEmpty(y) ? DisplayType.Histogram : DisplayType.Pseudocolor;
		// A new spec is built from the origin node's spec element, and the settings below override
		// it for this preview only.
		GraphSpec graphSpec = new GraphSpec(originNodeForGraphPlacement.getGraphSpec().getElement());
		graphSpec.getTextTraits(FJPrefsFJML.Stylesheet.labels).setSize(12);
		graphSpec.getTextTraits(FJPrefsFJML.Stylesheet.numbers).setSize(8);
		graphSpec.setXAxisName(x);
		graphSpec.setYAxisName(y);
		graphSpec.setType(displayType);

		graphSpec.setSmoothing(0);

		graphSpec.setShowGates(true);
		graphSpec.setShowAxes("tnlTL");

		// Gate names and frequencies on the plot follow the user's gate preferences.
		graphSpec.setShowGateNames((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.showGateNameOnPlots));
		graphSpec.setShowGateFreqs((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.showFreqOnPlots));

		TextTraits graphTraits = graphSpec.getTextTraits(FJPrefsFJML.Stylesheet.graph);
		if (graphTraits != null) {
			graphTraits.setSize(sGateTextSize);
			graphTraits.setStyle(Font.BOLD);
		}

		boolean resize = true;
		FigChartBox preview = FigFactory.makeFigChartBox(location, null, originNodeForGraphPlacement, editor,
				graphSpec, true, resize);

		LEChartController controller = (preview.getController());
		LEChart plot = controller.getLEChart();
		plot.hideAllDependents();
		PopModel pm = controller.getModel().getPopModel(0);
		pm.getLegendSpec().setControl(true);
		preview.getController().bind(null, false);

		FigChartAnnotation annotation = plot.getAnnotation();
		// Code -1 places the annotation 30 right of and 25 above the location, so (60,52) becomes
		// (90,27); any other nonzero code places it 30 left and 280 below.
		if (positionCode == 0) {
			annotation.setDisplayed(false);
		} else {
			annotation.setDisplayed(true);
			if (positionCode == -1) {
				annotation.setLocation(location.x + 30, location.y - 25);
			} else {
				annotation.setLocation(location.x - 30, location.y + 280);
			}

			annotation.setFillColor(null);
			annotation.setLineWeight(LineWeight.NOLINE);
			annotation.setText(pm.getSample().getName());
		}

		plot.getLegend().getLegendSpec(0).setColor(Color.black);

		// Scaling happens after the annotation is placed, so the offsets are measured from the
		// unscaled location.
		setChartBox(preview, location);
		return preview;
	}

	private FigChartBox makeRangeGateChart(ParameterEntry pe, Point upperLeft, Editor editor, boolean showGate) {
		// The histogram is drawn on the cleanup population, or on the sample node if that is
		// missing; with neither, no chart is made.
		PopNode node = pe.getOrSearchForCleanupPop();
		if (node == null) {
			Sample s = pe.getSample();
			if (s != null) {
				node = s.getSampleNode();
			}
		}
		if (node == null) {
			return null;
		}
		String parameterName = pe.getParameterName();

		Point location = new Point(upperLeft);
		GraphSpec graphSpec = new GraphSpec(parameterName);
		graphSpec.setType(DisplayType.Histogram);
		graphSpec.setXAxisName(parameterName);
		// Modal Y scaling with smoothing 13 and medians shown, gate frequencies without names, and
		// no label.
		graphSpec.getYAxis().setAutoScaling(YAxisPanel.YScaleType.MODAL);

		graphSpec.setLabel("", false);
		graphSpec.setSmoothing(13);
		GraphEnvironment graphEnvironment = graphSpec.getEnvironment();
		graphEnvironment.setShowGates(true);
		graphEnvironment.setShowGateNames(false);
		graphEnvironment.setShowGateFreqs(true);
		graphEnvironment.setShowAxes("tnlT");
		graphEnvironment.setShowMedians(true);

		TextTraits graphTraits = graphSpec.getTextTraits(FJPrefsFJML.Stylesheet.graph);
		if (graphTraits != null) {
			graphTraits.setSize(sGateTextSize);
			graphTraits.setStyle(Font.BOLD);
		}
		graphSpec.getTextTraits(FJPrefsFJML.Stylesheet.labels).setSize(18);
		graphSpec.getTextTraits(FJPrefsFJML.Stylesheet.numbers).setSize(8);

		boolean resize = true;
		FigChartBox box = FigFactory.makeFigChartBox(location, null, node, editor, graphSpec, true, resize);

		box.getController().bind(null, false);
		// Linking the controller to the entry ties this histogram's range gate to the parameter
		// entry.
		box.getController().setParameterEntry(pe);
		box.getLEChart().hideAllDependents();

		// The Y axis is hidden after scaling, so only the parameter's X axis is shown.
		setChartBox(box, location);

		((FigAxis) box.getYAxis()).setDisplayed(false);

		return box;
	}
}
