package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.gates.TetheredRangeGate;
import com.zaldaza.layout.editor.Editor;

import java.awt.Color;

/**
 * Additional attributes for a normal FigRange. The only difference is how it repaints according to min/max values of the gate it contains.
 */
public class FigTetheredRange extends FigRange
{

	TetheredRangeGate gate;
	CoordinateTransformer ct;
	
	public FigTetheredRange(TetheredRangeGate gate, int y, Editor parent, CoordinateTransformer ct)
	{
		super(0,0,y,parent);		// x1 and x2 are computed from the gate in getX1()/getX2()
		
		this.gate = gate;
		this.ct = ct;
	}
	
	/**
	 * The crossbar turns red when both bounds are NaN or when min exceeds max; a single NaN bound,
	 * or an ordered pair, keeps the inherited colour.
	 */
	public Color getCrossbarColor() {
		double min = gate.getMin();
		double max = gate.getMax();
		if (Double.isNaN(min) && Double.isNaN(max))				// both min and max are undefined
			return Color.red;
		else if (Double.isNaN(min) || Double.isNaN(max))		// min or max are undefined
			return super.getCrossbarColor();				
		else if (min > max)										// min is greater than max
			return Color.red;
		else													// min and max are defined and in the correct order
			return super.getCrossbarColor();
	}
	
	public int getX1() {
		double min = gate.getMin();
		// A NaN min pins the left end to frame x 0, so a range open on the left spans from the
		// frame edge.
		return Double.isNaN(min) ? 0 : ct.scaleToFrameX(min);
	}

	public int getX2() {
		double max = gate.getMax();
		// A NaN max pins the right end to the frame width, so a range open on the right spans to
		// the frame edge.
		return Double.isNaN(max) ? ct.getFrameDimension().width : ct.scaleToFrameX(max);
	}

    // The X position is taken from the gate, so only the Y position is applied.
    public void setLocation(int x, int y)
    {
            super.setLocation(getX(), y);   
    }
    
	public TetheredRangeGate getGate() {
		return gate;
	}


}
