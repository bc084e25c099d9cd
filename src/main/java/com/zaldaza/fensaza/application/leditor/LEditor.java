/*
 * Holds the layout editor window, which explores Layout templates through the inherited explorer
 * and routes all editing work to the current layout's editor. The constructor builds a layout
 * controller and a ribbon frame, which is null when headless. init() must then run so the canvas
 * panel exists before it gets the file transfer handler. Drops and drags arrive through
 * dragOver/receiveDrop and become figs, an ended undo edit and a dirty workspace title.
 * refreshTemplate queues one LayoutRefreshThread per layout on a single-thread executor, keyed in
 * a shared concurrent map that stopLayoutProcesses prunes. Sample changes are coalesced through a
 * Swing timer into a single repaint, and fBatch suppresses editor updates while set.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.edits.FigPresetEdit;
import com.zaldaza.fensaza.application.leditor.view.LERibbonFrame;
import com.zaldaza.fensaza.application.leditor.view.LESidebarPanel;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.FigSelectionListener;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.EditorController;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.LayoutEditorController;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigImage;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.core.NameUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.gui.RibbonOwner;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.EditActionListener;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.misc.Uniquenesser;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;

/**
 * Layout Editor interface
 */

public class LEditor extends IterativeExplorer<Layout> implements RibbonOwner, EditActionListener {

    /**
     * Also used as the x offset, with y 50, of images placed by insertImage.
     */
    public final static int VERTICAL_CHART_PADDING = 30;
    // can't go smaller than 800 x 600
    final static int MIN_WIDTH = 800;
    final static int MIN_HEIGHT = 600;
    /**
     * Upper bound, in characters, on a dropped non-image file read as text; anything longer is
     * refused with a sound.
     */
    final static int MAXSIZE = 1000000;
    /**
     * Above this many characters the user must confirm the insertion: 50,000 characters asks
     * first, and 2,000,000 exceeds MAXSIZE and is refused without asking.
     */
    final static int PREFSIZE = 10000;
    private static final DictKey VERYBIG = new DictKey("le.info.verybig");
    private static final DictKey WINDOW_TITLE_PREFIX = new DictKey("le.info.prefix");
    private static final DictKey NEW_PRESET = new DictKey("le.figpreset.new");

    /**
     * Shown when a node list is dropped here while the drag came from another workspace.
     */
    private static final ErrorKey WRONGWS =
            new ErrorKey("le.info.wrongws");
    public int savedWidth = 0;
    /**
     * Created on the first addSelectionBandListener call; updateRibbonBands pushes the focus fig
     * to every entry.
     */
    private List<FigSelectionListener> bandsListeningToSelectionChange;

    public FJPrefs getPrefs() {
        return getWorkspace().getPrefs();
    }

    /**
     * Written to the saved element by getElement, but only while a current template exists.
     */
    boolean fShowGrid;
    boolean fShowPageBreaks;
    boolean fShowGuides;
    boolean fShowDebugOutput;
    /**
     * Receives every action event that is not the refresh timer, before the superclass does.
     */
    private final LayoutController fLayoutController;

    /**
     * Flavors offered for drops: fig lists, node lists and files from the platform file list.
     */
    public static final DataFlavor[] acceptedDropFlavors =
            new DataFlavor[]{NodeTransfer.kFigListFlavor,
                    NodeTransfer.kListFlavor,
                    DataFlavor.javaFileListFlavor
            };
    /**
     * Stays null until makeActionManager runs, so getActionManager can return null before then.
     */
    private LEActionManager fActionManager;

    /**
     * Non-null while a batch runs: sampleChanged then skips the editor update, valueChanged
     * refuses selection changes and resetEditor does nothing.
     */
    private Batch fBatch = null;

    /**
     * Created once by makeExplorerPanel; until then it is null, which is why several methods test
     * it before use.
     */
    protected FJCanvasPanel fGEFPanel;
    private LESidebarPanel fLEditorSidePanel;
    boolean sidebarOnLeft = false;
    /**
     * Size given to a new frame, to a frame detected as just opened, and to a frame whose saved
     * position was off-screen.
     */
    static int DEFAULT_WIDTH = 900;
    static int DEFAULT_HEIGHT = 600;

    /**
     * The frame is made after the controller and is null when headless; the Handler makes every
     * template change refresh the ribbon bands.
     */
    public LEditor(Workspace workspace) {
        super(workspace);
        fLayoutController = new LayoutController(this);
        makeFrame();
        addTemplateChangeListener(new Handler());
    }

    @Override
    public FJActionManager makeActionManager() {
        // Lazy, so repeated calls return the same manager instance.
        if (fActionManager == null) {
            fActionManager = new LEActionManager(this);
        }
        return fActionManager;
    }

    @Override
    protected void makeExplorerPanels() {

        // Installs a default template as current before the superclass builds its panels.
        setCurTemplate(createDefaultTemplate());

        super.makeExplorerPanels();
    }

    public void setWindow(FJRibbonFrame<?, ?, ?> fFrame) {
        this.fFrame = fFrame;
    }

    public LERibbonFrame getRibbonFrame() {
        // Null when the frame was never made (headless); the cast fails if setWindow installed a
        // frame of another type.
        return (LERibbonFrame)fFrame;
    }

    public FJRibbonFrame<?, ?, ?> makeFrame() {
        // In headless mode no frame is built and the current fFrame is left as it was.
        if (getWorkspace().isHeadless())
            return null;

        fFrame = new LERibbonFrame(this);
        fFrame.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

        fFrame.addComponentListener(new ComponentListener() {
            public void componentHidden(ComponentEvent e) {
                // Records the last position before hiding the explorer, whose hide() also stops
                // layout processes.
                setLocation(fFrame.getX(), fFrame.getY());
                hide();
            }

            public void componentShown(ComponentEvent e) {
            }

            public void componentMoved(ComponentEvent e) {
            }

            public void componentResized(ComponentEvent e) {
                // Only the width test can be true, so a frame dragged to 700 x 500 is reset to 800
                // x 500 with its height kept.
                fFrame.setResizable(true);
                int w = fFrame.getWidth();
                int h = fFrame.getHeight();
                // constrain size
                boolean change = (w != Math.max(w, LEditor.MIN_WIDTH))
                        || (h != Math.max(h, h));
                // The drawing size is refreshed before the frame is enlarged, and only when an
                // editor exists.
                if (change && getEditor() != null) {
                    getEditor().updateDrawingSize();
                    fFrame.setSize(Math.max(w,
                            LEditor.MIN_WIDTH), Math.max(h, h));
                }
            }
        });
        return fFrame;
    }


    public LEActionManager getActionManager() {
        return fActionManager;
    }

    public FJUndoManager
    getUndoMgr() {
        // getCurLayout creates an empty layout when none is current, so the layout itself is never
        // null here.
        FJUndoManager mgr = getCurLayout().getUndoMgr();
        return mgr;
    }

    public LayoutEditor getEditor() {
        return getCurLayout().getEditor();
    }

    public void zoom(int zoom) {
        getEditor().getEditorZoom().zoom(zoom);
    }

    /**
     * Assumes the layout editor always carries a LayoutEditorController; any other type throws on
     * the cast.
     */
    public LayoutEditorController getEdCon() {
        return (LayoutEditorController) getEditor().getEdCon();
    }

    public void setBatch(Batch batch) {
        fBatch = batch;
    }

    public boolean isBatching() {
        return fBatch != null;
    }

    public Batch getBatch() {
        return fBatch;
    }

    public FJCanvasPanel getGEFPanel() {
        return fGEFPanel;
    }

    protected Layout getLayout(int i) {
        return getTemplate(i);
    }

    @Override
    protected Layout makeTemplate(String sTitle) {
        // Each layout gets its own LEUndoManager, so undo history is kept per layout.
        Layout lyt = new Layout(sTitle, getWorkspace(), makeUndoManager());
        return lyt;
    }

    public Layout makeTemplate(SElement el) {
        return new Layout(el, getWorkspace(), makeUndoManager());
    }

    public LEUndoManager makeUndoManager() {
        return new LEUndoManager(this);
    }

    /**
     * Each stopLayoutProcesses call cancels the refresh threads of every other layout. With
     * layouts A and B, stopping A cancels B's thread and stopping B cancels A's, so with two or
     * more layouts every registered thread ends up cancelled. With a single layout, its own thread
     * stays.
     */
    public void hide() {
        super.hide();
        for (Layout template : (List<Layout>) (List) getTemplateListModel().getItems()) {
            stopLayoutProcesses(template);
        }
    }

    /**
     * Stops the evaluation of the given layout and cancels the refresh threads of all other layouts.
     * @param l the layout
     */
    public void stopLayoutProcesses(Layout l){
        if (l == null) {
            return;
        }

        // Keys are collected first and removed in a second pass.
        ArrayList<Layout> trimList = new ArrayList<Layout>();

        if (getGEFPanel() != null) {
            getGEFPanel().setProgressPanelVisible(false);
        }
        // The given layout's evaluation is stopped, but its own refresh entry is left in the map.
        l.getEditor().stopEvaluation();
        //cancel the refresh threads of the other layouts
        for (Map.Entry<Layout, LayoutRefreshThread> refreshEntry : getLayoutRefreshThreadMap().entrySet()) {
            Layout key = refreshEntry.getKey();
            if (key.equals(l)) {
                continue;
            }
            refreshEntry.getValue().setCancelled(true);
            trimList.add(key);
        }

        for (Layout l2 : trimList) {
            // Removing the entry lets refreshTemplate queue a fresh thread for that layout later,
            // since it only queues when no entry exists.
            getLayoutRefreshThreadMap().remove(l2);
        }
    }

    public LESidebarPanel getSidebarPanel() {
        return fLEditorSidePanel;
    }

    /**
     * Order matters: fGEFPanel is null until makeExplorerPanel has run, and only then can the
     * handler be installed.
     */
    public void init() {
        this.makeExplorerPanel();
        fGEFPanel.setTransferHandler(new MyTH());
    }

    public JPanel makeExplorerPanel() {

        // Panels are built only once; the sidebar is collapsed again on every call.
        if (fGEFPanel == null) {
            fGEFPanel = new FJCanvasPanel(getEditor(), this);
        }
        if (fLEditorSidePanel == null) {
            fLEditorSidePanel = new LESidebarPanel(this);
        }
        fLEditorSidePanel.setCollapsed(true);
        return fGEFPanel;
    }

    public JPanel makeRightListButtons() {
        return null;
    }

    /**
     * A frame that is not yet showing and sits at x 0 with y below 50 counts as just opened. For
     * example, a frame at (0, 20) is moved to the view manager's shoulder location and resized to
     * 900 x 600. A first template is also selected if none is.
     */
    public void show() {
        boolean wasShowing = fFrame.isShowing();
        if (fFrame.getExtendedState() == JFrame.ICONIFIED) {// un-minimize
            fFrame.setExtendedState(JFrame.NORMAL);
        }
        boolean locZero = fFrame.getLocation().x == 0
                && fFrame.getLocation().y < 50;
        boolean justOpened = !wasShowing && locZero;
        if (justOpened) {
            if (getTemplateListSelectionModel().isSelectionEmpty()) {
                selectFirstTemplate();
            }
            fFrame.setLocation(getWorkspace().getViewMgr()
                    .getShoulderLocation());
            fFrame.setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        }

        fFrame.toFront();
        fFrame.setVisible(true);

        // Runs after setVisible, because refreshTemplate only queues work when the explorer
        // reports it is showing.
        refreshTemplate();
    }

    public void sampleChanged(Sample theSample) {
        // Null samples and changes during a drag are ignored entirely, with no deferred repaint.
        if (theSample == null) {
            return;
        }
        if (getEditor().isDragInProgress(true)) {
            return;
        }

        // While batching, the editor is not told about the sample, but a repaint is still
        // scheduled.
        if (!isBatching()) {
            getEditor().sampleChanged(theSample);
        }
        scheduleDeferredRefresh();//run in a bit when things are quiet
    }

    public void valueChanged(ListSelectionEvent event) {
        if (isBatching()) {
            // Selection changes are refused while a batch runs, signalled only by a sound.
            SoundUtil.clunk();
            return;
        }

        if (event.getValueIsAdjusting()) {
            finalizeEdit();
        }
        if (event.getSource() instanceof JList) {
            JList tf = (JList) event.getSource();
            // Concatenation gives the string "null" when nothing is selected, so that text is
            // compared with the current name.
            String choice = "" + tf.getSelectedValue();
            if (!choice.equals((getCurTemplate()).getName())) {
                setCurrentTemplateByName(choice);
            }
        }
        // Runs for every non-batch event, whatever its source, and ends by clearing fig selection
        // and marking the title dirty.
        changeDisplayedTemplate();
        getEditor().deselectAll();
        getWorkspace().setTitleDirty();
    }

    public final void refreshTemplate() {
        Layout layout = getCurLayout();
        // No refresh while the workspace is opening, when there is no panel yet, or when the panel
        // refuses updates.
        if (layout == null ||
                fWorkspace.isOpening()) {
            return;
        }

        if (getGEFPanel() == null ||
                !getGEFPanel().isOkToUpdate()) {
            return;
        }
        LayoutRefreshThread thread = new LayoutRefreshThread(layout);
        // A layout that already has a map entry gets no second queued refresh; the thread object
        // built above is then discarded.
        if (getLayoutRefreshThreadMap().get(layout) == null
                && isShowing()) {
            getLayoutRefreshThreadMap().put(layout, thread);
            executor.execute(thread);
        }

        // cancel the fig lists of all layouts but the current one
        for (Layout l : (List<Layout>) (List) getTemplateListModel().getItems()) {
            l.getFigList().setCancelled(!l.equals(layout));
        }
    }

    /**
     * Single thread, so queued refreshes run one after another in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ConcurrentHashMap<Layout, LayoutRefreshThread> layoutRefreshThreadMap;


    /**
     * Created on first use. Within this class, entries are removed only by stopLayoutProcesses.
     */
    public ConcurrentHashMap<Layout, LayoutRefreshThread> getLayoutRefreshThreadMap() {
        if (layoutRefreshThreadMap == null) {
            layoutRefreshThreadMap = new ConcurrentHashMap<Layout, LayoutRefreshThread>();
        }
        return layoutRefreshThreadMap;
    }

    private static final boolean conserveLayoutMemory = true;

    public void finalizeEdit() {
        if (!getDisplay()) {
            return;
        }
        Layout newlyCurLayout = getCurLayout();
        if (newlyCurLayout == null) {
            return;
        }
    }

    public JComponent getDropListener() {
        return fGEFPanel;
    }

    /**
     * No evaluation happens while the current iteration has no value.
     */
    public void eval() {
        Layout layout = getCurLayout();
        Iteration iter = layout.getIteration();
        if (iter.getIterationValue() == null) {
            return;
        }
        getEditor().getBackgroundEvaluator().refresh(iter, true);
    }

    /**
     * The fig under the pointer that accepted the dragged flavors; cleared on drag exit and after
     * a drop.
     */
    private Fig fCurrentDropFig = null;

    public Fig getCurrentDropFig() {
        return fCurrentDropFig;
    }

    /**
     * Moving from fig A onto fig B calls A.dragExit, then B.dragEnter only if B accepts the
     * flavors. If B refuses, no fig is tracked, so B gets no dragOver calls until the pointer
     * leaves and re-enters it.
     */
    public void dragOver(DropTargetDragEvent dtde) {
        Point location = getGEFPanel().getTranslatedPoint(dtde.getLocation());
        Fig f = getEditor().getHitFig(location, true);

        if (f == null) {
            // Empty space also turns the highlight off.
            getEditor().turnHighlightOff();
            if (fCurrentDropFig != null) {
                fCurrentDropFig.dragExit(dtde);
                fCurrentDropFig = null;
            }
        } else if (f == fCurrentDropFig) {
            fCurrentDropFig.dragOver(location, dtde);
        } else {
            if (fCurrentDropFig != null) {
                fCurrentDropFig.dragExit(dtde);
                fCurrentDropFig = null;
            }
            if (f.willAcceptDrop(dtde.getCurrentDataFlavors())) {
                fCurrentDropFig = f;
                f.dragEnter(location, dtde);
            }
        }
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        dragOver(dtde);
    }

    public void dragExit(DropTargetEvent dte) {
        if (fCurrentDropFig != null) {
            fCurrentDropFig.dragExit(dte);
            fCurrentDropFig = null;
        }
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
        if (getCurrentDropFig() != null) {
            getCurrentDropFig().dropActionChanged(dtde);
        }
    }

    /**
     * Fires actionPerformed after 500 ms, which stops the timer and repaints. Ten sample changes
     * within that window therefore produce one repaint.
     */
    private Timer fTimerRefresh = new Timer(500, this);
    @Override
    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public void setRefreshDelay(int delay) {
        // Affects the timer's next firing; a timer already running keeps its schedule until then.
        fTimerRefresh.setDelay(delay);
    }

    public void scheduleDeferredRefresh() {
        if (fTimerRefresh.isRunning()) {
            return;//event coalescing
        }
        fTimerRefresh.start();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean getDebug() {
        return debug;
    }

    public void receiveDrop(Point p, List list,
                            DropTargetDropEvent dtde) {
    }

    protected DictKey getDontAskKey() {
        return new DictKey("le.delete.confirm");
    }

    /**
     * A null payload returns before any of the cleanup at the end. Every other drop ends the undo
     * edit, clears drag buffers and focus, and marks the title dirty, whatever the flavor.
     */
    public void receiveDrop(Point p, Object obj, DataFlavor flavor,
                            DropTargetDropEvent dtde) {
        Editor ed = getEditor();
        WSViewMgr mgr = getWorkspace().getView();
        Point location = getGEFPanel().getTranslatedPoint(p);
        if (obj == null) {
            return;
        }

        getFrame().requestFocus();// so the call to show does not leave
        // focus to subcomponent
        if (flavor == NodeTransfer.kListFlavor) {
            //for dragging nodepath nodes into figs
            if (mgr.workspaceIsLastDragWorkspace()) {
                NodeList nodeList = mgr.getDraggingNodeList();
                if (nodeList != null) {
                    addFigsFromDrop(nodeList, location, dtde);
                }
            } else {
                SDialogs.notify(WRONGWS);
            }
        } else if (flavor == DataFlavor.javaFileListFlavor) {
            URL url = null;
            if (obj instanceof List) {
                List list = (List) obj;
                try {
                    // Only the first file is used. An empty list or a bad path throws, plays the
                    // failure sound and leaves url null, so nothing is added.
                    url = ((File) list.get(0)).toURI().toURL();
                } catch (Exception x) {
                    SoundUtil.failure();
                }
                if (url != null) {
                    FigImage fImage = addImageUrl(location, url);
                    // A null image result sends the file down the text path instead.
                    if (fImage != null) {
                        fImage.center(location);
                        ed.figCreated(fImage, null);
                    } else {
                        // Not an image.  Try it as a FJML
                        StringBuffer docBuffer = new StringBuffer();
                        // Each line is appended with a newline. A read failure keeps whatever was
                        // read, possibly nothing, and the checks below still apply.
                        try {
                            InputStreamReader inStreamReader =
                                    new InputStreamReader(url.openStream());
                            BufferedReader reader =
                                    new BufferedReader(inStreamReader);
                            String line;
                            while ((line = reader.readLine()) != null) {
                                docBuffer.append(line).append("\n");
                            }
                            reader.close();
                        } catch (Exception ex) {
                            //problem reading the doc
                        }
                        boolean performInsertion = true;
                        // This return happens before the shared steps below.
                        if (docBuffer.length() > LEditor.MAXSIZE) {
                            SoundUtil.clunk();
                            return;
                        }
                        if (docBuffer.length() > LEditor.PREFSIZE) {
                            performInsertion = SDialogs.confirm(VERYBIG, getExplorerFrame());
                        }
                        if (performInsertion) {
                            // The text fig is placed at the drop point with a 200 by 100 size.
                            ed.addFig(FigFactory.makeFigFjmlText(location.x, location.y, 200, 100, ed, docBuffer.toString()), true);
                        }
                    }
                }
            }
        }

        // Clears the tracked drop target so the next drag starts from nothing.
        if (fCurrentDropFig != null) {
            fCurrentDropFig.dragExit(dtde);
            fCurrentDropFig = null;
        }
        if (getUndoMgr() != null) {
            getUndoMgr().endCurrentEdit();
        }

        // Both the static drag state and this manager's buffer are cleared.
        WSViewMgr.cleardrag();
        mgr.clearDragBuffer();

        getExplorerFrame().requestFocus();

        getWorkspace().setTitleDirty();

        getGEFPanel().requestFocus();
        adjust();
    }


    private void addFigsFromDrop(NodeList nodeList, Point location, DropTargetDropEvent dtde) {
        LayoutEditor ed = getEditor();
        // The undo edit is opened before the figs are added, so the whole drop undoes as one edit,
        // closed by endCurrentEdit in receiveDrop.
        ed.getUndoMgr().startNewEdit();
        ed.addFigs(nodeList, location, dtde);
    }

    /**
     * Acts only on a single dropped PopNode at a point that hits a fig. It then rebinds every
     * selected chart box, not just the hit one, to that node. A repaint happens only if at least
     * one chart box changed.
     */
    public boolean reparentCharts(List<AppNode> list, Point location) {
        boolean changed = false;
        Editor ed = getEditor();
        if (list != null && list.size() == 1) {
            AppNode node = list.get(0);
            if ((node instanceof PopNode) && ed.getFigLayer().hitFig(location, true) != null) {
                for (Fig f : ed.getSelectedFigs()) {
                    if (f.isChartBox()) {
                        FigChartBox cb = (FigChartBox) f;
                        cb.getController().replaceNode(node);
                        changed = true;
                    }
                }
            }
        }
        if(changed){
            ed.repaint();
        }
        return changed;
    }

    protected void insertImage() {
        URL filename = FigImage.askForImage();
        if (filename != null) {
            addImageUrl(new Point(VERTICAL_CHART_PADDING, 50),
                    filename);
        }
        getEditor().repaint();
    }

    /**
     * Selection is cleared before the new image fig is added.
     */
    public FigImage addImageUrl(Point location, URL fileUrl) {
        Editor ed = getEditor();
        FigImage fig = FigFactory.makeFigImage(location, fileUrl, ed);
        ed.deselectAll();
        ed.addFig(fig, true);
        return fig;
    }

    public void optionsChanged() {
        // This will cause the entire template to be re-evaluated
        eval();
    }

    public LayoutController getLayoutController() {
        return fLayoutController;
    }

    /**
     * Starts a new template, then passes the first node alone and the rest afterward, both at
     * (200, 200) with no drop event. The caller's list loses its first element.
     */
    public void makeOverlayLayout(NodeList nodes) {
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        doNewTemplate();
        NodeList nl = new NodeList();
        nl.add(nodes.get(0));
        nodes.remove(0);
        Point p = new Point(200, 200);
        receiveDrop(p, nl, null);
        receiveDrop(p, nodes, null);
        show();
    }

    public void adjust() {
        // Deferred to the Swing event thread, where the dock, the menus and the canvas are
        // adjusted in that order.
        SwingUtil.invokeLaterOnEDT(new Runnable() {
            public void run() {
                LERibbonFrame frame = getRibbonFrame();
                if (frame != null && frame.getDock() != null) {
                    frame.getDock().adjust();
                }

                adjustMenus();
                if (getGEFPanel() != null) {
                    getGEFPanel().adjust();
                }
            }
        });
    }

    public final void adjustMenus() {
        // Does nothing until an action manager has been made.
        if (fActionManager != null) {
            fActionManager.adjust();
        }
    }

    public Layout getCurLayout() {
        if (getCurTemplate() == null) {
            // Uses the superclass setter, so the canvas update and process stopping in this
            // class's overrides do not run for this empty layout.
            super.setCurTemplate(new Layout(getWorkspace(), makeUndoManager()));
        }
        return getCurTemplate();
    }

    public void setCurTemplate(Layout lyt) {
        // The canvas is pointed at the new layout's editor first. Undo is suppressed while the
        // workspace is opening.
        if (lyt == null) {
            return;
        }
        FJCanvasPanel panel = getGEFPanel();
        if (panel != null) {
            panel.setEditor(lyt.getEditor());
        }
        setCurTemplate(lyt, fWorkspace.isOpening());
    }

    protected void aboutToDeleteTemplate() {
    }

    public Layout doNewTemplate() {
        Layout lyt = super.doNewTemplate();
        if (lyt == null) {
            return null;
        }
        String name = lyt.getName();

        // The localized untitled word in the default name is replaced by "Layout", then made
        // unique among existing templates.
        name = uniqueTemplateName(name.replace(StringDefs.Untitled.lookup(), "Layout"));

        lyt.setName(name);
        if (lyt.getOutputFile() == null) {
            // New layouts default their output file to the template name.
            lyt.setOutputFile(new File(name));
        }

        assert (getWorkspace().getLayoutEditor() == this);
        if (getGEFPanel() != null) {
            getGEFPanel().resetScrollInfo();
            getGEFPanel().updateDrawingSize();
        }
        ZoomLevel prefsLEZoom = getWorkspace().getPrefs().getLEZoom();
        // New layouts start at the zoom level stored in the preferences.
        getEditor().setScale(prefsLEZoom.toDouble());
        changeDisplayedTemplate();

        getWorkspace().setTitleDirty();
        if (getGEFPanel() != null) {
            adjust();
        }
        return lyt;
    }

    /**
     * Drops Layout children marked as batch whose iteration type is OFF. The trimmed copy is
     * returned only when the scrub-on-save preference is true; otherwise the full element is
     * returned.
     */
    public SElement getTemplateElement() {
        SElement orig = getElement();
        SElement trimmed = new SElement("LayoutEditor");
        for (SElement child : (List<SElement>) (List) orig.getChildren())   {
            if (child.getName().equals("Layout")) {
                boolean iterationOff = IterationType.OFF.toString().equals(child.getChild("Iteration").getString("iterationType"));

                if (child.getBool("isBatch") && iterationOff) {
                    continue;
                }
            }
            trimmed.addContent(child);
        }
        return ((Boolean) fWorkspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.scrubTemplatesOnSave))
                ? trimmed
                : orig;
    }

    public SElement getElement() {
        SElement el = super.getElement();
        if (getCurTemplate() != null) {
            el.setBool("showGrid", fShowGrid);
            el.setBool("showPageBreaks", fShowPageBreaks);
            el.setBool("showGuides", fShowGuides);
            el.setBool("showDebugOutput", fShowDebugOutput);
        }

        // Add the window position/size info
        if (fFrame != null) {
            Rectangle bounds = fFrame.getBounds();
            // A frame whose top-left corner is off-screen is moved to the origin at the default
            // size before its bounds are saved. The stored position is therefore always the
            // corrected one.
            if (!WindowManager.isPointOnScreen(new Point(bounds.x, bounds.y))) {
                bounds.setLocation(new Point(0,0));
                fFrame.setBounds(0, 0,
                        DEFAULT_WIDTH, DEFAULT_HEIGHT);
            }
            el.addContent(SElementFactory.makeWindowPosition(fFrame.getBounds(),
                    fFrame.isShowing()));
        }


        return el;
    }

    public void setElement(SElement el) {
        super.setElement(el);
        // A null element still reaches the superclass but skips restore.
        if (el == null) {
            return;
        }
        restore(el);
    }

    public String getWindowTitlePrefix() {
        return WINDOW_TITLE_PREFIX.lookup();
    }

    protected String getName() {
        return "LayoutEditor";
    }

    public void finishCreate() {
        getEditor().deselectAll();
    }

    private boolean debug = false;

    public void select() {
        super.select();
        adjust();
    }


    public SElement getElement(String id) {
        LayoutEditor ed = getEditor();
        // Looks up the element for one fig id in the current editor's fig layer.
        return ed.getFigLayer().getElement(id);
    }

    public void changeDisplayedTemplate() {
        super.changeDisplayedTemplate();
        // The drawing size is updated after the superclass swaps the displayed template.
        getEditor().updateDrawingSize();
    }

    @Override
    public void setCurTemplate(Layout lyt, boolean suppressUndo) {
        // Re-selecting the current layout returns at once and stops nothing.
        if (lyt == getCurTemplate()) {
            return;
        }
        // Cancels the other layouts' refresh threads and this layout's evaluation before
        // switching.
        stopLayoutProcesses(lyt);
        super.setCurTemplate(lyt, suppressUndo);
    }

    public void checkMemory() {
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
    }

    public void actionPerformed(ActionEvent e) {
        //catch timers
        if (e.getSource() == fTimerRefresh) {
            fTimerRefresh.stop();
            getEditor().repaint();
        } else {
            fLayoutController.actionPerformed(e);
            super.actionPerformed(e);
        }
    }

    /**
     * Updated only by setKeyState, so it reflects the last event passed there.
     */
    private boolean shiftKeyDown = false;

    public void setKeyState(InputEvent e) {
        shiftKeyDown = e.isShiftDown();
    }

    /**
     * Answers true if the shift key was held down in the last recorded input event.
     *
     * @return The modifier key state.
     */
    public boolean isShiftDown() {
        return shiftKeyDown;
    }

    /**
     * Set when a property change arrives while the frame is hidden; read and cleared by
     * getAndClearReloadOnVisible.
     */
    private boolean fReloadOnVisible = false;

    public static boolean replaceOnDrop(DropTargetDropEvent dtde) {
        // True only for a copy action; a null event, as in makeOverlayLayout, gives false.
        boolean replaceExisting = (dtde != null) ? dtde.getDropAction() == DnDConstants.ACTION_COPY : false;
        return replaceExisting;
    }

    public void scaleToContent(EditorController.ScaleType scaleType) {
        getEditor().setAutoPageScale(scaleType, false);
    }

    public void updateIteration() {
        resetEditor();
    }

    public void resetEditor() {
        // Batching and workspace opening both suppress the reset.
        if (fBatch != null) {
            return;
        }
        if (fWorkspace.isOpening()) {
            return;
        }
        if (getEditor() != null) {
            getEditor().reset(true);
        } else {
            getActionManager().adjust();
        }
    }

    public boolean getAndClearReloadOnVisible() {
        boolean ret = fReloadOnVisible;
        fReloadOnVisible = false;
        return ret;
    }

    public void propertyChange(PropertyChangeEvent e) {

        StartupCommands startupCommand = FJApplicationInfo.getApplication().getStartupCommands();
        // Property changes are ignored while startup commands execute.
        if ((startupCommand != null) &&
                startupCommand.isExecutingStartupCommands()) {
            return;
        }

        // A hidden frame only records that a reload is needed instead of forwarding the change.
        if (!getFrame().isVisible()) {
            fReloadOnVisible = true;
            return;
        }

        PropertyChangeListener listener = getEditor().getPropertyChangeHandler();

        if (listener != null)   {
            listener.propertyChange(e);
        }
    }

    /**
     * Duplicates are kept, so a band added twice receives setToFig twice.
     */
    public void addSelectionBandListener(FigSelectionListener selectionResponderBand) {
        if (bandsListeningToSelectionChange == null) {
            bandsListeningToSelectionChange = new ArrayList<FigSelectionListener>();
        }
        bandsListeningToSelectionChange.add(selectionResponderBand);
    }

    public void selectionChanged() {
        updateRibbonBands();
    }
    public void updateRibbonBands() {
        // The focus fig may be null; each non-null band receives it as it is.
        Fig focusFig = getEditor().getFocusFig();
        if (bandsListeningToSelectionChange == null || bandsListeningToSelectionChange.size() == 0) {
            return;
        }
        for (FigSelectionListener bandListener : bandsListeningToSelectionChange) {
            if (bandListener != null) {
                bandListener.setToFig(focusFig);
            }
        }

    }

    private FigPresetList fMainFigPresetsList;

    public FigPresetList getFigPresetsList() {
        if (fMainFigPresetsList == null) {
            fMainFigPresetsList = new FigPresetList(this);
        }
        return fMainFigPresetsList;
    }

    public void doCreateFigPreset() {

        Fig f = getEditor().getFocusFig();
        if (f != null) {
            // The new preset is inserted at row 0 and put into cell editing so the user can rename
            // it at once.
            FigPreset preset = f.makePreset(uniqueFigPresetName(NEW_PRESET));
            if (preset != null) {
                FigPresetList list = getFigPresetsList();
                list.getModel().add(0, preset);
                if (list.editCellAt(0, 0)) {
                    list.getEditorComponent().requestFocus();
                }
            }
        }
    }

    public void doApplyFigPreset() {
        FigPreset fig = getFigPresetsList().getSelectedItem();
        doApplyFigPreset(fig, true);
    }

    /**
     * A single focused fig always receives the preset. With several, only figs it recommends
     * itself for do: three focused figs with two recommended gives two snapshots and two
     * applications. Each snapshot preset records a fig's state before the change, keyed to that
     * fig, for the FigPresetEdit to restore.
     */
    public void doApplyFigPreset(FigPreset fig, boolean includeUndoEdit) {
        if (fig == null) {
            return;
        }

        FJUndoManager undoMgr = getEditor().getUndoMgr();
        HashMap<FigPreset, Fig> undoMap = new HashMap<FigPreset, Fig>();
        FigList flist = getEditor().getFocusedFigs();
        boolean multi = flist.size() > 1;
        for (Fig f : flist) {
            if (!multi || fig.isRecommendedForFig(f)) {
                if (undoMgr != null  && includeUndoEdit) {
                    undoMap.put(f.makePreset("dummy"), f);
                }
                fig.apply(f);
            }
        }
        getEditor().repaint();
        updateRibbonBands();
        if (undoMgr != null && includeUndoEdit) {
            undoMgr.addAndCloseEdit(new FigPresetEdit(this, undoMap, fig));
        }
    }

    public void doDeleteFigPreset() {
        getFigPresetsList().deleteSelected();
    }

    /**
     * NameUtil produces candidates from the looked-up text until one is absent from the preset
     * list.
     */
    public String uniqueFigPresetName(DictKey key) {
        return NameUtil.uniqueName(key.lookup(), new Uniquenesser<String>() {
                public boolean isUnique(String name) {
                    return getFigPresetsList().indexOf(name) == -1;
                }

            }
        );
    }

    /**
     * Does nothing while the frame is missing or hidden. The viewport is converted to drawing
     * coordinates by dividing by the scale: position (400, 200) and size 800 x 600 at scale 2 give
     * the rectangle (200, 100, 400 x 300). Samples of every fig hitting it are keyed by id, so
     * duplicates collapse.
     */
    public void getVisibleSamples(Map<String, Sample> idToSample) {
        if (getFrame() == null || !getFrame().isVisible()) {
            return;
        }
        double scale = getEditor().getScale();
        Point location = getGEFPanel().getViewport().getViewPosition();
        location.setLocation(location.getX() / scale, location.getY() / scale);
        Dimension viewSize = getGEFPanel().getViewport().getSize();
        viewSize.setSize(viewSize.getWidth() / scale, viewSize.getHeight() / scale);
        Rectangle laComa = new Rectangle(location, viewSize);
        try {
            // Iterates a copy of the layer contents. A concurrent change during the copy or the
            // loop is logged and ends collection early.
            for (Fig f : new FigList(getEditor().getFigLayer().getContents())) {
                if (f.hit(laComa)) {
                    for (Sample s : f.getSampleRefs()) {
                        idToSample.put(s.getSampleID(), s);
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.error("CME in LE.getVisibleSamples()");
        }
    }


    protected DictKey getDefaultTemplateName() {
        return new DictKey("fj.string.layout");
    }

    protected String getTemplateFJML() {
        return "Layout";
    }

    @Override
    public void setCurrentTemplateByName(String name) {
        super.setCurrentTemplateByName(name);
        // Selecting by name marks the title dirty except while the workspace is opening.
        if (getWorkspace().isOpening()) {
            return;
        }
        getWorkspace().setTitleDirty();
    }

    @Override
    public void deleteSelectedTemplates() {
        super.deleteSelectedTemplates();
        getWorkspace().setTitleDirty();
    }

    public void setTitleDirty() {
        getWorkspace().setTitleDirty();
    }

    protected class Handler implements TemplateChangeListener {

        public void templateChanged(TemplateChangeEvent event) {
            selectionChanged();
        }
    }

    private class Doc {

        public Doc(File file) {
            try {
                init(file.toURI().toURL());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        private void init(URL load) {
        }

    }

    /**
     * Accepts only file-list transfers. Once canImport passes it reports success, also when the
     * transfer data cannot be read.
     */
    private class MyTH extends TransferHandler {
        private static final long serialVersionUID = 1L;

        public boolean canImport(TransferHandler.TransferSupport support) {
            if (!support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                return false;
            }
            return true;
        }

        public boolean importData(TransferHandler.TransferSupport support) {
            if (!canImport(support)) {
                return false;
            }

            // Get the Transferable Object
            Transferable t = support.getTransferable();

            try {
                List<File> files = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
                for (File file : files) {
                    new Doc(file);
                }
            } catch (UnsupportedFlavorException ufe) {
            } catch (IOException ioe) {

            }
            return true;
        }

    }
}
