/*
 * Extends the external algorithm results with parameter sets, parameter set collections and
 * derived-observation CSV files. Each list starts empty and grows through its add method. The
 * getters return the stored lists themselves, so additions made through any holder are seen by
 * all.
 */
package com.zaldaza.lib.core;

import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SeqGeqExternalAlgorithmResults extends ExternalAlgorithmResults
{
    private List<ParameterSetInterface> fParameterSets = new ArrayList<ParameterSetInterface>();
    private List<ParameterSetCollection> fParameterSetCollections = new ArrayList<ParameterSetCollection>();
    /**
     * Unlike the derived parameter lists in the parent class, these lists are never null.
     */
    private List<File> fDerivedObservationsCsvFiles = new ArrayList<File>();

    public List<ParameterSetInterface> getParameterSets()
    {
        return fParameterSets;
    }
    public void addParameterSet(ParameterSetInterface pset)
    {
        fParameterSets.add(pset);
    }

    public List<ParameterSetCollection> getParameterSetCollections()
    {
        return fParameterSetCollections;
    }
    public void addParameterSetCollection(ParameterSetCollection collection)
    {
        fParameterSetCollections.add(collection);
    }

    public List<File> getDerivedObservationsCsvFiles()
    {
        return fDerivedObservationsCsvFiles;
    }
    public void addDerivedObservationsCsvFile(File csvFile)
    {
        fDerivedObservationsCsvFiles.add(csvFile);

    }
}
