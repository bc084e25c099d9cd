/*
 * Rectangle gate for pivot use that reads X bounds from the first dimension child and Y bounds
 * from the second. It converts a rectangle or curly-quadrant figure back into bounds, which are
 * scale values where the transformer has an observation for an axis, otherwise fractions of the
 * frame. When the gate's parameters are the graph's axes the other way round, bounds are worked
 * out in graph order and swapped back at the end. Annotation offset and tint changes are mirrored
 * into the child of the parameter set's gate element.
 */
package com.zaldaza.fensaza.core.gates;

import com.fensaza.lib.parameters.GateParameterSet;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.layout.presentation.FigPivotRect;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

public class PivotRectGate extends RectGate implements PivotGateInterface
{
	private GateParameterSet fParameterSet;

	/**
	 * Dimensions after the second are ignored; with only one, the Y bounds stay as the superclass
	 * set them.
	 */
	public PivotRectGate( SElement elem, GateParameterSet parameterSet )
	{
		super( elem.getChild() );
		primaryParameterName = elem.getString( "x" );
		secondaryParameterName = elem.getString( "y" );
		fParameterSet = parameterSet;

		SElement ranges = elem.getChild();
		if( ranges == null )
			return;

		boolean first = true;
		@SuppressWarnings( { "unchecked" } )
		List<SElement> dims = ranges.getChildren( GatingML.dimension );
		for( SElement range : dims )
		{
			if( first )
			{
				setXMin( range.getDouble( GatingML.min ) );
				setXMax( range.getDouble( GatingML.max ) );
				first = false;
				continue;
			}
			setYMin( range.getDouble( GatingML.min ) );
			setYMax( range.getDouble( GatingML.max ) );
			break;
		}
	}

	public PivotRectGate( PopNode node, String xName, String yName )
	{
		super( node, xName, yName );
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

	public void locationFromFig( AnnotatedFig aFig, CoordinateTransformer trans, GraphNode graphNode )
	{
		// A null or non-FigPivotRect figure is ignored, while one that is neither a FigRect nor a
		// FigCurlyQuad throws IllegalArgumentException.
		if( aFig == null || trans == null || !(aFig instanceof FigPivotRect) )
			return;
		if( !(aFig instanceof FigRect) && !(aFig instanceof FigCurlyQuad) )
			throw new IllegalArgumentException( "!" + aFig.getClass() ); //$NON-NLS-1$
		Fig fr = aFig;
		int x1 = fr.getX();
		int y1 = fr.getY();
		int x2 = x1 + fr.getWidth();
		int y2 = y1 + fr.getHeight();
		boolean isQuad = aFig instanceof FigCurlyQuad;

		// On a negated axis the pixel edges are swapped so that the min and max mapping below
		// still yields ordered bounds.
		if( trans.getXTransform().isNegated() )
		{
			int t = x1;
			x1 = x2;
			x2 = t;
		}
		if( trans.getYTransform().isNegated() )
		{
			int t = y1;
			y1 = y2;
			y2 = t;
		}

		boolean parmsMatch = parametersMatch( trans ); // parms match Graph? 
		boolean isFlipped = !parmsMatch;
		// When flipped, the stored bounds are read crosswise so each flag describes the graph's
		// own axes.
		boolean isxy1Nan = Double.isNaN( isFlipped ? fYMin : fXMin );
		boolean isxy2Nan = Double.isNaN( isFlipped ? fXMin : fYMin );
		boolean isxy3Nan = Double.isNaN( isFlipped ? fYMax : fXMax );
		boolean isxy4Nan = Double.isNaN( isFlipped ? fXMax : fYMax );
		// A gate open on one X side and one Y side is a corner region: a single figure point is
		// converted, and on each axis the point becomes the max when the min side is open, or the
		// min otherwise.
		if( (isxy2Nan || isxy4Nan) && (isxy1Nan || isxy3Nan) )
		{
			// A quadrant figure always uses its left edge x1; otherwise the right edge is used
			// when the X min is open.
			double xFrameOrScale = trans.frameToScaleX( isxy1Nan && !isQuad ? x2 : x1 );
			double yFrameOrScale = trans.frameToScaleY( isxy2Nan ? y1 : y2 );
			fXMin = isxy1Nan ? Double.NaN : xFrameOrScale;
			fXMax = isxy1Nan ? xFrameOrScale : Double.NaN;
			fYMin = isxy2Nan ? Double.NaN : yFrameOrScale;
			fYMax = isxy2Nan ? yFrameOrScale : Double.NaN;
		}
		else
		{
			Dimension graphDim = trans.getFrameDimension();
			((FigPivotRect)aFig).setGate( this );
			if( trans.getXObservation() != null )
			{
				fXMin = trans.frameToScaleX( x1 );
				fXMax = trans.frameToScaleX( x2 );
			}
			else
			{
				fXMin = (double)x1 / graphDim.width;
				fXMax = (double)x2 / graphDim.width;
			}
			if( trans.getYObservation() != null )
			{
				// Frame y grows downward, so the bottom edge y2 gives the lower bound.
				fYMin = trans.frameToScaleY( y2 ); // flip Y axis
				fYMax = trans.frameToScaleY( y1 );
			}
			else
			{
				// Example: height 200, y1=50, y2=150 gives fYMin 0.25 and fYMax 0.75.
				fYMin = 1.0 - (double)y2 / graphDim.height; // flip Y axis
				fYMax = 1.0 - (double)y1 / graphDim.height;
			}
		}
		setAnnoOffset( new Point( aFig.getAnnoOffset() ) );

		// The bounds return to the gate's own parameter order, and the offset is transposed and
		// negated, replacing the one set just above.
		if( isFlipped )
		{
			double tmp = fYMin;
			fYMin = fXMin;
			fXMin = tmp;
			tmp = fYMax;
			fYMax = fXMax;
			fXMax = tmp;
			setAnnoOffset( new Point( -aFig.getAnnoOffsetY(), -aFig.getAnnoOffsetX() ) );
		}
	}

	public void writeQuery( SElement xfrml, boolean defaultXform )
	{
		DerivedObservation x0 = fNode.getSample().getDerivedObservation( primaryParameterName );
		DerivedObservation y0 = fNode.getSample().getDerivedObservation( secondaryParameterName );
		// Both parameters need a derived observation in the sample, or nothing is written.
		if( x0 == null || y0 == null )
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

		// Gates built without a parameter set keep these changes only on themselves.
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
