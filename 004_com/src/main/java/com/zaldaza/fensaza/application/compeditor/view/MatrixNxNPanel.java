package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.ChannelList;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.text.TextTraits;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Chart canvas that compares matrices. NxN types get an upper-triangle grid and every other type
 * gets a single row. It also handles zoom commands and the drag border.
 */
public class MatrixNxNPanel extends FJPanel implements ActionListener, DropTargetListener {
	private static final long serialVersionUID = 1L;

	private PresentationTypeCombo.PresentationType fPresentationType;

	private List<CompensationMatrix> fMatrices = new ArrayList<>();
	private MatrixController fController;

	// Canvas areas
	private final CELayout fLayout;
	private FJCanvasPanel fCanvasPanel;
	private MatrixEditorNavPanel fNavPanel;

	String comp = "Comp-";

	/**
	 * Each 256-pixel plot sits in a 260-pixel cell, leaving a 4-pixel gap. Column width follows
	 * row height, so cells are square.
	 */
	int ROWHEIGHT = 260;
	int HEADERHEIGHT = 30;
	int COLWIDTH = ROWHEIGHT;
	int PLOT = 256;
	int MARGIN = 20;

	/**
	 * Text traits used for all labels
	 */
	private TextTraits labelTextTraits;

	private FigLightweightChartBox[][] figCharts;
	Color myGreen = new Color(0x8833);

	public MatrixNxNPanel(MatrixController fController) {
		super();
		this.fController = fController;

		fLayout = new CELayout(this.fController.getWorkspace(), null);
		// The canvas panel wraps the layout's editor, so the layout has to be built first.
		fCanvasPanel = new FJCanvasPanel(fLayout.getEditor(), null);
		fCanvasPanel.setOpaque(false);
		fLayout.setShowPageBreaks(false);
		fLayout.setShowGuides(false);
		fLayout.setScale(0.5);

		CEEditor editor = fLayout.getEditor();
		editor.setCanvasPadding(MARGIN);
		editor.setOpaque(false);

		// Now add in our main components
		fNavPanel = new MatrixEditorNavPanel(this.fController);
		add(fNavPanel);
		add(fCanvasPanel);
		// The panel is droppable.
		new DropTarget(this, this);

		// Get a label stylesheet
		labelTextTraits = (TextTraits) this.fController.getWorkspace().getPrefs()
				.get((BaseDescriptor) FJPrefsFJML.Stylesheet.labels);
		// Every chart that is given these traits draws its labels at size 12.
		labelTextTraits.setSize(12);
	}

	public PresentationTypeCombo.PresentationType getSelectedPresentationType() {
		return fPresentationType;
	}

	public void presentationTypeChanged() {
		// Rebuild the panel for the new presentation type.
		resetInstall();
	}

	/**
	 * Return the currently registered matrices.
	 */
	public List<CompensationMatrix> getMatrices() {
		return fMatrices;
	}

	MatrixEditorPerspective getPerspective() {
		return fController.getPerspective();
	}

	public boolean getShowOverlay() {
		return fNavPanel.showOverlay();
	}

	public GraphNode getConfirmationNode() {
		return fController.getConfirmationNode();
	}

	public MatrixEditorNavPanel getNavPanel() {
		return fNavPanel;
	}

	public CEEditor getEditor() {
		return fLayout.getEditor();
	}

	/**
	 * Layout the Compensation UI with a confirmation node, then fill the charts.
	 */
	public void init(ChannelList vChannels) {
		// Charts are filled only when layout returns true. It returns false when there is no
		// confirmation node, no channels, or, for NxN, no matrices.
		PresentationTypeCombo.PresentationType type = fController.getPresentationType();
		if (PresentationTypeCombo.PresentationType.isNxN(type)) {
			if (layoutNxN(vChannels)) {
				installNxN(getConfirmationNode());
			}
		} else if (layoutRow(vChannels, type)) {
			installRow(getConfirmationNode());
		}
	}

	/**
	 * Associate our provided matrices with this panel
	 * 
	 * @param matrices
	 */
	public void setMatrices(Collection<CompensationMatrix> matrices) {
		// The panel keeps its own list, which getMatrices returns directly. The display is then
		// rebuilt.
		fMatrices.clear();
		fMatrices.addAll(matrices);
		resetInstall();
	}

	/**
	 * Set up the FigCharts of the existing NxN layout for a node.
	 * 
	 * Configure and fill the plots with the given data and chart preferences.
	 */
	private void installNxN(GraphNode leafNode) {
		ChannelList channels = fController.getVisibleChannels(false);
		List<String> channelNames;
		// A spectral matrix is checked against all of its detectors. Otherwise the check uses the
		// visible channels' parameter names.
		if (fController.getDisplayedMatrix() != null && fController.getDisplayedMatrix().isSpectral()) {
			channelNames = fController.getDisplayedMatrix().getAllDetectorsNameList();
		} else {
			channelNames = channels.getParameterNames();
		}
		// When true, the options draw an uncompensated layer and the
		// requested layout layers
		boolean showOverlay = fController.getShowOverlay();

		LEChartController detailController = null;
		List<CompensationMatrix> matrices = getMatrices();
		// figCharts stays null until some layout has been built.
		if (matrices.isEmpty() || figCharts == null) {
			return;
		}
		// this is the displayed matrix
		CompensationMatrix matrix = fController.getPerspective().getDisplayedMatrix();
		// this checks that all of these parameters are in the node's sample
		boolean allParamsPresent = allParametersPresent(channelNames, leafNode);
		// Only cells with col > row hold charts. The last row has none, which is why the loop
		// stops at row < maxIndex. For example, N=4 gives 6 charts.
		int maxIndex = figCharts.length - 1;
		/**
		 * For each non-NULL fig chart above the diagonal, extract the controller,
		 * create its models and add them to the fig chart.
		 */
		for (int row = 0; row < maxIndex; row++) {
			for (int col = row + 1; col <= maxIndex; col++) {
				FigLightweightChartBox chartBox = this.figCharts[row][col];
				if (chartBox == null)
					continue;
				detailController = chartBox.getController();
				if (detailController == null)
					continue;
				// Set layers
				List<PopModel> modelArray = detailController.getModel().getPopModels();
				// Layers are replaced rather than appended, so repeated installs do not stack.
				modelArray.clear();
				// Add the layers
				if (leafNode != null && allParamsPresent) {
					modelArray.addAll(createPopModels(detailController, leafNode, matrices, showOverlay, channels));
				}
				// If any parameter is missing, the chart gets no layers and is flagged as a
				// mismatch.
				if (!allParamsPresent) {
					detailController.setParameterMismatch(true);
				}

				/**
				 * Set matrix information based on the current channels being
				 * drawn.
				 */
				String axisX = channels.get(col).getParameterName();
				String axisY = channels.get(row).getParameterName();
				// No displayed matrix means identity, drawn gray. Otherwise the fill is the
				// matrix's color for this x/y pair.
				boolean isIdentity = matrix == null;
				chartBox.setFillColor(isIdentity ? Color.gray : matrix.getColor(axisX, axisY));
			}
		}
		if (leafNode != null) {
			getEditor().reset(false); // Recompute the axes (e.g. color)
		}
	}

	/**
	 * True only if every name resolves in the node's sample. It stops at the first miss, and an
	 * empty list gives false. leafNode must not be null.
	 */
	private boolean allParametersPresent(List<String> channels, GraphNode leafNode) {
		boolean present = false;
		// all of these parameters must be in this sample.
		Sample sample = leafNode.getSampleNode().getSample();
		for (String detector : channels) {
			if (sample.getParameter(detector) != null)
				present = true;
			else {
				present = false;
				break;
			}
		}
		return present;
	}

	/**
	 * Set up this perspective's FigCharts for the leaf node.
	 */
	private void installRow(GraphNode leafNode) {
		List<CompensationMatrix> matrices = getMatrices();
		if (matrices.isEmpty()) {
			// No matrix is registered, nothing to install
			return;
		}
		// When true, the options draw an uncompensated layer and the
		// requested layout layers
		boolean showOverlay = fController.getShowOverlay();
		ChannelList channels = fController.getVisibleChannels(false);

		/**
		 * For each non-NULL fig chart, extract the controller, create its
		 * models and add them to the chart.
		 */
		LEChartController detailController = null;
		int size = channels.size();
		for (int i = 0; i < size; i++) {
			// Row layouts use only row 0. The all-by channel's slot stays null and is skipped
			// here.
			FigLightweightChartBox chartBox = this.figCharts[0][i];
			if (chartBox == null)
				continue;
			detailController = chartBox.getController();
			if (detailController == null)
				continue;
			// Set layers
			List<PopModel> modelArray = detailController.getModel().getPopModels();
			modelArray.clear();
			// Add the layers
			modelArray.addAll(createPopModels(detailController, leafNode, matrices, showOverlay, channels));
		}
		getEditor().reset(false);
	}

	/**
	 * 
	 * For the given leaf node, make a sequence of pop models based on the
	 * matrices and options. Caller uses the model list for the various
	 * plots in the panel.
	 * 
	 * @param showOverlay
	 *            true if uncompensated layers are added
	 */
	public List<PopModel> createPopModels(LEChartController detailController, GraphNode leafNode,
			List<CompensationMatrix> matrices, boolean showOverlay, ChannelList channels) {
		// Figure out how many layers will be drawn
		int rows = matrices.size();
		// One layer per matrix, doubled when the overlay is on. For example, 3 matrices with the
		// overlay give 6 layers.
		List<PopModel> models = new ArrayList<>(rows * ((showOverlay) ? 2 : 1));

		// The uncompensated layers are done first to draw at the back of each
		// plot
		if (showOverlay) {
			for (CompensationMatrix matrix : matrices) {
				models.add(createUncompedLayer(detailController, leafNode, matrix.getChannelList()));
			}
		}
		// Create a compensation layer per input matrix
		for (CompensationMatrix matrix : matrices) {
			PopModel popModel = new PopModel(detailController, leafNode);
			popModel.setCompensationOverride(matrix);
			// Black for a single matrix, else the matrix color
			Color color = (rows == 1) ? Color.black : matrix.getColor();
			popModel.getLegendSpec().setColor(color);
			// Store layer on this plot being built
			models.add(popModel);
		}
		return models;
	}

	/**
	 * Return a PopModel whose axes are the primary detectors of the plotted
	 * channels, NOT the compensated parameters.
	 */
	public PopModel createUncompedLayer(LEChartController controller, GraphNode leafNode, ChannelList channels) {
		PopModel layer = new PopModel(controller, leafNode);

		// Substitute the primary detector for each axis channel found in the list

		GraphSpec gs = controller.getGraphSpec();
		// The override is a separate spec built from the chart's spec, so the chart's own spec is
		// left unchanged.
		GraphSpec uncompedSpec = new GraphSpec(gs);
		leafNode.getSample();

		// Do X Axis
		String channelLabel = gs.getXAxisName();
		// An axis that is not found in the matrix's channel list keeps its compensated name.
		if (channels.findChannel(channelLabel) != null)
			uncompedSpec.setXAxisName(channels.findChannel(channelLabel).getPrimaryDetector());

		// Do Y Axis
		channelLabel = gs.getYAxisName();
		if (channels.findChannel(channelLabel) != null)
			uncompedSpec.setYAxisName(channels.findChannel(channelLabel).getPrimaryDetector());

		layer.setGraphSpecOverride(uncompedSpec);
		// Cyan marks the uncompensated layers.
		layer.getLegendSpec().setColor(Color.cyan);
		return layer;
	}

	/**
	 * Rebuild the layout for the visible channels and redraw all components.
	 */
	public void resetInstall() {
		// Repaint the panel to reflect nav changes
		fNavPanel.repaint();
		init(fController.getVisibleChannels(false) == null ? null : fController.getVisibleChannels(false));
		repaint();
	}

	public void extract() {
	}

	/**
	 * Create a set of charts with axes so that the columns correspond to x
	 * axis names and the rows correspond to y axis names. Diagonals and
	 * charts below them are omitted.
	 * 
	 * @return true if the layout was built
	 */
	private boolean layoutNxN(ChannelList vChannels) {
		// Need a leaf node or not interested yet
		if (getConfirmationNode() == null)
			return false;
		int N = vChannels.size();
		// Need some matrices
		if (getMatrices().isEmpty())
			return false;

		// The full N×N grid is allocated even though only the upper triangle is filled, so
		// [row][col] indexes channels directly.
		figCharts = new FigLightweightChartBox[N][];
		for (int i = 0; i < N; i++)
			figCharts[i] = new FigLightweightChartBox[N];

		// Must clear any old figures from the editor
		FigList layerContents = getEditor().getFigLayerContents();
		// Old figs are cleared before the N==0 check, so an empty channel list leaves the canvas
		// empty.
		layerContents.clear();

		// Empty set of channels?
		if (N == 0)
			return false;

		int listRow = 0;
		/**
		 * Column headers with x-axis parameter names
		 */
		int CS = -3; // Column Headers Start
		// Channel 0 is never an x axis, so headers cover channels 1..N-1. makeColumnHeader adds 4
		// to the start of -3, putting header 1 at x=1 and header 2 at x=261.
		for (int db = 1; db < N; db++) {
			FigTextBox tb = makeColumnHeader(db, CS, listRow, getParameterDisplayName(vChannels.get(db).getParamCompName()));
			layerContents.add(tb);
			CS += (COLWIDTH);
		}
		// Start of charts themselves below the labels
		int CY = listRow + (HEADERHEIGHT + 1);
		// Lay out cells in columns along rows
		for (int D = 0; D < N - 1; D++) {
			String axisY = vChannels.get(D).getParamCompName();
			// Each row starts in the column after the diagonal
			int CX = D * COLWIDTH;
			boolean isFirst = true;

			for (int F = D + 1; F < N; F++) {
				String axisX = vChannels.get(F).getParamCompName();
				FigLightweightChartBox chartBox = makeFigChartBox(axisX, axisY, CX, CY, isFirst);
				// remember this box
				figCharts[D][F] = chartBox;
				layerContents.add(chartBox);
				CX += (COLWIDTH);

				// Only the first chart of a row shows the y axis label
				if (isFirst) {
					// Only the first chart of a row gets a visible left axis. It is labelled by
					// MatrixNxNFigYAxis, and its axis fig is added to the layer.
					chartBox.getGraphEnvironment().setTextTraits(FJPrefsFJML.Stylesheet.labels, labelTextTraits);
					chartBox.getGraphEnvironment().setShowAxes("L");
					chartBox.getLEChart().setYAxis(new MatrixNxNFigYAxis(chartBox.getController(), chartBox));
					// Re-add the axes, forces geometry change
					chartBox.getLEChart().remakeAxes(chartBox.getGraphSpec());
					// Add it to the figs
					layerContents.add(chartBox.getLEChart().getYAxis());
					chartBox.adjustDependents();
				}
				isFirst = false;
			}
			CY += (ROWHEIGHT);
		}

		// Figs are shifted before the drawing size is updated, so the size accounts for the shift.
		normalizeFigPositions();
		// Reset the scrollbars and panel size given added figs
		fCanvasPanel.updateDrawingSize();
		return true;
	}

	protected String getParameterDisplayName(String paramCompName) {
		GraphNode leafNode = getConfirmationNode();
		if (leafNode == null)
			return paramCompName;
		GParameter param = leafNode.getSample().getParameter(paramCompName);
		return (param != null) ? param.getPresentationString() : paramCompName;
	}

	/**
	 * For the given channels and presentation mode, make a single row of
	 * charts plotting the leafNode
	 * 
	 * @return true if the layout was built
	 */
	private boolean layoutRow(ChannelList vChannels, PresentationTypeCombo.PresentationType type) {
		// Need a leaf node or not interested yet
		if (getConfirmationNode() == null)
			return false;
		// This is non-null only for ALLBY. Otherwise destination stays "" and every channel is
		// plotted. The all-by channel must be among the visible channels, because findChannel's
		// result is dereferenced.
		String fAllByChannel = (PresentationTypeCombo.PresentationType.ALLBY == type) ? fController.getAllByChannel() : null;

		int N = vChannels.size();
		figCharts = new FigLightweightChartBox[1][]; // Plot a single row
		figCharts[0] = new FigLightweightChartBox[N]; // Plot all columns
		// prime the gap to headers
		int CY = 0 + HEADERHEIGHT;
		// Inset from left side
		int CX = 0;

		boolean bAllByPresent = (fAllByChannel != null);

		// Must clear any old figures from the editor
		FigList layerContents = getEditor().getFigLayerContents();
		layerContents.clear();

		// No channels
		if (N == 0)
			return false;

		String destination = "";
		if (fAllByChannel != null) {
			destination = vChannels.findChannel(fAllByChannel).getParamCompName();
		}
		for (int B = 0; B < N; B++) {
			String source = vChannels.get(B).getParamCompName();
			// The all-by channel is not plotted against itself
			if (bAllByPresent && destination.equals(source))
				continue;
			FigLightweightChartBox ADDEDFIG = makeFigChartBox(source, destination, CX, CY, true);
			ADDEDFIG.getGraphEnvironment().setTextTraits(FJPrefsFJML.Stylesheet.labels, labelTextTraits);
			ADDEDFIG.getGraphEnvironment().setShowAxes("tnlTNL");
			figCharts[0][B] = ADDEDFIG;
			layerContents.add(ADDEDFIG);
			// add the x axis
			layerContents.add(ADDEDFIG.getLEChart().getXAxis());
			// Add the y axis at the left side of the first plot
			if (B == 0 && bAllByPresent) {
				layerContents.add(ADDEDFIG.getLEChart().getYAxis());
			}

			ADDEDFIG.adjustDependents();
			// CX advances only for plotted charts, so the skipped channel leaves no gap.
			CX += (COLWIDTH);
		}

		normalizeFigPositions();
		// Reset the scrollbars and panel size given added figs
		fCanvasPanel.updateDrawingSize();
		return true;
	}

	private FigTextBox makeColumnHeader(int i, int H, int V, String source) {
		// Shift Right a little
		H = H + 4;
		// Nudge Vert a bit
		V = V + 4;
		// x y width height
		Rectangle r = new Rectangle(H, V, COLWIDTH, HEADERHEIGHT);
		FigTextBox tb = new FigTextBox(r, fLayout.getEditor());
		tb.setText(source);
		int LWSIZE = 16;
		tb.setFontSize(LWSIZE);
		tb.setFilled(false);
		tb.setLineWeight(LineWeight.NOLINE);
		return tb;
	}

	/**
	 * Create and configure a fig chart box
	 * 
	 * @param p1
	 *            x axis parameter
	 * @param p2
	 *            y axis parameter
	 * @param RX
	 *            x location
	 * @param RY
	 *            y location
	 * @param isFirst
	 *            if true, the chart's dependents are made and then hidden
	 */
	private FigLightweightChartBox makeFigChartBox(String p1, String p2, int RX, int RY, boolean isFirst) {
		// Histogram types get histograms; every other type gets dot plots.
		DisplayType chartType = PresentationTypeCombo.PresentationType.isHistogram(fController.getPresentationType())
				? DisplayType.Histogram
				: DisplayType.DotPlot;
		GraphSpec gs = new GraphSpec(p1, p2, chartType);
		gs.getSettings().setFill(ChartFill.DEFAULT_TINT);
		LEChartController figController = new LEChartController(getEditor(), getConfirmationNode(), gs);

		// Callers always pass true for row layouts, but only for the first chart of each NxN row.
		// When true, the dependents are then hidden.
		figController.makeFigs(isFirst);
		FigLightweightChartBox fig = figController.getMainChart();
		if (isFirst) {
			// Hide the chart's explicit axes
			figController.getLEChart().hideAllDependents();
		}
		fig.setLocation(RX, RY);
		fig.setSize(PLOT, PLOT);
		Color bg = Color.DARK_GRAY;
		fig.setColors(bg, Color.WHITE);
		return fig;
	}

	/**
	 * Shift all figs so that none starts in negative space.
	 */
	public void normalizeFigPositions() {
		final FigList list = getEditor().getFigLayerContents();
		// Enclose the figs within a MARGIN pixel border.
		int delta = MARGIN;
		Rectangle r = list.enclosingRect(delta, true);
		// Shift right and down if either is negative
		int dx = -Math.min(0, r.x);
		int dy = -Math.min(0, r.y);
		list.translate(dx, dy);
	}

	public Workspace getWorkspace() {
		return fController.getWorkspace();
	}

	/**
	 * Zoom in or out.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String comm = e.getActionCommand();
		final EditorZoom fZoom = getEditor().getEditorZoom();
		if (fZoom != null) {
			if (LECommand.ZOOMIN.match(comm))
				fZoom.zoom(1);
			if (LECommand.ZOOMOUT.match(comm))
				fZoom.zoom(2);
		}
	}

	@Override
	public void dragEnter(DropTargetDragEvent ddEvent) {
		setBorder(Borders.blue);
	}

	@Override
	public void dragExit(DropTargetEvent ddEvent) {
		setBorder(Borders.gray);
	}

	@Override
	public void dragOver(DropTargetDragEvent ddEvent) {
		setBorder(Borders.blue);
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent ddEvent) {
	}

	@Override
	public void drop(DropTargetDropEvent ddEvent) {
	}

	public void scaleToFit() {
		double scale = 1.0;
		// Scale is workspace width divided by COLWIDTH times the channel count. For example,
		// 1300/(260×5) gives 1.0. With no channels the scale is left unchanged, and a zero width
		// gives 1.0.
		int wkspcW = getPerspective().getWidth();
		int channels = fController.getVisibleChannelsList().size();
		if (channels == 0)
			return;
		int figW = COLWIDTH * channels;
		if (wkspcW != 0 && wkspcW != 0)
			scale = (double) wkspcW / figW;
		fLayout.setScale(scale);
	}

}
