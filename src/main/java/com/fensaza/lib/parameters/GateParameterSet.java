package com.fensaza.lib.parameters;

import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A parameter set derived from a gate, keeping the gate element and,
 * optionally, the parameter set it was made from.
 */
public class GateParameterSet extends ParameterSet {
	private SElement fGateElement;
	private ParameterSetInterface fParentParameterSet;

	public GateParameterSet(String name, SElement gateAttributes, SElement gateElement) {
		super(name, gateAttributes);
		fFlavor = ParameterSetFlavors.ANALYTICAL;
		fGateElement = gateElement;
	}

    /* (non-Javadoc)
	 * @see com.fensaza.lib.parameters.ParameterSet#getElementName()
	 */
    @Override
	protected String getElementName() {
    	return "GateParameterSet";
    }
    
    public SElement getGateElement() {
    	return fGateElement;
    }
    
    public ParameterSetInterface getParentParameterSet() {
    	return fParentParameterSet;
    }
 
    /* (non-Javadoc)
	 * @see com.fensaza.lib.parameters.ParameterSet#getElement()
	 */
    @Override
	public SElement getElement() {
    	SElement element = super.getElement();
    	element.addContent(fGateElement);
    	if (fParentParameterSet != null)
    		element.addContent(fParentParameterSet.getElement());
    	return element;
    }
    
    public void setParentParameterSet(ParameterSetInterface psi) {
		// Stores a copy holding only the name, parameter names and description, so later changes
		// to the psi object itself are not seen by this set.
		fParentParameterSet = new ParameterSet(psi.getName(), psi.getParameterNames());
		fParentParameterSet.setDescription(psi.getDescription());
    }
   
    /**
     * Did this GateParamSet come from a well defined Population?  We
     * need to confirm the gate, has the right tree path, and scatterplot 
     * tree path, and if we have a parameter set object that said parameter set 
     * was the parent.
     *
     * When no parent parameter set is given, and none is recorded, the
     * populations alone decide the match.  Otherwise the given parent must be
     * the recorded one, or have the same name and the same parameter names.
     */
    public boolean matchesPopulations(String sampleURI, String statsTreePath, String xName, String yName,
    		ParameterSetInterface parentParamSet) {
    	
    	// A parent parameter set must be either given and recorded, or neither; a mismatch fails
    	// before the populations are compared.
    	if (fGateElement == null || sampleURI == null || xName == null ||
    			(parentParamSet == null && fParentParameterSet != null) ||
    				(parentParamSet != null && fParentParameterSet == null))
    		return false;
    	String uri = fGateElement.getString("uri");
    	// Only the file names are compared, with containment rather than equality, so the same
    	// sample found at a different path still matches.
    	String shortURI = new File(uri).getName();
    	// Stripping this prefix here takes into account that a URI string's first segment can
    	// survive as part of the name returned by File.getName.
    	String fileProtocol = HomeEnv.isWindows() ? "file:/" : "file:";
    	if (shortURI.startsWith(fileProtocol))
    		shortURI = shortURI.substring(fileProtocol.length());
    	String shortSampleURI = new File(sampleURI).getName();
    	if (!shortURI.contains(shortSampleURI))
    		return false;
    	if (!fGateElement.getString("path").equals(statsTreePath))
    		return false;
    	String xPath = getPopulationPath(true);
    	String yPath = getPopulationPath(false);
    	if (!xName.equals(xPath)) {
    		return false;
    	}
    	// An empty or null yName only matches a gate that has no y axis; any non-null yName must
    	// equal the gate's y exactly.
    	if ((yName == null || yName.isEmpty()) && (yPath != null && !yPath.isEmpty()))
    		return false;
    	else if (yName != null && !yName.equals(yPath))
    		return false;
    	else {
    		// We have the populations the right name.
    		if (parentParamSet == null)
    			return true;
    		else if (fParentParameterSet == parentParamSet)
    			return true;
    		else {
    			if (!parentParamSet.getName().equals(fParentParameterSet.getName()))
    				return false;
    			List<String> names1 = parentParamSet.getParameterNames();
    			List<String> names2 = fParentParameterSet.getParameterNames();
    			// Parameter names are compared as sets of equal size, ignoring order; duplicates
    			// can make differing lists look equal.
    			if (names1.size() != names2.size())
    				return false;
    			HashSet<String> names2Hash = new HashSet<String>(names2);
    			Iterator<String> it1 = names1.iterator();
    			while (it1.hasNext()) {
    				String name = it1.next();
    				if (!names2Hash.contains(name))
    					return false;
    			}
    			return true;
    		}
    	}
    }
    
    /**
     * Did this GateParamSet come from a well defined Population?  We
     * need to confirm the gate, has the right tree path, and scatterplot 
     * tree path, and if we have a parameter set object that said parameter set 
     * was the parent.
     *
     */
		public boolean matchesPopulations(String sampleURI, String statsTreePath, String xName, String yName) {
			// Passing the recorded parent makes the parent check always succeed, so only sample,
			// path and axes decide the match.
			return matchesPopulations(sampleURI, statsTreePath, xName, yName, fParentParameterSet);
		}
    /**
     * Did this GateParamSet come from a specific sample?
     */
    public boolean matchesSample(String sampleURI, String statsTreePath) {
     	if (fGateElement == null || sampleURI == null)
    		return false;
    	// Unlike matchesPopulations, this needs the full URI to be equal, not just a file name
    	// contained in it.
    	if (!fGateElement.getString("uri").equals(sampleURI))
    		return false;
    	if (!fGateElement.getString("path").equals(statsTreePath))
    		return false;
    	return true;
    }
    
      
    /**
     * Is this GateParamSet based on the given sample URI and param?
     */
    public boolean dependsOnSample(String sampleURI, String paramName) {
    	if (fGateElement == null || sampleURI == null || paramName == null || paramName.isEmpty())
    		return false;
    	String shortURI = new File(sampleURI).getName();
    	String gateURI = fGateElement.getString("uri");
    	if (!gateURI.contains(shortURI))
    		return false;
    	else {
    		if (fGateElement.getString("x").equals(paramName))
    			return true;
    		if (fGateElement.getString("y").equals(paramName))
    			return true;
    		else
    			return false;
    	}
    }
    /**
     * Tells whether this GateParam set has those axes, in either order.
     */
    public boolean matchesAxes(String xChan, String yChan) {
    	if (fGateElement == null)
    		return false;
    	// A missing y channel is treated as "" so it can match a gate stored with an empty y.
    	if (yChan == null)
    		yChan = "";
		return (fGateElement.getString("x").equals(xChan) && fGateElement.getString("y").equals(yChan)) ||
		(fGateElement.getString("y").equals(xChan) && fGateElement.getString("x").equals(yChan));
    }

    private String getPopulationPath(boolean isX) {
        	if (isX)
    		return fGateElement.getString("x");
    	else
    		return fGateElement.getString("y");
    }

	public void setElement(SElement attr) {
		super.setElement(attr);

		// With no Gate child this leaves the gate element null, and every matching method then
		// returns false.
		fGateElement = attr.getChild("Gate");
		SElement paramSetElem = attr.getChild("ParameterSet");
		if (paramSetElem != null)
			fParentParameterSet = ParameterSetFactory.makeParameterSet(paramSetElem);
		else
			fParentParameterSet = null;
	}

	public void updateGateAttributes(SElement elem) {
		if (fGateElement == null)
    		return;
		// Styling goes onto the first child of the gate element when there is one, otherwise onto
		// the gate element itself.
		SElement gateElem = (fGateElement.getChild() == null) ? fGateElement : fGateElement.getChild();
		gateElem.setInt("annoOffsetX", elem.getInt("annoOffsetX"));
		gateElem.setInt("annoOffsetY", elem.getInt("annoOffsetY"));
		gateElem.setString("tint",elem.getString("tint"));
		gateElem.setBool("isTinted", elem.getBool("isTinted"));
		gateElem.setString("lineWeight",elem.getString("lineWeight"));
	}
}
