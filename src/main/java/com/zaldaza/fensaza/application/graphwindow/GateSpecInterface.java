/*
 * Empty interface that declares no methods for implementers.
 */
package com.zaldaza.fensaza.application.graphwindow;

public interface GateSpecInterface {

}
