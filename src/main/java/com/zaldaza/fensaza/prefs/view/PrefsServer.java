/*
 * Keeps a list of remote servers, each with a connection test, and picks the default remote
 * repositories used for opening and saving. initUI builds a server section and a
 * remote-file-chooser section. sync then copies the stored Servers element and repository choices
 * into rows and fields, or writes them back. Adding a server takes three steps: the Test button
 * validates the name and URL, a background thread connects and, if that succeeds, stores the
 * tested element and enables Add, and addServer turns that element into a row. adjust ties the
 * enabled state of the Add button, combos and checkbox to the current list.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.FensaZaServerControllerInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.Repository;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Preferences panel for remote servers and remote file choosers.
 */
public class PrefsServer extends PrefsPanel implements ActionListener, FocusListener, MouseListener {

	/**
	 * Static, so every instance shares one box; each initServerBox call replaces it, and adjust
	 * revalidates whichever box was built last.
	 */
	private static HBox serverGroupInclusionBox;

	private static final DictKey REMOTE_FILE_CHOOSERS = new DictKey("prefs.remote.enablechoosers");
	private static final DictKey DEFAULT_OPEN_LOCATION = new DictKey("prefs.remote.defaultopen");
	private static final DictKey DEFAULT_SAVE_LOCATION = new DictKey("prefs.remote.defaultsave");

	/**
	 * Current default repositories, written by the combo callbacks and by sync when reading prefs,
	 * and read back out by sync when writing.
	 */
	Repository fDefaultOpenRepo;
	Repository fDefaultSaveRepo;

	/**
	 * We want to enable these repositories ONLY if remote file choosers are enabled
	 */
	Component[] defaultRepositoryComponents;

	private JLabel statusLabel;

	/**
	 * Set only on the test thread after a successful authorization; addServer reads it, so Add
	 * must not be usable before a test succeeds.
	 */
	private SElement testedElement;

	private VBox remotePanel;

	FJCheckBox fCkEnableRemoteChoosers;

	private static final long serialVersionUID = 1L;
	private FJTextField serverName;
	private FJTextField serverURL;
	private FJButton addButton;
	private FJButton testButton;
	private FJLabel serverNameLabel;
	private FJLabel serverURLLabel;
	private FJLabel serverDetailLabel;
	private Dimension labelDim = new Dimension(90, 22);
	private Dimension longDim = new Dimension(220, 22);

	private Dimension urlDim = new Dimension(400, 22);

	private DictKey keyValDictKey = new DictKey("prefs.server.keyvals");

	private FJLabel keyValLabel = new FJLabel(keyValDictKey);

	private JScrollPane listScroller;

	FJComboPopup<Repository> defaultSave;
	FJComboPopup<Repository> defaultOpen;

	/**
	 * One row per saved server; a HashSet, so the order of rows rebuilt in sync is not the order
	 * they were stored or added.
	 */
	private Set<KeyValHBox> keyValList;

	private FJPanel testPanel;

	private VBox keyValSubBox;

	/**
	 * Create a new panel for the specified tab
	 *
	 * @param dialogmgr parent dialog
	 * @param type      used to find proper subpanel for the tab
	 */


	public PrefsServer(PrefsDialogmgr dialogmgr, int type) {
		super(dialogmgr, type);
	}

	public JScrollPane getScrollPane() {
		return listScroller;
	}

	@Override
	public void initUI() {
		// keyValList must exist before init and adjust run, because adjust reads its size.
		super.initUI();
		keyValList = new HashSet<KeyValHBox>();
		VBox vb = init();
		add(vb);
		adjust();
	}

	/**
	 * Stacks the server section above the remote-file-chooser section, each wrapped in its own
	 * row.
	 */
	private VBox init() {
		VBox vb = new VBox();
		vb.add(new HBox(initServerBox()));
		vb.add(new HBox(initFileBox()));
		return vb;
	}

	@Override
	public String getPrefsName() {
		return "Server";
	}

	private VBox initServerBox() {
		serverGroupInclusionBox = new HBox();
		testPanel = new FJPanel();
		testPanel.setBackground(Color.white);

		// testPanel is the container that server rows are added to; the scroll pane shows it in a
		// 500 by 100 area.
		listScroller = new JScrollPane(testPanel);
		GuiFactory.setSizes(listScroller, new Dimension(500, 100));

		keyValSubBox = new VBox(new HBox(keyValLabel), new HBox(listScroller), Box.createVerticalGlue());

		VBox LHS = new VBox(new DictKey("prefs.server.remoteservers"));
		serverGroupInclusionBox.add(keyValSubBox);
		LHS.add(serverGroupInclusionBox);

		VBox vert = new VBox();
		serverDetailLabel = new FJLabel(new DictKey("prefs.server.details"));
		testButton = new FJButton(new DictKey("prefs.server.testbutton"));
		testButton.setToolTipText("Click to test the connection to the server");
		addButton = new FJButton(new DictKey("prefs.server.add"));
		addButton.setToolTipText("Add the server to the list of saved servers");

		GuiFactory.setSizes(testButton, labelDim);
		// Both buttons share actionPerformed, which tells them apart by event source.
		testButton.addActionListener(this);
		addButton.addActionListener(this);

		serverNameLabel = new FJLabel(new DictKey("prefs.server.servername"));
		serverURLLabel = new FJLabel(new DictKey("prefs.server.serverurl"));
		serverName = new FJTextField();
		serverName.setToolTipText("Enter the name of the server to display in menus");
		GuiFactory.setSizes(serverName, longDim);
		GuiFactory.setSizes(serverNameLabel, labelDim);
		// Losing focus runs adjust, which disables Add, so editing a field after a successful test
		// forces a new test before adding.
		serverName.addFocusListener(this);
		serverURL = new FJTextField();
		GuiFactory.setSizes(serverURL, urlDim);
		GuiFactory.setSizes(serverURLLabel, labelDim);
		serverURL.addFocusListener(this);
		serverURL.setToolTipText("Enter the full URL to the FensaZa Enterprise Server");
		statusLabel = new JLabel("");

		vert.add(new HBox(serverNameLabel, serverName));
		vert.add(new HBox(serverURLLabel, serverURL));
		vert.add(new HBox(testButton,addButton,statusLabel));

		LHS.add(new HBox(serverDetailLabel));
		LHS.add(new HBox(vert, Box.createHorizontalGlue()));
		return LHS;
	}

	private VBox initFileBox() {
		remotePanel = new VBox(REMOTE_FILE_CHOOSERS.lookup(), true, false);

		fCkEnableRemoteChoosers = new FJCheckBox(StringDefs.Enabled);
		fCkEnableRemoteChoosers.setToolTipText(REMOTE_FILE_CHOOSERS.tooltip().lookup());
		// Keeps the default-location labels and combos enabled only while remote choosers are
		// checked, including when sync or addServer sets the checkbox.
		fCkEnableRemoteChoosers.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				SwingUtil.enable(fCkEnableRemoteChoosers.isSelected(), defaultRepositoryComponents);
			}
		});
		defaultOpen = new FJComboPopup<Repository>(new FJAction(PrefsCommand.DEFAULT_REMOTE_OPEN), BoxConstants.COMBO100);
		defaultOpen.setNoSelectionItem(StringDefs.AskEveryTime, true);
		// The callback stores the open choice in fDefaultOpenRepo and reports it back as the
		// current value, so the combo and field stay in step.
		defaultOpen.setCallback(defaultOpen.new FJComboButtonCallback() {
			@Override
			public void updateModel(Repository newSelection) throws NoSuchMethodException {
				fDefaultOpenRepo = newSelection;
			}

			@Override
			public Repository getCurrentValue() throws NoSuchMethodException {
				return fDefaultOpenRepo;
			}

			@Override
			public List<Repository> getChoices() throws NoSuchMethodException {
				// Only repositories reported as openable are offered for the open default; the
				// save combo below uses the saveable list.
				return Arrays.<Repository> asList(Repository.getOpenableRepositories());
			}
		});

		defaultSave = new FJComboPopup<Repository>(new FJAction(PrefsCommand.DEFAULT_REMOTE_SAVE), BoxConstants.COMBO100);
		defaultSave.setNoSelectionItem(StringDefs.AskEveryTime, true);
		defaultSave.setCallback(defaultSave.new FJComboButtonCallback() {
			@Override
			public void updateModel(Repository newSelection) throws NoSuchMethodException {
				fDefaultSaveRepo = newSelection;
			}

			@Override
			public Repository getCurrentValue() throws NoSuchMethodException {
				return fDefaultSaveRepo;
			}

			@Override
			public List<Repository> getChoices() throws NoSuchMethodException {
				return Arrays.<Repository> asList(Repository.getSaveableRepositories());
			}
		});

		FJLabel openLabel = new FJLabel(DEFAULT_OPEN_LOCATION, false);
		FJLabel saveLabel = new FJLabel(DEFAULT_SAVE_LOCATION, false);

		// remember which components should be disabled
		this.defaultRepositoryComponents = new Component[] { openLabel, defaultOpen, saveLabel, defaultSave };
		// Starts disabled; the checkbox listener enables these once remote choosers are selected.
		SwingUtil.enable(false, defaultRepositoryComponents);

		HBox hb = new HBox(fCkEnableRemoteChoosers, openLabel, defaultOpen, saveLabel, defaultSave);
		remotePanel.add(hb);
		return remotePanel;
	}

	/**
	 * Sync the widgets with the values in the preferences parameter.
	 *
	 * @param prefs
	 * @param forWidgets if true, prefs should be used as input (read from); otherwise, prefs should be filled as output
	 *                   (written to)
	 */

	@Override
	public void sync(FJPrefs prefs, boolean forWidgets) {

		// remote default open/save
		if (forWidgets) {
			// Reading direction: load repository defaults, then rebuild rows from each Server
			// child of the Servers element.
			fDefaultOpenRepo = prefs.get(PrefsFJML.Repositories.defaultOpenRepo);
			fDefaultSaveRepo = prefs.get(PrefsFJML.Repositories.defaultSaveRepo);

			keyValList.clear();
			if (prefs.getChild("Servers") != null) {
				for (Object serversChild : prefs.getChild("Servers").getChildren("Server")) {
					SElement child = (SElement) serversChild;
					// Each row gets its own small command button bound to the REMOVE_SERVER
					// action.
					FJCommandButton deleteServer = new FJCommandButton(getActionManager().get(PrefsCommand.REMOVE_SERVER), CommandButtonDisplayState.SMALL);
					String ping = child.getString("ping");
					String trustStore = child.getString("trustStore");
					String certURL = child.getString("serverCertificateURL");
					String serviceLevel = child.getString("serviceLevel");

					// serverURL becomes the row key and name its value; the remaining fields are
					// carried as is so they can be written back unchanged.
					keyValList.add(new KeyValHBox(child.getString("serverURL"), child.getString("name"), deleteServer, true, ping,certURL,trustStore,serviceLevel));
				}

				// The panel is emptied and refilled from the set only when a Servers element
				// exists; each row gets this panel as mouse listener so clicks refill the fields.
				testPanel.removeAll();
				for (KeyValHBox kVal : keyValList) {
					kVal.addMouseListener(this);

					testPanel.add(kVal);
				}

				adjust();
			}
		} else {
			// Writing direction: builds a fresh Servers element holding exactly the current rows.
			prefs.set(PrefsFJML.Repositories.defaultOpenRepo, fDefaultOpenRepo);
			prefs.set(PrefsFJML.Repositories.defaultSaveRepo, fDefaultSaveRepo);
			// write out list of servers
			String nameVal = "";
			SElement servers = new SElement("Servers");
			for (KeyValHBox kVal : keyValList) {
				SElement server = new SElement("Server");
				server.setString("serverURL", kVal.getKey());
				server.setString("name", kVal.getVal());
				server.setString("ping", kVal.getPing());
				server.setString("trustStore", kVal.getTrustStore());
				server.setString("serverCertificateURL", kVal.getCertURL());
				server.setString("serviceLevel", kVal.getServiceLVL());
				servers.addContent(server);
			}
			// Removing first, then addOrReplace, leaves one Servers child with the current list.
			prefs.removeChild("Servers");
			prefs.addOrReplace(servers);
		}
		// Runs in both directions after the branch, reading or writing the checkbox against the
		// enableRemoteChoosers pref.
		prefs.sync(fCkEnableRemoteChoosers, PrefsFJML.Repositories.enableRemoteChoosers, forWidgets);
	}

	@Override
	public String getPrefsPath() {
		return "Server/";
	}

	@Override
	public void adjust() {
		// Add is switched off on every call; the combos and checkbox are enabled only when at
		// least one server is listed, for example size 0 disables all three.
		addButton.setEnabled(false);
		defaultOpen.setEnabled(keyValList.size() > 0);
		defaultSave.setEnabled(keyValList.size() > 0);
		fCkEnableRemoteChoosers.setEnabled(keyValList.size() > 0);
		serverGroupInclusionBox.revalidate();
		serverGroupInclusionBox.repaint();
		repaint();
	}

	/**
	 * Builds a row from the last successfully tested element, selects remote choosers, clears the
	 * inputs, then calls adjust so Add is off until another test passes.
	 */
	private void addServer() {
		//when this button is pressed, the panel will be updated with a JCommandButton, the server name,and the server url
		fCkEnableRemoteChoosers.setSelected(true);

		FJCommandButton removeServerButton = new FJCommandButton(getActionManager().get(PrefsCommand.REMOVE_SERVER), CommandButtonDisplayState.SMALL);
		removeServerButton.setIcon(new FJDeleteIcon());
		// Argument order matches sync: URL, name, button, flag, ping, certificate URL, trust
		// store, service level.
		KeyValHBox hb = new KeyValHBox(testedElement.getString("serverURL"), testedElement.getString("name"), removeServerButton, true, testedElement.getString("ping"), testedElement.getString("serverCertificateURL"), testedElement.getString("trustStore"), testedElement.getString("serviceLevel"));
		hb.addMouseListener(this);
		keyValList.add(hb);
		testPanel.add(hb);
		serverName.setText("");
		serverURL.setText("");
		statusLabel.setText("");
		adjust();

	}

	/**
	 * Runs the connection attempt on a new thread so the click returns at once; the outcome is
	 * reported only through statusLabel and the Add button.
	 */
	private void testFields(SElement test) {
		// build a server controller for the workspace from the entered
		// server details and try to connect to it in the background
		final Workspace ws = super.fParentDlogMgr.fWorkspace;
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// Builds a controller for the parent dialog's workspace from the entered details;
				// on success it is disconnected if it supports that, so the workspace does not
				// stay linked.
				FJServerBrowserInterface fjsbi = HttpUtil.constructFensaZaServerController(ws, test, false);
				statusLabel.setText("Attempting to connect to " + serverName.getText());
				fjsbi.connectAndAuthorize();
				if (fjsbi.isAuthorized()) {
					addButton.setEnabled(true);
					testedElement = test;
					statusLabel.setText("Successfully connected to " + serverName.getText());
					// clean up workspace so it's not linked to this server anymore
					if (fjsbi instanceof FensaZaServerControllerInterface) {
						((FensaZaServerControllerInterface) fjsbi).disconnect();
					}
				} else {
					statusLabel.setText("Unable to connect, please check URL and try again.");
				}
			}
		};
		// Each Test click starts another named thread; nothing waits for or cancels an earlier
		// one.
		new Thread(r, "Test Button Thread").start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Builds a message only when a field is empty. Example: URL empty, name "Lab" gives "Field
		// 'url' is missing information."; with both filled every part but ending stays empty, so
		// the length check fails and the URL is tested.
		if (e.getSource() == testButton) {
			statusLabel.setText("");
			String message = "";
			String missingField = "";
			String basePrompt = "";
			String verb = "";
			String ending = "missing information.";
			if (serverURL.getText().isEmpty() || serverName.getText().isEmpty()) {
				if (serverURL.getText().isEmpty() && serverName.getText().isEmpty()) {
					basePrompt = "Fields ";
					verb = "are ";
					missingField = "'name' and 'url' ";
				} else if (serverURL.getText().isEmpty() && !serverName.getText().isEmpty()) {
					basePrompt = "Field ";
					verb = "is ";
					missingField = "'url' ";
				} else if (!serverURL.getText().isEmpty() && serverName.getText().isEmpty()) {
					basePrompt = "Field ";
					verb = "is ";
					missingField = "'name' ";
				}
			}
			message = basePrompt + missingField + verb + ending;
			if (message.length() > ending.length()) {
				statusLabel.setText(message);
			} else {
				SElement test = new SElement("Server");
				test.setString("serverURL", serverURL.getText());
				test.setString("name", serverName.getText());
				String urlString = serverURL.getText();
				URL url;
				try {

					url = new URL(urlString);
					url.toURI();
					testFields(test);
				} catch (MalformedURLException except) {
					statusLabel.setText("the URL failed formatting check.");
					return;
				} catch (URISyntaxException except) {
					statusLabel.setText("the URL failed syntax check.");
				}
			}
		}

		if (e.getSource() == addButton) {
			addServer();
		}
		if (e.getSource() == fCkEnableRemoteChoosers) {
			adjust();
		}

	}

	/**
	 * Returns the live set, not a copy; callers that change it change this panel's list.
	 */
	public Set<KeyValHBox> getKVL() {
		return keyValList;
	}

	public FJPanel getTestPanel() {
		return testPanel;
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Any field losing focus resets Add through adjust.
		adjust();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() instanceof KeyValHBox) {
			KeyValHBox kValSLCT = (KeyValHBox) e.getSource();
			serverName.setText(kValSLCT.getVal());
			if (!kValSLCT.getPing().isEmpty()) {
				serverURL.setText(kValSLCT.getPing().split("/ping", -1)[0]);
			} else {
				serverURL.setText(kValSLCT.getKey().split("/Engine", -1)[0]);
			}

		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

}
