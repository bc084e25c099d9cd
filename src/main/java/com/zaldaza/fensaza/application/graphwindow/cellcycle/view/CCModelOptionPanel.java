/*
 * Builds a task pane of cell-cycle model display options: three check boxes bound to toggle
 * actions from the controller's action manager, beside a column of color buttons with legend
 * labels, one row per model component. The action manager and the node's fig factory are the
 * shared state: install copies the fig factory's draw flags and colors into the actions and
 * buttons, extract writes the button colors back into the fig factory, and adjust enables the fill
 * action to match the draw-components action. All widgets are built once in the constructor, and
 * the pane stays empty if the node has no fig factory at that moment.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCFigFactory;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCActionManager;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCCommand;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPerspective;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

public class CCModelOptionPanel extends FJXTaskPane {
	private static final long serialVersionUID = 1L;
	private CCController fController;
	/**
	 * Bounds every color loop here, and the same index i selects the CCCommand.allColors entry,
	 * the fig factory color and the legend key.
	 */
	int NCOLORS = 4;
	/**
	 * The color buttons in the order: G1, G2, S, Total
	 */

	private ColorMenuButton[] fColorButtons;
	/**
	 * Kept as a field so enableFill can reach it later; it stays null if initComponents returns
	 * before building the check boxes.
	 */
	FJCheckBox fFillComponents = null;

	/**
	 * The perspective and parent arguments are not used; the controller is stored before
	 * initComponents runs because initComponents reads everything through getCCController.
	 */
	public CCModelOptionPanel(FJPerspective persp, CCUnivarOptions parent, CCController ccCtrlr) {
		super(null);
		fController = ccCtrlr;
		setOpaque(false);
		initComponents();

	}

	private CCController getCCController() {
		return fController;
	}

	public void enableFill(boolean state) {
		fFillComponents.setEnabled(state);
	}

	private void initComponents() {
		// Without a fig factory there are no colors to show, so no widgets are created at all.
		CCFigFactory routineFigs = getCCController().getCCNode().getFigFactory();
		if (routineFigs == null) {
			return;
		}
		CCActionManager actionMgr = getCCController().getActionManager();
		Dimension minimumButtonSize = BoxConstants.LINE200;
		// Each check box is built from a shared action, so selection set on the action in install
		// shows up in the box without touching the widget.
		FJCheckBox fShowSum = new FJCheckBox(actionMgr.get(CCCommand.SHOWMODEL));
		FJCheckBox fDrawComponents = new FJCheckBox(actionMgr.get(CCCommand.DRAWCOMPONENTS));
		fFillComponents = new FJCheckBox(actionMgr.get(CCCommand.FILLCOMPONENTS));
		VBox buttons = new VBox(new Component[] { fShowSum, fDrawComponents, fFillComponents });
		// Only the first check box gets the fixed LINE200 size.
		GuiFactory.setSizes(fShowSum, minimumButtonSize);
		VBox cols = new VBox();
		VBox labels = new VBox();
		DictKey g1 = new DictKey("plat.cc.legend.g1");
		DictKey g2 = new DictKey("plat.cc.legend.g2");
		DictKey s = new DictKey("plat.cc.legend.s");
		DictKey t = new DictKey("plat.cc.legend.total");
		DictKey s2 = new DictKey("plat.cc.legend.stat");
		// The loop below reads only the first NCOLORS entries of this array.
		DictKey[] textKeys = {g1,g2,s,t,s2};
		fColorButtons = new ColorMenuButton[NCOLORS+1];
		// For i = 2, the button takes the action command of CCCommand.allColors[2] and fig color
		// 2, and its label is the key for S; the controller is the listener and tells buttons
		// apart by that action command.
		for (int i = 0; i < NCOLORS; i++) {
			CCCommand cmd = CCCommand.allColors[i];
			fColorButtons[i] = new ColorMenuButton(cmd.getActionCommand(), false);
			fColorButtons[i].setColor(routineFigs.getColor(i));
			cols.add(fColorButtons[i]);
			fColorButtons[i].addActionListener(getCCController());
			labels.add(new FJLabel(textKeys[i].lookup(), FontUtil.dlog12));
		}

		// The three columns sit side by side, so check boxes, color buttons and labels line up
		// only by insertion order.
		add(new HBox(new Component[] { buttons, cols, labels }));

	}

	/**
	 * Pairs a color swatch with the action's name; the swatch gets no listener here.
	 */
	protected HBox makeButton(FJAction action, Color col) {
		ColorMenuButton cb = new ColorMenuButton(false);
		cb.setColor(col);
		return new HBox(new Component[] { cb, new FJLabel(action.getName()) });
	}

	/**
	 * Install the state of the figs into the actions and the color buttons.
	 */
	public void install() {
		// Nothing is installed when there is no node or no fitted model.
		CCNode univariate = getCCController().getCCNode();
		if (univariate == null) {
			return;
		}

		if (getCCController().getModel() == null) {
			return;
		}

		CCActionManager actionMgr = getCCController().getActionManager();
		CCFigFactory routineFigs = univariate.getFigFactory();
		// The casts require that these three commands are registered as toggle actions in the
		// action manager.
		AbstractToggleAction tga = (AbstractToggleAction) actionMgr.get(CCCommand.SHOWMODEL);
		tga.setSelected(routineFigs.getDrawSum());
		tga = (AbstractToggleAction) actionMgr.get(CCCommand.DRAWCOMPONENTS);
		tga.setSelected(routineFigs.getDrawComponents());
		tga = (AbstractToggleAction) actionMgr.get(CCCommand.FILLCOMPONENTS);
		tga.setSelected(routineFigs.getDrawFill());

		// Colors are pushed onto the button background, which is the value extract reads back.
		for (int i = 0; i < NCOLORS; i++) {
			fColorButtons[i].setBackground(routineFigs.getColor(i));
		}
	}

	/**
	 * Copies each button's background color into the fig factory at the same index, then returns
	 * null instead of an element.
	 */
	public SElement extract() {
		CCNode univariate = getCCController().getCCNode();
		for (int i = 0; i < NCOLORS; i++) {
			univariate.getFigFactory().setColor(fColorButtons[i].getBackground(), i);
		}

		return null;
	}

	/**
	* Enable the fill action only while the components are drawn.
	*/
	public void adjust() {
		// The cast requires DRAWCOMPONENTS to be a toggle action; its selection state drives the
		// enabled state of the fill action.
		CCActionManager cmd = getCCController().getActionManager();
		cmd.get(CCCommand.FILLCOMPONENTS).setEnabled(((AbstractToggleAction) cmd.get(CCCommand.DRAWCOMPONENTS))
				.isSelected());

	}
}
