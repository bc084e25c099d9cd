/*
 * Horizontal, non-floating toolbar that holds a single mutually exclusive group of tool toggle
 * buttons plus any number of separate action or toggle buttons. makeToolGroup must run before
 * setTool, resetTool or addButton, since it creates fToolGroup and fButtons; a second call is
 * refused with a logged error. The current tool is kept in fCurrentTool and selected through the
 * group. resetTool returns to the arrow tool unless the toolbar is sticky, which a double click on
 * a tool button turns on and a single click turns off. Every command button added passes through
 * prepareButton.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JToolBar;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A toolbar with buttons on it. This is more of a ButtonPanel.
 */

public class FJToolBar extends JToolBar {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to setFloatable once in the constructor; changing it later does not alter
	 * floatability.
	 */
	protected boolean FLOATABLE = false;
	protected boolean hasToolsAdded = false;

	protected FJCommandToggleButton fDefaultButton;
	protected CommandToggleButtonGroup fToolGroup;
	protected Tool fCurrentTool;
	/**
	 * Null until makeToolGroup runs with a non-null list; getToolButton allows for null, but
	 * addButton and setTool dereference it.
	 */
	protected ArrayList<ToolButton> fButtons;
	/**
	 * When true, resetTool leaves the current tool selected.
	 */
	private boolean fSticky;

	//-----------------------------------------------------
	public FJToolBar() {
		setFloatable(FLOATABLE);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		fSticky = false;
	}

	//-----------------------------------------------------
	public CommandToggleButtonGroup getCommandToggleButtonGroup() {
		return fToolGroup;
	}

	//-----------------------------------------------------
	public void addButton(ToolButton toolButton) {
		// Only records the button for lookup by setTool and getToolButton; it is neither placed on
		// the toolbar nor put in the toggle group.
		fButtons.add(toolButton);
	}

	//-----------------------------------------------------
	public void setTool(Tool tool) {
		// Selects the first button whose action command the tool matches and focuses it; if none
		// matches, fCurrentTool keeps its old value and an error is logged.
		for (ToolButton toolButton : fButtons) {
			if (tool.match(toolButton.getAction().getActionCmd())) {
				fCurrentTool = tool;
				fToolGroup.setSelected(toolButton, true);
				toolButton.requestFocus();
				return;
			}
		}
		Log.error("No matching tool found in FJToolBar: No tool set");
	}

	//-----------------------------------------------------
	public Tool getTool() {
		return fCurrentTool;
	}

	//-----------------------------------------------------
	public Tool getDefaultTool() {
		return Tool.ARROW;
	}

	//-----------------------------------------------------
	public void resetTool() {
		if (fSticky)
			return;
		setTool(getDefaultTool());
		// fDefaultButton is selected explicitly so that it ends up selected even when setTool
		// found no matching button.
		fToolGroup.setSelected(fDefaultButton, true);
		repaint();
	}

	//-----------------------------------------------------
	public ToolButton getToolButton(String status) {
		if (fButtons == null)
			return null;
		for (ToolButton button : fButtons) {
			// Compares the action model's command for exact equality; returns null when no group
			// has been built or nothing matches.
			if (button.getActionModel().getActionCommand().equals(status)) {
				return button;
			}
		}
		return null;
	}

	//-----------------------------------------------------
	public boolean isSticky() {
		return fSticky;
	}

	//-----------------------------------------------------
	public void setSticky(boolean sticky) {
		this.fSticky = sticky;
	}

	//-----------------------------------------------------
	/**
	 * Allow local changes to the button rendering.
	 */
	public void adjustButtons() {
	}

	//-----------------------------------------------------
	public void makeToolGroup(List<FJSetToolAction> actionList) {
		if (hasToolsAdded) {
			Log.error("Unable to add more than one group of tools");
			return;
		}

		// The flag is set before the null check, so even a null list uses up the one allowed
		// group.
		hasToolsAdded = true;
		if (null == actionList)
			return;

		fToolGroup = new CommandToggleButtonGroup();
		// Clearing is disallowed, so once a tool is selected one always stays selected.
		fToolGroup.setAllowsClearingSelection(false);

		fButtons = new ArrayList<ToolButton>();
		for (FJAction a : actionList) {
			if (a == null)
				continue;
			ToolButton commandToggleButton = new ToolButton(a);

			// The first non-null action becomes the default, and any later action matching the
			// default tool replaces it; with actions A, B, C where only B matches the arrow tool,
			// A is taken first and then replaced by B.
			if (fDefaultButton == null || getDefaultTool().match(a.getActionCmd())) {
				fDefaultButton = commandToggleButton;
			}

			// set the icon
			ResizableIcon icon = a.getResizableIcon();
			if (icon != null) {
				commandToggleButton.setIcon(icon);
			}
			// Text is cleared so only the icon shows.
			commandToggleButton.setText("");

			// Each tool button goes into the group for exclusive selection, onto the toolbar
			// through add (which prepares it), and into fButtons for lookup.
			addStickySupport(commandToggleButton);
			fToolGroup.add(commandToggleButton);
			add(commandToggleButton);
			fButtons.add(commandToggleButton);
		}

		// Start with the default tool selected.
		setTool(getDefaultTool());
		fToolGroup.setSelected(fDefaultButton, true);
	}

	// a double click makes the tool sticky, a single click releases it
	private void addStickySupport(final FJCommandToggleButton btn) {
		btn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// getClickCount counts rapid successive clicks, so a triple click also clears
				// sticky mode; the repaint refreshes the button's look.
				setSticky(e.getClickCount() == 2);

				btn.repaint();
			}
		});
	}

	//-----------------------------------------------------
	public FJCommandButton addActionButton(FJAction action) {
		// Unlike tool buttons, this one is in neither the toggle group nor fButtons, so setTool
		// never selects it.
		FJCommandButton commandButton = new FJCommandButton(action);
		ResizableIcon icon = action.getResizableIcon();
		if (icon != null) {
			commandButton.setIcon(icon);
		}
		commandButton.setText("");
		commandButton.setFlat(false);
		commandButton.setDisplayState(CommandButtonDisplayState.SMALL);
		add(commandButton);
		return commandButton;
	}

	//-----------------------------------------------------
	public FJCommandToggleButton addToggleButton(FJAction action) {
		// A standalone toggle whose state is independent of the tool group.
		FJCommandToggleButton commandButton = new FJCommandToggleButton(action);
		ResizableIcon icon = action.getResizableIcon();
		if (icon != null) {
			commandButton.setIcon(icon);
		}
		commandButton.setText("");
		commandButton.setFlat(false);
		commandButton.setDisplayState(CommandButtonDisplayState.SMALL);
		add(commandButton);
		return commandButton;
	}

	//-----------------------------------------------------
	// command buttons are prepared before they are added
	@Override
	public Component add(Component memberComponent) {
		if (memberComponent instanceof AbstractCommandButton) {
			prepareButton((AbstractCommandButton) memberComponent);
		}
		return super.add(memberComponent);
	}

	//-----------------------------------------------------
	// narrow the gaps and set the bounds of the button
	protected void prepareButton(AbstractCommandButton commandButton) {
		commandButton.setGapScaleFactor(0.5);

		// stretch the bounds to SE justify the button
		int w = commandButton.getPreferredSize().width;
		Insets insets = commandButton.getInsets();
		// The x is shifted left by the preferred width, and the height is the current height minus
		// the insets and one pixel above and below; a 24-high button at x 100 with 2-pixel top and
		// bottom insets and preferred width 20 gets bounds (80, 3, 20, 18).
		commandButton.setBounds(commandButton.getX() - w, insets.top + 1, w, commandButton.getHeight() - insets.top - insets.bottom - 2);
	}

	//-----------------------------------------------------
	public class ToolButton extends FJCommandToggleButton {
		private static final long serialVersionUID = 1L;

		//-----------------------------------------------------
		public ToolButton(FJAction action) {
			super(action);
			setFlat(false);
			setDisplayState(CommandButtonDisplayState.SMALL);
		}

		//-----------------------------------------------------
		@Override
		public void paint(Graphics g) {
			// Disabled tool buttons are painted at 30% opacity by setting the composite on the
			// passed Graphics before the superclass paints.
			if (!isEnabled()) {
				Graphics2D g2d = (Graphics2D) g;
				g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
			}
			// fToolGroup must exist here, since painting reads its selection.
			if (fToolGroup.getSelected().equals(this) && isSticky()) {
				super.paint(g);
			} else {
				super.paint(g);
			}
		}
	}
}
