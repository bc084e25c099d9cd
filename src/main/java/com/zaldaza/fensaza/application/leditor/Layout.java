/*
 * Layout keeps one page of figures that are edited through a LayoutEditor, along with its view
 * flags, zoom scale, batch settings and placeholder choice. The constructors first take their
 * defaults from the workspace preferences; a saved element can then override them through
 * readProperties. readProperties keeps the saved FigList child as pending state instead of
 * building figures from it. readInitialContentState later turns that pending state into figures
 * and installs them in the editor's fig layer. While the state is pending, isEmpty and
 * writeProperties read the saved element rather than the editor.
 */
package com.zaldaza.fensaza.application.leditor;

import com.obberex.print.PrintLayout;
import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.dialog.MismatchDialog;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.iteration.IterationElement;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class Layout extends IterationElement
{
	public static final String ELEMENT_NAME = "Layout";

	public Layout(String name, Workspace ws, FJUndoManager undoMgr)
	{
		// Delegates to the base constructor first, so the editor, the preference defaults and the
		// undo manager all exist before the name is applied.
		this( ws, undoMgr);
		setName(name) ;
	}

    public Layout(SElement setting, Workspace ws, FJUndoManager undoMgr)
    {
        // The setting is applied after the preference defaults are in place, so any values it
        // carries replace those defaults.
        this(ws, undoMgr);
        setElement(setting);
    }

	public Layout(Workspace ws, FJUndoManager undoMgr)
    {
    	super(ws);

    	FJPrefs prefs = getWorkspace().getPrefs();

		// The editor comes from makeEditor, which subclasses can override to supply a different
		// editor.
		fEditor = makeEditor();

        fShowRulers = prefs.getLEShowRulers();

		fUndoMgr = undoMgr;
		// A null manager is replaced by a private, disabled one, so getUndoMgr never returns null
		// and changes made here are not recorded.
		if( fUndoMgr == null)
    	{
    		fUndoMgr = new FJUndoManager( ws);
    		fUndoMgr.setEnabled(false);
    	}

        setScale(prefs.getLEZoom().toDouble());
		setShowGuides( prefs.getLEShowPageGuides());
		setShowPageBreaks( prefs.getLEShowPageBreaks());
        setShowGrid( prefs.getLEShowGrid());
        // A null print layout from the preferences leaves the editor's print layout as it is.
        setPrintLayout( prefs.getPrintLayout());

        adorn();
    }

    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    protected LayoutEditor makeEditor()
    {
        return new LayoutEditor( this);
    }

    private LayoutEditor fEditor;
    private FJUndoManager fUndoMgr;

    /**
     * A null value means the global preference decides; a non-null value pins the choice for this
     * layout only.
     */
    Boolean fUsePlaceholders = null;

	private boolean fShowRulers = true;
	private boolean fShowPageBreaks = true;
	private boolean fShowGuides=false;
	private boolean fShowDebugOutput=false;
	private boolean fShowGrid = false;


    /**
     * When unpinned, this reads the global FJPrefs.getPrefs() rather than the workspace
     * preferences.
     */
    public boolean isUsePlaceholders()
    {
        if( fUsePlaceholders == null)
            return FJPrefs.getPrefs().usePlaceholders();
        return fUsePlaceholders;
    }
    public void setUsePlaceholders( boolean usePlaceholders)
    {
        fUsePlaceholders = usePlaceholders;
    }
    public void toggleUsePlaceholders()
	{
        // Toggling from null pins the opposite of the current global value, so a global true
        // becomes a stored false.
        fUsePlaceholders = (fUsePlaceholders == null)? (!FJPrefs.getPrefs().usePlaceholders()) : !fUsePlaceholders;
	}
    
    public boolean isLayout()
    {
        return true;
    }
    @Override
    public Workspace getWorkspace()
    {
        return (Workspace) super.getWorkspace();
    }
    @Override
    public Iteration getIteration()
    {
        return (Iteration) super.getIteration();
    }

    public FJUndoManager getUndoMgr()
    {
        return fUndoMgr;
    }
    /**
     * Recreates the editor on demand if the field is null.
     */
    public LayoutEditor getEditor()
    {
    	if( fEditor == null)
    		fEditor = new LayoutEditor( this);
    	return fEditor;
    }
    /**
     * Holds the saved FigList element until it has been loaded; non-null means isInitializing is
     * true and the figures are not yet in the editor.
     */
    private SElement initialLayoutState;
    private Dimension fDrawingSize;

    public SElement getInitialLayoutState() {
		return initialLayoutState;
	}
	public void setInitialLayoutState(SElement initialLayoutState) {
		this.initialLayoutState = initialLayoutState;
	}

    /**
     * Undo is switched off while the saved figures are installed, so loading does not create undo
     * steps; the previous enabled state is restored afterwards. If the load is cancelled it
     * returns null and the pending state is kept, so a later call can try again.
     */
    public synchronized void readInitialContentState(LayoutRefreshThread thread)
    {
    	if( initialLayoutState == null)
    		return;
    	FJUndoManager undoMgr= getUndoMgr();
    	boolean saveUndoable = undoMgr.getEnabled();
    	undoMgr.setEnabled( false);

	    FigList figList = loadSavedFigList( initialLayoutState, getEditor(), thread);
	    if( figList != null)
	    {
	    	set( figList) ;
	    	initialLayoutState = null;
	    }
	    undoMgr.setEnabled( saveUndoable);
    }


    /**
     * A null element gives an empty list. Cancellation is checked before each child and makes the
     * whole method return null. Progress is shown only when the application is not headless, for
     * example step i of size children.
     */
    private FigList loadSavedFigList(SElement figsElem, LayoutEditor editor, LayoutRefreshThread thread)
    {
        if (figsElem == null)
        {
            //create empty layout
            return new FigList();
        }
        else
        {
            FigList figs = new FigList();
            List figElems = figsElem.getChildren();
            int size = figElems.size();
            for (int i = 0; i < size; ++i)
            {
                SElement child = (SElement)figElems.get(i);
                if (thread != null && thread.isCancelled())
                    return null;
                //get progress panel, only valid in interactive mode
                if (!FJApplication.getInstance().isHeadless())
                    editor.getCanvasPanel().getProgressPanel().setAbsoluteProgress(i, size);
 
                // addWithDependents keeps each figure's dependents with it.
                figs.addWithDependents(FigFactory.makeFig(child, editor));
            }
            return figs;
        }
    }


    public boolean isInitializing()
    {
    	return getInitialLayoutState() != null;
    }
    protected void makeIteration( IterationType type, SWorkspace workspace)
    {
        fIteration = new Iteration( type, workspace);
    }

    @Override
    protected void readProperties(SElement setting)
    {
        super.readProperties(setting);
        // An existing BatchSettings object is replaced only when the child element is present;
        // otherwise getBatchSettings builds one from preferences on first use.
        SElement e = setting.getChild("BatchSettings");
        if (e != null)
            fBatchSettings = new BatchSettings(e);

        fShowGrid = setting.getBool("showGrid", fShowGrid);
        fShowRulers = setting.getBool("showRulers", fShowRulers);
        fShowDebugOutput= setting.getBool("showDebugOutput", fShowDebugOutput);
        fShowGuides= setting.getBool("showGuides", fShowGuides);
        fShowPageBreaks= setting.getBool("showPageBreaks");
        // The zoom attribute is converted first, and a scale attribute, when present, then
        // overrides it; with both present, scale wins.
        String zoom = setting.getAttribute("zoom");
        if (zoom != null)
            fScale = ZoomLevel.fromString(zoom).toDouble();
        fScale = setting.getDouble("scale", fScale);

        // Stored rather than built here; if there is no FigList child this is null and
        // readInitialContentState returns at once.
        initialLayoutState = setting.getChild("FigList");
        // The placeholder choice is pinned only when the attribute exists, so older settings keep
        // following the global preference.
        if( setting.hasAttribute("usePlaceholders"))
            setUsePlaceholders( setting.getBool("usePlaceholders"));
    }

    @Override
    protected void writeProperties(SElement setting)
    {
        super.writeProperties(setting);
        if (fBatchSettings != null)
            setting.addContent(fBatchSettings.getElement());

            setting.setBool("showGrid", fShowGrid);
            setting.setBool("showRulers", fShowRulers);
            setting.setBool("showDebugOutput", fShowDebugOutput);
            setting.setBool("showGuides", fShowGuides);
            setting.setBool("showPageBreaks", fShowPageBreaks);
            setting.setDouble("scale", fScale);

            // Written only when pinned, so an unpinned layout still follows the preference after
            // it is saved and reloaded.
            if( fUsePlaceholders != null)
                setting.setBool( "usePlaceholders", isUsePlaceholders());

	        // If the figures were never loaded, the pending element is written again inside a new
	        // SElement; otherwise the editor's current figure list is serialized.
	        if( getInitialLayoutState() != null)
	            setting.addContent( new SElement( getInitialLayoutState()));
	        else 
                setting.addContent( getFigList().getElement());
    }

    private BatchSettings fBatchSettings;
    private double fScale = 1.0;

    /**
     * Goes through getBatchSettings, so the preference-based defaults are created if no settings
     * were read.
     */
    public Batch.BatchDestination getBatchDestination()
    {
		return Batch.BatchDestination.fromString(getBatchSettings().destination);
    }
    public BaseDescriptor<URI> getOutputFolderDescriptor()
    {
        return FJPrefsFJML.Layouts.outputFolder;
    }

    public double getScale()
    {
        return fScale;
    }

    public void setScale(double scale)
    {
        // Non-positive values fall back to 1, so setScale(0) or setScale(-2) both give a scale of
        // 1.0.
        fScale = scale > 0? scale: 1;
    }

    public boolean isBatching()
    {
    	return getWorkspace().getLayoutEditor().isBatching();
    }

    public boolean isEmpty()
    {
        // While state is pending, emptiness is judged by counting saved children, without building
        // any figures.
        if (initialLayoutState != null)
        {
            return initialLayoutState.getChildren().size() == 0;
        } else
        {
            return getEditor().getFigLayer().isEmpty();
        }
    }

    public boolean isShowRulers()
    {
        return fShowRulers;
    }

    public void setShowRulers(boolean showRulers)
    {
        fShowRulers = showRulers;
    }
    public void toggleRulers()
	{
		fShowRulers = !fShowRulers;
	}
    public boolean isShowGuides() {
		return fShowGuides;
	}
	public void setShowGuides(boolean showGuides) {
		fShowGuides = showGuides;
	}

	public boolean isShowPageBreaks() {
		return fShowPageBreaks;
	}

	public void setShowPageBreaks(boolean showPageBreaks) {
		fShowPageBreaks = showPageBreaks;
	}
	public boolean isShowDebugOutput() {
		return fShowDebugOutput;
	}

	public void setShowDebugOutput(boolean showDebugOutput) {
		fShowDebugOutput = showDebugOutput;
	}
	public boolean isShowGrid() {
		return fShowGrid;
	}

	public void setShowGrid(boolean showGrid) {
		fShowGrid = showGrid;
	}

	/**
	 * True when there are no figures, or when the figures carry no sample references.
	 */
	public boolean isAsampular()
    {
        FigList figList = getFigList();
        if (figList.isEmpty())
            return true;
        else
            return figList.getSampleRefs().isEmpty();
    }

    /**
     * False when there are no figures or no samples, and true for exactly one sample. Otherwise
     * every reference is compared with the first, and the first one that differs returns false.
     */
    public boolean isHomosampular()
    {
    	FigList figList = getFigList();
        if (figList.isEmpty())
            return false;
        HashSet samples = figList.getSampleRefs();
        if( samples.size() <= 0)
        	return false ;
        if (samples.size() < 2)
            return true;
        Sample firstSamplePtr = null;
        for (Iterator jt = samples.iterator(); jt.hasNext();)
        {
            Sample sampleRef = (Sample) jt.next();
            if (firstSamplePtr == null)
                firstSamplePtr = sampleRef; // init
            else
            {
                if (!firstSamplePtr.equals(sampleRef)) // at least one differs
                    return false;
            }
        }
        return true;
    }

    public FigList getFigList()
    {
        return getEditor().getFigLayerContents();
    }

    /**
     * The layer is cleared before the new figures are added, so this replaces the contents rather
     * than merging them.
     */
    public void set(FigList figs)
    {
        LayerDiagram layer = getEditor().getFigLayer();
        layer.clear();
        layer.add(figs);
    }
    /**
     * Each node is cast to GraphNode to make its drop figure. The new figures are spread out from
     * loc with a step of 30 and then appended to the current list along with their dependents.
     */
    public void insert(NodeList nodes, Point loc, boolean isOnPage)
	{
    	FigList figs = new FigList( nodes.size());
    	for( Iterator it = nodes.iterator(); it.hasNext();)
    	{
    		AppNode node = (AppNode) it.next();
    		figs.addWithDependents( ((GraphNode) node).makeFigForDrop(loc, getEditor()));
    	}
    	figs.distribute(loc, 30, isOnPage, false);
    	getFigList().addAllWithDependents( figs);
	}


    /**
     * Built once from the workspace preferences and then cached; a true rows preference gives
     * ROWS, otherwise COLUMNS, and a true across preference gives ACROSS, otherwise DOWN.
     */
    public BatchSettings getBatchSettings()
    {
        if (fBatchSettings == null)
        {
            FJPrefs prefs = getWorkspace().getPrefs();
            fBatchSettings = new BatchSettings();
            fBatchSettings.length = prefs.get(FJPrefsFJML.Layouts.geometrySize);
            fBatchSettings.separatePages = prefs.get(FJPrefsFJML.Layouts.separatePages);
            fBatchSettings.setTileOrder(prefs.get(FJPrefsFJML.Layouts.across)? BatchSettings.TileOrder.ACROSS: BatchSettings.TileOrder.DOWN);
            fBatchSettings.setDirection(prefs.get(FJPrefsFJML.Layouts.rows)? BatchSettings.Direction.ROWS: BatchSettings.Direction.COLUMNS);
            fBatchSettings.destination = prefs.getLayoutDestination();
        }
        return fBatchSettings;
    }
    @Override
	public PrintLayout getPrintLayout()
   {
		return getEditor().getPrintManager().getPrintLayout();
	}
    /**
     * The given layout is applied to the editor's existing print layout through setLayout; null
     * changes nothing.
     */
    public void setPrintLayout( PrintLayout pl)
    {
    	if( pl != null)
    		getPrintLayout().setLayout( pl);
    }
	/**
	 * With no mismatch, the preference policy comes back unchanged. On a mismatch an ASK policy is
	 * replaced by the user's answer from the dialog, and OFF turns iteration off. The resolved
	 * policy is returned to the caller.
	 */
	public MismatchPolicy checkForMismatch( GraphNode graphNode)
    {
		Iteration iter = getIteration();
		MismatchPolicy mismatchPolicy = getWorkspace().getPrefs().getMismatchPolicy();
		boolean mismatch = iter.isMismatch(graphNode);
		if( mismatch )
		{
			FJRibbonFrame window = graphNode.getWorkspace().getLayoutEditor().getExplorerFrame() ;
			if( mismatchPolicy.match( MismatchPolicy.ASK))
				mismatchPolicy = MismatchDialog.askMismatch( window) ;
			if( MismatchPolicy.OFF.match( mismatchPolicy))
			{
				iter.turnIterationOff();
			}
			else if( MismatchPolicy.COERCE.match( mismatchPolicy))
			{
			}
		}

		return mismatchPolicy;
	}
    /**
     * Page Down, Page Up, Home and End step to the next, previous, first or last iteration; any
     * other key returns without calling updateIteration.
     */
    public void incrementIteration( int key)
    {
    	SIteration iter = getIteration();
    	LEditor ledit = getWorkspace().getLayoutEditor();

    	if( key == KeyEvent.VK_PAGE_DOWN) iter.next() ;
    	else if( key == KeyEvent.VK_PAGE_UP) iter.prev();
    	else if( key == KeyEvent.VK_HOME) iter.first() ;
    	else if( key == KeyEvent.VK_END) iter.last();
    	else
    		return ;
    	ledit.updateIteration();
    }
    public void createHeaderFooter()
    {
		// The header preference has %s replaced by the URI of an icon file; the footer preference
		// is used as it is.
		setHeaderFooter(Prefs.getPrefs().get(FJPrefsFJML.Layouts.header).replace("%s", new File("images/test/", "fj_icon.png").toURI().toString()),
				Prefs.getPrefs().get(FJPrefsFJML.Layouts.footer));
    }

    @Override
    public void saveToPrefs(String header, String footer)
    {
    	Prefs prefs = getWorkspace().getPrefs();
		prefs.set(FJPrefsFJML.Layouts.header, header);
		prefs.set(FJPrefsFJML.Layouts.footer, footer);
    }

    /**
     * An empty figure list is described with the localized None string.
     */
    public String describe()
    {
        if( getFigList().isEmpty())
            return StringDefs.None.lookup();
        return getFigList().describe();
    }

    @Override
    public String getSectionHtmlString(String whichSection)
    {
        // A section set through the superclass takes priority; otherwise "header" gets the header
        // preference and any other section name gets the footer preference.
        String s = super.getSectionHtmlString(whichSection);
        boolean header = "header".equals(whichSection);
        return s != null? s: getWorkspace().getPrefs().get(header?
                FJPrefsFJML.Layouts.header: FJPrefsFJML.Layouts.footer);
    }

    /**
     * Only stores the value; nothing in this class reads it except getDrawingSize.
     */
    public void setDrawingSize(Dimension d)
    {
        fDrawingSize = d;
    }
    public Dimension getDrawingSize()
    {
       return fDrawingSize;
    }
}
