package com.fensaza.genesets.view;

import com.fensaza.genesets.GeneNameFilter;
import com.fensaza.genesets.GeneSetCommand;
import com.fensaza.lib.WSParameterSetMgr;
import com.fensaza.lib.parameters.GlobalParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.text.AbstractDocument;

/**
 * Frame for static gene set editing
 *
 */
public class StaticGeneSetEditor extends FJFrame {

    // UI elements

    // TextFields
    private FJTextField mNameTxtFld;
    private FJTextArea mDescriptionTxtArea;

    // Labels
    private FJLabel mNameLbl;
    private FJLabel mDescriptionLbl;
    private FJLabel mCollectionsLbl;

    // Drop down
    private FJComboBox mCollectionsComboBox;

    // Button
    private FJButton mHelpBtn;
    private FJButton mCancelBtn;
    private FJButton mSaveBtn;

    // The gene selection panel
    private GeneListConstructor mGeneSelection;

    // Actions
    private FJAction mHelpAction;
    private FJAction mCancelAction;
    private FJAction mSaveAction;

    // Parameter set manager
    private ParameterSetMgrInterface mParameterSetManager;

    // The static set being edited
    private ParameterSetInterface mStaticGeneSetRef;

    // Static static gene set editor Strings
    public static final String TITLE = "Static Gene Set Editor";
    public static final String NAME = "Name:";
    public static final String DESCRIPTION = "Description:";
    public static final String COLLECTION = "Collection:";
    public static final String ADDSELECTED = "Add Selected >";
    public static final String ADDALL = "Add All >>";
    public static final String REMOVESELECTED = "Remove Selected x";
    public static final String REMOVEALL = "Remove All xx";

    // Units
    private static int PADDING8 = 8;

    /**
     * The constructor
     *
     * @param parameterSetMgr
     * @param geneSet If non-null populates the information to edit. Will be treated as a copy if given isCopy argument passed is true.
     * @param isCopy If true and gene set is non-null then treats given set as a copy: the name becomes editable and saving creates a new set.
     *
     */
    public StaticGeneSetEditor(ParameterSetMgrInterface parameterSetMgr, ParameterSetInterface geneSet, boolean isCopy) {
        // Fields are created in init and laid out in buildGUI, so the order init, buildGUI, then
        // population is required.
        super();
        mParameterSetManager = parameterSetMgr;

        init();

        buildGUI();

        // setGeneSetReference must run after buildGUI, since it writes into fields and the gene
        // list built by init.
        if (geneSet != null) {
            // Populate the data
            setGeneSetReference(geneSet);

            // The name may only be changed for a copy
            mNameTxtFld.setEditable(isCopy);

            if (isCopy) {
                // Dropping the reference makes save create and add a new set instead of
                // overwriting the one that was copied.
                mStaticGeneSetRef = null;
                // Append copy to name
                mNameTxtFld.setText(geneSet.getName() + " copy");
            }
        }
    }

    /**
     * The constructor
     *
     * @param parameterSetMgr
     * @param staticGeneSetRef If non-null populates the information to edit.
     *
     */
    public StaticGeneSetEditor(ParameterSetMgrInterface parameterSetMgr, ParameterSetInterface staticGeneSetRef) {
        // Edits the given set in place; the name is locked because isCopy is false.
        this(parameterSetMgr, staticGeneSetRef, false);
    }

    /**
     * Constructor
     *
     * @param parameterSetMgr
     */
    public StaticGeneSetEditor(ParameterSetMgrInterface parameterSetMgr) {
        // With no set, save creates a new one.
        this(parameterSetMgr, null, false);
    }

    /**
     * Default Constructor
     */
    public StaticGeneSetEditor() {
        // Uses the global manager, which is not a WSParameterSetMgr unless that subclass is
        // returned, so save would do nothing and leave the frame open.
        this(GlobalParameterSetMgr.getGlobalMgr());
    }

    private void init() {
        // Set Title
        setPreferredSize(new Dimension(530, 720));
        setTitle(TITLE);

        createActions();

        // Bottom buttons
        mHelpBtn = GuiFactory.makeHelpButton(mHelpAction);
        mCancelBtn = GuiFactory.makeButton(mCancelAction);
        mSaveBtn = GuiFactory.makeButton(mSaveAction);
        // start the save button as disabled
        mSaveBtn.setEnabled(false);

        // Save stays disabled until both a name and at least one gene exist; see
        // updateSaveBtnStatus.
        mSaveBtn.repaint();

        // Labels
        mNameLbl = new FJLabel(StaticGeneSetEditor.NAME);
        mNameLbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        mDescriptionLbl = new FJLabel(StaticGeneSetEditor.DESCRIPTION);
        mDescriptionLbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        mCollectionsLbl = new FJLabel(StaticGeneSetEditor.COLLECTION);
        mCollectionsLbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        // Text field and Text Area
        mNameTxtFld = new FJTextField();
        // Added filter for allowable characters
        AbstractDocument doc = (AbstractDocument) mNameTxtFld.getDocument();
        // Restricts the characters that can be typed or pasted into the name.
        doc.setDocumentFilter(GeneNameFilter.getInstance());

        mDescriptionTxtArea = new FJTextArea();
        SwingUtil.setPreferredHeight(48, mDescriptionTxtArea);

        // Collections dropdown
        mCollectionsComboBox = new FJComboBox(GlobalParameterSetMgr.getGlobalMgr().getParameterSetCollections().toArray());
        // "None" is appended after the collections, so it is the last entry, not the first.
        mCollectionsComboBox.addItem("None");

        // The gene list construction panel
        ParameterSelectionPanel parameterSelectionPanel = new ParameterSelectionPanel(mParameterSetManager, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, false, false, true);
        // The add and remove actions of this panel are watched below to keep the save button in
        // sync.
        mGeneSelection = new GeneListConstructor(parameterSelectionPanel);

        // Listen to the construction buttons to know when to update the status of
        // the save button
        PropertyChangeListener geneSelectionListener = new PropertyChangeListener() {
            // Any property change on these actions, not only a completed add or remove, refreshes
            // the save state and repacks.
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Update the save button
                updateSaveBtnStatus();

                // do a pack to refresh the size of the dialog
                pack();
            }
        };

        mGeneSelection.mAddAllAction.addPropertyChangeListener(geneSelectionListener);
        mGeneSelection.mAddSelectedAction.addPropertyChangeListener(geneSelectionListener);
        mGeneSelection.mRemoveSelectedAction.addPropertyChangeListener(geneSelectionListener);
        mGeneSelection.mRemoveAllAction.addPropertyChangeListener(geneSelectionListener);

        // Listen to name text field to determine status of save button
        mNameTxtFld.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                // Nothing to do here
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Nothing to do here
            }

            // Checked on key release so the text already includes the typed character; changes not
            // made by a key, such as a paste from a menu, do not update the button.
            @Override
            public void keyReleased(KeyEvent e) {
                // Update the save button status
                updateSaveBtnStatus();
            }
        });
    }

    /**
     * Update the state of save button
     */
    private void updateSaveBtnStatus() {
        // Save needs a non-empty name and a non-empty gene list; a name of only spaces still
        // counts as non-empty.
        if (mGeneSelection.getListedGenes().getAllParameters().isEmpty() || mNameTxtFld.getText().isEmpty()) {
            mSaveBtn.setEnabled(false);
        } else {
            mSaveBtn.setEnabled(true);
        }
    }

    /**
     * Build the main components
     */
    private void buildGUI() {

        // Rows
        // Construct name row
        Box nameRow = SwingUtil.hbox(mNameLbl, mNameTxtFld);

        // Construct description row
        Box descriptionRow = SwingUtil.hbox(SwingUtil.vbox(Box.createRigidArea(new Dimension(1, PADDING8)),
                mDescriptionLbl,
                Box.createVerticalGlue()),
                Box.createRigidArea(new Dimension(PADDING8 / 2, 1)),
                new JScrollPane(mDescriptionTxtArea));

        // Construct collection row
        Box collectionRow = SwingUtil.hbox(mCollectionsLbl, mCollectionsComboBox);

        // Construct help, cancel and save button row
        Box buttonRow = SwingUtil.hbox(mHelpBtn, Box.createHorizontalGlue(),
                mCancelBtn, Box.createRigidArea(new Dimension(2 * PADDING8, 1)),
                mSaveBtn);

        // Construct gene selection
        Box geneSelectionRow = SwingUtil.hbox(mGeneSelection);

        // Align the left part of these to keep track with each other
        SwingUtil.setAlignmentXLeft(nameRow, descriptionRow, collectionRow, buttonRow, geneSelectionRow);

        // Make the labels equally sized
        GuiFactory.setSizesEqualMaxPreferred(mDescriptionLbl, mCollectionsLbl, mNameLbl);

        // Limit the name row height to the label height
        SwingUtil.setMaximumHeight(mNameLbl.getHeight(), nameRow);

        // Build the part - the rows stacked with padding on sides and top and
        // bottom
        Box mainPanel
                = SwingUtil.hbox(Box.createRigidArea(new Dimension(PADDING8, 1)),
                        SwingUtil.vbox(Box.createRigidArea(new Dimension(1, PADDING8)),
                                nameRow,
                                descriptionRow,
                                collectionRow,
                                geneSelectionRow,
                                buttonRow,
                                Box.createRigidArea(new Dimension(1, PADDING8))),
                        Box.createRigidArea(new Dimension(PADDING8, 1)));

        // pack must follow add so the gene selection row has a real size to read next.
        add(mainPanel);

        // The gene selection row's packed size becomes its preferred size, fixing it against later
        // repacks.
        pack();

        // Now set the preferred to the standard size
        geneSelectionRow.setPreferredSize(geneSelectionRow.getSize());

    }

    private void createActions() {
        // Create actions for button
        mHelpAction = new FJAction(GeneSetCommand.HELP) {
            @Override
            public void doAction(ActionEvent e) {
                Help.help("http://docs.product.example/documentation/gene-sets/");
            }
        };

        mCancelAction = new FJAction(GeneSetCommand.CANCEL) {
            @Override
            public void doAction(ActionEvent e) {
                dispose();
            }
        };

        // Saving only acts when the manager is a WSParameterSetMgr; otherwise nothing is stored
        // and the frame stays open.
        mSaveAction = new FJAction(GeneSetCommand.SAVE) {
            @Override
            public void doAction(ActionEvent e) {

                // if in workspace context, add to gene set manager if necessary
                if (mParameterSetManager instanceof WSParameterSetMgr) {
                    // get the workspace and the workspace parameter mgr
                    Workspace ws = ((WSParameterSetMgr) mParameterSetManager).getWorkspace();
                    // The set is added to the workspace's own manager, which may differ from
                    // mParameterSetManager.
                    ParameterSetMgrInterface geneSetMgr = ws.getParameterSetMgr();

                    // Check if we are editing preexisting gene set
                    if (mStaticGeneSetRef == null) {
                        // No existing set, create new
                        mNameTxtFld.getText();
                        mGeneSelection.getIncludedGenes();
                        // Create new gene set based on the added names and set the description
                        mStaticGeneSetRef = new ParameterSet(mNameTxtFld.getText(), mGeneSelection.getIncludedGenes());
                        mStaticGeneSetRef.setDescription(mDescriptionTxtArea.getText());
                        // Add the set to the parameter mgrs for persistence
                        geneSetMgr.addParameterSet(mStaticGeneSetRef);
                    } else {
                        // Overwriting existing set
                        mStaticGeneSetRef.setParameterNames(mGeneSelection.getIncludedGenes());
                        mStaticGeneSetRef.setDescription(mDescriptionTxtArea.getText());
                    }

                    // Always true at this point, since both branches leave a non-null reference.
                    if (mStaticGeneSetRef != null) {
                        // Need to notify workspace of change
                        ws.parameterSetChanged(mStaticGeneSetRef);
                    }

                    // close the dialog
                    dispose();
                }
            }
        };
    }

    /**
     * Setter to initialize the gene set reference to given set reference
     */
    public void setGeneSetReference(ParameterSetInterface geneSetReference) {
        // Precondition: geneSetReference is non-null, since its name is read right away.
        mStaticGeneSetRef = geneSetReference;

        mNameTxtFld.setText(mStaticGeneSetRef.getName());
        mDescriptionTxtArea.setText(mStaticGeneSetRef.getDescription());
        mGeneSelection.setIncludedGenes(geneSetReference.getParameterNames());

        // The save button is refreshed because setting text from code fires no key events.
        updateSaveBtnStatus();
    }
}
