/*
 * Records a boolean combination of other parameter sets by their names, not by the sets
 * themselves. The name list comes either from given sets or from the ParameterSets child of an XML
 * element. getElement writes the list back out as one ParameterSet child with a name attribute for
 * each entry. Subclasses work out the resulting parameters in calculateGenes.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public abstract class BooleanParameterSet extends ParameterSet 
{

	List<String> mParameterSets;

	public BooleanParameterSet(String name, List<ParameterSetInterface> parameters)
	{
		//gather up the names, instead of the parameter set
		super(name);
		List<String> tmp = new ArrayList<String>();
		for ( ParameterSetInterface psi : parameters ) {
			tmp.add(psi.getName());
		}
		// The list is kept as given, not copied, and init also sets the flavor, which subclasses
		// can override.
		init( tmp );
	}
	
	public BooleanParameterSet(String name,  SElement e )
	{
		super(name,e); 
		setElement(e);
	}

	public void init(List<String> parameters)
	{
		mParameterSets = parameters;
		fFlavor = ParameterSetFlavors.BOOLEAN;
	}
	
	@Override
	protected void setElement(SElement e) {
		super.setElement(e);
		SElement parameterSetsEl = e.getChild("ParameterSets");
		// Every child is read for its name attribute, whatever its tag, so the ParameterSet
		// children that getElement writes round-trip.
		List<SElement> children = parameterSetsEl.getChildren();
		List<String> parameterSetList = new ArrayList<String>();
		for ( SElement parameterSetEl : children ) {
			parameterSetList.add(parameterSetEl.getAttribute("name"));
		}
		init(parameterSetList);
	}
	
	@Override
	public SElement getElement() {
		SElement el = super.getElement();
		SElement parameterSetsEl = el.addContent(new SElement("ParameterSets"));
		for ( String ps : mParameterSets ) {
			SElement parameterSet = parameterSetsEl.addContent(new SElement("ParameterSet"));
			parameterSet.setAttribute("name",ps);
		}
		return el;
	}

	

	/**
	 * Receives the sets themselves and must set the resulting parameter names.
	 */
	public abstract void calculateGenes(List<ParameterSetInterface> parameterSets);

	public List<String> getDependentParameterSets() {
		return mParameterSets;
	}
	
	
}
