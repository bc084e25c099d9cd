/*
 * Declares an empty class in the kinetics dialog package, with no fields or methods.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.dialog;

public class TimeRangeDialog {
}
