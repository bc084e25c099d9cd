/*
 * Drives the similarity-matrix window, which shows a SpectralPopulationsModel's population
 * similarity both as a HeatMapChart and as a HeatMapPanel table in two tabs. Model events and
 * changes of normalization or similarity measure restart a single-shot timer. When it fires, the
 * matrix is computed off the event thread and then pushed to both views on it, together with a
 * linear color transform over the measure's domain. Clicks in either view change which populations
 * are visible, and copy and image requests are served by the view that applies.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.matrix;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.compeditor.HeatMapChart;
import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.SpectralChart;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Normalization;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopulationNameDescriptor;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Similarity;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.SpectralPopulationsChart;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.PopNodePopulations;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.STaskExecutor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SimilarityMatrixController extends AbstractSpectralGraphController<SpectralPopulationsChart,
        SpectralPopulationsModel, PopNodePopulations> {
    /**
     * Similarity window type
     */
    public static final String SIMILARITY_COMPARISON = "Similarity Matrix";

    private HeatMapChart heatMap;
    private HeatMapPanel heatTable;
    private JTabbedPane tabs;
    private PopulationNameDescriptor populationNameDescriptor;
    private Normalization normalized = Normalization.ONLY_POSITIVE;
    private Similarity similarity = Similarity.COSINE;

    /**
     * The constructor makes this timer single-shot, so restarting it within 200 ms merges a burst
     * of changes into one recalculation. Nothing is computed while the frame is hidden. Otherwise
     * the matrix is computed on STaskExecutor, and invalidate then runs on the event thread, as it
     * requires.
     */
    private javax.swing.Timer repaintTimer = new Timer(200, new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (!getFrame().isShowing())
                return;

            STaskExecutor.execute(() -> {
                SpectralPopulationsModel m = getModel();
                if (m != null) {
                    final EngineSSM similarity = m.getSimilarity(getSimilarity(), getNormalized());
                    SwingUtilities.invokeLater(() -> invalidate(similarity));
                }
            });
        }
    });

    public SimilarityMatrixController(SpectralPopulationsModel model) {
        super(model);
        populationNameDescriptor = model.getPopulationNameDescriptor();

        // A placeholder node whose row icon, element name and statistic lookup all return null.
        fNode = new GraphNode(model.getWorkspace()) {
            @Override
            public Icon getRowIcon() {
                return null;
            }

            @Override
            public String getElementName() {
                return null;
            }

            @Override
            public String findStatNodeValue(ColumnSpec inNodeSpec) {
                return null;
            }
        };

        repaintTimer.setRepeats(false);

    }

    @Override
    public FJMenuBar makeMenuBar() {
        return new SimilarityMatrixMenuBar(this);
    }

    @Override
    public void setPopulationNameDescriptor(PopulationNameDescriptor newValue) {
        // The descriptors are compared by reference, so only a different descriptor object
        // triggers relabelling.
        if (populationNameDescriptor != newValue) {
            populationNameDescriptor = newValue;
            refreshParameterNames();
        }
    }

    @Override
    public final PopulationNameDescriptor getPopulationNameDescriptor() {
        return populationNameDescriptor;
    }

    @Override
    public void setNormalized(Normalization n) {
        // Only a real change restarts the timer; the new value is read when the timer fires, not
        // here.
        if (normalized != n) {
            normalized = n;
            repaintTimer.restart();
        }
    }

    @Override
    public Normalization getNormalized() {
        return normalized;
    }

    public void setSimilarity(Similarity n) {
        if (similarity != n) {
            similarity = n;
            repaintTimer.restart();
        }
    }

    public Similarity getSimilarity() {
        return similarity;
    }

    /**
     * Labels are assigned by position in getPopulations, and the same index is used for chart and
     * table, so both views show the same name for each parameter. This must not run before
     * createPerspective, which creates heatMap and heatTable.
     */
    protected void refreshParameterNames() {
        final SpectralPopulationsModel m = getModel();

        int i = 0;

        for (PopNodePopulations p : m.getPopulations()) {
            final int param = i++;
            String name = populationNameDescriptor.getName(p);
            heatMap.getChart().setParameterLabel(param, name);
            heatTable.setParameterLabel(param, name);
        }
        heatMap.invalidate();
        heatMap.repaint();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        // Any other property name is handled only by the superclass.
        switch (evt.getPropertyName()) {
            case "invalidatePopulation":
            case "invalidateSpectralGraphModel":
            case "addPopSpectralGraphModel":
            case "delPopSpectralGraphModel":
            case "negativePopulation":
                repaintTimer.restart();
                break;
        }
    }

    private void invalidate(EngineSSM data) {
        // Throws when called off the Swing event thread, because the code below updates components
        // directly.
        if (!SwingUtilities.isEventDispatchThread())
            throw new IllegalAccessError();
        final SpectralPopulationsModel m = getModel();

        // Nothing changes when the model or the computed matrix is null.
        if (m != null && data != null) {
            final Normalization normalized = getNormalized();
            // The color range is the similarity function's domain for the current normalization.
            // The same transform goes to chart and table so their colors agree.
            final Range domain = getSimilarity().getFunction().getDomain(normalized);
            LinearTransform t = new LinearTransform(domain.getMin(), domain.getMax());
            heatMap.init(t, data);
            heatTable.init(t, data);
            refreshParameterNames();
        }
    }

    @Override
    protected boolean copyDataEnabled() {
        return true;
    }

    @Override
    public void copyDataToClipboard() {
        heatTable.copyContentToClipboard();
    }

    @Override
    protected boolean copyImageEnabled(boolean legend) {
        // Image copying is offered only when a legend is requested.
        return legend;
    }

    @Override
    protected SpectralPopulationsChart createPerspective(SpectralPopulationsModel model) {
        FJPerspective perspective = new FJPerspective(this) {
        };
        perspective.setLayout(new BorderLayout());

        heatTable = new HeatMapPanel();
        heatTable.getTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtil.isRightClick(e)) {
                    handleRightClick(e);
                    e.consume();
                }
            }
        });
        heatTable.getTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtil.isRightClick(e))
                    return;
                if (e.getClickCount() > 0) {
                    // The table's first column holds names, so the column index is shifted down by
                    // one to match population indices. A click on the name column gives -1, which
                    // matches no population, so only the row's population is affected.
                    int col = heatTable.getTable().columnAtPoint(e.getPoint()) - 1;
                    int row = heatTable.getTable().rowAtPoint(e.getPoint());
                    select(row, col, e.isControlDown());
                }
            }
        });
        heatMap = new HeatMapChart(model.getWorkspace());
        heatMap.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtil.isRightClick(e)) {
                    handleRightClick(e);
                    e.consume();
                }
            }
        });

        JPanel heapMapPanel = new JPanel(new GridBagLayout());
        heapMapPanel.add(heatMap, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 1, new Insets(5, 5, 5, 5), 0, 0));

        heatMap.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtil.isRightClick(e))
                    return;
                if (e.getClickCount() > 0) {
                    Point rowColumnFrom = heatMap.getChart().getRowColumnFrom(e.getPoint());
                    if (rowColumnFrom != null) {
                        select(rowColumnFrom.y, rowColumnFrom.x, e.isControlDown());
                    }
                }
            }
        });

        tabs = new JTabbedPane();
        tabs.addTab("Chart", heapMapPanel);
        tabs.addTab("Table", heatTable);

        perspective.add(tabs, BorderLayout.CENTER);

        this.perspective = perspective;

        // The first matrix is computed synchronously here so both views have data when the window
        // opens; this call must run on the event thread.
        invalidate(getModel().getSimilarity(getSimilarity(), getNormalized()));
        getFrame().setTitle(SIMILARITY_COMPARISON);

        return graph;
    }

    /**
     * Row and column are indices into getSelectablePopulations. Without Ctrl, only the populations
     * at row or col stay visible and all others are hidden; with Ctrl, just those are toggled. For
     * example, clicking cell (2, 0) leaves populations 0 and 2 visible, and a diagonal cell such
     * as (1, 1) shows only population 1.
     */
    protected void select(int row, int col, boolean ctrlDown) {
        List<PopNodePopulations> populations = getModel().getSelectablePopulations();
        for (int i = 0; i < populations.size(); i++) {
            PopNodePopulations pob = populations.get(i);
            if (ctrlDown) {
                if (col == i || row == i) {
                    pob.setVisible(!pob.isVisible());
                }
            } else {
                pob.setVisible(col == i || row == i);
            }
        }
    }

    public void copyContentToClipboard() {
        heatTable.copyContentToClipboard();
    }

    @Override
    public BufferedImage getImage(boolean showLabels) {
        // Tab 0 is the chart: it is painted at its current on-screen size onto a white background
        // with the spectral chart rendering hints, then passed to the inherited getImage.
        // Otherwise the table's full-size image is returned.
        if (tabs.getSelectedIndex() == 0) {
            final BufferedImage mainImage = heatMap.getGraphicsConfiguration().createCompatibleImage(heatMap.getSize().width, heatMap.getSize().height);

            Graphics2D graphics = (Graphics2D) mainImage.getGraphics();

            graphics.setRenderingHints(SpectralChart.getRenderingHints());

            graphics.setColor(Color.white);
            graphics.fillRect(0, 0, mainImage.getWidth(), mainImage.getHeight());
            heatMap.paint(graphics);
            graphics.dispose();

            return getImage(mainImage, null, false);
        } else {
            return heatTable.getImage();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
