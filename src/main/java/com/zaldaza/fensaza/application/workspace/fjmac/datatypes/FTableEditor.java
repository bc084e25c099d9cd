/*
 * Reads the table-editor records of the binary workspace and converts each record's embedded XML
 * into Table and TColumn elements under one TableEditor element. Read walks the records up to the
 * length stated at their start and passes each XML string to addTable. addTable appends to the
 * shared eTableEditor, so getXML's result is complete only after Read. Statistic columns get a
 * display name and an identifier built from parameter, stain, statistic and percentile, and
 * formatting rules become FormatCriteria children.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.enumerations.CriteriaTest;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FTableEditor implements StringDefs {
    private final MacWorkspace mw;
    private String tableSettings;
    /**
     * Built once in the constructor and appended to by every addTable call, so repeated Read calls
     * add tables rather than replace them.
     */
    private final SElement eTableEditor;

    public FTableEditor(MacWorkspace fworkspace) throws IOException {
        mw = fworkspace;
        eTableEditor = new SElement("TableEditor");
    }

    public void Read(BinReader br) throws IOException {
        br.start("FTableEditor.Read(br)");
        int finalOffset = 0;
        boolean readDone = false;
        int curRecLen = br.readInt("handleSize");
        // The end is measured from the offset just after the length, so the type field read next
        // counts inside the record. For example, offset 100 and length 500 give an end of 600.
        finalOffset = br.getOffset() + curRecLen;
        int tableType = br.readInt("type");

        // A length under 5 leaves no room beyond the type field, so no sub-records are read.
        if (curRecLen < 5)
            readDone = true;
        while (!readDone) {
            int nSubRecs = br.readInt("strLen");
            int subRecLen = br.readShort("flags");
            short s1 = br.readShort("strange bytes");
            String sRecName = br.readStringTilChar("title", '\t');
            // The XML text is length-prefixed, and the int argument is read before the string
            // itself.
            String tableSettings = br.readStreamString("tableSettings", br.readInt("xmlLen"));

            addTable(tableSettings);

            // The loop ends once the reader reaches or passes the computed end, and a record that
            // crosses the end is still read in full first.
            if (br.getOffset() >= finalOffset)
                readDone = true;
        }


        br.endLocation();
    }

    private void addTable(String _tableSettings) throws IOException {
        // Wrapping the fragment in one root lets several sibling table elements parse as a single
        // XML document.
        this.tableSettings = "<TableEditor>" + _tableSettings + "</TableEditor>";
        XMLUtil xmlUtil = new XMLUtil();
        SElement elements = xmlUtil.stringToElement(this.tableSettings);
        List children = elements.getChildren();
        for (int i = 0; i < children.size(); i++) {
            SElement child = (SElement) children.get(i);
            SElement eTable = new SElement("Table");
            eTable.setString("name", child.getAttributeValue("name"));
            List tablechildren = child.getChildren();
            for (int j = 0; j < tablechildren.size(); j++) {
                SElement tablechild = (SElement) tablechildren.get(j);
                SElement eTColumn = new SElement("TColumn");
                // Lower-cased so that "Statistic" and "statistic" compare equal in the three tests
                // below.
                String sValueType = tablechild.getString("valueType").toLowerCase();
                boolean isStatistic = sValueType.equals("statistic");
                boolean isKeyword = sValueType.equals("keyword");
                boolean isFormula = sValueType.equals("formula");
                String popPath = "";
                if (isStatistic) {
                    popPath = tablechild.getString("subset");
                    // The ungated subset maps to an empty path.
                    if (popPath.equals(UNGATED)) {
                        popPath = "";
                    }
                    eTColumn.setString("analysisPath", popPath);
                    String parameter = tablechild.getString("parameter");
                    String stain = tablechild.getString("stain");
                    String statistic = tablechild.getString("statistic");
                    String percentile = "";
                    // The pattern must match the whole statistic. "95th %ile" becomes statistic
                    // "%ile" with percentile "95", while "Mean" is left as it is.
                    Pattern pileName = Pattern.compile("(\\d+)\\w+ %ile");
                    Matcher m = pileName.matcher(statistic);
                    if(m.matches()) {
                        statistic = "%ile";
                        percentile = m.group(1);
                    }

                    parameter = GParameter.normalizeName(parameter, false, null);
                    // Each part is added only if it is non-empty. A parameter normalized to
                    // "FL1-A", stain "CD4 " and the percentile case above give "(FL1-A) CD4 : %ile
                    // (95)".
                    String name = "";
                    if (parameter.length() > 0) {
                        name += "(" + parameter + ")" + " ";
                    }
                    if (stain.length() > 0) {
                        name = name + stain.trim() + " : ";
                    }
                    if (statistic.length() > 0) {
                        name = name + statistic;
                    }
                    if(percentile.length() > 0) {
                        name = name + " (" + percentile + ")";
                    }

                    eTColumn.setString("name", name);

                    //just need something unique.. name identifier doesnt leave room for the parm specific percentile
                    eTColumn.setString("identifier", statistic + parameter + percentile);

                    eTColumn.setString("statistic", statistic);
                    eTColumn.setString("parameterName", parameter);
                    if(percentile.length() > 0)
                        eTColumn.setString("percentile", percentile);

                } else {
                    // Unknown types are only reported, and the column is still built with the
                    // generic attributes below.
                    if (!isKeyword && !isFormula)
                        System.err.println("new valueType (" + sValueType + ") in column attributes in table editor reading in FTableEditor.java");
                }
                // Columns of every type receive these attributes. The formula comes from the
                // source only for formula columns, and the column rename only for non-keyword
                // columns.
                eTColumn.setString("rename", "");
                eTColumn.setString("formula", isFormula ? tablechild.getString("expression") : "");
                eTColumn.setString("valueType", sValueType);
                eTColumn.setString("columnRename", isKeyword ? "" : tablechild.getString("name"));
                eTColumn.setString("popname", isStatistic ? popPath : "");
                eTColumn.setInt("iscontrolvalue", 0);
                eTColumn.setInt("ishiddencolumn", 0);
                eTColumn.setInt("heatMap", 0);
                eTColumn.setInt("hideValue", 0);
                // Formula columns get no keyword attribute, while statistic columns get an empty
                // one.
                if (isKeyword) {
                    String keyword = tablechild.getString("keyword");
                    eTColumn.setString("keyword", keyword);
                } else if (isStatistic) {
                    eTColumn.setString("keyword", "");
                }

                SElement eFormatting = tablechild.getChild("Formatting");
                if (eFormatting != null) {
                    List children2 = eFormatting.getChildren();
                    // The position k becomes each criterion's order, which keeps the rules in
                    // their source order.
                    for (int k = 0; k < children2.size(); k++) {
                        SElement child2 = (SElement) children2.get(k);
                        SElement eFormatCriteria = new SElement("FormatCriteria");
                        CriteriaTest crittest = CriteriaTest.find(child2.getString("comparator"));
                        // An unrecognised comparator leaves crittest unset instead of failing.
                        if (crittest != null)
                            eFormatCriteria.setString("crittest", crittest.getActionCommand());
                        eFormatCriteria.setString("critvar", toCritVar(child2.getString("BasisValue")));
                        eFormatCriteria.setString("firstcritrange", child2.getString("firstValue"));
                        eFormatCriteria.setString("secondcritrange", toSecondCrit(
                                child2.getString("secondValue"), child2
                                        .getString("comparator")));
                        eFormatCriteria.setString("textcolor", toColor(child2.getString("textColor"), "000000"));
                        eFormatCriteria.setString("backcolor", toColor(child2.getString("backgroundColor"), "FFFFFF"));
                        eFormatCriteria.setString("bold", toTextAttr(child2.getString("useBold")));
                        eFormatCriteria.setString("italic", toTextAttr(child2.getString("useItalic")));
                        eFormatCriteria.setString("order", String.valueOf(k));
                        eTColumn.addContent(eFormatCriteria);
                    }
                }
                eTable.addContent(eTColumn);
            }
            eTableEditor.addContent(eTable);
        }

    }

    /**
     * Maps the two known basis names to display text. Null or any other value gives an empty
     * string.
     */
    private String toCritVar(String val) {
        if (val == null)
            return "";
        if (val.equals("BasisValue"))
            return "Value";
        if (val.equals("TScore"))
            return "SDs from mean";
        return "";
    }

    /**
     * Keeps the second bound only for comparators whose name contains "Between", since the others
     * need a single value.
     */
    private String toSecondCrit(String th, String type) {
        if (type.indexOf("Between") == -1)
            return "";
        else
            return th;
    }

    /**
     * Strips one leading '#', so "#FF0000" gives "FF0000". Null or empty gives the caller's
     * default.
     */
    private String toColor(String s, String def) {
        if (s == null || s.length() == 0)
            return def;
        if (s.startsWith("#"))
            s = s.substring(1);
        return s;
    }

    /**
     * Null or empty becomes "0", and any other text passes through unchanged.
     */
    private String toTextAttr(String s) {
        if (s == null || s.length() == 0)
            return "0";
        return s;
    }

    /**
     * Appends ".fcs" when the sample manager's name lacks it, so "tube1" becomes "tube1.fcs".
     */
    public String getPopName(String filename) {
        String name = mw.getSampleMgr().getPopName(filename);
        if (!name.endsWith(".fcs"))
            name += ".fcs";
        return name;
    }


    /**
     * Returns the accumulated element itself, so changes the caller makes show in this object's
     * later results.
     */
    public SElement getXML() {
        return eTableEditor;
    }

    class DataListElement {
        short type;
        short flags;
        String name;
        int payloadLength;
        int payload;
    }


}
