/*
 * Builds an engine request named "Spillover" and adds a Spillover element under the request's
 * FcmlQuery child. That element holds the algorithm name and tuning values, taken from the
 * AutoSpill preferences or from defaults. It also holds a Detectors list and a DetectorMapping for
 * each parameter entry that has a cleanup population. The constructor must set the node before
 * building, because every builder step reads it.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.xml.SElement;

/** autospill request */
public class SpilloverRequest extends EngineRequestElement {

    private static final long serialVersionUID = 1L;
    /**
     * Algorithm name, written as the "algorithm" attribute of the Spillover element.
     */
    private String calcType;

    public SpilloverRequest(CompensationNode n, String calculationType) {
        super("Spillover");
        calcType = calculationType;
        node = n;
        // Any exception is only printed and then swallowed. The Spillover element is attached to
        // FcmlQuery as the builder's last step, so a failure before that leaves the query without
        // one.
        try {
            addSpilloverElement(getChild("FcmlQuery"));
        } catch (Exception ex) {
            Debug.println("SpilloverRequest: " + ex);
        }
    }

    private void addSpilloverElement(SElement fcmlQueryElement) throws Exception {
        SElement spilloverElem = new SElement("Spillover");
        spilloverElem.setString("algorithm", calcType);
        // defaults, overridden by the AutoSpill prefs when present
        boolean transform = true;
        boolean filter = true;
        boolean quash = true;
        double pcutoff = 0.05;
        double errorTarget = 0.0001;
        String record = "";
        // Each level is null-checked, and each attribute overrides its default only when present.
        // For example, prefs holding only pcutoff="0.01" keep transform, filter and quash true and
        // errorTarget at 0.0001.
        if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
            if (ApplicationInfo.getApplication().getPrefs().getChild("AutoSpill") != null) {
                SElement autoSpillPrefs = ApplicationInfo.getApplication().getPrefs().getChild("AutoSpill");
                if (autoSpillPrefs.hasAttribute("transform"))
                    transform = autoSpillPrefs.getBool("transform");
                if (autoSpillPrefs.hasAttribute("filter"))
                    filter = autoSpillPrefs.getBool("filter");
                if (autoSpillPrefs.hasAttribute("quash"))
                    quash = autoSpillPrefs.getBool("quash");
                if (autoSpillPrefs.hasAttribute("pcutoff"))
                    pcutoff = autoSpillPrefs.getDouble("pcutoff");
                if (autoSpillPrefs.hasAttribute("errorTarget"))
                    errorTarget = autoSpillPrefs.getDouble("errorTarget");
                if (autoSpillPrefs.hasAttribute("record"))
                    record = autoSpillPrefs.getString("record");
            }
        }
        spilloverElem.setBool("transform", transform);
        spilloverElem.setBool("filter", filter);
        spilloverElem.setBool("quash", quash);
        spilloverElem.setDouble("pcutoff", pcutoff);
        spilloverElem.setDouble("errorTarget", errorTarget);
        spilloverElem.setString("record", record);
        SElement detectors = new SElement("Detectors");
        // For spectral controllers, every detector entry is listed by name here, and the parameter
        // loop below adds no detectors.
        if ( node.getController().isSpectral() ) {
            for ( ParameterEntry entry : node.getDetectorEntries().getEntryList() ) {
                SElement detectorElement = new SElement("Detector");
                detectorElement.setString("name", entry.getParameterName());
                detectors.addContent(detectorElement);
            }
        }
        spilloverElem.addContent(detectors);
        for (ParameterEntry entry : node.getParameterEntries().getEntryList()) {
            SElement detectorElement = new SElement("Detector");
            detectorElement.setString("name", entry.getParameterName());
            SElement detectorMappingElem = makeDetectorMappingElement(entry);
            // In non-spectral mode, a parameter is listed as a detector only when it has a
            // mapping, which means it has a cleanup population.
            if (!node.getController().isSpectral() && detectorMappingElem != null) {
                detectors.addContent(detectorElement);
            }
            spilloverElem.addContent(detectorMappingElem);
        }
        fcmlQueryElement.addContent(spilloverElem);
    }

    private CompensationNode node;


    /**
     * Returns null when the entry has no cleanup population. The compensated name is the parameter
     * name with "Comp-" in front, so "FL1" becomes "Comp-FL1".
     */
    private SElement makeDetectorMappingElement(ParameterEntry entry) throws Exception {
        SElement result = new SElement("DetectorMapping");
        result.setString("primaryDetector", entry.getParameterName());
        result.setString("compensatedParameter", "Comp-" + entry.getParameterName());
        PopNode sizePop = entry.getCleanupPop();
        if (sizePop != null) {
            result.addContent(makePopulationElement(sizePop));
            PopNode negPop = entry.getNegPop();
            // The negative population is added, tagged with role "negative", only when it exists
            // and differs from the cleanup population, so the same population is never listed
            // twice.
            if (negPop != null && !negPop.equals(sizePop)) {
                SElement negPopElement = makePopulationElement(negPop);
                negPopElement.setAttribute("role", "negative");
                result.addContent(negPopElement);
            }
        } else {
            return null;
        }
        return result;
    }


    /**
     * The parameter shadows the node field. The element gets the sample's data set tag for this
     * population first, then the population writes its gate query into the same element.
     */
    private SElement makePopulationElement(PopNode node) throws Exception {
        Sample sample = node.getSample();
        SElement popElement = new SElement("Population");
        SElement dataSetElement = sample.getDataSetTag(node);
        popElement.addContent(dataSetElement);
        node.writeGateQuery(popElement, null);

        return popElement;
    }


}//class SpilloverRequest
