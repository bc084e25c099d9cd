/*
 * Undoable application of a fig preset. The map pairs presets that hold each fig's earlier look
 * with the fig they belong to. Undo reapplies those saved presets, redo applies newPreset to every
 * fig in the map, and both then repaint the editor.
 */
package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.presentation.Fig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import javax.swing.undo.AbstractUndoableEdit;

public class FigPresetEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    private FigPreset newPreset;
    /**
     * The constructor replaces this empty default with the caller's map by reference, so later
     * changes to that map also change what undo and redo touch.
     */
    private HashMap<FigPreset, Fig> prevMap = new HashMap<FigPreset, Fig>();
    private LEditor led;

    public FigPresetEdit(LEditor led, HashMap<FigPreset, Fig> prevMap, FigPreset newPreset) {
        super();
        this.prevMap = prevMap;
        this.newPreset = newPreset;
        this.led = led;
    }

    @Override
    public void undo() {
        // restore old item to previous state
        Set<FigPreset> presets = prevMap.keySet();
        for (FigPreset fp : presets) {
            Fig f = prevMap.get(fp);
            fp.apply(f);
        }
        led.getEditor().repaint();
    }

    @Override
    public void redo() {
        Collection<Fig> targets = prevMap.values();
        for (Fig fig : targets) {
            // Entries without a fig are passed over here, so newPreset is applied only to real
            // figs.
            if (fig == null) {
                continue;
            }
            newPreset.apply(fig);
        }

        led.getEditor().repaint();
    }

}
