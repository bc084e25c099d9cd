/*
 * Builds DRP vector sets from a workspace in two stages. extractAvailableDRPVectorSets scans every
 * sample's derived observations and creates one set per run that holds only metadata.
 * acquireVectorDetails later fills a chosen set from the engine's vector cache XML for that sample
 * and run. Parsed vectors are sorted by falling variance, numbered from 1 and indexed by id, so
 * DRPVectorSet.lookupADRPVector can find them.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**  The DRPVectorSetsRepository reads the set of vectors and create a vector sets repository  **/
public class DRPVectorSetsRepository {

    private List<DRPVectorSet> vectorSets;
    private Workspace ws;
	
    public DRPVectorSetsRepository(Workspace workspace) {
        this.vectorSets = new ArrayList<>();
        this.ws = workspace;

    }

	/** Acquire the available DRP vector sets **/
    public boolean extractAvailableDRPVectorSets() {

        // Create Map of runs keys are the run
        for (Sample sample : ws.getSampleMgr().getSamples()) {

            // Rebuilt for each sample, so the same run name in two samples yields two separate
            // sets; insertion order keeps runs in first-seen order.
            Map<String, DRPVectorSet> vectorsByRunName = new LinkedHashMap<>();
            for (DerivedObservation obs : sample.getDerivedObservations()) {
                if (obs.isTranslationVector()) {
                    String run_name = obs.getOGroup();
                    DRPVectorSet vectors = vectorsByRunName.get(run_name);
                    DRPVectorSetMetaData metaData = null;
                    if (vectors == null) {
                        // Need to start a new one
                        vectors = new DRPVectorSet(sample);
                        metaData = new DRPVectorSetMetaData();
                        metaData.setRunName(run_name);
                        vectors.setVectorSetMetaData(metaData);
                        vectorsByRunName.put(run_name, vectors);
                    } else {
                        // Just augment the existing one
                        metaData = vectors.getVectorSetMetaData();
                    }
                    // Each matching observation adds one vector, and the parameter count keeps the
                    // largest value seen; for example, three observations with 5, 8 and 6
                    // parameters give 3 vectors and 8 parameters.
                    metaData.setNumberOfVectors(metaData.getNumberOfVectors() + 1);
                    int numberOfVectorParameters = metaData.getNumberOfParameters();
                    int numOfVectParams = obs.getNParams();
                    if (numOfVectParams > numberOfVectorParameters)
                        metaData.setNumberOfParameters(obs.getNParams());
                }
            }
            vectorSets.addAll(vectorsByRunName.values());
        }

        // True when any set exists, including sets added by earlier calls, since the list is not
        // reset here.
        if (vectorSets.isEmpty())
            return false;

        return true;
    }

	/** Acquire the available DRP vectors **/
    public void acquireVectorDetails(DRPVectorSet drpVectorSet) {

        // Now read the vector details and store them
        SElement resultElementToLookAt = getVectorCacheElement(EVML.SetFalse, EVML.SetTrue, drpVectorSet.getSample(), drpVectorSet.getVectorSetMetaData().getRunName());
        // The cache is requested without parameters of interest but with vectors; if it or its
        // nested elements are absent, the set is left unchanged.
        if (resultElementToLookAt == null)
            return;
        List listToLookAt = resultElementToLookAt.getChildren("DRPVectors");
        for (Object el : listToLookAt) {
            SElement elementToLookAt = (SElement) el;
            String run_name = elementToLookAt.getString("runName");
            // Only list for the required vector set
            if (drpVectorSet.getVectorSetMetaData().getRunName().equals(run_name))
                extractVectors(elementToLookAt, drpVectorSet);
        }
    }


    /**
     * Appends the parsed vectors to whatever the set already holds, then re-sorts and renumbers
     * the whole list, so ids follow the current variance order.
     */
    private void extractVectors(SElement vectorsElement, DRPVectorSet drpVectorSet) {

        List listVectors = vectorsElement.getChildren(EVML.DRPVectorTag);
        for (Object oVec : listVectors) {
            SElement vecElement = (SElement) oVec;
            DRPVector Vector = new DRPVector();
            Vector.setVectorVariance(vecElement.getDouble(EVML.Variance_Attribute));
            List listParams = vecElement.getChildren(EVML.PTag);
            for (Object oParam : listParams) {
                SElement element = (SElement) oParam;
                // Importance is the absolute loading scaled by the vector's variance taken as a
                // percentage; for example, v = -0.4 with variance 25 gives 0.4 * 25 / 100 = 0.1.
                Vector.addGeneNImportance(element.getString(EVML.Name_Attribute), Math.abs(element.getDouble(EVML.Value_Attribute)) * Vector.getVectorVariance()/100);
            }
            drpVectorSet.add(Vector);
        }

        // Order the vectors by variance
        drpVectorSet.getVectorsList().sort(new Comparator<DRPVector>() {
            @Override
            public int compare(DRPVector o1, DRPVector o2) {
                // Sorts by descending variance. The difference is scaled by 1000 and truncated to
                // int, so variances closer than 0.001 compare equal; for example, 12.3456 and
                // 12.3452 give 0.
                return (int) (1000 * (o2.getVectorVariance() - o1.getVectorVariance()));
            }
        });

        // Add the vector index ('id') and store the position in the 'vectorsIndex' for easy retrieval (with controlled sequence of id)
        int vectorId = 1;
        for (DRPVector vector : drpVectorSet.getVectorsList()) {
            vector.setId(vectorId);
            // The id is the position plus one, so the highest-variance vector gets id 1 at index
            // 0.
            drpVectorSet.addToIndex(vector.getId(), vectorId - 1);
            vectorId++;
        }
    }

    // Get the vector cache element or null if not defined
    private static SElement getVectorCacheElement(final boolean getParametersOfInterest, final boolean includeVectors, final Sample sample, String runName) {
        SElement result = EngineUtil.getDRPExportVectors(getParametersOfInterest, includeVectors, sample, runName);
        if (result == null)
            return null;
        // The vectors sit under FcmlQuery and then ListDRPVectorsCache; a missing level at either
        // step yields null.
        result = result.getChild("FcmlQuery");
        return result == null ? null : result.getChild("ListDRPVectorsCache");
    }

	/** Get the vector sets**/
    public List<DRPVectorSet> getVectorSets() {
        return vectorSets;
    }


}
