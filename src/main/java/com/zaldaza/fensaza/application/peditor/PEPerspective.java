/*
 * Builds the plate editor's main panel and exposes its widgets to the editor. The constructor
 * links itself into the editor, then puts an annotation table with a keyword filter above the
 * plate, places them in a horizontal split with the keyword panel, and docks a staging area and a
 * selection area at the bottom of two nested panels. The fire methods refresh table models and the
 * plate after data changes.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.application.peditor.view.KeywordContainerPanel;
import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.application.peditor.view.PEKeywordComboPopup;
import com.zaldaza.fensaza.application.peditor.view.PESelectionArea;
import com.zaldaza.fensaza.application.peditor.view.PEditorAnnotationTable;
import com.zaldaza.fensaza.application.peditor.view.PEditorKeywordTable;
import com.zaldaza.fensaza.application.peditor.view.PEditorStagingArea;
import com.zaldaza.fensaza.application.peditor.view.PEditorWellDisplayTable;
import com.zaldaza.fensaza.application.peditor.view.Plate;
import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.gui.AntiAliasedPanel;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 *
 * A Perspective presenting the plate editor view.
 *
 */
public class PEPerspective extends FJPanel {

	/** The display widget. **/
	private Plate fPlate;
	private PEditorKeywordTable fKeywordTable;
	private PEditorWellDisplayTable fWellTable;
	private PEditorAnnotationTable fAnnotationTable;
	private PlateEditor fPlateEditor;
	private PEditorStagingArea fStagingArea = null;
	private PESelectionArea fSelectionArea = null;

	public PlateEditor getPlateEditor() {return fPlateEditor;}

	public PEditorKeywordTable getKeywordTable() {
		return fKeywordTable;
	}

	public Plate getPlate() {
		return fPlate;
	}

	public PEditorStagingArea getStagingArea() {
		return fStagingArea;
	}

	public PESelectionArea getSelectionArea() {
		return fSelectionArea;
	}

	/**
	 * Uses fAnnotationTable without a null check, so it must only be called after the constructor
	 * has built it.
	 */
	public void fireAnnotationChanged() {
		fAnnotationTable.getModel().fireTableDataChanged();
	}
	/**
	 * A missing well table is skipped, but the plate is always repainted.
	 */
	public void fireWellTableChanged() {
		if(fWellTable != null){
			fWellTable.getModel().fireTableDataChanged();
		}
		fPlate.repaint();
	}


	/**
	 * Build the perspective.
	 */
	public PEPerspective(PlateEditor pPlateEditor) {
		fPlateEditor = pPlateEditor;
		// Registers this panel with the editor before building any child widget.
		fPlateEditor.fPerspective = this;
		AntiAliasedPanel outsidePanel = new AntiAliasedPanel();
		outsidePanel.setLayout(new BorderLayout());
		JPanel centerPanel = new AntiAliasedPanel();
		// outsidePanel holds centerPanel in its center and, later, the selection area at its
		// bottom.
		this.add(outsidePanel);
		outsidePanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.setLayout(new BorderLayout());

    //Create top Annotations Box
		PEAction fAction = new PEAction(PECommand.FILTER_KEYWORDS, fPlateEditor.getWorkspace(), fPlateEditor, fPlateEditor.getActionManager());
		PEKeywordComboPopup keywordsFilterCombo = new PEKeywordComboPopup(fAction, fPlateEditor);

    FJLabel showKeyLabel = new FJLabel(new DictKey(fAction.getActionCmd()));
    // Appends a colon to the label text found from the filter action's command key.
    showKeyLabel.setText(showKeyLabel.getText()+":");
    showKeyLabel.setFont(FontUtil.BoldDialog11);
    SwingUtil.setMaximumWidth(175, keywordsFilterCombo);

    VBox keyFilterUp=new VBox(false, false,new HBox(false, true, showKeyLabel),keywordsFilterCombo);
    // Caps the filter column at 150 pixels wide with unbounded height; the combo inside is capped
    // at 175.
    keyFilterUp.setMaximumSize(new Dimension(150,Integer.MAX_VALUE));

    // fAnnotationTable is assigned inside this expression, so it exists from here on.
    HBox topBox = new HBox(true, false, fAnnotationTable = new PEditorAnnotationTable(fPlateEditor),keyFilterUp);
    topBox.setBorder(Borders.etched);

    //Create Plate Panel
    fPlate = new Plate(fPlateEditor);
    fPlate.init();
    VBox plateBox = new VBox(new Component[]{topBox, fPlate});

    //Create Keyword Table
  		KeywordContainerPanel keyPanel = PEditorKeywordTable.createKeywordTable(fPlateEditor);
  		fKeywordTable = keyPanel.getKeyTable();
  		fWellTable = keyPanel.getWellTable();
  		// The keyword panel may shrink to 125 pixels wide and prefers 225, both 250 high.
  		Dimension minKeyPanelSize = new Dimension(125, 250);
  		Dimension prefKeyPanelSize = new Dimension(225, 250);
  		keyPanel.setMinimumSize(minKeyPanelSize);
  		keyPanel.setPreferredSize(prefKeyPanelSize);

  		// The staging area docks at the bottom of centerPanel, under the split added next; the
  		// selection area docks at the bottom of outsidePanel, under centerPanel.
  		createStagingArea(centerPanel);
  		createSelectionArea(outsidePanel);


    //Split the plate and the keyword panel
		JSplitPane keyTreeTab = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
      plateBox, keyPanel);
    centerPanel.add(keyTreeTab, BorderLayout.CENTER);
    // A resize weight of 0.8 gives the plate side 80 percent of any extra width, for example 80 of
    // 100 added pixels.
    keyTreeTab.setResizeWeight(0.8);

		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0,false);
		AbstractAction rightAct = new AbstractAction(){
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent pE){
				// The right arrow action only prints a debug line.
				Debug.println("right");

			}
		};

		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, "RIGHT");
        getActionMap().put("ESCAPE", rightAct);

		// A half-space rigid area is added to this panel after outsidePanel.
		add(Box.createRigidArea(BoxConstants.HALF_SPACE));

	}

	@Override
	public boolean isFocusTraversable() {
	  return(true);
	}


	private void createStagingArea(JComponent pPanel) {
		fStagingArea = new PEditorStagingArea(fPlateEditor);
		pPanel.add(fStagingArea, BorderLayout.PAGE_END);
	}

	private void createSelectionArea(JComponent pPanel) {
		fSelectionArea = new PESelectionArea(fPlateEditor);
		pPanel.add(fSelectionArea, BorderLayout.PAGE_END);
	}


	/**
	 * Package-private shortcut to the plate's model; valid once the constructor has created
	 * fPlate.
	 */
	PlateModel getModel(){return getPlate().getModel();}

}
