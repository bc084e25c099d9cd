/*
 * Binds one ExportCommand to an ExportActionManager through the base constructor.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.gui.actions.FJAction;

public class ExportAction extends FJAction {
    public ExportAction(ExportCommand fjCommand, ExportActionManager am) {
        super(fjCommand, am);
    }
}
