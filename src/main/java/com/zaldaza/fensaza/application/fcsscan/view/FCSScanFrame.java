/*
 * Builds the scan window around one FCSScanPanel and adds a menu bar whose items are actions from
 * the controller's action manager. Resize and window-closing events are forwarded to the
 * controller. autocalcWidths sizes the panel table's columns from font metrics. The process ends
 * on close only if exitOnClose was called before the window is closed.
 */
package com.zaldaza.fensaza.application.fcsscan.view;

import com.zaldaza.fensaza.application.fcsscan.FCSScanActionManager;
import com.zaldaza.fensaza.application.fcsscan.FCSScanController;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.FontMetrics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.table.TableColumn;

public class FCSScanFrame extends FJFrame {

    private static final long serialVersionUID = 1L;
    
    private FCSScanPanel fScanPanel;
    private FCSScanController fController;
    /**
     * Read by the closing listener at close time, so exitOnClose takes effect whenever it is
     * called before the user closes the window.
     */
    private boolean fExitOnClose = false;

    /**
     *  Creates new form FCSScanFrame
     */
    public FCSScanFrame(final FCSScanController controller) {
        fController = controller;
        // The panel must be in the content pane before pack, because pack sizes the frame from the
        // preferred sizes of the components it holds.
        fScanPanel = new FCSScanPanel(controller);
        getContentPane().add(fScanPanel);
        pack();
        setTitle("FCSScan");

        // Every resize event asks the controller to persist its state, so one drag-resize can save
        // many times.
        addComponentListener(new ComponentListener() {
            @Override
            public void componentHidden(ComponentEvent e) {}

            @Override
            public void componentMoved(ComponentEvent e) {}

            @Override
            public void componentResized(ComponentEvent arg0) {
                controller.saveStateToPrefs();
            }

            @Override
            public void componentShown(ComponentEvent e) {}
        });

        setResizable(true);
        setJMenuBar(makeMenuBar());
        
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowActivated(WindowEvent evt) {
            }

            @Override
            public void windowClosing(WindowEvent evt) {
                // The controller is notified first, so its closing work runs even when System.exit
                // follows at once.
                controller.windowClosing();
                if (fExitOnClose) {
                    System.exit(0);
                }
            }
        });
        
    }
    
    public FCSScanTable getTable() {
        return fScanPanel.getTable();
    }

    /**
     * Builds the file, edit and help menus; the titles are looked up from dictionary keys each
     * time this runs, and every item is an action owned by the controller's action manager.
     */
    private FJMenuBar makeMenuBar() {
        DictKey fileItemKey = new DictKey("string.fileitem");
        DictKey editKey = new DictKey("string.edit");
        DictKey helpKey = new DictKey("string.help");
        
        FJMenuBar mb = new FJMenuBar();
        FJMenu menu = new FJMenu(fileItemKey.lookup());
        mb.add(menu);
        
        FCSScanActionManager fcsScanActionManager = fController.getFcsScanActionManager();
        
        menu.add(fcsScanActionManager.getSaveToWorkspace());
        // The database item is added only if the controller reports a non-null, non-empty list of
        // database elements while the menu is being built. Later changes to that list do not add
        // or remove the item.
        if (fController.getDatabaseElements() != null && !fController.getDatabaseElements().isEmpty()) {
            menu.add(fcsScanActionManager.getSaveToDatabase());
        }
        menu.add(fcsScanActionManager.getSaveToSpreadsheet());

        FJMenu editMenu = new FJMenu(editKey.lookup());
        mb.add(editMenu);
        editMenu.add(fcsScanActionManager.getClear());
        editMenu.addSeparator();
        editMenu.add(fcsScanActionManager.getChooseKeywords());
        editMenu.add(fcsScanActionManager.getOpenFolder());
        editMenu.add(fcsScanActionManager.getChooseRemote());
        editMenu.add(fcsScanActionManager.getUpdateColWidths());
        editMenu.add(fcsScanActionManager.getResetKeywords());

        FJMenu helpMenu = new FJMenu(helpKey.lookup());
        mb.add(helpMenu);
        helpMenu.add(fcsScanActionManager.getHelp());
        return mb;
    }

    public FCSScanPanel getFCSScanPanel() {
        return fScanPanel;
    }

    public void exitOnClose() {
        fExitOnClose = true;
    }

    /**
     * Sets each column's preferred width to the widest text among its header and all model rows,
     * measured with fm, with no padding added. A null fm, as returned by
     * FCSScanTable.getFontMetrics before the table has graphics, skips sizing entirely. Example: a
     * header "$TOT" at 24 px with values at 20 px and 32 px gives the column a width of 32.
     */
    public void autocalcWidths(FontMetrics fm) {
        if (fm == null) {
            return;
        }
        FCSScanTableModel fcsm = fScanPanel.getTable().getFCSScanModel();
        int numcols = fScanPanel.getTable().getColumnCount();
        int rows = fcsm.getRowCount();
        for (int c = 0; c < numcols; c++) {
            // c is a model column index; converting it to a view index finds the TableColumn that
            // shows model column c.
            TableColumn col = fScanPanel.getTable().getColumnModel().getColumn(fScanPanel.getTable().convertColumnIndexToView(c));
            Object obj = col.getHeaderValue();
            // Concatenating with "" turns a null header or cell value into the text "null", which
            // is then measured like any other string.
            int minwidth = fm.stringWidth("" + obj);
            for (int r = 0; r < rows; r++) {
                Object val = fcsm.getValueAt(r, c);
                int w = fm.stringWidth("" + val);
                minwidth = Math.max(minwidth, w);
            }
            col.setPreferredWidth(minwidth);
        }
    }

    
}
