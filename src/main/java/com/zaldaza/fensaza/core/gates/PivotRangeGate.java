/*
 * Range gate for pivot use that reads its bounds from the first dimension under an element's child
 * and turns a dragged range figure's pixel edges back into gate bounds. The bounds are scale
 * values when the transformer has an x observation, otherwise fractions of the frame width.
 * Annotation offset and tint changes are also written back as attributes into the child of the
 * parameter set's gate element, whenever a parameter set was given.
 */
package com.zaldaza.fensaza.core.gates;

import com.fensaza.lib.parameters.GateParameterSet;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigPivotRange;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class PivotRangeGate extends RangeGate implements PivotGateInterface
{
	private GateParameterSet fParameterSet;

	/**
	 * The element's child goes to the superclass and is also searched here; if it or its dimension
	 * is missing, the bounds stay as the superclass set them.
	 */
	public PivotRangeGate( SElement elem, GateParameterSet parameterSet )
	{
		super( elem.getChild() );
		primaryParameterName = elem.getString( "x" );
		fParameterSet = parameterSet;

		SElement ranges = elem.getChild();
		if( ranges == null )
			return;
		SElement range = ranges.getChild( GatingML.dimension );
		if( range == null )
			return;

		setMin( range.getDouble( GatingML.min ) );
		setMax( range.getDouble( GatingML.max ) );
		// A missing yRatio attribute gives a level of 0.5.
		setYLevelRatio( range.getDouble( "yRatio", 0.5 ) );
	}

	public PivotRangeGate( PopNode node, String parameterName )
	{
		super( node, parameterName );
	}

	public GateParameterSet getGateParameterSet()
	{
		return fParameterSet;
	}

	public boolean isPivotGate()
	{
		return true;
	}

	@Override
	public String getGateElementName()
	{
		return GatingML.PivotRectangleGate;
	}

	/**
	 * The figure must be a FigPivotRange, or the cast throws. The edges are first put in order,
	 * then a range lying wholly off one side of the frame is slid back to that edge with its span
	 * kept: with width 200, x1=250 and x2=300 become 200 and 250; x1=-60 and x2=-20 become -40 and
	 * 0.
	 */
	public void locationFromFig( AnnotatedFig fig, CoordinateTransformer trans, GraphNode graphNode )
	{
		FigPivotRange fpr = (FigPivotRange)fig;
		fpr.setGate( this );

		Dimension graphDim = trans.getFrameDimension();
		int x1 = fpr.getX1();
		int x2 = fpr.getX2();
		if( x1 > x2 )
		{
			int tmp = x1;
			x1 = x2;
			x2 = tmp;
		}
		if( x1 > graphDim.width )
		{
			x2 = graphDim.width + (x2 - x1);
			x1 = graphDim.width;
		}
		else if( x2 < 0 )
		{
			x1 = 0 - (x2 - x1);
			x2 = 0;
		}
		// A NaN edge is left as NaN, so an open side of the range stays open.
		if( !Double.isNaN( xmin ) )
		{
			if( trans.getXObservation() != null )
			{
				xmin = trans.frameToScaleX( x1 );
			}
			else
			{
				// Example: x1=50 in a frame 200 wide gives 0.25.
				xmin = (double)x1 / graphDim.width;
				if( x1 < 0 )
					xmin -= 10000; // so it will return outside, which is
													// fine, but will eventually
													// draw properly
			}
		}

		if( !Double.isNaN( xmax ) )
		{
			if( trans.getXObservation() != null )
			{
				// A right edge at or beyond the frame width is clamped to the frame width before conversion.
				xmax = trans.frameToScaleX( (x2 >= graphDim.width) ? graphDim.width : x2 );
			}
			else
			{
				xmax = (x2 >= graphDim.width) ? 1 : (double)x2 / graphDim.width;
			}
			// The transform may reverse the axis, so the two bounds are swapped back into order.
			if( xmin > xmax )
			{
				double tmp = xmin;
				xmin = xmax;
				xmax = tmp;
			}
		}
		// A quadrant with id 0 keeps only xmax; any other id keeps only xmin.
		if( isQuad() )
		{
			boolean negX = getQuadID() == 0;
			xmin = negX ? Double.NaN : xmin;
			xmax = !negX ? Double.NaN : xmax;
		}
		setYLevelRatio( trans, fig.getY() );
		setAnnoOffset( fig.getAnnoOffset() );
	}

	/**
	 * Nothing is written when the sample has no derived observation for the primary parameter.
	 */
	public void writeQuery( SElement xfrml, boolean defaultXform )
	{
		DerivedObservation x0 = fNode.getSample().getDerivedObservation( primaryParameterName );
		if( x0 == null )
			return;

		SElement predicate = getElement( defaultXform );

		predicate.setAttribute( Gate.gateIdAttributeName, getGateId() );
		xfrml.addContent( predicate );
	}

	public void stateFromElement( SElement elem )
	{
		super.readGateAttributes( elem );
	}

	public void setAnnoOffset( Point offset )
	{
		super.setAnnoOffset( offset );

		// Only gates built with a parameter set mirror their attributes; setTinted and setTint
		// below use the same pattern.
		if( fParameterSet != null )
		{
			// add these settings to the parent element
			SElement geThis = fParameterSet.getGateElement();
			SElement ge = geThis.getChild();
			addGateAttributes( ge, true );
		}
	}

	@Override
	public void setTinted( boolean tinted )
	{
		super.setTinted( tinted );

		if( fParameterSet != null )
		{
			// add these settings to the parent element
			SElement geThis = fParameterSet.getGateElement();
			SElement ge = geThis.getChild();
			addGateAttributes( ge, true );
		}
	}

	@Override
	public void setTint( Color tint )
	{
		super.setTint( tint );

		if( fParameterSet != null )
		{
			// add these settings to the parent element
			SElement geThis = fParameterSet.getGateElement();
			SElement ge = geThis.getChild();
			addGateAttributes( ge, true );
		}
	}
}
