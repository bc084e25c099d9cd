/*
 * Base action for graph windows that routes a command string to the operation it names. When the
 * controller is a GateWinController, the command string is matched against a chain of GWCommand
 * values. Each match calls a controller operation or a private helper: copying a histogram,
 * statistics or gate XML to the system clipboard, adding the node to the layout editor, or opening
 * a manual gate dialog. Unmatched commands go to the controller's actionPerformed. For other
 * controllers, the inherited handling runs first and then the controller's actionPerformed.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.flowdx.FlowCAPUtil;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.dialog.ManualGateDP;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.WanderlustParameter;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.ClipboardObserver;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

public class GWAction extends FJAction {

	private static final long serialVersionUID = 1L;
	/**
	 * The controller is fixed at construction, and every helper reads the node, sample and panels
	 * from it.
	 */
	protected final AbstractGraphWinController fController;

	public AbstractGraphWinController getController() {
		return fController;
	}

	/**
	 * The cast throws ClassCastException unless the controller is a GateWinController; callers
	 * rely on that being true.
	 */
	public GateWinController getGateWinController() {
		return (GateWinController) fController;
	}

	public GWAction(ActionCommand aCommand, AbstractGraphWinController controller) {
		// The action manager is taken from the controller here. The Tool constructor below takes
		// it as a separate argument.
		super(aCommand, controller.getActionManager());
		fController = controller;
	}

	public GWAction(Tool t, AbstractGraphWinController controller, FJActionManager actionManager) {
		super(t.getActionCommand(), actionManager);
		fController = controller;
	}

	@Override
	public void doAction(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Only gate window controllers get this dispatch. The branches are tested in order and the
		// first match wins.
		if (fController instanceof GateWinController) {
			GateWinController controller = (GateWinController) fController;
			if (GWCommand.TRANSPOSE.match(cmd)) {
				controller.transpose();
			} else if (GWCommand.MANUALGATE.match(cmd)) {
				doManualGateDlog(controller);
			} else if (GWCommand.ADDSTAT.match(cmd)) {
				controller.openStatisticsDialog();
			} else if (GWCommand.COPYHISTOGRAM.match(cmd)) {
				copyText(controller);
			} else if (GWCommand.COPYPICTURETRANS.match(cmd)) {
				controller.doCopy(controller.getNode(), true);
			} else if (GWCommand.COPYPICTURENOTRANS.match(cmd)) {
				controller.doCopy(controller.getNode(), false);
			} else if (GWCommand.COPYSTATS.match(cmd)) {
				copyStatistics();
			} else if (GWCommand.COPYGATE.match(cmd)) {
				copy();
			} else if (GWCommand.COPYLE.match(cmd)) {
				copyToLayout();
			} else if (GWCommand.CLOSE.match(cmd)) {
				controller.close();
			} else if (GWCommand.CLOSEALL.match(cmd)) {
				controller.closeAll();
			} else if (GWCommand.RESET.match(cmd)) {
				controller.resetSize();
				controller.getGraphPanel().graphResized();
			} else if (GWCommand.RESETALL.match(cmd)) {
				controller.getWorkspace().resetAllSize();
			} else if (GWCommand.CREATE_CLUSTER_GATES.match(cmd)) {
				new FlowCAPUtil().createClusterRangeGates(controller.getNode(), "cluster");
			} else if (GWCommand.CREATE_GATES_ON_PEAKS.match(cmd)) {
				new FlowCAPUtil().gateOnPeaks(controller.getPopNode(), controller.getXParm());
			} else if (GWCommand.WANDERLUST.match(cmd)) {
				WanderlustParameter.createWanderLustParameter(controller.getNode().getSample());
			} else if (GWCommand.PIVOTGRAPH.match(cmd)) {
				controller.pivotGraph(!controller.getGraphSpec().isPivot());
			} else if (GWCommand.SPREADZEROES.match(cmd)) {
				// The event source must be a FJCommandToggleButton. Its selected state, not a
				// toggle of the current setting, decides whether zeroes are spread.
				boolean spreadZeroes = ((FJCommandToggleButton) e.getSource()).getActionModel().isSelected();
				controller.spreadZeroes(spreadZeroes);
			} else if (GWCommand.COMPUTEDEGS.match(cmd)) {
				controller.computeDEGs();
			} else {
				// Commands none of the branches know are still handled by the controller.
				getController().actionPerformed(e);
			}
		} else {
			// The superclass runs before the controller sees the event.
			super.doAction(e);
			getController().actionPerformed(e);
		}
	}

	private void doManualGateDlog(GateWinController controller) {
		ManualGateDP manR = new ManualGateDP(controller.getGatePanel(), controller.getPopNode(), controller.getFrame());
		Point loc = controller.getFrame().getLocation();
		Dimension rSize = controller.getFrame().getSize();
		int totalHeight = controller.getGraphPanel().getHeight();
		// Half the width difference centres the dialog on the frame. For example, a 400-wide
		// dialog on a 300-wide frame gives an offset of 50, so the dialog starts 50 pixels left of
		// the frame.
		int horizontalOffset = (manR.getWidth() - rSize.width) / 2;

		// center the dialog horizontally on the window and place it below the graph
		manR.setLocation(loc.x - horizontalOffset, loc.y + totalHeight + 84);

		manR.setVisible(true);
	}

	/**
	 * Copies the node's XML to the clipboard. A missing node does nothing, and a node with no
	 * element copies an empty string. Exceptions are only logged.
	 */
	private void copy() {
		GraphNode node = getGateWinController().getNode();
		if (node == null)
			return;

		SElement element = null;
		try {
			element = node.getElement();
			String str = element == null ? "" : element.getXMLString();
			copyText(str);
		} catch (Exception ex) {
			Debug.println("copyGate ex: " + ex, new Object[0]);
		}
	}

	/**
	 * Wraps the node in a one-item NodeList and shows the layout editor. It adds the node as
	 * figures at point (200, 200), then fires a template-changed event for the layout that was
	 * current when the editor opened.
	 */
	private void copyToLayout() {
		GateWinController controller = getGateWinController();
		GraphNode gn = controller.getNode();
		NodeList nl = new NodeList(gn);
		LEditor leWin = controller.getWorkspace().getLayoutEditor();
		leWin.show();
		Layout selection = leWin.getCurLayout();
		leWin.getEditor().addFigs(nl, new Point(200, 200), null);
		leWin.fireTemplateChanged(new TemplateChangeEvent(leWin, selection));
	}

	private void copyStatistics() {
		String stats = fController.getPopNode().collectStatNodeString();
		copyText(stats);
	}

	/**
	 * Copies the population histogram of the x parameter, formatted through the window's
	 * coordinate transformer. A missing histogram, or one that formats to null or empty text,
	 * leaves the clipboard unchanged.
	 */
	private void copyText(GateWinController controller) {
		Histogram histogram = controller.getPopNode().getHistogramOfThis(controller.getXParm().getName(), 0, false);
		CoordinateTransformer ct = controller.getCoordinateTransformer();
		if (histogram == null)
			return;
		String str = histogram.toString(ct);
		if (str != null && str.length() > 0)
			copyText(str);
	}

	/**
	 * The StringSelection is handed to a ClipboardObserver as owner. A null string is replaced by
	 * a fixed placeholder text, so the clipboard is always given some content.
	 */
	private void copyText(String str) {
		String theText = str;
		try {
			Clipboard systemClipboard = fController.getGraphPanel().getToolkit().getSystemClipboard();
			if (theText == null)
				theText = "Hello from FensaZa";
			systemClipboard.setContents(new StringSelection(theText), new ClipboardObserver());
		} catch (Exception ex) {
			// Clipboard failures, such as the system clipboard being unavailable, are logged and
			// printed but not passed on to the caller.
			Debug.println("copyText ex: " + ex, new Object[0]);
			ex.printStackTrace();
		}
	}
}
