package com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.ICondition;

import javax.swing.JComponent;

/**
 * Builds the Swing editor for one condition type; the component edits the given descriptor's
 * fields.
 */
public interface IConditionView<DESCRIPTOR extends ICondition> {
    /*
     * Returns a JComponent which would display the fields of the descriptor so they can be edited
     */
    JComponent getComponent(DESCRIPTOR descriptor);
}
