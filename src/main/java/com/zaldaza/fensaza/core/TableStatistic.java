/*
 * A statistic optionally tied to a subpopulation path. A null path and an empty path both mean
 * none, and getSubPopulationPath turns either into "". The path is read from the subPopulation
 * attribute and written back only when non-empty. When present, it is prefixed to the identifier
 * name.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

public class TableStatistic extends Statistic {
    private String fSubPopulation;// if no subpopulation, set to "" or null

    public TableStatistic(SElement e) {
        super(e);
        fSubPopulation = e.getString("subPopulation");
    }

    public TableStatistic(Statistic s, String subPop) {
        super(s);
        fSubPopulation = subPop;
    }

    public String getSubPopulationPath() {
        return fSubPopulation == null ? "" : fSubPopulation;
    }

    public SElement addToElement(SElement e, boolean forWorkspace) {
        super.addToElement(e, forWorkspace);
        String subpop = getSubPopulationPath();
        if (!subpop.isEmpty()) {
            e.setString("subPopulation", subpop);
        }
        return e;
    }

    public String getIdentifierName(boolean includeParamSet) {
        String identifier = super.getIdentifierName(includeParamSet);
        if (isSubPopulationRef()) {
            // For example, path "Lymph" with identifier "Median" gives "Lymph :: Median".
            identifier = getSubPopulationPath() + " :: " + identifier;
        }
        return identifier;
    }

    public boolean isSubPopulationRef() {
        String s = getSubPopulationPath();
        return !s.isEmpty();
    }

}//TableStatistic
