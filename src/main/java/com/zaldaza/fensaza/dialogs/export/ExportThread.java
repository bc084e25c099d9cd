/*
 * Exports the selected populations in the background by way of engine queries built by
 * PopulationExporter from the export dialog's populations, parameters, keywords and options. run
 * builds the query list, shows a progress dialog, and sends the first query with itself as
 * callback. Each callback removes and sends the next one, so the shared queries list shrinks until
 * the last response arrives. The final callback closes the progress dialog, fetches a remote
 * result file over HTTP, and hands a single message back to the dialog through reportErrorLater.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.PopulationExporter;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.FEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.uri.HttpFile;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the export queries one at a time. The first starts in run(), and each callback starts the
 * next; earlier responses are checked for errors and the last response is examined for the result.
 */
public class ExportThread extends Thread implements QueryCallback {
    private static final DictKey WERE = new DictKey("dlog.export.were");
    private static final DictKey WAS = new DictKey("dlog.export.was");
    private static final DictKey SUCCESS2 = new DictKey("dlog.export.success2");
    private static final DictKey SUCCESS = new DictKey("dlog.export.success");

    private static final ErrorKey PARSEERR = new ErrorKey("dlog.export.parseerr");
    private static final ErrorKey UNKNOWNERR = new ErrorKey("dlog.export.unkownerr");

    ExportDialog fDialog;
    Workspace workspace;

    /**
     * Queries still to send. callback uses an empty list to know that the current response answers
     * the last query.
     */
    private ArrayList<SElement> queries;
    private ExportProgressDialog progressDialog = null;
    /**
     * Holds the first error from an intermediate response. It overrides the final message, even a
     * success.
     */
    private String fEarlierError = null;

    private int exportedEvents;
    boolean concatenate;
    boolean useHeader;
    String formatStr;
    boolean useStainKey;
    TreeSet<String> fKeywords;

    public ExportThread(ExportDialog dialog, int events, boolean concatenate, boolean useHeader, String formatStr, boolean useStainKey) {
        super("Export");
        fDialog = dialog;
        workspace = fDialog.getWorkspace();
        exportedEvents = events;
        this.useStainKey = useStainKey;
        this.concatenate = concatenate;
        this.useHeader = useHeader;
        this.formatStr = formatStr;
        fKeywords = fDialog.getKeywords();
    }

    private ArrayList<SElement> createQueries() {
        // make fKeywords a list
        List<String> keywordsList = new ArrayList<String>();
        // A TreeSet iterates in sorted order, so the keywords reach the exporter sorted.
        keywordsList.addAll(fKeywords);

        PopulationExporter popExporter = new PopulationExporter(fDialog.getPopulations(), fDialog.getSelectedParametersList(), concatenate, formatStr, fDialog.getExportFilePath(), exportedEvents, keywordsList);
        popExporter.setWriteHeader(useHeader);
        popExporter.setUseStainForHeader(useStainKey);

        return popExporter.createQueries();
    }

    public void run() {
        // create and show progress dialog on the AWT Swing thread
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The progress dialog is built on the Swing thread later, so it may still be null
                // when callback runs; callback checks for that.
                progressDialog = new ExportProgressDialog(workspace, fDialog);
                progressDialog.setVisible(true);
            }
        });

        try {
            queries = createQueries();

            // An empty query list makes remove(0) throw IndexOutOfBoundsException. The catch below
            // then shows it as an export error.
            SElement query = queries.remove(0);

            preProcessExportQuery(query);

            Query exportQuery = new Query(query, this);
            exportQuery.executeQuery();
        } catch (final Exception e) {
            e.printStackTrace();

            try {
                // invokeAndWait holds this thread until the modal message dialog is dismissed and
                // the export dialog is hidden.
                SwingUtilities.invokeAndWait(new Runnable() {
                    String error;

                    // Returns this so the exception message can be passed into the anonymous
                    // Runnable at creation.
                    public Runnable setError(String error) {
                        this.error = error;
                        return this;
                    }

                    public void run() {
                        JOptionPane.showMessageDialog(fDialog, error, ExportDialog.EXPORTERR.lookup(), JOptionPane.ERROR_MESSAGE);
                        fDialog.setVisible(false);
                    }
                }.setError(e.getMessage()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows FcmlQuery, Export, Population and DataSet, returning quietly if any step is missing.
     * Only a remote data set URI marks the export to make its name unique.
     */
    private void preProcessExportQuery(SElement query) {
        if (query == null)
            return;

        SElement fcml = query.getChild("FcmlQuery");
        if (fcml == null)
            return;

        SElement export = fcml.getChild("Export");
        if (export == null)
            return;

        SElement pop = export.getChild("Population");
        if (pop == null)
            return;

        SElement ds = pop.getChild("DataSet");
        if (ds == null)
            return;

        String uri = ds.getString("uri");

        if (UriUtil.isRemote(uri))
            export.setBool("makeNameUnique", true);
    }


    /**
     * Copies the Export attributes into a new Export element. It keeps a shortened output name,
     * the dialog's source group, the concat flag, the parameters, one gate path and, for several
     * populations, the keywords.
     */
    private SElement createTemplateExportRequest(SElement query) {
        SElement fcml = query.getChild("FcmlQuery");
        if (fcml == null)
            return null;

        SElement export = fcml.getChild("Export");
        if (export == null)
            return null;

        SElement template = new SElement("Export");
        template.copyAttributes(export);

        String outputFile = template.getString("outputFile");
        int lastSlash = outputFile.lastIndexOf(File.separatorChar);
        int lastDot = outputFile.lastIndexOf('.');
        // Example: "/data/out/sample.pop1.csv" becomes "sample.pop1" and then "pop1". A name with
        // no separator after position 0 or no dot is kept whole.
        if (lastSlash > 0 && lastDot > 0) {
            outputFile = outputFile.substring(lastSlash + 1, lastDot);
            int lastHardDot = outputFile.lastIndexOf('.');
            if (lastHardDot > 0) {
                outputFile = outputFile.substring(lastHardDot + 1);
            }
        }
        template.setString("outputFile", outputFile);
        template.setString("group", fDialog.getSourceGroup());
        template.removeAttribute("exportedEvents");
        boolean multiPop = export.getChildren("Population").size() > 1;

        template.setBool("concat", multiPop);

        //////// PARAMETERS /////////////////
        SElement parameters = export.getChild("Parameters");
        if (parameters != null) {
            SElement parameters2 = parameters.copy();
            template.addContent(parameters2);
        }

        //////// POPULATIONS ///////////////
        List<SElement> pops = (List<SElement>) (List) export.getChildren("Population");

        // Only the first population that has a Gate contributes its path, because the loop breaks
        // after adding it.
        for (SElement pop : pops) {
            SElement gate = pop.getChild("Gate");
            if (gate == null)
                continue;
            SElement gate2 = new SElement("Gate");
            template.addContent(gate2);
            gate2.setString("path", gate.getString("path"));
            break;
        }

        //////// KEYWORDS  ///////////////
        if (multiPop && !fKeywords.isEmpty()) {
            SElement element = new SElement("Keywords");
            template.addContent(element);
            for (String kw : fKeywords) {
                SElement kwElement = new SElement("Keyword");
                element.addContent(kwElement);
                kwElement.setString("key", kw);
            }

        }
        return template;
    }

    /**
     * Builds the queries the same way run does, but sends none.
     */
    public void save() {
        queries = createQueries();
        if (queries == null || queries.isEmpty()) {
            return;
        }
    }

    @Override
    public void callback(SElement response) {
        // Intermediate responses are only checked for errors; only the response to the last query is parsed.
        if (queries.size() > 0) {
            // Only the first error found in an intermediate response is kept. A null response
            // counts as no error, and the next query is sent anyway.
            SElement earlierError = response == null ? null : response.findAnyChildWithName("Error");
            if (earlierError != null && fEarlierError == null)
                fEarlierError = new EngineErrorMgr().getErrorMessage(earlierError);
            Query exportQuery = new Query(queries.remove(0), this);
            exportQuery.executeQuery();
            return;
        }

        // From here the response answers the last query.
        if (progressDialog != null) {
            progressDialog.stopAndClose();
        }
        fDialog.setExporting(false);
        // The message starts as the unknown-error text and changes only on a placed success, an
        // engine error, or a parse failure.
        String message = UNKNOWNERR.lookup();
        try {
            SElement fcmlRsp = response.getChild("FcmlQuery");
            SElement export = fcmlRsp == null ? null : fcmlRsp.getChild("Export");
            // The type is compared, ignoring case, with the engine's fixed success value.
            if (export != null && export.getString("type").equalsIgnoreCase(FEML.success)) {
                String destination = export.getString("destination");
                boolean placed = true;
                // A destination that starts with "http" means the engine wrote the file remotely.
                // It then counts as placed only if the downloaded local file exists and renaming
                // it onto the dialog's export file succeeds.
                if (!destination.isEmpty() && (destination.startsWith("http") || destination.startsWith("https"))) {
                    // remote destination, download it to the local export file
                    placed = false;
                    try {
                        URI nextUri = new URI(destination);

                        // The download listener methods are empty. The outcome is judged only by
                        // whether hFile's local file exists after the job is submitted.
                        HttpFile hFile = new HttpFile(nextUri, null);
                        // download from the URL
                        DownloadManager.DownloadJob job = new DownloadManager.DownloadJob(
                                0L, null, hFile, new DownloadManager.DownloadListener() {

                            @Override
                            public void downloadFinished(DownloadManager.DownloadJob job) {

                            }

                            @Override
                            public void downloadFailed(DownloadManager.DownloadJob job, FJFileRef fileRef, Exception e) {
                            }

                            @Override
                            public void downloadProgress(DownloadManager.DownloadJob job, FJFileRef fileRef, int percentProgress) {
                            }
                        });
                        DownloadManager.getInstance().submitJob(job, true);
                        File localFile = hFile.getLocalFile();
                        if (localFile.exists()) {
                            File destinationFILE = fDialog.getExportFile();
                            placed = localFile.renameTo(destinationFILE);
                        }
                    } catch (Exception ex) {
                        // Download problems are printed; the message stays the unknown-error text.
                        ex.printStackTrace();
                    }
                }
                if (placed) {
                    // A multi-file export reports the plural success wording without a path, while
                    // a single file is named by its export path.
                    String first = fDialog.isMultiFileExport() ? WERE.lookup() : fDialog.getExportFilePath() + " " + WAS.lookup();
                    message = first + " " + SUCCESS2.lookup();
                }


            } else {
                // Without an Error element the unknown-error message stays.
                SElement error = response.findAnyChildWithName("Error");

                if (error != null) {
                    EngineErrorMgr errMgr = new EngineErrorMgr();
                    message = errMgr.getErrorMessage(error);
                }
            }

        } catch (Exception ignore) {
            // Any exception while reading the response, such as a null final response, replaces
            // the message with the parse-error text.
            message = PARSEERR.lookup();
        }
        // An earlier intermediate error wins over the final outcome, so a partly failed export is
        // never reported as a success.
        if (fEarlierError != null)
            message = fEarlierError;
        fDialog.reportErrorLater(message);
    }
}
