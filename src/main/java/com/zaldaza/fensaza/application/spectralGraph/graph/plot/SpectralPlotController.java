/*
 * Builds and drives a spectral plot window: a breadcrumb bar, title, transform panel and chart,
 * with a collapsible "Derived Populations" table and Create/Delete buttons beside them. Navigation
 * by parent, child, sibling or drag-and-drop ends in gotoNode, which re-initialises the model for
 * the new node, retitles the frame and re-adjusts the actions. Selection is kept in step both ways
 * between the table rows and each population's selected flag, and the adjusting flag stops one
 * direction from echoing back into the other. Gate-list events reach propertyChange through the
 * listener that addListeners registers and removeListeners removes.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot;

import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GWBreadcrumbBar;
import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.fensaza.application.spectralGraph.graph.PopulationTable;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.model.SpectralPlotModel;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;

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
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class SpectralPlotController extends AbstractSpectralGraphController<SpectralPlotChart, SpectralPlotModel, PopNodePopulation> {
    private GWBreadcrumbBar bar;
    private EditorPopulationTable children;
    private FJButton buttonAdd;
    private FJButton buttonDel;
    private GraphDropHandler fDropHandler;
    /**
     * True only while adjustSelection pushes model selection into the table, so the table's
     * selection listener does not write that same selection back to the model.
     */
    private boolean adjusting = false;

    public SpectralPlotController(SpectralPlotModel model) {
        super(model);
    }

    @Override
    public FJMenuBar makeMenuBar() {
        return new SpectralPlotMenuBar(this);
    }

    @Override
    public void makeActionManager() {
        // The manager is created once; its adjust override enables move-to-child only when
        // getChildPopulation can find a target.
        if (fActionManager == null)
            fActionManager = new GWActionManager(this) {
                @Override
                public void adjust() {
                    super.adjust();

                    getMoveToChildAction().setEnabled(getChildPopulation() != null);
                }
            };
    }

    /**
     * Set the state of the main gated graph to use the given node as the
     * node for the plot
     */
    @Override
    public void gotoNode(PopNode node) {
        SpectralPlotModel model = getModel();
        // Navigating to the node already shown is a no-op, so there is no re-init, retitle or
        // action refresh.
        if (model.getPopNode() == node)
            return;

        setGraphNode(node);

        model.init(node);
        // The title is read after init so it reflects the new node, and actions are adjusted last
        // so their enabled state matches it.
        getJFrame().setTitle(model.getTitle());

        getActionManager().adjust();
    }

    @Override
    public void openParentPopulation() {
        if (getNode() == null)
            return;

        ParentNode parent = getNode().getParent();
        // For an AndNode the direct parent is skipped when a grandparent exists, so "parent" moves
        // up two levels; navigation then happens only if the result is a PopNode.
        if (getNode() instanceof AndNode && parent != null && parent.getParent() != null)
            parent = parent.getParent();

        if (parent != null && parent.isPopNode())
            gotoNode((PopNode) parent);
    }

    /**
     * Prefers the AndNode the model finds for its parent node when it has at least one reference
     * path; otherwise it takes the first selectable population's node; otherwise it returns null,
     * which disables the child action.
     */
    private PopNode getChildPopulation() {
        AndNode andNode = model.findAndNode(model.getParentNode());
        if (andNode != null && andNode.getReferencePaths().size() > 0) {
            return andNode;
        }

        List<PopNodePopulation> selectablePopulations = getModel().getSelectablePopulations();
        if (selectablePopulations.size() > 0) {
            return selectablePopulations.get(0).getPopNode();
        }

        return null;
    }

    @Override
    public void openSelectedChildPopulation(MouseEvent ev) {
        // The mouse event is ignored; the target comes from getChildPopulation, not from the
        // clicked row.
        gotoNode(getChildPopulation());
    }

    @Override
    public void moveToSibling(GraphNode siblingNode) {
        // Null siblings and siblings that are not PopNodes are ignored.
        if (siblingNode == null)
            return;

        // If the sibling is a popnode, navigate just to it.
        if (siblingNode.isPopNode()) {
            gotoNode((PopNode) siblingNode);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Gate add, remove and update events arrive in propertyChange through this listener;
        // removeListeners detaches it in the same way.
        model.getGateList().addPropertyChangeListener(this);
    }

    @Override
    protected void removeListeners() {
        super.removeListeners();
        model.getGateList().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String propertyName = evt.getPropertyName();
        switch (propertyName) {
            case "invalidateSpectralGraphModel":
                // Refreshes the breadcrumb bar after the model is invalidated.
                bar.adjust();
                break;
            case "selectedPopulation":
                // Deferred with invokeLater so the table is updated after the current event has
                // been handled, not inside the notification.
                SwingUtilities.invokeLater(() -> adjustSelection());
                break;
            case "gateAdded":
            case "gateRemoved":
            case "gateUpdated": {
                SpectralPlotModel model = getModel();
                // Same rule as the initial state: Create is enabled only when at least one gate
                // exists and the model's parent node is its pop node.
                buttonAdd.setEnabled(model.getGateList().size() > 0 && model.getParentNode() == model.getPopNode());
                getActionManager().adjust();
                break;
            }
        }
    }

    /**
     * Copies the model's selected flags into the table. For a data list [A, B, C] with B and C
     * flagged while the table has only B selected, it clears the table, selects B and C, scrolls
     * to row 1 and enables Delete. When the lists already match, including their order, it returns
     * without touching Delete.
     */
    private void adjustSelection() {
        try {
            // Set inside the try so the finally block clears it on every path, including the early
            // return.
            adjusting = true;
            List<PopNodePopulation> dataList = children.getModel().getDataList();
            List<PopNodePopulation> selectedItems = dataList.stream().filter(population -> population.isSelected()).collect(Collectors.toList());
            List<PopNodePopulation> currentSelection = children.getSelectedItems();
            if (selectedItems.equals(currentSelection)) {
                return;
            }
            children.clearSelection();
            children.setSelectedItems(selectedItems);
            if (selectedItems.size() > 0) {
                children.scrollToRow(dataList.indexOf(selectedItems.get(0)));
            }
            buttonDel.setEnabled(selectedItems.size() > 0);
        } finally {
            adjusting = false;
        }
    }

    @Override
    protected SpectralPlotChart createPerspective(SpectralPlotModel model) {

        bar = GWBreadcrumbBar.create(this);
        bar.adjust();

        children = new EditorPopulationTable(model);
        children.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                PopNodePopulation item = children.getSelectedItem();
                if (item == null) {
                    return;
                }

                // double click on the name column marks the population as being edited
                if (!SwingUtil.isRightClick(e) && e.getClickCount() > 1 && children.columnAtPoint(e.getPoint()) == 2) {
                    // Column 2 is the name column because the table's columns are set to
                    // visibility, color, name in that order.
                    model.setEditing(item);
                } else if (SwingUtil.isRightClick(e)) {
                    FJPopupMenu menu = new FJPopupMenu();

                    // Clear reuses the Delete button, so it removes the whole current selection,
                    // not only the clicked row.
                    menu.add(new FJMenuItem(new FJAction(GWCommand.CLEAR) {
                        @Override
                        public void doAction(ActionEvent e) {
                            buttonDel.doClick();
                        }
                    }));

                    menu.add(new FJMenuItem(new FJAction(GWCommand.RENAME) {
                        @Override
                        public void doAction(ActionEvent e) {
                            GateNodeDialog gnd = new GateNodeDialog(
                                    getPerspective(), model.getPopNode(), item.getName(), item.getName());
                            String name = gnd.showDialog();
                            // A null dialog result, from a cancel, leaves the name unchanged.
                            if (name != null)
                                item.setName(name);
                        }
                    }));

                    menu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
        children.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        children.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (SwingUtil.isDeleteKey(e)) {
                    buttonDel.doClick();
                    // Consumed so the Delete key is not handled again after the button click.
                    e.consume();
                }
            }
        });

        children.getSelectionModel().addListSelectionListener(e -> {
            // Skipped while adjustSelection is writing or while a drag-selection is still in
            // progress. Otherwise every model population is cleared first, and then only the rows
            // now selected in the table are flagged.
            if (adjusting || e.getValueIsAdjusting()) {
                return;
            }
            getModel().getPopulations().forEach(population -> population.setSelected(false));
            List<PopNodePopulation> selectedItems = children.getSelectedItems();
            for (PopNodePopulation p : selectedItems) {
                p.setSelected(true);
            }
            buttonDel.setEnabled(selectedItems.size() > 0);
        });

        buttonAdd = new FJButton("Create New");
        buttonAdd.addActionListener(e -> {
            // The dialog proposes a name made unique under the pop node from the base
            // "Population"; on cancel nothing is created.
            GateNodeDialog gnd = new GateNodeDialog(getPerspective(),
                    model.getPopNode(),
                    GateNodeDialog.getNewUniqueName(model.getPopNode(), "Population"),
                    null);
            String name = gnd.showDialog();

            if (name != null)
                model.createNewSpectralSubPopulation(name);
        });
        buttonAdd.setEnabled(model.getGateList().size() > 0 && model.getParentNode() == model.getPopNode());

        buttonDel = new FJButton("Delete");
        buttonDel.addActionListener(e -> {
            // Removes every population selected in the table, one model call each.
            for (Population p : (children.getSelectedItems())) {
                model.removeSpectralSubPopulation(p);
            }
        });

        SpectralPlotChart graph = new SpectralPlotChart(model) {
            @Override
            protected void handleRightClick(MouseEvent event) {
                // Right clicks on the chart are handled by the controller, not by the chart.
                SpectralPlotController.this.handleRightClick(event);
            }
        };

        FJPerspective perspective = new FJPerspective(this) {
        };
        perspective.setLayout(new BorderLayout());
        FJXTaskPane pane = new FJXTaskPane(null);
        pane.setTitlePlacement(FJXTaskPane.TitlePlacement.LEFT);
        pane.setTitle("Derived Populations");
        pane.setTitleLabelPosition(SwingUtilities.CENTER);
        // The pane starts collapsed; inside it the table fills row 0 across both columns, and
        // Create and Delete sit side by side in row 1.
        pane.setCollapsed(true);
        JPanel nodesPanel = new JPanel(new GridBagLayout());
        nodesPanel.add(new JScrollPane(children), new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        nodesPanel.add(buttonAdd, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nodesPanel.add(buttonDel, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        SwingUtil.setPreferredWidth(180, nodesPanel);
        pane.add(nodesPanel);

        JPanel mainPanel = new JPanel(new GridBagLayout());
        // Grid layout: the breadcrumb bar and title stretch across row 0 and row 1, and in row 2
        // the transform panel keeps its width on the left while the chart takes the remaining
        // space.
        mainPanel.add(bar, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(titleLabel, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(transformPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 0), 0, 0));
        mainPanel.add(graph, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        perspective.add(mainPanel, BorderLayout.CENTER);

        perspective.add(pane, BorderLayout.EAST);
        // The perspective field is set before the drop target is attached and before the model is
        // initialised for the starting node.
        this.perspective = perspective;
        // create the drop target
        this.perspective.setDropTarget(makeDropTarget(perspective));
        // Does the same initial setup as gotoNode, but without the same-node check or the action
        // adjust, then returns the chart as the graph.
        setGraphNode(model.getPopNode());
        model.init(model.getPopNode());
        getFrame().setTitle(model.getTitle());
        return graph;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Guarded because the table exists only after createPerspective has run; nulling it makes
        // a second dispose harmless.
        if (children != null) {
            children.dispose();
            children = null;
        }
    }

    // Create the drop target
    public DropTarget makeDropTarget(Component c) {
        return new DropTarget(c, getDropHandler());
    }

    protected GraphDropHandler getDropHandler() {
        // Created lazily once, so every drop target made here shares a single handler.
        if (fDropHandler == null)
            fDropHandler = new GraphDropHandler();
        return fDropHandler;
    }

    @Override
    public BufferedImage getImage(boolean showLabels) {
        // Labels in the exported image use the population table's font.
        return getImage(getSpectralGraph().getImage(), children.getFont(), showLabels);
    }

    class GraphDropHandler implements DropTargetListener {
        @Override
        public void dragEnter(DropTargetDragEvent dtde) {
            // It must be a PopNode.
            PopNode popNode = NodeTransfer.findFirstNodeOfType(dtde.getTransferable(), getWorkspace(), PopNode.class);
            if (popNode != null)
                dragOver(dtde);
        }

        @Override
        public void dragOver(DropTargetDragEvent dtde) {
        }

        @Override
        public void dropActionChanged(DropTargetDragEvent dtde) {
        }

        @Override
        public void dragExit(DropTargetEvent dte) {
        }

        @Override
        public void drop(DropTargetDropEvent dtde) {
            // The drop uses the workspace view's list of dragged nodes rather than the
            // transferable. A null list is rejected; otherwise the drop is accepted, the window
            // moves to the first PopNode in the list, and the drop is reported complete even if
            // the list holds no PopNode.
            List<AppNode> draggingNodes = getWorkspace().getView().getDraggingNodeList();
            if (draggingNodes == null) {
                dtde.rejectDrop();
                return;
            }
            dtde.acceptDrop(dtde.getDropAction());
            for (AppNode node : draggingNodes) {
                if (node instanceof PopNode) {
                    PopNode popNode = (PopNode) node;
                    gotoNode(popNode);
                    break;
                }
            }
            dtde.dropComplete(true);
        }
    }

    /**
     * Shows visibility, color and name columns; a name the model marks as being edited is drawn
     * bold italic (Font style 3 = BOLD | ITALIC), and every other name is drawn plain (style 0).
     */
    private static class EditorPopulationTable extends PopulationTable<SpectralPlotModel, PopNodePopulation> {

        public EditorPopulationTable(SpectralPlotModel model) {
            super(model);
            fNameColumn.setCellRenderer(new FJTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value,
                                                               boolean isSelected, boolean hasFocus, int row, int column) {
                    JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    if (model.isEditing(((EditorPopulationTable) table).getModel().getDataList().get(row))) {
                        label.setFont(getFont().deriveFont(3));
                    } else {
                        label.setFont(getFont().deriveFont(0));
                    }
                    return label;
                }
            });
            // Columns are set after the name renderer is installed, giving the order that makes
            // index 2 the name column.
            addDefaultColumns();
        }

        @Override
        protected void addDefaultColumns() {
            getFJColumnModel().setAll(fVisColumn, fColorColumn, fNameColumn);
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            super.propertyChange(evt);
        }
    }

    @Override
    public String getDefaultImageName() {
        // Exported images are named after the parent node's descriptor.
        return getModel().getParentNode().getDescriptor();
    }
}
