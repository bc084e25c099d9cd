/*
 * Modal dialog that hosts an FJServerBrowserPanel for the given browser and acts as the panel's
 * action listener. Open or Cancel records the outcome, tells the browser it is closing, saves
 * geometry and selection state to the application prefs, and disposes the dialog. Bounds are
 * restored from the same prefs on construction, and the selection getters return data only after
 * Open.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.fjserver.model.FJServerGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

/**
 * This class is the main dialog displayed by the calling application
 * 
 *
 */
public class FJServerDialog extends FJDialog implements ActionListener {
	private FJServerBrowserPanel fBrowserPanel;
	private FJServerBrowserInterface fBrowser;
	/**
	 * Set to true only by Open; Cancel and closing the window leave it false, so both getters
	 * return null.
	 */
	private boolean fOk = false;

	public FJServerDialog(FJServerBrowserInterface browser, Component owner, boolean allowMultipleSelection) {
		super(owner, new DictKey("Select"));
		setModal(true);
		SElement element = browser.getFensaZaServerElement();
		// The title falls back to serverURL when the name is empty, and a null element gives a
		// title with no name.
		String name = element == null ? "" : element.getString("name");
		if (name.isEmpty() && element != null)
			name = element.getString("serverURL");
		setTitle("FensaZa Enterprise Server Browser: " + name);
		setBackground(Color.white);
		fBrowser = browser;
		fBrowserPanel = new FJServerBrowserPanel(browser, getPrefsElement(), this, allowMultipleSelection);
		setContentPane(fBrowserPanel);
		setResizable(true);
		setIconImages(ApplicationInfo.getApplication().getCornerIconImages());

		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent event) {
			}

			// Closing the window saves state through closeIt but never sets fOk.
			public void windowClosing(WindowEvent event) {
				closeIt();
			}
		});

		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		// The result is discarded; the call ensures the FJServerBrowser child exists in prefs
		// before the stored bounds are read.
		getPrefsElement();
		int x = prefs.get(PrefsFJML.FJServerBrowser.x).intValue();
		int y = prefs.get(PrefsFJML.FJServerBrowser.y).intValue();
		int w = prefs.get(PrefsFJML.FJServerBrowser.width).intValue();
		int h = prefs.get(PrefsFJML.FJServerBrowser.height).intValue();
		Rectangle r = new Rectangle(x, y, w, h);
		setBounds(r);
		setLocation(r.x, r.y);
		setPreferredSize(r.getSize());
		setSize(r.getSize());
  }

	/**
	 * The browser is notified before state is saved, and both steps run on every way out.
	 */
	private void closeIt() {
		fBrowser.closing();
		saveStateToPrefs();
	}

	public void actionPerformed(ActionEvent event) {
		// Commands are compared with the localized labels, so the panel must send the translated
		// Open or Cancel text.
		if (StringDefs.Open.lookup().equals(event.getActionCommand())) {
			fOk = true;
			closeIt();
			dispose();
		} else if (StringDefs.Cancel.lookup().equals(event.getActionCommand())) {
			fOk = false;
			closeIt();
			dispose();
		}
	}

	/**
	 * Static, and shared with the constructor. It creates and attaches an empty FJServerBrowser
	 * child when prefs lack one, so it never returns null.
	 */
	protected static SElement getPrefsElement() {
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		SElement browser = prefs.getChild("FJServerBrowser");
		if (browser == null) {
			browser = new SElement("FJServerBrowser");
			prefs.addContent(browser);
		}
		return browser;
  }

	public void saveStateToPrefs() {
		Prefs prefs = ApplicationInfo.getApplication().getPrefs();
		// State goes onto a freshly built element holding only the panel's three table elements,
		// then addOrReplace and savePrefs persist it.
		SElement elt = getElement();
		elt.setInt("x", getX());
		elt.setInt("y", getY());
		elt.setInt("width", getWidth());
		elt.setInt("height", getHeight());
		elt.setInt("dividerLocation", fBrowserPanel.getDividerLocation());

		FJServerGroup group = fBrowser.getCurrentGroup();
		// The group name is written as empty when no group is current. The template name and tree
		// path are written only when present.
		elt.setString("groupName", group == null ? "" : group.getName());
		SElement template = fBrowserPanel.getSelectedTemplate();
		if (template != null) {
			elt.setString("templatename", template.getString("name"));
		}
		String treePath = fBrowserPanel.getTreePath();
		if (!treePath.isEmpty())
			elt.setString("path", treePath);
		prefs.addOrReplace(elt);
		prefs.savePrefs();
	}


	public SElement getElement() {
		SElement browser = new SElement("FJServerBrowser");

		SElement tempTable = fBrowserPanel.getTemplatesTableElement();
		SElement workspaceTable = fBrowserPanel.getWorkspacesTableElement();
		SElement dataFilesTable = fBrowserPanel.getDataFilesTableElement();
		browser.addContent(tempTable);
		browser.addContent(workspaceTable);
		browser.addContent(dataFilesTable);
		return browser;
  }

	public List<FJFileRef> getSelectedFiles() {
		if (!fOk)
			return null;
		return fBrowserPanel.getSelectedFiles();
	}

	public List<FJFileRef> getSelectedFolders() {
		if (!fOk)
			return null;
		return fBrowserPanel.getSelectedFolders();
	}
}
