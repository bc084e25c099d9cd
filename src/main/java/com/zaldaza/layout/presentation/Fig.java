package com.zaldaza.layout.presentation;

import com.obberex.awt.Paintable;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigChartMenus;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.RectUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.math.InfiniteLine;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.IllegalComponentStateException;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import javax.vecmath.Tuple2d;

/**
 *
 *  Fig, the abstract superclass of layout graphics
 *
 */
public abstract class Fig implements Cloneable, Comparable<Fig>, Paintable
{
	// -------------------------------------------------------------------------
	// data members
	// -------------------------------------------------------------------------
	
	public static final int HAND_SIZE 	= 8;
	public static final int BORDER_WIDTH = 4;
	public static final int MIN_SIZE 	= BORDER_WIDTH;
	public static int HIT_SLOP = 10;
	public static float DRAG_ALPHA = ChartFill.TINTED_40.getAlpha();
	
	/** Id of this Fig. */
	private String fID;
	
	/** Does this Fig track the cursor when completing a drag. */
	private boolean fTracking = false;
	
	public String getID() {
    	// The ID is built lazily from class name, hash code and creation time, and is then fixed
    	// until notifyCloned clears it.
    	if(fID == null)
    		fID = getClass().getName()+'@'+Integer.toHexString(hashCode())+'#'+System.currentTimeMillis();
    	return fID;
    }
	
	/** Clears the ID so that a clone gets its own. */
	protected Fig notifyCloned() {
		// Returns this so the call can be chained after a clone.
		fID = null;
		return this;
	}
    
	public void notifyAddedToEditor() {
		if( getParentEditor() != null ) {
			getParentEditor().getFigLayer().addFigID(this);
		}
		detached = false;
	}
	
	private boolean detached = false;
			
	
	/** The Iteration that this Fig is bound to. */
	private Iteration fCurrentIteration = null;
	
	/** Can this Fig can participate in iteration. */
	private boolean fIterationEnabled = true;
	
	protected Color _lineColor = getPrefs().getLineColor();
	protected LineWeight _lineWeight = LineWeight.HAIRLINE;
	protected boolean _filled = true;
	protected boolean _isTinted = false;

	protected Editor fParentEditor;

	protected int _z = 0;
	
	/** The rotation angle in radians. */
	private double fRotation = 0.0;

    /** Does the Fig represent a horizontally flipped chart */
	protected boolean fHFlip = false;
    protected boolean fVFlip = false;
    
	private final ReentrantLock fEvalLock = new ReentrantLock(); 
	private boolean			 	dirty = false;
	
	/** Can this Fig be modified. */
	private boolean _enabled = true;
    
	/** Line style applied during painting. */
    protected StrokeFactory.LineStyle _lineStyle = StrokeFactory.LineStyle.SOLID;
    
    /** Can this Fig receive dropped Figs? */
    private boolean fWantsDrops = false;
	
	/** Gradient fill style enum applied during painting */
	private GradientStyle fGradient = GradientStyle.NOGRADIENT;

	/** Indicates whether or not this Fig can be moved. */
	private boolean fPositionLock = false;
    /** Indicates whether or not this Fig can be edited. (i.e. Space bar, etc) */
	private boolean fContentLock = false;
	/** Indicates whether or not this Fig can be resized (i.e. Scale). */
	private boolean fSizeLock = false;
	
	protected Color _fillColor 	 = getPrefs().getFillColor();
	protected Color _gradientColor  = getPrefs().getGradientColor();

	public static int INTERNAL_HANDLE = 672;

    // our scaling factor
    protected double fXScale = 1.0;
    protected double fYScale = 1.0;
    
	/** The aspect ratio (width / height) */
	private double fAspectRatio = 1.0;
	/** Is this Fig's aspect ratio locked? */
	private boolean fAspectRatioLock;
	
	/** If true, mouse events are not processed by this fig or its children, unless on a border */
	private boolean fSkipInternalClicks = false;
	
	/** Is this Fig selected? */
	protected boolean fSelected = false;
	
	static BasicStroke standardStroke = null;
	
    // FigShadows
    private FigShadow figShadow = new FigShadow(0,1);

    /** 
     * General purpose margin parameter for Figs to draw around text
     */
    static int margin = 5;
    

	final int kMouseSlop = 6; // size of slop – for hit test
	
	private int _x, _y, _w, _h;

	protected boolean _displayed = true;
	
	private Composite compositSave = null;
	
	private float fAlpha = 1.0f;
	
	boolean modified;
	
	private boolean	fHighlightForDrop = false;
	boolean 		dragging = false;
	
	/** Color of highlighting if this Fig should use overlay highlighting. */
	public static final Color HIGHLIGHT_COLOR_OVERLAY = Color.BLUE;
	/** Color of highlighting if this Fig should use replace highlighting. */
	public static final Color HIGHLIGHT_COLOR_REPLACE = new Color(0xAA00);
	/** Is this Fig being highlighted. */
	private boolean fHighlighted = false;
	/** Color of highlighting (overwritten on a per Fig basis). */
	private Color fHighlightColor = HIGHLIGHT_COLOR_OVERLAY;
	
	// -------------------------------------------------------------------------
	// methods
	// -------------------------------------------------------------------------

	/**
	 * @param parent
	 */
	public Fig(Editor parent) {
		setParentEditor( parent );
	}

    public Fig( SElement element, Editor parent)
    {
    	this(parent);
    	setElementSelf(element);
    }

	public Fig( Rectangle figRect, Color aLineColor, Color aFillColor, Editor parent) {
		this(figRect, aLineColor, aFillColor, null, parent);
	}

	/**
		figRect must be defined for all shapes, but may be null for arrows, lines, etc.
	*/
	public Fig( Rectangle figRect, Color aLineColor, Color aFillColor, Object fig, Editor parent) {
		this(parent);
		
		if ( figRect != null ) {
			setBounds( figRect );
		}
		setFillColor( aFillColor );
		setLineColor( aLineColor );
	}

	public FJPrefs getPrefs() {
		if( fParentEditor != null ) {
			return fParentEditor.getWorkspace().getPrefs();
		}
		else {
			return FJPrefs.getPrefs();
		}
	}
	
	public boolean isAlignable() {
		return true;
	}
	
	public boolean hasSameBounds( Fig f ) {
		return getBounds().equals( f.getBounds() );
	}
	
	public boolean isSame( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		else {
			boolean	same = false;
			
			// Node identity is checked first: when this Fig has a node, the other must have an
			// equal node and, if this node has a sample, an equal sample. This casts obj to Fig
			// before the instanceof test below.
			if ( getNode() != null ) {
				GraphNode n = ((Fig)obj).getNode();
				
				if ( n == null ) {
					return false;
				}
				
				if ( !getNode().equals( n ) ) {
					return false;
				}
				
				Sample s = getNode().getSample(); 
				
				if ( s != null && !s.equals( n.getSample() ) ) {
					return false;
				}
			}
			
			if ( obj instanceof Fig ) {
				SElement s1 = ((Fig)obj).getElement();
				SElement s2 = getElement();

				if ( s1 != null && s2 != null ) {
					same = s1.getName().equals( s2.getName() ) && s1.equals( s2 );

					if ( !same ) {
						return false;
					}
				}
			}
			
			// With no node check failing and both elements present and equal, the result is true.
			// If either element is null, it stays false.
			return same;
		}
	}
	
	public void setTracking(boolean f) {
		fTracking = f;
	}
	
	public boolean getTracking() { return fTracking; }
	
	public void trackDrag(MouseEvent e) {
        Point loc = fParentEditor.getAnchor();
        setBounds(loc, e.getPoint() );
        this.inval(true);
    }

	/** whether this fig can use dotPlot.  it can't*/
	public boolean isDotPlot()
	{
		return false;
	}
	
	/** Return true if this Fig is a Quad */
	public boolean isQuad() {
		return false;
	}
	
	/** return true iff our child can be edited */
	public boolean isEditable()
	{
		return false;
	}

	/** return true iff this fig depends on another Fig */
	public boolean isDependent()
	{
		return false;
	}

	/** return true iff this fig can be selected */
	public boolean isSelectable()
	{
		return isDependent();
	}

	/** return true if this Fig wants to receive keyboard events, instead of DrawingHandler */
	public boolean wantsKeys() {
		return false;
	}
	
	/** return true if this Fig wants to capture all mouse events ahead of DrawingHandler */
	public boolean wantsMouseEvent(MouseEvent evt) { 
		return isEditingInternally();
	}
	
    /** 
     * adapt this Fig to its chart; nothing to do here
     */
    public void adaptToChart() {}
    
    /**
     * return a handle on our controller.  return null if we dont have one
     */
    public LEChartController getController()
    {
		return null;
    }
    
    /** 
     * if we're subordinate to some parent in the Fig universe (i.e. we exist in a picture), 
     * this parent must be notified of most occurrences in our life, including death, resizings
     * and movings
     */
    public void notifyOwner()
    {
    }
    
    /** get our sub-Figs (or whoever depends on us) */
    public FigList getDependents()
    {
    	return null;
    }

	/** return true if there are figures depending on us */
	public boolean hasDependents()
	{
		return false;
	}

    /** sometimes Figs need to realize that their child count changed
    or coordinates have changed, in order to regular rectangles */
    public void adjustDependents()
    {
    }
    
    /** the samples referenced by this Fig; none here */
    public HashSet<Sample> getSampleRefs()
    {
    	return new HashSet<Sample>();	// empty set
    }

	public void setIterationEnabled(boolean b) {
		fIterationEnabled = b;
	}

	public boolean isIterationEnabled() {
		return fIterationEnabled;
	}
	
    public Iteration getCurrentIteration()
	{
    	// With iteration disabled, this returns null even when an iteration was bound.
    	return isIterationEnabled() ? fCurrentIteration : null;
	}
	
    public void prepareDetach() { 
		detached = true;
	}
    
    /** Should be overwritten in child classes. */
    public boolean isRectangular() {
    	return true;
    }
    
    /** Does this Fig represent a range. */
    public boolean isRange() {
    	return false;	
    }
    
    /** Figs are compared based on their horizontal position. */
    public int compareTo(Fig obj) {
		// Orders by x only, and never returns 0. Equal x gives 1 in both directions, which breaks
		// the compareTo contract for Figs with the same x.
		if (obj.getX() > this.getX()) return -1;
		return 1;
	}

	public Editor getParentEditor() { return fParentEditor; }

	public Workspace getWorkspace() {
		return ( fParentEditor == null ) ? null : getParentEditor().getWorkspace();
	}
	
	public LEditor getLEditor() {
		return getWorkspace().getLayoutEditor();
	}
	
	public void setParentEditor( Editor p ) {
		fParentEditor = p;
	}

	public boolean isInLayout() { 
		return ( getParentEditor() instanceof LayoutEditor );
	}

	public Layout	getParentLayout() { 
		return ((LayoutEditor)getParentEditor()).getLayout(); 
	}

	public FJActionManager getActionManager() {
		try {
			if (getNode() != null) {
				return getNode().getWorkspace().getActionManager();
			}
			else {
				return getParentEditor().getActionManager();
			}
		}
		catch (Exception e) {
			Log.error("couldn't get action manager from fig");
			return null;
		}
	}
	
	public int getZ() {
		return _z;
	}

	public void initializeColors( Gate g ) {
		setFillColor( g.getTint() );
		setLineColor( g.getTint() );
		setFilled( g.getTinted() );
		setLineWeight( g.getLineWeight() );
		setLineStyle( g.getLineStyle() );
	}

    /**
     * return a reference to our clipping rectangle; null here
     */
    public static final Rectangle getClip()
    {
    	return null;
    }

    public double getRotation() { return fRotation; }
    
    public  void setRotation( double a ) {
    	fRotation = a;
    }
    
    public  void setRotation( int deg ) {
    	setRotation( deg * Math.PI / 180.0 );
    }

    public boolean getHFlip() { return fHFlip; }
    
    public  void setHFlip( boolean f ) {
    	fHFlip = f;
    }

    public boolean getVFlip() { return fVFlip; }
    
    public  void setVFlip( boolean f ) {
    	fVFlip = f;
    }

    /**
     * check if we should stop updating and just return.  
     * 
     * subt classes should consult this fn to decide if they 
     * can keep updating.
     */
    public boolean isCurrentEvalShouldCancel() {
    	// Subclasses poll this during long evaluations. Being dirty again means a newer evaluation
    	// is wanted, so the current one should stop. It needs a parent editor.
    	return detached || !isDisplayed() || isEvalPending() || getParentEditor().isEvaluationStopped();
    }

    public boolean isEvalPending() {
    	return dirty;
    }
    
    /** this is what the evaluation stuff calls when the parameters or sample change */
    public void notifyEvalPending()
    {
    	dirty = true;
    }
    
    /**
     * Does nothing when the layout uses placeholders or an eval is already pending, so repeated
     * requests queue at most one background task per dirty period.
     */
    public final void evalInBackground(final CountDownLatch countDownLatch) {
    	if( getParentLayout().isUsePlaceholders() ) {
    		return ;
    	}
    	if( isEvalPending() ) {
    		return ;
    	}
    	// The flag is set before the task is queued, so a second evalInBackground call in the
    	// meantime returns early at the pending check.
    	notifyEvalPending();
    	
    	Runnable r = new Runnable() {
			public void run() {
				eval(countDownLatch);
			}
    	};
    			
    	WSTaskExecutor.execute(r);
    }

    /**
     * will re-eval, doing everything necessary to recalculate, then clear dirty
     * if was previously dirty
     */
    public final void eval(CountDownLatch latch) {
    	// The Fig is marked dirty before the lock is taken, so a call made while another eval
    	// holds the lock leaves a pending flag that the holder's work does not clear; the waiting
    	// call then reruns.
    	notifyEvalPending();
    	try {
        	fEvalLock.lock();
        	// When the lock is acquired the flag is normally set by the line above; the check
        	// guards the case where another eval cleared it in between.
        	if( !dirty ) {
        		return;
        	}
        	// The flag is cleared before evalInternal runs, so a notifyEvalPending during
        	// evaluation makes isCurrentEvalShouldCancel true and leaves the Fig dirty for the
        	// next pass.
        	dirty = false;
        	evalInternal(latch);
			repaint();
    	} finally {
    		fEvalLock.unlock();
    	}
    }
    /**
     * do the thing that must be done. for multi-thread possibilities, thread
     * may be anything
     */
    protected void evalInternal(CountDownLatch latch) {
    	// The base implementation only counts down, so callers waiting on the latch are released
    	// even when a subclass does no work.
    	if( latch != null ) {
    		latch.countDown();
    	}
    }

	public void bind( Iteration iter, boolean wholePop) {
		fCurrentIteration = iter;
	}

	public void clearModulo() {
		// nothing to do here
	}

	public void eval(Iteration iter, CountDownLatch latch, boolean wholePop) { 
		bind( iter, wholePop );
		eval( latch );
	}

	/** begin editing our Fig object */
    public void edit() {
    }
    
    /** update to state of primary chart */
    public void adjustToMainChart() {
	}

	public void reset() {
	}
	
	public void stopEdit() {
	}
	/** return true if editable field is visible */
	public boolean isEditing() {
		return false;
	}
	/** stop editing if editing.  otherwise begin */
	public void toggleEditing() {		
		if (isEditing()) {
			stopEdit();
		}
		else {
			edit();
		}
	}
	/** return true if the Fig can edit its text internally - ie without an extra editor */
	public boolean canEditInternally() {
		return false;
	}
	/** return true if the Fig is currently editing its text internally - ie without an extra editor */
	public boolean isEditingInternally() {
		return false;
	}
	/** indicate whether the Fig is currently editing its text internally - ie without an extra editor */
	public boolean setEditingInternally(boolean b) {
		return false;
	}
	/** notify our dependents; nothing to do here */
	public void inval( boolean b )
	{
	}

    public void doCommand(String cmd) {}
    
    public boolean handleActionInternally( FJAction a ) { return false; }
    
    /** @return true if this fig wants to support the concept of a drop as opposed to a paste */
    public boolean wantsDrop( Fig f ) { return false; }
    public boolean wantsDrop( FigList fl ) { 
    	for ( Fig f : fl ) {
    		if ( wantsDrop( f ) ) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public boolean wantsDrop( AppNode n ) { return false; }
    public boolean wantsDrop( NodeList nl ) { 
    	for ( AppNode n : nl ) {
    		if ( wantsDrop( n ) ) {
    			return true;
    		}
    	}
    	return false;
    }
    
	public void repaint() {
		fParentEditor.repaint();
	}
	
	public final Point center() {
		Rectangle r = getBounds();
		return new Point( r.x + r.width / 2, r.y + r.height / 2 );
	}

	public final Point topLeft() {
		return new Point( getX(), getY() );
	}

	public final Point topRight() {
		return new Point( getRight(), getY() );
	}

	public final Point bottomLeft() {
		return new Point( getX(), getBottom() );
	}

	public final Point bottomRight() {
		return new Point( getRight(), getBottom() );
	}

	public Point center(Point p) {
		int xOffset = getWidth() / 2;
		int yOffset = getHeight() / 2;

		// if we're near top or left edge, then avoid translating all the way to
		// origin.
		// else, translate to origin, do our thing, and return to position

		xOffset = (xOffset > getX()) ? getX() : xOffset;

		yOffset = (yOffset > getY()) ? getY() : yOffset;

		translate( new Point(-xOffset, -yOffset) );
		p.translate( -xOffset, -yOffset );
		return (p);
	}

    public Fig clone()
    {
    	Fig	f;
    	try {
    		// super.clone is a shallow copy. The shadow is replaced with a new copy so clones
    		// don't share it, the ID is cleared so the clone gets its own, and the clone starts
    		// unselected.
    		f = (Fig)super.clone();
			f.notifyCloned();
    		
    		f.figShadow = new FigShadow( getShadow() );
    		f.fSelected = false;

    		return f;
    	}
    	catch(CloneNotSupportedException x) {
    		return null;
    	}
	}

    public void setEnabled(boolean b) {
    	_enabled = b;
    }

    public boolean isEnabled() {
    	return _enabled;
    }

    /** 
     * Returns whether this fig is an ungroupable group, as dictated by the 
     * ungroupable method of the group element
     */
    public boolean isUngroupable()
    {
    	return false;
    }
    
    public void setLineStyle(StrokeFactory.LineStyle ls) {
    	_lineStyle = ls;
    }

    public StrokeFactory.LineStyle getLineStyle() {
    	return _lineStyle;
    }

    public void setLineStyle(String s) {
    	setLineStyle( StrokeFactory.fromString( s ) );
    }
    
    //-- FigShadow methods ---------------------------------------------------------------   
    public FigShadow getShadow() { return figShadow; }
    
    /**
     * A factor d sets the distance to d*100 and the radius to d*15, at least 1; for example, 0.1
     * gives distance 10 and radius 1.
     */
    public void setShadow(double d) { 
    	// shadow distance
    	figShadow.setDistance((int)(d * 100));
    	// shadow radius
        figShadow.setRadius((int)Math.max(d * 15,1));
    }
    
    public void setShadow(FigShadow s) { 
    	figShadow.copy(s);
    }
    
    // -- Drop methods ---------------------------------------------------------
    
    /** Does this Fig want Figs to be dropped onto it. */
    public boolean wantsDrops() {
    	return fWantsDrops;
    }
    
    public void setWantsDrops(boolean b) {
    	fWantsDrops = b;
    }
    
    // -- Gradient methods ---------------------------------------------------------

    public GradientStyle getGradient() {
    	return fGradient;
    }
    
    public void setGradientStyle( GradientStyle s ) {
    	fGradient = s;
    }

    /** returns paint to use in filling, depending on current gradient. Needs work for dims. */
    public Paint getPaint() {
    	GradientStyle	s = getGradient();
    	// A null fill falls back to white for gradients; with no gradient, the raw fill color,
    	// possibly null, is returned.
    	Color			c = getFillColor() == null ? Color.white : getFillColor();
    	
    	if ( s.equals( GradientStyle.HORIZONTAL ) ) {
			// The gradients are cyclic and run from the fill color to the gradient color; the
			// horizontal one runs right to left.
			return new GradientPaint(topRight(), c, topLeft(), getGradientColor(), true);
		}
		else if ( s.equals( GradientStyle.VERTICAL )) {
			return new GradientPaint(topLeft(), c, bottomLeft(), getGradientColor(), true);
		}
		else if ( s.equals( GradientStyle.DIAGONAL )) {
			return new GradientPaint(center(), c, bottomRight(), getGradientColor(), true);			
		}
		else {
			return getFillColor();
		}
    }
    
    // <-- Lock methods

    /** Sets our internal lock state appropriately */
    public void lock(String attribute, boolean value) {
    	if ( LECommand.LOCKPOSITION.match( attribute ) ) {
    		lockPosition( value );
    	}
    	if ( LECommand.LOCKCONTENT.match( attribute ) ) {
    		lockContent( value );
    	}
    	if ( LECommand.LOCKSIZE.match( attribute ) ) {
    		lockSize( value );
    	}
    }
    
    /** Returns our internal lock state appropriately */
    public boolean getLock(String attribute) {
    	if ( LECommand.LOCKPOSITION.match( attribute ) ) {
    		return isPositionLocked();
    	}
    	if ( LECommand.LOCKCONTENT.match( attribute ) ) {
    		return isContentLocked();
    	}
    	if ( LECommand.LOCKSIZE.match( attribute ) ) {
    		return isSizeLocked();
    	}
    	return false;
    }
    
    public boolean isPositionLocked() {
    	return fPositionLock;
    }
    
    public void lockPosition( boolean b) {
    	fPositionLock = b;
    }

   	public boolean isContentLocked() {
		return fContentLock;
	}

	public void lockContent( boolean b) {
		fContentLock = b;
	}

	public boolean isSizeLocked() {
		return fSizeLock;
	}
	
	public void lockSize( boolean b) {
		fSizeLock = b;
	}

    // --> Lock methods
    
    /** return the appropriate string to identify us in an element tag */
    public abstract String getElementName();

    /** 	return our current state in an element */
    public SElement getElement()
    {
    	SElement s = getGUIElement();
    	s.setBool("enabled", _enabled );
    	s.setDouble( "xScale", fXScale );
    	s.setDouble( "yScale", fYScale );
    	s.setBool( "aspectRatioLock", fAspectRatioLock );
    	s.setDouble( "alpha", getAlpha() );
    	s.setString( "figID", getID() );
    	s.setDouble( "rotation", getRotation() );
    	s.setBool( "lock", fPositionLock );
    	s.setBool( "sizeLock", fSizeLock );
    	s.setBool( "contentLock", fContentLock );
    	s.setBool( "wantsDrops", fWantsDrops );
    	
    	if (!isIterationEnabled()) {
			s.setBool( "enableContentIteration", false );
		}
    	
    	if ( figShadow.isVisible() ) {
    		s.addContent( figShadow.getElement() );
    	}

    	return( s );
    }
    
    public SElement getGUIElement()
    {
        SElement basic = new SElement(getElementName());
        if (!isDependent())
				basic.setRect(getBounds());
		basic.setLineWeight(_lineWeight);
	
		basic.setColor("fill", _fillColor);
		basic.setColor("stroke", _lineColor);
		basic.setLineStyle(_lineStyle);
		basic.setColor("gradientColor", _gradientColor);
		basic.setString("gradientStyle", fGradient.toString());
		return basic;
    }

    /**
		sets our state from an element
	*/
    public void setElement(SElement e)
    {
    	setElementSelf( e );
    }
    
    public void resetAttribute( List<AttributeValuePair> pairs ) {
    	for( AttributeValuePair pair : pairs ) {
    		resetAttribute( pair );
    	}
    }
    
    public void resetAttribute( AttributeValuePair p ) {
    	String	a = p.getAttribute();
    	String	v = p.getValue();
    	
    	if ( "lineWeight".equals( a ) ) {
    		setLineWeight( LineWeight.fromString( v ) );
    	}
    	
    	if ( "stroke".equals( a ) ) {
    		setLineColor( ColorUtil.colorFromString( v ) );
    	}
    	
    	if ( "fill".equals( a ) ) {
    		setFillColor( ColorUtil.colorFromString( v ) );
    	}

    	if ( "lineStyle".equals( a ) ) {
    		setLineStyle( v );
    	}

    	if ( "gradientColor".equals( a ) ) {
    		setGradientColor( ColorUtil.colorFromString( v ) );
    	}

    	if ( "gradientStyle".equals( a ) ) {
    		setGradientStyle( GradientStyle.getGradientStyleFromString( v ) );
    	}
    	
    	if ( "scaleH".equals( a ) ) {
    		setXScale( ParseUtil.getDouble( v ) );
    	}
    	
    	if ( "scaleV".equals( a ) ) {
    		setYScale( ParseUtil.getDouble( v ) );
    	}
    }
    
    private void setElementSelf( SElement e )
    {
    	if ( e == null ) {
    		return;
    	}
    	
		Rectangle r = e.getRect();
		
		// The stored rectangle is applied only when both dimensions are positive, so an element
		// without a usable rect keeps the current bounds.
		if ( r.width > 0 &&  r.height > 0 ) {
			setBounds( e.getRect() ); 
		}

		fXScale = e.getDouble("xScale", e.getPercent("scaleH"));
		fYScale = e.getDouble("yScale", e.getPercent("scaleV"));
		// An ID already assigned is kept; the stored figID is adopted only when this Fig has none
		// yet.
		if( fID == null) {
			fID = e.getAttributeValue("figID");
		}
		fRotation = e.getFloat("rotation");
    	setLockAspectRatio( e.getBool("aspectRatioLock") );
		if ( fAspectRatioLock ) {
			// Uses the scales just read to set the ratio; a yScale of 0 gives an infinite or NaN
			// ratio.
			setAspectRatio( fXScale/fYScale );
		}

		_z = e.getInt("z");

		// When the element has no lineWeight attribute and a weight is already set, the current
		// weight is kept instead of being parsed from a missing value.
		boolean noWeight = (e.getAttributeValue("lineWeight") == null && _lineWeight != null);
		if (!noWeight)
			setLineWeight( LineWeight.fromString(e.getString("lineWeight") ) );

		setFillColor( ColorUtil.handleLegacyColor(e.getColor("fill", _fillColor)));
		setLineColor( ColorUtil.handleLegacyColor(e.getColor("stroke", _lineColor)));

		setGradientColor( e.getColor("gradientColor", _gradientColor) );
		setGradientStyle( GradientStyle.getGradientStyleFromString( e.getString("gradientStyle", fGradient.toString()) ) );
		setAlpha( (float) e.getDouble( "alpha", 1.0 ) );
		
		SElement s = e.getChild("FigShadow");
		// The shadow is always reset, so an element with no FigShadow child replaces any existing
		// shadow with one built from a null element.
		setShadow( new FigShadow( s ) );
    	
		String ls = e.getAttributeValue("lineStyle");
    	if ( ls != null ) {
    		setLineStyle( StrokeFactory.fromString( ls ) );
    	}
		setIterationEnabled(e.getBool("enableContentIteration", true));
		_enabled = e.getBool("enabled", true);
    }

    public void setLegendSpec(LegendSpec spec) {
	    ChartFill chartFill = spec.getChartFill();
	    if (this.isHistogram()) {
		    spec.setHistoFill(chartFill);
		    setLineStyle( spec.getLineStyle() );
		    setLineWeight( spec.getLineWeight() );
		    setTint(chartFill);
	    }
	    Color newColor = spec.getColor();
    		
	    // Fill is only on for histograms with a non-NONE chart fill; every other Fig ends
	    // unfilled.
	    boolean fillState = isHistogram() ? !ChartFill.NONE.equals(chartFill ) : false;
		    
	    setLineColor(newColor);          
	    
	    if (fillState) {
		    setFillColor(spec.getColor());          
	    }
	    setFilled(fillState);
    }


	protected static boolean verbose = false;

	static void setStandardStroke(BasicStroke s) {
		standardStroke = s;
	}
	
	public BasicStroke lineWeightToStroke() {
		return StrokeFactory.lineToStroke( _lineWeight, _lineStyle );
	}

	public LineWeight getLineWeight() {
		return _lineWeight;
	}
	
	public boolean isLineWidth() {
		// A line is drawn only with a weight other than NOLINE and a non-null color.
		return  _lineWeight != null && _lineWeight != LineWeight.NOLINE && _lineColor != null;
	}

	public void setLineWeight( LineWeight lw ) {
		_lineWeight = lw;
	}
	
	public void setLineWeight(double i) {
		setLineWeight(LineWeight.lookUpLineWeight(i));
	}

	public void setLineWeight(String s) {
		setLineWeight(LineWeight.fromString(s));
	}

	public Color getLineColor() {
		return _lineColor;
	}

	/**
		return true if we are healthy.

		note: subclasses that maintain additional data values should override
		this method and take care to do their own checking
	*/
	public boolean OK() {
		return ( (_lineWeight != null) && 
				 (_lineColor != null) && 
				 (_fillColor != null) );
	}

	public boolean isFillSpillable() {
		return false;
	}
   	
	public final Color getFillColor() {
		return _fillColor;
	}
   	
	public boolean getFilled() {
		return _filled;
	}

	public final int getFilled01() {
		return (_filled ? 1 : 0);
	}

	public final Color getGradientColor() {
		return _gradientColor;
	}
   	
	public void setFill( ChartFill f ) {
		setAlpha( f.getAlpha() );
	}
   	
	/**
		GET and SET maintain position and dimension of the corresponding
		instance vars in various formats for the convenience of the calling
		program and/or subclasses of Fig
	 */
	public final Rectangle getBounds() {
		return ( new Rectangle( getLocation(), getSize()) );
	}
	public final int getHeight() {
		return getSize().height;
	}
	public final int getHalfHeight() {
		return getHeight()/2;
	}
	public final int getHalfWidth() {
		return getWidth()/2;
	}
	public Point getLocation() {
		return (new Point(_x, _y));
	}
	public Dimension getMinimumSize() {
		return (new Dimension(MIN_SIZE, MIN_SIZE));
	}
	public final int getWidth() {
		return getSize().width;
	}
	public final int getX() {
		return getLocation().x;
	}
	public final int getY() {
		return getLocation().y;
	}
	public final int getRight() {
		return (getX() + getWidth());
	}
	public final int getBottom() {
		return (getY() + getHeight());
	}
	public int getScaledBottom() {
		return (getY() + (int)(getHeight() * fYScale));
	}
	
	/**
		return true if our our location intersects r
	*/
	public boolean hit(Rectangle r) {
			return RectUtil.rectsIntersect(r, getBounds());
	}
	
	/**
	 * Set whether or not this Fig's aspect ratio is locked.
	 */
	public void setLockAspectRatio(boolean lock) {
		fAspectRatioLock = lock;
	}
	
	/**
	 * Returns whether or not this Fig's aspect ratio is locked.
	 */
	public boolean isAspectRatioLocked() {
		return fAspectRatioLock;
	}
	
	/**
	 * Returns this Fig's aspect ratio (width / height).
	 */
	public double getAspectRatio() {
		// With the lock off, the ratio is computed live as width / height; a zero height yields
		// infinity or NaN, since this is double division.
		return ( isAspectRatioLocked() ) ? fAspectRatio : ((double)getWidth())/((double)getHeight());
	}
	
	/**
	 * Sets this Fig's aspect ratio (width / height).
	 */
	public void setAspectRatio(double ar) {
		// Negative ratios are ignored; zero is accepted.
		if ( ar < 0 ) return;
		
		fAspectRatio = ar;
		Rectangle r = getBounds();
		
		// The Fig's bottom-right is projected onto the line from the top-left with direction (ar,
		// 1), giving the nearest size with this ratio. For example, a 100x100 box at the origin
		// with ar 2 projects (100,100) to (120,60), giving a 120x60 size.
		InfiniteLine line = new InfiniteLine( r.x, r.y, fAspectRatio, 1.0 );
		Tuple2d c = line.closestPoint( r.getMaxX(), r.getMaxY() );
			
		setSize( c.x - r.x, c.y - r.y );
	}

	public void multiplyScale( double h, double v ) {
    	// A zero factor is ignored so a scale never collapses to 0; negative factors are applied.
    	if( h != 0 ) {
    		fXScale *= h;
    	}
    	if( v != 0 ) {
    		fYScale *= v;
    	}
	}
	public void setScale( double h, double v ) {
		setScale(h,v,true);
	}
	public void setScale( double h, double v, boolean b ) {
    	fXScale = h;
    	fYScale = v;
    	// When the flag is true, the width and height are also multiplied by the new scales, not
    	// reset to them.
    	if ( b ) {
    		scaleWidth( fXScale );
    		scaleHeight( fYScale );
    	}
	}
	public double getXScale() { return fXScale; }
	public double getYScale() { return fYScale; }
	public  void setXScale( double a ) {
    	if( a != 0 ) {
    		fXScale = a;
    	}
	}
	public  void setYScale( double a ) {
    	if( a != 0 ) {
    		fYScale = a;
    	}
	}
	
	protected FJPopupMenu buildPopup(MouseEvent evt, ActionListener lister, boolean groupable)
	{
		LEditor		ed = getParentEditor().getLEditor();
		LEActionManager	am = ed.getActionManager();

        FJPopupMenu p = GuiFactory.buildPopup(new FJAction[] {
				am.getCopyTransparent(), 
				am.getCopyNoTransparent(), 
        		am.getPaste(),
        		am.getDuplicateAction(),
				am.getDeleteAction(), 
        });
        
        // Long menus scroll, showing 25 items at a 30 ms interval.
        MenuScroller.setScrollerFor( p, 25, 30, null );
	    
        // Edit properties
        if ((this instanceof FigChartBox)
        		|| (this instanceof FigHeatMapTable)) {
        	p.add(GuiFactory.makeItem(am.getPropertiesAction()));
        }
        
        if (ed.getDebug()) {
        	p.add(GuiFactory.makeItem(am.getDumpFigAction()));
        }

        p.add(FigChartMenus.makeOrderingMenu(am));

    	if (groupable) {
    		p.add(GuiFactory.makeItem(am.getGroupAction()));
    	}
    	else if (isUngroupable()) {
    		p.add(GuiFactory.makeItem(am.getUngroupAction()));
    	}
    	
		return p;
	}
	
    /**
	 * handle a right click on this object
	 * @param evt the raw AWT event if any
	 */
	public void doRightClick(MouseEvent evt, LEditor ed) {
		if (ed == null) { return; }

		// The group item is offered only when more than one Fig is selected.
		boolean groupable = ed.getEditor().getAllSelectedFigs().size() > 1;
		FJPopupMenu p = buildPopup(evt, ed, groupable);
		if (p == null) { return; }

		double scale = getParentEditor().getScale();

		// Event coordinates are multiplied by the editor scale before the popup is shown on the
		// drawing panel.
		int x = (int) (evt.getX() * scale);
		int y = (int) (evt.getY() * scale);

		try {
			p.show(ed.getGEFPanel().getDrawingPanel(), x, y);
		}
		catch (IllegalComponentStateException e) {
			// eat it
		}
	}

	public int getFontSize() { 
		return ((TextTraits) getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.graph)).getSize();
	}
	
	/**
	 * return this Fig if p is inside the fig's bounds
	 */
	public Fig hitFig(Point p ) {
		return hitFig( p, true );
	}
	
	/**
	 * return this Fig if p is inside the fig's bounds
	 */
	public Fig hitFig(Point p, boolean b)
	{
		// When b is true, hidden Figs are never hit.
		if ( b && !isDisplayed() ) {
			return null;	
		}
		
		double a = getRotation();
	
		Rectangle r = getBounds();
		
		if ( a != 0 ) {
			Point tp = getTranslatedPoint( p );
			// With rotation, the point is mapped into the unrotated frame relative to the
			// top-left, so the test is against 0..width and 0..height; a miss falls through to the
			// unrotated slop test below.
			if ( tp.x >= 0 &&
					tp.x <= r.width &&
					tp.y >= 0 &&
					tp.y <= r.height ) {
				return this;
			}
		}

		// Accepts points up to HIT_SLOP outside the bounds, with the left and top edges inclusive
		// and the right and bottom edges exclusive; with skipper set, only points within
		// kMouseSlop of the border count.
		return (
			r.x-HIT_SLOP <= p.x &&
			r.y-HIT_SLOP <= p.y &&
			getRight()+HIT_SLOP > p.x &&
			getBottom()+HIT_SLOP > p.y
		) ?
						( !fSkipInternalClicks || RectUtil.pointOnBorder( p, getBounds(), kMouseSlop ) ? this : null ) :
						null;
	}

	/** for use by subclasses that don't use all the mouse events */
	public void setSkipper(boolean b)
	{
		fSkipInternalClicks = b;
	}	

	public boolean intersects( Rectangle r ) {
		return getBounds().intersects( r );
	}
	
	/**
	 * Returns whether or not this Fig is selected.
	 */
	public boolean isSelected() {
		return fSelected;
	}
	
	/**
	 * Sets the selected state of this Fig, returns whether or not this Fig was actually selected.
	 */
	public boolean select(boolean b) {
		boolean selectable = isEditable();
		if (selectable) fSelected = b;
		
		return selectable;
	}
	/** Selects this Fig. */
	public boolean select() {
		return select(true);
	}
	/** Call select on all Figs within a Fig. */
	public boolean selectAll() {
		return false;
	}
	
	public boolean isMovable() { return true; }

	
    /** 
     * return true if our state as a reshapable object is active.
    */
    public boolean isReshapable() { return false; }

    public boolean isPageBreaks() { return false; }

    /** return true iff we can be resized */
	public boolean isResizable() { return true; }
	
	public boolean handleModifiedResize( MouseEvent evt ) { return false; }
	
    public boolean isRotatable() { return false; }
    
    /** Does this Fig need to be painted on the EDT. */
	public boolean isRequiresEDT() { return false; }
    
    /**
     * Allows a Fig that is not part of LEditor's figLayers to draw itself 
     * as an annotation.
	 */
	public void drawAnnotation(Graphics graph) { }

	public void doPaint(Graphics2D g) {}

	/** Paint this Fig. */
	public void doPaint(Graphics2D g, FigChartBox fig) {
		doPaint(g);	
	}
	
	protected void setUpTransform( Graphics2D g2d ) {
		double a = getRotation();
		
		// Rotation is about the Fig's centre. The graphics are translated to the centre, rotated,
		// then translated back.
		if ( a != 0 ) {
			g2d.translate( getX(), getY() );

			g2d.translate( getWidth()/2, getHeight()/2 );
			g2d.rotate( a );
			g2d.translate( -getWidth()/2, -getHeight()/2 );
			
			g2d.translate( -getX(), -getY() );
		}
	}
	
	/**
	 * Paints a Fig drop-shadow, if applicable.
	 * @param g the graphics to paint the drop shadow on
	 */
	private final void paintShadow(Graphics2D g) {
		// preserve the rendering hints as we seem to be trashing them here
        RenderingHints renderHints = g.getRenderingHints();
		figShadow.paintDropShadow(this, g);
        g.setRenderingHints(renderHints);
	}
	
	public void paint( Graphics2D g, boolean fast ) {
		paint( (Graphics)g );
	}
	
	public void paint( Graphics graphics ) 
	{
		if (!_displayed) return;

		Graphics2D g2d = (Graphics2D)graphics;

		// Every graphics state that setUpTransform, setAlpha, paintShadow or doPaint may change is
		// captured here and restored in finally, so one Fig cannot leak state into the next Fig
		// painted.
		AffineTransform aft = g2d.getTransform();
		Stroke strk = g2d.getStroke();
		
		Object ren = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Color col = graphics.getColor();
		Shape cl = graphics.getClip();
		
		Composite c = g2d.getComposite();
		
		try {
			setUpTransform( g2d );
			setAlpha( g2d );
			paintShadow( g2d );
			doPaint( g2d );
		} catch (Exception e) {
			Log.error( "Fig paint error " + Log.stackTrace( e ) );
		} finally {
			g2d.setTransform( aft );
			g2d.setStroke( strk );
			
			g2d.setClip( cl );
			// The antialias hint is only restored when one was set, since the getter can return
			// null.
			if ( ren != null ) {
				g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, ren );
			}
			graphics.setColor( col );
			g2d.setComposite( c );
		}
		
		// Handles are drawn after the restore, in unrotated and fully opaque coordinates.
		if (isSelected()) {
			drawHandles( g2d );
		}
	}
	
	public void drawHandles( Graphics2D g2d ) {
		if ( PrintManager.isPrinting() ) {
			return;
		}

		// Border and handle sizes are divided by the current scale, so handles keep a constant
		// screen size at any zoom; for example, at scale 2, HAND_SIZE 8 becomes 4 user units.
		int b_x = getBorderX( g2d );
		int b_y = getBorderY( g2d );
		int h_x = getHandX( g2d );
		int h_y = getHandY( g2d );
				
		g2d.setColor(Color.darkGray);
		Point loc = getLocation();
		
		// The top-left handle is offset outward by the border width; the other handles are placed
		// at width and height from it.
		int x = loc.x - b_x;
		int y = loc.y - b_y;
		
		if ( isPositionLocked() ) {
			g2d.setColor( Color.gray );
		}
		
		if ( isSizeLocked() ) {
			g2d.drawRect( x, y, h_x, h_y );
			g2d.drawRect( x+getWidth(), y, h_x, h_y );
			g2d.drawRect( x, y+getHeight(), h_x, h_y );
			g2d.drawRect( x+getWidth(), y+getHeight(), h_x, h_y );
		}
		else {
			g2d.fillRect( x, y, h_x, h_y );
			g2d.fillRect( x+getWidth(), y, h_x, h_y);
			g2d.fillRect( x, y+getHeight(), h_x, h_y );
			g2d.fillRect( x+getWidth(), y+getHeight(), h_x, h_y );
		}
	}
	
	protected int getBorderX( Graphics g ) {
		return (int) (BORDER_WIDTH/((Graphics2D)g).getTransform().getScaleX());
	}
	
	protected int getBorderY( Graphics g ) {
		return (int) (BORDER_WIDTH/((Graphics2D)g).getTransform().getScaleY());
	}

	protected int getHandX( Graphics g ) {
		return (int) (HAND_SIZE/((Graphics2D)g).getTransform().getScaleX());
	}
	
	protected int getHandY( Graphics g ) {
		return (int) (HAND_SIZE/((Graphics2D)g).getTransform().getScaleY());
	}
	
	protected void setClip(Graphics g) {
		Rectangle r = getBounds();
        g.clipRect( r.x, r.y, r.width, r.height );
	}
	
	protected void translateGraphics(Graphics g) {
		Point loc = getLocation();
		g.translate( loc.x, loc.y );
	}
	
	protected void retranslateGraphics(Graphics g) {
		Point loc = getLocation();
		g.translate( -loc.x, -loc.y );
	}
	
	public void drawRect( Graphics g ) {
		Rectangle r = getBounds();
		g.drawRect( r.x, r.y, r.width, r.height );
	}
	
	public void fillRect( Graphics g ) {
		Rectangle r = getBounds();
		g.fillRect( r.x, r.y, r.width, r.height );
	}
	
	public void drawPlaceholder( Graphics g ) {
		Rectangle r = getBounds();
		drawPlaceholder( g, r.x, r.y, r.width, r.height );
	}
	
	public void drawPlaceholder( Graphics g, int x, int y, int w, int h ) {
		g.drawRect( x, y, w, h );
		g.drawLine( x, y+h, x+w, y );
		g.drawLine( x, y, x+w, y+h );
		
		g.drawString( "up", x+w/2-8, y+20 );
	}
	

	/** not supported by default */
	public void removePoint(int i) {
	}

    /** 
     * return true if the given point represents a click on one of our re-sizing areas
     */
	public boolean resizeClick( Point p ) {
		int handleIndex = pointToHandleIndex( p );
		
		// Only the corner indexes 1, 3, 7 and 9 start a resize, matching the corner handles drawn
		// by drawHandles.
		return ( handleIndex == 1 ||
				 handleIndex == 3 ||
				 handleIndex == 7 ||
				 handleIndex == 9 );
	}
	
	/*
		pointToHandleIndex
		
		p 	------------------------------------->  index into handle set
			
			
		returns 5 if no corner handle is close, but inside; -1 if outside
		
		1 	2 	3
		4 	5 	6
		7 	8 	9
								
	*/
	public int pointToHandleIndex(Point p) {

		Rectangle r = getBounds();
		int index = -1;
		int x = p.x;
		int y = p.y;

    	// The hot rectangle is the bounds grown by kMouseSlop on every side; points outside it
    	// return -1.
    	Rectangle hotRect = new Rectangle( getBounds() );
		hotRect.grow( kMouseSlop, kMouseSlop );
		
		if (hotRect.contains(p)) {
			int row = -1;
			int col = -1;
			// Columns are tested left edge first, then centre, then right edge; on a Fig narrower
			// than twice kMouseSlop, the earlier match wins.
			if (java.lang.Math.abs(x - r.x) < kMouseSlop) {
				col = 0;
			} else if (java.lang.Math.abs(x - r.getCenterX()) < kMouseSlop) {
				col = 1;
			} else if (java.lang.Math.abs(x - getRight()) < kMouseSlop) {
				col = 2;
			}

			if (java.lang.Math.abs(y - r.y) < kMouseSlop) {
				row = 0;
			} else if (java.lang.Math.abs(y - r.getCenterY()) < kMouseSlop) {
				row = 1;
			} else if (java.lang.Math.abs(y - getBottom()) < kMouseSlop) {
				row = 2;
			}

			if (row >= 0 && col >= 0) {
				// Row and column map to 1..9 in reading order; for example row 2, col 0 gives 1 +
				// 6 + 0 = 7, the bottom-left corner.
				index = 1 + ((row * 3) + col);
			} else {
				index = 5; // interior, no handle close
			}
		}
		
		// jam even-numbered handles
		if ( index%2 == 0 ) {
			index = 5;
		}

		return index;
	}
	
	public int getCursor(int i) {
		int   msTyped = Cursor.DEFAULT_CURSOR;

		switch (i) {

			case 1:
				msTyped = Cursor.NW_RESIZE_CURSOR;
				break;
				
			case 3:
				msTyped = Cursor.NE_RESIZE_CURSOR;
				break;
				
			case 5:
				msTyped = Cursor.MOVE_CURSOR;
				break;
				
			case 7:
				msTyped = Cursor.SW_RESIZE_CURSOR;
				break;
				
			case 9:
				msTyped = Cursor.SE_RESIZE_CURSOR;
				break;
				
			case 483:
				msTyped = Cursor.HAND_CURSOR;
				break;
				
			case 672:
				msTyped = Cursor.CROSSHAIR_CURSOR;
				break;
		}

		return msTyped;
	}
	
	public void setGradientColor(Color theColor) {
		_gradientColor = theColor;
	}
	
	public void setFillColor( Color theColor ) {
		_fillColor = theColor;
		// Setting a fill color also sets the filled flag, so a transparent color turns filling
		// off. Call setFilled afterwards to override this.
		setFilled( !ColorUtil.isTransparent( _fillColor ) );
	}

	public void setColors(Color lineColor, Color fillColor) {
		setLineColor( lineColor );	
		setFillColor( fillColor );
	}

	public void setFilled(boolean b) {
		_filled = b;
	}

	public boolean isFilled()
	{
		// A gradient style counts as filled even with a transparent or unfilled base color.
		return getFilled() && !ColorUtil.isTransparent(getFillColor()) || GradientStyle.isGradient(getGradient());
	}

	public void setLineColor(Color f)
	{
		// A null color removes the line by setting the weight to NOLINE and keeps the previous
		// color.
		if (f == null) {
			_lineWeight = LineWeight.NOLINE;
			return;
		}

		_lineColor = f;
	}

	public void setLocation(int x, int y)
	{
		_x = x;
		_y = y;
		
		adjustDependents();
	}

	public final void setLocation(Point p)
	{
		setLocation(p.x, p.y);
	}
	
	public Dimension getSize() {
		return new Dimension(_w, _h);
	}
	
	public Dimension getPreferredSize() {
		return getSize();
	}
	
	public final void setX(int x)
	{
		setLocation(x, getY());
	}
	public final void setY(int y)
	{
		setLocation(getX(), y);
	}
	public final void setWidth(int w)
	{
		setSize(w, getHeight());
	}
	public final void scaleWidth(double xScale)
	{
		setSize( getWidth() * xScale, getHeight() );
	}
	public final void setHeight(int h)
	{
		setSize(getWidth(), h);
	}
	public final void scaleHeight(double yScale)
	{
		setSize(getWidth(), getHeight() * yScale);
	}
	public void setSize(double w, double h)
	{
		// Sizes are truncated toward zero, so scaleWidth(1.5) on a width of 5 gives 7.
		_w = (int)w;
		_h = (int)h;

		adjustDependents();
	}
	public void setSize(Dimension s)
	{
		setSize(s.width, s.height);
	}
	
	public Rectangle getRectangle()
	{
		return getBounds();
	}
	
	public Rectangle getRelativeRectangle(Point cp)
	{
		Rectangle r = getRectangle();
		r.translate(-cp.x, -cp.y);
		return r;
	}
	
	public final void setBounds(Rectangle r)
	{
		if ( r != null )
			setBounds(r.x, r.y, r.width, r.height);
	}
	
	/**
	 * set bounds from the start and end points
	 * @param s the start point
	 * @param e the end point
	 */
	public void setBounds(Point s, Point e)
	{
		// The rectangle is normalised so either corner can be the start; used while dragging out a
		// new Fig from the anchor.
		setBounds( Math.min( s.x, e.x ), 
					Math.min( s.y, e.y ), 
					Math.abs( s.x - e.x ),
					Math.abs( s.y - e.y ) );	
	}

	public final void setBounds(int x, int y, int w, int h)
	{
		setLocation(x, y);
		setSize(w, h);
	}
	
	public boolean isTooSmall() {
		// Both dimensions must be at most 10; a long thin Fig does not count as too small.
		return getWidth() <= 10 && getHeight() <= 10;
	}
	
	public boolean isAlwaysPaint() { 
		return false; 
	}
	
	public void finalizeCreate() {
		setTracking(false);
	}
	
	public WindowState getPosition(Point refPt) {
		WindowState s = new WindowState(getRelativeRectangle(refPt), isDisplayed(), "");
		return s;
	}
	
	public void setPosition(WindowState s, Point refPt) {
		if ( s == null ) return;
		setBounds(s.getBounds());
		setDisplayed(s.isDisplayed());
		// The stored rectangle is relative to refPt, the same offset getPosition removed.
		translate( refPt );
	}

	public boolean isDisplayed() { return _displayed; }
	public void setDisplayed(boolean b) { _displayed = b; }
	
	// Fig opacity transparency
	public float getAlpha()	{ return fAlpha; }
	public void  setAlpha( float f )	{ fAlpha = f; }
    
    public void setTint( ChartFill cf ) {
    	if ( cf != null ) {
    		setAlpha( cf.getAlpha() );
    	}
    }
    
    public void setAlpha( Graphics2D g2d ) {
		// The composite is saved for removeTransparency; paint also restores it itself.
		compositSave = g2d.getComposite();
	
		// While dragging, DRAG_ALPHA overrides the Fig's own alpha. An alpha of exactly 1 leaves
		// the composite untouched.
		float alpha = ( isDragging() ) ? DRAG_ALPHA : getAlpha();
		if ( alpha != 1.0f ) {
			g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, alpha ) );
		}
    }
    
	public void removeTransparency( Graphics2D g2d ) {
		// Restores the saved composite unless alpha is 0. It assumes setAlpha(Graphics2D) ran
		// first.
		if ( getAlpha() != 0 ) {
			g2d.setComposite( compositSave );
		}
	}
    // end fig opacity transparency
	
	public final boolean isModified() 		{ return modified; }
	public final void    setModified(boolean m) { modified = m; }
    public final void    touch()                { setModified(true); }

	/*
	 * Translates this object by the given distance.
	 */
	public final void translate(int dx, int dy) {
		translate( dx, dy, false );
	}
	
    public final void translate(int dx, int dy, boolean includeSelected)
    {
   		// Dependents move first, by the same delta. Selected dependents are skipped unless
   		// includeSelected is true, since they are presumably being moved by the selection already.
   		// The recursive call on each dependent does not include selected Figs.
   		FigList	dependents = getDependents();
		if ( dependents != null ) {
			for ( Fig f : dependents ) {
				if ( f != null && ( includeSelected || !f.isSelected() ) ) {
					f.translate( dx, dy );
				}
			}
		}
        Point loc = getLocation();
        loc.translate( dx, dy );
        setLocation( loc );
    }
    
    public final void translate(Point p)
    {
        if ( p != null ) {
			translate(p.x, p.y, false);
        }
    }
    
    public final void translate(Dimension d)
    {
        translate(d.width, d.height, false);
    }
    
	public Point getTranslatedPoint( Point p ) {
		// The offset from the top-left is rotated by -rotation about the Fig centre. The result is
		// a point in the Fig's unrotated local frame, truncated to int.
		double 	a = fRotation;
		Rectangle r = getBounds();
		
		if ( a == 0 ) {
			return new Point( p.x - r.x, p.y - r.y );
		}
		else {
			p = new Point( p.x - r.x, p.y - r.y );
			Point 	c = new Point( r.width/2, r.height/2 );
			
			double	d = c.distance(p);
			double  v = Math.atan2(p.y-c.y,p.x-c.x) - a;
			
			return new Point( (int) (c.x + d*Math.cos(v)), (int) (c.y + d*Math.sin(v)) );
		}
	}
	
	/** bring up an info window describing this fig */
	public void getInfo()
	{	
	}

	public void resetCoordinateTransformer() {
	}

	public boolean canShowMoveFreqCursor() { return false; }
	
	public void setHighlightForDrop( boolean b) {
		fHighlightForDrop = b;
		repaint();
	}
	
	public boolean isHighlightedForDrop() {
		return fHighlightForDrop;
	}

	public boolean ptInDragZone( Point p ) {
		return pointToHandleIndex(p) == 5;
	}

	public boolean shouldStartResize( int h ) {
		// Size lock blocks resizing; -1 (outside), -2 and 5 (interior or move zone) never start a
		// resize.
		return !fSizeLock && h != -1 && h != -2 && h != 5;
	}
	
	/** whether this fig needs to do something special at the start and end of resizing */
	public void startResize(Point p) {
		fParentEditor.setAnchor( pointToHandleIndex(p), this );
	}
	/** whether this fig needs to do something special at  the start and end of resizing */
	public void completeResize(MouseEvent e) {
    }
	
    /** Finishes creation of this Fig and applies the default preset. */
	public void completeCreation(MouseEvent evt){
		setSize( getSize() );
		// The current size is set again so that subclasses overriding setSize, and the dependents,
		// are updated before the default preset is applied.
		getParentEditor().applyDefaultPreset(this);
	}
    
	/** subclasses can override for operations on the panel while we are dragged */
    public Point retranslatePoint( Point p ) {
    	return p;
    }
	
	/** handle MouseEvent for editing Figs. */
	public boolean handleOngoingEdits(MouseEvent e) { 
		return false;
	}
	
	/** returns true for some locked figs, to allow setting state */
	public boolean shouldAbortAtOrigin(boolean aHandle) {
		return aHandle;
	}

	public void sortThyself( FigList first, FigList second, FigList third) {
		// Figs that do not override this go into the third list.
		third.addFig( this );	// behave like "OTHER"
	}
	
	public void dragOver(Point aPt, DropTargetDragEvent aEvent) {
	}

	public void dragOver(Point aPt, boolean hasNode, FigList figs) {
	}

	public void dragEnter(Point aPt, DropTargetDragEvent aEvent) {
	}

	public void dragEnter(Point aPt, boolean hasNode, FigList figs) {
	}

	/** Remove the drop highlight. */
	public void dragExit(DropTargetEvent e) {
		dragExit();
	}
	public void dragExit() {
		setHighlightForDrop(false);
		repaint();
	}

	public void dropActionChanged(DropTargetDragEvent aEvent) {
	}

	public boolean willAcceptDrop(DataFlavor[] aFlavors) {
		if (getAcceptedDropFlavors() == null) {
			return false;
		}
		return ArrayUtil.intersects(getAcceptedDropFlavors(), aFlavors);
	}
	public boolean willAcceptDrop(DataFlavor aDF) {
		return willAcceptDrop(new DataFlavor[]{aDF});
	}

	public DataFlavor[] getAcceptedDropFlavors() {
		return null;
	}

	public FigList dropFigs(FigList figs, Point aPt, boolean copy) { 
		return new FigList();
	}
	
	public void dropNode( AppNode n, Point aPt, DropTargetDropEvent e) {
	}
	
	public boolean dropNode( AppNode n, Point p, boolean a ) { 
		return false; 
	}
	
	public void dropNodes(NodeList draggedNodes, Point aPt, DropTargetDropEvent aDTDE) {
	}

	/** 	return true if this Fig is a chart box
	*/
	public boolean isChartBox() {
    	return false;
    }

	public int getVisibleChartCount()
	{
		return 0;
	}

	/** 	Override this method in subclass to respond to double click mouse-up action
	*/
	public void doDoubleClick(MouseEvent evt, int clicks) 
	{
		getInfo();
	}

	public void sampleChanged( Sample aSample )
	{
	}

	public void removeSampleRefs( Sample aSample )
	{
	}

    public void nodeChanged( AppNode n )
    {
    	if ( n != null ) {
    		sampleChanged( n.getSample() );
    	}
    }

    public void parameterSetChanged( ParameterSetInterface pSet )
    {
    }
    
    public PopNode getPopNode() {
		return null;
	}

	public GraphNode getNode() { return null; }
    public GraphNode getGraphNode() { return null; }

	public Gate getGate() {
		return null;
	}

	public void setGraphNode(GraphNode node) {
	}

	/**
     * Override in subclass to respond to incipient select action.
    */
	public void aboutToSelect(MouseEvent evt)
	{
	}

	public void mouseEntered(MouseEvent evt)
	{
	}

	public void mouseExited(MouseEvent evt)
	{
	}

	public void mouseClicked(MouseEvent evt)
	{
	}

	public void mouseDragged(MouseEvent evt)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	public boolean isDragging()
	{
		return dragging;
	}
	
	/** Notifies this Figure that a drag has been initiated. */
	public void startDrag(MouseEvent e) {
		if ( !isPositionLocked() ) {
			dragging = true;
		}
	}
	
	/** Notifies this Figure that a drag sustained. */
	public void doDrag(MouseEvent e) {
	}

	/** Notifies this Figure that a drag is about to terminate. */
	public void completeDrag(MouseEvent e) {
		completeDrag();
	}

	public void completeDrag() {
		dragging = false;
	}
	
	/** Can this Fig participate in drag selection, ie only some Figs can do this. */
	public boolean allowsDragSelect() {
		return false;		
	}

	/** Return the current Cursor to use when hovering over this Fig; null here. */
	public Cursor getCursor() {
		return null;			
	}

	public boolean isGroup() {
		return false;
	}

	public boolean isFigPoly() {
		return false;
	}

	public int getPageNumber()
	{
		return 0;
	}
	
	/** Sets whether a highlight should be drawn around this Fig.*/
	public void setHighlighted( boolean b) {
		fHighlighted = b;
	}
	
	/** Return whether a highlight should be drawn around this Fig. */
	public boolean getHighlighted() {
		return fHighlighted;	
	}
	
	/** Gets the color of the highlight to draw. */
	public Color getHighlightColor() {
		return fHighlightColor;	
	}
	
	/** Set the color of the highlight to draw. */
	public void setHighlightColor( Color c) {
		fHighlightColor = c;
	}

	public void clear() {
		// null impl, for here
	}

	/**  null impl, for here */
	public void scaleDrag(Point newPt, Point oldPt) {
	}
	/** null impl, for here */
	public void ungroup() {
	}

	public void calcPageNumber() {
	}
	
	/** Returns the bounds of the shadow, if applicable, or the bounds. */
	public Rectangle getExtendedBounds() {
		Rectangle bounds = getBounds();
       	if ( figShadow.isVisible() ) {
       		bounds = bounds.union( figShadow.getBounds( this ) );
       	}
       	return( bounds );
	}

    public String toString()
    {
    	StringBuffer theBuf = new StringBuffer();
        String theClassName = getClass().getName();
        
        // Only the simple class name is shown, followed by the bounds.
        theBuf.append( theClassName.substring( theClassName.lastIndexOf('.')+1 ) );
        theBuf.append( getBoundsString() );
        
        return theBuf.toString();
    }
    
    public String getBoundsString()
    {
    	return( " ["+getX()+","+getY()+","+getWidth()+","+getHeight()+"]" );
    }

    /** describe child - to .fp, for instance */
    public String describe(int indent)
    {
    	return( getClass().getName() + " at " + getBoundsString() );
    }

	public void childReplaced( PopNode newNode, PopNode oldNode ) {
	}

	public void setFontFamily(String s) {
	}

	public void setFontSize(int i) {
	}

	public Point getInsidePoint() {
		return null;
	}

	public void startInternalDrag(MouseEvent evt) {
	}

	public void doInternalDrag(MouseEvent evt) {
	}

	public void completeInternalDrag(MouseEvent evt) {
	}

	public FigPreset makePreset(String name) {
		return new FigPreset(name, this);
	}

	public boolean isHistogram() {
		return false;
	}
}
