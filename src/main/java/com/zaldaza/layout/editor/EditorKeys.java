package com.zaldaza.layout.editor;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.layout.base.KeyAction;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Listens to key strokes in editors.
 *
 */
public class EditorKeys implements KeyListener, StringDefs {
	// Editor used for keys
	Editor fEditor = null;

	// --Keyboard strings
	private static String NudgeLeft = "le.string.nudgeleft";
	private static String NudgeRight = "le.string.nudgeright";
	private static String NudgeUp = "le.string.nudgeup";
	private static String NudgeDown = "le.string.nudgedown";

	// Tool keyboard strings
	public static final String Arrow = "gw.tool.arrow";
	public static final String Rectangle = "Rectangle";
	public static final String Polygon = "gw.tool.polygon";
	public static final String Ellipse = "gw.tool.ellipse";
	public static final String Range = "gw.tool.range";
	public static final String Quad = "gw.tool.quad";
	public static final String CurlyQuad = "gw.tool.curlyquad";
	public static final String SpiderQuad = "gw.tool.spiderquad";
	public static final String Pencil = "gw.tool.pencil";
	public static final String Autogate = "gw.tool.autogate";

	public static final String RoundRectangle = "le.tool.roundrect";

	/**
	 * Constructor--attached to Editor paramater
	 *
	 * @param editor
	 *            is the Editor attached to these key strokes
	 */
	public EditorKeys(Editor editor) {
		fEditor = editor;
	}

	public void setupKeyListener(JPanel pnlGef) {
		// No listener or bindings in headless mode or without a panel.
		if (pnlGef == null || fEditor.getWorkspace().isHeadless())
			return;

		initKeys(pnlGef);
		pnlGef.setFocusable(true);

		// Adds this listener only once, so repeated setup never handles each key more than once.
		KeyListener[] listeners = pnlGef.getKeyListeners();
		boolean foundListener = false;
		for (KeyListener l : listeners) {
			if (l == this)
				foundListener = true;
		}
		if (!foundListener)
			pnlGef.addKeyListener(this);
		pnlGef.requestFocusInWindow();
	}

	public void detachKeyListener(JPanel panel) {
		panel.removeKeyListener(this);
	}

	/**
	 * initialize key binding
	 *
	 * @param comp
	 *            is graph component in which to bind keys
	 */
	public void initKeys(JComponent comp) {
		if (comp == null)
			return;

		// The platform menu shortcut modifier: Command on macOS, Ctrl elsewhere.
		int ctlMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		int shiftMask = InputEvent.SHIFT_MASK;
		
		// commands for creating tools in FensaZa graph...
		if (comp instanceof FensaZaGraph) {
			//set regular tool keys
			bindKey(Arrow, KeyEvent.VK_S, 0, comp);
			bindKey(Ellipse, KeyEvent.VK_E, 0, comp);
			bindKey(Pencil, KeyEvent.VK_F, 0, comp);
			bindKey(Autogate, KeyEvent.VK_A, 0, comp);
			bindKey(Polygon, KeyEvent.VK_P, 0, comp);
			bindKey(Range, KeyEvent.VK_I, 0, comp);
			bindKey(Rectangle, KeyEvent.VK_R, 0, comp);
			bindKey(Quad, KeyEvent.VK_Q, 0, comp);
			bindKey(SpiderQuad, KeyEvent.VK_X, 0, comp);
			bindKey(CurlyQuad, KeyEvent.VK_C, 0, comp);

		}
		else {
			// Outside graphs, shortcut+Escape aborts a polygon, shortcut+Space completes it, and
			// plain Escape toggles chart editing.
			bindKey(LEActionManager.AbortPolygon, KeyEvent.VK_ESCAPE, ctlMask, comp);
			bindKey(LEActionManager.CompletePolygon, KeyEvent.VK_SPACE, ctlMask, comp);
			bindKey(LEActionManager.ToggleEditChart, KeyEvent.VK_ESCAPE, 0, comp);
		}
		// commands for nudging with arrow keys or shift-arrow keys
		bindKey(NudgeLeft, KeyEvent.VK_LEFT, 0, comp);
		bindKey(NudgeRight, KeyEvent.VK_RIGHT, 0, comp);
		bindKey(NudgeUp, KeyEvent.VK_UP, 0, comp);
		bindKey(NudgeDown, KeyEvent.VK_DOWN, 0, comp);

		// Shift+arrow is bound to the same commands as the plain arrows.
		bindKey(NudgeLeft, KeyEvent.VK_LEFT, shiftMask, comp);
		bindKey(NudgeRight, KeyEvent.VK_RIGHT, shiftMask, comp);
		bindKey(NudgeUp, KeyEvent.VK_UP, shiftMask, comp);
		bindKey(NudgeDown, KeyEvent.VK_DOWN, shiftMask, comp);
	}

	/**
	 * Bind the keyCode and modifier to command.
	 *
	 * @param command
	 *            is the action command matching the key
	 * @param keyCode
	 *            is the key pressed
	 * @param modifiers
	 *            is the key modifier for the key pressed
	 * @param comp
	 *            is the component for where this key press triggers the command
	 */
	public void bindKey(String command, int keyCode, int modifiers, JComponent comp)
	{
		// Binding a command again replaces its action, so each command name maps to one KeyAction.
		comp.getInputMap().put(KeyStroke.getKeyStroke(keyCode, modifiers), command);
		comp.getActionMap().put(command, new KeyAction(command, fEditor));
	}

	@Override
	public void keyTyped(KeyEvent e) {
		if (fEditor instanceof LayoutEditor) {
			((LayoutEditor) fEditor).dispatchKeyEvent(e, false);
			if (e.isConsumed())
				return;
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int code = e.getKeyCode();
		// The layout editor sees the key first; if it consumes the key, no handling below runs.
		if (fEditor instanceof LayoutEditor)
			((LayoutEditor) fEditor).dispatchKeyEvent(e, true);
		if (e.isConsumed())
			return;

		// While a polygon is being edited in a graph, keys edit the polygon.
		if (fEditor instanceof GraphEditor && fEditor.getEditFig() != null && fEditor.getEditFig() instanceof FigPoly) {
			FigPoly fig = (FigPoly) fEditor.getEditFig();
			if (isDeleteKey(code))
				fig.removePoint(fig.getNPts() - 1);
			else if (code == KeyEvent.VK_ESCAPE)
				fEditor.abortItemCreation();
			else if (code == KeyEvent.VK_SPACE)
				fEditor.completeItemCreation();

			fEditor.repaint();
			return;
		}

		// nudge directions: 1 left, 2 right, 3 up, 4 down
		if (code == KeyEvent.VK_LEFT || code == KeyEvent.VK_KP_LEFT) {
			nudge(e, 1);
		} else if (code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_KP_RIGHT) {
			nudge(e, 2);
		} else if (code == KeyEvent.VK_UP || code == KeyEvent.VK_KP_UP) {
			nudge(e, 3);
		} else if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_KP_DOWN) {
			nudge(e, 4);
		} else if (code == KeyEvent.VK_PAGE_DOWN || code == KeyEvent.VK_PAGE_UP) {
			fEditor.getController().doPageUpDown(e);
		}
		else if (code == KeyEvent.VK_ESCAPE) {
			fEditor.getController().doEscapeAction();
		}
		else if (isDeleteKey(code)) {
			fEditor.deleteSelection();
		}

		// Space is consumed here, so nothing after this listener handles it again.
		if (code == KeyEvent.VK_SPACE) {
			fEditor.getController().doSpaceBar(e);
			e.consume();
		}

		FJActionManager mgr = fEditor.getActionManager();
		// Runs after every unconsumed key, so the enabled state of actions follows the new state.
		if (mgr != null)
		 	mgr.adjust(); // might have entered a state where it could complete
		// polygon; also adjust for movement of objects
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (fEditor instanceof LayoutEditor) {
			((LayoutEditor) fEditor).dispatchKeyEvent(e, false);
		}
		if (e.isConsumed())
			return;
	}

	/**
	 * The step of an arrow key press, as nudge takes it: 1, doubled with Alt, doubled with
	 * Ctrl/Command, tripled with Shift.
	 */
	public static int getAmount(KeyEvent e) {
		int rate = 1;
		if (e.isAltDown())
			rate *= 2;
		if (SwingUtil.isControlDown(e))
			rate *= 2;
		if (e.isShiftDown())
			rate *= 3;
		return rate;
	}

	/**
	 * nudge arrow based on key direction
	 */
	public final void nudge(KeyEvent e, int dir) {
		if (fEditor.getSelectedCount() < 1)
			return;
		// Step multipliers: Alt ×2, Ctrl ×2, Shift ×3. For example, all three held gives 1×2×2×3 =
		// 12.
		int rate = 1;

		boolean isOptDown = e.isAltDown(), isCommandDown = SwingUtil.isControlDown(e), isShiftDown = e.isShiftDown();
		
		if (isOptDown)
			rate *= 2;
		if (isCommandDown)
			rate *= 2;
		if (isShiftDown)
			rate *= 3;

		// if nudging points, need to clear previous point
		fEditor.setPrevPoint(null);
		// Without gate-edit permission an authorization dialog is shown instead. The key is still
		// consumed and the editor repainted.
		if (!fEditor.getWorkspace().getPrefs().canEditGates()) {
			SDialogs.authFail();
		} else
			fEditor.getFigLayer().nudge(dir, rate);
		fEditor.repaint();
		e.consume();
	}

	/**
	 * Determine whether this key is one that means "delete" to us.
	 */
	private boolean isDeleteKey(int code) {
		return code == KeyEvent.VK_BACK_SPACE || code == KeyEvent.VK_DELETE;
	}

	void dumpArray(String prefix, Object[] objs) {
		System.out.println(prefix);
		for (Object obj : objs)
			System.out.println(obj);
	}
}
