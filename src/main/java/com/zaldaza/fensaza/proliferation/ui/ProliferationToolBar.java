/*
 * Adapts the graph-window toolbar for proliferation. It has an empty navigation panel and a center
 * panel made only of spacing. Its right panel adds a help button after the base panel. Its tool
 * choices are arrow and range, both bound to the controller's graph editor.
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
	public static final DictKey SUM_KEY = new DictKey("cc.display.legend.sum");

	

	private IndicatorIcon sumIcon;

	public ProliferationToolBar(ProliferationPerspective perspective)
	{
		super(perspective.getController());
		// adjustButtons is empty here, so this call has no effect beyond the base constructor's
		// own setup.
		adjustButtons();
	}

	@Override
	protected void init()
	{
		super.init();
	}

	protected JComponent createNavPanel()
	{
		return SwingUtil.hbox(new Component[0]);
	}

	@Override
	public void adjustButtons()
	{

	}

	@Override
	protected Component createCenterPanel()
	{
		// The center holds glue, a fixed 10 spacer and glue, so it carries no controls and only
		// takes up space.
		return SwingUtil.hbox(new Component[]{Box.createHorizontalGlue(), Box.createRigidArea(BoxConstants.SPACE10), Box.createHorizontalGlue()});
		
	}

	@Override
	protected Component createRightPanel()
	{
		// Opens the same help path as the menu bar's help item, under the name
		// "proliferation.help".
		FJHelpAction action = new FJHelpAction("proliferation.help", "experiment-based-platforms/proliferation/", getController().getWorkspace());
		FJButton helpButton = GuiFactory.makeHelpButton(action);
		// The base right panel is kept, with the help button placed after it.
		return SwingUtil.hbox(new Component[]{super.createRightPanel(), helpButton});
	}
	@Override
	protected List<FJSetToolAction> createToolActions()
	{
		GraphEditor ed = getController().getGraphEditor();
		// Only two tools are offered, arrow then range, both acting on the controller's graph
		// editor.
		return Arrays.asList(new FJSetToolAction[]{new FJSetToolAction(Tool.ARROW, ed), new FJSetToolAction(Tool.RANGE, ed)});
	}



}
