/*
 * Contact dialog that passes its feedback flag and variable content straight to ContactDialog.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.dialogs.ContactDialog;

public class FlowContactDialog extends ContactDialog {

    public FlowContactDialog(boolean feedback, String variableContent) {
        super(feedback, variableContent);
    }
}
