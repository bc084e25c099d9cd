/*
 * Dispatches the template-list commands to the editor, adding, duplicating or deleting a template
 * according to the command string.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.teditor.TEditor;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class TEListAction extends TEAction {
    private static final long serialVersionUID = 1L;

    public TEListAction(TECommand command, TEditor te) {
        super(command, te);
        // Low priority gives these buttons the smallest ribbon presence.
        setPriority(RibbonElementPriority.LOW);
    }

    @Override
    public void doAction(ActionEvent ev) {
        String ac = ev.getActionCommand();
        if (ac == null) {
            return;
        }

        if (TECommand.TEMPLATEADD.match(ac)) {
            // New templates start from the fixed name "Table".
            fTEditor.doNamedTemplate("Table");
        } else if (TECommand.TEMPLATEDUPLICATE.match(ac)) {
            fTEditor.doDuplicateTemplate();
        } else if (TECommand.TEMPLATEDELETE.match(ac)) {
            fTEditor.doDeleteTemplate();
        }
    }
}
