/*
 * Connects a Layout to its on-screen editing. Scale, undo, iteration and zoom go to the layout
 * itself, and page, print and highlight queries go to the LayoutEditorController. The editor owns
 * the page-break and guide layers. It paints them over the figs and hit-tests them before ordinary
 * clicks, so drags on them take priority. Workspace property changes arrive through
 * LayoutEditorChangeHandler, which calls back into sampleChanged, nodeChanged, childReplaced and
 * reset. Dropped nodes go through addFigs, which turns them into figs, binds them to the layout's
 * iteration, starts background evaluation and lays them out at the drop point.
 */
package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleNode;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.drags.Guide2;
import com.zaldaza.fensaza.application.leditor.drags.GuideDrag;
import com.zaldaza.fensaza.application.leditor.drags.PageBreakDrag;
import com.zaldaza.fensaza.application.leditor.edits.SetScaleEdit;
import com.zaldaza.fensaza.application.leditor.view.LESidebarPanel;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.editor.layers.LELayerGrid;
import com.zaldaza.layout.editor.layers.LayerGrid;
import com.zaldaza.layout.editor.layers.LayerPageBreaks;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SingleThreadBackgroundUpdater;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.threeD.ThreeDNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Editor for a layout: manages the figs of a layout together with its page
 * break and guide layers.
 */
public class LayoutEditor extends Editor implements ActionListener {

	private Layout layout;
	protected LayerPageBreaks pageBreakLayer;
	protected LayerGuides guideLayer;

	/**
	 * padding when layout expands
	 */
	private int canvasPadding = 1200 / 2;

	/**
	 * Panel size will expand to fill viewport
	 */
	private boolean expandToFillViewport = true;

	/**
	 * Created during field initialization, before the constructor body runs, so the handler gets a
	 * reference to a partly built editor; its constructor only stores it.
	 */
	private PropertyChangeListener handler = new LayoutEditorChangeHandler(this);

	/**
	 * When false, paintBackground also draws the page breaks beneath the figs.
	 */
	static boolean pageBreaksOnTop = true;

	public LayoutEditor(Layout layout) {
		super(layout.getWorkspace());
		this.layout = layout;
		// Both layers exist before the controller is activated, so anything the activation
		// triggers can already reach them.
		pageBreakLayer = new LayerPageBreaks(this);
		guideLayer = new LayerGuides(this);
		controller.setActive(true);
	}

	@Override
	protected EditorController makeEditorController() {
		return new LayoutEditorController(this);
	}

	@Override
	public LayoutEditorController getController() {
		return (LayoutEditorController) super.getController();
	}

	@Override
	public PropertyChangeListener getPropertyChangeHandler() {
		return handler;
	}

	public Layout getLayout() {
		return layout;
	}


	@Override
	public void setScale(double scale) {
		getLayout().setScale(scale);
	}

	@Override
	public double getScale() {
		return getLayout().getScale();
	}

	public double getPageScale() {
		return getController().getPageScale();
	}

	public EditorZoom getEditorZoom() {
		return getController().getEditorZoom();
	}

	public void setCanvasPadding(int canvasPadding) {
		this.canvasPadding = canvasPadding;
	}

	public int getCanvasPadding() {
		return canvasPadding;
	}

	public void setExpandToFillViewport(boolean expandToFillViewport) {
		this.expandToFillViewport = expandToFillViewport;
	}

	public boolean isExpandToFillViewport() {
		return expandToFillViewport;
	}

	public Dimension getPageDimension() {
		return getController().getPageDimension();
	}

	public PrintManager getPrintManager() {
		return getController().getPrintManager();
	}

	@Override
	public void turnHighlightOff() {
		getController().turnHighlightOff();
	}

	@Override
	public FJUndoManager getUndoMgr() {
		return getLayout().getUndoMgr();
	}

	
	/**
	 * Content scaling is the ratio of the figs' extent, measured from the origin by maxX and maxY,
	 * to the printable user size. For example, figs reaching 1600x900 on an 800x1000 page give
	 * xScale 2 and yScale 0.9. SCALE_TO_WIDTH picks 2, SCALE_TO_HEIGHT picks 0.9, and
	 * SCALE_TO_PAGE picks the larger value, 2, so everything fits. Any other scale type leaves the
	 * scale at 1.
	 */
	public void setAutoPageScale(EditorController.ScaleType scaleType, boolean addUndo) {
		Rectangle rect = getFigLayer().enclosingRect();

		Dimension clip = getPrintManager().getUserSize();
		
		// Read before setContentScaling changes it, so the undo edit can restore the previous
		// value.
		double oldScale = getPageBreakLayer().getPageScale();

		double scale = 1;
		double displayWidth = rect.getMaxX();
		double displayHeight = rect.getMaxY();
		double clipW = clip.width;
		double clipH = clip.height;
		// A nearly empty layout, under 50 in either dimension, is treated as exactly one page,
		// which gives a scale of 1 in every mode.
		if (displayWidth < 50 || displayHeight < 50) {
			displayWidth = clipW;
			displayHeight = clipH;
		}
		double xScale = displayWidth / clipW;
		double yScale = displayHeight / clipH;
		if (scaleType == EditorController.ScaleType.SCALE_TO_WIDTH) {
			scale = xScale;
		} else if (scaleType == EditorController.ScaleType.SCALE_TO_HEIGHT) {
			scale = yScale;
		} else if (scaleType == EditorController.ScaleType.SCALE_TO_PAGE) {
			scale = Math.max(xScale, yScale);
		}
		getPrintManager().getPrintLayout().setContentScaling(scale);
		
		if (addUndo) {
			getUndoMgr().addAndCloseEdit(new SetScaleEdit(this, oldScale, scale));
		}

		repaint();
	}

	/**
	 * Serializes the zoom scale, the print layout and the visibility of the grid and page-break
	 * layers; a missing layer is saved as hidden.
	 */
	public SElement getLayoutSettings() {
		SElement element = new SElement("LayoutSettings");
		element.setDouble("scale", getScale());
		element.addContent(getController().getPrintLayout().getElement());
		element.setBool("showGrid", gridLayer != null && gridLayer.isVisible());
		element.setBool("showPageBreaks", pageBreakLayer != null && pageBreakLayer.isVisible());
		return element;
	}
	

	@Override
	public LEditor getLEditor() {
		// Returns null when there is no workspace; doRightClick(MouseEvent) checks for this, while
		// the other delegating methods here call it directly.
		return workspace == null ? null : workspace.getLayoutEditor();
	}

	@Override
	public void figSelectionChanged() {
		getLEditor().selectionChanged();
	}

	@Override
	protected void setKeyState(MouseEvent e) {
		getLEditor().setKeyState(e);
	}

	@Override
	public void doRightClick(MouseEvent e, Fig fig, boolean adjusting) {
		// Base handling runs first, then the fig's own menu; consuming the event stops other
		// listeners from acting on the same click.
		super.doRightClick(e, fig, adjusting);
		fig.doRightClick(e, getLEditor());
		e.consume();
	}

	@Override
	public boolean figCreated(Fig fig, MouseEvent e) {
		super.figCreated(fig, e);
		getLEditor().adjust();
		return true;
	}

	@Override
	public Color getLineColor() {
		return getWorkspace().getPrefs().getLineColor();
	}

	@Override
	public Color getFillColor() {
		return getWorkspace().getPrefs().getFillColor();
	}

	@Override
	public void deleteSelection() {
		super.deleteSelection();
	}

	@Override
	protected void turnHighlightOn(Fig fig, Color high) {
		getController().turnHighlightOn(fig, high);
	}

	@Override
	public void adjust() {
		getLEditor().adjust();
	}

	@Override
	public void repaint() {
		if (getCanvasPanel() != null)
			getCanvasPanel().repaint();
	}

	@Override
	public void doRightClick(MouseEvent e) {
		LEditor editor = getLEditor();
		if (editor != null)
			editor.getLayoutController().doRightClick(e);
		else
			super.doRightClick(e);
	}

	/***
	 * PAGE AND GUIDE SUPPORT.
	 ***/

	@Override
	boolean clickOnGuideOrPageBreak(MouseEvent e) {
		// Page breaks are tested before guides. A new drag mode starts only if the matching one is
		// not already active. Otherwise the check falls through, and false is returned when
		// nothing new started.
		if (pageBreakLayer != null && pageBreakLayer.isVisible() && pageBreakLayer.hit(e.getPoint())) {
			if (!(fDragMode instanceof PageBreakDrag)) {
				setDragMode(new PageBreakDrag(e, this));
				return true;
			}
		}
		if (guideLayer != null && guideLayer.isVisible()) {
			Guide2 guide = guideLayer.hit(e.getPoint());
			if (guide != null) {
				if (!(fDragMode instanceof GuideDrag)) {
					setDragMode(new GuideDrag(e, this, guide));
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void paintSpecialLayers(Graphics2D g2d) {
		if (pageBreakLayer != null) {
			pageBreakLayer.paint(g2d);
		}
		if (guideLayer != null) {
			// Guides are painted after page breaks, so they appear on top where the two overlap.
			guideLayer.paint(g2d);
		}
	}

	@Override
	protected void paintBackground(Graphics2D g2d) {
		super.paintBackground(g2d);

		if (!pageBreaksOnTop && pageBreakLayer != null) {
			pageBreakLayer.paint(g2d);
		}
	}

	@Override
	public boolean getShowDropHereLabel() {
		return getFigLayer().isEmpty();
	}

	/**
	 * Records whether the page breaks were already hidden before suppressPageBreaks, so
	 * restorePageBreaks only shows them again if they had been visible.
	 */
	private boolean savePageBreaks;

	public void suppressPageBreaks() {
		savePageBreaks = !getPageBreakLayer().isVisible();
		hidePageBreaks();
	}

	public void restorePageBreaks() {
		// Depends on suppressPageBreaks having hidden the layer first; the toggle then turns it
		// back on. A second call without a new suppress would toggle it off again.
		if (!savePageBreaks)
			togglePageBreaks();
	}

	@Override
	protected LayerGrid makeGridLayer() {
		return new LELayerGrid(this);
	}

	@Override
	public LayerPageBreaks getPageBreakLayer() {
		return pageBreakLayer;
	}

	public void hidePageBreaks() {
		if (pageBreakLayer != null)
			pageBreakLayer.setVisible(false);
	}

	public void togglePageBreaks() {
		if (pageBreakLayer != null)
			pageBreakLayer.toggleVisible();
	}

	public void adjustPageFormat() {
		if (pageBreakLayer != null)
			pageBreakLayer.adjustPageFormat();
		repaint();
	}

	@Override
	public LayerGuides getGuideLayer() {
		return guideLayer;
	}

	public void hideGuides() {
		if (guideLayer != null)
			guideLayer.setVisible(false);
	}

	public void toggleGuides() {
		if (guideLayer != null)
			guideLayer.toggleVisible();
	}

	/**
	 * Expands the sidebar of the current layout and selects the tab for the given key.
	 */
	@Override
	public void showUserProperties(DictKey figKey) {
		if (getLayout() == getLEditor().getCurLayout()) {
			LESidebarPanel panel = getLEditor().getSidebarPanel();
			panel.setCollapsed(false);
			panel.getSidebar().selectTab(figKey);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (getController() != null)
			getController().handleAction(e);
	}

	public void passToSelectedGraphs(String commandName) {
		getFigLayer().getSelection().passGraphCommand(commandName);
	}

	public boolean isEditingText() {
		return getEditFig() != null;
	}

	// Page up/down and home/end step through the iteration.
	private boolean isIterationControl(int keyCode) {
		if (keyCode == KeyEvent.VK_PAGE_DOWN)
			return true;
		if (keyCode == KeyEvent.VK_PAGE_UP)
			return true;
		if (keyCode == KeyEvent.VK_HOME)
			return true;
		if (keyCode == KeyEvent.VK_END)
			return true;
		return false;
	}

	/**
	 * With shift held, Page Up/Down and Home/End step the layout's iteration and refresh the
	 * editor. Any other key goes to the key-focus fig, but only if that fig wants keys, and in
	 * that case it is cast to FigEditable.
	 */
	public void dispatchKeyEvent(KeyEvent e, boolean shiftDown) {
		int code = e.getKeyCode();
		if (shiftDown && isIterationControl(code)) {
			getLayout().incrementIteration(code);
			adjust();
			e.consume();
		} else {
			Fig fig = getKeyFocusFig();
			if (fig != null) {
				if (fig.wantsKeys())
					((FigEditable) fig).dispatchKeyEvent(e);
			}
		}
	}

	/**
	 * Builds a text dump of the editor's contents and selection, indenting the figs by depth + 1.
	 * An exception during the dump is appended to the text and not rethrown, so the caller still
	 * gets the partial output.
	 */
	public String describe(int depth, boolean children) {
		StringBuffer sb = new StringBuffer();
		try {
			sb.append("=").append(hashCode());
			sb.append(" contentSize=").append(figLayer.getContents().size());
			FigList selectionSize = getSelectedFigs();
			sb.append(" selectionSize=").append(selectionSize.size());
			if (selectionSize.size() > 0) {
				sb.append("\nselectedFigs=[");
				for (Fig f : selectionSize) {
					sb.append(f.describe(depth + 1)).append(' ');
				}
				sb.append("]");
			}
			sb.append('\n');
			if (children) {
				for (Fig fig : getFigLayer().getContents()) {
					sb.append(fig.describe(depth + 1)).append("\n");
				}
			}
		} catch (Exception e) {
			sb.append("\nException: ").append(e.toString());
		}
		return sb.toString();

	}

	@Override
	public void clear() {
		super.clear();
		adjust();
	}

	/**
	 * Needs at least one referenced sample. A key iteration with no keyword rules out batching.
	 * Otherwise batching is allowed for a single sample, or for several samples when iteration is
	 * on. For example, three samples with iteration off give false.
	 */
	public boolean isBatchable() {
		HashSet allSamples = getFigLayerContents().getSampleRefs();
		if (allSamples.isEmpty()) return false;
		SIteration iteration = getLayout().getIteration();
		if (iteration.isKeyIteration() && (iteration.getIterationKeyword() == null || iteration.getIterationKeyword().isEmpty())) {
			return false;	
		} else {
			return allSamples.size() == 1 || !iteration.isIterationOff();
		} 
	}

	@Override
	public boolean isGenerateGraphsInSeparateThread() {
		return false;
	}

	/**
	 * Headless runs evaluate synchronously on the calling thread; interactive runs hand the
	 * refresh to the background evaluator. checkSamples is not consulted.
	 */
	@Override
	public void reset(boolean checkSamples) {
		if (FJApplication.getInstance().isHeadless())
			evaluate(getIteration(), null);
		else
			getBackgroundEvaluator().refresh(getIteration(), true);
	}

	public class ResetThread extends FJWorker {
		@Override
		protected Object doInBackground() throws Exception {
			return null;
		}

	}

	public class BackgroundUpdater extends SingleThreadBackgroundUpdater<FJWorker> {
	}

	public void addFigs(NodeList selList, Point loc, DropTargetDropEvent dtde) {
		FJPrefs prefs = getWorkspace().getPrefs();
		Iteration iteration = getIteration();
		boolean horizontal = prefs.getLayoutDirection();
		// The placeholder group "workspaceSelection" is resolved to the workspace's current group
		// unless the iteration has an explicit current value.
		if ("workspaceSelection".equals(iteration.getGroupName()) && !iteration.explicitCurrent()) {
			iteration.setGroupName(getWorkspace().getGroupMgr().getCurrentGroupName());
		}
		iteration.checkIterVal();

		// The fig under the drop point is found before everything is deselected; it decides
		// whether the nodes go into an existing fig or become new figs.
		Fig anchorFig = getHitFig(loc, true);
		int graphsDropped = 0;
		StringBuffer stats = new StringBuffer();

		deselectAll();
		
		if (selList != null) {
			selList.removeThreeDNodes(); // remove any 3D nodes from the dropped list
		}
		
		boolean replaceOnDrop = LEditor.replaceOnDrop(dtde);
		int selCount = selList.size();
		
		// Every graph node is checked for a mismatch with the layout before any fig is made;
		// CANCEL aborts the whole drop with nothing added.
		for (AppNode app : (Iterable<AppNode>) selList) {
			if (app instanceof GraphNode) {
				GraphNode graphNode = (GraphNode) app;
				MismatchPolicy policy = getLayout().checkForMismatch(graphNode);
				if (MismatchPolicy.CANCEL == policy) {
					return;
				}
				iteration.adjust(getWorkspace());
			}
		}

		// Dropping onto a fig that accepts the data flavors hands the nodes to that fig, which is
		// then selected and edited. The early return skips adjust().
		if (anchorFig != null && selCount > 0 && dtde != null && anchorFig.willAcceptDrop(dtde.getCurrentDataFlavors())) {
			anchorFig.dropNodes(selList, loc, dtde);
			selectFig(anchorFig);
			setEditFig(anchorFig);
			return;
		} else {
			FigList figList = new FigList();
			// Sorting by the sample tree table keeps the new figs in the same order as the
			// workspace tree.
			selList.sort(getWorkspace().getSampleTreeTable());

			for (AppNode node : (Iterable<AppNode>) selList) {

				if (node.isDPNode())
					continue;

				if (node instanceof ThreeDNode) {
					figList.addFig(((ThreeDNode) node).makeFigForDrop(new Point(), this));
					continue;
				} else {
					if (node != null) {
						node.updateIfDirty();
					}
				}

				if (node instanceof GraphNode) {
					GraphNode graphNode = (GraphNode) node;
					Fig fig = graphNode.makeFigForDrop(new Point(), this);
					if (fig != null) {
						// Adds the fig together with the figs it depends on.
						figList.addWithDependents(fig);
						// Text from platform nodes (excluding comparisons), down-sample nodes and
						// statistic nodes is gathered into one buffer, separated by newlines.
						// After the loop it becomes a single text fig.
						if (graphNode instanceof PlatformNode && !(graphNode instanceof ComparisonNode)) {
							String statsText = ((PlatformNode) graphNode).getStatisticsFJML();
							if (graphsDropped > 0)
								stats.append("\n");
							stats.append(statsText);
							graphsDropped++;
						}
						
						if (graphNode instanceof DownSampleNode) {
							String statsText = ((DownSampleNode) graphNode).getLayoutInfo();
							if (graphsDropped > 0)
								stats.append("\n");
							stats.append(statsText);
							graphsDropped++;
						}
					}

				}
				if (node instanceof StatisticNode) {
					// The preference is inverted when the drop asks for replace-on-drop.
					boolean short_stats_desc = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Layouts.fullStatDescription);
					if (replaceOnDrop) {
						short_stats_desc = !short_stats_desc; // inverted when replace-on-drop is requested
					}
					String statsText = ((StatisticNode) node).getFjmlString(short_stats_desc);
					if (graphsDropped > 0)
						stats.append("\n");
					stats.append(statsText);
					graphsDropped++;
				}
			}

			if (graphsDropped > 0) {
				figList.add(FigFactory.makeFigFjmlText(this, stats.toString()));
			}

			// Only displayed figs are bound to the iteration and evaluated in the background.
			for (Fig fig : figList) {
				if (fig.isDisplayed()) {
					fig.bind(iteration, false);
					fig.evalInBackground(null);
				}
			}

			// Lays the figs out from the drop point with 30-pixel spacing, along the layout
			// direction set in the preferences.
			figList.distribute(loc, 30, horizontal, true);

			getFigLayer().deselectAll();
			addFigs(figList, true);
			turnHighlightOff();
			repaint();

		}

		adjust();
	}

	/**
	 * Applies the default FigPreset for this fig, preferring the preset with the
	 * most specific recommended type.
	 */
	@Override
	public void applyDefaultPreset(Fig fig) {
		// A preset wins when the type found so far is the same as, or a supertype of, one of its
		// recommended types, so narrower types replace broader ones. If preset A recommends T and
		// a later preset B recommends a subclass S of T, B is applied. With the order reversed, A
		// is rejected, because S is not assignable from T. On equal types, the later preset wins.
		FigPreset preset = null;
		Class foundType = null;
		for (Iterator iterator = getLEditor().getFigPresetsList().getModel().iterator(); iterator.hasNext();) {
			FigPreset figPreset = (FigPreset) iterator.next();
			if (figPreset.isDefaultForFig(fig)) {
				for (Class figType : figPreset.getRecommendedTypes()) {
					if (foundType == null || foundType.isAssignableFrom(figType)) {
						preset = figPreset;
						foundType = figType;
					}
				}
			}
		}
		if (preset != null) {
			preset.apply(fig);
		}
	}

	public Iteration getIteration() {
		return getLayout().getIteration();
	}

}
