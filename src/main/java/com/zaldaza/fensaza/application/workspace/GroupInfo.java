/*
 * Mutable holder for a group ID and two SElement nodes. The constructor sets only the ID, so both
 * elements stay null until their setters run, and the package-private fields can also be read
 * directly within the package.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.xml.SElement;

public class GroupInfo {
    SElement macGroupElement;
    SElement macGroupAnalysisElement;
    String groupID;

    public GroupInfo(String groupID) {
        super();
        this.groupID = groupID;

    }

    public SElement getMacGroupAnalysisElement() {
        return macGroupAnalysisElement;
    }

    public SElement getMacGroupElement() {
        return macGroupElement;
    }

    public void setMacGroupAnalysisElement(SElement macGroupAnalysisElement) {
        this.macGroupAnalysisElement = macGroupAnalysisElement;
    }

    public void setMacGroupElement(SElement macGroupElement) {
        this.macGroupElement = macGroupElement;
    }


}
