/*
 * Base class for figures that host a sub-editor and can be edited in place. Mouse events go to the
 * sub-editor when one is set and are dropped otherwise. In-place editing starts from a
 * double-click or the popup's Edit item and ends on deselection or detach. Each change notifies
 * the EditStateListeners, and while it lasts the fill is forced on with colors from preferences.
 * Resizing tracks the drag from the editor's anchor and can snap to the initial aspect ratio.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.drags.ResizeDrag;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.text.EditStateListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.math.InfiniteLine;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.event.EventListenerList;
import javax.vecmath.Tuple2d;

public abstract class FigEditable extends Fig {
    static DictKey EDIT = new DictKey("string.edit");
    /**
     * Created on first use by getInternalEditMenuItem, so every popup reuses one item with a
     * single action listener.
     */
    FJMenuItem menuEditInternally;
    /**
     * When null, mouse events are not forwarded and the figure reports itself inactive.
     */
    protected Editor fSubEditor;
    private boolean fEditingInternally = false;
    private EventListenerList listenerList = new EventListenerList();

    public FigEditable(Rectangle bounds, Editor parentEditor) {
        super(bounds, Color.black, Color.white, parentEditor);
    }

    public FigEditable(Editor parentEditor) {
        super(parentEditor);
    }

    public FigEditable(SElement xml, Editor ed) {
        super(xml, ed);
    }

    public FigEditable(Rectangle bounds, Color fg, Color bg, Editor parentEditor) {
        super(bounds, fg, bg, parentEditor);
    }

    public boolean isEditable() {
        return true;
    }

    public Editor getSubEditor() {
        return fSubEditor;
    }

    public void setSubEditor(Editor ed) {
        fSubEditor = ed;
    }

    protected FJMenuItem getInternalEditMenuItem() {
        if (menuEditInternally == null) {
            menuEditInternally = new FJMenuItem(EDIT);
            menuEditInternally.addActionListener(new InternalEditHandler());
        }
        return menuEditInternally;
    }

    public void doDoubleClick(MouseEvent e, int clickHit) {
        // canEditInternally returns false here, so a double-click enters in-place editing only in
        // subclasses that override it.
        if (canEditInternally()) {
            setEditingInternally(true);
        }

        super.doDoubleClick(e, clickHit);
    }

    public void mouseDragged(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mouseDragged(e);
        }

    }

    public void mousePressed(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mousePressed(e);
        }

    }

    public void mouseReleased(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mouseReleased(e);
        }

    }

    public void mouseEntered(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mouseEntered(e);
        }

    }

    public void mouseExited(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mouseExited(e);
        }

    }

    public void mouseMoved(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mouseMoved(e);
        }

    }

    public void mouseClicked(MouseEvent e) {
        if (fSubEditor != null) {
            fSubEditor.mouseClicked(e);
        }

    }

    public void dispatchKeyEvent(KeyEvent e) {
    }

    public void trackDrag(MouseEvent e) {
        doResize(e);
    }

    public void doResize(MouseEvent e) {
        Point pt = e.getPoint();
        Editor ed = getParentEditor();
        Point anc = ed.getAnchor();
        Point prv = ed.getPrevPoint();

        // A locked aspect ratio or a constrained drag snaps the pointer only while the drag mode
        // is a ResizeDrag.
        if (isAspectRatioLocked() || Editor.isConstrainedDrag(e)) {
            if (ed.getDragMode() instanceof ResizeDrag) {
                double ratio = ((ResizeDrag) ed.getDragMode()).getInitialAspectRatio();
                // The ratio's sign follows the quadrant of the previous point relative to the
                // anchor: left of it flips the sign and above it flips it again, so a ratio of 2
                // becomes -2 on one side and stays 2 when both apply.
                if (prv.x < anc.x) {
                    ratio *= -1.0;
                }
                if (prv.y < anc.y) {
                    ratio *= -1.0;
                }
                InfiniteLine il = new InfiniteLine(anc.x, anc.y, ratio, 1.0);
                // The pointer is moved to the closest point on the line through the anchor, so the
                // new bounds keep the initial proportions.
                Tuple2d pp = il.closestPoint(pt.x, pt.y);
                pt.setLocation(pp.x, pp.y);
            }
        }

        // The bounds always span from the anchor to the (possibly snapped) pointer.
        setBounds(fParentEditor.getAnchor(), pt);
        inval(true);
    }

    public void setUnderMouse(MouseEvent e) {
        if (getSubEditor() != null) {
            // The event is translated into sub-editor coordinates for the call and then translated
            // back, so the caller still sees the original coordinates.
            getSubEditor().translateMouseEvent(e);
            getSubEditor().setUnderMouse(e);
            getSubEditor().retranslateMouseEvent(e);
        }
    }

    public boolean isActive() {
        return getSubEditor() != null && getSubEditor().isActive();
    }

    public FigList getChildFigsForMouseEvents() {
        if (getSubEditor() != null) {
            return getSubEditor().getSelectedFigs();
        } else {
            return new FigList();
        }
    }

    public String describe(int space) {
        StringBuffer description = new StringBuffer(super.describe(space));

        return description.toString();
    }

    public boolean isEditingInternally() {
        return fEditingInternally;
    }

    /**
     * Returns true only when the state actually changes; entering also needs canEditInternally,
     * and listeners are notified before highlighting and selection change.
     */
    public boolean setEditingInternally(boolean value) {
        if (value == isEditingInternally()) {
            return false;
        }
        if (value) {

            if (canEditInternally()) {
                fEditingInternally = true;
                fireEditingStateChanged();

                setHighlighted(true);
                // Selecting with true does not reach the deselect branch in select, so this does
                // not loop back here.
                select(true);
                return true;
            }
        } else {
            fEditingInternally = false;
            fireEditingStateChanged();
            setHighlighted(false);
            return true;
        }

        return false;
    }

    public boolean canEditInternally() {
        return false;
    }

    public boolean select(boolean value) {
        // Deselecting ends in-place editing first, so listeners hear about it before the selection
        // changes.
        if (!value) {
            if (isEditingInternally()) {
                setEditingInternally(false);
            }
        }

        return super.select(value);
    }

    public void prepareDetach() {
        super.prepareDetach();

        // Detaching ends in-place editing so listeners are not left believing the figure is still
        // being edited.
        if (isEditingInternally()) {
            setEditingInternally(false);
        }
    }

    public void addEditStateListener(EditStateListener l) {
        listenerList.add(EditStateListener.class, l);
    }

    public void removeEditStateListener(EditStateListener l) {
        listenerList.remove(EditStateListener.class, l);
    }

    protected void fireEditingStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        // Listeners are stored as class-listener pairs, so the loop walks the pairs from the end,
        // most recently added first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == EditStateListener.class) {
                ((EditStateListener) listeners[i + 1]).editStateChanged(this, isEditingInternally());
            }
        }
    }

    public boolean getFilled() {
        // Forced on so the preference fill color from getPaint is visible while editing in place.
        if (isEditingInternally()) {
            return true;
        }
        return super.getFilled();
    }

    public Paint getPaint() {
        if (isEditingInternally()) {
            return getPrefs().getInternalEditFillColor();
        }
        return super.getPaint();
    }

    public Color getLineColor() {
        if (isEditingInternally()) {
            return getPrefs().getInternalEditBorderColor();
        }
        return super.getLineColor();
    }

    protected FJPopupMenu buildPopup(MouseEvent e, ActionListener handler, boolean fillTextFig) {
        FJPopupMenu pop = super.buildPopup(e, handler, fillTextFig);

        pop.addSeparator();
        pop.add(getInternalEditMenuItem());
        // Enabled only when in-place editing is possible and not already active.
        getInternalEditMenuItem().setEnabled(canEditInternally() && !isEditingInternally());

        return pop;
    }

    public void setQuadOffset(boolean right, boolean top, int xpos, int ypos) {
    }

    /**
     * Enters in-place editing from the popup and repaints to show the editing colors.
     */
    class InternalEditHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            setEditingInternally(true);
            repaint();
        }
    }
}
