/*
 * Drags the annotation label of an annotated figure and mirrors the offset onto its gate, if it
 * has one. On release the last position is applied again and the editor state is reset. A figure
 * with a node then sends an update property change to the layout editor; otherwise a pivot gate
 * reports its parameter set to the workspace.
 */
package com.zaldaza.layout.editor.drags;

import com.fensaza.lib.parameters.GateParameterSet;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PivotGateInterface;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.lib.data.PointUtil;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

public class FrequencyDrag extends DragMode {
    private final AnnotatedFig myFig;

    public FrequencyDrag(MouseEvent e, Editor editor, AnnotatedFig fig) {
        super(e, editor, fig);
        // The anchor is the offset at the press, and the previous point stays at the press point,
        // so each step sets an absolute offset. For example, anchor (5,0), press (100,100) and
        // mouse (110,104) give an offset of (15,4).
        fEditor.setAnchor(fig.getAnnoOffset());
        fEditor.repaint();
        myFig = fig;
    }

    public void continueDrag(MouseEvent e) {
        Point mouse = e.getPoint();
        Point diff = PointUtil.subtractPts(mouse, fEditor.getPrevPoint());

        myFig.setAnnoOffset(PointUtil.addPts(diff, fEditor.getAnchor()));
        Gate g = myFig.getGate();
        if (g != null)
            g.setAnnoOffset(myFig.getAnnoOffset());
        fEditor.repaint();
    }

    public boolean complete(MouseEvent e) {
        boolean use = super.complete(e);
        continueDrag(e);

        fEditor.resetState();

        if (myFig != null && myFig.getNode() != null) {

            fEditor.getLEditor().propertyChange(new PropertyChangeEvent(myFig.getNode(), "" + WSPropertyChange.APPNODE_UPDATED, null, null));
        } else if (myFig != null && myFig.getGate() != null && myFig.getGate().isPivotGate()) {
            GateParameterSet gps = ((PivotGateInterface) myFig.getGate()).getGateParameterSet();
            if (gps != null)
                fEditor.getWorkspace().parameterSetChanged(gps);
        }
        return use;
    }
}
