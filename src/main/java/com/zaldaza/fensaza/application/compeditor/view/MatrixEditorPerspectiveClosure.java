package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback of the matrix editor's "apply to group" popup: the choices are the workspace groups,
 * and choosing one applies the matrix displayed in the editor to that group. The chosen group is
 * kept as the popup's current value.
 */
class MatrixEditorPerspectiveClosure extends FJComboPopup<GroupNode>.FJComboButtonCallback {

    private final MatrixEditorPerspective parentRef;
    private GroupNode fLastGroup;

    MatrixEditorPerspectiveClosure(MatrixEditorPerspective parent, final FJComboPopup<GroupNode> popup) {
        popup.super();
        parentRef = parent;
    }

    @Override
    public void updateModel(GroupNode group) throws NoSuchMethodException {
        if (group == null)
            return;
        CompensationMatrix matrix = parentRef.getDisplayedMatrix();
        // Only a matrix that can be applied to data is given to the group.
        if (matrix == null || !parentRef.isDisplayedMatrixAppliable())
            return;
        fLastGroup = group;
        MatrixController controller = parentRef.getController();
        controller.apply(matrix, group.getGroup());
    }

    @Override
    public List<GroupNode> getChoices() throws NoSuchMethodException {
        return new ArrayList<GroupNode>(parentRef.getController().getWorkspace().getGroupMgr().fGroupNodeList);
    }

    @Override
    public GroupNode getCurrentValue() throws NoSuchMethodException {
        return fLastGroup;
    }
}
