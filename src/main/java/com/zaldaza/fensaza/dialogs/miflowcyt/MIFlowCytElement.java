/*
 * Holds a MIFlowCyt experiment as an XML element whose child sections contain the annotation
 * fields. getField reads one field from one section, and the named getters wrap it for the
 * overview section. getFieldPairs collects those fields into keyword pairs, which toHTML renders
 * as an HTML table under the experiment name. addFigure appends figures into a figures section
 * that it creates on first use.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.fcs.MIFLOW;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * This is the FensaZa representation of the MIFlowCyt XML block.
 * In addition to the elements that reflect the contents of the
 * embedded dialog, the block also contains a figures block
 * with encoded images and formatted tables.
 */
public class MIFlowCytElement extends SElement {

    /**
     * Column headings that toHTML writes across the top of the HTML table.
     */
    String[] sections = {"Overview", "Specimen", "Instrument", "Analysis", "Figures"};


    public MIFlowCytElement() {
        super(MIFLOW.experiment.toString());
    }
    public MIFlowCytElement(SElement source) {
      super(source);
    }

    public void print() {
        toHTML();

    }

    String getExpID() {
        return getField(MIFLOW.overview, MIFLOW.id);
    }

    String getExperimentName() {
        return getField(MIFLOW.overview, MIFLOW.exp_name);
    }

    String getCreated() {
        return getField(MIFLOW.overview, MIFLOW.created);
    }

    String getDateEnd() {
        return getField(MIFLOW.overview, MIFLOW.date_end);
    }

    String getProject() {
        return getField(MIFLOW.overview, MIFLOW.project);
    }

    String getPrimary() {
        return getField(MIFLOW.overview, MIFLOW.primary_researcher);
    }

    String getPI() {
        return getField(MIFLOW.overview, MIFLOW.primary_investigator);
    }

    String getOrganization() {
        return getField(MIFLOW.overview, MIFLOW.organization);
    }

    String getKeywords() {
        return getField(MIFLOW.overview, MIFLOW.keywords);
    }

    /**
     * Always returns the nine overview fields in this fixed order, each keyed by its MIFLOW name;
     * missing fields come back as empty strings.
     */
    private KeywordList getFieldPairs() {
        KeywordList fieldPairs = new KeywordList();
        fieldPairs.add(new Keyword(MIFLOW.id.toString(), getExpID()));
        fieldPairs.add(new Keyword(MIFLOW.exp_name.toString(), getExperimentName()));
        fieldPairs.add(new Keyword(MIFLOW.created.toString(), getCreated()));
        fieldPairs.add(new Keyword(MIFLOW.date_end.toString(), getDateEnd()));
        fieldPairs.add(new Keyword(MIFLOW.project.toString(), getProject()));
        fieldPairs.add(new Keyword(MIFLOW.primary_researcher.toString(), getPrimary()));
        fieldPairs.add(new Keyword(MIFLOW.primary_investigator.toString(), getPI()));
        fieldPairs.add(new Keyword(MIFLOW.organization.toString(), getOrganization()));
        fieldPairs.add(new Keyword(MIFLOW.keywords.toString(), getKeywords()));
        return fieldPairs;
    }

    /**
     * Returns the text of the field child inside the section child; for example, overview then id
     * gives the experiment id. If either child is missing, the result is an empty string instead
     * of null.
     */
    String getField(MIFLOW section, MIFLOW field) {
        String answer = "";
        SElement sectionE = getChild(section.toString());
        if (sectionE != null) {
            SElement fieldE = sectionE.getChild(field.toString());
            if (fieldE != null) return fieldE.getText();
        }
        return answer;
    }

    /**
     * Creates the figures section on the first call and reuses it afterwards, so every figure
     * lands in one section; each add also plays a click sound.
     */
    public void addFigure(FigureSpec spec) {
        SElement figures = getChild(MIFLOW.figures.toString());
        if(figures==null) addContent(figures = new SElement(MIFLOW.figures.toString()));
        figures.addContent(spec);
        SoundUtil.click();
    }

    /**
     * Builds an HTML string: the experiment name as a heading, a header row of the section names,
     * then one row per overview field from Keyword.toHTMLRow.
     */
    public String toHTML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        // Only "<" is replaced by its numeric entity, so "a<b" becomes "a&#60;b".
        sb.append("<h3>").append(getExperimentName().replaceAll("<", "&#60;")).append("</h3>");
        String bgcolor = "000000";
        sb.append("<div bgcolor=\"#").append(bgcolor).append("\">");
        sb.append("<table  frame=\"border\" rules=\"all\" cellspacing=\"2\">");

        // Writes one heading cell per section name, five in all.
        for (int i = 0; i < sections.length; i++) {
            String s = sections[i];
            sb.append("<th align=\"left\"");
                sb.append("bgcolor=\"#808080\"");
            sb.append(">");
            sb.append("<font color=\"#FFFFFF\" >");
            sb.append(s);
            sb.append("</font>");
            sb.append("</td>");

        }
        sb.append("</tr>");
        // Rows come from getFieldPairs, so every field appears even when its value is empty.
        KeywordList fieldPairs = getFieldPairs();
        for (Keyword kw : fieldPairs) {
            sb.append(kw.toHTMLRow());
        }
        sb.append("</table>");
        sb.append("</div>");

        sb.append("</html>");
        return sb.toString();
    }


}
