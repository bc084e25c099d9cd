/*
 * Shows the compensation assignments as a grid with a header row and one row per parameter entry,
 * each row offering sample, negative and positive population buttons. install rebuilds the grid
 * from a CompensationNode and records each row's buttons in lists that the drag-and-drop handlers
 * use. The panel is the DropTargetListener for those buttons and for the negative column header.
 * Dropping a single dragged population on a button assigns it to that row's slot, while dropping
 * it on the header makes it the negative of every row. Parameter-choosing and restore commands are
 * passed to the CompController.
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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SpringLayout;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * A complete list of the assignments.
 */
public class AssignmentPanel extends FJPanel implements DropTargetListener {
    private static final long serialVersionUID = 1L;

    private static final String PROMPT = "plat.comp.assignment.panel.prompt";


    public static final DictKey ACQ = new DictKey("plat.comp.assignment.panel.acq");
    public static final DictKey SPILL = new DictKey("plat.comp.assignment.panel.spill");
    public static final DictKey ACQ_Prompt = new DictKey("plat.comp.assignment.panel.acqprompt");
    public static final DictKey SPILL_Prompt = new DictKey("plat.comp.assignment.panel.spillprompt");
    private static final DictKey SPILLOVER = SPILL;
    private static final Border HEADER_LABEL_BORDER = BorderFactory.createEmptyBorder(1, 4, 7, 4);
    public static final boolean showDebugInfo = false;
    public static final Color GOOD_DROP_COLOR = Color.blue;

    public static DictKey NEGATIVE = new DictKey("plat.comp.assignment.panel.negative");
    public static DictKey POSITIVE = new DictKey("plat.comp.assignment.panel.positive");
    public static DictKey SAMPLE = new DictKey("plat.comp.assignment.panel.sample");
    static Font labelFont = FontUtil.SansSerif12;
    /**
     * Rows built by the latest install that had entries, in entry order; null until then.
     */
    private List<AssignmentRow> fAssignmentRows;
    public int parameterCount = 0;

    private final FJLabel fHeaderLabel;
    private final FJTextArea fHeaderTextArea;
    private final FJPanel fContentPanel;
    private final CompController fController;
    /**
     * Only stored here and exposed through doNotFire and setDoNotFire; this class does not read it
     * itself.
     */
    private boolean fDoNotFire = false;

    public List<AssignmentRow> getRows() {
        return fAssignmentRows;
    }

    public boolean doNotFire() {
        return fDoNotFire;
    }

    public void setDoNotFire(boolean doNotFire) {
        fDoNotFire = doNotFire;
    }

    private ParameterEntryList getParameterEntries() {
        return fController.getParameterEntries();
    }

    public AssignmentPanel(CompController controller) {
        super(new BorderLayout());
        setAlignmentX(Component.LEFT_ALIGNMENT);
        fController = controller;
        fHeaderLabel = new FJLabel(SPILLOVER);
        fHeaderLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        fHeaderTextArea = GuiFactory.makeTextArea(PROMPT);
        fHeaderTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        fHeaderTextArea.setOpaque(false);

        fContentPanel = new FJPanel(new SpringLayout());
        fContentPanel.setBorder(BorderFactory.createEmptyBorder(7, 15, 12, 15));
        add(fContentPanel, BorderLayout.CENTER);

        setBorder(Borders.etched);
    }

    /**
     * Rebuilds the content panel from scratch, so the grid shows the entries as they are at the
     * time of this call.
     */
    public void install(CompensationNode compensation) {
        ParameterEntryList entries = compensation.getParameterEntries();


        removeListeners();
        fContentPanel.removeAll();
        // Counts grid rows: it starts at 1 for the header and grows by one per entry.
        int count = 1;    //headers

        // With no entry list, the content panel is left empty and the method returns before
        // revalidating.
        if (entries == null)
            return;        //nothing to install
        int parameterCount = entries.size();
        // With zero entries, the grid is replaced by a single centered button that starts
        // parameter choosing.
        if (parameterCount == 0) {
            fContentPanel.setLayout(new BoxLayout(fContentPanel, BoxLayout.LINE_AXIS));
            fContentPanel.setBorder(Borders.blank30);
            FJButton btnAddParams = new FJButton(AssignmentRow.CHOOSEPARAMS);
            btnAddParams.addActionListener(new ParamHeaderHandler());
            SwingUtil.addAll(fContentPanel, new Component[]{
                    Box.createHorizontalGlue(),
                    btnAddParams,
                    Box.createHorizontalGlue()});
        } else {
            // Layout and border are reset because an earlier zero-entry install may have swapped
            // in a BoxLayout.
            fContentPanel.setLayout(new SpringLayout());
            fContentPanel.setBorder(Borders.blankMedium);

            // fNegPopulations is cleared here because assignAll uses a button's position in that
            // list as the entry index.
            fAssignmentRows = new ArrayList<>();
            fNegPopulations.clear();
            SwingUtil.addAll(fContentPanel, buildHeaderRow());
            int i = 0;
            for (i = 0; i < parameterCount; i++) {
                ParameterEntry entry = entries.get(i);

                // The row is given its index i in the entry list; drop later looks entries up by
                // the index a button reports.
                AssignmentRow aRow = new AssignmentRow(fController, this, entry, i);
                aRow.updateDisplay();
                fAssignmentRows.add(aRow);
                fNegPopulations.add(aRow.getNegPopulationButton());
                fPosPopulations.add(aRow.getPosPopulationButton());
                fSamples.add(aRow.getSampleButton());
                SwingUtil.addAll(fContentPanel, aRow.getRowComponents());
                count++;
            }

            // Vertical padding between rows is -2, pulling the rows slightly together, except on
            // Windows, where it is 0.
            int extra = -2;
            if (HomeEnv.isWindows())
                extra = 0;
            // Five columns match the five header components; for example, 3 entries give 4 rows of
            // 5 cells, with 5 pixels between columns.
            SpringUtilities.makeCompactGrid(fContentPanel, count, 5, 0, 0, 5, extra);

        }

        // Needed so the layout picks up the replaced children.
        revalidate();        //swing stufff

    }

    /**
     * A null row is ignored; the panel repaints either way.
     */
    public void remove(AssignmentRow row) {
        if (row != null)
            super.remove(row);
        repaint();
    }

    public void removeListeners() {
    }


    /**
     * Does nothing until install has created rows; after that, each row refreshes its own status.
     */
    public void updateStatusDisplay() {
        if (fAssignmentRows == null)
            return;
        for (AssignmentRow assignmentRow : fAssignmentRows)
            assignmentRow.updateStatusDisplay();
    }

    private FJCommandButton fParamColumnHeader;
    FJLabel fNegativeColumnHeader;

    /**
     * Returns the five header cells in grid order: the parameter menu button, a 60-pixel spacer,
     * then the sample, negative and positive labels.
     */
    protected Component[] buildHeaderRow() {

        fParamColumnHeader = new FJCommandButton(new FJAction(CompCommand.PARAMETERS, new ParamHeaderHandler()), CommandButtonDisplayState.MEDIUM);

        FJLabel ccSampHeader = makeLabelField(SAMPLE);
        ccSampHeader.setBorder(HEADER_LABEL_BORDER);
        fNegativeColumnHeader = makeLabelField(NEGATIVE);
        fNegativeColumnHeader.setIcon(IconUtil.getFullyNamedIcon("compensation/matrix_apply_universal_neg16px.png"));
        fNegativeColumnHeader.setToolTipText(tooltip.lookup());
        fNegativeColumnHeader.setForeground(ParameterEntryFigGroup.NEGATIVECOLOR);
        // Registers this panel as the drop listener for the negative header, which enables the
        // assign-to-all drop.
        new DropTarget(fNegativeColumnHeader, this);
        FJLabel ccPosHeader= makeLabelField(POSITIVE);
        ccPosHeader.setForeground(ParameterEntryFigGroup.POSITIVECOLOR);
        ccPosHeader.setBorder(HEADER_LABEL_BORDER);
        return new Component[]{
                fParamColumnHeader,
                Box.createHorizontalStrut(60),
                ccSampHeader,
                fNegativeColumnHeader,
                ccPosHeader
        };
    }


    /**
     * Builds a plain-text label whose tooltip repeats the text.
     */
    protected FJLabel makeLabelField(String text, boolean useMod) {
        FJLabel l = new FJLabel(text);
        l.setToolTipText(text);
        l.setFont(labelFont);

        return l;
    }

    private FJLabel makeLabelField(DictKey key) {
        FJLabel l = new FJLabel(key);
        l.setFont(labelFont);
        // Raises the maximum width so the layout does not hold the label to its preferred width.
        SwingUtil.setMaximumWidth(32767, l);
        return l;
    }

    /**
     * Linear search that returns the first row whose parameter name equals the given one; returns
     * null for a null name, before any rows exist, or when none match.
     */
    public AssignmentRow findRowForParameter(String parameterName) {
        if (parameterName == null)
            return null;
        if (fAssignmentRows == null)
            return null;
        for (AssignmentRow row : fAssignmentRows) {
            if (row == null)
                continue;
            if (parameterName.equals(row.getParameterName())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Passes the call to each row; null entries in the list are skipped.
     */
    public void adjustControls() {
        if (fAssignmentRows == null || fAssignmentRows.size() <= 0)
            return;
        for (int i = 0; i < fAssignmentRows.size(); i++) {
            AssignmentRow row = fAssignmentRows.get(i);
            if (row == null)
                continue;
            row.adjustControls();
        }
    }

    /**
     * Serves both the header button and the items of the popup it opens: a click on the header
     * shows the menu below it, and any other source is dispatched by its action command.
     */
    class ParamHeaderHandler implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Component source = (Component) e.getSource();
            String cmd = e.getActionCommand();

            if (source == fParamColumnHeader) {
                FJPopupMenu menu = new FJPopupMenu();
                menu.add(makeMenuItem(AssignmentRow.CHOOSEPARAMS, this));
                menu.add(makeMenuItem(AssignmentRow.RESTOREALL, this));
                menu.show(source, 0, source.getHeight());
            } else {
                // Menu items carry their key string as the action command (see makeMenuItem), and
                // match compares against that string.
                if (AssignmentRow.CHOOSEPARAMS.match(cmd)) {
                    fController.chooseParameters(true);
                } else if (AssignmentRow.RESTOREALL.match(cmd)) {
                    fController.restoreAll();
                }
            }
        }
    }

    public static final DataFlavor[] acceptedDropFlavors = {
            NodeTransfer.kFigListFlavor,
            NodeTransfer.kListFlavor,
            DataFlavor.javaFileListFlavor};
    int ROWHEIGHT = 36;
    List<FJButton> fNegPopulations = new ArrayList<>();
    List<FJButton> fPosPopulations = new ArrayList<>();
    List<FJButton> fSamples = new ArrayList<>();
    FJPanel fDropBox;
    /**
     * Tooltip for the negative column header, looked up when the header row is built.
     */
    static DictKey tooltip = new DictKey("plat.comp.univ.neg.drop");

    /**
     * A drag entering a row button highlights just that button; entering the negative header
     * highlights every negative button except those with an empty name.
     */
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        Object sourceObject = dtde.getSource();
        if (sourceObject == null) return;
        if (!(sourceObject instanceof DropTarget)) return;
        DropTarget dropTarget = (DropTarget) dtde.getSource();
        Component c = dropTarget.getComponent();
        if (c instanceof FJButton) {
            FJButton b = (FJButton) c;
            b.setHighlighted(true);
        } else if (c == fNegativeColumnHeader) {
            highlightAllNegs(true, true);
        }
    }

    /**
     * Undoes exactly what dragEnter highlighted.
     */
    @Override
    public void dragExit(DropTargetEvent dte) {
        Object sourceObject = dte.getSource();
        if (sourceObject == null) return;
        if (!(sourceObject instanceof DropTarget)) return;
        DropTarget dropTarget = (DropTarget) dte.getSource();
        Component c = dropTarget.getComponent();
        if (c instanceof FJButton) {
            FJButton b = (FJButton) c;
            b.setHighlighted(false);
        } else if (c == fNegativeColumnHeader) {
            highlightAllNegs(false, true);
        }
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {

    }

    /**
     * The workspace is fetched through the controller on each call, so it follows whatever the
     * controller currently holds.
     */
    Workspace getWorkspace() {
        return fController.getWorkspace();
    }

    /**
     * The dropped population is taken from the workspace's current drag list, not from the
     * Transferable's data; exactly one dragged node, and it must be a population node.
     */
    @Override
    public void drop(DropTargetDropEvent evt) {
        PopNode popNode;
        Object sourceObject = evt.getSource();
        if (sourceObject == null) return;
        if (!(sourceObject instanceof DropTarget)) return;
        DropTarget dropTarget = (DropTarget) evt.getSource();
        Component c = dropTarget.getComponent();
        Transferable trans = null;
        boolean success = false;
        popNode = null;
        try {
            trans = evt.getTransferable();
        } catch (InvalidDnDOperationException e) {
            // A transfer that cannot be read is rejected, and nothing is assigned.
            evt.rejectDrop();
            return;
        }
        try {
            if (ArrayUtil.intersects(LEditor.acceptedDropFlavors, trans.getTransferDataFlavors())) {
                // The drop is accepted only when the offered flavors share at least one with
                // LEditor's list.
                evt.acceptDrop(evt.getDropAction());
            }
            for (DataFlavor dataFlavor : LEditor.acceptedDropFlavors) {
                // The dragging list is read only when this workspace started the last drag.
                if (dataFlavor == NodeTransfer.kListFlavor && getWorkspace().getView().workspaceIsLastDragWorkspace()) {
                    NodeList dragging = getWorkspace().getView().getDraggingNodeList();
                    if (dragging != null && dragging.size() == 1) {
                        AppNode node = (dragging.get(0));
                        if (node.isPopNode()) {
                            popNode = (PopNode) node;
                            success = true;
                        }
                    }
                }
            }
        } catch (InvalidDnDOperationException e) {
            e.printStackTrace();
        }

        // Completion is reported here, before the assignment below, with success meaning a single
        // population was found.
        evt.getDropTargetContext().dropComplete(success);

        if (c instanceof FJButton) {
            FJButton b = (FJButton) c;
            String name = b.getName();
            int index = b.getIndex();
            // The button's name picks which slot of the entry the population fills; the sample
            // slot takes the population's sample rather than the population itself.
            boolean isNegative = "negative".equals(name);
            boolean isPostive = "positive".equals(name);
            boolean isSample = "sample".equals(name);
            b.setHighlighted(false);
            ParameterEntryList entries = getParameterEntries();
            // A negative index or a missing entry list leaves the entries untouched and skips the
            // repaint.
            if (index < 0) {
                return;
            }
            if (entries == null) {
                return;
            }
            ParameterEntry entry = entries.get(index);
            if (popNode != null && entry != null) {
                if (isNegative) {
                    entry.setNegPopulation(popNode, true);
                    success = true;

                }
                if (isPostive) {
                    entry.setPosPopulation(popNode, true);
                    success = true;
                }
                if (isSample) {
                    entry.setSample(popNode.getSample(), true);
                    success = true;
                }
            }
            b.repaint();
        } else if (c == fNegativeColumnHeader) {

            // On the negative header, the population becomes the negative of every row, and then
            // all highlights are cleared, including those on buttons with an empty name.
            if (popNode != null) {
                assignAll(false, popNode);
            }
            highlightAllNegs(false, false);
            success = true;
        }
    }

    /**
     * With skipEmpty set, buttons whose name is an empty string stay unchanged; a button with a
     * null name is still highlighted.
     */
    private void highlightAllNegs(boolean highlight, boolean skipEmpty) {
        for (FJButton b : fNegPopulations) {
            if (b == null)
                continue;
            if (skipEmpty && b.getName() != null && b.getName().isEmpty())
                continue;
            b.setHighlighted(highlight);
        }
    }

    /**
     * Each button's position in fNegPopulations is used as the entry index, which holds because
     * install fills that list in entry order after clearing it; for example, the third button sets
     * the negative of entry 2. drop calls this with skipEmpty false, so every row is assigned.
     */
    private void assignAll(boolean skipEmpty, PopNode popNode) {
        List<FJButton> buttons = fNegPopulations;
        ParameterEntryList entries = getParameterEntries();
        for (FJButton b : buttons) {
            if (b == null)
                continue;
            if (entries == null)
                continue;
            if (skipEmpty && b.getName() != null && b.getName().isEmpty())
                continue;
            int index = fNegPopulations.indexOf(b);
            ParameterEntry entry = entries.get(index);
            if (entry != null) {
                entry.setNegPopulation(popNode, true);
            }
        }

    }


    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {

    }

    /**
     * The action command is set to the key string so ParamHeaderHandler can tell menu items apart
     * with match.
     */
    protected FJMenuItem makeMenuItem(DictKey key, ActionListener handler) {
        FJMenuItem item = new FJMenuItem(key);
        item.setActionCommand(key.getKeyString());
        item.addActionListener(handler);
        return item;
    }
}
