/*
 * Modal dialog that turns the plate editor's current well selection into a new group. The
 * constructor places the dialog over the editor's ribbon frame, builds the three actions, lays out
 * the form and the footer, and then shows itself. Each button's command comes back through
 * actionPerformed. Create reads the name field, the color patch, the style combo and the role
 * combo, collects the selected samples from the plate model, and passes them all to the workspace
 * group manager before closing the dialog. The color patch starts out with the group manager's
 * first unused color.
 */
package com.zaldaza.fensaza.application.peditor;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.peditor.view.Plate;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class PlateGroupDlog extends FJDialog implements ActionListener {
    private FJTextField nameTF;
    private FJComboBox styleCB;

    private FJComboBox roleCB;
    private ColorMenuButton colorPatch;
    private Box displayPanel;
    private static final DictKey GROUPDLOGTITLE = new DictKey("Plate Group Dialog under construction");
    private static final DictKey PARMPROMPT = new DictKey("ws.group.dlog.parmkey");

    static DictKey NAME = new DictKey("string.name");
    static DictKey COLOR = new DictKey("string.color");
    static DictKey STYLE = new DictKey("string.style");

    private static final DictKey ROLE = new DictKey("ws.group.dlog.role");
    PlateEditor fPlateEditor;
    PEActionManager fActionMgr;

    FJAction aCreate;
    FJAction aClose;
    FJAction aHelp;

    private FJButton createButton;
    private FJButton closeButton;
    private FJButton helpButton;

    /**
     * Builds and shows the dialog in one step. Because the dialog is modal, the final
     * setVisible(true) does not return until the dialog is disposed by Create or Close.
     */
    public PlateGroupDlog(PlateEditor editor) {
        fPlateEditor = editor;
        fActionMgr = fPlateEditor.getActionManager();

        setModal(true);
        JFrame owner = fPlateEditor.getRibbonFrame();
        SDialogs.setSheet(owner, this);
        int width = 450;
        int height = 150;
        setSize(width, height);
        int ownerWidth = owner.getWidth();
        Point p = owner.getLocation();
        // center horizontally over the owner frame
        p.x += (ownerWidth - width) / 2;
        setLocation(p);

        // Actions must exist before initComponents, because makeButtons wraps aHelp, aCreate and
        // aClose in buttons.
        createActions();
        initComponents();
        setVisible(true);
    }

    private void createActions() {
        getWorkspace();
        aCreate = new FJAction(WSCommand.CREATE, this);
        aClose = new FJAction(WSCommand.GROUP_DLOG_CLOSE, this);
        aHelp = new FJAction(WSCommand.GROUPHELP, this);
    }

    /**
     * The three commands are tested one after another rather than as else-if. Create disposes the
     * dialog itself, so a match on CREATE also closes it.
     */
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        if (WSCommand.CREATE.match(actionCommand))
            createGroup();
        if (WSCommand.GROUP_DLOG_CLOSE.match(actionCommand))
            dispose();
        if (WSCommand.GROUPHELP.match(actionCommand)) {
            Help.help("experiment-based-platforms/plate-editor/importing-metadata-from-a-csv-file/");
        }
    }

    /**
     * Maps the selected style index into FontUtil.styles, the same array that fills styleCB, so
     * the index lines up with the entry. With nothing selected the index is -1 and null is passed
     * instead.
     */
    private Font getTextFont() {
        return FontUtil.fontStyleFromKey(styleCB.getSelectedIndex() == -1 ? null : FontUtil.styles[styleCB.getSelectedIndex()]);
    }

    /**
     * Values are read from the widgets at click time. The samples come from the plate model's
     * current selection, so the group reflects whatever wells are selected while the dialog is
     * open. The success sound and dispose run only after the group manager call returns.
     */
    private void createGroup() {
        String name = nameTF.getText();
        Color color = getTextColor();
        Font font = getTextFont();
        // The cast holds because roleCB is filled only with Group.Role.values().
        Group.Role role = (Group.Role) roleCB.getSelectedItem();
        Workspace ws = getWorkspace();
        Plate plate = fPlateEditor.getPlate();
        PlateSelection sel = plate.getModel().getSelection();
        List samples = plate.getModel().getSelectedSamples(sel);
        ws.getGroupMgr().createGroupFromPlateSelction(name, color, font, role, samples);
        SoundUtil.success();
        dispose();
    }

    /**
     * Stacks the form panel, a 12 px gap, the button footer and a 6 px bottom gap vertically
     * inside a 20/10/10/10 empty border.
     */
    private void initComponents() {
        JComponent contentPane = (JComponent) getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
        setName(GROUPDLOGTITLE);
        contentPane.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
        Dimension dim = new Dimension(34, 12);	//width if much less than width of panel
        contentPane.add(makeDisplayPanel());

        contentPane.add(Box.createRigidArea(dim));
        contentPane.add(makeButtons());
        contentPane.add(Box.createRigidArea(new Dimension(34, 6)));
    }

    Workspace getWorkspace() {
        return fPlateEditor.getWorkspace();
    }

    /**
     * The first row holds name, color and style, each a small label followed by its control; the
     * second row holds the role label and combo. Maximum heights of 45 for the row and 110 for the
     * whole panel keep BoxLayout from stretching them vertically when the dialog has spare height.
     */
    private Box makeDisplayPanel() {
        displayPanel = Box.createVerticalBox();
        displayPanel.setBorder(Borders.etched);
        Box namePanel = Box.createHorizontalBox();
        namePanel.setMaximumSize(new Dimension(2000, 45));
        FJLabel namePrompt;
        namePanel.add(namePrompt = new FJLabel(NAME));
        namePrompt.setFont(FontManager.getRelativeFont(-1));
        namePanel.add(nameTF = new FJTextField());
        nameTF.setMargin(new Insets(0, 5, 0, 3));
        nameTF.setFont(FontManager.getRelativeFont(0, Font.BOLD));

        namePanel.add(Box.createRigidArea(BoxConstants.SPACE20));
        FJLabel colorPrompt;
        namePanel.add(colorPrompt = new FJLabel(COLOR));
        colorPrompt.setFont(FontManager.getRelativeFont(-1));
        namePanel.setOpaque(false);
        colorPatch = new ColorMenuButton(false, Color.BLUE);
        GuiFactory.setSizes(colorPatch, new Dimension(18, 18));

        namePanel.add(Box.createRigidArea(BoxConstants.SPACE5));
        namePanel.add(colorPatch);
        // Must follow the creation of colorPatch, since setTextColor writes straight into that
        // button.
        setFirstUnusedColor();

        namePanel.add(Box.createRigidArea(new Dimension(34, 24)));
        FJLabel stylePrompt;
        namePanel.add(stylePrompt = new FJLabel(STYLE));
        stylePrompt.setFont(FontManager.getRelativeFont(-1));
        namePanel.add(styleCB = new FJComboBox(FontUtil.styles));

        GuiFactory.setSizes(styleCB, BoxConstants.COMBO120);
        styleCB.setBackground(Color.white);
        styleCB.setOpaque(false);

        displayPanel.add(namePanel);

        Box rolePanel = Box.createHorizontalBox();
        FJLabel roleLabel;
        rolePanel.add(roleLabel = new FJLabel(ROLE));
        // Offers every Group.Role constant in declaration order, so the first constant is selected
        // by default.
        rolePanel.add(roleCB = new FJComboBox(Group.Role.values()));
        displayPanel.add(rolePanel);
        displayPanel.setMaximumSize(new Dimension(2000, 110));

        return displayPanel;
    }

    /**
     * Asks the workspace group manager for a color no existing group uses and shows it on the
     * patch, so each new group starts with a distinct color unless the user picks another.
     */
    public void setFirstUnusedColor() {
        setTextColor(getWorkspace().getGroupMgr().findFirstUnusedColor());
    }

    /**
     * The group color is read from the patch's background, so it is whatever the patch is
     * currently showing.
     */
    private Color getTextColor() {
        return colorPatch.getBackground();
    }

    private void setTextColor(Color color) {
        colorPatch.setColor(color);
    }

    private Box makeButtons() {
        Box box = Box.createHorizontalBox();
        helpButton = new FJButton(aHelp);
        createButton = new FJButton(aCreate);
        closeButton = new FJButton(aClose);

        // Help sits alone on the left, with Create and Close on the right; createButton is also
        // handed to DialogFooter as its distinguished button.
        JComponent[] left = new JComponent[]{helpButton};
        JComponent[] right = new JComponent[]{createButton, closeButton};
        DialogFooter footer = new DialogFooter(left, right, false, createButton, false);

        box.setMaximumSize(new Dimension(2000, 30));
        box.add(footer);
        return box;
    }

    public SElement getElement() {
        return null;
    }
}
