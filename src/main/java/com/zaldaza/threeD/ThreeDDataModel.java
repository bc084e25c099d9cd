/*
 * Keeps a plot's axes in two parallel lists: per-axis metadata (parameter, transform and percent
 * flag) and a float array of that axis's points. Index i in both lists always refers to the same
 * axis, and every add or replace path updates both lists together. Axes come from three sources.
 * The table constructor derives a widened linear range per column and normalizes through it. The
 * graph-node appendAxis scales points by their own minimum and maximum. The AxisSpec overloads
 * append or replace directly. The model also carries a name, an enabled flag, a default colour and
 * a static catalogue of gradients that can be looked up by name.
 */
package com.zaldaza.threeD;

import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.DataQualityException;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The model class behind the 3D. It holds the axis definitions and their normalized points.
 * 
 */
public class ThreeDDataModel
{
    /**
     * Formatted with the column's header text and thrown when a table column's minimum or maximum
     * comes out NaN.
     */
    public static final ErrorKey BAD_TABLE_DATA = new ErrorKey("plat.3d.err.badtabledata");
    /**
     * Fraction of an axis's span added below and above its data range; a span of 10 gets 1 unit of
     * margin on each side.
     */
    public static final double AXIS_WIDENING_FACTOR = 0.1;
    private String name;
    private boolean enabled=true;
    private Color defaultColor;
	/**
	 * Holds one entry per axis, in axis order; getNPoints, getPointsParam and the append/modify
	 * methods all index into it.
	 */
	private ArrayList<FloatArray> axisPointsNormalized = new ArrayList<FloatArray>();
	private ArrayList<AxisSpec> axisMeta = new ArrayList<AxisSpec>(); //axis specs, parallel to axisPointsNormalized.

    /**
     * A gradient used to colorize a plot.
     */
    public static final ThreeDGradient SPECTRUM = new ThreeDGradient(new DictKey("string.grad.spectrum"),
            new ThreeDGradient.ControlPoint(0.1, 0x7F00FF),
            new ThreeDGradient.ControlPoint(0.25, 0x0000FF),
            new ThreeDGradient.ControlPoint(0.35, 0x00FFFF),
            new ThreeDGradient.ControlPoint(0.45, 0x00FF00), 
            new ThreeDGradient.ControlPoint(0.65, 0xFFFF00), 
            new ThreeDGradient.ControlPoint(0.9, 0xFF0000));
    /**
     * GradientFromString searches these in array order, and the first entry is its fallback when
     * no name matches.
     */
    public static final ThreeDGradient[] DEFAULT_GRADIENTS = new ThreeDGradient[]
            {
                    new ThreeDGradient(new DictKey("string.color.black"), new ThreeDGradient.ControlPoint(0, 0x000000)),
                    new ThreeDGradient(new DictKey("string.color.red"), new ThreeDGradient.ControlPoint(0, 0xFF0000)),
                    new ThreeDGradient(new DictKey("string.color.green"), new ThreeDGradient.ControlPoint(0, 0x00FF00)),
                    new ThreeDGradient(new DictKey("string.color.blue"), new ThreeDGradient.ControlPoint(0, 0x0000FF)),
                    SPECTRUM,
                    new ThreeDGradient(new DictKey("string.grad.blacktransparent"), new ThreeDGradient.ControlPoint(0, 0x000000), new ThreeDGradient.ControlPoint(0.5, 127, true), new ThreeDGradient.ControlPoint(1, 0, true)),
                    new ThreeDGradient(new DictKey("string.grad.transparentblack"), new ThreeDGradient.ControlPoint(0, 0, true), new ThreeDGradient.ControlPoint(0.5, 127, true), new ThreeDGradient.ControlPoint(1, 0)),
                    new ThreeDGradient(new DictKey("string.grad.blackwhite"), new ThreeDGradient.ControlPoint(0, 0x000000), new ThreeDGradient.ControlPoint(1, 0xFFFFFF)),
                    new ThreeDGradient(new DictKey("string.grad.blackred"), new ThreeDGradient.ControlPoint(0, 0x000000), new ThreeDGradient.ControlPoint(1, 0xFF0000)),
            };
    /**
     * Stores one axis's points in its own array.
     */
    private class FloatArray
    {
    	private float[] data;
    	public FloatArray(float[] source)
    	{
    		// Copies the source element by element, so later writes to the caller's array do not
    		// reach the model.
    		data = new float[source.length];
    		for(int i=0; i<source.length; i++)
            {
                data[i]=source[i];
            }
    	}
    	public void normalizeToTransform(Transform t)
    	{
    		for(int i=0; i<data.length; i++)
    		{
    			// Rewrites each value in place as t.scaleToFrame(value, 1.0), so the transform
    			// maps data values onto a frame of size 1.
    			data[i] = (float) t.scaleToFrame(data[i], 1.0);
    		}
    	}
    }

    /**
     * Describes one axis: its parameter, transform and whether it is labelled as a percentage.
     *
     */
    public static class AxisSpec
    {
    	private ParameterID pId;
    	private Transform t;
    	private boolean percent;
    	public AxisSpec(ParameterID param, Transform tx, boolean isPercent)
    	{
    		pId = param;
    		t = tx;
    		percent = isPercent;
    	}
    	public ParameterID getParam() { return pId; }
    	public Transform getTransform() { return t; }
    	public boolean isLabelAsPercent() { return percent; }
    }
    /**
     * A new model starts enabled, with no name, no axes and red as its colour.
     */
    public ThreeDDataModel()
    {
        defaultColor = Color.RED;
    }
    
    /**
     * Only runs the default setup; the node argument is not read.
     */
    public ThreeDDataModel(ThreeDNode node)
    {
        this();
    }
    
    /*
     * Builds the axes from the columns of a table.
     */
    public ThreeDDataModel(TableData tableContent) throws DataQualityException
    {
        this();
        
        //Handle null tables silently.
        if(tableContent==null)
            return;
        
        // A null table or null column list yields a model with no axes rather than an exception.
        List<ColumnSpec> parameters = tableContent.getColSpecs();
        if(parameters==null)
        {
            return;
        }
        
        //collect range data
        float[][] data = tableContent.makeDataArray();
        
        // With no rows there is nothing to range over, so the model is left without axes.
        if(data.length==0)
        {
            return;
        }
        
        // The column count is taken from the first row, and every row is read at indexes 0 to that
        // count minus one, transposing row-major data into one array per column.
        int swapLength = data[0].length;
        for(int h=0; h<swapLength ; h++)
        {
            float[] column = new float[data.length];
            for(int g=0; g<data.length; g++)
            {
                column[g] = data[g][h];
            }
            
            // Column specs are offset by one from the data columns, so data column h is described
            // by spec h+1.
            ColumnSpec param = parameters.get(h+1); //the +1 skips the first column.
        	Transform xform;
            float lo = ArrayUtil.min(column);
            float hi = ArrayUtil.max(column);
            if(Float.isNaN(lo) || Float.isNaN(hi))
            {
            	throw new DataQualityException(BAD_TABLE_DATA.format(param.getHeaderStr()));
            }
            // Frequency columns get a fixed 0 to 100 range and are flagged for percent labels,
            // whatever their actual values.
            if(param.isFrequency())
            {
            	lo = 0;
            	hi = 100;
            }
            else
            {
            	float span;
            	span = hi - lo;
            	// A flat column, say all 5, gets hi 6 and span 1, which the widening below turns
            	// into 4.9 to 6.1.
            	if(span < 0.001) //avoid zero-width axes.
            	{
            		hi = lo+1.0f;
            		span = hi-lo;
            	}
            	// For values from 2 to 12 the span is 10, so the axis becomes 1 to 13.
            	lo = (float) (lo-(span*AXIS_WIDENING_FACTOR));
            	hi = (float) (hi+(span*AXIS_WIDENING_FACTOR));
            
            }
        	xform = new LinearTransform(lo,hi);
            ParameterID axisTitle = new ParameterID(param.getHeaderStr());
            AxisSpec spec = new AxisSpec(axisTitle, xform, param.isFrequency());
            
            
            // appendAxis normalizes the raw column through the LinearTransform just built before
            // storing it.
            this.appendAxis(spec, column);
        }
    }
    
    /**
     * @return the name of the 3D.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Set the name of the 3D
     */
    public void setName(String label) {
        this.name = label;
	}

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean val) {
        enabled = val;
    }
    
    public int getNPoints(int axis)
    {
    	// ArrayList.get throws IndexOutOfBoundsException for an axis outside 0 to size-1; unlike
    	// getAxis, this method has no range check.
    	return axisPointsNormalized.get(axis).data.length;
    }

    public Color getColor() {
        return defaultColor;
    }

    public void setColor(Color newColor) {
        this.defaultColor=newColor;
    }
    
    /*
     * Return the spec belonging to an axis.
     */
    public AxisSpec getAxis(int index)
    {
		// Out-of-range indexes, including any index on an empty model, give null instead of an
		// exception.
		if(index < 0 || index > axisMeta.size()-1)
			return null;
		return axisMeta.get(index);
    }
    
    public ParameterID[] getAxisParams()
    {
    	// Entries are in axis order, so position i matches getAxis(i) and getPointsParam(i).
    	ParameterID[] meta = new ParameterID[axisMeta.size()];
    	for(int i=0; i<axisMeta.size(); i++)
    	{
    		meta[i] = axisMeta.get(i).getParam();
    	}
    	return meta;
    }

    /*
     * Get all the points of an axis in a normalized float array.
     */
    public float[] getPointsParam(int axis)
    {
		if(axis < 0 || axis >= axisPointsNormalized.size())
			return null;
		// Returns the stored array itself, so writes by the caller change the model's points.
		return axisPointsNormalized.get(axis).data;
    }

    public int getAxisForName(String name)
    {
    	// Compares each axis's ParameterID to the name with equals and returns the index of the
    	// first match, or -1 when none match.
    	for(AxisSpec s : axisMeta)
    	{
    		if(s.getParam().equals(name))
    			return axisMeta.indexOf(s);
    	}
    	return -1;
    }

    /*
     * Initializer to copy an axis from a /populated/ graph node.
     */
	public void appendAxis(
			GParameter pAxis,
			GraphNode nodeSource)
	{
		// NaN marks "not yet seen"; the first value read replaces it, and with zero points both
		// stay NaN and no points are stored.
		double max = Double.NaN, min = Double.NaN;
		double[] points = pAxis.getParameterData(nodeSource, true);
		Debug.p("Parameter " + pAxis.getLongName() + " length: " + points.length);
		float[] xPoints = new float[points.length];
		for(int i=0; i<points.length; i++)
		{
			xPoints[i] = (float) points[i];
			if(Double.isNaN(max))
			{
				max = points[i];
			}
			if(Double.isNaN(min))
			{
				min = points[i];
			}
			if(max < points[i])
			{
				max = points[i];
			}
			if(min > points[i])
			{
				min = points[i];
			}
		}
		double span = max - min;
		for(int i=0; i<points.length; i++)
		{
			// Scales by the data's own range: 10, 20 and 30 become 0, 0.5 and 1. When all values
			// are equal the span is 0, and every point becomes 0 instead of dividing by zero.
			xPoints[i] = span == 0 ? 0f : (float) ((xPoints[i] - min) / span);
		}
		System.out.printf("Axis: %s Range: [%f,%f]\n", pAxis.getLongName(), min, max);
		// The spec carries the parameter's own transform and no percent flag. These points are
		// already scaled, so they are stored without normalizeToTransform.
		AxisSpec spec= new AxisSpec(pAxis.getIdentifier(), pAxis.getTransform(), false);
		axisPointsNormalized.add(new FloatArray(xPoints));
		axisMeta.add(spec);
	}
	
	public void appendAxis(
			AxisSpec pAxis,
			float[] xPoints)
	{
		// Appending is modifyAxis with an index equal to the current size, which takes the add
		// branch.
		modifyAxis(axisPointsNormalized.size(), pAxis, xPoints);
	}
	
	public void modifyAxis(int index, AxisSpec pAxis, float[] xPoints)
	{
		// Any index at or past the end appends at the end. Only this branch normalizes through the
		// spec's transform; replacing an existing axis stores the points as given.
		if(index >= axisPointsNormalized.size())
		{
			FloatArray points = new FloatArray(xPoints);
			points.normalizeToTransform(pAxis.getTransform());
			axisPointsNormalized.add(points);
			axisMeta.add(pAxis);
		}
		else
		{
			axisPointsNormalized.set(index, new FloatArray(xPoints));
			axisMeta.set(index, pAxis);
		}
	}
	
	public static ThreeDGradient GradientFromString(String key)
	{
		// Matches the key against each gradient's getName with equals; unknown keys fall back to
		// DEFAULT_GRADIENTS[0].
		for(ThreeDGradient g : DEFAULT_GRADIENTS)
		{
			if(g.getName().equals(key))
			{
				return g;
			}
		}
		return DEFAULT_GRADIENTS[0];
	}
    
}
