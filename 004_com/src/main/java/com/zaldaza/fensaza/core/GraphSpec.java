/*
 * Holds the full display state of one graph: the axes and type inherited from MiniGraphSpec, plus
 * a GraphSettings for drawing options and a GraphEnvironment for window, label and overlay
 * options. State moves in and out as SElement trees. stateFromElement reads attributes and then
 * routes each child element through readChild, while addAttributes and addContent write them back;
 * clone round-trips through that element form. Menu commands arrive through actionPerformed or
 * displayChanged, and attribute lists through resetAttribute, and both change the type, axes, Y
 * scaling or the two helper objects. Switches between 1D and 2D types store the last 2D type and Y
 * axis name in the environment so they can be restored, and static factories build default specs
 * from preferences and pick initial axes from a sample.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

/**
 * Adds the two helper objects to the inherited axis state held in fX and fY; the wrapper regions
 * at the end mostly forward to one of them.
 */
public class GraphSpec extends MiniGraphSpec implements ActionListener
    {
    /**
     * Command keys compared with the action command string in displayChanged; YMin and YMax are
     * private, so only this class can refer to them.
     */
    private static final DictKey YMin = new DictKey("fj.graph.ymin");
    private static final DictKey YMax = new DictKey("fj.graph.ymax");
    public static final DictKey Smooth = new DictKey("fj.graph.smooth");
    public static final DictKey ShowOutliers = new DictKey("fj.graph.showoutliers");
    public static final DictKey LargeDots = new DictKey("fj.graph.largedots");
    public static final DictKey ShowGrid = new DictKey("fj.graph.showgrid");
    public static final DictKey NumDots = new DictKey("fj.graph.numdots");
    public static final DictKey PercentOfMax = new DictKey("fj.graph.percentofmax");
    public static final DictKey Manual = new DictKey("fj.graph.manual");
    public static final DictKey YAuto = new DictKey("auto");
    public static final DictKey UnitArea = new DictKey("fj.graph.unitarea");
    public static final DictKey XAxis = new DictKey("fj.graph.xaxis");
    public static final DictKey YAxis = new DictKey("fj.graph.yaxis");
    public static final DictKey GraphType = new DictKey("gw.graph.type");
    public static final DictKey ContourLevels = new DictKey("fj.graph.contourlevels");
    public static final DictKey Foreground = new DictKey("gw.gs.foreground");
    public static final DictKey Background = new DictKey("gw.gs.background");
    /**
     * Assigned only after this() has run, so init() sees it as null in every constructor that goes
     * through this(); the three-argument copy constructor never sets it.
     */
    private Sample fSample;
    /**
     * Static and never changed here; addAttributes writes it as the fast attribute of every
     * element.
     */
    private static boolean fUseFast = true;

    /**
     * Window, label and overlay options, read from a GraphEnvironment child element and written
     * back by addContent.
     */
    GraphEnvironment fEnvironment = new GraphEnvironment();
    /**
     * Drawing options such as dots, outliers, contour level and layer style, read from and written
     * as the GraphSettings child element.
     */
    GraphSettings fSettings = new GraphSettings();

    /**
     * Plain flag with an accessor pair; nothing else in this class reads it.
     */
    private boolean fNotFlag;

    public GraphSpec()
        {
        // fSample is still null here, so init() takes its defaults from the global preferences.
        init();
        }

    /**
     * Copies source with its parameters resolved against the given sample; a null source keeps the
     * init() defaults, because stateFromElement ignores a null element.
     */
    public GraphSpec( GraphSpec source, Sample sample )
        {
        this();
        // Set after this(), so the defaults came from the global preferences rather than this
        // sample's workspace.
        fSample = sample;
        //for parameters from source sample, use sample
        SElement source_el = source == null ? null : new SElement( source.getElement( sample, false ) );
        stateFromElement( source_el );
        }

    /**
     * Unlike the two-argument copy, source must not be null here, fSample stays unset and force is
     * passed on to getElement.
     */
    public GraphSpec( GraphSpec source, Sample sample, boolean force )
        {
        this();
        stateFromElement( source.getElement( sample, force ) );
        }

    /**
     * Starts from the mini spec's state, then hides every axis label in the fresh environment.
     */
    public GraphSpec( MiniGraphSpec mini )
        {
        super( mini );
        fEnvironment.hideAllAxisLabels();
        }

    public GraphSpec( String xName, String yName, DisplayType type )
        {
        this();
        setXAxisName( xName );
        setYAxisName( yName );
        setType( type );
        }

    public GraphSpec( String xName )
        {
        this();
        setType( DisplayType.Histogram );
        setXAxisName( xName );
        }

    /**
     * Values missing from the element keep the defaults set by init().
     */
    public GraphSpec( SElement source )
        {
        this();
        stateFromElement( source );
        }

	/**
	 * Copies by writing this spec to an element for the sample and reading it back, then attaches
	 * the sample so that later calls on the copy see it.
	 */
	public GraphSpec clone(Sample sample) {
        GraphSpec ret = new GraphSpec(getElement(sample, false));
        ret.fSample = sample;
		return ret;
	}

   public GraphEnvironment getEnvironment() {
        return fEnvironment;
    }

    public GraphSettings getSettings() {
        return fSettings;
    }

    @Override
    protected void init()
        {
        super.init();
        // Takes the workspace preferences of the attached sample when there is one, otherwise the
        // global preferences.
        FJPrefs prefs = fSample == null ? FJPrefs.getPrefs() : fSample.getWorkspace().getPrefs();
        setType( prefs.getDisplayType() );
        setBackColor( Color.white );
        setForeColor( Color.BLACK );
        // Smoothing is 13 for types that are smoothed by default and 0 otherwise; the same 13-or-0
        // choice recurs throughout this class.
        setSmoothing( getType().isSmoothedByDefault() ? 13 : 0 );
        fSettings.init( prefs );
        fEnvironment.init();
        }

    /**
     * Swaps the X and Y parameters of a 2D display and leaves 1D types untouched.
     */
    public void transpose()
        {
        if ( !getDisplayType().is2D() )
            return;
        // Both identifiers are read before either axis changes, so the second change does not pick
        // up the result of the first.
        ParameterID xPid = getAxisParameter ( true);
        ParameterID yPid = getAxisParameter ( false );
        // On a 2D type a ParameterID for Y skips the type branch of changeAxisVal, so each call
        // only clears that label and sets the parameter.
        changeAxisVal ( yPid, true );
        changeAxisVal ( xPid, false );
        }

    /**
     * Replaces axis names the sample lacks. X falls back to the forward scatter name and, for 2D
     * types, Y to the side scatter name; either becomes an empty string when the sample has no
     * such parameter.
     */
    public void resetToSample(Sample sample) {
    	if (sample.getParameter(getXAxisName()) == null){
    		String xName = "";
    		if (sample.getForwardScatter() != null){
    			xName = sample.getForwardScatter().getName();
    		}
    		setXAxisName(xName);
    	}
    	if (!is1D()){
    		if (sample.getParameter(getYAxisName()) == null){
        		String yName = "";
        		if (sample.getSideScatter() != null){
        			yName = sample.getSideScatter().getName();
        		}
        		setYAxisName(yName);
    		}
    	}
    }

    public String toString() {
        return getPresentationString() + ": " + fEnvironment.toString();
    }

    @Override
    public void stateFromElement(SElement element) {
        // A null element keeps the current state, and the copy constructor relies on this when its
        // source is null.
        if ( element == null )
            return;
        super.stateFromElement(element);
        
        // A 1D type has no Y axis, so any Y name or label the superclass read is cleared.
        if (is1D()) {
            setYAxisName(null);
            setYLabel(null);
        }

        String s = element.getString("xlabel");
        // An empty string keeps the label already set; the length check assumes getString returns
        // a non-null string.
        if ( s.length() > 0 )
            setXLabel(s);
        s = element.getString("ylabel");
        if ( s.length() > 0 )
            setYLabel(s);
        // The Y limits come straight from the yMax and yMin attributes, with the maximum applied
        // first.
        fY.setMax(element.getDouble("yMax"));
        fY.setMin(element.getDouble("yMin"));

        // Each child goes through readChild, which this class overrides so that it can catch its
        // own two child types.
        for (SElement child : (List<SElement>) (List) element.getChildren() )
            readChild(child);
    }


    @Override
    protected void readChild ( SElement child ) {

        // Dispatches by element name: GraphSettings and GraphEnvironment go to the helpers and any
        // other name goes to the superclass.
        if ( child.getName().equals ( "GraphSettings" ) )
            fSettings.setElement(child);
        else if ( child.getName().equals ( "GraphEnvironment" ) )
            fEnvironment.readEnvironment ( child );
        else {
            super.readChild ( child );
        }
    }

    @Override
    protected void readAxisElement ( SElement axis_el )
        {
        // After the superclass reads the axis, the same element is also applied to fX or fY; any
        // dimension other than x, including a missing one, goes to the Y axis.
        super.readAxisElement(axis_el);

        boolean x = "x".equals(axis_el.getString("dimension"));
        ( x ? fX : fY ).setElement(axis_el);
        }

    /**
     * Starts from the superclass differences, then adds smoothing and the settings and environment
     * differences. The smoothing pair carries this spec's value, not cur's: with 13 here and 0 in
     * cur, the pair is smoothing=13.
     */
    public List<AttributeValuePair> diff ( GraphSpec cur )
        {
        List<AttributeValuePair> ret = super.diff(cur);
        if ( getSmoothing() != cur.getSmoothing())
            ret.add ( new AttributeValuePair("smoothing", String.valueOf(getSmoothing())) );
        List<AttributeValuePair> diff = fSettings.diff(cur.getSettings());
        if ( diff.size() > 0 )
            ret.addAll(diff);
        diff = fEnvironment.diff(cur.getEnvironment());
        if ( diff.size() > 0 )
            ret.addAll(diff);
        return ret;
        }

    public final void clearAxisLabels() {
        setXLabel(null);
        setYLabel(null);
    }

    /**
     * Settings are always written, replacing any GraphSettings child already there; the
     * environment is left out of preference elements.
     */
    protected void addContent ( SElement element, Sample sample, boolean prefs )
        {
        super.addContent(element, sample, prefs);
        element.addOrReplace(fSettings.getElement(element));
        if ( !prefs )
            fEnvironment.writeEnvironment(element);
        }

    /**
     * Adds the display type name and the static fast flag to the superclass attributes.
     */
    protected void addAttributes( SElement element, boolean prefs) {
        super.addAttributes(element, prefs);
        element.setString("type", getDisplayType().toString() );
        element.setBool("fast", fUseFast );
    }

    /**
     * Compares only the X axis, the Y axis and the type; smoothing, labels, settings and
     * environment are ignored. It overloads rather than overrides equals(Object), and a null
     * argument throws NullPointerException.
     */
    public boolean equals( GraphSpec other )
        {
        GraphSpec that = other;

        if ( !this.getXAxis().equals(that.getXAxis()) )
            return false;
        if ( !this.getYAxis().equals(that.getYAxis()) )
            return false;
        if ( !this.getType().equals(that.getType()) )
            return false;
        return true;
        }

    /**
     * The current type is stored together with its smoothing whenever it is 2D, even when the new
     * type is also 2D; this has to happen before super.setType, because getType() returns the new
     * type afterwards.
     */
    public void setType( DisplayType type )
        {
        // remember the current 2D type before switching
        if ( !is1D() )
            fEnvironment.saveLast2DType(getType(), getSmoothing());
        super.setType(type);
        }

    /**
     * Returns to the 2D type last stored by setType; smoothing is reset to that type's default
     * rather than to the stored value.
     */
    public void restoreLast2DType()
        {
        DisplayType saved2DType = fEnvironment.getLast2DDisplayType();
        setType( saved2DType );
        setSmoothing( saved2DType.isSmoothedByDefault() ? 13 : 0 );
        }

    public final int getDimensions() {
       return getType().getDimensions();
    }

    public double getYMin()
        {
        // Reads the minimum through fY's range object, while getYMax reads fY directly.
        return fY.getRange().getMin();
        }

    public void setYMin( double min )
        {
        fY.getRange().setMin(min);
        }

    public double getYMax()
        {
        return fY.getMax();
        }

    public void setYMax( double max )
        {
        fY.setMax(max);
        }

    public void setYRange( Range range )
        {
        fY.set(range);
        }

    /**
     * Returns a new Range object built from the Y range, not fY's own range object.
     */
    public Range getRange() {
        return new Range ( fY.getRange() );
    }

    public boolean getYAuto() {
        // Only AUTO counts as automatic; MANUAL, MODAL and UNITAREA all return false.
        return YAxisPanel.YScaleType.AUTO == fY.getAutoScaling();
    }

    /**
     * false selects MANUAL, so a MODAL or UNITAREA mode set through displayChanged is replaced.
     */
    public void setYAuto( boolean autoscale ) {
        fY.setAutoScaling(autoscale ? YAxisPanel.YScaleType.AUTO : YAxisPanel.YScaleType.MANUAL);
    }

    public double getMin( boolean x ) {
        // x selects the axis, true for X and false for Y, as in the other boolean-axis methods.
        return getAxis(x).getMin();
    }

    public void setMin( boolean x, double min ) {
        getAxis(x).setMin( min );
    }

    public double getMax( boolean x ) {
        return getAxis( x ).getMax();
    }

    public void setMax( boolean x, double max ) {
        getAxis(x).setMax ( max );
    }

    public final boolean getNotFlag() {
        return fNotFlag;
    }

    public final void setNotFlag(boolean fNotFlag) {
        this.fNotFlag = fNotFlag;
    }

    public boolean canShowOutliers() {
        // Whether outliers are possible depends on the type and on whether smoothing is above 0.
        return getType().canShowOutliers( getSmoothing() > 0 );
    }
    
   public boolean canSmooth() {
      return getType().canSmooth();
   }

    public boolean canSetForegroundColor(){
        // True for 1D types, for dot plots and for types that can show outliers at the current
        // smoothing.
        return is1D() || canShowOutliers() || isDotPlot();
    }

    /**
     * Picks names the set does not yet use: the first free parameter becomes X and, for 2D types,
     * the second becomes Y. A parameter is skipped if its name is in diff or its suffix-trimmed
     * name equals the trimmed form of any entry. Example: with diff {A} and parameters A, B, C, A
     * is skipped, X becomes B and Y becomes C. diff is never updated, and an axis keeps its name
     * when too few parameters are free.
     */
    public final void setToFirstUnusedParms(Sample sample, Set<String> diff ) {
        if ( sample == null )
            return;
        boolean forwardParm = true;

        // The workspace preference decides whether uncompensated parameters are offered, and its
        // value must be a Boolean.
        List<GParameter> available = sample.getParameters(((Boolean)sample.getWorkspace().getPrefs().get(FJPrefsFJML.Graph.showUncomped)).booleanValue());
        for ( GParameter parm : available ) {
            // look for first parm in this experiment that is not used
            boolean containsParm = false;
            String parmName = parm.getName();
            if ( diff.contains(parmName) )
                continue;
            String parmNameSansSuffix = GParameter.trimParameterNameSuffix( parmName );
            for ( String target : diff ) {
                if ( GParameter.trimParameterNameSuffix(target).equals(parmNameSansSuffix) ) {
                    containsParm = true;
                    break;
                }
            }
            if ( !containsParm ) {
                if ( forwardParm ) {
                    setXAxisName(parm.getName());
                    if ( is1D() )
                        return;
                    forwardParm = false;
                }
                else {
                    setYAxisName(parm.getName());
                    return;
                }
            }
        }
    }

    public GParameter getParm( Sample sample, boolean xAxis ) {
        // Null without a sample; otherwise the sample's parameter for the axis name resolved
        // against that sample.
        return sample == null ? null : sample.getParameter( getAxisName(sample, xAxis) );
    }

    public String getAxisNameOrLabel( boolean x) {
        String parmName = getAxisName( x );
        // A null or empty parameter name counts as missing, and the custom label is used in its
        // place.
        if ( parmName == null || parmName.length() == 0 )
            parmName = getLabel( x );
        return parmName;
    }

    public String getLabel( boolean x ) {
        return x ? getXLabel() : getYLabel();
    }

    /**
     * Custom text labels
     */
    public void setLabel( String label, boolean x ) {
        // A null label clears the custom label, as changeAxisVal and setToGate do.
        if ( x )
             setXLabel(label);
        else setYLabel(label);
    }

    public final void setXLabel(String xLabel) {
        fX.setLabel(xLabel);
    }

    public final String getXLabel(){
        return fX.getLabel();
    }

    public final void setYLabel(String yLabel) {
        fY.setLabel(yLabel);
    }

    public final String getYLabel(){
        return fY.getLabel();
    }

    public final void saveLastYAxisName()
        {
        // Stores the Y name in the environment, where restoreLastYAxisName and changeDisplayType
        // can read it back.
        fEnvironment.setLastYAxisName(getYAxisName());
        }

    public final void restoreLastYAxisName()
        {
        String lastYAxisName = fEnvironment.getLastYAxisName();
        setYAxisName(lastYAxisName);
        }

    /**
     * Copies another spec in order: the superclass state first, then the Y maximum, the labels,
     * the settings and the environment.
     */
    public void setState ( GraphSpec source ) {

        super.setState ( source );           //set name, type, etc.
        // The Y maximum is the only limit copied here; getMax(false) reads the source's Y axis.
        setYMax( source.getMax(false) );

        // labels fall back to the axis names when empty in source
        String label = source.getXLabel();
        if (label == null || label.length() == 0) {

            // Uses this spec's X axis name as it stands after super.setState, so this step has to
            // follow that call.
            fX.setLabel( getXAxisName() );
        }
        label = source.getYLabel();
        if ( label == null || label.length() == 0 )
        	fY.setLabel(getYAxisName());

        // The settings load from the source's whole element rather than from its settings object.
        fSettings.setElement( source.getElement() );
        fEnvironment.writeEnvironment(source.getEnvironment());

        }

    /**
     * Sets the axes and type of this graph to match the given gate.
     */
    public void setToGate ( Gate gate ) {

        // A null gate, or a gate without a sample, leaves the spec unchanged.
        if ( gate == null )
            return;

        if (gate.getSample() == null ) {
            return;
        }

        // Both labels are cleared, and the Y name becomes null when the gate has no secondary
        // parameter.
        setXAxisName(gate.getPrimaryParameterName());
        setXLabel(null);
        setYAxisName(gate.getSecondaryParameterName());
        setYLabel(null);

        // The type follows the gate's shape. A 2D display with a 1D gate becomes a histogram with
        // smoothing 13, a 1D display with a 2D gate becomes a pseudocolor with smoothing 0, and
        // otherwise the type is set again unchanged. Leaving 2D goes through setType, which stores
        // the old type for restoreLast2DType.
        DisplayType original_type = getType();

        if ( !original_type.is1D() && gate.getSecondaryParameterName() == null ) {
            setType( DisplayType.Histogram );
            setSmoothing(13);
        }
        else if ( original_type.is1D() && gate.getSecondaryParameterName() != null ) {
            setType( DisplayType.Pseudocolor );
            setSmoothing(0);
        }
        else
            setType( original_type );
    }


    /**
     * Appends definitions of the derived parameters this graph uses to parmsElement and reports
     * whether it added any. X is always checked, Y only when there is more than one dimension, and
     * the statistic parameter only for heat map statistic types; the non-short-circuit |= lets
     * every check run after an earlier one returns true.
     */
    public boolean writeDerivedParameterDefinition(Sample sample, SElement parmsElement, Set<String> added)
        {
        boolean dirty = addParm(sample, getAxisNameOrLabel(true), parmsElement, added);
        if ( getDimensions() > 1 )
            dirty |= addParm(sample, getAxisNameOrLabel(false), parmsElement, added);
        if ( getType().isHeatmapStatistic() )
            dirty |= addParm ( sample, getHeatMapStatParameter(), parmsElement, added );
        return dirty;
        }

    /**
     * added is shared across calls and mutated, so a parameter that has already been written is
     * skipped and returns false.
     */
    private boolean addParm(Sample sample, String parmName, SElement parmsElement, Set<String> added)
        {
        // parmName may be a label when the axis has no parameter name, because callers pass
        // getAxisNameOrLabel.
        GParameter parameter = sample.getParameter(parmName);
        // the event number parameter is created on demand
        if ( parameter == null && StringDefs.EventNum.match(parmName) )
            parameter = sample.addEventParameter();
        // instanceof is false for null, so unknown names and parameters that are not derived add
        // nothing.
        if ( parameter instanceof DerivedParameter && !added.contains(parmName) )
            {
            DerivedParameter dp = (DerivedParameter)parameter;
            SElement parmElement = dp.getElement();
            parmsElement.addContent(parmElement);
            added.add(parmName);
            return true;
            }
        return false;
        }

    //----------------------------------------------------------------------------------------
    //  region Display commands

    // Commands from menulist

    public void actionPerformed ( ActionEvent e ) {
        // Menu actions carry no detail, so commands that need a value receive an empty string.
        String command = e.getActionCommand();
        displayChanged ( command, "" );
    }

    /**
     * Compile-time switch for the trace print in displayChanged.
     */
    private static final boolean bDebug = false;

    public void resetAttributes( List<AttributeValuePair> attrs )
		{
		// Pairs are applied in list order, so a later pair for the same attribute wins.
		for (AttributeValuePair attr : attrs)
			resetAttribute(attr);
		}

	public void resetAttribute( AttributeValuePair attr )
		{
		// The names checked below change the spec directly; a smoothing value must parse as an
		// integer, or Integer.valueOf throws NumberFormatException.
		String name = attr.getAttribute();
		String val = attr.getValue();

		if ( "type".equals( name ) )
			setType( DisplayType.fromString(val) );
		else if ( "xname".equals( name ) )
			setAxisName(val, true);
		else if ( "yname".equals( name ) )
			setAxisName(val, false);
		else if ( "foreColor".equals( name ) )
			setForeColor(val);
		else if ( "backColor".equals( name ) )
			setBackColor(val);
		else if ( "smoothing".equals( name ) )
			setSmoothing(Integer.valueOf(val));
		else if ( "level".equals( name ) )
			setContourLevel(ContourLevel.fromString(val));

		else if ( "heatMapStatistic".equals(name) )
			setHeatMapStatistic(val);
		else if ( "heatMapStatParameter".equals(name) )
			setHeatMapStatParameter(val);

		  // composed of GraphEnvironment, GraphSettings
		else {
			// Any other name goes to the settings first and then to the environment.
			fSettings.resetAttribute(attr);
			fEnvironment.resetAttribute(attr);
            }
		}

    /**
     * Maps one command key to one change. Commands that need a value (type, axes, Y limits, number
     * of dots) read it from actionDetail, and a command that matches no key does nothing.
     */
    public void displayChanged(String command, String actionDetail){

        if(bDebug){
            System.out.println("GraphSpecController performAction: " + command);
        }

        if(GraphType.equals(command))
            setType ( DisplayType.fromString(actionDetail) );
        else if(Smooth.equals(command))
            toggleSmoothing();
        else if(YAuto.equals(command)) {
            // The four Y scaling commands set only fY's scaling mode and leave the Y limits as
            // they are.
            fY.setAutoScaling( YAxisPanel.YScaleType.AUTO );
        }
        else if(PercentOfMax.equals(command))
            fY.setAutoScaling( YAxisPanel.YScaleType.MODAL );
        else if(UnitArea.equals(command)) {
            fY.setAutoScaling( YAxisPanel.YScaleType.UNITAREA );
        }
        else if(Manual.equals(command))
            fY.setAutoScaling( YAxisPanel.YScaleType.MANUAL );
        else if(XAxis.equals(command)) {
            // actionDetail is a String, so changeAxisVal sets the axis by name.
            changeAxisVal( actionDetail, true );
        }
        else if(YAxis.equals(command)) {
            // On a 1D type, choosing a Y parameter first restores the last 2D type inside
            // changeAxisVal.
            changeAxisVal(  actionDetail, false );
        }
        else if(YMin.equals(command))
            setYMin( ParseUtil.getDouble(actionDetail));
        else if(YMax.equals(command))
            setYMax( ParseUtil.getDouble(actionDetail));

        else if(ShowOutliers.equals(command)){
            // Each toggle flips the current value, so sending the same command twice restores it.
            fSettings.toggleShowOutliers();
        }
        else if(LargeDots.equals(command)){
            fSettings.toggleLargeDots();
        }
        else if(NumDots.equals(command)){
            fSettings.setNumberOfDots( ParseUtil.getInteger(actionDetail));
        }
        else if(LECommand.SHOWGRID.match(command))
            fEnvironment.toggleShowGrid();
    }

    /**
     * Sets one axis from a ParameterID or a name String; for Y, a DisplayType switches the type
     * instead, and any other object only clears the label. Example: a String for Y on a histogram
     * restores the last 2D type, clears the Y label and then sets the Y name.
     */
    public void changeAxisVal(Object obj, boolean x_axis) {

        // For Y axis only
        if (!x_axis) {
            if (obj instanceof DisplayType) {
                DisplayType newType = (DisplayType)obj;
                changeDisplayType( newType );
            } else if (is1D()) {
                restoreLast2DType();
            }
        }
        // Runs after changeDisplayType, so the Y label that method just set is cleared again.
        setLabel(null, x_axis);

        if (obj instanceof ParameterID) {
            setAxisParameter(((ParameterID) obj), x_axis);
        } else if (obj instanceof String) {
            setAxisName(((String) obj), x_axis);
        }
    }
    
    /**
     * Does nothing for null or for the current type. Going from 2D to 1D stores the current Y
     * name, and going from 1D to 2D reuses a stored non-empty one; in every other case
     * defaultYName stays empty. Example: histogram to dot plot with stored name P2 sets both the Y
     * name and the Y label to P2.
     */
    public void changeDisplayType(DisplayType newType) {
    		DisplayType oldType = getType(); 
    	        if ( newType == null )
     	           return;
     		if (newType.equals(oldType))
     			return;// no change

     		boolean wasOneD = is1D();
     		boolean isOneD = newType.is1D();
     		
     		String defaultYName = "";
     		if (wasOneD != isOneD) {
	     		if (isOneD) {
	     			String currentY = getYAxisName();
	     			if (currentY != null)
	     				fEnvironment.setLastYAxisName(currentY);
	     		} else {
	     			if (!StringUtil.isEmpty(this.fEnvironment.getLastYAxisName()))
	     				defaultYName = this.fEnvironment.getLastYAxisName();
	     		}
     		}
     		
     		setYAxisName(defaultYName);
     		setYLabel(defaultYName);
          // The overridden setType stores oldType as the last 2D type when it is 2D; smoothing
          // then follows the new type's default.
          setType(newType);
          setSmoothing ( newType.isSmoothedByDefault() ? 13 : 0 );

    }

    // endregion

    //----------------------------------------------------------------------------------------
    //  region Preferences presets

    /**
     * Applies the graph preferences of the node's workspace to this spec.
     */
    public GraphSpec updateSpecFromPrefs(GraphNode gnode, boolean includeType) {
        // Smoothing, colors and, when includeType is set, the type and contour level come from the
        // workspace preferences; the settings and environment then update from the same
        // preferences.
        FJPrefs p = gnode.getWorkspace().getPrefs();
        if (p != null) {
            setSmoothing(((Boolean)p.get(FJPrefsFJML.Graph.smoothing)).booleanValue() ? 13 : 0);
            setForeColor((Color)p.get(FJPrefsFJML.Graph.foreColor));
            setBackColor((Color)p.get(FJPrefsFJML.Graph.backColor));
            if (includeType) {
                DisplayType type = (DisplayType)p.get(FJPrefsFJML.Graph.type);
                setType(type);
                if(type.isContour()){
                    ContourLevel level = (ContourLevel)p.get(FJPrefsFJML.Graph.level);
                    setContourLevel(level);
                }
            }
        }
        // A contour display gets the preferred contour level even when includeType is false.
        if ( DisplayType.Contour == getDisplayType() ) {
            ContourLevel level = (ContourLevel)p.get(FJPrefsFJML.Graph.level);
            setContourLevel(level);
        }

        // set Environment props
        fSettings.updateSpecFromPrefs(p);
        fEnvironment.updateSpecFromPrefs(gnode, includeType);

        // Returns this so that calls can be chained.
        return this;
    }

    /**
     * The stored graph preferences seed the spec only when forExperiment is false and the element
     * exists; otherwise it starts from the init() defaults. Gate overlay flags, layer fill, line
     * weight and style, and the Y scaling for overlays are then always taken from prefs.
     */
    public static GraphSpec defaultGraphSpec(boolean forExperiment, FJPrefs prefs) {

        GraphSpec gs = null;

        // start with prefs

        SElement elt = prefs.getElement(FJPrefsFJML.Graph.class);
        if ( elt != null && !forExperiment)
            gs = new GraphSpec(elt);
        else if ( !forExperiment)
            gs = new GraphSpec();
        else
            gs = new GraphSpec();


        gs.setShowGateFreqs(((Boolean)prefs.get(FJPrefsFJML.Gates.showFreqOnPlots)).booleanValue());
        gs.setShowGateNames(((Boolean)prefs.get(FJPrefsFJML.Gates.showGateNameOnPlots)).booleanValue());
        gs.setShowMedians(((Boolean)prefs.get(FJPrefsFJML.Gates.showMedians)).booleanValue());
        GraphSettings settings = gs.getSettings();
        settings.setFill(ChartFill.find((String)prefs.get(FJPrefsFJML.Graph.layerFill)));
        settings.setLineWeight((LineWeight)prefs.get(FJPrefsFJML.Graph.layerLineWeight));
        settings.setLineStyle((StrokeFactory.LineStyle)prefs.get(FJPrefsFJML.Graph.layerLineStyle));

        // The scaling mode is parsed from the preference string by YScaleType.fromString.
        gs.getYAxis().setAutoScaling( YAxisPanel.YScaleType.fromString ( (String)prefs.get(FJPrefsFJML.Graph.histoOverlayScale)));

        return gs;
        }

    public static GraphSpec defaultGraphSpec ( Sample fSample, boolean forExperiment )
        {
        // Uses the sample's workspace preferences when a sample is given, and only in that case
        // picks default axis parameters.
        FJPrefs prefs = fSample == null ? FJPrefs.getPrefs() : fSample.getWorkspace().getPrefs();
        GraphSpec ret = defaultGraphSpec(forExperiment, prefs);
        if ( fSample != null )
            initDefaultParameters(ret, fSample, prefs );
        return ret;
        }

    /**
     * Chooses axis names from the sample's parameter panel for this spec. When both scatter
     * parameters are in the panel, the forwardX preference decides which one goes on X; otherwise
     * the first two panel entries are used. Names are cut at colons and labels are cleared, and a
     * 1D type or a one-entry panel gets an empty Y name and label.
     */
    public static void initDefaultParameters(GraphSpec ret, Sample fSample, FJPrefs prefs) {
        ParameterID[] ids = fSample.getParameterArray ( ret );
        GParameter forwardScatter = fSample.getForwardScatter();
        GParameter sideScatter = fSample.getSideScatter();

        boolean foundForward = false;
        boolean foundSide = false;
        for ( ParameterID pid : ids ) {
            if ( forwardScatter != null && forwardScatter.getIdentifier().equals(pid) )
                foundForward = true;
            if ( sideScatter != null && sideScatter.getIdentifier().equals(pid) )
                foundSide = true;
        }
        // prefer the scatter parameters when both are present in the panel
        if (forwardScatter != null && sideScatter != null && foundForward && foundSide) {
            Object xPref = prefs.get(FJPrefsFJML.Graph.forwardX);
            boolean bForwardX = ((Boolean)xPref).booleanValue();
            // forwardX true puts forward scatter on X and side scatter on Y; false swaps them.
            String xName = bForwardX ? forwardScatter.getName() : sideScatter.getName();
            String yName = bForwardX ? sideScatter.getName() : forwardScatter.getName();
            // Both scatter parameters were found in ids, so this check always passes in this
            // branch.
            if (ids.length > 0) {
                xName = StringUtil.truncateToColons ( xName );
                ret.setXLabel(null);
                ret.setXAxisName(xName);
                if (ids.length > 1 && !ret.is1D() ) {
                    yName = StringUtil.truncateToColons ( yName );
                    ret.setYLabel(null);
                    ret.setYAxisName(yName);
                } else {
                    ret.setYLabel("");
                    ret.setYAxisName("");
                }
            }

        } else {   // default to first 2 parms in panel
            // An empty panel leaves both axes as they are.
            if (ids.length > 0) {
                String xName = StringUtil.truncateToColons(ids[0].getName());
                ret.setXLabel(null);
                ret.setXAxisName(xName);
                if (ids.length > 1 && !ret.is1D() ) {
                    String yName = StringUtil.truncateToColons(ids[1].getName());
                    ret.setYLabel(null);
                    ret.setYAxisName(yName);
                } else {
                    ret.setYLabel("");
                    ret.setYAxisName("");
                }
            }
        }
    }

    //endregion

    //----------------------------------------------------------------------------------------
    //  region      GraphEnvironment wrappers

    public final TextTraits getTextTraits ( TextTraitsElementDescriptor desc) {
        // The state behind these accessors lives in fEnvironment, which addContent writes only for
        // elements that are not preferences.
        return fEnvironment.getTextTraits(desc);
    }

    public final void setTextTraits(TextTraitsElementDescriptor desc, TextTraits tt ) {
        fEnvironment.setTextTraits(desc, tt );
    }

    public WindowState getWindowState() {
        return fEnvironment.getWindowState();
    }

    public Rectangle getWindowPosition() {
        return fEnvironment.getWindowPosition();
    }

    public void setWindowPosition ( Rectangle position, boolean restore ) {
        fEnvironment.setWindowPosition(position, restore);
    }

    public void setWindowState(WindowState inWindowState) {
        fEnvironment.setWindowState(inWindowState);
    }

    public boolean getShowGates() {
        return fEnvironment.getShowGates();
    }

    public boolean getShowGrid() {
        return fEnvironment.getShowGrid();
    }

    public boolean getShowGateFreqs() {
        return fEnvironment.getShowGateFreqs();
    }

    public boolean getShowGateNames() {
        return fEnvironment.getShowGateNames();
    }

    public boolean getShowMedians() {
        return fEnvironment.getShowMedians();
    }

    public boolean getShowUncomped() {
        return fEnvironment.getShowUncomped();
    }

    public boolean getEventParam() {
        return fEnvironment.getEventParam();
    }

    public String getShowAxes() { return fEnvironment.getShowAxes(); }

    public void setShowGates(boolean show) {
        fEnvironment.setShowGates(show);
    }

    public void setShowGrid(boolean show) {
        fEnvironment.setShowGrid(show);
    }

    public void setShowGateFreqs(boolean show) {
        fEnvironment.setShowGateFreqs(show);
    }

    public void setShowGateNames(boolean show) {
        fEnvironment.setShowGateNames(show);
    }

    public void setShowMedians(boolean show) {
        fEnvironment.setShowMedians(show);
    }

    public void setShowUncomped(boolean show) {
        fEnvironment.setShowUncomped(show);
    }

    public void setEventParam(boolean inEventParam) {
        fEnvironment.setEventParam(inEventParam);
    }

    public void setShowAxes(String inShowAxes) {
        fEnvironment.setShowAxes(inShowAxes);
    }

    public void hideAllAxisLabels() {
        fEnvironment.hideAllAxisLabels();
    }

    // endregion

    //----------------------------------------------------------------------------------------
    //  region      GraphSettings wrappers

    public boolean isSmoothingHighResolution() {
        // These forward to fSettings, which addContent writes into every element, preference
        // elements included.
        return fSettings.isSmoothingHighResolution();
    }

    public void setSmoothingHighResolution(boolean inSmoothingHighResolution) {
        fSettings.setSmoothingHighResolution(inSmoothingHighResolution);
    }

    public int getHistogramSmoothingCount() {
        return fSettings.getHistogramSmoothingCount();
    }

    public void setHistogramSmoothingCount(int inHistogramSmoothingFactor) {
        fSettings.setHistogramSmoothingCount  (inHistogramSmoothingFactor);
    }

    public boolean canDrawLargeDots(){
        // Large dots apply to dot, density, contour, zebra and pseudocolor displays; the number of
        // dots applies only to dot plots.
        return isDotPlot() || isDensity() || isContour()|| isZebra() || isPseudoColor();
    }

    public boolean canSetNumberOfDots() {
        return isDotPlot();
    }

    public boolean getDrawLargeDots() {
        return fSettings.getDrawLargeDots();

    }

    public void setDrawLargeDots(boolean drawLargeDots) {
        fSettings.setDrawLargeDots ( drawLargeDots );

    }

    public boolean getShowOutliers() {
        return fSettings.getShowOutliers();

    }

    public void setShowOutliers(boolean showOutliers) {
        fSettings.setShowOutliers ( showOutliers );

    }

    public int getGraphResolution() {
        return fSettings.getGraphResolution( );

    }

    public void setGraphResolution(int inGraphResolution) {
        fSettings.setGraphResolution ( inGraphResolution );

    }

    public ContourLevel getContourLevel() {
        return fSettings.getContourLevel();

    }

    public void setContourLevel(ContourLevel inContourLevel) {
        fSettings.setContourLevel ( inContourLevel );
    }

    public boolean isContourHighResolution() {
        return fSettings.isContourHighResolution();

    }

    public void setContourHighResolution(boolean inContourHighResolution) {
        fSettings.setContourHighResolution ( inContourHighResolution );
    }

    public int getNumberOfDots() {
        return fSettings.getNumberOfDots();
    }

    public void setNumberOfDots(int inNumberOfDots) {
        fSettings.setNumberOfDots (    inNumberOfDots);
    }

    public ChartFill getFill(){
        // Fill, weight and style apply only to 1D displays; 2D types get no fill, a hairline and a
        // solid line whatever the settings hold.
        return is1D() ? fSettings.getFill() : ChartFill.NONE;

    }

    public LineWeight getLineWeight(){
        return is1D() ? fSettings.getLineWeight() : LineWeight.HAIRLINE;

    }

    public StrokeFactory.LineStyle getLineStyle(){
        return is1D() ? fSettings.getLineStyle() : StrokeFactory.LineStyle.SOLID;

    }

    public boolean containsParm( String parmName){
        // True only for an exact match with the current X or Y axis name; a null name is never
        // contained.
        if( parmName == null)
            return false;
        else if( parmName.equals( this.getXAxisName() ) || parmName.equals( this.getYAxisName() ) )
            return true;
        return false;
    }
    //endregion



}
