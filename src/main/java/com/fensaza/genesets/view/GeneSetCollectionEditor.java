/*
 * Collects a name and description for a new gene collection in a small frame and, on Save,
 * registers it with the workspace. The constructor runs init, which creates the actions, fields
 * and buttons, then buildGUI, which lays them out, then updateSaveButton to set the first Save
 * state. Each key release in the name field re-evaluates that state, so Save stays disabled while
 * the name is empty. Save builds the collection, hands it to the workspace manager, notifies the
 * workspace and closes the frame; Cancel only closes it.
 */
package com.fensaza.genesets.view;

import com.fensaza.genesets.GeneNameFilter;
import com.fensaza.genesets.GeneSetCommand;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.net.Help;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.text.AbstractDocument;

/**
 * provides a GUI for naming a new gene collection. Saves the collection
 * from the UI
 *
 */
public class GeneSetCollectionEditor extends FJFrame {

	protected FJLabel mNameLbl, mDescriptionLbl;
	protected FJTextField mNameTxtFld;
	protected FJTextArea mDescriptionTxtArea;
	protected FJButton mHelpBtn, mCancelBtn, mSaveBtn;

	protected FJAction mHelpAction, mCancelAction, mSaveAction;
	
	protected Workspace mWorkspace;

	public static final String TITLE = "New Gene Collection";
	public static final String NAME = "Name:";
	public static final String DESCRIPTION = "Description:";
	/**
	 * Base gap in pixels; the layout uses it whole for the outer margins, halved (4) between the
	 * description label and area, and doubled (16) between Cancel and Save.
	 */
	public static int PADDING8 = 8;

	public GeneSetCollectionEditor(Workspace workspace) {
		mWorkspace = workspace;
		init();
		buildGUI();
		updateSaveButton();
	}

	protected void init() {
		setPreferredSize(new Dimension(400, 200));
		setTitle(TITLE);
		// Must run before the buttons are made below, since each button is built from one of these
		// actions and the fields are still null until this call.
		CreateActions();
		mNameLbl = new FJLabel(NAME);
		mNameLbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		mDescriptionLbl = new FJLabel(DESCRIPTION);
		mDescriptionLbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		mNameTxtFld = new FJTextField();
		((AbstractDocument) mNameTxtFld.getDocument()).setDocumentFilter(GeneNameFilter.getInstance());
		mDescriptionTxtArea = new FJTextArea();
		SwingUtil.setPreferredHeight(48, mDescriptionTxtArea);
		mHelpBtn = GuiFactory.makeHelpButton(mHelpAction);
		mCancelBtn = GuiFactory.makeButton(mCancelAction);
		mSaveBtn = GuiFactory.makeButton(mSaveAction);
		updateSaveButton();
		mNameTxtFld.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {};
		    public void keyPressed(KeyEvent e) {};
			// Key release is used because by then the typed character is already in the document,
			// so getText sees the new content; deleting the only character disables Save again.
			public void keyReleased(KeyEvent e) {
				updateSaveButton();
		      }
		});
	}
	
	/**
	 * Enables Save only when the name field holds at least one character; a name of spaces alone
	 * counts as non-empty here.
	 */
	protected void updateSaveButton() {
		if (mNameTxtFld.getText().isEmpty())
			mSaveBtn.setEnabled(false);
		else 
			mSaveBtn.setEnabled(true);
	}

	protected void buildGUI() {
		Box box1 = SwingUtil.hbox(mNameLbl, mNameTxtFld);

		// The label is stacked over a rigid area and vertical glue so it sits near the top of the
		// row, beside the first line of the scrolling description area, instead of centred against
		// it.
		Box box2 = SwingUtil.hbox(
				SwingUtil.vbox(
						Box.createRigidArea(new Dimension(1,PADDING8)),
						mDescriptionLbl,
						Box.createVerticalGlue()
						),
				Box.createRigidArea(new Dimension(PADDING8/2,1)),
				new JScrollPane(mDescriptionTxtArea)
				);

		Box box4 = SwingUtil.hbox(mHelpBtn,
				Box.createHorizontalGlue(), 
				mCancelBtn, Box.createRigidArea(new Dimension(PADDING8*2,1)), mSaveBtn);
		
		SwingUtil.setAlignmentXLeft(box1, box2, box4);

		GuiFactory.setSizesEqualMaxPreferred(mNameLbl, mDescriptionLbl);
		
		GuiFactory.setSizesEqualMaxPreferred(mCancelBtn, mSaveBtn);

		SwingUtil.setMaximumHeight(mNameLbl.getHeight(), box1);

		add(SwingUtil.hbox(Box.createRigidArea(new Dimension(PADDING8, 1)), 
				SwingUtil.vbox(
						Box.createRigidArea(new Dimension(1, PADDING8)),
						box1, box2, box4,
						Box.createRigidArea(new Dimension(1, PADDING8))
						),
				Box.createRigidArea(new Dimension(PADDING8,1))
		));

		pack();
	}
	
	/**
	 * creates the actual ParameterSetCollection and adds it to the workspace
	 */
	protected void doSave() {
		ParameterSetCollection psCollection = new ParameterSetCollection(mNameTxtFld.getText());
		psCollection.setDescription(mDescriptionTxtArea.getText());
		// The collection is added to the manager before the change notification, so anything
		// reacting to the event can already find it there.
		mWorkspace.getParameterSetMgr().addParameterSetCollection(psCollection);
		//fires a workspace object collection changed event
		mWorkspace.parameterSetCollectionChanged(psCollection);
	}

	private void CreateActions() {
		mHelpAction = new FJAction(GeneSetCommand.HELP) {
			@Override
			public void doAction(ActionEvent e) {
				Help.help("http://docs.vendor.example/documentation/gene-sets/");
			}
		};
		
		mCancelAction = new FJAction(GeneSetCommand.CANCEL) {
			@Override
			public void doAction(ActionEvent e) {
				dispose();
			}
		};
		
		mSaveAction = new FJAction(GeneSetCommand.SAVE) {
			@Override
			public void doAction(ActionEvent e) {
				// Saving runs before dispose, so the name and description are read while the
				// frame's widgets are still live.
				doSave();
				dispose();
			}
		};
	}
}
