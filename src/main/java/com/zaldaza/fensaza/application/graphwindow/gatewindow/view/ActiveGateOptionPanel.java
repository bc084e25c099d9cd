/*
 * Shows a dark strip of gate options: checkboxes for events-inside, magnetic and draw-tinted, a
 * tint color button, and a pair of scale buttons, all driven by actions from the gate window's
 * action manager. adjust decides which controls are usable from an enabling flag and the kind of
 * the selected figure. setGatePanel pushes a gate's current settings into the controls, and
 * getLineThickness reads the selected gate's line weight. The constructor ends with adjust(false,
 * null), so the panel starts with the gate controls disabled.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.icons.gates;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class ActiveGateOptionPanel extends AbstractOptionPanel {

	private static final long serialVersionUID = 1L;
	JLabel gateFrequencyLabel;
	protected ColorMenuButton gateTintButton;
	private final FJCheckBox ckEventsInside;
	private final FJCheckBox ckMagnetic;
	private final FJCheckBox ckDrawTinted;
	private final FJCommandButton decreaseScaleBtn;
	private final FJCommandButton increaseScaleBtn;

	@Override
	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	GateWinController getGateWinController() {
		return fController;
	}

	private static final int PANEL_HEIGHT = 36;
	/**
	 * Must be assigned before getGateWinController is called in the constructor, since that getter
	 * returns this field.
	 */
	GateWinController fController;

	public ActiveGateOptionPanel(GateWinController controller) {
		super(new gates());
		Color contentBackground = new Color(0x30302F);
		this.getContentPane().setBackground(contentBackground);
		setAlwaysDisplayCollapsedTitle(true);
		fController = controller;
		final GWActionManager actionManager = getGateWinController().getActionManager();
		// The array is read by position: entries 0 to 2 back the three checkboxes and entry 3
		// backs the tint button, so the action manager's order must match these indices.
		FJAction[] actions = actionManager.getActiveGateActions();
		add(gateFrequencyLabel = makeValueLabel(null));
		ckEventsInside = new FJCheckBox(actions[0]);
		ckEventsInside.setOpaque(false);
		ckEventsInside.setForeground(Color.white);
		ckMagnetic = new FJCheckBox(actions[1]);
		ckMagnetic.setOpaque(false);
		ckMagnetic.setForeground(Color.white);
		ckDrawTinted = new FJCheckBox(actions[2]);
		ckDrawTinted.setOpaque(false);
		ckDrawTinted.setForeground(Color.white);
		gateTintButton = GuiFactory.makeColorMenuButton(actions[3], false);
		gateTintButton.setColor(Color.BLACK);

		increaseScaleBtn = new FJCommandButton(actionManager.get(GWCommand.SCALEFIG_INCREASE), CommandButtonDisplayState.SMALL);
		decreaseScaleBtn = new FJCommandButton(actionManager.get(GWCommand.SCALEFIG_DECREASE), CommandButtonDisplayState.SMALL);
		// Both scale buttons start disabled; the adjust call at the end of the constructor then
		// sets their state from the current selection.
		decreaseScaleBtn.setEnabled(false);
		increaseScaleBtn.setEnabled(false);
		increaseScaleBtn.setFlat(false);
		decreaseScaleBtn.setFlat(false);

		HBox box = new HBox(false, true, ckEventsInside, ckMagnetic, ckDrawTinted, gateTintButton,
				Box.createRigidArea(BoxConstants.SPACE10), Box.createHorizontalGlue(), decreaseScaleBtn,
				Box.createRigidArea(BoxConstants.SPACE10), increaseScaleBtn);
		box.setOpaque(false);
		add(box);

		GuiFactory.setSizes(gateTintButton, new Dimension(20, 20));
		this.setBackground(Color.black);
		this.setOpaque(true);
		this.setName("activeGateOptionPanel");
		adjust(false, null);
	}

	public void adjust(boolean b, Fig fig) {
		// b gates the tint button and the checkboxes only, while the scale buttons follow the
		// selection instead. Example: b true with a pivot gate whose figure is neither quad nor a
		// curly quad leaves draw-tinted and the tint button enabled, but disables events-inside,
		// magnetic and both scale buttons.
		boolean isQuad = fig != null && fig.isQuad();
		boolean isCurlyQuad = fig instanceof FigCurlyQuad;
		boolean isPivot = fig != null && fig.getGate() != null && fig.getGate().isPivotGate();
		ckDrawTinted.setEnabled(b && !isQuad);
		gateTintButton.setEnabled(b && !isCurlyQuad);
		ckEventsInside.setEnabled(b && !isQuad && !isPivot);
		ckMagnetic.setEnabled(b && !isQuad && !isPivot);
		boolean containsScaleableObjects = containsScaleable();
		decreaseScaleBtn.setEnabled(containsScaleableObjects && !isPivot);
		increaseScaleBtn.setEnabled(containsScaleableObjects && !isPivot);

		// Only a disabling call clears the frequency label; an enabling call leaves its text
		// unchanged.
		if (!b) {
			gateFrequencyLabel.setText("");
		}
		// The gray stays on the button until setGatePanel is given a non-null tint color.
		if (isCurlyQuad) {
			gateTintButton.setColor(Color.gray);
		}
	}

	// Enable scale buttons only if selection contains a polygon or a rectangle
	// gate
	private boolean containsScaleable() {
		List<Fig> selectedFigs = fController.getGraphEditor().getSelectedFigs();
		// Returns at the first figure that is not quad and is a FigPoly or FigRect; an empty
		// selection gives false.
		for (Fig fig : selectedFigs) {
			if (!fig.isQuad()) {
				if (fig instanceof FigPoly || fig instanceof FigRect) {
					return true;
				}
			}
		}
		return false;
	}

	public void setGatePanel(boolean eventsInside, boolean magnetic, boolean drawTinted, Color tintColor) {
		ckDrawTinted.setSelected(drawTinted);

		ckEventsInside.setSelected(eventsInside);
		ckMagnetic.setSelected(magnetic);

		// A null tint color leaves the button's current color in place.
		if (tintColor != null) {
			gateTintButton.setColor(tintColor);
			gateTintButton.repaint();
		}
	}

	public LineWeight getLineThickness() {
		final Fig selectedFig = fController.getGraphPanel().getSelectedFig();
		final PopNode node = selectedFig == null ? null : selectedFig.getPopNode();
		// Stays null when nothing is selected, the figure has no PopNode, or the node has no gate.
		LineWeight lwt = null;
		if (node != null && node.getGate() != null) {
			lwt = node.getGate().getLineWeight();
		}
		return lwt;
	}
}
