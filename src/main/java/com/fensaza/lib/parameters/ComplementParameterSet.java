/*
 * Builds the set difference of two parameter sets as a linked pair of objects. One holds the names
 * in the first set but not the second, and its complement holds the reverse. Each public
 * constructor makes its partner through a constructor that takes the existing object, so creation
 * stops after two objects and each points at the other. Both get the BOOLEAN_COMPLEMENT flavor
 * through the overridden init.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComplementParameterSet extends BooleanParameterSet {

	ComplementParameterSet mComplementSet;

	public ComplementParameterSet(List<ParameterSetInterface> genes) {
		// The name is "first - second" from the first two sets, so the list needs at least two
		// entries.
		this(genes.get(0).getName() + " - " + genes.get(1).getName(), genes);
	}
	public ComplementParameterSet(String name, List<ParameterSetInterface> genes) {
		super(name,genes);
		// The partner gets the reversed name "second - first" and receives this object, so it does
		// not build a third.
		mComplementSet = new ComplementParameterSet(genes.get(1).getName() + " - " + genes.get(0).getName(), genes, this);
		calculateGenes(genes);
	}

	private ComplementParameterSet(String name, List<ParameterSetInterface> genes,  ComplementParameterSet complement) {
		super(name,genes);
		mComplementSet = complement;
		// The partner computes the opposite difference, second minus first.
		calculateSecondSet(genes);
	}

	public ComplementParameterSet( String name, SElement e ) {
		super(name,e); 
		// The partner is named from the dependent set names in reverse order and is built from the
		// same element.
		mComplementSet = new ComplementParameterSet(mParameterSets.get(1) + " - " + mParameterSets.get(0), e, this);
	}

	public ComplementParameterSet(String name, SElement e, ComplementParameterSet complement) {
		super(name,e); 
		mComplementSet = complement;
	}

	@Override
	public void calculateGenes(List<ParameterSetInterface> genes) {

	    Set<String> geneNames = new HashSet<String>();
	    // With anything but exactly two sets, the result is an empty name list.
	    if ( genes.size() == 2) {
	        
	    	//remove all items from the second in the first group
	        List<String> secondGeneSetNames = genes.get(1).getParameterNames();
	        List<String> commonGenes = new ArrayList<String>();
	        // Names go into a hash set, so duplicates collapse and the stored order is not kept.
	        // For first {A, B, C} and second {B, D}, this gives {A, C}.
	        geneNames.addAll(genes.get(0).getParameterNames());
	        for(String name : geneNames) {
	            if (secondGeneSetNames.contains(name))
	                commonGenes.add(name);              
	        }
	        // Common names are collected first and removed afterwards, because removing from the
	        // set while iterating over it would fail.
	        for(String name : commonGenes) {
	            geneNames.remove(name);
	        }
	    }
	    setParameterNames(new ArrayList<String>(geneNames));
	}

	private void calculateSecondSet(List<ParameterSetInterface> genes) {
		Set<String> geneNames = new HashSet<String>();
	    	    if ( genes.size() == 2) {
	    	        
	    	    	//remove all items from the first in the second group
	    	        List<String> secondGeneSetNames = genes.get(0).getParameterNames();
	    	        List<String> commonGenes = new ArrayList<String>();
	    	        // This mirrors calculateGenes with the roles swapped: for first {A, B, C} and
	    	        // second {B, D}, it gives {D}.
	    	        geneNames.addAll(genes.get(1).getParameterNames());
	    	        for(String name : geneNames) {
	    	            if (secondGeneSetNames.contains(name))
	    	                commonGenes.add(name);              
	    	        }
	    	        for(String name : commonGenes) {
	    	            geneNames.remove(name);
	    	        }
	    	    }
	    	    setParameterNames(new ArrayList<String>(geneNames));
	}

	public ComplementParameterSet getComplement() {
		return mComplementSet;
	}

	@Override
	public void init(List<String> parameters)
	{
		super.init(parameters);
		// This runs after the superclass sets BOOLEAN, so the complement flavor is the one that
		// remains.
		fFlavor = ParameterSetFlavors.BOOLEAN_COMPLEMENT;
	}
	@Override
	protected String getElementName() {
		return "ComplementParameterSet";
	}
}
