/*
 * Holds the ordered list of figs drawn on one editor layer, together with a separate list of the
 * figs currently selected, and makes every change to either list go through a few core methods.
 * Adding, detaching, selecting and deselecting each record an edit on the editor's undo manager
 * when one exists and the caller asks for it. The order of the contents list is the paint order:
 * paintContents draws from index 0 upward, so later figs cover earlier ones, and the z-order
 * methods only reorder that list. Nudging scales a key step into graph units, moves the selection
 * and tells the graph controller about each fig.
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.charting.FigChartAdjunctHistogram;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.edits.FigAddDeleteEdit;
import com.zaldaza.layout.editor.edits.FigSelectionEdit;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigContainer;
import com.zaldaza.layout.presentation.FigEllipse;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.layout.presentation.FigSelection;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

/**
 * Implements FigContainer by exposing either the live contents list or the live selection list
 * through getChildren.
 */
public class  AbstractLayerDiagram extends Layer implements FigContainer {
        /**
         * Status text shown on an empty layout when the editor wants the drop-here label;
         * overrideStatusText replaces it when set.
         */
        private static DictKey DRAGHERE = new DictKey("le.layerdiagram.draghere");;  //$NON-NLS-1$
        /**
         * Status text painted whenever the editor reports it is not active, whatever the layer
         * holds.
         */
        private static DictKey BUSY = new DictKey("le.layerdiagram.busy");;  //$NON-NLS-1$
        private static final Font STATUS_FONT = FontUtil.BoldSerif36;
        /**
         * Paint and stacking order of the layer: index 0 is painted first and so sits at the back.
         */
        protected FigList _contents = new FigList();
        /**
         * Selected figs in selection order; firstSelection returns index 0, and it must stay a
         * subset of _contents because selectFig refuses figs that are not in the contents.
         */
        protected final FigList _selected = new FigList();
        /**
         * When non-null, looked up instead of DRAGHERE on an empty layout; it has no effect on the
         * busy text.
         */
        protected DictKey overrideStatusText;
        
        /**
         * Index of figs by ID, so figs can be found quickly
         */
        protected HashMap<String, Fig> fFigIDMap = new HashMap<String,Fig>();


        /**
         * A null value restores the default drop-here text.
         */
        public void setOverrideDropText(DictKey overrideStatusText) {
            this.overrideStatusText = overrideStatusText;
        }
    
    
        public AbstractLayerDiagram( Editor ed )
        {
            super(ed);
        }
    
    
        /**
         * Indexes the fig under its own ID and returns that ID; a second fig with the same ID
         * replaces the first in the map. The add methods do not call this, so the map only holds
         * figs registered here.
         */
        public String addFigID(Fig fig){
	          String key = fig.getID();
	          fFigIDMap.put(key, fig);
	          return key;
        }
    
        /**
         * Returns null for an ID never registered with addFigID or dropped by clear.
         */
        public Fig getFigByID(String key){
		          return fFigIDMap.get(key);
        }
        
        public synchronized void add( Fig f ) 
        {
            add(f,true);
        }
        /**
         * A fig already in the contents is not added twice, but it is still deselected and, when
         * addUndo is set and an undo manager exists, an add edit is still recorded for it. New
         * figs are bound to this layer's editor and told they were added before any undo edit is
         * made.
         */
        public synchronized void add( Fig f, boolean addUndo ) 
        {
            if (f == null) 
	        {
	            return;
	        }
	  
	        if ( _contents.indexOf( f ) < 0 ) 
	        {
	            _contents.addFig( f );
	            f.setParentEditor( getEditor() );
	            f.notifyAddedToEditor();
	        }
            f.select(false);
            FJUndoManager undoMgr = getEditor().getUndoMgr();
            if (undoMgr != null && addUndo)
            {
                undoMgr.addEdit(new FigAddDeleteEdit(getEditor(), new FigList(new Fig[]{f}), true));
            }
        }
        
        
        /**
         * Adds each fig in order through the single-fig add; a null list is ignored.
         */
        public void add( FigList list, boolean addUndo ) {
	        if ( list == null ) {
	            return;
	        }
	        for ( Fig f : list ) {
	            add(f, addUndo);
	        }
	    }
    		
	    public void add( FigList list ) {
	        add(list,true);
	    }
    		
	    /**
	     * Each fig is added through the single-fig add, which records undo only when addUndo
	     * is set.
	     */
	    public void add( FigList list, boolean evaluate, boolean addUndo) {
	        if ( list == null ) {
	            return;
	        }
	        for ( Fig f : list ) {
	            add(f, addUndo);
	            if ( evaluate ) {
	                f.evalInBackground(null);
	            } 
	        }
	    }
    
        
        public boolean contains(Fig f)
        {
            return _contents.contains(f);
        }
    	
        public boolean isEmpty()
        {
            return _contents.size() == 0;
        }
    	
	    /**
	     * Returns the live list, not a copy; callers that change it bypass undo recording and
	     * selection bookkeeping.
	     */
	    public final FigList getContents() {
	        return _contents;
	    }
    
	    /**
	     * The new figs go through add with undo recording on, so each one becomes a separate add
	     * edit.
	     */
	    public final void setContents( FigList contents ) 
	    {
	        _contents.clear();
	        add(contents);
	    }
        
        public final Fig firstSelection(){
            return (_selected!=null && _selected.size()>0 ? _selected.get(0) : null );
        }    

	    /**
	     * Returns a new list so callers can change it freely, unlike getChildren(true), which
	     * returns the live selection.
	     */
	    public final FigList getSelection()
        {
	        return new FigList( _selected );
	    }     
        
        public final FigList getFocusedFigs() {
            return getFocusedFigs(false);
        }
        
        /**
         * A selected container that is editing internally contributes its own selected children
         * instead of itself; it is kept as itself when it has no selected children or selfOnly is
         * true. For example, a selected group editing two selected children yields those two figs
         * with the default call, and just the group with selfOnly.
         */
        public final FigList getFocusedFigs(boolean selfOnly) {
	        FigList res = new FigList(_selected.size());
	        for (Fig f : _selected) {
	            if (f instanceof FigContainer && f.isEditingInternally() ) {
	                FigList children = ((FigContainer)f).getChildren(true);
	                if (children.isEmpty() || selfOnly)
	                    res.add(f);
	                else
	                    res.addAll(children);
	            }
	            else 
	                res.add(f);
	        }

	        return res;
	    }     

	    /**
	     * Quads are never counted; dependents are skipped only when excludeDependents is true.
	     * With a selection of one quad, one dependent and two plain figs, this returns 3, or 2
	     * when dependents are excluded.
	     */
	    public final int nSelected(boolean excludeDependents) {
	        int nSelected = 0;
	        for ( Fig fig : _selected ) {
	            if ( !fig.isQuad() && !( excludeDependents & fig.isDependent() ) ) {
	                nSelected++;
	            }
	        }
	        return nSelected;
	    }
    	
	    public final int nSelected() {
	        return nSelected(false);
	    }
    	
	    @Override
	    public FigList getChildren( boolean selectedOnly ) {
	        return selectedOnly ? _selected : _contents;
	    }
    	
	    /**
	     * The copies are bound to their source's current iteration and sent for background
	     * evaluation before being added, then shifted 8 units right and down so they do not hide
	     * the originals. The editor's own deselectAll and its fig layer's select run last, so
	     * after the call the copies are the selection.
	     */
	    public final FigList duplicateSelection() {
	        FigList copy = copySelection();
	        deselectAll();
	        for ( Fig f : copy ) {
	            f.bind(f.getCurrentIteration(),true);
	            f.evalInBackground(null);
	            selectFig(f);
	        }
	        add( copy );
	        copy.translate( 8, 8);
	        fEditor.repaint();
	        fEditor.deselectAll();
	        fEditor.getFigLayer().select(copy);
	        return copy;
	    }
    
	    /**
         * Makes a deep copy of the selected figs
         */
        public final FigList copySelection()
        {
	        return _selected.cloneFigs();
	    }
    		
	    public final FigList copyContents()
	    {
	        return _contents.cloneFigs();
	    }
    	
	    @Override
	    public void paintContents( Graphics gc )
	    {
	        // Painting iterates over an array snapshot, but a change to the contents during the
	        // toArray call can still throw ConcurrentModificationException, which ends this paint
	        // pass.
	        try
	        {
	            Fig[] figs = _contents.toArray( new Fig[_contents.size()] );
	            Rectangle clip = gc.getClipBounds();
	            for ( int i = 0; i < figs.length; ++i ) 
	            {
	                Fig fig = figs[i];
	                if ( fig == null )
	                {
	                    continue;
	                }
		
	                // A fig with zero or negative height is forced to height 1 before its bounds
	                // are read, so the clip test below works on a non-empty rectangle.
	                if ( fig.getHeight() <= 0 ) 
	                {
	                    fig.setHeight( 1 );
	                }
                    Rectangle bounds = fig.getBounds();
	                // Figs outside the clip are skipped, except those marked always-paint, rotated
	                // figs and polygon, range, ellipse and histogram figs, whose reported bounds
	                // may not cover what they draw. With no clip every fig is painted.
	                if (clip == null
	                        || fig.isAlwaysPaint()
	                        || clip.intersects(bounds)
	                        || fig.getRotation() != 0 /*rotated*/
	                        || fig instanceof FigPoly
	                        || fig instanceof FigRange
	                        || fig instanceof FigEllipse
	                        || fig instanceof FigChartAdjunctHistogram
                    )
	                {
	                    fig.paint( gc );
	                }
	            }
		        
		        // Show "busy" while the editor is inactive, or the drop-here text on an empty layout
		        String statusText = "";
		        // A layer holding only a selection fig counts as empty, so the drop-here text
		        // still shows while a rubber-band selection is being drawn.
		        int size = figs.length;
		        if (size == 1 && figs[0] instanceof FigSelection)
		        {
		            size = 0;
		        }
		        if ( !getEditor().isActive() )
	            {
	                statusText =  BUSY.lookup();
	            }
		        else if (size == 0 && getEditor().getShowDropHereLabel() ) 
	            {
	                if (overrideStatusText != null)
		            {
		                statusText = overrideStatusText.lookup();
		            }
		            else
		            {
		                statusText = DRAGHERE.lookup();
		            }
	            }
		        // Draw the status text near the top left of the visible area, compensating for the scale
		        if (!StringUtil.isEmpty(statusText)) 
		        {
		            // Position and font are divided by the editor scale so the text keeps the same
		            // on-screen size and offset. For example, at scale 2 with scroll offset (100,
		            // 200), the graphics origin moves by (15, 20) and the string is drawn at (50,
		            // 100).
		            Point p = getEditor().getCanvasPanel().getScrollOffset();
	                double scale = getEditor().getScale();
		            gc.setFont( FontUtil.scale(STATUS_FONT, 1/scale ) );
	                gc.setColor( Color.gray );
	                gc.translate( (int) (30/scale), (int)(40/scale));
	                gc.drawString( statusText, (int)(p.getX()/scale), (int)(p.getY()/scale));
		        }
	        }
	        catch ( ConcurrentModificationException ex )
	        {	
	            // Contents changed while painting; skip this paint
	        }
	    }
    
        /**
         * Placeholders are drawn for every fig in the contents, with no clip test.
         */
        public void drawPlaceholders( Graphics gc ) {
            for ( Fig f : _contents ) {
                f.drawPlaceholder( gc );
            }
        }
    		
	    public void selectionChanged()
	    {
	        getEditor().figSelectionChanged();
	    }
    	
	    /**
	     * A focus fig that is editing internally gets the first chance to select all of its own
	     * content; only if that call returns false are the displayed, alignable figs of the layer
	     * selected. Listeners are notified only when something could have changed.
	     */
	    public final void selectAll()
	    {
	        Fig focusFig = fEditor.getFocusFig();
            if (focusFig != null && focusFig.isEditingInternally() && focusFig.selectAll())
            {
                selectionChanged();
            }
            else
            {
                for ( Fig f : _contents ) 
                {
                    if ( f.isDisplayed() && f.isAlignable() ) 
                    {
                        selectFig( f );
                    }
                }
                if ( !_contents.isEmpty() ) 
                {
	                selectionChanged();
                }
            }
	    }
    	
	    /**
	     * The selection list is cleared first, then every fig's own selected flag is reset through
	     * deselectFig, so figs whose flag was set each record a deselect edit. The change notice
	     * is skipped on an empty layer.
	     */
	    public final void deselectAll()
	    {
	        _selected.clear();
	        for ( Fig fig : _contents )
	        {
	            deselectFig( fig );
	        }
	        if ( !_contents.isEmpty() )
	        {
	            selectionChanged();
	        }
	    }
    	
	    public void select( FigList figs )
	    {
	        select( figs, true );
	    }
    	
	    /**
	     * Figs that are not displayed are skipped; selectDependents is not read here.
	     */
	    public void select( FigList figs, boolean selectDependents )
	    {
	        for ( Fig fig : figs )
	        {
	        	if(fig.isDisplayed())
	        		selectFig( fig );
	        }
	        if ( !_contents.isEmpty() ) {
	            selectionChanged();
	        }
	    }

        /**
         * Dependents are always deselected, even if they were not selected; every other fig flips
         * state. No selection-changed notice is sent, so the caller must send one if listeners
         * need it.
         */
        public void toggleSelection()
        {
            for ( Fig fig : _contents ) 
            {
                if ( fig.isSelected() || fig.isDependent() )
                {
                    deselectFig(fig);
                }
                else
                {
                    selectFig(fig);
                }
            }
        }

        public synchronized void selectFig( Fig f )
        {	    
            selectFig(f,true);	        
        }

        /**
         * Refuses null, disabled and foreign figs, and stops if the fig itself declines selection.
         * A select edit is recorded only when the fig was not already selected, so selecting twice
         * makes one undo step.
         */
        public synchronized void selectFig( Fig f, boolean addUndo)
	    {	    
	        if ( null == f || !f.isEnabled() || !_contents.contains( f ) )
	        {
	            return;
	        }
	        
	        boolean wasSelected = f.isSelected();
	        if (!f.select())
	        {
	            return;
	        }
            if (!_selected.contains( f ))
            {
                _selected.addFig( f );    
            }
            FJUndoManager undoMgr = getEditor().getUndoMgr();
            if (!wasSelected && undoMgr != null && addUndo)
            {
                undoMgr.addEdit(new FigSelectionEdit(getEditor(), new FigList(new Fig[]{f}), true));
            }
	        
	        getEditor().repaint();
	    }
    	
        public synchronized void deselectFig( Fig f )
        {
            deselectFig(f, true);
        }
	    /**
	     * The fig is dropped from the selection list even if its flag was already clear, but an
	     * undo edit is made only when it had been selected.
	     */
	    public synchronized void deselectFig( Fig f, boolean addUndo )
	    {
	        if ( null == f )
	        {
	            return;
	        }
	        
	        boolean wasSelected = f.isSelected();
	        _selected.remove( f );
	        f.select( false );
        
            FJUndoManager undoMgr = getEditor().getUndoMgr();
            if (wasSelected && undoMgr != null && addUndo)
            {
                undoMgr.addEdit(new FigSelectionEdit(getEditor(), new FigList(new Fig[]{f}), false));
            }
	    }
    	
	    /**
	     * Selection figs are skipped so the rubber band cannot select itself; listeners are
	     * notified only if at least one fig was hit.
	     */
	    public void selectRect( Rectangle r )
	    {
	        boolean selected = false;
	        for ( Fig f : _contents ) 
	        {
	            if ( f instanceof FigSelection )
	            {
	                continue;
	            }
	            if ( f.isDisplayed() && f.isAlignable() && f.hit( r ) ) 
	            {
	                selected = true;
	                selectFig( f );
	            }
	        }
	        if ( selected ) 
	        {
	            selectionChanged();
	        }
	    }

	    /**
	     * Selects every fig in the contents whose bounds match those of fig, which includes fig
	     * itself when it is in the contents.
	     */
	    public void selectEquivalents( Fig fig ) 
	    {
	        for (Fig f : getContents() ) {
	            if ( fig.hasSameBounds( f ) ) {
	                selectFig( f );
	            }
	        }
	    }
	    
	    /**
	     * Deselects without recording undo edits.
	     */
	    public void deselectDependentFigs()
	    {
	        for (int i = 0; i < getContents().size(); i++ )
	        {
	            Fig f = getContents().get( i );
	            if ( f != null && f.isDependent() && f.isSelected() )
	            {
	                deselectFig( f, false );
	            }
	        }
	    }
    	
	    public LayoutEditor getLayEditor()
	    {
	        // Returns null when the editor is not a LayoutEditor.
	        return fEditor instanceof LayoutEditor ? (LayoutEditor)fEditor : null;
	    }
	    
	    
	    /**
	     * Moves the dependents of f to its position in the contents
	     * @param f
	     */
	    public final void uniteDependents( Fig f )
	    {
	        int idx = _contents.indexOf( f );
	        if ( idx >= 0 && f.hasDependents() )
	        {
	            for ( Fig dep : f.getDependents() )
	            {
	                _contents.remove( dep );
	                _contents.add( idx, dep );
	            }
	        }
	    }
    	
	    public final void sendToBack()
	    {
	        for (  Fig f : _selected ) 
	        {
	            sendToBack( f );
	        }
	    }
    	
	    /**
	     * Moves f to index 0, so it is painted first and covered by everything else, then pulls
	     * its dependents next to it.
	     */
	    public final synchronized void sendToBack( Fig f )
	    {
	        _contents.remove( f );
	        _contents.add( 0, f );
	        uniteDependents( f );
	        fEditor.repaint();
	    }
    
	    /**
	     * Moves f to the end of the contents, so it is painted last, then pulls its dependents
	     * next to it.
	     */
	    public final synchronized void bringToFront( Fig f ) {
	        _contents.remove( f );
	        _contents.add( f );
	        uniteDependents( f );
	        fEditor.repaint();
	    }
    	
	    public final void bringToFront() 
	    {
	        for ( int i = 0; i < _selected.size(); i++ ) 
	        {
	            bringToFront(_selected.get(i));
	        }
	    }
    		
	    /**
	     * Dependents do not move on their own; they follow their owner. The target index is the
	     * first non-dependent fig below the current one. For example, with contents [A, B, Bdep,
	     * C], moving C down skips Bdep, stops at B's index 1, and gives [A, C, B, Bdep].
	     */
	    public final void sendBackward( Fig fig )
	    {
	        if ( fig.isDependent() ) 
	        {
	            return;
	        }
	
	        int ndxFig = _contents.indexOf( fig );
	        int newNdxFig = ndxFig;
	        /* skip over dependents */
	        while ( newNdxFig > 0 ) 
	        {
	            newNdxFig--;
	            if ( !_contents.get( newNdxFig ).isDependent() ) 
	            {
	                break;
	            }
	        }
	
	        // A fig already at the back, or one with only dependents below it, stays where it is.
	        if ( ndxFig == newNdxFig || newNdxFig < 0 || 
	                newNdxFig >= _contents.size() ) {
	            return;
	        }
	
	        _contents.remove( fig );
	
	        FigList deps = fig.getDependents();
	        if ( deps == null )
	        {
	            deps = new FigList();
	        }
	        
	        _contents.removeAll( deps );
        
	        /* in case list size changed with dependents gone */
	        
	        if (newNdxFig > _contents.size() )
	        {
	            newNdxFig = _contents.size() - 1;
	        }
        
	        int i = newNdxFig;
	        for ( Fig dep : deps )
	        {
	            _contents.add( i, dep );
	        }
        
	        _contents.add( i, fig );
	        uniteDependents( fig );
	        fEditor.repaint();
	    }
	    
	    public final void sendBackward() 
	    {
	        for ( Fig fig : _selected )
	        {
	            sendBackward( fig );
	        }
	    }
    	
	    /**
	     * Mirror of sendBackward: the target index is the first non-dependent fig above the
	     * current one. For example, with contents [A, B, C], moving A forward gives [B, A, C]; a
	     * fig that is already last is left in place.
	     */
	    public final void bringForward( Fig fig ) 
	    {		
	        if ( fig.isDependent() ) 
	        {
	            return;
	        }

	        int ndxFig = _contents.indexOf( fig );
	        int newNdxFig = ndxFig;
	        /* skip over dependents */
	        while ( newNdxFig < _contents.size() - 1 ) {
	            newNdxFig++;
	            if ( !_contents.get( newNdxFig ).isDependent() ) 
	            {
	                break;
	            }
	        }
	
	        if ( ndxFig == newNdxFig || newNdxFig < 0 || 
	                newNdxFig >= _contents.size() ) 
	        {
	            return;
	        }
	
	        _contents.remove( fig );
	
	        FigList deps = fig.getDependents();
	        if ( deps == null )
	        {
	            deps = new FigList();
	        }
	        
	        _contents.removeAll( deps );
	
	        /* in case list size changed with dependents gone */
	        if ( newNdxFig > _contents.size() ) 
	        {
	            newNdxFig = _contents.size();
	        }
	
	        int i = newNdxFig;
	        for ( Fig dep : deps ) 
	        {
	            _contents.add( i, dep );
	        }
	        
	        _contents.add( i, fig );
	        uniteDependents( fig );
	        fEditor.repaint();
	    }
    	
	    public final void bringForward() 
	    {
	        for ( Fig fig : _selected ) 
	        {
	            bringForward( fig );
	        }
	    }
	    
	    /**
	     * Returns null when there is no editor, so the helpers below can test for a missing
	     * controller.
	     */
	    private AbstractGraphController getGraphController()
	    {   
	        if (fEditor == null)
	        {
	            return null;
	        }
	        return fEditor.getGraphController();
	    }
	    /**
		 * @return Returns the graph.
	     */
	    private FensaZaGraph getFensaZaGraph()
	    {   
	        if (fEditor  != null)
	        {
	            if (getGraphController() != null &&
	                getGraphController().getGraphPanel() != null)
                {
                    return fEditor.getGraphController().getGraphPanel().getFensaZaGraph();
                }
	        }
	        return null;
	    }
	    /**
	     * @return Returns the node.
	     */
	    private AppNode getNode()
	    {   
	        return getGraphController() == null ? null : getGraphController().getNode();
	    }
	    /**
	     * @return Returns the graph panel.
	     */
	    private AbstractGraphContainer getGraphPanel()
	    {   
	        return getGraphController() == null ? null : getGraphController().getGraphPanel();
	    }

	    /**
	     * Converts a step in graph units to pixels by the ratio of graph width to logical
	     * horizontal scale. For example, a graph 400 wide with a logical scale of 100 turns a step
	     * of 1 into 4. Platform nodes and a missing graph keep the step unchanged.
	     */
	    private int getScaledX(int x)
	    {
	        FensaZaGraph graph = getFensaZaGraph();
	        if (graph != null)
	        {
	            AppNode node = getNode();
	            if ((node != null) && node.isPlatformNode())
	            {
	                return x;
	            }
	            double diag = graph.getSize().width;
	            double graphWidth = getGraphPanel().getHorizontalGraphScaleLogical();
	            double scale = diag / graphWidth;
	            return (int)Math.round (x * scale);
	        }
	        return x;
	    }
	    
	    /**
	     * Same conversion as getScaledX, using the graph height and the logical vertical scale.
	     */
	    private int getScaledY(int y)
	    {
	        FensaZaGraph graph = getFensaZaGraph();
	        if (graph != null)
	        {
	            AppNode node = getNode();
	            if ((node != null) && node.isPlatformNode()) return y;
	            double graphHeight = getGraphPanel().getVerticalGraphScaleLogical();
	            double scaleY = graph.getSize().height / graphHeight;
	            return (int)Math.round(y * scaleY);
	        }
	        return y;
	    }
	    
	    /**
	     * With a graph controller the controller decides; without one, only figs that are not
	     * position-locked may move.
	     */
	    private boolean okToMove(Fig f)
	    {
	        AbstractGraphController controller = fEditor.getGraphController();
	        if (controller != null)
	            return controller.okToMove(f);
	        else
	            return !f.isPositionLocked();
	    }
    	
	    /**
	     * Returns a new list of the selected figs that may move, in selection order.
	     */
	    protected FigList getFigsToNudge() {
	        FigList selected = new FigList();
	        for ( Fig fig : _selected ) 
	        {
	            if ( okToMove(fig) )
	            {
	                selected .add(fig);
	            }
	        }
            return selected;
	    }
        
        
	    /**
	     * A value of which outside 1 to 4 leaves both offsets at zero, but the selection is still
	     * translated by zero, re-selected and reported as changed.
	     */
	    public final void nudge( int which, int step )
	    {
	        int x = 0;
	        int y = 0;
	        // which: 1 = left, 2 = right, 3 = up, 4 = down
	        switch ( which ) 
	        {
	            case 1:
	                x = - step;
	                break;
	            case 2:
	                x = step;
	                break;
	            case 3:
	                y = - step;
	                break;
	            case 4:
	                y = step;
	                break;
	            default:
	                break;
	        }

	        x =  getScaledX( x );
	        y =  getScaledY( y );
	        
	        // Moves the whole selection through translateSelection; QuadLayer, the layer every
	        // editor uses, skips position-locked figs there and moves quads together.
	        FigList selectedFigs = _selected;
	        if ( selectedFigs == null || selectedFigs.size() == 0 ) 
	        {
	            return;
	        }
	        
	        translateSelection( x, y );
	        AbstractGraphController controller = fEditor.getGraphController();
	        // After the move each fig is selected again through selectFig and reported to the
	        // graph controller, so the controller sees the new position of every selected fig.
	        for ( int i = 0; i < selectedFigs.size(); ++i )
	        {
	            Fig f = selectedFigs.get( i );
	            selectFig( f);
                if (controller != null)
                {
                    controller.figChanged(f);
                }
	        }
	    }
    	
	    /**
	     * Selects figs linked to a particular node
	     * @param node
	     */
	    public void selectByNode(AppNode node)
	    {
	        if (node == null)
	        {
	            return;
	        }
	        FigList contents = getContents();
	        for (int i = 0; i < contents.size(); i++ )
	        {
	            Fig f = contents.get( i );
	            if (f != null && node.equals(f.getNode()))
	            {
	                selectFig(f);
	            }
	        }
	    }
    	
	    /**
	     * Same as selectByNode but matches each fig's gate; a null gate does nothing.
	     */
	    public void selectByGate(Gate gate)
	    {
	        if (gate == null)
	        {
	            return;
	        }
	        FigList contents = getContents();
	        for (int i = 0; i < contents.size(); i++ )
	        {
	            Fig f = contents.get( i );
	            if (f != null && gate.equals(f.getGate()))
	            {
	                selectFig(f);
	            }
	        }
	    }
    	
	    /**
	     * Moves every selected fig by the same offset, with no okToMove check here.
	     */
	    public void translateSelection( int x, int y ) 
	    {
	        translateFigList( _selected, x, y );
	    }
    	
        public void translateFigList( FigList figs, int x, int y) {
	        // Copy just to guard against changes in parent
            ArrayList<Fig> copy = new ArrayList<Fig>();
            for ( Fig f : figs ) 
	        {
                copy.add(f);
	        }
            for ( Fig f : copy ) 
	        {
                f.translate(x, y);
	        }
	    }
    
	    public synchronized void detachWithDependents( Fig f )
	    {
            detachWithDependents(f,true);
	    }
    
        /**
         * A dependent is not detached itself; its owner is notified instead. Detaching an owner
         * records at most one undo edit for the owner, and its dependents are detached with no
         * undo edits of their own.
         */
        public synchronized void detachWithDependents( Fig f, boolean addUndo )
        {
            if ( f == null )
            {
                return;
            }
    
            if ( f.isDependent() ) 
            {
                f.notifyOwner();
            } 
            else 
            {
                detachFig( f, addUndo );
    
                FigList deps = f.getDependents();
                if ( deps != null ) 
                {
                    for ( Fig dep : deps ) 
                    {
                        detachFig( dep, false );
                    }
                }
            }
        }
    
	    /**
	     * The fig is prepared and deselected before removal; deselectFig runs with undo on, so a
	     * selected fig also records a deselect edit in addition to the delete edit recorded here
	     * when addUndo is set.
	     */
	    public void detachFig( Fig f, boolean addUndo ) 
	    {
	        f.prepareDetach();
	        deselectFig( f );
	        _contents.remove( f );
            
            FJUndoManager undoMgr = getEditor().getUndoMgr();
            if (undoMgr != null && addUndo)
            {
                undoMgr.addEdit(new FigAddDeleteEdit(getEditor(), new FigList(new Fig[]{f}), false));
            }
	    }
    	
	    /**
	     * Empties contents, selection and the ID index without deselecting figs or recording undo
	     * edits.
	     */
	    public final synchronized void clear() 
	    {
	        _contents.clear();
	        _selected.clear();
	        fFigIDMap.clear();
	    }
	    
	    /**
	     * synchronizes the figs in this FigList with newFigList
	     * @param newFigList
	     */
	    public void updateFigList(FigList newFigList){
	        
	        // Nodes and gates of selected figs that get removed, kept so that matching figs in the
	        // new list can be selected again afterwards.
	        ArrayList<AppNode> selectedNodes = new ArrayList<AppNode>();
	        ArrayList<Gate> selectedGates = new ArrayList<Gate>();
	        	        
	        // iterate through the contents of the layout figs and determine which
	        // figs need to be deleted
	        for (int i = _contents.size()-1; i >= 0; i--){
	            boolean match = false;
	            Fig layoutFig = _contents.get(i);
	            // search through list of figs to determine if layoutFig exists
	            for (int j = 0; j < newFigList.size(); j++){
	                // Each match is removed from newFigList, so once the loop ends that list holds
	                // only figs with no match in the layer; the caller's list is changed by this.
	                if (layoutFig.isSame(newFigList.get(j))){
	                    newFigList.remove(j);
	                    match = true;
	                    break;
	                }
	            }
                // if a match wasn't found, layoutFig needs to be deleted
	            if (!match){ 
                    // A selected fig is deselected before removal so it does not stay in the
                    // selection list after leaving the contents.
                    try {
                        if (_contents.get(i).isSelected()){
                            selectedNodes.add(_contents.get(i).getNode());
                            selectedGates.add(_contents.get(i).getGate());
                            deselectFig(_contents.get(i));
                        }
                        _contents.remove(i);
                    }
                    catch (IndexOutOfBoundsException e) { 
                        e.printStackTrace(); 
                    }
	                
	            }
	        }
	        
	        // add the remaining figs
	        add(newFigList);
	        
	        // reselect figs whose associated nodes were previously selected
	        PopNode nextNode;	        
	        // Only nodes that are PopNodes are used to reselect figs; other node types and null
	        // nodes are skipped.
	        for (AppNode node : selectedNodes){
                if (node instanceof PopNode){
                    nextNode = (PopNode)node;
                    selectByNode(nextNode);
                }
	        }
	        
	        // reselect figs whose associated gates were previously selected
	        for (Gate gate : selectedGates){
	            selectByGate(gate);
	        }
	    }
    
}
