/*
 * Services a hosting panel gives AxisComboBox: the sample and graph spec that choices come from,
 * the current axis names used for grouping, and callbacks that receive chosen items.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;

public interface AxisComboBoxGraphContainerInterface {

    AbstractGraphWinController getController();

    GraphSpec getGraphSpec();

    void doAxisChanged(Object newCommand, boolean isXAxisChanged);

    String getXAxisName();

    String getYAxisName();

    Sample getSample();

    void doHeatMapAxisChanged(String newCommand);

}
