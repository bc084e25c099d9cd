/*
 * Binds a TECommand to a TEditor through TEAction, but firing it has no effect because doAction is
 * empty.
 */
package com.zaldaza.fensaza.application.teditor;

import com.zaldaza.fensaza.application.teditor.actions.TEAction;
import com.zaldaza.fensaza.application.teditor.actions.TECommand;

import java.awt.event.ActionEvent;

public class TETableAction extends TEAction
{
    private static final long serialVersionUID = 1L;

    public TETableAction(TECommand cmd, TEditor editor)
    {
        super(cmd, editor);
    }

    @Override
    public void doAction(ActionEvent event)
    {
    }
}
