/*
 * Turns a table template's computed results into export bytes, and runs a linear regression over
 * the computed samples. Each generator keeps one TableData, which is built on the first
 * calculate() call and reused after that. Every exporter reads that TableData, so calculate() must
 * run before createTableByFileType, the regression methods or getFontOptions.
 * createTableByFileType chooses a writer by document type: tab-delimited, CSV, HTML, SQL inserts,
 * XML spreadsheet, the application's own XML, or a POI binary workbook. In the data, column 0
 * holds the sample name, and data column c matches template column spec c - 1. The two static
 * writers take a TableData directly, so they can be used without a generator.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.StatisticalModelUtility;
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
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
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
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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

public class TableGenerator
{
    /**
     * Supplies the column specs and table name that the HTML, SQL and XML writers read.
     */
    private final TableTemplate fTemplate;
    /**
     * Passed to TableData when it is built; also used for node headers and stain lookups.
     */
    private final Workspace fWorkspace;
    /**
     * Stays null until calculate() runs; updateForNode does nothing while it is null.
     */
    private TableData fData;
    public static final SimpleDateFormat ISO8601FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Assigned only when the constructor gets a non-null list, so it can stay null.
     */
    ColumnSpecList fColumnList;
    public TableGenerator (TableTemplate tableDef, Workspace workspace, ColumnSpecList colList)
    {
        fTemplate = tableDef;
        fWorkspace = workspace;
        fData = null;
        if (colList != null)
            fColumnList = colList;
    }

    public TableData getTableData ()
    {
        return fData;
    }


    /**
     * Builds TableData once and recomputes it on every call, so later calls refresh the same
     * object that the exporters read.
     */
    public void calculate()
    {
        if ( fData == null )
        {
            fData = new TableData(fTemplate, fWorkspace);
        }
        fData.calculate();
    }
    /**
     * Reads fData's sample array, so it needs calculate() to have run. Each call builds a new
     * StatisticalModelUtility from the template's name and column specs.
     */
    public boolean canCalculateLinearRegression()
    {
        StatisticalModelUtility s = new StatisticalModelUtility(fTemplate.getName(), fTemplate.getColSpecs(), fData.getSampleArray());
        return s.canExecuteStatModelRequest();
    }
    /**
     * Runs the regression and shows its response when the utility accepts the request; otherwise
     * it only shows a notice dialog.
     */
    public void calculateLinearRegression()
    {
        StatisticalModelUtility s = new StatisticalModelUtility(fTemplate.getName(), fTemplate.getColSpecs(), fData.getSampleArray());
        if (s.canExecuteStatModelRequest())
        {
            s.executeStatModelRequest();
            s.showResponse();
        }
        else
        {
            SDialogs.notify("Could not calculate linear regression");
        }
    }
    /**
     * Forwards a changed node to the computed data; it is a no-op until calculate() has built
     * fData.
     */
    public void updateForNode(AppNode newNode)
    {
        if ( fData == null )
            return;
        fData.updateForNode(newNode);
    }


    /**
     * Builds its own TableData from the editor and the single column, separate from fData, so the
     * generator's data is not touched. The result can be null.
     */
    public TimePoint[] makeTimeSeries (TEditor editor, ColumnSpec  def)
    {
        TableData data = new TableData(editor, def);
        TimePoint[] tp = data.makeTimePoints();
        if (tp != null)
        {
            System.out.println();
        }
        return tp;
    }

    /**
     * Returns null for a type that none of the branches match. The writers themselves return an
     * empty array when they have nothing to write or fail, so callers can tell these two cases
     * apart.
     */
    public byte[] createTableByFileType (FJDocumentType fileType)
    {
        if ( fileType.equals(FJDocumentType.TAB) )
        {
            return createTableAsTabDelimited();
        }
        else if ( fileType.equals(FJDocumentType.CSV) )
        {
            return createTableAsCSV();
        }
        else if ( fileType.equals(FJDocumentType.EXCEL) )
        {
            return createTableAsExcel();
        }
        else if ( fileType.equals(FJDocumentType.HTML) )
        {
            return createTableAsHTML();
        }
        else if ( fileType.equals(FJDocumentType.SQL) )
        {
            return createTableAsSQL();
        }
        else if ( fileType.equals(FJDocumentType.XML_EXCEL) )
        {
            return createTableAsExcelXML();
        }
        else if ( fileType.equals(FJDocumentType.XML_FENSAZA) )
        {
            return createTableAsFensaZaXML();
        }
        return null;
    }

    /**
     * Builds a single HTML page: a title and heading from the table name, then one bordered table
     * with a header row, the data rows and the summary rows. Body cells are colored through
     * getFontOptions.
     */
    private byte[] createTableAsHTML()
    {
        List colSpecs = fTemplate.getColSpecs();

        // Returns an empty array when the template has no column specs, so no page is produced.
        if ((fTemplate == null) || (colSpecs.isEmpty()))
        {
            return new byte[0];
        }


        StringBuilder sb = new StringBuilder();

        sb.append("<html>");

        String tableName = fTemplate.getName();

        // Only '<' is replaced, with the entity &#60;, in the title and heading text.
        sb.append("<head><title>").append(tableName.replaceAll("<", "&#60;")).append("</title></head>");
        sb.append("<body>");
        sb.append("<h1>").append(fTemplate.getName().replaceAll("<", "&#60;")).append("</h1>");

        String tableBG = "#000000";
        sb.append("<div bgcolor=\"" + tableBG + "\">");

        String tableProperties = "<table width='100%' cellspacing='1' cellpadding='4'  border = '1' >";
        sb.append(tableProperties);


        // With summary stats shown and a length of 10, dataRowCount is 10 and rows 0 to 11 are
        // written, with rows 10 and 11 bold. With them hidden, dataRowCount is 8 and rows 8 and 9
        // get the bold style.
        int dataRowCount = fData.isShowSummaryStats() ? fData.getLength() : fData.getLength() - 2;
        int dataColCount = fData.getWidth();

        String columnHeaderBackColor = "#808080";

        // The empty grey first cell sits above the sample-name column. The loop below then writes
        // one header per template column, which is one fewer than the data width.
        sb.append("<tr><td bgcolor=\"" + columnHeaderBackColor + "\"></td> ");
        for (int c = 0; c < dataColCount - 1; c++)
        {
            String s = ((ColumnSpec)colSpecs.get(c)).nodeToHeader(fWorkspace, false);
            // A formula column shows its parsed formula text in place of the node header.
            if (((ColumnSpec)colSpecs.get(c)).isFormula())
            {
                s = ((ColumnSpec)colSpecs.get(c)).getParsedFormulaString();
            }
            String th = "<th align=\"center\" valign=\"bottom\" bgcolor='" + columnHeaderBackColor + "'><font color='" + "#FFFFFF" + "' >";
            // Line breaks in a header become <br> so that a multi-line header keeps its lines in
            // the cell.
            if (s.contains("\n"))
                s = s.replaceAll("\n", "<br>");
            sb.append(th).append(s);
            sb.append("</font></td>");
        }
        sb.append("</tr>");

        for (int r = 0; r < dataRowCount + 2; r++)
        {
            sb.append("<tr>");
            for (int c = 0; c < dataColCount; c++)
            {
                if (c == 0)
                {
                    // The sample-name column is passed through StringUtil.cleanHTML, and then '<'
                    // is replaced as well.
                    String str = StringUtil.cleanHTML(fData.getNormalizedValueAt(r, c));
                    String td = "<td bgcolor=\"" + "#FFFFFF" + "\">";
                    String s2 = "<font color=\"#000000\" >";
                    sb.append(td).append(s2).append(str.replaceAll("<", "&#60;"));
                    sb.append("</font></td>");
                }
                else
                {
                    // Rows at or past dataRowCount are the summary rows. They are bold and black
                    // on white and skip the heat-map colors.
                    if (r >= dataRowCount)
                    {
                        String td2 = "<td align=\"right\" bgcolor=\"" + "#FFFFFF" + "\">";
                        String s2 = "<font color=\"#000000\" >" + "<b>";
                        sb.append(td2).append(s2).append(fData.getNormalizedValueAt(r, c).replaceAll("<", "&#60;"));
                        sb.append("</b></font></td>");
                    }
                    else
                    {
                        // Data column c uses spec c - 1, because column 0 holds the sample name.
                        FontOptions fontOpts = getFontOptions((ColumnSpec)colSpecs.get(c - 1), r, c);
                        String td3 = "<td align=\"right\" bgcolor=\"" + ColorUtil.colorToString(fontOpts.getBackColor()) + "\">";
                        String s3 = "<font color=\"" + ColorUtil.colorToString(fontOpts.getForeColor()) + "\">";
                        sb.append(td3).append(s3);
                        if (fontOpts.isBold())
                            sb.append("<b>");
                        if (fontOpts.isItalic())
                            sb.append("<i>");
                        String value = fData.getNormalizedValueAt(r, c);
                        if (value != null)
                        {
                            // A value is passed to escapeXmlText only when it contains '<'; other
                            // values are appended as they are.
                            if (value.indexOf('<') >= 0)
                                value = ParseUtil.escapeXmlText(value);
                            sb.append(value);
                        }
                        if (fontOpts.isItalic())
                            sb.append("</i>");
                        if (fontOpts.isBold())
                            sb.append("</b>");
                        sb.append("</font></td>");
                    }
                }
            }
            sb.append("</tr>");
        }
        sb.append("</table></div></body></html>");
        // getBytes() with no argument encodes with the platform default charset.
        return sb.toString().getBytes();
    }

    /**
     * Static, so the out-of-range message is logged once for all generators together, not once for
     * each table.
     */
    private static boolean alreadySpammed = false;
    /**
     * Picks cell colors and styles for one data cell. A null spec or a keyword column gets default
     * FontOptions. Any other column parses the cell's normalized value and checks it against the
     * column's Range.
     */
    FontOptions getFontOptions(ColumnSpec colSpec, int r, int c)
    {
        FontOptions fontOpts;
        if (colSpec == null || colSpec.isKeyword())
        {
            fontOpts = new FontOptions();
        } else
        {
            String value = fData.getValueAt(r, c);
            String normalizedValue = fData.getNormalizedValueAt(r, c);
            double val = ParseUtil.getDouble(normalizedValue);
            // A raw value ending in "%" divides the parsed number by 100. For example, a parsed 45
            // becomes 0.45 before the range check.
            if (value.endsWith("%"))
            {
                val /= 100.0;
            }
            Range rng = colSpec.getRange();
            boolean valid = rng.encloses(val);
            // A value outside the range gets a fixed bold, italic, white-and-red style, so it
            // stands out from the column's own color scale.
            if (!valid && 0 == 0)
            {
                if (!alreadySpammed)
                {
                    Log.error("heatmapping encountered value outside range: " + normalizedValue + ") " + rng.toString());
                    alreadySpammed = true;
                }
                fontOpts = new FontOptions(true, true, Color.white, Color.red);
            } else
            {
                // An in-range value takes its style from the column spec's own options for that
                // number.
                fontOpts = colSpec.getFontOptions(val);
            }
        }
        return fontOpts;
    }



    /**
     * Returns null instead of throwing when col is at or beyond the list size.
     */
    ColumnSpec getColSpec(ArrayList<ColumnSpec> colSpecs, int col)
    {
        if (col >= colSpecs.size())
        {
            return null;
        }
        else
        {
            return (ColumnSpec)colSpecs.get(col);
        }
    }
    ////////////////////////////////////////////////////
    //
    //  export as...
    //
    ////////////////////////////////////////////////////

    // escapes '\', '{' and '}' with a backslash
    String slashExpander (String in)
    {
        // Backslashes are special in both the regex and the replacement of replaceAll, so each
        // Java literal doubles them twice. The input C:\x becomes C:\\x, and a{b} becomes a\{b\}.
        String ret = in.replaceAll("\\\\", "\\\\\\\\");
        ret = ret.replaceAll("\\{", "\\\\\\{");
        ret = ret.replaceAll("}", "\\\\}");
        return ret;
    }

    /**
     * Builds an XML spreadsheet document in DOM. The processing instruction comes first, then a
     * Workbook root holding properties, empty styles and one worksheet named after the table. The
     * DOM is then serialized with a default Transformer.
     */
    private byte[] createTableAsExcelXML()
    {
        List colSpecs = fTemplate.getColSpecs();

        // Two extra rows are written for the summary statistics when they are shown.
        int rowCnt = fData.isShowSummaryStats() ? fData.getLength() + 2 : fData.getLength();
        int colCnt = fData.getWidth();

        try
        {
            DocumentBuilderFactory dbFac = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbFac.newDocumentBuilder();
            Document doc = db.newDocument();

            ProcessingInstruction pi = doc.createProcessingInstruction("mso-application", "progid=\"Excel.Sheet\"");
            doc.appendChild(pi);

            Element root = doc.createElement("Workbook");
            // The namespaces are set as plain attributes, so the serialized file carries the
            // declarations that the spreadsheet schema expects.
            root.setAttribute("xmlns", "urn:schemas-microsoft-com:office:spreadsheet");
            root.setAttribute("xmlns:o", "urn:schemas-microsoft-com:office:office");
            root.setAttribute("xmlns:x", "urn:schemas-microsoft-com:office:excel");
            root.setAttribute("xmlns:ss", "urn:schemas-microsoft-com:office:spreadsheet");
            root.setAttribute("xmlns:html", "http://www.w3.org/TR/REC-html40");

            Element docProps = doc.createElement("DocumentProperties");
            docProps.setAttribute("xmlns", "urn:schemas-microsoft-com:office:office");
            root.appendChild(docProps);
            Element excelDocProps = doc.createElement("ExcelWorkbook");
            excelDocProps.setAttribute("xmlns", "urn:schemas-microsoft-com:office:excel");
            Element protectStructure = doc.createElement("ProtectStructure");
            protectStructure.setTextContent("False");
            excelDocProps.appendChild(protectStructure);
            Element protectWindows = doc.createElement("ProtectWindows");
            protectWindows.setTextContent("False");
            excelDocProps.appendChild(protectWindows);
            root.appendChild(excelDocProps);

            Element doStyles = doc.createElement("Styles");
            root.appendChild(doStyles);

            Element worksheet = doc.createElement("Worksheet");
            worksheet.setAttribute("ss:Name", fTemplate.getName());
            Element table = doc.createElement("Table");

            Element headerRow = doc.createElement("Row");
            // the first header cell labels the sample name column

            String sampleStr = "Sample";
            Element sampleCell = doc.createElement("Cell");
            Element headerData = doc.createElement("Data");
            headerData.setAttribute("ss:Type", "String");
            headerData.setTextContent(sampleStr);
            sampleCell.appendChild(headerData);
            headerRow.appendChild(sampleCell);
            for (int c = 0; c < colSpecs.size(); c++)
            {

                String str = ((ColumnSpec)colSpecs.get(c)).getHeaderStrWithPath(",");
                Element headerCell = doc.createElement("Cell");
                headerData = doc.createElement("Data");
                headerData.setAttribute("ss:Type", "String");
                headerData.setTextContent(str);
                headerCell.appendChild(headerData);
                headerRow.appendChild(headerCell);
            }
            table.appendChild(headerRow);
            for (int r = 0; r < rowCnt; r++)
            {
                Element dataRow = doc.createElement("Row");
                for (int c = 0; c < colCnt; c++)
                {
                    Element dataCell = doc.createElement("Cell");
                    Element dataNode = doc.createElement("Data");
                    String s = fData.getNormalizedValueAt(r, c);
                    //check for a number
                    try
                    {
                        Double.parseDouble(s);
                        dataNode.setAttribute("ss:Type", "Number");
                    }
                    catch (Exception e)
                    {
                        dataNode.setAttribute("ss:Type", "String");
                    }
                    dataNode.setTextContent(s);
                    dataCell.appendChild(dataNode);
                    dataRow.appendChild(dataCell);
                }
                table.appendChild(dataRow);
            }
            worksheet.appendChild(table);
            root.appendChild(worksheet);
            doc.appendChild(root);


            DOMSource source = new DOMSource(doc);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            TransformerFactory tranFactory = TransformerFactory.newInstance();
            Transformer trans = tranFactory.newTransformer();

            trans.transform(source, new StreamResult(baos));
            return baos.toByteArray();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Writes the application's own XML form. A Columns block gives each column spec an id counting
     * from 0 and the settings that matter for its value type. After that comes one Row per data
     * row, holding Entry elements keyed by colId.
     */
    private byte[] createTableAsFensaZaXML()
    {
        // Unlike the other writers, this one never adds the two summary rows.
        int rowCnt = fData.getLength();
        int colCnt = fData.getWidth();

        String wsName = fData.getWorkspace().getDocName();
        String workspaceTitle = wsName;

        try
        {
            List colSpecs = fTemplate.getColSpecs();

            SElement table = new SElement("Table");
            table.setAttribute("name", fTemplate.getName());
            SElement columns = new SElement("Columns");
            int colId = 0;
            for (Iterator it = colSpecs.iterator(); it.hasNext();)
            {
                ColumnSpec cs = (ColumnSpec)it.next();

                SElement overridesCol = new SElement("Column");
                overridesCol.setInt("id", colId);
                String rename = cs.getRename();
                if (rename != null && rename.length() > 0)
                    overridesCol.setString("customRename", rename);
                String valueType = cs.getValueType();
                if (valueType.equals("keyword"))
                    overridesCol.setAttribute("keyword", cs.getString("keyword"));
                else if (valueType.equals("statistic"))
                {
                    overridesCol.setAttribute("analysisPath", cs.getString("analysisPath"));
                    overridesCol.setAttribute("statistic", cs.getString("statistic"));
                    String subset = cs.getString("subset");
                    // The population attribute is left out when the subset is empty or equals
                    // StringDefs.UNGATED.
                    if (subset != null && ! subset.equals("") && ! subset.equals(StringDefs.UNGATED))
                        overridesCol.setAttribute("population", subset);
                    String paramName = cs.getString("parameterName");
                    if (paramName != null && ! paramName.equals(""))
                    {
                        overridesCol.setAttribute("parameterName", paramName);
                        // The stain is looked up with the sample in row 0, column 0, so each
                        // column's stain comes from the first row's sample.
                        overridesCol.setAttribute("stain", fWorkspace.getSampleMgr().lookupStain(fData.getNormalizedValueAt(0,0),paramName));
                    }
                }
                else if (valueType.equals("formula"))
                    overridesCol.setAttribute("formula", cs.getString("formula"));
                columns.addContent(overridesCol);
                colId = colId + 1;
            }
            
            table.addContent(columns);
            for (int r = 0; r < rowCnt; r++)
            {
                SElement row = new SElement("Row");
                row.setString("sample", fData.getNormalizedValueAt(r, 0));
                // Entry colId c takes its value from data column c + 1, past the sample column.
                // The loop stops at whichever is smaller, the spec count or the data width minus
                // one.
                for (int c = 0; c < colSpecs.size() && c < colCnt - 1; c++)
                {
                    SElement entry = new SElement("Entry");
                    entry.setInt("colId",c);
                    entry.addContent(fData.getNormalizedValueAt(r, c + 1));
                    row.addContent(entry);
                }
                table.addContent(row);
                // This is set inside the row loop, so the workspaceTitle attribute is present only
                // when at least one row is written.
                table.setString("workspaceTitle", workspaceTitle);
            }

            // Unlike the other text exporters, this output is encoded explicitly as UTF-8.
            return table.getXMLString().getBytes("UTF-8");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return new byte[0];
    }
    /**
     * Writes comma-separated text using the system line separator. Each header and each data line
     * ends with a trailing comma.
     */
    private byte[] createTableAsCSV()
    {
        int rowCnt = fData.isShowSummaryStats() ? fData.getLength() + 2 : fData.getLength();
        int colCnt = fData.getWidth();

        StringBuilder sb = new StringBuilder();
        String line_sep = System.getProperty("line.separator");


        for (int c = 0; c < colCnt; c++)
        {
            ColumnSpec cs = fData.getColSpecView (c);
            String header_str = cs.getHeaderStr ();
            // Headers that contain "Freq." get " (%)" added to mark the column as a percentage.
            if (header_str.contains("Freq."))
            {
                header_str += " (%)";
            }
            // Quotes are added only when a comma appears after the first character of the header.
            if (header_str.indexOf (",") > 0)
                header_str = '"' + header_str + '"';
            if (header_str.contains("\n"))
                header_str = header_str.replaceAll("\n", " ");
            sb.append(header_str).append(",");
        }
        sb.append(line_sep);

        for (int r = 0; r < rowCnt; r++)
            {
            for (int c = 0; c < colCnt; c++)
            {
                String content;
                // Keyword cells come straight from getCellStr, without doubling double quotes.
                // Other cells join multiple values with " : " and double every double quote.
                if (((ColumnSpec)fData.getColSpecs().get(c)).isKeyword()){
                    content = fData.getCellStr(r,c);
                } else
                {
                    content = fData.getNormalizedValueAt(r, c, " : ").replaceAll("\"", "\"\"");
                }
                // quote cells that contain a comma
                if (content.indexOf(",") > 0)
                        content = '"' + content + '"';

                sb.append(content).append(",");
            }

            sb.append(line_sep);
        }
        return sb.toString().getBytes();
    }

    /**
     * Writes tab-separated text with no tab after the last column. The line ends are CRLF on
     * Windows and LF elsewhere, from HomeEnv rather than the system property.
     */
    private byte[] createTableAsTabDelimited()
    {
        String lineSeparator = (HomeEnv.isWindows())?"\r\n":"\n";
        String tab = "\t";

        int rowCnt = fData.isShowSummaryStats() ? fData.getLength() + 2 : fData.getLength();
        int colCnt = fData.getWidth();

        StringBuilder sb = new StringBuilder();

        for (int c = 0; c < colCnt; c++)
        {
            String header_str;
            ColumnSpec cs = fData.getColSpecView(c);
            // A column with no spec view gets an empty header. If that is column 0, the header
            // becomes "Sample:".
            if (cs == null)
            {
                header_str = "";
            }
            else
            {
                header_str = cs.getHeaderStr();
            }
            if (c == 0 && header_str.isEmpty())
            {
                header_str = "Sample:";
            }
            if (header_str.contains("\n"))
                header_str = header_str.replaceAll("\n", " ");
            sb.append(header_str);
            if (c != colCnt - 1)
                sb.append(tab);
        }

        sb.append(lineSeparator);

        for (int r = 0; r < rowCnt; r++)
        {
            for (int c = 0; c < colCnt; c++)
            {
                // Values are written without escaping, so a value containing a tab or newline
                // changes the layout.
                sb.append(fData.getNormalizedValueAt(r, c, " : "));
                if (c != colCnt - 1)
                    sb.append(tab);
            }
            sb.append(lineSeparator);
        }
        return sb.toString().getBytes();
    }

    /**
     * Writes one INSERT statement per row. The text up to "VALUES (" is built once and then
     * repeated before each later row. For columns A and B holding 1 and 2, a row becomes INSERT
     * INTO 'T' ('A','B') VALUES ('1','2').
     */
    private byte[] createTableAsSQL()
    {
        StringBuilder sb = new StringBuilder();

        String line_sep = System.getProperty("line.separator");

        // Single quotes in the table name are replaced with double quotes rather than doubled.
        sb.append("INSERT INTO '").append(fTemplate.getName().replaceAll("'", "\"")).append("' (");

        List colSpecs = fTemplate.getColSpecs();

        int rowCnt = fData.isShowSummaryStats() ? fData.getLength() + 2 : fData.getLength();
        int colCnt = fData.getWidth();

        // An empty result is returned even though the prefix has already been started.
        if (rowCnt == 0)
            return new byte[0];

        // Index 0 is never set, so it stays null and the sample-name column is never written.
        // Column spec c fills slot c + 1, matching the data column.
        String[] colName = new String[colCnt];

        boolean hasColumnNames = false;
        for (int c = 0; c < colSpecs.size() && c < colCnt - 1; c++)
        {
            String str = ((ColumnSpec)colSpecs.get(c)).getDescriptor();

            // A column with a blank or null descriptor keeps a null name, so it is left out of
            // both the column list and every VALUES list.
            if ((str == null) || ((str = str.trim()).length() == 0))
            {
                colName[c + 1] = null;
            }
            else
            {
                hasColumnNames = true;
                colName[c + 1] = str;

                sb.append('\'').append(colName[c + 1].replace("'", "''")).append("',");
            }
        }

        // With no named column, no statement could be valid, so nothing is returned.
        if (!hasColumnNames)
        {
            return new byte[0];
        }

        // Removes the comma after the last column name.
        sb.deleteCharAt(sb.length() - 1);

        sb.append(") VALUES (");

        String headers = sb.toString();

        for (int r = 0; r < rowCnt; r++)
        {
            boolean hasData = false;

            for (int c = 0; c < colCnt; c++)
            {
                hasData = true;

                // single quotes inside a value are doubled so the literal stays closed
                if (colName[c] != null)
                    sb.append('\'').append(String.valueOf(fData.getNormalizedValueAt(r, c)).replace("'", "''")).append("',");
            }
            if (hasData)
            {
                // Removes the comma after the last value.
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(')').append(line_sep);

            if (r < rowCnt - 1)
            {
                sb.append(headers);
            }
        }
        return sb.toString().getBytes();
    }
    private byte[] createTableAsExcel()
    {
        // Uses "name" as the table name when there is no template.
        return createTableAsExcel(fTemplate == null ? "name" : fTemplate.getName(), fData, fData.isShowSummaryStats());
    }



    /**
     * Writes a one-sheet POI binary workbook. Headers go in sheet row 0 and data row r goes in
     * sheet row r + 1. The counters are shorts, so the sheet is limited to fewer than 32768 rows
     * and columns.
     */
    public static byte[] createTableAsExcel(String tableName, TableData data, boolean showSummaryStats)
    {
        byte[] bytes;
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet();
        int rowCnt = data.getLength() + (showSummaryStats ? 2 : 0);
        int colCnt = data.getWidth();
        HSSFRow headerRow = sheet.createRow((short)0);
        for (short s= 0; s < colCnt; s++)
        {

                HSSFCell headerCell = headerRow.createCell(s);
                String val = data.getColSpecView(s).getHeaderStr();
                if (val.contains("\n"))
                    val = val.replaceAll("\n", " ");
                headerCell.setCellValue(val);

        }

        for (short r = 0; r < rowCnt; r++)
        {
            HSSFRow dataRow = sheet.createRow((short)(r + 1));
            for (short c = 0; c < colCnt; c++)
            {
                String s = data.getNormalizedValueAt(r, c);
                Statistic stat = ((ColumnSpec)data.getColSpecs().get(c)).getStatistic();
                // Read for every cell. With the preference on, frequency statistics are written as
                // text with " %" added instead of as numbers.
                boolean addPercentSign = ((Boolean)Prefs.getPrefs().get((BaseDescriptor)FJPrefsFJML.Gates.showFreqOnPlots)).booleanValue();
                boolean isFreq = (stat != null) && (addPercentSign) && ((stat.isFreq()) || (stat.isFreqTotal()));
                // An empty or null value creates no cell at all, so the spreadsheet cell stays
                // blank.
                if ((s == null) || (s.length() <= 0))
                    continue;
                HSSFCell dataCell = dataRow.createCell(c);
                // Other numeric strings are stored as numbers; everything else is stored as text.
                if ((ParseUtil.isNumber(s)) && (!isFreq))
                {
                    double num = ParseUtil.getDouble(s);
                    dataCell.setCellValue(num);
                }
                else
                {
                    if (isFreq)
                        s += " %";
                    dataCell.setCellValue(s);
                }
            }
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try
        {
            wb.write(os);
        }
        catch (Exception ex)
        {
            return new byte[0];
        }

        bytes = os.toByteArray();
        return bytes;
    }

    /**
     * Works like the instance CSV writer, but it always adds the two summary rows and treats every
     * cell the same way, with no keyword case.
     */
    public static byte[] createTableAsCSV(TableData tableData)
    {
        byte[] bytes;
        int rowCnt = tableData.getLength() + 2;
        int colCnt = tableData.getWidth();

        StringBuilder sb = new StringBuilder();
        String line_sep = System.getProperty("line.separator");

        for (int c = 0; c < colCnt; c++)
        {
            ColumnSpec cs = tableData.getColSpecView(c);
            String header_str = cs.getHeaderStr();
            if (header_str.contains("Freq."))
            {
                header_str = header_str + " (%)";
            }
            if (header_str.indexOf(",") > 0)
                header_str = '"' + header_str + '"';
            if (header_str.contains("\n"))
                header_str = header_str.replaceAll("\n", " ");
            sb.append(header_str).append(",");
        }
        sb.append(line_sep);
        for (int r = 0; r < rowCnt; r++)
        {
            for (int c = 0; c < colCnt; c++)
            {
                String content = tableData.getNormalizedValueAt(r, c, " : ").replaceAll("\"", "\"\"");
                if (content.indexOf(",") > 0)
                    content = '"' + content + '"';
                sb.append(content).append(",");
            }

            sb.append(line_sep);
        }
        bytes = sb.toString().getBytes();
        return bytes;
    }
}
