/*
 * Wraps exactly one Fig in a FigGroup so it can be sized as a group while key handling,
 * internal-editing state and mouse events go to the wrapped fig. calcBounds records the group's
 * natural size, and the X and Y scales are the current size divided by it. Mouse and key events
 * are forwarded only while the wrapped fig reports internal editing.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class FigSingleFigWrapper extends FigGroup {

    Fig fig = null;
    /**
     * Set on each calcBounds. The scale getters need it set first, and a zero natural width or
     * height yields an infinite or NaN scale.
     */
    Dimension naturalSize;

    public FigSingleFigWrapper(Editor parentEditor, Fig fig) {
        this(parentEditor, fig, 0);
    }

    public FigSingleFigWrapper(Editor parentEditor, Fig fig, int style) {
        super(parentEditor, new FigList(new Fig[]{fig}), false, true, style);
        // The check runs only after super has built the list with the null entry, because the
        // super call must come first.
        if (fig == null) throw new IllegalArgumentException("Wrapped fig cannot be null");
        this.fig = fig;
    }

    public FigSingleFigWrapper(SElement elem, Editor parentEditor) {
        // The wrapped fig is the one fig loaded from the element's children.
        super(elem, parentEditor, false, false);
        // The first fig loaded from the element becomes the wrapped fig.
        this.fig = getFigs().get(0);
    }

    public Fig getWrappedFig() {
        return fig;
    }


    @Override
    public void calcBounds() {
        super.calcBounds();
        naturalSize = getSize();
    }


    @Override
    public double getXScale() {
        // For example, natural width 100 stretched to 150 gives an X scale of 1.5.
        double scale = 1.0 * getWidth() / naturalSize.width;
        return scale;
    }

    @Override
    public double getYScale() {
        double scale = 1.0 * getHeight() / naturalSize.height;
        return scale;
    }

    @Override
    public boolean wantsKeys() {
        return fig.wantsKeys();
    }

    @Override
    public boolean canEditInternally() {
        return fig.canEditInternally();
    }

    @Override
    public boolean isEditingInternally() {
        return fig.isEditingInternally();
    }

    @Override
    public boolean setEditingInternally(boolean isEditing) {
        return fig.setEditingInternally(isEditing);
    }

    @Override
    public void dispatchKeyEvent(KeyEvent ke) {
        // Keys reach the fig only while it is editing internally and is a FigEditable; otherwise
        // they are dropped.
        if (isEditingInternally() && fig instanceof FigEditable) {

            ((FigEditable) fig).dispatchKeyEvent(ke);
        }
    }

    @Override
    public void mousePressed(MouseEvent me) {
        // Mouse events reach the wrapped fig only during internal editing, and the group's own
        // handlers are never called.
        if (isEditingInternally()) fig.mousePressed(me);
    }

    @Override
    public void mouseReleased(MouseEvent me) {
        if (isEditingInternally()) fig.mouseReleased(me);
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        if (isEditingInternally()) fig.mouseClicked(me);
    }

    @Override
    public void mouseEntered(MouseEvent me) {
        if (isEditingInternally()) fig.mouseEntered(me);
    }

    @Override
    public void mouseExited(MouseEvent me) {
        if (isEditingInternally()) fig.mouseExited(me);
    }

    @Override
    public void mouseMoved(MouseEvent me) {
        if (isEditingInternally()) fig.mouseMoved(me);
    }

    @Override
    public void mouseDragged(MouseEvent me) {
        if (isEditingInternally()) fig.mouseDragged(me);
    }


}
