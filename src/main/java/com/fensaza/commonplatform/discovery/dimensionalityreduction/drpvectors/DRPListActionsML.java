package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

// This class is used to create listeners' event strings
//
public interface DRPListActionsML {
	
	// Listeners are defined inside DRPVectorPanel class
	//
	String VectorSets 		= "VectorSets";
    /**
     * These strings serve as property names for the panel's property change events, so renaming
     * one breaks any listener keyed on it.
     */
    String VectorVariance 	= "VectorVariance";               
    String VectorParameters = "VectorParameters";
    
}
