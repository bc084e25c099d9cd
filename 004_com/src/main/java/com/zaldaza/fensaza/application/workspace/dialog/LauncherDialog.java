/*
 * Builds and shows the launcher frame: four large command buttons (help, new, open, quit) above
 * the application logo, then an area for progress widgets, then a black branding strip. Clicks
 * reach actionPerformed because each FJAction is created with this frame as its listener, and the
 * open button also has a popup listing recent workspaces. Files dragged onto the content pane are
 * routed by extension in drop(), while dragEnter and dragExit switch a highlight border on and
 * off. As an FJProgressMonitor, the frame shows a progress widget for a worker from started until
 * finished.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.WSAppMenu;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.FensaZaZipFileLoader;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.gui.icons.closing_new_rd;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJLinkLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowCloser;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.util.FJProgressMonitor;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SProgressPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButtonPanel;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * Closing this frame exits the whole application, while choosing NEW only hides it.
 */
public class LauncherDialog extends FJFrame implements ActionListener, FJProgressMonitor, DropTargetListener, WindowCloser {
    static int BIG_ICON_SIZE = 64; // icon size, pixels
    private static final int OUTER_BORDER_SIZE = 6;

    private DropTarget dropTarget;

    /**
     * Both borders are one pixel wide, so swapping them during a drag does not change the size of
     * the layout.
     */
    private static Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    private static Border dragBorder = BorderFactory.createLineBorder(ColorUtil.FJ_RED, 1);

    // UI elements
    private FJAction newAction;
    private FJAction openAction;
    private FJAction quitAction;
    private FJAction helpAction;

    // swing buttons
    private FJCommandButton jBtnNew;
    private FJCommandButton jBtnOpen;
    private FJCommandButton jBtnHelp;
    private FJCommandButton jBtnQuit;


    // widgets
    private LauncherProgressPanel launcherProgressPanel;

    /**
     * Creates the launcher window and shows it.
     */
    public LauncherDialog() {
        // The title is the application name followed by the version from Main.
        FJApplication app = FJApplication.getInstance();
        setTitle(app.getAppName() + " " + Main.getVersion());

        // init() must run first: it creates the buttons that are sized on the next line and
        // installs the content pane that the drop target is bound to below.
        init();

        // make buttons the same size
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{jBtnNew, jBtnOpen, jBtnQuit, jBtnHelp});

        setResizable(false);
        setVisible(true);

        // drop
        dropTarget = new DropTarget(getContentPane(), this);
        // The drop target is bound to myPanel, the pane installed by init(), so drops anywhere on
        // the visible layout reach drop().
        getContentPane().setDropTarget(dropTarget);

        // pack sizes the frame from the finished layout, and center then places the frame using
        // that size.
        pack();
        center();
    }

    /**
     * Label of the disabled placeholder that RecentsPopup shows when the list of recent workspaces
     * is empty.
     */
    private static final DictKey no_recent_workspaces = new DictKey("dlog.launcher.openrecent.none");

    /**
     * Builds the actions, buttons and layout of the launcher.
     */
    private void init() {
        // The command given to each action is what actionPerformed matches against to pick the
        // branch.
        newAction = new FJAction(FJCommand.NEW, null, this);
        openAction = new FJAction(FJCommand.OPEN, null, this);
        quitAction = new FJAction(FJCommand.QUIT, null, this);
        helpAction = new FJAction(FJCommand.HELP, null, this);

        // The New label comes from a dictionary key, while the other three actions upper-case the
        // name their command already supplies.
        DictKey dk = new DictKey("fj.string.new");
        newAction.setName(dk.lookup().toUpperCase());
        openAction.setName(openAction.getName().toUpperCase());
        quitAction.setName(quitAction.getName().toUpperCase());
        helpAction.setName(helpAction.getName().toUpperCase());

        // Only the New icon depends on FJPrefs.isRaindance(); the other three icons come from the
        // application's IconUtil.
        if (FJPrefs.isRaindance()) {
            newAction.setResizableIcon(new closing_new_rd());
        } else {
            newAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeDocumentIcon());
        }
        openAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeOpenIcon());
        quitAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeQuitIcon());
        helpAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeHelpIcon());

        jBtnNew = new FJCommandButton(newAction, CommandButtonDisplayState.BIG);
        jBtnOpen = new FJCommandButton(openAction, CommandButtonDisplayState.BIG);
        jBtnQuit = new FJCommandButton(quitAction, CommandButtonDisplayState.BIG);
        jBtnHelp = new FJCommandButton(helpAction, CommandButtonDisplayState.BIG);

        // make buttons repaint on mouse over
        Repainter r = new Repainter();
        jBtnNew.setRepaintHook(r);
        jBtnOpen.setRepaintHook(r);
        jBtnQuit.setRepaintHook(r);
        jBtnHelp.setRepaintHook(r);

        jBtnNew.setFont(FontUtil.LiberationSansBold12);
        jBtnOpen.setFont(FontUtil.LiberationSansBold12);
        jBtnQuit.setFont(FontUtil.LiberationSansBold12);
        jBtnHelp.setFont(FontUtil.LiberationSansBold12);

        // The Open button is split: its main area runs openAction, and its popup area asks the
        // callback, which builds a new RecentsPopup on each call, so the list reflects the
        // preferences at that moment.
        jBtnOpen.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
        jBtnOpen.setPopupCallback(new PopupPanelCallback() {
            public JPopupPanel getPopupPanel(JCommandButton button) {
                return new RecentsPopup();
            }
        });


        // progress panel for running workers
        launcherProgressPanel = new LauncherProgressPanel();

        // myPanel becomes the content pane; its horizontal BoxLayout holds the single mainVBox
        // added at the end.
        JPanel myPanel = new JPanel();
        // use box layout.
        myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.LINE_AXIS));

        myPanel.setOpaque(false);
        myPanel.setBorder(emptyBorder);
        setContentPane(myPanel);

        // The logo is scaled smoothly to 119 by 36 pixels before being wrapped in a label.
        ImageIcon appScaledIcon = new ImageIcon(IconUtil.getFullyNamedIcon("fensaza.png").getImage().getScaledInstance(119, 36, Image.SCALE_SMOOTH));
        FJLabel appIconLabel = new FJLabel(appScaledIcon);
        // Under isRaindance the logo label also carries text next to the image.
        if (FJPrefs.isRaindance()) {
            appIconLabel.setText(" Powered by FensaZa");
        }


        // spacing between buttons
        Dimension buttonDim = BoxConstants.SPACE36;

        // Glue at both ends centers the row, and the rigid areas keep fixed gaps: SPACE20 at the
        // edges and SPACE36 between buttons, in the order Help, New, Open, Quit.
        Box buttonsBox = SwingUtil.hbox(new Component[]{
                Box.createHorizontalGlue(),
                Box.createRigidArea(BoxConstants.SPACE20),
                jBtnHelp,
                Box.createRigidArea(buttonDim),
                jBtnNew,
                Box.createRigidArea(buttonDim),
                jBtnOpen,
                Box.createRigidArea(buttonDim),
                jBtnQuit,
                Box.createRigidArea(BoxConstants.SPACE20),
                Box.createHorizontalGlue()
        });

        Box appIconBox = SwingUtil.hbox(new Component[]{
                Box.createHorizontalGlue(),
                appIconLabel,
                Box.createHorizontalGlue()
        });

        // this box holds app button box
        VBox topOfScreenVBox = new VBox(false, false, new Component[]{
                Box.createRigidArea(BoxConstants.HALF_SPACE),
                Box.createVerticalGlue(),
                buttonsBox,
                Box.createRigidArea(BoxConstants.SPACE26),
                appIconBox,
        });

        // BRANDING AT THE BOTTOM OF THE SCREEN

        ImageIcon fjCompanyIconScaled = new ImageIcon(IconUtil.getFullyNamedIcon("fensaza_company.png").getImage().getScaledInstance(60, 10, Image.SCALE_SMOOTH));
        FJLinkLabel fjCompanyLinkLabel = new FJLinkLabel(fjCompanyIconScaled, "http://company.vendor.example");
        FJLinkLabel websiteLabel = new FJLinkLabel("www.vendor.example", "http://www.vendor.example");
        FJLabel yearLabel = new FJLabel("\u00a91997-2023", FontUtil.LiberationSansBold12);

        fjCompanyLinkLabel.setFont(FontUtil.SansSerif10);

        yearLabel.setFont(FontUtil.SansSerif10);
        Color linkColor = Color.white;

        websiteLabel.setForeground(linkColor);
        yearLabel.setForeground(linkColor);

        Box brandingBox = SwingUtil.hbox(new Component[]{
                Box.createRigidArea(BoxConstants.LINE10),
                fjCompanyLinkLabel,
                Box.createHorizontalGlue(),
                Box.createRigidArea(BoxConstants.SPACE10),
                Box.createHorizontalGlue(),
                websiteLabel,
                Box.createHorizontalGlue(),
                Box.createRigidArea(BoxConstants.SPACE10),
                Box.createHorizontalGlue(),
                yearLabel,
                Box.createRigidArea(BoxConstants.LINE10)
        });

        brandingBox.setBackground(ColorUtil.TRUE_BLACK);
        brandingBox.setOpaque(true);

        // add everything to the content pane (myPanel)
        HBox topOfTopOfScreenBox = new HBox(false, false, new Component[]{
                topOfScreenVBox,
        });

        // Top to bottom the layout is a gap, the buttons with the logo, the progress panel, and
        // the branding strip.
        VBox mainVBox = new VBox(false, false, new Component[]{
                Box.createRigidArea(BoxConstants.SPACE20),
                topOfTopOfScreenBox,
                launcherProgressPanel,
                brandingBox
        });

        myPanel.add(mainVBox);
        mainVBox.setOpaque(true);

        // Closing the window ends the application through Main.exit instead of just disposing of
        // this frame.
        addWindowListener(new WindowAdapter() {
            @Override
            public final void windowClosing(WindowEvent e) {
                Main.exit();
            }
        });
    }

    // ==========================================================================
    // action listener
    // ==========================================================================
    public void actionPerformed(ActionEvent evt) {

        FJApplication app = FJApplicationInfo.getApplication();
        String cmd = evt.getActionCommand();
        if (FJCommand.NEW.match(cmd)) {
            // NEW passes no file to openWorkspace and then hides the launcher without disposing of
            // it.
            FJApplicationInfo.getApplication().openWorkspace((FJFileRef) null);
            setVisible(false);
        }
        if (FJCommand.OPEN.match(cmd)) {
            // OPEN leaves the file choice to the application, with this frame as the parent.
            app.askAndOpen(this);
        }
        if (FJCommand.QUIT.match(cmd)) {
            // QUIT hides the frame before calling Main.exit.
            setVisible(false);
            Main.exit();
        }

        if (FJCommand.HELP.match(cmd)) {
            Help.help("");
        }
    }

    // ----------------------------------------------------------------------
    // Handle rectangle repainting in the face of mouse over icon highlighting
    // ----------------------------------------------------------------------
    private class Repainter implements ActionListener {
        /**
         * Called by the button repaint hooks on mouse over, so the whole frame is redrawn with the
         * new highlight state.
         */
        public void actionPerformed(ActionEvent e) {
            repaint();
        }
    }

    // ----------------------------------------------------------------------

    public void drop(DropTargetDropEvent dtde) {
        // Only drags offering a Java file list are handled; acceptDrop is called before
        // getTransferData, as the drag-and-drop API requires before the data can be read.
        Transferable tr = dtde.getTransferable();
        if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            try {
                Object o = tr.getTransferData(DataFlavor.javaFileListFlavor);
                if (!(o instanceof java.util.List))
                    return;
                java.util.List list = (java.util.List) o;
                // Only element 0 is used, so of several dropped files only the first counts; an
                // empty list makes get throw, and the catch below prints that.
                File f = (File) list.get(0);

                // only the first dropped file is opened
                if (f.exists()) {
                    // case workspace
                    if (FileUtil.hasValidExtension(f, new String[]{".wsp"})) {
                        // .wsp and .wspt are checked with FileUtil.hasValidExtension, .jo and .jot
                        // with a plain suffix test, and all four hand the File to openWorkspace;
                        // files with any other extension are ignored.
                        FJApplication.getInstance().openWorkspace(f);
                    }
                    else if (FileUtil.hasValidExtension(f, new String[]{".wspt"})) {
                        FJApplication.getInstance().openWorkspace(f);
                    } else if (f.exists() && f.getName().endsWith(".jo")) {
                        FJApplication.getInstance().openWorkspace(f);
                    } else if (f.exists() && f.getName().endsWith(".jot")) {
                        FJApplication.getInstance().openWorkspace(f);
                        // .acs archive is loaded into a new workspace
                    } else if (f.exists() && f.getName().endsWith(".acs")) {
                        // A .acs archive is not passed to openWorkspace. It is loaded into a new
                        // Workspace by a FensaZaZipFileLoader, which runs through execute().
                        Workspace workspace = new Workspace(true);
                        FensaZaZipFileLoader loader = new FensaZaZipFileLoader(workspace, f, workspace.getWindow());
                        loader.execute();
                    }
                }
            } catch (Exception e) {
                // Failures while reading or opening are only printed, and the finally block
                // restores the empty border, clearing the highlight set in dragEnter.
                e.printStackTrace();
            } finally {
                ((JPanel) getContentPane()).setBorder(emptyBorder);
            }
        }
    }

    /**
     * These monitor callbacks forward to the progress panel, and the null checks cover calls made
     * before init() has assigned it.
     */
    public void updateProgress(FJWorker worker) {
        if (launcherProgressPanel != null)
            launcherProgressPanel.updateProgressWidget(worker);
    }

    public void finished(FJWorker worker) {
        if (launcherProgressPanel != null)
            launcherProgressPanel.removeProgressWidget(worker);
    }

    public void started(FJWorker worker) {
        if (launcherProgressPanel != null)
            launcherProgressPanel.addProgressWidget(worker);
    }

    /**
     * Returns the panel that holds the worker widgets; it stays null until init() has run.
     */
    public LauncherProgressPanel getProgressPanel() {
        return launcherProgressPanel;
    }

    /**
     * Shows the red drag border while something is dragged over the pane; dragExit and drop put
     * the empty border back.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
        ((JPanel) getContentPane()).setBorder(dragBorder);
    }

    public void dragOver(DropTargetDragEvent dtde) {
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
        ((JPanel) getContentPane()).setBorder(emptyBorder);
    }

    /**
     * A plain SProgressPanel built with a null argument; it adds no behaviour of its own.
     */
    private class LauncherProgressPanel extends SProgressPanel {
        public LauncherProgressPanel() {
            super(null);
        }
    }

    /**
     * A close request through WindowCloser does nothing here; closing the window is handled by the
     * listener added in init().
     */
    public void doClose() {
    }

    // ==========================================================================
    // internal classes
    // ==========================================================================

    class RecentsPopup extends JPopupPanel {
        RecentsPopup() {
            // One group of medium buttons under the recent-workspaces heading, laid out in a
            // single column by setMaxButtonColumns below.
            JCommandButtonPanel buttonsPanel = new JCommandButtonPanel(
                    CommandButtonDisplayState.MEDIUM);
            buttonsPanel.addButtonGroup(WSAppMenu.RECENT.lookup());
            // The recent workspace URIs are read from the preferences each time a popup is built.
            List recentWS = (List) com.zaldaza.Prefs.getPrefs().get(PrefsFJML.RecentWorkspaces.uris);
            int i = 0;
            // For an empty list, a single disabled, unfocusable placeholder button is added, and
            // the loop below then adds nothing.
            if (recentWS.size() < 1) {
                FJCommandButton button = new FJCommandButton(new FJAction(no_recent_workspaces, null));
                button.setEnabled(false);
                button.setFocusable(false);
                button.setActionRichTooltip(null);

                buttonsPanel.addButtonToLastGroup(button);
            }
            // The i > 8 test runs after a button is added and before i is incremented, so the
            // popup holds at most ten entries: buttons for i = 0 to 9, then a break.
            for (Iterator it = recentWS.iterator(); it.hasNext(); i++) {
                final URI fileURI = (URI) it.next();
                String name = UriUtil.nameFromUri(fileURI);
                // For remote URIs, matches tests the whole scheme, so only the exact scheme
                // "envoyref" takes its name from an FJFileRef; if that lookup throws, the name
                // from the URI is kept. Any other remote scheme is appended, so "a.wsp" from an
                // ftp URI shows as "a.wsp (ftp)".
                if (UriUtil.isRemote(fileURI)) {
                    if (fileURI.getScheme().matches("envoyref")) {
                        try {
                            FJFileRef fileRef = FJFileRefFactory.make(fileURI);
                            name = fileRef.getName();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        name = name + " (" + fileURI.getScheme() + ")";
                    }
                }
                // Each action captures its own final fileURI, so clicking an entry opens that
                // exact URI.
                FJAction action = new FJAction(name, null) {
                    public void doAction(ActionEvent event) {
                        FJApplication app = FJApplicationInfo.getApplication();
                        app.openWorkspace(fileURI);
                    }
                };
                FJCommandButton button = new FJCommandButton(action);
                // The same exact-scheme test gives envoyref entries the bd_icon.
                if (fileURI.getScheme().matches("envoyref"))
                    button.setIcon(new bd_icon());
                button.setActionRichTooltip(null);
                button.setHorizontalAlignment(SwingConstants.LEFT);

                buttonsPanel.addButtonToLastGroup(button);
                if (i > 8)
                    break;
            }
            buttonsPanel.setMaxButtonColumns(1);

            add(buttonsPanel);
        }
    }
}
