/*
 * Gives a gate action the gate specification it works on and the figure that draws that gate.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.actions;

import com.zaldaza.fensaza.application.graphwindow.GateSpecInterface;
import com.zaldaza.layout.presentation.Fig;

public interface GateActionSourceInterface {

    GateSpecInterface getGateSpec();

    Fig getGateFig();

}
