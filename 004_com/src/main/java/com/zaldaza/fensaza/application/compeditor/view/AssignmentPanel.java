/*
 * Builds the compensation editor's grid of assignment rows: one header row, then one AssignmentRow
 * per parameter entry of a CompensationNode. Dragging a single population onto a row's negative,
 * positive or sample button updates that row's ParameterEntry. install rebuilds the grid and
 * refills the negative-button list in parameter order, so a button's position in that list is its
 * entry index. Dropping on the Negative column header assigns the population to every row and
 * records each row's earlier negative population by parameter name. The header's parameters button
 * opens a menu that forwards to the controller.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.oracle.java.swing.layout.SpringUtilities;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntryList;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SpringLayout;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * This class holds an AssignmentRow element for each parameter being compensated.
 */

public class AssignmentPanel extends FJPanel implements DropTargetListener {

    private static final long serialVersionUID = 1L;

    // Dictionary key of the header prompt text
    private static final String PROMPT = "plat.comp.assignment.panel.prompt";

    // Column Headers
    public static final DictKey ACQ = new DictKey("plat.comp.assignment.panel.acq");
    /**
     * Dictionary keys for the column headers and their prompts; SPILL also supplies the header
     * label text through SPILLOVER.
     */
    public static final DictKey SPILL = new DictKey("plat.comp.assignment.panel.spill");
    public static final DictKey ACQ_Prompt = new DictKey("plat.comp.assignment.panel.acqprompt");
    public static final DictKey SPILL_Prompt = new DictKey("plat.comp.assignment.panel.spillprompt");

    /**
     * Alias of SPILL, passed to the header label in the constructor.
     */
    private static final DictKey SPILLOVER = SPILL;

    /**
     * Empty padding of 1 top, 4 left, 7 bottom and 4 right pixels, used by most header labels so
     * they sit level with the row widgets below them.
     */
    private static final Border HEADER_LABEL_BORDER = BorderFactory.createEmptyBorder(1,4,7,4);

    static public final boolean showDebugInfo = false;

    public static final Color GOOD_DROP_COLOR = Color.blue;

    /**
     * Dictionary keys for the Negative, Positive and Sample column headers built in
     * buildHeaderRow.
     */
    public static DictKey NEGATIVE = new DictKey("plat.comp.assignment.panel.negative");
    public static DictKey POSITIVE = new DictKey("plat.comp.assignment.panel.positive");
    public static DictKey SAMPLE = new DictKey("plat.comp.assignment.panel.sample");

    // Label font in AssignmentPanel

    static Font labelFont = FontUtil.SansSerif12;

    // -- Instance Data --

    private List<AssignmentRow> fAssignmentRows;

    // the number of parameters being adjusted with the compensation editor
    public int parameterCount = 0;


    /**
     * Header label and prompt text area, created in the constructor; the grid itself lives in
     * fContentPanel.
     */
    private final FJLabel fHeaderLabel;
    private final FJTextArea fHeaderTextArea;
    // Contains the physical layout of the assignment rows.
    // Assignment rows contain widgets
    private final FJPanel fContentPanel;
    /**
     * Supplies the parameter entries, the workspace and the parameter-choosing actions this panel
     * forwards to.
     */
    private final CompController fController;

    /**
     * Flag read and written only through doNotFire() and setDoNotFire().
     */
    private boolean fDoNotFire = false;

    // The expand-button on the top-left with the 'parameters' menu.
    private FJCommandButton fParamColumnHeader;

    // The Negative header label; a population dropped on it is assigned as negative to all rows
    FJLabel fNegativeColumnHeader;

    FJPanel fDropBox;

    int ROWHEIGHT = 36;
    /**
     * Tooltip key for the Negative header, which explains that a population can be dropped on it.
     */
    static DictKey tooltip = new DictKey("plat.comp.univ.neg.drop");

    public static final DataFlavor[] acceptedDropFlavors = new  DataFlavor[]{
            NodeTransfer.kFigListFlavor,
            NodeTransfer.kListFlavor,
            DataFlavor.javaFileListFlavor
    };



    // The population and sample buttons of all active AssignmentRow(s).

    List<FJButton> fNegPopulations = new ArrayList<FJButton>();
    /**
     * Negative, positive and sample buttons gathered from the rows in install; assignAll maps a
     * negative button to its parameter entry through its position in fNegPopulations.
     */
    List<FJButton> fPosPopulations = new ArrayList<FJButton>();
    List<FJButton> fSamples = new ArrayList<FJButton>();
    /**
     * Negative population each parameter had before a header drop replaced it, keyed by parameter
     * name; a later header drop overwrites the entry for the same name.
     */
    private Map<String,NodeReference> previousNegativePops = new HashMap<String,NodeReference>();

    // ---------------------------------------
    // getRows()
    // ---------------------------------------

    public List<AssignmentRow> getRows()
    {
        return fAssignmentRows;
    }

    // ---------------------------------------
    // doNotFire()
    // ---------------------------------------

    public boolean doNotFire()
    {
        return fDoNotFire;
    }

    // ---------------------------------------
    // setDoNotFire(boolean doItOrNot)
    // ---------------------------------------

    public void setDoNotFire(boolean doItOrNot)
    {
        fDoNotFire = doItOrNot;
    }

    // ---------------------------------------
    // getParameterEntries()
    // ---------------------------------------

    private ParameterEntryList getParameterEntries()
    {
        // Reads the entries from the controller on each call, so drop handling always sees the
        // controller's current list.
        return fController.getParameterEntries();
    }

    // ---------------------------------------
    // AssignmentPanel(CompController controller)
    // ---------------------------------------

    public AssignmentPanel(CompController controller)
    {
        // BorderLayout with the content panel in the center; the SpringLayout set here is replaced
        // in install depending on the parameter count.
        super(new BorderLayout());
        this.setAlignmentX(0.0f);

        this.fController = controller;

        fHeaderLabel = new FJLabel(SPILLOVER);
        fHeaderLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        fHeaderTextArea = GuiFactory.makeTextArea(PROMPT);
        fHeaderTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        fHeaderTextArea.setOpaque(false);

        fContentPanel = new FJPanel(new SpringLayout());
        fContentPanel.setBorder(BorderFactory.createEmptyBorder(7, 15, 12, 15));
        add(fContentPanel, BorderLayout.CENTER);
        setBorder(Borders.etched);


    } // AssignmentPanel(...)


    // ---------------------------------------
    // install(CompensationNode cnode)
    // ---------------------------------------
    public void install(CompensationNode cnode) {

        // Rebuilds the whole grid from the node's entries; content from an earlier install is
        // removed first so repeated calls do not stack rows.
        ParameterEntryList list = cnode.getParameterEntries();

        removeListeners();

        fContentPanel.removeAll();

        // Grid row count, starting at 1 for the header row and rising by one per parameter; with 3
        // parameters it ends at 4.
        int n = 1; // height, rows + headers

        // With no entry list the panel is left empty and no layout pass is requested.
        if (list == null)
            return;

        int count = list.size();
        // No parameters chosen yet: instead of the grid, a single choose-parameters button is
        // centered between glue and handled by ParamHeaderHandler.
        if (count == 0) { // special case, no available parameters up top
            fContentPanel.setLayout(new BoxLayout(fContentPanel, BoxLayout.LINE_AXIS));
            fContentPanel.setBorder(Borders.blank30);
            FJButton chooseButton = new FJButton(AssignmentRow.CHOOSEPARAMS);
            chooseButton.addActionListener(new ParamHeaderHandler());
            SwingUtil.addAll(fContentPanel, Box.createHorizontalGlue(), chooseButton, Box.createHorizontalGlue());
        }
        else {
            fContentPanel.setLayout(new SpringLayout());
            fContentPanel.setBorder(Borders.blankMedium);

            fAssignmentRows = new ArrayList<AssignmentRow>();

            // Must be cleared before the rows are added so that button i in this list belongs to
            // entry i, the mapping the header drop relies on.
            fNegPopulations.clear(); // need to prepare before populating, for automatic assignment of neg '<All>' population

            // The header array must have as many components as each row so the compact grid's
            // column count lines up.
            SwingUtil.addAll(fContentPanel, buildHeaderRow());
            for (int i = 0; i < count; i++) { // this are the rows with parameter names, sliders and populations/samples.
                ParameterEntry parameterEntry = list.get(i);
                // Each row gets its index i, which its buttons report through getIndex() when
                // something is dropped on them.
                AssignmentRow row = new AssignmentRow(fController, this, parameterEntry, i);
                row.updateDisplay();
                fAssignmentRows.add(row);
                fNegPopulations.add(row.getNegPopulationButton());
                fPosPopulations.add(row.getPosPopulationButton());
                fSamples.add(row.getSampleButton());
                SwingUtil.addAll(fContentPanel, row.getRowComponents());
                n++;
            }

            // extra AssignmentRow, only used to get the number of grid columns
            AssignmentRow row = new AssignmentRow(fController, this, list.get(0), 0);
            // Vertical padding between grid rows: -2 pulls rows together on non-Windows systems, 0
            // leaves them apart on Windows.
            int yStrut = -2; // non-Windows
            if (HomeEnv.isWindows()) {
                yStrut = 0;
            }

            // The throwaway row is built from entry 0, which exists because count is at least 1 in
            // this branch.
            int width = row.getRowComponents().length;
            // Lays the components out as n rows by width columns with no x padding;
            // makeCompactGrid expects exactly n times width children, which the header plus one
            // row per entry provides.
            SpringUtilities.makeCompactGrid(fContentPanel, n, width, 0, 0, 0, yStrut);
        }
        // Requests a new layout pass so the rebuilt content is shown.
        this.revalidate();

    } // install(...)

    public void remove(AssignmentRow arow)
    {

        if (arow != null)
            super.remove(arow);
        repaint();
    }

    // ---------------------------------------
    // removeListeners()
    // ---------------------------------------
    public void removeListeners()
    {
    }

    // ---------------------------------------
    // updateStatusDisplay()
    // ---------------------------------------
    public void updateStatusDisplay()
    {
        // Display the panel status
        if (fAssignmentRows == null)
            return;

        // Refreshes only the status part of each row, unlike updateDisplay which redraws the whole
        // row.
        for (AssignmentRow row : fAssignmentRows)
            row.updateStatusDisplay();
    }
    // ======================================================
    // -----------------------------
    // buildHeaderRow()
    // -----------------------------
    protected Component[] buildHeaderRow()
    {
        // Header for the parameter column: a command button whose handler shows the
        // choose-parameters and restore-all menu.
        fParamColumnHeader = new FJCommandButton(
                new FJAction(CompCommand.PARAMETERS, new ParamHeaderHandler() ),
                CommandButtonDisplayState.MEDIUM);

        FJLabel fSampleColumnHeader = makeLabelField(SAMPLE);
        fSampleColumnHeader.setBorder(HEADER_LABEL_BORDER);

        // The key is built from the literal text, so the header shows whatever the dictionary
        // returns for that key.
        FJLabel fCompName = makeLabelField(new DictKey("Comp Name"));
        fCompName.setBorder(HEADER_LABEL_BORDER);
        fCompName.setToolTipText("Only valid characters (letters, digits, underscores and hyphens) are allowed in this field.");

        // The negative column header, also a drop target
        fNegativeColumnHeader = makeLabelField(NEGATIVE);
        // The Negative header gets an icon, tooltip and the same color as negative figures,
        // marking it as the place to drop a population for every row.
        fNegativeColumnHeader.setIcon(IconUtil.getFullyNamedIcon("compensation/matrix_apply_universal_neg16px.png"));
        fNegativeColumnHeader.setToolTipText(tooltip.lookup());
        fNegativeColumnHeader.setForeground(ParameterEntryFigGroup.NEGATIVECOLOR);

        // Allow a user to drop a population on this label
        new DropTarget(fNegativeColumnHeader, this);

        // Positive header shares the color of positive figures.
        FJLabel fPositiveColumnHeader = makeLabelField(POSITIVE);
        fPositiveColumnHeader.setForeground(ParameterEntryFigGroup.POSITIVECOLOR);
        fPositiveColumnHeader.setBorder(HEADER_LABEL_BORDER);

        // Six components: parameter button, a 20-pixel spacer, then the Sample, Comp Name,
        // Negative and Positive labels, in grid column order.
        return new Component[]{ fParamColumnHeader, Box.createHorizontalStrut(20), fSampleColumnHeader, fCompName,
                fNegativeColumnHeader, fPositiveColumnHeader };
    }
    // -------------------------------------------
    // makeLabelField()
    // -------------------------------------------
    protected FJLabel makeLabelField(String text, boolean bold)
    {
        // The text serves as both label and tooltip; the bold argument has no effect here.
        FJLabel field = new FJLabel(text);
        field.setToolTipText(text);
        field.setFont(labelFont);
        return field;
    }

    // -------------------------------------------
    // makeLabelField()
    // -------------------------------------------
    private FJLabel makeLabelField(DictKey label)
    {
        FJLabel field = new FJLabel(label);
        field.setFont(labelFont);
        // A very large maximum width lets the label stretch to its grid column.
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, field);
        return field;
    }

    // -------------------------------------------
    // findRowForParameter
    // -------------------------------------------
    // findRowForParameter("CD8")
    public AssignmentRow findRowForParameter(String parameter)
    {

        // Returns the first row whose parameter name equals the given name, or null when the name
        // is null, no rows were built or nothing matches.
        if (parameter == null)
            return null;

        if (fAssignmentRows == null)
            return null;

        for (AssignmentRow row : fAssignmentRows) {
            if (row != null)
                if (parameter.equals(row.getParameterName()))
                    return row;
        }
        return null;
    }


    // -------------------------------------------
    // updateDisplay
    // -------------------------------------------
    public void updateDisplay(boolean bSpectral)
    {
        // Does nothing before install has built rows.
        if (fAssignmentRows == null || fAssignmentRows.size() <= 0)
            return;

        for (int i = 0; i < fAssignmentRows.size(); i++) {
            AssignmentRow row = fAssignmentRows.get(i);
            if (row != null) {
                // The spectral flag is set before updateDisplay so the row redraws in the new
                // mode.
                row.setSpectral(bSpectral);
                row.updateDisplay();
            }
        }
    }


    // -------------------------------------------
    // adjustControls
    // -------------------------------------------
    public void adjustControls()
    {
        // Forwards to each row's adjustControls once rows exist.
        if (fAssignmentRows == null || fAssignmentRows.size() <= 0)
            return;

        for (int i = 0; i < fAssignmentRows.size(); i++) {
            AssignmentRow row = fAssignmentRows.get(i);
            if (row != null) {
                row.adjustControls();
            }
        }
    }

    // -------------------------------------------
    // dragEnter
    // -------------------------------------------
    public void dragEnter(DropTargetDragEvent event)
    {

        // Only events coming from a DropTarget are handled; the target component decides which
        // highlight is shown.
        Object eventSource = event.getSource();

        if (eventSource != null && eventSource instanceof DropTarget) {
            Object comp = ((DropTarget) event.getSource()).getComponent();
            if (comp instanceof FJButton) {
                FJButton b = (FJButton) comp;
                b.setHighlighted(true);
            } else if (comp == fNegativeColumnHeader) { // handle the rest of the header label
                // Over the Negative header, the negative buttons are highlighted; with dragOnOff
                // true, buttons whose name is an empty string are skipped.
                highlightAllNegs(true, true);
            }
        }

    } // dragEnter(...)

    // -------------------------------------------
    // dragExit
    // -------------------------------------------
    public void dragExit(DropTargetEvent event)
    {

        // Undoes the highlight set by dragEnter for the same component.
        Object eventSource = event.getSource();

        if (eventSource != null && eventSource instanceof DropTarget) {
            Object comp = ((DropTarget) event.getSource()).getComponent();
            if (comp instanceof FJButton) {
                FJButton b = (FJButton) comp;

                b.setHighlighted(false);
            } else if (comp == fNegativeColumnHeader) { // handle the rest of the header label
                highlightAllNegs(false, true);
            }
        }

    } // dragExit(...)

    // -------------------------------------------
    // dragOver
    // -------------------------------------------

    public void dragOver(DropTargetDragEvent event)
    {

    }

    Workspace getWorkspace()
    {
        return fController.getWorkspace();
    }

    // -------------------------------------------
    // drop
    // -------------------------------------------
    public void drop(DropTargetDropEvent event)
    {

        // The drop is accepted if any flavor matches, but the population itself is taken from the
        // workspace's dragging node list, not from the transferable.
        Object eventSource = event.getSource();

        if (eventSource != null && eventSource instanceof DropTarget) {
            Object comp = ((DropTarget) event.getSource()).getComponent();

            // Set true only when exactly one population node was found; dropComplete reports this
            // value.
            boolean fSuccess = false;
            PopNode node = null;

            Transferable transferable;
            try {
                // If the transfer data is no longer available the drop is rejected and nothing is
                // assigned.
                transferable = event.getTransferable();
            } catch (InvalidDnDOperationException e) {
                event.rejectDrop();
                return;
            }

            try {
                // Accept the drop if any flavor is supported, then look for a single dragged PopNode
                DataFlavor[] flavors = transferable.getTransferDataFlavors();
                // Accepts the drop with the user's action when the dragged data offers at least
                // one of the flavors in LEditor.acceptedDropFlavors.
                if (ArrayUtil.intersects(LEditor.acceptedDropFlavors, flavors)) {
                    event.acceptDrop(event.getDropAction());
                }
                // Only the kListFlavor entry leads to a node lookup; the other flavors are passed
                // over.
                for (DataFlavor flavor : LEditor.acceptedDropFlavors) {
                    if (flavor == NodeTransfer.kListFlavor) {
                        // The dragging node list is read only when this workspace's view started
                        // the last drag.
                        if (getWorkspace().getView().workspaceIsLastDragWorkspace()) {
                            NodeList nodes = getWorkspace().getView().getDraggingNodeList();
                            // A single dragged node that is a population is used; several nodes or
                            // a non-population leave node null and the drop unsuccessful.
                            if (nodes != null && nodes.size() == 1) {
                                AppNode node1 = (AppNode) nodes.get(0);
                                if (node1.isPopNode()) {
                                    node = ((PopNode) node1);
                                    fSuccess = true;
                                }
                            }
                        }
                    }
                }
            } catch (InvalidDnDOperationException ex) {
                ex.printStackTrace();
            }

            // Drop completion is reported before the model is updated below.
            event.getDropTargetContext().dropComplete(fSuccess);

            if (comp instanceof FJButton) {
                FJButton b = (FJButton) comp;
                // The button's name gives its role ("negative", "positive" or "sample") and
                // getIndex gives its parameter entry; any other name changes nothing.
                String role = b.getName();
                int index = b.getIndex();
                boolean negative = "negative".equals(role);
                boolean positive = "positive".equals(role);
                boolean sample = "sample".equals(role);

                b.setHighlighted(false);

                ParameterEntryList list = getParameterEntries();

                // A negative index or a missing entry list ends handling without touching the
                // model.
                if (index < 0 || list == null)
                    return;

                ParameterEntry parameterEntry = list.get(index);

                // With no population found, the button is still un-highlighted and repainted but
                // the entry is unchanged.
                if (node != null && parameterEntry != null) {
                    if (negative) {
                        parameterEntry.setNegPopulation(node,true);

                        fSuccess = true;
                    }
                    if (positive) {
                        parameterEntry.setPosPopulation(node,true);
                        fSuccess = true;
                    }
                    if (sample) {
                        // A sample drop stores the sample the population belongs to, not the
                        // population.
                        parameterEntry.setSample(node.getSample(),true);
                        fSuccess = true;
                    }
                }
                b.repaint();

            } else if (comp == fNegativeColumnHeader) { // handle the rest of the header label
                // Header drop: the population becomes the negative for every row, then every
                // negative button is un-highlighted regardless of its name.
                if (node != null)
                    assignAll(false, node);
                highlightAllNegs(false,false); // Un-highlight all
                fSuccess = true;
            }

        } // had source

    } // drop(...)

    // -------------------------------------------
    // highlightAllNegs
    // -------------------------------------------
    private void highlightAllNegs(boolean bHighlight, boolean dragOnOff) {
        // When dragOnOff is true, buttons whose name is an empty string keep their highlight
        // state; null and non-empty names are changed.
        for (FJButton b : fNegPopulations) {
            if (b != null)
                if (!dragOnOff || b.getName()==null || !b.getName().isEmpty())
                        b.setHighlighted(bHighlight);
        }
    }

    // -------------------------------------------
    // assignAll
    // -------------------------------------------
    private void assignAll(boolean assignAll, PopNode nodeToAssign) {
        // With assignAll false, as the header drop passes it, every non-null negative button is
        // processed.
        List<FJButton> popList = fNegPopulations;
        ParameterEntryList pList = getParameterEntries();

        for (FJButton b : popList) {
            // Nothing is assigned when the controller has no entry list.
            if (b != null && pList!=null)
                if (!assignAll || b.getName()==null || !b.getName().isEmpty()) {
                    // The button's position in fNegPopulations is its parameter entry index, since
                    // install added them in entry order.
                    int index = fNegPopulations.indexOf(b);
                    ParameterEntry pe = pList.get(index);
                    if (pe != null) {
                        // The AutoFluorescence row gets the population as positive and its
                        // negative is cleared, instead of a negative assignment.
                        if (pe.getParameterName().equals("AutoFluorescence")) {
                            pe.setNegPopulation(null,false);
                            pe.setPosPopulation(nodeToAssign,true);
                        } else {

                            // remember the previous negative population of this parameter
                            if(pe.getNegSample()!=null) {
                                // The old negative is saved as a reference built from its sample
                                // ID and population string before it is replaced.
                                NodeReference prevPop = new NodeReference(getWorkspace(),pe.getNegSample().getSampleID(), pe.getNegPopString() );
                                previousNegativePops.put(pe.getParameterName(), prevPop);
                            }

                            pe.setNegPopulation(nodeToAssign,true);
                        }
                    }

                }
        }


    } // assignAll(...)

    /**
     * Exposes the map filled by header drops, keyed by parameter name.
     */
    public Map<String,NodeReference> getPreviousNegativePops() {
        return previousNegativePops;
    }

    public void dropActionChanged(DropTargetDragEvent event)
    {
    }

    // ======================================================

    // -------------------------------------------
    // makeMenuItem(DictKey key, ActionListener listener)
    // -------------------------------------------
    protected FJMenuItem makeMenuItem(DictKey key, ActionListener listener)
    {
        FJMenuItem item = new FJMenuItem(key);
        // The action command is the key string, which ParamHeaderHandler compares with match to
        // choose the action.
        item.setActionCommand(key.getKeyString());
        item.addActionListener(listener);
        return item;
    }

    // ======================================================
    class ParamHeaderHandler implements ActionListener {

        /**
         * One handler serves the header button, the two menu items it creates and the
         * choose-parameters button of the empty layout.
         */
        public void actionPerformed(ActionEvent e)
        {

            Component src = (Component) e.getSource();
            String cmd = e.getActionCommand();
            // A click on the header button shows the menu just below it; the menu items send their
            // events back to this same handler.
            if (src == fParamColumnHeader) {
                // show popup menu for expand button choices
                FJPopupMenu menu = new FJPopupMenu();
                menu.add(makeMenuItem(AssignmentRow.CHOOSEPARAMS, this));
                menu.add(makeMenuItem(AssignmentRow.RESTOREALL, this));
                menu.show(src, 0, src.getHeight());
            }
            else if (AssignmentRow.CHOOSEPARAMS.match(cmd))
                fController.chooseParameters(true);
            else if (AssignmentRow.RESTOREALL.match(cmd))
                fController.restoreAll();
        }

    } // ParamHeaderHandler

} // AssignmentPanel
