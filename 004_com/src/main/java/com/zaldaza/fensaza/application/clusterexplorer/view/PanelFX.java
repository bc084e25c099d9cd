/*
 * Base for Swing panels embedding JavaFX; subclasses build content in initFX.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import javafx.embed.swing.JFXPanel;

public abstract class PanelFX extends JFXPanel {

    protected abstract void initFX();

}
