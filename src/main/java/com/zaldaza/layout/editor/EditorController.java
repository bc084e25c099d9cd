package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterController;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * EditorController is the "C" of MVC for Editor.
 *
 */

public class EditorController implements ActionListener {
	public enum ScaleType {
		SCALE_TO_HEIGHT, // scaling based on the height of the layout
		SCALE_TO_PAGE, // scaling based on the least axis of the page
		SCALE_TO_WIDTH; // scaling based on the width of the layout
	}

	protected final Editor fEditor;
	protected Guide guide;
	private static final Color DEFAULT_COLOR = Color.BLACK;
	private EditorKeys editorKeys;
	protected boolean isActive;
	protected boolean isInBatch;

	// default tool for gate creation graphs
	private Tool fDefaultTool = FJPrefs.getPrefs().getDefaultGateTool();

	private boolean savesGrid;

	public EditorController(Editor gefEditor) {
		fEditor = gefEditor;
	}

	protected void init()
	{
		editorKeys = new EditorKeys(fEditor);
		guide = new GuideGrid(fEditor);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (fEditor.getGraphController() != null)
			fEditor.getGraphController().actionPerformed(e);
	}

	/**
	 * Returns true only when the command was handled here, so callers can try other handlers on
	 * false. A null command is never handled. Fig-chart commands are checked first, so they always
	 * go to the selected figs even if another branch would also match.
	 */
	public boolean handleAction(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd == null)
			return false;
		if (LEActionManager.isFigChartCommand(cmd))
			sendCommandToSelection(cmd);
		else if (FJCommand.UNDO.match(cmd)) {
			fEditor.undo();
			repaint();
		} else if (FJCommand.CLEAR.match(cmd))
			fEditor.clear();
		else if (FJCommand.SelectAll.match(cmd)) {
			fEditor.getFigLayer().selectAll();
			repaint();
		} else if (LECommand.SHOWGRID.match(cmd)) {
			toggleGrid();
		} else if (LECommand.OPENWORKSPACE.match(cmd)) {
			doViewWorkspace();
		} else
			return false;
		return true;
	}

	/**
	 * Sends the command to each selected fig in turn. A null selection does nothing.
	 */
	protected void sendCommandToSelection(String cmd) {
		FigList sel = fEditor.getSelectedFigs();
		if (sel != null)
			for (int i = 0; i < sel.size(); i++) {
				sel.get(i).doCommand(cmd);
			}
	}

	LayerDiagram getFigLayer() {
		return fEditor.getFigLayer();
	}

	protected FJCanvasPanel getGefPanel() {
		return fEditor.getCanvasPanel();
	}

	protected void repaint() {
		fEditor.repaint();
	}

	/**
	 * @return the guide
	 */
	public Guide getGuide() {
		return guide;
	}

	/**
	 * @return the editorKeys
	 */
	public EditorKeys getEditorKeys() {
		return editorKeys;
	}

	/**
	 * @return the isActive
	 */
	public boolean isActive() {
		return isActive;
	}

	/**
	 * @param isActive
	 *            the isActive to set
	 */
	public void setActive(boolean isActive) {
		// Clears the selection before switching state, so a selection never carries over from one
		// active state to the other.
		fEditor.deselectAll();
		this.isActive = isActive;
	}

	/**
	 * Child controllers can over-ride it as they do not support having fig charts.
	 */
	public boolean mayContainFigCharts() {
		return true;
	}

	protected Color getDefaultColor() {
		return DEFAULT_COLOR;
	}

	public Tool getDefaultTool() {
		return fDefaultTool;
	}

	public void setDefaultTool(Tool tool) {
		fDefaultTool = tool;
	}

	protected void showAlignmentPalette() {
		// does nothing by default
	}

	/**
	 * Brings the workspace to front.
	 *
	 */
	public void doViewWorkspace() {
		fEditor.getWorkspace().getViewMgr().bringToFront();
	}

	public void resetTool() {
		if (fEditor.getToolBar() != null)
			fEditor.getToolBar().resetTool();
		repaint();
	}

	public void handleToolKey(int keyCode) {
		// does nothing by default
	}

	/**
	 * Implementation of the escape key. Does nothing by default.
	 *
	 */
	public void doEscapeAction() {
		// does nothing by default
	}

	public void doDeleteAction() {
		// does nothing by default
	}

	/**
	 *
	 * Implementation of 'Space Bar' action for GateTool and Arrow
	 *
	 * @param e
	 *            is from graph view key listener
	 */
	public void doSpaceBar(KeyEvent e) {
		// Space does nothing when there is no graph controller or when it is a
		// DerivedParameterController.
		AbstractController controller = fEditor.getGraphController();
		if (controller == null || controller instanceof DerivedParameterController)
			return;

		// space with shift, ctrl or alt moves to the previous sibling
		FJAction moveToSiblingNextAction;
		// Holding any one of Shift, Ctrl or Alt turns the move around, to the previous sibling.
		boolean moveToPrevious = e.isShiftDown() || e.isControlDown() || e.isAltDown();
		if (moveToPrevious)
			moveToSiblingNextAction = controller.getMoveToSiblingPreviousAction();
		else
			moveToSiblingNextAction = controller.getMoveToSiblingNextAction();
		// If the controller has no action for that direction, the key does nothing.
		if (moveToSiblingNextAction != null)
			moveToSiblingNextAction
					.doAction(new ActionEvent(e.getSource(), 0, moveToSiblingNextAction.getActionCmd()));
	}

	/**
	 * Default behavior is to paginate when PAGE_UP/DOWN pressed. Otherwise - ignore.
	 *
	 * @param e
	 *            is the key event
	 */
	public void doPageUpDown(KeyEvent e) {
		AbstractController controller = fEditor.getGraphController();
		if (controller == null || controller instanceof DerivedParameterController)
			return;

		// Page Down moves to the next sibling; any other key (in practice Page Up) moves to the
		// previous one.
		boolean nextSibling = e.getKeyCode() == KeyEvent.VK_PAGE_DOWN;
		FJAction nextSiblingAction;
		if (nextSibling)
			nextSiblingAction = controller.getMoveToSiblingNextAction();
		else
			nextSiblingAction = controller.getMoveToSiblingPreviousAction();
		if (nextSiblingAction != null)
			nextSiblingAction
					.doAction(new ActionEvent(e.getSource(), 0, nextSiblingAction.getActionCmd()));
	}

	public void suppressGrid() {
		if (fEditor.getGridLayer() == null)
			return;
		// Saves the current visibility so restoreGrid can bring it back. A second call before
		// restoreGrid saves the hidden state, not the original one.
		savesGrid = fEditor.getGridLayer().isVisible();
		fEditor.getGridLayer().setVisible(false);
	}

	/**
	 * Applies the visibility saved by the last suppressGrid; before any call that value is false.
	 */
	public void restoreGrid() {
		if (fEditor.getGridLayer() != null)
			fEditor.getGridLayer().setVisible(savesGrid);
	}

	public void toggleGrid() {
		if (fEditor.getGridLayer() == null)
			return;
		// Flips the flag on the current Layout rather than on the grid layer, then adjusts the
		// layout editor so the change shows.
		LEditor editor = fEditor.getWorkspace().getLayoutEditor();
		Layout layout = editor.getCurLayout();
		layout.setShowGrid(!layout.isShowGrid());
		editor.adjust();
		repaint();
	}

	/**
	 * By default we do not support crosshair.
	 */
	public boolean isCrosshairEnabled() {
		return false;
	}

	public void incrementIteration(int howMuch) {
	}

	public boolean wantsNewFigs() {
		return true;
	}
}
