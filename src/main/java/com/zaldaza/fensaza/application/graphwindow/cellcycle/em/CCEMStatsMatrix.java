/*
 * An empty class with no fields or methods.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

public class CCEMStatsMatrix {
}
