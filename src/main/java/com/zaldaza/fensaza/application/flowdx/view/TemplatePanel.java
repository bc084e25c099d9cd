/*
 * Builds a Swing panel with three single-selection lists side by side (templates, workspaces and
 * exports), each column carrying buttons bound to actions from the controller's action manager.
 * Picking an entry cascades to the right: a template choice is stored in the controller's shared
 * state, clears both lists to its right and reloads workspaces; a workspace choice stores its name
 * and URL and fills the exports list. Property-change events from the controller (connect, logout,
 * group change, saves, deletes and runs) reload lists, and for run results they also show a
 * message dialog. After every handled selection or event, adjust() recomputes which buttons are
 * enabled from the controller's permissions and the current template, workspace and export held in
 * the state.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.flowdx.FensaZaServerController;
import com.zaldaza.fensaza.application.flowdx.FensaZaServerState;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerActionManager;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Serves as its own list-selection listener for all three lists and as a property-change listener
 * on the controller; both callbacks end by calling adjust().
 */
public class TemplatePanel extends JPanel implements PropertyChangeListener, ListSelectionListener {

	/**
	 * Supplies the actions, the list contents, the permission checks and the FensaZaServerState
	 * that records the current template, workspace and export.
	 */
	private FensaZaServerController fController;

	private FJButton fSaveTemplateButton;
    private FJButton fSaveLibraryTemplateButton;
    private FJButton fRunTemplateButton;
    private FJButton fGetWorkspaceButton;
    private FJButton fOpenExportButton;
    private FJButton fUploadButton;
    private FJButton fDeleteTemplateButton;
    private FJButton fDeleteWorkspace;
    private FJButton fAllGraphsButton;
    private FJButton fOpenWebPageButton;

    /**
     * Every item in these lists is an SElementListItem wrapping an SElement, and every model is
     * the DefaultListModel installed by initializeLists; the getSelected* methods and getListModel
     * depend on both.
     */
    private JList fTemplatesList;
    private JList fWorkspacesList;
    private JList fExportsList;

    private JLabel fStatusLabel = new JLabel();
	/**
	 * Cleared to an empty string in propertyChange on logout and after template save or delete
	 * events.
	 */
	private JTextField fTemplateFolder = new JTextField(100);
	private FJSButton fHelpButton;

	/**
	 * LIST_WIDTH sizes only the workspaces and exports scroll panes; the templates list uses the
	 * 165-pixel button width instead.
	 */
	public static final int LIST_WIDTH = 220;
	public static final int LIST_HEIGHT = 160;
	public static final Dimension SPACER = new Dimension(5, 2);
	public static final int TEXT_FIELD_WIDTH = 300;
	public static final boolean debugShowBorders = false;
	/**
	 * Height shared by every text-mode button and by the template-folder field.
	 */
	private static final int gButtonHeight = 30;

	private static final String gHelpURL = "http://docs.example/server-documentation/workspaces/";
	private static final String gHelpTooltip = "Open a web page describing workspaces and reports";

	/**
	 * Order matters here: the lists must exist before createCenterPanel wraps them in scroll
	 * panes, and the center panel must create every button before adjust() sets their initial
	 * enabled state.
	 */
	public TemplatePanel(FensaZaServerController forTop) {
		setBackground(Color.white);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		fController = forTop;
		fController.addPropertyChangeListener(this);

		initializeLists();
		add(Box.createRigidArea(SPACER));
		JPanel centerPanel = createCenterPanel();
		centerPanel.setBackground(Color.white);
		centerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(centerPanel);
		setSize(600, 480);
		adjust();
	}

	/**
	 * Each list is given a DefaultListModel because getListModel casts to that type. Attaching the
	 * listeners here means a later selection change on any list reaches valueChanged.
	 */
	private void initializeLists() {

		fTemplatesList = new JList();
		fTemplatesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fTemplatesList.setModel(new DefaultListModel());

		fWorkspacesList = new JList();
		fWorkspacesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fWorkspacesList.setModel(new DefaultListModel());

		fExportsList = new JList();
		fExportsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fExportsList.setModel(new DefaultListModel());

		addListListeners();
	}

	// builds the sub-panels for templates, workspaces, and reports
	private JPanel createCenterPanel() {
		// The columns are laid out left to right and top-aligned so that columns of different
		// heights line up along their top edge.
		JPanel listsPanel = new JPanel();
		listsPanel.setBackground(Color.white);
		listsPanel.setLayout(new BoxLayout(listsPanel, BoxLayout.X_AXIS));

		JPanel templateListPanel = createTemplateListPanel();
		templateListPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		listsPanel.add(templateListPanel);
		listsPanel.add(Box.createRigidArea(SPACER));

		JPanel workspacesListPanel = createWorkspacesListPanel();
		workspacesListPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		listsPanel.add(workspacesListPanel);
		listsPanel.add(Box.createRigidArea(SPACER));

		JPanel exportsListPanel = createExportsListPanel();
		exportsListPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		listsPanel.add(exportsListPanel);

		return listsPanel;
	}

    // The Template Panel
	private JPanel createTemplateListPanel() {
		JPanel templatePanel = new JPanel();
		templatePanel.setBackground(Color.white);
		templatePanel.setLayout(new BoxLayout(templatePanel, BoxLayout.Y_AXIS));

		FensaZaServerActionManager actions = fController.getActionManager();

		// Save Button
		final int gButtonWidth = 165;
		final int gListWidth = gButtonWidth;

		// With icons, makeButton produces the button and no explicit size is set here. Without
		// icons, a text button is created and sized to 165x30. Both paths then receive the same
		// background, font and alignment.
		if (FensaZaServerFrame.useIcons()) {
			fSaveTemplateButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.SAVE_TEMPLATE), "/images/save_as.png");
		}
		else {
			fSaveTemplateButton = new FJButton(actions.get(FensaZaServerCommand.SAVE_TEMPLATE));
			GuiFactory.setSizes(fSaveTemplateButton, new Dimension(gButtonWidth, gButtonHeight));
		}
		
		fSaveTemplateButton.setBackground(Color.white);
		fSaveTemplateButton.setFont(FensaZaServerFrame.gButtonFont);
		fSaveTemplateButton.setAlignmentX(Component.LEFT_ALIGNMENT);

		if (FensaZaServerFrame.useIcons()) {
			fSaveLibraryTemplateButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.SAVE_LIB_TEMPLATE), "/images/books_stack.png");
		}
		else {
			fSaveLibraryTemplateButton = new FJButton(actions.get(FensaZaServerCommand.SAVE_LIB_TEMPLATE));
			GuiFactory.setSizes(fSaveLibraryTemplateButton, new Dimension(gButtonWidth, gButtonHeight));
		}
		
		fSaveLibraryTemplateButton.setBackground(Color.white);
		fSaveLibraryTemplateButton.setFont(FensaZaServerFrame.gButtonFont);
		fSaveLibraryTemplateButton.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Run, delete and upload take their actions from the same manager, and adjust() toggles
		// their enabled state.
		fRunTemplateButton = new FJButton(actions.get(FensaZaServerCommand.RUN_TEMPLATE));
		fRunTemplateButton.setFont(FensaZaServerFrame.gButtonFont);
		fRunTemplateButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fRunTemplateButton, new Dimension(gButtonWidth, gButtonHeight));

		fDeleteTemplateButton = new FJButton(actions.get(FensaZaServerCommand.DELETE_TEMPLATE));
		fDeleteTemplateButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fDeleteTemplateButton, new Dimension(gButtonWidth, gButtonHeight));

		fUploadButton = new FJButton(actions.get(FensaZaServerCommand.UPLOAD_DATA));
		fUploadButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fUploadButton, new Dimension(gButtonWidth, gButtonHeight));

		// Sized to gListWidth (165) rather than LIST_WIDTH, which makes this column narrower than
		// the other two.
		JScrollPane listScroll = new JScrollPane(fTemplatesList);
		GuiFactory.setSizes(listScroll, new Dimension(gListWidth, LIST_HEIGHT));
		listScroll.setAlignmentX(Component.LEFT_ALIGNMENT);

		FJLabel label = new FJLabel("Templates");
		label.setFont(FensaZaServerFrame.gLabelFont);
		templatePanel.add(label);
		templatePanel.add(listScroll);
		templatePanel.add(Box.createRigidArea(SPACER));
		
		// In icon mode each save button sits above two caption labels in a VBox, and the two
		// VBoxes go side by side in an HBox. In text mode the buttons are stacked directly with
		// spacers between them.
		if (FensaZaServerFrame.useIcons()) {
			FJLabel label2 = new FJLabel("Save");
			label2.setBackground(Color.white);
			FJLabel label3 = new FJLabel("Template");
			label3.setBackground(Color.white);
			VBox vbox = new VBox(new Component[] { fSaveTemplateButton, label2, label3 });
			vbox.setBackground(Color.white);
			FJLabel label4 = new FJLabel("Save in");
			label4.setBackground(Color.white);
			FJLabel label5 = new FJLabel("Library");
			label5.setBackground(Color.white);
			VBox vbox2 = new VBox(new Component[] { fSaveLibraryTemplateButton, label4, label5 });
			vbox2.setBackground(Color.white);
			HBox buttonsBox = new HBox(new Component[] { Box.createRigidArea(SPACER), vbox, Box.createRigidArea(SPACER),
					vbox2 });
			buttonsBox.setAlignmentX(Component.LEFT_ALIGNMENT);
			buttonsBox.setBackground(Color.white);
			templatePanel.add(Box.createRigidArea(new Dimension(5, 5)));
			templatePanel.add(buttonsBox);
		}
		else {
			templatePanel.add(fSaveTemplateButton);
			templatePanel.add(Box.createRigidArea(SPACER));
			templatePanel.add(fSaveLibraryTemplateButton);
			templatePanel.add(Box.createRigidArea(SPACER));
		}

		return templatePanel;
	}

	// The Workspaces Panel
	private JPanel createWorkspacesListPanel() {
		JPanel workspacePanel = new JPanel();
		workspacePanel.setBackground(Color.white);
		workspacePanel.setLayout(new BoxLayout(workspacePanel, BoxLayout.Y_AXIS));

		final int gButtonWidth = 165;

		// Same icon/text choice as the save buttons: the icon path takes its size from makeButton,
		// the text path is sized to 165x30.
		if (FensaZaServerFrame.useIcons()) {
			fGetWorkspaceButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.GET_WORKSPACE_TEMPLATE), "/images/application.png");
		}
		else {
			fGetWorkspaceButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.GET_WORKSPACE_TEMPLATE));
			GuiFactory.setSizes(fGetWorkspaceButton, new Dimension(gButtonWidth, gButtonHeight));
		}
		
		fGetWorkspaceButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		fGetWorkspaceButton.setBackground(Color.white);
		fGetWorkspaceButton.setFont(FensaZaServerFrame.gButtonFont);

		fDeleteWorkspace = new FJButton(fController.getActionManager().get(FensaZaServerCommand.DELETE_WORKSPACE));
		fDeleteWorkspace.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fDeleteWorkspace, new Dimension(gButtonWidth, gButtonHeight));

		JScrollPane listScroll = new JScrollPane(fWorkspacesList);

		GuiFactory.setSizes(listScroll, new Dimension(LIST_WIDTH, LIST_HEIGHT));
		listScroll.setAlignmentX(Component.LEFT_ALIGNMENT);

		FJLabel sLabel = new FJLabel(new DictKey("server.workspaces"));

		sLabel.setFont(FensaZaServerFrame.gLabelFont);

		workspacePanel.add(sLabel);
		workspacePanel.add(listScroll);
		workspacePanel.add(Box.createRigidArea(SPACER));

		// The extra 5x5 gap appears only in icon mode, matching the gap added above the icon
		// buttons in the template column.
		if (FensaZaServerFrame.useIcons()) {
			workspacePanel.add(Box.createRigidArea(new Dimension(5, 5)));
		}

		// The open-workspace button is wrapped with its two caption labels whether or not icons
		// are in use.
		FJLabel label = new FJLabel("Open");
		label.setBackground(Color.white);
		FJLabel label2 = new FJLabel("Workspace");
		label2.setBackground(Color.white);
		VBox vbox = new VBox(new Component[] { fGetWorkspaceButton, label, label2 });
		vbox.setBackground(Color.white);
		workspacePanel.add(vbox);
		workspacePanel.add(Box.createRigidArea(SPACER));

		return workspacePanel;
	}

	// The reports Panel
	private JPanel createExportsListPanel() {
		JPanel exportPanel = new JPanel();
		exportPanel.setBackground(Color.white);
		exportPanel.setLayout(new BoxLayout(exportPanel, BoxLayout.Y_AXIS));

		final int gButtonWidth = 165;

		fOpenExportButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.OPEN_EXPORT));
		fOpenExportButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fOpenExportButton, new Dimension(gButtonWidth, gButtonHeight));

		fAllGraphsButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.ALL_GRAPHS));
		fAllGraphsButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fAllGraphsButton, new Dimension(gButtonWidth, gButtonHeight));

		if (FensaZaServerFrame.useIcons()) {
			fOpenWebPageButton = FensaZaServerFrame.makeButton(fController.getActionManager().get(FensaZaServerCommand.OPEN_WEB_PAGE), "/images/world.png");
		}
		else {
			fOpenWebPageButton = new FJButton(fController.getActionManager().get(FensaZaServerCommand.OPEN_WEB_PAGE));
			GuiFactory.setSizes(fOpenWebPageButton, new Dimension(gButtonWidth, gButtonHeight));
		}
		
		fOpenWebPageButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		fOpenWebPageButton.setBackground(Color.white);
		fOpenWebPageButton.setFont(FensaZaServerFrame.gButtonFont);

		JScrollPane listScroll = new JScrollPane(fExportsList);
		GuiFactory.setSizes(listScroll, new Dimension(LIST_WIDTH, LIST_HEIGHT));
		listScroll.setAlignmentX(Component.LEFT_ALIGNMENT);

		FJLabel sLabel = new FJLabel(new DictKey("server.reports"));

		sLabel.setFont(FensaZaServerFrame.gLabelFont);

		exportPanel.add(sLabel);
		exportPanel.add(listScroll);
		exportPanel.add(Box.createRigidArea(SPACER));

		if (FensaZaServerFrame.useIcons()) {
			exportPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		}

		// Uses the three-argument makeButton overload with 16 as its last argument, which differs
		// from the other icon buttons; the resulting button triggers a HelpAction built from
		// gHelpURL.
		fHelpButton = FensaZaServerFrame.makeButton(new HelpAction(gHelpURL), "/images/help.png", 16);
		fHelpButton.setToolTipText(gHelpTooltip);

		FJLabel label = new FJLabel("Open");
		label.setBackground(Color.white);
		FJLabel label2 = new FJLabel("Browser");
		label2.setBackground(Color.white);
		VBox vbox = new VBox(new Component[] { fOpenWebPageButton, label, label2 });
		vbox.setBackground(Color.white);
		// The horizontal glue pushes the help button to the right edge of the row, away from the
		// browser button on the left.
		HBox hbox = new HBox(new Component[] { Box.createRigidArea(SPACER), vbox, Box.createHorizontalGlue(), fHelpButton });
		hbox.setBackground(Color.white);
		hbox.setAlignmentX(Component.LEFT_ALIGNMENT);

		exportPanel.add(hbox);
		exportPanel.add(Box.createRigidArea(SPACER));

		return exportPanel;
	}

	// TODO: This doesn't appear to be used anywhere
	@SuppressWarnings("unused")
	private JPanel createStatusPanel() {
		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.Y_AXIS));

		GuiFactory.setSizes(fTemplateFolder, new Dimension(TEXT_FIELD_WIDTH, gButtonHeight));
		fStatusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiFactory.setSizes(fStatusLabel, new Dimension(600, 30));

		statusPanel.add(fStatusLabel);

		return statusPanel;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events are skipped while a selection is still being adjusted, so only the
		// final selection updates state.
		if (e.getValueIsAdjusting()) {
			return;
		}

		// templateSelected and workspaceSelected clear and refill the other lists, and those
		// changes would otherwise call back into valueChanged while it is still running. The
		// finally block reattaches the listeners even if a controller call throws.
		removeListListeners();

		try

		{
			// The event source is matched by identity against the three list fields to decide
			// which level of the cascade changed.
			if (e.getSource() == fTemplatesList) {
				fController.getFensaZaServerState().setCurrentTemplateName(getSelectedTemplate());
				templateSelected();
			} else if (e.getSource() == fWorkspacesList) {
				// Name and URL are both written to the state before workspaceSelected runs, and
				// both are empty strings when the workspace list has no selection.
				fController.getFensaZaServerState().setCurrentTemplateWorkspace(getSelectedWorkspace());
				fController.getFensaZaServerState().setCurrentWorkspaceURL(getSelectedWorkspaceURL());
				workspaceSelected();
			} else if (e.getSource() == fExportsList) {
				fController.getFensaZaServerState().setCurrentExport(getSelectedExport());
			}
		}

		finally {
			addListListeners();
		}
		adjust();
	}

	/**
	 * Clears the workspace and export lists and their state entries before anything else, so a
	 * template change never leaves stale entries further down the cascade. With no selection
	 * getSelectedTemplate returns an empty string, and the method stops after that clearing.
	 */
	private void templateSelected() {
		String sel = getSelectedTemplate();

		getListModel(fWorkspacesList).removeAllElements();
		getListModel(fExportsList).removeAllElements();
		// Nulls are written here, while workspaceSelected writes an empty export; adjust() treats
		// null and empty the same way.
		fController.getFensaZaServerState().setCurrentTemplateWorkspace(null);
		fController.getFensaZaServerState().setCurrentExport(null);

		if (sel.isEmpty()) {
			return;
		}
		updateWorkspacesList();
	}

	/**
	 * Fills the exports list for the selected workspace in filename order. For example, exports
	 * named b.pdf and a.csv are listed as a.csv, then b.pdf. An empty selection or an empty export
	 * list leaves the model empty.
	 */
	private void workspaceSelected() {
		String sel = getSelectedWorkspace();

		DefaultListModel model = getListModel(fExportsList);
		model.removeAllElements();
		fController.getFensaZaServerState().setCurrentExport("");

		if (sel.isEmpty()) {
			return;
		}
		List ex = fController.getExportsForWorkspace();

		if (ex.isEmpty()) {
			return;
		}
		// Reuses the shared comparator, keyed this time on the filename attribute rather than
		// name.
		SElement[] sortedExports = sort(ex, getComparator("filename"));
		int count = sortedExports.length;

		for (int i = 0; i < count; ++i) {
			SElement s = sortedExports[i];
			model.addElement(new SElementListItem(s));
		}
	}

	/**
	 * Paired with addListListeners; valueChanged calls the two around its list updates.
	 */
	private void removeListListeners() {
		fTemplatesList.removeListSelectionListener(this);
		fWorkspacesList.removeListSelectionListener(this);
		fExportsList.removeListSelectionListener(this);
	}

	private void addListListeners() {
		fTemplatesList.addListSelectionListener(this);
		fWorkspacesList.addListSelectionListener(this);
		fExportsList.addListSelectionListener(this);
	}

	/**
	 * The CONNECT check is a separate if, so a CONNECT event also passes through the chain below
	 * it. That chain's negated condition sends save-template, delete-template and
	 * save-library-template events to the final else, which clears the folder and reloads
	 * templates. Events matching no branch still reach adjust() and repaint().
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();

		if (FensaZaServerCommand.CONNECT.match(propName)) {
			updateTemplatesList();
		}

		if (FensaZaServerCommand.LOGOUT.match(propName)) {
			fTemplateFolder.setText("");
			updateTemplatesList();
		} else if ("SetCurrentGroup".equals(propName)) {
			updateWorkspacesList();
		} else if (!FensaZaServerCommand.SAVE_TEMPLATE.match(propName) && !FensaZaServerCommand.DELETE_TEMPLATE.match(propName) && !FensaZaServerCommand.SAVE_LIB_TEMPLATE.match(propName)) {
			if (FensaZaServerCommand.DELETE_WORKSPACE.match(propName)) {
				updateWorkspacesList();
			} else if (FensaZaServerCommand.RUN_TEMPLATE.match(propName) || FensaZaServerCommand.ALL_GRAPHS.match(propName)) {
				StringWriter sw = new StringWriter();
				// The command's result element travels in the event's old value; the new value is
				// not read here.
				SElement status = evt.getOldValue() == null ? null : (SElement) evt.getOldValue();
				SElement commandResult = status == null ? null : status.getChild("CommandResult");

				if (commandResult != null) {
					// Any action value other than runTemplate selects the all-graphs wording.
					boolean isRunTemplate = "runTemplate".equals(commandResult.getString("action"));
					// A missing execExitValue reads as -1 and so counts as a failure. An exit
					// value of 230 adds the server.max.sessions text; any other nonzero value,
					// such as 5, adds "errCode = 5".
					int exitValue = commandResult.getInt("execExitValue", -1);

					if (exitValue != 0) {
						sw.append(new DictKey(isRunTemplate ? "server.template.fail" : "server.allgraphs.fail").lookup());

						if (exitValue == 230) {
							sw.append(new DictKey("server.max.sessions").lookup());
						} else {
							sw.append("errCode = " + exitValue);
						}
					} else {
						// On success a run-template result also reports the new workspace's
						// filename. Both kinds of result report timeInMs followed by " ms.".
						if (isRunTemplate) {
							sw.append(new DictKey("server.template.exec").lookup());
							sw.append(new DictKey("server.new.workspace").lookup()).append(commandResult.getString("filename")).append("\n");
						} else {
							sw.append(new DictKey("server.allgraphs.generated").lookup());
						}
						sw.append(new DictKey("server.timeToExec").lookup() + " ").append(commandResult.getString("timeInMs")).append(" ms.");
					}
				} else {
					sw.append(new DictKey("server.template.err").lookup());
				}
				// Workspaces are reloaded whether the command succeeded or failed, before the
				// dialog is shown. The fully composed message string is passed as the DictKey.
				updateWorkspacesList();
				SDialogs.notifyForce(new DictKey(sw.toString()), QDialog.INFORMATION_MESSAGE, null);
			}
		} else {
			fTemplateFolder.setText("");
			updateTemplatesList();
		}
		adjust();
		repaint();
	}

	/**
	 * Returns an empty string when nothing is selected (index -1); otherwise it returns the name
	 * attribute of the wrapped element.
	 */
	private String getSelectedTemplate() {
		int s = fTemplatesList.getSelectedIndex();

		if (s < 0) {
			return "";
		} else {
			SElementListItem go = (SElementListItem) fTemplatesList.getModel().getElementAt(s);
			return go.getElement().getString("name");
		}
	}

	private String getSelectedWorkspace() {
		int s = fWorkspacesList.getSelectedIndex();

		if (s < 0) {
			return "";
		} else {
			SElementListItem go = (SElementListItem) fWorkspacesList.getModel().getElementAt(s);
			return go.getElement().getString("name");
		}
	}

	/**
	 * Reads the url attribute from the same selected workspace item that getSelectedWorkspace
	 * reads the name from.
	 */
	private String getSelectedWorkspaceURL() {
		int s = fWorkspacesList.getSelectedIndex();
		if (s < 0) {
			return "";
		} else {
			SElementListItem go = (SElementListItem) fWorkspacesList.getModel().getElementAt(s);
			return go.getElement().getString("url");
		}
	}

	/**
	 * Exports are identified by their filename attribute, the same key used to sort them.
	 */
	private String getSelectedExport() {
		int s = fExportsList.getSelectedIndex();

		if (s < 0) {
			return "";
		} else {
			SElementListItem go = (SElementListItem) fExportsList.getModel().getElementAt(s);
			return go.getElement().getString("filename");
		}
	}

	/**
	 * The availability flags form a chain: isWorkspace requires isTemplate, and isExport requires
	 * isWorkspace. For example, with template "A" selected and an empty workspace, run and
	 * delete-template can be enabled (given the permissions), but all workspace and export buttons
	 * stay off. Open-export depends only on the selection, and upload depends only on the
	 * connection.
	 */
	private void adjust() {
		boolean avBrowse = fController.canBrowse();
		boolean avRun = fController.canRun();
		boolean avAdmin = fController.canAdmin();
		FensaZaServerState state = fController.getFensaZaServerState();
		fSaveTemplateButton.setEnabled(avRun && fController.isAuthorized() && fController.hasWorkspace());
		fSaveLibraryTemplateButton.setEnabled(avRun && fController.isAuthorized() && fController.hasWorkspace());
		boolean isTemplate = state.getCurrentTemplateName() != null && !state.getCurrentTemplateName().isEmpty();
		boolean isWorkspace = isTemplate && state.getCurrentTemplateWorkspace() != null && !state.getCurrentTemplateWorkspace().isEmpty();
		boolean isExport = isWorkspace && state.getCurrentExport() != null && !state.getCurrentExport().isEmpty();
		fRunTemplateButton.setEnabled(avRun && isTemplate);
		fDeleteTemplateButton.setEnabled(avAdmin && isTemplate);
		fGetWorkspaceButton.setEnabled(avRun && isWorkspace);
		fDeleteWorkspace.setEnabled(avAdmin && isWorkspace);
		fOpenExportButton.setEnabled(isExport);
		fAllGraphsButton.setEnabled(avRun && isWorkspace);
		fOpenWebPageButton.setEnabled(avBrowse && fController.isAuthorized());
		fUploadButton.setEnabled(fController.isConnected());
	}

	/**
	 * The cast holds only because initializeLists installs a DefaultListModel on each list.
	 */
	private DefaultListModel getListModel(JList list) {
		return (DefaultListModel) list.getModel();
	}

	/**
	 * The list is cleared first, so when the controller is not authorized (for example after
	 * logout) the template list stays empty. Otherwise templates are sorted by name.
	 */
	private void updateTemplatesList() {
		getListModel(fTemplatesList).removeAllElements();

		if (!fController.isAuthorized()) {
			return;
		}
		List templateList = fController.getTemplateNames(true);
		SElement[] sortedTemplates = sort(templateList, getComparator("name"));
		int count = sortedTemplates.length;

		for (int i = 0; i < count; ++i) {
			SElement s = sortedTemplates[i];
			getListModel(fTemplatesList).addElement(new SElementListItem(s));
		}
	}
	
	/**
	 * A single comparator instance is reused and its attribute is replaced on every call. A
	 * comparator obtained earlier therefore changes its key as soon as getComparator is called
	 * again, so each one must be used before the next call.
	 */
	private Comparator<SElement> getComparator(String attribName) {
		if (fSElementCompare == null) {
			fSElementCompare = new SElementComparator();
		}
		fSElementCompare.setAttribName(attribName);
		return fSElementCompare;
	}

	private SElementComparator fSElementCompare;
	
	/**
	 * Copies the list into an array of exactly its size and sorts the whole range, leaving the
	 * caller's list order untouched.
	 */
	private SElement[] sort(List<SElement> childList, Comparator<SElement> comparator) {
		SElement[] elementArray = new SElement[childList.size()];
		childList.toArray(elementArray);
		Arrays.sort(elementArray, 0, childList.size(), comparator);
		return elementArray;
	}

	/**
	 * Unlike updateTemplatesList, there is no authorization check; the list is always cleared and
	 * then refilled with whatever the controller returns.
	 */
	private void updateWorkspacesList() {

		getListModel(fWorkspacesList).removeAllElements();
		List workList = fController.getWorkspacesForTemplate();
		SElement[] sortedWorkspaces = sort(workList, getComparator("name"));
		int count = sortedWorkspaces.length;

		for (int i = 0; i < count; ++i) {
			SElement s = sortedWorkspaces[i];
			getListModel(fWorkspacesList).addElement(new SElementListItem(s));
		}
	}
	
	/**
	 * Orders elements by the attribute chosen through setAttribName, using String.compareTo. The
	 * ordering is case-sensitive, so "Zeta" sorts before "alpha".
	 */
	private class SElementComparator implements Comparator<SElement> {
		private String fAttribName;

		void setAttribName(String attribName) {
			fAttribName = attribName;
		}

		public int compare(SElement g1, SElement g2) {
			return g1.getString(fAttribName).compareTo(g2.getString(fAttribName));
		}
	}

}
