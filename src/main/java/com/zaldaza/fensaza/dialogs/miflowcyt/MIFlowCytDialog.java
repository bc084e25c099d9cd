/*
 * Collects MIFlowCyt experiment annotations in five tabs (overview, specimen, instrument, analysis
 * and figures). It loads them from an XML element and writes them back as one experiment element.
 * Each panel's install reads named children by their MIFLOW keys, and its extract writes the same
 * keys back out. The tab pane stitches the panel results together and adds the window bounds and
 * selected tab. The inner panels read the outer dialog's fields (fWorkspace, fPlateEditor,
 * fActionManager, fSubPanel), so those must be set before the panels are built. OK and window
 * closing store the extracted element on the workspace, or on the plate editor's current plate
 * when one was given.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import com.obberex.swing.TransitionTabbedPane;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.fcs.MIFLOW;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.FCSTimeDateUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.xml.FJHTML;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;
import com.zaldaza.lib.xml.XMLUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Listens to its own keys so Delete and Backspace clear figure rows, and to its own window events
 * so closing stores the annotations.
 */
public class MIFlowCytDialog extends JDialog implements KeyListener, ActionListener, WindowListener {
    /**
     * Holds the five panels as tabs; install, extract and the previous/next navigation all go
     * through it.
     */
    private MIFlowCytTTPane fTabbedPanel;

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    /**
     * Set by both constructors before init runs, because the analysis panel's install and the drop
     * listeners call into it.
     */
    private Workspace fWorkspace;
    /**
     * Tab titles; each key is handed to its panel's constructor, and the tab pane uses the panel
     * name as the tab label.
     */
    static DictKey OVERVIEW = new DictKey("Overview");
    static DictKey SPECIMEN = new DictKey("Specimen");
    static DictKey INSTRUMENT = new DictKey("Instrument");
    static DictKey ANALYSIS = new DictKey("Analysis");
    static DictKey FIGURES = new DictKey("Figures");

    /**
     * Prefix of the analysis panel's default protocol text; the application version is appended
     * after it.
     */
    static DictKey FJ_REFERENCE = new DictKey("Data analyis was performed using FensaZa v10 ");

    /**
     * Shown read-only in the top panel through an HTML editor pane.
     */
    DictKey INTRO = new DictKey("<html>High-level descriptions of cytometry experiments are being developed as per the <i>MIFlowCyt</i> recommendations.<br>" +
            "These annotations are important to the initiatives in data sharing within the flow cytometry community.<html>");


    static DictKey PROJECT = new DictKey("Project");
    static DictKey DATE = new DictKey("Date");
    static DictKey DATEEND = new DictKey(" to ");
    static DictKey PRIMARY = new DictKey("Researcher");
    static DictKey LAB = new DictKey("Lab");
    static DictKey ORG = new DictKey("Organization");

    static DictKey PURPOSE = new DictKey("Purpose");
    static DictKey CONCLUSION = new DictKey("Conclusion");
    static DictKey QC = new DictKey("Quality Control");
    static DictKey COMMENTS = new DictKey("Comments");

    static DictKey KEYWORDS = new DictKey("Keywords");
    // Specimen
    static DictKey DESCRIPTION = new DictKey("Sample Description");
    static DictKey CHARACTERISTICS = new DictKey("Characteristics");
    static DictKey TREATMENT = new DictKey("Treatment Description");
    static DictKey SOURCE = new DictKey("Source");
    static DictKey GENDER = new DictKey("Gender");
    static DictKey AGE = new DictKey("Age");
    static DictKey ORGANISM = new DictKey("Organism");
    static DictKey PHENOTYPE = new DictKey("Phenotype");
    static DictKey GENOTYPE = new DictKey("Genotype");
    //Instrument

    static DictKey OPENMIFLOW = new DictKey("Open a MIFlowCyt XML file");
    static DictKey MODEL = new DictKey("Model");
    static DictKey MANUFACTURER = new DictKey("Manufacturer");
    static DictKey LOCATION = new DictKey("Location");
    static DictKey PROTOCOL = new DictKey("Protocol");
    /**
     * Hint label shown above the compensation pane, which takes sample drops.
     */
    static DictKey DRAG_COMP = new DictKey("<Drag a sample here to append its compensation matrix>");
    /**
     * Plain string, not a DictKey, passed straight to the label above the gating pane.
     */
    static final String DRAGSAMPLE = "<Drag a sample here to append its gating tree>";
    static DictKey PANEL = new DictKey("Panel");
    static DictKey COMPENSATION = new DictKey("Compensation");
    static DictKey GROUPING = new DictKey("Grouping");
    static DictKey GATING = new DictKey("Gating");

    /**
     * Stays null when the workspace constructor is used; doOK, saveToPrefs and the overview labels
     * test it to tell the two contexts apart.
     */
    PlateEditor fPlateEditor = null;

    /**
     * Used as both the minimum and the initial size, so the dialog can grow but never shrink below
     * 650 by 500.
     */
    Dimension dlogSize = new Dimension(650, 500);
    private MIFlowCytMenuBar menus;
    private FJPanel[] fPanels;
    private MIFlowCytOverviewPanel fOverviewPanel;
    private MIFlowCytSpecimenPanel fSpecimenPanel;
    private MIFlowCytInstrumentPanel fInstrumentPanel;
    private MIFlowCytFiguresPanel fFiguresPanel;
    private MIFlowCytAnalysisPanel fAnalysisPanel;
    /**
     * Assigned by the figures panel's constructor, not here; figureAdded relies on that panel
     * having been built.
     */
    FigureListPanel fSubPanel;
    FJTextField customNameTField = new FJTextField("FJTextField");

    FJEditorPane titleLabel = new FJEditorPane("text/html", INTRO);

    static DictKey SUMMARY = new DictKey("Summary");
    /**
     * Description key passed to the save-file chooser in doSaveAs.
     */
    private static DictKey XML = new DictKey("plat.plate.editor.xml");

    /**
     * Created first in init, because the top panel and the analysis panel's insert button both
     * take actions from it.
     */
    MIFlowCytActionManager fActionManager;

    // plate editor
    public MIFlowCytDialog(SElement config, PlateEditor editor) {
        // The plate editor's ribbon frame is the owner, so the dialog stays attached to that
        // window.
        super(editor.getRibbonFrame());
        fWorkspace = editor.getWorkspace();
        // Must be assigned before init, because the overview panel's constructor reads it to
        // choose "Plate ID" and "Plate Name" labels.
        fPlateEditor = editor;
        init(editor.getRibbonFrame(), config);
        // Falls back to the workspace's default position only when no saved position exists; a
        // saved one is applied inside install.
        if (config == null || config.getChild("WindowPosition") == null)
            setLocation(fWorkspace.getViewMgr().getShoulderLocation());
        // Packing last gives the dialog its preferred size after the location is set.
        pack();
    }

    // workspace
    public MIFlowCytDialog(SElement config, Workspace wkSpace) {
        super(wkSpace.getWindow());
        fWorkspace = wkSpace;
        init(wkSpace.getWindow(), config);
        pack();
        // The saved position is looked up directly under the config root here.
        SElement rect = config == null ? null : config.getChild("WindowPosition");
        // Packing happens first, so saved bounds, when present, replace the packed size instead of
        // being replaced by it.
        if (rect == null) {
            setLocation(fWorkspace.getViewMgr().getShoulderLocation());
        } else {
            WindowState state = new WindowState(rect);
            setBounds(state.getBounds());
            // Restores the tab that was selected when the state was saved, as written by the tab
            // pane's extract.
            setPanelState(state.getPanelState());
        }
        // The dialog listens to its own keys and asks for focus, so Delete and Backspace reach
        // keyTyped and keyPressed.
        this.addKeyListener(this);
        this.requestFocus();
    }

    /**
     * Out-of-range indexes, such as a negative parse result or anything past the fifth tab, are
     * ignored rather than thrown.
     */
    void setCurrentPanel(int i) {
        if (i >= 0 && i < fPanels.length)
            fTabbedPanel.setSelectedIndex(i);
    }

    /**
     * At the first tab (index 0) this does nothing; it does not wrap around to the last tab.
     */
    void previous() {
        int i = fTabbedPanel.getSelectedIndex();
        if (i > 0)
            setCurrentPanel(i - 1);

    }

    /**
     * At the last tab (index fPanels.length - 1, which is 4 with five panels) this does nothing;
     * there is no wrap.
     */
    void next() {
        int i = fTabbedPanel.getSelectedIndex();
        if (i < fPanels.length - 1)
            setCurrentPanel(i + 1);
    }

    /**
     * Parses the tab index saved by the tab pane's extract; for example "3" selects the Analysis
     * tab, while a value outside 0 to 4 leaves the tab unchanged.
     */
    void setPanelState(String state) {
        int index = ParseUtil.getInteger(state);
        setCurrentPanel(index);
    }

    /**
     * Order matters here: the action manager comes first for the buttons, the panels come before
     * the tab pane that holds them, and install runs last so the saved values fill widgets that
     * already exist.
     */
    private void init(JFrame frame, SElement config) {
        // Non-modal, so the owner window stays usable while this is open, which the drag sources
        // in the workspace view need.
        this.setModal(false);
        setAlwaysOnTop(false);
        fActionManager = new MIFlowCytActionManager(this);

        menus = new MIFlowCytMenuBar(this);
        setJMenuBar(menus);
        fOverviewPanel = new MIFlowCytOverviewPanel(OVERVIEW);
        fSpecimenPanel = new MIFlowCytSpecimenPanel(SPECIMEN);
        fInstrumentPanel = new MIFlowCytInstrumentPanel(INSTRUMENT);
        // The analysis and figures panels get the dialog itself; the analysis panel's constructor
        // reads fActionManager, which was just assigned above.
        fAnalysisPanel = new MIFlowCytAnalysisPanel(ANALYSIS, this);
        fFiguresPanel = new MIFlowCytFiguresPanel(FIGURES, this);

        setMinimumSize(dlogSize);
        setSize(dlogSize);
        addWindowListener(this);

        // The array order sets both the tab order and the indexes used by setCurrentPanel,
        // previous, next and the saved panel state.
        fPanels = new FJPanel[]{fOverviewPanel,
                fSpecimenPanel,
                fInstrumentPanel,
                fAnalysisPanel,
                fFiguresPanel,};

        fTabbedPanel = new MIFlowCytTTPane(this, fWorkspace, fPanels);
        setContentPane(new VBox(makeTopPanel(), fTabbedPanel));

        // Fills every panel from the config; a null config leaves the defaults in place.
        fTabbedPanel.install(config);
    }

    public void actionPerformed(ActionEvent actEvnt) {
        String actionStr = actEvnt.getActionCommand();
        if (actionStr == null)
            return;
    }

    public MIFlowCytInstrumentPanel getInstrumentPanel() {
        return fInstrumentPanel;
    }

    public MIFlowCytFiguresPanel getFiguresPanel() {
        return fFiguresPanel;
    }

    public MIFlowCytAnalysisPanel getAnalysisPanel() {
        return fAnalysisPanel;
    }

    /**
     * Gives a scroll pane a left-aligned title above its top edge in the small dialog font;
     * turning opacity off lets the panel background show through.
     */
    void addBorder(JComponent comp, DictKey key) {
        String title = key.lookup();

        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, title, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, FontUtil.dlog10);
        comp.setBorder(titledBorder);
        comp.setOpaque(false);
    }

    /**
     * Adds to the backing model, fires a data change so the table repaints, then selects the new
     * figure so it is visible as the current row.
     */
    public void figureAdded(FigureSpec fig) {
        FigureListTable figuresTable = fSubPanel.getTable();
        FJTable.Model tableModel = figuresTable.getModel();
        tableModel.add(fig);
        tableModel.fireTableDataChanged();
        figuresTable.setSelectedItem(fig);
    }

    /**
     * Builds the header row: the intro text on the left, with horizontal glue pushing the flat 20
     * by 20 previous and next buttons to the right edge.
     */
    JPanel makeTopPanel() {
        JPanel topPanel = new FJPanel();
        // The 1000 by 70 maximum keeps the header from stretching vertically inside the content
        // VBox, leaving spare height to the tabs.
        Dimension d = new Dimension(1000, 70);
        topPanel.setMaximumSize(d);
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.PAGE_AXIS));
        topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        MIFlowCytAction prevAction = fActionManager.getPreviousAction();
        MIFlowCytAction nextAction = fActionManager.getNextAction();

        FJCommandButton frog = new FJCommandButton(prevAction);
        FJCommandButton nickin = new FJCommandButton(nextAction);

        Dimension buttsize = new Dimension(20, 20);

        FJCommandButton prevBtn = new FJCommandButton(prevAction, CommandButtonDisplayState.SMALL);
        prevBtn.setFlat(true);
        GuiFactory.setSizes(prevBtn, buttsize);
        FJCommandButton nextBtn = new FJCommandButton(nextAction, CommandButtonDisplayState.SMALL);
        nextBtn.setFlat(true);
        GuiFactory.setSizes(nextBtn, buttsize);

        titleLabel.setOpaque(false);
        titleLabel.setFont(FontUtil.BoldSerif12);
        titleLabel.setEditable(false);

        HBox h1 = new HBox(true, false, titleLabel, Box.createHorizontalGlue(), prevBtn, nextBtn);

        topPanel.add(h1);
        return topPanel;
    }

    /**
     * Accepts either the experiment element itself or a parent that holds it as a child, so both a
     * bare experiment file and a wrapping config can be installed.
     */
    MIFlowCytElement getExperimentElement(SElement root) {
        if (root.getName().equals(MIFLOW.experiment.toString()))
            return new MIFlowCytElement(root);
        SElement e = root.getChild(MIFLOW.experiment.toString());
        return new MIFlowCytElement(e);
    }

    public void updateFigureTable() {
        fFiguresPanel.updateFigureTable();
    }

    public void okayActionPerformed() {
        doOK();
    }

    public void cancelActionPerformed() {
    }

    public void windowClosing(WindowEvent e) {
        doOK();
    }

    /**
     * Runs on the OK action and on both closing window events. It extracts all panels and stores
     * the result on the workspace, which is then asked to close the dialog, or on the plate
     * editor's current plate.
     */
    public void doOK() {
        MIFlowCytElement miflow = extract();
        if (fPlateEditor == null) {
            fWorkspace.setMetaData(miflow);
            fWorkspace.getController().closeMIFlowCytDialog();
        } else
            fPlateEditor.getCurPlate().setMetadata(miflow);
    }

    /**
     * Like doOK, but it also saves the annotations to the workspace preferences and does not close
     * the dialog.
     */
    public void saveToPrefs() {
        MIFlowCytElement miflow = extract();
        fWorkspace.getPrefs().saveMIFlowCyt(miflow);
        if (fPlateEditor == null)
            fWorkspace.setMetaData(miflow);
        else
            fPlateEditor.getCurPlate().setMetadata(miflow);
    }

    /**
     * Lays out a label, the given field and trailing glue so the field keeps to the left of the
     * row.
     */
    HBox makeStringField(String popUpText, FJTextField fField) {
        FJLabel fldIdLabel = new FJLabel(popUpText, false);
        HBox fld = new HBox(fldIdLabel, fField, Box.createHorizontalGlue());
        return fld;
    }

    /**
     * Delegates to the tab pane, which reinstalls all five panels and any saved window bounds.
     */
    public void install(SElement config, Workspace fWorkspace) {
        fTabbedPanel.install(config);
    }

    public MIFlowCytElement extract() {
        return fTabbedPanel.extract();
    }

    /**
     * Delete or Backspace (character 8) removes the selected rows from the figures table.
     */
    public void keyTyped(KeyEvent keyEvent) {
        char keyChar = keyEvent.getKeyChar();
        if ((keyChar == KeyEvent.VK_DELETE) || (keyChar == '\010'))
            clearSelectedRows();
    }

    public void keyPressed(KeyEvent keyEvent) {
        char keyChar = keyEvent.getKeyChar();
        if ((keyChar == KeyEvent.VK_DELETE) || (keyChar == '\010'))
            clearSelectedRows();
    }

    public void keyReleased(KeyEvent keyEvent) {
    }

    /**
     * Suggests the document name plus the localized "Summary" as the file name in the default
     * folder; a null result means the user cancelled, so nothing is written.
     */
    public void doSaveAs() {
        final FileSystemView systemView = FileSystemView.getFileSystemView();
        File defaultFolder = systemView.getDefaultDirectory();
        File file = SDialogs.askUserSaveFile(defaultFolder, fWorkspace.getDocName() + " " + SUMMARY.lookup(), ".xml", XML, null);
        if (file == null)
            return;

        XMLUtil xml = new XMLUtil();
        MIFlowCytElement miflow = extract();
        xml.write(miflow, file);
    }

    /**
     * Loads an XML file into an element and installs it only when parsing produced a non-null
     * element.
     */
    public void doOpen() {
        File file = SDialogs.askUserOpenFile(null, FileSystemView.getFileSystemView().getDefaultDirectory(), OPENMIFLOW, new String[]{".xml"});
        XMLUtil xml = new XMLUtil();
        SElement ease = xml.fileToElement(file);
        if (ease != null)
            install(ease, fWorkspace);
    }

    /**
     * Prints a fresh extraction, so unsaved edits in the panels are included.
     */
    public void doPrint() {
        extract().print();
    }

    public MIFlowCytActionManager getActionManager() {
        return fActionManager;
    }

    /**
     * Drop handler for the gating pane: it appends a deep text dump of each dragged sample node to
     * the gating text.
     */
    class MyDropListener implements DropTargetListener {

        public void dragEnter(DropTargetDragEvent dropEvent) {
        }

        public void dragOver(DropTargetDragEvent dropEvent) {
        }

        public void dragExit(DropTargetEvent dropEvent) {
        }

        public void dropActionChanged(DropTargetDragEvent dropEvent) {
        }

        /**
         * The nodes are read from the workspace view's current dragging list, not from the
         * transferable's data, so the flavor check only decides whether to accept.
         */
        public void drop(DropTargetDropEvent dropEvent) {
            boolean done = false;

            StringBuffer sb = new StringBuffer();
            dropEvent.getLocation();

            Object value = null;
            Transferable transfer = null;
            try {
                transfer = dropEvent.getTransferable();
            } catch (InvalidDnDOperationException e1) {
                dropEvent.rejectDrop();
                return;
            }

            DataFlavor[] flavors = new DataFlavor[]{NodeTransfer.kListFlavor};
            try {
                boolean intersects = ArrayUtil.intersects(flavors, transfer.getTransferDataFlavors());
                // The drop is accepted only when the offered flavors include the node-list flavor;
                // otherwise the loop below finds nothing supported and the drop completes as
                // failed.
                if (intersects) {
                    int dropAction = dropEvent.getDropAction();
                    dropEvent.acceptDrop(dropAction);
                }

                for (DataFlavor flavor : flavors) {
                    boolean supported = transfer.isDataFlavorSupported(flavor);
                    if (supported) {
                        NodeList list = fWorkspace.getView().getDraggingNodeList();
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            AppNode node = (AppNode) iter.next();
                            // Only sample nodes contribute; each dump is appended with no
                            // separator between samples.
                            if (node.isSampleNode()) {
                                String s = node.toStringDeep();
                                sb.append(s);
                            }
                        }
                        // Success depends on the list being non-empty, so a drag of only
                        // non-sample nodes still counts as done and appends an empty string after
                        // the separator.
                        if (!list.isEmpty())
                            done = true;
                    }
                }

            } catch (InvalidDnDOperationException e) {
                e.printStackTrace();
            }
            // Completion is reported before the text is changed, for both success and failure.
            dropEvent.getDropTargetContext().dropComplete(done);

            if (done) {
                String oldstring = getAnalysisPanel().fGating.getText();

                // Appends after a blank line; for example old text "A" and two samples dumped as
                // "S1" and "S2" give "A\n\nS1S2".
                getAnalysisPanel().fGating.setText(oldstring + "\n\n" + sb.toString());
            }
        }
    }


    /**
     * Wraps the figure list panel and exposes it to the outer dialog through the shared fSubPanel
     * field.
     */
    class MIFlowCytFiguresPanel extends FJPanel {
        public MIFlowCytFiguresPanel(DictKey key, MIFlowCytDialog dialog) {
            super(key);
            setBorder(null);
            fSubPanel = new FigureListPanel(dialog);
            add(fSubPanel);
        }


        public void install(SElement config) {
            fSubPanel.install(config);
        }

        public SElement extract() {
            return fSubPanel.extract();
        }

        /**
         * Forces the figuretable to refresh
         */
        public void updateFigureTable() {
            // Passing null as the event makes the list panel re-run its selection handling and
            // redraw the table.
            fSubPanel.valueChanged(null);
        }

        public FigureListTable getTable() {
            return fSubPanel.getTable();
        }

    }

    /**
     * Holds the protocol line, the group description and the gating text; the gating pane takes
     * sample drops through MyDropListener.
     */
    class MIFlowCytAnalysisPanel extends FJPanel {
        public MIFlowCytAnalysisPanel(DictKey key, MIFlowCytDialog dialog) {
            super(key);
            setBorder(null);
            Font f = FontUtil.Serif14;
            Dimension tFldDim = new Dimension(250, 30);

            fProtocol = new FJTextField();
            fProtocol.setMinimumSize(tFldDim);
            // The minimum of 250 by 30 and maximum of 2500 by 30 let the protocol field stretch
            // across the row without growing taller.
            fProtocol.setMaximumSize(new Dimension(250 * 10, 30));
            fGroups = new FJEditorPane();
            fGating = new FJEditorPane();

            // The action manager must already exist, which init ensures by creating it before this
            // panel.
            MIFlowCytAction insertAction = fActionManager.getInsertAction();
            fFillGroupInfoButton = new FJButton(insertAction);

            HBox fldGrpBtn = new HBox(false, true, fFillGroupInfoButton);

            fProtocol.setFont(f);
            // The default protocol text is the reference phrase followed by the running version;
            // install replaces it even when the saved value is empty.
            String fText = FJ_REFERENCE.lookup();
            fText += Main.getVersion();
            fText += "  (FensaZa, LLC, Ashland OR)";
            fProtocol.setText(fText);
            HBox protocolhbox = new HBox(true, false, Box.createRigidArea(BoxConstants.SPACE10), new FJLabel(PROTOCOL, false), fProtocol);

            fGroups.setFont(f);
            Dimension textDims = new Dimension(250, 100);
            fGroups.setPreferredSize(textDims);
            fGating.setFont(f);
            fGating.setPreferredSize(textDims);

            JScrollPane groupscroll = new JScrollPane(fGroups);
            JScrollPane gatingscroll = new JScrollPane(fGating);

            final FJLabel label = new FJLabel(DRAGSAMPLE, FontUtil.dlog10, false);

            MyDropListener listener = new MyDropListener();
            // Constructing the DropTarget registers it on fGating, so no reference needs to be
            // kept.
            DropTarget target = new DropTarget(fGating, listener);

            Dimension rigid = BoxConstants.SPACE10;
            addBorder(groupscroll, GROUPING);
            addBorder(gatingscroll, GATING);


            add(new VBox(protocolhbox,
                    Box.createRigidArea(rigid),
                    fldGrpBtn,
                    groupscroll,
                    Box.createRigidArea(rigid),
                    label,
                    gatingscroll));


        }

        /**
         * A missing child yields an empty string, so install never passes null to a text widget.
         */
        public String extractText(SElement micflo) {
            if (micflo == null)
                return "";
            return micflo.getText();
        }

        /**
         * A null config leaves every field unchanged; an existing config overwrites protocol and
         * gating even with empty text.
         */
        public void install(SElement config) {
            if (config == null)
                return;
            String protocol = extractText(config.getChild(MIFLOW.protocol.toString()));
            fProtocol.setText(protocol);

            String gating = extractText(config.getChild(MIFLOW.gating.toString()));
            fGating.setText(gating);

            String groups = extractText(config.getChild(MIFLOW.groups.toString()));

            // A blank or whitespace-only saved group text is replaced by the workspace group
            // manager's current descriptor.
            if (StringUtil.isEmpty(groups.trim()))
                groups = fWorkspace.getGroupMgr().getDescriptor();

            fGroups.setText(groups);
        }

        /**
         * Always returns an element with protocol, gating and groups children, in that order, even
         * when their text is empty.
         */
        public SElement extract() {
            SElement miflo = new SElement(MIFLOW.analysis.toString());

            miflo.addContent(new SElement(MIFLOW.protocol.toString()).addContent(fProtocol.getText()));
            miflo.addContent(new SElement(MIFLOW.gating.toString()).addContent(fGating.getText()));
            miflo.addContent(new SElement(MIFLOW.groups.toString()).addContent(fGroups.getText()));
            return miflo;
        }

        FJTextField fProtocol;
        FJEditorPane fGroups;
        FJEditorPane fGating;
        FJButton fFillGroupInfoButton;

        /**
         * Appends the group descriptor on a new line unless it is already present; for example old
         * "X" and descriptor "G" give "X\nG". An empty descriptor is always "contained", so
         * nothing is added.
         */
        public void autoFillGroups() {
            String autoText = fWorkspace.getGroupMgr().getDescriptor();
            String oldString = fGroups.getText();
            if (oldString.contains(autoText))
                return;
            fGroups.setText(oldString + "\n" + autoText);
        }
    }

    /**
     * Drop handler for the instrument panel's compensation pane: it appends the compensation
     * matrix of each dragged sample as HTML.
     */
    class CompDropListener implements DropTargetListener {

        public void dragEnter(DropTargetDragEvent dropEvent) {
        }

        public void dragOver(DropTargetDragEvent dropEvent) {
        }

        public void dragExit(DropTargetEvent dropEvent) {
        }

        public void dropActionChanged(DropTargetDragEvent dropEvent) {
        }

        /**
         * Follows the same accept and complete sequence as MyDropListener, reading nodes from the
         * workspace view's dragging list.
         */
        public void drop(DropTargetDropEvent dropEvent) {
            boolean done = false;

            Object value = null;
            Transferable transfer = null;
            try {
                transfer = dropEvent.getTransferable();
            } catch (InvalidDnDOperationException e1) {
                dropEvent.rejectDrop();
                return;
            }

            DataFlavor[] flavors = new DataFlavor[]{NodeTransfer.kListFlavor};
            try {
                boolean intersects = ArrayUtil.intersects(flavors, transfer.getTransferDataFlavors());
                if (intersects) {
                    int dropAction = dropEvent.getDropAction();
                    dropEvent.acceptDrop(dropAction);
                }


                for (DataFlavor flavor : flavors) {
                    boolean supported = transfer.isDataFlavorSupported(flavor);
                    if (supported) {
                        NodeList list = fWorkspace.getView().getDraggingNodeList();
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            AppNode node = (AppNode) iter.next();
                            if (node.isSampleNode()) {
                                Sample samp = node.getSample();

                                // Sample nodes without a sample or without a compensation matrix
                                // are skipped, and the remaining nodes are still processed.
                                if (samp == null)
                                    continue;
                                CompensationMatrix compensationMatrix = samp.getCompensationMatrix();
                                if (compensationMatrix == null)
                                    continue;
                                // append
                                String compHTML = compensationMatrix.toHTML();
                                Debug.println(compHTML);
                                // The html wrapper tags are stripped so the matrix can be inserted
                                // as a fragment inside the pane's existing body.
                                compHTML = compHTML.replaceAll("<html>", "");
                                compHTML = compHTML.replaceAll("</html>", "");
                                getInstrumentPanel().appendCompStringToBodyElement(compHTML);


                            }
                        }
                        // As in the gating drop, success depends only on the list being non-empty,
                        // even if no matrix was appended.
                        if (!list.isEmpty())
                            done = true;
                    }
                }

            } catch (InvalidDnDOperationException e) {
                e.printStackTrace();
            }
            dropEvent.getDropTargetContext().dropComplete(done);
        }
    }

    /**
     * Holds the instrument fields, a plain-text panel description and an HTML compensation pane
     * that takes sample drops.
     */
    class MIFlowCytInstrumentPanel extends FJPanel {
        public MIFlowCytInstrumentPanel(DictKey key) {
            super(key);
            setBorder(null);
            Font f = FontUtil.Serif14;
            fModel = new FJTextField(f);
            fManufacturer = new FJTextField(f);
            fLocation = new FJTextField(f);
            fInstrDescription = new FJTextField(f);

            Dimension space = BoxConstants.SPACE10;

            HBox hbox1 = new HBox(Box.createRigidArea(space), new FJLabel(MODEL, false), fModel,
                    new FJLabel(MANUFACTURER, false), fManufacturer,
                    new FJLabel(LOCATION, false), fLocation);
            HBox hbox2 = new HBox(Box.createRigidArea(space), new FJLabel(DESCRIPTION, false), fInstrDescription);

            VBox vbox1 = new VBox(hbox1,
                    Box.createRigidArea(space),
                    hbox2,
                    Box.createRigidArea(space));
            add(vbox1);

            fPanel = makeTextArea(PANEL);

            add(new JScrollPane(fPanel));

            fCompensation = makeTextPane(COMPENSATION);
            // The content type must be HTML, because appendCompStringToBodyElement casts the
            // pane's document to HTMLDocument.
            fCompensation.setContentType("text/html");
            final FJLabel label = new FJLabel(DRAG_COMP, FontUtil.dlog10, false);
            add(label);
            add(new JScrollPane(fCompensation));

            // add DnD support
            CompDropListener listener = new CompDropListener();
            // Constructing the DropTarget registers the listener on the compensation pane; the
            // local variable is not needed afterward.
            DropTarget comptarget = new DropTarget(fCompensation, listener);
        }

        /**
         * Builds a plain text area in the body font with a titled border from the given key.
         */
        FJTextArea makeTextArea(DictKey key) {
            FJTextArea fld = new FJTextArea();
            fld.setFont(FontUtil.Serif14);
            String title = key.lookup();
            TitledBorder titledBorder = BorderFactory.createTitledBorder(null, title, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, FontUtil.dlog10);
            fld.setBorder(titledBorder);
            return fld;
        }

        /**
         * Same as makeTextArea, but builds an editor pane whose content type the caller can set.
         */
        FJEditorPane makeTextPane(DictKey key) {
            FJEditorPane fld = new FJEditorPane();
            fld.setFont(FontUtil.Serif14);
            String title = key.lookup();
            TitledBorder titledBorder = BorderFactory.createTitledBorder(null, title, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, FontUtil.dlog10);
            fld.setBorder(titledBorder);
            return fld;
        }


        /**
         * Scans only the direct children of the document root for the body element and inserts the
         * fragment plus a line break at its end. If no body is found nothing is inserted, and
         * insertion errors are only printed.
         */
        public void appendCompStringToBodyElement(String compString) {
            try {
                HTMLDocument doc = (HTMLDocument) fCompensation.getDocument();
                Element root = doc.getDefaultRootElement();
                Element body = null;
                for (int i = 0; i < root.getElementCount(); i++) {
                    Element toplevel = root.getElement(i);
                    if (toplevel == null)
                        continue;

                    String name = toplevel.getName();
                    if (HTML.Tag.BODY.toString().equals(name)) {
                        body = toplevel;
                        break;
                    }
                }

                if (body != null) {
                    String summary = compString + FJHTML.br(1);
                    doc.insertBeforeEnd(body, summary);
                }

            } catch (BadLocationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public String extractText(SElement micflo) {
            if (micflo == null)
                return "";
            return micflo.getText();
        }

        /**
         * A null config leaves all fields unchanged; the manufacturer field reads the vendor key
         * and the description field reads the flow_cell key.
         */
        public void install(SElement config) {
            if (config == null)
                return;
            String model = extractText(config.getChild(MIFLOW.model.toString()));
            fModel.setText(model);
            String manufacturer = extractText(config.getChild(MIFLOW.vendor.toString()));
            fManufacturer.setText(manufacturer);
            String location = extractText(config.getChild(MIFLOW.location.toString()));
            fLocation.setText(location);
            String fcdesc = extractText(config.getChild(MIFLOW.flow_cell.toString()));
            fInstrDescription.setText(fcdesc);
            String panelText = extractText(config.getChild(MIFLOW.panel.toString()));
            fPanel.setText(panelText);
            String compHTML = extractText(config.getChild(MIFLOW.compensation.toString()));
            fCompensation.setText(compHTML);
        }

        /**
         * Mirrors install key for key, writing all six children even when empty, so a saved
         * element installs back into the same fields.
         */
        public SElement extract() {
            SElement miflo = new SElement(MIFLOW.instrument.toString());

            miflo.addContent(new SElement(MIFLOW.model.toString()).addContent(fModel.getText()));
            miflo.addContent(new SElement(MIFLOW.vendor.toString()).addContent(fManufacturer.getText()));
            miflo.addContent(new SElement(MIFLOW.location.toString()).addContent(fLocation.getText()));
            miflo.addContent(new SElement(MIFLOW.flow_cell.toString()).addContent(fInstrDescription.getText()));
            miflo.addContent(new SElement(MIFLOW.panel.toString()).addContent(fPanel.getText()));
            miflo.addContent(new SElement(MIFLOW.compensation.toString()).addContent(fCompensation.getText()));
            return miflo;
        }

        FJTextField fModel;
        FJTextField fManufacturer;
        FJTextField fLocation;
        FJTextField fInstrDescription;
        FJTextArea fPanel;
        FJEditorPane fCompensation;

    }

    /**
     * Holds the specimen description, organism, source, age, gender, phenotype, genotype,
     * characteristics and treatment text.
     */
    class MIFlowCytSpecimenPanel extends FJPanel {
        public MIFlowCytSpecimenPanel(DictKey key) {
            super(key);
            setBorder(null);
            Font f = FontUtil.Serif14;
            Dimension textDims = new Dimension(250, 80);
            fDescription = new FJEditorPane();
            fDescription.setFont(f);
            fDescription.setPreferredSize(textDims);

            JScrollPane descpane = new JScrollPane(fDescription);

            fSource = new FJTextField(f);
            fOrganism = new FJTextField(f);
            fAge = new FJTextField(f);
            fGender = new FJTextField(f);
            fPhenotype = new FJTextField(f);
            fGenotype = new FJTextField(f);
            fCharacteristics = new FJEditorPane();
            fCharacteristics.setFont(f);
            fCharacteristics.setPreferredSize(textDims);

            JScrollPane charpane = new JScrollPane(fCharacteristics);

            treatment = new FJEditorPane();
            treatment.setPreferredSize(textDims);
            treatment.setFont(f);
            JScrollPane trtpane = new JScrollPane(treatment);

            addBorder(descpane, DESCRIPTION);
            addBorder(charpane, CHARACTERISTICS);
            addBorder(trtpane, TREATMENT);

            Dimension rigid = BoxConstants.SPACE10;

            // The source field sits on the organism row after an empty label.
            HBox toptxt = new HBox(Box.createRigidArea(rigid),
                    new FJLabel(ORGANISM, false), fOrganism,
                    new FJLabel(),
                    fSource);
            HBox age = new HBox(Box.createRigidArea(rigid),
                    new FJLabel(AGE, false), fAge);
            HBox gender = new HBox(Box.createRigidArea(rigid),
                    new FJLabel(GENDER, false), fGender);
            HBox phenotype = new HBox(Box.createRigidArea(rigid),
                    new FJLabel(PHENOTYPE, false), fPhenotype);
            HBox genotype = new HBox(Box.createRigidArea(rigid),
                    new FJLabel(GENOTYPE, false), fGenotype);
            Dimension space = BoxConstants.SPACE20;

            VBox vbox1 = new VBox(descpane,
                    Box.createRigidArea(rigid),
                    toptxt,
                    Box.createRigidArea(rigid),
                    age,
                    Box.createRigidArea(rigid),
                    gender,
                    Box.createRigidArea(rigid),
                    phenotype,
                    Box.createRigidArea(rigid),
                    genotype,
                    Box.createRigidArea(rigid),
                    charpane,
                    Box.createRigidArea(space),
                    trtpane,
                    Box.createRigidArea(space));
            add(vbox1);
        }

        public String extractText(SElement micflo) {
            if (micflo == null)
                return "";
            return micflo.getText();
        }

        /**
         * Reads the same nine keys that extract writes; a missing child sets its field to an empty
         * string.
         */
        public void install(SElement config) {
            if (config == null)
                return;
            String description = extractText(config.getChild(MIFLOW.description.toString()));
            fDescription.setText(description);
            String source = extractText(config.getChild(MIFLOW.source.toString()));
            fSource.setText(source);
            String organism = extractText(config.getChild(MIFLOW.organism.toString()));
            fOrganism.setText(organism);
            String age = extractText(config.getChild(MIFLOW.age.toString()));
            fAge.setText(age);
            String gender = extractText(config.getChild(MIFLOW.gender.toString()));
            fGender.setText(gender);
            String phenotype = extractText(config.getChild(MIFLOW.phenotype.toString()));
            fPhenotype.setText(phenotype);
            String genotype = extractText(config.getChild(MIFLOW.genotype.toString()));
            fGenotype.setText(genotype);
            String characteristics = extractText(config.getChild(MIFLOW.characteristics.toString()));
            fCharacteristics.setText(characteristics);
            String trtlong = extractText(config.getChild(MIFLOW.treatment_long.toString()));
            treatment.setText(trtlong);
        }

        /**
         * Writes all nine children in a fixed order, even when empty.
         */
        public SElement extract() {
            SElement miflo = new SElement(MIFLOW.specimen.toString());

            miflo.addContent(new SElement(MIFLOW.description.toString()).addContent(fDescription.getText()));
            miflo.addContent(new SElement(MIFLOW.source.toString()).addContent(fSource.getText()));
            miflo.addContent(new SElement(MIFLOW.organism.toString()).addContent(fOrganism.getText()));
            miflo.addContent(new SElement(MIFLOW.age.toString()).addContent(fAge.getText()));
            miflo.addContent(new SElement(MIFLOW.gender.toString()).addContent(fGender.getText()));
            miflo.addContent(new SElement(MIFLOW.phenotype.toString()).addContent(fPhenotype.getText()));
            miflo.addContent(new SElement(MIFLOW.genotype.toString()).addContent(fGenotype.getText()));
            miflo.addContent(new SElement(MIFLOW.characteristics.toString()).addContent(fCharacteristics.getText()));
            miflo.addContent(new SElement(MIFLOW.treatment_long.toString()).addContent(treatment.getText()));
            return miflo;
        }

        Font f = FontUtil.Serif14;
        FJEditorPane fDescription;
        FJEditorPane treatment;
        FJEditorPane fCharacteristics;
        FJTextField fSource,
                fOrganism, fAge, fGender, fPhenotype, fGenotype;
        Dimension d = new Dimension(50, 144);
    }

    // Widgets for the MIFlowCytometry experiment annotations.
    class MIFlowCytOverviewPanel extends FJPanel {
        /**
         * Runs after the field initializers below, so fDate and the other text fields already
         * exist here.
         */
        public MIFlowCytOverviewPanel(DictKey key) {
            super(key);
            setBorder(null);

            purpose = new FJEditorPane();
            purpose.setFont(fldFont);
            conclusion = new FJEditorPane();
            conclusion.setFont(fldFont);
            qualityControl = new FJEditorPane();
            qualityControl.setFont(fldFont);
            comments = new FJEditorPane();
            comments.setFont(fldFont);

            // date
            fDate.setText(FCSTimeDateUtil.getCurrentDateString());
            fDateEnd.setText(FCSTimeDateUtil.getCurrentDateString());

            Dimension textDims = new Dimension(250, 40);
            Dimension smallFld = new Dimension(120, 30);
            purpose.setPreferredSize(textDims);
            conclusion.setPreferredSize(textDims);
            qualityControl.setPreferredSize(textDims);
            comments.setPreferredSize(textDims);
            fKeywords = new FJTextField();
            fKeywords.setFont(fldFont);
            fKeywords.setPreferredSize(textDims);

            fDate.setMaximumSize(smallFld);
            fDateEnd.setMaximumSize(smallFld);
            fDate.setPreferredSize(smallFld);
            fDateEnd.setPreferredSize(smallFld);


            conclusionScroll = new JScrollPane(conclusion);
            commentsScroll = new JScrollPane(comments);
            qualityScroll = new JScrollPane(qualityControl);
            purposeScroll = new JScrollPane(purpose);

            Dimension horizontalGlue = BoxConstants.LINE90;

            // The user-visible name may have different labels in different contexts
            String idstring = (fPlateEditor == null) ? "ID" : "Plate ID";
            String namestring = (fPlateEditor == null) ? "Experiment" : "Plate Name";
            Dimension rigid = BoxConstants.SPACE10;
            HBox exp1 = new HBox(false, true, Box.createRigidArea(rigid),
                    new FJLabel(PROJECT, false), fProject,
                    new FJLabel(idstring, false), fId,
                    new FJLabel(DATE, false), fDate,
                    new FJLabel(DATEEND, false), fDateEnd);

            HBox exp2 = new HBox(false, true, Box.createRigidArea(rigid),
                    new FJLabel(namestring, false), fName);
            HBox exp3 = new HBox(false, true, Box.createRigidArea(rigid),
                    new FJLabel(PRIMARY, false), fResearcher,
                    new FJLabel(LAB, false), fPI);
            HBox exp4 = new HBox(false, true, Box.createRigidArea(rigid),
                    new FJLabel(ORG, false), fOrganization);

            // Large space fields
            addBorder(purposeScroll, PURPOSE);
            addBorder(conclusionScroll, CONCLUSION);
            addBorder(qualityScroll, QC);
            addBorder(commentsScroll, COMMENTS);

            HBox keywords = new HBox(Box.createRigidArea(rigid),
                    new FJLabel(KEYWORDS, horizontalGlue, false), fKeywords);

            VBox vbox1 = new VBox(exp1,
                    Box.createRigidArea(rigid),
                    exp2,
                    Box.createRigidArea(rigid),
                    exp3,
                    Box.createRigidArea(rigid),
                    exp4,
                    Box.createRigidArea(rigid),
                    keywords,
                    Box.createRigidArea(rigid),
                    purposeScroll,
                    Box.createRigidArea(rigid),
                    conclusionScroll,
                    Box.createRigidArea(rigid),
                    qualityScroll,
                    Box.createRigidArea(rigid),
                    commentsScroll,
                    Box.createRigidArea(rigid));
            add(vbox1);
        }

        /**
         * Receives the experiment element itself, since the overview fields are its direct
         * children, while the other panels receive named sub-elements.
         */
        public void install(SElement basic) {
            if (basic == null)
                return;
            // The id child is looked up by the literal name "id".
            String uniqid = extractText(basic.getChild("id"));
            fId.setText(uniqid);

            String name = extractText(basic.getChild(MIFLOW.exp_name.toString()));
            fName.setText(name);

            String proj = extractText(basic.getChild(MIFLOW.project.toString()));
            fProject.setText(proj);

            String date = extractText(basic.getChild(MIFLOW.created.toString()));
            fDate.setText(date);

            String dateEnd = extractText(basic.getChild(MIFLOW.date_end.toString()));
            fDateEnd.setText(dateEnd);

            String primary = extractText(basic.getChild(MIFLOW.primary_researcher.toString()));
            fResearcher.setText(primary);

            String PI = extractText(basic.getChild(MIFLOW.primary_investigator.toString()));
            fPI.setText(PI);

            String organiz = extractText(basic.getChild(MIFLOW.organization.toString()));
            fOrganization.setText(organiz);

            String keywords = extractText(basic.getChild(MIFLOW.keywords.toString()));
            fKeywords.setText(keywords);

            purpose.setText(extractText(basic.getChild(MIFLOW.purpose.toString())));
            conclusion.setText(extractText(basic.getChild(MIFLOW.conclusion.toString())));
            qualityControl.setText(extractText(basic.getChild(MIFLOW.quality_control_measures.toString())));
            comments.setText(extractText(basic.getChild(MIFLOW.comments.toString())));
        }

        String extractText(SElement micflo) {
            if (micflo == null)
                return "";
            return micflo.getText();
        }

        /**
         * Creates the root experiment element that the tab pane appends the other sections to. The
         * nine single-line fields are always written, but the four long text areas are written
         * only when non-empty, so empty ones are absent and install restores them as empty text.
         */
        public MIFlowCytElement extract() {
            MIFlowCytElement e = new MIFlowCytElement();
            e.addContent(new SElement(MIFLOW.id.toString()).addContent(fId.getText()));
            e.addContent(new SElement(MIFLOW.exp_name.toString()).addContent(fName.getText()));
            e.addContent(new SElement(MIFLOW.created.toString()).addContent(fDate.getText()));
            e.addContent(new SElement(MIFLOW.date_end.toString()).addContent(fDateEnd.getText()));
            e.addContent(new SElement(MIFLOW.project.toString()).addContent(fProject.getText()));
            e.addContent(new SElement(MIFLOW.primary_researcher.toString()).addContent(fResearcher.getText()));
            e.addContent(new SElement(MIFLOW.primary_investigator.toString()).addContent(fPI.getText()));
            e.addContent(new SElement(MIFLOW.organization.toString()).addContent(fOrganization.getText()));
            e.addContent(new SElement(MIFLOW.keywords.toString()).addContent(fKeywords.getText()));
            String txt = purpose.getText();
            if (txt.length() > 0)
                e.addContent(new SElement(MIFLOW.purpose.toString()).addContent(txt));
            txt = conclusion.getText();
            if (txt.length() > 0)
                e.addContent(new SElement(MIFLOW.conclusion.toString()).addContent(txt));
            txt = qualityControl.getText();
            if (txt.length() > 0)
                e.addContent(new SElement(MIFLOW.quality_control_measures.toString()).addContent(txt));
            txt = comments.getText();
            if (txt.length() > 0)
                e.addContent(new SElement(MIFLOW.comments.toString()).addContent(txt));
            return e;
        }

        /**
         * Must be declared before the text fields below, because Java runs field initializers in
         * textual order and those fields take this font.
         */
        Font fldFont = FontUtil.Serif16;

        FJTextField fName = new FJTextField(fldFont),
                fId = new FJTextField(fldFont),
                fDate = new FJTextField(fldFont),
                fDateEnd = new FJTextField(fldFont),
                fProject = new FJTextField(fldFont),
                fResearcher = new FJTextField(fldFont),
                fPI = new FJTextField(fldFont),
                fOrganization = new FJTextField(fldFont);
        FJEditorPane purpose, conclusion, qualityControl, comments;
        FJTextField fKeywords;
        JScrollPane purposeScroll, conclusionScroll, qualityScroll, commentsScroll;
        Dimension textDims = new Dimension(250, 40);
        Dimension smallFld = new Dimension(120, 30);

    }

    /**
     * Removes selected rows from the highest index down so earlier removals don't shift the later
     * ones; with rows 1 and 3 selected, row 3 goes first, whereas removing row 1 first would make
     * the second removal hit what had been row 4.
     */
    public void clearSelectedRows() {
        FJTable fitab = this.getFiguresPanel().getTable();
        int[] selectedRows = fitab.getSelectedRows();
        for (int i = selectedRows.length - 1; i >= 0; --i) {
            fitab.getModel().remove(selectedRows[i]);
        }
        fitab.getModel().fireTableDataChanged();

        fFiguresPanel.updateFigureTable();
    }

    public void windowActivated(WindowEvent event) {
    }

    /**
     * Fires after the window has closed, storing the annotations again through the same path used
     * when closing starts.
     */
    public void windowClosed(WindowEvent event) {
        doOK();
    }

    public void windowDeactivated(WindowEvent event) {
    }

    public void windowDeiconified(WindowEvent event) {
    }

    public void windowIconified(WindowEvent event) {
    }

    public void windowOpened(WindowEvent event) {
    }

    public void cut() {
        copy();
    }

    public void copy() {

    }

    /**
     * Reads the system clipboard as a string when it offers one, and plays the failure sound if
     * reading the data throws.
     */
    public void paste() {
        Toolkit xc = Toolkit.getDefaultToolkit();
        Clipboard clp = xc.getSystemClipboard();

        Transferable trs = clp.getContents(null);
        if (trs != null) {
            if (trs.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                Object result = null;
                try {
                    result = trs.getTransferData(DataFlavor.stringFlavor);
                    String rts = "" + result;
                } catch (Exception e) {
                    SoundUtil.failure();
                }
            }
        }
    }

    /**
     * Tab container that also assembles and distributes the whole experiment element across the
     * five panels.
     */
    public class MIFlowCytTTPane extends TransitionTabbedPane {
        private static final long serialVersionUID = 1L;
        MIFlowCytDialog fDialog;

        public MIFlowCytTTPane(MIFlowCytDialog dialog, Workspace fWorkspace, FJPanel[] plist) {
            fDialog = dialog;

            // The tabs are added in array order, which fixes the indexes used by navigation and
            // the saved panel state.
            for (FJPanel panel : plist) {
                this.addTab(panel.getName(), panel);
            }

            setTransitionDuration(0.25f);
            revalidate();
        }

        /**
         * Missing sections reach each panel as null and leave that panel unchanged; saved bounds
         * found under the experiment element resize the dialog.
         */
        private void install(SElement root) {
            if (root == null)
                return;
            MIFlowCytElement e = getExperimentElement(root);
            if (e == null)
                return;

            fOverviewPanel.install(e);
            fSpecimenPanel.install(e.getChild(MIFLOW.specimen.toString()));
            fInstrumentPanel.install(e.getChild(MIFLOW.instrument.toString()));
            fAnalysisPanel.install(e.getChild(MIFLOW.analysis.toString()));
            fFiguresPanel.install(e.getChild(MIFLOW.figures.toString()));

            SElement bounds = e.getChild("WindowPosition".toString());
            if (bounds != null) {
                WindowState ws1 = new WindowState(bounds);
                fDialog.setBounds(ws1.getBounds());
            }

        }

        /**
         * Starts from the overview element and appends the specimen, instrument, analysis and
         * figures sections. It then adds a WindowPosition child holding the current bounds and the
         * selected tab index as text, which setPanelState parses back.
         */
        private MIFlowCytElement extract() {
            MIFlowCytElement miflow = fOverviewPanel.extract();
            SElement specimen = fSpecimenPanel.extract();
            if (specimen != null)
                miflow.addContent(specimen);
            SElement instrum = fInstrumentPanel.extract();
            if (instrum != null)
                miflow.addContent(instrum);
            SElement analysis = fAnalysisPanel.extract();
            if (analysis != null)
                miflow.addContent(analysis);
            SElement subs = fFiguresPanel.extract();
            if (subs != null)
                miflow.addContent(subs);

            WindowState ws = new WindowState(fDialog.getBounds());
            int selectedIndex = fTabbedPanel.getSelectedIndex();
            ws.setPanelState("" + selectedIndex);
            miflow.addContent(ws.getElement());

            return miflow;
        }

    }
}
