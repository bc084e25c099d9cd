/*
 * Puts the main chart of a chart controller on the layout canvas and keeps its dependent chart and
 * axes in step with it. The constructor registers the figure with the controller as its main
 * chart. Each scale, resize and dependent change is passed on to the controller's chart. When
 * histograms are drawn as offset layers, it adds a draggable adjust point and a 3D grid, and
 * widens its bounds to cover the offset. Cloning saves the figure's element and replays it onto a
 * freshly built controller and figure.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class FigChartBox extends FigLightweightChartBox {
	boolean debug = false;

	public FigChartBox(LEChartController controller, Editor ed) {
		super(controller, ed);
		fController.setMainChart(this);
	}


	/**
	 * Returns string that accurately displays class type for this Fig.
	 */
	public String getElementName() {
		return "ChartData";
	}


	/**
	 * Extends the inherited element by marking it as having dependents, matching hasDependents
	 * always answering true.
	 */
	public SElement getElement() {
		SElement element = super.getElement();
		element.setBool("dependents", true);
		return element;
	}
	
	/**
	 * The alpha also goes to the controller's chart when one exists, so both fade together.
	 */
	public void setAlpha(float a) {
		super.setAlpha(a);
		if (getLEChart() != null){
			getLEChart().setAlpha(a);
		}
	}


	/**
	 * Return dependents, if any.
	 */
	public FigList getDependents() {
		return fController.getDependents();
	}

	/**
	 * Answer true if has adjustable dependents (e.g. axes).
	 */
	public boolean hasDependents() {
		return true; // axes
	}

	public void clearModulo() {
		fController.clearModulo();
	}

    public Fig getXAxis() {
        return this.getLEChart().getXAxis();
    }
    public Fig getYAxis() {
        return this.getLEChart().getYAxis();
    }

    @Override
    public void setScale(double xScale, double yScale) {
        // After the frame is rescaled, the chart is told to adapt so that its axes follow the new
        // size; multiplyScale does the same after a relative change.
        super.setScale(xScale, yScale);
        this.getLEChart().adaptToChart();
    }

    @Override
    public void multiplyScale(double x, double y) {
        super.multiplyScale(x, y);
        this.getLEChart().adaptToChart();
    }
	public void drawHandles( Graphics2D g ) {
		super.drawHandles( g );
		// The blue square is shown only while the 3D offset is active with offset histograms, and
		// never while printing; it covers x from p.x-6 to p.x+4 and y from p.y to p.y+10.
		if ( is3DOffsetActive() && getChartAttributes().getOffsetHistograms()) {
			if (!PrintManager.isPrinting()) {
				g.setColor( Color.blue );
				Point p = get3DAdjustPoint();
				g.fillRect( p.x - 6, p.y, 10, 10 );
			}
		}
    }

	/**
	 * The adjust point sits at the bottom-right corner, moved right by the horizontal offset and
	 * up by the vertical one; with right 200, bottom 300 and offsets 20 and 30 it is (220, 270).
	 */
	private Point get3DAdjustPoint() {
		 int hOffset = get3DHOffset();
		 int vOffset = get3DVOffset();
		 int adjx = getRight() + hOffset;
		 int adjy = getBottom()- vOffset;
		 return new Point(adjx,adjy);
	}
    
	public Fig hitFig( Point p0 , boolean childrenOnly )  {
		// Any hit inside, even on a child, answers this figure; otherwise a point within 10 pixels
		// of the adjust point also counts, because the squared distance must be below 100.
		Fig fig = super.hitFig(p0, childrenOnly );
		if ( fig != null) {
			return this;
		} else {
			long mdist=100;
			Point p = get3DAdjustPoint();
			long dist = PointUtil.distanceSquared( p0, p);
			if (dist < mdist){
				return this;
			}
		}
	return null;
	}


	public int pointToHandleIndex( Point p ) {
        // The adjust point only acts as a handle when layers are drawn offset, which needs more
        // than one layer; pointToHandleIndex then returns the fixed index 483.
        if (getChartAttributes().getOffsetHistograms() && getModel().depth() > 1) {
            long dist = PointUtil.distanceSquared(p, get3DAdjustPoint());
            if (dist < 100) {
                return 483;
            }
		}
		return super.pointToHandleIndex(p);
	}

	public void paintLayers(Graphics2D g) {
		// With no layers there is nothing to paint.
		if (getModel().depth()==0){
			return;
		}
        if (getChartAttributes().getOffsetHistograms() && getModel().depth() > 1) {
            if (isStaggerOffset()) {
                getLayerList().paintOffset(g, get3DHOffset(), get3DVOffset());
            } else {
				// In the non-staggered case, the layer order is reversed when the vertical offset
				// is under 98.
				boolean reverse = get3DVOffset() < 98;
				getLayerList().paintOffset(g, reverse);
			}

		} else {
			getLayerList().paint(g, true, this);
		}
	}


    boolean isStaggerOffset() {
        return getGraphSpec().isHistogram() && getChartAttributes().isStaggerOffset();
    }

    private boolean isStaggered3dOverlay() {
        return getModel().depth() > 1 && getGraphSpec().is1D() && getChartAttributes().getOffsetHistograms() && isStaggerOffset();
    }

	protected void paintGrid(Graphics2D g) {

        // The 3D grid is used only for staggered overlays of one-dimensional histograms with more
        // than one layer.
        if (isStaggered3dOverlay()) {
            int hOffset = get3DHOffset();
            int vOffset = get3DVOffset();
            if (getParentEditor().getCanvasPanel() != null) {
            	//adjust vertical to visible area
                vOffset = Math.min(vOffset, getParentEditor().getCanvasPanel().getBounds().y);
            }
            // A zero offset, including one clamped to zero by the panel position, would flatten
            // the grid, so both offsets fall back to 72.
            if (vOffset == 0) {
                vOffset = 72;
                hOffset = 72;
            }
            Options3D optxz = new Options3D(hOffset, vOffset, 1.25, 22, 0);
            GParameter xParm = fController.getXParm();
            FigChart3D.draw3DGrid(this, g, optxz, getBounds(), xParm, this.getGraphSpec());
            //fix gaps in axes
            g.drawLine(0, getFrameHeight(), getFrameWidth(), getFrameHeight());
            g.drawLine(get3DHOffset(), getFrameHeight() - get3DVOffset(), getFrameWidth() + get3DHOffset(), getFrameHeight() - get3DVOffset());
            g.drawLine(getFrameWidth(), getFrameHeight(), getFrameWidth() + get3DHOffset(), getFrameHeight() - get3DVOffset());
            g.drawLine(0, getFrameHeight(), get3DHOffset(), getFrameHeight() - get3DVOffset());
        } else {
            super.paintGrid(g);
        }
	}

    public void doPaint(Graphics2D g2d) {
        super.doPaint(g2d);
    }
	public Rectangle getExtendedBounds(){
        Rectangle bnds = super.getExtendedBounds();
		// A staggered overlay reaches up by the vertical offset and right by the horizontal
		// offset; at (10, 50) in a 100x80 frame with offsets 20 and 30 it adds the box (10, 20,
		// 121, 111). This branch does not add the chart's own bounds.
		if (isStaggered3dOverlay()){
			int hOffset = get3DHOffset();
			int vOffset = get3DVOffset();
			Point loc = getLocation();
			int y0=loc.y-vOffset;
			Rectangle r = new Rectangle(loc.x,y0,getFrameWidth()+hOffset+1,getFrameHeight()+vOffset+1);
			return bnds.union(r);
		}

        Rectangle lbnds = getLEChart().getExtendedBounds();
        bnds = bnds.union(lbnds);
		return bnds;
	}

	public void reset(){
		setXScale(1);
		setYScale(1);
		if (getLEChart()!=null){
			getLEChart().setShowAxes("tnlTNL");
		}
	}

    public void doDoubleClick(MouseEvent me,int x) {
        // Shift or control flips the preference. The graph spec is opened for every selected chart
        // box, not only this one; otherwise the controller is asked for information at x.
        boolean showgw = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Layouts.showGWonDoubleClick);
        //pop the original graph
        if (me.isShiftDown() || SwingUtil.isControlDown(me))
            showgw = !showgw;
        if (showgw || this.isContentLocked()) {
            for (Fig f : getParentEditor().getSelectedFigs()) {
                if (f instanceof FigChartBox) {
                    GraphSpec gs = f.getPopNode().getGraphSpec();
                    getParentEditor().getFigLayer().openOriginalGraph( gs);

                }
            }

        } else {
            getController().getInfo(x);
        }
        me.consume();
    }

    @Override
    protected FJPopupMenu buildPopup(MouseEvent me, ActionListener lis, boolean palLocked) {
        FJPopupMenu pop = super.buildPopup(me, lis, palLocked);
        FigChartMenus.addPopUpActions(pop, getController(), isContentLocked());
        return pop;
    }


    @Override
    public void doResize(MouseEvent event) {
        super.doResize(event);
        this.getLEChart().adjustToMainChart();
    }

    public Fig clone() {
		// The element is taken before the copy is built; if there is none, no clone is made.
		SElement element = this.getElement();
		if (element == null)
			return null;
		if (debug) {
			System.out.println(element.dump(0));
		}

		// The copy gets its own controller with a graph spec cloned for the node's sample, so the
		// two charts do not share a spec.
		LEChartController chartController = new LEChartController(getParentEditor(), getNode(), this.getGraphSpec().clone(getNode().getSample()));

		FigLightweightChartBox chartBox = FigFactory.makeFigChartBox(new Point(this.getX(), this.getY()), chartController, this.getNode(), getParentEditor(), this.getGraphSpec(), false, false);
		chartBox.getID();

		// The saved element is applied only after the factory has built the figure for the new
		// controller.
		chartController.setElement(element, true, true, false);
		if (debug)
			System.out.println("----- clones to:  ------\n" + chartBox.getElement().dump(0));


		return chartBox;
	}

    @Override
    public void adjustDependents() {
        if (this.getController().getLEChart() != null) {
            getLEChart().adjustToMainChart();
        }
    }
}
