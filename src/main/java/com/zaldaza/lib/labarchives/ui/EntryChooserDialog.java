package com.zaldaza.lib.labarchives.ui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.auth.AuthRequest;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.labarchives.LabArchivesFile;
import com.zaldaza.lib.labarchives.TSLabArchivesWrapper;
import com.zaldaza.lib.labarchives.api.EntryInfo;
import com.zaldaza.lib.labarchives.api.NotebookInfo;
import com.zaldaza.lib.labarchives.api.TreeNode;
import com.zaldaza.lib.labarchives.api.UserInfo;
import com.zaldaza.lib.labarchives.ui.models.EntrySelectTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class EntryChooserDialog extends FJDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private static final boolean LOG_STATUS_TO_CONSOLE = true;

	private static final DictKey OK_MESSAGE = StringDefs.OK;
	private static final DictKey LOADING_MESSAGE = StringDefs.Loading;
	private static final DictKey COMM_ERROR_MSG = new DictKey("ws.labarchives.errorcomms");
	private static final DictKey BAD_RESPONSE_MSG = new DictKey("ws.labarchives.errorresponse");
	private static final DictKey TASK_INTERRUPT_MSG = new DictKey("ws.labarchives.interrupted");
	private static final DictKey TASK_CANCELLED_MSG = new DictKey("ws.labarchives.cancelled");

	public static final DictKey AUTH_TITLE = new DictKey("fj.net.auth.la.title");

	/* status message type constants */
	public static final int INFO_STATUS = 0;
	public static final int WARNING_STATUS = 1;
	public static final int ERROR_STATUS = 2;

	/* button text constants */
	public static final DictKey CANCEL_BTN_TEXT = StringDefs.Cancel;
	public static final DictKey REFRESH_BTN_TEXT = StringDefs.Refresh;
	public static final DictKey PARENT_BTN_TEXT = StringDefs.ParentDirectory;

	public static final int NODE_BROWSER_WIDTH = 200;
	public static final int BROWSER_HEIGHT = 500;

	/** Used in {@link #makeAuthRequest(Component, String)} to set the
	 * {@code AuthRequest.requesterKey}.
	 */
	public static final String AUTH_REQUESTER_KEY = "LabArchivesFileChooser";

	/*** fields ***/

	/** Information for the current user */
	private UserInfo userInfo;

	/** File chooser request object */
	private FileChooserRequest request;

	/** The new EntryInfo if the user types a filename that is not in the entry table. */
	private EntryInfo newUserEntry;

	/* managed components */
	private FJButton uiRefreshBtn;
	private JComboBox uiNotebookSelect;

	private DefaultListModel nodeListModel;
	private JList uiNodeBrowser;
	private JComboBox uiPathSelect;
	private FJButton uiGotoParentBtn;

	private JTable uiEntrySelectTable;
	private EntrySelectTableModel entryTableModel;

	private JTextField uiNameField;

	private FJLabel uiStatusArea;

	private FJButton uiOkButton;
	private FJButton uiCancelButton;

	// used for node browser item selected listener, so we can remove it during updates
	private ListSelectionListener nodeBrowserSelectListener;

	/** list holding current node path */
	private List<TreeNode> currentPath;

	/** current background task */
	private SwingWorker<?, ?> currentBgWorker;

	/** API client instance */
	private TSLabArchivesWrapper apiClient;

	/** Shows a modal LabArchives file chooser dialog to select zero or more LabArchives entries.
	 * 
	 * @param request the {@link FileChooserRequest}.
	 * 
	 * @see FileChooserRequest
	 * @see FileChooserRequest#getTitle()
	 * @see FileChooserRequest#getApproveButton()
	 * @return the list of selected {@code EntryInfo}-based instances; empty if nothing was chosen,
	 * null if the API client could not be obtained.
	 */
	public static List<LabArchivesFile> chooseFiles(FileChooserRequest request) {
		TSLabArchivesWrapper apiClient;
		AuthRequest authReq;
		String host;
		EntryChooserDialog dialog;
		List<LabArchivesFile> result;
		List<EntryInfo> selectedEntries;

		if (request.startLocation instanceof LabArchivesFile) {
			host = ((LabArchivesFile) request.startLocation).getHost();
		} else {
			host = null;
		}

		authReq = makeAuthRequest(request.parentComponent, host);

		try {
			apiClient = TSLabArchivesWrapper.getInstance(authReq);
		} catch (IOException ioe) {
			// No dialog is shown if authentication or client setup fails. Callers must tell null
			// apart from an empty result.
			return null;
		}
		dialog = new EntryChooserDialog(apiClient, request);
		dialog.setVisible(true);
		selectedEntries = dialog.getSelectedEntries();
		result = new ArrayList<LabArchivesFile>();
		// A null list becomes an empty result. An empty list means the user cancelled or chose
		// nothing, while null from this method means the API client could not be obtained.
		if (selectedEntries == null) {
			return result;
		}
		for (EntryInfo entry : selectedEntries) {
			result.add(LabArchivesFile.forEntry(entry, UriManager.getCacheDir()));
		}

		return result;
	}

	/** Generates an {@link AuthRequest} with "LabArchivesFileChooser" as the {@code requesterKey}
	 * and an appropriate default title.
	 * @param dialogParent the dialog parent for the request.
	 * @param host the LabArchives API host; null for the default host.
	 * @return the {@link AuthRequest} object.
	 */
	public static AuthRequest makeAuthRequest(Component dialogParent, String host) {
		AuthRequest authReq;

		authReq = new AuthRequest();
		authReq.requesterKey = AUTH_REQUESTER_KEY;
		authReq.dialogParent = dialogParent;
		authReq.title = AUTH_TITLE;

		// A null host, including one from a start location that is not a LabArchives file, falls
		// back to the public API host.
		if (host == null) {
			host = "api.labarchives.com";
		}
		authReq.host = host;
		return authReq;
	}

	/*** constructors ***/

	/** Constructor.
	 * 
	 * @param request the {@link FileChooserRequest} object.
	 */
	protected EntryChooserDialog(TSLabArchivesWrapper apiClient, FileChooserRequest request) {
		// The dialog is owned by the window containing the requesting component. Because it is
		// modal, setVisible(true) in chooseFiles blocks until one of the close paths hides it.
		super(WindowManager.findParent(request.parentComponent, Window.class));
		setModal(true);
		setTitle(request.getTitle().lookup());

		this.request = request;
		this.apiClient = apiClient;

		this.currentPath = new ArrayList<TreeNode>();
		this.newUserEntry = null;

		initUI();

		setAllowMultiSelect(request.multiple);

		addUIActionListeners();

		pack();
		setLocationRelativeTo(request.parentComponent);
		// Loading starts after the dialog is packed and its listeners are attached. The notebook
		// listener is detached and restored inside the load.
		refresh();
	}

	/*** Private Methods ***/

	/** Builds the dialog's components and layout. */
	protected void initUI() {
		Font uiFont = new Font("Dialog", Font.PLAIN, 11);

		// "Refresh" button row components
		Container navBar = Box.createHorizontalBox();
		uiRefreshBtn = new FJButton(REFRESH_BTN_TEXT);
		uiNotebookSelect = new JComboBox();
		navBar.add(uiNotebookSelect);
		navBar.add(uiRefreshBtn);

		// Breadcrumb row
		Container pathBrowserUI = Box.createVerticalBox();

		Container pathSelectBox = Box.createHorizontalBox();
		SwingUtil.setMaximumWidth(Short.MAX_VALUE, pathSelectBox);
		uiPathSelect = new JComboBox();
		// The prototype value fixes the combo's preferred width so that long node names do not
		// widen the breadcrumb row.
		uiPathSelect.setPrototypeDisplayValue("wwwwww");
		uiGotoParentBtn = new FJButton(PARENT_BTN_TEXT);
		pathSelectBox.add(uiPathSelect);
		pathSelectBox.add(uiGotoParentBtn);

		// Node browsing area
		nodeListModel = new DefaultListModel();
		uiNodeBrowser = new JList(nodeListModel);
		uiNodeBrowser.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		nodeBrowserSelectListener = new NodeBrowserSelectionListener();
		uiNodeBrowser.addListSelectionListener(nodeBrowserSelectListener);
		uiNodeBrowser.addMouseListener(new NodeBrowserMouseAdapter());
		uiNodeBrowser.setCellRenderer(new NodeBrowserCellRenderer());
		JScrollPane nodeBrowserScroller = new JScrollPane(uiNodeBrowser);
		nodeBrowserScroller.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

		pathBrowserUI.add(pathSelectBox);
		pathBrowserUI.add(Box.createVerticalStrut(5));
		pathBrowserUI.add(nodeBrowserScroller);

		// Entry table area
		entryTableModel = new EntrySelectTableModel();
		uiEntrySelectTable = new EntryTable(entryTableModel);
		uiEntrySelectTable.getSelectionModel().addListSelectionListener(new EntryTableSelectionListener());
		// Removes the table's own Enter binding so Enter reaches the root pane's default OK button
		// instead of moving the row selection.
		uiEntrySelectTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");

		// Name field
		uiNameField = new JTextField(request.defaultFilename);
		SwingUtil.setMaximumHeight(uiNameField.getPreferredSize().height, uiNameField);

		// Entry browser with name field component
		Container entryBrowserUI = Box.createVerticalBox();
		JScrollPane entryTableScroller = new JScrollPane(uiEntrySelectTable);

		// The name field is only shown, and only has a document listener, when saving.
		if (request.saveFile) {
			entryBrowserUI.add(uiNameField);
		}
		entryBrowserUI.add(entryTableScroller);

		SwingUtil.setMinimumWidth(50, nodeBrowserScroller, entryTableScroller);

		JSplitPane centerPaneArea = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		centerPaneArea.setLeftComponent(pathBrowserUI);
		centerPaneArea.setRightComponent(entryBrowserUI);
		centerPaneArea.setDividerLocation(NODE_BROWSER_WIDTH);
		centerPaneArea.setContinuousLayout(true);

		// Status message area
		uiStatusArea = new FJLabel();
		uiStatusArea.setFont(uiFont);
		uiStatusArea.setOpaque(false);
		VBox statusArea = new VBox(StringDefs.Status, false, new Component[] { uiStatusArea });
		SwingUtil.setMaximumWidth(Short.MAX_VALUE, statusArea);

		// center Panel
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(navBar, BorderLayout.NORTH);
		centerPanel.add(centerPaneArea, BorderLayout.CENTER);
		centerPanel.add(statusArea, BorderLayout.SOUTH);
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		// low panel
		uiCancelButton = new FJButton(CANCEL_BTN_TEXT);
		uiOkButton = new FJButton(request.getApproveButton());
		// Starts disabled, and only updateOkButtonState enables it once a valid selection or name
		// exists.
		uiOkButton.setEnabled(false);
		getRootPane().setDefaultButton(uiOkButton);

		Container buttonRow = Box.createHorizontalBox();
		buttonRow.add(Box.createHorizontalGlue());
		buttonRow.add(uiCancelButton);
		buttonRow.add(uiOkButton);

		// content column
		Container contentCol = Box.createVerticalBox();
		// Dialog
		setMinimumSize(new Dimension(400, 300));
		contentCol.add(centerPanel);
		contentCol.add(buttonRow);
		setContentPane(contentCol);
	}

	/** Performs the add action listeners to the UI components; this should be called once. */
	private void addUIActionListeners() {
		uiRefreshBtn.addActionListener(this);
		uiNotebookSelect.addActionListener(this);
		uiGotoParentBtn.addActionListener(this);
		uiPathSelect.addActionListener(this);
		uiCancelButton.addActionListener(this);
		uiOkButton.addActionListener(this);

		if (request.saveFile) {
			uiNameField.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent de) {
					updateOkButtonState();
				}

				public void removeUpdate(DocumentEvent de) {
					updateOkButtonState();
				}

				public void changedUpdate(DocumentEvent de) {
					updateOkButtonState();
				}
			});
		}
	}

	/** Executes swing worker on current background thread (maintained by this dialog).
	 * 
	 * @param task the {@link SwingWorker} to execute; the current task is cancelled first if it
	 * hasn't finished yet.
	 */
	private void runBackgroundTask(SwingWorker<?, ?> task) {
		// Only one background task runs at a time. Starting a new load cancels the one still
		// running, so a late result cannot overwrite newer UI state. The cancelled task's done()
		// then reports a cancellation warning.
		if (currentBgWorker != null && !currentBgWorker.isDone()) {
			currentBgWorker.cancel(true);
		}
		currentBgWorker = task;
		currentBgWorker.execute();
	}

	/** Updates {@code uiOkButton.setEnabled} based on current state of the dialog. */
	private void updateOkButtonState() {
		if (!request.saveFile) {
			// ok to open if at least one entry is selected
			uiOkButton.setEnabled(uiEntrySelectTable.getSelectedRowCount() > 0);
		} else {
			// ok to save if it has text in the name box, is a page not entry pane,
			// and a node is selected in the path browser
			uiOkButton.setEnabled(!uiNameField.getText().isEmpty() &&
					uiNodeBrowser.getSelectedIndex() != -1 &&
					((TreeNode) uiNodeBrowser.getSelectedValue()).isPage());
		}
	}

	/** Sets the info status message with the default color scheme. */
	private void setStatusMessage(String message) {
		setStatusMessage(new DictKey(message), INFO_STATUS);
	}

	/** Sets the info status message with the default color scheme. */
	private void setStatusMessage(DictKey messageKey) {
		setStatusMessage(messageKey, INFO_STATUS);
	}

	/** Sets the status message with the color for the given status type.
	 * 
	 * @param message the message text.
	 * @param status the status type, e.g. INFO_STATUS
	 */
	private void setStatusMessage(String message, int status) {
		setStatusMessage(new DictKey(message), status);
	}

	/** Sets the status message with the color for the given status type.
	 * 
	 * @param messageKey the message key.
	 * @param status the status type, e.g. INFO_STATUS
	 */
	private void setStatusMessage(DictKey messageKey, int status) {
		// set up color scheme
		switch (status) {
			case INFO_STATUS:
				uiStatusArea.setForeground(FontUtil.INFO_COLOR);
				break;

			case WARNING_STATUS:
				uiStatusArea.setForeground(FontUtil.WARNING_COLOR);
				break;

			case ERROR_STATUS:
				uiStatusArea.setForeground(FontUtil.ERROR_COLOR);
				break;

			default:
				uiStatusArea.setForeground(Color.BLACK);
		}

		String messageText = messageKey.lookup();
		uiStatusArea.setText(messageText);
		uiStatusArea.setToolTipText(messageText);

		if (LOG_STATUS_TO_CONSOLE) {
			// Logs the message key rather than its looked-up text. Keys built from literal strings
			// print the literal text.
			System.out.println("LabArchives Entry Chooser: " + messageKey);
		}
	}

	private void reloadContents() {
		setStatusMessage("Loading user info...");
		runBackgroundTask(new SwingWorker<UserInfo, Void>() {
			// get user info (our main job here is to get our notebooks)
			protected UserInfo doInBackground() throws Exception {
				return apiClient.getUserInfo();
			}

			protected void done() {
				try {
					userInfo = get();
					// update Notebook select box
					NotebookInfo[] nbs = userInfo.getNotebooks();
					int selectIndex = 0;

					// remove listeners so it doesn't fire events when we update the UI
					uiNotebookSelect.removeActionListener(EntryChooserDialog.this);
					uiNotebookSelect.removeAllItems();

					// Returns before the listener is added back. With no notebooks, the combo
					// stays without its action listener until a later refresh finds notebooks.
					if (nbs.length < 1) {
						// TODO: handle this somehow?
						return;
					}

					for (NotebookInfo nb : nbs) {
						uiNotebookSelect.addItem(nb);
						if (nb.isDefault()) {
							// When several notebooks are marked default, the last one wins because
							// later matches overwrite the selection.
							uiNotebookSelect.setSelectedIndex(selectIndex);
						}
						selectIndex++;
					}

					// restore listeners
					uiNotebookSelect.addActionListener(EntryChooserDialog.this);

					// reset browser pane
					entryTableModel.clear();
					// This must run after the notebook combo is filled, because
					// setPathBrowserParentNode reads the selected notebook to load the root level.
					TreeNode rootNode = TreeNode.buildRootNode();
					setPathBrowserParentNode(rootNode);
					currentPath.clear();
					currentPath.add(rootNode);
					refreshPathSelect(0);
					setStatusMessage(OK_MESSAGE);
				} catch (ExecutionException e) {
					String statusMsg = null;
					Throwable cause = e.getCause();

					if (cause != null) {
						if (cause instanceof IOException) {
							statusMsg = COMM_ERROR_MSG.lookup() + " : " + cause.getMessage();
						} else {
							statusMsg = BAD_RESPONSE_MSG.lookup() + " : " + cause.getMessage();
						}
					} else {
						statusMsg = "Error: " + e.getMessage();
					}

					setStatusMessage(statusMsg, ERROR_STATUS);
					e.printStackTrace();
				} catch (InterruptedException e) {
					setStatusMessage("UserInfo load: " + TASK_INTERRUPT_MSG.lookup(), WARNING_STATUS);
				} catch (CancellationException ce) {
					setStatusMessage("UserInfo load: " + TASK_CANCELLED_MSG.lookup(), WARNING_STATUS);
				}
			}
		});
	}

	/** "Opens" the item at the given index in the node browser.
	 * 
	 * If the item is a page, the entry table is filled with its entries. Otherwise, if
	 * {@code movePath} is set, the current path is extended to point to it.
	 */
	private void openNodeBrowserIndex(int index, boolean movePath) {
		// The entry table is cleared even for a negative index. Deselecting a node therefore also
		// empties the entry view.
		entryTableModel.clear();
		if (index < 0) {
			return;
		}
		TreeNode node = (TreeNode) nodeListModel.get(index);

		if (node.isPage()) {
			// this is a page folder; no children
			setEntryBrowserParent(node);
		} else {
			// A single-click selection passes false, so a folder only loads its entries on a page.
			// Descending into a folder needs the double click, which passes true.
			if (!movePath) {
				return;
			}

			setPathBrowserParentNode(node);
			currentPath.add(node);
			// Selects the newly added last path element, which is the folder just opened.
			refreshPathSelect(currentPath.size() - 1);
		}
	}

	/** Sets the current local path browser pane parent node. The list is filled with its first level
	 * children.
	 */
	private void setPathBrowserParentNode(final TreeNode node) {
		// Pages have no child nodes, so only folders load a tree level.
		if (node.isPage()) {
			return;
		}

		final NotebookInfo nbInfo = (NotebookInfo) uiNotebookSelect.getSelectedItem();

		if (nbInfo == null) {
			setStatusMessage("No notebook selected.", ERROR_STATUS);
			return;
		}

		setStatusMessage("Loading tree level...");

		runBackgroundTask(new SwingWorker<TreeNode[], Void>() {
			protected TreeNode[] doInBackground() throws Exception {
				return apiClient.getApiInstance().Tree_getTreeLevel(nbInfo.getId(), node.getId());
			}

			protected void done() {
				// The selection listener is detached while the list is rebuilt. Otherwise clearing
				// and refilling the list would fire selection events, and those would start new
				// background loads that cancel this one. A cancelled load leaves both lists to the
				// load that replaced it.
				uiNodeBrowser.removeListSelectionListener(nodeBrowserSelectListener);
				if (!isCancelled()) {
					entryTableModel.clear();
					nodeListModel.clear();
					updateOkButtonState();
				}

				try {
					for (TreeNode child : get()) {
						nodeListModel.addElement(child);
					}
					setStatusMessage(OK_MESSAGE);
				} catch (ExecutionException e) {
					String statusMsg = null;
					Throwable cause = e.getCause();

					if (cause != null) {
						if (cause instanceof IOException) {
							statusMsg = COMM_ERROR_MSG.lookup() + " : " + cause.getMessage();
						} else {
							statusMsg = BAD_RESPONSE_MSG.lookup() + " : " + cause.getMessage();
						}
					} else {
						statusMsg = "Error: " + e.getMessage();
					}

					setStatusMessage(statusMsg, ERROR_STATUS);
				} catch (InterruptedException e) {
					setStatusMessage("Tree level load: " + TASK_INTERRUPT_MSG.lookup(), WARNING_STATUS);
				} catch (CancellationException ce) {
					setStatusMessage("Tree level load: " + TASK_CANCELLED_MSG.lookup(), WARNING_STATUS);
				} finally {
					// Reattached in finally so the node browser keeps working after a failed,
					// interrupted or cancelled load.
					uiNodeBrowser.addListSelectionListener(nodeBrowserSelectListener);
				}
			}
		});
	}

	/** Replaces the entry table contents with the entries of the given page. */
	private void setEntryBrowserParent(final TreeNode node) {
		// Only pages hold entries. Folder nodes are ignored here.
		if (!node.isPage()) {
			return;
		}

		setStatusMessage("Loading page entries...");

		runBackgroundTask(new SwingWorker<EntryInfo[], Void>() {
			protected EntryInfo[] doInBackground() throws Exception {
				return apiClient.getApiInstance().Tree_getEntriesForPage(node.getId());
			}

			protected void done() {
				try {
					EntryInfo[] entries = get();

					entryTableModel.clear();
					entryTableModel.add(entries);
					// Sorted by the first column after every load, so row indexes only match the
					// server order before this line.
					entryTableModel.sortBy(0, false);
					setStatusMessage(OK_MESSAGE);
				} catch (ExecutionException e) {
					String statusMsg = null;
					Throwable cause = e.getCause();

					if (cause != null) {
						if (cause instanceof IOException) {
							statusMsg = COMM_ERROR_MSG.lookup() + " : " + cause.getMessage();
						} else {
							statusMsg = BAD_RESPONSE_MSG.lookup() + " : " + cause.getMessage();
						}
					} else {
						statusMsg = "Error: " + e.getMessage();
					}

					setStatusMessage(statusMsg, ERROR_STATUS);
				} catch (InterruptedException e) {
					setStatusMessage("EntryInfo load: " + TASK_INTERRUPT_MSG.lookup(), WARNING_STATUS);
				} catch (CancellationException ce) {
					setStatusMessage("EntryInfo load: " + TASK_CANCELLED_MSG.lookup(), WARNING_STATUS);
				}
			}
		});
	}

	/** Resets the browser view. */
	private void resetBrowser() {
		entryTableModel.clear();
		TreeNode rootNode = TreeNode.buildRootNode();
		setPathBrowserParentNode(rootNode);
		currentPath.clear();
		currentPath.add(rootNode);
		refreshPathSelect(0);
	}

	private void refreshPathSelect(int selectIndex) {
		// remove the listener during the update so the changes below don't fire events
		uiPathSelect.removeActionListener(this);

		// store selection
		Object selected = uiPathSelect.getSelectedItem();

		uiPathSelect.removeAllItems();
		for (TreeNode node : currentPath) {
			uiPathSelect.addItem(node);
		}

		// restore currently selected item
		if (selectIndex >= 0) {
			uiPathSelect.setSelectedIndex(selectIndex);
		} else {
			uiPathSelect.setSelectedItem(selected);
		}

		uiPathSelect.addActionListener(this);
	}

	//-----------------------------------------------------------------------------
	// Public Methods
	//-----------------------------------------------------------------------------

	/** Reloads notebook info and resets the browser pane. */
	public void refresh() {
		reloadContents(); // needs to be done first to load in UserInfo
	}

	/** Jumps to the given index in the breadcrumb path.
	 * 
	 * @param index the path index; positive numbers indicate paths from the root (based on
	 * {@code currentPath}), negative numbers count back from the current node
	 */
	private void gotoPathIndex(int index) {
		int pathSize = currentPath.size();

		// An empty path has no node to jump to. Refresh always leaves the root in the path, so
		// this branch only stops an index error.
		if (pathSize == 0) {
			// shouldn't happen
			return;
		}
		if (index < 0) {
			// Negative indexes count back from the last element. With a path of 4 nodes, -1
			// becomes 4 + (-1) - 1 = 2, the parent of the current node, and -4 becomes -1, which
			// the range check below rejects.
			index = pathSize + index - 1;
		}
		if (index < 0 || index >= pathSize) {
			// invalid range
			return;
		}

		TreeNode node = currentPath.get(index);
		// trim current path at the given location
		currentPath = currentPath.subList(0, index + 1);
		refreshPathSelect(index);
		setPathBrowserParentNode(node);
	}

	/** Allows/prohibits selection of multiple entries in the entry table view. */
	public void setAllowMultiSelect(boolean allow) {
		if (allow) {
			uiEntrySelectTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		} else {
			uiEntrySelectTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	}

	/** Gets the selected entries from the entry table.
	 * 
	 * @return the list of selected entries; when saving, the new user entry or an empty list if
	 * there is none.
	 */
	public List<EntryInfo> getSelectedEntries() {
		if (request.saveFile) {
			if (newUserEntry != null) {
				return Arrays.asList(newUserEntry);
			} else {
				// An empty list here means the save was cancelled or the entry creation failed.
				return new ArrayList<EntryInfo>();
			}
		} else {
			int[] selectedRows = uiEntrySelectTable.getSelectedRows();
			// Rows are passed as view indexes from the table. The table model is sorted itself and
			// no row sorter is installed, so view and model rows stay the same.
			return entryTableModel.get(selectedRows);
		}
	}

	/** When saving ({@code request.saveFile}), this is the entry for the name the user typed in. */
	public EntryInfo getNewUserEntry() {
		return newUserEntry;
	}

	/** Generates a new EntryInfo and sets the value of {@code newUserEntry}. The filename is based
	 * on {@code uiNameField.getText()}. This call is asynchronous. After it completes, it calls
	 * {@code setVisible(false)} on the dialog.
	 */
	private void initNewUserEntryAndClose() {
		String statusMsg = "Initializing entry...";
		setStatusMessage(statusMsg);
		// TODO: find out if there is a way to initialize the new entry from here
		// without making it an actual entry on the server?
		// TODO: force the end filename to be the default one? that would be useful I guess

		String filename = uiNameField.getText();

		if (request.filter != null) {
			filename = request.filter.applyDefaultExtension(filename);
		}

		// An existing entry with the same name, after the default extension is added, is returned
		// as it is. No new attachment is created on the server. It relies on the table showing the
		// selected page's entries.
		if (entryTableModel.contains(filename)) {
			// is in entry table; confirm this action
			if (SDialogs.confirm("Are you sure you want to overwrite \"" + filename + "\"", null)) {
				// ok we can't at this moment do the actual overwrite, so just assume it was successful
				// and return the EntryInfo
				newUserEntry = entryTableModel.getByFilename(filename);
				setVisible(false);
				return;
			} else {
				// user doesn't want to overwrite; reset UI state
				updateOkButtonState();
				uiNameField.selectAll();
				setStatusMessage(OK_MESSAGE);
				return;
			}
		}

		final String entryName = filename;
		runBackgroundTask(new SwingWorker<EntryInfo, Void>() {
			protected EntryInfo doInBackground() throws Exception {
				// Creates the entry on the server before the dialog closes. Cancelling afterwards
				// does not remove it. The notebook and node are read on the worker thread at the
				// time the task runs.
				return apiClient.getApiInstance().Entries_addAttachment(
						entryName,
						((NotebookInfo) uiNotebookSelect.getSelectedItem()).getId(),
						((TreeNode) uiNodeBrowser.getSelectedValue()).getId(),
						null);
			}

			protected void done() {
				try {
					newUserEntry = get();
					setStatusMessage(OK_MESSAGE);
					setVisible(false);
				} catch (ExecutionException e) {
					String statusMsg = null;
					Throwable cause = e.getCause();

					if (cause != null) {
						if (cause instanceof IOException) {
							statusMsg = COMM_ERROR_MSG.lookup() + " : " + cause.getMessage();
						} else {
							statusMsg = BAD_RESPONSE_MSG.lookup() + " : " + cause.getMessage();
						}
					} else {
						statusMsg = "Error: " + e.getMessage();
					}

					setStatusMessage(statusMsg, ERROR_STATUS);
					updateOkButtonState(); // enable ok button
				} catch (InterruptedException e) {
					setStatusMessage("EntryInfo load: " + TASK_INTERRUPT_MSG.lookup(), WARNING_STATUS);
					updateOkButtonState(); // enable ok button
				} catch (CancellationException ce) {
					setStatusMessage("EntryInfo load: " + TASK_CANCELLED_MSG.lookup(), WARNING_STATUS);
					updateOkButtonState(); // enable ok button
				}
			}
		});
	}

	/*** Inherited Methods ***/

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		Object source = e.getSource();
		int index;

		// Events without an action command are ignored entirely.
		if (cmd == null) {
			return;
		}

		if (source == uiRefreshBtn) {
			refresh();
		} else if (source == uiGotoParentBtn) {
			gotoPathIndex(-1);
		} else if (source == uiNotebookSelect && "comboBoxChanged".equals(cmd)) {
			resetBrowser();
		} else if (source == uiPathSelect && "comboBoxChanged".equals(cmd)) {
			index = uiPathSelect.getSelectedIndex();
			gotoPathIndex(index);
		} else if (source == uiNameField) {
			System.out.println("Text field action: " + cmd);
		} else if (source == uiCancelButton) {
			uiEntrySelectTable.clearSelection();
			// Assumes a background task has already been started. The constructor's refresh always
			// starts one before the dialog can be shown.
			currentBgWorker.cancel(true);
			newUserEntry = null;
			setVisible(false);
		} else if (source == uiOkButton) {
			// cancel pending actions
			currentBgWorker.cancel(true);

			if (request.saveFile) {
				// "saving" will result in a new EntryInfo that we then return
				uiOkButton.setEnabled(false);
				initNewUserEntryAndClose();
			} else {
				// otherwise just close; the selected entries are read afterwards
				setVisible(false);
			}
		}
	}

	/*** Private Classes ***/

	/** List cell renderer that adds an OPEN or LEAF folder icon to all node items based on whether
	 * it is a page. Otherwise, it is rendered as usual.
	 */
	private class NodeBrowserCellRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;

		private final Icon folderIcon;
		private final Icon pageIcon;

		public NodeBrowserCellRenderer() {
			UIDefaults uiDefaults = UIManager.getDefaults();
			folderIcon = uiDefaults.getIcon("Tree.openIcon");
			pageIcon = uiDefaults.getIcon("Tree.leafIcon");
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object item, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel cellRenderer = (JLabel) super.getListCellRendererComponent(list, item, index, isSelected, cellHasFocus);
			TreeNode node = (TreeNode) item;

			if (node.isPage()) {
				cellRenderer.setIcon(pageIcon);
			} else {
				cellRenderer.setIcon(folderIcon);
			}
			return cellRenderer;
		}
	}

	/** Mouse adapter for the node browser list; a double click opens the clicked item. */
	private class NodeBrowserMouseAdapter extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				int clickIndex = uiNodeBrowser.locationToIndex(e.getPoint());

				// first remove selection listener
				uiNodeBrowser.removeListSelectionListener(nodeBrowserSelectListener);

				openNodeBrowserIndex(clickIndex, true);

				// add selection listener again
				uiNodeBrowser.addListSelectionListener(nodeBrowserSelectListener);
			}
		}
	}

	/** Opens the selected item in the node browser pane and updates {@code uiOkButton}. */
	private class NodeBrowserSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent evt) {
			// Waits for the final event of a drag or shift-click so that only one load starts per
			// selection change.
			if (evt.getValueIsAdjusting()) {
				// selection not done yet
				return;
			}

			openNodeBrowserIndex(uiNodeBrowser.getSelectedIndex(), false);
			updateOkButtonState();
		}
	}

	/** JTable variant with alternating row colors that greys out entries rejected by the filter. */
	private class EntryTable extends JTable {
		private static final long serialVersionUID = 1L;

		public EntryTable(EntrySelectTableModel model) {
			super(model);
			init();
		}

		private void init() {
			getTableHeader().setReorderingAllowed(false);
			// always fill the viewport
			setFillsViewportHeight(true);
			setIntercellSpacing(new Dimension());
		}

		/** We apply a custom renderer so we can tint the background with alternating colors. */
		public Component prepareRenderer(TableCellRenderer tableCellRenderer, int row, int columnIndex) {
			JLabel draw = (JLabel) super.prepareRenderer(tableCellRenderer, row, columnIndex);
			draw.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));

			// Selected rows keep the table's own selection background. Only unselected rows get
			// the striped tint.
			if (!uiEntrySelectTable.getSelectionModel().isSelectedIndex(row)) {
				if (row % 2 == 0) {
					draw.setBackground(new Color(0xF0F6FE));
				} else {
					draw.setBackground(Color.WHITE);
				}
			}

			// Greying applies only in open mode with a filter. In save mode every row stays black,
			// since any name may be overwritten.
			if (request.filter == null || request.saveFile) {
				// no filter to apply, so nothing is disabled
				draw.setForeground(Color.BLACK);
			} else {
				// use filter on first column only
				String entryName = String.valueOf(getModel().getValueAt(row, 0));
				if (request.filter.accept(entryName)) {
					draw.setForeground(Color.BLACK);
				} else {
					draw.setForeground(Color.LIGHT_GRAY);
				}
			}
			return draw;
		}
	}

	/** Adds selection prevention to certain rows based on the current FileChooserRequest info. */
	private class EntryTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			int[] rowsSelected;
			String attachmentName;
			int rowNum;
			ListSelectionModel lsm;

			if (request.filter != null) {
				// filter is set, check every row
				rowsSelected = uiEntrySelectTable.getSelectedRows();
				lsm = uiEntrySelectTable.getSelectionModel();
				// remove this so setting selection items doesn't trigger new events
				lsm.removeListSelectionListener(this);
				// unselect all
				lsm.clearSelection();

				// In save mode the selection is cleared and only used to copy the first row's
				// attachment name into the name field. The table itself never keeps a selection.
				if (request.saveFile) {
					// only thing to worry about for saving is to set the file name to
					// the selected entry's name
					if (rowsSelected.length > 0) {
						rowNum = rowsSelected[0];
						uiNameField.setText(entryTableModel.get(rowNum).getAttachmentName());
					}
				} else {
					// open mode: keep only the rows the filter accepts
					for (int row : rowsSelected) {
						attachmentName = entryTableModel.get(row).getAttachmentName();

						// In open mode, rows the filter rejects are dropped from the selection, so
						// greyed rows cannot be chosen.
						if (request.filter.accept(attachmentName)) {
							lsm.addSelectionInterval(row, row);
						}
					}
				}
				// restore listener
				lsm.addListSelectionListener(this);
			}

			// update "OK" button based on current state
			updateOkButtonState();
		}
	}
}
