/*
 * Polygon gate that keeps its vertices as a ScalePolygon in scale coordinates. It can be read from
 * XML in either the GatingML vertex form or an older PolygonGate form, built from a spider click,
 * copied from a frame polygon, or converted from an ellipse or curly-quadrant gate. makePolygon
 * maps the vertices to frame pixels for drawing, transposing them when the gate's parameters are
 * the graph's axes swapped, and locationFromFig maps an edited figure back the same way.
 * getElement writes axes, points, quadId and gateResolution, which stateFromElement reads back.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.application.graphwindow.actions.GateAction;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.List;

/**
 * A polygon gate
 */
public class PolyGate extends Gate
{
	/**
	 * Written and read as the gateResolution attribute; a missing attribute keeps the current
	 * value.
	 */
	private int fGateResolution = 256;

	/**
	 * Stays null until a constructor, setPolygon or stateFromElement sets it.
	 */
	protected ScalePolygon mPolygon = null;
	
	public PolyGate( SElement elem )
	{
		stateFromElement( elem );
	}

	public PolyGate( PopNode node, String x, String y )
	{
		super( node, x, y );
	}

	/**
	 * Builds a four-vertex polygon from one corner of the plot range, the spider centre and the
	 * click point; fDirectionIndex picks the corner, 0 to 3 being (minX,minY), (maxX,minY),
	 * (minX,maxY), (maxX,maxY). A null transformer leaves the polygon unset.
	 */
	public PolyGate( PopNode popNode, String primaryParameterName, String secondaryParameterName, Point fClickPoint,
			SpiderPoint fSpiderPoint, CoordinateTransformer trans, int fDirectionIndex, int startTintIndex )
	{
		super( popNode, primaryParameterName, secondaryParameterName );
		if( trans == null )
			return;
		//
		ScalePolygon polygon = new ScalePolygon();
		ScalePoint[] corners = new ScalePoint[4];
		// min X, min Y and max Y are pushed one unit past the range; max X is not.
		int epsilon = 1;
		double minX = trans.getMinX() - epsilon;
		double minY = trans.getMinY() - epsilon;
		double maxX = trans.getMaxX();
		double maxY = trans.getMaxY() + epsilon;
		corners[0] = new ScalePoint( minX, minY );
		corners[1] = new ScalePoint( maxX, minY );
		corners[2] = new ScalePoint( minX, maxY );
		corners[3] = new ScalePoint( maxX, maxY );
		ScalePoint corner = corners[fDirectionIndex];

		ScalePoint clickPointScale = trans.frameToScale( fClickPoint );
		ScalePoint centerPointScale = trans.frameToScale( fSpiderPoint.getCenterPoint() );
		// The two intersections join the corner to the centre's lines: one at the corner's X and
		// the centre's Y, the other at the centre's X and the corner's Y.
		ScalePoint intersection1 = new ScalePoint( corner.getX(), centerPointScale.getY() );
		ScalePoint intersection2 = new ScalePoint( centerPointScale.getX(), corner.getY() );

		// vertex order: [centerXYIntersection, corner, orthogonalIntersection, clickPoint]
		polygon.addpoint( intersection1 );
		polygon.addpoint( corner );
		polygon.addpoint( intersection2 );
		polygon.addpoint( clickPointScale );
		setPolygon( polygon );

		setTinted( GateAction.getDefaultGateTint( startTintIndex ) );
		setLineThickness( getPrefs().gateLineWeight() );
	}

	public PolyGate( PopNode node, GParameter parmX, GParameter parmY, ScalePolygon frame )
	{
		super( node, parmX.getName(), parmY.getName() );
		setPolygon( new ScalePolygon( frame ) );
	}

	/** Copy constructor Ellipse -> Poly. */
	public PolyGate( EllipseGate other )
	{
		this( other.getNode(), other.getPrimaryParameterName(), other.getSecondaryParameterName() );
		Sample sample = other.getSample();
		GParameter xParm = sample.getParameter( getPrimaryParameterName() );
		GParameter yParm = sample.getParameter( getSecondaryParameterName() );
		// The ellipse outline is sampled through a transformer sized to the physical graph
		// dimension.
		CoordinateTransformer trans = new CoordinateTransformer( Editor.GRAPH_PHYSICAL_DIMENSION, xParm, yParm );
		ScalePolygon scaleEllipse = new ScalePolygon();
		double[] xPnts = other.calculateXPoints( trans, getNode() ); // scale dims
		double[] yPnts = other.calculateYPoints( trans, getNode() );
		double xPrev = 0d;
		double yPrev = 0d;
		for( int i = 0; i < xPnts.length; i++ )
		{
			double x = xPnts[i];
			double y = yPnts[i];
			// A point equal to the one before it is skipped, so consecutive duplicates leave no
			// zero-length edges.
			if( x != xPrev || y != yPrev )
				scaleEllipse.addpoint( new ScalePoint( x, y ) );
			xPrev = x;
			yPrev = y;
		}
		setPolygon( scaleEllipse );
		setNot( other.getNot() );
		setMagnetic( other.getMagnetic() );
	}
	
	/** Copy constructor CurlyQuad -> Poly. */
	public PolyGate( CurlyQuadGate curlyQuad )
	{
		this( curlyQuad.getNode(), curlyQuad.getPrimaryParameterName(), curlyQuad.getSecondaryParameterName() );
		Sample sample = curlyQuad.getSample();
		GParameter xParm = sample.getParameter( getPrimaryParameterName() );
		GParameter yParm = sample.getParameter( getSecondaryParameterName() );
		CoordinateTransformer trans = new CoordinateTransformer( Editor.GRAPH_PHYSICAL_DIMENSION, xParm, yParm );
		final ScalePolygon scalePolygon;
		scalePolygon = curlyQuad.getScaledPolygon( trans, getNode() );
		setPolygon( scalePolygon );
		setNot( curlyQuad.getNot() );
		setQuadID( curlyQuad.getQuadID() );
		setMagnetic( curlyQuad.getMagnetic() );
	}
	
	public String getGateElementName()
	{
		return "gating:PolygonGate";
	}

	public Object clone()
	{
		// Copies by writing this gate to an element and reading it back through the element
		// constructor.
		return new PolyGate( getElement( true ) );
	}

	public void stateFromElement( SElement elem )
	{
		readGateAttributes( elem );
		// The older form is told apart by the unprefixed element name PolygonGate.
		if( "PolygonGate".equals( elem.getName() ) )
		{
			stateFromElementOld( elem );
			return;
		}

		getParametersFromDimension( elem );
		mPolygon = new ScalePolygon();
		@SuppressWarnings( { "unchecked" } )
		List<SElement> vertices = elem.getChildren( GatingML.vertex );
		for( SElement vertex : vertices )
		{
			ScalePoint point = getPointFromVertex( vertex );
			mPolygon.addpoint( point );
		}
		// A missing quadId gives -1.
		setQuadID( elem.getInt( "quadId", -1 ) );
		fGateResolution = elem.getInt( "gateResolution", fGateResolution );
	}
	
	/**
	 * Axis children set the axis names and Point children become vertices in order; other children
	 * are skipped.
	 */
	public void stateFromElementOld( SElement elem )
	{
		List<?> children = elem.getChildren();
		int cn = children.size();
		mPolygon = new ScalePolygon();

		for( int i = 0; i < cn; i++ )
		{
			SElement c = (SElement)children.get( i );

			if( c.getName().equals( "Axis" ) )
			{
				axisNameFromElement( c );
			}
			else
			{
				// Points are multiplied by 64 only after setDIVA has been called.
				double diefactor =  READING_DIVA_WS ? 64 : 1;
				if( c.getName().equals( "Point" ) )
					mPolygon.addpoint( ScalePoint.fromElement( c ).scale( diefactor ) );
			}
		}
	}

	/**
	 * The element constructor reads before setDIVA can be called, so the flag only affects a later
	 * stateFromElement call.
	 */
	boolean READING_DIVA_WS = false;

	public void setDIVA()
	{
		READING_DIVA_WS = true;
	}

	public SElement getElement( boolean defaultXform )
	{
		SElement elem = super.getElement( defaultXform );
		elem.addContent( getXAxisElement() );
		elem.addContent( getYAxisElement() );

		// Vertices are written in stored order, which stateFromElement reproduces.
		for( ScalePoint vertex : mPolygon.getPoints() )
		{
			elem.addContent( makePointElement( vertex ) );
		}
	
		elem.setInt( "quadId", getQuadID() );
		elem.setInt( "gateResolution", fGateResolution );

		return elem;
	}
	
	public void setGateResolution( int resolution )
	{
		fGateResolution = resolution;
	}

	public ScalePolygon getPolygon()
	{
		return mPolygon;
	}

	public void setPolygon( ScalePolygon poly )
	{
		mPolygon = poly;
	}

	public void locationFromFig( AnnotatedFig aFig, CoordinateTransformer trans, GraphNode graphNode )
	{
		boolean parmsMatch = parametersMatch( trans );
		boolean isFlipped = !parmsMatch;

		ScalePolygon figPoly = new ScalePolygon();
		// A figure that is not a FigPoly throws IllegalArgumentException.
		if( !(aFig instanceof FigPoly) )
			throw new IllegalArgumentException( "!" + aFig.getClass() ); //$NON-NLS-1$
		FigPoly fp = (FigPoly)aFig;
		Polygon sPoly = fp.getPolygon();
		int pCount = sPoly.npoints;
		for( int i = 0; i < pCount; i++ )
		{
			// When flipped, each frame vertex's y becomes the stored x and its x the stored y,
			// keeping the polygon in the gate's own parameter order.
			ScalePoint point = isFlipped ? new ScalePoint( trans.frameToScaleY( sPoly.ypoints[i] ), trans
					.frameToScaleX( sPoly.xpoints[i] ) ) : trans.frameToScale( sPoly.xpoints[i], sPoly.ypoints[i] + 0 );
			figPoly.addpoint( point );
		}
		setPolygon( figPoly );
		// AnnotationObject info
		int annoX = aFig.getAnnoOffsetX();
		int annoY = aFig.getAnnoOffsetY();
		// The offset is transposed and negated when flipped, matching what makeFig applies in
		// reverse.
		setAnnoOffset( isFlipped ? new Point( -annoY, -annoX ) : new Point( annoX, annoY ) );
	}

	public void updateFig( Fig aFig, CoordinateTransformer trans )
	{
		super.updateFig( aFig, trans );
		if( !(aFig instanceof FigPoly) )
			return;
		FigPoly fp = (FigPoly)aFig;
		Polygon completePoly = makePolygon( trans );
		fp.setPolygon( completePoly );
		translateAdjustment( aFig, trans );
	}

	private Polygon makePolygon( CoordinateTransformer trans )
	{
		// Without a transformer nothing is flipped and scale values are truncated straight to
		// ints.
		boolean parmsMatch = trans == null ? true : parametersMatch( trans );
		boolean isFlipped = !parmsMatch;

		ScalePolygon scalePoints = getPolygon();
		Polygon sPoly = new Polygon();
		ScalePoint p;
		for( ScalePoint point : scalePoints.getPoints() )
		{
			p = isFlipped ? point.transposed() : point;
			Point pts;
			if( trans == null )
				pts = new Point( (int)p.getX(), (int)p.getY() );
			else
				pts = trans.scaleToFrame( p );
			// Example: a vertex at (0, 35) is drawn at (-1, 35).
			if (pts.x == 0) pts.x--; // avoid 0 frame coordinates
			if (pts.y == 0) pts.y--;
			sPoly.addPoint( pts.x, pts.y );
		}
		return sPoly;
	}

	public AnnotatedFig makeFig( CoordinateTransformer trans, PopNode graphNode, Editor editor )
	{
		boolean parmsMatch = trans == null ? true : parametersMatch( trans );

		boolean isFlipped = !parmsMatch;
		//
		Polygon sPoly = makePolygon( trans );
		//
		FigPoly fp = GateFigFactory.makeFigPoly( sPoly, editor );
		fp.setGraphNode( graphNode );

		// Figure adjustment is initialised before colours and the final translateAdjustment.
		intializeFigAdjustment( fp, trans );

		Point offset = getAnnoOffset();
		if( isFlipped )
			fp.setAnnoOffset( -offset.y, -offset.x );
		else
			fp.setAnnoOffset( offset.x, offset.y );

		fp.initializeColors( this );

		// let custom coordinates go through the transform *after* initial
		// engineering so they are always preserved
		translateAdjustment( fp, trans );
		return fp;
	}

	/**
	 * The check follows vertex order, so the same outline started from a different vertex counts
	 * as a different shape.
	 */
	public boolean isSameShape( Gate aTemp )
	{
		if( !(aTemp instanceof PolyGate) )
			return false;
		PolyGate otherGate = (PolyGate)aTemp;
		List<ScalePoint> localPoints = getPolygon().getPoints();
		List<ScalePoint> otherPoints = otherGate.getPolygon().getPoints();
		int size = localPoints.size();
		if( size != otherPoints.size() )
			return false;
		for( int i = 0; i < size; i++ )
		{
			ScalePoint local = localPoints.get( i );
			ScalePoint other = otherPoints.get( i );
			double localX = local.getX();
			double otherX = other.getX();
			if( !equivalentDoubles( localX, otherX ) )
				return false;
			double localY = local.getY();
			double otherY = other.getY();
			if( !equivalentDoubles( localY, otherY ) )
				return false;
		}
		return true;
	}

	/**
	 * Vertices are joined with a trailing space; offsets are only added when the adjustment exists
	 * and is non-zero.
	 */
	public String getGateCoordinates( boolean includeOffsets )
	{
		FJNumberFormatter formatter = getNode().getWorkspace().getFormatter();
		StringBuffer buf = new StringBuffer( 256 );
		Point adjustment = getAdjustmentOffset();
		if( adjustment == null || adjustment.x == 0 && adjustment.y == 0 )
			includeOffsets = false;
		for( ScalePoint point : mPolygon.getPoints() )
		{
			if( includeOffsets )
			{
				// A copy is translated, so the stored vertices stay where they are.
				point = new ScalePoint( point );
				point.translate( adjustment.getX(), adjustment.getY() );
			}
			String pointStr = GeometryUtil.point2String( point.getX(), point.getY(), formatter );
			buf.append( pointStr ).append( " " );
		}
		return buf.toString();
	}

	/**
	 * Scales the stored vertices in place, e.g. (100, 50) with factors 2 and 0.5 becomes (200,
	 * 25).
	 */
	public void rescale( double xScale, double yScale )
	{
		for( ScalePoint point : mPolygon.getPoints() )
		{
			double translatedX = point.getX() * xScale;
			double translatedY = point.getY() * yScale;
			point.setX( translatedX );
			point.setY( translatedY );
		}
	}

	/**
	 * True only when every vertex lies within 0 to 4096 on both axes; an empty polygon also gives
	 * true.
	 */
	public boolean appearsMisscaled()
	{
		for( ScalePoint point : mPolygon.getPoints() )
		{
			double x = point.getX();
			if( x < 0 || x > 4096 )
				return false;
			double y = point.getY();
			if( y < 0 || y > 4096 )
				return false;
		}
		return true;
	}

	@Override
	public boolean updateValues( Gate other )
	{
		// A non-polygon gate changes nothing and gives false.
		if( !(other instanceof PolyGate ))
			return false;
		super.updateValues( other );
		// The other gate's polygon is cloned rather than shared.
		mPolygon = (ScalePolygon)((PolyGate)other).getPolygon().clone();
		return true;
	}
	
	@Override
	public Gate convert( String newType )
	{
		// Any type name not ending in Rect yields an ellipse.
		if( newType.endsWith( "Rect" ) )
			return convertToRect();
		else
			return convertToEllipse();
		
	}

	public RectGate convertToRect()
	{
		RectGate n = new RectGate( fNode, getPrimaryParameterName(), getSecondaryParameterName() );
		// Rectangle holds int fields, so the new gate's bounds are whole numbers.
		Rectangle bounds = getPolygon().getBounds();
		n.setXMin( bounds.getMinX() );
		n.setXMax( bounds.getMaxX() );
		n.setYMin( bounds.getMinY() );
		n.setYMax( bounds.getMaxY() );
		n.convert( this );
		return n;
	}

	public EllipseGate convertToEllipse()
	{
		// The ellipse is built from the bounding rectangle, then takes this gate's settings.
		EllipseGate ellipse = convertToRect().convertToEllipse();
		ellipse.convert( this );
		return ellipse;
	}
}
