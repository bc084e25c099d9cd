/*
 * Reads and writes the saved form of parameters that are not direct measurements. elementToState
 * picks a concrete subclass (event number, algebraic or imported) from the type attribute, or from
 * the presence of a formula, and then attaches any Transform child. If the current transform
 * parser returns null, it falls back to an older log/linear reader. getElement writes the name,
 * lets the subclass add its attributes, then appends the transform. clone round-trips through
 * getElement and elementToState, so writing and reading must stay symmetric.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

/**
 * defines a derived parameter. a derived parameter is not derived from an actual flow cytometer measurement,
 * but rather from one or more manipulations of the FCS data.
 */
public abstract class DerivedParameter extends CustomParameter {
		
	/**
	 * @param pName name for the derived parameter
	 */
	protected DerivedParameter(String pName) {
		super(pName, true);
		setType(GParameter.ParameterType.DERIVED);
	}
	
	/**
	 * @param state
	 * @return an event number, algebraic or imported parameter, or null
	 */
	public static DerivedParameter elementToState(SElement state) {
        // Passes no workspace; only the imported branch uses it, so imported parameters built this
        // way get a null workspace.
        return elementToState(state, null);
	}

    public static DerivedParameter elementToState(SElement state, Workspace ws) {
        
        if (state == null) {
            return null;
        }

        String name = state.getString("name");
        
        // When the element wraps a DerivedParameter child, both state and details end up pointing
        // at that child; otherwise both are the element itself. The name above was read from the
        // outer element before this swap.
        SElement paramElt = state.getChild("DerivedParameter");
        if (paramElt != null) {
            state = paramElt;
        }
       
        SElement details = paramElt == null ? state : paramElt;
        
        String type = state.getAttributeValue("type");
 
        // anything with a formula is treated as an algebraic parameter
        String formula = details.getString("formula");
        // A formula longer than two characters overrides the stored type, so "a+b" is read as
        // algebraic whatever the attribute says.
        if (formula.length() > 2)
        {
        	type = "algebraic";
        }

        
        
        DerivedParameter derivedParameter = null;
        
        SElement transformationElement = details.getChild("Transform");
        Transform transform = null;
        if (transformationElement != null) {
            transform = Transform.createTransform(transformationElement.getChild());
            
            // A null result means the Transform element holds the older attribute layout, which
            // the legacy reader parses directly.
            if(transform == null)
            {
            	// this is an old legacy workspace - read using the old method
            	transform = readLegacyTransformElement(transformationElement);
            }
        }
        
        if ("eventNumber".equals(type)) {
            // no attributes for now
            derivedParameter = new EventNumberParameter(name);
        } else if ("algebraic".equals(type)) {
            derivedParameter = new AlgebraicParameter(name, details);
        } else if ("importCsv".equals(type) || "importClr".equals(type)) {
            // Reads the name again, now from the inner element if there was one. columnIndex
            // defaults to 1 and range to -1 when missing.
            name = state.getString("name");
            int index = state.getInt("columnIndex", 1);
            long range = state.getLong("range", -1);
            String descrip = state.getString("importFile");

            derivedParameter = new ImportedParameter(name, details, descrip, type, index, range, ws);
        }
        
        else
        {
            // An unknown type yields null, so clone can also return null.
            Log.error("Unknown derived parameter type: " + type);
            return null;
        }        
        
        if(derivedParameter != null && transform != null)
        {
            derivedParameter.setTransform(transform, false, false);
        }

        return derivedParameter;
    }
    
    // reads a transform from a legacy element; returns null for BIEX
    private static Transform readLegacyTransformElement(SElement transformationElement)
    {
		boolean isLog = transformationElement.getBool("isLog");
		String logLin = transformationElement.getString("logLin");
		
		// Non-empty logLin text overrides the isLog flag: anything containing LOG (any case) means
		// log, otherwise anything containing LIN means linear.
		if(logLin.length() > 0)
		{
			if(logLin.toUpperCase().contains("LOG"))
			{
				isLog = true;
			}
			else if(logLin.toUpperCase().contains("LIN"))
			{
				isLog = false;
			}
		}
		
		double min = transformationElement.getDouble("min");
		double max = transformationElement.getDouble("max");
		
		// Repairs an empty or inverted range: min 5 and max 5 become 5 to 105.
		if(min >= max)
		{
			max = min + 100.0d;
		}
		
		Transform transform = null;
		// Only the exact text "BIEX" gives no transform, so the caller sets none on the parameter.
		if(logLin.equals("BIEX"))
		{
			transform = null;
		}
		else if(isLog)
		{
			transform = new LogTransform(min, max);
		}
		else
		{
			transform = new LinearTransform(min, max);
		}
		
		return transform;
    }    
    
	public abstract void setAttributes(SElement mainTag, boolean asState);

	// returns the equation of this DerivedParameter as a string
	public abstract String asFormula();
	
	public boolean isCalibration() {
		return false;
	}
	
	public boolean isRatio() {
		return false;
	}
	
	@Override
	public boolean isTime() {
		return false;
	}
	
	@Override
	public boolean isEventNumber()
	{
		return false;
	}
	
	public boolean isAlgebraic()
	{
		return false;
	}
	
	@Override
	public boolean isImported() {
		return false;
	}
	
	public SElement getElement() {
		return getElement(true);
	}
	
	public SElement getElement(boolean all)
	{
		SElement mainTag = new SElement("DerivedParameter");
		mainTag.setAttribute("name", getName());
		setAttributes(mainTag, all);
		addTransform(mainTag);
		return mainTag;
	}
	
	protected void addTransform(SElement parentElement)
	{		
		SElement transformElement = new SElement("Transform");
		parentElement.addContent(transformElement);
		// The transform is written under the parameter's name and must be non-null here.
		transformElement.addContent(getTransform().getElement(getName()));
	}	
	
	@Override
	public DerivedParameter clone()
	{
		// Copies by serializing and re-reading, without a workspace.
		return elementToState(getElement());
	}

    @Override
    public Transform createDefaultTransform() {
    	return new LinearTransform(0.0, 1000.0);
    }
}
