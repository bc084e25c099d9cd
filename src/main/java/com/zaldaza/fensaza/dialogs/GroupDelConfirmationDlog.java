/*
 * Asks, in a modal sheet, how a group deletion should proceed, offering two allocation choices,
 * deleting entirely and cancel. ask builds the dialog, attaches it to the parent through
 * SDialogs.setSheet and shows it; since the dialog is modal, setVisible returns only once it
 * closes. The choice travels through the static answer field: the constructor resets it to the
 * Cancel key string, actionPerformed overwrites it with the event's action command and disposes,
 * and ask returns whatever it then holds. Closing the window any other way therefore returns the
 * Cancel key string.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.dialogs.actions.GroupDelConfirmationDlogAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;

public class GroupDelConfirmationDlog extends FJDialog implements ActionListener, StringDefs {
    private static final long serialVersionUID = 1L;
    private static final DictKey GroupDelePrompt = new DictKey("fj.string.groupdelprompt");
    private static final DictKey GroupDeleTitle = new DictKey("fj.string.groupdeltitle");
    private final Font panelFont = FontUtil.BoldDialog12;
    /**
     * Static, so one value is shared by all instances; ask reads it after the dialog closes.
     */
    private static String answer;
    private final FJTextPane fDescription = new FJTextPane();
    private final FJButton jBtnCancel = new FJButton(new GroupDelConfirmationDlogAction(FJCommand.CANCEL, this));
    private final FJButton jBtnRealloc = new FJButton(new GroupDelConfirmationDlogAction(FJCommand.AllocateToFirstSample, this));
    private final FJButton jBtnReallocFirst = new FJButton(new GroupDelConfirmationDlogAction(FJCommand.AllocateToSamples, this));
    private final FJButton jBtnDelEntirely = new FJButton(new GroupDelConfirmationDlogAction(FJCommand.DeleteEntirely, this));

    public static String ask(javax.swing.JFrame parent) {
        GroupDelConfirmationDlog dlog = new GroupDelConfirmationDlog(parent);
        SDialogs.setSheet(parent, dlog);
        dlog.setVisible(true);
        return answer;
    }

    private GroupDelConfirmationDlog(javax.swing.JFrame parent) {
        super(parent, GroupDeleTitle, true);
        try {
            // Reset on each construction so a previous dialog's choice is never returned when this
            // one closes without a button press.
            answer = Cancel.getKeyString();
            init(GroupDelePrompt);
            setResizable(false);
            // A fixed 600 by 160 size, and the dialog cannot be resized.
            setSize(600, 160);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(DictKey dictKey) {
        Container container = getContentPane();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        fDescription.setOpaque(false);
        fDescription.setEditable(false);
        fDescription.setText(dictKey.lookup());
        fDescription.setFont(panelFont);
        fDescription.setBorder(BorderFactory.createEmptyBorder(5, 20, 25, 20));
        FJPanel jBtnPanel = new FJPanel();
        jBtnPanel.setLayout(new BoxLayout(jBtnPanel, BoxLayout.X_AXIS));
        // Each button gets its own fixed width and a shared 27-pixel height.
        GuiFactory.setSizes(jBtnCancel, new Dimension(90, 27));
        GuiFactory.setSizes(jBtnRealloc, new Dimension(150, 27));
        GuiFactory.setSizes(jBtnDelEntirely, new Dimension(120, 27));
        GuiFactory.setSizes(jBtnReallocFirst, new Dimension(180, 27));
        FJButton[] btns = {jBtnCancel, jBtnRealloc, jBtnDelEntirely, jBtnReallocFirst};
        Font ft = FontUtil.dlog10;

        for (FJButton btn : btns) {
            btn.setFont(ft);
        }
        Dimension HORIZONTAL_GAP = new Dimension(2, 0);
        // Buttons run left to right as jBtnRealloc, jBtnDelEntirely, jBtnReallocFirst and
        // jBtnCancel, separated by 2-pixel gaps.
        jBtnPanel.add(jBtnRealloc);
        jBtnPanel.add(Box.createRigidArea(HORIZONTAL_GAP));
        jBtnPanel.add(jBtnDelEntirely);
        jBtnPanel.add(Box.createRigidArea(HORIZONTAL_GAP));
        jBtnPanel.add(jBtnReallocFirst);
        jBtnPanel.add(Box.createRigidArea(HORIZONTAL_GAP));
        // 15-pixel rigid areas pad above the description and below the button row.
        Dimension VERTICAL_GAP = new Dimension(0, 15);
        jBtnPanel.add(jBtnCancel);
        // add components on the dialog
        container.add(Box.createRigidArea(VERTICAL_GAP));
        container.add(fDescription);
        container.add(jBtnPanel);
        container.add(Box.createRigidArea(VERTICAL_GAP));
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // The clicked command string becomes the result of ask, and dispose ends the modal wait.
        answer = event.getActionCommand();
        dispose();

    }

}
