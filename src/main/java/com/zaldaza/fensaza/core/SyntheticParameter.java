/*
 * Builds a synthetic parameter from an XML element: a threshold (default 0.0), a transient flag
 * (default true), source parameter names and a parameter set name. The names come from
 * overrideParms when it is given. Otherwise they are the non-empty name attributes of every
 * Parameter child across all Parameters elements. getElement writes these back, handing the name
 * list to GeneSetUtil.encodeParameterList. getDerivedGraphableReferences finds derived parameters
 * named in Par(...) terms of the formula.
 */
package com.zaldaza.fensaza.core;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyntheticParameter extends AlgebraicParameter {
    private List<String> fParmNames;
    String pSetName;
    boolean transientParam;
    double threshold;

    public SyntheticParameter(String name, SElement e, List<String> overrideParms) {
        super(name, e);
        transientParam = e.getBool("transient", true); // default is transient
        threshold = e.getDouble("threshold", 0.0);

        // A non-null overrideParms list is kept by reference rather than copied, so later changes
        // the caller makes to it show up here.
        if (overrideParms != null)
            fParmNames = overrideParms;
        else if (fParmNames == null) {
            fParmNames = new ArrayList<>();
            List<SElement> parmSets = e.getChildren("Parameters");
            for (SElement pSet : parmSets) {
                List<SElement> parmList = pSet.getChildren("Parameter");
                for (SElement parm : parmList) {
                    String pNname = parm.getString("name");
                    if (!pNname.isEmpty())
                        fParmNames.add(pNname);
                }
            }
        }

        // Without a ParameterSet attribute, the set name is derived from this parameter's own
        // name.
        pSetName = e.getString("ParameterSet");
        if (pSetName == null)
            pSetName = ParameterSetUtil.extractParameterSetName(name);
    }

    public boolean isSynthetic() {
        return true;
    }

    public boolean isTransient() {
        return transientParam;
    }

    public void setTransient(boolean trans) {
        transientParam = trans;
    }

    /**
     * Return statistic representation. For the real name see
     * <code>getName</code>
     */
    public String getStatName() {
        // Returns the formula text, not the name passed to the constructor.
        return formula;
    }

    public String getPSetName() {
        return pSetName;
    }

    public String getDisplayName() {
        return ParameterSetUtil.getParameterDisplayName(getName());
    }

    public SElement getElement(boolean forWorkspace) {
        SElement e = super.getElement(forWorkspace);
        e.setString("type", "synthetic");
        GeneSetUtil.encodeParameterList(getSample(), fParmNames, e, forWorkspace);
        // The threshold is written in both forms, while the transient flag is written only when
        // forWorkspace is false.
        e.setDouble("threshold", threshold);

        if (!forWorkspace) {
            e.setBool("transient", transientParam);
        }

        return e;
    }

    /**
     * Get <code>DerivedGraphable</code> objects referenced in this statistic's
     * formula.
     */
    public Collection<DerivedGraphable> getDerivedGraphableReferences(Sample sample) {
        List<DerivedGraphable> refs = new ArrayList<>();
        // Captures the text between "Par(" and the next ")". Only names that resolve to a derived
        // parameter are kept.
        Matcher m = Pattern.compile("Par\\(([^\\)]+)\\)").matcher(asFormula());
        while (m.find()) {
            GParameter param = sample.getParameter(m.group(1));
            if (param != null && param.isDerived()) {
                refs.add((DerivedParameter) param);
            }
        }
        return refs;
    }
}
