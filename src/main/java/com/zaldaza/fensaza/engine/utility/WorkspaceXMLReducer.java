package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Workspace XML Reducer
// Add cache to workspace file to record repeated elements like gates
// Replace gate instances with references
// Put back instances when reading the file back in

public class WorkspaceXMLReducer {
    private static final String ELEMENT_NAME = "ElementReferenceCache";
    private Map<String, SElement> fIdToElementCache = new HashMap<String, SElement>();
    private Map<String, String> fElementToIdCache = new HashMap<String, String>();
    private int fNumHits = 0;
    /**
     * Generated ids start at 123 and rise by one per element that had no id of its own.
     */
    private int fId = 123;
    private long fTimeToProcess;
    private String[] fGateElementNames = new String[] {"gating:PolygonGate", GatingML.RectangleGate, GatingML.ellipsoidGate};

    private boolean doCaching()     // Preference turns reference caching on and off
    {
        return SApplication.getInstance().getPrefs().get(PrefsFEML.Engine.useXmlRefs);
    }

    // Gates (they have "gating:" in the element name) use the gating:id attribute, other graphs use xmlId.
    private String getIdAttributeName(boolean isGate)
    {
        return isGate ? "gating:id" : "xmlId";
    }

    private boolean isGate(String elemName)
    {
        for (String s : fGateElementNames) {
            if (s.equals(elemName))
                return true;
        }
        return false;
    }

    private SElement getCachedElement(SElement elem, boolean isGate)
    {
        // If gate is magnetic return the original element for now
        if (isGate && elem.getBool("magnetic"))
            return elem;

        // First look for elem in reverse cache, the forward cache maps id to elem.
        String key = elem.getXMLString();

        String id =  fElementToIdCache.get(key);
        String idName = getIdAttributeName(isGate);

        if (id == null) {
            // Try getting id attribute, if it exists use it
            id = elem.getString(idName);
            if (id.isEmpty()) {
                id = "" + fId++;
                // The generated id is written into the cached element, so the cache copy restores
                // with it.
                elem.setString(idName, id);
            }

            fElementToIdCache.put(key, id);
            fIdToElementCache.put(id, elem);
        }
        else {
            fNumHits++;
        }

        // Create new element with reference properties
        String refName = isGate ? "gating:gateReference" : "GraphReference";
        SElement result = new SElement(refName);
        result.setString(idName, id);

        return result;
    }

    // Add cache of xml to use for replacing repeated elements in the workspace,
    // and replace repeated elements with their ids.
    public void addXMLReferences(SElement wsElem, boolean addInfo)
    {
        if (!doCaching())
            return;

        long start = System.currentTimeMillis();

        addReferences(wsElem);

        fTimeToProcess = System.currentTimeMillis() - start;

        wsElem.addContent(getElement(addInfo));
    }

    // Use recursive function to replace repeated elements like gates.
    private void addReferences(SElement elem)
    {
        // Children are copied before recursing because replacing a child changes the parent's
        // child list.
        List<SElement> children = new ArrayList<SElement>();
        children.addAll(elem.getChildren());
        for (SElement child : children) {
            addReferences(child);
        }

        String elemName = elem.getName();

        boolean isGate = isGate(elemName);

        // Only keep cache of gates and graphs for now
        if (!isGate && !"Graph".equals(elemName))
            return;

        SElement parentElem = elem.getParentSElement();
        // The root has no parent and is never replaced.
        if (parentElem != null) {
            SElement refElem = getCachedElement(elem, isGate);
            // The reference is appended at the end of the parent's children, so sibling order
            // changes.
            parentElem.remove(elem);
            parentElem.addContent(refElem);
        }
    }

    // Undo xml reference cache and put real elements back in.
    public void resolveXMLReferences(SElement wsElem)
    {
        if (wsElem == null)
            return;

        long start = System.currentTimeMillis();

        // Pick up cache from workspace.
        SElement cacheElem = wsElem.getChild(ELEMENT_NAME);
        // Resolving runs only with an empty id cache, so a reducer that already holds ids skips
        // the workspace.
        if (cacheElem != null && fIdToElementCache.isEmpty()) {
            // Construct element cache from
            // cache contents.
            for (SElement elem : cacheElem.getChildren()) {
                // Gate entries are recognized by the "gating:" prefix, matching
                // getIdAttributeName.
                boolean isGate = elem.getName().startsWith("gating:");
                String idName = getIdAttributeName(isGate);
                String id = elem.getString(idName);
                if (!id.isEmpty())
                    fIdToElementCache.put(id, elem);
            }

            // Remove element reference cache from workspace.
            wsElem.remove(cacheElem);

            resolveReferences(wsElem);

            fTimeToProcess = System.currentTimeMillis() - start;
        }
    }

    // Replace references with real element.
    private void resolveReferences(SElement elem)
    {
        // If elem is a reference, replace it with a real element
        String elemName = elem.getName();

        // check for gates and graphs
        boolean isGate = "gating:gateReference".equals(elemName);
        if (isGate || "GraphReference".equals(elemName)) {
            String idName = getIdAttributeName(isGate);
            String id = elem.getString(idName);
            SElement result = fIdToElementCache.get(id);
            if (result != null)
            {
                SElement parentElem = elem.getParentSElement();
                if (parentElem != null)
                {
                    parentElem.remove(elem);
                    // Every reference to one id receives the same cached instance, not a copy.
                    parentElem.addContent(result);
                    elem = result;
                }
            }
        }

        // Children are read after replacement, so a restored element's own references resolve too.
        List<SElement> children = new ArrayList<SElement>();
        children.addAll(elem.getChildren());
        for (SElement child : children) {
            resolveReferences(child);
        }
    }

    private SElement getElement(boolean addInfo)
    {
        SElement result = new SElement(ELEMENT_NAME);

        if (addInfo) {
            result.setLong("msToExecute", fTimeToProcess);
            result.setInt("hits", fNumHits);
            result.setInt("IdToElementCacheSize", fIdToElementCache.size());
            result.setInt("ElementToIdCacheSize", fElementToIdCache.size());
        }

        // Add elements of cache to element
        for (SElement elem : fIdToElementCache.values()) {
            // Cache entries are written as copies so the workspace tree holds no shared nodes.
            result.addContent(new SElement(elem));
        }

        return result;
    }
}
