/*
 * Runs an export on its own thread: PopulationExporter2 turns the model into engine request
 * elements, and the planned output files are checked for duplicates or existing files when a
 * dialog can be shown. The requests then go to a fixed thread pool in batches the size of the
 * pool, and a fresh CountDownLatch holds this thread until each batch is done. Each ExportProcess
 * runs one query and counts the latch down once, either in its failure path or at the end of its
 * callback. The callback locates the result file, downloading server-side results, and reports it
 * to the progress dialog. Calling cancel() or shutdown() shuts the shared executor, after which
 * later batches are not submitted.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.engine.HttpClientExecuterInterface;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Create multiple query requests and submit that to executor for execution. Export of each sample is updated via a
 * progress dialog.
 */
public class ExportThread2 extends Thread {
    /**
     * Compared case-insensitively with the Export element's "type" attribute to decide whether a
     * query succeeded.
     */
    private static final String SUCCESS = "success";
    private static final ErrorKey UNKNOWNERR = new ErrorKey("dlog.export.unkownerr");
    private static final FormatKey OVERWRITE_EXISTING_FILES =
        new FormatKey("export.dialog.overwrite");
    private static final ErrorKey CONFLICTING_NAMING_FILES =
        new ErrorKey("export.dialog.namingconflict");

    private ExportModel model;
    private FJDialog parent;
    /**
     * Created only when not headless, and every use is guarded by isHeadless.
     */
    private ExportProgressDialog2 progress;
    private ExecutorService executor;
    /**
     * Replaced for each batch; each ExportProcess keeps the latch it was constructed with.
     */
    private CountDownLatch countDownLatch;
    /**
     * Read once at construction; when true no progress dialog is built and the output-file checks
     * are skipped.
     */
    private boolean isHeadless;

    /**
     * Set to false just before the last batch is submitted and never reset.
     */
    private boolean isCancellable = true;
    /**
     * Assigned in run() before any process starts; callbacks use its output-file map, keyed by the
     * request element.
     */
    PopulationExporter2 exporter;

    public ExportThread2(ExportModel model, FJDialog parent) {
        this.model = model;
        this.parent = parent;
        isHeadless = FJApplication.getInstance().isHeadless();
    }

    public ExportModel getModel() {
        return model;
    }

    public boolean isCancellable() {
        return isCancellable;
    }

    @Override
    public void run() {
        // The pool is the preference minus two, at least one, so 8 gives 6 and 2 gives max(1, 0) =
        // 1; the same number is the batch size.
        Integer threadPoolSize =
            FJPrefs.getPrefs().get(PrefsFEML.Engine.taskExecutorThreadPoolSize);
        int size = Math.max(1, threadPoolSize - 2);
        executor = Executors.newFixedThreadPool(size);

        if (!isHeadless) {
            // Built on this thread but made visible later on the EDT.
            progress = new ExportProgressDialog2(parent, null, this);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    progress.setVisible(true);
                }
            });
        }

        exporter = new PopulationExporter2(model);
        List<SElement> queries = exporter.makeEngineRequests();

        // Skipped when headless or when the executor is already shut down, for example by
        // cancel().
        if (!isHeadless && !executor.isShutdown()) {

            Collection<File> files = exporter.getOutputLocalFiles().values();
            // Counts ordered pairs of distinct File objects that are equal, so outputs a, b, a
            // give 2; only whether it is above zero matters.
            int numDups = 0;
            for (File f1 : files) {
                for (File f2 : files) {
                    // The identity test skips comparing a file with itself; equal but separate
                    // objects are still counted.
                    if (f1 == f2) continue;
                    if (f1.equals(f2)) {
                        numDups++;
                    }
                }
            }

            int numExisting = 0;
            for (File f : files) {
                if (FileUtil.exists(f)) {
                    numExisting++;
                }
            }

            // +++ check if any file names in output are the same
            boolean doCancel = false;
            // Duplicate names always cancel the export, while existing files cancel it only when
            // the user declines to overwrite them.
            if (numDups > 0) {
                SDialogs.notify(CONFLICTING_NAMING_FILES, progress,
                    "workspaces-and-samples/samples-and-file-types/ws-export/");
                doCancel = true;
            } else {
                // check to see if any output files already exist
                if (numExisting > 0) {
                    // numExisting is passed twice as format arguments.
                    if (!SDialogs.confirm(OVERWRITE_EXISTING_FILES.withArgs(numExisting, numExisting), false, progress)) {
                        doCancel = true;
                    }
                }
            }

            // Shutting the executor here makes every executeQueries call below return without
            // submitting anything.
            if (doCancel) {
                SwingUtil.invokeOnEDT(new Runnable() {
                    public void run() {
                        progress.cancel();
                    }
                });
                shutdown();
            } else {
                // update progress dialog
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        progress.setFiles(exporter.getOutputLocalFiles().values());
                    }
                });
            }
            // --- check if any file names in output are the same

        }

        if (queries != null) {
            // With 7 queries and a size of 3, the batches are [0,3), [3,6) and [6,7); at i = 6, 9
            // >= 7 marks the run as no longer cancellable.
            for (int i = 0; i < queries.size(); i += size) {
                int toIndex = i + size;
                int destSize = queries.size();
                if (toIndex >= destSize) {
                    isCancellable = false;
                }
                toIndex = Math.min(toIndex, destSize);
                // toIndex is exclusive, so list will actually go to toIndex-1
                List<SElement> subQueryList = queries.subList(i, toIndex);
                executeQueries(subQueryList);
            }
        }
        // Also runs after an earlier cancel-time shutdown; a second executor.shutdown() has no
        // further effect.
        shutdown();
    }

    /**
     * Stops the progress dialog on the EDT, then lets running tasks finish while refusing new
     * ones.
     */
    private void shutdown() {
        if (!isHeadless) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    progress.stop();
                }
            });
        }

        executor.shutdown();
    }

    private void executeQueries(List<SElement> queries) {
        // The latch is created before the shutdown check, and its count equals the batch size, so
        // await() returns only after every submitted process has counted down once.
        countDownLatch = new CountDownLatch(queries.size());

        if (executor.isShutdown()) {
            return;
        }

        for (SElement query : queries) {
            // ExportProcess is a Thread, but it is submitted as a Runnable, so its run() executes
            // on a pool thread and the "Export" thread name is not used.
            executor.submit(new ExportProcess(query, countDownLatch));
        }

        try {
            // wait for all thread to finish
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * shutdownNow() drops queued tasks and interrupts running ones; the isShutdown() check in
     * executeQueries then stops any later batch.
     */
    public void cancel() {
        executor.shutdownNow();
    }

    /**
     * Handles one request; the latch must be counted down exactly once on both the failure and the
     * callback path.
     */
    private class ExportProcess extends Thread implements QueryCallback {
        private SElement request;
        private CountDownLatch latch;

        public ExportProcess(SElement query, CountDownLatch latch) {
            super("Export");
            this.request = query;
            this.latch = latch;
        }

        /**
         * Errors are caught before the query runs, so the callback never happens on that path and
         * the latch is counted down in the catch instead.
         */
        public void run() {
            try {
                preProcessExportQuery(request);
                Query query = new Query(request, this);
                query.setNoCaching();
                query.executeQuery();
            } catch (Exception e) {
                e.printStackTrace();
                // Counting down before the modal error dialog means the waiting batch is not held
                // until the user dismisses it.
                latch.countDown();
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        // The anonymous class carries the exception message into the EDT task;
                        // that message may be null.
                        String error;

                        public Runnable setError(String error) {
                            this.error = error;
                            return this;
                        }

                        public void run() {
                            JOptionPane.showMessageDialog(null, error, ExportDialog.EXPORTERR.lookup(),
                                JOptionPane.ERROR_MESSAGE);
                        }
                    }.setError(e.getMessage()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * Walks FcmlQuery/Export/Population/DataSet and stops at the first missing level. Only a
         * remote dataset URI sets makeNameUnique, and it is set on the request element itself.
         */
        private void preProcessExportQuery(SElement query) {
            if (query == null) {
                return;
            }

            SElement topQuery = query.getChild("FcmlQuery");
            if (topQuery == null) {
                return;
            }

            SElement export = topQuery.getChild("Export");
            if (export == null) {
                return;
            }

            SElement population = export.getChild("Population");
            if (population == null) {
                return;
            }

            SElement dataSet = population.getChild("DataSet");
            if (dataSet == null) {
                return;
            }

            String uri = dataSet.getString("uri");
            if (!UriUtil.isRemote(uri)) {
                return;
            }

            // for a remote dataset, ask the server to make the exported file name unique
            export.setBool("makeNameUnique", true);
        }

        /**
         * errorMessage starts as the generic unknown-error text and is replaced only when an Error
         * element is found. The modal failure dialog uses invokeAndWait, so the latch countdown in
         * the finally block waits until the user closes it.
         */
        public void callback(SElement element) {
            String errorMessage = UNKNOWNERR.lookup();

            File workspaceDownloadLoc = null;
            try {
                SElement topQuery = element.getChild("FcmlQuery");
                SElement export = topQuery == null ? null : topQuery.getChild("Export");

                if (export == null || !export.getString("type").equalsIgnoreCase(SUCCESS)) {
                    SElement errorElement = element.findAnyChildWithName("Error");
                    if (errorElement != null) {
                        errorMessage = new EngineErrorMgr().getErrorMessage(errorElement);
                    }
                    try {
                        SwingUtilities.invokeAndWait(new Runnable() {
                            String message;

                            Runnable init(String message) {
                                this.message = message;
                                return this;
                            }

                            public void run() {
                                JOptionPane.showMessageDialog(null, message);
                            }
                        }.init(errorMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // if the workspace is remote, let's make sure we bring the data back to the client.
                    String importFile = export.getString("importFile");
                    // URL-encode the file name part of the import location
                    int pos = importFile.lastIndexOf("/");
                    // Only the part after the last '/' is passed to UriUtil.encode; with no slash,
                    // or a slash only at index 0, the name is left as it is.
                    if (pos > 0) {
                        importFile =
                            importFile.substring(0, pos + 1) + UriUtil.encode(importFile.substring(pos + 1));
                    }

                    if (!importFile.isEmpty() && (importFile.startsWith("http") || importFile.startsWith("https"))) {
                        // our exported data are on the server, we need to pull it back to the client

                        try {
                            // Downloads happen only through an HttpClientExecuterInterface;
                            // otherwise workspaceDownloadLoc stays null and progress is not
                            // incremented.
                            if (model.getWorkspace().getFensaZaServerExecuter() instanceof HttpClientExecuterInterface) {

                                HttpClientExecuterInterface serverHttp =
                                    (HttpClientExecuterInterface) model.getWorkspace().getFensaZaServerExecuter();

                                // The file is requested under the name of the local file expected
                                // for this request.
                                workspaceDownloadLoc =
                                    serverHttp.downloadWorkspaceFile(exporter.getOutputLocalFiles().get(request)
                                        .getName(), importFile).getLocalFile();

                                // if the server changed the name of the file, let's rename it to what was expected
                                if (workspaceDownloadLoc.exists()) {
                                    File target = exporter.getOutputLocalFiles().get(request);
                                    // If renameTo fails, the downloaded location is kept so the
                                    // progress dialog still shows where the file landed.
                                    if (workspaceDownloadLoc.renameTo(target)) {
                                        workspaceDownloadLoc = target;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Falls back to errorMessage when the exception has no message.
                            // invokeLater is used here, so the latch countdown is not delayed by
                            // the dialog.
                            final String downloadError = e.getMessage() != null ? e.getMessage() : errorMessage;
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    JOptionPane.showMessageDialog(null, downloadError, ExportDialog.EXPORTERR.lookup(),
                                        JOptionPane.ERROR_MESSAGE);
                                }
                            });
                        }
                    } else {
                        // For a non-HTTP result, only an existing local file resolved from
                        // "destination" counts as output.
                        String destination = export.getString("destination");
                        if (!StringUtil.isEmpty(destination)) {
                            FJFileRef fileRef = FJFileRefFactory.make(destination);
                            if (fileRef != null) {
                                File localFile = fileRef.getLocalFile();
                                if (localFile != null && localFile.exists()) {
                                    workspaceDownloadLoc = localFile;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Progress advances only for a located file, and any Throwable is swallowed so the
                // countdown below is always reached.
                if (!isHeadless && workspaceDownloadLoc != null) {
                    try {
                        progress.incrementProgress(workspaceDownloadLoc.getAbsolutePath());
                    } catch (Throwable t) {
                        // Ignore!
                    }
                }
                latch.countDown();
            }
        }

    }
}
