/*
 * Builds and runs the spectral populations window: a chart of population spectra beside a side
 * pane that lists the populations in a PopulationsTable with a Clear button. createPerspective
 * wires the table, chart and drop target together. Dropping populations on the window adds them to
 * the shared SpectralPopulationsModel, while the Clear button, the Delete key and the right-click
 * menu all remove the table's selected rows through the same button listener. Selection flows both
 * ways: the table's selection listener marks the chosen populations as selected, and a
 * "selectedPopulation" event schedules adjustSelection, which copies the model's selection back
 * into the table under the adjusting flag so the two paths do not feed each other.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.populations;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.fensaza.application.spectralGraph.graph.ResizableSeparator;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.matrix.SimilarityMatrixController;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.PopNodePopulations;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class SpectralPopulationsController extends AbstractSpectralGraphController<SpectralPopulationsChart, SpectralPopulationsModel, PopNodePopulations> {
    /**
     * The window title is looked up from the dictionary once, when the class is initialized.
     */
    public static final String SPECTRAL_POPULATIONS = new DictKey("plat.spectral.populations").lookup();
    private PopulationsTable children;
    private FJButton buttonDel;
    private GraphDropHandler fDropHandler;
    /**
     * Set while adjustSelection changes the table selection, so that the selection listener does
     * not write that programmatic change back into the populations.
     */
    private boolean adjusting = false;
    /**
     * Similarity matrix frame while it is open, and null otherwise, so at most one such window
     * exists per controller.
     */
    private FJFrame similiarity;

    public SpectralPopulationsController(SpectralPopulationsModel spectralStatsController) {
        super(spectralStatsController);
        // Placeholder graph node for this window; its icon, element name and stat values all read
        // as null.
        fNode = new GraphNode(spectralStatsController.getWorkspace()) {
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
    }

    @Override
    public FJMenuBar makeMenuBar() {
        return new SpectralPopulationsMenuBar(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        final String prop = evt.getPropertyName();
        switch (prop) {
            case "selectedPopulation":
                // adjustSelection is deferred onto the event dispatch thread, so it runs after the
                // current event has finished and touches the Swing table only from that thread.
                SwingUtilities.invokeLater(this::adjustSelection);
                return;
        }
    }

    /**
     * Pushes the populations' own selected flags into the table, unless the table already shows
     * exactly that list in the same order.
     */
    private void adjustSelection() {
        try {
            adjusting = true;

            final List<PopNodePopulations> dataList = children.getModel().getDataList();
            final List<PopNodePopulations> selectedItems = dataList.stream()
                    .filter(it -> it.isSelected()).collect(Collectors.toList());

            final List<PopNodePopulations> currentSelection = children.getSelectedItems();
            // The early return still passes through finally, so adjusting is reset on this path
            // too.
            if (selectedItems.equals(currentSelection)) {
                return;
            }
            // Clearing first keeps rows that were selected before but are no longer selected in
            // the model from staying highlighted.
            children.clearSelection();
            children.setSelectedItems(selectedItems);
            if (selectedItems.size() > 0) {
                // The view scrolls to the first selected population, using its index in the
                // table's data list.
                children.scrollToRow(dataList.indexOf(selectedItems.get(0)));
            }

            buttonDel.setEnabled(selectedItems.size() > 0);
        } finally {
            // Resetting in finally keeps the selection listener from staying muted after an
            // exception or an early return.
            adjusting = false;
        }
    }

    @Override
    protected SpectralPopulationsChart createPerspective(SpectralPopulationsModel model) {
        // Builds the table, the chart and the side pane, and stores the assembled perspective in
        // the inherited field; the chart itself is what gets returned.
        children = new PopulationsTable(model);
        children.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                final Population item = children.getSelectedItem();
                // The right-click menu only appears when a row is selected, and its CLEAR action
                // clicks buttonDel so it shares the button's removal path.
                if (item == null) {
                    return;
                }
                if (SwingUtil.isRightClick(e)) {
                    FJPopupMenu menu = new FJPopupMenu();
                    menu.add(new FJMenuItem(new FJAction(GWCommand.CLEAR) {
                        @Override
                        public void doAction(ActionEvent e) {
                            buttonDel.doClick();
                        }
                    }));
                    menu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });

        children.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        children.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (SwingUtil.isDeleteKey(e)) {
                    buttonDel.doClick();
                    e.consume();
                }
            }
        });
        children.getSelectionModel().addListSelectionListener(e -> {
            // Events fired during adjustSelection, or while the user is still dragging out a
            // selection, are ignored; only the final selection is mirrored.
            if (adjusting || e.getValueIsAdjusting()) {
                return;
            }

            // mirror the table selection into the populations
            getModel().getPopulations().forEach(it -> it.setSelected(false));
            final List<PopNodePopulations> selectedItems = children.getSelectedItems();
            for (final PopNodePopulations p : selectedItems) {
                p.setSelected(true);
            }

            // Clear is enabled only while at least one row is selected.
            buttonDel.setEnabled(selectedItems.size() > 0);
        });
        buttonDel = new FJButton("Clear");
        // Removes every selected population from the model; the table is not edited directly.
        buttonDel.addActionListener((event) -> {
            for (PopNodePopulations p : children.getSelectedItems()) {
                model.removePopulation(p);
            }
        });

        // Right clicks on the chart are forwarded to the controller's own handler.
        SpectralPopulationsChart graph = new SpectralPopulationsChart(model) {
            @Override
            protected void handleRightClick(MouseEvent event) {
                SpectralPopulationsController.this.handleRightClick(event);
            }

        };

        FJPerspective perspective = new FJPerspective(this) {
        };
        perspective.setLayout(new BorderLayout());

        FJXTaskPane pane = new FJXTaskPane(null);
        pane.setTitlePlacement(FJXTaskPane.TitlePlacement.LEFT);
        pane.setTitle("Populations");
        pane.setTitleLabelPosition(SwingConstants.CENTER);
        pane.setCollapsed(false);

        JPanel nodesPanel = new JPanel(new GridBagLayout());

        FJTextArea area = new FJTextArea("Drag and drop populations here to show their spectra");
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setBackground(nodesPanel.getBackground());
        area.setFont(FontManager.getRelativeFont(-1));

        // The separator spans all three rows of column 0, and the hint text and the table span
        // columns 1 to 2.
        nodesPanel.add(new ResizableSeparator(pane, nodesPanel), new GridBagConstraints(0, 0, 1, 3, 1, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 5), 0, 0));
        nodesPanel.add(area, new GridBagConstraints(1, 0, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Only the table has a vertical weight, so it absorbs all extra height in the side pane.
        nodesPanel.add(new JScrollPane(children), new GridBagConstraints(1, 1, 2, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The button sits only in column 2 with no fill, which places it at its natural size on
        // the right under the table.
        nodesPanel.add(buttonDel, new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        SwingUtil.setPreferredWidth(240, nodesPanel);
        pane.add(nodesPanel);

        JPanel spectralPanel = new JPanel(new GridBagLayout());
        // The title fills row 1 across both columns; in row 2 the transform panel takes only its
        // natural width on the left and the chart takes the remaining space.
        spectralPanel.add(titleLabel, new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        spectralPanel.add(transformPanel, new GridBagConstraints(0, 2, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 0), 0, 0));
        spectralPanel.add(graph, new GridBagConstraints(1, 2, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        perspective.add(spectralPanel, BorderLayout.CENTER);
        perspective.add(pane, BorderLayout.EAST);

        this.perspective = perspective;
        // The drop target covers the whole perspective, so populations can be dropped anywhere in
        // the window, not only on the table.
        this.perspective.setDropTarget(makeDropTarget(perspective));

        getFrame().setTitle(SPECTRAL_POPULATIONS);

        return graph;
    }

    @Override
    public BufferedImage getImage(boolean labeled) {
        // Labels in the exported image use the table's font, which keeps them consistent with the
        // side pane.
        return getImage(getSpectralGraph().getImage(), children.getFont(), labeled);
    }

    @Override
    public void dispose() {
        // After the superclass cleanup, the similarity window and the table are disposed, and
        // their fields are nulled so a second dispose skips them.
        super.dispose();
        if (similiarity != null) {
            similiarity.dispose();
            similiarity = null;
        }
        if (children != null) {
            children.dispose();
            children = null;
        }
    }

    public DropTarget makeDropTarget(Component comp) {
        // Every drop target made here shares the single lazily created handler.
        DropTarget drop = new DropTarget(comp, getDropHandler());
        return drop;
    }

    /**
     * The handler is created on first request and reused afterwards.
     */
    protected GraphDropHandler getDropHandler() {
        if (fDropHandler == null) {
            fDropHandler = new GraphDropHandler();
        }
        return fDropHandler;
    }

    class GraphDropHandler implements DropTargetListener {

        /**
         * Only drags that carry at least one PopNode are passed on to dragOver.
         */
        public void dragEnter(DropTargetDragEvent dtde) {
            // only react to populations
            PopNode stat = NodeTransfer.findFirstNodeOfType(dtde.getTransferable(), getWorkspace(), PopNode.class);
            if (stat != null) {
                dragOver(dtde);
            }
        }

        public void dragExit(DropTargetEvent dte) {
        }

        public void dragOver(DropTargetDragEvent dtde) {
        }


        public void drop(DropTargetDropEvent dtde) {
            // As in the table, the dropped nodes come from the workspace view; a null list rejects
            // the drop.
            List<AppNode> streeList = getWorkspace().getView().getDraggingNodeList();
            if (streeList == null) {
                dtde.rejectDrop();
                return;
            }
            // The drop is accepted with whatever action the drag requested. Nodes that are not
            // PopNodes are skipped, and completion is reported as successful even when none were
            // added.
            dtde.acceptDrop(dtde.getDropAction());
            for (AppNode appNode : streeList) {
                if (appNode instanceof PopNode) {
                    PopNode stat = (PopNode) appNode;
                    // Uses the index-less addPopulation, unlike the table's insert path, which
                    // passes a row.
                    model.addPopulation(stat);
                }
            }
            // complete the move
            dtde.dropComplete(true);
        }

        public void dropActionChanged(DropTargetDragEvent dtde) {
        }
    }

    /**
     * Brings the existing similarity window to the front, or otherwise creates one at the shoulder
     * position of this frame, built on the same model.
     */
    public void showSimilarityMatrix() {
        if (similiarity != null) {
            similiarity.toFront();
        } else {
            SimilarityMatrixController similarityGraphComparatorController = new SimilarityMatrixController(getModel());
            similarityGraphComparatorController.init(WindowManager.getShoulderLocation(getFrame()));
            similiarity = similarityGraphComparatorController.getJFrame();
            similiarity.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent event) {
                    super.windowClosing(event);
                }

                @Override
                public void windowClosed(WindowEvent event) {
                    super.windowClosed(event);
                    // Clearing the reference when the window closes makes the next call build a
                    // fresh window.
                    similiarity = null;
                }
            });
        }
    }

}
