/*
 * Applies a line weight, line stroke or gradient chosen in a combo box to every focused figure and
 * records the change for undo. doAction reads each figure's current value for the chosen property
 * and pairs it with the new value in a per-figure edit keyed by figure ID. It closes these into
 * one compound edit, applies the new value through setFigProperty, and hands the edit to the
 * layout's undo manager. Undo and redo look each figure up again by ID and route the stored old or
 * new value back through setFigProperty.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class LEFigPropAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEFigPropAction(LECommand command, LEditor leditor) {
        super(command, leditor);
        setPriority(RibbonElementPriority.LOW);
    }

    /**
     * Undo record for one figure: the command string chooses the property, and the two objects
     * hold its value before and after the change.
     */
    private class LEFigPropEdit extends AbstractUndoableEdit {
        private static final long serialVersionUID = 1L;
        private String fCmd;
        private String fID;
        private Object fNew;
        private Object fPrev;

        public LEFigPropEdit(String id, String cmd, Object prev, Object next) {
            fID = id;
            fCmd = cmd;
            fPrev = prev;
            fNew = next;
        }

        @Override
        public void undo() throws CannotUndoException {
            super.undo();
            // The figure is found by ID in the current fig layer rather than held by reference, so
            // the edit acts on whatever figure carries that ID when undo runs.
            FigList fl = new FigList(new Fig[]{fLEditor.getEditor().getFigLayer().getFigByID(fID)});
            setFigProperty(fl, fCmd, fPrev);
        }

        @Override
        public void redo() throws CannotRedoException {
            super.redo();
            FigList fl = new FigList(new Fig[]{fLEditor.getEditor().getFigLayer().getFigByID(fID)});
            setFigProperty(fl, fCmd, fNew);
        }
    }

    /**
     * Dispatches on the command string. An empty or null list does nothing, and a command matching
     * none of the three properties changes nothing. prop is cast to the property's type, so a
     * value of the wrong type throws ClassCastException.
     */
    private void setFigProperty(FigList figs, String cmd, Object prop) {
        if (figs == null || figs.isEmpty()) {
            return;
        }
        else if (LECommand.LINEWEIGHT.match(cmd)) {
            figs.setLineWeight((LineWeight) prop);
        }
        else if (LECommand.LINESTROKE.match(cmd)) {
            figs.setLineStyle((StrokeFactory.LineStyle) prop);
        }
        else if (LECommand.GRADIENTTYPE.match(cmd)) {
            figs.setGradient((GradientStyle) prop);
        }
    }

    @Override
    public void doAction(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Only combo-box events carry a value to apply; events from other sources, or with a null
        // command, are ignored.
        if (e.getSource() instanceof JComboBox && cmd != null) {
            CompoundEdit edit = new CompoundEdit();
            JComboBox cb = (JComboBox) e.getSource();
            Object property = cb.getSelectedItem();
            FigList figs = fLEditor.getEditor().getFocusedFigs();
            for (Fig f : figs) {
                // Old values must be read before setFigProperty runs below; reading them
                // afterwards would store the new value as the undo target. Stays null when the
                // command matches none of the three properties.
                Object obPrev = null;
                if (LECommand.LINEWEIGHT.match(cmd)) {
                    obPrev = f.getLineWeight();
                }
                else if (LECommand.LINESTROKE.match(cmd)) {
                    obPrev = f.getLineStyle();
                }
                else if (LECommand.GRADIENTTYPE.match(cmd)) {
                    obPrev = f.getGradient();
                }
                edit.addEdit(new LEFigPropEdit(f.getID(), cmd, obPrev, property));
            }
            // With no focused figures the loop adds nothing, setFigProperty returns at once, and
            // an empty compound edit is still closed and registered.
            edit.end();
            setFigProperty(figs, cmd, property);
            fLEditor.getCurLayout().getUndoMgr().addAndCloseEdit(edit);
            fLEditor.repaint();
        }
    }
}
