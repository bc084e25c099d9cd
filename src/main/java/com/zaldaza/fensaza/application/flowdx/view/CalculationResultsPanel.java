/*
 * Turns an XML results element into an HTML table shown in a read-only scrolling text pane, with
 * one of three formatters chosen by the command passed to the constructor. Each formatter looks
 * for its own response child (FMeasureResponse, VMeasureResponse or MatchRatioResponse), writes a
 * header row of agent names taken from the first FcsFile, then writes a filename row and value
 * cells for every FcsFile. Numeric attribute strings all pass through formatValue, which shares
 * one static DecimalFormat. A null element or a missing response child yields an empty string,
 * which leaves the pane blank.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.fensaza.application.flowdx.actions.FlowDxCommand;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class CalculationResultsPanel extends JPanel {
    /**
     * Allows up to seven fraction digits and drops trailing zeros, using the default locale's
     * decimal separator: 1.23456789 becomes "1.2345679" and 2.0 becomes "2".
     */
    private static DecimalFormat formatter = new DecimalFormat("###.#######");
    private JTextPane fTextPane = new JTextPane();

    /**
     * The pane is configured and added before the switch, so setText fills an HTML pane that is
     * already set up. Commands other than the three calculation cases leave it empty, and
     * F-measure output is always requested in concise form here.
     */
    public CalculationResultsPanel(FlowDxCommand command, SElement fflowdxresultson) {
        JPanel panel = createMatchRatioPanel();
        add(panel);
        switch (command) {
            case CALC_MATCH_RATIO:
                fTextPane.setText(formatMatchRatioResult(fflowdxresultson));
                break;
            case CALC_F_MEASURE:
                fTextPane.setText(formatFMeasureResult(fflowdxresultson, true));
                break;
            case CALC_V_MEASURE:
                fTextPane.setText(formatVMeasureResult(fflowdxresultson));
                break;
        }
    }

    /**
     * Setting the HTML content type here, before the constructor calls setText, makes the table
     * markup render instead of showing as raw text. The pane is wrapped in a scroll pane inside a
     * vertical box.
     */
    private JPanel createMatchRatioPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JScrollPane pane = new JScrollPane(fTextPane);
        fTextPane.setContentType("text/html");
        fTextPane.setEditable(false);
        fTextPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        panel.add(pane);
        return panel;
    }


    /**
     * Outputs more compact results if concise is true
     */
    private String formatFMeasureResult(SElement fflowdxresultson, boolean concise) {
        if (fflowdxresultson == null)
            return "";
        StringWriter writer = new StringWriter();
        writer.append("<html>\n<table border=\"1\">\n");

        // Header row
        boolean firstRow = true;
        // Both a null root and a missing FMeasureResponse return "" before any markup is used, so
        // the partly written writer is simply discarded.
        SElement child = fflowdxresultson.getChild("FMeasureResponse");
        if (child == null)
            return "";


        List<String> analysisIdList = new ArrayList<String>();
        List<String> populationNameList = new ArrayList<String>();

        // Row labels come only from the first FcsFile's first Analysis, and every file is laid out
        // against this list. A population that appears only in later files or analyses gets no
        // row, and if the first file has no Analysis the list stays empty, so only filename rows
        // are written.
        if (child.getChild("FcsFile") != null && child.getChild("FcsFile").getChild("Analysis") != null) {
            List<SElement> children = child.getChild("FcsFile").getChild("Analysis").getChildren("Population");
            for (SElement popElem : children) {
                populationNameList.add(popElem.getString("populationName"));
            }

        }

        // The header is written once, from the first FcsFile's Analysis agents, so columns line up
        // only if later files list their analyses in the same order.
        for (SElement fcsFileNode : child.getChildren("FcsFile")) {
            // build header row from the first FcsFile row
            if (firstRow) {
                writer.append("<tr><td></td>");
                for (SElement analysisNode : fcsFileNode.getChildren("Analysis")) {
                    analysisIdList.add(analysisNode.getString("analysisId"));
                    writer.append("<td align=\"right\" >")
                            .append(analysisNode.getString("agent"))
                            .append("</td>");
                }
                writer.append("</tr>");
                firstRow = false;
            }


            // filename row
            String fileName = UriUtil.stripFJRemoteRef(fcsFileNode.getString("filename"));
            // Keeps only the text after the last "_~_" marker, so "batch_~_tube3.fcs" becomes
            // "tube3.fcs". A marker at index 0 stays in place because li must be greater than 0.
            int li = fileName.lastIndexOf("_~_");
            if (li > 0) {
                fileName = fileName.substring(li + "_~_".length(), fileName.length());
            }

            // The filename cell spans the label column plus one column per analysis; for example,
            // 3 analyses give colspan 4. In concise mode no FMeasure cells follow, so this cell
            // fills the whole row.
            writer.append("<tr><td colspan=\"" + (1 + fcsFileNode.getChildren("Analysis").size()) + "\" >")
                    .append(fileName)
                    .append("</td>");
            for (SElement analysisNode : fcsFileNode.getChildren("Analysis")) {
                String value = analysisNode.getString("fMeasure");
                // Per-analysis FMeasure cells appear only in non-concise mode and only when the
                // attribute is non-empty, because formatValue cannot parse an empty string.
                if (!concise && !value.isEmpty()) {
                    writer.append("<td align=\"right\" >")
                            .append("FMeasure")
                            .append(" = ")
                            .append(formatValue(value))
                            .append("</td>");

                }
            }
            writer.append("</tr>");


            // One row is written per population name. Within it, an analysis contributes a cell
            // only for Population children whose populationName matches, so an analysis lacking
            // that population leaves the row one cell short.
            for (String populationName : populationNameList) {
                writer.append("<tr><td width=\"150\" >")
                        .append(populationName)
                        .append("</td>");
                for (SElement analysisNode : fcsFileNode.getChildren("Analysis")) {
                    for (SElement popNode : analysisNode.getChildren("Population")) {
                        if (populationName.equals(popNode.getString("populationName"))) {
                            writer.append("<td align=\"right\" width=\"150\" >");

                            String value = popNode.getString("fMeasure");
                            if (!concise && !value.isEmpty()) {
                                writer.append("FMeasure")
                                        .append(" = ")
                                        .append(formatValue(value))
                                        .append("<br>");
                            }
                            // Loop over clusters
                            for (SElement clusterNode : popNode.getChildren("Cluster")) {
                                String clusterValue = clusterNode.getString("fMeasure");

                                // If outputting concise result, only print values from 1 to 1 cluster mapping
                                if (!concise || populationName.equals(clusterNode.getString("populationName"))) {
                                    if (concise)
                                        writer.append(formatValue(clusterValue));
                                    else
                                        writer.append(clusterNode.getString("populationName"))
                                                .append(" = ")
                                                .append(formatValue(clusterValue))
                                                .append("<br>");
                                }

                            }
                            writer.append("</td>");

                        }
                    }
                }
                writer.append("</tr>");
            }
        }

        writer.append("</table>\n</html>\n");
        return writer.toString();
    }

    private String formatVMeasureResult(SElement fflowdxresultson) {
        if (fflowdxresultson == null)
            return "";
        StringWriter writer = new StringWriter();
        writer.append("<html>\n<table border=\"1\">\n");

        // Header row
        boolean firstRow = true;

        // Null handling, the header row and the filename cleanup all follow formatFMeasureResult;
        // only the body of each row differs.
        SElement child = fflowdxresultson.getChild("VMeasureResponse");
        if (child == null)
            return "";


        List<String> analysisIdList = new ArrayList<String>();
        List<String> populationNameList = new ArrayList<String>();

        if (child.getChild("FcsFile") != null && child.getChild("FcsFile").getChild("Analysis") != null) {
            List<SElement> children = child.getChild("FcsFile").getChild("Analysis").getChildren("Population");
            for (SElement popElem : children) {
                populationNameList.add(popElem.getString("populationName"));
            }

        }

        for (SElement fcsFileNode : child.getChildren("FcsFile")) {
            // build header row from the first FcsFile row
            if (firstRow) {
                writer.append("<tr><td></td>");
                for (SElement analysisNode : fcsFileNode.getChildren("Analysis")) {
                    analysisIdList.add(analysisNode.getString("analysisId"));
                    writer.append("<td align=\"right\" >")
                            .append(analysisNode.getString("agent"))
                            .append("</td>");
                }
                writer.append("</tr>");
                firstRow = false;
            }

            // filename row
            String fileName = UriUtil.stripFJRemoteRef(fcsFileNode.getString("filename"));
            int li = fileName.lastIndexOf("_~_");
            if (li > 0) {
                fileName = fileName.substring(li + "_~_".length(), fileName.length());
            }

            // Unlike the F-measure table, the filename shares its row with the value cells, one
            // cell per Analysis in header order.
            writer.append("<tr><td>")
                    .append(fileName)
                    .append("</td>");

            // Each of the three scores gets its own line only when its attribute is non-empty. An
            // analysis with none of them still gets an empty cell, which keeps the columns
            // aligned.
            for (SElement analysisNode : fcsFileNode.getChildren("Analysis")) {
                writer.append("<td align=\"right\" >");
                String vMeasureValue = analysisNode.getString("vMeasure");
                if (!vMeasureValue.isEmpty()) {
                    writer.append("VMeasure")
                            .append(" = ")
                            .append(formatValue(vMeasureValue))
                            .append("<br>");
                }
                String homogeneityValue = analysisNode.getString("homogeneity");
                if (!homogeneityValue.isEmpty()) {
                    writer.append("homogeneity")
                            .append(" = ")
                            .append(formatValue(homogeneityValue))
                            .append("<br>");
                }
                String completenessValue = analysisNode.getString("completeness");
                if (!completenessValue.isEmpty()) {
                    writer.append("completeness")
                            .append(" = ")
                            .append(formatValue(completenessValue))
                            .append("<br>");
                }
                writer.append("</td>");
            }
            writer.append("</tr>");


        }

        writer.append("</table>\n</html>\n");
        return writer.toString();
    }

    private String formatMatchRatioResult(SElement fflowdxresultson) {
        if (fflowdxresultson == null)
            return "";
        StringWriter writer = new StringWriter();
        writer.append("<html>\n<table border=\"1\">\n");

        // Header row
        boolean firstRow = true;

        SElement child = fflowdxresultson.getChild("MatchRatioResponse");
        if (child == null)
            return "";
        for (SElement fcsFileNode : child.getChildren("FcsFile")) {
            // build header row from the first FcsFile row
            if (firstRow) {
                writer.append("<tr><td></td>");
                // Header agents come from the MatchRatioResult children of the first Population of
                // the first FcsFile, so every population's results must follow that same agent
                // order to sit under the right heading.
                for (SElement analysisNode : fcsFileNode.getChild("Population").getChildren("MatchRatioResult")) {
                    writer.append("<td align=\"right\" >")
                            .append(analysisNode.getString("agent"))
                            .append("</td>");
                }
                writer.append("</tr>");
                firstRow = false;
            }


            // filename row
            String fileName = UriUtil.stripFJRemoteRef(fcsFileNode.getString("filename"));
            int li = fileName.lastIndexOf("_~_");
            if (li > 0) {
                fileName = fileName.substring(li + "_~_".length(), fileName.length());
            }

            // The filename row spans a fixed 10 columns and closes its own row.
            writer.append("<tr><td colspan=\"10\">")
                    .append(fileName)
                    .append("</td></tr>");

            // population rows
            for (SElement popNode : fcsFileNode.getChildren("Population")) {
                // The population label is read from the "name" attribute here, not from
                // "populationName" as in the F-measure response.
                String popName = popNode.getString("name");
                writer.append("<td width=\"150\" >")
                        .append(popName)
                        .append("</td>");
                // Writes one right-aligned cell per MatchRatioResult, in document order, under the
                // matching header column.
                for (SElement matchNode : popNode.getChildren("MatchRatioResult")) {
                    String value = matchNode.getString("value");
                    writer.append("<td align=\"right\" width=\"150\" >")
                            .append(formatValue(value))
                            .append("</td>");
                }
                writer.append("</tr>");
            }
        }

        writer.append("</table>\n</html>\n");
        return writer.toString();
    }

    private String formatValue(String s) {
        // Double.parseDouble throws NumberFormatException for empty or non-numeric text and
        // NullPointerException for null; either exception propagates through the formatter and out
        // of the constructor.
        double d = Double.parseDouble(s);
        return formatter.format(d);
    }

}
