/*
 * Edits the list of named range rules, kept under the Rules preferences path, in a table with add
 * and remove buttons. install copies the stored list into the table model, the buttons change rows
 * through actionPerformed, and extract copies the rows back in table order. initUI has to run
 * first, because it creates the table that install and extract both use.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.tables.RangeTable;
import com.zaldaza.fensaza.tables.RangeTableModel;
import com.zaldaza.lib.fjml.types.NamedRange;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JScrollPane;

public class PrefsRanges extends PrefsPanel implements ActionListener {
    private static final long serialVersionUID = 1L;
    private static final DictKey INTRO = new DictKey("prefs.rules.introtext");
    private static final DictKey ADD = new DictKey("prefs.rules.add");
    private static final DictKey REMOVE = new DictKey("prefs.rules.remove");
    private static final DictKey REFERENCE = new DictKey("prefs.rules.reference");

    private FJButton add, remove;
    private RangeTable fRuleTable;

    public PrefsRanges(PrefsDialogmgr pdGui, int nPanelIdx) {
        super(pdGui, nPanelIdx);
    }

    public void initUI() {
        super.initUI();
        add(init());
    }

    @Override
    public String getPrefsPath() {
        return "Rules/";
    }

    @Override
    public String getPrefsName() {
        return "Rules";
    }

    // initialize ranges components
    private HBox init() {
        // The whole page is fixed at 515 by 400.
        Dimension gridDim = new Dimension(515, 400);
        HBox box = new HBox();
        GuiFactory.setSizes(box, gridDim);

        // The table formats its numbers with the workspace's number formatter.
        FJNumberFormatter numberFormatter = fParentDlogMgr.getWorkspace().getFormatter();
        RangeTableModel ruleTableModel = new RangeTableModel();
        fRuleTable = new RangeTable(ruleTableModel, numberFormatter);

        JScrollPane ruleTableScroll = new JScrollPane(fRuleTable);
        add = new FJButton(ADD);
        // Both buttons share this panel as their listener, and actionPerformed tells them apart by
        // the event source.
        add.addActionListener(this);
        remove = new FJButton(REMOVE);
        remove.addActionListener(this);

        HBox row0 = new HBox(new Component[]{new FJLabel(INTRO, false)});
        HBox row1 = new HBox(new Component[]{add, remove});

        String reference = "Clin Vaccine Immunol January 2004 vol. 11 no. 1 168-173";
        HBox row2 = new HBox(new Component[]{new FJLabel(REFERENCE, FontUtil.BoldSerif12, false),
                new FJLabel(reference, FontUtil.SansSerifItal11, false)});
        VBox vbox = new VBox(new Component[]{row0, Box.createVerticalStrut(10), row1,
                ruleTableScroll, Box.createVerticalStrut(30), Box.createVerticalStrut(30), row2});
        box.add(vbox);
        return box;
    }

    @Override
    public void install(FJPrefs prefs) {
        // A null store leaves the table unchanged.
        if (null == prefs)
            return;
        List<NamedRange> value = prefs.get(FJPrefsFJML.Rules.rules);
        fRuleTable.getRuleModel().setItems(value);
    }

    @Override
    public void extract(FJPrefs prefs) {
        // Stops any running cell edit first, so the typed value is in the model before the rows
        // are read.
        if (fRuleTable.isEditing())
            fRuleTable.getCellEditor().stopCellEditing();
        // Rows are copied by index, so the saved list keeps table order. An empty table saves an
        // empty list.
        int rows = fRuleTable.getRowCount();
        ArrayList<NamedRange> rules = new ArrayList<NamedRange>(rows);
        for (int i = 0; i < rows; i++) {
            rules.add(i, fRuleTable.getRule(i));
        }
        prefs.set(FJPrefsFJML.Rules.rules, rules);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object button = e.getSource();
        // Add appends a new, empty NamedRange row, and remove deletes the table's selected rows.
        if (button == add) {
            fRuleTable.getRuleModel().add(new NamedRange());
        }
        if (button == remove) {
            fRuleTable.deleteSelectedRows();
        }
    }
}
