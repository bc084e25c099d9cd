/*
 * Adds a cluster-count input beneath the parameter selection provided by ParameterSelectPanel: a
 * labeled integer field limited to 1 through 250, placed in the south region. getNumberOfClusters
 * reads the value back.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;

/**
 * Panel for selecting parameters clustering
 */
public class ClusterParameterSelectPanel extends ParameterSelectPanel {

    // i18n strings
    private static DictKey CLUSTER_KEY = new DictKey("dlog.param.numclusters");

    private RangedIntegerTextField fInputField;

    public ClusterParameterSelectPanel(List<ParameterID> params, int initialNumClusters) {
        super(params);
        // The field accepts 1 to 250 and is sized 70 by 30. The caller's initial count is set
        // right after the field is created.
        fInputField = new RangedIntegerTextField(1, 250, new Dimension(70, 30));
        fInputField.setInt(initialNumClusters);
        HBox subPanel = new HBox(new Component[]{
                Box.createRigidArea(BoxConstants.LINE5),
                new FJLabel(CLUSTER_KEY.lookup()),
                fInputField});
        add(subPanel, BorderLayout.SOUTH);
    }

    public int getNumberOfClusters() {
        // Reads the field on every call, so the result reflects the user's latest edit.
        return fInputField.getInt();
    }

}
