/*
 * Hosts the scan view: a toolbar with a drop hint, a cancel button, a duplicates checkbox and
 * help, then a message line, then the scrollable scan table. Files dropped onto the panel are
 * handed to controller.scanFiles. As the FCSFileProcessor, processFile reports progress per file
 * on the message line, and done shows totals, refreshes the table and asks the controller for
 * column widths. The cancel button is enabled on a drop and disabled by cancel or done. The border
 * is green while a file-list drag hovers and gray otherwise.
 */
package com.zaldaza.fensaza.application.fcsscan.view;

import com.zaldaza.fensaza.application.fcsscan.FCSFileProcessor;
import com.zaldaza.fensaza.application.fcsscan.FCSScanActionManager;
import com.zaldaza.fensaza.application.fcsscan.FCSScanController;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FCSScanPanel extends JPanel implements DropTargetListener, FCSFileProcessor {

    private static final long serialVersionUID = 1L;
    private FCSScanController fController;
    private FCSScanTable fTable;
    private JLabel fMessageLabel, fDuplicatesLabel, fFindLabel;
    private FJButton fCancelButton;
    private JTextField fFindFld;
    private JCheckBox fDuplicatesChk;

    /**
     * Key for the drop hint text, looked up once when the toolbar is built.
     */
    static public DictKey DROP_ANY = new DictKey("plat.fcsscan.frame.drop.any");

    private static final int BUTTON_HEIGHT = 25;
    /**
     * Square spacer used by both rows, so the toolbar and the message line start at the same
     * indent.
     */
    private static Dimension SQ = new Dimension(BUTTON_HEIGHT, BUTTON_HEIGHT);
    
    public FCSScanPanel(FCSScanController controller) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        fController = controller;
        initComponents();
        // The DropTarget constructor attaches itself to this panel, so no reference needs to be
        // kept; the panel receives the drag callbacks itself.
        new DropTarget(this, this);
    }

    private void initComponents() {
        fTable = new FCSScanTable(fController);
        FCSScanActionManager fcsScanActionManager = fController.getFcsScanActionManager();

        JPanel toolbarPanel = new JPanel();
        {
            toolbarPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.X_AXIS));
            toolbarPanel.add(Box.createRigidArea(SQ));
            toolbarPanel.add(new JLabel(DROP_ANY.lookup()));
            {
                fFindLabel = new JLabel(new DictKey("plat.fcsscan.find").lookup());
                fFindLabel.setAlignmentX(LEFT_ALIGNMENT);
            }
            {
                fFindFld = new JTextField("--tbd--");
                GuiFactory.setSizes(fFindFld, new Dimension(120, 20));
            }
            toolbarPanel.add(Box.createHorizontalGlue());
        }

        add(toolbarPanel);

        JPanel messagePanel = new JPanel();
        {
            messagePanel.setAlignmentX(LEFT_ALIGNMENT);
            messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.X_AXIS));
            messagePanel.add(Box.createRigidArea(SQ));
            fMessageLabel = new JLabel(" ");
            messagePanel.add(fMessageLabel);
            messagePanel.add(Box.createHorizontalGlue());
        }
        {
            // Although it is built after the message panel, this button goes into the toolbar. The
            // toolbar order ends up as spacer, drop hint, glue, cancel, spacer, duplicates box,
            // spacer, glue, help.
            fCancelButton = new FJButton(fcsScanActionManager.getCancel());
            fCancelButton.setEnabled(false);
            fCancelButton.setToolTipText(new DictKey("plat.fcsscan.cancel").lookup());
            GuiFactory.setSizes(fCancelButton, new Dimension(80, 25));
            toolbarPanel.add(fCancelButton);
            toolbarPanel.add(Box.createRigidArea(SQ));
        }
        {
            // The checkbox is driven by the find-duplicates action. The blank label stacked below
            // it is filled in by updateDuplicatesLabel.
            fDuplicatesChk = GuiFactory.makeCheckBox(fcsScanActionManager.getFindDuplicates());
            fDuplicatesLabel = new FJLabel(" ");
            fDuplicatesChk.setAlignmentX(LEFT_ALIGNMENT);
            fDuplicatesLabel.setAlignmentX(LEFT_ALIGNMENT);
            toolbarPanel.add(new VBox(new Component[]{fDuplicatesChk, fDuplicatesLabel}));
        }
        toolbarPanel.add(Box.createRigidArea(SQ));

        {
            FJButton button = new FJButton(fcsScanActionManager.getHelp());
            // On macOS the client property turns the button into the platform's round help button,
            // which carries no text, so the label is cleared.
            if (HomeEnv.isMac()) {
                button.putClientProperty("JButton.buttonType", "help");
                button.setText("");
            }
            toolbarPanel.add(Box.createHorizontalGlue());
            toolbarPanel.add(button);
        }

        add(messagePanel);

        JScrollPane sp = new JScrollPane(fTable);
        // Making the table fill the viewport means the empty area below the last row still belongs
        // to the table for painting and mouse events.
        fTable.setFillsViewportHeight(true);
        sp.setAlignmentX(LEFT_ALIGNMENT);
        add(sp);
        setBorder(BorderFactory.createLineBorder(Color.gray, 2));
    }

    /**
     * Only disables the cancel button; no other state here is reset.
     */
    public void cancel() {
        fCancelButton.setEnabled(false);
    }

    public FCSScanTable getTable() {
        return fTable;
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // Only drags that carry a file list get the green border; any other drag leaves the border
        // gray.
        if (dtde.getTransferable().isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            setBorder(BorderFactory.createLineBorder(Color.green, 2));
        }
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        setBorder(BorderFactory.createLineBorder(Color.gray, 2));
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent arg0) {
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        // Restored here so the green hover border does not stay after a drop.
        setBorder(BorderFactory.createLineBorder(Color.gray, 2));
        Transferable tr = dtde.getTransferable();
        if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            // The drop has to be accepted before the transfer data can be read.
            dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            try {
                // javaFileListFlavor delivers a java.util.List of File, hence the unchecked cast.
                // Cancel is enabled before scanFiles is called, so the button is live while the
                // scan runs.
                List<File> fileList = (List<File>) tr.getTransferData(DataFlavor.javaFileListFlavor);
                fCancelButton.setEnabled(true);
                fController.scanFiles(fileList);
            } catch (UnsupportedFlavorException | IOException e) {

            }

        }
    }

    public void updateMessageLabel(String string) {
        fMessageLabel.setText(string);
    }
    
    /**
     * The label shows the count only while the controller is showing duplicates, for example "3
     * Duplicates"; otherwise it is cleared.
     */
    public void updateDuplicatesLabel() {
        if (fController.isShowingForDuplicates()) {
            int numDups = fController.getNumberOfDuplicates();
            fDuplicatesLabel.setText(numDups + " Duplicates");
        }
        else {
            fDuplicatesLabel.setText("");
        }
    }

    /**
     * Runs when a scan finishes. It shows the file count, refreshes the duplicates label, disables
     * cancel and clears the selection, so old row indices do not carry over to new data. It then
     * refreshes the table and the column widths.
     */
    @Override
    public void done() {
        fMessageLabel.setText(("Number of files: " + fController.getNumberOfFiles()));
        updateDuplicatesLabel();
        fCancelButton.setEnabled(false);
        fTable.clearSelection();

        updateTable();
        
        fController.updateColWidths();
    }

    /**
     * The data-changed event is posted through the EDT helper, so the table re-reads rows and
     * cells from the controller on Swing's thread.
     */
    public void updateTable() {
        SwingUtil.invokeLaterOnEDT(new Runnable() {
            public void run() {
                fTable.getFCSScanModel().fireTableDataChanged();
            }
        });
    }
    
    /**
     * Returns the 1-based position of file among the counted entries of folder,
     * and the number of counted entries (directories only counted if b is true).
     */
    private int[] getNumberInFolder(File folder, boolean b, File file) {
        int[] result = new int[2];
        int count = 0;
        // Entries are walked in the order listFiles returns them, so the positions follow that
        // order.
        File[] contents = folder.listFiles();
        for (int i = 0; i < contents.length; i++) {
            File f = contents[i];
            boolean dir = f.isDirectory();
            // Files are always counted; directories are counted only when b is true. Because
            // file's position is taken after the count includes it, the position is 1-based.
            // Example: entries [a.fcs, sub, b.fcs] with b false, looking for b.fcs, gives {2, 2}.
            // If file is not among the entries, the position stays 0.
            if ((dir && b) || !dir) {
                count++;
            }
            if (f.equals(file)) {
                result[0] = count;
            }
        }
        result[1] = count;
        return result;
    }

    /**
     * Builds a "Processing name" message. When the scan root is a directory and the item is a
     * file, the message adds the file's position among the plain files of its own folder. It also
     * adds the position, among the root's entries with directories counted, of the root child that
     * contains the file.
     */
    @Override
    public void processFile(File file) {
        File currentFile = fController.getCurrentFile();
        StringWriter sw = new StringWriter();
        sw.append("Processing ").append(file.getName());
        if (currentFile != null && currentFile.isDirectory() && !file.isDirectory()) {
            File parent = file.getParentFile();
            int[] path = getNumberInFolder(parent, false, file);
            sw.append(", in folder ").append(parent.getName()).append(" (" + path[0]).append(" of " + path[1]).append(")");

            // Climbs from the parent folder and stops just before reaching the root, so top ends
            // as the root's direct child on the path. Example: root /scan and file
            // /scan/runA/day1/x.fcs gives top = runA. For a file directly in the root, top stays
            // the root itself, which is not one of its own entries, so its position reads 0.
            File top = parent;
            File temp = top;
            while (temp != null && !(temp.equals(currentFile))) {
                top = temp;
                temp = temp.getParentFile();
            }
            
            path = getNumberInFolder(currentFile, true, top);
            sw.append(", in ").append(top.getName()).append(" (" + path[0]).append(" of " + path[1]).append(")");
        }
        fMessageLabel.setText(sw.toString());
    }

    public JCheckBox getDuplCheck() {
        return fDuplicatesChk;
    }

}
