/*
 * Toolbar for the proliferation graph window, built on the shared graph-window toolbar. Its
 * navigation panel is empty and its centre panel holds only spacing. The right panel adds a help
 * button after whatever the superclass supplies, and the tool choices are limited to arrow and
 * range, both bound to the controller's graph editor.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.AbstractGraphWinToolbar;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.icons.IndicatorIcon;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

public class ProliferationToolBar extends AbstractGraphWinToolbar
{
	private static final int LEGEND_ICON_SIZE = 16;
	/**
	 * Public dictionary key for the "sum" legend label, shared for other classes to use.
	 */
	public static final DictKey SUM_KEY = new DictKey("cc.display.legend.sum");

	private IndicatorIcon sumIcon;
	
	public ProliferationToolBar(ProliferationPerspective pers){
		super(pers.getController());
		// Calls the button refresh once after superclass construction; this toolbar defines no
		// buttons of its own for it to update.
		adjustButtons();
	}

	protected void init() {
		super.init();
	}


	/**
	 * An hbox with no children, so the navigation slot is left blank.
	 */
	protected JComponent createNavPanel(){
		return SwingUtil.hbox(new Component[0]);
	}

	public void adjustButtons(){
	}

	protected Component createCenterPanel() {
		return SwingUtil.hbox(new Component[]{
				Box.createHorizontalGlue(),
				Box.createRigidArea(BoxConstants.SPACE10), 
				Box.createHorizontalGlue()});
	}

	
	protected Component createRightPanel(){
		// The help button opens the proliferation help topic in the controller's workspace and
		// sits to the right of the superclass's right-hand panel.
		FJButton helpButton = GuiFactory.makeHelpButton(new FJHelpAction("proliferation.help", "experiment-based-platforms/proliferation/", getController().getWorkspace()));
		return SwingUtil.hbox(new Component[]{super.createRightPanel(),helpButton});
	}

	
	@Override
	protected List<FJSetToolAction> createToolActions(){
		// Both tool actions share the controller's graph editor, so choosing either one switches
		// the active tool on that editor.
		GraphEditor editor = getController().getGraphEditor();
		return Arrays.asList(
				new FJSetToolAction(Tool.ARROW, editor),
				new FJSetToolAction(Tool.RANGE, editor)
		);
	}
}
