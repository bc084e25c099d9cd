package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import com.zaldaza.lib.xml.SElement;

/**
 * Extends SElement without adding members.
 */
public class EMElement extends SElement {

}
