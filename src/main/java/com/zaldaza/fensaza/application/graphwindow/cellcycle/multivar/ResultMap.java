/*
 * Three-level lookup from a parameter, then a second parameter, then a string key, to a
 * CCEMResult.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import com.zaldaza.fensaza.core.GParameter;

import java.util.HashMap;

public class ResultMap extends HashMap<GParameter, HashMap<GParameter, HashMap<String, CCEMResult>>> {

}
