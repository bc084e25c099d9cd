/*
 * Menu bar for the downsample window. It has a File menu holding the controller's close action
 * followed by a separator, and an Edit menu with no items. Menu titles come from the StringDefs
 * constants.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleController;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;

public class DownSampleMenuBar extends FJMenuBar implements StringDefs {
    private DownSampleController mController;

    public DownSampleMenuBar(DownSampleController controller) {
        super();
        setName("menuBar");
        mController = controller;
        // The controller must be stored before setUpMenus runs, because the File menu reads its
        // close action.
        setUpMenus();
    }

    protected void setUpMenus() {
        FJMenu fileMenu = new FJMenu(FileItem);
        this.add(fileMenu);
        fileMenu.add(GuiFactory.makeItem(mController.getCloseAction()));
        fileMenu.addSeparator();


        FJMenu editMenu = new FJMenu(Edit);
        this.add(editMenu);
    }
}
