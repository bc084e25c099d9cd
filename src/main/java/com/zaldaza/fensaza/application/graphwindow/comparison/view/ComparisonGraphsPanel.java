/*
 * Shows the comparison graphs with a control row above them. A row of checkboxes and graph-size
 * buttons sits over a scrollable render panel, and graph images are placed in horizontal rows that
 * wrap at the frame width. Callers rebuild the graphs by calling clearGraphs, then addGraph once
 * per image, then adjust, which copies the node's current display settings into the checkboxes.
 * The render panel contains only the row panels built by addGraphRow, and fFigRenderers tracks
 * every image slot across those rows.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonAction;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonActionManager;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * This is the panel that contains the graphs
 */
public class ComparisonGraphsPanel extends JPanel {
    private static final Color fBackgroundColor = Color.white;

    private FJCheckBox fPlotDifferenceCheckBox;
    private FJCheckBox fShowCDF;
    private FJCheckBox fSmooth;
    private FJCheckBox fTintSample;
    private FJCheckBox fTintControls;
    private FJCheckBox fIncludeSampleInMatchRatioControls;
    private FJCheckBox fMergeControlHistograms;

    private final ComparisonController fController;

    /**
     * Every slot added to a row is also kept here; clearGraphs empties this list together with the
     * render panel.
     */
    private List<FigRenderer> fFigRenderers = new ArrayList<FigRenderer>();
    private JPanel fRenderPanel;

    public ComparisonGraphsPanel(ComparisonController controller) {
        fController = controller;
        setBorder(null);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(makeButtonPanel());

        fRenderPanel = new JPanel();
        fRenderPanel.setBackground(fBackgroundColor);
        fRenderPanel.setLayout(new BoxLayout(fRenderPanel, BoxLayout.Y_AXIS));
        JScrollPane jsp = new JScrollPane(fRenderPanel);
        add(jsp);
    }

    protected JPanel getRenderPanel() {
        return fRenderPanel;
    }

    public void adjust() {
        ComparisonNode node = fController.getComparisonNode();

        List<?> controlPops = node.getControlPops();

        // Each box mirrors the node: CDF is checked when the histogram is not shown, and smoothing
        // is checked for any smooth level above 0.
        fPlotDifferenceCheckBox.setSelected(node.plotDifference());
        fShowCDF.setSelected(!node.showHistogram());
        fSmooth.setSelected(node.smooth() > 0);
        fTintSample.setSelected(node.tintSample());
        fTintControls.setSelected(node.tintControl());
        fIncludeSampleInMatchRatioControls.setSelected(node.includeSampleInMatchRatioControls());
        // The include-sample option is shown only when a match ratio can be calculated, and
        // merging is enabled only with more than one control population.
        fIncludeSampleInMatchRatioControls.setVisible(node.canCalculateMatchRatio());
        fMergeControlHistograms.setSelected(node.mergeMultipleControls());
        fMergeControlHistograms.setEnabled(controlPops.size() > 1);
    }

    private JComponent addGraphRow() {
        JPanel ret = new JPanel();
        ret.setBackground(fBackgroundColor);
        ret.setLayout(new BoxLayout(ret, BoxLayout.X_AXIS));
        // Centres each row horizontally within the vertical render panel.
        ret.setAlignmentX(0.5f);
        fRenderPanel.add(ret);
        return ret;
    }

    public void addGraph(BufferedImage img) {
        // New images go into the last row, and the first image creates the first row.
        int numRows = fRenderPanel.getComponentCount();
        JComponent graphRow = null;
        if (numRows == 0)
            graphRow = addGraphRow();
        else
            graphRow = (JComponent) fRenderPanel.getComponent(numRows - 1);
        int numCols = graphRow.getComponentCount();
        int widthOfGraphRow = fController.getJFrame().getWidth();

        // start a new row when the graph would not fit in the window width
        if ((numCols + 1) * (img.getWidth() + 10) > widthOfGraphRow) {
            graphRow = addGraphRow();
        }

        FigRenderer slot = new FigRenderer();
        slot.setObject(img);
        // Pads each slot by 10 pixels in both directions around the image.
        GuiFactory.setSizes(slot, new Dimension(img.getWidth() + 10, img.getHeight() + 10));
        fFigRenderers.add(slot);
        // Top-aligns slots, so images of different heights line up along the top of the row.
        slot.setAlignmentY(0);
        graphRow.add(slot);
    }

    public void clearGraphs() {
        fRenderPanel.removeAll();
        fFigRenderers.clear();
    }

    private JPanel makeButtonPanel() {
        JPanel bPanel = new JPanel();

        ComparisonActionManager cam = fController.getComparisonActionManager();

        bPanel.setLayout(new BoxLayout(bPanel, BoxLayout.X_AXIS));
        fPlotDifferenceCheckBox = GuiFactory.makeCheckBox(cam.getPlotDifference());
        fShowCDF = GuiFactory.makeCheckBox(cam.getShowCDF());
        fSmooth = GuiFactory.makeCheckBox(cam.getSmooth());
        bPanel.add(fPlotDifferenceCheckBox);
        bPanel.add(fShowCDF);
        bPanel.add(fSmooth);
        bPanel.setAlignmentY(0);

        fTintSample = GuiFactory.makeCheckBox(cam.getTintSample());
        fTintControls = GuiFactory.makeCheckBox(cam.getTintControl());
        // The include-sample box is created here and placed in the button panel below.
        fIncludeSampleInMatchRatioControls = GuiFactory.makeCheckBox(cam.getIncludeSample());
        fIncludeSampleInMatchRatioControls.setToolTipText(new DictKey("plat.comparison.panel.includesample.tooltip").lookup());
        fMergeControlHistograms = GuiFactory.makeCheckBox(cam.getMergeHisto());
        fMergeControlHistograms.setToolTipText(new DictKey("plat.comparison.panel.mergehisto.tooltip").lookup());

        bPanel.add(fTintSample);
        bPanel.add(fTintControls);
        bPanel.add(fIncludeSampleInMatchRatioControls);
        bPanel.add(fMergeControlHistograms);

        ComparisonAction increaseGraphSize = fController.getComparisonActionManager().getIncreaseGraphSize();
        ComparisonAction decreaseGraphSize = fController.getComparisonActionManager().getDecreaseGraphSize();

        // Both buttons are small command buttons, and the enlarge button is placed before the
        // shrink button.
        FJCommandButton smaller = new FJCommandButton(decreaseGraphSize, CommandButtonDisplayState.SMALL);
        FJCommandButton bigger = new FJCommandButton(increaseGraphSize, CommandButtonDisplayState.SMALL);
        bPanel.add(bigger);
        bPanel.add(smaller);
        bPanel.setAlignmentY(0);

        return bPanel;
    }
}
