package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.actions.GateNamesPrefsDialogAction;
import com.zaldaza.fensaza.prefs.view.PrefsGates;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits the standard population names of the Gates preferences, one name per line. OK hands the
 * names to the Gates panel as a comma-separated list, which the panel stores when the preferences
 * are saved; Cancel leaves them as they were.
 */
public class GateNamesPrefsDialog extends FJDialog
{
    private static final long serialVersionUID = 1L;

    private static final DictKey PROMPT = new DictKey("prefs.gates.popnames");

    private final JTextArea fNamesArea = new JTextArea();
    private PrefsGates fPanel;

    public GateNamesPrefsDialog(Dialog parent, DictKey title, boolean modal)
    {
        super(parent, title, modal);
        Container container = getContentPane();
        container.setLayout(new BorderLayout());

        FJLabel label = new FJLabel(PROMPT);
        label.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        container.add(label, BorderLayout.NORTH);

        JScrollPane scroll = new JScrollPane(fNamesArea);
        scroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10), scroll.getBorder()));
        container.add(scroll, BorderLayout.CENTER);

        FJButton cancel = new FJButton(new GateNamesPrefsDialogAction(FJCommand.CANCEL, this));
        FJButton ok = new FJButton(new GateNamesPrefsDialogAction(FJCommand.OK, this));
        HBox buttons = new HBox(Box.createHorizontalGlue(), cancel, ok);
        buttons.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        container.add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
    }

    /**
     * Fills the list with the workspace's stored names and shows the dialog.
     */
    public void pop(PrefsGates panel, Workspace workspace)
    {
        fPanel = panel;
        StringBuilder text = new StringBuilder();
        for (String name : workspace.getPrefs().getStandardPopNames())
        {
            if (text.length() > 0)
                text.append('\n');
            text.append(name);
        }
        fNamesArea.setText(text.toString());
        fNamesArea.setCaretPosition(0);
        setVisible(true);
    }

    /**
     * One name per non-blank line, trimmed. Commas separate the names in the stored list, so a
     * comma typed inside a name is dropped.
     */
    private static String joinNames(String text)
    {
        List<String> names = new ArrayList<String>();
        for (String line : text.split("\n"))
        {
            String name = line.replace(",", "").trim();
            if (!name.isEmpty())
                names.add(name);
        }
        return String.join(",", names);
    }

    public void okayActionPerformed(ActionEvent e)
    {
        if (fPanel != null)
            fPanel.setGateNames(joinNames(fNamesArea.getText()));
        dispose();
    }

    public void cancelActionPerformed()
    {
        dispose();
    }
}
