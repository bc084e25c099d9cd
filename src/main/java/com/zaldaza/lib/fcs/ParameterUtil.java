/*
 * Classifies flow-cytometry parameter names with text rules (scatter, time, pulse shape,
 * fluorescence) and pulls parameter names out of gating XML trees read through SElement.
 * isFluorescenceParameter runs the other name tests in turn and returns true only when none of
 * them claims the name. getFilteredParameterNames uses both halves: it reads gate dimensions from
 * the XML, drops those names and scatter, time and bookkeeping names from a raw list, and returns
 * the rest with any " :: " suffix cut off. The only shared state is the static name arrays, which
 * the matchers read on every call, so editing them changes every result.
 */
package com.zaldaza.lib.fcs;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParameterUtil {

    /**
     * Compared case-sensitively, and getFilteredParameterNames cuts exactly this many characters
     * to get the uncompensated name.
     */
    public static final String CompPrefix = "Comp-";

    /**
     * Entries are upper case because isInParmBlacklist upper-cases the name before comparing.
     */
    static String[] blackList = new String[]{"TRIGGER PULSE WIDTH", "SORT ENABLE BITS", "DROP PHASE",
            "CLASSIFIER BITS"};

    /**
     * Matched case-insensitively at the start of a name, so "FSC-A" matches "FS" and "Forward
     * Scatter" matches "Forward".
     */
    public static String[] FSNames = new String[]{"FS", "Forward"};
    public static String[] SSNames = new String[]{"BSC", "SS", "SSC", "OrthSc", "ObtSc", "90D", "Side"};

    /**
     * A null name throws from isForwardScatter before isTime's null check is reached. Example:
     * "FL1-A" passes every exclusion and returns true, while "SSC-H" stops at the side-scatter
     * test.
     */
    public static final boolean isFluorescenceParameter(String pname) {
        if (isForwardScatter(pname))
            return false;
        if (isSideScatter(pname))
            return false;
        if (isTime(pname))
            return false;
        if (isElectronicVolume(pname))
            return false;
        if (isInParmBlacklist(pname))
            return false;
        if ("*".equals(pname))
            return false;
        // a leading "*" followed by a number is not a fluorescence parameter
        if (pname.startsWith("*")) {
            // A name that reaches this point has at least two characters, because "*" alone
            // returned above, so the range from 1 to min(4, length) is valid.
            try {
                // Only up to three characters after "*" are tested. "*1", "*12" or "*123x" counts
                // as a number.
                if (!ParseUtil.isNumber(pname.substring(1, Math.min(4, pname.length())))) {
                    return true;
                }
                return false;
            } catch (IndexOutOfBoundsException ex) {
                return true;
            }
        }
        return true;
    }

    public static boolean isForwardScatter(String pname) {
        for (String fsName : FSNames) {
            if (pname.toUpperCase().startsWith(fsName.toUpperCase()))
                return true;
        }
        return false;
    }

    public static boolean isSideScatter(String pname) {
        for (String ssName : SSNames) {
            if (pname.toUpperCase().startsWith(ssName.toUpperCase()))
                return true;
        }
        return false;
    }

    public static boolean isTime(String pname) {
        if ((pname == null) || (pname.length() == 0)) {
            return false;
        }
        // Both checks are case-insensitive substring tests: "Time" gives true and "Pseudotime"
        // gives false. Any name that contains "pseudotime" is rejected, even if "time" also
        // appears elsewhere in it.
        return (pname.toLowerCase().contains("time") && (!pname.toLowerCase().contains("pseudotime")));
    }

    /**
     * Checks for the "EV" (electronic volume) parameter.
     */
    public static boolean isElectronicVolume(String pname) {
        return ("EV".equalsIgnoreCase(pname));
    }

    public static boolean isPulseHeight(String pname) {
        return endsInDashChar(pname, 'h');
    }

    public static boolean isPulseWidth(String pname) {
        return endsInDashChar(pname, 'w');
    }

    public static boolean isPulseArea(String pname) {
        return endsInDashChar(pname, 'a');
    }

    public static boolean endsInDashChar(String pname, char ch) {
        // Only the single character right after the last dash is checked, in either case. "FL1-A"
        // and "FL1-Area" count as pulse area, while "FL1-" (nothing after the dash) and "FL1A" (no
        // dash) give false. The upper-case comparison expects ch in lower case, as the three
        // callers pass it.
        int idx = pname.lastIndexOf('-');
        if ((idx >= 0) && (idx < (pname.length() - 1))) {
            char cmp = pname.charAt(idx + 1);
            return (cmp == ch) || (cmp == Character.toUpperCase(ch));
        }
        return false;
    }

    public static boolean isInParmBlacklist(String parmName) {
        String p = parmName.toUpperCase();
        for (String item : blackList) {
            // The test asks whether the name occurs inside an entry, not the reverse. "Sort
            // Enable" matches "SORT ENABLE BITS", but "DROP PHASE 2" matches nothing.
            if (item.contains(p)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isScatterParameter(String channel) {
        return isForwardScatter(channel) || isSideScatter(channel);
    }

    public static List<String> getParameterNames(SElement fcmlQuery) {
        // Returns null, not an empty list, when FcmlQuery, DataSet or Transformations is missing.
        SElement fcmlQ = fcmlQuery.getChild("FcmlQuery");
        if (fcmlQ == null)
            return null;
        SElement dataSet = fcmlQ.getChild("DataSet");
        if (dataSet == null)
            return null;
        SElement transForms = dataSet.getChild("Transformations");
        if (transForms == null)
            return null;
        List<String> list = new ArrayList<>();
        List<SElement> transformations = transForms.getChildren();
        final String parameterKey = "data-type:parameter";
        final String nameKey = "data-type:name";
        // Each transformation adds the name on its data-type:parameter child. Transformations
        // without that child and empty names are skipped, and duplicates are kept.
        for (SElement te : transformations) {
            SElement parameter = te.getChild(parameterKey);
            if (parameter == null)
                continue;
            String nm = parameter.getString(nameKey);
            if (!nm.isEmpty())
                list.add(nm);
        }
        return list;
    }

    /**
     * Unlike getParameterNames, a missing FcmlQuery or Gate yields an empty list rather than null.
     */
    public static List<String> getGateParameters(SElement fcmlQuery) {
        List<String> list = new ArrayList<>();
        SElement fcmlQ = fcmlQuery.getChild("FcmlQuery");
        if (fcmlQ == null)
            return list;
        SElement gate = fcmlQ.getChild("Gate");
        if (gate == null)
            return list;
        findGateDimensionNames(gate, list);
        return list;
    }

    private static void findGateDimensionNames(SElement gatingElement, List<String> list) {
        final String dimensionKey = "data-type:fcs-dimension";
        // Depth-first search: a dimension element adds its name and its children are not searched,
        // while any other element is descended into. Names keep first-seen order and each is added
        // once.
        if (dimensionKey.equals(gatingElement.getName())) {
            final String nameKey = "data-type:name";
            String nm = gatingElement.getString(nameKey);
            if (!nm.isEmpty() && !list.contains(nm))
                list.add(nm);
        } else {
            for (SElement child : gatingElement.getChildren()) {
                findGateDimensionNames(child, list);
            }
        }
    }

    public static boolean hasCompNaming(String parmName) {
        if (StringUtil.isEmpty(parmName))
            return false;
        return parmName.startsWith(CompPrefix);
    }

    public static String stripStainName(String parm) {
        int index = parm.indexOf(" :: ");
        // The check index > 0 leaves a name that starts with " :: " whole; "FL1-A :: CD3" becomes
        // "FL1-A".
        if (index > 0)
            parm = parm.substring(0, index);
        return parm;
    }

    public static List<String> getFilteredParameterNames(SElement gatingML,
                                                         List<String> parameters) {
        // Passes a fresh list, so the three-argument form's additions to allParms stay out of the
        // caller's lists.
        return getFilteredParameterNames(gatingML, parameters, new ArrayList<String>());
    }

    public static List<String> getFilteredParameterNames(SElement gatingML,
                                                         List<String> rawParms, List<String> allParms) {

        Set<String> filteredList = new HashSet<>();
        List<String> parameters = new ArrayList<>();

        List<String> gateParms = ParameterUtil.getGateParameters(gatingML);
        List<String> compNames = new ArrayList<>();
        List<String> compStains = new ArrayList<>();

        List<String> stainedNames = new ArrayList<>();
        List<String> unstainedNames = new ArrayList<>();

        List<String> unneededParameters = new ArrayList<>();

        for (String parm : rawParms) {
            // Appends to the caller's allParms, so that list grows. Any names already in it take
            // part in the Comp- check and appear in the result unless filtered.
            allParms.add(parm);
            if (ParameterUtil.hasCompNaming(parm))
                compNames.add(parm);

            if (parm.contains(" :: "))
                stainedNames.add(parm);
            else
                unstainedNames.add(parm);

            // Case-insensitive substring tests, so names like "Event_length" or "tSNE1" are
            // dropped.
            if (isScatterParameter(parm) || isTime(parm) || parm.toLowerCase().contains("event") || parm.toLowerCase().contains("length") || parm.toLowerCase().contains("sample")
                    || parm.toLowerCase().contains("tsne")) {
                unneededParameters.add(parm);
            }
        }

        for (String comp : compNames) {
            // The name after "Comp-" must match an entry exactly, so "Comp-FL1-A" hides "FL1-A",
            // while "Comp-FL2-A :: CD4" hides only an exact "FL2-A :: CD4".
            String stainName = comp.substring(CompPrefix.length());
            if (allParms.contains(stainName))
                compStains.add(stainName);
        }

        filteredList.addAll(gateParms);
        filteredList.addAll(unneededParameters);
        if (!compNames.isEmpty())
            filteredList.addAll(compStains);
        // Once any name carries a " :: " stain label, every unlabelled name is dropped.
        if (!stainedNames.isEmpty())
            filteredList.addAll(unstainedNames);

        // Example: raw ["FSC-A", "FL1-A", "Comp-FL1-A"] filters FSC-A as scatter and FL1-A as
        // covered by its Comp- form, leaving ["Comp-FL1-A"]. removeAll drops every copy of a
        // filtered name.
        allParms.removeAll(filteredList);

        for (String parm : allParms)
            parameters.add(stripStainName(parm));
        return parameters;
    }

    /**
     * @param parmName the name of a parameter
     * @return the name of the parameter w/o the unneeded suffixes
     */
    public static String simplifyParameterName(String parmName) {
        if (parmName != null) {
            // Case-sensitive and cuts exactly three characters, so "FL1log" gives "FL1", "FL1 log"
            // keeps its trailing space and "FL1LOG" is unchanged.
            if (parmName.endsWith("lin") || parmName.endsWith("log")) {
                return parmName.substring(0, parmName.length() - 3);
            }
        }
        return parmName;
    }

}
