/*
 * Folder-chooser action whose title and message come from DictKey.lookup on the
 * prefs.layouts.chooser keys whenever the chooser asks for them. It accepts any ActionCommand
 * rather than a PrefsCommand and passes null as FJFolderChooserAction's third argument.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJFolderChooserAction;

import java.io.File;

public class PrefsLayoutOutputFolderAction extends FJFolderChooserAction {
    private static final long serialVersionUID = 1L;
    /**
     * These are instance fields, not constants, despite the upper-case names; each action object
     * creates its own two keys.
     */
    private DictKey LAYOUT_OUTPUT_DEST_TITLE = new DictKey("prefs.layouts.chooser.title");
    private DictKey LAYOUT_OUTPUT_DEST_MSG = new DictKey("prefs.layouts.chooser.message");

    public PrefsLayoutOutputFolderAction(ActionCommand ac, FJActionManager fm) {
        super(ac, fm, null);
    }

    @Override
    protected void doFolderChosen(File folder) {

    }

    @Override
    protected String getMessage() {
        return LAYOUT_OUTPUT_DEST_MSG.lookup();
    }

    @Override
    protected String getTitle() {
        return LAYOUT_OUTPUT_DEST_TITLE.lookup();
    }

}
