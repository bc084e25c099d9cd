package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.keyword.NewKeywordDialog;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.dnd.DnDConstants;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * The plate editor's table of keyword/value pairs. Selected rows are dragged onto wells, headers or
 * staging wells, which take the pairs by their model row index.
 */
public class PEditorKeywordTable extends JTable {

    private static final long serialVersionUID = 1L;

    private static final DictKey KEYWORDS_TITLE = new DictKey("plat.plate.keywordtable.title");
    private static final DictKey WELL_KEYWORDS_TITLE = new DictKey("plat.plate.welldisplay.title");
    private static final DictKey KEYWORD_FILE_PROMPT = new DictKey("plat.plate.keywordtable.fileprompt");
    private static final ErrorKey KEYWORD_FILE_ERROR = new ErrorKey("plat.plate.keywordtable.fileerror");

    private final PlateEditor fEditor;
    private final PEditorKeywordTableModel fKeywordModel;

    public PEditorKeywordTable(PEditorKeywordTableModel model, PlateEditor editor) {
        super(model);
        fKeywordModel = model;
        fEditor = editor;
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setFillsViewportHeight(true);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // The plate outlines the wells holding the selected pair, so it is repainted on each change.
        getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && fEditor.getPlate() != null) {
                fEditor.getPlate().repaint();
            }
        });
        if (!GraphicsEnvironment.isHeadless()) {
            new PEditorDragAction(DnDConstants.ACTION_COPY_OR_MOVE, this);
        }
    }

    /**
     * Builds the editor's keyword table with an empty model, the table of the selected well's
     * keywords below it, and the keyword buttons, all in one panel.
     */
    public static KeywordContainerPanel createKeywordTable(PlateEditor editor) {
        PEditorKeywordTable keyTable = new PEditorKeywordTable(new PEditorKeywordTableModel(editor), editor);
        PEditorWellDisplayTable wellTable = new PEditorWellDisplayTable(editor);

        JPanel keywordBox = new JPanel(new BorderLayout());
        keywordBox.setBorder(BorderFactory.createTitledBorder(KEYWORDS_TITLE.lookup()));
        keywordBox.add(new JScrollPane(keyTable), BorderLayout.CENTER);

        PEActionManager mgr = editor.getActionManager();
        if (mgr != null) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
            buttons.add(new FJCommandButton(mgr.getAddOneKeyAction(), CommandButtonDisplayState.SMALL));
            buttons.add(new FJCommandButton(mgr.getAddAction(), CommandButtonDisplayState.SMALL));
            buttons.add(new FJCommandButton(mgr.get(PECommand.REMOVEKEYS), CommandButtonDisplayState.SMALL));
            keywordBox.add(buttons, BorderLayout.SOUTH);
        }

        JScrollPane wellScroll = new JScrollPane(wellTable);
        wellScroll.setBorder(BorderFactory.createTitledBorder(WELL_KEYWORDS_TITLE.lookup()));

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, keywordBox, wellScroll);
        split.setResizeWeight(0.6);

        KeywordContainerPanel panel = new KeywordContainerPanel(keyTable, wellTable);
        panel.setLayout(new BorderLayout());
        panel.add(split, BorderLayout.CENTER);
        panel.setMinimumSize(new Dimension(125, 250));
        return panel;
    }

    /**
     * @param row model row index, as carried by a drag from this table
     * @return the pair itself (not a copy), or null
     */
    public Keyword getPair(int row) {
        return fKeywordModel.getPair(row);
    }

    public Keyword getPair(String attribute) {
        return fKeywordModel.getPair(attribute);
    }

    /**
     * Model indices of the selected rows, in view order.
     */
    int[] getSelectedModelRows() {
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = convertRowIndexToModel(rows[i]);
        }
        return rows;
    }

    public void deleteSelectedRows() {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        int[] rows = getSelectedModelRows();
        if (rows.length == 0) {
            return;
        }
        fKeywordModel.removeRows(rows);
        clearSelection();
        repaintPlate();
    }

    /**
     * Asks for one keyword and value and adds the pair.
     */
    public void addNewKeyword() {
        Collection<String> names = new ArrayList<>();
        if (fEditor.getWorkspace() != null && fEditor.getWorkspace().getKeywordMgr() != null) {
            names.addAll(fEditor.getWorkspace().getKeywordMgr().getKeywordStringsForChooser());
        }
        NewKeywordDialog dialog = new NewKeywordDialog(this, names);
        dialog.setVisible(true);
        if (!dialog.wasCancelled()) {
            addPairAndSelect(dialog.getAttribute(), dialog.getValue());
        }
        dialog.dispose();
    }

    private void addPairAndSelect(String attribute, String value) {
        if (fKeywordModel.addPair(attribute, value)) {
            int row = convertRowIndexToView(fKeywordModel.getRowCount() - 1);
            getSelectionModel().setSelectionInterval(row, row);
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }

    /**
     * Adds the pairs listed in a text or CSV file (see PEditorKeywordTableModel.importText).
     */
    public void addKeywordFile() {
        File directory = fEditor.getWorkspace().getDoc().getWorkspaceDirectory();
        File f = SDialogs.askUserOpenFile(fEditor.getRibbonFrame(), directory, KEYWORD_FILE_PROMPT, "txt", "csv");
        if (f == null) {
            return;
        }
        String text = FileUtil.readFile(f);
        try {
            if (text == null) {
                throw new IOException("Could not read " + f);
            }
            fKeywordModel.importText(text);
        } catch (IOException e) {
            Log.error("Reading keyword file " + f + ": " + e.getMessage());
            SDialogs.notify(KEYWORD_FILE_ERROR);
        }
    }

    /**
     * Adds the given keywords as pairs; pairs already listed are kept once.
     */
    public void addKeywords(KeywordList keywords) {
        if (keywords != null) {
            fKeywordModel.addPairs(keywords);
        }
    }

    public SElement getElement() {
        return fKeywordModel.getElement();
    }

    public void setElement(SElement elem, boolean clear) {
        fKeywordModel.setElement(elem, clear);
        repaintPlate();
    }

    private void repaintPlate() {
        if (fEditor.getPlate() != null) {
            fEditor.getPlate().repaint();
        }
    }
}
