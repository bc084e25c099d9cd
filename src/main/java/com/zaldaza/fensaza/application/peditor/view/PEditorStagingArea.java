package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateGroupDlog;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * The strip under the plate holding staging wells: keyword sets put together by dropping pairs on
 * them, then dragged or added to the plate selection as a whole.
 */
public class PEditorStagingArea extends FJPanel {

    private static final long serialVersionUID = 1L;

    /** Tag of the element the staging wells are saved under. */
    public static final String ELEMENT_NAME = "StagingArea";

    private static final DictKey TITLE = new DictKey("plat.plate.staging.title");
    private static final DictKey RENAME_PROMPT = new DictKey("plat.plate.staging.well.rename");
    private static final ErrorKey NO_SAMPLES_SELECTED = new ErrorKey("plat.plate.group.nosamples");
    private static final Dimension WELL_SIZE = new Dimension(110, 44);

    private final PlateEditor fEditor;
    private final List<StagingWell> fWells = new ArrayList<>();
    private final JPanel fWellPanel;

    public PEditorStagingArea(PlateEditor editor) {
        super(new BorderLayout());
        fEditor = editor;
        setBorder(BorderFactory.createTitledBorder(TITLE.lookup()));

        fWellPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        JScrollPane scroll = new JScrollPane(fWellPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        scroll.setPreferredSize(new Dimension(400, WELL_SIZE.height + 24));
        add(scroll, BorderLayout.CENTER);

        PEActionManager mgr = editor.getActionManager();
        if (mgr != null) {
            Box buttons = Box.createVerticalBox();
            buttons.add(new FJCommandButton(mgr.getAddStagingWellAction(), CommandButtonDisplayState.SMALL));
            buttons.add(new FJCommandButton(mgr.getDeleteStagingWellAction(), CommandButtonDisplayState.SMALL));
            add(buttons, BorderLayout.WEST);
        }
    }

    public PlateEditor getEditor() {
        return fEditor;
    }

    /**
     * The staging wells in display order; the list is a copy.
     */
    public List<StagingWell> getStagingWells() {
        return new ArrayList<>(fWells);
    }

    /**
     * Adds an empty staging well named with the next free default name.
     */
    public StagingWell addStagingWell() {
        return addWell(new StagingWell(null, this));
    }

    private StagingWell addWell(StagingWell well) {
        well.setPreferredSize(WELL_SIZE);
        fWells.add(well);
        fWellPanel.add(well);
        refresh();
        return well;
    }

    public void renameStagingWell(StagingWell well) {
        String name = SDialogs.ask(RENAME_PROMPT, well.getWellLabel(), this);
        if (StringUtil.isEmpty(name)) {
            return;
        }
        well.setWellLabel(name.trim());
        well.setToolTipText(name.trim());
        refresh();
    }

    /**
     * Adds a new staging well, with a default name, holding the same keywords.
     */
    public StagingWell duplicateStagingWell(StagingWell well) {
        StagingWell copy = addStagingWell();
        copy.addAttributes(well.getAttributes());
        copy.setTextToAttributes();
        refresh();
        return copy;
    }

    public void deleteStagingWell(StagingWell well) {
        fWells.remove(well);
        fWellPanel.remove(well);
        refresh();
    }

    public void deleteSelectedStagingWells() {
        for (StagingWell well : getStagingWells()) {
            if (well.isSelected()) {
                deleteStagingWell(well);
            }
        }
    }

    public void deselectStagingWells() {
        deselectOtherStagingWells(null);
    }

    /**
     * Deselects every staging well but the given one (null deselects all).
     */
    public void deselectOtherStagingWells(StagingWell keep) {
        boolean changed = false;
        for (StagingWell well : fWells) {
            if (well != keep && well.isSelected()) {
                well.setSelected(false);
                changed = true;
            }
        }
        if (changed) {
            repaint();
        }
    }

    /**
     * Opens the group dialog for the samples of the selected plate wells; with no such sample there
     * is nothing to group.
     */
    public void makeGroup() {
        PlateModel plate = fEditor.getCurPlate();
        if (plate == null || plate.getSelectedSamples(plate.getSelection()).isEmpty()) {
            SoundUtil.clunk();
            SDialogs.notify(NO_SAMPLES_SELECTED);
            return;
        }
        new PlateGroupDlog(fEditor);
    }

    /**
     * The staging wells as StagingWell children, each with its keywords.
     */
    public SElement getElement() {
        SElement elem = new SElement(ELEMENT_NAME);
        for (StagingWell well : fWells) {
            elem.addContent(well.stateToElement());
        }
        return elem;
    }

    /**
     * Adds a staging well for each StagingWell child; with clear the present wells are removed
     * first.
     */
    public void setElement(SElement elem, boolean clear) {
        if (clear) {
            fWells.clear();
            fWellPanel.removeAll();
        }
        if (elem != null) {
            for (SElement child : elem.getChildren("StagingWell")) {
                // The element carries no label, so each restored well gets the next default name.
                StagingWell well = new StagingWell(null, this);
                well.stateFromElement(child, true);
                addWell(well);
            }
        }
        refresh();
    }

    private void refresh() {
        fWellPanel.revalidate();
        revalidate();
        repaint();
    }
}
