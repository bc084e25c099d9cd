package com.zaldaza.lib.util;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Decides whether a protocol may run on a workspace. Each Constraint child of the protocol
 * element names an element that must occur somewhere in the workspace document, optionally with
 * an attribute value:
 * <pre>
 *   &lt;Constraint element="Sample"/&gt;                                   at least one Sample
 *   &lt;Constraint element="Keyword" attribute="name"/&gt;                 a Keyword with a name
 *   &lt;Constraint element="Keyword" attribute="name" value="$CYT"/&gt;    a Keyword named $CYT
 * </pre>
 * All constraints must hold.
 */
public class WorkspaceConstraintEvaluator {

    /**
     * @param protocolEl  the Protocol element holding the Constraint children
     * @param workspaceEl the workspace document, or null when there is none
     * @return true when every constraint is met; always true without constraints, and false for
     *         any constraint when there is no workspace
     */
    public boolean evalConstraints(SElement protocolEl, SElement workspaceEl) {
        for (SElement constraint : (List<SElement>) (List) protocolEl.getChildren("Constraint")) {
            if (!evalConstraint(constraint, workspaceEl)) {
                Log.info("Protocol constraint not met: " + describe(constraint));
                return false;
            }
        }
        return true;
    }

    protected boolean evalConstraint(SElement constraint, SElement workspaceEl) {
        if (workspaceEl == null)
            return false;
        String name = constraint.getAttributeValue("element");
        // A constraint that names no element asks for nothing.
        if (name == null || name.isEmpty())
            return true;
        return find(workspaceEl, name, constraint.getAttributeValue("attribute"), constraint.getAttributeValue("value"));
    }

    private boolean find(SElement el, String name, String attribute, String value) {
        if (name.equals(el.getName()) && matches(el, attribute, value))
            return true;
        for (SElement child : (List<SElement>) (List) el.getChildren()) {
            if (find(child, name, attribute, value))
                return true;
        }
        return false;
    }

    private static boolean matches(SElement el, String attribute, String value) {
        if (attribute == null || attribute.isEmpty())
            return true;
        String actual = el.getAttributeValue(attribute);
        return actual != null && (value == null || value.equals(actual));
    }

    private static String describe(SElement constraint) {
        return "element=" + constraint.getAttributeValue("element") + " attribute="
                + constraint.getAttributeValue("attribute") + " value=" + constraint.getAttributeValue("value");
    }
}
