/*
 * Lays out a graph perspective as a vertical stack: header, toolbar, navigation bar, graph,
 * colour-map axis panel, option panels, progress panel and footer. Subclasses create each part in
 * abstract make hooks. init must be called after construction: it creates the parts, adds them,
 * and then lets the graph finish with postInit. Worker progress callbacks are forwarded to the
 * progress panel only when one exists.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.ColorMapAxisPanel;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SProgressPanel;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * Abstract base class for graph perspectives made of a header, toolbar,
 * navigation bar, graph, option panel and footer.
 */

abstract public class FJGraphPerspective extends FJPerspective
        implements FJProgressMonitor {

    protected JComponent fHeader;
    protected JComponent fFooter;
    protected FJToolBar fToolbar;
    protected JComponent fNavBar;
    protected SProgressPanel fProgressPanel;
    /**
     * Stays null unless a subclass sets it, but it is still passed to add in addPanels.
     */
    protected ColorMapAxisPanel fColorMapAxisPanel = null;
    protected AbstractGraphContainer fGraph;
    protected AbstractOptionPanelSet fOptionPanel;

    public FJGraphPerspective(AbstractGraphWinController controller) {
        super(controller);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    }

    /**
     * Override to add additional panels. The header, toolbar, navbar, graph, and
     * option panel get added by default.
     */
    public void init() {
        // The order matters: makeSubpanels fills the fields that addPanels reads, and postInit
        // runs only after the graph has been added.
        makeSubpanels();
        addPanels();
        if (fGraph != null) {
            fGraph.postInit();
        }
    }

    protected void makeSubpanels() {
        // The layout is set again here, so a subclass that changed it before init gets a vertical
        // BoxLayout back.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        makeHeader();
        makeToolbar();
        makeNavBar();
        makeGraph();
        makeOptionPanel();
        makeFooter();
        makeProgressPanel();
    }

    protected void addPanels() {
        // The option panel sits in a vbox with a BoxConstants.SPACE5 rigid spacer below it, inside
        // a horizontal box. That horizontal box is added even when there is no option panel.
        HBox hbox = new HBox();
        if (fOptionPanel != null) {
            Component vbox = SwingUtil.vbox(fOptionPanel, Box.createRigidArea(BoxConstants.SPACE5));
            hbox.add(vbox);
        }
        // The parts are passed top to bottom, and the vertical glue after the graph takes up spare
        // height between the graph and the parts below it.
        add(fHeader, fToolbar, fNavBar, fGraph, Box.createVerticalGlue(),
                fColorMapAxisPanel, hbox, fProgressPanel, fFooter);
    }

    abstract protected void makeHeader();

    abstract protected void makeToolbar();

    abstract protected void makeNavBar();

    abstract protected void makeGraph();

    abstract protected void makeOptionPanel();

    abstract protected void makeFooter();

    protected void makeProgressPanel() {
        // By default there is no progress panel, so the three FJProgressMonitor callbacks do
        // nothing until a subclass creates one.
        fProgressPanel = null;
    }

    public Component getHeader() {
        return fHeader;
    }

    public FJToolBar getToolbar() {
        return fToolbar;
    }

    public JComponent getNavBar() {
        return fNavBar;
    }

    public ColorMapAxisPanel getColorMapAxisPanel() {
        return fColorMapAxisPanel;
    }

    public AbstractGraphContainer getGraph() {
        return fGraph;
    }

    public AbstractOptionPanelSet getOptionPanelSet() {
        return fOptionPanel;
    }

    public void setOptionPanelSet(AbstractOptionPanelSet optPanels) {
        fOptionPanel = optPanels;
    }

    public Component getFooter() {
        return fFooter;
    }

    public SProgressPanel getProgressPanel() {
        return fProgressPanel;
    }

    public ProgressOverlayPanel getProgressOverlayPanel() {
        return fGraph == null ? null : fGraph.getProgressOverlayPanel();
    }

    public FensaZaGraph getFensaZaGraph() {
        return fGraph == null ? null : fGraph.getFensaZaGraph();
    }

    @Override
    public AbstractGraphWinController getController() {
        // The cast holds as long as fController is the controller passed to this class's
        // constructor.
        return (AbstractGraphWinController) fController;
    }

    /**
     * FJProgressMonitor method to update progress on the progress panel for
     * this perspective.
     */
    public void updateProgress(FJWorker worker) {
        if (fProgressPanel != null) {
            fProgressPanel.updateProgressWidget(worker);
        }
    }

    /* FJProgressMonitor method to notify when a worker has started an
      operation. */
    public void started(FJWorker worker) {
        // A worker gets a widget when it starts, updateProgress refreshes that widget, and
        // finished removes it, so calls are expected in that order for each worker.
        if (fProgressPanel != null) {
            fProgressPanel.addProgressWidget(worker);
        }
    }

    /* FJProgressMonitor method to notify when a worker has finished an
      operation. */
    public void finished(FJWorker worker) {
        if (fProgressPanel != null) {
            fProgressPanel.removeProgressWidget(worker);
        }
    }
}
