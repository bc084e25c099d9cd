/*
 * Static icon helpers built on IconUtil: it picks workspace node icons by node type, shrinks
 * command buttons, loads table and background icons according to preferences, and builds window
 * and document icons, switching to alternate artwork when FJPrefs.isRaindance() is true. Fields
 * such as key16Icon, GraphWinBkgrnd, chrome_intro and FensaZaSmallIcon are assigned here but
 * inherited, so loadIcons and getCornerIconImages fill shared static state that other code reads.
 * LoadingThread moves workspace icon loading onto a separate thread.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.sg_icon;
import com.zaldaza.lib.gui.icons.ws_doc_new;
import com.zaldaza.lib.gui.icons.ws_doc_new_rd;
import com.zaldaza.lib.gui.icons.ws_doc_quit;
import com.zaldaza.lib.gui.icons.ws_doc_quit_rd;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon helpers for workspace nodes, command buttons and window icons.
 */
public class FJIconUtil extends IconUtil {
	//-----------------------------------------------------
	// standard icons

	protected static Icon tubeIcon = IconUtil.getFullyNamedIcon("workspace/all_samples.png");
	/**
	 * Both standard icons are loaded once, when the class is first initialized.
	 */
	protected static Icon popIcon = IconUtil.getFullyNamedIcon("workspace/populations.png");

	//-----------------------------------------------------
	public static Icon getIconForNode(GraphNode fNode) {
		// Sample nodes get the tube icon; pop nodes and every other node type get popIcon.
		if (fNode instanceof SampleNode)
			return tubeIcon;
		if (fNode instanceof PopNode)
			return popIcon;
		else {
			ResizableIcon icon = new dove();
			icon.setDimension(BoxConstants.SPACE24);
			return popIcon;
		}
	}

	//-----------------------------------------------------
	public static void shrinkCommandButtonTo16px(JCommandButton btn) {
		// The button is capped at 20x20 pixels and its icon is resized to 9x9; it must already
		// have an icon, since getIcon() is dereferenced.
		btn.setDisplayState(CommandButtonDisplayState.SMALL);
		btn.setMaximumSize(new Dimension(20, 20));
		btn.setPreferredSize(new Dimension(20, 20));
		btn.getIcon().setDimension(new Dimension(9, 9));
	}

	//-----------------------------------------------------
	public static void loadIcons() {
		// The graph window background loads only when the workspace background preference is on,
		// but in Raindance mode the watermark replaces it regardless of that preference, and the
		// intro chrome is replaced too.
		boolean show = FJPrefs.getPrefs().getWorkspaceBackgroundImage();
		key16Icon = IconUtil.getIcon("table/key16x16");
		func16Icon = IconUtil.getIcon("table/func16x16");
		sum16Icon = IconUtil.getIcon("table/sum16x16");
		if (show) {
			GraphWinBkgrnd = IconUtil.getIcon("etc/graphwinbkgd");
		}
		if (FJPrefs.isRaindance()) {
			chrome_intro = IconUtil.getIcon("etc/raindance");
			GraphWinBkgrnd = IconUtil.getFullyNamedIcon("etc/raindancewatermark.png");
		}
	}

	//-----------------------------------------------------
	public static class LoadingThread extends Thread {
		/**
		 * Runs only when the caller starts the thread; nothing here waits for it to finish.
		 */
		@Override
		public void run() {
			WorkspaceIcons.loadWorkspaceIcons();
		}
	}

	//-----------------------------------------------------
	// the small icon is cached once and returned in a list for the window
	public static List<Image> getCornerIconImages() {
		List<Image> list = new ArrayList<Image>();
		// The logo is rendered to a 16x16 image on the first call only, while every call returns a
		// new one-element list.
		if (FensaZaSmallIcon == null) {
			FensaZaSmallIcon = new ImageIcon(IconUtil.resizableIconToImage(makeCircleLogo(), 16, 16));
		}
		list.add(FensaZaSmallIcon.getImage());
		return list;
	}

	//-----------------------------------------------------
	public static ResizableIcon makeCircleLogo() {
		ResizableIcon icon = new sg_icon();
		return icon;
	}

	//-----------------------------------------------------
	public ResizableIcon makeQuitIcon() {
		// Unlike the static helpers, this and makeDocumentIcon are instance methods; each call
		// builds a new icon, choosing the Raindance variant when that mode is on.
		if (FJPrefs.isRaindance())
			return new ws_doc_quit_rd();
		return new ws_doc_quit();
	}

	//-----------------------------------------------------
	public ResizableIcon makeDocumentIcon() {
		if (FJPrefs.isRaindance())
			return new ws_doc_new_rd();
		return new ws_doc_new();
	}
}
