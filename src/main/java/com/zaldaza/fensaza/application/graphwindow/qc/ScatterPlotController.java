/*
 * Controls a scatter or line plot window built from table data. The constructors gather column
 * specs and table data, and init then checks that the first two columns have usable ranges. If
 * they do, init builds a non-resizable frame holding the header panel, the plot page and a footer,
 * and registers with the table editor for recalculation events. On each recalculation, when there
 * is a template and the window is visible, the data are recomputed and pushed into the plot's
 * model, animated through decreasing weights when the model allows it. exitAction removes the
 * listener again. Several framework hooks return null or do nothing.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.view.TableRecalculationListener;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.MiniGraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.scatterplot.ScalePointModel;
import com.zaldaza.fensaza.scatterplot.ScatterPlot;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ScatterPlotController extends FJAbstractController implements
        TableRecalculationListener {

    /**
     * Index 0 supplies the x axis and index 1 the y axis, both for the range checks in init and
     * for the title.
     */
    private List<ColumnSpec> fColSpecs;
    private TableTemplate fTemplate;
    private TableData fData;
    private Group fGroup;
    private boolean fIsLinePlot = false;
    private ScatterPlot fPlot;
    private JFrame fFrame;
    public static ErrorKey noXrange = new ErrorKey("gw.norange.x");
    public static ErrorKey noYrange = new ErrorKey("gw.norange.y");
    QCHeaderPanel headerPanel;
    /**
     * Static, so every plot window shares this page size.
     */
    public static Dimension plotSize = new Dimension(400, 450);

    public ScatterPlot getPlot() {
        return fPlot;
    }

    public boolean hasFrame() {
        return true;
    }

    @Override
    public JFrame getJFrame() {
        return fFrame;
    }

    public MiniGraphSpec getGraphSpec() {
        return null;
    }

    @Override
    public WSUndoManager getUndoManager() {
        return null;
    }

    @Override
    public FJActionManager getActionManager() {
        return null;
    }

    @Override
    public TableTemplate getCurrentTemplate() {
        return fTemplate;
    }

    public void doEval() {

    }

    public TEditor getTableEditor() {
        return getWorkspace().getTableEditor();
    }

    /**
     * This constructor leaves fColSpecs null, so init returns at its second check and no frame is
     * built. The boolean argument is not read.
     */
    public ScatterPlotController(Workspace workspace, TableData data,
                                 boolean xx) {
        super(workspace);
        fData = data;
        fIsLinePlot = false;
        init();
    }

    @Override
    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public ScatterPlotController(TEditor editor, TableTemplate template,
                                 Workspace workspace, boolean linePlot) {
        super(workspace);
        boolean contains = false;
        // Specs from the editor's current table are appended only when the template has at least
        // one formula column. Specs already in the list, by contains, are not added a second time.
        fColSpecs = (template == null ? null : template.getColSpecs());
        // A null template leaves fColSpecs null and this loop is skipped.
        if (fColSpecs != null) {
            for (ColumnSpec spec : fColSpecs) {
                if (spec.isFormula()) {
                    contains = true;
                }
            }
        }
        if (contains) {
            for (ColumnSpec spec : editor.getCurTable().getColSpecs()) {
                if (!fColSpecs.contains(spec)) {
                    fColSpecs.add(spec);
                }
            }
        }

        fIsLinePlot = linePlot;
        // The group is captured once at construction, so later changes to the current group do not
        // reach this plot.
        fGroup = getWorkspace().getGroupMgr().getCurrentGroup();
        fTemplate = template;
        // A null template leaves fData null as well, so init returns at once.
        if (fColSpecs != null) {
            fData = new TableData(editor, fColSpecs);
            fData.calculate();
        }
        init();
    }

    public void hideButtons() {
        if (headerPanel != null) {
            headerPanel.setVisible(false);
        }

    }

    public void showButtons() {
        if (headerPanel != null) {
            headerPanel.setVisible(true);
        }
    }

    private void init() {
        if (fData == null) {
            return;
        }
        if (fColSpecs == null) {
            return;
        }
        if (fColSpecs.size() == 0) {
            return;
        }
        TEditor tEditor = getWorkspace().getTableEditor();
        // Column 0 is the x axis and column 1 the y axis; a range narrower than 0.001 notifies the
        // user and shows no plot. A single-column list has no y axis and is treated the same way.
        if (fColSpecs.get(0).getRange().width() < 0.001) {
            SDialogs.notify(noXrange, tEditor.getFrame());
            return;
        }
        if (fColSpecs.size() < 2 || fColSpecs.get(1).getRange().width() < 0.001) {
            SDialogs.notify(noYrange, tEditor.getFrame());
            return;
        }
        // The frame is created only after both range checks pass; otherwise fFrame stays null and
        // getJFrame returns null.
        fFrame = new FJFrame();
        fFrame.setResizable(false);
        fPlot = new ScatterPlot(this, fData, fGroup, fIsLinePlot, false);
        fPlot.inval();

        headerPanel = new QCHeaderPanel(this, fPlot);
        QCFooter footer = new QCFooter(this);
        // The one-argument overload shows only the group prompt, without units or a time span.
        footer.setSummaryStat(getPlot().getGroupName());
        GuiFactory.setSizes(fPlot.getPage(), plotSize);
        VBox vbox = new VBox(new Component[]{headerPanel, fPlot.getPage(),
                Box.createRigidArea(BoxConstants.SPACE10), footer});

        installListeners(fFrame);
        fFrame.setContentPane(vbox);
        fFrame.setLocation(getTableEditor().getFootLocation());
        // pack runs after the content pane is set, so the frame's size comes from the header, the
        // plotSize page, the spacer and the footer.
        fFrame.pack();
        setTitle();
        fFrame.setVisible(true);
        if (fFrame != null) {
            register();
        }
    }

    public void install() {

    }

    /**
     * The title puts y before x: descriptors "Time" and "Temp" give "Temp vs Time". It calls
     * fFrame directly, so it is valid only after init has built the frame.
     */
    public void setTitle() {
        String title = "";
        if (fColSpecs != null && fColSpecs.size() > 0) {
            title = title + fColSpecs.get(0).getDescriptor();
            if (fColSpecs.size() > 1) {
                title = fColSpecs.get(1).getDescriptor() + " vs " + title;
            }
        }
        fFrame.setTitle(title);
    }

    public void register() {
        getTableEditor().addTableRecalculationListener(this);
    }

    /**
     * The listener is removed before the base exit runs, so a closed window gets no further
     * recalculation calls.
     */
    @Override
    public void exitAction() {
        getTableEditor().removeTableRecalculationListener(this);
        super.exitAction();
    }

    @Override
    public void recalculateTableForNode(AppNode node) {
        recalculateTable();
    }

    @Override
    public void recalculateTable() {
        if (fTemplate == null) {
            return;
        }
        // A hidden window skips recomputation entirely, and the data stay as they were until the
        // next call while visible.
        if (!SwingUtilities.getWindowAncestor(fPlot.getPage()).isVisible()) {
            return;
        }
        fData = new TableData(getTableEditor(), fColSpecs);
        fData.calculate();
        ScalePointModel model = fPlot.getModel();

        // The size is read once, so every animation frame repaints the same area.
        int width = fPlot.getPage().getWidth();
        int height = fPlot.getPage().getHeight();

        model.set(fData);
        model.sort();
        if (model.isAnimatable()) {
            double thresh = 1.0;
            // Weights step 1.0, 0.75, 0.55, 0.39, 0.262, 0.160, 0.078, 0.012 and then stop when
            // the value goes negative. That is eight synchronous repaints with 50 ms sleeps, about
            // 400 ms on the calling thread.
            while (thresh > 0) {
                model.setWeight(thresh);
                fPlot.inval();
                fPlot.getPage().paintImmediately(0, 0, width, height);
                thresh -= .05 + thresh / 5;
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }

        } else {
            fPlot.inval();
        }
    }

    public void doSampleChanged() {

    }

    @Override
    public Object getNode() {
        return null;
    }

	@Override
	public FJAction getMoveToSiblingNextAction() {
		return null;
	}

	@Override
	public FJAction getMoveToSiblingPreviousAction() {
		return null;
	}

    /**
     * Replaces the plot that recalculateTable updates; the header panel and footer already built
     * in init are not rebuilt.
     */
    public void setPlot(ScatterPlot plot) {
        fPlot = plot;
    }
}
