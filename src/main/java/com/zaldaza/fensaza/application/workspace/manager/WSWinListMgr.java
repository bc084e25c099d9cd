package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.application.workspace.manager.CtlrListMgr;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class WSWinListMgr extends CtlrListMgr {
	public WSWinListMgr(Workspace wsp) {
		super(wsp);
	}

	public AbstractController getActiveController() {
		// Returns the first controller whose frame is active; null entries and frameless
		// controllers are skipped.
		for (AbstractController ctlr : fControllerList) {
			if ((ctlr != null) && (ctlr.getJFrame() != null) && ctlr.getJFrame().isActive()) {
				return ctlr;
			}
		}
		return null;
	}

	/**
	 * Finds all graph window controllers associated with an AppNode
	 */
	public List<AbstractGraphWinController> findGraphWinControllers(AppNode node) {
		return findControllers(node, AbstractGraphWinController.class);
	}

	/**
	 * finds all the controllers of some type associated with an AppNode
	 */
	public <T extends AbstractController> List<T> findControllers(AppNode node, Class<T> cls) {
		List<T> list = new ArrayList();
		for (AbstractController ctlr : fControllerList) {
			if (cls.isInstance(ctlr)) {
				T idc = (T) ctlr;
				// Matches the node by identity; controllers of a subclass of cls are included.
				if (idc.getNode() == node) {
					list.add(idc);
				}
			}
		}
		return list;
	}

	/** Returns true if any of the graph windows associated with this workspace has been resized. */
	public boolean anyResized() {
		for (AbstractController ctlr : fControllerList) {
			if (ctlr instanceof AbstractGraphWinController) {
				AbstractGraphWinController gwc = (AbstractGraphWinController) ctlr;
				if (gwc.isResized())
					return true;
			}
		}
		return false;
	}

	public JFrame find(AppNode node) {
		AbstractGraphWinController ctlr = ArrayUtil.first(findGraphWinControllers(node));
		return (ctlr == null) ? null : ctlr.getJFrame();
	}

	/**
	 * Finds and shows the JFrame of a controller of the given type for node. Returns null if it could not be found.
	 */
	public <T extends AbstractController> T findAndShow(AppNode node, Class<T> cls) {
		// Returns null both when no controller exists and when WindowManager.show reports failure.
		AbstractController ctlr = ArrayUtil.first(findControllers(node, cls));
		if (ctlr != null) {
			return WindowManager.show(ctlr.getJFrame()) ? (T) ctlr : null;
		}
		return null;
	}

	/**
	 * Find graphWindows on the specified sample and move them the specified direction.
	 * 
	 * @param sample
	 * @param windowDirection
	 *            +1 is to the "next" group and -1 is to the "previous" group
	 * @return always null
	 */
	public AbstractGraphWinController moveSamplesWindowsToSibling(Sample sample, int windowDirection) {
		// Only direction values of exactly +1 or -1 act; other values do nothing for each window.
		for (AbstractGraphWinController ctlr : ArrayUtil.findAll(fControllerList, AbstractGraphWinController.class)) {
			if (ctlr != null && ctlr.getNode() != null) {
				if (sample == ctlr.getNode().getSample()) {
					FJAction action = null;

					if (windowDirection == 1) // to the "next" group
						action = ctlr.getMoveToSiblingNextAction();
					else if (windowDirection == -1) // to the "previous"
						// group
						action = ctlr.getMoveToSiblingPreviousAction();

					if (action != null)
						action.actionPerformed(new ActionEvent(ctlr, 0, ""));

				}
			}
		}
		return null;
	}

	public void disposeAllGWs() {
		// Walks backward because removeCtlr shrinks the list, so earlier indices stay valid.
		for (int i = fControllerList.size() - 1; i >= 0; --i) {
			AbstractController ctlr = fControllerList.get(i);
			if (ctlr instanceof AbstractGraphWinController) {
				// Removed from the list before its frame is disposed.
				removeCtlr(ctlr);

				// close/dispose graph window
				JFrame frame = ctlr.getJFrame();
				if (frame != null) {
					frame.setVisible(false);
					frame.dispose();
				}
			}
		}

	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (AbstractController ctlr : fControllerList) {
			sb.append(ctlr).append(' ');
		}
		return sb.toString();
	}

	/**
	 * Currently does nothing.
	 */
	public void closeWindowsForSample(Sample sample) {
	}

	/**
	 * Needs an exact match of the top-left corner, not a containment test.
	 */
	public boolean getIsGraphWindowAt(int xLocation, int yLocation) {
		boolean result = false;

		for (AbstractController ctlr : fControllerList) {
			if (ctlr.getJFrame() == null)
				continue;

			java.awt.Point pt = ctlr.getJFrame().getLocation();
			if ((pt.x == xLocation) && ((pt.y == yLocation))) {
				result = true;
				break;
			}
		}
		return result;

	}

	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(name)) {
			// The removed sample comes from the event's old value; the handler it calls does
			// nothing.
			closeWindowsForSample((Sample) evt.getOldValue());
		}
	}

	/**
	 * returns the first controller whose node is the given node
	 */
	public AbstractController getExistingControllerForNode(GraphNode node) {
		// Compares by identity; controllers of any type qualify, not only graph windows.
		for (AbstractController ctlr : fControllerList)
			if (ctlr.getNode() == node)
				return ctlr;

		return null;
	}

	public void extractAll() {
		for (AbstractController ctlr : getControllerList()) {
			if (ctlr == null)
				continue;

			JFrame frame = ctlr.getJFrame();
			if (frame == null)
				continue;

			// The current bounds are copied into the saved window position before extract(false)
			// runs, so the position is kept.
			ctlr.setWindowPosition(new Rectangle(frame.getBounds()));
			ctlr.extract(false);
		}
	}

	/** resets graphWindow to match global prefs. */
	public void resetToPrefs() {
		for (AbstractController ctlr : getControllerList()) {
			if (ctlr instanceof AbstractGraphWinController) {
				AbstractGraphWinController graphWinController = (AbstractGraphWinController) ctlr;
				graphWinController.reset();
			}
		}
	}

}
