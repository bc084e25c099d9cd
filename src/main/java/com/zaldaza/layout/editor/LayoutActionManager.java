/*
 * Builds and holds the layout editor's ribbon actions, each bound to one editor: selection
 * commands, drawing-tool switches, alignment, stacking order, grouping, properties and text
 * formatting. The constructor only stores the editor, so setupEditorActions must run before any
 * getter, array method or adjust. Until then every action field is null: the getters return null,
 * the array methods return arrays of nulls, and adjust throws a NullPointerException. adjust is
 * the hook that turns order and grouping commands on or off from the current selection.
 */
package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.actions.LEFontAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.actions.FJAlignAction;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.layout.editor.actions.LEGroupAction;
import com.zaldaza.layout.editor.actions.LEOrderAction;
import com.zaldaza.layout.editor.actions.LEPropertiesAction;
import com.zaldaza.layout.editor.actions.LESelectionAction;
import com.zaldaza.layout.editor.actions.LESetToolAction;
import com.zaldaza.lib.FJRibbonActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.text.FontCommand;
import com.zaldaza.lib.i18n.DictKey;

abstract public class LayoutActionManager extends FJRibbonActionManager {
	/**
	 * Localized labels with a leading space, looked up once when the class loads, so a later
	 * change in the dictionary does not reach them.
	 */
	public static String Off = " " + new DictKey("fj.string.off").lookup();
	public static String On = " " + new DictKey("fj.string.on").lookup();

	/**
	 * Builds a new array on each call, with the order commands first and grouping last.
	 */
	public FJAction[] getOrderActions() {
		return new FJAction[]{aBringForward, aBringToFront, aSendBackward, aSendToBack, aGroup, aUngroup};
	}

	/**
	 * The spread and align-to-grid actions are created in setupEditorActions but belong to neither
	 * alignment array.
	 */
	public FJAction[] getVAlignActions() {
		return new FJAction[]{aTops, aBottoms, aVCenters, aVSpacing};
	}

	public FJAction[] getHAlignActions() {
		return new FJAction[]{aLefts, aRights, aHCenters, aHSpacing};
	}

	protected LESelectionAction aInvertSelection;
	protected LESelectionAction aDeleteSelection;
	protected LESelectionAction aSelectAll;
	protected FJAction aTops, aBottoms, aVCenters, aVSpacing, aVSpread, aLefts, aRights, aHCenters;
	protected FJAction aHSpacing, aHSpread, aAlignToGrid;
	protected LEOrderAction aSendToBack, aBringToFront, aSendBackward, aBringForward;
	protected FJAction aGroup, aUngroup;
	protected FJAction aDuplicateSelection;
	protected FJSetToolAction aSetToolArrow, aSetToolBox, aSetToolLine, aSetToolTable, aSetToolPlate, aSetToolStyledText,
			aSetToolStatTable, aSetToolDiffTable, aSetToolZoom;
	protected FJSetToolAction aSetToolURL, aSetToolEllipse, aSetToolRoundRect, aSetToolDiamond, aSetToolTriangle;
	protected LEPropertiesAction aProperties;
	/**
	 * Font actions have package access, unlike the protected fields above, so only classes in this
	 * package can reach them.
	 */
	LEFontAction aSize, aFont, aColor, aIndentLess, aIndentMore, aBold, aItalic, aUnderline, aStrikethru;
	LEFontAction aJustleft, aJustCenter, aJustRight, aJustFill;
	/**
	 * The editor given at construction; the alignment actions and getWorkspace use this rather
	 * than the setupEditorActions argument.
	 */
	protected final LEditor fLEditor;

	public LayoutActionManager(LEditor editor) {
		// The superclass receives the workspace the editor has at this moment.
		super(editor, editor.getWorkspace());
		fLEditor = editor;
	}

	/**
	 * Runs the base createActions first, then creates each editor action. Calling it again
	 * replaces every action with a new instance, so actions fetched earlier through the getters
	 * are no longer the ones adjust enables.
	 */
	public void setupEditorActions(LEditor editor) {
		super.createActions();
		aDuplicateSelection = new LESelectionAction(LECommand.SELECT_DUPLICATE, editor);
		aDeleteSelection = new LESelectionAction(LECommand.SELECT_DELETE, editor);
		aInvertSelection = new LESelectionAction(LECommand.SELECT_INVERT, editor);
		aSelectAll = new LESelectionAction(LECommand.SELECT_ALL, editor);
		aSetToolArrow = new LESetToolAction(Tool.ARROW, editor);
		aSetToolBox = new LESetToolAction(Tool.BOX, editor);
		aSetToolLine = new LESetToolAction(Tool.LINE, editor);
		aSetToolTable = new LESetToolAction(Tool.GRID, editor);
		aSetToolPlate = new LESetToolAction(Tool.PLATE, editor);
		aSetToolStyledText = new LESetToolAction(Tool.STYLEDTEXT, editor);
		aSetToolStatTable = new LESetToolAction(Tool.STATTABLE, editor);
		aSetToolDiffTable = new LESetToolAction(Tool.DIFFERENCE_TABLE, editor);
		aSetToolZoom = new LESetToolAction(Tool.ZOOM, editor);
		aSetToolEllipse = new LESetToolAction(Tool.ELLIPSE, editor);
		aSetToolRoundRect = new LESetToolAction(Tool.ROUNDRECT, editor);
		aSetToolURL = new LESetToolAction(Tool.URLVIEW, editor);
		aSetToolDiamond = new LESetToolAction(Tool.DIAMOND, editor);
		aSetToolTriangle = new LESetToolAction(Tool.TRIANGLE, editor);
		// Alignment actions bind to fLEditor, while every other action here binds to the
		// parameter; the two differ only if another editor is passed in.
		aTops = new FJAlignAction(LECommand.ALIGN_V_TOP, fLEditor);
		aBottoms = new FJAlignAction(LECommand.ALIGN_V_BOTTOM, fLEditor);
		aVCenters = new FJAlignAction(LECommand.ALIGN_V_CENTER, fLEditor);
		aVSpacing = new FJAlignAction(LECommand.ALIGN_V_SPACING, fLEditor);
		aVSpread = new FJAlignAction(LECommand.ALIGN_V_SPREAD, fLEditor);
		aLefts = new FJAlignAction(LECommand.ALIGN_H_LEFT, fLEditor);
		aRights = new FJAlignAction(LECommand.ALIGN_H_RIGHT, fLEditor);
		aHCenters = new FJAlignAction(LECommand.ALIGN_H_CENTER, fLEditor);
		aHSpacing = new FJAlignAction(LECommand.ALIGN_H_SPACING, fLEditor);
		aHSpread = new FJAlignAction(LECommand.ALIGN_H_SPREAD, fLEditor);
		aAlignToGrid = new FJAlignAction(LECommand.ALIGN_GRID, fLEditor);
		aProperties = new LEPropertiesAction(LECommand.FIGPROPERTIES, editor);
		aGroup = new LEGroupAction(LECommand.GROUP, editor);
		aUngroup = new LEGroupAction(LECommand.UNGROUP, editor);
		aSendToBack = new LEOrderAction(LECommand.ORDER_BACK, editor);
		aSendBackward = new LEOrderAction(LECommand.ORDER_BACKWARD, editor);
		aBringToFront = new LEOrderAction(LECommand.ORDER_FRONT, editor);
		aBringForward = new LEOrderAction(LECommand.ORDER_FORWARD, editor);
		// Each font action carries one FontCommand, covering family, color, size, indent, style
		// and justification.
		aFont = new LEFontAction(FontCommand.FAMILY, editor);
		aColor = new LEFontAction(FontCommand.COLOR, editor);
		aSize = new LEFontAction(FontCommand.SIZE, editor);
		aIndentLess = new LEFontAction(FontCommand.INDENTLESS, editor);
		aIndentMore = new LEFontAction(FontCommand.INDENTMORE, editor);
		aBold = new LEFontAction(FontCommand.BOLD, editor);
		aItalic = new LEFontAction(FontCommand.ITALIC, editor);
		aUnderline = new LEFontAction(FontCommand.UNDERLINE, editor);
		aStrikethru = new LEFontAction(FontCommand.STRIKETHRU, editor);

		aJustleft = new LEFontAction(FontCommand.JUSTIFYLEFT, editor);
		aJustCenter = new LEFontAction(FontCommand.JUSTIFYCENTER, editor);
		aJustRight = new LEFontAction(FontCommand.JUSTIFYRIGHT, editor);
		aJustFill = new LEFontAction(FontCommand.JUSTIFYFILL, editor);

	}

	/**
	 * Order commands need at least one orderable figure, and Group needs two or more selected, so
	 * one selected figure leaves Group disabled. Whether Ungroup applies is decided entirely by
	 * the caller.
	 */
	public void adjust(int numSelectedFigs, int numOrderedFigs, boolean canUngroup) {
		boolean orderCmds = numOrderedFigs > 0;
		aBringForward.setEnabled(orderCmds);
		aBringToFront.setEnabled(orderCmds);
		aSendBackward.setEnabled(orderCmds);
		aSendToBack.setEnabled(orderCmds);

		aGroup.setEnabled(numSelectedFigs > 1);
		aUngroup.setEnabled(canUngroup);
	}

	/**
	 * Each getter returns null until setupEditorActions has run.
	 */
	public FJAction getDeleteAction() {
		return aDeleteSelection;
	}

	public FJAction getDuplicateAction() {
		return aDuplicateSelection;
	}

	public FJAction getPropertiesAction() {
		return aProperties;
	}

	public FJAction getGroupAction() {
		return aGroup;
	}

	public FJAction getUngroupAction() {
		return aUngroup;
	}

	/**
	 * Asks the editor on every call, so the result follows the editor's current workspace rather
	 * than the one handed to the superclass at construction.
	 */
	@Override
	public Workspace getWorkspace() {
		return fLEditor.getWorkspace();
	}

}
