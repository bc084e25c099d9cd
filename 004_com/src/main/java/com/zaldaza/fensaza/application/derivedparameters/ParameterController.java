/*
 * Drives a one-parameter histogram window for editing that parameter's display transform. The
 * constructor builds an unlabelled histogram graph spec from the sample's node. makeHistogram runs
 * a query whose callback stores the ungated histogram through setHistogram, and addHistogram and
 * getCoordinateTransformer draw that histogram as the background polygon. Transform edits go
 * through setTransform, the min/max step methods and autoWidth, and most of them end in
 * notifyTransformChanged, which re-evaluates the graph. Three maps keyed by transform type share
 * state: the last replaced instance of each type, a snapshot of the first instance seen, and a
 * positive-decades offset from that snapshot.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.core.ArcsinhTransform;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.CustomParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.LookupTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.Transform.TransformType;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowFocusListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only an x parameter exists; getYParm returns null, so the graph is one-dimensional.
 */
public abstract class ParameterController extends Abstract1DPlatformController implements HistogramOwner {
	/**
	 * The "true" histogram -- that is, the histogram unconstrained by any gates.
	 */
	private Histogram fFunction; // the histogram itself
	/**
	 * Set only through setParameter; getParameter returns null until then, and most methods
	 * dereference it without a check.
	 */
	private CustomParameter fLocalParameter;

	/**
	 * Holds the most recently replaced transform of each type, so getTransformOfType can restore a
	 * type's earlier settings.
	 */
	private Map< TransformType, Transform > fTransformHistory = new HashMap< TransformType, Transform >();
	/**
	 * Holds a copy of each type, rebuilt from its element form the first time that type is seen
	 * and never replaced afterwards.
	 */
	private Map< TransformType, Transform > fOriginalTransforms = new HashMap< TransformType, Transform >();
	/**
	 * For each type, the snapshot's positive decades minus the user-chosen value; it starts at 0.0
	 * when the snapshot is taken.
	 */
	private Map<TransformType, Double> fTransformsDelta = new HashMap<TransformType, Double>();

	protected Sample fSample;  // this may be a clone of the global sample

	private boolean fShowTransformVector = false;

	public ParameterController( Sample sample ) {
		super( sample.getSampleNode() );
		fSample = sample;
		fSample.setNoFastPreview();
		initializeGraphSpec();
	}

	private GraphSpec initializeGraphSpec() {
		// Copies the sample node's graph spec, binds it to this sample, then turns it into a
		// histogram with no axis labels.
		fGraphSpec = new GraphSpec( fNode.getSampleNode().getGraphSpec(), fSample );
		fGraphSpec.setYAxisName( "" );
		fGraphSpec.setType( DisplayType.Histogram );
		fGraphSpec.hideAllAxisLabels();
		return fGraphSpec;
	}

	@Override
	public void init( Point initialLocation ) {
		super.init( initialLocation );

		// turn-off automatic deselection when focus lost from window
		for( WindowFocusListener listener : getFrame().getWindowFocusListeners() )
			getFrame().removeWindowFocusListener( listener );

		// Takes the snapshot for the starting transform's type.
		updateOriginalTransforms( getParameter().getTransform());
	}

	@Override
	public void exitAction() {
		// Captured before super.exitAction so the node's graph spec can be put back afterwards.
		GraphSpec original = fNode.getGraphSpec();
		super.exitAction();
		// restore the graphspec
		fNode.setGraphSpec( original );
	}

	public Transform getTransform() {
		// must not clone the transform because this may have been defined locally
		return getParameter() == null? null : getParameter().getTransform();
	}

	public void setTransform( Transform transform, boolean setupForAutoBiex) {
		Transform previous = getTransform();
		// save the transform we are losing
		if( previous != null ) {
			// A later transform of the same type overwrites the earlier entry.
			fTransformHistory.put( previous.getType(), previous );
			updateOriginalTransforms( previous );
		}
		getParameter().setTransform( transform, setupForAutoBiex, false);
	}


	/**
	 * return a transform of the specified type, using stored state from the current and previous max and width
	 */
	public Transform getTransformOfType( TransformType type ) {
		Transform current = getTransform();
		Transform replica;

		// A request for the current type returns the live transform itself, not a copy.
		if( current != null && type == current.getType())
			return current;

		replica = fTransformHistory.get( type );
		// type.create is used only when this type was never replaced before.
		if( replica == null )
			replica = type.create( getParameter());

		// attempt to pull over the max from the current transform
		if( current != null && replica != null ) {
			// A stored history entry is changed in place here. Worked example: with replica limits
			// [1000, 100000] and a current max of 262144, pin gives the replica a max of 100000.
			Range limits = replica.getMaxLimits();
			if( limits != null )
				replica.setMax( limits.pin( current.getMax()));
		}

		return replica;
	}


	@Override
	public Dimension getGraphSizePhysical() {
		return getGraphPanel().getSize();
	}

	public void makeHistogram() {
		String param_name = getParameter().getName();
		SampleNode node = fSample.getSampleNode();
		// the request just asks for a histogram inside a particular parameter name

		Query query;
		HistogramRequest query_request;
		// executeQuery hands the result to HistogramQueryCallback, which stores it here through
		// setHistogram because this controller is passed as owner.
		query_request = new HistogramRequest( node, param_name );
		if( query_request != null ) {
			QueryCallback query_callback;
			query_callback = new HistogramQueryCallback( this, param_name );
			query = new Query( query_request, query_callback );
			query.executeQuery();

		}
		// Smooths whichever histogram is stored when executeQuery returns; nothing is smoothed if
		// none is stored.
		if( fFunction != null )
			fFunction.smooth();
	}

	/**
	 * set the stored "true" histogram.
	 */
	@Override
	public void setHistogram( Histogram function ) {
		fFunction = function;
	}

	/**
	 * return the stored "true" histogram, not modified by gates
	 */
	@Override
	public Histogram getHistogram() {
		return fFunction;
	}

	protected void setParameter( CustomParameter param ) {
		fLocalParameter = param;
	}

	public GParameter getParameter() {
		return fLocalParameter;
	}

	@Override
    public GParameter getXParm() {
		return getParameter();
	}

	@Override
    public GParameter getYParm() {
		return null;
	}

	@Override
	public Sample getSample() {
		return fSample;
	}

	ParameterPerspective getParmPerspective() {
		return (ParameterPerspective) super.getGraphPerspective();
	}

	@Override
	public CoordinateTransformer getCoordinateTransformer() {
		GParameter parm = getXParm();
		//TODO: size should be forced to match the size of the graph in the window
		Dimension size = getGraphPanel().getSize();
		// With no histogram, the range defaults to 0 to 100. The max is then raised 5%, so a
		// largest value of 2000 gives a top of 2100.
		Range yrange = new Range( 0.0, 100.0 );
		// leave 5% headroom above the largest histogram value
		if( fFunction != null )
			yrange = fFunction.getVerticalRangeSkipEdges();
		yrange.setMax( 1.05 * yrange.getMax() );
		CoordinateTransformer ct = new CoordinateTransformer( size, parm, yrange );
		return ct;
	}

	public void addHistogram() {
		CoordinateTransformer ct = getCoordinateTransformer();
		// Clearing first means each call leaves a single histogram polygon.
		fBackgroundFigs.clear();

		fBackgroundFigs.addFig( FigFactory.makeFigPoly( ct, fFunction, getEditor() ));
	}

	@Override
	public GraphNode getNode( boolean lazy ) {
		return fSample.getSampleNode();
	}

	public void setShowTransformVector( boolean new_value ) {
		fShowTransformVector = new_value;
	}

	public boolean getShowTransformVector() {
		return fShowTransformVector;
	}

	public void showTransform( FJCheckBox checkbox ) {
		setShowTransformVector( checkbox.isSelected());
		// Clears old foreground figures before eval so a hidden vector does not linger.
		getEditor().getFigLayer().clear();
		eval();
	}

	protected void updateOriginalTransforms(Transform t){
		// Only the first transform of a type is recorded; later calls for that type change
		// nothing, so deltas stay relative to that first snapshot.
		if(fOriginalTransforms.get(t.getType()) == null){
			fOriginalTransforms.put( t.getType(), Transform.createTransform( t.getElement(null)));
			fTransformsDelta.put(t.getType(), new Double(0.0));
		}
	}

	protected void updateTransformMax(double new_value){
		Transform transform = getTransform();
		if( transform == null ) return;

		transform.setMax(new_value);

		// Only an AdvancedLogTransform has its positive decades kept in step with the max.
		if( !( transform instanceof AdvancedLogTransform ))
			return;

		AdvancedLogTransform alt = (AdvancedLogTransform) transform;

		// keep the user's positive decades offset relative to the original transform
		double delta = 0.0;
		if( fTransformsDelta.get(transform.getType()) != null )
			delta = ( fTransformsDelta.get(transform.getType()).doubleValue() );
		// Worked example: if maxRangeToPosDecades gives 5.0 and the stored delta is 0.5,
		// posDecades is 4.5. That lies inside 2 to 7, so it is applied. Outside that range the max
		// still changes but the decades are left as they were.
		double posDecades = BiexTransform.maxRangeToPosDecades(transform.getMax()) - delta;

		if( posDecades >= 2.0 && posDecades <= 7.0 )
			alt.setPosDecades(posDecades);
	}

	protected void updateTransformPosDecades( double posDecades ) {
		Transform t = getTransform();
		if( !( t instanceof AdvancedLogTransform ))
			return;

		AdvancedLogTransform alt = (AdvancedLogTransform) t ;

		Transform o = fOriginalTransforms.get(t.getType());
		if( o != null && o instanceof AdvancedLogTransform){

			// The delta is recorded only when a snapshot and a delta entry exist for this type.
			if(o != null && fTransformsDelta.get(t.getType()) != null){
				// Worked example: if the snapshot has 4.5 decades and the user picks 4.0, delta
				// becomes 0.5. Later max changes then keep the decades 0.5 below the value the max
				// implies.
				double delta = ( (AdvancedLogTransform) o).getPosDecades() - posDecades;
				fTransformsDelta.put(t.getType(), delta);
			}
		}

		alt.setPosDecades( posDecades );
	}

	/**
	 * Draws the transform vector and a vertical line at the zero intercept.
	 */
	@Override
	public void makeForegroundFigList() {
		// Draws nothing unless enabled through showTransform or setShowTransformVector.
		if( !fShowTransformVector )
			return;

		GParameter parm = getXParm();
		if( parm == null ) return;
		// The layer is cleared before the lookup check, so a transform that is not a
		// LookupTransform leaves it empty.
		fGraphEditor.getFigLayer().clear();

		if ( !(parm.getTransform() instanceof LookupTransform))
			return;

		LookupTransform transform = (LookupTransform) parm.getTransform();
		double[] lookup = transform.getCustomLookup();
		if( lookup == null )
			return;

		fGraphEditor.getFigLayer().clear();

		FigPoly fig_poly = new FigPoly( false, fGraphEditor );
		fig_poly.setClosed( false );
		fig_poly.setFilled( false );
		fig_poly.setEnabled( false ); // we don't want to refine this poly, and only
		// entire poly can be selected
		fig_poly.setLineWeight( LineWeight.HAIRLINE );
		fig_poly.setLineColor( Color.green );

		//TODO: need to check parm range to avoid out of range values
		double minrange = parm.getMin();

		Dimension logicalsize = getGraphSizeLogical();
		Dimension physicalsize = getGraphSizePhysical();

		// Pixels per lookup index, mapping the logical graph width onto the panel width.
		double xscale = (double) physicalsize.width / logicalsize.width;
		// get scale from the graph enclosure
		Range range = getGraphPanel().getGraphEnclosure().getRange();
		// Pixels per unit of the enclosure range, taken from the panel width.
		double yscale = physicalsize.width / range.width(); // xaxis is
		// uniform scale
		int xoffset = 0;
		int yoffset = 35;

		// now draw a vertical bar at the intercept
		double fsMax = transform.getChannelRange();
		double scaleIntercept = transform.scaleToChannel( 0.0 );
		// Places the channel of value 0 proportionally across the panel width; a channel range of
		// 0 puts the line at x 0. Worked example: intercept 256, range 1024 and width 400 give x
		// 100.
		int zeroPoint = fsMax == 0.0? 0 : (int) (scaleIntercept * physicalsize.width/ fsMax );
		FigLine vertical = new FigLine( zeroPoint, 0, zeroPoint, physicalsize.height, Color.green, fGraphEditor );
		fGraphEditor.addFig( vertical );
		vertical.setLineWeight( LineWeight.HEAVY );
		vertical.setLineStyle( StrokeFactory.LineStyle.DASHED );
		fGraphEditor.deselectAll(); // do not show the hairline figure as selected
		// when it is recalculated during a scale change


		int last_x = -1, last_y = -1;
		// Stops one short of the table's end, so the last entry is never plotted.
		for( int i = 0, ilen = lookup.length - 1; i < ilen; i++ ) {
			int ycoord, xcoord;
			xcoord = (int) ( i * xscale ) + xoffset;

			double sv = lookup[ i ];
			// Screen y grows downward, so the value is flipped and lifted 35 pixels off the
			// bottom.
			ycoord = physicalsize.height - ( (int) ( (sv - minrange) * yscale )) - yoffset;

			// A point is added only when both x and y differ from the previous point and y is not
			// above the top edge.
			if( last_x != xcoord && last_y != ycoord && ycoord >= 0 )
				fig_poly.addPoint( xcoord, ycoord );
			last_x = xcoord;
			last_y = ycoord;
		}

		fGraphEditor.addFig( fig_poly );

	}

	ParameterTransformPerspective getTPerspective() {
		return (ParameterTransformPerspective) getParmPerspective();
	}

	/**
	 * Half a decade on a log scale: two steps multiply or divide by 10.
	 */
	static double	SQRT10	= Math.sqrt( 10.0 );


	public void decMin() {
		GParameter parm = getXParm();
		if( parm == null )
			return;

		Transform transform = parm.getTransform();

		double min = transform.getMin();

		double newMin;
		// Linear case: with min 0 and max 1000 this gives -111.1. Log case: a negative min grows
		// more negative, a positive min moves toward zero, and zero jumps to -10.
		if( transform.isLinear())
			newMin = ( min - 0.1 * transform.getMax())/ 0.9 ;
		else if( min < 0.0 )
			newMin = min * SQRT10;
		else
			newMin = ( min > 0.0 )? min / SQRT10 : -10;

		// The result is clamped to the transform's allowed min range.
		transform.setMin( transform.getMinLimits().pin( newMin ));
		notifyTransformChanged();
	}

	public void incMin() {
		Transform t = getTransform();
		double min = t.getMin();
		// Linear adds 10% of the width. Log moves a negative min toward zero and a positive min
		// away from it; a min of 0 stays 0.
		if( t.isLinear())
			min += 0.1 * t.getWidth();
		else {
			if( min < 0.0 )
				min /= SQRT10;
			if( min > 0.0 )
				min *= SQRT10;
		}
		t.setMin( t.getMinLimits().pin( min ));
		notifyTransformChanged();
	}

	public void decMax() {
		Transform t = getTransform();
		double newMax;
		double max = t.getMax();
		if( t.isLinear())
			newMax = ( max  + 0.1 * t.getMin())/ 1.1;
		else
			newMax = max / SQRT10;
		// Goes through updateTransformMax so advanced-log decades follow the new max.
		updateTransformMax( t.getMaxLimits().pin(newMax) );
		notifyTransformChanged();
	}

	public void incMax() {
		Transform t = getTransform();
		double newMax ;
		double max = t.getMax();
		if( t.isLinear())
			newMax = max  +  0.1 * t.getWidth() ;
		else
			newMax = max * SQRT10;
		updateTransformMax( t.getMaxLimits().pin(newMax) );
		notifyTransformChanged();
	}

	public void moveZero( double delta ) {
		Transform t = getTransform();
		// Sets the max directly, so no decade adjustment happens here.
		t.setMax( t.getMax() * SQRT10 );

		notifyTransformChanged();
	}

	public void autoWidth() {
		GParameter parm = getParameter();
		if( parm == null ) {
			return;
		}
		Transform t  = getTransform();

		// Arcsinh computes its width locally; biex asks the engine through a query.
		if( t instanceof ArcsinhTransform ) {
			((ArcsinhTransform) t).autoM();

		} else if( t instanceof BiexTransform ) {
			AutoWidthCallback callback = new AutoWidthCallback( parm.getIdentifier());

			// query a clone of the parameter with an auto-width biex transform
			CustomParameter parmClone = new CustomParameter( parm, true );
			parmClone.setParameterIndex( parm.getParameterIndex());
			BiexTransform query_transform = makeAutoWithTransform( parmClone );
			parmClone.setTransform( query_transform, false, false );

			Sample cloned = new Sample( parm.getSample(), parmClone );
			// Copies the FCS range keyword for this parameter index into the cloned sample.
			String kw = "$P" + parm.getParameterIndex() + "R";
			cloned.addKeyword( kw, parm.getSample().get(  kw ));
			SElement request_element = new HistogramRequest( cloned.getSampleNode(), parm.getName());
			SElement fcml = request_element.getChild( "FcmlQuery" );
			// The Autowidth request is attached only when the request has an FcmlQuery child.
			if( fcml != null )
				fcml.addContent( new SElement( "Autowidth" ));

			QueryCallback query_callback;
			query_callback = callback;
			Query query;
			query = new Query( request_element, query_callback );
			query.executeQuery();

			// NaN means the callback found no autoWidth for this parameter, so the width basis is
			// left unchanged.
			if( !Double.isNaN( callback.getWidth()))
				((BiexTransform) t).setWidthBasis( callback.getWidth() );
		}

		notifyTransformChanged();
	}

	/**
	 * used for biex transforms...
	 */
	public BiexTransform makeAutoWithTransform ( GParameter parm ) {
		BiexTransform transform = new BiexTransform( parm );
		// Three negative decades, a width basis of -10, and auto-calculation switched on.
		transform.setNegDecades( 3.);
		transform.setWidthBasis( -10. );
		transform.setAutoCalculateWidth( true );
		return transform;
	}

	private class AutoWidthCallback implements QueryCallback {
		/**
		 * Stays NaN until a matching transform element supplies a value.
		 */
		private double fWidth = Double.NaN;

		public AutoWidthCallback( ParameterID paramID ) {
			fParamID = paramID;
		}

		public double getWidth() { return fWidth; }

		@Override
        public void callback( SElement result ) {
			for( SElement parent_elt : (List<SElement>) (List) result.getChildren( "FcmlQuery" )) {
				SElement transforms = parent_elt.getChild( "Transformations" );
				if( transforms == null )
					continue;
				for( SElement transform_elt : (List<SElement>) (List) transforms.getChildren( "Transform" )) {
					String name = transform_elt.getAttributeValue( "parameterName" );
					if( !fParamID.equals( name ))
						continue;
					// Integer.MAX_VALUE is the default for a missing attribute, so it marks no
					// value. The first matching value wins.
					double value = transform_elt.getDouble( "autoWidth", Integer.MAX_VALUE );
					if( value != Integer.MAX_VALUE ) {
						fWidth = value;
						return;
					}
				}
			}
		}

		private ParameterID fParamID;
	}

	/**
	 * Called after the transform has been changed; re-evaluates the graph.
	 */
	protected void notifyTransformChanged () {
		// Every edit path that calls this re-evaluates the graph.
		eval();
	}
}
