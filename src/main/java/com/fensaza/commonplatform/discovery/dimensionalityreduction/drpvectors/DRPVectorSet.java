/*
 * Groups the vectors of one run within one sample with that run's metadata, and maps vector ids to
 * positions in the vector list. Vectors are appended with add, then addToIndex records each id's
 * position. lookupADRPVector resolves an id through that map and yields null when the id is
 * unmapped or its position is past the list's end.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.zaldaza.fensaza.core.Sample;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
   The DRPVectorSet is a class to represent the set of vector belonging to a run
*/
public class DRPVectorSet {

    private Sample sample;
    private DRPVectorSetMetaData vectorSetMetaData;
    private HashMap<Integer,Integer> vectorsIndex = new HashMap<>();
    private List<DRPVector> vectorsList;

    public DRPVectorSet(Sample sample) {
        this.sample = sample;
        this.vectorsList = new ArrayList<>();
    }

    public Sample getSample() {
        return sample;
    }

    public DRPVectorSetMetaData getVectorSetMetaData() {
        return vectorSetMetaData;
    }

    public List<DRPVector> getVectorsList() {
        return vectorsList;
    }

    public void setVectorSetMetaData(DRPVectorSetMetaData vectorsMetaData) {
        this.vectorSetMetaData = vectorsMetaData;
    }

    public String toString() {
        // Needs the metadata to be set first, because the run name is read from it.
        return vectorSetMetaData.getRunName()+" ("+sample.getName()+")";
    }

    /* Add the given vector to the list */
    public void add(DRPVector vector) {
        if (vectorsList == null)
            vectorsList = new ArrayList<>();

        this.vectorsList.add(vector);
    }

    public void addToIndex( Integer id, Integer index) {
        this.vectorsIndex.put(id,index);
    }

    public DRPVector lookupADRPVector(Integer id) {
        Integer index = vectorsIndex.get(id);
        return  index != null && index < vectorsList.size() ? vectorsList.get(index) : null;
    }
}
