/*
 * Declares a class with no fields, no methods and no superclass other than Object.
 */
package com.zaldaza.fensaza.application.leditor.actions;

public class LE_PPTExportAction {
}
