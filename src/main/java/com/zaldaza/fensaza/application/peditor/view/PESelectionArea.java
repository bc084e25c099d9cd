package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateSelection;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The row of saved plate selections. Each is a button that restores its selection on the current
 * plate; its popup menu renames or deletes it.
 */
public class PESelectionArea extends FJPanel {

    private static final long serialVersionUID = 1L;

    private static final DictKey TITLE = new DictKey("plat.plate.selection.title");
    private static final DictKey NAME_PROMPT = new DictKey("plat.plate.selection.name");
    private static final DictKey DEFAULT_NAME = new DictKey("plat.plate.selection");

    private final PlateEditor fEditor;
    private int fSavedCount = 0;

    public PESelectionArea(PlateEditor editor) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        fEditor = editor;
        setBorder(BorderFactory.createTitledBorder(TITLE.lookup()));
    }

    /**
     * Saves the current plate's selection under a name the user gives. An empty selection or a
     * cancelled prompt saves nothing.
     */
    public void saveSelection() {
        PlateModel plate = fEditor.getCurPlate();
        if (plate == null) {
            return;
        }
        PlateSelection selection = plate.getSelection();
        if (selection.isEmpty()) {
            SoundUtil.clunk();
            return;
        }
        String name = SDialogs.ask(NAME_PROMPT, DEFAULT_NAME.lookup() + " " + (fSavedCount + 1), this);
        if (StringUtil.isEmpty(name)) {
            return;
        }
        fSavedCount++;
        selection.setName(name.trim());
        PlateSelectionButton button = new PlateSelectionButton(selection, this, name.trim());
        // The editor hands a click on the button to the plate, which applies its selection.
        button.addActionListener(fEditor);
        // Each button sits in a holder of its own: the button's delete item removes its parent
        // from this area.
        JPanel holder = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        holder.setOpaque(false);
        holder.add(button);
        add(holder);
        revalidate();
        repaint();
    }
}
