/*
 * Binds a table column to one named keyword of a sample: values are read through the sample's key
 * lookup and written back with addKeyword. Edits to a parameter's name or stain keyword also
 * update the matching parameter objects, so that they agree with the keyword text. Two static
 * lists and a DISPLAY check decide which keyword names may be edited.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

public class SampleKeywordProxy extends AppNodePropertyProxy {
    private static final DictKey EDITPROMPT = new DictKey("ws.sample.columnmodel.editprompt");

    /**
     * Sole identity of the proxy: equals and the saved Keyword element use only this name.
     */
    private String fKeyName;
    private boolean fEditableKeyword = true;

    // these are $PnX keywords that can be seen as parameter names,
    // but they must be left "uneditable".
    // The names below have to be native.
    static final String doNotEditTheseParameterKeywords[] = { "N", "G", "R", "E", "B" };

    // these keywords must not be edited
    static final String doNotEditTheseKeywords[] = { "$FIL", "$CYT", "CYTNUM", "$CYTSN", "@CYTOMETERID", "$DATE",
            "$BTIM", "$ETIM", "$BEGINDATA", "$ENDDATA", "$NEXTDATA", "$TOT", "$PAR", "$TIMESTEP", "$MODE", "$DATATYPE" };

    public SampleKeywordProxy(String keyName) {
        super();
        fKeyName = keyName;
    }

    public SampleKeywordProxy(SElement elem) {
        this(elem.getString("name"));
    }

    public String getKeyName() {
        return fKeyName;
    }

    public String extract(AppNode appNode) {
        // Only sample nodes carry keywords; every other node shows an empty string.
        if (appNode instanceof SampleNode)
            return ((SampleNode) appNode).getSample().getKey(fKeyName);
        return "";
    }

    public void install(AppNode appNode, String newVal) {
        if (appNode instanceof SampleNode) {
            // A non-negative index means fKeyName is the name keyword of that parameter. An empty
            // new value leaves the parameter names unchanged but is still stored as a keyword at
            // the end.
            int index = FCSUtil.getPnXKeywordParamIndex("N", fKeyName);
            if (index >= 0 && !StringUtil.isEmpty(newVal) && appNode != null) {
                // the value being edited refers to an N keyword
                Sample samp = appNode.getSample();
                if (samp != null) {
                    GParameter param = samp.getParameter(index);
                    if (param != null) {
                        GParameter compParam = param.getCompensatedEquivalent();
                        // Renaming to CD4 sets the override CD4 on the parameter and Comp-CD4 on
                        // its compensated equivalent, when one exists.
                        param.setNameOverride(newVal);
                        if (compParam != null) {
                            compParam.setNameOverride("Comp-" + newVal);
                        }
                    }
                }
            }

            // Stain keywords also update the parameter's stain; both checks run, and then the
            // keyword itself is stored on the sample.
            index = FCSUtil.getPnXKeywordParamIndex("S", fKeyName);
            if (index >= 0) {
                // the value being edited refers to an S keyword
                GParameter param = appNode.getSample().getParameter(index);
                if (param != null) {
                    param.setStain(newVal.toString());
                }
            }

            ((SampleNode) appNode).getSample().addKeyword(fKeyName, newVal);
        }
    }

    public static boolean isEditable(String keyNameToTest) {
        // First refuses the N, G, R, E and B parameter keywords of any parameter, then refuses
        // exact matches from the fixed keyword list.
        for (String name : doNotEditTheseParameterKeywords) {
            if (FCSUtil.isPnXKeyword(name, keyNameToTest))
                return false;
        }

        for (String name : doNotEditTheseKeywords) {
            if (keyNameToTest.equals(name))
                return false;
        }

        // don't allow to edit PnDISPLAY
        if (keyNameToTest.toUpperCase().contains("P") && keyNameToTest.toUpperCase().contains("DISPLAY"))
            return false;

        // Reached only when no rule matched. The DISPLAY test above refuses any key containing
        // DISPLAY in any letter case, because DISPLAY itself contains a P; e.g. $P3DISPLAY.
        return true;
    }

    @Override
    public boolean confirmEdit(AppNode appNode) {
        if (appNode instanceof SampleNode) {
            // Applies the name rules, which isEditable(AppNode) does not check.
            return isEditable(fKeyName);
        }
        return false;
    }

    public String getPresentationString() {
        return fKeyName;
    }

    public boolean isEditable(AppNode node) {
        return fEditableKeyword && (node instanceof SampleNode);
    }

    public SElement getElement() {
        SElement res = new SElement("Keyword");
        res.setString("name", fKeyName);
        return res;
    }

    public boolean equals(Object o) {
        if (super.equals(o))
            return true;

        if (o instanceof SampleKeywordProxy) {
            // Keyword proxies compare by name only.
            return StringUtil.areEqual(((SampleKeywordProxy) o).getKeyName(), getKeyName());
        }
        return false;
    }

    /**
     * Get the key held by this proxy. Null if it is not a keyword
     */
    public static String getKeyName(AppNodePropertyProxy proxy) {
        // Gives callers such as setDefaultModel a keyword name without casting; other proxy types
        // yield null.
        if (proxy instanceof SampleKeywordProxy)
            return ((SampleKeywordProxy) proxy).getKeyName();
        return null;
    }
}
