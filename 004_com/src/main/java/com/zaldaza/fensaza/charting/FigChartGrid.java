package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.actions.LEChartAction;
import com.zaldaza.fensaza.charting.data.ChartLayerList;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

import javax.swing.JSeparator;

import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.callback.TimelineCallback;
import org.pushingpixels.trident.ease.Sine;
import org.pushingpixels.trident.swing.SwingRepaintTimeline;

/** This class represents a grid of charts, with labels for the shared dimensions.
 */
public class FigChartGrid extends FigRect implements ActionListener {

    /** The minimum size of an individual chart */
    public static final int MIN_CHART_SIZE = 10;

    /** Dictionary key for the multi-select parameters action */
    public static DictKey PARAM_MULTI_SELECT = new DictKey( "le.chart.multigraph.parameters.multiselect" );

    /** An enumeration of the possible grids types */
    public enum GridType implements FCMLable {

        NONE ("le.chart.none"),
        SLINKY ("le.chart.slinky"),
        HISTOS ("le.chart.histograms"),
        ALLBY ("le.chart.allby"),
        HALFNXN ("le.chart.half.nxn"),
        NXN ("le.chart.nxn");

        String fCommand;

        /**
         * Get the command string associated with this grid type.
         * @return the command string associated
         */
        public String getCommand() {
            return fCommand;
        }

        GridType( String s ) {
            fCommand = s;
        }

        /**
         * Get the FCML name for this grid type
         */
        @Override
        public String toFCML() {
            return toString();
        }

        /**
         * Get the grid type that matches the FCML representation in the FCML
         * @param s FCML representation
         * @return Corresponding GridType value
         */
        public static GridType fromFCML( String s ) {
            // Null or empty maps to NONE. A value matches a type by its enum name, ignoring case,
            // or by its exact dictionary command. Older saved names are recognised after that, and
            // anything else is NONE.
            if ( StringUtil.isEmpty( s ) ) {
                return NONE;
            }

            for ( GridType type : GridType.values() ) {
                if ( type.toFCML().equalsIgnoreCase( s ) ) {
                    return type;
                }
                if ( type.getCommand().equals( s ) ) {
                    return type;
                }
            }

            // a legacy name
            if ( s.equals( "Show All Histograms" ) ) {
                return HISTOS;
            } else if ( s.startsWith( "Show All By" ) ) {
                return ALLBY;
            } else if ( s.startsWith( "Show NxN" ) ) {
                return NXN;
            }
            return NONE;
        }
    }
    private Workspace ws;
    private DisplayType fDisplayType = DisplayType.DotPlot;
    private GridType fType;
    private double fSlinkyOffset = 0.01;  // zero will lead to divide by zero
    private final LEChart fOwner;  //  containing GraphicalEditor

    private List<ParameterID> fParameterList;

    // the parameters actually in use on columns
    private ParameterID[] parms;

    // a 2-dimensional array of charts
    private GraphSpec[][] gs;
    private ChartLayerList[][] charts;
    private int fNRows = 0;
    private int fNCols = 0;

    // figures out when to create a graph in a horizontal vs a vertical orientation
    boolean horizontal = false;

    // chart is to all-by y-axis
    private ParameterID fYAxis = null;

    // maximum dots to display on a chart
    static int MAXDOTS = 4000;

    // the nxn limit
    private int limit  = 0;

    // the smallest size desired for a grid chart
    static int MINWID = 64;
    static int MINHGHT = 32;

    /** Construct the multigraph overlay
     *
     *
     * @param editor the containing layout editor
     * @param owner the containing chart drawing
     */
    public FigChartGrid( Editor editor, LEChart owner ) {
        super( editor );

        ws = editor.getWorkspace();
        // default charts are NOT filled...
        setFillColor( ColorUtil.kColorOfNoFill );

        fOwner = owner;
        // This overrides the 0.01 field initializer, so a new grid starts with a slinky offset of
        // 0.1.
        fSlinkyOffset = .1;
        setDisplayed( false );
        fType = GridType.NONE;
        setLockAspectRatio( true );
        fParameterList = new ArrayList<ParameterID>();
        setLineWeight( LineWeight.NOLINE );
    }

    /** Get the element name for this Fig
     *
     * @return element name, Multigraph
     */
    @Override
    public String getElementName() {
        return "Multigraph";
    }

    /** Is this Fig dependent? It cannot exist on its own, it always
     *  depends on the main chart
     * @return true
     */
    @Override
    public boolean isDependent() {
        return true;
    }

    /** Is this Fig selectable? Yes, always
     *
     * @return true
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    /** Get the drawing type for the charts in the MultiGraph
     *
     * @return the display type
     */
    public DisplayType getDisplayType() {
        return fDisplayType;
    }

    /** Set the drawing type for the charts in the MultiGraph
     *
     * @param open a new display type
     */
    public void setDisplayType( DisplayType open ) {
        this.fDisplayType = open;
        evalInBackground( null );
    }

    /** Get the type of this multigraph
     *
     * @return the multigraph type
     */
    public GridType getType() {
        return fType;
    }

    /** Set the types of the multigraph
     *
     * @param type   a new type
     */
    public void setType( GridType type ) {
        // Null becomes NONE, so fType is never null after this call.
        fType = ( type == null ) ? GridType.NONE : type;
    }

    /** Is this a row of histograms?
     * @return true if this is histograms
     */
    public boolean isHistos() {
        if ( GridType.HISTOS == fType ) {
            return true;
        } else {
            return false;
        }
    }

    /** Is this a full N x N  grid?
     * @return true if this is an N x N grid
     */
    public boolean isNxN() {
        if ( GridType.NXN == fType ) {
            return true;
        } else {
            return false;
        }
    }

    /** Is this a half N x N  grid?
     * @return true if this is a half N x N grid
     */
    public boolean isHalfNxN() {
        if ( GridType.HALFNXN == fType ) {
            return true;
        } else {
            return false;
        }
    }

    /** Is this an all-by row?
     * @return true if this is an all-by row
     */
    public boolean isAllBy() {
        if ( GridType.ALLBY == fType ) {
            return true;
        } else {
            return false;
        }
    }

    /** Is this grid 1 dimensional? i.e. histograms or allby
     *
     * @return true if 1-dimensional
     */
    private boolean isRow() {
        return ( ( fType == GridType.HISTOS ) || ( fType == GridType.ALLBY ) );
    }

    /** Is this a slinky of histograms?
     * @return true if this is a slinky
     */
    private boolean isSlinky() {
        if ( GridType.SLINKY == fType ) {
            return true;
        } else {
            return false;
        }
    }

    /** Get the offset of the slinky display
     *
     * @return the offset
     */
    public double getSlinkyOffset() {
        return fSlinkyOffset;
    }

    /** Set the offset of the slinky display
     *
     * @param fSlinkyOffset the new offset
     */
    public void setSlinkyOffset( double fSlinkyOffset ) {
        this.fSlinkyOffset = fSlinkyOffset;
    }

    /**
     * Get the controller that this Fig uses
     * @return the parent controller
     */
    @Override
    public LEChartController getController() {
        return fOwner.getController();
    }

    /**
     * Get the workspace display order list of parameters to use in all-by and multi-graph
     *
     * @return List of parameters
     */
    public List<ParameterID> getParameterList() {
        return fParameterList;
    }


    /**
     * Get the GUI name for a particular parameter, without the experimental designator
     *
     * @param name  the internal parameter name to translate
     * @return the display name
     */
    public String getParameterDisplayName( ParameterID name ) {
        Sample sample = getController().getSample(); 
        if ( sample == null ) {
            return GParameter.getStainThenName( name, true );
        }
        GParameter par = sample.getParameter( name );
        // Without a sample, or when the sample lacks the parameter, the name is built from the
        // identifier alone.
        return ( par == null ) ? GParameter.getStainThenName( name, true ) : par.getStainThenName( true );
    }

    /** Evaluate this object for the purposes of creating a flow diagram
     *
     * @param latch the signal latch to notify for completion
     */
    @Override
    public void evalInternal( CountDownLatch latch ) {
        if ( isDisplayed() ) {
            // fType's enum name is passed as the command. doMultigraph therefore also accepts the
            // HISTOS name directly.
            doMultigraph( fType.toString(), latch );
        }

        // The drawing size is updated even when the grid is hidden, so hiding it can shrink the
        // drawing.
        getParentEditor().updateDrawingSize();
        super.evalInternal( latch );
    }

    /**
     * Generate a multigraph for the given type and samples
     *
     * @param actionCommand  the command issued
     * @param latch          a latch to sync. evaluation
     */
    public void doMultigraph( String actionCommand, CountDownLatch latch ) {
        if ( ChartCommand.NXN.match( actionCommand ) ) {
            makeNxN( latch );
        } else if ( ChartCommand.HALFNXN.match( actionCommand ) ) {
            makeHalfNxN( latch );
        } else if ( ChartCommand.HISTOGRAMS.match( actionCommand ) ) {
            makeHistos( latch );
        } else if ( GridType.HISTOS.toString().equals( actionCommand ) ) {
            makeHistos( latch );
        } else if ( ChartCommand.SLINKY.match( actionCommand ) ) {
            makeSlinkyChart( latch );
        } else if ( ChartCommand.ALLBY.match( actionCommand ) ) {
            allBy( latch );
        }
    }

    /** Build an "All By" graph drawing that shows charts in a row, but
     *  with one parameter on the y-axis.  "All fluoro by <parameter>"
     *  @param latch signal when done.
     */
    private void allBy( CountDownLatch latch ) {
        GParameter y = getController().getYParm();
        if ( y != null ) {
            makeAllBy( y.getIdentifier(), latch );
        }
    }

    /** Animate the offset for the slinky.
     * @param start starting amount
     * @param end ending amount
     * @param msec msecs to travel
     */
    private void transitionTo( double start, double end, int msec ) {
        // A looping repaint timeline keeps the editor repainting while the offset animates. The
        // callback cancels it once the offset timeline reaches DONE.
        final Timeline repaint = new SwingRepaintTimeline( getParentEditor().getAwtComponent() );
        repaint.playLoop( Timeline.RepeatBehavior.LOOP );

        Timeline timeline = new Timeline( this );
        timeline.setEase( new Sine() );
        // Trident interpolates the "slinkyOffset" property through setSlinkyOffset, so that setter
        // must keep its name and signature.
        timeline.addPropertyToInterpolate( "slinkyOffset", start, end );
        timeline.setDuration( msec );
        timeline.addCallback( new TimelineCallback() {
            

            @Override
            public void onTimelineStateChanged(
                    Timeline.TimelineState oldState,
                    Timeline.TimelineState newState, float durationFraction,
                    float timelinePosition) {
                if ( Timeline.TimelineState.DONE == newState ) {
                    // stop the repaint loop when done
                    repaint.cancel();
                }
            }

            @Override
            public void onTimelinePulse( float arg0, float arg1 ) {
            }

        } );
        timeline.replay();
    }

    /** Animate the offset for the slinky */
    private void doAnimation() {
        transitionTo( 0.0, 1.0, 2000 );
    }

    /** Open the slinky when the mouse enters it
     * @param e mouse event
     */
    @Override
    public void mouseEntered( MouseEvent e ) {
        // The animation starts from the current offset, so an interrupted open or close continues
        // from where it stopped.
        double slinkyOffset = fSlinkyOffset;
        if ( isSlinky() ) {
            transitionTo( slinkyOffset, 1.0, 500 );
        }
        else {
            super.mouseEntered( e );
        }
    }

    /** Close the slinky when the mouse leaves it
     * @param e mouse event
     */
    @Override
    public void mouseExited( MouseEvent e ) {
        double slinkyOffset = fSlinkyOffset;
        if ( isSlinky() ) {
            transitionTo( slinkyOffset, 0.0, 500 );
        }
        else {
            super.mouseExited( e );
        }
    }

    /** Do double click op
     *
     * @param e double click
     * @param state event state unused
     */
    @Override
    public void doDoubleClick( MouseEvent e, int state ) {
        // A double click opens the slinky fully from a closed offset over two seconds.
        doAnimation();
    }

    /** Tell the parent we're not there anymore.
     *
     */
    @Override
    public void notifyOwner() {
        // false tells the owner the multigraph is no longer shown.
        fOwner.showMultigraph( ( fType == null ) ? null : fType.toString(), false );
    }

    /** Is the given parameter in the visible param list?
     *
     * @param s the parameter to check for
     * @return true if its in the list
     */
    boolean nameInVisibleList( ParameterID s ) {
        for ( ParameterID s1 : fParameterList ) {
            if ( s1.equals( s ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selection from the parameter menu (for a multigraph)
     * @param e the action event corresponding to the selection of a parameter
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        FJCheckBoxMenuItem ncb = (FJCheckBoxMenuItem) e.getSource();
        ParameterID s = (ParameterID) ncb.getData();
        boolean found = false;
        if ( s != null ) {
            for ( ParameterID s1 : fParameterList ) {
                if ( s1.equals( s ) ) {
                    // The loop breaks right after the removal, so the for-each never advances over
                    // the modified list.
                    fParameterList.remove( s1 );
                    // limit follows the count of checked parameters, so an NxN grid shows exactly
                    // the parameters the user toggled on. While it is zero no limit has been chosen
                    // yet, and makeNxN takes it from the preference.
                    if ( limit != 0 ) {
                        --limit;
                    }
                    found = true;
                    break;
                }
            }
            if ( !found ) {
                fParameterList.add( s );
                if ( limit != 0 ) {
                    ++limit;
                }
            }

            sortParameterList( fParameterList );
            evalInBackground( null );
        }
    }

    /**
     * Construct a popup Menu
     *
     * @param e  the causal event
     * @param listener the selection listener
     * @param bool true to include per chart actions
     * @return the popup menu for this figure
     */
    @Override
    protected FJPopupMenu buildPopup( MouseEvent e, ActionListener listener, boolean bool ) {
        FJPopupMenu popUp = new FJPopupMenu();
        MenuScroller.setScrollerFor( popUp, 24, 30 );

        for ( ParameterID s : getAvailableParameters() ) {
            FJCheckBoxMenuItem ncb = new FJCheckBoxMenuItem( s.getLongName(), this );
            ncb.setData( s );
            if ( nameInVisibleList( s ) ) {
                ncb.setSelected( true );
            }
            popUp.add( ncb );
        }

        // update for multi-node, if so
        boolean multiNodeGraph = ( fOwner.getController().getModel().getNodeList().size() > 1 ) ? true : false;

        popUp.add( new JSeparator() );
        popUp.add( GuiFactory.makeItem( new LEChartAction( ChartCommand.MULTIGRAPH_MULTISELECT_PARAMS, fOwner ) ) );
        // let the user hide the multigraph
        popUp.add( GuiFactory.makeItem( new LEChartToggleAction(
                ChartCommand.HIDE_MULTIGRAPH, fOwner, false ) ) );

        if ( multiNodeGraph ) {
            return popUp;
        }

        // checkboxes based on display type
        if ( fDisplayType == DisplayType.Pseudocolor ) {
            popUp.add( new FJMenuItem( new LEChartToggleAction(
                    ChartCommand.MAKE_DOT_PLOT, fOwner, false ) ) );
            popUp.add( new FJMenuItem( new LEChartToggleAction(
                    ChartCommand.MAKE_CONTOUR_PLOT, fOwner, false ) ) );
        } else if ( fDisplayType == DisplayType.DotPlot ) {
            popUp.add( new FJMenuItem( new LEChartToggleAction(
                    ChartCommand.MAKE_PSEUDOCOLOR_PLOT, fOwner, false ) ) );
            popUp.add( new FJMenuItem( new LEChartToggleAction(
                    ChartCommand.MAKE_CONTOUR_PLOT, fOwner, false ) ) );
        } else if ( fDisplayType == DisplayType.Contour ) {
            popUp.add( new FJMenuItem( new LEChartToggleAction(
                    ChartCommand.MAKE_DOT_PLOT, fOwner, false ) ) );
            popUp.add( new FJMenuItem( new LEChartToggleAction(
                    ChartCommand.MAKE_PSEUDOCOLOR_PLOT, fOwner, false ) ) );
        }

        return popUp;
    }

    /**
     * Get the full list of available parameters for the current sample
     * @return the current list
     */
    public List<ParameterID> getAvailableParameters() {
        return getController().getSample().getUserDisplayParameters();
    }

    /** Let user multiselect the parameter list
     *
     */
    public void multiSelectParameters() {
        ParameterSelectPanel panel = new ParameterSelectPanel( getAvailableParameters() );
        panel.setSelectedItems( fParameterList );

        // get the select list
        ListSelectDialog dg = panel.asDialog( fOwner.getParentEditor().getAwtComponent(), null );
        dg.setVisible( true ); // Show the dialog
        List list = dg.getSelectedItems();

        // An empty result, such as a cancelled dialog, leaves the current list and grid unchanged.
        if ( !list.isEmpty() ) {
            fParameterList.clear();
            fParameterList.addAll( list );
            sortParameterList( fParameterList );

            // switch to large nxn preference if the new list is too large
            if ( ws.getPrefs() != null && ( ws.getPrefs().get( FJPrefsFJML.Layouts.multiGraphLimit ) != null )
                    && ( fParameterList.size() > (Integer) ws.getPrefs().get( FJPrefsFJML.Layouts.multiGraphLimit ) ) ) {

                limit = fParameterList.size();
            }

            evalInBackground( null );
        }
    }

    /** Sort this parameter list by the sample parameter order
     *
     * @param parameterList the list to sort
     */
    protected void sortParameterList( List<ParameterID> parameterList ) {
        // sort based on the sample order
        Collections.sort( parameterList, new ParameterList.ParameterComparator( getController().getSample() ) );
    }


    /** Get the Aspect ratio for this chart, columns / rows
     * @return the current aspect ratio for this figure
     */
    @Override
    public double getAspectRatio() {
        // Double division never throws. With zero rows this yields Infinity, or NaN when the
        // columns are also zero.
        return (double) fNCols / (double) fNRows;
    }

    /**
     * Place the multigraph figure to the right of the main chart, sized by the number of
     * rows and columns.
     */
    @Override
    public void adaptToChart() {
        FigChartBox box = (FigChartBox) fOwner.getController().getMainChart();
        getBounds();
        Rectangle boxb = box.getBounds();

        // line it up
        Rectangle rect = new Rectangle( boxb );
        rect.setLocation( rect.x + rect.width + 8, rect.y );

        // handle slinky and fixed aspectRatio
        if ( isSlinky() ) {
            rect.y = boxb.y;
        }

        // this seems a decent default size for each chart
        rect.width = MINWID * fNCols;
        // Each row defaults to 64 pixels and each column to MINWID. The figure is placed 8 pixels
        // to the right of the main chart.
        rect.height = 64 * fNRows;

        // make histograms roughly 1:1 aspect ratio
        if ( isHistos() ) {
            // Histograms take half the main chart's width. Each row is 20 pixels of label room
            // plus a quarter of that width: a 300-pixel chart gives 150 wide and 57 per row.
            rect.width = boxb.width / 2;
            rect.height = fNRows * ( 20 + rect.width / 4 );
        }

        setBounds( rect );
    }

    /**
     * @return null - not really used
     */
    @Override
    public Fig clone() {
        // not needed we don't know how to clone this object
        return null;
    }

    /**
     * Turn off this figure
     */
    @Override
    public void clear() {
        setDisplayed( false );
    }

    /**
     * Get the details of this class in a serializable form
     *
     * @param offset the paint offset of the diagram
     * @return the serialized version of this diagram element
     */
    public SElement extract( Point offset ) {
        SElement fig = super.getElement();

        WindowState ws = new WindowState( getBounds(), isDisplayed(), "" );
        // The position is saved relative to the given paint offset. Parameters are saved by name
        // only.
        ws.setRelativePosition( offset );
        fig.addContent( ws.getElement() );
        fig.setString( "type", ( fType == null ) ? "" : fType.toString() );
        fig.setString( "displayType", fDisplayType.toString() );
        fig.setInt( "rows", fNRows );
        fig.setInt( "columns", fNCols );
        SElement plist = new SElement( "Parameters" );
        for ( ParameterID s : fParameterList ) {
            SElement item = new SElement( "Parameter" );
            item.setString( "name", s.getName() );
            plist.addContent( item );
        }
        fig.addContent( plist );
        return fig;
    }

    /**
     * Should not really get called, not really serialized this way
     * @return null
     */
    @Override
    public SElement getElement() {
        // not needed
        return null;
    }

    /**
     * Set the contents of this object based on an Element
     *
     * @param fig the element that describes this object contents
     */
    @Override
    public void setElement( SElement fig ) {
        if ( fig == null ) {
            return;
        }
        super.setElement( fig );

        final String displayTypeString = "displayType";

        // the display type may be missing, keep the current one then
        DisplayType dt = fig.hasAttribute( displayTypeString ) ? DisplayType.fromString( fig.getString( displayTypeString ) ) : fDisplayType;
        fDisplayType = ( dt == null ) ? fDisplayType : dt;
        Point mcPosition = getController().getMainChart().getLocation();

        // A saved position is applied relative to the main chart's location, and only when x or y
        // is nonzero. Otherwise the figure keeps its current position.
        WindowState wss = new WindowState( fig.getChild( "WindowPosition" ) );
        boolean bool = false;
        if ( wss != null ) {
            bool = wss.isDisplayed();
        }
        fType = GridType.fromFCML( fig.getString( "type" ) );
        setDisplayed( bool );
        if ( wss != null ) {
            if ( wss.getX() != 0 || wss.getY() != 0 ) {
                setPosition( wss, mcPosition );
            }
            setSize( wss.getWidth(), wss.getHeight() );

        }

        // Rows and columns are restored, but parms, gs and charts are rebuilt only when a make
        // method calls setGrid during evaluation.
        fNRows = fig.getInt( "rows" );
        fNCols = fig.getInt( "columns" );
        fParameterList.clear();

        // old style
        readLegacyParams( fig );

        // switch to Parameters in the save and check
        SElement plist = fig.getChild( "ParameterList" );
        // extract writes "Parameters". "ParameterList" is also accepted as a child element name.
        if ( plist == null ) {
            plist = fig.getChild( "Parameters" );
        }
        if ( plist != null ) {
            for ( SElement pe : (List<SElement>) (List) plist.getChildren( "Parameter" ) ) {

                final String nameAttr = "name";
                String pname = pe.getString( nameAttr );
                // An entry with an empty name adds no parameter.
                if ( pname.isEmpty() ) {
                    continue; // skip empty names
                }
                fParameterList.add( new ParameterID( pname ) );
            }
        }
        // switch to large nxn preference if the new list is too big
        if ( ( ws.getPrefs() != null && ws.getPrefs().get( FJPrefsFJML.Layouts.multiGraphLimit ) != null )
                && ( fParameterList.size() > (Integer) ( ws.getPrefs().get( FJPrefsFJML.Layouts.multiGraphLimit ) ) ) ) {

            limit = fParameterList.size();
        }
    }

    /** Load the old version of a parameter list attribute
     *
     * @param fig the element that describes this object contents
     */
    private void readLegacyParams( SElement fig ) {
        // load parameter list - old style, tab separated
        String pl = fig.getString( "ParameterList" );
        // A value of two characters or fewer is treated as no list.
        if ( pl.length() > 2 ) {
            // support old
            StringTokenizer st = new StringTokenizer( pl, "\t" );
            while ( st.hasMoreElements() ) {
                String pname = st.nextToken();

                ParameterID fP = new ParameterID( pname );
                fParameterList.add( fP );
            }
        }
    }

    /** Make a slinky chart, a series of stacked histograms with smoothing
     *
     * @param latch a latch to signal when done
     */
    private void makeSlinkyChart( CountDownLatch latch ) {
        makeHistos( latch );
        // The grid is first built as histograms, then retyped as a slinky with a white fill and
        // the main chart's size. The offset starts at 0.1 so the rows begin nearly stacked.
        fType = GridType.SLINKY;
        fSlinkyOffset = .1;
        setFillColor( Color.white );
        setSize( fOwner.getMainChart().getSize() );
    }

    /** Make a histogram chart, a series of histograms with smoothing in a grid
     *
     * @param latch a latch to signal when done
     */
    private void makeHistos( CountDownLatch latch ) {
        if ( fOwner == null || fOwner.getNode() == null ) {
            return;
        }
        Sample sample = fOwner.getNode().getSample();
        if ( sample == null ) {
            return;
        }
        fType = GridType.HISTOS;
        setFillColor( Color.white );
        setLineWeight( LineWeight.NOLINE );
        setLockAspectRatio( false );
        int ix = 0;
        // Fewer than two parameters counts as no real selection, so every fluorescent parameter of
        // the sample is taken.
        if ( fParameterList.size() < 2 ) {
            // initial selection
            fParameterList = GParameter.toIdentifierList( sample.getFluorescentParameters( false ) );
        }
        boolean uncomped = (Boolean) getWorkspace().getPrefs().get( FJPrefsFJML.Graph.showUncomped );
        // The grid is sized to the whole list, but skipped parameters leave trailing null entries
        // in parms and gs. Those cells draw no chart and no label.
        int size = fParameterList.size();
        if ( horizontal ) {
            setGrid( 1, size, size );
        } else {
            setGrid( size, 1, size );
        }
        for ( ParameterID pid : fParameterList ) {
            GParameter par = sample.getParameter( pid );
            if ( par == null || par.isImported() ) {
                continue;
            }
            // Show Uncompensated: always show if we have Uncompensated Channels preference set,
            // or we have no compensation Otherwise we only show the compensated channels.
            if ( !uncomped && !par.isCompensated() && par.getCompensatedEquivalent() != null ) {
                continue;
            }
            parms[ix] = pid;
            GraphSpec g = GraphSpec.defaultGraphSpec( true, getWorkspace().getPrefs() );
            g.setXAxisName( pid.getName() );
            g.setType( DisplayType.Histogram );
            g.setSmoothing( 13 );
            g.setForeColor( ( (LegendSpec) fOwner.getController().getModel().getLegendSpecs().get( 0 ) ).getColor() );
            g.setBackColor( Color.white );
            if ( horizontal ) {
                gs[0][ix] = g;
            } else {
                gs[ix][0] = g;
            }
            ix++;
        }
        request( latch );
    }

    /** Make a graph spec array
     *
     * @param yParm the parameter to use on the y axis
     * @param latch a latch to signal when done
     */
    private void makeAllBy( ParameterID yParm, CountDownLatch latch ) {
        setLockAspectRatio( true );
        if ( fOwner == null || fOwner.getNode() == null ) {
            return;
        }
        Sample sample = fOwner.getNode().getSample();
        if ( sample == null ) {
            return;
        }
        fType = GridType.ALLBY;
        fYAxis = yParm;
        if ( fParameterList.size() < 1 ) {
            // initial selection
            fParameterList = GParameter.toIdentifierList( sample.getFluorescentParameters( false ) );
        }
        int size = fParameterList.size();
        // The y parameter is never charted against itself, so the column count drops by one only
        // when it is in the list.
        if ( fParameterList.contains( yParm ) ) {
            size--;
        }
        setGrid( 1, size, size );
        int col = 0;
        for ( ParameterID parmi : fParameterList ) {
            if ( parmi.equals( yParm ) ) {
                continue;  // don't chart the **same** dimension
            }
            GraphSpec gsOld = fOwner.getController().getGraphSpec();

            parms[col] = parmi;

            // Values to set on graphspec
            String parmXValue = parmi.toString();
            String parmYValue = yParm.toString();

            // If the sample does not know the compensated name, strip the compensation prefix
            Sample activeSample = ( fOwner == null ? null : fOwner.getSample() );
            // When the active sample does not know the compensated name, the compensation prefix
            // is removed so the graph spec refers to a name the sample has.
            if ( activeSample != null ) {
                if ( ( activeSample.getParameter( parmXValue ) == null ) && Compensation.hasCompNaming( parmXValue ) ) {
                    parmXValue = parmXValue.substring( Compensation.getPrefix(
                            getWorkspace() ).length() );
                }

                if ( ( activeSample.getParameter( parmYValue ) == null ) && Compensation.hasCompNaming( parmYValue ) ) {
                    parmYValue = parmYValue.substring( Compensation.getPrefix(
                            getWorkspace() ).length() );
                }
            }

            GraphSpec g1 = new GraphSpec( parmXValue, parmYValue, DisplayType.DotPlot );
            g1.setForeColor( gsOld.getForeColor() );
            g1.setBackColor( gsOld.getBackColor() );
            gs[0][col] = g1;
            col++;
        }
        request( latch );
    }

    /**
     * Make a half n x N chart
     * @param latch a latch to signal when done
     */
    private void makeHalfNxN( CountDownLatch latch ) {
        makeNxN( latch, false );
    }

    /** Make a nxN chart ...
     * @param latch a latch to signal when done
     */
    private void makeNxN( CountDownLatch latch ) {
        makeNxN( latch, true );
    }

    /**
     * Make a nxN chart ...
     *
     * @param latch a latch to signal when done
     * @param all make the whole array
     */
    private void makeNxN( CountDownLatch latch, boolean all ) {
        setLockAspectRatio( true );
        if ( fOwner == null || fOwner.getNode() == null ) {
            return;
        }
        Sample sample = fOwner.getNode().getSample();
        if ( sample == null ) {
            return;
        }
        if ( fParameterList.size() < 2 ) {
            // initial selection
            fParameterList = GParameter.toIdentifierList( sample.getFluorescentParameters( false ) );
        }

        // update the limit
        if ( limit == 0 ) {
            // A limit of zero means none has been chosen yet, so the workspace multiGraphLimit
            // preference is used. The parameter list is then cut from its end down to that many
            // entries.
            limit = (Integer) ws.getPrefs().get( FJPrefsFJML.Layouts.multiGraphLimit );
        }

        // remove parameters until its equal to limit
        for ( int i = fParameterList.size(); i > limit; i-- ) {
            fParameterList.remove( fParameterList.size() - 1 );
        }
        // multi-graph data are generated on the node and cannot be clipped to the sample
        // so we have to force it to multiple dot plots instead of pseudocolor
        if ( fOwner.getController().getModel().getNodeList().size() > 1 ) {
            fDisplayType = DisplayType.DotPlot;
        }

        fType = GridType.NXN;
        // After the trimming above the list never exceeds limit, so fSize is the list size.
        int fSize = Math.min( fParameterList.size(), limit );
        setGrid( fSize, fSize, fSize );
        setFilled( false );
        GraphSpec gsOld = fOwner.getController().getGraphSpec();
        for ( int col = 0; col < fSize; col++ ) {
            ParameterID parm = fParameterList.get( col );
            parms[col] = parm;
            for ( int row = 0; row < fSize; row++ ) {
                boolean norm = ( col == row );
                if ( row >= limit ) {
                    continue;
                }
                ParameterID par2 = fParameterList.get( row );
                // Cell [col][row] plots the row parameter on x and the col parameter on y. The
                // diagonal cells, where both are the same parameter, become smoothed histograms.
                gs[col][row] = new GraphSpec( par2.toString(),
                        parm.toString(),
                        ( norm ? DisplayType.Histogram : fDisplayType ) );
                gs[col][row].setSmoothing( norm ? 13 : 0 );
                if ( norm ) {
                    // Diagonal histograms autoscale on the mode and have no y-axis name.
                    // Off-diagonal cells are capped at MAXDOTS dots, use large dots and hide
                    // outliers.
                    gs[col][row].getYAxis().setAutoScaling( YAxisPanel.YScaleType.MODAL );
                    gs[col][row].getSettings().setFill( ChartFill.DEFAULT_TINT );
                    gs[col][row].setYAxisName( null );
                } else {
                    gs[col][row].setNumberOfDots( MAXDOTS );
                    gs[col][row].setDrawLargeDots( true );
                    gs[col][row].setShowOutliers( false );
                    gs[col][row].getSettings().setFill( ChartFill.NONE );
                }
                gs[col][row].setForeColor( gsOld.getForeColor() );
                gs[col][row].setBackColor( gsOld.getBackColor() );
            }
        }
        request( latch );
    }

    /**
     * request charts and then when chart are available re-evaluate to show them
     * @param latch a latch to signal when done
     */
    private void request( CountDownLatch latch ) {
        if ( gs == null || charts == null ) {
            return;
        }
        // Nothing is generated while the workspace is still opening. Before setGrid has run, gs
        // and charts are null and this also returns.
        if ( getWorkspace() != null && getWorkspace().isOpening() ) {
            return;
        }

        fOwner.getController().getChartGenerator().
                doGraphGeneration( gs, charts, latch );
    }

    /**
     * Actually paint the charts in the grid
     *
     * @param g to Graphics2D context
     */
    @Override
    public void doPaint( Graphics2D g ) {
        if ( fType == GridType.NONE ) {
            return;
        }
        if ( fNCols == 0 || fNRows == 0 ) {
            return;
        }
        if ( fOwner.getGraphNode() == null ) {
            return;
        }
        if ( !isSlinky() ) {
            super.doPaint( g );
        }
        // The border is one percent of the width, at least 2 pixels: 640 wide gives 6, 150 wide
        // gives 2.
        int borderWidth = Math.max( getWidth() / 100, 2 ); // in pixels
        FontMetrics fm = g.getFontMetrics();
        int yw = fm.getHeight();
        boolean yheading = isNxN();
        boolean xheading = ( isNxN() || isAllBy() );
        int cheight = getHeight() - borderWidth * 2; // height available
        int cwidth = getWidth() - borderWidth * 2; // width available
        Shape sh = g.getClip();

        // to give room for left hand labels
        int x = getX() + borderWidth;
        int y = getY() + borderWidth;

        // make room for the labels
        if ( xheading ) {
            x += yw;
            cwidth -= yw;
        }
        if ( yheading ) {
            y += yw;
            cheight -= yw;
        }
        // Cell size is the space left after borders and label room, divided evenly. Example: width
        // 400, border 4, label height 14, 4 columns gives (392 - 14) / 4 = 94.
        Dimension cdim = new Dimension( cwidth / fNCols, cheight / fNRows ); // width and height for each element
        Dimension inner = new Dimension( cdim.width - borderWidth, cdim.height - borderWidth );

        // vertical spacing factor for the slinky
        double dheight = 1.0;
        if ( isSlinky() ) {
            // The slinky spaces its rows by sin(offset), so row i is drawn at y + i * cellHeight *
            // sin(offset). At offset 0 every row sits on the same line. At 1.0 the factor is about
            // 0.84, so 50-pixel cells step about 42 pixels apart.
            dheight = Math.sin( getSlinkyOffset() );
        }

        g.setColor( Color.black );

        if ( isNxN() ) {
            int offset = 0;
            for ( int col = 0; col < fNRows; col++ ) {
                if ( parms == null ) {
                    break;
                }
                String v = getParameterDisplayName( parms[col + offset] );
                int len = fm.stringWidth( v );
                // A label that does not fit is shortened in steps: cut at colons, then drop the
                // compensation prefix, then keep five characters. If it still does not fit, it is
                // not drawn.
                if ( len > inner.width ) {
                    v = StringUtil.truncateToColons( v, true );
                    len = fm.stringWidth( v );
                    if ( len > inner.width && v.startsWith( Compensation.getPrefix( ws ) ) ) {
                        // strip off any compensated prefix
                        v = v.substring( Compensation.getPrefix( ws ).length() );
                        len = fm.stringWidth( v );
                    }
                    if ( len > inner.width ) { // still too long
                        v = v.substring( 0, Math.min( v.length(), 5 ) );
                        len = fm.stringWidth( v );
                    }
                    if ( len > inner.width ) {
                        v = "";
                    }
                }
                if ( xheading ) {
                    int x1 = x + col * cdim.width
                            + cdim.width / 2 - len / 2;
                    int y1 = y - borderWidth / 2;
                    if ( v.length() > 0 ) {
                        g.drawString( v, x1, y1 );
                    }
                }
                if ( yheading ) {
                    // compute the d height
                    int x1 = x - borderWidth / 2 + col * cdim.width;
                    int y1 = y + (int) ( ( ( col + 1 ) * cdim.height
                            - cdim.height / 2 + len / 2 ) * dheight );
                    if ( v.length() > 0 ) {
                        StringUtil.drawRotatedString( g, v, -90, x1, y1 );
                    }
                }
            }
        }
        if ( isAllBy() ) {
            // write the vertical string
            if ( fYAxis != null ) {
                String v = getParameterDisplayName( fYAxis );
                int len = fm.stringWidth( v );
                Graphics2D g2 = g;
                g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
                // The y-axis name is drawn rotated along the left edge, centred on the first row.
                StringUtil.drawRotatedString( g, v, -90, x - borderWidth, y + cdim.height / 2 + len / 2 );
            }
        }

        // draw the charts, adjust for histograms
        if ( isHistos() ) {
            // Histogram rows span the full figure width and give up one font height below each
            // chart for the name.
            inner.width = getWidth();
            inner.height = cdim.height - borderWidth - yw;
        }
        // always draw nothing for chart sizes less than this; catches pixel sizes less than zero or one
        inner.width = Math.max( inner.width, MIN_CHART_SIZE );
        inner.height = Math.max( inner.height, MIN_CHART_SIZE );
        // The outer index walks the first array dimension, the rows. Each row is offset by dheight
        // so the slinky can collapse.
        for ( int col = 0; col < fNRows; col++ ) {// the charting area
            int y1 = y + (int) ( col * cdim.height * dheight );
            Rectangle rect = new Rectangle( x, y1,
                    inner.width, inner.height );

            for ( int row = 0; row < fNCols; row++ ) {
                // histograms are all drawn, grids only on and above the diagonal
                boolean bool = ( isHistos() ) || ( col <= row );
                if ( bool ) {
                    paint1Chart( g, rect, col, row );
                }
                rect.x += cdim.width;
            }
        }
        g.setClip( sh ); // restore old clipping area
    }

    /**
     * Paint one chart
     *
     * @param g actual paint geometry
     * @param rect rectangle in which to paint, size will adjust to allow for labels
     * @param col column
     * @param row row
     */
    private void paint1Chart( Graphics2D g, Rectangle rect, int col, int row ) {
        AffineTransform atOld = g.getTransform();
        boolean drawChart = ( charts != null ) && ( charts[col][row] != null );

        g.setColor( fOwner.getController().getGraphSpec().getBackColor() );

        // draw light grey background, so we can see charts for dot plots
        if ( !isSlinky() && drawChart ) {
            fill1ChartBackground( g, rect );
        }

        Shape sh = g.getClip();
        g.setColor( fOwner.getController().getLegendSpec( 0 ).getColor() );
        // move the charts in the clipping region
        g.translate( rect.x, rect.y );
        Rectangle rectange = getBounds();

        // draw the chart in local coordinates, scaled into the rectangle
        double scalex = 1;
        double scaley = 1;
        // Charts are drawn in a 256x256 local space and scaled into the cell. A 128-pixel-wide
        // cell gives scalex 0.5. In horizontal mode the whole figure's width is used, and its
        // height is split evenly by the number of parameters.
        scalex = ( horizontal ? rectange.width : rect.width ) / 256.0;
        scaley = ( horizontal ? rectange.height / parms.length : rect.height ) / 256.0;
        if ( isSlinky() ) {
            // The slinky draws charts unscaled, in their 256-unit local size.
            scalex = scaley = 1.0;
        }
        g.scale( scalex, scaley );

        // draw the chart, it it is there
        if ( charts != null && charts[col][row] != null ) {
            charts[col][row].paint( g, true, null );
        }

        // undo the local coordinate conversion to paint the frame, etc.
        g.scale( 1 / scalex, 1 / scaley );
        g.translate( -rect.x, -rect.y );
        g.setColor( Color.black );

        if ( gs == null ) {
            return;
        }

        if ( isRow() ) {
            GraphSpec gs1 = gs[col][row];
            if ( gs1 == null ) {
                return;
            }
            String v = getParameterDisplayName( gs1.getXAxis().getAxisParameter() );
            int len = g.getFontMetrics().stringWidth( v );

            // center the label below the chart
            int x1 = ( rect.width - len ) / 2;
            // The name is clipped to a 20-pixel strip under the chart. Cells narrower than 200
            // pixels use the smaller font.
            g.clipRect( rect.x, rect.y + rect.height, rect.width, 20 );
            g.setFont( rect.width < 200 ? FontUtil.dlog8 : FontUtil.dlog12 );
            FontMetrics fm = g.getFontMetrics();
            g.drawString( v, rect.x + x1, rect.y + rect.height + fm.getAscent() );
        }

        // draw the rectangle around the element
        if ( !isSlinky() ) {
            g.drawRoundRect( rect.x, rect.y, rect.width, rect.height, 2, 2 );
        }
        g.setClip( sh );
        g.setTransform( atOld );
    }

    /**
     * Draws the background of one chart
     * @param g graphics context
     * @param rect the chart rectangle
     */
    private void fill1ChartBackground( Graphics2D g, Rectangle rect ) {
        boolean BKG_GRADIENT = true;

        Color lg = new Color( 248, 250, 252 ); // very light grayish blue

        if ( BKG_GRADIENT ) {
            float x1 = 350;
            // Both gradient ends share one colour, so the fill is uniform. The cyclic 350-unit
            // span does not change that.
            g.setPaint( new GradientPaint( 0f, 0f, lg, x1, 0f, lg, true ) );
        }

        g.fillRect( rect.x, rect.y, rect.width, rect.height );
        g.setColor( Color.gray );
        g.drawRect( rect.x, rect.y, rect.width, rect.height );
    }

    /** Set the grid to rows, columns
     * @param rows number of rows
     * @param cols number of cols
     * @param size unused
     */
    public void setGrid( int rows, int cols, int size ) {
        // The new grid keeps the per-cell size of the previous one, so a re-evaluation does not
        // resize the figure. With no previous rows or columns, the MINHGHT/MINWID defaults are
        // used. Example: a 3x3 grid of 300x240 has 100x80 cells; rebuilt as 4x4 square cells it
        // takes the smaller side, giving 80x80 cells and a 320x320 figure.
        int oldheight = ( fNRows == 0 ) ? MINHGHT : getHeight() / fNRows;
        int oldwidth = ( fNCols == 0 ) ? MINWID : getWidth() / fNCols;
        if ( rows < 1 || cols < 1 ) { // bad dimensions, should never happen
            Debug.println( "bad dimensions set in FigChartGrid.setGrid" );
        }
        if ( rows > 1 && cols > 1 && rows != cols ) {
            Debug.println( "unexpected dimensions set in FigChartGrid.setGrid" );
        }
        fNRows = rows;
        fNCols = cols;
        // All three arrays are reallocated here and every previously generated chart is dropped.
        // Callers must call this before filling parms or gs, or their entries are lost.
        parms = new ParameterID[Math.max( rows, cols )];
        gs = new GraphSpec[fNRows][fNCols];
        charts = new ChartLayerList[fNRows][fNCols];
        if ( oldheight < MINHGHT ) {
            oldheight = MINHGHT;
        }
        if ( oldwidth < MINWID ) {
            oldwidth = MINWID;
        }

        // set uniform size for nxN and all by, use the smaller side
        if ( isAllBy() || isNxN() ) {
            int min = Math.min( oldwidth, oldheight );
            oldwidth = oldheight = min;
        }

        setSize( oldwidth * fNCols, oldheight * fNRows );

    }

    /**
     * Method used by diagram debugging to get an idea of what this FIG is
     * @return String representing the data in the Fig
     */
    @Override
    public String toString() {
        // to see which are on
        String where = isDisplayed() ? "*" : "_";
        return super.toString() + where;
    }
}
