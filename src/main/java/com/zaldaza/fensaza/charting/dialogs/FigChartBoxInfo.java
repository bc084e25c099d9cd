/*
 * A modal dialog that edits one chart figure's settings across tabs for specify, annotate and
 * fonts, plus a legend tab only when the figure is a FigChartBox. jbInit builds the labels, tabs
 * and buttons and must run before install, which keeps the given element as the working copy,
 * snapshots it as the baseline and fills every panel from it. extract pulls panel values back into
 * that same element; apply extracts, pushes the result to the focused chart figures as one
 * undoable edit, then reinstalls from the controller's element. The selected tab index is static,
 * so it is shared by every instance. pivotGraph toggles the graph spec between population-path
 * axes and parameter axes.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.obberex.image.transition.Transition2D;
import com.obberex.image.transition.vanilla.PushTransition2D;
import com.obberex.swing.TransitionTabbedPane;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The dialog is also the ActionListener for its panel controls, and every event ends in adjust,
 * either directly or through setYAxis.
 */
public class FigChartBoxInfo extends FJDialog implements ActionListener, StringDefs {
    private static final long serialVersionUID = 1L;
    private static final boolean debug = false;

    private TransitionTabbedPane fTabbedPanel;
    private GraphSpecPanel jPanelSpecify;
    private AnnotationPanel jPanelAnnotate;
    /**
     * Stays null unless the parent is a FigChartBox, so each use below checks for null first.
     */
    private LegendPanel jPanelLegend;
    private FontPanel jPanelFonts;
    private FJLabel fSampleLabel;
    private FJLabel fPopLabel;

    private final int HEIGHT = 570;
    /**
     * Package-visible and also used as the width of the two header labels.
     */
    static final int WIDTH = 375;


    private static final DictKey TITLE = new DictKey("le.fig.chartboxinfo.title");
    private static final DictKey SPECIFY = new DictKey("le.fig.chartboxinfo.tab.specify");
    private static final DictKey ANNOTATE = new DictKey("le.fig.chartboxinfo.tab.annotate");
    private static final DictKey FONTS = new DictKey("le.fig.chartboxinfo.tab.fonts");
    private static final DictKey LEGEND = new DictKey("le.fig.chartboxinfo.tab.legend");

    /**
     * Looked up once per instance and used only in the title suffix when several items are
     * selected.
     */
    private String ITEMS = new DictKey("fj.string.items").lookup();

    protected FigLightweightChartBox fParent;
    /**
     * Holds the element passed to install, not a copy, so extract writes into the caller's element
     * in place.
     */
    private SElement fElement; // in progress changes...
    /**
     * Snapshot taken at install time; exportState compares it against the edited element to spread
     * changes across the selection.
     */
    private SElement fOriginal;

    public static int sCurrentPanelIndex = 0;

    static boolean kAskForGroupApply = false;

    /**
     * Set by the caller; it must be set before jbInit, because jbInit reads it once for the title.
     */
    private int nSelected;

    public AnnotationPanel getAnnotationPanel() {
        return jPanelAnnotate;
    }

    public LegendPanel getLegendPanel() {
        return jPanelLegend;
    }

    public FigChartBoxInfo(JFrame frame) {
        super(frame, true);
        setSize(WIDTH, HEIGHT);
    }

    /**
     * Must be called once before install, adjust or extract, since those use the panels and labels
     * built here. The assert only fires with assertions enabled. Any exception plays a failure
     * sound and prints the trace, which can leave the dialog partly built.
     */
    public void jbInit(FigLightweightChartBox parent) {
        fParent = parent;
        assert (fParent.getNode() != null);

        try {
            Container contentPane = this.getContentPane();
            contentPane.setLayout(new BorderLayout());
            this.setTitle(TITLE.lookup());
            this.setResizable(false);

            // Controls used repeatedly
            PopNode node = fParent.getPopNode();

            JPanel northBox = new JPanel();
            northBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
            // Empty defaults keep both labels blank when there is no node or the node has no
            // sample.
            String sampleName = "";
            String popName = "";

            if (node != null && node.getSample() != null) {
                sampleName = node.getSample().getName();
                popName = node.getAnalysisPathString();
            }

            fSampleLabel = new FJLabel(sampleName);
            fSampleLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
            GuiFactory.setSizes(fSampleLabel, new Dimension(WIDTH, 15));

            fPopLabel = new FJLabel(" " + popName);
            fPopLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
            GuiFactory.setSizes(fPopLabel, new Dimension(WIDTH, 15));

            // For example, three selected items turn the title into the looked-up title followed
            // by "  (3 " plus ITEMS plus ")"; a single selection leaves the title as it is.
            if (getNSelected() > 1) {
                String title = getTitle();
                setTitle(title + "  (" + getNSelected() + " " + ITEMS + ")");
            }

            northBox.add(fSampleLabel);
            northBox.add(fPopLabel);

            contentPane.add(northBox, BorderLayout.NORTH);

            // CENTER: Panel for tabs
            fTabbedPanel = buildTabbedPane();
            contentPane.add(fTabbedPanel, BorderLayout.CENTER);

            // SOUTH: OK Apply, Cancel, Help
            JPanel buttonPanel = makeButtonRow();
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
            contentPane.add(buttonPanel, BorderLayout.SOUTH);

        } catch (Exception e) {
            SoundUtil.failure();
            e.printStackTrace();
        }

    }

    private TransitionTabbedPane buildTabbedPane() {
        fTabbedPanel = new TransitionTabbedPane() {
            private static final long serialVersionUID = 1L;

            // Moving from tab 0 to tab 2 gives PushTransition2D(1), and moving from tab 2 back to
            // tab 0 gives PushTransition2D(2).
            protected Transition2D getTransition2D(int fromIndex, int toIndex) {
                // push direction follows the direction of the tab change
                return new PushTransition2D(fromIndex < toIndex ? 1 : 2);
            }
        };

        fTabbedPanel.setTransitionDuration(.2f);

        Border border = BorderFactory.createMatteBorder(1, 1, 2, 2, new Color(255, 255, 235));
        fTabbedPanel.setBorder(border);

        // The specify and annotate panels receive the chart figure and this dialog; the fonts
        // panel's initComponents takes neither.
        jPanelSpecify = new GraphSpecPanel();
        jPanelSpecify.initComponents(fParent, this);
        fTabbedPanel.add(jPanelSpecify, SPECIFY.lookup());

        jPanelAnnotate = new AnnotationPanel();
        jPanelAnnotate.initComponents(fParent, this);
        fTabbedPanel.add(jPanelAnnotate, ANNOTATE.lookup());

        jPanelFonts = new FontPanel();
        jPanelFonts.initComponents();
        fTabbedPanel.add(jPanelFonts, FONTS.lookup());

        // The legend becomes a fourth tab, at index 3, only for FigChartBox parents, and its
        // content box is fixed at a height of 382.
        if (fParent instanceof FigChartBox) {
            jPanelLegend = new LegendPanel((FigChartBox) fParent);
            fTabbedPanel.add(jPanelLegend, LEGEND.lookup());
            SwingUtil.setHeight(382, new Component[]{jPanelLegend.getContentBox()});
        }

        return fTabbedPanel;
    }

    /**
     * The "YAutoType" command goes to setYAxis, which calls adjust itself, so adjust runs exactly
     * once for any event.
     */
    public void actionPerformed(ActionEvent e) {
        if ("YAutoType".equals(e.getActionCommand())) {
            setYAxis(e);
        } else
            adjust(); // maintain conditional states of items...
    }

    /**
     * Switching to the manual scale while the Y max is still 0 seeds the max with one percent of
     * the node's count, using integer division. A count of 25000 gives 250, and any count under
     * 100 gives 0.
     */
    private void setYAxis(ActionEvent e) {
        String type = ((JComboBox) e.getSource()).getSelectedItem().toString();
        if (YAxisPanel.YScaleType.MANUAL.match(type) && jPanelSpecify.getYMax() == 0) {
            int count = fParent.getNode().getCount();
            int value = count / 100;
            jPanelSpecify.setManualYAxis(value);
        }
        adjust();
    }

    /**
     * The four actions are handed to the footer factory in the order help, apply, OK, cancel, and
     * each one is bound to this dialog.
     */
    private JPanel makeButtonRow() {
        LEGraphDefAction helpAction = new LEGraphDefAction(LECommand.HELP, this);
        LEGraphDefAction applyAction = new LEGraphDefAction(LECommand.APPLY, this);
        LEGraphDefAction okAction = new LEGraphDefAction(LECommand.OK, this);
        LEGraphDefAction cancelAction = new LEGraphDefAction(LECommand.CANCEL, this);
        return GuiFactory.makeStd4Footer(new FJAction[]{helpAction, applyAction, okAction, cancelAction});
    }

    /**
     * Refreshes the header labels from the parent's GraphNode with a two-space prefix. When there
     * is no sample, the labels keep their previous text.
     */
    private void install() {
        GraphNode node = fParent.getNode();

        String sampleName = "";
        String popName = "";

        if (node != null && node.getSample() != null) {
            sampleName = node.getSample().getName();
            popName = node.getAnalysisPathString();

            fSampleLabel.setText("  " + sampleName);
            fPopLabel.setText("  " + popName);

        }
    }

    /**
     * A null element is ignored and leaves all state unchanged. The baseline snapshot is taken
     * before the panels are filled.
     */
    public void install(final SElement gs) {
        if (gs == null)
            return;

        fElement = gs;
        fOriginal = new SElement(gs);

        install();
        jPanelSpecify.install(gs);
        jPanelAnnotate.install(gs);
        jPanelFonts.install(gs);
        if (jPanelLegend != null)
            jPanelLegend.install(gs);

        // For example, if index 3 was last saved from a dialog with a legend tab, a three-tab
        // dialog keeps its default tab.
        int tabs = fTabbedPanel.getTabCount();
        // The tab index is static, so the dialog reopens on whichever tab was last selected at
        // apply or extract, across all instances, when this dialog has that many tabs.
        if (tabs > 0 && sCurrentPanelIndex < tabs)
            fTabbedPanel.setSelectedIndex(sCurrentPanelIndex);
    }

    /**
     * The fonts panel has no adjust step; only the specify, annotate and optional legend panels
     * update their dependent controls.
     */
    public void adjust() {
        jPanelSpecify.adjust();
        jPanelAnnotate.adjust();
        if (jPanelLegend != null)
            jPanelLegend.adjust();
    }

    /**
     * Requires a prior install with a non-null element. The legend panel also gets the parent's
     * controller, and the selected tab is saved for the next install.
     */
    public SElement extract() {
        assert (fParent != null && fElement != null);

        jPanelSpecify.extract(fElement);
        jPanelAnnotate.extract(fElement);
        jPanelFonts.extract(fElement);
        if (jPanelLegend != null)
            jPanelLegend.extract(fParent.getController(), fElement);

        sCurrentPanelIndex = fTabbedPanel.getSelectedIndex();
        return fElement;
    }

    private Workspace getWorkspace() {
        return fParent.getParentEditor().getWorkspace();
    }

    /**
     * Applies the PopModelList child of the edited element to the chart figures in the current
     * focus. A single chart gets the edited list outright. Several charts get only the additions
     * and deletions relative to the dialog's own chart. The whole change is recorded as one undo
     * edit.
     */
    private void exportState(SElement gs) {
        /*
        * retrieve FigChartBoxes from current selection, if any; used later
        */
        FigList selection = fParent.getParentEditor().getFocusedFigs();
        int selectionsize = selection.size();
        fParent.resetCoordinateTransformer();
        /*
        * Begin undo edit tracking
        */
        LEChartEdit edit = new LEChartEdit(fParent);
        // The edit is created before any model change so that its start state comes before
        // captureEndState below.
        SElement chartxml = gs.getChild("PopModelList");
        // If no chart figures are focused, neither branch runs, but the edit is still captured and
        // added.
        List allcharts = selection.findFigsOfType(FigLightweightChartBox.class);
        // With one chart, a fresh PopModelList built from the XML replaces the model as a whole.
        if (allcharts.size() == 1) { /*!bulk*/
            FigLightweightChartBox fig = (FigLightweightChartBox) allcharts.get(0);
            int origdepth = fig.getModel().depth();
            PopModelList pm = new PopModelList(fig.getController(), chartxml);
            fig.getController().setModel(pm);
            // true when the depth grew from 1 to more than 1
            boolean depthIncreased = origdepth <= 1 && fig.getModel().depth() > 1;
            // For example, a depth going from 1 to 2 passes true, while a depth going from 2 to 3
            // passes false.
            fig.getModel().refreshDepth(fig.getController(), depthIncreased, false);
        } else if (allcharts.size() > 1) { /*bulk*/
            // The preferred legend colors serve as the palette that new populations draw unique
            // colors from.
            List legendcolors = (List) getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);
            // The baseline is the dialog parent's model, so the diff is relative to the chart the
            // dialog was opened on rather than to each figure.
            PopModelList origpml = fParent.getModel(); /*from dialog*/
            // Maps are keyed by signature, so duplicate signatures collapse to the last population
            // seen.
            Map origpops = new HashMap();
            for (PopModel pop : origpml.getPopModels())
                origpops.put(pop.getSignature(), pop);
            PopModelList pml = new PopModelList(fParent.getController(), chartxml);
            Map gatessigs = new HashMap();
            for (PopModel pop : pml.getPopModels())
                gatessigs.put(pop.getSignature(), pop);
            Map addedpops = new HashMap();
            Map deletedpops = new HashMap();
            // For example, an original list of {A, B} and an edited list of {B, C} give deleted
            // {A} and added {C}, and B is left untouched on every chart.
            for (Object element : origpops.entrySet()) {
                Map.Entry es = (Map.Entry) element;
                if (!gatessigs.containsKey(es.getKey()))
                    deletedpops.put(es.getKey(), es.getValue());
            }
            for (Object element : gatessigs.entrySet()) {
                Map.Entry es = (Map.Entry) element;
                if (!origpops.containsKey(es.getKey()))
                    addedpops.put(es.getKey(), es.getValue());
            }
            /*
            * apply changed gates to each figchartbox, still keeping intact foreground/background colors
            */
            for (Object element : allcharts) {
                FigLightweightChartBox fig = (FigLightweightChartBox) element;
                // Collects the colors each figure already uses so that populations added to it get
                // colors distinct from these.
                Set fcolors = new HashSet();
                for (PopModel pop : fig.getController().getModel().getPopModels()) {
                    fcolors.add(pop.getLegendSpec().getColor());
                }
                int origdepth = fig.getModel().depth();
                // The index advances only when nothing is removed, because a removal shifts the
                // next population into slot i.
                for (int i = 0; i < fig.getModel().getPopModels().size();) {
                    PopModel fpop = fig.getModel().getPopModels().get(i);
                    if (deletedpops.containsKey(fpop.getSignature()))
                        fig.getModel().removePopIndex(i);
                    else
                        i++;
                }
                // An added population is appended only to figures that do not already have its
                // signature.
                for (Object element2 : addedpops.values()) {
                    PopModel pop = (PopModel) element2;
                    boolean exists = false;
                    for (PopModel fpop : fig.getModel().getPopModels())
                        exists |= fpop.getSignature().equals(pop.getSignature());
                    if (!exists) {
                        // The clone is built from the population's element but bound to this
                        // figure's controller.
                        PopModel clone = new PopModel(fig.getController(), pop.getElement());
                        fig.getModel().addPop(clone);
                        // Picks a color outside fcolors from the legend palette, then records it,
                        // so a second population added to the same figure gets a different color.
                        Color pseudo = ColorUtil.uniqueColor(fcolors, legendcolors);
                        fcolors.add(pseudo);
                        pop.getLegendSpec().setColor(pseudo);
                    }
                }
                // true when the depth grew from 1 to more than 1
                boolean depthIncreased = origdepth <= 1 && fig.getModel().depth() > 1;
                fig.getModel().refreshDepth(fig.getController(), depthIncreased, false);
            }
            /*
            * make sure the controls are parity with revised gate list
            */
            for (Object element3 : allcharts) {
                FigLightweightChartBox fig = (FigLightweightChartBox) element3;
                for (PopModel pop : fig.getModel().getPopModels()) {
                    for (PopModel revised : pml.getPopModels())
                        if (pop.getSignature().equals(revised.getSignature()))
                            pop.setControl(revised.isControl());
                }
            }
        }

        /*
        * End tracking for undo edit
        */
        edit.captureEndState(fParent);
        // Registered with the undo manager only after the end state has been captured.
        fParent.getParentEditor().getUndoMgr().addEdit(edit);
        /*
        * Restore original selection
        */
        if (!selection.contains(fParent))
            selection.add(fParent);
        // selectionsize was read before the dialog's figure was possibly added, so a focus that
        // started empty skips this step. Otherwise the edited element and the install-time
        // snapshot are passed to the selection.
        if (selectionsize > 0) {
            selection.applyDiffs(gs, fOriginal);
        }

        fParent.getParentEditor().setFocusFig(fParent, false);
    }

    /**
     * The order matters: extract first, then export to the figures, then reinstall. The reinstall
     * refreshes the panels and sets a new baseline snapshot, so a second apply diffs against the
     * state just applied.
     */
    protected void apply(ActionEvent e, boolean commandDown) {
        sCurrentPanelIndex = fTabbedPanel.getSelectedIndex();

        SElement gs = extract();
        Editor e1 = fParent.getParentEditor();

        exportState(gs);

        install(fParent.getController().getElement(null));
        e1.getUndoMgr().endCurrentEdit();
        e1.updateDrawingSize();
        e1.repaint();
    }

    /**
     * Restores only the pivot: if the spec's pivot differs from the state the specify panel
     * recorded, pivotGraph toggles it back. Nothing else is reverted here.
     */
    protected void cancel() {
        if (fParent.getGraphSpec().isPivot() != jPanelSpecify.wasPivoted())
            pivotGraph();
    }

    /**
     * Applies with commandDown set to true, then closes the dialog.
     */
    protected void okay(ActionEvent event) {
        apply(event, true);
        dispose();
    }

    /**
     * Stores the settings as a preference rather than applying them. The working element is
     * updated in place, while the copy is stripped of position and stroke and tagged with section
     * "Chart".
     */
    protected void save(ActionEvent e) {
        fElement = extract();
        SElement gs = new SElement(fElement);
        gs.removeAttribute("x");
        gs.removeAttribute("y");
        gs.removeAttribute("stroke");
        gs.setAttribute("section", "Chart");
        getWorkspace().getPrefs().saveState(gs); // save state
    }

    public void setNSelected(int nSelected) {
        this.nSelected = nSelected;
    }

    public int getNSelected() {
        return nSelected;
    }

    private void describe() {
        ParseUtil.dumpElement(fElement);
        Log.debug(fParent.describe(0));
    }

    /**
     * Works directly on the parent's GraphSpec rather than on the dialog element, and flips its
     * pivot flag first.
     */
    public void pivotGraph() {
        GraphSpec gs = fParent.getGraphSpec();
        boolean ispivoted = !gs.isPivot();
        Sample sample = fParent.getPopNode().getSample();
        gs.setPivot(ispivoted);
        if (ispivoted) {

            // switch to graphing population stats
            List paths = new ArrayList();
            String path = gs.getXPopulationPath();
            // Empty paths default to the sample's population paths: X takes the first, Y takes the
            // second, or the first if only one exists. For example, [P1, P2, P3] gives X=P1 and
            // Y=P2, a single path P1 gives P1 for both, and no paths leave the axes empty. The
            // list is collected at most once and reused for Y.
            if (path.isEmpty()) {
                sample.getSampleNode().collectAllPopulationPaths(paths);
                if (paths.size() > 0)
                    path = (String) paths.get(0);
                gs.setXPopulationPath(path);
            }
            gs.setXAxisName(path);
            gs.setXLabel(path);

            path = gs.getYPopulationPath();
            if (path.isEmpty()) {
                if (paths.isEmpty()) {
                    sample.getSampleNode().collectAllPopulationPaths(paths);
                }
                if (paths.size() > 1)
                    path = (String) paths.get(1);
                else if (paths.size() > 0)
                    path = (String) paths.get(0);
                gs.setYPopulationPath(path);
            }
            gs.setYAxisName(path);
            gs.setYLabel(path);

            // A spec whose type is none of pseudocolor, density, zebra or histogram is switched to
            // Pseudocolor.
            if (!(gs.isPseudoColor() || gs.isDensity() || gs.isZebra() || gs.isHistogram())) {
                gs.setType(DisplayType.Pseudocolor);
            }
        } else {
            // With a set statistic, the axis name is the synthetic parameter name and the label is
            // the plain parameter or set name.
            String parameterset = gs.getXParameterSetStatistic();
            if (parameterset != null && !parameterset.isEmpty()) {
                String parametername = gs.getXParameterOrSetName();
                // Since && binds tighter than ||, this reads as (a non-empty name) or (not a CSV
                // sample), so the CSV cast and its default parameter are reached only for a CSV
                // sample with an empty name.
                if (parametername != null && !parametername.isEmpty() || !sample.isCSVSample()) {
                    String xAxis = ParameterSetUtil.getSyntheticParameterName(parametername, parameterset);
                    gs.setXAxisName(xAxis);   // synthetic parameter
                    gs.setXLabel(gs.getXParameterOrSetName());
                } else {
                    GParameter gp = ((CSVSample) sample).getDefaultParameter(true);
                    gs.setXAxisName(gp.getName());
                    gs.setXLabel(gp.getName());
                }
            } else {
                String parametername = gs.getXParameterOrSetName();
                if (parametername != null && !parametername.isEmpty() || !sample.isCSVSample()) {
                    gs.setXAxisName(parametername);
                    gs.setXLabel(parametername);
                } else {
                    // The default parameter argument is true for X and false for Y.
                    GParameter gp = ((CSVSample) sample).getDefaultParameter(true);
                    gs.setXAxisName(gp.getName());
                    gs.setXLabel(gp.getName());
                }
            }

            parameterset = gs.getYParameterSetStatistic();
            if (parameterset != null && !parameterset.isEmpty()) {
                String parametername = gs.getYParameterOrSetName();
                if (parametername != null && !parametername.isEmpty() || !sample.isCSVSample()) {
                    String yAxis = ParameterSetUtil.getSyntheticParameterName(gs.getYParameterOrSetName(), gs.getYParameterSetStatistic());
                    gs.setYAxisName(yAxis);
                    gs.setYLabel(gs.getYParameterOrSetName());
                } else {
                    GParameter gp = ((CSVSample) sample).getDefaultParameter(false);
                    gs.setYAxisName(gp.getName());
                    gs.setYLabel(gp.getName());
                }
            } else {
                String parametername = gs.getYParameterOrSetName();
                if (parametername != null && !parametername.isEmpty() || !sample.isCSVSample()) {
                    gs.setYAxisName(parametername);
                    gs.setYLabel(parametername);
                } else {
                    GParameter gp = ((CSVSample) sample).getDefaultParameter(false);
                    gs.setYAxisName(gp.getName());
                    gs.setYLabel(gp.getName());
                }
            }
            // The annotate panel's axis labels are cleared only when leaving pivot mode.
            jPanelAnnotate.clearXlabel();
            jPanelAnnotate.clearYlabel();
        }
        // Tells the specify panel the new state, which cancel later compares against via
        // wasPivoted.
        jPanelSpecify.setPivoted(ispivoted);
    }

}
