/*
 * Builds a preferences page that shows a StyleTable in a scroll pane, with "+" and "-" buttons
 * below it. The panel itself handles both buttons and tells them apart by comparing the action
 * command with "+" and "-". "+" adds a new default Style to the table model. extract writes an
 * element named "Styles" into prefs with addOrReplace and adds no children to it.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.fjml.types.Style;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JScrollPane;

public class PrefsStyles extends PrefsPanel implements ActionListener
{
    private static final long serialVersionUID = 1L;

    private static final DictKey PLACEHOLDER = new DictKey("prefs.styletable.placeholder");

    private StyleTable fStyles;

    public PrefsStyles(PrefsDialogmgr dialogmgr, int element)
    {
        super(dialogmgr, element);
    }

    @Override
    public void initUI()
    {
        super.initUI();
        add(init());
    }

    @Override
    public String getPrefsPath()
    {
        return "StyleSheet/";
    }

    @Override
    public String getPrefsName()
    {
        return "StyleSheet";
    }

    private VBox init()
    {
        VBox panel = new VBox(PLACEHOLDER, false, new Component[0]);

        GuiFactory.setSizes(panel, StdPanelSize);
        fStyles = new StyleTable();
        JScrollPane scroll = new JScrollPane(fStyles);
        FJButton plus = new FJButton("+");
        plus.addActionListener(this);
        FJButton minus = new FJButton("-");
        minus.addActionListener(this);

        HBox buttons = new HBox(Box.createHorizontalGlue(), plus, minus);
        VBox vb = new VBox(scroll, buttons);

        panel.add(vb);
        return panel;
    }

    public void extract(FJPrefs prefs)
    {
        prefs.addOrReplace(new SElement("Styles"));
    }

    public void actionPerformed(ActionEvent event)
    {
        // The two checks are independent, and a command matching neither does nothing.
        if (event.getActionCommand().equals("+"))
        {
            addRow();
        }
        if (event.getActionCommand().equals("-"))
        {
            deleteSelectedRows();
        }
    }

    private void deleteSelectedRows()
    {
    }

    private void addRow()
    {
        // The table's model must be a StyleTableModel; the new Style is added there, and repaint
        // shows the new row.
        StyleTable.StyleTableModel model = (StyleTable.StyleTableModel) fStyles.getModel();
        model.addStyle(new Style());
        fStyles.repaint();
    }
}
