/*
 * Specializes the layout editor for one gating graph, routing mouse, key and drag-and-drop input
 * into gate creation and gate edits. Graph spec, transformer, panel and node all come from the
 * controller passed in; the editor keeps only its overlay layers, a histogram cache id and a
 * bad-data flag. A mouse press picks a drag mode (quad centre or offset, spider or curly edge or
 * centre) or builds quad gates. When a drag or resize ends, each changed fig goes through
 * figChanged, which writes the fig back into its gate and records a GateMovedEdit. Callers must
 * then end the current undo edit themselves.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformController;
import com.zaldaza.fensaza.application.graphwindow.actions.GateMovedEdit;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.dialog.ConfirmPopDeletionDlog;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.Guide;
import com.zaldaza.layout.editor.drags.CurlyQuadCenterDrag;
import com.zaldaza.layout.editor.drags.CurlyQuadDrag;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.editor.drags.QuadCenterDrag;
import com.zaldaza.layout.editor.drags.QuadOffsetDrag;
import com.zaldaza.layout.editor.drags.SpiderCenterDrag;
import com.zaldaza.layout.editor.drags.SpiderEdgeDrag;
import com.zaldaza.layout.editor.layers.LayerAutoGate;
import com.zaldaza.layout.editor.layers.LayerCrosshair;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.editor.layers.LayerTetheredGate;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.data.RectUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Editor bound to one AbstractGraphController, which supplies the graph spec, coordinate
 * transformer, panel and physical size used by almost every method here.
 */
public class GraphEditor extends Editor
	{   
		/**
		 * Created on first use by getDropHandler and then reused, so every DropTarget built by
		 * makeDropTarget shares this one listener.
		 */
		private GraphDropHandler fDropHandler = null;
		
    /**
     * Histogram id sent with bin-detail queries. While it is null or empty, mouseMoved clears the
     * tooltip and sends no query.
     */
    String fCacheId = "";
    
		//Graph
		protected LayerCrosshair crosshairLayer;
		/**
		 * Built in init. When enabled it receives pointer positions through setAutoGateEvent and
		 * drives continueResizing.
		 */
		private LayerAutoGate autogateLayer;
		/**
		 * Built in init and driven by GraphDropHandler while a statistic node is dragged over the
		 * graph.
		 */
		private LayerTetheredGate tetheredGateLayer;
		protected FensaZaGraph fJGraph;
		
		
		//Data
		private boolean			fBadData = false;
		
		//Controller
		private AbstractGraphController fController = null;
		
		/**
		 * Steps run in order: base editor, then controller stored, then grid hidden and guide
		 * snapping turned off, then init builds the layers. A subclass overriding init is called
		 * here, before its own field initializers have run.
		 */
		public GraphEditor(Workspace workspace, AbstractGraphController controller)
			{
					super (workspace);
					fController = controller;
					hideGridLayer(); //don't accept grid or guide by default
					getGuide().snapOff();
					
					init();
			}
		
		/**
		 * Passes on the controller's action manager only when it is an FJActionManager; any other
		 * kind yields null.
		 */
		@Override
    public FJActionManager getActionManager ()
			{
				return fController.getActionManager() instanceof FJActionManager ? fController.getActionManager() : null;
			}
		
		@Override
    public String toString ()
			{
					// Reports " empty" while no fig layer exists yet.
					return figLayer == null ? " empty" : figLayer.toString();
			}
		
		@Override
    public void deleteSelection()
			{
				// With nothing selected, delete instead targets the graph's quad set, meaning the
				// visible child populations gated on this graph's x and y axes.
				if (!hasSelection())
					{
						//Try deleting the quad gates for this graph
						PopNode popNode = fController.getPopNode();
						if (popNode != null)
							{
								GraphSpec graphSpec = fController.getGraphSpec();
								@SuppressWarnings("unchecked")
								NodeList nodes = new NodeList(popNode.collectVisibleChildPops(graphSpec.getXAxisName(), graphSpec.getYAxisName()));
								// Requires exactly four populations whose first gate is a quad.
								// The size test runs before get(0), so an empty list never reaches
								// it, and the confirmation dialog appears only once both tests
								// pass.
								if (nodes.size() == 4 && nodes.get(0).getGate().isQuad() && getWorkspace().getView().getSTreeMgr().confirmNodeDeletion(nodes, getGraphController().getJFrame()))
									nodes.delete();
							}
						return;
					}
				// The base deletion clears the selection, so the first selected fig is taken
				// beforehand so it can still be handed to figDeleted.
				Fig fig = getFirstSelectedFig(); //grab for dispose
				super.deleteSelection();
				if (fig != null)
					fController.figDeleted(fig);
			}
		
		@Override
    protected boolean allowsMultipleSelection()
			{
				return true;
			}
		
    @Override
    public boolean supportsMarquee ()
			{
				return false;
			}
		
    @Override
    public boolean supportsDragCopy ()
			{
				return false;
			}
		
		@Override
    public boolean supportsMouseoverTooltips ()
			{
				return true;
			}
		
		/**
		 * The hit test runs without quad preference. Only the second click of a double click on a
		 * quad fig that has a node opens that node. The event is then consumed, and mousePressed
		 * checks for that before doing anything else.
		 */
		private void handleDoubleClickOnQuad (MouseEvent event)
			{
				Fig fig = getFigLayer().hitFig(event.getPoint(), false);
				GraphNode node = fig == null ? null : fig.getNode();
				if (event.getClickCount() == 2 && node != null && fig.isQuad())
					{
						fig.getNode().open(getWorkspace(), true);
						event.consume();
					}
			}
		
		/**
		 * Builds a hover tooltip listing up to ten IDs stored in the histogram bins near the
		 * pointer, but only while the arrow tool is active and a cache id is set.
		 */
		@Override
		public void mouseMoved (MouseEvent event)
			{
				super.mouseMoved(event);
				if (getToolBar() == null || getToolBar().getTool() != Tool.ARROW || fCacheId == null || fCacheId.length() == 0)
					{
						fJGraph.setToolTipText(null);
						return;
					}
				// Without a toolbar the tooltip is simply cleared.
				CoordinateTransformer transformer = fController.getCoordinateTransformer();
				Point pt = event.getPoint();
				double res = fController.getGraphSpec().getGraphResolution();
				// Pixel-to-bin scaling. With resolution 256 and a 512-pixel frame, pointer (100,
				// 100) gives x = 50 and y = 50. Bin y is then 256 - 50 = 206, because screen y
				// grows downward while bin y grows upward.
				double x = pt.getX() * (res / transformer.getFrameDimension().getWidth());
				double y = pt.getY() * (res / transformer.getFrameDimension().getHeight());
				Point binPoint = new Point((int)x, (int) (res - y));
				// The request nests BinDetail inside FcmlQuery inside FCML. It carries the
				// histogram id, the bin, a search radius of 5 and a limit of 10, and an ID child
				// names the field to return.
				SElement query = new SElement("FCML");
								SElement query1 = new SElement("FcmlQuery");
								query.addContent(query1);
								{
										query1.setString("queryId", "bd");
										SElement bd = new SElement("BinDetail");
										query1.addContent(bd);
										{
											bd.setString("histoID", fCacheId);
											bd.setInt("binX", (int)binPoint.getX());
											bd.setInt("binY", (int)binPoint.getY());
											bd.setInt("searchRadius", 5);
											bd.setInt("limit", 10);
											SElement e = new SElement("ID");
											bd.addContent(e);
										}
								}
				// The query runs synchronously on each mouse move, and caching is turned off so
				// every move asks again.
				Query bdq = new Query(query, null);
				bdq.setNoCaching();
				bdq.executeQuery();
				SElement ret = bdq.getResponseElement();
				if (ret != null)
					{
						// With a null response the tooltip is left as it was.
						SElement fcmlQuery = ret.getChild("FcmlQuery");
						SElement binDetail = fcmlQuery == null ? null : fcmlQuery.getChild("BinDetail");
						// On a cache miss the graph is regenerated for the controller's population
						// and the tooltip is cleared instead of filled.
						if (binDetail != null && binDetail.getBool("histoCacheMiss"))
						  {
								GraphNodeGraphGenerator gen = new GraphNodeGraphGenerator(fController.getPopNode(), getGraphSpec(), this, transformer);
								gen.generateGraph(true, null, true, true);
								fJGraph.setToolTipText(null);
						  }
						else if (binDetail != null && binDetail.getChildren().size() > 0)
							{
								// Each returned child's text becomes one line. Children a, b and c
								// give "<html>a<br/>b<br/>c</html>".
								String msg = "<html>";
								int n = 0;
								for (Iterator iter = binDetail.getChildren().iterator(); iter.hasNext();)
									{
										SElement e = (SElement) iter.next();
										msg += (n > 0 ? "<br/>" : "") + e.getTextContent(); 
										n++;
									}
								// A positive "limited" count adds a final line; for example, 4
								// gives "...(4 more)".
								int limited = binDetail.getInt("limited");
								if (limited > 0)
									msg += "<br/>"+ "...(" + limited + " more)";
								fJGraph.setToolTipText(msg + "</html>");
							}
						else
							fJGraph.setToolTipText(null);
					}
			}

    @Override
    public void setCacheId(String id)
      {
        fCacheId = id;
      }
    
		/**
		 * Every press first checks gate-edit permission. Without it an authorization-failure
		 * dialog appears and nothing else runs, including double-click opening.
		 */
		@Override
    public void mousePressed(MouseEvent event)
			{
				if (!getWorkspace().getPrefs().canEditGates())
					{
						SDialogs.authFail();
						return;
					}
				handleDoubleClickOnQuad(event);
				if (event.isConsumed())
					return;
				
				// With Alt held, the crosshair's current spider point is passed to makeQuads as an
				// extra point.
				Point pt = event.getPoint();
				SpiderPoint auxSpiderPt = event.isAltDown() ? getCrosshairLayer().getSpiderPt() : null;
				boolean hasQuads = !getFigLayer().getQuadFigs().isEmpty();
				Fig fig = getFigLayer().hitFig(pt, hasQuads);
				Tool tool = getToolBar() == null ? Tool.ARROW : getToolBar().getTool();
				Tool defaultGateTool = getWorkspace().getPrefs().getDefaultGateTool();
				boolean autoTool = getWorkspace().getPrefs().autoselectTool();
				
				// Auto-select applies only to a press on empty space with the arrow tool, when the
				// default gate tool is not the arrow, no quads exist and the preference is on.
				// Only the toolbar is switched; the local tool stays ARROW, so the new tool takes
				// effect on the next press.
				if (fig == null && tool.isArrow() && !defaultGateTool.isArrow() && !hasQuads && autoTool)
					{
						// On a one-dimensional graph, RANGE replaces the preferred default gate
						// tool here.
						if (!tool.is1DGateTool() && isOneDimensional())
							defaultGateTool = Tool.RANGE;
						if (getToolBar() != null)
								{
									getToolBar().setTool(defaultGateTool);
									getToolBar().repaint();
								}
					}
				
				// Quad and bisector tools build the gates at once and return to the previous tool.
				if (tool.isQuad() || tool.isBisector())
					{
						makeQuads(pt, auxSpiderPt);
						resetTool();
					}
				else if (tool == Tool.CURLYQUAD)
					{
						// The curly quad starts from edge points that the crosshair layer derives
						// from the press point.
						makeQuads(event.getPoint(), getCrosshairLayer().getInitialEdgePointsForCurlyQuad(event.getPoint()), true);
						getCrosshairLayer().setEnabled(false);
						resetTool();
						event.consume();
					}
				else if (tool == Tool.SPIDERQUAD)
					{
						// The spider centre starts 10 pixels right of and below the press, so a
						// press at (40, 60) puts the centre at (50, 70).
						Point centerPt = new Point(event.getPoint().x + 10,event.getPoint().y + 10);
						SpiderPoint spiderPoint = getCrosshairLayer().getInitialSpiderPointForSpiderQuad(event.getPoint());
						spiderPoint.setCenter(centerPt);
						makeQuads(event.getPoint(), spiderPoint);
						getCrosshairLayer().setEnabled(false);
						resetTool();
						event.consume();
					}
				else if (tool == Tool.ARROW && figLayer.getPointIsCloseToQuadPoint(pt))
					{
						// Near a quad centre point, the drag kind follows the fig type:
						// FigCurlyQuad gets a curly centre drag, FigPoly a spider centre drag, and
						// any other quad fig a rectangular centre drag.
						Fig quadFig = getFigLayer().hitQuadFig(pt);
						if (quadFig instanceof FigCurlyQuad)
							doCurlyCenterDrag(event, pt, ((FigCurlyQuad) quadFig).getSpiderPoint());
						else if (quadFig instanceof FigPoly)
							{
								SpiderPoint spiderPoint = getFigLayer().getSpiderPoint((FigPoly) quadFig);
								doSpiderCenterDrag(event, pt, spiderPoint);
							}
						else if (quadFig != null)
							doQuadCenterDrag(quadFig, pt, event);
					}
				else if (tool == Tool.ARROW && hasQuads && figLayer.getPointIsOnQuadEdge(pt) && (fig == null || fig.isQuad()))
					{
						// Collects rectangular quad figs whose border lies within 15 pixels of the
						// press. Only a count of exactly two starts an offset drag; any other
						// count starts nothing.
						FigList quadFigs = getFigLayer().getQuadFigs();
						FigList maybes = new FigList();
						for (int i = 0; i < quadFigs.size(); i++)
							{
								Fig quadFig = quadFigs.get(i);
								Rectangle rect = quadFig.getBounds();
								if (quadFig.isRectangular() && RectUtil.pointOnBorder(pt, rect, 15))
									maybes.add(quadFig);
							}
						if (maybes.size() == 2)
							doQuadOffsetDrag(maybes, pt, event);
					}
				else if (tool == Tool.ARROW && figLayer.pointCloseToASpiderEdgePoint(pt))
					{
						//Try to handle case regardless of whether the fig was hit.  Underlying gates are not as 'thick' as spider quad edges
						if (fig == null)
							fig = figLayer.hitFig(pt, false);
						// A non-quad fig that was hit is replaced by the fig beneath it. The
						// spider drag starts only when that fig is a FigPoly.
						if (fig != null)
							{
								if (!fig.isQuad())
									fig = figLayer.hitUnder(pt, fig);
								if (fig.isFigPoly())
									{
										SpiderPoint spiderPoint = getFigLayer().getSpiderPoint((FigPoly) fig);
										doSpiderEdgeDrag(event, pt, spiderPoint);
									}
							}
					}
				else if (tool == Tool.ARROW && getFigLayer().pointCloseToACurlyQuadEdge(pt))
					{
						// A curly edge drag starts only when the fig found is a FigCurlyQuad;
						// otherwise this press does nothing more.
						FigCurlyQuad fig2 = null;
						if (fig == null)
							fig = getFigLayer().hitFig(pt, false);
						if (fig != null && fig instanceof FigCurlyQuad)
							fig2 = (FigCurlyQuad) fig;
						if (fig2 != null)
							{
								doCurlyEdgeDrag(event, pt, fig2.getSpiderPoint());
							}
					}
				else
					super.mousePressed(event);
				// When no drag mode came out of the press, the tool reset is queued with
				// invokeLater, so it runs after the current event has finished being handled.
				if (getDragMode() == null)
					SwingUtilities.invokeLater(new Runnable()
						{
							@Override
							public void run()
								{
									resetTool();
								}
						});
				if (getGraphPanel() != null)
					getGraphPanel().repaint();
			}


		/**
		 * The edge index comes from the press point, the spider point and the graph's physical
		 * size; it tells the drag which edge moves.
		 */
		private void doCurlyEdgeDrag (MouseEvent event, Point pt, SpiderPoint spiderPoint)
      {
        CurlyQuadDrag drag = new CurlyQuadDrag(event, this, getFigLayer().getSpiderEdgeHit(
            pt, spiderPoint, getGraphPhysicalDimension()), spiderPoint);
        doDrag(drag, event);
      }

		private void doSpiderEdgeDrag (MouseEvent event, Point pt, SpiderPoint spiderPoint)
      {
        int edgeHit = getFigLayer().getSpiderEdgeHit(pt, spiderPoint,
            getGraphPhysicalDimension());
        SpiderEdgeDrag drag = new SpiderEdgeDrag(event, this, edgeHit, spiderPoint);
        doDrag(drag, event);
      }
		
		/**
		 * Centre and edge helpers each build their drag and hand it to doDrag, which puts it into
		 * effect.
		 */
		private void doCurlyCenterDrag (MouseEvent event, Point pt, SpiderPoint spiderPoint)
      {
        CurlyQuadCenterDrag drag = new CurlyQuadCenterDrag(event, this, spiderPoint);
        doDrag(drag, event);
      }
		
		private void doSpiderCenterDrag (MouseEvent event, Point pt, SpiderPoint spiderPoint)
      {
        SpiderCenterDrag drag = new SpiderCenterDrag(event, this, spiderPoint);
        doDrag(drag, event);
      }

		private void doQuadCenterDrag (Fig quadFig, Point pt, MouseEvent event)
      {
				QuadCenterDrag drag = new QuadCenterDrag(event, this);
        doDrag(drag, event);
      }
		
		/**
		 * Moves the border shared by two adjacent rectangles. Side-by-side pairs must match in y
		 * and height, and stacked pairs must match in width; any other pair starts no drag.
		 */
		private void doQuadOffsetDrag(FigList maybes, Point pt, MouseEvent event)
      {
        Fig qf1 = maybes.get(0);
				Fig qf2 = maybes.get(1);
				if (!(qf1 instanceof FigRect) || !(qf2 instanceof FigRect))
					return;
				FigRect fig1 = (FigRect) qf1;
				FigRect fig2 = (FigRect) qf2;
				int fig1X = fig1.getX();
				int fig2X = fig2.getX();
				int fig1Y = fig1.getY();
				int fig2Y = fig2.getY();
				if (fig1X != fig2X)
					{
						if (fig1Y != fig2Y || fig1.getHeight() != fig2.getHeight())
							return;
						// Orders the pair so fig1 is the left rectangle. Rectangles at x 0 and x
						// 100 leave fig1 at x 0.
						if (fig1X > fig2X)
							{
								FigRect tempFig = fig1;
								fig1 = fig2;
								fig2 = tempFig;
							}
					}
				else if (fig1X == fig2X)
					{
						if (fig1.getWidth() != fig2.getWidth())
							return;
						// Same ordering for a stacked pair: fig1 becomes the upper rectangle, the
						// one with the smaller y.
						if (fig1Y > fig2Y)
							{
								FigRect tempFig = fig1;
								fig1 = fig2;
								fig2 = tempFig;
							}
					}
				// The first rectangle is filled gray while the offset drag runs.
				fig1.setFilled(true);
				fig1.setFillColor(Color.gray);
				
				QuadOffsetDrag drag = new QuadOffsetDrag(event, this, fig1, fig2);
				// Unlike doDrag, quads stay visible and the crosshair is switched off, so
				// mouseDragged passes the motion to the base editor's drag handling.
				setIsCrosshairEnabled(false);
				setDragMode(drag);
				event.consume();
      }
		
		/**
		 * Hides the quads and enables the crosshair. mouseDragged then takes its crosshair branch
		 * for the whole drag, and consuming the event keeps other handlers from acting on the
		 * press.
		 */
		private void doDrag(DragMode dragMode, MouseEvent event)
      {
        getFigLayer().hideQuads();
				setIsCrosshairEnabled(true);
				setDragMode(dragMode);
				event.consume();
      }
		
		@Override
		public void mouseDragged (MouseEvent event)
			{			
				// With the crosshair on, spider edge and spider centre drags advance only when the
				// crosshair holds a spider point. A centre drag also moves the cross point to the
				// pointer.
				if (isCrosshairEnabled())
					{
						boolean isSpiderEdgeDrag = getDragMode() instanceof SpiderEdgeDrag;
						if (isSpiderEdgeDrag && getCrosshairLayer().getSpiderPt() != null)
							((SpiderEdgeDrag) getDragMode()).continueDrag(event);
						if (getDragMode() instanceof SpiderCenterDrag && getCrosshairLayer().getSpiderPt() != null)
							{
								((SpiderCenterDrag) getDragMode()).continueDrag(event);
								getCrosshairLayer().setCrossPt(event.getPoint());
						  }
						// The edge flag changes how the crosshair is drawn while a spider edge is
						// being moved.
						setCrossHairEvent(event.getPoint(), true, isSpiderEdgeDrag);
					}
				else
					super.mouseDragged(event);
			}
		
    /**
     * Every pointer update also shows the crosshair at that point, with the edge flag off.
     */
    @Override
    public void setUnderMouse(MouseEvent e)
	    {
				super.setUnderMouse(e);
	    	setCrossHairEvent(e.getPoint(), true, false);
	    }
		
		/**
		 * On exit the autogate point is replaced with (-1, -1) through setAutoGateEvent.
		 */
		@Override
    public void mouseExited(MouseEvent event)
			{
				super.mouseExited(event);
				if (isAutogating())
					{
						setAutoGateEvent(event, false);
					}
			}
		
		/**
		 * Clicks are ignored while the data set is marked unreadable.
		 */
		@Override
    public final void mouseClicked(MouseEvent event)
			{
				if (!isBadData())
					super.mouseClicked(event);
			}

		/**
		 * The figs passed in are not used; removal is left to the controller's delete action.
		 */
		@Override
    public void removeFigs(FigList figsToRemove)
			{
				fController.doDeleteAction();
			}
		
		/**
		 * Runs from the constructor after the base editor exists. It builds the crosshair,
		 * tethered-gate and autogate layers that the rest of the class uses.
		 */
		protected void init()
			{
				crosshairLayer = new LayerCrosshair(this);
				tetheredGateLayer = new LayerTetheredGate(this);
        {
          setAutogateLayer(new LayerAutoGate(this));
        }
			}

		private GraphSpec getGraphSpec()
	  	{
	    	return fController.getGraphSpec();
	  	}

		@Override
    public boolean isOneDimensional ()
    {
    	return getGraphSpec().is1D();
    }
		
		
		/**
		 * Stop crosshair layer when we hit a point
		 */
		public void completeCrosshair()
			{
				if (crosshairLayer != null)
					crosshairLayer.setEnabled(false);
				setIsCrosshairEnabled(false);
			}
		
		public void setIsCrosshairEnabled(boolean isEnabled)
			{
				if (crosshairLayer != null)
					crosshairLayer.setEnabled(isEnabled);
			}
		
		/**
		 * Reports false when there is no layer. mouseDragged uses this to choose between crosshair
		 * handling and base dragging.
		 */
		public boolean isCrosshairEnabled()
			{
				return crosshairLayer == null ? false : crosshairLayer.enabled();
			}
		
		public void setIsAutoGateEnabled(boolean isEnabled)
			{
				if (getAutogateLayer() != null)
					getAutogateLayer().setEnabled(isEnabled);
			}
		
		/**
		 * The crosshair is told whether a spider edge drag is in progress, and the autogate layer
		 * then gets the same pointer.
		 */
		@Override
		public void setTrackingEvent (MouseEvent e, boolean b)
	    {
				boolean isSpiderEdgeDrag = getDragMode() instanceof SpiderEdgeDrag;
				setCrossHairEvent(e.getPoint(), b, isSpiderEdgeDrag);
				setAutoGateEvent(e, b);
	    }
		
		/**
		 * Only an enabled autogate layer is updated and repainted. When b is false it receives
		 * (-1, -1) in place of the pointer.
		 */
		void setAutoGateEvent (MouseEvent e, boolean b)
	    {
	    	if (getAutogateLayer() != null && getAutogateLayer().enabled())
		    	{
	    			getAutogateLayer().setCurrentPoint(b ? e.getPoint() : new Point(-1, -1));
		    		repaint();
		    	}
	    }

		public void setCrossHairEvent(Point pt, boolean showCrossHair, boolean isOnEdge)
	    {
			if (crosshairLayer != null)
			{
				crosshairLayer.setCrossHairEvent(pt, showCrossHair, isOnEdge);
				repaint();
			}
	    }

		/**
		 * Each layer is painted after the previous one, so the autogate layer appears over the
		 * tethered gate, which appears over the crosshair.
		 */
		@Override
		public void paintSpecialLayers(Graphics2D g)
			{
				// paint order:
				//   crosshair, then tethered gate, then autogate
				
				if (crosshairLayer != null)
					crosshairLayer.paint(g);		
				if (tetheredGateLayer != null)
					tetheredGateLayer.paint(g);
		    if (getAutogateLayer() != null)
					getAutogateLayer().paint(g);
			}
		
	  public void setAutogateLayer(LayerAutoGate autogateLayer)
      {
        this.autogateLayer = autogateLayer;
      }

	  public LayerAutoGate getAutogateLayer()
      {
        return autogateLayer;
      }


		public LayerCrosshair getCrosshairLayer()
			{
				return crosshairLayer;
			}

		/**
		 * @param pt
		 * @return true if the pt is inside the graph area
		 */
		@Override
		public boolean pointInGraphField(Point pt)
			{
				// With no controller, every point counts as inside.
				if (getGraphController() == null)
					return true;
				// The rectangle starts at the origin and excludes its right and bottom edges. For
				// a 400x300 graph, (399, 299) is inside but (400, 0) is not.
				return (new Rectangle(getGraphPhysicalDimension())).contains(pt);
			}

		/**
		 * Properties and double click both open the selected child population; the hit fig is not
		 * consulted.
		 */
		public final void doProperties(MouseEvent event)
			{
				getGraphController().openSelectedChildPopulation(event);
			}

		@Override
    protected void doDoubleClick (MouseEvent event, Fig hitFig)
			{
				getGraphController().openSelectedChildPopulation(event);
			}

		protected GraphEditorUndo createEditorUndo()
			{
				return new GraphEditorUndo(this);
			}
		
		public void setFJGraph(FensaZaGraph jGraph)
			{
				fJGraph = jGraph;
			}
		
		public FensaZaGraph getFJGraph()
		  {
		  	return fJGraph;
		  }
		
	    @Override
	    protected void paintBackground(Graphics2D g)
		    {
					// The transform is saved so later layers are not drawn with any change made
					// during background painting.
					AffineTransform at = g.getTransform();
					super.paintBackground(g);

					// paint logical content of layer
					AbstractGraphController graphController = getGraphController();
					FigList figs = graphController.getBackgroundFigs();
					if (figs == null)
							return;
					
		    	// Two passes: buffered figs first, then the rest.
		    	
		    	for (Fig fig : figs)
			    	{
			    		// Buffered figs are painted first so the others draw over them. A null
			    		// entry fails the instanceof test, so this pass needs no null check.
			    		if (fig instanceof FigBuffered)
			    				fig.paint(g);
			    	}

		    	for (Fig fig : figs)
						{
							if (fig == null) continue;
							// FigRect figs are not drawn as background.
							if (fig instanceof FigBuffered ||
									fig instanceof FigRect) // rectangles are not painted here
								continue;
							fig.paint(g);
						}
					
		    	GraphSpec graphSpec = graphController.getGraphSpec();
		    	// The grid is drawn after the background figs, so it lies over them.
		    	if (graphSpec != null && graphSpec.getShowGrid())
		    		paintGrid(g);

					g.setTransform(at); // restore transform
	    	}

		/**
		 * Display a 'gridded' background, by drawing one pixel wide lines at the labelled ticks of the x and y axes.
		 */
	  void paintGrid (Graphics2D g)
      {
	      // Draws one line per labelled tick only; unlabelled ticks are skipped, and nothing is
	      // drawn when there is no coordinate transformer.
	      AbstractGraphContainer gw = getGraphPanel();
	      g.setColor((Color)getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.gridColor));
	      CoordinateTransformer trans = getCoordinateTransformer();
	      GraphEnclosure ge = gw.getGraphEnclosure();
	      Axis axis = ge.getXAxis();
	      int zeroY = gw.getHeight();
	      if (trans != null)
	      	{
				    Transform transform = axis.getTransform();
						if (transform != null)
							{
								for (AxisTick tick : transform.getAxisTickIterator())
									{
										if (!tick.isLabel())
											continue;
										int x = trans.scaleToFrameX(tick.getScaleValue());
										// Each vertical line sits one pixel left of the tick's
										// frame position and spans the panel height. A tick at
										// frame x 120 draws from (119, 0) to (119, height).
										g.drawLine(x - 1, 0, x - 1, zeroY);
									}
							}
						Transform tX = ge.getYAxis().getTransform();
						int zeroX = gw.getWidth();
						if (tX != null)
							{
								for (AxisTick tick : tX.getAxisTickIterator())
									{
										if (!tick.isLabel())
											continue;
										// Y ticks give horizontal lines across the panel width,
										// also shifted by one pixel.
										int x = trans.scaleToFrameY(tick.getScaleValue());
										g.drawLine(0, x - 1, zeroX, x - 1);
									}
							}
					}
      }
		
    protected boolean needsSizeUpdate(MouseEvent event)
			{
				return false;
			}

    /**
     * newGateColor returns this value, so new gates are dark gray.
     */
    protected Color getDefaultColor()
			{
				return Color.darkGray;
			}
		
    public boolean supportAutoSelectGate()
			{
				return true;
			}
		
		public boolean is1D()
      {
        return getGraphController().getGraphSpec().is1D();
      }

    public boolean isHistogram()
      {
        return getGraphController().getGraphSpec().isHistogram();
      }
		
		@Override
    protected Fig createNewFigFromTool (MouseEvent event)
			{
				// New gate figs start unfilled.
				Fig fig = super.createNewFigFromTool(event);
				if (fig != null)
					fig.setFilled(false);
				return fig;
			}
		
		@Override
    protected Tool getDefaultTool()
			{
				// For platform plots, we want to default to the arrow
				GraphNode platNode = fController.getNode(false);
				// Platform nodes open with the arrow tool, whatever the base default is.
				if (platNode != null && platNode.isPlatformNode())
					return Tool.ARROW;
				return super.getDefaultTool();
			}
		
			public void actionPerformed (ActionEvent e)
				{
				}
		
		/**
		 * Typed keys take the same path as pressed keys.
		 */
		public final void keyTyped (KeyEvent event)
		  {
		  	keyPressed(event);
		  }
		
		public final void keyPressed (KeyEvent event)
			{
				char key = event.getKeyChar();
				// Only an in-progress polygon reacts. Escape aborts its creation, and any other
				// key resets it.
				if (getEditFig() != null && getEditFig() instanceof FigPoly)
					{
						if (key == KeyEvent.VK_ESCAPE)
							abortItemCreation();
						else
							{
								reset(getEditFig()); //reset to before enter or space
							}
					}
					
			}

		/**
		 * Escape and other key actions go to the current drag mode only when one is active.
		 */
		public void doEscapeAction()
	    {
	    	if (fDragMode != null)
	    		fDragMode.doEscapeAction();
	    }
		
		public void doKeyAction()
		  {
		  	if (fDragMode != null)
		  		fDragMode.doKeyAction();
		  }

		/**
		 * @return true if data set is not readable
		 */
		public boolean isBadData()
			{
				return fBadData;
			}

		public void setBadData(boolean badData)
			{
				fBadData  = badData;
			}

		public Color newGateColor()
      {
        return getDefaultColor();
      }

		/**
		 * Set up a gate when fig is created
		 */
		@Override
    public boolean figCreated(Fig fig, MouseEvent event)
			{
				// Unreadable data refuses new gates. Open table edits are stopped so they are
				// finished before the gate is made.
				if (isBadData())
					return false;
				//Stop any table edits before creating the new gate.
				getWorkspace().getSampleTreeTable().stopEdits();
				// The controller decides whether the fig becomes a gate. Only on success is the
				// fig added and written to its gate. The undo group is then closed, since
				// figChanged leaves it open.
				boolean ok = getGraphController().figCreated(fig, event);
				if (ok)
					{
						addFig(fig, true);
						figChanged(fig);
						getWorkspace().getUndoMgr().endCurrentEdit();
					}
				// Repainting happens whether or not the gate was made.
				repaint();
				return ok;
			}
		
    @Override
    public void completeResize()
			{
				// The resized fig is written to its gate and the undo group closed before the base
				// editor finishes the resize. Both overlay layers are then switched off.
				if (getEditFig() != null)
					figChanged(getEditFig());
				getWorkspace().getUndoMgr().endCurrentEdit();
				super.completeResize();
				setIsCrosshairEnabled(false);
				setIsAutoGateEnabled(false);
			}
		
    @Override
    public void completeDrag(MouseEvent event)
			{
				// Gates are updated only when the pointer actually moved, that is, when the last
				// point differs from the press point.
				if (getPrevPoint() != null && !PointUtil.ptsEqual(getOriginalPoint(), getPrevPoint()))
				  {
						// A copy of the selection is iterated, because figChanged reselects figs
						// by node while the loop runs.
						for (Fig fig : new FigList(getSelectedFigs()))
							figChanged(fig);
						getWorkspace().getUndoMgr().endCurrentEdit();
				  }
				super.completeDrag(event);
				setIsCrosshairEnabled(false);
				setIsAutoGateEnabled(false);
			}
		
		/**
		 * the user has adjusted a gate. Update the gate from the fig.
		 * This method also creates the undo edit, but does NOT end the current undo edit group.
		 * A separate call to getWorkspace().getUndoMgr().endCurrentEdit() is mandatory
		 */
		@SuppressWarnings("unchecked")
    public void figChanged(Fig fig)
			{
				if (fig == null)
					return;
				Gate gate = fig.getGate();
				// A fig without a gate is passed to the controller when it belongs to a platform
				// node, and to a ParameterTransformController; either, both or neither may apply.
				if (gate == null)
					{
						AbstractGraphController gc = getGraphController();
						if (gc.getNode().isPlatformNode())
							gc.figChanged(fig);
						if (gc instanceof ParameterTransformController)
							((ParameterTransformController)gc).figChanged(fig);
						return;
					}
				// Pivot gates are handled only by a GateWinController and are left unchanged under
				// any other controller.
				if (gate.isPivotGate())
					{
						AbstractGraphController gc = getGraphController();
						if (gc instanceof GateWinController)
							gc.figChanged(fig);
						return;
					}
				
				CoordinateTransformer trans = getCoordinateTransformer();
				// If the user declines to change a percent gate, the fig is reshaped from the
				// unchanged gate so the display matches it again.
				if (gate.isPercentGate() && !confirmPercentChange())
					{
						gate.updateFig(fig, trans);
						return;
					}
				
				PopNode pop = (PopNode) fig.getNode();
				// A fig whose sample differs from the controller's sample is logged as an error,
				// but processing continues.
				if (fig.getNode().getSample() != getGraphController().getSample())
					Log.error("BUG 1394");
				if (pop == null)
					return;
				String popName = pop.getName();
				//Check that we have the most up-to-date gate from our parent to the child
				if (pop.getParentPop() != null)
					pop = (PopNode) pop.getParentPop().findChild(popName);
				// The child is looked up again by name under its parent, so the edit applies to
				// the population currently attached there rather than the one the fig holds.
				if (pop == null)
					return;
				Gate origGate = pop.getGate();
				if (origGate == null)
					return;
				// For a linear-spread sample, a gate shape the transformer rejects is refused with
				// a notice and a redraw, and the gate stays unchanged.
				if (((CSVSample) pop.getSample()).isLinearSpread() && !trans.isValidSpreadZerosGate(fig))
					{
						SDialogs.notify("Invalid gate when spread zeroes is enabled.\nMax gate boundaries must be greater than zero.");
						if (getGraphPanel() != null)
							getGraphPanel().inval();
						return;
					}
				// Order matters: the adjustment is cleared, the old shape is captured as a fig,
				// and only then is the gate overwritten from the edited fig. GateMovedEdit
				// receives both shapes, before and after.
				origGate.clearAdjustment(); 
				AnnotatedFig origFig = origGate.makeFig(trans, pop, this);
				origGate.locationFromFig((AnnotatedFig)fig, trans, pop);
				GateMovedEdit edit = new GateMovedEdit(origGate, origFig, (AnnotatedFig)fig, trans, pop);
				// Significance is passed to gateModified, and only significant edits are added to
				// the undo manager.
				boolean significant = edit.isSignificant();
				pop.gateModified(figLayer.getContents(), significant);	
				// When that preference holds and the population has children of that kind, the
				// population's gate is invalidated along with its sibling's gate when one exists.
				if (FJPrefs.isRaindance() && pop.hasRaindanceChildren())
				  { 
				    PopNode sibling = pop.getRaindanceSibling();
				    if (sibling != null)
				      sibling.invalidateGate();
				    pop.invalidateGate();
				  }
				if (significant)
					getWorkspace().getUndoMgr().addEdit(edit);
				// The fig for the re-fetched population is selected, then the panel is redrawn and
				// its buttons refreshed.
				figLayer.selectByNode(pop);
			
				AbstractGraphContainer gp = getGraphPanel();
				if (gp != null)
					{
						gp.inval();
						gp.adjustButtons();
					}
			}

		public boolean confirmPercentChange()
			{
				return SDialogs.confirm(new DictKey("gw.change.allow"));
			}

		/**
		 * Mutate the last resize, to accomplish auto gating
		 */
    @Override
    public void continueResizing (Point lastPt, Point thisPt, Fig gateFig)
			{
				// Only acts while autogating.
				LayerAutoGate autogateLayer = getAutoGateLayer();
				if (autogateLayer == null || !isAutogating())
					return;
				
				//locate the closestPoly, but account for any zoom
				Point center = new Point((int) (lastPt.x/autogateLayer.getScaleX()), (int) (lastPt.y/autogateLayer.getScaleY()));
				
				// The pointer is divided by the layer scale to find the closest polygon in
				// unscaled space; lastPt (200, 100) at scale 2 searches near (100, 50). A clone is
				// reduced, rescaled to the view and dragged, so the layer's own polygon is not
				// changed.
				FigPoly fig = (FigPoly) autogateLayer.getClosestPoly(center).clone(); 
				fig.reduce();
				fig.scale(autogateLayer.getScaleX(), autogateLayer.getScaleY());
				fig.scaleDrag(lastPt, thisPt);
				
				//swap out the Fig in the editFig position

				getFigLayer().detachWithDependents(gateFig);
				// The old gate fig and its dependents were detached, and the clone now takes its
				// place as the edit fig.
				setEditFig(fig);
				getFigLayer().add(fig);
			}
		
		@Override
    public void figSelectionChanged()
			{
				// getGraphController returns fController, so the controller is notified twice,
				// once before and once after the base handling.
				Fig fig = getFirstSelectedFig();
				getGraphController().figSelectionChanged(fig);
				super.figSelectionChanged();
				
				fController.figSelectionChanged(fig);
				// The tethered-gate layer then follows the new selection.
				tetheredGateLayer.adjustToSelection();
			}
		
		public LayerAutoGate getAutoGateLayer()
		  {
		  	return getAutogateLayer();
		  }
		
		public boolean isAutogating()
			{
				return getAutoGateLayer() != null && getAutoGateLayer().enabled();
			}
		
    @Override
    public boolean wantResizeDrags()
	    {
	    	// allow resize to override drag if autogating tool is enabled
	    	return isAutogating();
	    }

		@Override
    public void clear()
	    {
				// Does nothing without a selection. Otherwise the controller must allow clearing
				// and the user must confirm before figs are removed and the controller
				// re-evaluates.
				if (getSelectedFigs() == null || getSelectedFigs().size() <= 0)
					return;
				if (getGraphController().canClear())
					if (ConfirmPopDeletionDlog.confirm(getSelectedFigs()))
						{
							super.clear();
							getGraphController().eval();
						}
	    }

		public CoordinateTransformer getCoordinateTransformer()
			{
				return fController.getCoordinateTransformer();
			}

		/*
		 * Return the container on which this Editor is showing the content
		 */
		public AbstractGraphContainer getGraphPanel ()
			{
				return fController.getGraphPanel();
			}

		/**
		 * Return the GatePanel if the container on which this Editor is showing the content
		 * is a GatePanel. Return null otherwise.
		 */
		public GatePanel getGatePanel ()
    	{
				return getGraphPanel() instanceof GatePanel ? (GatePanel)getGraphPanel() : null;
    	}
		
		@Override
    public Dimension getGraphPhysicalDimension ()
			{
				return fController.getGraphSizePhysical();
			}

		/**
		 * The guide comes from the inherited controller field, not from fController.
		 */
		public Guide getGuide()
			{
				return controller.getGuide();
			}

		@Override
    public boolean isGraphEditor ()
			{
				return true;
			}
		
		@Override
    public boolean supportsAlign ()
			{
				return false;
			}

		/**
		 * pass input focus to the graph
		 */
		@Override
    public void requestFocus ()
			{
				if (getFJGraph() != null)
					getFJGraph().requestFocus();
			}

		@Override
		public boolean handleAction(ActionEvent e)
	    {
			  String cmd = e.getActionCommand();
			 // The group command is accepted but does nothing, so figs cannot be grouped in a
			 // graph.
			 if (LECommand.GROUP.match(cmd))
			 	  return true;
			else
				return super.handleAction(e);
	    }	

		@Override
		public AbstractGraphController getGraphController()
			{
				return fController;
			}
		
		public AbstractGraphWinController getGraphWinController()
			{
				// Null when the controller is not a window controller; makeQuads then does
				// nothing.
				return fController instanceof AbstractGraphWinController ? (AbstractGraphWinController) fController : null;
			}

		public void makeQuads(Point pt, SpiderPoint spiderPoint)
			{
				makeQuads(pt, spiderPoint, false);
			}
		
		/**
		 * Deselects first so that only the new quad populations end up selected. Closing the undo
		 * edit right after the gates are made lets them undo as one step. The graph panel must
		 * exist here for the button update.
		 */
		public void makeQuads(Point pt, SpiderPoint spiderPoint, boolean isCurly)
			{
				boolean is1D = is1D();
				deselectAll();
				AbstractGraphWinController gwc = getGraphWinController();
				if (gwc != null)
					{
						List<PopNode> nodes = gwc.makeQuads(is1D, pt, spiderPoint, isCurly);
						getWorkspace().getUndoMgr().endCurrentEdit(); //End edit after gates are made
						selectNodes(nodes);
						getGraphPanel().adjustButtons();
					}		
			}
		
		/**
		 * As makeQuads, for an editor whose controller has no window (gates made by a command
		 * rather than by the mouse): the quad gates are made as one undo step, and nothing is
		 * selected or redrawn.
		 */
		public void makeQuadsWithoutGraphPanel(Point pt, SpiderPoint spiderPoint, boolean isCurly)
			{
				AbstractGraphWinController gwc = getGraphWinController();
				if (gwc == null)
					return;
				gwc.makeQuads(is1D(), pt, spiderPoint, isCurly);
				getWorkspace().getUndoMgr().endCurrentEdit();
			}

		/**
		 * Adds to the current selection each fig found by its node's name. Null nodes and names
		 * without a fig are skipped.
		 */
		public void selectNodes(List<PopNode> nodes)
		  {
		    LayerDiagram figLayer = getFigLayer();
				for (PopNode node : nodes)
					{
						Fig fig = null;
						if (node != null)
							fig = figLayer.findFigByNodeName(node.getName());
						if (fig != null)
							figLayer.selectFig(fig);
					}
		  }
		
		public void scaleGateFigs()
			{
			}

		/**
		 * Popups appear only when the editor is shown on a GatePanel; both overloads ignore the
		 * hit fig.
		 */
		@Override
    public void doRightClick(MouseEvent event)
			{
				if (getGatePanel() != null)
					getGatePanel().maybeDoPopup(event);
			}

		@Override
    public void doRightClick (MouseEvent event, Fig hitFig, boolean hitSelected)
			{
				if (getGatePanel() != null)
					getGatePanel().maybeDoPopup(event);
			}
		
		public DropTarget makeDropTarget(Component component)
			{
				return new DropTarget(component, getDropHandler());
			}
		
		protected GraphDropHandler getDropHandler()
	    {
	    	if (fDropHandler == null)
	    		{
	    			fDropHandler = new GraphDropHandler();
	    		}
	    	return fDropHandler;
	    }
		
		public void transpose ()
			{
				getCrosshairLayer().transpose();
			}

		/**
		 * The crosshair's spider work is completed first, then the crosshair is switched off.
		 */
		public void completeSpiderDrag ()
			{
				getCrosshairLayer().complete();
				setIsCrosshairEnabled(false);
			}
		
		/**
		 * Tethers a dragged statistic node to a gate on this graph through the tethered-gate
		 * layer.
		 */
		class GraphDropHandler implements DropTargetListener
			{
				
				/* (non-Javadoc)
				 * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
				 */
				@Override
        public void dragEnter (DropTargetDragEvent event)
					{
						// Focus moves to the graph as soon as a drag enters.
						getAwtComponent().requestFocus();
						StatisticNode node = NodeTransfer.findFirstNodeOfType (event.getTransferable(),
													getWorkspace(),StatisticNode.class);
						// The layer is enabled for any statistic node. The node is accepted only
						// when its sample is this graph's sample or a control sample; otherwise
						// the layer shows the illegal-statistic text.
						if (node != null)
							{
								tetheredGateLayer.setEnabled(true);
								Sample nodeSample = node.getSample();
								if (nodeSample != null && (nodeSample == getGraphController().getSample() || nodeSample.isControl()))
									{
								    tetheredGateLayer.setDragStatistic(node);
								    dragOver(event);
									}
								else
									{
										tetheredGateLayer.setInfoText(LayerTetheredGate.ILLEGAL_STAT_KEY.lookup());
									}
							}
					}

				/* (non-Javadoc)
				 * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
				 */
				@Override
        public void dragExit (DropTargetEvent event)
					{
				    // Leaving the graph disables and resets the tethered-gate layer.
				    tetheredGateLayer.setEnabled(false);
				    tetheredGateLayer.reset();
						repaint();
					}

				/* (non-Javadoc)
				 * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
				 */
				@Override
        public void dragOver (DropTargetDragEvent event)
					{
						// Location and drop action are updated on every move, followed by a
						// repaint.
						tetheredGateLayer.dndUpdate(event.getLocation(), event.getDropAction());
						repaint();
					}

				/* (non-Javadoc)
				 * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
				 */
				@Override
        public void drop (DropTargetDropEvent event)
					{
						// Applies the same sample rule as dragEnter. The location is updated once
						// more before the drop, and a drop the layer rejects resets it.
						StatisticNode node = NodeTransfer.findFirstNodeOfType(event.getTransferable(),
																									getWorkspace(),StatisticNode.class);
						if (node != null)
							{
								Sample nodeSample = node.getSample();
								if (nodeSample == getGraphController().getSample() || (nodeSample != null && nodeSample.isControl()))
									{
								    tetheredGateLayer.dndUpdate(event.getLocation(), event.getDropAction());
										if (tetheredGateLayer.dropStatistic(node))
											{
												// The drop is accepted and completed only when the
												// layer took the statistic.
												event.acceptDrop(event.getDropAction());
												event.dropComplete(true);
											}
										else
											tetheredGateLayer.reset();
									}
							}
						repaint();
					}

				/* (non-Javadoc)
				 * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
				 */
				@Override
        public void dropActionChanged (DropTargetDragEvent event)
					{
						// An action change updates the layer but does not repaint.
						tetheredGateLayer.dndUpdate(event.getLocation(), event.getDropAction());
					}
	}

	}
