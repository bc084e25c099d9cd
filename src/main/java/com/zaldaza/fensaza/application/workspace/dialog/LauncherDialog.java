/*
 * Builds and runs the start-up launcher window, a fixed-size frame with four large command buttons
 * (help, new, open, quit), a logo row, a progress area and a footer of link labels. Each button's
 * action routes back to actionPerformed, which opens a workspace with no file reference, asks for
 * a file to open, exits, or shows help. The open button also carries a popup listing recent
 * workspaces, and that list is read from preferences each time the popup opens. Files dropped on
 * the content pane are opened as workspaces or loaded from a zip archive, and a red border shows
 * while a drag hovers. As an FJProgressMonitor, the frame passes worker start, update and finish
 * events on to its embedded progress panel.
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
import java.net.URI;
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
 * Implements ActionListener for the four launcher actions, DropTargetListener for file drops,
 * FJProgressMonitor to show background work, and WindowCloser.
 */
public class LauncherDialog extends FJFrame implements ActionListener, FJProgressMonitor,
        DropTargetListener, WindowCloser {
    static int BIG_ICON_SIZE = 64;
    private static final int OUTER_BORDER_SIZE = 6;
    private DropTarget dropTarget;
    /**
     * OUTER_BORDER_SIZE / 6 is 6 / 6 = 1, so the idle empty border and the drag line border are
     * both one pixel wide; swapping between them keeps the insets the same, and the layout does
     * not shift during a drag.
     */
    private static Border emptyBorder = BorderFactory.createEmptyBorder(OUTER_BORDER_SIZE / 6, OUTER_BORDER_SIZE / 6, OUTER_BORDER_SIZE / 6,
            OUTER_BORDER_SIZE / 6);
    /**
     * Set by dragEnter, and replaced by emptyBorder on dragExit or after a drop.
     */
    private static Border dragBorder = BorderFactory.createLineBorder(ColorUtil.FJ_RED, OUTER_BORDER_SIZE / 6);
    private FJAction newAction;
    private FJAction openAction;
    private FJAction quitAction;
    private FJAction helpAction;
    private FJCommandButton jBtnNew;
    private FJCommandButton jBtnOpen;
    private FJCommandButton jBtnHelp;
    private FJCommandButton jBtnQuit;
    private LauncherProgressPanel launcherProgressPanel;

    /**
     * Label key for the disabled placeholder entry that RecentsPopup shows when the recent list is
     * empty.
     */
    private static final DictKey no_recent_workspaces = new DictKey("dlog.launcher.openrecent.none");

    public LauncherDialog() {
        super();
        setTitle(FJApplication.getInstance().getAppName() + " " +
                Main.getVersion());
        init();
        // Runs after init because the buttons only exist from then on; it sizes all four to the
        // largest preferred size so the row looks uniform.
        GuiFactory.setSizesEqualMaxPreferred(new Component[]{jBtnNew, jBtnOpen, jBtnQuit, jBtnHelp});

        setResizable(false);
        setVisible(true);
        // The drop target must be attached after init, since init replaces the content pane with
        // its own panel; a target on the old pane would never see drops.
        dropTarget = new DropTarget(getContentPane(), this);
        getContentPane().setDropTarget(dropTarget);
        // pack sizes the non-resizable frame to the preferred size of the content built in init,
        // and center is called only after that.
        pack();
        center();
    }

    private void init() {
        // Each action is given this frame as its listener, so every click reaches actionPerformed,
        // which tells them apart by FJCommand.
        newAction = new FJAction(FJCommand.NEW, null, this);
        openAction = new FJAction(FJCommand.OPEN, null, this);
        quitAction = new FJAction(FJCommand.QUIT, null, this);
        helpAction = new FJAction(FJCommand.HELP, null, this);
        DictKey newLabel = new DictKey("fj.string.new");
        // The new label is looked up from its dictionary key rather than taken from the action's
        // own name; all four names are then upper-cased.
        newAction.setName(newLabel.lookup().toUpperCase());
        openAction.setName(openAction.getName().toUpperCase());
        quitAction.setName(quitAction.getName().toUpperCase());
        helpAction.setName(helpAction.getName().toUpperCase());
        // Picks an alternate icon for the new button when FJPrefs.isRaindance() is true.
        if (FJPrefs.isRaindance()) {
            newAction.setResizableIcon(new closing_new_rd());
        } else {
            newAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeDocumentIcon());
        }
        openAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeOpenIcon());
        quitAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeQuitIcon());
        helpAction.setResizableIcon(SApplication.getInstance().getIconUtil().makeHelpIcon());

        // White text on each button relies on the background colour that vBoxBelow sets further
        // down.
        jBtnNew = new FJCommandButton(newAction, CommandButtonDisplayState.BIG);
        jBtnNew.setForeground(Color.white);

        jBtnOpen = new FJCommandButton(openAction, CommandButtonDisplayState.BIG);
        jBtnOpen.setForeground(Color.white);

        jBtnQuit = new FJCommandButton(quitAction, CommandButtonDisplayState.BIG);
        jBtnQuit.setForeground(Color.white);

        jBtnHelp = new FJCommandButton(helpAction, CommandButtonDisplayState.BIG);
        jBtnHelp.setForeground(Color.white);


        // repaint the whole frame whenever a button repaints

        Repainter repainter = new Repainter();
        jBtnNew.setRepaintHook(repainter);
        jBtnOpen.setRepaintHook(repainter);
        jBtnQuit.setRepaintHook(repainter);
        jBtnHelp.setRepaintHook(repainter);

        jBtnNew.setFont(FontUtil.LiberationSansBold12);
        jBtnOpen.setFont(FontUtil.LiberationSansBold12);
        jBtnQuit.setFont(FontUtil.LiberationSansBold12);
        jBtnHelp.setFont(FontUtil.LiberationSansBold12);

        // Splits the open button, so its main area fires openAction and its popup area shows the
        // panel from the callback below.
        jBtnOpen.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);

        // A new RecentsPopup is built each time the popup opens, so it reflects the recent list in
        // preferences at that moment.
        jBtnOpen.setPopupCallback(new PopupPanelCallback() {
            public JPopupPanel getPopupPanel(JCommandButton c) {
                return new RecentsPopup();
            }

        });

        // Created here so it can be placed in vBoxBelow; the progress callbacks check it for null.
        launcherProgressPanel = new LauncherProgressPanel();
        // Becomes the frame's content pane: a non-opaque line-axis panel whose one-pixel border is
        // swapped during drags.
        JPanel jbackground = new JPanel();
        jbackground.setLayout(new BoxLayout(jbackground, BoxLayout.LINE_AXIS));
        jbackground.setOpaque(false);
        jbackground.setBorder(emptyBorder);
        setContentPane(jbackground);
        // Logo image is scaled smoothly to 155 by 30 pixels.
        ImageIcon icon = new ImageIcon(IconUtil.getFullyNamedIcon("seqgeq.png").getImage().getScaledInstance(155, 30, Image.SCALE_SMOOTH));
        FJLabel seqLabel = new FJLabel(icon);
        if (FJPrefs.isRaindance()) {
            seqLabel.setText(" Powered by Acme");
        }
        // Buttons are spaced SPACE36 apart with SPACE20 at each end, and glue on both sides keeps
        // the row centred.
        Dimension preferredSpace = BoxConstants.SPACE36;
        Box jPanelButtons = SwingUtil.hbox(
                new Component[]{Box.createHorizontalGlue(),
                        Box.createRigidArea(BoxConstants.SPACE20),
                        jBtnHelp,
                        Box.createRigidArea(preferredSpace),
                        jBtnNew,
                        Box.createRigidArea(preferredSpace),
                        jBtnOpen,
                        Box.createRigidArea(preferredSpace),
                        jBtnQuit,
                        Box.createRigidArea(BoxConstants.SPACE20),
                        Box.createHorizontalGlue()
                });
        Box jPanelLogo = SwingUtil.hbox(
                new Component[]{Box.createHorizontalGlue(), seqLabel, Box.createHorizontalGlue()});
        // Stacks a half-space gap, vertical glue, the button row, a SPACE26 gap and the logo row.
        VBox vBoxSeq = new VBox(false, false, new Component[]{Box.createRigidArea(BoxConstants.HALF_SPACE), Box.createVerticalGlue(), jPanelButtons, Box.createRigidArea(BoxConstants.SPACE26), jPanelLogo});

        ImageIcon fjIcon = new ImageIcon(IconUtil.getFullyNamedIcon("fensaza_company.png").getImage().getScaledInstance(60, 10, Image.SCALE_SMOOTH));
        FJLinkLabel fensaZaLabel = new FJLinkLabel(fjIcon, "http://www.acme.example");
        FJLinkLabel fensaZaWebLink = new FJLinkLabel("www.acme.example", "http://www.acme.example");
        FJLabel companyLabel = new FJLabel("©2016-2022", FontUtil.LiberationSansBold12);
        fensaZaLabel.setFont(FontUtil.SansSerif10);
        companyLabel.setFont(FontUtil.SansSerif10);
        Color linkColor = Color.white;
        fensaZaWebLink.setForeground(linkColor);
        companyLabel.setForeground(linkColor);
        Box jPanelLink = SwingUtil.hbox(new Component[]{Box.createRigidArea(BoxConstants.LINE10), fensaZaLabel, Box.createHorizontalGlue(),
                Box.createRigidArea(BoxConstants.SPACE10), Box.createHorizontalGlue(),
                fensaZaWebLink, Box.createHorizontalGlue(),
                Box.createRigidArea(BoxConstants.SPACE10), Box.createHorizontalGlue(),
                companyLabel, Box.createRigidArea(BoxConstants.LINE10)});
        // The footer and vBoxBelow share the same background colour, so the white button and link
        // text sit on one continuous surface.
        jPanelLink.setBackground(new Color(0x30302F));
        jPanelLink.setOpaque(true);

        HBox hBoxSequence = new HBox(false, false, new Component[]{vBoxSeq});
        // Top to bottom: a SPACE20 gap, the buttons and logo, the progress panel, then the link
        // footer.
        VBox vBoxBelow = new VBox(false, false, new Component[]{Box.createRigidArea(BoxConstants.SPACE20), hBoxSequence, launcherProgressPanel, jPanelLink});
        vBoxBelow.setBackground(new Color(0x30302F));
        jbackground.add(vBoxBelow);
        vBoxBelow.setOpaque(true);
        // Closing the launcher window exits the whole program, not just this frame.
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(final WindowEvent e) {
                Main.exit();
            }
        });
    }


    /**
     * NEW opens a workspace with a null file reference and hides the launcher; OPEN passes this
     * frame to askAndOpen and leaves the launcher visible; QUIT hides the frame before calling
     * Main.exit; HELP calls Help.help.
     */
    public void actionPerformed(final ActionEvent e) {
        FJApplication gui = FJApplicationInfo.getApplication();
        String cmd = e.getActionCommand();
        if (FJCommand.NEW.match(cmd)) {
            FJApplicationInfo.getApplication().openWorkspace((FJFileRef) null);
            setVisible(false);
        }

        if (FJCommand.OPEN.match(cmd)) {
            gui.askAndOpen(this);
        }
        if (FJCommand.QUIT.match(cmd)) {
            setVisible(false);
            Main.exit();
        }

        if (FJCommand.HELP.match(cmd)) {
            Help.help("");
        }
    }

    public void drop(final DropTargetDropEvent dropTargetDropEvent) {
        final Transferable transferable = dropTargetDropEvent.getTransferable();
        // Only drops that offer a Java file list are accepted; other flavours are left unaccepted.
        if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dropTargetDropEvent.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            try {
                final Object o = transferable.getTransferData(DataFlavor.javaFileListFlavor);
                if (!(o instanceof List)) {
                    return;
                }
                // Only the first file in the dropped list is used, so dropping a.wsp and b.zip
                // together (in that order) opens only a.wsp.
                File file = ((List<File>) o).get(0);
                if (file.exists()) {

                    // Files ending in .wsp and .wspt both go straight to openWorkspace.
                    if (FileUtil.hasValidExtension(file, new String[]{".wsp"})) {
                        FJApplication.getInstance().openWorkspace(file);
                    } else if (FileUtil.hasValidExtension(file, new String[]{".wspt"})) {
                        FJApplication.getInstance().openWorkspace(file);
                    } else if (file.exists() && file.getName().endsWith(".zip")) {
                        // A zip file is loaded into a freshly created Workspace; that workspace's
                        // window is passed to the loader, which is then run with execute.
                        final Workspace ws = new Workspace(true);
                        FensaZaZipFileLoader loader = new FensaZaZipFileLoader(ws, file, ws.getWindow());
                        loader.execute();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the transfer data or opening the file is printed to
                // the error stream, not shown in the window.
                e.printStackTrace();
            } finally {
                // Restores the idle border that dragEnter set, whether the drop succeeded or
                // threw.
                JPanel panel = (JPanel) getContentPane();
                panel.setBorder(emptyBorder);

            }
        }
    }


    /**
     * The three monitor callbacks all forward to the progress panel: started adds a widget for the
     * worker, updateProgress refreshes it, and finished removes it; the null check covers calls
     * made before init has created the panel.
     */
    public void updateProgress(FJWorker worker) {
        if (launcherProgressPanel != null) {
            launcherProgressPanel.updateProgressWidget(worker);
        }
    }

    public void started(FJWorker worker) {
        if (launcherProgressPanel != null) {
            launcherProgressPanel.addProgressWidget(worker);
        }
    }

    public void finished(FJWorker worker) {
        if (launcherProgressPanel != null) {
            launcherProgressPanel.removeProgressWidget(worker);
        }
    }

    /**
     * Returns the same panel that the monitor callbacks update.
     */
    public LauncherProgressPanel getProgressPanel() {
        return launcherProgressPanel;
    }


    private class LauncherProgressPanel extends SProgressPanel {
        public LauncherProgressPanel() {
            super(null);
        }
    }

    /**
     * Shows the red line border while a drag is over the frame; the cast holds because init
     * installed a JPanel as the content pane.
     */
    public void dragEnter(final DropTargetDragEvent dropTargetDragEvent) {
        JPanel panel = (JPanel) getContentPane();
        panel.setBorder(dragBorder);
    }

    public void dragOver(final DropTargetDragEvent dropTargetDragEvent) {
    }

    public void dropActionChanged(final DropTargetDragEvent dropTargetDragEvent) {
    }

    /**
     * Restores the one-pixel empty border when the drag leaves without dropping.
     */
    public void dragExit(final DropTargetEvent dropTargetEvent) {
        JPanel panel = (JPanel) getContentPane();
        panel.setBorder(emptyBorder);
    }

    public void doClose() {

    }


    /**
     * Popup of recent workspaces taken from preferences, shown in one column; each entry opens its
     * own URI.
     */
    class RecentsPopup extends JPopupPanel {
        RecentsPopup() {
            JCommandButtonPanel menuPanel = new JCommandButtonPanel(CommandButtonDisplayState.MEDIUM);
            menuPanel.addButtonGroup(WSAppMenu.RECENT.lookup());

            FJCommandButton button;
            List<URI> urlList = Prefs.getPrefs().get(PrefsFJML.RecentWorkspaces.uris);
            int i = 0;
            // With no recent workspaces, the popup shows one disabled, unfocusable placeholder
            // entry instead.
            if (urlList.size() < 1) {
                button = new FJCommandButton(new FJAction(no_recent_workspaces, null));
                button.setForeground(Color.white);
                button.setEnabled(false);
                button.setFocusable(false);
                button.setActionRichTooltip(null);
                menuPanel.addButtonToLastGroup(button);
            }
            for (final URI uri : urlList) {
                String name = UriUtil.nameFromUri(uri);
                // A remote URI gets its scheme appended to the name from UriUtil.nameFromUri; for
                // example, an sftp URI named notes.wsp is listed as notes.wsp (sftp).
                if (UriUtil.isRemote(uri)) {
                    name += " (" + uri.getScheme() + ")";
                }

                // Each action captures its own URI and opens it through the application when
                // clicked.
                FJAction action = new FJAction(name, null) {
                    public void doAction(final ActionEvent cmd) {
                        FJApplicationInfo.getApplication().openWorkspace(uri);
                    }
                };
                button = new FJCommandButton(action);
                button.setForeground(Color.white);
                button.setActionRichTooltip(null);
                button.setHorizontalAlignment(SwingConstants.LEFT);
                menuPanel.addButtonToLastGroup(button);
                // The counter is tested after the button is added, so at most ten entries appear:
                // with twelve recents, i is 9 when the tenth button is added, 9 > 8 is true, and
                // the loop breaks.
                if (i++ > 8) {
                    break;
                }
            }
            // A single column stacks the entries vertically.
            menuPanel.setMaxButtonColumns(1);
            add(menuPanel);
        }
    }

    /**
     * One instance is shared as the repaint hook of all four buttons; it ignores the event and
     * calls repaint on the enclosing frame.
     */
    private class Repainter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            LauncherDialog.this.repaint();
        }
    }
}
