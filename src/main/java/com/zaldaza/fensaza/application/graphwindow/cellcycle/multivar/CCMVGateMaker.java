/*
 * Empty class with no fields or methods.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

public class CCMVGateMaker {

}
