/*
 * Option panel for the active gate: a frequency label, three checkboxes and a tint color button
 * bound to the first four active-gate actions, plus decrease and increase scale buttons. adjust
 * enables these controls from an on/off flag, the kind of fig given, and the editor's current
 * selection. setGatePanel pushes a gate's flags and color into the controls, and getLineThickness
 * reads the line weight of the selected fig's gate.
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
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class ActiveGateOptionPanel extends AbstractOptionPanel {
	private static final long serialVersionUID = 1L;
	JLabel gateFrequencyLabel;
	protected ColorMenuButton gateTintButton;
	private final FJCheckBox  ckEventsInside, ckMagnetic, ckDrawTinted;
	private final FJCommandButton decreaseScaleBtn;
	private final FJCommandButton increaseScaleBtn;
	/**
	 * Fixed height reported through getPanelHeight.
	 */
	private static final int PANEL_HEIGHT = 36;

	@Override
	public int getPanelHeight() {
		return PANEL_HEIGHT;
	}

	GateWinController fController;

	GateWinController getGateWinController() {
		return fController;
	}

    //---------------------------------------------------------------------------------
	public ActiveGateOptionPanel(GateWinController controller) {
		super(new gates());

		setAlwaysDisplayCollapsedTitle(true);
		fController = controller;
		GWActionManager am = getGateWinController().getActionManager();
		// Needs at least four entries, in this order: 0 events inside, 1 magnetic, 2 draw tinted,
		// 3 tint color.
		FJAction[] actions = am.getActiveGateActions();
		add(gateFrequencyLabel = makeValueLabel(null));

		ckEventsInside 	= new FJCheckBox(actions[0]);
		ckMagnetic      = new FJCheckBox(actions[1]);
		ckDrawTinted 	= new FJCheckBox(actions[2]);
		gateTintButton = GuiFactory.makeColorMenuButton(actions[3], false);
		// Black is the starting tint until setGatePanel or adjust changes it.
		gateTintButton.setColor(Color.BLACK);
		increaseScaleBtn = new FJCommandButton(am.get(GWCommand.SCALEFIG_INCREASE),
				CommandButtonDisplayState.SMALL);
		decreaseScaleBtn = new FJCommandButton(am.get(GWCommand.SCALEFIG_DECREASE),
				CommandButtonDisplayState.SMALL);
		// Both start disabled; the adjust call at the end of the constructor then sets them from
		// the current selection.
		decreaseScaleBtn.setEnabled(false);
		increaseScaleBtn.setEnabled(false);
		// scale buttons are drawn non-flat
		increaseScaleBtn.setFlat(false);
		decreaseScaleBtn.setFlat(false);

		HBox hBox = new HBox(false, true,
				ckEventsInside,
				ckMagnetic,
				ckDrawTinted,
				gateTintButton,
				Box.createRigidArea(BoxConstants.SPACE10),
				Box.createHorizontalGlue(),
				decreaseScaleBtn,
				Box.createRigidArea(BoxConstants.SPACE10),
				increaseScaleBtn);
		add(hBox);
		
		GuiFactory.setSizes(gateTintButton, new Dimension(20,20));

		setOpaque(false);
		setName("activeGateOptionPanel");
		// Starts with every gate control off and the frequency label cleared.
		adjust(false, null);
	}

	//----------------------------------------------------------------------------
	public void adjust(boolean onOff, Fig fig) {
	    // Example: with onOff true and a FigCurlyQuad whose isQuad is true, all three checkboxes
	    // and the tint button are disabled, and the tint shows gray. A non-quad, non-curly fig
	    // with onOff true enables all four controls.
	    final boolean isQuad = fig != null && fig.isQuad();
		final boolean isCurly = fig instanceof FigCurlyQuad;
		ckDrawTinted.setEnabled(onOff && !isQuad);
		gateTintButton.setEnabled(onOff && !isCurly);
		ckEventsInside.setEnabled(onOff && !isQuad);
		ckMagnetic.setEnabled(onOff && !isQuad);
		// The scale buttons ignore onOff and fig and depend only on the editor's selection.
		boolean isScaleable = containsScaleable();
		decreaseScaleBtn.setEnabled(isScaleable);
		increaseScaleBtn.setEnabled(isScaleable);
		// The label is only cleared here; turning the panel on does not fill it.
		if (!onOff)
			gateFrequencyLabel.setText("");
		// Gray replaces the shown tint for curly figs; a later setGatePanel call with a color
		// replaces it again.
		if ( isCurly)
			gateTintButton.setColor(Color.gray);
	}
	
	//-------------------------------------------------------------------------------------------
	private boolean containsScaleable() {
		Iterable<Fig> figs = fController.getGraphEditor().getSelectedFigs();
		for (Fig f : figs) {
			// Example: a selection of one quad and one FigRect returns true because of the rect.
			// An empty selection, or one holding only quads, returns false.
			if (!f.isQuad() && (f instanceof FigPoly || f instanceof FigRect)) {
				return true;
			}
		}
		return false;
	}
	//----------------------------------------------------------------------------
	public void setGatePanel(boolean containsTrue, boolean isMagnet, boolean drawTinted, Color color) {
		ckDrawTinted.setSelected(drawTinted);
		ckEventsInside.setSelected(containsTrue);
		ckMagnetic.setSelected(isMagnet);
		// A null color leaves the current tint unchanged.
		if (color != null) {
			gateTintButton.setColor(color);
			gateTintButton.repaint();
		}
	}
	
	//----------------------------------------------------------------------------
	public LineWeight getLineThickness() {
		// Returns null when there is no selected fig, the fig has no pop node, or the node has no
		// gate.
		Fig fig = fController.getGraphPanel().getSelectedFig();
		LineWeight lineWeight = null;
		PopNode pn = fig == null ? null : fig.getPopNode();
		if (pn != null) {
			if(pn.getGate() != null)
				lineWeight = pn.getGate().getLineWeight();
		}
		return lineWeight;
	}
}
