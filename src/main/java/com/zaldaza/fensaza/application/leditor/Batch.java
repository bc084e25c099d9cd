package com.zaldaza.fensaza.application.leditor;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.PerformanceConfig;
import com.zaldaza.layout.base.BatchProgress;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPaintable;
import com.zaldaza.lib.HtmlMovieCreator;
import com.zaldaza.lib.PdfCreator;
import com.zaldaza.lib.PowerPointCreator;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.WebPageCreator;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.explorer.BatchEvent;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.icons.applications_internet;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.document_new;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.gui.icons.le_output_powerpoint;
import com.zaldaza.lib.gui.icons.print;
import com.zaldaza.lib.gui.icons.ws_layout;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.print.PrinterPaintableFactory;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.FJWorkerCommand;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Batch a layout editor template.
 */

public class Batch extends FJWorker {
    private static final double BATCH_ZOOM_OUT_FACTOR = 0.5;

    private static ErrorKey OUTPUT_FNF = new ErrorKey("le.batch.outputfolder.error");
    private static DictKey PPT_FEATURE_LIMITATIONS = new DictKey("le.batch.info.pptlimitations");
    private static FormatKey OVERWRITE = new FormatKey("le.batch.info.overwrite");

    private static DictKey status = new DictKey("le.batch.info.status");
    /**
     * The chart limit is derived from the maximum heap at 0.5 MB per chart. For example, a 4096 MB
     * heap allows 8192 charts.
     */
    private static final long MAX_MEM_MB = Runtime.getRuntime().maxMemory() / 1024L / 1024L;
    private static final float MB_PER_CHART = 0.5f;
    private static final int MAX_CHARTS = Math.round(MAX_MEM_MB / MB_PER_CHART);
    private final FigGroup fOriginalTile;
    private final SampleList fSamples;
    private final FigList fTileList;
    private final int nTiles;
    private boolean fAcross;
    private final boolean fRowMajor;
    private boolean fPlaceOnPage;
    private boolean fShowProgress = true;
    private BatchDestination fDestinationType = BatchDestination.LAYOUT;
    private int fNumber;
    private int fNRows = 1;
    private int fNCols = 1;
    private final LEditor fLEditor;    // The layout editor that I belong to
    private final Layout fTemplate;    // The template to use
    private File fOutputFile;        // The output file
    private String fBatchName;

    SElement fIterationSaveElement;    // Memento
    boolean fWasOff;

    public void setOutputFile(File fOutputFile) {
        this.fOutputFile = fOutputFile;
    }

    /**
     * Instantiates a new batch.
     *
     * @param fleDitor the {@link LEditor} issuing the batch command
     * @param tEmplate the template to execute the batch process on
     * @param sampleList a {@link SampleList} containing the samples to bind to the
     *                                   original tile objects in the template
     * @param batchSettings  batch configuration data
     * @param showProgress show/hide progress bar
     *
     */
    public Batch(LEditor fleDitor, Layout tEmplate, SampleList sampleList, BatchSettings batchSettings, boolean showProgress) {
        super(FJWorkerCommand.BATCHLE, fleDitor.getRibbonFrame(), sampleList.size());

        fLEditor = fleDitor;
        fTemplate = tEmplate;
        // remember the iteration settings
        Iteration iter = fTemplate.getIteration();
        // The iteration state is captured before it is forced on, and done() restores it
        // afterwards.
        fIterationSaveElement = iter.getElement(false);
        fWasOff = iter.isIterationOff();
        // make sure the batch is iterating
        if (fWasOff)
            fTemplate.getIteration().setIterationType(IterationType.SAMPLE);

        nTiles = sampleList.size();
        fTileList = new FigList();
        fSamples = sampleList;
        fAcross = batchSettings.getTileOrder() == BatchSettings.TileOrder.ACROSS;
        fRowMajor = batchSettings.getDirection() == BatchSettings.Direction.COLUMNS;
        fNumber = batchSettings.length;
        fDestinationType = BatchDestination.fromString(batchSettings.destination);
        fPlaceOnPage = batchSettings.separatePages;

        fOutputFile = tEmplate.getOutputFile();
        fBatchName = batchSettings.name;
        fOriginalTile = new FigGroup(fTemplate, fTemplate.getEditor());

        fShowProgress = showProgress;
    }

    /**
     * Gets the number of tiles to process.
     *
     * @return the number of tiles to process
     */
    public int getNTiles() {
        return nTiles;
    }

    /**
     * Gets the list of sample IDs.
     *
     * @return the list of sample IDs
     */
    public SampleList getSampleIDList() {
        return fSamples;
    }

    /**
     * Gets the number of tiles in its row or column.
     *
     * @return the number of tiles in its row or column
     */
    public int getFNumber() {
        return fNumber;
    }

    /**
     * Gets the original tile.
     *
     * @return the original tile
     */
    public Fig getOriginalTile() {
        return fOriginalTile;
    }


    /**
     * @return the theoretical number of displayed charts based on all parameters
     */
    public int getVisibleChartCount() {
        // This is the charts per original tile multiplied by the number of samples.
        return nTiles * fOriginalTile.getVisibleChartCount();
    }

    public Layout getLayout() {
        return fTemplate;
    }

    public boolean exceedsMemoryLimit() {
        return getVisibleChartCount() > MAX_CHARTS;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Void doInBackground() throws Exception {
        long n = System.currentTimeMillis();
        LayoutEditor editor = fTemplate.getEditor();
        FJCanvasPanel panel = editor.getCanvasPanel();

        // notify listeners that the batch has started
        if (fLEditor != null) {
            fLEditor.getBatchEventDelegate().dispatch(new BatchEvent(this, BatchEvent.BatchEventType.BATCH_STARTED));
        }

        // Undo is turned off for the whole batch and restored in finally, so the tile edits never
        // land on the undo stack.
        boolean savedUndo = fTemplate.getUndoMgr().getEnabled();

        fTemplate.getUndoMgr().setEnabled(false);
        monitor = new BatchProgress(editor.getController());

        try {
            setBatchDimension();

            if (fLEditor != null)
                fLEditor.setBatch(this);

            // ensure that the iteration is on
            Iteration iter = fTemplate.getIteration();
            if (iter.isIterationOff())
                iter.setIterationType(IterationType.SAMPLE);

            // do NOT update the canvas here!
            if (panel != null)
                panel.setOkToUpdate(false);
            processTiles(iter, monitor);

            // After a cancel no output is produced. The finally block still restores state, and
            // done() still runs.
            if (monitor.progressIsCancelled() || isCancelled()) {
                return null;
            }

            Layout outTemplate = null;
            // Printer output also builds a batch layout to print from, and that layout is deleted
            // again after output.
            if (fLEditor != null && (isPrinting() || isLayout())) {
                fBatchName = fLEditor.uniqueTemplateName(fBatchName);
                // make a copy of this template and put the new data into it
                outTemplate = new Layout(fBatchName, fTemplate.getWorkspace(), fLEditor.makeUndoManager());
                outTemplate.setBatch(true);
                outTemplate.setPrintLayout(fTemplate.getPrintLayout());
                outTemplate.getUndoMgr().setEnabled(false);
                fLEditor.addTemplate(outTemplate);

                // make me the current template
                fLEditor.setCurrentTemplateByName(fBatchName);

                if (fLEditor.getGEFPanel() != null)
                    fLEditor.getGEFPanel().setDrawingSize(this.getImageSize());

                // set all the data from the batch result into this
                // template
                outTemplate.set(getTileList());

                Iteration outTemplatesIteration = outTemplate.getIteration();
                // The result holds already-bound tiles, so it must not iterate again. It keeps the
                // group name for reference.
                outTemplatesIteration.turnIterationOff();
                outTemplatesIteration.setGroupName(fTemplate.getIteration().getGroupName());

                // make scale of user layout be half-size
                outTemplate.setScale(fTemplate.getScale() * BATCH_ZOOM_OUT_FACTOR);

                // Undo is enabled on the new layout only after its contents are set, so the batch
                // fill cannot be undone step by step.
                outTemplate.getUndoMgr().setEnabled(savedUndo);

                SoundUtil.success();

                if (!isLayout()) {
                    outTemplate.getEditor().evaluate(null);
                }
            } else {
                Layout tmpTemplate = new Layout(fBatchName, fTemplate.getWorkspace(), null);
                tmpTemplate.getIteration().turnIterationOff();
                getTileList().setParentEditor(tmpTemplate.getEditor());
            }

            output();

            Dimension tileSize = getTileSize();
            Dimension size = new Dimension(tileSize.width * getNCols(), tileSize.height * getNRows());
            // fLEditor is dereferenced here without a null check, unlike the earlier uses.
            if (!this.getWorkspace().isHeadless()) {
                fLEditor.getGEFPanel().setDrawingSize(size);
            }
            if (fDestinationType == BatchDestination.PRINTER) {
                fLEditor.deleteSelectedTemplates();
            }
        } // endtry
        catch (Exception e) {
            // Exceptions are logged and swallowed, so the worker completes normally.
            Log.error("Exception caught in batch: " + e.toString());
            e.printStackTrace();
        } finally {
            if (fLEditor != null)
                fLEditor.setBatch(null);
            if (panel != null)
                panel.setOkToUpdate(true);
            fTemplate.getUndoMgr().setEnabled(savedUndo);
            if (PerformanceConfig.getInstance().isTestMode()) {
                System.out.println("TIME: Batch " + fBatchName + " took " + (System.currentTimeMillis() - n) + " ms.");
            }
        } // end finally

        return null;
    }

    /**
     * All restoration is skipped when fLEditor is null.
     */
    protected void done() {
        if (fLEditor != null) {
            if (!isPrinting()) {
                monitor.endProgress();
            }

            fLEditor.getBatchEventDelegate().dispatch(new BatchEvent(this, BatchEvent.BatchEventType.BATCH_ENDED));
            if (fLEditor.getGEFPanel() != null)
                fLEditor.getGEFPanel().updateDrawingSize();

            // restore the batch template to what it was before
            fTemplate.setIteration(fIterationSaveElement);
            if (fWasOff)
                fTemplate.getIteration().setIterationType(IterationType.OFF);

            fLEditor.getWorkspace().firePropertyChange("Iteration", null, null);

            if (isLayout()) {
                fLEditor.resetEditor();
            }
            this.getWorkspace().setTitleDirty();
        }
    }

    private Workspace getWorkspace() {
        return fLEditor.getWorkspace();
    }

    BatchProgress monitor;

    private List<Fig> cloneFigs(final BatchProgress monitor) {
        // Clone tasks may run on executor threads and add results concurrently, so the list is
        // synchronized. Results are kept in completion order, not tile index order.
        final List<Fig> result = Collections.synchronizedList(new ArrayList<Fig>());
        // One count per tile. Skipped tiles count down immediately so that await below cannot
        // block forever after a cancellation.
        final CountDownLatch latch = new CountDownLatch(nTiles);
        for (int i = 0; i < nTiles; i++) {
            final int tileIndex = i;
            if (!isCancelled() && !monitor.progressIsCancelled() && !SApplication.isCancelled()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Fig tile = fOriginalTile.clone();
                            result.add(tile);
                        } catch (Exception ex) {
                            Log.error("Error cloning batch fig list: \n" + Log.stackTrace(ex));
                        } finally {
                            // The latch is released even when cloning throws, so a failed clone
                            // never leaves the wait hanging.
                            latch.countDown();
                        }
                        if (fShowProgress) {
                            monitor.stepProgress();
                        }
                        Batch.this.setAbsoluteProgress(tileIndex);
                    }
                };
                // Headless sessions clone synchronously on the calling thread.
                if (getWorkspace().isHeadless()) {
                    r.run();
                } else {
                    WSTaskExecutor.getInstance().executeTask(r);
                }
            } else {
                latch.countDown();
            }
        }

        try {
            // An interrupt ends the wait early and returns whatever clones exist so far.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void processTiles(Iteration iteration, final BatchProgress monitor) {
        if (!this.getWorkspace().isHeadless()) {
            // The progress total is twice the tile count, because cloning and binding each step it
            // once per tile.
            monitor.startProgress(fLEditor.getExplorerFrame(), status, nTiles * 2);
        }
        final boolean placedPerPage = fDestinationType == BatchDestination.WEB;
        // Only non-layout destinations in a GUI session get a latch, one count per tile, which is
        // handed to each fig's eval. Layout output binds without evaluating, and headless runs
        // pass null.
        final CountDownLatch latch = fDestinationType != BatchDestination.LAYOUT && !Main.isHeadless() ? new CountDownLatch(nTiles) : null;
        List<Fig> tiles = cloneFigs(monitor);
        int evaluated = 0;
        for (int index = 0; index < nTiles; index++) {
            if (isCancelled() || monitor.progressIsCancelled() || SApplication.isCancelled()) {
                return;
            }
            final int tileIndex = index;
            Sample sampleID = fSamples.get(index);

            if (sampleID != null) {
                sampleID.setNoFastPreview();
                if (!this.getWorkspace().isHeadless()) {
                    this.getLayout().getEditor().getLEditor().getGEFPanel().updateDrawingSize();
                }
                if (isCancelled() || monitor.progressIsCancelled() || SApplication.isCancelled()) {
                    return;
                }
                // make a copy of the iteration entry to tell us which group to use
                Iteration it = iteration.clone();
                // update the iteration object to reflect this sample id
                it.setIterationValue(sampleID);

                // Clones that failed or were skipped leave the list shorter than nTiles. The loop
                // stops at the first missing clone and does not bind the remaining samples.
                if (index >= tiles.size()) break;
                // take the cloned copy of the original tile
                Fig fig = tiles.get(index);

                if (fig != null) {

                    // make sure that this tile is offset from all of the others
                    Dimension offset = getLayoutOffset(tileIndex);

                    // Every tile is shifted 5 units up from its grid cell.
                    offset.height -= 5;

                    // Web output places tiles on separate pages, so they keep the original
                    // position.
                    if (!placedPerPage)
                        fig.translate(offset);

                    if (fDestinationType == BatchDestination.LAYOUT) {
                        fig.bind(it, true);
                    } else {
                        fig.bind(it, true);
                        fig.eval(latch);
                        evaluated++;
                    }
                    if (fig.isGroup()) {
                        ((FigGroup)fig).calcBounds(true);
                    }

                    fTileList.addFig(fig);
                    if (fShowProgress) {
                        monitor.stepProgress();
                    }
                    this.setAbsoluteProgress(tileIndex);
                } // endif fig
            }
        } //end of for

        if (latch != null) {
            for (int i = evaluated; i < nTiles; i++) {
                latch.countDown();
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    } // end of processTiles()

    /**
     * @return true if the destination is a printer
     */
    public boolean isPrinting() {
        return fDestinationType == BatchDestination.PRINTER;
    }

    /**
     * @return true if the destination is a layout
     */
    public boolean isLayout() {
        return fDestinationType == BatchDestination.LAYOUT;
    }


    private void setBatchDimension() {
        // A length of zero would divide by zero below. Printing always uses a single row or
        // column, so any requested length is replaced by 1 there.
        if ((fNumber == 0) || (fDestinationType == BatchDestination.PRINTER))
            fNumber = 1;

        // Grid size uses ceiling division, so a partial last row or column still gets a cell. For
        // example, 7 tiles with fNumber 3 in row-major order give 3 columns and (7+3-1)/3 = 3
        // rows. fNumber is forced to at least 1 just above, which keeps this division from failing
        // on zero.
        fNCols = fRowMajor ? fNumber : ((nTiles + fNumber - 1) / fNumber);
        fNRows = fRowMajor ? ((nTiles + fNumber - 1) / fNumber) : fNumber;
    }

    /**
     * @return the number of rows
     */
    public int getNRows() {
        return fNRows;
    }

    /**
     * @return the number of columns
     */
    public int getNCols() {
        return fNCols;
    }

    /**
     * @return the tile list
     */
    public FigList getTileList() {
        return fTileList;
    }

    /**
     * @return the tile size
     */
    public Dimension getTileSize() {
        if (fTileList.size() > 0)
            return fTileList.get(0).getSize();
        else
            return new Dimension(0, 0);
    }

    /**
     * @return the image size
     */
    public Dimension getImageSize() {
        Dimension size = new Dimension(0, 0);
        if (fTileList.size() > 0) {
            Dimension tileSize = fTileList.get(0).getSize();
            size.setSize(getNCols() * tileSize.width, getNRows() * tileSize.height);
        }
        return size;
    }

    private void output() {
        switch (fDestinationType) {
            case WEB:
                outputWeb();
                break;
            case WEBMOVIE:
                outputWebMovie();
                break;
            case POWERPOINT:
                outputPowerpoint();
                break;
            case PDF:
                outputPDF();
                break;
            case PRINTER:
                outputPrinter();
                break;
        }
    }

    private void outputWeb() {
        File outputFile = getOutputFile(false, "html");
        if (outputFolderExists(outputFile)) {
            BatchSettings settings = fTemplate.getBatchSettings();
            new WebPageCreator(fTileList, fSamples, getOutputName(), outputFile, settings);
        }
    }

    private void outputWebMovie() {
        File outputFile = getOutputFile(false);
        if (outputFolderExists(outputFile)) {
            try {
                HtmlMovieCreator hmc = new HtmlMovieCreator(fTileList);
                File f = hmc.output(outputFile);
                BatchSettings s = fTemplate.getBatchSettings();
                openResultIfEnabled(f, s);
            } catch (Throwable e) {
                Log.error("Web Movie Output Error: " + e);
                e.printStackTrace();
            }
        }
    }

    private void outputPowerpoint() {
        BatchSettings settings = fTemplate.getBatchSettings();
        // Append mode keeps an existing file and skips the overwrite policy.
        File outputFile = getOutputFile(settings.append, "pptx");
        if (outputFolderExists(outputFile)) {
            SDialogs.notifyNew(PPT_FEATURE_LIMITATIONS);
            // PowerPoint output is rendered at scale 1.0. The user's zoom is restored in finally,
            // even if creation fails.
            double scale = fLEditor.getEditor().getScale();
            fLEditor.getEditor().setScale(1.0);
            try {
                Workspace workspace = fLEditor.getWorkspace();
                new PowerPointCreator(fTileList, getOutputName(), outputFile, settings, workspace);
                openResultIfEnabled(outputFile, settings);
            } finally {
                fLEditor.getEditor().setScale(scale);
            }
        }
    }

    private void outputPDF() {
        // do not show yet another progress
        Batch batch = fLEditor.getBatch();
        fLEditor.setBatch(null);

        File outputFile = getOutputFile(false, "pdf");
        if (outputFolderExists(outputFile)) {
            BatchSettings settings = fTemplate.getBatchSettings();
            List headerAndFooter = new ArrayList<>();
            if (fTemplate.getPrintLayout().isHeaderActive())
                headerAndFooter.add(fTemplate.getHeader());
            if (fTemplate.getPrintLayout().isFooterActive())
                headerAndFooter.add(fTemplate.getFooter());
            new PdfCreator(fTileList, getOutputName(), outputFile, settings, headerAndFooter);
            openResultIfEnabled(outputFile, settings);
        }
        fLEditor.setBatch(batch);
    }

    private void outputPrinter() {
        PrintManager printManager = fTemplate.getEditor().getPrintManager();
        printManager.configureHeaderAndFooter(fTemplate);
        printManager.doPrint(new BatchPrintTileManager(), null);
    }

    /**
     * Gets the output file.
     *
     * @param append if true, an existing file is kept without checking the overwrite policy
     * @param extensions extensions that may be validated for the file path of the file to get
     * @return the output file, or null if there is none or overwriting was declined
     */
    public File getOutputFile(boolean append, String... extensions) {
        if (this.fOutputFile == null)
            return null;

        // The extension is forced onto the configured path before any existence check. Web movie
        // passes no extensions.
        String out = FileUtil.ensureValidExtension(fOutputFile.getAbsolutePath(), extensions);
        File outputTo = new File(out);
        // check for overwrite
        if (FileUtil.exists(outputTo) && !append) {
            OverWritePolicy policy = fLEditor.getPrefs().getOverwritePolicy();
            if (policy == OverWritePolicy.ASK) {
                if (!SDialogs.confirm(OVERWRITE.withArgs(outputTo.getName()), false, fLEditor.getFrame())) {
                    return null;
                }

                FileUtil.deleteDir(outputTo);
            } else if (policy == OverWritePolicy.UNIQUE) {
                out = FileUtil.uniqueName(outputTo.getAbsolutePath());
            }
        }

        return new File(out);
    }

    protected void openResultIfEnabled(File f, BatchSettings s) {
        if (f == null)
            return;
        if (!Main.isHeadless() && s.openApplication) {
            try {
                Desktop.getDesktop().open(f);
            } catch (IOException e) {
                System.out.println("There was an IO problem opening the file.");
            }
        }
    }

    /**
     * Gets the output file name.
     *
     * @return the output file name
     */
    public String getOutputName() {
        return fTemplate.getName();
    }

    /**
     * Checks that the parent folder of file exists.
     *
     * @param file the file to test
     * @return true, if the parent folder of file exists; false, otherwise
     */
    public boolean outputFolderExists(File file) {
        // A null file, from no output path or a declined overwrite, is treated silently as a
        // missing folder.
        if (file == null)
            return false;
        boolean exists = FileUtil.exists(file.getParent());
        if (!exists) {
            SDialogs.notify(OUTPUT_FNF);
        }
        return exists;
    }

    /**
     * Places the original tile in a span (column/row are the dimensions of the total canvas area).
     * As tiles are added to that row or column the tiles proceed right or down to fill in the
     * next cell in that row or column.
     * Output is for the original tile, so use the size of
     * the bounds of the tile to move it over an leave space for the rest.
     *
     * @param tileIndex the current tile
     * @return the offset dimension of the tile
     */
    private Dimension getLayoutOffset(int tileIndex) {
        // Printing always places one tile per page cell and fills across. This permanently
        // overwrites fPlaceOnPage and fAcross for the rest of the batch.
        if (this.isPrinting()) {
            fPlaceOnPage = true;
            fAcross = true;
        }

        // We want the box of the layout.
        Dimension pageSize = fTemplate.getEditor().getPageDimension();
        double pageScale = fTemplate.getEditor().getPageScale();
        int pageWidth = (int)(pageScale * pageSize.getWidth());
        int pageHeight = (int)(pageScale * pageSize.getHeight());
        // Rounds the tile's right edge up to a whole number of scaled pages. For example, a right
        // edge of 1300 with a page width of 612 gives (1300/612+1)*612 = 1836. An edge exactly on
        // a page boundary still gains one extra page. A zero page width or height would throw an
        // ArithmeticException here.
        int boundsWidth = (fOriginalTile.getRight() / pageWidth + 1) * pageWidth;
        int boundsHeight = (fOriginalTile.getBottom() / pageHeight + 1) * pageHeight;
        int tileWidth = fOriginalTile.getBounds().width + 1;
        int tileHeight = fOriginalTile.getBounds().height + 1;
        int x;
        int y;


        // A normal step is the larger of the bounds size plus one and the fig's own size, plus a
        // 10-unit gap between tiles.
        int xStep = Math.max(tileWidth, fOriginalTile.getWidth()) + 10;
        int yStep = Math.max(tileHeight, fOriginalTile.getHeight()) + 10;


        // On-page placement replaces the step with whole page multiples, so each tile starts on
        // its own page boundary with no gap.
        if (this.fPlaceOnPage) {
            // place in cells that are left justified page width wide with zero
            // padding
            xStep = boundsWidth;
            yStep = boundsHeight;
        }

        // Across order fills a row before moving down. For example, with 3 columns, tile 4 goes to
        // column 1, row 1. Otherwise tiles fill a column first, using fNRows, so setBatchDimension
        // must have run before any offsets are computed.
        if (fAcross) {
            x = tileIndex % fNCols;
            y = tileIndex / fNCols;
        } else {
            x = tileIndex / fNRows;
            y = tileIndex % fNRows;
        }

        // not x * tile size, as row can start with different heights

        return new Dimension(xStep * x, yStep * y);
    }

    @Override
    public String toString() {
        return "Batch " + this.hashCode();
    }

    /**
     * Can command line batch.
     *
     * @param batchSettings the batch settings
     * @return true, if successful
     */
    public static boolean canCommandLineBatch(BatchSettings batchSettings) {
        if (!EngineManager.isWindows() && !EngineManager.isMac()) {
            return false;
        }
        // This throws if destination is null. Only file outputs qualify, and only on Windows or
        // Mac.
        return (batchSettings.destination.equals(BatchDestination.PDF.toString())
                || batchSettings.destination.equals(BatchDestination.WEB.toString()) || batchSettings.destination
                .equals(BatchDestination.POWERPOINT.toString()));
    }

    /**
     * Do batch.
     */
    public void doBatch() {
        // This runs the batch synchronously on the calling thread. done() runs even when
        // doInBackground throws.
        try {
            doInBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
        done();
    }

    /**
     * Specification for where to send the final output of the batch.
     */
    public enum BatchDestination implements TextPresentable, Iconable, FCMLable {

        /**
         * Send output to another template/layout
         */
        LAYOUT(new ws_layout(), "le.batch.dest.layout", "toLayout"),

        /**
         * Send output to a printer
         */
        PRINTER(new print(), "le.batch.dest.printer", "toPrinter"),

        /**
         * Send output to a set of HTML pages and PNG images
         */
        WEB(new applications_internet(), "le.batch.dest.web", "toWeb"),

        /**
         * Send output to a web movie
         */
        WEBMOVIE(new applications_internet(), "le.batch.dest.webmovie", "toWebMovie"),

        /**
         * Send output to a powerpoint (*.pptx) file
         */
        POWERPOINT(new le_output_powerpoint(), "le.batch.dest.ppt", "toPPT"),

        /**
         * Send output to pdf (*.pdf) file
         */
        PDF(new document_new(), "le.batch.dest.pdf", "toPDF");

        private ResizableIcon fIcon;
        private DictKey fKey;
        private String fFCML;

        BatchDestination(ResizableIcon icon, String key, String fcml) {
            fIcon = icon;
            fKey = new DictKey(key);
            fFCML = fcml;
        }

        @Override
        public String toString() {
            return toFCML();
        }

        @Override
        public ResizableIcon getIcon() {
            return fIcon;
        }

        @Override
        public String getPresentationString() {
            return fKey.lookup();
        }

        public String toFCML() {
            return fFCML;
        }

        /**
         * Converts from string.
         *
         * @param text the text
         * @return the destination
         */
        public static BatchDestination fromString(String text) {
            // Matching ignores case. It first checks the FCML names such as "toPDF", then the enum
            // names. Any unrecognized value falls back to LAYOUT, and a null text throws.
            text = text.toUpperCase();
            for (BatchDestination destination : BatchDestination.values()) {
                if (destination.toFCML().toUpperCase().equals(text)) {
                    return destination;
                }
            }
            if ("PRINTER".equals(text))
                return PRINTER;
            if ("WEB".equals(text))
                return WEB;
            if ("WEBMOVIE".equals(text))
                return WEBMOVIE;
            if ("POWERPOINT".equals(text))
                return POWERPOINT;
            if ("PDF".equals(text))
                return PDF;
            return LAYOUT;
        }

    }

    /**
     * Supplies the batch tiles as paintables for printing.
     */
    public class BatchPrintTileManager implements PrinterPaintableFactory {

        @Override
        public Paintable[] getPaintables(PrintLayout layout) {
            FigList figs = getTileList();

            // Each printed tile gets a fixed 2-unit margin on every side.
            Insets printMargin = new Insets(2, 2, 2, 2);
            double scale = 1;
            Dimension tileSize = getTileSize();
            // An empty tile list gives a zero-area tile size, so the scale stays 1 and no scaling
            // is attempted. Otherwise every tile uses the scale that fits the first tile's size to
            // the page.
            if (GeometryUtil.area(tileSize) > 0)
                scale = GeometryUtil.getScalingToFit(tileSize, layout.getUserImageableSize());
            Paintable[] figPaintable = new Paintable[figs.size()];
            for (int i = 0; i < figs.size(); i++) {
                figPaintable[i] = new FigPaintable(figs.get(i), scale, printMargin);
            }
            return figPaintable;
        }
    }

}
