/*
 * A Swing panel for picking notebook entries. A combo box lists the user's notebooks, and a lazily
 * filled JTree shows the chosen notebook's folders, its pages and the entries on each page.
 * Building the panel or pressing the refresh button calls reloadContents, which fills the combo
 * box and gives the root a TreeNode; refreshTree then loads the root's children and their children
 * through the API client. When a node is about to expand, its grandchildren are preloaded, so
 * child nodes already show expand handles. getSelectedEntries returns only the selected entry
 * leaves.
 */
package com.zaldaza.lib.labarchives.ui;

import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.labarchives.TSLabArchivesWrapper;
import com.zaldaza.lib.labarchives.api.EntryInfo;
import com.zaldaza.lib.labarchives.api.NotebookInfo;
import com.zaldaza.lib.labarchives.api.TreeNode;
import com.zaldaza.lib.labarchives.api.UserInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Entry tree chooser tree component
 */
public class EntryTreeChooserComponent extends JPanel implements ActionListener, TreeWillExpandListener, TreeSelectionListener {
	private static final long serialVersionUID = 1L;

	public static final String REFRESH_BTN_TEXT = "Refresh";

	private UserInfo userInfo;

	private List<String> allowedExts = null;

	private FJButton uiRefreshBtn;

	private JComboBox uiNotebookSelect;

	private JTree uiEntryTreeSelect;

	private DefaultMutableTreeNode rootUITreeNode;

	private DefaultTreeModel treeModel;

	private TSLabArchivesWrapper apiClient;

	/**
	 * Lays out the notebook combo and refresh button in a row above the scrolling tree. It calls
	 * refresh at the end, so the server is contacted during construction.
	 */
	public EntryTreeChooserComponent(TSLabArchivesWrapper apiClient,
			boolean allowMultiSelect, List<String> allowedExtensions) {
		this.allowedExts = allowedExtensions;
		this.apiClient = apiClient;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		JPanel p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.LINE_AXIS));
		uiRefreshBtn = new FJButton(REFRESH_BTN_TEXT);
		uiNotebookSelect = new JComboBox();
		// The root starts with no user object, and loadNodeChildren loads nothing for such a node,
		// so the tree stays empty until reloadContents sets the root TreeNode.
		this.rootUITreeNode = new DefaultMutableTreeNode();
		this.treeModel = new DefaultTreeModel(this.rootUITreeNode);
		this.uiEntryTreeSelect = new JTree(this.treeModel);
		this.uiEntryTreeSelect.setShowsRootHandles(true);
		this.uiEntryTreeSelect.addTreeWillExpandListener(this);
		this.uiEntryTreeSelect.addTreeSelectionListener(this);

		setAllowMultiSelect(allowMultiSelect);
		JScrollPane sp = new JScrollPane(uiEntryTreeSelect);
		p1.add(uiNotebookSelect);
		p1.add(uiRefreshBtn);
		add(p1);
		add(sp);
		addActionListeners();
		refresh();
	}

	private void addActionListeners() {
		uiRefreshBtn.addActionListener(this);
		uiNotebookSelect.addActionListener(this);
	}

	private void removeActionListeners() {
		uiRefreshBtn.removeActionListener(this);
		uiNotebookSelect.removeActionListener(this);
	}

	/**
	 * Replaces the node's children with a fresh server listing. A page gets one leaf per
	 * EntryInfo. Any other TreeNode gets the next tree level of the notebook currently chosen in
	 * the combo box. The old children are removed first, so repeated calls never duplicate nodes.
	 * Nothing is added when the node has no user object or no notebook is selected.
	 */
	private void loadNodeChildren(DefaultMutableTreeNode node)
			throws ParseException, IOException {
		node.removeAllChildren();
		TreeNode treeNode = (TreeNode) node.getUserObject();
		if (treeNode != null) {
			if (treeNode.isPage()) { // If node is a page then load entries.
				EntryInfo[] entries = this.apiClient.getApiInstance()
						.Tree_getEntriesForPage(treeNode.getId());
				System.out.println("Loading attachments");
				// The counter tracks how many entries have been added for the page.
				int i = 0;
				for (EntryInfo entry : entries) {
					DefaultMutableTreeNode entryNode = new DefaultMutableTreeNode(
							entry);
					// Entry leaves refuse children, so the JTree draws them without expand
					// handles.
					entryNode.setAllowsChildren(false);
					node.add(entryNode);
					i++;
				}
			} else { // If node is folder then load children (notebooks or
						// pages).
				NotebookInfo nb = (NotebookInfo) uiNotebookSelect
						.getSelectedItem();
				if (nb != null) {
					System.out.println("Loading children");
					TreeNode[] entries = this.apiClient.getApiInstance()
							.Tree_getTreeLevel(nb.getId(), treeNode.getId());
					for (TreeNode te : entries) {
						DefaultMutableTreeNode entryNode = new DefaultMutableTreeNode(
								te);
						node.add(entryNode);
					}
				}
			}
		}
	}

	/**
	 * For a non-page node, this reloads the children of each child it already has, one server call
	 * per child, then tells the model that this subtree changed. The node's own children must
	 * already be present, either loaded by refreshTree or preloaded when its parent expanded. Page
	 * nodes are skipped because their children are entry leaves.
	 */
	private void preloadGrandChildren(DefaultMutableTreeNode node)
			throws ParseException, IOException {
		Object o = node.getUserObject();
		if (o instanceof TreeNode) {
			TreeNode n = (TreeNode) o;
			if (!n.isPage()) { // if its not a page, force preload the sub
								// children
				System.out.println("Loading grandchildren");
				Enumeration<?> e = node.children();
				while (e.hasMoreElements()) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) e
							.nextElement();
					loadNodeChildren(child);
				}
				// Only the structure under this node is reported as changed, so expanded paths
				// elsewhere in the tree are kept.
				this.treeModel.nodeStructureChanged(node);
			}
		}
	}

	/**
	 * Connect to LabArchives API and reload the client state.
	 */
	private void reloadContents() {
		try {
			// Request the user details.
			this.userInfo = this.apiClient.getUserInfo();

			// Add each notebook to selection control.
			NotebookInfo[] notebooks = this.userInfo.getNotebooks();
			// The combo listener is detached while items are removed, added and selected. Each of
			// those changes fires comboBoxChanged, which would otherwise rebuild the tree during
			// the refresh.
			this.uiNotebookSelect.removeActionListener(this);
			this.uiNotebookSelect.removeAllItems();

			// An empty notebook list leaves the combo empty and returns before the tree is
			// rebuilt.
			if (notebooks.length < 1) return;

			int i = 0;
			for (NotebookInfo ni : notebooks) {
				this.uiNotebookSelect.addItem(ni);
				// The notebook flagged as default becomes selected. For notebooks [A, B(default),
				// C], index 1 is selected. With no default, the combo keeps A, because adding an
				// item to an empty JComboBox selects it.
				if (ni.isDefault()) this.uiNotebookSelect.setSelectedIndex(i);
				i++;
			}

			this.uiNotebookSelect.addActionListener(this);
			// The root TreeNode's id is what Tree_getTreeLevel receives when the top level is
			// listed.
			TreeNode rootNode = TreeNode.buildRootNode();
			this.rootUITreeNode.setUserObject(rootNode);
			refreshTree();
		} catch (IOException e) {
			System.out
					.println("LabArchives Error: error communicating with server");
			e.printStackTrace();
		} catch (Exception e) {
			System.out
					.println("LabArchives Error: could not understand server response. Please report this error.");
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the tree for the selected notebook in two levels, so top-level folders show expand
	 * handles before they are opened.
	 */
	private void refreshTree() throws ParseException, IOException {
		loadNodeChildren(this.rootUITreeNode);
		preloadGrandChildren(this.rootUITreeNode);
	}

	public void valueChanged(TreeSelectionEvent tse) {
	}

	public void refresh() {
		reloadContents();
	}

	public void setAllowedExts(List<String> allowedExtensions) {
		this.allowedExts = allowedExtensions;
		reloadContents();
	}

	/**
	 * DISCONTIGUOUS_TREE_SELECTION lets the user ctrl-click separate rows; SINGLE_TREE_SELECTION
	 * allows only one path.
	 */
	public void setAllowMultiSelect(boolean allowMultiSelect) {
		if (allowMultiSelect) {
			this.uiEntryTreeSelect.getSelectionModel().setSelectionMode(
					TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		} else {
			this.uiEntryTreeSelect.getSelectionModel().setSelectionMode(
					TreeSelectionModel.SINGLE_TREE_SELECTION);
		}
	}

	/**
	 * Keeps only selected nodes whose user object is an EntryInfo, so selected folders, pages or
	 * the root are dropped. For example, selecting two entries and one page returns two entries.
	 */
	public EntryInfo[] getSelectedEntries() {
		TreePath[] paths = this.uiEntryTreeSelect.getSelectionPaths();
		// No selection yields no paths
		if (paths == null) return new EntryInfo[0];
		ArrayList<EntryInfo> selectedEntries = new ArrayList<EntryInfo>(
				paths.length);
		for (int i = 0; i < paths.length; ++i) {
			TreePath tp = paths[i];
			Object treeObject = ((DefaultMutableTreeNode) tp
					.getLastPathComponent()).getUserObject();
			if (treeObject instanceof EntryInfo) {
				selectedEntries.add((EntryInfo) treeObject);
			}
		}
		return selectedEntries.toArray(new EntryInfo[0]);
	}

	/**
	 * Process the actionPerformed events for the refresh button and the
	 * notebook dropdown.
	 */
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		Object source = ae.getSource();
		if (command == null) return;
		// The refresh button reloads the notebook list as well as the tree. A combo change only
		// rebuilds the tree for the newly selected notebook.
		if (source == this.uiRefreshBtn) {
			refresh();
		} else if (source == this.uiNotebookSelect) {
			// JComboBox fires comboBoxChanged when the selection changes; other commands, such as
			// comboBoxEdited, are ignored here.
			if ("comboBoxChanged".equals(command)) {
				try {
					refreshTree();
				} catch (IOException jde) {
					System.out
							.println("LabArchives Error: error communicating with server");
					jde.printStackTrace();
				} catch (Exception e) {
					System.out
							.println("LabArchives Error: error handling server response. Please report this error.");
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs before a node opens. Its children were loaded when its parent expanded, so this call
	 * loads their children. Throwing ExpandVetoException on a failed load keeps the node
	 * collapsed.
	 */
	@Override
	public void treeWillExpand(TreeExpansionEvent event)
			throws ExpandVetoException {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) event.getPath()
				.getLastPathComponent();
		Object userobj = node.getUserObject();
		System.out.println("----- Will expand ----- : " + userobj
				+ " leaf count: " + node.getLeafCount());
		if (userobj instanceof TreeNode) {
			TreeNode tn = (TreeNode) userobj;
			try {
				preloadGrandChildren(node);
				if (tn.isPage()) {
					System.out.println("Expanding page: "
							+ node.getChildCount());
				} else {
					System.out.println("Expanding folder");
				}
			} catch (IOException jde) {
				System.out
						.println("LabArchives Error: error communicating with server");
				jde.printStackTrace();
				throw new ExpandVetoException(event);
			} catch (Exception e) {
				System.out
						.println("LabArchives Error: error handling server response. Please report this error.");
				e.printStackTrace();
				throw new ExpandVetoException(event);
			}
		}
	}

	@Override
	public void treeWillCollapse(TreeExpansionEvent event)
			throws ExpandVetoException {
		System.out.println("Node Collapsed");
	}
}
