/*
 * Turns a computed table into export bytes in several formats: tab-delimited, CSV, binary Excel
 * through Apache POI, HTML with heat-map cell colours, SQL INSERT statements, Excel XML
 * spreadsheet, and the application's own XML. An instance holds the template and workspace and
 * creates its TableData the first time calculate() runs. Every instance export method reads fData,
 * so calculate() must run before createTableByFileType or the export hits a null table. The
 * workspace preference for summary statistics decides, in most formats, whether two summary rows
 * past getLength() are written. Two static methods export any given TableData without an instance.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

public class TableGenerator {
    /**
     * Static, so it is shared by all generators; once one out-of-range heat-map value is logged,
     * nothing in this class sets it back, and later ones go unlogged for the life of the class.
     */
    private static boolean alreadySpammed = false;
    private final TableTemplate fTemplate;
    private final Workspace fWorkspace;
    /**
     * Stays null until calculate() runs; updateForNode ignores calls while it is null, and the
     * export methods dereference it.
     */
    private TableData fData;

    /**
     * Pattern gives local time to the second with no zone or milliseconds. SimpleDateFormat keeps
     * mutable state, so threads sharing this one instance need outside synchronisation.
     */
    public static final SimpleDateFormat ISO8601FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Left null when the constructor is given a null list, since it is assigned only for a
     * non-null argument.
     */
    ColumnSpecList fColumnList;

    public TableGenerator(final TableTemplate template, final Workspace workspace, final ColumnSpecList columnList) {
        fTemplate = template;
        fWorkspace = workspace;
        fData = null;
        if (columnList != null) {
            fColumnList = columnList;
        }
    }

    public TableData getTableData() {
        return fData;
    }

    /**
     * The TableData is built once and kept, but its calculate() runs on every call, so repeated
     * calls recompute the same object rather than replace it.
     */
    public void calculate() {
        if (fData == null) {
            fData = new TableData(fTemplate, fWorkspace);
        }
        fData.calculate();
    }

    /**
     * Passes the node change on to the existing table only; before the first calculate() there is
     * nothing to update.
     */
    public void updateForNode(final AppNode node) {
        if (fData == null) {
            return;
        }
        fData.updateForNode(node);
    }

    /**
     * Builds a separate TableData from the editor and one column spec and never touches fData, so
     * it works before or without calculate(). The result may be null and is passed back as is.
     */
    public TimePoint[] makeTimeSeries(final TEditor template, final ColumnSpec aColumnSpec) {

        final TableData td = new TableData(template, aColumnSpec);
        final TimePoint[] tmmpt = td.makeTimePoints();
        if (tmmpt != null) {
            System.out.println();
        }

        return tmmpt;
    }

    /**
     * Picks an exporter by comparing fileType with each supported constant in turn; a type not
     * listed returns null, and a null fileType throws NullPointerException on the first equals
     * call.
     */
    public byte[] createTableByFileType(final FJDocumentType fileType) {
        if (fileType.equals(FJDocumentType.TAB)) {
            return createTableAsTabDelimited();
        }
        if (fileType.equals(FJDocumentType.CSV)) {
            return createTableAsCSV();
        }
        if (fileType.equals(FJDocumentType.EXCEL)) {
            return createTableAsExcel();
        }
        if (fileType.equals(FJDocumentType.HTML)) {
            return createTableAsHTML();
        }
        if (fileType.equals(FJDocumentType.SQL)) {
            return createTableAsSQL();
        }
        if (fileType.equals(FJDocumentType.XML_EXCEL)) {
            return createTableAsExcelXML();
        }
        if (fileType.equals(FJDocumentType.XML_FENSAZA)) {
            return createTableAsFensaZaXML();
        }
        return null;
    }

    private byte[] createTableAsHTML() {
        // The template is read here before the null test on the next line, so the test only guards
        // against an empty column list; with no columns the method returns an empty array.
        final List colSpecs = fTemplate.getColSpecs();

        if ((fTemplate != null) && (!colSpecs.isEmpty())) {
            // Header
            final StringBuilder sb = new StringBuilder();

            sb.append("<html>");
            // Each '<' in the template name becomes the numeric entity so the name cannot open a
            // tag in the title or heading.
            sb.append("<head><title>").append(fTemplate.getName().replaceAll("<", "&#60;")).append("</title></head>");
            sb.append("<body>");
            sb.append("<h1>").append(fTemplate.getName().replaceAll("<", "&#60;")).append("</h1>");
            final String tableTagTemplate = "<div bgcolor=\"#000000\"><" + "table"
                    + " width='100%' cellspacing='1' cellpadding='4'  border = "
                    + "'1'"
                    + " >";
            sb.append(tableTagTemplate);

            int dataRowCount;
            // With summary stats on, dataRowCount is the full length; off, it is two less. The row
            // loop always runs to dataRowCount + 2, so for a length of 10 it writes rows 0 to 11
            // when on and rows 0 to 9 when off, and the last two rows written are bold.
            if (fWorkspace.getPrefs().get(FJPrefsFJML.Tables.showSummaryStats).booleanValue()) {
                dataRowCount = fData.getLength(); // includes all data
            } else {
                dataRowCount = fData.getLength() - 2; // without the summary rows
            }

            final int colCount = fData.getWidth();
            // The empty grey cell sits above the label column. The header loop then runs colCount
            // - 1 times, and header c comes from column spec c, which lines up with data column c
            // + 1.
            sb.append("<tr><td bgcolor=\"#808080\"></td> ");
            for (int c = 0; c < colCount - 1; c++) {
                final ColumnSpec colSpec = (ColumnSpec) colSpecs.get(c);
                final String colHead = colSpec.nodeToHeader(fWorkspace, false);

                final String tmpColHead = "<th align=\"center\" valign=\"bottom\" bgcolor='#808080'><font color='#FFFFFF' >" + colHead;
                sb.append(tmpColHead);
                sb.append("</font></td>");
            }
            sb.append("</tr>");

            // Build rows
            for (int r = 0; r < dataRowCount + 2; r++) {
                sb.append("<tr>");
                for (int c = 0; c < colCount; c++) {
                    // Column 0 holds the row label; it goes through cleanHTML and then has '<'
                    // replaced, and it gets no heat-map colour.
                    if (c == 0) {
                        final String tmp = fData.getNormalizedValueAt(r, c);
                        final String body = StringUtil.cleanHTML(tmp);
                        final String tmpCellValue = "<td bgcolor=\"#FFFFFF\"><font color=\"#000000\" >" + body.replaceAll("<", "&#60;");
                        sb.append(tmpCellValue);
                        sb.append("</font></td>");
                    } else {
                        // Rows at index dataRowCount and beyond are drawn as summary rows: bold,
                        // right-aligned, no colour from the column's range.
                        if (r >= dataRowCount) {
                            final String tmpCellValue = "<td align=\"right\" bgcolor=\"#FFFFFF\"><font color=\"#000000\" >" + "<b>" + fData.getNormalizedValueAt(r, c).replaceAll("<", "&#60;");
                            sb.append(tmpCellValue);
                            sb.append("</b></font></td>");
                        } else {
                            // The spec index is one less than the data column index because data
                            // column 0 is the label with no spec.
                            final ColumnSpec colSpec = (ColumnSpec) colSpecs.get(c - 1);
                            // The colours, bold and italic come from the column's range, so the
                            // opening tags here and the closing tags below must stay in reverse
                            // order to nest.
                            final FontOptions format = getFontOptions(colSpec, r, c);
                            sb.append("<td align=\"right\" bgcolor=\"" + ColorUtil.colorToString(format.getBackColor()));
                            sb.append("\"><font color=\"" + ColorUtil.colorToString(format.getForeColor()) + "\">");
                            if (format.isBold()) {
                                sb.append("<b>");
                            }
                            if (format.isItalic()) {
                                sb.append("<i>");
                            }
                            String value = fData.getNormalizedValueAt(r, c);
                            if (value != null) {
                                // Text is escaped only when it holds a '<'; a value such as "a &
                                // b" without '<' is appended unchanged.
                                if (value.indexOf('<') >= 0) {
                                    value = ParseUtil.escapeXmlText(value);
                                }
                                sb.append(value);
                            }
                            if (format.isItalic()) {
                                sb.append("</i>");
                            }
                            if (format.isBold()) {
                                sb.append("</b>");
                            }
                            sb.append("</font></td>");
                        }
                    }
                }
                sb.append("</tr>");
            }
            sb.append("</table>");
            sb.append("</div>");
            sb.append("</body>");
            sb.append("</html>");
            // String.getBytes() with no argument encodes in the platform default charset, unlike
            // the application XML export, which asks for UTF-8.
            return sb.toString().getBytes();
        }
        return new byte[0];
    }

    /**
     * Keyword columns and a null spec get a default FontOptions with no range check. For the rest,
     * the normalized text is parsed. If the displayed text ends in '%', the number is divided by
     * 100, so a cell shown as "45%" whose normalized text parses to 45 is checked as 0.45. A value
     * outside the column's range gets a fixed bold/italic FontOptions with white and red colours.
     * Any other value takes the spec's own options for that number.
     */
    FontOptions getFontOptions(final ColumnSpec colSpec, final int row, final int col) {
        FontOptions result = new FontOptions();
        if ((colSpec == null) || (colSpec.isKeyword())) {
            return result;
        }
        final String displayString = fData.getValueAt(row, col);
        final String valString = fData.getNormalizedValueAt(row, col);
        double val = ParseUtil.getDouble(valString);
        if (displayString.endsWith("%")) {
            val = val / 100;
        }
        boolean error = false;

        final Range r = colSpec.getRange();
        // Range.encloses decides the in-range case; everything after this point assumes the value
        // falls inside the column's range.
        final boolean encloses = r.encloses(val);
        if (!encloses && !error) {
            // don't spam the console.
            if (!alreadySpammed) {
                Log.error("heatmapping encountered value outside range: " + valString + ") " + r.toString());

                alreadySpammed = true;
            }
            return new FontOptions(true, true, Color.white, Color.red);
        }
        result = colSpec.getFontOptions(val);
        return result;
    }

    /**
     * An index at or past the end yields null instead of an exception; a negative index still
     * reaches list.get and throws IndexOutOfBoundsException.
     */
    ColumnSpec getColSpec(final ArrayList<ColumnSpec> list, final int index) {
        if (index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Backslashes must be doubled first: escaping the braces first would add backslashes that the
     * doubling step would then double again. Traced: a{b\c} becomes a\{b\\c\}.
     */
    String slashExpander(final String s) {
        // All of needed replacement has to occur in a *very* specific order.
        return s.replaceAll("\\\\", "\\\\\\\\").replaceAll("\\{", "\\\\\\{").replaceAll("}", "\\\\}");
    }

    /**
     * Builds the document in the DOM and serialises it with a default Transformer; any failure is
     * printed and an empty array is returned.
     */
    private byte[] createTableAsExcelXML() {

        int dataRowCount;
        // Here summary stats on means getLength() + 2 rows and off means getLength(), so the two
        // summary rows are added past the data rather than taken from it.
        if (fWorkspace.getPrefs().get(FJPrefsFJML.Tables.showSummaryStats).booleanValue()) {
            dataRowCount = fData.getLength() + 2; // includes all data and summary data
        } else {
            dataRowCount = fData.getLength();
        }

        final int colCount = fData.getWidth();

        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final Document doc = builder.newDocument();
            // The mso-application processing instruction is what lets Excel open this XML directly
            // as a spreadsheet; it is appended before the root, so it comes first in the output.
            final ProcessingInstruction header = doc.createProcessingInstruction("mso-application", "progid=\"Excel.Sheet\"");
            doc.appendChild(header);
            final Element root = doc.createElement("Workbook");
            // The builder here is not namespace-aware, so these xmlns declarations are written as
            // plain attributes, which the serialiser emits as they stand.
            root.setAttribute("xmlns", "urn:schemas-microsoft-com:office:spreadsheet");
            root.setAttribute("xmlns:o", "urn:schemas-microsoft-com:office:office");
            root.setAttribute("xmlns:x", "urn:schemas-microsoft-com:office:excel");
            root.setAttribute("xmlns:ss", "urn:schemas-microsoft-com:office:spreadsheet");
            root.setAttribute("xmlns:html", "http://www.w3.org/TR/REC-html40");
            final Element docProps = doc.createElement("DocumentProperties");
            docProps.setAttribute("xmlns", "urn:schemas-microsoft-com:office:office");
            root.appendChild(docProps);

            final Element excelWorkbook = doc.createElement("ExcelWorkbook");
            excelWorkbook.setAttribute("xmlns", "urn:schemas-microsoft-com:office:excel");
            final Element protectStructure = doc.createElement("ProtectStructure");
            protectStructure.setTextContent("False");
            excelWorkbook.appendChild(protectStructure);
            final Element protectWindows = doc.createElement("ProtectWindows");
            protectWindows.setTextContent("False");
            excelWorkbook.appendChild(protectWindows);
            root.appendChild(excelWorkbook);


            // An empty Styles element; cells get no style references.
            final Element styleSheet = doc.createElement("Styles");
            root.appendChild(styleSheet);


            final Element worksheet = doc.createElement("Worksheet");
            worksheet.setAttribute("ss:Name", fTemplate.getName());
            final Element table = doc.createElement("Table");
            // Unlike the binary Excel and CSV exports, no header row is written; the first Row is
            // data row 0.
            for (int r = 0; r < dataRowCount; r++) {
                final Element row = doc.createElement("Row");
                for (int c = 0; c < colCount; c++) {
                    final Element cell = doc.createElement("Cell");
                    final Element data = doc.createElement("Data");

                    final String value = fData.getNormalizedValueAt(r, c);
                    // Cells that parse as numbers are typed as numbers
                    try {
                        Double.parseDouble(value);
                        data.setAttribute("ss:Type", "Number");
                    } catch (Exception e) {
                        data.setAttribute("ss:Type", "String");
                    }
                    data.setTextContent(value);

                    cell.appendChild(data);
                    row.appendChild(cell);
                }
                table.appendChild(row);
            }
            worksheet.appendChild(table);
            root.appendChild(worksheet);
            // The root is added last, after the processing instruction, so the document order is
            // PI then Workbook.
            doc.appendChild(root);

            final Source source = new DOMSource(doc);
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final Result result = new StreamResult(bos);
            final TransformerFactory transFactory = TransformerFactory.newInstance();
            // A Transformer with no stylesheet copies the DOM to the stream unchanged, with its
            // default output settings.
            final Transformer transformer = transFactory.newTransformer();
            transformer.transform(source, result);
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return new byte[0];
    }

    private byte[] createTableAsFensaZaXML() {
        // Every row from 0 to getLength() - 1 is written, whatever the summary-stats preference
        // says.
        final int dataRowCount = fData.getLength(); // includes all data
        final int colCount = fData.getWidth();

        final String docName = fData.getWorkspace().getDocName();

        try {
            final List colSpecs = fTemplate.getColSpecs();
            final SElement table = new SElement("Table");
            table.setAttribute("name", fTemplate.getName());

            // Each Column gets an id equal to its position in the spec list; row entries below use
            // the same number as colId, so the two must be counted the same way.
            int colIndex = 0;
            final SElement colElts = new SElement("Columns");
            for (final ListIterator it = fTemplate.getColSpecs().listIterator(); it.hasNext(); ) {
                final ColumnSpec c = (ColumnSpec) it.next();
                final SElement colElt = new SElement("Column");

                colElt.setInt("id", colIndex);

                final String rename = c.getRename();
                if (rename != null && rename.length() > 0) {
                    colElt.setString("customRename", rename);
                }
                final String colKind = c.getValueType();

                // Keyword columns record only the keyword; statistic columns record analysis path
                // and statistic, plus population and parameter only when present. Other kinds get
                // no extra attributes.
                if (colKind.equals("keyword")) {
                    colElt.setAttribute("keyword", c.getString("keyword"));
                } else if (colKind.equals("statistic")) {
                    colElt.setAttribute("analysisPath", c.getString("analysisPath"));
                    colElt.setAttribute("statistic", c.getString("statistic"));
                    final String subset = c.getString("subset");
                    // The population attribute is left out both when the subset is empty and when
                    // it equals the ungated marker.
                    if (subset != null && !subset.equals("") && !subset.equals(StringDefs.UNGATED)) {
                        colElt.setAttribute("population", subset);
                    }
                    final String parameter = c.getString("parameterName");
                    if (parameter != null && !parameter.equals("")) {
                        colElt.setAttribute("parameterName", parameter);
                        // The stain is looked up with the label in row 0, column 0 for every
                        // column, so all columns take their stain from the first row's sample.
                        colElt.setAttribute("stain", fWorkspace.getSampleMgr().lookupStain(fData.getNormalizedValueAt(0, 0), parameter));
                    }
                }

                colIndex++;
                colElts.addContent(colElt);
            }
            table.addContent(colElts);

            // Build rows
            for (int r = 0; r < dataRowCount; r++) {
                final SElement rowElement = new SElement("Row");

                // Data column 0 is the row label, written as the row's sample field, so entry c
                // reads data column c + 1.
                final String tableRowId = fData.getNormalizedValueAt(r, 0);
                int c;
                rowElement.setString("sample", tableRowId);
                // Stops at whichever ends first, the spec list or the data columns after the
                // label, so a short spec list leaves trailing data columns out.
                for (c = 0; (c < colSpecs.size()) && (c < colCount - 1); c++) {

                    final SElement cellElement = new SElement("Entry");
                    cellElement.setInt("colId", c);
                    cellElement.addContent(fData.getNormalizedValueAt(r, c + 1));
                    rowElement.addContent(cellElement);
                }
                table.addContent(rowElement);
                table.setString("workspaceTitle", docName);
            }
            // UTF-8 is named here, so this output does not depend on the platform charset.
            return table.getXMLString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return new byte[0];
    }


    private byte[] createTableAsCSV() {
        // Always writes getLength() + 2 rows; the summary-stats preference is not read in CSV
        // export.
        final int dataRowCount = fData.getLength() + 2; // includes all data and summary data
        final int colCount = fData.getWidth();
        final StringBuilder sb = new StringBuilder();
        final String eol = System.getProperty("line.separator");

        // Header row
        for (int c = 0; c < colCount; c++) {
            // Headers come from the table's own column views, one per data column including the
            // label column.
            final ColumnSpec csv = fData.getColSpecView(c);
            String colHead = csv.getHeaderStr();

            // massage the output and append "(%)" to freq_stats
            if (colHead.contains("Freq.")) {
                colHead = colHead + " (%)";
            }

            // A header with a comma after its first character is quoted, so Mean, CD4 becomes
            // "Mean, CD4"; quotes inside a header are not doubled.
            if (colHead.indexOf(",") > 0) {
                colHead = '"' + colHead + '"';
            }
            // Each header and each cell is followed by a comma, so every line ends with a trailing
            // comma.
            sb.append(colHead).append(",");
        }
        sb.append(eol);


        // Build rows
        for (int r = 0; r < dataRowCount; r++) {
            for (int c = 0; c < colCount; c++) {
                String value;

                // Keyword cells use the raw cell string as is; other cells use the normalized text
                // joined with " : " and have each '"' doubled, so 5"x becomes 5""x.
                if (fData.getColSpecs().get(c).isKeyword()) {
                    value = fData.getCellStr(r, c);
                } else {
                    value = fData.getNormalizedValueAt(r, c, " : ");
                    value = value.replaceAll("\"", "\"\"");
                }
                if (value.indexOf(",") > 0) {
                    value = '"' + value + '"';
                }
                sb.append(value).append(",");
            }

            sb.append(eol);
        }
        return sb.toString().getBytes();
    }


    private byte[] createTableAsTabDelimited() {
        // The line ending is chosen from HomeEnv.isWindows(): CRLF on Windows, LF elsewhere, not
        // the line.separator property the CSV export uses.
        final boolean isWindows = HomeEnv.isWindows();
        final String tabToken = "\t";
        final String lineSeparator = isWindows ? "\r\n" : "\n";

        int dataRowCount;
        if (fWorkspace.getPrefs().get(FJPrefsFJML.Tables.showSummaryStats).booleanValue()) {
            dataRowCount = fData.getLength() + 2; // includes all data and summary data
        } else {
            dataRowCount = fData.getLength();
        }

        final int colCount = fData.getWidth();
        final StringBuilder sb = new StringBuilder();

        // Header row
        for (int col = 0; col < colCount; col++) {
            final ColumnSpec csv = fData.getColSpecView(col);

            // A null column view gives an empty header; an empty first header is replaced so the
            // label column has a title.
            String colHead = csv == null ? "" : csv.getHeaderStr();
            // Leading column is the node name, so give it a suggestive title
            if ((col == 0) && colHead.isEmpty()) {
                colHead = "Sample:";
            }

            sb.append(colHead);
            // Tabs go only between columns, so lines have no trailing tab.
            if (col != (colCount - 1)) {
                sb.append(tabToken);
            }
        }
        sb.append(lineSeparator);


        for (int r = 0; r < dataRowCount; r++) {
            String lineValue;

            for (int col = 0; col < colCount; col++) {
                // Cells are not quoted or escaped, so a tab or line break inside a value passes
                // straight into the output.
                lineValue = fData.getNormalizedValueAt(r, col, " : ");
                sb.append(lineValue);

                if (col != (colCount - 1)) {
                    sb.append(tabToken);
                }

            } // columns
            sb.append(lineSeparator);
        } // rows
        return sb.toString().getBytes();
    }

    private byte[] createTableAsSQL() {
        final StringBuilder sb = new StringBuilder();
        final String eol = System.getProperty("line.separator");
        // INSERT INTO tablename (column1,column2,column3,...) VALUES (value1,value2,value3,...);
        sb.append("INSERT INTO '").append(fTemplate.getName().replaceAll("'", "\"")).append("' (");

        final List colSpecs = fTemplate.getColSpecs();

        int dataRowCount;
        if (fWorkspace.getPrefs().get(FJPrefsFJML.Tables.showSummaryStats).booleanValue()) {
            dataRowCount = fData.getLength() + 2; // includes all data and summary data
        } else {
            dataRowCount = fData.getLength();
        }

        // No rows means no statement at all, even though the INSERT prefix has already been
        // started.
        if (dataRowCount == 0) {
            return new byte[0];
        }

        final int colCount = fData.getWidth();
        // Sized by data width but filled by spec index; a null entry marks a spec whose descriptor
        // is missing or blank.
        final String[] columns = new String[colCount];

        // Test to see if we have any column names (descriptors)
        boolean hasDescriptors = false;
        int i;
        for (i = 0; i < colSpecs.size(); i++) {
            ColumnSpec colSpec;
            colSpec = (ColumnSpec) colSpecs.get(i);
            final String tmpStr;
            final String desc = colSpec.getDescriptor();
            // Only a descriptor that is non-empty after trimming names a column; its single quotes
            // are doubled, so O'Neil is written as 'O''Neil'.
            if ((desc != null) && ((tmpStr = desc.trim()).length() > 0)) {
                hasDescriptors = true;
                columns[i] = tmpStr;
                sb.append('\'').append(columns[i].replace("'", "''")).append("',");
            } else {
                columns[i] = null;
            }
        }

        // With no descriptor on any column no statement can be formed, so the whole export is
        // empty.
        if (!hasDescriptors) {
            return new byte[0];
        }

        // Removes the comma left after the last column name.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(") VALUES (");

        // The prefix up to "VALUES (" is kept so each later row can start a fresh INSERT with the
        // same column list.
        final String header = sb.toString();

        for (int r = 0; r < dataRowCount; r++) {
            boolean rowHasSomeData = false;
            for (int c = 0; c < colCount; c++) {
                rowHasSomeData = true;
                // Only columns with a descriptor get a value; data column c + 1 is read because
                // column 0 is the row label.
                if (columns[c] != null) {
                    final String cellValue = fData.getNormalizedValueAt(r, c + 1);
                    // A null cell is appended as the text null, so it is written as the quoted
                    // string 'null'.
                    sb.append('\'').append(cellValue == null ? null : cellValue.replace("'", "''")).append("',");
                }
            }
            // The flag is set as soon as any column is visited, so whenever colCount is above zero
            // the last character, the trailing comma, is removed before the row is closed.
            if (rowHasSomeData) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(')').append(eol);
            // Every row but the last is followed by a new prefix, so two rows give two INSERT
            // lines, each ending with a line break and no semicolon.
            if (r < dataRowCount - 1) {
                sb.append(header);
            }
        }
        return sb.toString().getBytes();
    }

    private byte[] createTableAsExcel() {
        // A null template falls back to the fixed title "name"; the title is passed on but the
        // sheet itself is created without a name.
        final String tableTitle = (fTemplate == null) ? "name" : fTemplate.getName();
        final boolean showSummaryStats = fWorkspace.getPrefs().get(FJPrefsFJML.Tables.showSummaryStats).booleanValue();

        return createTableAsExcel(tableTitle, fData, showSummaryStats);
    }


    public static byte[] createTableAsExcel(final String tableTitle, final TableData data, final boolean showSummaryStats) {
        final HSSFWorkbook wbook = new HSSFWorkbook();

        final HSSFSheet sheet = wbook.createSheet();
        // Summary stats on adds the two summary rows after getLength() data rows.
        final int dataRowCount = data.getLength() + ((showSummaryStats) ? 2 : 0);
        final int colCount = data.getWidth();

        // Header row
        final HSSFRow headerRow = sheet.createRow(0);
        for (short c = 0; c < colCount; c++) {
            final HSSFCell cell = headerRow.createCell(c);
            cell.setCellValue(data.getColSpecView(c).getHeaderStr());
        }

        // Build rows
        for (short r = 0; r < dataRowCount; r++) {
            final HSSFRow row = sheet.createRow(r + 1);
            for (short c = 0; c < colCount; c++) {
                final String value = data.getNormalizedValueAt(r, c);

                final Statistic currentStatistic = data.getColSpecs().get(c).getStatistic();
                // The global preference is read again for each cell; a column counts as a
                // frequency column only when this preference is on and its statistic is a
                // frequency or total frequency.
                final boolean showFreqOnPlots = Prefs.getPrefs().get(FJPrefsFJML.Gates.showFreqOnPlots).booleanValue();
                boolean isFreqStat;
                if ((currentStatistic == null) || !showFreqOnPlots) {
                    isFreqStat = false;
                } else {
                    if ((!currentStatistic.isFreq()) && (!currentStatistic.isFreqTotal())) {
                        isFreqStat = false;
                    } else {
                        isFreqStat = true;
                    }
                }

                // Null or empty values create no cell, leaving a blank in the sheet.
                if ((value != null) && (value.length() > 0)) {
                    final HSSFCell cell = row.createCell(c);

                    // Numeric text is stored as a number so spreadsheet formulas can use it;
                    // frequency values are stored as text with " %" appended, so 12.5 becomes
                    // "12.5 %".
                    if (ParseUtil.isNumber(value) && !isFreqStat) {
                        cell.setCellValue(ParseUtil.getDouble(value));
                    } else if (isFreqStat) {
                        cell.setCellValue(value + " %");
                    } else {
                        cell.setCellValue(value);
                    }
                }

            }
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            wbook.write(out);
        } catch (Exception e) {
            return new byte[0];
        }
        return out.toByteArray();
    }

    /**
     * Same layout as the instance CSV export, except keyword columns get no special case: every
     * cell uses the normalized text with " : " and doubled quotes.
     */
    public static byte[] createTableAsCSV(final TableData data) {
        final int dataRowCount = data.getLength() + 2; // includes all data and summary data
        final int colCount = data.getWidth();
        final StringBuilder sb = new StringBuilder();
        final String eol = System.getProperty("line.separator");

        // Header row
        for (int c = 0; c < colCount; c++) {
            final ColumnSpec csv = data.getColSpecView(c);
            String colHead = csv.getHeaderStr();

            // massage the output and append "(%)" to freq_stats
            if (colHead.contains("Freq.")) {
                colHead = colHead + " (%)";
            }

            if (colHead.indexOf(",") > 0) {
                colHead = '"' + colHead + '"';
            }
            sb.append(colHead).append(",");
        }
        sb.append(eol);

        // Build rows
        for (int r = 0; r < dataRowCount; r++) {

            for (int c = 0; c < colCount; c++) {
                String value;
                value = data.getNormalizedValueAt(r, c, " : ");
                value = value.replaceAll("\"", "\"\"");

                if (value.indexOf(",") > 0) {
                    value = '"' + value + '"';
                }
                sb.append(value).append(",");
            }

            sb.append(eol);
        }
        return sb.toString().getBytes();
    }

}
