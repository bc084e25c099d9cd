/*
 * Lays out and fills a canvas of small charts that preview compensation matrices on channel pairs:
 * either an upper-triangular NxN grid or a single row of charts. init picks the layout from the
 * controller's presentation type. A layout method rebuilds figCharts and the editor's figure
 * layer, and only if it returns true does the matching install method fill each chart with one
 * population layer per matrix, plus an optional uncompensated overlay. setMatrices and
 * presentationTypeChanged both go through resetInstall, which rebuilds everything from the current
 * visible channels.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.view.PresentationTypeCombo.PresentationType;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.Compensation;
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

public class MatrixNxNPanel extends FJPanel implements ActionListener, DropTargetListener {
	private static final long serialVersionUID = 1L;

	private PresentationType fPresentationType;

	/**
	 * Matrices drawn as layers in every chart; setMatrices replaces the whole list before
	 * rebuilding.
	 */
	private List<CompensationMatrix> fMatrices = new ArrayList<>();

	private MatrixController fController;
	private final CELayout fLayout;
	private FJCanvasPanel fCanvasPanel;
	private MatrixEditorNavPanel fNavPanel;
	/**
	 * Prefix put before both channel names in the NxN grid so each chart plots the compensated
	 * parameters.
	 */
	String comp = "Comp-";
	/**
	 * Each cell is ROWHEIGHT square while a chart is PLOT (256) square, leaving a 4-pixel gap
	 * between neighbouring charts.
	 */
	int ROWHEIGHT = 260;
	int HEADERHEIGHT = 30;
	int COLWIDTH = ROWHEIGHT;
	int PLOT = 256;
	int MARGIN = 20;
	private TextTraits labelTextTraits;
	/**
	 * Charts indexed [row][column]; the NxN grid fills only cells with row < column, and the row
	 * layout uses row 0 with a null slot for a skipped all-by channel.
	 */
	private FigLightweightChartBox[][] figCharts;
	Color myGreen = new Color(34867);

	/**
	 * The canvas starts at half scale with no page breaks or guides; the nav panel is added before
	 * the canvas, and the panel registers itself as its own drop target.
	 */
	public MatrixNxNPanel(MatrixController fController) {
		this.fController = fController;
		fLayout = new CELayout(this.fController.getWorkspace(), null);
		fCanvasPanel = new FJCanvasPanel(fLayout.getEditor(), null);
		fCanvasPanel.setOpaque(false);
		fLayout.setShowPageBreaks(false);
		fLayout.setShowGuides(false);
		fLayout.setScale(0.5);
		CEEditor ce = fLayout.getEditor();
		ce.setCanvasPadding(MARGIN);
		ce.setOpaque(false);

		fNavPanel = new MatrixEditorNavPanel(this.fController);
		add(fNavPanel);
		add(fCanvasPanel);

		new DropTarget(this, this);
		labelTextTraits = (TextTraits) fController.getWorkspace().getPrefs()
				.get((BaseDescriptor) FJPrefsFJML.Stylesheet.labels);
		labelTextTraits.setSize(12);
	}

	public PresentationType getSelectedPresentationType() { return fPresentationType; }

	public void presentationTypeChanged() {
		resetInstall();
	}

	public List<CompensationMatrix> getMatrices() { return fMatrices; }

	MatrixEditorPerspective getPerspective() {
		return fController.getPerspective();
	}

	public boolean getShowOverlay() {
		return fNavPanel.showOverlay();
	}

	public GraphNode getConfirmationNode() {
		return fController.getConfirmationNode();
	}

	public MatrixEditorNavPanel getNavPanel() { return fNavPanel; }

	public CEEditor getEditor() { return fLayout.getEditor(); }

	/**
	 * Installation runs only when the layout reports it built charts, so a missing confirmation
	 * node, no matrices (NxN) or no channels leaves the charts without population layers.
	 */
	public void init(List<String> channels) {
		PresentationType presType = fController.getPresentationType();
		if (PresentationType.isNxN(presType)) {
			if (layoutNxN(channels))
				installNxN(getConfirmationNode());
		} else {
			if (layoutRow(channels, presType))
				installRow(getConfirmationNode());
		}
	}


	/**
	 * Clears and refills the list, then rebuilds the layout and layers through resetInstall.
	 */
	public void setMatrices(Collection<CompensationMatrix> matrices) {
		fMatrices.clear();
		fMatrices.addAll(matrices);
		resetInstall();
	}

	/**
	 * Rebuilds the layers of every chart in the upper triangle and tints each chart with the
	 * displayed matrix's colour for that channel pair, or gray when no matrix is displayed.
	 */
	private void installNxN(GraphNode node) {
		List<String> visChannels = fController.getVisibleChannelsList();
		boolean overlay = fController.getShowOverlay();

		List<CompensationMatrix> matrices = getMatrices();
		if (matrices.isEmpty() || figCharts == null)
			return;
		CompensationMatrix cm = fController.getPerspective().getDisplayedMatrix();
		// With 3 channels last is 2, so the loops visit (0,1), (0,2) and (1,2), the same cells
		// layoutNxN filled.
		int last = figCharts.length - 1;
		for (int irow = 0; irow < last; irow++)
			for (int icol = irow + 1; icol <= last; icol++) {
				FigLightweightChartBox chart = figCharts[irow][icol];
				if (chart == null)
					continue;
				LEChartController chartCont = chart.getController();
				if (chartCont == null)
					continue;
				List<PopModel> popModels = chartCont.getModel().getPopModels();
				popModels.clear();
				// Without a node the charts keep no layers and the editor is not reset.
				if (node != null)
					popModels.addAll(createPopModels(chartCont, node, matrices, overlay));
				String ycol = visChannels.get(icol);
				String xcol = visChannels.get(irow);
				chart.setFillColor(cm == null ? Color.gray : cm.getColor(ycol, xcol));
			}
		if (node != null)
			getEditor().reset(false);
	}

	private void installRow(GraphNode node) {
		List<CompensationMatrix> matrices = getMatrices();
		if (matrices.isEmpty())
			return;
		boolean overlay = fController.getShowOverlay();
		List<String> chs = fController.getVisibleChannelsList();
		int nCols = chs.size();
		// Loops over the visible channel count and reads figCharts[0][i]; the slot left empty for
		// the all-by channel is skipped by the null check.
		for (int i = 0; i < nCols; i++) {
			FigLightweightChartBox chart = figCharts[0][i];
			if (chart == null)
				continue;
			LEChartController chartCont = chart.getController();
			if (chartCont == null)
				continue;
			List<PopModel> popModels = chartCont.getModel().getPopModels();
			popModels.clear();
			popModels.addAll(createPopModels(chartCont, node, matrices, overlay));
		}
		getEditor().reset(false);
	}

    /**
     * Overlay layer comes first, then one layer per matrix in list order. With 2 matrices and
     * overlay on, this returns 3 layers: cyan uncompensated, then each matrix in its own colour; a
     * lone matrix is drawn black instead.
     */
    public List<PopModel> createPopModels(LEChartController cont,
			GraphNode node, List<CompensationMatrix> matrices, boolean useOverlay) {
		int size = matrices.size();
		List<PopModel> popModels = new ArrayList<>(size
				+ (useOverlay ? 1 : 0));
		if (useOverlay)
			popModels.add(createUncompedLayer(cont, node));
		for (CompensationMatrix matrix : matrices) {
			PopModel popModel = new PopModel(cont, node);
			popModel.setCompensationOverride(matrix);
			
			Color color = size == 1 ? Color.black : matrix.getColor();
			popModel.getLegendSpec().setColor(color);
			popModels.add(popModel);
		}
		return popModels;
	}

	/**
	 * Works on a copy of the chart's graph spec so the chart's own axes stay compensated. Each
	 * axis takes the name of its parameter's uncompensated equivalent; when the sample has no
	 * parameter for that axis, the workspace's compensation prefix is stripped from the axis name
	 * instead, so with a prefix of "Comp-" an axis "Comp-FL1" becomes "FL1". A parameter with no
	 * uncompensated equivalent leaves its axis unchanged.
	 */
	public PopModel createUncompedLayer(LEChartController cont, GraphNode node) {
		PopModel popModel = new PopModel(cont, node);
		GraphSpec spec = cont.getGraphSpec();
		GraphSpec gs = new GraphSpec(spec); // make a copy to modify
		Sample sample = node.getSample();
		GParameter param = spec.getXParameter(sample);
		GParameter param2 = spec.getYParameter(sample);
		if (param != null) {
			GParameter uncompParam = param.getUncompensatedEquivalent();
			if (uncompParam != null)
				gs.setXAxisName(uncompParam.getName());
		} else {
			String x = spec.getXAxisName(); // fall back to comp prefix check
			String comp = Compensation.getPrefix(node.getWorkspace());
			if (x.startsWith(comp))
				gs.setXAxisName(x.substring(comp.length()));
		}
		if (param2 != null) {
			GParameter uncompParam = param2.getUncompensatedEquivalent();
			if (uncompParam != null)
				gs.setYAxisName(uncompParam.getName());
		} else {
			String y = spec.getYAxisName(); // fall back to comp prefix check
			String comp = Compensation.getPrefix(node.getWorkspace());
			if (y.startsWith(comp))
				gs.setYAxisName(y.substring(comp.length()));
		}
		popModel.setGraphSpecOverride(gs);
		popModel.getLegendSpec().setColor(Color.cyan);
		return popModel;
	}

	public void extract() {
	}

	/**
	 * Order matters: init rebuilds figures from the current visible channels before the panel
	 * repaints.
	 */
	public void resetInstall() {
		fNavPanel.repaint();
		init(fController.getVisibleChannelsList());
		repaint();
	}

	/**
	 * Returns false before clearing anything when there is no confirmation node or no matrix, so
	 * the previous figures stay on the canvas; with zero channels the canvas is cleared and false
	 * is returned.
	 */
	private boolean layoutNxN(List<String> chs) {
		if (getConfirmationNode() == null)
			return false;
		int nchs = chs.size();
		List<CompensationMatrix> matrices = getMatrices();
		if (matrices.isEmpty())
			return false;
		figCharts = new FigLightweightChartBox[nchs][];
		for (int i = 0; i < nchs; i++)
			figCharts[i] = new FigLightweightChartBox[nchs];
		FigList figs = getEditor().getFigLayerContents();
		figs.clear();
		if (nchs == 0)
		    return false;
		// Headers exist only for channels 1..n-1 because channel 0 never appears as a column. The
		// header for column icol sits at (icol-1)*COLWIDTH - 3, plus the 4-pixel inset in
		// makeColumnHeader.
		int x = 0 - 3;
		int y = 0;
		for (int icol = 1; icol < nchs; icol++) {
			String ch = chs.get(icol);
			FigTextBox txt = makeColumnHeader(icol, x, y,
					getParameterDisplayName(ch));

			figs.add(txt);
			x += COLWIDTH;
		}
		y += HEADERHEIGHT + 1;
		// Row irow starts at irow*COLWIDTH, so its first chart (column irow+1) lands under that
		// column's header and the rows form a staircase. For 4 channels this makes 3 rows holding
		// 3, 2 and 1 charts.
		for (int irow = 0; irow < nchs - 1; irow++) {
			x = 0;
			String rowcol = comp + chs.get(irow);
			x += irow * COLWIDTH;
			boolean firstFig = true;
			for (int icol = irow + 1; icol < nchs; icol++) {
				String subcol = comp + chs.get(icol);
				FigLightweightChartBox fig = makeFigChartBox(subcol, rowcol, x, y, firstFig);
				figCharts[irow][icol] = fig;

				figs.add(fig);
				x += COLWIDTH;
				// Only the first chart of each row shows a left axis, a MatrixNxNFigYAxis added to
				// the canvas as a figure of its own so it carries the row's labels.
				if (firstFig) {
					fig.getGraphEnvironment().setTextTraits(FJPrefsFJML.Stylesheet.labels, labelTextTraits);
					fig.getGraphEnvironment().setShowAxes("L");
					MatrixNxNFigYAxis ya = new MatrixNxNFigYAxis(fig.getController(), fig);
					fig.getLEChart().setYAxis(ya);
					fig.getLEChart().remakeAxes(fig.getGraphSpec());
					figs.add(fig.getLEChart().getYAxis());
					fig.adjustDependents();
				}
				firstFig = false;
			}
			y += ROWHEIGHT;
		}
		normalizeFigPositions();
		fCanvasPanel.updateDrawingSize();
		return true;
	}

	/**
	 * Falls back to the raw channel name when there is no confirmation node or the sample has no
	 * such parameter.
	 */
	protected String getParameterDisplayName(String ch) {
		GraphNode node = getConfirmationNode();
		if (node == null)
			return ch;
		GParameter gp = node.getSample().getParameter(ch);
		if (gp != null)
			return gp.getPresentationString();
		return ch;
	}

	/**
	 * Builds one row of charts at y = HEADERHEIGHT. In all-by mode every chart's y axis is the
	 * compensated all-by channel and that channel gets no chart; otherwise the y name is empty.
	 */
	private boolean layoutRow(List<String> chs, PresentationType presType) {
		if (getConfirmationNode() == null)
			return false;
		String allBy = presType == PresentationType.ALLBY ? fController.getAllByChannel() : null;
		int nchs = chs.size();
		figCharts = new FigLightweightChartBox[1][];
		figCharts[0] = new FigLightweightChartBox[nchs];
		boolean skipAllByFig = allBy != null;
		FigList figs = getEditor().getFigLayerContents();
		figs.clear();
		if (nchs == 0)
			return false;
		int irow = 0;
		int y = 0;
		y += HEADERHEIGHT;
		int x = 0;

		String channelName = allBy == null ? "" : Compensation.applyCompNaming(allBy);
		for (int i = 0; i < nchs; i++) {
			String subcol = Compensation.applyCompNaming(chs.get(i));
			// the all-by channel gets no chart of its own
			if (skipAllByFig && channelName.equals(subcol)) {
			} else {
				FigLightweightChartBox fig = makeFigChartBox(subcol, channelName, x, y, true);
				fig.getGraphEnvironment().setTextTraits(FJPrefsFJML.Stylesheet.labels, labelTextTraits);
				fig.getGraphEnvironment().setShowAxes("tnlTNL");
				figCharts[irow][i] = fig;
				figs.add(fig);
				figs.add(fig.getLEChart().getXAxis());
				// In all-by mode only the chart at index 0 adds its y axis figure to the canvas.
				if (i == 0 && allBy != null) 
					figs.add(fig.getLEChart().getYAxis());
				fig.adjustDependents();
				// x moves only when a chart is made, so a skipped all-by channel leaves no gap in
				// the row.
				x += COLWIDTH;
			}
		}
		normalizeFigPositions();
		fCanvasPanel.updateDrawingSize();
		return true;
	}

	/**
	 * Shifts all figures just enough that the margin-padded bounds start at zero or above; bounds
	 * at x = -19 shift every figure right by 19, while bounds already at or past the origin cause
	 * no shift.
	 */
	public void normalizeFigPositions() {
		FigList figs = getEditor().getFigLayerContents();
		Rectangle r = figs.enclosingRect(MARGIN, true);
		int xshift = -Math.min(0, r.x);
		int yshift = -Math.min(0, r.y);
		figs.translate(xshift, yshift);
	}

	public Workspace getWorkspace() { return fController.getWorkspace(); }

	/**
	 * Zoom commands are ignored when the editor has no EditorZoom; zoom-in passes 1 and zoom-out
	 * passes 2.
	 */
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		EditorZoom z = getEditor().getEditorZoom();
		if (z != null) {
			if (LECommand.ZOOMIN.match(action)) 
				z.zoom(1);
			if (LECommand.ZOOMOUT.match(action)) 
				z.zoom(2);
		}
	}

	/**
	 * Border turns blue while a drag enters or moves over the panel and gray when it leaves.
	 */
	public void dragEnter(DropTargetDragEvent dtde) {
		setBorder(Borders.blue);
	}

	public void dragExit(DropTargetEvent dte) {
		setBorder(Borders.gray);
	}

	public void dragOver(DropTargetDragEvent dtde) {
		setBorder(Borders.blue);
	}

	public void drop(DropTargetDropEvent dtde) {
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	/**
	 * Header box is inset 4 pixels, one column wide and HEADERHEIGHT tall, with no fill or outline
	 * so only the 16-point text shows.
	 */
	private FigTextBox makeColumnHeader(int col, int x, int y, String channelName) {
		Rectangle r = new Rectangle(x + 4, y + 4, COLWIDTH, HEADERHEIGHT);
		FigTextBox txt = new FigTextBox(r, fLayout.getEditor());
		txt.setText(channelName);
		txt.setFontSize(16);
		txt.setFilled(false);
		txt.setLineWeight(LineWeight.NOLINE);
		return txt;
	}

	/**
	 * Histogram or dot plot follows the controller's presentation type. For the first chart in a
	 * row its dependents are hidden after makeFigs, and every chart is then placed and sized to
	 * PLOT square.
	 */
	private FigLightweightChartBox makeFigChartBox(String xCol, String yCol, int x, int y, boolean first) {
		DisplayType usePlot = PresentationType.isHistogram(fController.getPresentationType())
			? DisplayType.Histogram : DisplayType.DotPlot;
		GraphSpec spec = new GraphSpec(xCol, yCol, usePlot);
		spec.getSettings().setFill(ChartFill.DEFAULT_TINT);
		LEChartController chartCont = new LEChartController(getEditor(), getConfirmationNode(), spec);
		chartCont.makeFigs(first);
		FigLightweightChartBox fig = chartCont.getMainChart();
		if (first)
			chartCont.getLEChart().hideAllDependents();
		fig.setLocation(x, y);
		fig.setSize(PLOT, PLOT);
		fig.setColors(Color.DARK_GRAY, Color.WHITE);
		return fig;
	}

	/**
	 * Scale is viewable width over the width of all visible-channel columns: 1040 pixels for 8
	 * channels gives 1040 / 2080 = 0.5. A zero width leaves the scale at 1.0, and with no visible
	 * channels the scale is not touched.
	 */
	public void scaleToFit() {
		double percentViewable = 1.0;
		int viewableWidth = getPerspective().getWidth();
		int nvischs = fController.getVisibleChannelsList().size();
		if (nvischs == 0)
			return;
		int totalWidth = COLWIDTH * nvischs;
		if (viewableWidth != 0 && viewableWidth != 0) 
			percentViewable = viewableWidth / (double) totalWidth;
		fLayout.setScale(percentViewable);
	}
	
	
}
