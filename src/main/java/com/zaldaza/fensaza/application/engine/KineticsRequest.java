package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

/**
 *
 * Class to hold all information required to get a kinetics query back from the engine.
 */
public class KineticsRequest extends EngineRequestElement {
    public KineticsRequest(KineticsNode kineticsNode) {
        super("K");
        SElement fcmlQuery = getChild("FcmlQuery");
        try {
            // If this throws, the kinetics element is not added and the error is only printed; the
            // query is kept.
            addBasics(fcmlQuery, kineticsNode.getParentPop(), kineticsNode.getCurrentParameterName());

        // Add kinetics element
        fcmlQuery.addContent(kineticsNode.makeKElement());

        } catch (Exception e) {
            Debug.println("writeKineticsQuery: " + e);
        }
    }
}
