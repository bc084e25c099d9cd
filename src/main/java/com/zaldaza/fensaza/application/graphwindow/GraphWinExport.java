/*
 * Empty class that declares no fields or methods of its own.
 */
package com.zaldaza.fensaza.application.graphwindow;

public class GraphWinExport {

}
