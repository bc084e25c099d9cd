/*
 * Task pane container that names the window given at construction as the one to repack.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample.view;

import com.zaldaza.lib.gui.FJXTaskPaneContainer;

import java.awt.Window;

public class DownSampleTaskPaneContainer extends FJXTaskPaneContainer {
    private Window window;

    DownSampleTaskPaneContainer(Window window) {
        this.window = window;
    }

    protected Window getWindowToRepack() {
        return window;
    }
}
