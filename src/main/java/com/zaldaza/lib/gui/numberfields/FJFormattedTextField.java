package com.zaldaza.lib.gui.numberfields;

import com.zaldaza.lib.i18n.Intl;

import javax.swing.Action;
import javax.swing.JFormattedTextField;

/**
 * Add data to a standard text field
 */
public class FJFormattedTextField extends JFormattedTextField {
	private static final long serialVersionUID = 1L;
	/**
	 * Extra data held alongside the text, for the caller's own use.
	 */
	private Object fData;

    public void setData(Object data) {
        fData = data;
    }

    public Object getData() {
        return fData;
    }

    /**
     * Override allow Intl to convert the ShortDescription into a localized tooltip.
     */
    @Override
	public void setAction(Action action) {
        // The action's short description is taken as a dictionary key, and its localized text
        // becomes the tooltip.
        super.setAction(action);
        Object desc = action.getValue(Action.SHORT_DESCRIPTION);
        // A non-String description, or none, leaves the tooltip that super.setAction set.
        if (desc instanceof String)
            setToolTipText(Intl.lookup((String) desc));
    }
}
