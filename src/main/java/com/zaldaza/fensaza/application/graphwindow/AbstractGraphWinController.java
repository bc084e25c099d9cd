/*
 * Drives a graph window that shows one node of the workspace analysis tree, with its GraphSpec,
 * inside a GWFrame. The order of setup is init, which creates the frame, then buildGUI, which
 * builds actions, the perspective, the title and the menu bar; subclasses supply
 * createPerspective, finalizePerspective, makeMenuBar and getExpectedSize. Workspace events arrive
 * in propertyChange, which decides whether to re-evaluate the graph, close the window or rebind to
 * another node, then queues a repaint and an action refresh on the Swing event thread. Navigation
 * moves the window among parent, child and sibling populations by swapping fNode through
 * setGraphNode, which fires a GraphSpec property change. The GraphSpec is written back to the node
 * on focus loss, on extract and on exit, and other methods build quadrant or bisecting gates,
 * paste gates and copy, print or export the graph through a temporary layout.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.obberex.print.PrintLayout;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GraphSpecOptionPanel;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSNodeMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSWinListMgr;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.CurlyQuadGate;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RangeGateCreator;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.data.ClipboardObserver;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.FJClipboardUtil;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Holds common code for graph window controllers.
 */
public abstract class AbstractGraphWinController extends AbstractGraphController implements MouseListener, KeyListener {
    /**
     * Message shown to the user by doExportGraphic when saving fails with a NoClassDefFoundError.
     */
    private static final ErrorKey COULD_NOT_SAVE = new ErrorKey("abstract.graphwin.couldntsave");


    /**
     * Node currently shown by this window, read through getNode almost everywhere and replaced by
     * setGraphNode during navigation; it stays null when the controller is built from a workspace
     * and spec alone.
     */
    protected GraphNode fNode = null;
    /**
     * Created by init through createJFrame and null until then, which is why buildGUI,
     * setWindowTitle and isResized check it.
     */
    private GWFrame fFrame;                // enclosing frame
    /**
     * Public and initialised to 256 by 256; nothing in this class reads it.
     */
    public Dimension resolution = new Dimension(256, 256);

    // cross reference to the main panels
    protected FJGraphPerspective fGraphPerspective = null;
    /**
     * One action object serves every key bound through bindKey, so the editor must tell keys apart
     * from the ActionEvent itself; the graph editor is cast unchecked to Editor.
     */
    private final Action _keyAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            Editor ed = (Editor) getGraphEditor();
            ed.handleAction(e);
        }
    };

    /**
     * Set by buildGUI from makeMenuBar and left null when the subclass returns no menu bar.
     */
    protected FJMenuBar fMenuBar = null;

    /* ---------------------------- operation ------------------------------- */
    // toggle for verbose output
    protected boolean verbose = false;

    /**
     * The current list of background items.
     */

    protected FigList fBackgroundFigs = new FigList();

    /**
     * Takes the workspace and spec from the node itself, so n must not be null.
     */
    public AbstractGraphWinController(GraphNode n) {
        this(n.getWorkspace(), n, n.getGraphSpec());
    }

    /**
     * Builds a controller with no node, so getNode returns null until setGraphNode is called and
     * node-dependent methods either guard against that or return early.
     */
    public AbstractGraphWinController(Workspace ws, GraphSpec g) {
        this(ws, null, g);
    }


    public void updateGraphSpec() {
    }

    /**
     * Unchecked cast, valid only when the subclass's perspective holds a GatePanel as its graph.
     */
    public GatePanel getGatePanel() {
        return (GatePanel) getGraphPanel();
    }

    /**
     * Keeps its own copy of the node in fNode besides passing it to the superclass; this class
     * reads fNode, not the superclass copy.
     */
    public AbstractGraphWinController(Workspace ws, GraphNode n, GraphSpec g) {
        super(ws, n, g);
        fNode = n;
    }

    /**
     * Rebuilds the foreground figures, which does nothing here unless a subclass overrides
     * makeForegroundFigList.
     */
    public void reset() {
        makeForegroundFigList();
    }

    /* ----------------------- user interface setup ----------------------- */
    public FJAction getMoveToSiblingFirstAction() {
        return getActionManager().getMoveToSiblingFirstAction();
    }

    public FJAction getMoveToSiblingLastAction() {
        return getActionManager().getMoveToSiblingLastAction();
    }

    public FJAction getMoveToParentAction() {
        return getActionManager().getMoveToParentAction();
    }

    public FJAction getMoveToChildAction() {
        return getActionManager().getMoveToChildAction();
    }

    /**
     * Builds nothing when no user is present. Actions are created before the perspective, and the
     * frame is filled only if init already created it; setSize runs after pack, so the window
     * opens at initialSize rather than at the packed size.
     */
    public void buildGUI(Point p) {
        if (!Main.isUserPresent()) {
            return;
        }
        makeActionManager();

        if (getActionManager() != null)
            getActionManager().createActions();

        // create main panel objects
        createPerspective();

        finalizePerspective();

        setPathAndWindowTitle();
        JFrame frame = getFrame();
        if (frame != null) {
            frame.setContentPane(getPerspective());
            if (p != null) {
                frame.setLocation(p);
            }
            fMenuBar = makeMenuBar();
            if (fMenuBar != null) {
                frame.setJMenuBar(fMenuBar);
            }
            frame.pack();
            frame.requestFocus();
            frame.setSize(initialSize());
        }
    }

    /**
     * Default window size used by buildGUI after packing; subclasses may override it.
     */
    public Dimension initialSize() {
        return new Dimension(400, 600);
    }

    public JFrame getFrame() {
        return fFrame;
    }

    public abstract void createPerspective();

    public abstract void finalizePerspective();

    public FJPerspective getPerspective() {
        return fGraphPerspective;
    }

    public FJGraphPerspective getGraphPerspective() {
        return fGraphPerspective;
    }

    public WSUndoManager getUndoManager() {
        return (getWorkspace().getUndoMgr());
    }

    public ProgressOverlayPanel getProgressOverlayPanel() {
        return fGraphPerspective == null ? null : fGraphPerspective.getProgressOverlayPanel();
    }

    public GWActionManager getActionManager() {
        return (GWActionManager) super.getActionManager();
    }

    /**
     * Must run before buildGUI so that getFrame is not null there; a given location is applied
     * here and again in buildGUI.
     */
    public void init(Point p) {
        fFrame = createJFrame();
        if (p != null)
            fFrame.setLocation(p);
    }

    public void mouseClicked(MouseEvent e) {
        doMouseClicked(e);
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void doMouseClicked(MouseEvent e) {
    }

    /**
     * Backspace and Delete both go to doDeleteAction, which does nothing unless a subclass
     * overrides it.
     */
    public void keyPressed(KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() == KeyEvent.VK_DELETE)) {
            doDeleteAction();
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Puts the keystroke for virtual key vk with modifiers m into the component's default input
     * map under name, then binds name to the shared _keyAction.
     */
    public void bindKey(String name, int vk, int m, JComponent j) {
        KeyStroke stroke = KeyStroke.getKeyStroke(vk, m);
        j.getInputMap().put(stroke, name);
        ActionMap amap = j.getActionMap();
        amap.put(name, _keyAction);
    }

    public FJMenuBar getMenuBar() {
        return fMenuBar;
    }


    public abstract FJMenuBar makeMenuBar();

    /**
     * Closing the frame disposes it instead of hiding it, and listeners are installed on it before
     * it is returned.
     */
    protected GWFrame createJFrame() {
        GWFrame gwFrame = new GWFrame(this);
        gwFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        gwFrame.setResizable(true);
        installListeners(gwFrame);
        return gwFrame;
    }

    public FJFrame getJFrame() {
        return fFrame;
    }

    /**
     * Marks this window's node as the workspace front node whenever the frame is activated, then
     * repaints the workspace.
     */
    protected void windowActivatedAction() {
        getWorkspace().getNodeMgr().setFrontNode(getNode());
        getWorkspace().repaint();
    }

    /**
     * Only losing focus matters: the current spec is copied onto the node so the node holds this
     * window's latest settings while another window is in front.
     */
    protected void windowFocusChangedAction(boolean gained) {
        if (!gained) {
            if (getNode() != null) {
                // Transfer our current GraphSpec to the node.
                getNode().setGraphSpec(getGraphSpec());
            }
        }
    }

    /**
     * Stores the window rectangle and visible flag in the spec when there is one; the workspace
     * title is marked dirty in either case.
     */
    public void setPosition(Rectangle r, boolean displayed) {
        GraphSpec gs = getGraphSpec();
        if (gs != null) {
            gs.setWindowPosition(r, displayed);
        }
        getWorkspace().setTitleDirty();
    }

    public AbstractGraphContainer getGraphPanel() {
        return (fGraphPerspective == null) ? null : fGraphPerspective.getGraph();
    }

    public GraphEnclosure getGraphEnclosure() {
        AbstractGraphContainer graph = getGraphPanel();
        return (graph == null) ? null : graph.getGraphEnclosure();
    }

    /**
     * Returns null both when there is no node and when the node is not a PopNode.
     */
    public PopNode getPopNode() {
        return (getNode() instanceof PopNode) ? (PopNode) getNode() : null;
    }

    public List<String> getAnalysisPath() {
        return getNode().getPath();
    }

    public GraphSpecOptionPanel getGraphOptionPanel() {
        // Casts the option panel set to GateWinOptionPanelSet without a check; returns null before
        // the perspective exists.
        return (fGraphPerspective == null) ? null : ((GateWinOptionPanelSet) fGraphPerspective.getOptionPanelSet()).getGraphSpecOptionPanel();
    }

    public AbstractOptionPanelSet getGraphOptionPanels() {
        return (fGraphPerspective == null) ? null : fGraphPerspective.getOptionPanelSet();
    }

    /**
     * Gives the item's text only for FJMenuItem sources and null for anything else, such as a
     * button.
     */
    private String extractMenuItem(ActionEvent e) {
        return (e.getSource() instanceof FJMenuItem) ? ((FJMenuItem) e.getSource()).getText() : null;
    }

    /**
     * Dispatches on the action command string; any exception thrown by a branch is logged and
     * swallowed so it never propagates back to the Swing caller.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        try {
            // The double negation sends every command except "upButton" and the PARENT command
            // into the inner chain; those two open the direct parent in the else branch.
            if (false == "upButton".equals(command) && false == GWCommand.PARENT.match(command)) {
                if ("downButton".equals(command) || "Child".equals(command)) {
                    openSelectedChildPopulation(null);
                } else if ("changeToAncestor".equals(command)) {
                    // The clicked menu item's text is taken as the name of the ancestor population
                    // to open.
                    String parentName = extractMenuItem(e);
                    openParentPopulation(parentName);
                } else if ("fj.action.undo".equals(command)) {
                    getWorkspace().getUndoMgr().undo();
                } else if ("fj.action.redo".equals(command)) {
                    getWorkspace().getUndoMgr().redo();
                } else if ("gw.copy.picture".equals(command)) {
                } else if ("gw.graph.adjustcolor".equals(command)) {
                } else {
                    if (verbose)
                        Debug.println("AbstractGraphWinController: Unhandled action performed: " + command);
                }
            } else {
                openParentPopulation();
            }
        } catch (Exception ex) {
            Debug.println("AbstractGraphWinController.actionPerformed: " + command + ": " + ex.getMessage());
        }
    }


    /**
     * Closes the option panels, then resizes the outermost container holding the graph panel to
     * getExpectedSize; the graph panel and perspective must already exist.
     */
    public void resetSize() {
        // Resets the size for the ancestor container of this graph panel
        Container container;
        // Empty-bodied loop that climbs parents until it reaches the container whose own parent is
        // null.
        for (container = getGraphPanel().getParent(); container.getParent() != null; container = container.getParent()) ;
        fGraphPerspective.getOptionPanelSet().close();
        Dimension dimension = getExpectedSize();
        container.setSize(dimension);
    }

    /*  ------------------------------- selection ----------------------------------*/
    public void doDeleteAction() {
    }

    /**
     * Refuses every delete by default.
     */
    public boolean okToDeleteNode(AppNode n) {
        return false;
    }

    /**
     * Disposes all graph windows of the workspace, not only this one.
     */
    public void closeAll() {
        getWorkspace().getWinListMgr().disposeAllGWs();
    }

    /*---------------------------File IO, editing actions-----------------------------*/
    public void setWindowTitle(String name) {
        // Skipped until the frame exists; the name is wrapped in the standard window title format.
        if (getJFrame() != null)
            getJFrame().setTitle(StringDefs.FJWindowTitle.format(name));
    }


    public void openSelectedChildPopulation(MouseEvent e) {
    }

    /**
     * Order matters. Base shutdown runs first, and the action manager stops following the
     * workspace. Then the current spec is stored on the node, and this node stops being the front
     * node if it was. The perspective is told last.
     */
    public void exitAction() {
        super.exitAction();
        if (fActionManager != null)
            getActionManager().removeWorkspaceListener();
        GraphNode node = getNode();
        if (node != null) {
            // Transfer our current GraphSpec to the node before we dispose.
            node.setGraphSpec(getGraphSpec());
            WSNodeMgr nodeMgr = getWorkspace().getNodeMgr();
            // Clears the front node only when it is this window's node, so another window's front
            // status is left alone.
            if (nodeMgr.getFrontNode() == node) {
                nodeMgr.setFrontNode(null);
            }
        }
        if (getPerspective() != null) {
            getPerspective().notifyClosing();
        }
    }

    // transfers current state of panels for extraction into another EditorController
    public void extract(boolean doHide) {
        // Saves the option panels' state into the spec's window state, optionally marks it hidden,
        // then hands the spec to the node; fNode must not be null.
        GraphSpec gs = getGraphSpec();
        AbstractOptionPanelSet set = (getGraphPerspective() == null) ? null : getGraphPerspective().getOptionPanelSet();
        if (set != null && gs != null) {
            WindowState windowState = gs.getWindowState();
            windowState.setPanelState(set.getPanelState());
            if (doHide)
                windowState.setDisplayed(false);
        }
        this.fNode.setGraphSpec(gs);
    }

    // Ranges changed, fiddle with buttons
    public void yRangeChanged() {
        // Only the buttons are adjusted when the y range changes; the graph is not re-evaluated.
        getGraphPanel().adjustButtons();
    }

    /**
     * A null target is ignored. The node is switched first so that the axis menus, cleared
     * selection and title reflect the new node; the workspace is then told about the move, before
     * the sample-change repaint, eval and final repaint.
     */
    public void moveToSibling(GraphNode newNode) {
        if (newNode == null)
            return;
        setGraphNode(newNode);
        this.getGraphPanel().updateGraphWindowAxisMenus();
        figSelectionChanged(null);
        setPathAndWindowTitle();
        getWorkspace().controllerMovedToNode(newNode);
        doSampleChanged();
        eval();
        getGraphPanel().repaint();
    }

    /* Opens the parent population */
    public void openParentPopulation() {
        // Does nothing when there is no node or when the node has no parent.
        if (getNode() == null)
            return;
        ParentNode p = getNode().getParent();
        if (p != null)
            openParentPopulation(p);
    }

    /**
     * Prefers an open gate window on the parent whose spec parameters match this node's gate: that
     * window is brought forward with the gate selected and nothing new opens. Otherwise the parent
     * is opened and, when there is a gate, its axes and display type are set from the gate.
     */
    private void openParentPopulation(ParentNode parent) {
        if (getNode() == null)
            return;
        WSWinListMgr winListMgr = getWorkspace().getWinListMgr();
        Gate g = getNode().getGate();

        if (g != null) {
            List<GateWinController> normalOpen = winListMgr.findControllers(parent, GateWinController.class);
            for (GateWinController ggw : normalOpen) {
                if (g.parametersMatch(ggw.getGraphSpec())) {
                    WindowManager.show(ggw.getJFrame());
                    ggw.selectGate(g);
                    return;
                }
            }
        }

        // The parent window opens at this frame's location, with altHeld and forceOpen both passed
        // as true.
        Point cur = getFrame().getLocation();
        boolean altHeld = true;
        boolean forceOpen = true;
        AbstractGraphWinController gw = (AbstractGraphWinController) parent.open(getWorkspace(), true, cur, altHeld, forceOpen);
        if (gw == null)
            return;
        if (g != null) {
            GraphSpec gsNew = gw.getGraphSpec();
            // The x axis is changed only when the gate names a primary parameter, and the label
            // uses that parameter's display name.
            if (!StringUtil.isEmpty(g.getPrimaryParameterName())) {
                gsNew.setXAxisName(g.getPrimaryParameterName());
                gsNew.setXLabel(ParameterSetUtil.getParameterDisplayName(g.getPrimaryParameterName()));
            }

            // For example, a gate on parameters A and B opened over a parent showing a histogram
            // gets x=A and y=B, and its type becomes the preferred graph type if that is 2D,
            // otherwise Pseudocolor. A gate with no secondary parameter forces a Histogram.
            if (!StringUtil.isEmpty(g.getSecondaryParameterName())) {
                gsNew.setYAxisName(g.getSecondaryParameterName());
                gsNew.setYLabel(ParameterSetUtil.getParameterDisplayName(g.getSecondaryParameterName()));
                if (gsNew.is1D()) {
                    //use user-defined default preference
                    DisplayType dt = getWorkspace().getPrefs().get(FJPrefsFJML.Graph.type);
                    if (dt.is2D()) {
                        gsNew.setType(dt);
                    } else {
                        gsNew.setType(DisplayType.Pseudocolor);
                    }
                }
            } else {
                gsNew.setType(DisplayType.Histogram);
            }

            // The transformer is reset before eval so that the new axes and type take effect, and
            // the gate is selected only after evaluation.
            gw.resetCoordinateTransformer();
            gw.eval();
            gw.selectGate(g);
        }
    }

    /**
     * Rebinds to the node, rebuilds the coordinate transformer for it, evaluates, then selects the
     * figure whose name matches the node before refreshing the panel and telling the workspace.
     */
    public void gotoNode(PopNode node) {
        setGraphNode(node);
        makeCoordinateTransformer();
        setPathAndWindowTitle();
        eval();
        AnnotatedFig pic = findFig(node.getName());
        AbstractGraphContainer g = getGraphPanel();
        g.doNodeChanged();
        g.getGraphEditor().getFigLayer().selectFig(pic);
        g.adjustButtons();
        g.repaint();
        getWorkspace().controllerMovedToNode(node);
    }


    /**
     * Walks up from the direct parent until an ancestor's name equals name, or name is the ungated
     * label and the ancestor has no parent. Example: for a node C under Root > A > B, the name "A"
     * checks B first, then stops at A.
     */
    public void openParentPopulation(String name) {
        if (getNode() == null)
            return;
        ParentNode p = getNode().getParent();
        boolean found = false;
        while (!found) {
            if (name.equals(p.getName()) || (StringDefs.UNGATED.equals(name) && (null == p.getParent()))) {
                found = true;
            } else {
                p = p.getParent();
            }
        }
        if (p != null) {
            openParentPopulation(p);
        }
    }

    /**
     * A click sound tells the user when incrementAxis reports that the axis could not move in that
     * direction.
     */
    public void nextParameter(boolean forward, boolean yaxis) {
        if (!getGraphPanel().incrementAxis(yaxis, forward)) {
            SoundUtil.playSound("click");
        }
    }

    /**
     * Parses the clipboard's string content as an XML element and builds a PopNode from it. An
     * empty clipboard does nothing, while non-text content, a parse failure or any later exception
     * only plays the clunk sound.
     */
    protected void pasteGate(PopNode parent) {
        Transferable p = getPerspective().getToolkit().getSystemClipboard().getContents(this);
        if (p != null) {
            try {
                String str = (String) p.getTransferData(DataFlavor.stringFlavor);
                XMLUtil util = new XMLUtil();
                SElement e = util.stringToElement(str);
                if (e != null) {
                    PopNode newNode = new PopNode(getWorkspace(), e);
                    // The parent argument is used only to make the pasted name unique among its
                    // children, and the group is cleared before insertion.
                    String unique = parent.uniqueChildName(newNode.getName());
                    newNode.setName(unique);
                    newNode.setGroup(null, false);
                    // The new node is attached under this window's own population node, then the
                    // figures are rebuilt so it can be found and selected by its unique name.
                    getWorkspace().getNodeMgr().addNewChildNode(newNode, getPopNode());
                    makeForegroundFigList();
                    selectFig(unique);
                    AnnotatedFig af = findFig(unique);
                    GraphEnvironment env = this.getGraphEnvironment();
                    boolean showFreq = env.getShowGateFreqs();
                    boolean showName = env.getShowGateNames();
                    // The annotation is shown when either gate frequencies or gate names are
                    // enabled in the graph environment.
                    af.setShowAnnotation(showFreq || showName);
                    eval();
                    newNode.update();
                } else {
                    SoundUtil.clunk();
                }
            } catch (Exception ex) {
                SoundUtil.clunk();
            }
        }
    }

    /**
     * Null input is replaced by a localized default text, and clipboard errors are logged rather
     * than thrown.
     */
    public void copyText(String in) {
        String s = in;
        try {
            Clipboard cb = getPerspective().getToolkit().getSystemClipboard();
            if (s == null) {
                s = new DictKey("abstract.graphwin.hello").lookup();
            }
            StringSelection ss = new StringSelection(s);
            ClipboardObserver clipboardObserver = new ClipboardObserver();
            cb.setContents(ss, clipboardObserver);
        } catch (Exception ex) {
            Debug.println("copyText ex: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty string when there is no node or no sample. A node with no parent, or with
     * an empty path, gets the localized ungated label as its path; for example, sample "S1" with
     * path string P gives "S1: P". A null descriptor, or one equal to
     * StringUtil.getDateFileName(), gives that date name alone.
     */
    public static String getGateWindowTitle(GraphNode node) {
        if (node == null || node.getSample() == null)
            return "";
        String smpName = node.getSample().getDescriptor();
        String defaultName = StringUtil.getDateFileName();
        String path = "";
        if (node.getParent() != null) {
            path = node.getAnalysisPathString();
        }
        if (path.length() == 0) {
            path = StringDefs.UNGATED.lookup();
        }
        return (smpName != null && !smpName.equals(defaultName)) ? smpName + ": " + path : defaultName;
    }

    public void setPathAndWindowTitle() {
        String windowTitle = getGateWindowTitle(getNode());
        setWindowTitle(windowTitle);
    }

    public void selectFig(String name) {
        AnnotatedFig fig = findFig(name);
        if (fig != null)
            getGraphEditor().selectFig(fig);
    }

    public Editor getEditor() {
        return this.getGraphEditor();
    }

    public SElement getLabelFontElement() {
        return null;
    }

    public SElement getStatFontElement() {
        return null;
    }

    /**
     * Fires the GraphSpecStr property with the old and new node; propertyChange here treats that
     * property as a reason to evaluate and refresh the axis menus.
     */
    public void setGraphNode(GraphNode node) {
        GraphNode oldNode = fNode;
        fNode = node;
        fWorkspace.firePropertyChange(ID.GraphSpecStr.toString(), oldNode, node);
    }

    public GraphNode getNode() {
        return fNode;
    }

    /**
     * Returns fNode whatever the flag is.
     */
    public GraphNode getNode(boolean makeGatePop) {
        return (fNode);
    }

    /**
     * False before the frame exists, otherwise true when the frame's size differs from
     * getExpectedSize.
     */
    public boolean isResized() {
        // If the frame is not yet set...
        if (fFrame == null) {
            return (false);
        }

        return (!(fFrame.getSize().equals(getExpectedSize())));
    }

    protected abstract Dimension getExpectedSize();

    /**
     * Falls back to SPACE48 when either the panel or its graph is missing.
     */
    public Dimension getGraphSizePhysical() {
        AbstractGraphContainer panel = getGraphPanel();
        if (panel != null) {
            FensaZaGraph graph = panel.getFensaZaGraph();
            return (graph == null) ? BoxConstants.SPACE48 : graph.getSize();
        } else
            return (BoxConstants.SPACE48);
    }

    public boolean annotationForFigChanged(Fig fig) {
        return getGraphPanel().annotationForFigChanged(fig);
    }

    public void figDeleted(Fig fig) {
        getGraphPanel().figDeleted(fig);
    }

    public void figSelectionChanged(Fig fig) {
        if (getGraphPanel() != null)
            getGraphPanel().adjustButtons();
    }

    public void makeForegroundFigList() {
    }

    public FigList getForegroundFigList() {
        return this.getGraphEditor().getFigLayer().getContents();
    }


    public FigList getBackgroundFigs() {
        return fBackgroundFigs;
    }

    public void setBackgroundFigs(FigList m) {
        // Null becomes a new empty list; otherwise m.cloneFigs() is stored rather than m itself.
        fBackgroundFigs = (m == null) ? new FigList() : m.cloneFigs();
    }

    /**
     * Each branch decides whether to run eval; the two closing branches return before any refresh.
     * For every other event, including unmatched ones, a repaint and an action-manager adjust are
     * queued on the event thread after the optional eval.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        boolean eval = false;
        String prop = evt.getPropertyName();
        if (WSPropertyChange.APPNODE_CHILD_ADDED.match(prop)) {
            AppNode parent = (AppNode) evt.getNewValue();
            // An added child triggers eval only when this window can show the parent's gate or the
            // parent is a statistic node.
            boolean doesApply = (parent != null) && (canShowGate(parent.getGate()) || parent.isStatisticNode());
            if (doesApply) {
                eval = true;
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(prop)) {
            AppNode child = (AppNode) evt.getOldValue();
            // When this node or one of its ancestors was removed, the window closes synchronously
            // on the event thread and the method returns without repainting; an interruption
            // during the wait is ignored.
            if (getNode().isSameOrChild(child)) {
                // I have been deleted
                try {
                    SwingUtil.invokeAndWait(new Runnable() {
                        public void run() {
                            close();
                        }
                    });
                } catch (InterruptedException e) {
                }
                return;
            } else {
                eval = true;
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(prop)) {
            AppNode oldNode = (AppNode) evt.getOldValue();
            AppNode newNode = (AppNode) evt.getNewValue();
            // The same path is searched among the new node's siblings, and the window rebinds only
            // when a match exists and is a graph node; this branch does not set eval itself.
            if (getNode().isSameOrChild(oldNode)) {
                // I have been transferred to a new sample.  Find the new match on this
                // new sample
                List<String> thePath = getNode().getPath();
                ParentNode pop = newNode.getParent();
                if (pop != null) {
                    AppNode nextInLine = pop.findChild(thePath, 0);
                    if (nextInLine != null && nextInLine.isGraphNode()) {
                        setGraphNode((GraphNode) nextInLine);
                    }
                }
            }
        } else if (WSPropertyChange.SAMPLE_CHANGED.match(prop)) {
            // Will only refresh the visible controllers
            eval = (getSample() == evt.getSource());
            if (eval)
                doSampleChanged();
        } else if (WSPropertyChange.APPNODE_UPDATED.match(prop)) {
            // Does not trigger a full eval() of the graph.
            eval = false;
        } else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(prop)) {
            // Closes the window when the removed sample is the one it shows.
            if (evt.getOldValue() == getSample()) {
                close();
                return;
            }
        } else if (WSPropertyChange.isDerivedParameterEvent(prop)) {
            eval = true;
            if (getGraphPanel() != null) {
                SwingUtil.invokeLaterOnEDT(new Runnable() {
                    public void run() {
                        getGraphPanel().updateGraphWindowAxisMenus();
                    }
                });
            }
        } else if (WSPropertyChange.isCompensationEvent(prop)) {
            eval = true;
            if (getGraphPanel() != null) {
                SwingUtil.invokeLaterOnEDT(new Runnable() {
                    public void run() {
                        getGraphPanel().updateGraphWindowAxisMenus();
                    }
                });
            }
        } else if (WSPropertyChange.isNormalizationEvent(prop)) {
            eval = true;
            if (getGraphPanel() != null) {
                SwingUtil.invokeLaterOnEDT(new Runnable() {
                    public void run() {
                        getGraphPanel().updateGraphWindowAxisMenus();
                    }
                });
            }
        } else if (ID.GraphSpecStr.match(prop) ||
                "gw.gates.action.tinted".equals(prop) ||
                "gw.gates.action.color".equals(prop) ||
                ("gw.gates.action.setlinethickness".equals(prop))) {
            eval = true;
            if (getGraphPanel() != null) {
                SwingUtil.invokeLaterOnEDT(new Runnable() {
                    public void run() {
                        getGraphPanel().updateGraphWindowAxisMenus();
                    }
                });
            }
        } else if (WSPropertyChange.PARAMETERSET_UPDATED.match(prop)) {
            // Evaluates only for pivot specs, and only when the GateParameterSet matches this
            // sample's URI, this node's analysis path and the spec's x and y population paths.
            if (evt.getSource() instanceof GateParameterSet) {
                GateParameterSet parmSet = (GateParameterSet) evt.getSource();
                String xPop = getGraphSpec().getXPopulationPath();
                String yPop = getGraphSpec().getYPopulationPath();
                if (getGraphSpec().isPivot()) {
                    String sampleID = getSample().getFileUriString();
                    String thisPath = getGraphNode().getAnalysisPathString();
                    if (parmSet.matchesPopulations(sampleID, thisPath, xPop, yPop)) {
                        eval = true;
                    }
                }
            }
        }
        if (eval) {
            eval();
        }
        if (getGraphPanel() != null) {
            SwingUtil.invokeLaterOnEDT(new Runnable() {
                public void run() {
                    getGraphPanel().repaint();
                }
            });
        }
        if (getActionManager() != null) {
            SwingUtil.invokeLaterOnEDT(new Runnable() {
                public void run() {
                    getActionManager().adjust();
                }
            });
        }
    }

    /**
     * Default reaction to a sample change is a repaint; nothing is re-evaluated.
     */
    public void doSampleChanged() {
        if (getGraphPanel() != null)
            getGraphPanel().repaint();
    }

    public String toString() {
        return ("AbstractGraphWinController(" + getNode().getName() + ")");
    }

    /**
     * Workspace notifications are silenced while the children are built, and the old setting is
     * restored in a finally block even on failure. Afterwards a single APPNODE_CHILD_ADDED event
     * is fired for the first child, the figures are rebuilt and the first one marked changed, and
     * the views are invalidated.
     */
    public List<PopNode> makeQuads(boolean bisect, Point split, SpiderPoint spiderPoint, boolean makeCurly) {

        boolean oldSilent = this.getWorkspace().silent();
        List<PopNode> result = null;
        try {
            if (bisect) {
                result = makeBisectingChildren(split);
            } else {
                result = makeChildren(split, spiderPoint, makeCurly);
            }
            getPopNode().update();
        } finally {
            this.getWorkspace().restore(oldSilent);
        }
        getWorkspace().firePropertyChange(result.get(0), WSPropertyChange.APPNODE_CHILD_ADDED, null, result.get(0));
        makeForegroundFigList();
        FigList figs = getForegroundFigList();
        if (figs != null && figs.size() > 0)
            figChanged(figs.get(0));
        getWorkspace().getViewMgr().inval();
        return result;
    }

    /*
     * Creates the children from a click of 4 quadrants
     */
    private List<PopNode> makeChildren(Point split, SpiderPoint spiderPoint, boolean makeCurly) {
        // Builds four children, n from 0 to 3, each with a clone of the spec for the sample and a
        // name made of the quadrant prefix and the default quadrant name. It returns null when
        // there is no population node or no coordinate transformer.
        List<PopNode> kids = new ArrayList<>();
        GraphSpec graphSpec = getGraphSpec();
        String xParm = graphSpec.getXAxisName();
        String yParm = graphSpec.getYAxisName();
        PopNode popNode = getPopNode();
        if (popNode == null)
            return null;
        CoordinateTransformer xform = getCoordinateTransformer();
        Sample samp = popNode.getSample();
        int depth = popNode.getDepth();
        // The first quadrant level found on the parent feeds the name prefix of each child.
        int level = popNode.findFirstQ();
        if (xform == null)
            return null;
        Gate gate = null;
        for (int n = 0; n < 4; n++) {
            GraphSpec gs = graphSpec.clone(samp);
            String dfltName = GraphEditorQuads.getQuadGatePrefix(level, n, popNode) +
                    ": " + GraphEditorQuads.getDfltQuadName(getXParm(), getYParm(), n, this);
            PopNode node = new PopNode(dfltName, (Gate) null, gs, samp.getWorkspace(), samp);
            popNode.addAnalysisNode(node);
            // Without a spider point each child gets a rectangular gate; with one it gets a curly
            // quad gate placed from a FigCurlyQuad when makeCurly is set, otherwise a polygon
            // gate.
            if (spiderPoint == null) {
                gate = new RectGate(node, xParm, yParm, split, n, xform, depth);
            } else if (makeCurly) {
                FigCurlyQuad fig = new FigCurlyQuad(getGraphEditor(), spiderPoint, xform, node);
                gate = new CurlyQuadGate(popNode, xParm, yParm, split, n, xform, depth);
                gate.locationFromFig(fig, getCoordinateTransformer(), node);
            } else
                gate = new PolyGate(node, xParm, yParm, split, spiderPoint, xform, n, depth);
            // The quadrant index is stored on the gate before it is attached, and each node is
            // added to its parent before its gate is set.
            gate.setQuadID(n);
            node.setGate(gate);
            kids.add(node);
        }
        return kids;
    }

    private List<PopNode> makeBisectingChildren(Point split) {

        CoordinateTransformer xform = getCoordinateTransformer();
        PopNode popNode = getPopNode();
        if (popNode == null)
            return null;

        // The click's x position in frame pixels is converted to a scale value, which becomes the
        // pivot for splitting the x parameter into two ranges.
        double pivot = xform.frameToScaleX(split.x);
        return new RangeGateCreator(popNode).createBisectingChildren(getXParm(), pivot);
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    /**
     * Builds a throwaway layout with iteration off, inserts the node at (180, 160) and evaluates
     * every figure, then copies the first chart box as a picture or otherwise according to
     * asPicture. It returns silently when no chart box results.
     */
    public void doCopy(GraphNode node, boolean asPicture) {
        Layout template = new Layout(getWorkspace(), null);
        template.getIteration().turnIterationOff();
        NodeList list = new NodeList();
        list.add(node);
        Point pt = new Point(180, 160);
        template.insert(list, pt, true);

        FigList kids = template.getFigList();
        // The latch is sized to the figure count so each figure's evaluation counts down once.
        kids.eval(new CountDownLatch(kids.size()));
        Fig fig = kids.firstChartBox();
        if (fig == null)
            return;

        LEChartController chartCtlr = fig.getController();
        LEChart chart = chartCtlr.getLEChart();

        // Dependents and adjunct histograms are hidden, and thread spawning is turned off, before
        // the chart is copied.
        chart.hideAllDependents();
        chart.showAdjunctHistograms(false);
        chartCtlr.setSpawnThread(false);

        FJClipboardUtil.copy(new FigList(fig), asPicture);

        SoundUtil.success();

    }

    /**
     * Skipped when headless. A temporary one-node layout is swapped into the layout editor and
     * printed, and the previous layout is restored and refreshed in the finally block even if
     * printing throws.
     */
    public void doPrint(GraphNode node) {
        if (Main.isHeadless())
            return;
        LEditor lEditor = getWorkspace().getLayoutEditor();
        Layout curTemplate = lEditor.getCurLayout();
        try {
            Layout template = new Layout(getWorkspace(), lEditor.makeUndoManager());
            NodeList list = new NodeList();
            list.add(node);
            Point pt = new Point(0, 0);
            template.insert(list, pt, true);
            Fig fig = (template.getFigList().get(0));
            Rectangle bounds = fig.getExtendedBounds();
            // Shifts the figure so that its extended bounds start at the origin.
            fig.translate(-bounds.x, -bounds.y);
            if (fig != null && fig instanceof FigChartBox) {
                FigChartBox box = (FigChartBox) fig;
                LEChartController controller = box.getController();
                PopModel popModel = controller.getModel().getBasePopModel();
                controller.setSpawnThread(false);
                popModel.setNode(node);
                popModel.bind(null, false);
                box.eval(null);
                LEChart chart = controller.getLEChart();
                if (controller.getGraphSpec().is1D()) {
                    // 1D charts get a 40 percent tinted fill for printing, and annotations and the
                    // legend are hidden.
                    popModel.getLegendSpec().setChartFill(ChartFill.TINTED_40, null);
                }
                chart.getAnnotation().setDisplayed(false);//hide the annotations
                chart.showLegend(false);//hide the legend
            }
            PrintLayout layout = template.getPrintLayout();
            // Scales the layout to a single page with no canvas padding and no stretching to fill
            // the viewport.
            layout.setScalingMode(PrintLayout.ScalingMode.SCALE_TO_SINGLE_PAGE);
            template.getEditor().setCanvasPadding(0);
            template.getEditor().setExpandToFillViewport(false);
            lEditor.setCurTemplate(template);
            lEditor.refreshTemplate();
            lEditor.getLayoutController().doPrint();
        } finally {
            lEditor.setCurTemplate(curTemplate);
            lEditor.refreshTemplate();
        }
    }

    /**
     * The default file name is the node descriptor plus the suffix of the preferred graph-window
     * format, and a cancelled dialog returns. Export errors are logged, and a NoClassDefFoundError
     * is also reported to the user; the saved file is opened with the desktop only when requested
     * and it exists.
     */
    public void doExportGraphic(GraphNode node, boolean openAfterSaving, GraphicsFileType graphicsFileType) {
        FJPrefs prefs = (FJPrefs) fWorkspace.getPrefs();
        GraphicsFileType type = prefs.getGWFormat();

        String defaultName = node.getDescriptor() + type.getPrimarySuffix();
        File file = SDialogs.askUserSaveFile(fWorkspace.getDoc().getWorkspaceDirectory(), defaultName, "", StringDefs.SaveGraphicDlogTitle, this.getJFrame());
        if (file == null)
            return;

        try {
            GraphSpec g = new GraphSpec(this.fGraphSpec, node.getSample());
            g.getEnvironment().showFullAxisLabels();
            new ImageExporter(node.getWorkspace(), file).saveGraphNodeToFile(node, graphicsFileType);
        } catch (Throwable ex) {
            if (ex instanceof NoClassDefFoundError) {
                SDialogs.notify(COULD_NOT_SAVE);
            }
            Debug.println("Save ex: " + ex);
            ex.printStackTrace();
        }
        if (openAfterSaving && file != null && file.exists()) {
            try {
                Desktop.getDesktop().open(file);
            } catch (IOException ioe) {
                System.out.println("Could not open " + file.getName());
            }
        }

    }

    public void updateDisplayChecks() {
    }

    public Action getAction(Class<?> clazz) {
        return null;
    }

    @Override
    public FJAction getMoveToSiblingNextAction() {
        return getActionManager().get(GWCommand.NEXTSIBLING);
    }

    @Override
    public FJAction getMoveToSiblingPreviousAction() {
        return getActionManager().get(GWCommand.PREVSIBLING);
    }

    /**
     * Returns a one-element list holding the node, or null when there is no node.
     */
    @Override
    public List<Object> getReferencedNodes() {
        if (this.fNode == null)
            return null;

        List<Object> refs = new ArrayList<>();
        refs.add(fNode);
        return refs;
    }
}
