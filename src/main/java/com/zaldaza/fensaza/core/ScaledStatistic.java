/*
 * A statistic calculation that multiplies another statistic node's value by a coefficient. The
 * node is held through a node reference, which can be re-pointed at a different sample while
 * keeping the same workspace and path. getElement and the element constructor mirror each other:
 * the coefficient is an attribute and the node reference is the single child element. Two
 * instances are equivalent when their coefficients and paths match and their samples are the same
 * or unknown.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

public class ScaledStatistic
        implements StatisticCalculation
{
    public static final DictKey CONTROL = new DictKey ("gw.gating.tethered.control");

    NodeReference nodeRef;
    double coeff = 1.;

    public ScaledStatistic (StatisticNode node, double coeff)
    {
        this.nodeRef = new NodeReference (node);
        this.coeff = coeff;
    }
    
    public ScaledStatistic (SElement el, Workspace ws)
    {
        // The first child element holds the node reference; if there is none, nodeRef stays null.
        SElement cel = el.getChild ();
        if (cel != null)
            nodeRef = new NodeReference (ws, cel);
        // A missing coeff attribute gives 1, which leaves the referenced value unchanged.
        coeff = el.getDouble ("coeff", 1.);
    }
    
    public double getValue ()
    {
        StatisticNode s = nodeRef.getStatisticNode ();
        // NaN is returned when the referenced node or its statistic is missing, so a broken
        // reference gives a value instead of an exception.
        if (s == null || s.getStat () == null)
            return Double.NaN;
        return s.getStat ().getValue ()*coeff;
    }

    public double getCoefficient ()
    {
        return coeff;
    }
    
    public String getStatNodePath ()
    {
        return nodeRef == null ? null : nodeRef.getPath ();
    }

    @Override public void changeSampleReference (Sample newperspective)
    {
        // Keeps the workspace and path and swaps only the sample, so the same statistic is looked
        // up under the new sample.
        nodeRef = new NodeReference (nodeRef.getWorkspace (), newperspective, nodeRef.getPath ());
    }

    public Sample getSampleReference ()
    {
        return nodeRef.getSample ();
    }

    public String getSampleID ()
    {
        return nodeRef.getRootNodeID ();
    }

    @Override public boolean isEquivalent (StatisticCalculation other)
    {
        if (!(other instanceof ScaledStatistic))
            return false;
        
        ScaledStatistic oss = (ScaledStatistic) other;
        
        if (!Gate.equivalentDoubles (getCoefficient (), oss.getCoefficient ()))
            return false;
        
        if (!StringUtil.areEqual (getStatNodePath (), oss.getStatNodePath ()))
            return false;
        
        Sample me = getSampleReference ();
        Sample you = oss.getSampleReference ();

        // If either side has no resolved sample, coefficient and path alone decide equivalence;
        // otherwise the samples must be the same object.
        if (me == null || you == null)
            return true;
        else
            return me == you;
    }

    public SElement getElement ()
    {
        SElement el = new SElement ("ScaledStatistic");
        el.setDouble ("coeff", coeff);
        el.addContent (nodeRef.getElement ());
        return el;
    }

    @Override
    public String describeInHtml ()
    {
        Sample control = getSampleReference ();
        
        StringBuilder ret = new StringBuilder ();
        ret.append ("<font face='monaco'>");
        // The coefficient is rounded to two places for display. With coeff 2.5 and path
        // "Lymph/CD3", the text reads "2.5 x {{ /Lymph/CD3 }}" in a monaco font.
        ret.append (MathUtil.round (coeff, 2));
        ret.append (" x {{ ");
        // A control sample's name is shown in red in front of the path.
        if (control != null && control.isControl ())
        {
            ret.append ("<span style='color:red'>");
            ret.append (control.getName ());
            ret.append ("</span>");
        }
        ret.append ("/");
        ret.append (nodeRef.getPath ());
        ret.append (" }}");
        ret.append ("</font>");
        return ret.toString ();
    }
}
